/*
 * Looks up nineteen views of the vehicle detail layout by id and stores each one in a field of the
 * target activity, then sets those fields back to null on unbind. The constructor must run first.
 * A second unbind throws instead of doing nothing.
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
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.zdb.common.ui.TorvodorGridView;

/**
 * T is bounded by VehicleInfoDetailActivity, so the same binding can write the fields of a
 * subclass of that activity directly.
 */
public class VehicleInfoDetailActivity_ViewBinding<T extends VehicleInfoDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null here to tell that the bindings
   * were already cleared.
   */
  protected T target;

  @UiThread
  public VehicleInfoDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class. The quoted field text is used only to name the field in that error.
    target.mGoOutImageGridView = Utils.findRequiredViewAsType(source, R.id.go_out_images, "field 'mGoOutImageGridView'", TorvodorGridView.class);
    target.mComeBackImageGridView = Utils.findRequiredViewAsType(source, R.id.come_back_images, "field 'mComeBackImageGridView'", TorvodorGridView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeaderView'", NewHeader.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
    target.mTvVehicleNo = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_no, "field 'mTvVehicleNo'", TextView.class);
    target.mTvOutMiles = Utils.findRequiredViewAsType(source, R.id.tv_out_miles, "field 'mTvOutMiles'", TextView.class);
    target.mTvBackMiles = Utils.findRequiredViewAsType(source, R.id.tv_back_miles, "field 'mTvBackMiles'", TextView.class);
    target.mTvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'mTvDestination'", TextView.class);
    target.mTvTotalMiles = Utils.findRequiredViewAsType(source, R.id.tv_total_miles, "field 'mTvTotalMiles'", TextView.class);
    target.mTvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'mTvDriver'", TextView.class);
    target.mTvOutNote = Utils.findRequiredViewAsType(source, R.id.tv_out_note, "field 'mTvOutNote'", TextView.class);
    target.mTvBackNote = Utils.findRequiredViewAsType(source, R.id.tv_back_note, "field 'mTvBackNote'", TextView.class);
    target.mTvFeesCharged = Utils.findRequiredViewAsType(source, R.id.tv_fees_charged, "field 'mTvFeesCharged'", TextView.class);
    target.mTvReportUser = Utils.findRequiredViewAsType(source, R.id.tv_report_user, "field 'mTvReportUser'", TextView.class);
    target.mTvReportDate = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'mTvReportDate'", TextView.class);
    target.mTvGoOutDate = Utils.findRequiredViewAsType(source, R.id.tv_go_out_date, "field 'mTvGoOutDate'", TextView.class);
    target.mTvComeBackDate = Utils.findRequiredViewAsType(source, R.id.tv_come_back_date, "field 'mTvComeBackDate'", TextView.class);
    // The two photo wrappers are RelativeLayouts, while the two image grids above are
    // TorvodorGridView. A layout that uses other view classes for these ids fails the cast at bind
    // time.
    target.mLyGoOutPhotoWrap = Utils.findRequiredViewAsType(source, R.id.ly_go_out_photo_wrap, "field 'mLyGoOutPhotoWrap'", RelativeLayout.class);
    target.mLyComeBackPhotoWrap = Utils.findRequiredViewAsType(source, R.id.ly_come_back_photo_wrap, "field 'mLyComeBackPhotoWrap'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the null check and the clearing below all act on the same
    // reference.
    T target = this.target;
    // Calling unbind a second time reaches here with a null target and throws, so each binding may
    // be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field removes the activity's references to its views, so the view tree can be
    // released after the screen is torn down.
    target.mGoOutImageGridView = null;
    target.mComeBackImageGridView = null;
    target.mHeaderView = null;
    target.mTvDepartment = null;
    target.mTvVehicleNo = null;
    target.mTvOutMiles = null;
    target.mTvBackMiles = null;
    target.mTvDestination = null;
    target.mTvTotalMiles = null;
    target.mTvDriver = null;
    target.mTvOutNote = null;
    target.mTvBackNote = null;
    target.mTvFeesCharged = null;
    target.mTvReportUser = null;
    target.mTvReportDate = null;
    target.mTvGoOutDate = null;
    target.mTvComeBackDate = null;
    target.mLyGoOutPhotoWrap = null;
    target.mLyComeBackPhotoWrap = null;

    // Clearing target last turns any later unbind into the IllegalStateException above.
    this.target = null;
  }
}
