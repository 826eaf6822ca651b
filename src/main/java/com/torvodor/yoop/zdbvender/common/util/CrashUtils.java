package com.torvodor.yoop.zdbvender.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常记录：把应用版本、设备信息和异常堆栈写入 dir 下的 crash_时间.txt，再交给原来的处理器。
 */
public class CrashUtils {

    public static void init(final String dir) {
        // Kept so the earlier handler still runs after the crash file is written.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // Saved first, since the earlier handler may end the process.
                save(dir, e);
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }

    private static void save(String dir, Throwable e) {
        // Second resolution: two crashes in the same second write to the same file name.
        String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA).format(new Date());
        File folder = new File(dir);
        folder.mkdirs();
        // Any failure while writing, including a folder that could not be created, is swallowed so
        // the earlier handler is still reached.
        try (PrintWriter pw = new PrintWriter(new FileWriter(new File(folder, "crash_" + time + ".txt")))) {
            Context context = Utils.getContext();
            // Without a context, the app version line is left out.
            if (context != null) {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                pw.println("App Version: " + pi.versionName + "_" + pi.versionCode);
            }
            pw.println("OS Version: " + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);
            pw.println("Device: " + Build.MANUFACTURER + " " + Build.MODEL);
            e.printStackTrace(pw);
        } catch (Exception ignored) {
        }
    }
}
