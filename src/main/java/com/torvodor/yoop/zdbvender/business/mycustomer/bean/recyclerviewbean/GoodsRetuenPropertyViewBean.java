/*
 * Row bean for a rebate rule: it holds one ChargeBean, readable through getChargeBean at any time,
 * or through getObjectBean only for TYPE_REPORT rows.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;

/**
 * 功能描述：返利规则
 */
public class GoodsRetuenPropertyViewBean extends BaseItemViewBean {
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
        // Only TYPE_REPORT (2) yields the ChargeBean. Any other view type returns null, even when
        // chargeBean has been set.
        switch (getViewType()) {
            case TYPE_REPORT:
                dataBean = chargeBean;
                break;
        }
        return dataBean;
    }

}
