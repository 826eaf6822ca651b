/*
 * Serializable gift line inside a PromotionDto: the gift goods name, its bulk unit and an integer
 * quantity. The accessors spell the name with three o's, as the field does, so callers must use
 * getGooodsName.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.model;

import java.io.Serializable;

public class PromGiftDto implements Serializable {
    private String gooodsname;
    private String bulkunit;
    private int qty;

    public String getGooodsName() {
        return gooodsname;
    }

    public void setGooodsName(String gooodsName) {
        this.gooodsname = gooodsName;
    }

    public String getBulkUnit() {
        return bulkunit;
    }

    public void setBulkUnit(String bulkUnit) {
        this.bulkunit = bulkUnit;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
