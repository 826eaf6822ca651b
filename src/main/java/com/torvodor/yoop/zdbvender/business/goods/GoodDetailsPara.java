/*
 * Serializable parameter bean for the goods details screen, passed in Intent extras;
 * GoodsDetailsActivity reads it under the key "key_gooddetailsvalue" and copies every field except
 * proId.
 */
package com.torvodor.yoop.zdbvender.business.goods;

import java.io.Serializable;

/**
 * 商品详情输入参数
 */
public class GoodDetailsPara implements Serializable{
    private int goodsId;//商品id
    private long storeEid;//门店id
    private int proId;
    /**
     * The activity only builds a request for the values 1 and 2; any other value leaves the
     * request empty.
     */
    private int fromId;//商品详情入口--1：表示从自己店铺商品货架进来，2：表示从供应商商品货架进来

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public long getStoreEid() {
        return storeEid;
    }

    public void setStoreEid(long storeEid) {
        this.storeEid = storeEid;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    /**
     * Defaults to false, so promotions stay hidden unless a caller sets this.
     */
    private boolean showProm = false;

    public boolean isShowProm() {
        return showProm;
    }

    public void setShowProm(boolean showProm) {
        this.showProm = showProm;
    }
}
