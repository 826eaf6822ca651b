/*
 * Connects ReturnStockDetailsActivity's annotated fields to the views found in the given source
 * view, and wires the print icon's click to onViewClicked. The constructor looks up each view by
 * id and fails if one is missing or has the wrong type. It keeps the print view so that unbind can
 * detach its listener later. unbind clears every field and the listener, and may run only once; a
 * second call throws.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerView;

public class ReturnStockDetailsActivity_ViewBinding<T extends ReturnStockDetailsActivity> implements Unbinder {
  /**
   * Held until unbind, which nulls it to mark the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it was given.
   */
  private View printView;

  @UiThread
  public ReturnStockDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.cxorder_details_header, "field 'mHeader'", NewHeader.class);
    target.mTvCreatTime = Utils.findRequiredViewAsType(source, R.id.cxorder_details_creat_time, "field 'mTvCreatTime'", TextView.class);
    // The print view is found first as a plain View because it needs both the field cast and a
    // click listener.
    view = Utils.findRequiredView(source, R.id.cxorder_details_print, "field 'mImgPrint' and method 'onViewClicked'");
    target.mImgPrint = Utils.castView(view, R.id.cxorder_details_print, "field 'mImgPrint'", ImageView.class);
    printView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps starts at most one
    // print.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvSheetid = Utils.findRequiredViewAsType(source, R.id.cxorder_details_sheetid, "field 'mTvSheetid'", TextView.class);
    target.mTypes = Utils.findRequiredViewAsType(source, R.id.cxorder_details_types, "field 'mTypes'", TextView.class);
    target.mTvWarehouse = Utils.findRequiredViewAsType(source, R.id.cxorder_details_tv_warehouse, "field 'mTvWarehouse'", TextView.class);
    target.mTvRetrurnWarehouse = Utils.findRequiredViewAsType(source, R.id.cxorder_details_retrurn_warehouse, "field 'mTvRetrurnWarehouse'", TextView.class);
    target.mTvNotes = Utils.findRequiredViewAsType(source, R.id.cxorder_details_notes, "field 'mTvNotes'", TextView.class);
    target.mLRvGoodsList = Utils.findRequiredViewAsType(source, R.id.cxorder_details_goods_list, "field 'mLRvGoodsList'", LRecyclerView.class);
    target.mCxorderDetailsState = Utils.findRequiredViewAsType(source, R.id.cxorder_details_state, "field 'mCxorderDetailsState'", TextView.class);
    target.mLlNoRecordRoot = Utils.findRequiredViewAsType(source, R.id.cx_ongoods_empty, "field 'mLlNoRecordRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; throwing stops a double clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mTvCreatTime = null;
    target.mImgPrint = null;
    target.mTvSheetid = null;
    target.mTypes = null;
    target.mTvWarehouse = null;
    target.mTvRetrurnWarehouse = null;
    target.mTvNotes = null;
    target.mLRvGoodsList = null;
    target.mCxorderDetailsState = null;
    target.mLlNoRecordRoot = null;

    // Removing the listener releases the listener's reference to the activity.
    printView.setOnClickListener(null);
    printView = null;

    this.target = null;
  }
}
