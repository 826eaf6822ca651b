/*
 * Connects the view fields of an AddCustomerSuccessActivity to the views of its layout, and clears
 * them again. The constructor resolves each field by id inside source and casts it to the field's
 * type. unbind nulls the same fields and then the target. unbind is valid once per instance, after
 * construction.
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
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class AddCustomerSuccessActivity_ViewBinding<T extends AddCustomerSuccessActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id or a view of another class
   * makes ButterKnife throw an IllegalStateException naming the field from the quoted string.
   */
  @UiThread
  public AddCustomerSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.addcust_success_header, "field 'mHeader'", NewHeader.class);
    target.mTVCustname = Utils.findRequiredViewAsType(source, R.id.addcust_success_custname, "field 'mTVCustname'", TextView.class);
    target.mTVCustcode = Utils.findRequiredViewAsType(source, R.id.addcust_success_custcode, "field 'mTVCustcode'", TextView.class);
    target.mTVAccunt = Utils.findRequiredViewAsType(source, R.id.addcust_success_accunt, "field 'mTVAccunt'", TextView.class);
    target.mTVPwd = Utils.findRequiredViewAsType(source, R.id.addcust_success_pwd, "field 'mTVPwd'", TextView.class);
    target.mTextQrcode = Utils.findRequiredViewAsType(source, R.id.text_approval_qrcode, "field 'mTextQrcode'", TextView.class);
    target.mImgQrcode = Utils.findRequiredViewAsType(source, R.id.customer_card_img_qrcode, "field 'mImgQrcode'", ImageView.class);
    target.mLinlayoutQrcode = Utils.findRequiredViewAsType(source, R.id.linlayout_approval_qrcode, "field 'mLinlayoutQrcode'", LinearLayout.class);
    // This area is the one the activity hides when the reply's flag is not 0, so its id must wrap
    // the QR-code views.
    target.mLinlayoutQrcodeArea = Utils.findRequiredViewAsType(source, R.id.ll_approval_qrcod_area, "field 'mLinlayoutQrcodeArea'", LinearLayout.class);
    target.mQrcodetext = Utils.findRequiredViewAsType(source, R.id.customer_cardtext_qrcodetext, "field 'mQrcodetext'", TextView.class);
    target.mBtnStorepage = Utils.findRequiredViewAsType(source, R.id.addcust_success_btn_storepage, "field 'mBtnStorepage'", Button.class);
    target.mBtnHomepage = Utils.findRequiredViewAsType(source, R.id.addcust_success_btn_homepage, "field 'mBtnHomepage'", Button.class);
    target.mCustomerCardContent = Utils.findRequiredViewAsType(source, R.id.customer_card_content, "field 'mCustomerCardContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call fails here instead of clearing an activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field filled in the constructor is reset, so a field added there needs a matching line
    // here.
    target.mHeader = null;
    target.mTVCustname = null;
    target.mTVCustcode = null;
    target.mTVAccunt = null;
    target.mTVPwd = null;
    target.mTextQrcode = null;
    target.mImgQrcode = null;
    target.mLinlayoutQrcode = null;
    target.mLinlayoutQrcodeArea = null;
    target.mQrcodetext = null;
    target.mBtnStorepage = null;
    target.mBtnHomepage = null;
    target.mCustomerCardContent = null;

    // Cleared after the fields, so the check above rejects any later call.
    this.target = null;
  }
}
