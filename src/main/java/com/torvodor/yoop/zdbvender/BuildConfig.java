package com.torvodor.yoop.zdbvender;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torvodor.yoop.zdbvender.shangyuan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "appConfig";
  public static final int VERSION_CODE = 5350;
  public static final String VERSION_NAME = "5.3.5";
  // Fields from build type: release
  public static final boolean TINKER_ENABLE = true;
}
