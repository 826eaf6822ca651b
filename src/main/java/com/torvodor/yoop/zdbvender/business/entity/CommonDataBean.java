package com.torvodor.yoop.zdbvender.business.entity;

import java.io.Serializable;

public class CommonDataBean implements Serializable {
    /**
     * dataid and stringdataid are separate fields; setting one leaves the other unchanged.
     */
    private int dataid;
    private String stringdataid;
    private String datatext;
    /**
     * A short, 0 when never set.
     */
    private short isvisit;
    private boolean isselect;

    public int getDataid() {
        return dataid;
    }

    public void setDataid(int dataid) {
        this.dataid = dataid;
    }

    public String getStringdataid() {
        return stringdataid;
    }

    public void setStringdataid(String stringdataid) {
        this.stringdataid = stringdataid;
    }

    public String getDatatext() {
        return datatext;
    }

    public void setDatatext(String datatext) {
        this.datatext = datatext;
    }

    public short getIsvisit() {
        return isvisit;
    }

    public void setIsvisit(short isvisit) {
        this.isvisit = isvisit;
    }

    /**
     * The boolean getter is isIsselect, built from the field name isselect.
     */
    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
