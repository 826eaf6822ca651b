/*
 * Holds one promotion bean for a list row and exposes it through getObjectBean only when the row's
 * view type is 14. Any other type yields null, so the view type must be 14 for the bean to reach
 * the adapter.
 */
package com.torvodor.yoop.zdbvender.business.store.bean.recyclerviewbean;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;

public class CurrentPromotionViewBean extends BaseItemViewBean{

    private PromBean resultBean;

    @Override
    public Object getObjectBean() {
        Object object ;
        switch (getViewType()){
            case 14:
                object = resultBean;
                break;
            default:
                object = null;
                break;
        }
        return object;
    }

    public PromBean getResultBean() {
        return resultBean;
    }

    public void setResultBean(PromBean resultBean) {
        this.resultBean = resultBean;
    }
}
