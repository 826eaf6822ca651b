/*
 * Serializable description of one promotion rule: id and title, a preference type and condition
 * code, the money or quantity threshold, two preference values, gift flag and way, and gift lines.
 * PromPlanCalculation compares these codes with its own constants and writes into preferValue and
 * preferValue2 when filling special-price defaults. Fields keep lowercase names while the
 * accessors are camel-cased, so anything that maps by field name sees promid, prefertype and so
 * on.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.model;

import java.io.Serializable;
import java.util.List;

public class PromotionDto implements Serializable {
    /**
     * PromPlanCalculation casts this long to int when storing it on the order line, so ids must
     * fit the int range to keep their value there.
     */
    private long promid;
    private String promtitle;
    private int prefertype;
    private int prefercond;
    private double money;
    private int qty;
    private double prefervalue;
    private double prefervalue2;
    private int giftflag;
    private int giftway;
    private List<PromGiftDto> gifts;

    public long getPromId() {
        return promid;
    }

    public void setPromId(long promId) {
        this.promid = promId;
    }


    public String getPromTitle() {
        return promtitle;
    }

    public void setPromTitle(String promTitle) {
        this.promtitle = promTitle;
    }

    public int getPreferType() {
        return prefertype;
    }

    public void setPreferType(int preferType) {
        this.prefertype = preferType;
    }

    public int getPreferCond() {
        return prefercond;
    }

    public void setPreferCond(int preferCond) {
        this.prefercond = preferCond;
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
        return prefervalue;
    }

    public void setPreferValue(double preferValue) {
        this.prefervalue = preferValue;
    }

    public double getPreferValue2() {
        return prefervalue2;
    }

    public void setPreferValue2(double preferValue2) {
        this.prefervalue2 = preferValue2;
    }

    public int getGiftFlag() {
        return giftflag;
    }

    public void setGiftFlag(int giftFlag) {
        this.giftflag = giftFlag;
    }

    public int getGiftWay() {
        return giftway;
    }

    public void setGiftWay(int giftWay) {
        this.giftway = giftWay;
    }

    public List<PromGiftDto> getGifts() {
        return gifts;
    }

    public void setGifts(List<PromGiftDto> gifts) {
        this.gifts = gifts;
    }
}
