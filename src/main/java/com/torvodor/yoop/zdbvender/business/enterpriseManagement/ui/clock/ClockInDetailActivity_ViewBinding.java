/*
 * Binds the activity's header and pager fields from the inflated view hierarchy and clears them
 * again. The constructor looks up each view by id and checks it against the field's type. unbind
 * nulls both fields and the stored target, so a second unbind call throws IllegalStateException.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.clock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.view.WrapContentHeightViewPager;

public class ClockInDetailActivity_ViewBinding<T extends ClockInDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClockInDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeaderView'", NewHeader.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", WrapContentHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderView = null;
    target.mViewPager = null;

    this.target = null;
  }
}
