/*
 * Connects the activity's annotated view fields to views in the given layout root and sends taps
 * on the commit view to onViewClicked. Every lookup is required, so a missing id or wrong view
 * type fails inside the constructor. unbind reverses this by clearing the fields and the click
 * listener.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerView;

public class ReturnStockApplyGoodsActivity_ViewBinding<T extends ReturnStockApplyGoodsActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the commit view so that unbind can remove its click listener.
     */
    private View view2131756143;

    @UiThread
    public ReturnStockApplyGoodsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mHeader = Utils.findRequiredViewAsType(source, R.id.return_stock_apply_header, "field 'mHeader'", NewHeader.class);
        target.mLrvGoodsList = Utils.findRequiredViewAsType(source, R.id.lrv_goods_list, "field 'mLrvGoodsList'", LRecyclerView.class);
        target.mTvTotalTypes = Utils.findRequiredViewAsType(source, R.id.tv_total_types, "field 'mTvTotalTypes'", TextView.class);
        // The commit view is looked up once for both the field and the click method, and then cast
        // to TextView separately.
        View view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
        target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
        view2131756143 = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mCxBottomLlTotal = Utils.findRequiredViewAsType(source, R.id.cx_bottom_ll_total, "field 'mCxBottomLlTotal'", LinearLayout.class);
        target.mLlNoRecordRoot = Utils.findRequiredViewAsType(source, R.id.cx_ongoods_empty, "field 'mLlNoRecordRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so unbinding happens only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeader = null;
        target.mLrvGoodsList = null;
        target.mTvTotalTypes = null;
        target.mTvCommit = null;
        target.mCxBottomLlTotal = null;
        target.mLlNoRecordRoot = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // back into the activity.
        view2131756143.setOnClickListener(null);
        view2131756143 = null;

        this.target = null;
    }
}
