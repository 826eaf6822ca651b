/*
 * Callbacks receiving either the wrapped approval-confirm response of a cust card request or a
 * failure message.
 */
package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.ApprovalConfirmResp;

public interface CustCardView {
    void onCustCardSuccess(BaseNewResponse<ApprovalConfirmResp> response);

    void onCustCardFild(String msg);

}
