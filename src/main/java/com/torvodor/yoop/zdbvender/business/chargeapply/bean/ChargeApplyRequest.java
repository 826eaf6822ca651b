/*
 * Request body for submitting a charge application: the shared charge fields, the ids of the goods
 * involved and two lists of picture URL entries. The goods go as bare ids through
 * ChargeGoodsIdBean, not as full detail beans.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.bean;

import java.util.List;

public class ChargeApplyRequest extends BaseChargeBean {
    private List<ChargeGoodsIdBean> goodslist;
    private List<ChargePicUrlBean> picslist;
    private List<ChargePicUrlBean> propicslist;

    public List<ChargePicUrlBean> getPropicslist() {
        return propicslist;
    }

    public void setPropicslist(List<ChargePicUrlBean> propicslist) {
        this.propicslist = propicslist;
    }

    public List<ChargeGoodsIdBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<ChargeGoodsIdBean> goodslist) {
        this.goodslist = goodslist;
    }

    public List<ChargePicUrlBean> getPicslist() {
        return picslist;
    }

    public void setPicslist(List<ChargePicUrlBean> picslist) {
        this.picslist = picslist;
    }
}
