/*
 * Connects the activity's five annotated view fields to views found by id under a given root view,
 * and clears them again. The constructor stores the target and looks up each id as a required view
 * of the expected type. unbind sets every field back to null and drops the target.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ComprehensiveFilterBar;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerView;

public class ReturnStockManageActivity_ViewBinding<T extends ReturnStockManageActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ReturnStockManageActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view has another type; the quoted field
        // name goes into that error message.
        target.mClearStockManageHeader = Utils.findRequiredViewAsType(source, R.id.clear_stock_manage_header, "field 'mClearStockManageHeader'", NewHeader.class);
        target.mClearStockManageFilterbar = Utils.findRequiredViewAsType(source, R.id.clear_stock_manage_filterbar, "field 'mClearStockManageFilterbar'", ComprehensiveFilterBar.class);
        target.mClearStockManageLrvOrders = Utils.findRequiredViewAsType(source, R.id.clear_stock_manage_lrv_orders, "field 'mClearStockManageLrvOrders'", LRecyclerView.class);
        target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", LinearLayout.class);
        target.mLlNoRecordRoot = Utils.findRequiredViewAsType(source, R.id.cx_ongoods_empty, "field 'mLlNoRecordRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws, so a binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mClearStockManageHeader = null;
        target.mClearStockManageFilterbar = null;
        target.mClearStockManageLrvOrders = null;
        target.mMainContent = null;
        target.mLlNoRecordRoot = null;

        this.target = null;
    }
}
