/*
 * Connects the activity's header and list fields to views in the given layout when it is
 * constructed, and clears them again in unbind. Each lookup goes through findRequiredViewAsType,
 * which throws when the id is missing or the view has another class. The error message names the
 * field.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class GoodsCombinationOfPreferentialDetailsActivity_ViewBinding<T extends GoodsCombinationOfPreferentialDetailsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GoodsCombinationOfPreferentialDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.combinationofpreferentialDetailsHeader = Utils.findRequiredViewAsType(source, R.id.combinationofpreferential_details_header, "field 'combinationofpreferentialDetailsHeader'", NewHeader.class);
        target.rvCombinationofpreferentialDetailsList = Utils.findRequiredViewAsType(source, R.id.rv_combinationofpreferential_details_list, "field 'rvCombinationofpreferentialDetailsList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.combinationofpreferentialDetailsHeader = null;
        target.rvCombinationofpreferentialDetailsList = null;

        // Dropping target lets the activity be collected and marks the binding as cleared.
        this.target = null;
    }
}
