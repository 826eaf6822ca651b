/*
 * Connects SignInActivity's view fields to a sign-in layout and later releases them. The
 * constructor looks up each view by id in the source view, checks its type and stores it in the
 * matching field on the target. unbind reverses this by clearing every field, so the activity
 * holds no views once it is unbound. Because unbind also clears the target reference, it can be
 * called only once per binding.
 */
package com.torvodor.yoop.zdbvender.business.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * T lets a subclass of SignInActivity be bound with the same field lookups.
 */
public class SignInActivity_ViewBinding<T extends SignInActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SignInActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind can later clear the same instance's fields.
    this.target = target;

    // Each lookup throws with the quoted field description if the id is absent from source or the
    // view has another type, so the layout must contain all eleven ids below.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_sign, "field 'mHeader'", NewHeader.class);
    target.mCurrentTime = Utils.findRequiredViewAsType(source, R.id.act_current_txt_time, "field 'mCurrentTime'", TextView.class);
    target.mCurrentDate = Utils.findRequiredViewAsType(source, R.id.act_current_txt_date, "field 'mCurrentDate'", TextView.class);
    target.mCurrentAddress = Utils.findRequiredViewAsType(source, R.id.act_current_txt_addr, "field 'mCurrentAddress'", TextView.class);
    target.mNotes = Utils.findRequiredViewAsType(source, R.id.act_signed_ed_remarks, "field 'mNotes'", TextView.class);
    target.mBtnSignIn = Utils.findRequiredViewAsType(source, R.id.act_signed_btn_sign, "field 'mBtnSignIn'", Button.class);
    target.mBtnSignOut = Utils.findRequiredViewAsType(source, R.id.act_signed_btn_quit, "field 'mBtnSignOut'", Button.class);
    target.mTvSignedMsg = Utils.findRequiredViewAsType(source, R.id.tv_signed_msg, "field 'mTvSignedMsg'", TextView.class);
    target.mSignedDistanceWrap = Utils.findRequiredViewAsType(source, R.id.ll_signed_diatancewrap, "field 'mSignedDistanceWrap'", LinearLayout.class);
    target.mSignedDistance = Utils.findRequiredViewAsType(source, R.id.tv_signed_distance, "field 'mSignedDistance'", TextView.class);
    target.mTvSignedOutMsg = Utils.findRequiredViewAsType(source, R.id.tv_signedout_msg, "field 'mTvSignedOutMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and fails here rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mCurrentTime = null;
    target.mCurrentDate = null;
    target.mCurrentAddress = null;
    target.mNotes = null;
    target.mBtnSignIn = null;
    target.mBtnSignOut = null;
    target.mTvSignedMsg = null;
    target.mSignedDistanceWrap = null;
    target.mSignedDistance = null;
    target.mTvSignedOutMsg = null;

    // Clearing the reference is what makes any later unbind call fail at the check above.
    this.target = null;
  }
}
