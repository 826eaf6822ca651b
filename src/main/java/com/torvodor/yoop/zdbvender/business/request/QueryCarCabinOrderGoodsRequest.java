package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

/**
 * carstockid is an int but storeId is a long. eid and userId are declared here rather than
 * inherited.
 */
public class QueryCarCabinOrderGoodsRequest implements Serializable {
    private int eid;
    private int userId;
    private int carstockid;
    private long storeId;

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

    public int getCarstockid() {
        return carstockid;
    }

    public void setCarstockid(int carstockid) {
        this.carstockid = carstockid;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }
}
