package com.torvodor.yoop.zdbvender.common.util;

import android.content.Context;

/**
 * 保存应用 Context，供日志、崩溃记录等工具类使用。
 */
public class Utils {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * null until init has been called.
     */
    static Context getContext() {
        return sContext;
    }
}
