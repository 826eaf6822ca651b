package com.torvodor.yoop.zdbvender.common.dialog;

/**
 * 两个按钮的对话框的点击回调。
 */
public interface OnButtonClickListener {
    /**
     * Called for the left button; onRightClick is called for the right one.
     */
    void onLeftClick();

    void onRightClick();
}
