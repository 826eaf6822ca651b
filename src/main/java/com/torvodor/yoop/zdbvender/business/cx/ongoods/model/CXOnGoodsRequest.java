/*
 * Holds the query parameters for the paged storage goods list, which
 * CXOnGoodsModel.queryCXGoodsList reads through its getters. The int fields default to 0 when
 * unset, so an unset category, car stock id, page number or page size is sent as 0. getUrl
 * overrides a BaseRequest method; the Retrofit call in the model uses its own annotated path and
 * does not read it.
 */
package com.torvodor.yoop.zdbvender.business.cx.ongoods.model;

import com.torvodor.yoop.zdbvender.business.request.BaseRequest;

public class CXOnGoodsRequest extends BaseRequest {
    private int carstockid;
    /**
     * Stored but not read by queryCXGoodsList.
     */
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

    /**
     * The accessors are named CatId, while the field is catid.
     */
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
        return "querystoragegoods";
    }
}
