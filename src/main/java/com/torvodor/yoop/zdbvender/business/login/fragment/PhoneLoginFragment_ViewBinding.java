/*
 * Binds the views of a phone-login fragment's layout to fields on that fragment and routes clicks
 * on four of them to the fragment's onClick. The constructor looks up each view in the source
 * layout, assigns it to the target's field and keeps every clickable view in its own field so
 * unbind can detach its listener. Unbind must be called at most once, after which the target's
 * view fields and this binding's references are all null.
 */
package com.torvodor.yoop.zdbvender.business.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

public class PhoneLoginFragment_ViewBinding<T extends PhoneLoginFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds one clickable view only so unbind can remove its listener; the
   * layout field at the end gets no such field because it has no listener.
   */
  private View view2131755418;

  private View view2131756899;

  private View view2131757151;

  private View view2131757152;

  @UiThread
  public PhoneLoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The Utils lookups throw if the id is absent from source or the view is not of the requested
    // class, so a layout change surfaces here rather than as a later null field.
    target.loginEtAccount = Utils.findRequiredViewAsType(source, R.id.login_et_account, "field 'loginEtAccount'", EditText.class);
    target.loginEtPassword = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'loginEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv_show_password, "field 'loginTvShowPassword' and method 'onClick'");
    target.loginTvShowPassword = Utils.castView(view, R.id.login_tv_show_password, "field 'loginTvShowPassword'", TextView.class);
    view2131755418 = view;
    // The debouncing listener drops further clicks until its pending reset runs, so a rapid double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, so the fragment must tell the source apart by
        // the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin' and method 'onClick'");
    target.loginBtnLogin = Utils.castView(view, R.id.login_btn_login, "field 'loginBtnLogin'", Button.class);
    view2131756899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_user_useagreement, "field 'mUserUseagreement' and method 'onClick'");
    target.mUserUseagreement = Utils.castView(view, R.id.id_tv_user_useagreement, "field 'mUserUseagreement'", TextView.class);
    view2131757151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_user_privateagreement, "field 'mUserPrivateagreement' and method 'onClick'");
    target.mUserPrivateagreement = Utils.castView(view, R.id.id_tv_user_privateagreement, "field 'mUserPrivateagreement'", TextView.class);
    view2131757152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserPrivateAgreement = Utils.findRequiredViewAsType(source, R.id.ll_user_privae_agreement, "field 'mUserPrivateAgreement'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginEtAccount = null;
    target.loginEtPassword = null;
    target.loginTvShowPassword = null;
    target.loginBtnLogin = null;
    target.mUserUseagreement = null;
    target.mUserPrivateagreement = null;
    target.mUserPrivateAgreement = null;

    // Clearing the listener drops the anonymous listener, which holds the target, from the view.
    view2131755418.setOnClickListener(null);
    view2131755418 = null;
    view2131756899.setOnClickListener(null);
    view2131756899 = null;
    view2131757151.setOnClickListener(null);
    view2131757151 = null;
    view2131757152.setOnClickListener(null);
    view2131757152 = null;

    this.target = null;
  }
}
