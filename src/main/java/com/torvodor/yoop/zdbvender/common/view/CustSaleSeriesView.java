/*
 * Callbacks receiving either the list of cust sale series beans or a failure message.
 */
package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleMyseriesBean;

import java.util.List;

public interface CustSaleSeriesView {
    void onSeriesSuccess(List<CustSaleMyseriesBean> beans);

    void onSeriesFild(String msg);

}
