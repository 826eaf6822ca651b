/*
 * Plain data holder for one store's profile: identifiers, contacts, location, grouping, agent and
 * route, billing and tax details, department, label, and a nested ProtocolInfo. It has no logic of
 * its own, and every method reads or writes exactly one private field with no checks or
 * conversion. Fields are all lowercase, while many accessors are camel case (getManagerMobile over
 * managermobile), and two use different words altogether (storeId and storeName over custid and
 * custname). As a result, a property read through the accessors can carry a different name from
 * its field. Unset numbers read 0 or 0.0, and unset text or objects read null.
 */
package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.business.store.bean.ProtocolInfo;

public class LoadShopInfoResponse {
    private int eid;
    private int custflag;
    /**
     * A long exposed as storeId through getStoreId/setStoreId, so anything binding by accessor
     * sees storeId rather than custid. It is distinct from the int customerid further down.
     */
    private long custid;
    /**
     * Exposed as storeName by its accessors, not as custname.
     */
    private String custname;
    private String manager;
    /**
     * Kept apart from managertele below; the two are set and read independently, and nothing
     * copies one into the other.
     */
    private String managermobile;
    private String contacttele;
    private String contact;
    private String contactmobile;
    private String arearname;
    /**
     * The int id and arearname above are separate fields; nothing here keeps them in step, so a
     * caller setting one must set the other.
     */
    private int arearid;
    private String baiduaddr;
    /**
     * Longitude and latitude are primitive doubles, so a store with no position reads 0.0, 0.0
     * rather than null. Callers cannot tell "unset" from a real zero coordinate.
     */
    private double longitude;
    private double latitude;
    /**
     * Independent of baiduaddr; both are plain text and either may be null while the other is
     * filled.
     */
    private String address;
    private String groupname;
    private int groupid;
    private String picurl;
    /**
     * An int stored next to picurl and set separately; this class does not change it when picurl
     * changes.
     */
    private int picversion;
    private int custtype;
    private String custtypename;
    private int agentmode;
    /**
     * agentid is a long while routeid and groupid are ints, so code copying these ids must keep
     * each one's width.
     */
    private long agentid;
    private String agentname;
    private int routeid;
    private String routename;
    private String businame;
    private int busitype;
    private int orgtype;
    /**
     * An int separate from the long custid. getCustomerId reads this field, whereas getStoreId
     * reads custid.
     */
    private int customerid;
    private String helpcode;
    private String managertele;
    private String saler;
    /**
     * From here on the accessors keep the lowercase field name after get/set (getRevisprice,
     * getTaxnumber). Under JavaBeans naming their property names match the fields exactly, unlike
     * managerMobile versus managermobile earlier.
     */
    private int revisprice;
    private String taxnumber;
    private int invoicetype; // 开票类型
    private String bankname;// 开户行
    private String bankacc;// 开户行账号
    /**
     * acctperiod, cyclecode and cyclename are three unrelated setters. Setting a cycle code does
     * not fill cyclename, so both must be supplied together.
     */
    private int acctperiod; // 账期长度
    private String cyclecode; // 账期类型
    /**
     * Null until setProtocolinfo is called. getProtocolinfo hands back the same object it holds,
     * so changes made through the returned reference show up in this response.
     */
    private ProtocolInfo protocolinfo;
    private String cyclename;
    private int deptid; //部门ID
    private String deptname;// 部门名字
    /**
     * A double that reads 0.0 when unset; no range is enforced on it here.
     */
    private double safepercent;// 安全库存系数
    private int custlabelid; // 商店标签id
    private String custlabelname; // 商店标签名称

    /**
     * Its accessors are getQQ/setQQ. JavaBeans naming leaves a name unchanged when its first two
     * letters are capitals, so the bean property is QQ, not qq.
     */
    private String qq;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getCustflag() {
        return custflag;
    }

    public void setCustflag(int custflag) {
        this.custflag = custflag;
    }

    /**
     * Reads custid; the property name storeId comes from this accessor, not from the field.
     */
    public long getStoreId() {
        return custid;
    }

    public void setStoreId(long storeId) {
        this.custid = storeId;
    }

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

