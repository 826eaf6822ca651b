package com.torvodor.yoop.zdbvender.takephoto.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torvodor.yoop.zdbvender.takephoto.model.TExceptionType;
import com.torvodor.yoop.zdbvender.takephoto.model.TImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 把图片缩到最长边不超过 maxPixel，再降低 JPEG 质量直到不超过 maxSize 字节（最低质量 10），
 * 写到缓存目录 takephoto_cache 下，图片路径改为压缩文件。
 */
public class CompressImageImpl implements CompressImage {
  private final File dir;
  private final CompressConfig config;
  private final ArrayList<TImage> images;
  private final CompressListener listener;

  public CompressImageImpl(Context context, CompressConfig config, ArrayList<TImage> images, CompressListener listener) {
    this.dir = new File(context.getCacheDir(), "takephoto_cache");
    this.config = config;
    this.images = images;
    this.listener = listener;
  }

  @Override
  public void compress() {
    try {
      for (TImage image : images) {
        image.setPath(compress(image.getPath()));
      }
      listener.onCompressSuccess(images);
    } catch (IOException e) {
      listener.onCompressFailed(images, e.getMessage());
    }
  }

  private String compress(String path) throws IOException {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Reads only the dimensions without allocating pixels. An unreadable file leaves them at -1,
    // so no sampling happens and the decode below returns null.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    int longest = Math.max(options.outWidth, options.outHeight);
    options.inJustDecodeBounds = false;
    options.inSampleSize = 1;
    // Doubles the sample size while the halved result still reaches maxPixel. For example, longest
    // 4000 with maxPixel 1200 stops at 2, decoding about 2000 px.
    while (longest / (options.inSampleSize * 2) >= config.getMaxPixel()) {
      options.inSampleSize *= 2;
    }
    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
    if (bitmap == null) {
      throw new IOException(TExceptionType.TYPE_NOT_IMAGE.getStringValue());
    }
    // Exact scaling after sampling: 2000 px becomes 2000 * 0.6 = 1200.
    float scale = (float) config.getMaxPixel() / Math.max(bitmap.getWidth(), bitmap.getHeight());
    if (scale < 1) {
      bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
          Math.round(bitmap.getHeight() * scale), true);
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    int quality = 90;
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
    // Quality steps down 90, 80 ... 10, so the output can still exceed maxSize at 10.
    while (out.size() > config.getMaxSize() && quality > 10) {
      quality -= 10;
      out.reset();
      bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
    }
    if (!dir.exists() && !dir.mkdirs()) {
      throw new IOException(TExceptionType.TYPE_COMPRESS_FAIL.getStringValue());
    }
    // The time prefix makes outputs of the same source name differ across calls.
    File outFile = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName());
    FileOutputStream fos = new FileOutputStream(outFile);
    try {
      out.writeTo(fos);
    } finally {
      fos.close();
    }
    return outFile.getPath();
  }
}
