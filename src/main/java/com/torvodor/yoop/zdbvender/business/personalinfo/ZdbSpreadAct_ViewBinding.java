/*
 * Assigns ZdbSpreadAct's header, two QR image views and the "know about" text view from the views
 * with matching ids under source; unbind nulls all four fields and drops the target. Unbind works
 * once and throws IllegalStateException on a second call.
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

public class ZdbSpreadAct_ViewBinding<T extends ZdbSpreadAct> implements Unbinder {
  protected T target;

  @UiThread
  public ZdbSpreadAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the
    // requested type, so a layout without any of these four views fails at bind time.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.nh_enterprise_spread_header, "field 'mHeader'", NewHeader.class);
    target.iv_store_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_zdb_store_qrcode, "field 'iv_store_qrcode'", ImageView.class);
    target.tv_about_zdb = Utils.findRequiredViewAsType(source, R.id.tv_know_about_zdb, "field 'tv_about_zdb'", TextView.class);
    target.iv_wechat_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_zdb_wechat_qrcode, "field 'iv_wechat_qrcode'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.iv_store_qrcode = null;
    target.tv_about_zdb = null;
    target.iv_wechat_qrcode = null;

    this.target = null;
  }
}
