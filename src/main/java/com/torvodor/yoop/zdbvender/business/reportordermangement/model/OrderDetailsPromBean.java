/*
 * Describes one promotion applied to an order. It holds the promotion's rule text, ordered
 * quantity, set price, whether the preference is taken, and the preference and discounted totals.
 * It also holds the goods lines the promotion covers, as OrderDetailsGoodsBean objects. It holds
 * data only, and every method is a plain getter or setter.
 */
package com.torvodor.yoop.zdbvender.business.reportordermangement.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单（提报、预售）优惠活动明细
 */
public class OrderDetailsPromBean implements Serializable {
    //活动ID
    private long promid;
    //活动名称
    private String title;
    //活动类型
    private int promtype;
    //单据归类（1表示订单类别,2表示发货活动类别）
    private String typetitel;
    //字符串类型的规则描述，用来显示
    private String orderruledsp;
    //订货数量
    private double qty;
    //商品划价
    private double setprice;
    //是否领取优惠（0表示否，非0表示是）
    private int isgetprefer;
    //优惠总金额
    private double preferamount;
    //订单折后价（折后总金额）
    private double orgionamount;
    //商品明细
    private List<OrderDetailsGoodsBean> goodsinfos;

    public long getPromId() {
        return promid;
    }

    public void setPromId(long promId) {
        this.promid = promId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPromType() {
        return promtype;
    }

    public void setPromType(int promType) {
        this.promtype = promType;
    }

    public String getTypeTitel() {
        return typetitel;
    }

    public void setTypeTitel(String typeTitel) {
        this.typetitel = typeTitel;
    }

    public String getOrderRuleDsp() {
        return orderruledsp;
    }

    public void setOrderRuleDsp(String orderRuleDsp) {
        this.orderruledsp = orderRuleDsp;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getSetPrice() {
        return setprice;
    }

    public void setSetPrice(double setPrice) {
        this.setprice = setPrice;
    }

    /**
     * Per the field note any nonzero value means the preference is taken, so test against 0 rather
     * than against 1.
     */
    public int getIsGetPrefer() {
        return isgetprefer;
    }

    public void setIsGetPrefer(int isGetPrefer) {
        this.isgetprefer = isGetPrefer;
    }

    public double getPreferAmount() {
        return preferamount;
    }

    public void setPreferAmount(double preferAmount) {
        this.preferamount = preferAmount;
    }

    public double getOrgionAmount() {
        return orgionamount;
    }

    public void setOrgionAmount(double orgionAmount) {
        this.orgionamount = orgionAmount;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this bean; it is null
     * until setGoodsInfos is called.
     */
    public List<OrderDetailsGoodsBean> getGoodsInfos() {
        return goodsinfos;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getGoodsInfos;
     * for Java serialization of this bean the list implementation must itself be Serializable.
     */
    public void setGoodsInfos(List<OrderDetailsGoodsBean> goodsInfos) {
        this.goodsinfos = goodsInfos;
    }
}
