/*
 * Reports patch-install failures to c.a as negative codes from -200 to -243, each tied to the
 * patch file or directory involved. Every override also passes the same arguments to the matching
 * DefaultPatchReporter method. Where a code is sent, it goes out before that default call. Service
 * start and patch result send nothing. An event whose type or error code has no mapping reaches
 * only the default handling.
 */
package com.tinkerpatch.sdk.tinker.c;

import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.loader.shareutil.SharePatchInfo;
import com.tinkerpatch.sdk.server.utils.c;

import java.io.File;
import java.util.List;

//patch 安装过程
public class TinkerServerPatchReporter extends DefaultPatchReporter {

    public TinkerServerPatchReporter(Context context) {
        super(context);
    }

    @Override
    public void onPatchServiceStart(Intent intent) {
        // Starting the patch service sends no code; only the default handling runs.
        super.onPatchServiceStart(intent);
    }

    //patch结果
    @Override
    public void onPatchResult(File patchDirectory, boolean loadApply, long cost) {
        // Patch results are not reported here, whether or not they succeeded; only the failure
        // callbacks below send codes.
        super.onPatchResult(patchDirectory, loadApply, cost);
    }

    /**
     * Chooses the code from the message text: -203 and -204 for the two named check failures, -201
     * for any other message. A null throwable is not reported.
     */
    @Override
    public void onPatchDexOptFail(File sourceFile, List<File> unoptimizedDexList, Throwable e) {
        if (e != null) {
            // The two named checks are tested in this order, so a message containing both text
            // pieces gets -203.
            if (e.getMessage().contains("checkDexOptExist failed")) {
                c.a(sourceFile, -203);
            } else if (e.getMessage().contains("checkDexOptFormat failed")) {
                c.a(sourceFile, -204);
            } else {
                c.a(sourceFile, -201);
            }
        }
        super.onPatchDexOptFail(sourceFile, unoptimizedDexList, e);
    }

    @Override
    public void onPatchException(File patchDirectory, Throwable e) {
        // Every code here is reported before the default handling runs.
        c.a(patchDirectory, -200);
        super.onPatchException(patchDirectory, e);
    }

    @Override
    public void onPatchInfoCorrupted(File patchDirectory, String oldVersion, String newVersion) {
        // Always reported as -202, whatever the old and new version strings hold.
        c.a(patchDirectory, -202);
        super.onPatchInfoCorrupted(patchDirectory, oldVersion, newVersion);
    }

    @Override
    public void onPatchPackageCheckFail(File patchDirectory, int errorCode) {
        // Package-check error -n maps to -(209+n) for n 1 to 9. For example, -4 becomes -213.
        // Unlisted codes are not reported.
        switch (errorCode) {
            // The cases are not listed in code order. -1, then -3 through -6, map in turn to -210
            // through -214. -2 maps to -215, and -7 through -9 map to -216 through -218.
            case -9:
                c.a(patchDirectory, -218);
                break;
            case -8:
                c.a(patchDirectory, -217);
                break;
            case -7:
                c.a(patchDirectory, -216);
                break;
            case -2:
                c.a(patchDirectory, -215);
                break;
            case -6:
                c.a(patchDirectory, -214);
                break;
            case -5:
                c.a(patchDirectory, -213);
                break;
            case -4:
                c.a(patchDirectory, -212);
                break;
            case -3:
                c.a(patchDirectory, -211);
                break;
            case -1:
                c.a(patchDirectory, -210);
                break;
            default:
                break;
        }
        super.onPatchPackageCheckFail(patchDirectory, errorCode);
    }

    @Override
    public void onPatchTypeExtractFail(File patchFile, File extractTo, String filename, int fileType) {
        // File types 1, 3, 5 and 6 map to -240, -241, -242 and -243. Any other type goes only to
        // the default handling.
        switch (fileType) {
            case 3:
                c.a(patchFile, -241);
                break;
            case 5:
                c.a(patchFile, -242);
                break;
            case 1:
                c.a(patchFile, -240);
                break;
            case 6:
                c.a(patchFile, -243);
                break;
            default:
                break;
        }
        super.onPatchTypeExtractFail(patchFile, extractTo, filename, fileType);
    }

    @Override
    public void onPatchVersionCheckFail(File patchFile, SharePatchInfo oldPatchInfo, String patchFileVersion) {
        // A version check failure always reports -230, whatever the old patch info or the file
        // version holds.
        c.a(patchFile, -230);
        super.onPatchVersionCheckFail(patchFile, oldPatchInfo, patchFileVersion);
    }
}
