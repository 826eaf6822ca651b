/*
 * Adds two int identifiers, eid and userId, to the BaseResponse fields; either reads back as 0 if
 * it was never set.
 */
package com.torvodor.yoop.zdbvender.business.response;

public class RestPswdResponse extends BaseResponse {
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
