/*
 * Holds two resource ids and a prompt string, set together by the constructor and replaceable one
 * by one through setters. Nothing checks the ids or the message, so a null prompt is stored as
 * given.
 */
package com.torvodor.yoop.zdbvender.common.ui;

public class GridEmptyValue {
    private int layouRId;
    private int imgRId;
    private String promptMess;

    public GridEmptyValue(int layouRId, int imgRId, String promptMess) {
        this.layouRId = layouRId;
        this.imgRId = imgRId;
        this.promptMess = promptMess;
    }

    public int getImgRId() {
        return imgRId;
    }

    public void setImgRId(int imgRId) {
        this.imgRId = imgRId;
    }

    public String getPromptMess() {
        return promptMess;
    }

    public void setPromptMess(String promptMess) {
        this.promptMess = promptMess;
    }

    public int getLayouRId() {
        return layouRId;
    }

    public void setLayouRId(int layouRId) {
        this.layouRId = layouRId;
    }
}
