package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean;

import java.io.Serializable;

/**
 * Serializable, so the whole request can be passed in an Intent or Bundle.
 */
public class DispatchSlipCreateRequest implements Serializable {
    private int userid = -1; // -1: no sender chosen yet
    /**
     * sheetids is a single string, not a list.
     */
    private String sheetids;
    private String carsheetid;
    private String senddate;
    private String sender;
    /**
     * sendtype has no such marker and reads 0 when unset, so an unset value cannot be told apart
     * from a chosen 0.
     */
    private int sendtype;
    /**
     * The driver, bus number and express fields are all strings and stay null until set.
     */
    private String driver;
    private String busnum;
    private String expressid;
    private String expressname;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getSheetids() {
        return sheetids;
    }

    public void setSheetids(String sheetids) {
        this.sheetids = sheetids;
    }

    public String getCarsheetid() {
        return carsheetid;
    }

    public void setCarsheetid(String carsheetid) {
        this.carsheetid = carsheetid;
    }

    public String getSenddate() {
        return senddate;
    }

    public void setSenddate(String senddate) {
        this.senddate = senddate;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public int getSendtype() {
        return sendtype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getBusnum() {
        return busnum;
    }

    public void setBusnum(String busnum) {
        this.busnum = busnum;
    }

    public String getExpressid() {
        return expressid;
    }

    public void setExpressid(String expressid) {
        this.expressid = expressid;
    }

    public String getExpressname() {
        return expressname;
    }

    public void setExpressname(String expressname) {
        this.expressname = expressname;
    }
}
