package com.torvodor.yoop.zdbvender.takephoto.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 取图前的权限检查：缺少的权限向用户申请，结果回到 onRequestPermissionsResult(REQUEST_CODE, ...)。
 */
public class PermissionManager {
  /**
   * Fits in 16 bits, which FragmentActivity requires of permission request codes.
   */
  public static final int REQUEST_CODE = 0x7A10;

  public enum TPermissionType {
    GRANTED, WAIT
  }

  /**
   * Requests only the missing permissions. WAIT means the caller must resume from
   * onRequestPermissionsResult with REQUEST_CODE. An empty array returns GRANTED without asking.
   */
  public static TPermissionType checkPermission(Activity activity, String[] permissions) {
    List<String> missing = new ArrayList<>();
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
        missing.add(permission);
      }
    }
    if (missing.isEmpty()) {
      return TPermissionType.GRANTED;
    }
    ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    return TPermissionType.WAIT;
  }
}
