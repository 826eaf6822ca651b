package com.torvodor.yoop.zdbvender.takephoto.model;

/**
 * 取到的一张图片：本地文件路径（压缩后为压缩文件的路径）。
 */
public class TImage {
  private String path;

  public TImage(String path) {
    this.path = path;
  }

  public String getPath() {
    return path;
  }

  /**
   * Changes this object in place, so every holder of this TImage sees the new path.
   */
  public void setPath(String path) {
    this.path = path;
  }
}
