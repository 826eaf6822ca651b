/*
 * A price input built on ClearEditText. Whenever onTextChanged runs, the clear icon follows
 * whether there is text (while focused), and any digits beyond mDecimals after the first '.' are
 * cut off.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

public class ClearPriceEditText extends ClearEditText implements
		View.OnFocusChangeListener, TextWatcher {

	// 需要限制的小数点后的位数 默认 = 4
	private int mDecimals = 4;

	public ClearPriceEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ClearPriceEditText(Context context) {
		this(context, null);
	}

	/**
	 * Passing editTextStyle keeps the platform's default EditText look when the view is inflated
	 * from XML.
	 */
	public ClearPriceEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		if (hasFoucs) {
			setClearIconVisible(s.length() > 0);
		}
		dealPoint(s.toString());
	}

	/**
	 * 限制小数点位数
	 * @param value
	 */
	private void dealPoint(String value){
		// Example: "12.345678" has length 9 and '.' at index 2, so zeroNum = 9-2-1 = 6 > 4. The
		// text becomes substring(0, 7) = "12.3456". Only the first '.' is located, so a later '.'
		// counts as a digit.
		int valueLen = value.length();
		String subStr;
		int zeroNum;
		if (value.contains(".")) {
			zeroNum = valueLen - value.indexOf(".") - 1;
			if (zeroNum > mDecimals) {
				subStr = value.substring(0, value.indexOf(".") + mDecimals + 1);

				// The watcher is removed so that setText does not call onTextChanged again while
				// the text is being trimmed. setSelection then puts the cursor at the end.
				removeTextChangedListener(this);
				setText(subStr);
				addTextChangedListener(this);
				setSelection(subStr.length());
			}
		}
	}
}
