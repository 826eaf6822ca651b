package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 数量输入对话框（列表适配器中只声明了它的字段）。
 */
public class NumInputDialog extends Dialog {
    /**
     * Uses the default dialog theme, and this constructor sets no content view.
     */
    public NumInputDialog(Context context) {
        super(context);
    }
}
