package com.torvodor.yoop.zdbvender.takephoto.model;

/**
 * 裁剪参数：裁剪框的宽高比。裁剪由系统裁剪界面完成（没有内置裁剪界面）。
 */
public class CropOptions {
  /**
   * Stays 0 until set through the Builder.
   */
  private int aspectX;
  private int aspectY;

  public int getAspectX() {
    return aspectX;
  }

  public int getAspectY() {
    return aspectY;
  }

  /**
   * Every create() returns the same CropOptions, so setters called after create() change an
   * instance already handed out.
   */
  public static class Builder {
    private final CropOptions options = new CropOptions();

    public Builder setAspectX(int aspectX) {
      options.aspectX = aspectX;
      return this;
    }

    public Builder setAspectY(int aspectY) {
      options.aspectY = aspectY;
      return this;
    }

    /** 是否用内置裁剪界面；没有内置界面，两种取值都用系统裁剪 */
    public Builder setWithOwnCrop(boolean withOwnCrop) {
      return this;
    }

    public CropOptions create() {
      return options;
    }
  }
}
