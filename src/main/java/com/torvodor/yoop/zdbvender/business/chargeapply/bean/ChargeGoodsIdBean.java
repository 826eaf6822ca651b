/*
 * Wraps a single goods id; ChargeApplyRequest keeps its goods as a list of these.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.bean;

/**
 * 商品id实体
 */

public class ChargeGoodsIdBean {
    private long goodsid;

    public ChargeGoodsIdBean(long goodsid) {
        this.goodsid = goodsid;
    }

    public long getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(long goodsid) {
        this.goodsid = goodsid;
    }
}
