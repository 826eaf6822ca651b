/*
 * Connects the list screen's header, its five filter rows, the refresh container, the list and the
 * empty-state view to the activity's fields. The constructor looks up each ID in the root view and
 * casts it to the declared type. A missing or mismatched view raises an error there and then.
 * unbind clears all of these fields and the activity reference, and a second call throws.
 */
package com.torvodor.yoop.zdbvender.business.cx.replenishment.ui;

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
 * Generic over the activity type, so a subclass of the list activity can reuse this binder.
 */
public class ReplenishmentListActivity_ViewBinding<T extends ReplenishmentListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReplenishmentListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The filter rows come in pairs: a RelativeLayout wrapper and the TextView inside it, for
    // date, goods, sheet ID, type and status.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_replenishment_list, "field 'mHeader'", NewHeader.class);
    target.mRlDateWrap = Utils.findRequiredViewAsType(source, R.id.rl_replenishment_date_wrap, "field 'mRlDateWrap'", RelativeLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_replenishment_date, "field 'mTvDate'", TextView.class);
    target.mRlGoodsWrap = Utils.findRequiredViewAsType(source, R.id.rl_replenishment_goods_wrap, "field 'mRlGoodsWrap'", RelativeLayout.class);
    target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_replenishment_goods, "field 'mTvGoods'", TextView.class);
    target.mRlSheetIdWrap = Utils.findRequiredViewAsType(source, R.id.rl_replenishment_sheetid_wrap, "field 'mRlSheetIdWrap'", RelativeLayout.class);
    target.mTvSheetId = Utils.findRequiredViewAsType(source, R.id.tv_replenishment_sheetid, "field 'mTvSheetId'", TextView.class);
    target.mRlTypeWrap = Utils.findRequiredViewAsType(source, R.id.rl_replenishment_type_wrap, "field 'mRlTypeWrap'", RelativeLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_replenishment_type, "field 'mTvType'", TextView.class);
    target.mRlStatusWrap = Utils.findRequiredViewAsType(source, R.id.rl_replenishment_status_wrap, "field 'mRlStatusWrap'", RelativeLayout.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_replenishment_status, "field 'mTvStatus'", TextView.class);
    // The pull-to-refresh container, the RecyclerView for results and the LinearLayout used for
    // the empty state are bound last.
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_replenishment, "field 'mRefreshView'", SwipeRefreshLayout.class);
    target.mContentList = Utils.findRequiredViewAsType(source, R.id.rv_contentlist_replenishment, "field 'mContentList'", RecyclerView.class);
    target.mNullPager = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mNullPager'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise act on an already-cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mRlDateWrap = null;
    target.mTvDate = null;
    target.mRlGoodsWrap = null;
    target.mTvGoods = null;
    target.mRlSheetIdWrap = null;
    target.mTvSheetId = null;
    target.mRlTypeWrap = null;
    target.mTvType = null;
    target.mRlStatusWrap = null;
    target.mTvStatus = null;
    target.mRefreshView = null;
    target.mContentList = null;
    target.mNullPager = null;

    // With the target gone, this binder can do nothing further.
    this.target = null;
  }
}
