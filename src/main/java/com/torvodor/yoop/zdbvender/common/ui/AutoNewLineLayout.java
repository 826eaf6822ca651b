package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 自动换行布局，排列方式同 FlowLayout。
 */
public class AutoNewLineLayout extends FlowLayout {

    /**
     * Adds no behavior; both constructors pass straight through to FlowLayout.
     */
    public AutoNewLineLayout(Context context) {
        super(context);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
