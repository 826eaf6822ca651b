/*
 * Extends BaseResponse with a single int count, applyNum, which reads 0 until set.
 */
package com.torvodor.yoop.zdbvender.business.response;

public class QueryApprovalNumResponse extends BaseResponse {
    private int applyNum;   //审核的人数

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }
}
