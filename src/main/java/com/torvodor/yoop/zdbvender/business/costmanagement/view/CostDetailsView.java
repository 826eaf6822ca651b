/*
 * Callbacks a cost details screen implements to receive the loaded details, check and submit
 * success, a failure message or another message.
 */
package com.torvodor.yoop.zdbvender.business.costmanagement.view;

import com.torvodor.yoop.zdbvender.business.costmanagement.bean.CostDetailsResponse;

public interface CostDetailsView {
    void onLoadSuccess(CostDetailsResponse costDetailsResponse);
    void onCheckSuccess();
    void onSubmitSuccess();
    void onFailure(String msg);
    void onShow(String msg);
}
