package com.torvodor.yoop.zdbvender.takephoto.app;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.torvodor.yoop.zdbvender.takephoto.compress.CompressConfig;
import com.torvodor.yoop.zdbvender.takephoto.compress.CompressImage;
import com.torvodor.yoop.zdbvender.takephoto.compress.CompressImageImpl;
import com.torvodor.yoop.zdbvender.takephoto.model.CropOptions;
import com.torvodor.yoop.zdbvender.takephoto.model.InvokeParam;
import com.torvodor.yoop.zdbvender.takephoto.model.TException;
import com.torvodor.yoop.zdbvender.takephoto.model.TExceptionType;
import com.torvodor.yoop.zdbvender.takephoto.model.TImage;
import com.torvodor.yoop.zdbvender.takephoto.model.TResult;
import com.torvodor.yoop.zdbvender.takephoto.permission.InvokeListener;
import com.torvodor.yoop.zdbvender.takephoto.permission.PermissionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * TakePhoto 的实现：用系统相机（ACTION_IMAGE_CAPTURE）、相册（ACTION_PICK / ACTION_GET_CONTENT）
 * 和系统裁剪界面取图。相册给出的 content 图片复制到缓存目录，交出的都是本地文件路径。
 */
public class TakePhotoImpl implements TakePhoto {
  static final int RC_CAPTURE = 0x7A01;
  static final int RC_PICK = 0x7A02;
  static final int RC_PICK_MULTIPLE = 0x7A03;
  static final int RC_CROP = 0x7A04;

  private final Activity activity;
  private final TakeResultListener listener;
  private final InvokeListener invokeListener;
  private Uri outPutUri;
  private CropOptions cropOptions;
  private CompressConfig compressConfig;
  private int limit;

  public TakePhotoImpl(Activity activity, TakeResultListener listener, InvokeListener invokeListener) {
    this.activity = activity;
    this.listener = listener;
    this.invokeListener = invokeListener;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      outPutUri = savedInstanceState.getParcelable("takephoto_outPutUri");
      limit = savedInstanceState.getInt("takephoto_limit");
      int[] crop = savedInstanceState.getIntArray("takephoto_crop");
      cropOptions = crop == null ? null : new CropOptions.Builder().setAspectX(crop[0]).setAspectY(crop[1]).create();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putParcelable("takephoto_outPutUri", outPutUri);
    outState.putInt("takephoto_limit", limit);
    outState.putIntArray("takephoto_crop", cropOptions == null ? null : new int[]{cropOptions.getAspectX(), cropOptions.getAspectY()});
  }

  @Override
  public void onPickMultiple(int limit) {
    this.limit = limit;
    this.cropOptions = null;
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
    start(intent, RC_PICK_MULTIPLE, Manifest.permission.READ_EXTERNAL_STORAGE, TExceptionType.TYPE_NO_PICKER);
  }

  @Override
  public void onPickFromCapture(Uri outPutUri) {
    onPickFromCaptureWithCrop(outPutUri, null);
  }

