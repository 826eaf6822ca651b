/*
 * Binds the ten view fields of a DispatchSlipListListActivity and nulls them again on unbind. The
 * fields cover the header, the query bar, the refresh layout, the list, the empty view, four total
 * labels and the dispatch button. Each lookup is required, so the layout must contain every id or
 * construction throws, naming the missing field.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;

public class DispatchSlipListListActivity_ViewBinding<T extends DispatchSlipListListActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public DispatchSlipListListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_dispatchslip_list, "field 'mHeader'", NewHeader.class);
    target.mQueryView = Utils.findRequiredViewAsType(source, R.id.qcv_dispatchslip, "field 'mQueryView'", QueryConditionView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_dispatchslip_list, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_dispatchslip_list, "field 'mRecyclerView'", RecyclerView.class);
    // The empty view is bound as a LinearLayout, so the activity's field must accept that type for
    // this assignment to compile.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mTotalSheetNum = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_totalsheetnum, "field 'mTotalSheetNum'", TextView.class);
    target.mTotalPackNum = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_totalpacknum, "field 'mTotalPackNum'", TextView.class);
    target.mTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_totalweight, "field 'mTotalWeight'", TextView.class);
    target.mTotalVolume = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_totalvolume, "field 'mTotalVolume'", TextView.class);
    target.mDispatchCar = Utils.findRequiredViewAsType(source, R.id.btn_dispatch_car, "field 'mDispatchCar'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mQueryView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mTotalSheetNum = null;
    target.mTotalPackNum = null;
    target.mTotalWeight = null;
    target.mTotalVolume = null;
    target.mDispatchCar = null;

    // Clearing the reference lets the activity be released and arms the guard above.
    this.target = null;
  }
}
