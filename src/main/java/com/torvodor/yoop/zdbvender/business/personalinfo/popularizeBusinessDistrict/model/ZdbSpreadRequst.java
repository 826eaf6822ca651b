package com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model;

import java.io.Serializable;

/**
 * Body of the zdbspread command, serialized as JSON by Gson. Only eid and userId are sent.
 */
public class ZdbSpreadRequst implements Serializable {
    private int eid;
    private int userId;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
