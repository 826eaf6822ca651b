/*
 * Binds the three views WeekReportFragment marks with @BindView, looking each up by resource id in
 * the inflated layout and writing it into the fragment's package-visible field.
 * findRequiredViewAsType throws if an id is missing or has the wrong type. unbind nulls the same
 * fields and target, so a second call throws IllegalStateException.
 */
package com.torvodor.yoop.zdbvender.business.reportformmanagement.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

public class WeekReportFragment_ViewBinding<T extends WeekReportFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WeekReportFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_weekreport, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_week_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mRefreshView = null;

    this.target = null;
  }
}
