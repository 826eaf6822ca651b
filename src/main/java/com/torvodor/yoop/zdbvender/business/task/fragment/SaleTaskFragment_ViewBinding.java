/*
 * Attaches the fragment's refresh layout, list and empty-state view from the inflated layout to
 * its fields, and nulls them on unbind. findRequiredViewAsType throws if an id is missing or the
 * view has another class. unbind throws IllegalStateException on a second call, because it clears
 * its target reference after nulling the fields.
 */
package com.torvodor.yoop.zdbvender.business.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

public class SaleTaskFragment_ViewBinding<T extends SaleTaskFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SaleTaskFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.rv_saletask_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_saletask_list, "field 'mRvList'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_noRecordRoot, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshView = null;
    target.mRvList = null;
    target.mEmptyView = null;

    this.target = null;
  }
}
