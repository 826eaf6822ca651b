/*
 * Builds styled display text in three ways: a gray-then-red split at five characters, a
 * single-color bold italic string, and a half-width to full-width character conversion. The span
 * methods return new SpannableString objects; ToSBC returns a plain String.
 */
package com.torvodor.yoop.zdbvender.business.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * 对部分文字进行颜色处理
 *
 */
public class SpannableStringUtils {

    public static SpannableString getStyleString(String str) {
        SpannableString sb;
        // 前5个字符使用灰色，其余使用红色
        if (str.length() < 5) {
            sb = new SpannableString("");
        } else {
            sb = new SpannableString(str);
            ForegroundColorSpan startColorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
            ForegroundColorSpan endColorSpan = new ForegroundColorSpan(Color.parseColor("#ea1c1c"));
            // For a string of length 8, characters 0 to 4 are gray and 5 to 7 are red. With
            // exactly 5 characters, the red span is zero-length.
            sb.setSpan(startColorSpan, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.setSpan(endColorSpan, 5, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * 设置文字颜色，样式为粗斜体
     */
    public static SpannableString getStyleString(String str, int color) {
        SpannableString sb = new SpannableString(str);
        ForegroundColorSpan startColorSpan = new ForegroundColorSpan(color);
        StyleSpan typeFaceSpan = new StyleSpan(Typeface.BOLD_ITALIC);
        // Both spans cover the full text; an empty str yields zero-length spans.
        sb.setSpan(startColorSpan, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.setSpan(typeFaceSpan, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sb;
    }


    /**
     * 将字符串内容全部转成全角
     */
    public static String ToSBC(String QJstr) {
        char[] c = QJstr.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 32) //如果是空格则用全角的空格代替
            {
                c[i] = (char) 12288;
                continue;
            }
            // Every char below 127 other than space is shifted by 65248 into the full-width block;
            // for example, 'A' (65) becomes 65313, 'Ａ'. Chars from 127 up, such as Chinese
            // characters, are left as they are.
            if (c[i] < 127) //根据全角半角的顺序关系做运算
                c[i] = (char) (c[i] + 65248);
        }
        return new String(c);
    }
}
