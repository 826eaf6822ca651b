/*
 * Wires the six view fields of QRCodeMessageActivity to views looked up by id in the given source
 * view, following the ButterKnife Unbinder contract. The constructor fills every field; unbind
 * clears them all and drops the target, and may be called only once.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import framework.utils.bitmapcache.CustomView;

public class QRCodeMessageActivity_ViewBinding<T extends QRCodeMessageActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread. Each lookup throws if the id is absent or the view is not of the
   * requested type, and the quoted field name appears in the error message.
   */
  @UiThread
  public QRCodeMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.img_qrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'img_qrcode'", ImageView.class);
    target.frm_ps_img = Utils.findRequiredViewAsType(source, R.id.frm_ps_img, "field 'frm_ps_img'", CustomView.class);
    target.frm_ps_shopname = Utils.findRequiredViewAsType(source, R.id.frm_ps_shopname, "field 'frm_ps_shopname'", TextView.class);
    target.frm_ps_txt_name = Utils.findRequiredViewAsType(source, R.id.frm_ps_txt_name, "field 'frm_ps_txt_name'", TextView.class);
    target.frm_ps_txt_phone = Utils.findRequiredViewAsType(source, R.id.frm_ps_txt_phone, "field 'frm_ps_txt_phone'", TextView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_qrcode = null;
    target.frm_ps_img = null;
    target.frm_ps_shopname = null;
    target.frm_ps_txt_name = null;
    target.frm_ps_txt_phone = null;
    target.mHeader = null;

    this.target = null;
  }
}
