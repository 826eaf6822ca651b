package com.torvodor.yoop.zdbvender.takephoto.model;

import java.util.ArrayList;

/**
 * 一次拍照或选图的结果。
 */
public class TResult {
  private final ArrayList<TImage> images;

  private TResult(ArrayList<TImage> images) {
    this.images = images;
  }

  /**
   * Wraps the list as given; getImages returns that same list, not a copy.
   */
  public static TResult of(ArrayList<TImage> images) {
    return new TResult(images);
  }

  public ArrayList<TImage> getImages() {
    return images;
  }
}
