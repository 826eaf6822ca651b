/*
 * Binds the views of a ContactBillActivity layout to that activity's fields, and clears them
 * again. The constructor looks up each of sixteen view ids in the source view and stores the
 * result in the matching field of target. unbind later nulls those same fields and drops the
 * stored target. unbind may run once per binding, because a second call finds target null and
 * throws.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.contactbill;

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

/**
 * ContactBillActivity的绑定类
 */
public class ContactBillActivity_ViewBinding<T extends ContactBillActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public ContactBillActivity_ViewBinding(T target, View source) {
    // The target is stored before the lookups so that unbind can reach the same instance later.
    this.target = target;

    // Each lookup requires a view with this id that can be cast to the given class; if one is
    // missing or of the wrong type, ButterKnife throws with the quoted field description, so
    // layout ids and field types must stay in step.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_contactbill, "field 'mHeader'", NewHeader.class);
    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contentlist_contactbill, "field 'mContentRecyclerView'", RecyclerView.class);
    target.mLyEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mLyEmptyView'", LinearLayout.class);
    target.mDateSelectWrap = Utils.findRequiredViewAsType(source, R.id.rl_date_select_wrap, "field 'mDateSelectWrap'", RelativeLayout.class);
    target.mDateSelect = Utils.findRequiredViewAsType(source, R.id.tv_date_select, "field 'mDateSelect'", TextView.class);
    target.mTypeSelectWrap = Utils.findRequiredViewAsType(source, R.id.rl_type_select_wrap, "field 'mTypeSelectWrap'", RelativeLayout.class);
    target.mTypeSelect = Utils.findRequiredViewAsType(source, R.id.tv_type_select, "field 'mTypeSelect'", TextView.class);
    target.mMoreSelectWrap = Utils.findRequiredViewAsType(source, R.id.rl_more_select_wrap, "field 'mMoreSelectWrap'", RelativeLayout.class);
    target.mMoreSelect = Utils.findRequiredViewAsType(source, R.id.tv_more_select, "field 'mMoreSelect'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_contact, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mSheetStatusWrap = Utils.findRequiredViewAsType(source, R.id.rl_type_status_wrap, "field 'mSheetStatusWrap'", RelativeLayout.class);
    target.mSheetStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_select, "field 'mSheetStatus'", TextView.class);
    target.mSheetAmountTotal = Utils.findRequiredViewAsType(source, R.id.tv_contactbill_sheetamount_total, "field 'mSheetAmountTotal'", TextView.class);
    target.mAdjustAmountTotal = Utils.findRequiredViewAsType(source, R.id.tv_contactbill_adjustvalue_total, "field 'mAdjustAmountTotal'", TextView.class);
    target.mSettlementAmountTotal = Utils.findRequiredViewAsType(source, R.id.tv_contactbill_settlementamount_total, "field 'mSettlementAmountTotal'", TextView.class);
    target.mTobesettledAmountTotal = Utils.findRequiredViewAsType(source, R.id.tv_contactbill_tobesettled_total, "field 'mTobesettledAmountTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise run against a cleared binding without
    // any sign.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // This list must mirror the constructor's assignments one for one; a field bound there but
    // left out here keeps its view alive after unbind.
    target.mHeader = null;
    target.mContentRecyclerView = null;
    target.mLyEmptyView = null;
    target.mDateSelectWrap = null;
    target.mDateSelect = null;
    target.mTypeSelectWrap = null;
    target.mTypeSelect = null;
    target.mMoreSelectWrap = null;
    target.mMoreSelect = null;
    target.mRefreshLayout = null;
    target.mSheetStatusWrap = null;
    target.mSheetStatus = null;
    target.mSheetAmountTotal = null;
    target.mAdjustAmountTotal = null;
    target.mSettlementAmountTotal = null;
    target.mTobesettledAmountTotal = null;

    // Clearing the reference both releases the activity and arms the guard above for any repeated
    // call.
    this.target = null;
  }
}
