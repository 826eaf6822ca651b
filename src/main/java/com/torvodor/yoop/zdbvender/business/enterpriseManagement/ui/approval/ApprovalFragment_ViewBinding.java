/*
 * Fills ApprovalFragment's seven tile fields from an inflated layout and clears them again. The
 * constructor looks up each id in source with Utils.findRequiredViewAsType, which casts the view
 * to the given class. The quoted field name identifies the failing field when a view is missing or
 * has the wrong type. unbind nulls every field and then drops the target.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

public class ApprovalFragment_ViewBinding<T extends ApprovalFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread. Each id must exist in source with the matching view class.
   */
  @UiThread
  public ApprovalFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLyApplyLeave = Utils.findRequiredViewAsType(source, R.id.ly_apply_leave, "field 'mLyApplyLeave'", RelativeLayout.class);
    target.mLyMyLeave = Utils.findRequiredViewAsType(source, R.id.ly_my_leave, "field 'mLyMyLeave'", LinearLayout.class);
    target.mLyMyApprove = Utils.findRequiredViewAsType(source, R.id.ly_my_approve, "field 'mLyMyApprove'", LinearLayout.class);
    target.mLyCarbonCopy = Utils.findRequiredViewAsType(source, R.id.ly_carbon_copy, "field 'mLyCarbonCopy'", LinearLayout.class);
    target.mLyApplyEvection = Utils.findRequiredViewAsType(source, R.id.ly_apply_evection, "field 'mLyApplyEvection'", RelativeLayout.class);
    target.mLyApplyGoOut = Utils.findRequiredViewAsType(source, R.id.ly_apply_out, "field 'mLyApplyGoOut'", RelativeLayout.class);
    target.mLyApplyOverTime = Utils.findRequiredViewAsType(source, R.id.ly_apply_overtime, "field 'mLyApplyOverTime'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyApplyLeave = null;
    target.mLyMyLeave = null;
    target.mLyMyApprove = null;
    target.mLyCarbonCopy = null;
    target.mLyApplyEvection = null;
    target.mLyApplyGoOut = null;
    target.mLyApplyOverTime = null;

    // Clearing target here is what makes the check above fail on a repeat call.
    this.target = null;
  }
}
