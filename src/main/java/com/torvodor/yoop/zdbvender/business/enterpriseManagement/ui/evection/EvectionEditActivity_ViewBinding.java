/*
 * Connects views of an inflated layout to fields of an EvectionEditActivity, and later clears
 * those fields. The constructor looks up each view by resource id under the source view, casts it
 * to the declared class and stores it on the target. unbind then sets the same fields to null and
 * drops the target. A binding is built once and unbound once: a second unbind throws.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.evection;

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
 * The type parameter lets a subclass of EvectionEditActivity reuse this binding while keeping its
 * own type for target.
 */
public class EvectionEditActivity_ViewBinding<T extends EvectionEditActivity> implements Unbinder {
    /**
     * Holds the activity whose fields were filled; it is non-null from construction until unbind,
     * and null afterwards marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public EvectionEditActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'header'", NewHeader.class);
        target.mBeginAddress = Utils.findRequiredViewAsType(source, R.id.edt_evection_beginaddress, "field 'mBeginAddress'", EditText.class);
        target.mEndAddress = Utils.findRequiredViewAsType(source, R.id.edt_evection_endaddress, "field 'mEndAddress'", EditText.class);
        target.mStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mStartDate'", TextView.class);
        target.mEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'mEndDate'", TextView.class);
        target.mEvectionDay = Utils.findRequiredViewAsType(source, R.id.edt_evection_days, "field 'mEvectionDay'", EditText.class);
        target.mEvectionHours = Utils.findRequiredViewAsType(source, R.id.edt_evection_hours, "field 'mEvectionHours'", EditText.class);
        // The wrap containers are bound apart from the text views inside them, so code can act on
        // the whole row while the inner view shows the value.
        target.mVehicleWrap = Utils.findRequiredViewAsType(source, R.id.ly_vehicle_evection, "field 'mVehicleWrap'", RelativeLayout.class);
        target.mVehicle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_evection, "field 'mVehicle'", TextView.class);
        target.mEvectionEs = Utils.findRequiredViewAsType(source, R.id.edt_evection_explain, "field 'mEvectionEs'", EditText.class);
        target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'mCreateTime'", TextView.class);
        target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
        target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        target.mTvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'mTvModify'", TextView.class);
        // The declared class must match the widget used in the layout, here the custom grid, or
        // the cast inside the lookup fails at bind time.
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.picture_grid, "field 'mGridView'", TorvodorGridView.class);
        // This officer row is a LinearLayout while the carbon-copy row is a RelativeLayout;
        // changing either in the layout requires changing the class named here.
        target.mApprovalOfficerWrap = Utils.findRequiredViewAsType(source, R.id.ly_approval_officer, "field 'mApprovalOfficerWrap'", LinearLayout.class);
        target.mApprovalOfficer = Utils.findRequiredViewAsType(source, R.id.tv_approval_officer, "field 'mApprovalOfficer'", TextView.class);
        target.mCarbonCopyRecipientsWrap = Utils.findRequiredViewAsType(source, R.id.ly_carbon_copy_recipients, "field 'mCarbonCopyRecipientsWrap'", RelativeLayout.class);
        target.mCarbonCopyRecipients = Utils.findRequiredViewAsType(source, R.id.tv_carbon_copy_recipients, "field 'mCarbonCopyRecipients'", TextView.class);
        target.mLyApplyTimeWrap = Utils.findRequiredViewAsType(source, R.id.ly_apply_time_wrap, "field 'mLyApplyTimeWrap'", RelativeLayout.class);
        target.mlyAddOptWrap = Utils.findRequiredViewAsType(source, R.id.ly_add_opt_wrap, "field 'mlyAddOptWrap'", RelativeLayout.class);
        target.mlyModifyOptWrap = Utils.findRequiredViewAsType(source, R.id.ly_modify_opt_wrap, "field 'mlyModifyOptWrap'", LinearLayout.class);
        target.mStartTimeWrap = Utils.findRequiredViewAsType(source, R.id.ly_start_date, "field 'mStartTimeWrap'", RelativeLayout.class);
        target.mEndTimeWrap = Utils.findRequiredViewAsType(source, R.id.ly_end_date, "field 'mEndTimeWrap'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind: after the first call target is null, so a second call
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field keeps the activity from holding view references past unbind; a
        // field added to the constructor needs a matching line here.
        target.header = null;
        target.mBeginAddress = null;
        target.mEndAddress = null;
        target.mStartDate = null;
        target.mEndDate = null;
        target.mEvectionDay = null;
        target.mEvectionHours = null;
        target.mVehicleWrap = null;
        target.mVehicle = null;
        target.mEvectionEs = null;
        target.mCreateTime = null;
        target.mBtnSave = null;
        target.mTvDelete = null;
        target.mTvModify = null;
        target.mGridView = null;
        target.mApprovalOfficerWrap = null;
        target.mApprovalOfficer = null;
        target.mCarbonCopyRecipientsWrap = null;
        target.mCarbonCopyRecipients = null;
        target.mLyApplyTimeWrap = null;
        target.mlyAddOptWrap = null;
        target.mlyModifyOptWrap = null;
        target.mStartTimeWrap = null;
        target.mEndTimeWrap = null;

        // Clearing target last makes any later unbind hit the null check above.
        this.target = null;
    }
}
