/*
 * Wraps one promotion-detail list row and hands the adapter the bean that matches the row's view
 * type: the rule bean for type 4, the goods bean for type 8, and the promotion bean for every
 * other type. Callers fill the row through the setters before it is bound. A field that was never
 * set makes getObjectBean return null for its type.
 */
package com.torvodor.yoop.zdbvender.business.store.bean.recyclerviewbean;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;

public class CurrentPromotionDetailsViewBean extends BaseItemViewBean {

    private PromBean promotionDetailsBean;

    private PromRuleBean discrulesBean;

    private GoodsBean goodsListBean;

    @Override
    public Object getObjectBean() {
        Object object ;
        // Types 5, 7 and 10 return the same bean as the default, so only 4 and 8 pick a different
        // field. For example, a row with view type 8 returns goodsListBean even when
        // promotionDetailsBean is also set.
        switch (getViewType()) {
            case 4:
                object = discrulesBean;
                break;
            case 5:
                object = promotionDetailsBean;
                break;
            case 7:
                object = promotionDetailsBean;
                break;
            case 8:
                object = goodsListBean;
                break;
            case 10:
                object = promotionDetailsBean;
                break;
            default:
                object = promotionDetailsBean;
                break;
        }
        return object;
    }

    public void setDiscrulesBean(PromRuleBean discrulesBean) {
        this.discrulesBean = discrulesBean;
    }

    public void setGoodsListBean(GoodsBean goodsListBean) {
        this.goodsListBean = goodsListBean;
    }

    public void setPromotionDetailsBean(PromBean promotionDetailsBean) {
        this.promotionDetailsBean = promotionDetailsBean;
    }

    public PromBean getPromotionDetailsBean() {
        return promotionDetailsBean;
    }

    public PromRuleBean getDiscrulesBean() {
        return discrulesBean;
    }
}
