/*
 * Wires CXOrderDetailsActivity's views from the inflated layout into its fields and sends clicks
 * on the print icon to the activity's no-argument onViewClicked. unbind nulls every field and
 * detaches that listener, and it may run only once.
 */
package com.torvodor.yoop.zdbvender.business.cx.ongoods.view;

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

public class CXOrderDetailsActivity_ViewBinding<T extends CXOrderDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after the fields
   * are cleared.
   */
  private View cxorderDetailsPrintView;

  @UiThread
  public CXOrderDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mCxorderDetailsHeader = Utils.findRequiredViewAsType(source, R.id.cxorder_details_header, "field 'mCxorderDetailsHeader'", NewHeader.class);
    target.mCxorderDetailsCreatTime = Utils.findRequiredViewAsType(source, R.id.cxorder_details_creat_time, "field 'mCxorderDetailsCreatTime'", TextView.class);
    target.mCxorderDetailsState = Utils.findRequiredViewAsType(source, R.id.cxorder_details_state, "field 'mCxorderDetailsState'", TextView.class);
    target.mCxorderDetailsSheetid = Utils.findRequiredViewAsType(source, R.id.cxorder_details_sheetid, "field 'mCxorderDetailsSheetid'", TextView.class);
    target.mCxorderDetailsTypes = Utils.findRequiredViewAsType(source, R.id.cxorder_details_types, "field 'mCxorderDetailsTypes'", TextView.class);
    target.mCxorderDetailsGoodsList = Utils.findRequiredViewAsType(source, R.id.cxorder_details_goods_list, "field 'mCxorderDetailsGoodsList'", LRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cxorder_details_print, "field 'mCxorderDetailsPrint' and method 'onViewClicked'");
    target.mCxorderDetailsPrint = Utils.castView(view, R.id.cxorder_details_print, "field 'mCxorderDetailsPrint'", ImageView.class);
    cxorderDetailsPrintView = view;
    // The debouncing listener ignores repeat taps until the main thread runs again, so one quick
    // double tap cannot start two prints. The clicked view is dropped because the handler takes no
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlNoRecordRoot = Utils.findRequiredViewAsType(source, R.id.cx_ongoods_empty, "field 'mLlNoRecordRoot'", LinearLayout.class);
    target.mCxorderDetailsWarehouse = Utils.findRequiredViewAsType(source, R.id.cxorder_details_warehouse, "field 'mCxorderDetailsWarehouse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCxorderDetailsHeader = null;
    target.mCxorderDetailsCreatTime = null;
    target.mCxorderDetailsState = null;
    target.mCxorderDetailsSheetid = null;
    target.mCxorderDetailsTypes = null;
    target.mCxorderDetailsGoodsList = null;
    target.mCxorderDetailsPrint = null;
    target.mLlNoRecordRoot = null;
    target.mCxorderDetailsWarehouse = null;

    // Detaching the listener frees the anonymous class that holds target, so the print view stops
    // referencing the activity.
    cxorderDetailsPrintView.setOnClickListener(null);
    cxorderDetailsPrintView = null;

    this.target = null;
  }
}
