/*
 * Wires an EWorkEditActivity's view fields to views in its layout and later releases them. The
 * constructor looks up each view by resource id under the given source view and stores it on the
 * target, cast to the field's declared type. unbind then clears every one of those fields and
 * drops the target reference. The two methods must run in that order, and unbind only once,
 * because a second call finds no target and throws.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.ework;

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

public class EWorkEditActivity_ViewBinding<T extends EWorkEditActivity> implements Unbinder {
  /**
   * Set only between construction and unbind and null afterwards, which is how unbind detects a
   * repeated call.
   */
  protected T target;

  @UiThread
  public EWorkEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'header'", NewHeader.class);
    target.mApplyPepleView = Utils.findRequiredViewAsType(source, R.id.rl_apply_peple_view, "field 'mApplyPepleView'", RelativeLayout.class);
    target.mApplyPeple = Utils.findRequiredViewAsType(source, R.id.tv_approvie_peple, "field 'mApplyPeple'", TextView.class);
    target.mApplyDateView = Utils.findRequiredViewAsType(source, R.id.rl_apply_date_view, "field 'mApplyDateView'", RelativeLayout.class);
    target.mApplyDate = Utils.findRequiredViewAsType(source, R.id.tv_apply_date, "field 'mApplyDate'", TextView.class);
    target.mStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mStartDate'", TextView.class);
    target.mEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'mEndDate'", TextView.class);
    target.mEworkDays = Utils.findRequiredViewAsType(source, R.id.edt_ework_days, "field 'mEworkDays'", EditText.class);
    target.mEworkHours = Utils.findRequiredViewAsType(source, R.id.edt_ework_hours, "field 'mEworkHours'", EditText.class);
    target.mEworkSp = Utils.findRequiredViewAsType(source, R.id.edt_overtime_explain, "field 'mEworkSp'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.picture_grid, "field 'mGridView'", TorvodorGridView.class);
    target.mApprovalOfficer = Utils.findRequiredViewAsType(source, R.id.tv_approval_officer, "field 'mApprovalOfficer'", TextView.class);
    target.mTvCarbonCopyRecipients = Utils.findRequiredViewAsType(source, R.id.tv_carbon_copy_recipients, "field 'mTvCarbonCopyRecipients'", TextView.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'mTvModify'", TextView.class);
    // The add-options wrapper is bound as a RelativeLayout while the modify-options wrapper below
    // is a LinearLayout, so the layout must declare those exact classes for the casts to succeed.
    target.mlyAddOptWrap = Utils.findRequiredViewAsType(source, R.id.ly_add_opt_wrap, "field 'mlyAddOptWrap'", RelativeLayout.class);
    target.mlyModifyOptWrap = Utils.findRequiredViewAsType(source, R.id.ly_modify_opt_wrap, "field 'mlyModifyOptWrap'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and all the clearing below act on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the views, and the layout through them, be freed even while the
    // activity object lives on. The fields must not be read after this point.
    target.header = null;
    target.mApplyPepleView = null;
    target.mApplyPeple = null;
    target.mApplyDateView = null;
    target.mApplyDate = null;
    target.mStartDate = null;
    target.mEndDate = null;
    target.mEworkDays = null;
    target.mEworkHours = null;
    target.mEworkSp = null;
    target.mGridView = null;
    target.mApprovalOfficer = null;
    target.mTvCarbonCopyRecipients = null;
    target.mBtnSave = null;
    target.mTvDelete = null;
    target.mTvModify = null;
    target.mlyAddOptWrap = null;
    target.mlyModifyOptWrap = null;

    // Cleared last so that any later unbind call hits the IllegalStateException above.
    this.target = null;
  }
}
