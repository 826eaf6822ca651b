/*
 * Callback contract for approval process details: a message to show, the details bean on success,
 * or an error message.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.view;

import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessDetailsBean;

/**
 * 审批流程详情回调接口
 */
public interface CheckProcessDetailsView {
    void onShow(String msg);

    void onSuccess(CheckProcessDetailsBean checkProcessDetailsBean);

    void onFailure(String msg);
}
