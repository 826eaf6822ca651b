/*
 * Connects JunkOrderConfirmActivity to its layout: the header, the order goods list, amount and
 * quantity totals, the confirm and save texts, the bottom bar and an empty-state layout. The
 * constructor resolves each ID to its declared type and writes it into the activity. unbind nulls
 * those eight fields and the target, and a second call throws. No listeners are attached here, so
 * tap handling lives in the activity.
 */
package com.torvodor.yoop.zdbvender.business.junkmanagement.ui;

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

/**
 * Assignment is direct, so the activity's bound fields must stay non-private and keep these exact
 * names.
 */
public class JunkOrderConfirmActivity_ViewBinding<T extends JunkOrderConfirmActivity> implements Unbinder {
  protected T target;

  /**
   * A missing ID or mismatched widget class fails here with the quoted field description.
   */
  @UiThread
  public JunkOrderConfirmActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ordergoodsconfirm_header = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_header, "field 'ordergoodsconfirm_header'", NewHeader.class);
    target.ordergoodsconfirm_listview = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_listview, "field 'ordergoodsconfirm_listview'", ListView.class);
    target.text_amount = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_text_amount, "field 'text_amount'", TextView.class);
    target.text_goodsqty = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_text_goodsqty, "field 'text_goodsqty'", TextView.class);
    target.text_confirm = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_text_confirm, "field 'text_confirm'", TextView.class);
    target.linlayout_bottom = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_linlayout_bottom, "field 'linlayout_bottom'", LinearLayout.class);
    // The empty layout is bound alongside the list, so the activity can switch between the two
    // views itself.
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    target.text_Save = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_text_save, "field 'text_Save'", TextView.class);
  }

  /**
   * Only the first call does work. Any later call hits the null check and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ordergoodsconfirm_header = null;
    target.ordergoodsconfirm_listview = null;
    target.text_amount = null;
    target.text_goodsqty = null;
    target.text_confirm = null;
    target.linlayout_bottom = null;
    target.empty_layout = null;
    target.text_Save = null;

    this.target = null;
  }
}
