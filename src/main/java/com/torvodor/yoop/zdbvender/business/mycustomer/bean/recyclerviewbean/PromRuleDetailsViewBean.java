/*
 * Row bean for the discount policy detail list: a title row carries a PromRuleBean and a goods row
 * carries a PromGiftBean. getObjectBean returns the one that matches the view type, and typed
 * getters return either one regardless of type.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGiftBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;

/**
 * 功能描述：优惠政策
 */
public class PromRuleDetailsViewBean extends BaseItemViewBean {
    //promRuleBean
    private PromRuleBean ruleBean;
    //赠品的赠品
    private PromGiftBean giftBean;

    public PromRuleBean getRuleBean() {
        return ruleBean;
    }

    public PromGiftBean getGiftBean() {
        return giftBean;
    }

    /**
     * 获得dataBean
     * @return
     */
    @Override
    public Object getObjectBean() {
        Object dataBean = null;
        // TYPE_CURRENT_RULE_DETAILS_TITLE (23) gives the rule and TYPE_CURRENT_RULE_DETAILS_GOODS
        // (25) gives the gift. No constant is defined as 24, and any type other than 23 or 25
        // returns null.
        switch (getViewType()) {
            case TYPE_CURRENT_RULE_DETAILS_TITLE:
                dataBean = ruleBean;
                break;
            case TYPE_CURRENT_RULE_DETAILS_GOODS:
                dataBean = giftBean;
                break;
        }
        return dataBean;
    }

    public void setRuleBean(PromRuleBean ruleBean) {
        this.ruleBean = ruleBean;
    }

    public void setGiftBean(PromGiftBean giftBean) {
        this.giftBean = giftBean;
    }
}
