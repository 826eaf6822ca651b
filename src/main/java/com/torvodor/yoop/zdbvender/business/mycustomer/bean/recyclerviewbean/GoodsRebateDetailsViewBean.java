/*
 * Row bean for a rebate rule: it holds one ChargeBean, readable directly through getChargeBean, or
 * through getObjectBean only when the row type is TYPE_REPORT.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;

/**
 * 功能描述：返利规则
 */
public class GoodsRebateDetailsViewBean extends BaseItemViewBean {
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
        // Only TYPE_REPORT (2) is mapped. Every other view type, including the default 0, returns
        // null, while getChargeBean still returns the field.
        switch (getViewType()) {
            case TYPE_REPORT:
                dataBean = chargeBean;
                break;
        }
        return dataBean;
    }

}
