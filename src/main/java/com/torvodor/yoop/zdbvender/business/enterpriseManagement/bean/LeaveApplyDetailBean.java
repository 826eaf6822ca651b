package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import com.torvodor.yoop.zdbvender.business.response.QueryBaseEnterpriseDetailResponse;

/**
 * Adds reason and paid to the detail fields inherited from QueryBaseEnterpriseDetailResponse.
 */
public class LeaveApplyDetailBean extends QueryBaseEnterpriseDetailResponse {
    private String reason;
    private int paid;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }
}
