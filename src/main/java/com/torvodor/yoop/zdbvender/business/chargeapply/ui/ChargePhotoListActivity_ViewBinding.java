/*
 * Binds ChargePhotoListActivity's header, photo list, no-message label and save button to views
 * found by id under the given root, and nulls them in unbind; the activity reads these fields from
 * initView onward, so binding has to happen before that.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class ChargePhotoListActivity_ViewBinding<T extends ChargePhotoListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChargePhotoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field text, if the id is missing or
    // holds another view type.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_charge_photolist, "field 'mHeader'", NewHeader.class);
    target.mRvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_chargephoto_list, "field 'mRvPhotoList'", RecyclerView.class);
    target.mNoMsgView = Utils.findRequiredViewAsType(source, R.id.chargephoto_nomsg, "field 'mNoMsgView'", TextView.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_pic_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mRvPhotoList = null;
    target.mNoMsgView = null;
    target.mBtnSave = null;

    this.target = null;
  }
}
