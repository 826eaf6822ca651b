package com.torvodor.yoop.zdbvender.common.util;

import java.nio.charset.Charset;

/**
 * 汉字取拼音首字母（按 GB2312 一级汉字的区位范围），用于员工列表按姓名首字母分组。
 */
public class PinyinUtils {
    private static final Charset GB2312 = Charset.forName("GB2312");
    /** 各声母首字在 GB2312 中的区位码起点，与 LETTERS 一一对应 */
    private static final int[] STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
            3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k',
            'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    /** 每个字取首字母：字母原样（小写），一级汉字取声母，其他字符取 "#" */
    public static String getAllFirstLetter(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(firstLetter(text.charAt(i)));
        }
        return sb.toString();
    }

    private static char firstLetter(char c) {
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return Character.toLowerCase(c);
        }
        // Anything not encoded as exactly two GB2312 bytes, including unmappable characters, maps
        // to '#'.
        byte[] b = String.valueOf(c).getBytes(GB2312);
        if (b.length != 2) {
            return '#';
        }
        // Zone times 100 plus position, each byte minus 0xA0. For example, bytes 0xB0 0xA1 give
        // 16*100 + 1 = 1601.
        int code = ((b[0] & 0xff) - 0xa0) * 100 + ((b[1] & 0xff) - 0xa0);
        // Finds i with STARTS[i] <= code < STARTS[i+1]. LETTERS has one entry fewer, so the last
        // STARTS value only closes the final range. Codes from that value upward, or below the
        // first, give '#'.
        for (int i = STARTS.length - 2; i >= 0; i--) {
            if (code >= STARTS[i] && code < STARTS[i + 1]) {
                return LETTERS[i];
            }
        }
        return '#';
    }
}
