/*
 * Connects the activity's twelve view fields to views looked up by id under the given source view,
 * and clears them again. The constructor fills every field; unbind nulls each one and then drops
 * the held activity, so the pair must run in that order, once each.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.zdb.common.ui.TorvodorGridView;

public class VehicleComeBackEditActivity_ViewBinding<T extends VehicleComeBackEditActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public VehicleComeBackEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is a required, type-checked Butterknife lookup, so a missing id or a view of
    // another class fails here; the quoted field name is only used in that error message.
    target.mImageGridView = Utils.findRequiredViewAsType(source, R.id.picture_grid, "field 'mImageGridView'", TorvodorGridView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeaderView'", NewHeader.class);
    target.mTvReportUser = Utils.findRequiredViewAsType(source, R.id.tv_report_user, "field 'mTvReportUser'", TextView.class);
    target.mTvReportDate = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'mTvReportDate'", TextView.class);
    target.mTvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'mTvDestination'", TextView.class);
    target.mTvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'mTvMileage'", TextView.class);
    target.mLyComeBackDate = Utils.findRequiredViewAsType(source, R.id.ly_come_back_date, "field 'mLyComeBackDate'", RelativeLayout.class);
    target.mTvComeBackDate = Utils.findRequiredViewAsType(source, R.id.tv_come_back_date, "field 'mTvComeBackDate'", TextView.class);
    target.mEdtComeBackMiles = Utils.findRequiredViewAsType(source, R.id.edt_come_back_miles, "field 'mEdtComeBackMiles'", EditText.class);
    target.mEdtNotes = Utils.findRequiredViewAsType(source, R.id.edt_notes, "field 'mEdtNotes'", EditText.class);
    target.mEdtFeesCharged = Utils.findRequiredViewAsType(source, R.id.edt_fees_charged, "field 'mEdtFeesCharged'", EditText.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null (set at the end of the first call) and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views of a layout that is being torn
    // down.
    target.mImageGridView = null;
    target.mHeaderView = null;
    target.mTvReportUser = null;
    target.mTvReportDate = null;
    target.mTvDestination = null;
    target.mTvMileage = null;
    target.mLyComeBackDate = null;
    target.mTvComeBackDate = null;
    target.mEdtComeBackMiles = null;
    target.mEdtNotes = null;
    target.mEdtFeesCharged = null;
    target.mBtnSave = null;

    this.target = null;
  }
}
