/*
 * Carries a single parent id and returns queryarea from getUrl.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryAreaListRequest extends BaseRequest {
    /**
     * Exposed as ParentId and defaults to 0 until set.
     */
    private int parentid;

    public int getParentId() {
        return parentid;
    }

    public void setParentId(int parentId) {
        this.parentid = parentId;
    }

    @Override
    public String getUrl() {
        return "queryarea";
    }
}
