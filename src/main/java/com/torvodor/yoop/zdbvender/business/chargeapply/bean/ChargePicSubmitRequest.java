/*
 * Request for submitting pictures to an existing charge. The activity id and the customer id pick
 * the target, and picslist holds the picture URL entries. Unlike ChargeApplyRequest, it carries
 * none of the other charge fields.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.bean;

import java.util.List;

/**
 * 费用图片提交请求实体
 */

public class ChargePicSubmitRequest {
    private List<ChargePicUrlBean> picslist;
    private long actid;
    private long custid;

    public List<ChargePicUrlBean> getPicslist() {
        return picslist;
    }

    public void setPicslist(List<ChargePicUrlBean> picslist) {
        this.picslist = picslist;
    }

    public long getActid() {
        return actid;
    }

    public void setActid(long actid) {
        this.actid = actid;
    }

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }
}
