/*
 * Binds the views of PhoneVerificationActivity. The constructor looks up each of the eight views
 * by id in the given root view and assigns it to the matching activity field, and the lookup fails
 * if a view is missing or has another type. unbind sets those fields back to null and then clears
 * target, so a second unbind on the same binding throws.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.ListViewForScrollView;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class PhoneVerificationActivity_ViewBinding<T extends PhoneVerificationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhoneVerificationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears only in the error message raised when the id is absent or the
    // view has another type.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
    target.mEditText_managerMobile = Utils.findRequiredViewAsType(source, R.id.customer_edittext_managerMobile, "field 'mEditText_managerMobile'", ClearEditText.class);
    target.show_customerinfo_list = Utils.findRequiredViewAsType(source, R.id.show_customerinfo_list, "field 'show_customerinfo_list'", LinearLayout.class);
    target.customerinfo_list_total = Utils.findRequiredViewAsType(source, R.id.customerinfo_list_total, "field 'customerinfo_list_total'", TextView.class);
    target.mButton_next = Utils.findRequiredViewAsType(source, R.id.btn_phone_verification_next, "field 'mButton_next'", Button.class);
    target.mButton_confirm = Utils.findRequiredViewAsType(source, R.id.btn_phone_verification_confirm, "field 'mButton_confirm'", Button.class);
    target.mButton_add = Utils.findRequiredViewAsType(source, R.id.btn_phone_verification_add, "field 'mButton_add'", Button.class);
    target.customerinfo_list = Utils.findRequiredViewAsType(source, R.id.customerinfo_list, "field 'customerinfo_list'", ListViewForScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reading target into a local first lets the null check catch a repeated unbind before any
    // field is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mEditText_managerMobile = null;
    target.show_customerinfo_list = null;
    target.customerinfo_list_total = null;
    target.mButton_next = null;
    target.mButton_confirm = null;
    target.mButton_add = null;
    target.customerinfo_list = null;

    this.target = null;
  }
}
