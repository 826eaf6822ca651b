/*
 * Extends the application request with the activity id and the check result, so a check resends
 * the full charge data along with the verdict.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.bean;

/**
 * 费用审核请求实体类
 */

public class ChargeCheckRequest extends ChargeApplyRequest {
    private long actid;
    private int ischeck;//审核结果（1通过，其他不通过）

    public long getActid() {
        return actid;
    }

    public void setActid(long actid) {
        this.actid = actid;
    }

    public int getIscheck() {
        return ischeck;
    }

    public void setIscheck(int ischeck) {
        this.ischeck = ischeck;
    }
}
