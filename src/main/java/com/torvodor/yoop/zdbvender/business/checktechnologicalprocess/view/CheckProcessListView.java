/*
 * Callback contract for the approval list: a message to show, the list of response beans on
 * success, or an error message.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.view;

import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessListResponseBean;

import java.util.List;

/**
 * 审批列表回调接口
 */
public interface CheckProcessListView {
    void onShow(String msg);

    void onSuccess(List<CheckProcessListResponseBean> checkProcessListResponseBeans);

    void onFailure(String msg);
}
