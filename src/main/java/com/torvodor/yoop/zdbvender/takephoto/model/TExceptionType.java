package com.torvodor.yoop.zdbvender.takephoto.model;

/**
 * 取图失败的原因。
 */
public enum TExceptionType {
  TYPE_NO_CAMERA("没有可用的相机"),
  TYPE_NO_PICKER("没有可用的相册"),
  TYPE_READ_FAIL("图片读取失败"),
  TYPE_NOT_IMAGE("选择的文件不是图片"),
  TYPE_COMPRESS_FAIL("图片压缩失败"),
  TYPE_NO_PERMISSION("没有相机或存储权限");

  private final String stringValue;

  TExceptionType(String stringValue) {
    this.stringValue = stringValue;
  }

  /**
   * Returns the fixed Chinese text given to the constant, the same for every failure of that type.
   */
  public String getStringValue() {
    return stringValue;
  }
}
