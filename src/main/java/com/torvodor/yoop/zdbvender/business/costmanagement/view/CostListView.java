/*
 * Callbacks a cost list screen implements to receive the loaded cost entries, a failure message or
 * another message.
 */
package com.torvodor.yoop.zdbvender.business.costmanagement.view;

import com.torvodor.yoop.zdbvender.business.costmanagement.bean.CostListBean;

import java.util.List;

public interface CostListView {
    void onSuccess(List<CostListBean> costListBeanList);
    void onFailure(String msg);
    void onShow(String msg);
}
