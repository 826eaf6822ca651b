package com.torvodor.yoop.zdbvender.business.entity;

import java.io.Serializable;
import java.util.List;

public class AttachmentsBean implements Serializable {
    /**
     * Null until set; the getter returns the same list object the setter received.
     */
    private List<String> attacphotourls;

    public List<String> getAttacphotourls() {
        return attacphotourls;
    }

    public void setAttacphotourls(List<String> attacphotourls) {
        this.attacphotourls = attacphotourls;
    }
}
