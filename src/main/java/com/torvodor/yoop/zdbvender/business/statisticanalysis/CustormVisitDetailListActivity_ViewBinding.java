/*
 * Connects CustormVisitDetailListActivity's view fields to its layout the same way. The
 * constructor finds twelve views in source by id (header, refresh layout, filter rows with their
 * labels, customer and query-date texts, the detail list and an empty-state layout), casts each to
 * the field's type and stores it on the target. unbind sets all twelve fields and the target to
 * null, so the activity must not use these fields after unbinding, and a second unbind throws.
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

public class CustormVisitDetailListActivity_ViewBinding<T extends CustormVisitDetailListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CustormVisitDetailListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup throws an exception naming the field when the layout lacks the id or the view's
    // class differs, so layout ids and field types must be kept matching.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swl_custvisitdetaillist, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRlDateWrap = Utils.findRequiredViewAsType(source, R.id.rl_custvisitdetaillist_date_wrap, "field 'mRlDateWrap'", RelativeLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_custvisitdetaillist_date, "field 'mTvDate'", TextView.class);
    target.mRlVisitTypeWrap = Utils.findRequiredViewAsType(source, R.id.rl_custvisitdetaillist_type_wrap, "field 'mRlVisitTypeWrap'", RelativeLayout.class);
    target.mTvVisitType = Utils.findRequiredViewAsType(source, R.id.tv_custvisitdetaillist_type, "field 'mTvVisitType'", TextView.class);
    target.mRlTakeThemeWrap = Utils.findRequiredViewAsType(source, R.id.rl_custvisitdetaillist_theme_wrap, "field 'mRlTakeThemeWrap'", RelativeLayout.class);
    target.mTvTakeTheme = Utils.findRequiredViewAsType(source, R.id.tv_custvisitdetaillist_theme, "field 'mTvTakeTheme'", TextView.class);
    target.mTvCustName = Utils.findRequiredViewAsType(source, R.id.tv_custvisitdetaillist_custname, "field 'mTvCustName'", TextView.class);
    target.mTvQueryDate = Utils.findRequiredViewAsType(source, R.id.tv_custvisitdetaillist_querydate, "field 'mTvQueryDate'", TextView.class);
    target.mRvDetailList = Utils.findRequiredViewAsType(source, R.id.rl_custvisitdetaillist, "field 'mRvDetailList'", RecyclerView.class);
    target.mNullView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mNullView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mRefreshLayout = null;
    target.mRlDateWrap = null;
    target.mTvDate = null;
    target.mRlVisitTypeWrap = null;
    target.mTvVisitType = null;
    target.mRlTakeThemeWrap = null;
    target.mTvTakeTheme = null;
    target.mTvCustName = null;
    target.mTvQueryDate = null;
    target.mRvDetailList = null;
    target.mNullView = null;

    this.target = null;
  }
}
