package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * Connects ChangePasswordActivity's bound fields to views in a layout: the constructor looks each
 * one up by id, and unbind clears them again.
 */
public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class, naming the field in the message, so a layout lacking any of these six ids fails
    // at bind time.
    target.edit_opassword = Utils.findRequiredViewAsType(source, R.id.changepassword_edit_opassword, "field 'edit_opassword'", ClearEditText.class);
    target.edit_npassword = Utils.findRequiredViewAsType(source, R.id.changepassword_edit_npassword, "field 'edit_npassword'", ClearEditText.class);
    target.edit_rpassword = Utils.findRequiredViewAsType(source, R.id.changepassword_edit_rpassword, "field 'edit_rpassword'", ClearEditText.class);
    target.button_confirm = Utils.findRequiredViewAsType(source, R.id.changepassword_button_confirm, "field 'button_confirm'", Button.class);
    target.show_password = Utils.findRequiredViewAsType(source, R.id.changepassword_img_show_password, "field 'show_password'", CheckBox.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references; target itself is cleared
    // last, and that is what the check above tests.
    target.edit_opassword = null;
    target.edit_npassword = null;
    target.edit_rpassword = null;
    target.button_confirm = null;
    target.show_password = null;
    target.mHeader = null;

    this.target = null;
  }
}