  @Override
  public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
    this.outPutUri = outPutUri;
    this.cropOptions = options;
    File parent = new File(outPutUri.getPath()).getParentFile();
    if (parent != null && !parent.exists()) {
      parent.mkdirs();
    }
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, shareable(outPutUri))
        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    start(intent, RC_CAPTURE, Manifest.permission.CAMERA, TExceptionType.TYPE_NO_CAMERA);
  }

  /** 相机写入的地址：应用的 FileProvider（包名 + ".fileprovider"）给出的 content 地址，文件不在其路径内时用原地址 */
  private Uri shareable(Uri fileUri) {
    try {
      return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(fileUri.getPath()));
    } catch (RuntimeException e) {
      return fileUri;
    }
  }

  @Override
  public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
    this.outPutUri = outPutUri;
    this.cropOptions = options;
    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
    start(intent, RC_PICK, Manifest.permission.READ_EXTERNAL_STORAGE, TExceptionType.TYPE_NO_PICKER);
  }

  @Override
  public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
    this.compressConfig = config;
  }

  /** 权限到位后启动取图界面，没有能处理的界面时回调失败 */
  private void start(final Intent intent, final int requestCode, String permission, final TExceptionType noActivity) {
    InvokeParam param = new InvokeParam(new String[]{permission}, new Runnable() {
      @Override
      public void run() {
        try {
          activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
          fail(new TException(noActivity));
        }
      }
    });
    if (invokeListener == null
        || invokeListener.invoke(param) == PermissionManager.TPermissionType.GRANTED) {
      param.getAction().run();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode < RC_CAPTURE || requestCode > RC_CROP) {
      return;
    }
    if (resultCode != Activity.RESULT_OK) {
      listener.takeCancel();
      return;
    }
    try {
      switch (requestCode) {
        case RC_CAPTURE:
          cropOrDeliver(outPutUri);
          break;
        case RC_PICK:
          if (data == null || data.getData() == null) {
            throw new TException(TExceptionType.TYPE_READ_FAIL);
          }
          cropOrDeliver(data.getData());
          break;
        case RC_CROP:
          deliver(single(outPutUri.getPath()));
          break;
        default:
          deliver(picked(data));
          break;
      }
    } catch (TException e) {
      fail(e);
    }
  }

  /** 有裁剪参数时交给系统裁剪界面，结果写到 outPutUri；没有裁剪界面时原图交出 */
  private void cropOrDeliver(Uri source) throws TException {
    if (cropOptions != null) {
      Uri output = shareable(outPutUri);
      Intent crop = new Intent("com.android.camera.action.CROP")
          .setDataAndType(shareable(source), "image/*")
          .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
          .putExtra("crop", "true")
          .putExtra("aspectX", cropOptions.getAspectX())
          .putExtra("aspectY", cropOptions.getAspectY())
          .putExtra("scale", true)
          .putExtra("return-data", false)
          .putExtra(MediaStore.EXTRA_OUTPUT, output);
      crop.setClipData(ClipData.newRawUri("", output));
      if (crop.resolveActivity(activity.getPackageManager()) != null) {
        activity.startActivityForResult(crop, RC_CROP);
        return;
      }
    }
    String path = "file".equals(source.getScheme()) ? source.getPath() : copy(source, new File(outPutUri.getPath()));
    deliver(single(path));
  }

  private ArrayList<TImage> picked(Intent data) throws TException {
    ArrayList<Uri> uris = new ArrayList<>();
    ClipData clip = data == null ? null : data.getClipData();
    if (clip != null) {
      for (int i = 0; i < clip.getItemCount(); i++) {
        uris.add(clip.getItemAt(i).getUri());
      }
    } else if (data != null && data.getData() != null) {
      uris.add(data.getData());
    }
    if (uris.isEmpty()) {
      throw new TException(TExceptionType.TYPE_READ_FAIL);
    }
    ArrayList<TImage> images = new ArrayList<>();
    File dir = new File(activity.getCacheDir(), "takephoto_cache");
    for (int i = 0; i < uris.size() && i < limit; i++) {
      Uri uri = uris.get(i);
      String path = "file".equals(uri.getScheme()) ? uri.getPath()
          : copy(uri, new File(dir, System.currentTimeMillis() + "_" + i + ".jpg"));
      images.add(new TImage(path));
    }
    return images;
  }

  private static ArrayList<TImage> single(String path) {
    ArrayList<TImage> images = new ArrayList<>();
    images.add(new TImage(path));
    return images;
  }

  private String copy(Uri uri, File target) throws TException {
    target.getParentFile().mkdirs();
    try (InputStream in = activity.getContentResolver().openInputStream(uri);
         OutputStream out = new FileOutputStream(target)) {
      byte[] buffer = new byte[8192];
      for (int n; (n = in.read(buffer)) > 0; ) {
        out.write(buffer, 0, n);
      }
      return target.getPath();
    } catch (IOException | NullPointerException e) {
      throw new TException(TExceptionType.TYPE_READ_FAIL);
    }
  }

  private void deliver(ArrayList<TImage> images) {
    if (compressConfig == null) {
      listener.takeSuccess(TResult.of(images));
      return;
    }
    new CompressImageImpl(activity, compressConfig, images, new CompressImage.CompressListener() {
      @Override
      public void onCompressSuccess(ArrayList<TImage> images) {
        listener.takeSuccess(TResult.of(images));
      }

      @Override
      public void onCompressFailed(ArrayList<TImage> images, String msg) {
        listener.takeFail(TResult.of(images), msg);
      }
    }).compress();
  }

  private void fail(TException e) {
    listener.takeFail(TResult.of(new ArrayList<TImage>()), e.getDetailMessage());
  }
}
