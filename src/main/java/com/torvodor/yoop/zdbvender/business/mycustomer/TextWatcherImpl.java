/*
 * Limits numeric text typed into an EditText to intLimit integer digits and limit decimal digits,
 * rewriting the field and showing a toast when input goes over. onTextChanged hands the text to
 * EditTextInputUtil first. afterTextChanged then trims the field and passes the final text to the
 * optional onWatchListener. A limit of zero or less means no decimal point is kept.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.torvodor.yoop.zdbvender.common.util.EditTextInputUtil;

public class TextWatcherImpl implements TextWatcher {
    private EditText inputEditText;
    private Context  mContext;
    private int                        limit;
    private onWatchListener            onWatchListener;
    /**
     * Maximum integer digits; constructors without an intlimit argument keep the default of 4.
     */
    private int                        intLimit = 4;
    
    public TextWatcherImpl(Context mContext, EditText inputEditText, int limit) {
        this.mContext = mContext;
        this.inputEditText = inputEditText;
        this.limit = limit;
    }
    
    public TextWatcherImpl(Context mContext, EditText inputEditText,int intlimit, int limit) {
        this.mContext = mContext;
        this.inputEditText = inputEditText;
        this.intLimit = intlimit;
        this.limit = limit;
    }

    public TextWatcherImpl(Context mContext, EditText inputEditText, int intlimit,int limit, onWatchListener onWatchListener) {
        this.mContext = mContext;
        this.inputEditText = inputEditText;
        this.intLimit = intlimit;
        this.limit = limit;
        this.onWatchListener = onWatchListener;
    }
    
    public TextWatcherImpl(Context mContext, EditText inputEditText, int limit, onWatchListener onWatchListener) {
        this.mContext = mContext;
        this.inputEditText = inputEditText;
        this.limit = limit;
        this.onWatchListener = onWatchListener;
    }
    
    public interface onWatchListener {
        void onChange(String text);
    }
    
    public void setInputEditText(EditText editText) {
        this.inputEditText = editText;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EditTextInputUtil.setEditTextAccuracy(inputEditText, s, limit);
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        if (limit > 0) {
            // A lone point, even with surrounding spaces, becomes 0. with the cursor after the
            // point.
            if (s.toString().trim().substring(0).equals(".")) {
                inputEditText.setText("0.");
                inputEditText.setSelection(2);
            } else {
                // 存在.
                if (s.toString().contains(".")) {
                    // intText keeps the point, so an integer part of intLimit digits has length
                    // intLimit + 1.
                    String intText = s.toString().substring(0, s.toString().indexOf(".") + 1);
                    String decimalText = s.toString().substring(s.toString().indexOf(".") + 1);
                    
                    // With intLimit 4, 12345.6 gives intText 12345. of length 6, so it becomes
                    // 1234.6 with the cursor just before the point.
                    if (!TextUtils.isEmpty(intText) && intText.length() > intLimit + 1) {
                        String text = intText.substring(0, intLimit);
                        inputEditText.setText(text + "." + decimalText);
                        inputEditText.setSelection(intLimit);
                        Toast.makeText(mContext, "整数最多为" + intLimit  + "位", Toast.LENGTH_SHORT).show();
                    }
                    
                    // With limit 2, 1.234 gives decimalText 234, so the field becomes 1.23 with
                    // the cursor at the end.
                    if (!TextUtils.isEmpty(decimalText) && decimalText.length() > limit) {
                        inputEditText.setText(intText + decimalText.substring(0, limit));
                        inputEditText.setSelection(inputEditText.getText().length());
                        Toast.makeText(mContext, "小数最多为" + limit + "位", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Without a point, digits beyond intLimit are cut off, e.g. 12345 becomes
                    // 1234.
                    if (s.toString().length() > intLimit) {
                        inputEditText.setText(s.toString().substring(0, intLimit));
                        inputEditText.setSelection(inputEditText.getText().length());
                        Toast.makeText(mContext, "整数最多为" + intLimit + "位", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // 监听变化接口
            if (onWatchListener != null) {
                // Called after any rewrite with the field's current text, not s.
                onWatchListener.onChange(inputEditText.getText().toString());
            }
        } else {
            if (s != null) {
                // This branch rejects decimals: integers are capped at intLimit digits, a lone
                // point becomes 0., and any other text with a point loses its last character, so
                // typing 12. leaves 12.
                if (!s.toString().contains(".")) {
                    if (s.length() > intLimit) {
                        inputEditText.setText(s.toString().substring(0, intLimit));
                        Toast.makeText(mContext, "整数最多为" + intLimit + "位", Toast.LENGTH_SHORT).show();
                    }
                }
                else if (s.toString().trim().substring(0).equals(".")) {
                    inputEditText.setText("0.");
                } else {// 截取
                    inputEditText.setText(s.toString().substring(0, inputEditText.getText().length() - 1));
                }
                
                // Every non-null case ends with the cursor at the end of the field.
                inputEditText.setSelection(inputEditText.getText().length());
            }
            // 监听变化接口
            if (onWatchListener != null) {
                onWatchListener.onChange(inputEditText.getText().toString());
            }
        }
        
        
    }
}
