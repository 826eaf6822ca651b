package com.torvodor.yoop.zdbvender.business.stockbill.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Send-sheet detail with its goods lines. For Java serialization, items and each
 * SendSheetDetailsGoodsBean in it must be Serializable. No serialVersionUID is declared, so field
 * changes break older serialized copies.
 */
public class SendSheetDetailsBean implements Serializable {
    private long sheetid;
    private int sheettype;
    /**
     * status and payflag are raw ints. Their meanings are not defined in this class, and both read
     * 0 when the server omits them.
     */
    private int status;
    /**
     * The related sheet ids are kept as strings, while sheetid is a long, so they cannot be
     * compared with it directly.
     */
    private String refsheetid;
    private String carsheetid;
    private String recsheetid;
    private long custid;
    private String custname;
    private String contact;
    private String contactmobile;
    private String qq;
    private String deliveryaddress;
    /**
     * Coordinates default to 0.0 when missing, so check them before placing a marker.
     */
    private double latitude;
    private double longitude;
    private String stockname;
    private String operator;
    private String senddate;
    private String cyclecode;
    private String cyclename;
    /**
     * Money fields are doubles and no relation between them is enforced here. Round them before
     * adding or showing them.
     */
    private double sendvalue;
    private double recvalue;
    private double paymoney;
    private double deliveryfee;
    private int payflag;
    /**
     * signurl holds whatever the server sent and may be null when no signature exists.
     */
    private String signurl;
    private List<SendSheetDetailsGoodsBean> items;

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public int getSheettype() {
        return sheettype;
    }

    public void setSheettype(int sheettype) {
        this.sheettype = sheettype;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRefsheetid() {
        return refsheetid;
    }

    public void setRefsheetid(String refsheetid) {
        this.refsheetid = refsheetid;
    }

    public String getCarsheetid() {
        return carsheetid;
    }

    public void setCarsheetid(String carsheetid) {
        this.carsheetid = carsheetid;
    }

    public String getRecsheetid() {
        return recsheetid;
    }

    public void setRecsheetid(String recsheetid) {
        this.recsheetid = recsheetid;
    }

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactmobile() {
        return contactmobile;
    }

    public void setContactmobile(String contactmobile) {
        this.contactmobile = contactmobile;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getDeliveryaddress() {
        return deliveryaddress;
    }

    public void setDeliveryaddress(String deliveryaddress) {
        this.deliveryaddress = deliveryaddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getStockname() {
        return stockname;
    }

    public void setStockname(String stockname) {
        this.stockname = stockname;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getSenddate() {
        return senddate;
    }

    public void setSenddate(String senddate) {
        this.senddate = senddate;
    }

    public String getCyclecode() {
        return cyclecode;
    }

    public void setCyclecode(String cyclecode) {
        this.cyclecode = cyclecode;
    }

    public String getCyclename() {
        return cyclename;
    }

    public void setCyclename(String cyclename) {
        this.cyclename = cyclename;
    }

    public double getSendvalue() {
        return sendvalue;
    }

    public void setSendvalue(double sendvalue) {
        this.sendvalue = sendvalue;
    }

    public double getRecvalue() {
        return recvalue;
    }

    public void setRecvalue(double recvalue) {
        this.recvalue = recvalue;
    }

    public double getPaymoney() {
        return paymoney;
    }

    public void setPaymoney(double paymoney) {
        this.paymoney = paymoney;
    }

    public double getDeliveryfee() {
        return deliveryfee;
    }

    public void setDeliveryfee(double deliveryfee) {
        this.deliveryfee = deliveryfee;
    }

    public int getPayflag() {
        return payflag;
    }

    public void setPayflag(int payflag) {
        this.payflag = payflag;
    }

    public String getSignurl() {
        return signurl;
    }

    public void setSignurl(String signurl) {
        this.signurl = signurl;
    }

    public List<SendSheetDetailsGoodsBean> getItems() {
        return items;
    }

    public void setItems(List<SendSheetDetailsGoodsBean> items) {
        this.items = items;
    }
}
