package com.torvodor.yoop.zdbvender.base;

/**
 * Activity或Fragment使用的基类View
 */
public interface BaseView {
    /**
     * 显示提示消息
     * @param message
     */
    void showMessage(String message);

    /**
     * 显示加载进度条
     * @param isVisible
     */
    void showLoadingProgress(boolean isVisible);
}
