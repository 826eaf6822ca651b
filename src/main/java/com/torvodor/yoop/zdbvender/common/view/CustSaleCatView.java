/*
 * Callbacks receiving either the list of cust sale category beans or a failure message.
 */
package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleCatBean;

import java.util.List;

public interface CustSaleCatView {
    void onCatSuccess(List<CustSaleCatBean> beans);

    void onCatFild(String msg);

}
