/*
 * Row bean for the single-goods promotion detail page: it holds a promotion, a rule, a paged goods
 * data value and the list response. getObjectBean returns one of them by the row's view type.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean;

import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.response.SingleGoodsPromotionListResponse;

/**
 * 类描述：商品单促销详情页条目实体bean
 */
public class SinglePromListViewBean extends BaseItemViewBean {
    private PromBean promBean;
    //promRuleBean
    private PromRuleBean promRuleBean;

    //招商平台分页数据
    private GoodsDataValue goodsBean;
    //响应头部
    private SingleGoodsPromotionListResponse response;

    /**
     * 获得dataBean
     * @return
     */
    @Override
    public Object getObjectBean() {
        Object dataBean = null;
        // TYPE_MARKET_HEADER (3) and TYPE_MARKET_HEADER_NOTOP (10) both return promBean.
        // TYPE_MARKET (4) returns promRuleBean. TYPE_REPORT_PROM_GOODSMSG (16) returns the whole
        // response object. TYPE_REPORT_PROM_GOODSMSG_SHOWSPACE (19) returns the GoodsDataValue
        // stored in goodsBean. Any other type returns null.
        switch (getViewType()) {
            case TYPE_MARKET_HEADER:
                dataBean = promBean;
                break;
            case TYPE_MARKET:
                dataBean = promRuleBean;
                break;
            case TYPE_MARKET_HEADER_NOTOP:
                dataBean = promBean;
                break;
            case TYPE_REPORT_PROM_GOODSMSG:
                dataBean = response;
                break;
            case TYPE_REPORT_PROM_GOODSMSG_SHOWSPACE:
                dataBean = goodsBean;
                break;
        }
        return dataBean;
    }

    /**
     * Returns the promotion whatever the view type, so a caller can read it even from a row of
     * type 4 or 16.
     */
    public PromBean getPromBean() {
        return promBean;
    }

    public void setGoodsBean(GoodsDataValue goodsBean) {
        this.goodsBean = goodsBean;
    }

    public void setResponse(SingleGoodsPromotionListResponse response) {
        this.response = response;
    }

    public void setPromBean(PromBean promBean) {
        this.promBean = promBean;
    }

    public void setPromRuleBean(PromRuleBean promRuleBean) {
        this.promRuleBean = promRuleBean;
    }
}
