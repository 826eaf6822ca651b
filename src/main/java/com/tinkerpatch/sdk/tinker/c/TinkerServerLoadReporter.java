/*
 * Extends the default Tinker load reporter, and every override calls the default handling first.
 * Load exceptions and interpret events become fixed negative codes passed to c.a, and a version
 * change passes the new version to c.a. A finished load schedules a one-shot patch retry, and a
 * missing patch file can kill the app's other processes.
 */
package com.tinkerpatch.sdk.tinker.c;

import android.content.Context;
import android.os.Looper;
import android.os.MessageQueue;

import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerLoadResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.UpgradePatchRetry;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;
import com.tinkerpatch.sdk.server.utils.c;

import java.io.File;

public class TinkerServerLoadReporter extends DefaultLoadReporter {

    private static final String TAG = "Tinker.ServerLoadReporter";

    public TinkerServerLoadReporter(Context context) {
        super(context);
    }

    @Override
    public void onLoadResult(File patchDirectory, int loadCode, long cost) {
        super.onLoadResult(patchDirectory, loadCode, cost);
        Looper.getMainLooper();
        // myQueue is the queue of the calling thread, so the idle task runs on whichever thread
        // reports the load result.
        MessageQueue queue = Looper.myQueue();
        queue.addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                UpgradePatchRetry.getInstance(context).onPatchRetryLoad();
                // Returning false removes the idle handler after its first run, so the retry
                // happens once per reported load result.
                return false;
            }
        });
    }


    @Override
    public void onLoadException(Throwable e, int errorCode) {
        super.onLoadException(e, errorCode);
        // Each known exception kind maps to a fixed code for c.a: a dex failure whose message
        // contains checkDexInstall failed gives -103 instead of -102, and a resource failure
        // containing checkResInstall failed gives -105 instead of -104. Error codes not listed
        // report nothing.
        switch (errorCode) {
            case ShareConstants.ERROR_LOAD_EXCEPTION_DEX:
                if (e.getMessage().contains("checkDexInstall failed")) {
                    c.a(-103);
                    break;
                }
                c.a(-102);
                break;
            case ShareConstants.ERROR_LOAD_EXCEPTION_RESOURCE:
                if (e.getMessage().contains("checkResInstall failed")) {
                    c.a(-105);
                    break;
                }
                c.a(-104);
                break;
            case ShareConstants.ERROR_LOAD_EXCEPTION_UNCAUGHT:
                c.a(-101);
                break;
            case ShareConstants.ERROR_LOAD_EXCEPTION_UNKNOWN:
                c.a(-100);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadPatchVersionChanged(String oldVersion, String newVersion, File patchDirectory, String currentPatchName) {
        super.onLoadPatchVersionChanged(oldVersion, newVersion, patchDirectory, currentPatchName);
        c.a(newVersion);
    }


    @Override
    public void onLoadInterpret(int type, Throwable e) {
        super.onLoadInterpret(type, e);
        // Type 1 reports -106 and type 2 reports -107; any other type gets only the default
        // handling.
        switch (type) {
            case 1:
                c.a(-106);
                break;
            case 2:
                c.a(-107);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadFileNotFound(File file, int fileType, boolean isDirectory) {
        super.onLoadFileNotFound(file, fileType, isDirectory);
        // Only a missing patch file is handled here. If the loaded result's current version equals
        // the fixed constant below, the reporter logs and kills all other processes of the app, so
        // they restart along with the main process.
        if (fileType == ShareConstants.TYPE_PATCH_FILE) {
            TinkerLoadResult tinkerLoadResult = Tinker.with(context).getTinkerLoadResultIfPresent();
            if (tinkerLoadResult.currentVersion != null) {
                if ("00000000000000000000000000000000".equals(tinkerLoadResult.currentVersion)) {
                    TinkerLog.e(TAG, "Roll back patch when restarting main process, restart all other process also!");
                    ShareTinkerInternals.killAllOtherProcess(context);
                }
            }
        }
    }
}
