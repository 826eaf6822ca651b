package com.torvodor.yoop.zdbvender.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.torvodor.yoop.zdbvender.takephoto.compress.CompressConfig;
import com.torvodor.yoop.zdbvender.takephoto.model.CropOptions;
import com.torvodor.yoop.zdbvender.takephoto.model.TResult;

/**
 * 拍照或从相册取图，结果交给 TakeResultListener。宿主须把 onCreate、onSaveInstanceState 和 onActivityResult 转交进来。
 */
public interface TakePhoto {
  /** 宿主 onCreate 时调用：宿主被系统回收重建后，恢复取图中的输出地址、裁剪参数和张数上限 */
  void onCreate(Bundle savedInstanceState);

  /** 宿主 onSaveInstanceState 时调用：保存取图中的输出地址、裁剪参数和张数上限 */
  void onSaveInstanceState(Bundle outState);

  /** 从相册选多张，至多 limit 张 */
  void onPickMultiple(int limit);

  /** 拍照，照片写到 outPutUri */
  void onPickFromCapture(Uri outPutUri);

  /** 拍照后裁剪，结果写到 outPutUri */
  void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

  /** 从相册选一张并裁剪，结果写到 outPutUri */
  void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

  /** 之后取到的图片先压缩再交出；showCompressDialog 为是否显示压缩进度（压缩在当前线程完成，不显示） */
  void onEnableCompress(CompressConfig config, boolean showCompressDialog);

  void onActivityResult(int requestCode, int resultCode, Intent data);

  interface TakeResultListener {
    void takeSuccess(TResult result);

    void takeFail(TResult result, String msg);

    void takeCancel();
  }
}
