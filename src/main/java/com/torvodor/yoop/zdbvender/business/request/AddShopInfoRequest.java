/*
 * Holds the fields of a shop record sent as one request: owner and contact people with their
 * phones, device details, a stored location plus a separate current position, sales and delivery
 * assignment, settlement and invoice terms, organization and a customer label. Every accessor
 * stores or returns its field unchanged, with no validation and no link between fields, so any
 * consistency between related values is up to the caller. Several accessors use different names
 * from their fields, such as getStoreName for custname, getPicData for picurl and getStoreId for
 * custid. getUrl overrides the base request with the fixed value "addshopinfo".
 */
package com.torvodor.yoop.zdbvender.business.request;

public class AddShopInfoRequest extends BaseRequest {
    // 老板/负责人
    private String manager;
    // 负责人手机号
    private String managermobile;
    // 商店联系电话
    private String contacttele;
    // 商店联系人
    private String contact;
    // 联系人手机号
    private String contactmobile;
    // 手机号码
    private String mobileno = "";
    // 手机类型
    private String mobiletype = "";
    // 手机密钥
    private String mobilekey = "";
    // 手机机型
    private String machinetype = "";
    // 手机品牌
    private String machinebrand = "";
    // 客户名称
    private String custname;
    // 短码
    private String helpcode;
    // 区域ID
    private int arearid;
    // 百度地图街道信息
    private String baiduaddr;
    // 经度
    private double longitude;
    // 纬度
    private double latitude;
    // 商店地址
    private String address;
    // 地理围栏ID
    private int mgid;
    // 客户业务员ID
    private int coeid;
    // 业务员
    private String saler;
    // 组织类型
    private int orgtype;
    // 所属配送路线ID
    private int routeid;
    // 客户统计组信息ID
    private int groupid;
    // 客户类型
    private int custtype;
    // 图片数据
    private String picurl;
    // 客户ID
    private long custid;

    /**
     * Set only through setBusiType; it is a separate field from bustype further down, which has
     * its own getBusType/setBusType pair, so writing one never changes the other.
     */
    private int busitype;

    /**
     * Current position, kept apart from the longitude and latitude fields above; nothing here
     * copies one pair into the other or checks that they agree. Both default to 0.0, which is a
     * valid coordinate, so an unset position can't be told from a real zero by value alone.
     */
    private double curlongitude;
    private double curlatitude;
    /**
     * Address text for the current position; null until setCurBaiduAddr is called, unlike the
     * mobile fields above, which start as empty strings.
     */
    private String curbaiduaddr;

    /**
     * Read and written through getQQ/setQQ; null until set.
     */
    private String qq;
    /**
     * Distinct from busitype above despite the similar name; see getBusType and setBusType.
     */
    private int bustype;

    // 结算周期编码
    private String cyclecode;
    // 账期天数
    private int acctperiod;
    // 银行账号
    private String bankacc;
    // 银行名称
    private String bankname;
    // 发票类型
    private int invoicetype;
    // 税号
    private String taxnumber;

    //组织ID
    private int deptid;
    //组织名称
    private String deptname;
    //风控比例
    private double safepercent;

    //客户标签ID
    private int custlabelid;

    public int getCoeid() {
        return coeid;
    }

    public void setCoeid(int coeid) {
        this.coeid = coeid;
    }

    public String getSaler() {
        return saler;
    }

    public void setSaler(String saler) {
        this.saler = saler;
    }

    /**
     * Exposes custname under the store-name wording; getStoreName and setStoreName are the only
     * accessors for that field, so there is no getCustname.
     */
    public String getStoreName() {
        return custname;
    }

    public void setStoreName(String storeName) {
        this.custname = storeName;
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
     * Returns arearid, which reads 0 when it was never set, since int fields default to zero.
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

    public int getGroupId() {
        return groupid;
    }

    public void setGroupId(int groupId) {
        this.groupid = groupId;
    }

    public int getRouteId() {
        return routeid;
    }

    public void setRouteId(int routeId) {
        this.routeid = routeId;
    }

    public int getCustType() {
        return custtype;
    }

    public void setCustType(int custType) {
        this.custtype = custType;
    }

    /**
     * Returns picurl exactly as stored; nothing here checks the string's format or content.
     */
    public String getPicData() {
        return picurl;
    }

    public void setPicData(String picData) {
        this.picurl = picData;
    }

    /**
     * Returns custid as a long; an unset value reads 0.
     */
    public long getStoreId() {
        return custid;
    }

    public void setStoreId(long storeId) {
        this.custid = storeId;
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

    public String getQQ() {
        return qq;
    }

    public void setQQ(String QQ) {
        this.qq = QQ;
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
     * Returns an empty string rather than null when never set, because mobileno starts as "";
     * passing null to setMobileNo replaces that default, so callers can still see null. The same
     * holds for mobiletype, mobilekey, machinetype and machinebrand.
     */
    public String getMobileNo() {
        return mobileno;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileno = mobileNo;
    }

    public String getMobileType() {
        return mobiletype;
    }

    public void setMobileType(String mobileType) {
        this.mobiletype = mobileType;
    }

    public String getMobileKey() {
        return mobilekey;
    }

    public void setMobileKey(String mobileKey) {
        this.mobilekey = mobileKey;
    }

    public String getMachineType() {
        return machinetype;
    }

    public void setMachineType(String machineType) {
        this.machinetype = machineType;
    }

    public String getMachineBrand() {
        return machinebrand;
    }

    public void setMachineBrand(String machineBrand) {
        this.machinebrand = machineBrand;
    }

    public String getHelpCode() {
        return helpcode;
    }

    public void setHelpCode(String helpCode) {
        this.helpcode = helpCode;
    }

    public int getMgId() {
        return mgid;
    }

    public void setMgId(int mgId) {
        this.mgid = mgId;
    }

    public int getBusType() {
        return bustype;
    }

    public void setBusType(int busType) {
        this.bustype = busType;
    }

    /**
     * Fixed value for every instance, independent of which fields have been set.
     */
    @Override
    public String getUrl() {
        return "addshopinfo";
    }

    /**
     * The settlement, bank, invoice and organization accessors from here down keep the fields'
     * lowercase spelling, such as getCyclecode, unlike the camel-case accessors above.
     */
    public String getCyclecode() {
        return cyclecode;
    }

    public void setCyclecode(String cyclecode) {
        this.cyclecode = cyclecode;
    }

    /**
     * Plain int with no range check; a negative or zero period is stored as given.
     */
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

    public int getDeptid() {
        return deptid;
    }

    public void setDeptid(int deptid) {
        this.deptid = deptid;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    /**
     * Stored as a raw double; nothing here limits it to a range or converts between a fraction and
     * a percent.
     */
    public double getSafepercent() {
        return safepercent;
    }

    public void setSafepercent(double safepercent) {
        this.safepercent = safepercent;
    }

    /**
     * Returns 0 when no label id has been set.
     */
    public int getCustlabelid() {
        return custlabelid;
    }

    public void setCustlabelid(int custlabelid) {
        this.custlabelid = custlabelid;
    }
}
