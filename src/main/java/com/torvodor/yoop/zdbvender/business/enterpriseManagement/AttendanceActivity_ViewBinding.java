/*
 * Binds the attendance screen's views to an AttendanceActivity. The constructor looks up nine
 * views in the source view by id and stores each in a field of the target, and unbind() sets all
 * of those fields back to null. The two calls are meant to happen once each and in that order.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.LazyViewPager;

public class AttendanceActivity_ViewBinding<T extends AttendanceActivity> implements Unbinder {
  /**
   * Holds the activity whose fields were filled in; it is null after unbind(), and that null is
   * what marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public AttendanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the id is not in the layout or the view is
    // not of the given type; the quoted string names the field in that error message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.header_img_left, "field 'mIvBack'", ImageView.class);
    target.mLayoutTableLeft = Utils.findRequiredViewAsType(source, R.id.ly_table_left, "field 'mLayoutTableLeft'", RelativeLayout.class);
    target.mLayoutTableRight = Utils.findRequiredViewAsType(source, R.id.ly_table_right, "field 'mLayoutTableRight'", RelativeLayout.class);
    target.mTextViewLeft = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'mTextViewLeft'", TextView.class);
    target.mTextViewRight = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTextViewRight'", TextView.class);
    target.mTvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'mTvHeaderRight'", TextView.class);
    // These two are stored as plain View, so only the presence of the id is checked, not the
    // view's type.
    target.mViewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.view_right, "field 'mViewRight'");
    target.mLazyViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mLazyViewPager'", LazyViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here instead of quietly nulling an activity's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mLayoutTableLeft = null;
    target.mLayoutTableRight = null;
    target.mTextViewLeft = null;
    target.mTextViewRight = null;
    target.mTvHeaderRight = null;
    target.mViewLeft = null;
    target.mViewRight = null;
    target.mLazyViewPager = null;

    // Clearing the reference last lets the null check above catch any repeat call.
    this.target = null;
  }
}
