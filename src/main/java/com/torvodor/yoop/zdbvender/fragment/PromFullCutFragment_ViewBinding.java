/*
 * Fills PromFullCutFragment's two bound fields with views found by id under a given root view, and
 * sets them back to null on unbind.
 */
package com.torvodor.yoop.zdbvender.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerView;

public class PromFullCutFragment_ViewBinding<T extends PromFullCutFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PromFullCutFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type. The
        // quoted field name is used in that error message.
        target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.prom_detail_sale_recyclerview, "field 'mLRecyclerView'", LRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.prom_detail_sale_nodata, "field 'mEmptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null, because the first call cleared it, and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLRecyclerView = null;
        target.mEmptyView = null;

        // Dropping the target reference makes the cleared state detectable by the check above.
        this.target = null;
    }
}
