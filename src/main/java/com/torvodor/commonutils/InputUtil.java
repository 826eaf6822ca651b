package com.torvodor.commonutils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputUtil {

	/**
	 * 关闭输入法
	 * 
	 * @param context
	 */
	public static void closeInputMethod(Activity context) {
		if (context != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			View currentFocus = context.getCurrentFocus();
			// With no focused view there is no window token to hide from, so the call is skipped.
			if (inputMethodManager != null && currentFocus != null) {
				inputMethodManager.hideSoftInputFromWindow(
						currentFocus.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * 隐藏输入法
	 * 
	 * @param context
	 * @param view
	 */
	public static void hideInputMethod(Activity context, View view) {
		// Unlike closeInputMethod, a null context or view throws here.
		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 打开输入法
	 * 
	 * @param context
	 * @param view
	 */
	public static void showInputMethod(Activity context, View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager
				.showSoftInput(view, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 自动隐藏或显示输入法
	 * 
	 * @param context
	 */
	public static void AuthChangeInputMethod(Activity context) {
		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown.
		inputMethodManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
