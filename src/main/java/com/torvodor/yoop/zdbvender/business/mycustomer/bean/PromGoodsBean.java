/*
 * Serializable bean holding the four long fields sheetid, discid, goodsid and proid, each with a
 * plain getter and setter and each 0 until set.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import java.io.Serializable;

public class PromGoodsBean implements Serializable {
    private long sheetid;
    private long discid;
    private long goodsid;
    /**
     * Same long type as the proid field of PromBean.
     */
    private long proid;

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public long getDiscid() {
        return discid;
    }

    public void setDiscid(long discid) {
        this.discid = discid;
    }

    public long getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(long goodsid) {
        this.goodsid = goodsid;
    }

    public long getProid() {
        return proid;
    }

    public void setProid(long proid) {
        this.proid = proid;
    }
}
