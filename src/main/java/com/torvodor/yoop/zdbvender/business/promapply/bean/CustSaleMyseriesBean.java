/*
 * Holds a name and numeric id pair for one series; both are set and read only through plain
 * accessors, and the id starts at 0.
 */
package com.torvodor.yoop.zdbvender.business.promapply.bean;

public class CustSaleMyseriesBean {
    private String myseriesname;
    private long myseriesid;

    public String getMyseriesname() {
        return myseriesname;
    }

    public void setMyseriesname(String myseriesname) {
        this.myseriesname = myseriesname;
    }

    public long getMyseriesid() {
        return myseriesid;
    }

    public void setMyseriesid(long myseriesid) {
        this.myseriesid = myseriesid;
    }
}
