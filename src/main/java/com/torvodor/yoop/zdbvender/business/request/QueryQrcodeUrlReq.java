/*
 * Gathers the values for the gettwocode call: a custeid, a store id kept in custid, and the
 * phone's number, type and key, plus the machine type and brand. All are plain accessor pairs with
 * no checks. The strings start as null and the ids start at 0.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryQrcodeUrlReq extends BaseRequest {

    private long custeid;
    private long custid;
    private String mobileno;
    private String mobiletype;
    private String mobilekey;
    private String machinetype;
    private String machinebrand;

    /**
     * Only calls the BaseRequest constructor, which Java would also call implicitly.
     */
    public QueryQrcodeUrlReq() {
        super();
    }

    public long getCusteid() {
        return custeid;
    }

    public void setCusteid(long custeid) {
        this.custeid = custeid;
    }

    /**
     * The store-id accessors read and write custid, which is a separate field from custeid.
     */
    public long getStoreid() {
        return custid;
    }

    public void setStoreid(long storeid) {
        this.custid = storeid;
    }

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

    @Override
    public String getUrl() {
        return "gettwocode";
    }
}
