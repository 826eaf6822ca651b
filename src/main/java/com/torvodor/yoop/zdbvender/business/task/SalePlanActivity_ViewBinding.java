/*
 * Binds SalePlanActivity's five view fields to the views with matching ids inside a given root
 * view, and clears them again on unbind; ButterKnife.bind(this) in the activity reaches this
 * class.
 */
package com.torvodor.yoop.zdbvender.business.task;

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

public class SalePlanActivity_ViewBinding<T extends SalePlanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SalePlanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and of that type to exist; if it does not, the
    // error names the quoted field.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.saletask_saleplan_header, "field 'mHeader'", NewHeader.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_saleplan_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
    target.mRvDateChoose = Utils.findRequiredViewAsType(source, R.id.rv_saletask_date, "field 'mRvDateChoose'", RecyclerView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_saleplan_list, "field 'mRvList'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_noRecordRoot, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the method check for an earlier unbind before clearing anything.
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mRefreshView = null;
    target.mRvDateChoose = null;
    target.mRvList = null;
    target.mEmptyView = null;

    this.target = null;
  }
}
