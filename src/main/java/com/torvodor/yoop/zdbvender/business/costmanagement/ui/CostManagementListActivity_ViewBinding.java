/*
 * Binds the twelve header, list, refresh, empty-state and filter views of
 * CostManagementListActivity to its fields, and clears them again later. The constructor resolves
 * each view in the source by resource id through findRequiredViewAsType, which uses the quoted
 * field description in its error message and the class for the cast. unbind() nulls each of those
 * fields and then drops the target. The fields assigned here match the @BindView fields declared
 * in the activity, because both sides refer to them by name.
 */
package com.torvodor.yoop.zdbvender.business.costmanagement.ui;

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

public class CostManagementListActivity_ViewBinding<T extends CostManagementListActivity> implements Unbinder {
  protected T target;

  /**
   * Runs once on the UI thread. A missing id, or a view of another class, makes the lookup throw
   * rather than leave a field null.
   */
  @UiThread
  public CostManagementListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_costmanagement_list, "field 'mHeader'", NewHeader.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_costmanagement, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_costmanagement_list, "field 'mRecyclerView'", RecyclerView.class);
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
    // A second unbind() ends up here, because the last step below clears target.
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

    // Clearing the reference means the binding no longer holds the activity once its views are
    // released.
    this.target = null;
  }
}
