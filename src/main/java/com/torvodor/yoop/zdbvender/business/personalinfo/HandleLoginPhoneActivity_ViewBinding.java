// Generated code from Butter Knife. Do not modify!
package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the phone-handling screen. The three clickable views all route to target.onClick, which
 * must tell them apart by view id.
 */
public class HandleLoginPhoneActivity_ViewBinding implements Unbinder {
  private HandleLoginPhoneActivity target;

  /**
   * Holds the view so unbind can detach its listener. There is one such field per clicked view.
   */
  private View view2131165459;

  private View view2131165461;

  private View view2131165463;

  @UiThread
  public HandleLoginPhoneActivity_ViewBinding(HandleLoginPhoneActivity target) {
    // Uses the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandleLoginPhoneActivity_ViewBinding(final HandleLoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.handlePhoneHeader = Utils.findRequiredViewAsType(source, R.id.handle_phone_header, "field 'handlePhoneHeader'", NewHeader.class);
    target.tvNameValue = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvNameValue'", TextView.class);
    target.llVenderName = Utils.findRequiredViewAsType(source, R.id.ll_vender_name, "field 'llVenderName'", LinearLayout.class);
    target.tvPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'tvPhoneValue'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", TextView.class);
    // The plain findRequiredView keeps the view for the listener. castView then checks the type
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131165459 = view;
    // Butter Knife's debouncing listener drops repeat clicks until the main thread posts again, so
    // a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPasswordValue = Utils.findRequiredViewAsType(source, R.id.et_password_value, "field 'etPasswordValue'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131165461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTrip = Utils.findRequiredViewAsType(source, R.id.tv_trip, "field 'tvTrip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_tv_show_password, "field 'login_tv_show_password' and method 'onClick'");
    target.login_tv_show_password = Utils.castView(view, R.id.login_tv_show_password, "field 'login_tv_show_password'", TextView.class);
    view2131165463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HandleLoginPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of nulling twice.
    this.target = null;

    target.handlePhoneHeader = null;
    target.tvNameValue = null;
    target.llVenderName = null;
    target.tvPhoneValue = null;
    target.rlPhone = null;
    target.llPhone = null;
    target.etPhone = null;
    target.et_code = null;
    target.tvCode = null;
    target.etPasswordValue = null;
    target.btnSubmit = null;
    target.tvTrip = null;
    target.login_tv_show_password = null;

    // Listeners are detached so the anonymous classes stop holding the activity.
    view2131165459.setOnClickListener(null);
    view2131165459 = null;
    view2131165461.setOnClickListener(null);
    view2131165461 = null;
    view2131165463.setOnClickListener(null);
    view2131165463 = null;
  }
}
