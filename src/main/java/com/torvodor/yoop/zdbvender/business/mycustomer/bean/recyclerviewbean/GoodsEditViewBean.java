/*
 * Row bean for the add/edit screen: it holds a charge item, a promotion and a rule, and
 * getObjectBean returns one of them by view type.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;

/**
 * 功能描述：添加编辑
 */
public class GoodsEditViewBean extends BaseItemViewBean {
    //promRuleBean
    private PromRuleBean promRuleBean;
    private PromBean promBean;
    private ChargeBean chargeBean;

    /**
     * 获得dataBean
     * @return
     */
    @Override
    public Object getObjectBean() {
        Object dataBean = null;
        // TYPE_REPORT (2) gives the ChargeBean. Both header types, 3 and 10, give the same
        // PromBean. TYPE_MARKET (4) gives the PromRuleBean. Any other type returns null.
        switch (getViewType()) {
            case TYPE_REPORT:
                dataBean = chargeBean;
                break;
            case TYPE_MARKET_HEADER:
            case TYPE_MARKET_HEADER_NOTOP:
                dataBean = promBean;
                break;
            case TYPE_MARKET:
                dataBean = promRuleBean;
                break;
        }
        return dataBean;
    }

    /**
     * Typed access to the rule whatever the row's view type, unlike getObjectBean, which returns
     * it only for TYPE_MARKET.
     */
    public PromRuleBean getPromRuleBean() {
        return promRuleBean;
    }

    public void setChargeBean(ChargeBean chargeBean) {
        this.chargeBean = chargeBean;
    }

    public void setPromBean(PromBean promBean) {
        this.promBean = promBean;
    }

    public void setPromRuleBean(PromRuleBean promRuleBean) {
        this.promRuleBean = promRuleBean;
    }
}
