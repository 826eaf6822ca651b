/*
 * Carries a mobile number, a group id and a business type for the querycustomerlist call; bustype
 * starts at 0.
 */
package com.torvodor.yoop.zdbvender.business.request;

import android.support.annotation.NonNull;

public class QueryCustomerListRequest extends BaseRequest {

    @NonNull
    private String mobile;
    private int mgid;
    @NonNull
    private int bustype = 0;


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The getMgId/setMgId pair reads and writes the field mgid.
     */
    public int getMgId() {
        return mgid;
    }

    public void setMgId(int mgId) {
        this.mgid = mgId;
    }

    @NonNull
    public int getBusType() {
        return bustype;
    }

    public void setBusType(@NonNull int busType) {
        this.bustype = busType;
    }

    @Override
    public String getUrl() {
        return "querycustomerlist";
    }

}
