package com.torvodor.yoop.zdbvender.common.bean;

/**
 * 功能图标：名称、图标资源、未读数。
 */
public class Picture {
    private String title;
    private int imageId;
    /**
     * The unread count is stored, but only title and image have getters.
     */
    private int unReadQty;

    public Picture(String title, int imageId, int unReadQty) {
        this.title = title;
        this.imageId = imageId;
        this.unReadQty = unReadQty;
    }

    public String getTitle() {
        return title;
    }

    public int getImageId() {
        return imageId;
    }
}
