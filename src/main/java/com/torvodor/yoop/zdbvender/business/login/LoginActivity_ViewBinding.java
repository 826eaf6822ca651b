/*
 * Connects a LoginActivity to the views of its layout: the constructor looks up each view by
 * resource id under the given root view and assigns it, checked against the expected widget class,
 * to the activity's matching field, and unbind later nulls every one of those fields. The binding
 * keeps the activity in target between those two calls, so unbind is meant to run exactly once,
 * after the constructor.
 */
package com.torvodor.yoop.zdbvender.business.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

/**
 * Generic in T so a subclass of LoginActivity can be bound with the same field assignments.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * The bound activity; set by the constructor and reset to null by unbind, which uses null as its
   * already-cleared marker.
   */
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view found is not of
    // the given class, naming the field in its message, so a layout missing any of these ids fails
    // here rather than later with a null field.
    target.mForgetPassword = Utils.findRequiredViewAsType(source, R.id.login_tv_forget_password, "field 'mForgetPassword'", TextView.class);
    target.mAboutComany = Utils.findRequiredViewAsType(source, R.id.login_iv_about_company, "field 'mAboutComany'", ImageView.class);
    target.llAccountLogin = Utils.findRequiredViewAsType(source, R.id.ll_account_login, "field 'llAccountLogin'", LinearLayout.class);
    target.llPhoneLogin = Utils.findRequiredViewAsType(source, R.id.ll_phone_login, "field 'llPhoneLogin'", LinearLayout.class);
    target.mExperienceWrap = Utils.findRequiredViewAsType(source, R.id.rl_regist, "field 'mExperienceWrap'", RelativeLayout.class);
    target.tv_experience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tv_experience'", TextView.class);
    target.imgAccountRangle = Utils.findRequiredViewAsType(source, R.id.img_account_rangle, "field 'imgAccountRangle'", ImageView.class);
    target.imgPhoneRangle = Utils.findRequiredViewAsType(source, R.id.img_phone_rangle, "field 'imgPhoneRangle'", ImageView.class);
    target.tvAccountLogin = Utils.findRequiredViewAsType(source, R.id.tv_account_login, "field 'tvAccountLogin'", TextView.class);
    target.tvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tv_phone_login, "field 'tvPhoneLogin'", TextView.class);
    target.mLoginIcon = Utils.findRequiredViewAsType(source, R.id.login_icon, "field 'mLoginIcon'", ImageView.class);
    target.mTipAccount = Utils.findRequiredViewAsType(source, R.id.tv_tip_account, "field 'mTipAccount'", TextView.class);
    target.mTipPhone = Utils.findRequiredViewAsType(source, R.id.tv_tip_phone, "field 'mTipPhone'", TextView.class);
    target.mTvDownLoadText = Utils.findRequiredViewAsType(source, R.id.tv_login_downloadtext, "field 'mTvDownLoadText'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of failing on the first
    // field write below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the view tree.
    target.mForgetPassword = null;
    target.mAboutComany = null;
    target.llAccountLogin = null;
    target.llPhoneLogin = null;
    target.mExperienceWrap = null;
    target.tv_experience = null;
    target.imgAccountRangle = null;
    target.imgPhoneRangle = null;
    target.tvAccountLogin = null;
    target.tvPhoneLogin = null;
    target.mLoginIcon = null;
    target.mTipAccount = null;
    target.mTipPhone = null;
    target.mTvDownLoadText = null;

    // Cleared last so the check above catches any later call and this binding no longer holds the
    // activity.
    this.target = null;
  }
}
