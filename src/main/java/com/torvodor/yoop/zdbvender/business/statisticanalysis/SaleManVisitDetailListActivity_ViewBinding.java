/*
 * Binds the activity's twelve view fields by id under a given root view. These are the header, the
 * swipe-refresh layout, wrapper and text pairs for the date, visit type and theme, the user-name
 * and query-date texts, the RecyclerView list and the empty-state layout. Each lookup requires the
 * view to exist with the stated type, and a failure names the quoted field. unbind nulls every
 * field and then the stored activity, so the activity stops holding views. A second unbind call
 * throws.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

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

public class SaleManVisitDetailListActivity_ViewBinding<T extends SaleManVisitDetailListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SaleManVisitDetailListActivity_ViewBinding(T target, View source) {
    // The activity is kept here so that unbind can clear the same fields. A null value marks the
    // bindings as already cleared.
    this.target = target;

    // The header is a custom NewHeader type, so the view found under R.id.header must be that
    // class.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swl_salemanvisitdetaillist, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRlDateWrap = Utils.findRequiredViewAsType(source, R.id.rl_salemanvisitdetaillist_date_wrap, "field 'mRlDateWrap'", RelativeLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_salemanvisitdetaillist_date, "field 'mTvDate'", TextView.class);
    target.mRlVisitTypeWrap = Utils.findRequiredViewAsType(source, R.id.rl_salemanvisitdetaillist_type_wrap, "field 'mRlVisitTypeWrap'", RelativeLayout.class);
    target.mTvVisitType = Utils.findRequiredViewAsType(source, R.id.tv_salemanvisitdetaillist_type, "field 'mTvVisitType'", TextView.class);
    target.mRlTakeThemeWrap = Utils.findRequiredViewAsType(source, R.id.rl_salemanvisitdetaillist_theme_wrap, "field 'mRlTakeThemeWrap'", RelativeLayout.class);
    target.mTvTakeTheme = Utils.findRequiredViewAsType(source, R.id.tv_salemanvisitdetaillist_theme, "field 'mTvTakeTheme'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_salemanvisitdetaillist_salemanname, "field 'mTvUserName'", TextView.class);
    target.mTvQueryDate = Utils.findRequiredViewAsType(source, R.id.tv_salemanvisitdetaillist_querydate, "field 'mTvQueryDate'", TextView.class);
    // The list field is a RecyclerView even though its id starts with "rl", like the
    // RelativeLayout ids above.
    target.mRvDetailList = Utils.findRequiredViewAsType(source, R.id.rl_salemanvisitdetaillist, "field 'mRvDetailList'", RecyclerView.class);
    target.mNullView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mNullView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind is reported instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here. A field added there must also be cleared
    // here.
    target.mHeader = null;
    target.mRefreshLayout = null;
    target.mRlDateWrap = null;
    target.mTvDate = null;
    target.mRlVisitTypeWrap = null;
    target.mTvVisitType = null;
    target.mRlTakeThemeWrap = null;
    target.mTvTakeTheme = null;
    target.mTvUserName = null;
    target.mTvQueryDate = null;
    target.mRvDetailList = null;
    target.mNullView = null;

    this.target = null;
  }
}
