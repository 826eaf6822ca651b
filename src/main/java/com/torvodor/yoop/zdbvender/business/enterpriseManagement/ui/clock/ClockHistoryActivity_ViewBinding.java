/*
 * Connects the views of the ClockHistoryActivity layout to the activity's fields and clears them
 * again. The constructor looks up all eight views under the root view on the UI thread. unbind
 * nulls each field and the stored target, so it can run only once.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.clock;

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

public class ClockHistoryActivity_ViewBinding<T extends ClockHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * A missing id stops binding with an error that quotes the field text, as does a view of another
   * class for the typed lookups. mViewLeft and mViewRight use plain View lookups with no cast.
   */
  @UiThread
  public ClockHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayoutTableLeft = Utils.findRequiredViewAsType(source, R.id.ly_table_left, "field 'mLayoutTableLeft'", RelativeLayout.class);
    target.mLayoutTableRight = Utils.findRequiredViewAsType(source, R.id.ly_table_right, "field 'mLayoutTableRight'", RelativeLayout.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeaderView'", NewHeader.class);
    target.mTextViewLeft = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'mTextViewLeft'", TextView.class);
    target.mTextViewRight = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTextViewRight'", TextView.class);
    target.mViewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.view_right, "field 'mViewRight'");
    target.mLazyViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mLazyViewPager'", LazyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because this.target is cleared at the end, a repeat call throws instead of clearing the
    // fields twice.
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
