/*
 * Wires ReportFormAddActivity's view fields to the views in its layout. The constructor looks up
 * each id in the source view, checks that the view has the expected type and assigns it to the
 * matching field; unbind sets every one of them back to null. A binding can be unbound only once:
 * after that target is null and a second call throws.
 */
package com.torvodor.yoop.zdbvender.business.reportformmanagement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class ReportFormAddActivity_ViewBinding<T extends ReportFormAddActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReportFormAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails, with the quoted field name in its message, if the id is missing or the
    // view has another type, so a layout that drops one of these ids breaks this screen at bind
    // time.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_reportform_add, "field 'mHeader'", NewHeader.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit_reportform, "field 'mSubmit'", Button.class);
    target.mShowRangeWrap = Utils.findRequiredViewAsType(source, R.id.rl_reportform_showrange_wrap, "field 'mShowRangeWrap'", RelativeLayout.class);
    target.mTvShowRange = Utils.findRequiredViewAsType(source, R.id.tv_reportform_showrange, "field 'mTvShowRange'", TextView.class);
    target.mToDayTitle = Utils.findRequiredViewAsType(source, R.id.tv_today_title, "field 'mToDayTitle'", TextView.class);
    target.mToDayMsg = Utils.findRequiredViewAsType(source, R.id.et_today_msg, "field 'mToDayMsg'", EditText.class);
    target.mTomorrowTitle = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_title, "field 'mTomorrowTitle'", TextView.class);
    target.mTomorrowMsg = Utils.findRequiredViewAsType(source, R.id.et_tomorrow_msg, "field 'mTomorrowMsg'", EditText.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.rl_reportform_add_location, "field 'mLocation'", RelativeLayout.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_reportform_add_address, "field 'mAddress'", TextView.class);
    target.mBtnClearAddress = Utils.findRequiredViewAsType(source, R.id.iv_address_clear, "field 'mBtnClearAddress'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here too, so adding a bound view means adding
    // it in both places.
    target.mHeader = null;
    target.mSubmit = null;
    target.mShowRangeWrap = null;
    target.mTvShowRange = null;
    target.mToDayTitle = null;
    target.mToDayMsg = null;
    target.mTomorrowTitle = null;
    target.mTomorrowMsg = null;
    target.mLocation = null;
    target.mAddress = null;
    target.mBtnClearAddress = null;

    this.target = null;
  }
}
