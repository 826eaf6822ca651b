/*
 * Binds a SupplierActivity's supplier RecyclerView, search field, empty-state layout and header to
 * their views under source. It nulls the same four fields on unbind. Each lookup checks both the
 * id and the class, so a layout missing any of these ids makes the constructor throw before the
 * activity uses them.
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
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class SupplierActivity_ViewBinding<T extends SupplierActivity> implements Unbinder {
    /**
     * Held until unbind; set to null afterwards, which makes a second unbind throw.
     */
    protected T target;

    @UiThread
    public SupplierActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mSupplierList = Utils.findRequiredViewAsType(source, R.id.rv_supplierlist, "field 'mSupplierList'", RecyclerView.class);
        target.mEditKey = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'mEditKey'", ClearEditText.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mEmptyView'", LinearLayout.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_charge_apply, "field 'mHeader'", NewHeader.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSupplierList = null;
        target.mEditKey = null;
        target.mEmptyView = null;
        target.mHeader = null;
        this.target = null;
    }
}
