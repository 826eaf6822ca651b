package com.torvodor.yoop.zdbvender.takephoto.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.takephoto.model.InvokeParam;
import com.torvodor.yoop.zdbvender.takephoto.model.TException;
import com.torvodor.yoop.zdbvender.takephoto.model.TExceptionType;
import com.torvodor.yoop.zdbvender.takephoto.model.TImage;
import com.torvodor.yoop.zdbvender.takephoto.model.TResult;
import com.torvodor.yoop.zdbvender.takephoto.permission.InvokeListener;
import com.torvodor.yoop.zdbvender.takephoto.permission.PermissionManager;

import java.util.ArrayList;

/**
 * 取图界面的基类：getTakePhoto() 发起拍照/选图，结果回到 takeSuccess / takeFail / takeCancel。
 * 子类重写 onActivityResult、onRequestPermissionsResult、onSaveInstanceState 时须调用 super。
 */
public class TakePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
  private TakePhoto takePhoto;
  private InvokeParam pendingInvoke;

  public TakePhoto getTakePhoto() {
    if (takePhoto == null) {
      takePhoto = new TakePhotoImpl(this, this, this);
    }
    return takePhoto;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getTakePhoto().onCreate(savedInstanceState);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    getTakePhoto().onSaveInstanceState(outState);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    getTakePhoto().onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
    PermissionManager.TPermissionType type = PermissionManager.checkPermission(this, invokeParam.getPermissions());
    if (type == PermissionManager.TPermissionType.WAIT) {
      pendingInvoke = invokeParam;
    }
    return type;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode != PermissionManager.REQUEST_CODE || pendingInvoke == null) {
      return;
    }
    InvokeParam invokeParam = pendingInvoke;
    pendingInvoke = null;
    for (int result : grantResults) {
      if (result != PackageManager.PERMISSION_GRANTED) {
        takeFail(TResult.of(new ArrayList<TImage>()), new TException(TExceptionType.TYPE_NO_PERMISSION).getDetailMessage());
        return;
      }
    }
    invokeParam.getAction().run();
  }

  @Override
  public void takeSuccess(TResult result) {
  }

  @Override
  public void takeFail(TResult result, String msg) {
  }

  @Override
  public void takeCancel() {
  }
}
