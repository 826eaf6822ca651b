/*
 * Binds the seven view fields of a DispatchSlipEditActivity under a root view and clears them on
 * unbind. Every lookup is required, so the edit layout must contain all seven ids, and unbind may
 * be called only once.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.ui;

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

public class DispatchSlipEditActivity_ViewBinding<T extends DispatchSlipEditActivity> implements Unbinder {
  /**
   * Bound activity. It becomes null after unbind, which is what makes a repeated unbind throw.
   */
  protected T target;

  @UiThread
  public DispatchSlipEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_dispatchslip_edit, "field 'mHeader'", NewHeader.class);
    target.mOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mOk'", Button.class);
    target.mSetTimeWrap = Utils.findRequiredViewAsType(source, R.id.rl_timeset_wrap, "field 'mSetTimeWrap'", RelativeLayout.class);
    target.mTvSendDate = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'mTvSendDate'", TextView.class);
    target.mSendtypeWrap = Utils.findRequiredViewAsType(source, R.id.rl_sendtype_wrap, "field 'mSendtypeWrap'", RelativeLayout.class);
    target.mSendtype = Utils.findRequiredViewAsType(source, R.id.item_sendtype, "field 'mSendtype'", TextView.class);
    // mAddress is cast to EditText, and the activity reads the typed address from it in setRequest
    // and onSuccess.
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.item_sendaddress, "field 'mAddress'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mOk = null;
    target.mSetTimeWrap = null;
    target.mTvSendDate = null;
    target.mSendtypeWrap = null;
    target.mSendtype = null;
    target.mAddress = null;

    this.target = null;
  }
}
