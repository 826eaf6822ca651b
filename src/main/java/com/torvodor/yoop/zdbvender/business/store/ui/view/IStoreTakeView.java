package com.torvodor.yoop.zdbvender.business.store.ui.view;

/**
 * View callbacks for the store visit screen.
 */
public interface IStoreTakeView {
    /**
     * 显示通知信息
     *
     * @param info 信息
     */
    void showInfo(String info);

    /**
     * 显示拜访笔记
     *
     * @param note 拜访笔记
     */
    void showNotes(String note);

    /**
     * Shows or hides the upload button depending on isNeed.
     */
    void showButtonUpload(boolean isNeed);
}
