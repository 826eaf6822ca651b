package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

import java.io.Serializable;
import java.util.List;

public class VisitDetailBean implements Serializable {
    private String custname;
    private String username;
    private String visittime;
    /**
     * Times are strings with no format checked, and nothing orders signtime before signouttime.
     */
    private String signtime;
    private String signouttime;
    private String stoptime;
    /**
     * distance and goodsnum are text, not numbers. Parse them before any arithmetic, and expect
     * null or non-numeric values.
     */
    private String distance;
    private String goodsnum;
    private String notes;
    /**
     * Starts null rather than empty, so check it before iterating or counting pictures.
     */
    private List<VisitDetailPictureBean> piclists;

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVisittime() {
        return visittime;
    }

    public void setVisittime(String visittime) {
        this.visittime = visittime;
    }

    public String getSigntime() {
        return signtime;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }

    public String getSignouttime() {
        return signouttime;
    }

    public void setSignouttime(String signouttime) {
        this.signouttime = signouttime;
    }

    public String getStoptime() {
        return stoptime;
    }

    public void setStoptime(String stoptime) {
        this.stoptime = stoptime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getGoodsnum() {
        return goodsnum;
    }

    public void setGoodsnum(String goodsnum) {
        this.goodsnum = goodsnum;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public List<VisitDetailPictureBean> getPiclists() {
        return piclists;
    }

    public void setPiclists(List<VisitDetailPictureBean> piclists) {
        this.piclists = piclists;
    }
}
