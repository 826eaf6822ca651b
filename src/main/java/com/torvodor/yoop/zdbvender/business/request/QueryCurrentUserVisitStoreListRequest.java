/*
 * Holds the parameters for the querycuruserstores call: a customer name, six integer filter ids,
 * paging values and a longitude/latitude pair. The constructor runs reSet, so the six filter ids
 * begin at -1 instead of Java's default 0. The name, paging values and coordinates keep their
 * defaults (null, 0, 0.0) until they are set. Two pairs of accessors are aliases, each over a
 * single field: the store-name pair works on custname and the page-number pair works on pageNum.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryCurrentUserVisitStoreListRequest extends BaseRequest {

    private String custname;
    private int groupid;
    private int pageNum;
    private int custtype;
    private int routeid;
    private int busitype;
    private int deptid;
    private int custlabelid;
    private double longitude;
    private double latitude;
    private int pageSize;

    /**
     * Because reSet runs here, a new request already has every filter id at -1 before any setter
     * is called.
     */
    public QueryCurrentUserVisitStoreListRequest(){
        reSet();
    }

    /**
     * Resets groupid, custtype, routeid, busitype, deptid and custlabelid to -1. It leaves
     * custname, pageNum, pageSize, longitude and latitude unchanged, so reusing a request for a
     * new search does not clear the name or the page.
     */
    public void reSet(){
        groupid = -1;
        custtype = -1;
        routeid = -1;
        busitype = -1;
        deptid = -1;
        custlabelid = -1;
    }
    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public int getCusttype() {
        return custtype;
    }

    public void setCusttype(int custtype) {
        this.custtype = custtype;
    }

    public int getRouteid() {
        return routeid;
    }

    public void setRouteid(int routeid) {
        this.routeid = routeid;
    }

    public int getBusitype() {
        return busitype;
    }

    public void setBusitype(int busitype) {
        this.busitype = busitype;
    }

    public int getDeptid() {
        return deptid;
    }

    public void setDeptid(int deptid) {
        this.deptid = deptid;
    }

    public int getCustlabelid() {
        return custlabelid;
    }

    public void setCustlabelid(int custlabelid) {
        this.custlabelid = custlabelid;
    }

    /**
     * Alias of getCustname: calling setStoreName("A") and then getCustname() returns "A".
     */
    public String getStoreName() {
        return custname;
    }

    public void setStoreName(String storeName) {
        this.custname = storeName;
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

    /**
     * Alias over pageNum, the same field that getPageNum and setPageNum use.
     */
    public int getPageNo() {
        return this.pageNum;
    }

    public void setPageNo(int pageNo) {
        this.pageNum = pageNo;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return "querycuruserstores";
    }
}
