/*
 * The presenter uses this callback to hand the loaded return-sheet details to the details screen,
 * never as null.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view;

import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.base.BaseView;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrderDetailsResponse;

public interface ReturnStockDetailsView extends BaseView {

    void onQuerySuccess(@NonNull final CXOrderDetailsResponse detailsResponse);
}
