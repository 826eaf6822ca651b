/*
 * Adds two gates to the default patch check. patchCheck runs the default check, then the server
 * check, then a repeat-failure check, and each later step runs only while the code is still 0, so
 * the first non-zero code is the one returned.
 */
package com.tinkerpatch.sdk.tinker.c;

import android.content.Context;

import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;
import com.tinkerpatch.sdk.util.f;
import com.tinkerpatch.sdk.util.g;

import java.io.File;

public class TinkerServerPatchListener extends DefaultPatchListener {
    private static final String TAG = "Tinker.TinkerServerPatchListener";

    /**
     * Codes returned by patchCheck when the server check or the repeat-failure check rejects a
     * patch.
     */
    public static final int ERR_SERVER_FORBIDDEN = -20;
    public static final int ERR_REPEAT_FAILURE = -21;

    public TinkerServerPatchListener(Context context) {
        super(context);
    }

    @Override
    public int patchCheck(String path, String patternKey) {
        TinkerLog.i(TAG, "receive a patch file: %s, file size:%d", path, SharePatchFileUtil.getFileOrDirectorySize(new File(path)));
        int returnCode = super.patchCheck(path, patternKey);

        if (returnCode == 0) {
            returnCode = checkServerForbidden();
        }

        // 验证该patch是否已经失败超过3次？
        if (returnCode == 0 && !ShareTinkerInternals.isNullOrNil(patternKey)) {
            g sharedPrefHelper = g.a();
            int failCount = sharedPrefHelper.i();
            // 该patch版本已失败3次，不再加载
            if (sharedPrefHelper.k().equals(patternKey) && failCount >= 3) {
                returnCode = ERR_REPEAT_FAILURE;
            }
        }
        return returnCode;
    }

    /**
     * 检查服务器是否已经被拉黑
     */
    private int checkServerForbidden() {
        // Returns -20 when f.b() is true, otherwise 0, so patchCheck goes on to the next check.
        return f.b() ? ERR_SERVER_FORBIDDEN : 0;
    }
}
