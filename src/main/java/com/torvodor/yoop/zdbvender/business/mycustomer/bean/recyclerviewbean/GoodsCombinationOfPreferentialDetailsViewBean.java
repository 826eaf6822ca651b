/*
 * Row bean for goods combination discount details: one instance holds a rule, a promotion and a
 * goods item, and getObjectBean returns one of them based on the row's view type.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;

/**
 * 功能描述：选择商品组合优惠明细条目bean
 */
public class GoodsCombinationOfPreferentialDetailsViewBean extends BaseItemViewBean {
    //promRuleBean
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
        // Three view types map to the same goodsBean: TYPE_GOODS_CHOOSEGIFT (6),
        // TYPE_REPORT_PROM_GOODSMSG (16) and TYPE_REPORT_PROM_GOODSMSG_SHOWSPACE (19). The row
        // type changes how the goods item is laid out, not which object is returned. Types that
        // are not listed return null.
        switch (getViewType()) {
            case TYPE_MARKET:
                dataBean = promRuleBean;
                break;
            case TYPE_GOODS_CHOOSEGIFT:
                dataBean = goodsBean;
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
