/*
 * Wires the type chooser's header and three row views to its fields: the constructor looks each id
 * up in the source view with a type check, and unbind nulls the fields and clears target, so a
 * second call throws.
 */
package com.torvodor.yoop.zdbvender.business.reportformmanagement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class ReportFormAddTypeChooseActivity_ViewBinding<T extends ReportFormAddTypeChooseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReportFormAddTypeChooseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with the quoted field name, so the layout
    // must keep all four ids.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_reportform_typechoose, "field 'mHeader'", NewHeader.class);
    target.mAddDayReport = Utils.findRequiredViewAsType(source, R.id.reportform_typeday_wrap, "field 'mAddDayReport'", RelativeLayout.class);
    target.mAddWeekReport = Utils.findRequiredViewAsType(source, R.id.reportform_typeweek_wrap, "field 'mAddWeekReport'", RelativeLayout.class);
    target.mAddMonthReport = Utils.findRequiredViewAsType(source, R.id.reportform_typemonth_wrap, "field 'mAddMonthReport'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mAddDayReport = null;
    target.mAddWeekReport = null;
    target.mAddMonthReport = null;

    this.target = null;
  }
}
