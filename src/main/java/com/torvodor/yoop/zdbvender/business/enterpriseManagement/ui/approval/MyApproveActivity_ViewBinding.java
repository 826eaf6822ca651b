/*
 * Wires MyApproveActivity's annotated view fields to views in a layout. The constructor looks up
 * each id under source, checks the view's type and assigns it to the matching field on target.
 * unbind sets every field back to null. The fields are only valid between construction and unbind.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.LazyViewPager;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class MyApproveActivity_ViewBinding<T extends MyApproveActivity> implements Unbinder {
  /**
   * Cleared in unbind; a null here marks the bindings as already released.
   */
  protected T target;

  @UiThread
  public MyApproveActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayoutTableLeft = Utils.findRequiredViewAsType(source, R.id.ly_table_left, "field 'mLayoutTableLeft'", RelativeLayout.class);
    target.mLayoutTableRight = Utils.findRequiredViewAsType(source, R.id.ly_table_right, "field 'mLayoutTableRight'", RelativeLayout.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeaderView'", NewHeader.class);
    target.mTextViewLeft = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'mTextViewLeft'", TextView.class);
    target.mTextViewRight = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTextViewRight'", TextView.class);
    target.mLazyViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mLazyViewPager'", LazyViewPager.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutTableLeft = null;
    target.mLayoutTableRight = null;
    target.mHeaderView = null;
    target.mTextViewLeft = null;
    target.mTextViewRight = null;
    target.mLazyViewPager = null;
    target.mAllApply = null;
    target.mLeaveApply = null;
    target.mOutApply = null;
    target.mEvectionApply = null;
    target.mOverTimeApply = null;

    // Clearing target last makes any later unbind fail at the check above.
    this.target = null;
  }
}
