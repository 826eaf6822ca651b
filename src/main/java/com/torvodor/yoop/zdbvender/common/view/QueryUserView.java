/*
 * Callbacks receiving either the list of queried user records or a failure message.
 */
package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.common.bean.QueryUserResponse;

import java.util.List;

public interface QueryUserView {
    void onUserSuccess(List<QueryUserResponse> paytypelist);
    void onUserFild(String msg);
}
