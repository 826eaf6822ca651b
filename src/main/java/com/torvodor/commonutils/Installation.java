package com.torvodor.commonutils;

import android.content.Context;

/**
 * 应用安装情况
 */
public class Installation {

    public static boolean isApkInstalled(Context context, String packageName) {
        return ExtraFuncUtil.isApkInstalled(context, packageName);
    }
}