    public String getArearName() {
        return arearname;
    }

    public void setArearName(String arearName) {
        this.arearname = arearName;
    }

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

    public String getGroupName() {
        return groupname;
    }

    public void setGroupName(String groupName) {
        this.groupname = groupName;
    }

    public int getGroupId() {
        return groupid;
    }

    public void setGroupId(int groupId) {
        this.groupid = groupId;
    }

    public String getPicUrl() {
        return picurl;
    }

    public void setPicUrl(String picUrl) {
        this.picurl = picUrl;
    }

    public int getPicVersion() {
        return picversion;
    }

    public void setPicVersion(int picVersion) {
        this.picversion = picVersion;
    }

    public int getCustType() {
        return custtype;
    }

    public void setCustType(int custType) {
        this.custtype = custType;
    }

    public String getCustTypeName() {
        return custtypename;
    }

    public void setCustTypeName(String custTypeName) {
        this.custtypename = custTypeName;
    }

    public int getAgentMode() {
        return agentmode;
    }

    public void setAgentMode(int agentMode) {
        this.agentmode = agentMode;
    }

    public long getAgentId() {
        return agentid;
    }

    public void setAgentId(long agentId) {
        this.agentid = agentId;
    }

    public String getAgentName() {
        return agentname;
    }

    public void setAgentName(String agentName) {
        this.agentname = agentName;
    }

    public int getRouteId() {
        return routeid;
    }

    public void setRouteId(int routeId) {
        this.routeid = routeId;
    }

    public String getRouteName() {
        return routename;
    }

    public void setRouteName(String routeName) {
        this.routename = routeName;
    }

    public String getBusiName() {
        return businame;
    }

    public void setBusiName(String busiName) {
        this.businame = busiName;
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

    public String getQQ() {
        return qq;
    }

    public void setQQ(String QQ) {
        this.qq = QQ;
    }

    public int getCustomerId() {
        return customerid;
    }

    public void setCustomerId(int customerId) {
        this.customerid = customerId;
    }

    public String getHelpCode() {
        return helpcode;
    }

    public void setHelpCode(String helpCode) {
        this.helpcode = helpCode;
    }

    public String getManagerTele() {
        return managertele;
    }

    public void setManagerTele(String managerTele) {
        this.managertele = managerTele;
    }

    public String getSaler() {
        return saler;
    }

    public void setSaler(String saler) {
        this.saler = saler;
    }

    public int getRevisprice() {
        return revisprice;
    }

    public void setRevisprice(int revisprice) {
        this.revisprice = revisprice;
    }

    public String getTaxnumber() {
        return taxnumber;
    }

    public void setTaxnumber(String taxnumber) {
        this.taxnumber = taxnumber;
    }

    public int getInvoicetype() {
        return invoicetype;
    }

    public void setInvoicetype(int invoicetype) {
        this.invoicetype = invoicetype;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBankacc() {
        return bankacc;
    }

    public void setBankacc(String bankacc) {
        this.bankacc = bankacc;
    }
    public int getAcctperiod() {
        return acctperiod;
    }

    public void setAcctperiod(int acctperiod) {
        this.acctperiod = acctperiod;
    }

    public String getCyclecode() {
        return cyclecode;
    }

    public void setCyclecode(String cyclecode) {
        this.cyclecode = cyclecode;
    }

    public ProtocolInfo getProtocolinfo() {
        return protocolinfo;
    }

    public void setProtocolinfo(ProtocolInfo protocolinfo) {
        this.protocolinfo = protocolinfo;
    }

    public String getCyclename() {
        return cyclename;
    }

    public void setCyclename(String cyclename) {
        this.cyclename = cyclename;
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

    public double getSafepercent() {
        return safepercent;
    }

    public void setSafepercent(double safepercent) {
        this.safepercent = safepercent;
    }

    public int getCustlabelid() {
        return custlabelid;
    }

    public void setCustlabelid(int custlabelid) {
        this.custlabelid = custlabelid;
    }

    public String getCustlabelname() {
        return custlabelname;
    }

    public void setCustlabelname(String custlabelname) {
        this.custlabelname = custlabelname;
    }
}
