/*
 * Holds one promotion's terms as a serializable value object, which PromPlanCalculation reads to
 * decide whether a goods line qualifies and what discount or gifts apply. Callers set most fields
 * through plain setters. The calculation writes isAccord for each line and may overwrite
 * preferValue and preferValue2 on the special-price path.
 */
package com.torvodor.yoop.zdbvender.business.terminal;

import java.io.Serializable;
import java.util.List;

/**
 * description:促销实体类
 */

public class PromBean implements Serializable {
    private long promId;//促销单据id
    private String promTitle;//活动名称
    private int preferType;//促销类型:1减现;2赠品，3特价
    private int preferCond;//促销满足条件:0无条件;1满金额;2满数量
    /**
     * Recomputed for every promotion in a goods line's list each time a calculation runs, so it is
     * only current as of the last calculation.
     */
    private int isAccord;//促销是否符合条件:0不符合;1符合
    /**
     * Threshold compared with the line's pre-discount total. It is also the divisor for the gift
     * multiple.
     */
    private double money;//满金额
    /**
     * Compared against the line's quantity in bulk units, after packs are converted using the
     * goods' pack size.
     */
    private int qty;//满数量
    private double preferValue;//优惠值:减现金额或特价值
    /**
     * For a special price, a 0 here or in preferValue means the goods' own bulk or pack price is
     * used and written back into this object.
     */
    private double preferValue2;//优惠值2:主要用于双价格
    private int giftFlag;
    /**
     * Read by both threshold checks and by the cash-off and gift results to choose between one
     * application and a multiple.
     */
    private int giftWay;//赠送方式:0满xx赠多少;1一定倍数赠gg
    /**
     * 适用赠品
     */
    private List<GiftsBean> list_gb;


    private static final long serialVersionUID = 7620435178023928252L;

    public long getPromId() {
        return promId;
    }

    public void setPromId(long promId) {
        this.promId = promId;
    }

    public String getPromTitle() {
        return promTitle;
    }

    public void setPromTitle(String promTitle) {
        this.promTitle = promTitle;
    }

    public int getPreferType() {
        return preferType;
    }

    public void setPreferType(int preferType) {
        this.preferType = preferType;
    }

    public int getPreferCond() {
        return preferCond;
    }

    public void setPreferCond(int preferCond) {
        this.preferCond = preferCond;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public double getPreferValue() {
        return preferValue;
    }

    public void setPreferValue(double preferValue) {
        this.preferValue = preferValue;
    }

    public double getPreferValue2() {
        return preferValue2;
    }

    public void setPreferValue2(double preferValue2) {
        this.preferValue2 = preferValue2;
    }

    public int getGiftFlag() {
        return giftFlag;
    }

    public void setGiftFlag(int giftFlag) {
        this.giftFlag = giftFlag;
    }

    public int getGiftWay() {
        return giftWay;
    }

    public void setGiftWay(int giftWay) {
        this.giftWay = giftWay;
    }

    public List<GiftsBean> getList_gb() {
        return list_gb;
    }

    public void setList_gb(List<GiftsBean> list_gb) {
        this.list_gb = list_gb;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public int getIsAccord() {
        return isAccord;
    }

    public void setIsAccord(int isAccord) {
        this.isAccord = isAccord;
    }
}
