/*
 * Plain mutable bean holding the editable attributes of a shop record, plus a status, a reason and
 * a plan date for the change. It has one getter and setter per field and no other logic, and it
 * does not extend BaseRequest or declare a getUrl. Several accessors use names that differ from
 * the lowercase field they touch, such as getStoreId for custid, getStoreName for custname and
 * getPicData for picurl. A search for a field name alone can therefore miss its accessors.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class ModifyShopInfoRequest {
    /**
     * Read and written only through getStoreId and setStoreId; there is no getCustid, so under
     * JavaBeans naming the property is storeId.
     */
    private long custid;
    /**
     * modifystatus and reasontype are exposed as ModifyStatus and ReasonType; both are plain ints
     * that default to 0, and no accessor limits their range.
     */
    private int modifystatus;
    private String contacttele;
    private String contact;
    private String contactmobile;
    private int arearid;
    private String baiduaddr;
    /**
     * Primitive doubles with no initializer, so an unset coordinate reads 0.0 and cannot be told
     * apart from a real zero. longitude, latitude and baiduaddr are set independently of
     * curlongitude, curlatitude and curbaiduaddr, and no accessor copies values from one set to
     * the other.
     */
    private double longitude;
    private double latitude;
    private String qq;
    private String address;
    /**
     * Accessed through getPicData and setPicData; the string passed is stored unchanged in picurl,
     * whatever its content.
     */
    private String picurl;
    private long coeid;
    private String reason;
    private int reasontype;
    /**
     * A String rather than a date type, so the value is stored in whatever format the caller
     * passes, with no parsing.
     */
    private String plandate;
    private int routeid;
    /**
     * Accessed only through getStoreName and setStoreName.
     */
    private String custname;
    private int custtype;
    private String manager;
    private String managermobile;
    private int groupid;
    private int orgtype;
    private int busitype;
    private double curlongitude;
    private double curlatitude;
    private String curbaiduaddr;
    private String bankacc;
    private String bankname;
    /**
     * acctperiod and invoicetype are ints defaulting to 0; their setters accept any value.
     */
    private int acctperiod;
    private int invoicetype;
    private String taxnumber;
    private String cyclecode;
    private String saler;
    private int custlabelid;
    private String helpcode;
    private int deptid;
    /**
     * A double with no initializer, so it is 0.0 until setSafepercent runs; the setter accepts any
     * value without a range check.
     */
    private double safepercent;

    public String getHelpcode() {
        return helpcode;
    }

    public void setHelpcode(String helpcode) {
        this.helpcode = helpcode;
    }

    public String getSaler() {
        return saler;
    }

    public void setSaler(String saler) {
        this.saler = saler;
    }

    public long getCoeid() {
        return coeid;
    }

    public void setCoeid(long coeid) {
        this.coeid = coeid;
    }

    public long getStoreId() {
        return custid;
    }

    public void setStoreId(long storeId) {
        this.custid = storeId;
    }

    public int getReasonType() {
        return reasontype;
    }

    public void setReasonType(int reasonType) {
        this.reasontype = reasonType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getModifyStatus() {
        return modifystatus;
    }

    public void setModifyStatus(int modifyStatus) {
        this.modifystatus = modifyStatus;
    }

    public String getPlanDate() {
        return plandate;
    }

    public void setPlanDate(String planDate) {
        this.plandate = planDate;
    }

    public int getRouteId() {
        return routeid;
    }

    public void setRouteId(int routeId) {
        this.routeid = routeId;
    }

    public String getContactTele() {
        return contacttele;
    }

    public void setContactTele(String contactTele) {
        this.contacttele = contactTele;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactMobile() {
        return contactmobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactmobile = contactMobile;
    }

    /**
     * Accessors spell the name ArearId, matching the field arearid apart from case.
     */
    public int getArearId() {
        return arearid;
    }

    public void setArearId(int arearId) {
        this.arearid = arearId;
    }

    public String getBaiduAddr() {
        return baiduaddr;
    }

    public void setBaiduAddr(String baiduAddr) {
        this.baiduaddr = baiduAddr;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPicData() {
        return picurl;
    }

    public void setPicData(String picData) {
        this.picurl = picData;
    }

    public String getStoreName() {
        return custname;
    }

    public void setStoreName(String storeName) {
        this.custname = storeName;
    }

    public int getCustType() {
        return custtype;
    }

    public void setCustType(int custType) {
        this.custtype = custType;
    }

    public double getCurLongitude() {
        return curlongitude;
    }

    public void setCurLongitude(double curLongitude) {
        this.curlongitude = curLongitude;
    }

    public double getCurLatitude() {
        return curlatitude;
    }

    public void setCurLatitude(double curLatitude) {
        this.curlatitude = curLatitude;
    }

    public String getCurBaiduAddr() {
        return curbaiduaddr;
    }

    public void setCurBaiduAddr(String curBaiduAddr) {
        this.curbaiduaddr = curBaiduAddr;
    }

    public int getGroupId() {
        return groupid;
    }

    public void setGroupId(int groupId) {
        this.groupid = groupId;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getManagerMobile() {
        return managermobile;
    }

    public void setManagerMobile(String managerMobile) {
        this.managermobile = managerMobile;
    }

    public int getBusiType() {
        return busitype;
    }

    public void setBusiType(int busiType) {
        this.busitype = busiType;
    }

    public int getOrgType() {
        return orgtype;
    }

    public void setOrgType(int orgType) {
        this.orgtype = orgType;
    }

    /**
     * Because the name starts with two capitals, JavaBeans naming keeps the property as QQ rather
     * than lowercasing it to qQ; the field itself is lowercase qq.
     */
    public String getQQ() {
        return qq;
    }

    public void setQQ(String QQ) {
        this.qq = QQ;
    }

    public String getCyclecode() {
        return cyclecode;
    }

    public void setCyclecode(String cyclecode) {
        this.cyclecode = cyclecode;
    }

    public int getAcctperiod() {
        return acctperiod;
    }

    public void setAcctperiod(int acctperiod) {
        this.acctperiod = acctperiod;
    }

    public String getBankacc() {
        return bankacc;
    }

    public void setBankacc(String bankacc) {
        this.bankacc = bankacc;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public int getInvoicetype() {
        return invoicetype;
    }

    public void setInvoicetype(int invoicetype) {
        this.invoicetype = invoicetype;
    }

    public String getTaxnumber() {
        return taxnumber;
    }

    public void setTaxnumber(String taxnumber) {
        this.taxnumber = taxnumber;
    }

    public int getCustlabelid() {
        return custlabelid;
    }

    public void setCustlabelid(int custlabelid) {
        this.custlabelid = custlabelid;
    }

    public int getDeptid() {
        return deptid;
    }

    public void setDeptid(int deptid) {
        this.deptid = deptid;
    }

    public double getSafepercent() {
        return safepercent;
    }

    public void setSafepercent(double safepercent) {
        this.safepercent = safepercent;
    }
}
