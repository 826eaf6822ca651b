package com.torvodor.yoop.zdbvender.business.entity;

import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import java.io.Serializable;

/**
 * One picture entry: its URL, a check flag and the VisitPhotoBean it came from. Each field is set
 * on its own, so picUrl and pictureInfo may be null and check starts false.
 */
public class PictureAttr implements Serializable {
    private String picUrl;
    private boolean check;
    private VisitPhotoBean pictureInfo;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public VisitPhotoBean getPictureInfo() {
        return pictureInfo;
    }

    public void setPictureInfo(VisitPhotoBean pictureInfo) {
        this.pictureInfo = pictureInfo;
    }
}
