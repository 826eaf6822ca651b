/*
 * Holds the same fields as CXOnGoodsRequest and is used by CXOnGoodsModel.queryCCGoodsList. That
 * call sends only the filter, category and car stock id, so outstockid, page number and page size
 * are stored but never sent. Unset ints go out as 0. getUrl names a path that the model's Retrofit
 * call does not read.
 */
package com.torvodor.yoop.zdbvender.business.cx.ongoods.model;

import com.torvodor.yoop.zdbvender.business.request.BaseRequest;

public class QueryCabinGoodsRequest extends BaseRequest {
    private int carstockid;
    private int outstockid;
    private String filter;
    private int catid;
    private int pageno;
    private int pagesize;

    public int getCarstockid() {
        return carstockid;
    }

    public void setCarstockid(int carstockid) {
        this.carstockid = carstockid;
    }

    public int getOutstockid() {
        return outstockid;
    }

    public void setOutstockid(int outstockid) {
        this.outstockid = outstockid;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public int getCatId() {
        return catid;
    }

    public void setCatId(int catId) {
        this.catid = catId;
    }

    public int getPageNo() {
        return pageno;
    }

    public void setPageNo(int pageNo) {
        this.pageno = pageNo;
    }

    public int getPageSize() {
        return pagesize;
    }

    public void setPageSize(int pageSize) {
        this.pagesize = pageSize;
    }

    @Override
    public String getUrl() {
        return "querycabingoods";
    }
}
