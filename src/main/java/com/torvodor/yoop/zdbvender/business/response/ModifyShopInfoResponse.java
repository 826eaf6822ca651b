/*
 * Extends BaseResponse by a single text value, signTime, which is kept as a String, so no date
 * parsing happens here.
 */
package com.torvodor.yoop.zdbvender.business.response;

public class ModifyShopInfoResponse extends BaseResponse {
    private String signTime; // 巡店签到时间

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }
}
