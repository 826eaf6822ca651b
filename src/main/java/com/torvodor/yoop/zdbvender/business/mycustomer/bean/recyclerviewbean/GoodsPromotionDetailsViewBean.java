/*
 * Row bean for a promotion detail grid: it holds one promotion and one rule, and getObjectBean
 * picks between them by view type.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;

/**
 * 功能描述：促销明细网格条目bean
 */
public class GoodsPromotionDetailsViewBean extends BaseItemViewBean {
    private PromBean promBean;
    //promRuleBean
    private PromRuleBean promRuleBean;

    /**
     * 获得dataBean
     * @return
     */
    @Override
    public Object getObjectBean() {
        Object dataBean = null;
        // Here TYPE_MARKET (4) returns the PromBean and TYPE_MARKET_HEADER_NOTOP (10) returns the
        // PromRuleBean. Callers that cast the result must expect those classes for this bean in
        // particular. Any other type returns null.
        switch (getViewType()) {
            case TYPE_MARKET:
                dataBean = promBean;
                break;
            case TYPE_MARKET_HEADER_NOTOP:
                dataBean = promRuleBean;
                break;
        }
        return dataBean;
    }

    public void setPromRuleBean(PromRuleBean promRuleBean) {
        this.promRuleBean = promRuleBean;
    }

    public void setPromBean(PromBean promBean) {
        this.promBean = promBean;
    }
}
