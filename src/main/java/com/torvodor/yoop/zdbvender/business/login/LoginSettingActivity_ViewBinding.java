/*
 * Connects a LoginSettingActivity to the views of its layout: the constructor finds each view by
 * resource id under the root view, checks its class and stores it in the activity's field, and
 * unbind nulls those fields again. The views are a header, one address entry field per server
 * kind, a save button and a radio group with three server choices. The activity is held in target
 * from construction until unbind, which may run only once.
 */
package com.torvodor.yoop.zdbvender.business.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.LineEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class LoginSettingActivity_ViewBinding<T extends LoginSettingActivity> implements Unbinder {
  /**
   * Holds the activity between construction and unbind; null afterwards, which is how unbind
   * detects a second call.
   */
  protected T target;

  @UiThread
  public LoginSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view found is not the expected
    // class, so the layout must contain all twelve ids with matching widget types.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
    target.mEdtRegistServerAddress = Utils.findRequiredViewAsType(source, R.id.loginsetting_edt_regist_server_address, "field 'mEdtRegistServerAddress'", EditText.class);
    target.mEdtVenderServerAddress = Utils.findRequiredViewAsType(source, R.id.loginsetting_edt_vender_server_address, "field 'mEdtVenderServerAddress'", EditText.class);
    target.mEdtLoginServerAddress = Utils.findRequiredViewAsType(source, R.id.loginsetting_edt_login_server_address, "field 'mEdtLoginServerAddress'", EditText.class);
    target.mEdtFileServerAddress = Utils.findRequiredViewAsType(source, R.id.loginsetting_edt_file_server_address, "field 'mEdtFileServerAddress'", EditText.class);
    target.mEdtUpgradeServerAddress = Utils.findRequiredViewAsType(source, R.id.loginsetting_edt_upgrade_server_address, "field 'mEdtUpgradeServerAddress'", EditText.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.loginsetting_btn_save, "field 'mBtnSave'", Button.class);
    // Unlike the other address fields, the view at this id must be a LineEditText, or binding
    // throws here.
    target.mEdtMsgServerAddress = Utils.findRequiredViewAsType(source, R.id.loginsetting_edt_msg_server_address, "field 'mEdtMsgServerAddress'", LineEditText.class);
    target.mRbServerRelese = Utils.findRequiredViewAsType(source, R.id.loginsetting_rb_server_relese, "field 'mRbServerRelese'", RadioButton.class);
    target.mRbServerTest = Utils.findRequiredViewAsType(source, R.id.loginsetting_rb_server_test, "field 'mRbServerTest'", RadioButton.class);
    target.mRbServerDebug = Utils.findRequiredViewAsType(source, R.id.loginsetting_rb_server_debug, "field 'mRbServerDebug'", RadioButton.class);
    // Each lookup is independent, so the order only decides which missing id is reported first.
    target.mRgServerCahange = Utils.findRequiredViewAsType(source, R.id.loginsetting_rg_server_cahange, "field 'mRgServerCahange'", RadioGroup.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Without this check a repeated call would fail with a NullPointerException on the first field
    // write; the explicit exception states the cause.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mEdtRegistServerAddress = null;
    target.mEdtVenderServerAddress = null;
    target.mEdtLoginServerAddress = null;
    target.mEdtFileServerAddress = null;
    target.mEdtUpgradeServerAddress = null;
    target.mBtnSave = null;
    target.mEdtMsgServerAddress = null;
    target.mRbServerRelese = null;
    target.mRbServerTest = null;
    target.mRbServerDebug = null;
    target.mRgServerCahange = null;

    // Reset last so the guard above catches any later call and the binding no longer references
    // the activity.
    this.target = null;
  }
}
