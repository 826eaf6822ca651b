/*
 * Wires the views of CXOnGoodsActivity from an inflated layout into the activity's fields and
 * routes clicks on three of them to the activity's onViewClicked(View). The constructor looks up
 * each view by resource id, casts it to the field's type and stores it on the target. unbind later
 * nulls every field and detaches the three click listeners. The binding keeps its own references
 * to the clickable views so it can still reach them after the target's fields are cleared, and
 * unbind may run only once.
 */
package com.torvodor.yoop.zdbvender.business.cx.ongoods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerView;

public class CXOnGoodsActivity_ViewBinding<T extends CXOnGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from the target's field so unbind can remove the listener after the fields are
   * nulled; the two fields below follow the same pattern.
   */
  private View cxOngoodsTvNextView;

  private View searchBarRightScanView;

  private View cxOngoodsSelectWarehouseView;

  @UiThread
  public CXOnGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mCxOngoodsHeader = Utils.findRequiredViewAsType(source, R.id.cx_ongoods_header, "field 'mCxOngoodsHeader'", NewHeader.class);
    target.mCxOngoodsCategoryListview = Utils.findRequiredViewAsType(source, R.id.cx_ongoods_category_listview, "field 'mCxOngoodsCategoryListview'", ListView.class);
    target.mCxOngoodsGoodslist = Utils.findRequiredViewAsType(source, R.id.cx_ongoods_goodslist, "field 'mCxOngoodsGoodslist'", LRecyclerView.class);
    target.mCxOngoodsTotalContentOne = Utils.findRequiredViewAsType(source, R.id.cx_ongoods_total_content_one, "field 'mCxOngoodsTotalContentOne'", TextView.class);
    target.mCxOngoodsTotalContentTwo = Utils.findRequiredViewAsType(source, R.id.cx_ongoods_total_content_two, "field 'mCxOngoodsTotalContentTwo'", TextView.class);
    target.mCxOngoodsTotalContentThree = Utils.findRequiredViewAsType(source, R.id.cx_ongoods_total_content_three, "field 'mCxOngoodsTotalContentThree'", TextView.class);
    View view;
    // The description names both the field and the handler, so an error about a missing view
    // reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.cx_ongoods_tv_next, "field 'mCxOngoodsTvNext' and method 'onViewClicked'");
    target.mCxOngoodsTvNext = Utils.castView(view, R.id.cx_ongoods_tv_next, "field 'mCxOngoodsTvNext'", TextView.class);
    cxOngoodsTvNextView = view;
    // The debouncing listener ignores further clicks until the main thread has run again, so a
    // quick double tap does not fire the handler twice. All three clickable views share this one
    // handler, which must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCxOngoodsTvWarehouse = Utils.findRequiredViewAsType(source, R.id.cx_ongoods_tv_warehouse, "field 'mCxOngoodsTvWarehouse'", TextView.class);
    target.mCxOngoodsWarehouse = Utils.findRequiredViewAsType(source, R.id.cx_ongoods_warehouse, "field 'mCxOngoodsWarehouse'", TextView.class);
    target.mSearchBarTxtName = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'mSearchBarTxtName'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.search_bar_right_scan, "field 'mSearchBarRightScan' and method 'onViewClicked'");
    target.mSearchBarRightScan = Utils.castView(view, R.id.search_bar_right_scan, "field 'mSearchBarRightScan'", ImageView.class);
    searchBarRightScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlNoRecordRoot = Utils.findRequiredViewAsType(source, R.id.cx_ongoods_empty, "field 'mLlNoRecordRoot'", LinearLayout.class);
    target.mReplenishmentAmount = Utils.findRequiredViewAsType(source, R.id.tv_replenishment_amount, "field 'mReplenishmentAmount'", TextView.class);
    target.mReplenishmentGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_replenishment_count, "field 'mReplenishmentGoodsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cx_ongoods_select_warehouse, "field 'mCxOngoodsSelectWarehouse' and method 'onViewClicked'");
    target.mCxOngoodsSelectWarehouse = Utils.castView(view, R.id.cx_ongoods_select_warehouse, "field 'mCxOngoodsSelectWarehouse'", RelativeLayout.class);
    cxOngoodsSelectWarehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mReplenishmentDateWrap = Utils.findRequiredViewAsType(source, R.id.rl_askdate_wrap, "field 'mReplenishmentDateWrap'", RelativeLayout.class);
    target.mAskDate = Utils.findRequiredViewAsType(source, R.id.rl_askdate, "field 'mAskDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call clears
    // target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCxOngoodsHeader = null;
    target.mCxOngoodsCategoryListview = null;
    target.mCxOngoodsGoodslist = null;
    target.mCxOngoodsTotalContentOne = null;
    target.mCxOngoodsTotalContentTwo = null;
    target.mCxOngoodsTotalContentThree = null;
    target.mCxOngoodsTvNext = null;
    target.mCxOngoodsTvWarehouse = null;
    target.mCxOngoodsWarehouse = null;
    target.mSearchBarTxtName = null;
    target.mSearchBarRightScan = null;
    target.mLlNoRecordRoot = null;
    target.mReplenishmentAmount = null;
    target.mReplenishmentGoodsCount = null;
    target.mCxOngoodsSelectWarehouse = null;
    target.mReplenishmentDateWrap = null;
    target.mAskDate = null;

    // Removing the listeners drops the anonymous classes that capture target, so after unbind
    // these views no longer hold the activity.
    cxOngoodsTvNextView.setOnClickListener(null);
    cxOngoodsTvNextView = null;
    searchBarRightScanView.setOnClickListener(null);
    searchBarRightScanView = null;
    cxOngoodsSelectWarehouseView.setOnClickListener(null);
    cxOngoodsSelectWarehouseView = null;

    this.target = null;
  }
}
