package com.torvodor.commonutils;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件工具
 */
public class FileUtil {

    /** 应用在外部存储上的目录(不可用时为内部files目录) */
    public static String getSdcardPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /** 按当前时间生成文件名，如"20260101120000123.jpg" */
    public static String getTempFileNameFromDatetime(String ext) {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date()) + "." + ext;
    }

    public static boolean deleteFile(String filePath) {
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        return file.isFile() && file.delete();
    }

    /** 目录(含子目录)总大小，如"1.50MB" */
    public static String getTotalCache(String path) {
        double size = sizeOf(new File(path));
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return FormatUtil.formatNum(size, "0.00") + units[i];
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long sum = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                sum += sizeOf(f);
            }
        }
        return sum;
    }
}
