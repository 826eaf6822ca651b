/*
 * Callbacks receiving either the list of cust sale brand beans or a failure message.
 */
package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleBrandBean;

import java.util.List;

public interface CustSaleBrandView {
    void onBrandSuccess(List<CustSaleBrandBean> beans);

    void onBrandFild(String msg);

}
