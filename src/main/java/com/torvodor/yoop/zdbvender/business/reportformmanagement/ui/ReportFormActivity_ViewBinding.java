/*
 * Fills the five view fields of ReportFormActivity from a source view and clears them on unbind.
 * The constructor looks up each id and casts it to the field's type; Butter Knife's
 * findRequiredViewAsType throws when a view is absent. unbind nulls every field and then the
 * target, so the activity's views cannot be used afterwards.
 */
package com.torvodor.yoop.zdbvender.business.reportformmanagement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.NoScrollViewPager;

// Generated code from Butter Knife. Do not modify!
public class ReportFormActivity_ViewBinding<T extends ReportFormActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReportFormActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the id is not found or has the
    // wrong type.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_reportform, "field 'mHeader'", NewHeader.class);
    target.mTvDayReport = Utils.findRequiredViewAsType(source, R.id.tv_reportform_dayreport, "field 'mTvDayReport'", TextView.class);
    target.mTvWeekReport = Utils.findRequiredViewAsType(source, R.id.tv_reportform_weekreport, "field 'mTvWeekReport'", TextView.class);
    target.mTvMonthReport = Utils.findRequiredViewAsType(source, R.id.tv_reportform_monthreport, "field 'mTvMonthReport'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_reportform, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mTvDayReport = null;
    target.mTvWeekReport = null;
    target.mTvMonthReport = null;
    target.mViewPager = null;

    // Clearing the target last is what makes a repeated unbind detectable.
    this.target = null;
  }
}
