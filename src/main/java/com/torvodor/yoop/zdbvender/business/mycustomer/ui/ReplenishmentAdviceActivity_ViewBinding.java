/*
 * Connects the activity's annotated view fields to the inflated layout and clears them again. The
 * constructor looks up each view by id in the source view and assigns it to the target's field,
 * and a missing view or one of the wrong type throws. unbind sets every bound field and the stored
 * target to null, so calling it a second time throws IllegalStateException.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;

public class ReplenishmentAdviceActivity_ViewBinding<T extends ReplenishmentAdviceActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ReplenishmentAdviceActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The description string names the field in the exception raised when the lookup fails.
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.nh_choose_goods_header, "field 'mHeader'", NewHeader.class);
        target.prlv_choose_goods_list = Utils.findRequiredViewAsType(source, R.id.prlv_choose_goods_list, "field 'prlv_choose_goods_list'", PullToRefreshListView.class);
        target.ll_no_goods_data_layout = Utils.findRequiredViewAsType(source, R.id.choose_goods_list_empty_layout, "field 'll_no_goods_data_layout'", LinearLayout.class);
        target.tv_choose_goods_total = Utils.findRequiredViewAsType(source, R.id.tv_choose_goods_total, "field 'tv_choose_goods_total'", TextView.class);
        target.tv_choose_goods_cate_count = Utils.findRequiredViewAsType(source, R.id.tv_choose_goods_cate_count, "field 'tv_choose_goods_cate_count'", TextView.class);
        target.tv_choose_goods_next = Utils.findRequiredViewAsType(source, R.id.tv_choose_goods_next, "field 'tv_choose_goods_next'", TextView.class);
        target.tvNorecord = Utils.findRequiredViewAsType(source, R.id.tv_norecord, "field 'tvNorecord'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeader = null;
        target.prlv_choose_goods_list = null;
        target.ll_no_goods_data_layout = null;
        target.tv_choose_goods_total = null;
        target.tv_choose_goods_cate_count = null;
        target.tv_choose_goods_next = null;
        target.tvNorecord = null;

        this.target = null;
    }
}
