/*
 * Callback contract for a promotion list screen: a loaded list, a message, or failure text.
 */
package com.torvodor.yoop.zdbvender.business.promapply.view;

import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyListBean;

import java.util.List;

public interface PromListView {
    void onSuccess(List<PromApplyListBean> data);

    void onShow(String s);

    void onFailure(String s);
}
