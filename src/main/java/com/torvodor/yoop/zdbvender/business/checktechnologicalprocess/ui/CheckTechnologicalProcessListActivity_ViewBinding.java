/*
 * Fills the activity's five @BindView fields from the inflated view and clears them again on
 * unbind. The constructor looks up each id in source and casts the view to the field's type;
 * ButterKnife's findRequiredViewAsType throws when a view is missing or has another type, and the
 * quoted field name goes into that message. unbind nulls every field and then the target, so any
 * later call to unbind throws.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.NoScrollViewPager;

public class CheckTechnologicalProcessListActivity_ViewBinding<T extends CheckTechnologicalProcessListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CheckTechnologicalProcessListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_checktechnologicalprocesslist, "field 'mHeader'", NewHeader.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.nv_checktechnologicalprocesslist, "field 'mViewPager'", NoScrollViewPager.class);
    target.mTvMyApply = Utils.findRequiredViewAsType(source, R.id.tv_checktechnologicalprocesslist_myapply, "field 'mTvMyApply'", TextView.class);
    target.mTvMyCheck = Utils.findRequiredViewAsType(source, R.id.tv_checktechnologicalprocesslist_mycheck, "field 'mTvMyCheck'", TextView.class);
    target.mLlBottomWrap = Utils.findRequiredViewAsType(source, R.id.ll_checktechnologicalprocesslist_bottomwrap, "field 'mLlBottomWrap'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so this check rejects a repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mViewPager = null;
    target.mTvMyApply = null;
    target.mTvMyCheck = null;
    target.mLlBottomWrap = null;

    // Dropping the reference stops the binding from keeping the activity alive and marks this
    // binding as already cleared.
    this.target = null;
  }
}
