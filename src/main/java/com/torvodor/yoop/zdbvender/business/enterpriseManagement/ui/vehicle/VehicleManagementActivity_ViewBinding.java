/*
 * Binds the eight views of the vehicle management layout onto fields of the target activity, and
 * nulls them on unbind. The constructor must run first. A second unbind throws instead of doing
 * nothing.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.vehicle;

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

public class VehicleManagementActivity_ViewBinding<T extends VehicleManagementActivity> implements Unbinder {
  /**
   * Non-null until unbind, and null marks that the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public VehicleManagementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayoutTableLeft = Utils.findRequiredViewAsType(source, R.id.ly_table_left, "field 'mLayoutTableLeft'", RelativeLayout.class);
    target.mLayoutTableRight = Utils.findRequiredViewAsType(source, R.id.ly_table_right, "field 'mLayoutTableRight'", RelativeLayout.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeaderView'", NewHeader.class);
    target.mTextViewLeft = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'mTextViewLeft'", TextView.class);
    target.mTextViewRight = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTextViewRight'", TextView.class);
    // The two underline fields are plain View, so findRequiredView is used without a type cast. It
    // still fails if the id is absent from source.
    target.mViewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.view_right, "field 'mViewRight'");
    target.mLazyViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mLazyViewPager'", LazyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached with a null target only when unbind is called again, so each binding can be unbound
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's hold on its views after teardown.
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
