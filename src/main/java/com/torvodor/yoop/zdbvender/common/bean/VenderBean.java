/*
 * Carries one supplier record as seen by a purchasing unit: name, id, type, contact details,
 * status, agreement id and name, an information version, and agreement terms such as price
 * validity, a cycle code and name, accounting period, invoice type and whether buying outside the
 * agreement is allowed. Type and status are plain ints whose documented values are 0 and 1 codes,
 * and the setters store any int without checking it. The supplier id, agreement id and version are
 * longs, so they can carry values beyond the int range. The class has only getters and setters and
 * no logic.
 */
package com.torvodor.yoop.zdbvender.common.bean;

/***
 * 功能描述:采购单位 的对应的vender的common对象<br>
 */
public class VenderBean {

    private String vendname;//供应商名称
    private long venderid;//供应商ID
    private int vendtype;//供应商类型（0-工贸,1-工商）
    private String contact;//联系人
    private String contacttele;//联系电话
    private String address;//供应商地址
    private int status;//状态（0-可用，1-禁用）
    private long protoid;//协定ID
    private long version;//供应商信息版本号
    private String protoname; //供应商协定名称

    private int initday;//价格有效期
    private int reviseprice;
    /**
     * The cycle code and cyclename are set separately, and nothing here keeps the two matched.
     */
    private String cyclecode;
    private String cyclename;
    private int acctperiod;
    private int invoicetype;
    private int purchaseoutofagree;//是否可购买

    public String getVendname() {
        return vendname;
    }

    public void setVendname(String vendname) {
        this.vendname = vendname;
    }

    public long getVenderid() {
        return venderid;
    }

    public void setVenderid(long venderid) {
        this.venderid = venderid;
    }

    public int getVendtype() {
        return vendtype;
    }

    public void setVendtype(int vendtype) {
        this.vendtype = vendtype;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getProtoid() {
        return protoid;
    }

    public void setProtoid(long protoid) {
        this.protoid = protoid;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getProtoname() {
        return protoname;
    }

    public void setProtoname(String protoname) {
        this.protoname = protoname;
    }

    public int getInitday() {
        return initday;
    }

    public void setInitday(int initday) {
        this.initday = initday;
    }

    public int getReviseprice() {
        return reviseprice;
    }

    public void setReviseprice(int reviseprice) {
        this.reviseprice = reviseprice;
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

    public int getAcctperiod() {
        return acctperiod;
    }

    public void setAcctperiod(int acctperiod) {
        this.acctperiod = acctperiod;
    }

    public int getInvoicetype() {
        return invoicetype;
    }

    public void setInvoicetype(int invoicetype) {
        this.invoicetype = invoicetype;
    }

    /**
     * Returned as an int rather than a boolean, so callers decide which values mean purchase is
     * allowed; this class gives no particular number a meaning.
     */
    public int getPurchaseoutofagree() {
        return purchaseoutofagree;
    }

    public void setPurchaseoutofagree(int purchaseoutofagree) {
        this.purchaseoutofagree = purchaseoutofagree;
    }
}
