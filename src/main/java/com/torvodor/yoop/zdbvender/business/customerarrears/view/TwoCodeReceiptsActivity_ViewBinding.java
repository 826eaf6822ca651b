/*
 * Binds the seven view fields of TwoCodeReceiptsActivity to the inflated layout and clears them
 * again. The lookups write directly into fields of the target, so those fields must not be
 * private. unbind resets each field to null before it forgets the target, so clearing works once
 * and a second call throws.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class TwoCodeReceiptsActivity_ViewBinding<T extends TwoCodeReceiptsActivity> implements Unbinder {
  /**
   * Held only until unbind. A null value here marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public TwoCodeReceiptsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field named in the
    // message.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    target.tv_swiptext = Utils.findRequiredViewAsType(source, R.id.twocode_tv_swiptext, "field 'tv_swiptext'", TextView.class);
    target.iv_twocode = Utils.findRequiredViewAsType(source, R.id.twocode_iv_twocode, "field 'iv_twocode'", ImageView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.twocode_tv_value, "field 'tv_value'", TextView.class);
    target.bt_cancle = Utils.findRequiredViewAsType(source, R.id.twocode_bt_cancle, "field 'bt_cancle'", Button.class);
    target.bt_confirm = Utils.findRequiredViewAsType(source, R.id.twocode_bt_confirm, "field 'bt_confirm'", Button.class);
    target.tv_custname = Utils.findRequiredViewAsType(source, R.id.twocode_tv_custname, "field 'tv_custname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind, because the target has already been forgotten.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.tv_swiptext = null;
    target.iv_twocode = null;
    target.tv_value = null;
    target.bt_cancle = null;
    target.bt_confirm = null;
    target.tv_custname = null;

    this.target = null;
  }
}
