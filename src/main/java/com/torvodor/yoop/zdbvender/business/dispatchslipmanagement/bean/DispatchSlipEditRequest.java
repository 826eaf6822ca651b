/*
 * Carries the fields sent to change one dispatch slip: the slip number that picks it, plus a new
 * delivery date, address and delivery method.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean;

import java.io.Serializable;

public class DispatchSlipEditRequest implements Serializable{

    private long sheetid;//	long	必填字段，送货单单号
    private String senddate;//	string	非必填字段，送货日期
    private String deliveryaddress;//	string	非必填字段，送货地址
    /**
     * An int cannot be empty, so a request that never sets this field carries 0, the
     * direct-delivery code, rather than no value.
     */
    private int sendtype;//		Integer	非必填字段，送货方式(0：直送;1：配送;2：中转;3：自提;4快递)

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public String getSenddate() {
        return senddate;
    }

    public void setSenddate(String senddate) {
        this.senddate = senddate;
    }

    public String getDeliveryaddress() {
        return deliveryaddress;
    }

    public void setDeliveryaddress(String deliveryaddress) {
        this.deliveryaddress = deliveryaddress;
    }

    public int getSendtype() {
        return sendtype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }
}
