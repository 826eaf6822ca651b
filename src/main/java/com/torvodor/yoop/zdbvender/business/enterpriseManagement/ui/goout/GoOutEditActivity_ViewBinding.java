/*
 * Connects a GoOutEditActivity to the views in its layout and later releases them. The constructor
 * looks up each view in source by resource id, casts it to the expected widget type and stores it
 * in the matching field of the activity. unbind sets each of those same fields to null again and
 * then drops the binding's own reference. The call order is one constructor call, then at most one
 * unbind.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.goout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.zdb.common.ui.TorvodorGridView;

/**
 * Bound to T rather than the concrete activity so that the assignments below reach the
 * package-visible view fields of the activity or any subclass.
 */
public class GoOutEditActivity_ViewBinding<T extends GoOutEditActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * Runs on the UI thread because it reads the live view hierarchy.
   */
  @UiThread
  public GoOutEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text is only used in the failure message when a view with this id is absent or
    // has another type, so a missing view fails at bind time rather than on first use.
    target.header = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'header'", NewHeader.class);
    target.mGoOutDate = Utils.findRequiredViewAsType(source, R.id.tv_apply_date, "field 'mGoOutDate'", TextView.class);
    target.mStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mStartDate'", TextView.class);
    target.mEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'mEndDate'", TextView.class);
    target.mGoOutDays = Utils.findRequiredViewAsType(source, R.id.edt_goout_days, "field 'mGoOutDays'", EditText.class);
    target.mGoOutHours = Utils.findRequiredViewAsType(source, R.id.edt_goout_hours, "field 'mGoOutHours'", EditText.class);
    target.mGoOutSp = Utils.findRequiredViewAsType(source, R.id.edt_goout_explain, "field 'mGoOutSp'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.picture_grid, "field 'mGridView'", TorvodorGridView.class);
    target.mTvApprovalOfficer = Utils.findRequiredViewAsType(source, R.id.tv_approval_officer, "field 'mTvApprovalOfficer'", TextView.class);
    target.mTvCarbonCopyRecipients = Utils.findRequiredViewAsType(source, R.id.tv_carbon_copy_recipients, "field 'mTvCarbonCopyRecipients'", TextView.class);
    target.mLyApplyTimeWrap = Utils.findRequiredViewAsType(source, R.id.ly_apply_time_wrap, "field 'mLyApplyTimeWrap'", RelativeLayout.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'mTvModify'", TextView.class);
    target.mlyAddOptWrap = Utils.findRequiredViewAsType(source, R.id.ly_add_opt_wrap, "field 'mlyAddOptWrap'", RelativeLayout.class);
    target.mlyModifyOptWrap = Utils.findRequiredViewAsType(source, R.id.ly_modify_opt_wrap, "field 'mlyModifyOptWrap'", LinearLayout.class);
    target.mtvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'mtvCreateDate'", TextView.class);
    target.mStartTimeWrap = Utils.findRequiredViewAsType(source, R.id.ly_start_date, "field 'mStartTimeWrap'", RelativeLayout.class);
    target.mEndTimeWrap = Utils.findRequiredViewAsType(source, R.id.ly_end_date, "field 'mEndTimeWrap'", RelativeLayout.class);
    // The field and id names differ here: mBeginDateWrap is bound to the rl_goout_wrap layout.
    target.mBeginDateWrap = Utils.findRequiredViewAsType(source, R.id.rl_goout_wrap, "field 'mBeginDateWrap'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and all the clears act on one reference.
    T target = this.target;
    // A second unbind after a successful one reaches this throw, because the first one cleared
    // this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field set in the constructor, so nothing stays reachable from the activity
    // after unbind.
    target.header = null;
    target.mGoOutDate = null;
    target.mStartDate = null;
    target.mEndDate = null;
    target.mGoOutDays = null;
    target.mGoOutHours = null;
    target.mGoOutSp = null;
    target.mGridView = null;
    target.mTvApprovalOfficer = null;
    target.mTvCarbonCopyRecipients = null;
    target.mLyApplyTimeWrap = null;
    target.mBtnSave = null;
    target.mTvDelete = null;
    target.mTvModify = null;
    target.mlyAddOptWrap = null;
    target.mlyModifyOptWrap = null;
    target.mtvCreateDate = null;
    target.mStartTimeWrap = null;
    target.mEndTimeWrap = null;
    target.mBeginDateWrap = null;

    // Cleared last, after the fields, so a repeat call fails the check above instead of clearing
    // again.
    this.target = null;
  }
}
