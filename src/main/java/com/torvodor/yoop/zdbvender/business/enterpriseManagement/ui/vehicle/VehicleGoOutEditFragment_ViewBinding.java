/*
 * Binds the vehicle go-out edit fragment's views to its fields by resource id and clears them
 * again on unbind. The constructor must run on the UI thread after the fragment's layout has been
 * inflated into `source`. `unbind` is one-shot: it nulls every bound field and then `target`, so a
 * second call throws.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.zdb.common.ui.TorvodorGridView;

public class VehicleGoOutEditFragment_ViewBinding<T extends VehicleGoOutEditFragment> implements Unbinder {
  /**
   * Points to the bound fragment until `unbind` runs; `unbind` uses null here to detect a second
   * call.
   */
  protected T target;

  @UiThread
  public VehicleGoOutEditFragment_ViewBinding(T target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails when the id is absent or the view is not of the given class,
    // and the quoted text names the field in that error, so every view below must exist in the
    // layout.
    target.mImageGridView = Utils.findRequiredViewAsType(source, R.id.picture_grid, "field 'mImageGridView'", TorvodorGridView.class);
    target.mLyGoOutDate = Utils.findRequiredViewAsType(source, R.id.ly_go_out_date, "field 'mLyGoOutDate'", RelativeLayout.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
    target.mEdtVehicleNo = Utils.findRequiredViewAsType(source, R.id.edt_vehicle_no, "field 'mEdtVehicleNo'", TextView.class);
    target.mEdtOutMiles = Utils.findRequiredViewAsType(source, R.id.edt_out_miles, "field 'mEdtOutMiles'", TextView.class);
    target.mEdtDestination = Utils.findRequiredViewAsType(source, R.id.edt_destination, "field 'mEdtDestination'", TextView.class);
    target.mEdtDriver = Utils.findRequiredViewAsType(source, R.id.edt_driver, "field 'mEdtDriver'", TextView.class);
    target.mEdtOutDsp = Utils.findRequiredViewAsType(source, R.id.edt_outdsp, "field 'mEdtOutDsp'", TextView.class);
    target.mTvGoOutDate = Utils.findRequiredViewAsType(source, R.id.tv_go_out_date, "field 'mTvGoOutDate'", TextView.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields were already nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageGridView = null;
    target.mLyGoOutDate = null;
    target.mTvDepartment = null;
    target.mEdtVehicleNo = null;
    target.mEdtOutMiles = null;
    target.mEdtDestination = null;
    target.mEdtDriver = null;
    target.mEdtOutDsp = null;
    target.mTvGoOutDate = null;
    target.mBtnSave = null;

    // Clearing `target` last lets a later `unbind` call fail instead of silently running again.
    this.target = null;
  }
}
