/*
 * Binds ChargeListActivity's thirteen view fields (header, refresh layout, list, the date, type
 * and more filter rows with their labels, empty view, bottom bar and the two joined and unjoined
 * labels) to views found by id under the given root, and clears all of them in unbind.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class ChargeListActivity_ViewBinding<T extends ChargeListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChargeListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field description, when an
    // id is missing or its view has another type; no lookup here is optional, so every listed id
    // must exist in the layout.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_charge_list, "field 'mHeader'", NewHeader.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_chargelist_fresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
    target.mChargeList = Utils.findRequiredViewAsType(source, R.id.rv_charge_list, "field 'mChargeList'", RecyclerView.class);
    target.mSelectDateWrap = Utils.findRequiredViewAsType(source, R.id.rl_chargeapplylist_date_wrap, "field 'mSelectDateWrap'", RelativeLayout.class);
    target.mSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_chargeapplylist_date, "field 'mSelectDate'", TextView.class);
    target.mSelectTypeWrap = Utils.findRequiredViewAsType(source, R.id.rl_chargeapplylist_type_wrap, "field 'mSelectTypeWrap'", RelativeLayout.class);
    target.mSelectType = Utils.findRequiredViewAsType(source, R.id.tv_chargeapplylist_type, "field 'mSelectType'", TextView.class);
    target.mSelectMoreWrap = Utils.findRequiredViewAsType(source, R.id.rl_chargeapplylist_more_wrap, "field 'mSelectMoreWrap'", RelativeLayout.class);
    target.mSelectMore = Utils.findRequiredViewAsType(source, R.id.tv_chargeapplylist_more, "field 'mSelectMore'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'mBottomView'", LinearLayout.class);
    target.mUnJoined = Utils.findRequiredViewAsType(source, R.id.btn_charge_unjoined, "field 'mUnJoined'", TextView.class);
    target.mJoined = Utils.findRequiredViewAsType(source, R.id.btn_charge_joined, "field 'mJoined'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because the first call sets target to null
    // at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mRefreshView = null;
    target.mChargeList = null;
    target.mSelectDateWrap = null;
    target.mSelectDate = null;
    target.mSelectTypeWrap = null;
    target.mSelectType = null;
    target.mSelectMoreWrap = null;
    target.mSelectMore = null;
    target.mEmptyView = null;
    target.mBottomView = null;
    target.mUnJoined = null;
    target.mJoined = null;

    // Dropping the reference lets the activity be collected even if this binder outlives it.
    this.target = null;
  }
}
