/*
 * Callbacks receiving either the list of pay type beans or a failure message.
 */
package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.business.customerarrears.bean.PayTypeBean;

import java.util.List;

public interface PayTypeView {
    void onPayTypeSuccess(List<PayTypeBean> paytypelist);
    void onPayTypeFild(String msg);
}
