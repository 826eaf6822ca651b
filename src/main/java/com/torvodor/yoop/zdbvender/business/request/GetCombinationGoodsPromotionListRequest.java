/*
 * Bundles the inputs for fetching combination-purchase gifts, as its title says: customer, stock,
 * promotion, sheet and reference goods ids, a batch id string, and a list of GoodsBean lines. It
 * is a plain bean with no base class, and every accessor stores or returns its value unchanged.
 */
package com.torvodor.yoop.zdbvender.business.request;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;

import java.util.List;

/**
 * @title 获取组合购赠品获取
 */

public class GetCombinationGoodsPromotionListRequest {
    private long custid;
    private String batchid;
    private int stockid;
    private int proid;
    /**
     * The goods list reference is kept as given and is null until set.
     */
    private List<GoodsBean> goodslist;
    /**
     * sheetid is a long and refgoodsid an int, and both read 0 when unset.
     */
    private long sheetid;
    private int refgoodsid;

    public int getRefgoodsid() {
        return refgoodsid;
    }

    public void setRefgoodsid(int refgoodsid) {
        this.refgoodsid = refgoodsid;
    }

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public int getProid() {
        return proid;
    }

    public void setProid(int proid) {
        this.proid = proid;
    }

    public List<GoodsBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<GoodsBean> goodslist) {
        this.goodslist = goodslist;
    }

    public int getStockid() {
        return stockid;
    }

    public void setStockid(int stockid) {
        this.stockid = stockid;
    }

    public String getBatchid() {
        return batchid;
    }

    public void setBatchid(String batchid) {
        this.batchid = batchid;
    }
}
