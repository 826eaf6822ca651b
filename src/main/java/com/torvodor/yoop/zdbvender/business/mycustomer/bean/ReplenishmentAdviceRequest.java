/*
 * Carries the parameters of a replenishment-advice query: customer id, warehouse choice, goods or
 * gift category, and paging. These are plain mutable fields with no validation.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

/**   
 * 功能描述：补货建议请求bean 
 */
public class ReplenishmentAdviceRequest {
    // 客户id
    private long custid;
    //分仓id 0=未选择;1=所有（商品);
    private int stockid;
    //商品货别:2=所有（商品);3=商品+赠品;4=赠品;
    private int saletype;
    /**
     * Both paging values start at 0 and are passed on exactly as set, because no range is checked
     * here.
     */
    private int pageNum;
    private int pageSize;

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public int getStockid() {
        return stockid;
    }

    public void setStockid(int stockid) {
        this.stockid = stockid;
    }

    public int getSaletype() {
        return saletype;
    }

    public void setSaletype(int saletype) {
        this.saletype = saletype;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
