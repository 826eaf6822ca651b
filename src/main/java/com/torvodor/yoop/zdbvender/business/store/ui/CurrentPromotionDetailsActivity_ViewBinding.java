/*
 * Binds the two views that CurrentPromotionDetailsActivity marks with @BindView by id, casts each
 * to its declared type, and clears them again on unbind.
 */
package com.torvodor.yoop.zdbvender.business.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class CurrentPromotionDetailsActivity_ViewBinding<T extends CurrentPromotionDetailsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CurrentPromotionDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the id is absent or the
        // view has another type.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.currentpromotion_details_header, "field 'headerView'", NewHeader.class);
        target.detailsList = Utils.findRequiredViewAsType(source, R.id.rv_currentpromotion_details_list, "field 'detailsList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headerView = null;
        target.detailsList = null;

        this.target = null;
    }
}
