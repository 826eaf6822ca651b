package com.torvodor.yoop.zdbvender.business.vendergoodslist.entity;

import java.io.Serializable;

/**
 * One cached goods page: its page number, whether it was the last page, and the raw content
 * string.
 */
public class GoodsCacheFlag implements Serializable {
    private int pageNo;
    private boolean lastPage;
    private String content;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public boolean getLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
