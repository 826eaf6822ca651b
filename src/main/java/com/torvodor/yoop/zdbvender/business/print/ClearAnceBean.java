package com.torvodor.yoop.zdbvender.business.print;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so adding or renaming a field makes older serialized
 * copies unreadable.
 */
public class ClearAnceBean implements Serializable {
    private String barcode;
    private String goodsname;
    private String spec;
    /**
     * packqty is a whole count, while bulkqty is a double, so loose quantities may be fractional.
     */
    private int packqty;
    private String packunit;
    private double bulkqty;
    private String bulkunit;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getPackqty() {
        return packqty;
    }

    public void setPackqty(int packqty) {
        this.packqty = packqty;
    }

    public String getPackunit() {
        return packunit;
    }

    public void setPackunit(String packunit) {
        this.packunit = packunit;
    }

    public double getBulkqty() {
        return bulkqty;
    }

    public void setBulkqty(double bulkqty) {
        this.bulkqty = bulkqty;
    }

    public String getBulkunit() {
        return bulkunit;
    }

    public void setBulkunit(String bulkunit) {
        this.bulkunit = bulkunit;
    }
}
