package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 加载中对话框：内容为给定的加载布局。
 */
public class TempletProgressDialog extends Dialog {
    public TempletProgressDialog(Context context, int layoutResId, int theme) {
        super(context, theme);
        // The layout is set once here; the theme is passed to Dialog unchanged.
        setContentView(layoutResId);
    }
}
