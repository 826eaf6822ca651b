/*
 * Row bean for the full report list: a ChargeBean for collapsible detail rows and a GoodsBean for
 * order confirmation rows. getObjectBean returns whichever matches the row's view type.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;

/**
 * 功能描述：全量报单条目bean
 */
public class ReportAllPromViewBean extends BaseItemViewBean {

    //订单或者发票细节折叠条目
    private ChargeBean chargeBean;
    //订单确认详情页条目
    private GoodsBean goodsBean;

    /**
     * 获得dataBean
     * @return
     */
    @Override
    public Object getObjectBean() {
        Object tempBean = null;
        // TYPE_REPORT (2) returns chargeBean and TYPE_REPORT_ORDER_CONFIRM_ITEM (15) returns
        // goodsBean. All other types return null.
        switch (getViewType()){
            case TYPE_REPORT:
                tempBean = chargeBean;
                break;
            case TYPE_REPORT_ORDER_CONFIRM_ITEM:
                tempBean = goodsBean;
                break;
        }
        return tempBean;
    }

    public void setGoodsBean(GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public void setChargeBean(ChargeBean chargeBean) {
        this.chargeBean = chargeBean;
    }
}
