package com.torvodor.yoop.zdbvender.takephoto.compress;

/**
 * 压缩参数：文件最大字节数和最长边的最大像素。
 */
public class CompressConfig {
  /**
   * Defaults are 102,400 bytes and 1200 px on the longest side.
   */
  private int maxSize = 100 * 1024;
  private int maxPixel = 1200;

  public int getMaxSize() {
    return maxSize;
  }

  public int getMaxPixel() {
    return maxPixel;
  }

  public static class Builder {
    private final CompressConfig config = new CompressConfig();

    public Builder setMaxSize(int maxSize) {
      config.maxSize = maxSize;
      return this;
    }

    public Builder setMaxPixel(int maxPixel) {
      config.maxPixel = maxPixel;
      return this;
    }

    /**
     * Returns the builder's own instance, so later setter calls still change it.
     */
    public CompressConfig create() {
      return config;
    }
  }
}
