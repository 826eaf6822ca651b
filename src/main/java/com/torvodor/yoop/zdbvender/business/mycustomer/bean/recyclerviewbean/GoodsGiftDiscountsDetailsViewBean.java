/*
 * Row bean for a gift discount policy: it holds one ChargeBean, exposes it through a typed getter,
 * and returns it from getObjectBean only for TYPE_REPORT rows.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;

/**
 * 功能描述：有送赠优惠政策基类
 */
public class GoodsGiftDiscountsDetailsViewBean extends  BaseItemViewBean {
    //0:无类型，2：规则描述
    private ChargeBean chargeBean;

    public ChargeBean getChargeBean() {
        return chargeBean;
    }

    public void setChargeBean(ChargeBean chargeBean) {
        this.chargeBean = chargeBean;
    }

    /**
     * 获得dataBean
     * @return
     */
    @Override
    public Object getObjectBean() {
        Object dataBean = null;
        // Only TYPE_REPORT (2) is mapped. A row left at the default type 0 returns null here,
        // while getChargeBean still returns the field.
        switch (getViewType()) {
            case TYPE_REPORT:
                dataBean = chargeBean;
                break;
        }
        return dataBean;
    }

}
