/*
 * Groups the search text, user id, area id and search type for a business district query, filled
 * either through the four-argument constructor or through the setters.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer.baen;

//查询商圈Request
public class QueryBusDistrictRequest {
    private String searchword;
    private int cuseid;
    private int areaid;
    private int searchtype;

    /**
     * Leaves searchword null and all three ints at 0 until setters run.
     */
    public QueryBusDistrictRequest() {
    }

    /**
     * Arguments are stored in the order given with no validation; cuseid, areaid and searchtype
     * share the int type, so swapping them at a call site still compiles.
     */
    public QueryBusDistrictRequest(String searchword, int cuseid, int areaid, int searchtype) {
        this.searchword = searchword;
        this.cuseid = cuseid;
        this.areaid = areaid;
        this.searchtype = searchtype;
    }

    public String getSearchword() {
        return searchword;
    }

    public void setSearchword(String searchword) {
        this.searchword = searchword;
    }

    public int getCuseid() {
        return cuseid;
    }

    public void setCuseid(int cuseid) {
        this.cuseid = cuseid;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public int getSearchtype() {
        return searchtype;
    }

    public void setSearchtype(int searchtype) {
        this.searchtype = searchtype;
    }
}
