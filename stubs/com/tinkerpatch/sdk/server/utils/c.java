/* Stand-in for the TinkerPatch hot-patch SDK's report helper c (no such SDK is served here): logs the codes it would report. */
package com.tinkerpatch.sdk.server.utils;

import com.tencent.tinker.lib.util.TinkerLog;

import java.io.File;

public class c {
    private static final String TAG = "Tinker.report";

    public static void a(int code) {
        TinkerLog.i(TAG, "load code %d", code);
    }

    public static void a(String newVersion) {
        TinkerLog.i(TAG, "patch version %s", newVersion);
    }

    public static void a(File patch, int code) {
        TinkerLog.i(TAG, "patch %s code %d", patch, code);
    }
}
