/* Stand-in for the Baidu map SDK's SDKInitializer (no such SDK is served here): keeps the application context. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static final String SDK_BROADCAST_ACTION_STRING_PERMISSION_CHECK_ERROR = "com.baidu.mapapi.PERMISSION_CHECK_ERROR";
    public static final String SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR = "com.baidu.mapapi.NETWORK_ERROR";

    private static Context context;

    /**
     * This stub only keeps the context; unlike the Baidu SDK, it checks no key and sends none of
     * the error broadcasts.
     */
    public static void initialize(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
