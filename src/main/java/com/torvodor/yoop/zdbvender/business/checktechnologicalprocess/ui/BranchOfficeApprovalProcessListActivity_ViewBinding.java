/*
 * Fills the four @BindView fields of BranchOfficeApprovalProcessListActivity from the inflated
 * view and clears them again on unbind. The constructor looks up each id in source and stores the
 * typed view on the target. unbind nulls the same fields and its own target reference.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class BranchOfficeApprovalProcessListActivity_ViewBinding<T extends BranchOfficeApprovalProcessListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BranchOfficeApprovalProcessListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type; the quoted field name goes into that error message.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_branchoffice, "field 'mHeader'", NewHeader.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_branchoffice, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.rv_branchoffice, "field 'mRecyclerList'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mRefreshLayout = null;
    target.mRecyclerList = null;
    target.mEmptyView = null;

    this.target = null;
  }
}
