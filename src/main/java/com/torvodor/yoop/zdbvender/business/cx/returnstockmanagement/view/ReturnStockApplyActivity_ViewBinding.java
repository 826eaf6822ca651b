/*
 * Connects ReturnStockApplyActivity's annotated fields to views found under the given source view,
 * and sends clicks on the warehouse row and the next button to onViewClicked. Each lookup is
 * required, so a missing id or a wrong view type fails during binding instead of leaving a null
 * field. unbind reverses this work: it nulls every bound field, removes both click listeners and
 * clears the target, and a second call throws.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.GridViewForScollview;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class ReturnStockApplyActivity_ViewBinding<T extends ReturnStockApplyActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The two clickable views are kept so unbind can detach their listeners later.
   */
  private View selectWarehouseView;
  private View nextView;

  @UiThread
  public ReturnStockApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.return_stock_apply_header, "field 'mHeader'", NewHeader.class);
    target.mTotalAccount = Utils.findRequiredViewAsType(source, R.id.return_stock_apply_total_account, "field 'mTotalAccount'", TextView.class);
    target.mTotalNum = Utils.findRequiredViewAsType(source, R.id.return_stock_apply_total_num, "field 'mTotalNum'", TextView.class);
    target.mTvWarehouse = Utils.findRequiredViewAsType(source, R.id.clearance_tv_warehouse, "field 'mTvWarehouse'", TextView.class);
    target.mRetrurnWarehouse = Utils.findRequiredViewAsType(source, R.id.return_stock_apply_retrurn_warehouse, "field 'mRetrurnWarehouse'", TextView.class);
    // The view is looked up once and used for both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.return_stock_apply_select_warehouse, "field 'mSelectWarehouse' and method 'onViewClicked'");
    target.mSelectWarehouse = Utils.castView(view, R.id.return_stock_apply_select_warehouse, "field 'mSelectWarehouse'", RelativeLayout.class);
    selectWarehouseView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before forwarding to
    // onViewClicked, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNotes = Utils.findRequiredViewAsType(source, R.id.clearance_tv_notes, "field 'mTvNotes'", TextView.class);
    target.mEditNotes = Utils.findRequiredViewAsType(source, R.id.return_stock_apply_edit_notes, "field 'mEditNotes'", EditText.class);
    target.mRbAll = Utils.findRequiredViewAsType(source, R.id.return_stock_apply_rb_all, "field 'mRbAll'", RadioButton.class);
    target.mRbPart = Utils.findRequiredViewAsType(source, R.id.return_stock_apply_rb_part, "field 'mRbPart'", RadioButton.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.return_stock_apply_rg, "field 'mRg'", RadioGroup.class);
    // Same pattern as the warehouse row: one lookup serves both mTvNext and the click forwarding.
    view = Utils.findRequiredView(source, R.id.tv_gonext, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_gonext, "field 'mTvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mReturnStockLastTime = Utils.findRequiredViewAsType(source, R.id.return_stock_lasttime, "field 'mReturnStockLastTime'", TextView.class);
    target.mCxBottomLlTotal = Utils.findRequiredViewAsType(source, R.id.cx_bottom_ll_total, "field 'mCxBottomLlTotal'", LinearLayout.class);
    target.mReasonWrap = Utils.findRequiredViewAsType(source, R.id.ll_ret_reason_wrap, "field 'mReasonWrap'", LinearLayout.class);
    target.mReasonList = Utils.findRequiredViewAsType(source, R.id.ll_return_reason_list, "field 'mReasonList'", GridViewForScollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mTotalAccount = null;
    target.mTotalNum = null;
    target.mTvWarehouse = null;
    target.mRetrurnWarehouse = null;
    target.mSelectWarehouse = null;
    target.mTvNotes = null;
    target.mEditNotes = null;
    target.mRbAll = null;
    target.mRbPart = null;
    target.mRg = null;
    target.mTvNext = null;
    target.mReturnStockLastTime = null;
    target.mCxBottomLlTotal = null;
    target.mReasonWrap = null;
    target.mReasonList = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    selectWarehouseView.setOnClickListener(null);
    selectWarehouseView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
