package com.torvodor.yoop.zdbvender.business.response;

import java.io.Serializable;

public class SearchDefaultAreaResponse implements Serializable {
    /**
     * areaid stays 0 and areaname stays null when unset, so check both.
     */
    private int areaid;
    private String areaname;

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }
}
