/*
 * Binds the order confirmation screen's header, goods list, amount and quantity texts, confirm and
 * save texts, bottom bar and empty layout by id with ButterKnife. unbind nulls the same eight
 * fields and then the target.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class OrderGoodsConfirmActivity_ViewBinding<T extends OrderGoodsConfirmActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderGoodsConfirmActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a layout missing any of these ids makes the constructor throw an
    // exception naming the quoted field.
    target.ordergoodsconfirm_header = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_header, "field 'ordergoodsconfirm_header'", NewHeader.class);
    target.ordergoodsconfirm_listview = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_listview, "field 'ordergoodsconfirm_listview'", ListView.class);
    target.text_amount = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_text_amount, "field 'text_amount'", TextView.class);
    target.text_goodsqty = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_text_goodsqty, "field 'text_goodsqty'", TextView.class);
    target.text_confirm = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_text_confirm, "field 'text_confirm'", TextView.class);
    target.linlayout_bottom = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_linlayout_bottom, "field 'linlayout_bottom'", LinearLayout.class);
    // Uses the unprefixed id empty_layout, the same id the goods selection binding uses for its
    // empty layout.
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    target.text_Save = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_text_save, "field 'text_Save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first call left the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ordergoodsconfirm_header = null;
    target.ordergoodsconfirm_listview = null;
    target.text_amount = null;
    target.text_goodsqty = null;
    target.text_confirm = null;
    target.linlayout_bottom = null;
    target.empty_layout = null;
    target.text_Save = null;

    // Set after the fields so the guard above rejects any later call.
    this.target = null;
  }
}
