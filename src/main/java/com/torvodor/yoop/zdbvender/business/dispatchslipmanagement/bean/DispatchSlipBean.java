/*
 * Holds one dispatch slip record as a plain serializable data holder, with a getter and setter for
 * each field and two static helpers that turn the integer assignstatus and sendtype codes into
 * display labels. The list row view reads these fields and calls those helpers when it binds a
 * row. The select flag is screen state kept beside the delivery data. No logic ties the fields
 * together, so each setter is independent and no call order is needed.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean;

import java.io.Serializable;

public class DispatchSlipBean implements Serializable{
    /**
     * The slip number is a long, while the reference, vehicle and receipt sheet numbers below are
     * kept as strings.
     */
    private long sheetid;//	long	送货单单号
    private String refsheetid;//	string	销售单参照单号
    private int stockid;//	Integer	出库单号(调入仓)
    private String stockname;//	string	仓库名称
    private String senddate;//	string	送货日期
    /**
     * Amounts and quantities are doubles even where the field notes say Float, so values keep
     * double precision in memory.
     */
    private double sendvalue;//	Float	应送金额
    private double sendqty;//	Float	应送件数
    private double recvalue;//	Float	实收金额
    private String cyclecode;//	string	配送周期
    private String cyclename;//	string	配送周期名称
    private long custid;//	long	客户代码
    private String custname;//	string	客户名称
    private String contact;//	string	客户联系人
    private String contacttele;//	string	联系人电话
    private String contactmobile;//	string	联系人手机
    private String deliveryaddress;//	string	送货地址
    private int printnum;//	Integer	打印次数

    private int userid;//	Integer	员工ID
    private String sender;//	string	送货员
    private String senderphone;//	string	送货员手机
    private String operator;//	string	调度员
    private String driver;//	string	指派司机
    private int goodscount;//	Integer	送货明细商品品项数
    private String carsheetid;//	string	派车单号
    private String recsheetid;//	string	收货单单号
    private double volume;//	Float	体积
    private double weight;//	Float	重量
    /**
     * Integer code turned into text by getSendType: codes 0 to 4 have labels, and any other value
     * shows the unknown label.
     */
    private int sendtype;//	配送方式
    /**
     * Starts false for each new instance. The list row only reads it to choose the marker image,
     * and it changes only through setSelect.
     */
    private boolean select = false;//选择标记
    private int assignflag;//	int	指派状态
    /**
     * Drives the list row. Code 0 shows the edit icon when editing is allowed, code 2 hides the
     * select marker, and getStatus turns the code into a label.
     */
    private int assignstatus;//	int	派送状态(0-待派车;1-已派车;2-已完成)
    private String assigndate;//	string	指派日期
    /**
     * Shown as the piece count in the list row in place of sendqty.
     */
    private double goodssum;//	Float	商品数量

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public String getRefsheetid() {
        return refsheetid;
    }

    public void setRefsheetid(String refsheetid) {
        this.refsheetid = refsheetid;
    }

    public int getStockid() {
        return stockid;
    }

    public void setStockid(int stockid) {
        this.stockid = stockid;
    }

    public String getStockname() {
        return stockname;
    }

    public void setStockname(String stockname) {
        this.stockname = stockname;
    }

    public String getSenddate() {
        return senddate;
    }

    public void setSenddate(String senddate) {
        this.senddate = senddate;
    }

    public double getSendvalue() {
        return sendvalue;
    }

    public void setSendvalue(double sendvalue) {
        this.sendvalue = sendvalue;
    }

    public double getSendqty() {
        return sendqty;
    }

    public void setSendqty(double sendqty) {
        this.sendqty = sendqty;
    }

    public double getRecvalue() {
        return recvalue;
    }

    public void setRecvalue(double recvalue) {
        this.recvalue = recvalue;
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

    public String getContacttele() {
        return contacttele;
    }

    public void setContacttele(String contacttele) {
        this.contacttele = contacttele;
    }

    public String getContactmobile() {
        return contactmobile;
    }

    public void setContactmobile(String contactmobile) {
        this.contactmobile = contactmobile;
    }

    public String getDeliveryaddress() {
        return deliveryaddress;
    }

    public void setDeliveryaddress(String deliveryaddress) {
        this.deliveryaddress = deliveryaddress;
    }

    public int getPrintnum() {
        return printnum;
    }

    public void setPrintnum(int printnum) {
        this.printnum = printnum;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderphone() {
        return senderphone;
    }

    public void setSenderphone(String senderphone) {
        this.senderphone = senderphone;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public int getGoodscount() {
        return goodscount;
    }

    public void setGoodscount(int goodscount) {
        this.goodscount = goodscount;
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

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getSendtype() {
        return sendtype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getAssignflag() {
        return assignflag;
    }

    public void setAssignflag(int assignflag) {
        this.assignflag = assignflag;
    }

    public int getAssignstatus() {
        return assignstatus;
    }

    public void setAssignstatus(int assignstatus) {
        this.assignstatus = assignstatus;
    }

    public String getAssigndate() {
        return assigndate;
    }

    public void setAssigndate(String assigndate) {
        this.assigndate = assigndate;
    }

    public double getGoodssum() {
        return goodssum;
    }

    public void setGoodssum(double goodssum) {
        this.goodssum = goodssum;
    }

    /**
     * Maps an assignstatus code to its label: 0 is awaiting a vehicle, 1 is vehicle assigned and 2
     * is completed. Any other value, including -1, gets the unknown-status label; for example,
     * getStatus(1) returns the vehicle-assigned text. It is static, so the list row calls it with
     * the bean's own code and needs no instance.
     */
    public static String getStatus(int status)
    {
        String result = "";
        switch (status)
        {
            case 0:
                result = "待派车";
                break;
            case 1:
                result = "已派车";
                break;
            case 2:
                result = "已完成";
                break;
            default:
                result = "未知状态";
                break;
        }

        return result;
    }

    /**
     * Maps a sendtype code to its label: 0 is direct, 1 is distribution, 2 is transfer, 3 is self
     * pickup and 4 is courier. Any other code returns the same unknown label that getStatus uses,
     * so a bad status and a bad send type look the same on screen.
     */
    public static String getSendType(int senttype)
    {
        String result = "";

        switch (senttype)
        {
            case 0:
                result = "直送";
                break;
            case 1:
                result = "配送";
                break;
            case 2:
                result = "中转";
                break;
            case 3:
                result = "自提";
                break;
            case 4:
                result = "快递";
                break;
            default:
                result = "未知状态";
                break;
        }

        return result;
    }
}
