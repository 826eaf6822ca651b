package com.torvodor.commonutils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 未捕获异常记录：把堆栈写入"<sdcard目录>/crash/<时间>.log"，再交给系统原来的处理器
 */
public class UncaughtExpLog implements Thread.UncaughtExceptionHandler {
    private static final UncaughtExpLog INSTANCE = new UncaughtExpLog();
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static UncaughtExpLog getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File dir = new File(FileUtil.getSdcardPath(context), "crash");
            dir.mkdirs();
            PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, DateUtil.getCurTime("yyyyMMddHHmmss") + ".log")));
            pw.println(DateUtil.getCurTime(null) + " " + thread.getName());
            ex.printStackTrace(pw);
            pw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
