/*
 * Callbacks receiving either the wrapped quota response or a failure message.
 */
package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.common.bean.QuotaBean;

public interface QuotaView {
    void onQuotaSuccess(BaseNewResponse<QuotaBean> response);

    void onQuotaFild(String msg);

}
