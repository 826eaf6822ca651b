/*
 * Fills ReportAllPromActivity's eight @BindView fields from the inflated layout and clears them
 * again on unbind. The constructor looks each view up in source by id. A missing view or a view of
 * the wrong type fails with an exception naming the field, so the layout must contain all eight
 * ids. unbind nulls every field and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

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

public class ReportAllPromActivity_ViewBinding<T extends ReportAllPromActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReportAllPromActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayoutTableLeft = Utils.findRequiredViewAsType(source, R.id.ly_table_left, "field 'mLayoutTableLeft'", RelativeLayout.class);
    target.mLayoutTableRight = Utils.findRequiredViewAsType(source, R.id.ly_table_right, "field 'mLayoutTableRight'", RelativeLayout.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeaderView'", NewHeader.class);
    target.mTextViewLeft = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'mTextViewLeft'", TextView.class);
    target.mTextViewRight = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTextViewRight'", TextView.class);
    // These two fields are plain View, so only presence is checked, not type.
    target.mViewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.view_right, "field 'mViewRight'");
    target.mLazyViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mLazyViewPager'", LazyViewPager.class);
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
    target.mViewLeft = null;
    target.mViewRight = null;
    target.mLazyViewPager = null;

    this.target = null;
  }
}
