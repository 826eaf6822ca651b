/*
 * Pads short labels so they fill a fixed character width, and shrinks labels that are too long.
 * formatText calls formatStr to build the padded string. It then puts a reduced-size span and a
 * transparent color span over each filler run, so only the original characters show.
 */
package com.torvodor.yoop.zdbvender.business.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * 进行文字左右对齐设置
 */

public class TextCenterFormat {

    /**
     * 在每两个相邻字符之间插入leght个“正”字
     */
    private static String formatStr(String text, int leght) {
        String resultText = "";
        if (TextUtils.isEmpty(text)) {
            resultText = "";
        } else {
            int len = text.length() - 1;
            String format = "";
            for (int i = 0; i < leght; i++) {
                format += "正";
            }
            StringBuilder buffer = new StringBuilder(text);
            // Inserts from the last gap backwards, so each insert leaves the earlier indices in
            // place; for example, "AB" with leght 2 gives "A正正B". A leght of 0 or less leaves the
            // text unchanged.
            for (int i = len; i > 0; i--) {
                buffer.insert(i, format);
            }
            resultText = buffer.toString();
        }
        return resultText;
    }

    /**
     * 将文字按leght个字宽两端对齐，插入的填充字缩小并设为透明
     */
    public static SpannableString formatText(String text, int leght) {
        SpannableString sb = null;
        if (TextUtils.isEmpty(text)) {
            // Null or empty input returns null rather than an empty SpannableString.
            return null;
        }
        int len = text.length();
        sb = new SpannableString(text);
        if(len == 1){
            return sb;
        }
        // When the text is too long or fits exactly, the whole text is scaled by leght/len. For
        // example, 5 characters with leght 4 are scaled by 0.8 so they take about 4 character
        // widths.
        if(len >= leght){
            sb.setSpan(new RelativeSizeSpan((float) (leght * 1.0) / len), 0, len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else{
            // Here 2 ≤ len < leght, so leght ≥ 3 and size ≥ 1, which keeps the divisor in
            // scaleSize nonzero.
            int size = leght - 2;
            String str = formatStr(text, size);
            // Each of the len-1 gaps holds size filler chars, scaled so that together they fill
            // leght-len widths. For 3 chars and leght 5, size is 3 and the scale is 2/(2*3) = 1/3,
            // so each gap is one char wide.
            float scaleSize = (float) ((leght - len) * 1.0 / ((len - 1) * size));
            sb = new SpannableString(str);
            // Filler runs start at index 1 and recur every size+1 chars. In the 9-char example
            // above, i takes 1 and then 5, covering indices 1 to 3 and 5 to 7.
            for (int i = 1; i < str.length(); i+=size+1) {
                sb.setSpan(new RelativeSizeSpan(scaleSize), i, i+size, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                sb.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), i, i+size, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return sb;
    }
}
