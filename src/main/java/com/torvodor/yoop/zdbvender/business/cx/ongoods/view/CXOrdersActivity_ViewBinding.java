/*
 * Binds the six view fields of a CXOrdersActivity to views looked up by id in a source view, and
 * clears them again. The constructor fills the fields. unbind sets them back to null and drops the
 * target, so it can succeed only once.
 */
package com.torvodor.yoop.zdbvender.business.cx.ongoods.view;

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

public class CXOrdersActivity_ViewBinding<T extends CXOrdersActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CXOrdersActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view has the wrong type; the divider is
        // taken as a plain View.
        target.mCxorderHeader = Utils.findRequiredViewAsType(source, R.id.cxorder_header, "field 'mCxorderHeader'", NewHeader.class);
        target.mSuppliersProFilterbar = Utils.findRequiredViewAsType(source, R.id.suppliers_pro_filterbar, "field 'mSuppliersProFilterbar'", ComprehensiveFilterBar.class);
        target.mOrderDevider1 = Utils.findRequiredView(source, R.id.order_devider1, "field 'mOrderDevider1'");
        target.mCxorderLrvOrders = Utils.findRequiredViewAsType(source, R.id.cxorder_lrv_orders, "field 'mCxorderLrvOrders'", LRecyclerView.class);
        target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", LinearLayout.class);
        target.mLlNoRecordRoot = Utils.findRequiredViewAsType(source, R.id.cx_ongoods_empty, "field 'mLlNoRecordRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCxorderHeader = null;
        target.mSuppliersProFilterbar = null;
        target.mOrderDevider1 = null;
        target.mCxorderLrvOrders = null;
        target.mMainContent = null;
        target.mLlNoRecordRoot = null;

        this.target = null;
    }
}
