package com.torvodor.commonutils;

/**
 * 版本号比较
 */
public class CheckVersionUtil {

    /**
     * 按"."分段逐段比较数字：服务器版本高于本地返回1，低于返回-1，相同返回0；如("1.1.9","1.2.0") -> 1
     */
    public static int checkVersion(String localVersion, String serverVersion) {
        String[] l = localVersion.trim().split("\\.");
        String[] s = serverVersion.trim().split("\\.");
        for (int i = 0; i < Math.max(l.length, s.length); i++) {
            long lv = i < l.length ? part(l[i]) : 0;
            long sv = i < s.length ? part(s[i]) : 0;
            if (sv != lv) {
                return sv > lv ? 1 : -1;
            }
        }
        return 0;
    }

    private static long part(String p) {
        String digits = p.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
