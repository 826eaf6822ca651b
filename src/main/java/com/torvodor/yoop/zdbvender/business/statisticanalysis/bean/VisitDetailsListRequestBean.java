package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

import java.io.Serializable;

/**
 * Request parameters for the visit-details list. No serialVersionUID is declared, so adding,
 * removing or retyping a field changes the default ID and older serialized instances no longer
 * deserialize. Dates stay as strings and are not checked here. Unset ints, including pageNum, are
 * 0.
 */
public class VisitDetailsListRequestBean implements Serializable {
    private String userid;
    private long custid;
    private String startdate;
    private String enddate;
    private int phototitleid;
    private int phototypeid;
    private int querytype;
    private int pageNum;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public int getPhototitleid() {
        return phototitleid;
    }

    public void setPhototitleid(int phototitleid) {
        this.phototitleid = phototitleid;
    }

    public int getPhototypeid() {
        return phototypeid;
    }

    public void setPhototypeid(int phototypeid) {
        this.phototypeid = phototypeid;
    }

    public int getQuerytype() {
        return querytype;
    }

    public void setQuerytype(int querytype) {
        this.querytype = querytype;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
