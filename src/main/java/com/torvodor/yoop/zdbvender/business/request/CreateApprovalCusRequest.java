/*
 * Collects the details submitted to create a customer (store) that goes through approval. These
 * cover the store name and id, manager and contact names and phone numbers, area, address and
 * coordinates, store and organization classification ids, a route, picture data, and the
 * submitting phone's number, model, system type, brand and key. Every field has a plain getter and
 * setter with no checks, and getUrl supplies the fixed name "createapppovalcus". Unset numeric
 * fields go out as 0 and unset strings as null.
 */
package com.torvodor.yoop.zdbvender.business.request;

/**
 * 创建审批客户
 */

public class CreateApprovalCusRequest extends BaseRequest {
    private String storeName;  //门店名称
    /**
     * Primitive long, so an unset id is 0 rather than absent.
     */
    private long storeId;      //客户（门店）编号
    private String manager;   //联系人
    private String managerMobile;  //联系人电话
    private String contactTele;     //电话
    private String contact;		//负责人
    private String contactMobile;	//负责人电话
    /**
     * Field and accessors keep the arearId spelling (getArearId/setArearId), so any key derived
     * from them carries that spelling.
     */
    private int arearId;    //街道编号
    private String address;   //地址
    /**
     * Second address string kept alongside address; the two are stored independently and never
     * compared here.
     */
    private String baiduAddr;     //地址
    /**
     * Longitude and latitude default to 0.0 when not set, which is a real coordinate rather than a
     * missing value.
     */
    private double longitude;   //经度
    private double latitude;    //纬度
    private int busiType;    //店类型
    private int groupId;

    private int custType;

    private int orgType;
    private int routeId;
    /**
     * Picture data held as a String, so any image has to be turned into text by the caller before
     * it is set.
     */
    private String picData;

    /**
     * The only upper-case field name. A field-based serializer emits it exactly as written, and
     * its accessors are getQQ/setQQ.
     */
    private String QQ;
    private String mobileNo;
    /**
     * Device details from the submitting phone; all are free strings with no format checks.
     */
    private String mobileType;      //手机型号
    private String machineType;      //手机系统型号
    private String machineBrand;      //手机系统品牌
    private String mobileKey;
    /**
     * Int defaulting to 0; the class attaches no meaning to its values.
     */
    private int    source;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getManagerMobile() {
        return managerMobile;
    }

    public void setManagerMobile(String managerMobile) {
        this.managerMobile = managerMobile;
    }

    public String getContactTele() {
        return contactTele;
    }

    public void setContactTele(String contactTele) {
        this.contactTele = contactTele;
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

    public int getArearId() {
        return arearId;
    }

    public void setArearId(int arearId) {
        this.arearId = arearId;
    }

    public String getBaiduAddr() {
        return baiduAddr;
    }

    public void setBaiduAddr(String baiduAddr) {
        this.baiduAddr = baiduAddr;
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
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getCustType() {
        return custType;
    }

    public void setCustType(int custType) {
        this.custType = custType;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public String getPicData() {
        return picData;
    }

    public void setPicData(String picData) {
        this.picData = picData;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public int getBusiType() {
        return busiType;
    }

    public void setBusiType(int busiType) {
        this.busiType = busiType;
    }

    public int getOrgType() {
        return orgType;
    }

    public void setOrgType(int orgType) {
        this.orgType = orgType;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMobileType() {
        return mobileType;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public String getMobileKey() {
        return mobileKey;
    }

    public void setMobileKey(String mobileKey) {
        this.mobileKey = mobileKey;
    }

    public String getMachineType() {
        return machineType;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public String getMachineBrand() {
        return machineBrand;
    }

    public void setMachineBrand(String machineBrand) {
        this.machineBrand = machineBrand;
    }

    @Override
    public String getUrl() {
        // Constant name for this request kind, independent of every field.
        return "createapppovalcus";
    }
}
