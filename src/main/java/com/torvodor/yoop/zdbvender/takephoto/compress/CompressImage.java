/*
 * Contract for image compression: compress() runs it, and CompressListener takes the TImage list
 * on success or failure.
 */
package com.torvodor.yoop.zdbvender.takephoto.compress;

import com.torvodor.yoop.zdbvender.takephoto.model.TImage;

import java.util.ArrayList;

public interface CompressImage {
  void compress();

  interface CompressListener {
    void onCompressSuccess(ArrayList<TImage> images);

    void onCompressFailed(ArrayList<TImage> images, String msg);
  }
}
