/*
 * Row bean for the company combined-promotion list: it holds a rule, a promotion and a goods item,
 * and getObjectBean returns the one that matches the row's view type.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;

/**
 * 类描述：公司组合促销，促销单列表
 */
public class ComPromListViewBean extends BaseItemViewBean {
    private PromRuleBean promRuleBean;
    private PromBean comPromListBean;
    //商品
    private GoodsBean goodsBean;

    /**
     * 获得dataBean
     * @return
     */
    @Override
    public Object getObjectBean() {
        Object dataBean = null;
        // TYPE_MARKET (4) gives the PromRuleBean and TYPE_MARKET_HEADER_NOTOP (10) gives the
        // PromBean. Both goods-message types, 16 and 19, share goodsBean. Any other type, such as
        // TYPE_MARKET_HEADER (3), falls through and returns null.
        switch (getViewType()) {
            case TYPE_MARKET:
                dataBean = promRuleBean;
                break;
            case TYPE_MARKET_HEADER_NOTOP:
                dataBean = comPromListBean;
                break;
            case TYPE_REPORT_PROM_GOODSMSG:
            case TYPE_REPORT_PROM_GOODSMSG_SHOWSPACE:
                dataBean = goodsBean;
                break;
        }
        return dataBean;
    }

    public void setGoodsBean(GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public void setPromRuleBean(PromRuleBean promRuleBean) {
        this.promRuleBean = promRuleBean;
    }

    public void setComPromListBean(PromBean comPromListBean) {
        this.comPromListBean = comPromListBean;
    }
}
