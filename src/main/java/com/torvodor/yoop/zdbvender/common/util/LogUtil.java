package com.torvodor.yoop.zdbvender.common.util;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 日志：输出到控制台，并可按天写入 dir 下的 log_yyyy-MM-dd.txt，超过清理周期的日志文件被删除。
 */
public class LogUtil {
    private static final String DEFAULT_TAG = "zdbvender";
    /**
     * These switches and dir are static, so every Builder call changes logging for the whole
     * process.
     */
    private static boolean logSwitch = true;
    private static boolean consoleSwitch = true;
    private static boolean log2FileSwitch = false;
    private static String dir;
    /**
     * One daemon thread runs every file write and cleanup in submission order. Lines therefore
     * land in call order, and a deletion never overlaps a write. Because the thread is a daemon,
     * queued lines may be lost when the process exits.
     */
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "LogUtil");
            t.setDaemon(true);
            return t;
        }
    });

    public static class Builder {
        public Builder setDir(String path) {
            dir = path;
            return this;
        }

        public Builder setLog2FileSwitch(boolean on) {
            log2FileSwitch = on;
            return this;
        }

        public Builder setLogSwitch(boolean on) {
            logSwitch = on;
            return this;
        }

        public Builder setConsoleSwitch(boolean on) {
            consoleSwitch = on;
            return this;
        }

        /** 删除 dir 中最后修改早于 days 天前的日志文件 */
        public Builder setAutoDelCycle(final int days) {
            // dir is read now, so setDir must be called before this. If days <= 0 or dir is null,
            // no cleanup is done.
            final String path = dir;
            if (path != null && days > 0) {
                WRITER.execute(new Runnable() {
                    @Override
                    public void run() {
                        File[] files = new File(path).listFiles();
                        // 24L makes the product long: 30 days is 2,592,000,000 ms, which is beyond
                        // int range.
                        long limit = System.currentTimeMillis() - days * 24L * 3600 * 1000;
                        if (files != null) {
                            for (File f : files) {
                                if (f.isFile() && f.getName().startsWith("log_") && f.lastModified() < limit) {
                                    f.delete();
                                }
                            }
                        }
                    }
                });
            }
            return this;
        }
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void e(String tag, Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        log(Log.ERROR, tag, sw.toString());
    }

    /** 格式化输出 JSON 串；不是 JSON 时原样输出 */
    public static void json(String tag, String json) {
        String text = json;
        // Malformed or null input throws a RuntimeException, and the raw text is logged as it is.
        try {
            text = new GsonBuilder().setPrettyPrinting().create().toJson(new JsonParser().parse(json));
        } catch (RuntimeException ignored) {
        }
        log(Log.DEBUG, tag, text);
    }

    private static void log(int level, final String tag, final String msg) {
        if (!logSwitch) {
            return;
        }
        if (consoleSwitch) {
            // String.valueOf turns a null message into "null" for Log.println.
            Log.println(level, tag, String.valueOf(msg));
        }
        // dir and the time are captured on the calling thread, so each line carries the time of
        // the call, not of the write.
        final String path = dir;
        if (log2FileSwitch && path != null) {
            final Date now = new Date();
            final char lv = level == Log.ERROR ? 'E' : 'D';
            WRITER.execute(new Runnable() {
                @Override
                public void run() {
                    File folder = new File(path);
                    folder.mkdirs();
                    String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now);
                    String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(now);
                    try (FileWriter w = new FileWriter(new File(folder, "log_" + day + ".txt"), true)) {
                        w.write(time + " " + lv + "/" + tag + ": " + msg + "\n");
                    } catch (IOException ignored) {
                    }
                }
            });
        }
    }
}
