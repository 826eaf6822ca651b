/*
 * Serializable holder for one attachment that pairs a sheet id and an object id with a photo URL.
 * Each field is read and written through a getter and setter with no checks, and the camel-cased
 * accessor names differ from the all-lower-case field names.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import java.io.Serializable;

/**
 * 附件实体类
 */

public class AttachmentBean implements Serializable {

    private long sheetid;
    private long objectid;
    private String attacphotourl;

    public long getSheetId() {
        return sheetid;
    }

    public void setSheetId(long sheetId) {
        this.sheetid = sheetId;
    }

    public long getObjectId() {
        return objectid;
    }

    public void setObjectId(long objectId) {
        this.objectid = objectId;
    }

    public String getAttacPhotoUrl() {
        return attacphotourl;
    }

    public void setAttacPhotoUrl(String attacPhotoUrl) {
        this.attacphotourl = attacPhotoUrl;
    }
}
