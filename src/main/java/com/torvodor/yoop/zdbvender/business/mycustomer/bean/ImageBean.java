package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import com.torvodor.zdb.common.storage.entity.PictureInfo;
import java.io.Serializable;

/**
 * Pairs an AttachmentBean with a PictureInfo. Either one may be null; nothing requires both to be
 * set.
 */
public class ImageBean implements Serializable {
    private AttachmentBean attachmentBean;
    private PictureInfo pictureInfo;

    public AttachmentBean getAttachmentBean() {
        return attachmentBean;
    }

    public void setAttachmentBean(AttachmentBean attachmentBean) {
        this.attachmentBean = attachmentBean;
    }

    public PictureInfo getPictureInfo() {
        return pictureInfo;
    }

    public void setPictureInfo(PictureInfo pictureInfo) {
        this.pictureInfo = pictureInfo;
    }
}
