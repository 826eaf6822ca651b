/*
 * Row bean for choosing an optional promotion on the order confirmation page: it holds one
 * GoodsBean and returns it only for TYPE_REPORT_ORDER_CONFIRM_ITEM rows.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;

/**
 * 功能描述：订单确认页，选择可选促销条目bean
 */
public class ReportOrderConfirmViewBean extends BaseItemViewBean {
    //goodsBean
    private GoodsBean chargeBean;

    /**
     * 获得dataBean
     * @return
     */
    @Override
    public Object getObjectBean() {
        Object dataBean = null;
        switch (getViewType()) {
            case TYPE_REPORT_ORDER_CONFIRM_ITEM:
                dataBean = chargeBean;
                break;
        }
        return dataBean;
    }

    /**
     * Stores into the field named chargeBean, which holds a GoodsBean. This is the only setter for
     * it.
     */
    public void setReportOrderConfirmBean(GoodsBean chargeBean) {
        this.chargeBean = chargeBean;
    }
}
