/*
 * Connects the views of a ClockFilterActivity layout to the activity's fields and later clears
 * them. The constructor runs on the UI thread against the inflated root view. unbind then drops
 * every reference the constructor set and marks the binding as used, so each instance binds once
 * and unbinds once.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.clock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class ClockFilterActivity_ViewBinding<T extends ClockFilterActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup finds a view by id under source and casts it to the field's type. If an id is
   * missing or the type does not match, the library reports the quoted field text, so a layout
   * that lacks any of these nine views fails here and not later.
   */
  @UiThread
  public ClockFilterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", NewHeader.class);
    target.mLyStartDateWrap = Utils.findRequiredViewAsType(source, R.id.ly_start_date_wrap, "field 'mLyStartDateWrap'", LinearLayout.class);
    target.mLyEndDateWrap = Utils.findRequiredViewAsType(source, R.id.ly_end_date_wrap, "field 'mLyEndDateWrap'", LinearLayout.class);
    target.mLyEmployeeWrap = Utils.findRequiredViewAsType(source, R.id.ly_employee_wrap, "field 'mLyEmployeeWrap'", RelativeLayout.class);
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
    target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'mTvEndDate'", TextView.class);
    target.mTvEmployeeList = Utils.findRequiredViewAsType(source, R.id.tv_employee_list, "field 'mTvEmployeeList'", TextView.class);
    target.mTvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and this.target is nulled at the end, so a second unbind
    // call throws the exception below instead of clearing the fields again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderView = null;
    target.mLyStartDateWrap = null;
    target.mLyEndDateWrap = null;
    target.mLyEmployeeWrap = null;
    target.mTvStartDate = null;
    target.mTvEndDate = null;
    target.mTvEmployeeList = null;
    target.mTvReset = null;
    target.mTvOk = null;

    this.target = null;
  }
}
