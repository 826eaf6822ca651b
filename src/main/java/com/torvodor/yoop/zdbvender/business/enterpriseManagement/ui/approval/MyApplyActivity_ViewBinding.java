/*
 * Binds MyApplyActivity's eight view fields to views looked up by id in a given root view, and
 * later clears them again. The target reference also records whether the bindings are still in
 * place.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class MyApplyActivity_ViewBinding<T extends MyApplyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyApplyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has another type,
    // so the activity never gets a null or miscast field here.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", RecyclerView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", NewHeader.class);
    target.mLyEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mLyEmptyView'", LinearLayout.class);
    target.mAllApply = Utils.findRequiredViewAsType(source, R.id.tv_all_apply, "field 'mAllApply'", TextView.class);
    target.mLeaveApply = Utils.findRequiredViewAsType(source, R.id.tv_leave_apply, "field 'mLeaveApply'", TextView.class);
    target.mOutApply = Utils.findRequiredViewAsType(source, R.id.tv_out_apply, "field 'mOutApply'", TextView.class);
    target.mEvectionApply = Utils.findRequiredViewAsType(source, R.id.tv_evection_apply, "field 'mEvectionApply'", TextView.class);
    target.mOverTimeApply = Utils.findRequiredViewAsType(source, R.id.tv_overtime_apply, "field 'mOverTimeApply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled only at the end of a completed unbind, so a second call throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mHeaderView = null;
    target.mLyEmptyView = null;
    target.mAllApply = null;
    target.mLeaveApply = null;
    target.mOutApply = null;
    target.mEvectionApply = null;
    target.mOverTimeApply = null;

    this.target = null;
  }
}
