/*
 * Carries one payment trade record as a plain serializable bean: twenty-two private fields, each
 * read and written only through its own getter and setter pair, with no validation, defaults or
 * derived values. Times, status codes and pay types are kept as raw strings exactly as set, and
 * only the order amount is numeric. Because it implements Serializable, an instance can be passed
 * as an Intent or Bundle extra or written to an object stream.
 */
package com.torvodor.yoop.zdbvender.business.payee;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or renaming fields changes it, and previously serialized instances then fail to deserialize.
 */
public class TradeInfo implements Serializable {
    private String         bPayAccount;//买家账号
    private String         sPayAccount;//卖家账号
    private String         tradeNo;//交易单号
    private String         orderNo;//订单号
    private String         orderType;//订单类型
    private String         payType;//支付类型
    private String         payTypeText;//支付方式
    /**
     * Held as a double, so an amount such as 0.1 is stored as the nearest binary value and sums of
     * amounts can pick up rounding error; an unset amount reads as 0.0, the same as a real zero.
     */
    private double         orderAmount;//订单金额
    /**
     * Kept as text rather than a date type; nothing here parses or checks the format, so the
     * string set is returned unchanged, or null if never set.
     */
    private String         createTime;//创建日期
    private String         status;//线上状态
    private String         statusText;//线上状态文本
    private String         payFinishTime;//支付完成时间
    private String         thirdTradeNo;//第三方交易订单号
    private String         gatheringEnter;//收款商家
    private String         payEnter;//缴费商家
    private String         payee;//收款方名称
    private String         payMobile;//付款人手机号
    private String         eName;//代收商家名称
    private String         contact;//代收商家联系人
    private String         contactMobile;//代收商家联系方式
    private String         address;//代收商家地址
    private String         saleNo;//销售订单号

    /**
     * The lowercase b after get makes JavaBeans introspection derive the property name
     * bPayAccount, matching the field; a getBPayAccount form would yield BPayAccount, because a
     * name whose first two letters are capitals is not decapitalized.
     */
    public String getbPayAccount() {
        return bPayAccount;
    }

    public void setbPayAccount(String bPayAccount) {
        this.bPayAccount = bPayAccount;
    }

    public String getsPayAccount() {
        return sPayAccount;
    }

    public void setsPayAccount(String sPayAccount) {
        this.sPayAccount = sPayAccount;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTypeText() {
        return payTypeText;
    }

    public void setPayTypeText(String payTypeText) {
        this.payTypeText = payTypeText;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getPayFinishTime() {
        return payFinishTime;
    }

    public void setPayFinishTime(String payFinishTime) {
        this.payFinishTime = payFinishTime;
    }

    public String getThirdTradeNo() {
        return thirdTradeNo;
    }

    public void setThirdTradeNo(String thirdTradeNo) {
        this.thirdTradeNo = thirdTradeNo;
    }

    public String getGatheringEnter() {
        return gatheringEnter;
    }

    public void setGatheringEnter(String gatheringEnter) {
        this.gatheringEnter = gatheringEnter;
    }

    public String getPayEnter() {
        return payEnter;
    }

    public void setPayEnter(String payEnter) {
        this.payEnter = payEnter;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getPayMobile() {
        return payMobile;
    }

    public void setPayMobile(String payMobile) {
        this.payMobile = payMobile;
    }

    /**
     * Named geteName for the same reason as getbPayAccount, so introspection reports the property
     * as eName.
     */
    public String geteName() {
        return eName;
    }

    public void seteName(String eName) {
        this.eName = eName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSaleNo() {
        return saleNo;
    }

    public void setSaleNo(String saleNo) {
        this.saleNo = saleNo;
    }
}
