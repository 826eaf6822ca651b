/*
 * Callback for a screen that shows one order's details; it receives the non-null query response.
 */
package com.torvodor.yoop.zdbvender.business.cx.ongoods.view;

import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.base.BaseView;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrderDetailsResponse;

public interface CXOrderDetailsView extends BaseView {
    void onQuerySuccess(@NonNull CXOrderDetailsResponse data);
}
