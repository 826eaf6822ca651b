/*
 * Holds one visit record for the visit-detail lists: who visited, which store, the sign and visit
 * times, the stay time, notes, and one photo's type and address. Both visit-detail item views read
 * it. Each shows signtime as the time and passes picurl through FileServiceUtil.getImgUrl before
 * Glide loads it. Every member is a plain field with a getter and setter.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

/**
 * 拜访明细
 */

public class VisitDetailListBean {

    /**
     * visittime : 2016-09-26 17:57:39
     * custname : 示例门店
     * notes : 开展拜访工作。
     * signtime : 2016-09-26 17:57:39
     * stoptime : 0
     * userid : 392.0
     * username : user01
     */

    private long userid;
    private String username;
    private String custname;
    private long custid;
    private String signtime;
    /**
     * The item views display signtime, not visittime, so a change to this field does not show up
     * in those rows.
     */
    private String visittime;
    private String notes;
    /**
     * Kept as text, and the item views show it after a fixed prefix, so whatever form the server
     * sends appears unchanged.
     */
    private String stoptime;

    /**
     * The item views display only phototypestr, and nothing here keeps phototype and phototypestr
     * in step.
     */
    private int phototype;
    private String phototypestr;
    /**
     * The item views never load this value directly; they first pass it to
     * FileServiceUtil.getImgUrl with a "450x450" size argument.
     */
    private String picurl;

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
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

    public String getStoptime() {
        return stoptime;
    }

    public void setStoptime(String stoptime) {
        this.stoptime = stoptime;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getPhototype() {
        return phototype;
    }

    public void setPhototype(int phototype) {
        this.phototype = phototype;
    }

    public String getPhototypestr() {
        return phototypestr;
    }

    public void setPhototypestr(String phototypestr) {
        this.phototypestr = phototypestr;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}
