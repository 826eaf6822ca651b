package com.torvodor.yoop.zdbvender.common.util;

import android.widget.EditText;

/**
 * 数量/金额输入框的小数点规则。
 */
public class EditTextInputUtil {

    /**
     * 在 onTextChanged 中调用：小数超过 limit 位时截断（limit<=0 不截，由调用方去掉小数点），
     * 单独的 "." 补成 "0."，以 0 开头时后面只能跟小数点（"05" 变回 "0"）。
     */
    public static void setEditTextAccuracy(EditText editText, CharSequence s, int limit) {
        String text = s.toString();
        int dot = text.indexOf('.');
        // E.g. limit 4 cuts "1.23456" to "1.2345".
        if (limit > 0 && dot >= 0 && text.length() - 1 - dot > limit) {
            text = text.substring(0, dot + limit + 1);
        }
        if (text.trim().equals(".")) {
            text = "0.";
        }
        // "05" becomes "0", while "0.5" is kept.
        if (text.startsWith("0") && text.trim().length() > 1 && text.charAt(1) != '.') {
            text = "0";
        }
        // Writing only on a change keeps the re-entrant setText from looping forever.
        if (!text.equals(s.toString())) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }
}
