/*
 * Connects ExperienceActivity's annotated fields to views found in the source view, and routes
 * clicks on the code and submit buttons to the activity's onClick through debouncing listeners.
 * The constructor fills every field and fails if a required view is missing or has the wrong type.
 * It also keeps both clickable views so that unbind can detach their listeners. unbind clears all
 * fields and listeners and may run only once.
 */
package com.torvodor.yoop.zdbvender.business.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

public class ExperienceActivity_ViewBinding<T extends ExperienceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the code button's listener; view2131755352 does the same for the
   * submit button.
   */
  private View view2131755350;

  private View view2131755352;

  @UiThread
  public ExperienceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.expEtPhone = Utils.findRequiredViewAsType(source, R.id.exp_et_phone, "field 'expEtPhone'", EditText.class);
    target.expEtMsgcode = Utils.findRequiredViewAsType(source, R.id.exp_et_msgcode, "field 'expEtMsgcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_msgcode, "field 'btnGetMsgcode' and method 'onClick'");
    target.btnGetMsgcode = Utils.castView(view, R.id.btn_get_msgcode, "field 'btnGetMsgcode'", Button.class);
    view2131755350 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.expEtName = Utils.findRequiredViewAsType(source, R.id.exp_et_name, "field 'expEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.exp_btn_submit, "field 'expBtnSubmit' and method 'onClick'");
    target.expBtnSubmit = Utils.castView(view, R.id.exp_btn_submit, "field 'expBtnSubmit'", Button.class);
    view2131755352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mExpLogo = Utils.findRequiredViewAsType(source, R.id.exp_logo, "field 'mExpLogo'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'mBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, which enforces the single call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expEtPhone = null;
    target.expEtMsgcode = null;
    target.btnGetMsgcode = null;
    target.expEtName = null;
    target.expBtnSubmit = null;
    target.mExpLogo = null;
    target.mBack = null;

    view2131755350.setOnClickListener(null);
    view2131755350 = null;
    view2131755352.setOnClickListener(null);
    view2131755352 = null;

    this.target = null;
  }
}
