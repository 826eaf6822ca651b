/*
 * Paging values and a search type for the querypromolist call; getPageNo and setPageNo use the
 * field pageNum.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryPromoListRequest extends BaseRequest {
    private int pageNum;
    private int pageSize;
    /**
     * searchtype is a long while the paging fields are int, so its accessors take and return long.
     */
    private long searchtype;

    public int getPageNo() {
        return pageNum;
    }

    public void setPageNo(int pageNo) {
        this.pageNum = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getSearchType() {
        return searchtype;
    }

    public void setSearchType(long searchType) {
        this.searchtype = searchType;
    }

    @Override
    public String getUrl() {
        return "querypromolist";
    }

}
