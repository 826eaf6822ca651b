/*
 * Looks up the views of a LeaveEditActivity screen inside a given root view and stores them in the
 * activity's fields, then clears those fields again on unbind. The constructor must run after the
 * layout that holds these ids is in place, and every field is filled before the activity code can
 * use it. unbind reverses the constructor field by field and then drops the target, so a second
 * unbind call fails instead of silently doing nothing.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.leave;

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
 * The type parameter lets a subclass of LeaveEditActivity be bound with the same field set, since
 * the fields are declared on LeaveEditActivity.
 */
public class LeaveEditActivity_ViewBinding<T extends LeaveEditActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled; it stays set from construction until unbind, and
   * null here marks bindings as already cleared.
   */
  protected T target;

  /**
   * Each lookup is required, so a missing id in the inflated layout or a view of another type
   * stops binding with an exception; the quoted field name in each call is the text used in that
   * error.
   */
  @UiThread
  public LeaveEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The order of lookups does not matter to the result, but every id must be present in the
    // layout given as source, including the add and modify button wraps, which both exist at once.
    target.mImageGridView = Utils.findRequiredViewAsType(source, R.id.picture_grid, "field 'mImageGridView'", TorvodorGridView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeaderView'", NewHeader.class);
    target.mLyApplyTimeWrap = Utils.findRequiredViewAsType(source, R.id.ly_apply_time_wrap, "field 'mLyApplyTimeWrap'", RelativeLayout.class);
    target.mtvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'mtvCreateDate'", TextView.class);
    target.mLyReasonLeave = Utils.findRequiredViewAsType(source, R.id.ly_reason_leave, "field 'mLyReasonLeave'", RelativeLayout.class);
    target.mTvReasonLeave = Utils.findRequiredViewAsType(source, R.id.tv_reason_leave, "field 'mTvReasonLeave'", TextView.class);
    target.mTvPaidHolidays = Utils.findRequiredViewAsType(source, R.id.tv_paid_holidays, "field 'mTvPaidHolidays'", TextView.class);
    target.mLyStartDate = Utils.findRequiredViewAsType(source, R.id.ly_start_date, "field 'mLyStartDate'", RelativeLayout.class);
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
    target.mLyEndDate = Utils.findRequiredViewAsType(source, R.id.ly_end_date, "field 'mLyEndDate'", RelativeLayout.class);
    target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'mTvEndDate'", TextView.class);
    target.mEdtLeaveDays = Utils.findRequiredViewAsType(source, R.id.edt_leave_days, "field 'mEdtLeaveDays'", EditText.class);
    target.mEdtLeaveHours = Utils.findRequiredViewAsType(source, R.id.edt_leave_hours, "field 'mEdtLeaveHours'", EditText.class);
    target.mEdtLeaveExplain = Utils.findRequiredViewAsType(source, R.id.edt_leave_explain, "field 'mEdtLeaveExplain'", EditText.class);
    target.mLyApprovalOfficer = Utils.findRequiredViewAsType(source, R.id.ly_approval_officer, "field 'mLyApprovalOfficer'", LinearLayout.class);
    target.mTvApprovalOfficer = Utils.findRequiredViewAsType(source, R.id.tv_approval_officer, "field 'mTvApprovalOfficer'", TextView.class);
    target.mLyCarbonCopyRecipients = Utils.findRequiredViewAsType(source, R.id.ly_carbon_copy_recipients, "field 'mLyCarbonCopyRecipients'", RelativeLayout.class);
    target.mTvCarbonCopyRecipients = Utils.findRequiredViewAsType(source, R.id.tv_carbon_copy_recipients, "field 'mTvCarbonCopyRecipients'", TextView.class);
    target.mlyAddOptWrap = Utils.findRequiredViewAsType(source, R.id.ly_add_opt_wrap, "field 'mlyAddOptWrap'", RelativeLayout.class);
    target.mlyModifyOptWrap = Utils.findRequiredViewAsType(source, R.id.ly_modify_opt_wrap, "field 'mlyModifyOptWrap'", LinearLayout.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'mTvModify'", TextView.class);
  }

  /**
   * Callers that extend this binder should call this method too, so the view fields and the target
   * are both released.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: once target is null, a second call throws rather than
    // nulling fields on a stale activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the activity drop its references to views, so the view tree is not
    // held by the activity after its screen is gone.
    target.mImageGridView = null;
    target.mHeaderView = null;
    target.mLyApplyTimeWrap = null;
    target.mtvCreateDate = null;
    target.mLyReasonLeave = null;
    target.mTvReasonLeave = null;
    target.mTvPaidHolidays = null;
    target.mLyStartDate = null;
    target.mTvStartDate = null;
    target.mLyEndDate = null;
    target.mTvEndDate = null;
    target.mEdtLeaveDays = null;
    target.mEdtLeaveHours = null;
    target.mEdtLeaveExplain = null;
    target.mLyApprovalOfficer = null;
    target.mTvApprovalOfficer = null;
    target.mLyCarbonCopyRecipients = null;
    target.mTvCarbonCopyRecipients = null;
    target.mlyAddOptWrap = null;
    target.mlyModifyOptWrap = null;
    target.mBtnSave = null;
    target.mTvDelete = null;
    target.mTvModify = null;

    // Clearing target last is what arms the guard above for any later call.
    this.target = null;
  }
}
