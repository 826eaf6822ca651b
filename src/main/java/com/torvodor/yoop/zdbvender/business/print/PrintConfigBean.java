package com.torvodor.yoop.zdbvender.business.print;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so the serialized form depends on these field names and
 * types. Renaming or adding a field breaks reading copies written before the change.
 */
public class PrintConfigBean implements Serializable {
    /**
     * marked and tele hold text. Every field ending in conf is an int setting for one receipt
     * item, and reads 0 until set.
     */
    private String marked;
    private String tele;
    private int titleconf;
    private int cnameconf;
    private int enameconf;
    private int addressconf;
    private int teleconf;
    private int salesmanconf;
    private int saledateconf;
    /**
     * The accessors keep the field's spelling (sotckid). Renaming the accessors breaks every
     * caller that uses them.
     */
    private int sotckidconf;
    private int barcodeconf;
    private int speconf;
    private int busgroupconf;
    private int carsaleconf;
    private int allamountconf;
    private int saleamountconf;
    /**
     * Same for gifamountconf: the field, getter and setter share this spelling.
     */
    private int gifamountconf;
    private int puramountconf;
    private int markedconf;

    public String getMarked() {
        return marked;
    }

    public void setMarked(String marked) {
        this.marked = marked;
    }

    public String getTele() {
        return tele;
    }

    public void setTele(String tele) {
        this.tele = tele;
    }

    public int getTitleconf() {
        return titleconf;
    }

    public void setTitleconf(int titleconf) {
        this.titleconf = titleconf;
    }

    public int getCnameconf() {
        return cnameconf;
    }

    public void setCnameconf(int cnameconf) {
        this.cnameconf = cnameconf;
    }

    public int getEnameconf() {
        return enameconf;
    }

    public void setEnameconf(int enameconf) {
        this.enameconf = enameconf;
    }

    public int getAddressconf() {
        return addressconf;
    }

    public void setAddressconf(int addressconf) {
        this.addressconf = addressconf;
    }

    public int getTeleconf() {
        return teleconf;
    }

    public void setTeleconf(int teleconf) {
        this.teleconf = teleconf;
    }

    public int getSalesmanconf() {
        return salesmanconf;
    }

    public void setSalesmanconf(int salesmanconf) {
        this.salesmanconf = salesmanconf;
    }

    public int getSaledateconf() {
        return saledateconf;
    }

    public void setSaledateconf(int saledateconf) {
        this.saledateconf = saledateconf;
    }

    public int getSotckidconf() {
        return sotckidconf;
    }

    public void setSotckidconf(int sotckidconf) {
        this.sotckidconf = sotckidconf;
    }

    public int getBarcodeconf() {
        return barcodeconf;
    }

    public void setBarcodeconf(int barcodeconf) {
        this.barcodeconf = barcodeconf;
    }

    public int getSpeconf() {
        return speconf;
    }

    public void setSpeconf(int speconf) {
        this.speconf = speconf;
    }

    public int getBusgroupconf() {
        return busgroupconf;
    }

    public void setBusgroupconf(int busgroupconf) {
        this.busgroupconf = busgroupconf;
    }

    public int getCarsaleconf() {
        return carsaleconf;
    }

    public void setCarsaleconf(int carsaleconf) {
        this.carsaleconf = carsaleconf;
    }

    public int getAllamountconf() {
        return allamountconf;
    }

    public void setAllamountconf(int allamountconf) {
        this.allamountconf = allamountconf;
    }

    public int getSaleamountconf() {
        return saleamountconf;
    }

    public void setSaleamountconf(int saleamountconf) {
        this.saleamountconf = saleamountconf;
    }

    public int getGifamountconf() {
        return gifamountconf;
    }

    public void setGifamountconf(int gifamountconf) {
        this.gifamountconf = gifamountconf;
    }

    public int getPuramountconf() {
        return puramountconf;
    }

    public void setPuramountconf(int puramountconf) {
        this.puramountconf = puramountconf;
    }

    public int getMarkedconf() {
        return markedconf;
    }

    public void setMarkedconf(int markedconf) {
        this.markedconf = markedconf;
    }
}
