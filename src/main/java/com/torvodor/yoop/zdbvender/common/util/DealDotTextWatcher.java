package com.torvodor.yoop.zdbvender.common.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 数量输入框的小数点处理：最多 4 位小数，"." 补成 "0."，0 后只能跟小数点。
 */
public class DealDotTextWatcher implements TextWatcher {
    private static final int DECIMAL_DIGITS = 4;
    private final EditText editText;

    public DealDotTextWatcher(Context context, EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The setText this may trigger re-enters this method, but the text then already conforms,
        // so it stops after one pass.
        EditTextInputUtil.setEditTextAccuracy(editText, s, DECIMAL_DIGITS);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
