/*
 * Binds a CustListActivity's header, customer RecyclerView and empty-state layout to their views
 * under source, and clears those fields again on unbind. Each lookup is by id and expected class,
 * so an id that is missing from the layout makes the constructor throw. unbind may run only once.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class CustListActivity_ViewBinding<T extends CustListActivity> implements Unbinder {
    /**
     * Held until unbind so its fields can be nulled; set to null afterwards, which makes a second
     * unbind throw.
     */
    protected T target;

    @UiThread
    public CustListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_charge_apply_custlist, "field 'mHeader'", NewHeader.class);
        target.mCustList = Utils.findRequiredViewAsType(source, R.id.rv_custlist, "field 'mCustList'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mEmptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeader = null;
        target.mCustList = null;
        target.mEmptyView = null;
        this.target = null;
    }
}
