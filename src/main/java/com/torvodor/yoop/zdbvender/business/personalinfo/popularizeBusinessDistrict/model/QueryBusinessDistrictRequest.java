package com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model;

import java.io.Serializable;

/**
 * Body of querymglist, serialized as JSON by Gson, so the field names are the keys sent. Unset
 * paging fields go out as 0.
 */
public class QueryBusinessDistrictRequest implements Serializable {
    private int eid;
    private int userId;
    private int pageNo;
    private int pageSize;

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

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
