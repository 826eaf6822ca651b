/*
 * Binds the activity's twelve @BindView fields to their views in the given root and can clear them
 * later. The activity's ButterKnife.bind(this) call creates this binding, so each field is set
 * before initData and initView run. unbind nulls the same twelve fields and the held target, and
 * may be called only once.
 */
package com.torvodor.yoop.zdbvender.business.promapply.ui;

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

public class PromApplyListActivity_ViewBinding<T extends PromApplyListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PromApplyListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_promapply_list, "field 'mHeader'", NewHeader.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_promapply, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_promapply_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mDateSelectWrap = Utils.findRequiredViewAsType(source, R.id.rl_date_select_wrap, "field 'mDateSelectWrap'", RelativeLayout.class);
    target.mDateSelect = Utils.findRequiredViewAsType(source, R.id.tv_date_select, "field 'mDateSelect'", TextView.class);
    target.mTypeSelectWrap = Utils.findRequiredViewAsType(source, R.id.rl_type_select_wrap, "field 'mTypeSelectWrap'", RelativeLayout.class);
    target.mTypeSelect = Utils.findRequiredViewAsType(source, R.id.tv_type_select, "field 'mTypeSelect'", TextView.class);
    target.mMoreSelectWrap = Utils.findRequiredViewAsType(source, R.id.rl_more_select_wrap, "field 'mMoreSelectWrap'", RelativeLayout.class);
    target.mMoreSelect = Utils.findRequiredViewAsType(source, R.id.tv_more_select, "field 'mMoreSelect'", TextView.class);
    target.mSheetStatusWrap = Utils.findRequiredViewAsType(source, R.id.rl_type_status_wrap, "field 'mSheetStatusWrap'", RelativeLayout.class);
    target.mSheetStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_select, "field 'mSheetStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mDateSelectWrap = null;
    target.mDateSelect = null;
    target.mTypeSelectWrap = null;
    target.mTypeSelect = null;
    target.mMoreSelectWrap = null;
    target.mMoreSelect = null;
    target.mSheetStatusWrap = null;
    target.mSheetStatus = null;

    this.target = null;
  }
}
