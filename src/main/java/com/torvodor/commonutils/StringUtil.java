package com.torvodor.commonutils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 字符串校验与处理
 */
public class StringUtil {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern TEL = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** null、空串或只有空白 */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** 11位手机号码 */
    public static boolean isMobile(String str) {
        return str != null && MOBILE.matcher(str.trim()).matches();
    }

    public static boolean isMobileNO(String str) {
        return isMobile(str);
    }

    /** 座机号码(如010-12345678)或11位手机号码 */
    public static boolean isTelNO(String str) {
        return isMobile(str) || (str != null && TEL.matcher(str.trim()).matches());
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str.trim()).matches();
    }

    /** 整数(可带正负号) */
    public static boolean isInteger(String str) {
        return str != null && str.matches("^[-+]?\\d+$");
    }

    /** 只含数字 */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("^\\d+$");
    }

    /** 中文字符个数 */
    public static int getZHCount(String str) {
        int count = 0;
        for (int i = 0; str != null && i < str.length(); i++) {
            if (str.charAt(i) >= '\u4e00' && str.charAt(i) <= '\u9fa5') {
                count++;
            }
        }
        return count;
    }

    /** 把[start,end)位置的字符替换为mask，如(3,7,"13812345678",'*') -> "138****5678" */
    public static String hideStringMiddleNum(int start, int end, String str, char mask) {
        if (str == null || start >= str.length()) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str);
        for (int i = start; i < Math.min(end, str.length()); i++) {
            sb.setCharAt(i, mask);
        }
        return sb.toString();
    }

    /** 表单参数串：k1=v1&k2=v2，值按UTF-8编码 */
    public static String transMapToString(Map map) {
        StringBuilder sb = new StringBuilder();
        for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            try {
                sb.append(e.getKey()).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue().toString(), "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                throw new IllegalStateException(ex);
            }
            if (it.hasNext()) {
                sb.append('&');
            }
        }
        return sb.toString();
    }
}
