/*
 * Binds the views of the improve-info screen to fields of an ImproveInfoActivity through
 * ButterKnife's Unbinder contract. The constructor finds each view by id in the source view and
 * casts it to the field's type. unbind nulls the same fields and drops the target. Construct once,
 * then unbind once, since a repeated unbind throws. Each new field needs a line in both methods.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class ImproveInfoActivity_ViewBinding<T extends ImproveInfoActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are gone.
   */
  protected T target;

  @UiThread
  public ImproveInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class makes ButterKnife throw,
    // with the quoted field text in the message.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.improve_info_header, "field 'mHeader'", NewHeader.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.improve_info_edt_name, "field 'mEdtName'", ClearEditText.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.improve_info_tv_type, "field 'mTvType'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.improve_info_tv_area, "field 'mTvArea'", TextView.class);
    // This id uses the add_customer_info prefix, not improve_info, so the layout must still define
    // it under that name.
    target.mTvMarker = Utils.findRequiredViewAsType(source, R.id.add_customer_info_tv_ismarker, "field 'mTvMarker'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.improve_info_tv_location, "field 'mTvLocation'", TextView.class);
    target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.improve_info_edt_address, "field 'mEdtAddress'", ClearEditText.class);
    target.mEdtManager = Utils.findRequiredViewAsType(source, R.id.improve_info_edt_manager, "field 'mEdtManager'", ClearEditText.class);
    // The manager rows bind to addcustomerinfo-prefixed container ids, separate from the editable
    // fields inside them.
    target.mLinlayoutManager = Utils.findRequiredViewAsType(source, R.id.addcustomerinfo_linlayout_manager, "field 'mLinlayoutManager'", LinearLayout.class);
    target.mTvManagermobile = Utils.findRequiredViewAsType(source, R.id.improve_info_tv_managermobile, "field 'mTvManagermobile'", TextView.class);
    target.mLinlayoutManagermobile = Utils.findRequiredViewAsType(source, R.id.addcustomerinfo_linlayout_managermobile, "field 'mLinlayoutManagermobile'", LinearLayout.class);
    target.mEdtContact = Utils.findRequiredViewAsType(source, R.id.improve_info_edt_contact, "field 'mEdtContact'", ClearEditText.class);
    target.mEdtContactmobile = Utils.findRequiredViewAsType(source, R.id.improve_info_edt_contactmobile, "field 'mEdtContactmobile'", ClearEditText.class);
    target.mEdtContacttel = Utils.findRequiredViewAsType(source, R.id.improve_info_edt_contacttel, "field 'mEdtContacttel'", ClearEditText.class);
    target.mEdtQq = Utils.findRequiredViewAsType(source, R.id.improve_info_edt_qq, "field 'mEdtQq'", ClearEditText.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.improve_info_iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.improve_info_btn_submit, "field 'mBtnSubmit'", Button.class);
    // The content container's id also carries the add_customer prefix.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.add_customer_ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from touching a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the view tree held by the activity; any later use of these
    // fields sees null.
    target.mHeader = null;
    target.mEdtName = null;
    target.mTvType = null;
    target.mTvArea = null;
    target.mTvMarker = null;
    target.mTvLocation = null;
    target.mEdtAddress = null;
    target.mEdtManager = null;
    target.mLinlayoutManager = null;
    target.mTvManagermobile = null;
    target.mLinlayoutManagermobile = null;
    target.mEdtContact = null;
    target.mEdtContactmobile = null;
    target.mEdtContacttel = null;
    target.mEdtQq = null;
    target.mIvLogo = null;
    target.mBtnSubmit = null;
    target.mLlContent = null;

    // Dropping the target arms the guard for any repeated call.
    this.target = null;
  }
}
