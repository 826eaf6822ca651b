package com.torvodor.commonutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：检查、申请(结果回到Activity.onRequestPermissionsResult)、打开应用设置页
 */
public class PermissionUtil {

    /** 是否需要运行时权限(Android 6.0及以上) */
    public static boolean isMNC() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean checkPermissionStatus(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /** 列表中的权限是否都已授予(不申请) */
    public static boolean checkPermissionResult(Activity activity, List<String> permissions, int requestCode) {
        return missing(activity, permissions).isEmpty();
    }

    /** 都已授予返回true；否则申请未授予的权限并返回false */
    public static boolean dealCheckPermissionResult(Activity activity, List<String> permissions, int requestCode) {
        List<String> missing = missing(activity, permissions);
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    private static List<String> missing(Context context, List<String> permissions) {
        List<String> list = new ArrayList<String>();
        for (String p : permissions) {
            if (!checkPermissionStatus(context, p)) {
                list.add(p);
            }
        }
        return list;
    }

    /** 打开本应用的系统设置页，让用户手动授权 */
    public static void startAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
