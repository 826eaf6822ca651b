/*
 * Binds the sixteen view fields of a DispatchSlipCreateActivity to widgets found under a root
 * view, and clears them again on unbind. The constructor fills every field from a required lookup,
 * so the activity can use its views only after this object is built. unbind nulls the same sixteen
 * fields in one pass, and a second unbind throws because the target is null by then.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class DispatchSlipCreateActivity_ViewBinding<T extends DispatchSlipCreateActivity> implements Unbinder {
  /**
   * Activity whose fields are bound. unbind sets it to null, and that null value also marks the
   * bindings as already cleared.
   */
  protected T target;

  @UiThread
  public DispatchSlipCreateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the class given. A missing view
    // makes ButterKnife throw with the quoted field description in its message, so a layout
    // lacking any of these ids fails here rather than at first use.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_dispatchslip_create, "field 'mHeader'", NewHeader.class);
    target.mTvTotalSheetNum = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_create_totalsheetnum, "field 'mTvTotalSheetNum'", TextView.class);
    target.mTvTotalPackNum = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_create_totalpacknum, "field 'mTvTotalPackNum'", TextView.class);
    target.mTvTotalCustNum = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_create_totalcustnum, "field 'mTvTotalCustNum'", TextView.class);
    target.mTvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_create_totalweight, "field 'mTvTotalWeight'", TextView.class);
    target.mTvTotalVolume = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_create_totalvolume, "field 'mTvTotalVolume'", TextView.class);
    target.mEtSheetId = Utils.findRequiredViewAsType(source, R.id.et_dispatchslip_create_sheetid, "field 'mEtSheetId'", EditText.class);
    target.mTvSendMan = Utils.findRequiredViewAsType(source, R.id.tv_dispatchslip_create_sendman, "field 'mTvSendMan'", TextView.class);
    // This field is an EditText although its id carries the tv_ prefix; the class passed here, not
    // the id, decides the cast. The ed_ ids below likewise map to EditText.
    target.mEtCarCode = Utils.findRequiredViewAsType(source, R.id.tv_dispatchslip_create_carcode, "field 'mEtCarCode'", EditText.class);
    target.mIvCarCodeRightImage = Utils.findRequiredViewAsType(source, R.id.iv_dispatchslip_create_carcode_right, "field 'mIvCarCodeRightImage'", ImageView.class);
    target.mTvSendDate = Utils.findRequiredViewAsType(source, R.id.tv_dispatchslip_create_senddate, "field 'mTvSendDate'", TextView.class);
    target.mTvLogisticsType = Utils.findRequiredViewAsType(source, R.id.tv_dispatchslip_create_logisticstype, "field 'mTvLogisticsType'", TextView.class);
    target.mTvLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_dispatchslip_create_logisticscompany, "field 'mTvLogisticsCompany'", TextView.class);
    target.mEtLogisticsSheetid = Utils.findRequiredViewAsType(source, R.id.ed_dispatchslip_create_logisticssheetid, "field 'mEtLogisticsSheetid'", EditText.class);
    target.mEtDriver = Utils.findRequiredViewAsType(source, R.id.ed_dispatchslip_create_driver, "field 'mEtDriver'", EditText.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.btn_dispatchslip_create_submit, "field 'mSubmit'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call: after the first unbind target is null, so calling again throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mTvTotalSheetNum = null;
    target.mTvTotalPackNum = null;
    target.mTvTotalCustNum = null;
    target.mTvTotalWeight = null;
    target.mTvTotalVolume = null;
    target.mEtSheetId = null;
    target.mTvSendMan = null;
    target.mEtCarCode = null;
    target.mIvCarCodeRightImage = null;
    target.mTvSendDate = null;
    target.mTvLogisticsType = null;
    target.mTvLogisticsCompany = null;
    target.mEtLogisticsSheetid = null;
    target.mEtDriver = null;
    target.mSubmit = null;

    // Dropping the reference lets the activity be released and arms the guard above.
    this.target = null;
  }
}
