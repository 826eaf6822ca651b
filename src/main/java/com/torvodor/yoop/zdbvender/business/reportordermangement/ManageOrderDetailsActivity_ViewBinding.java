/*
 * Binds the views of ManageOrderDetailsActivity's layout to its fields and later releases them,
 * following ButterKnife's Unbinder contract. The constructor looks up each id inside source and
 * stores the view in the matching field of target, and unbind sets every one of those fields back
 * to null. The constructor must run after the layout holding these ids exists, and unbind may run
 * only once.
 */
package com.torvodor.yoop.zdbvender.business.reportordermangement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class ManageOrderDetailsActivity_ViewBinding<T extends ManageOrderDetailsActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ManageOrderDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.orderdetails_listview, "field 'mListView'", RecyclerView.class);
    target.totalView = Utils.findRequiredViewAsType(source, R.id.ll_report_bottom_total, "field 'totalView'", LinearLayout.class);
    target.linlayout_bottom = Utils.findRequiredViewAsType(source, R.id.orderdetails_linlayout_bottom, "field 'linlayout_bottom'", LinearLayout.class);
    target.bottom_button1 = Utils.findRequiredViewAsType(source, R.id.orderdetails_bottom_button1, "field 'bottom_button1'", Button.class);
    target.bottom_button2 = Utils.findRequiredViewAsType(source, R.id.orderdetails_bottom_button2, "field 'bottom_button2'", Button.class);
    target.mEditButton = Utils.findRequiredViewAsType(source, R.id.orderdetails_bottom_edit, "field 'mEditButton'", Button.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.orderdetails_text_amount, "field 'mTvAmount'", TextView.class);
    target.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'mTvPayAmount'", TextView.class);
    target.mPromView = Utils.findRequiredViewAsType(source, R.id.ll_report_order_giftmsg_layout, "field 'mPromView'", LinearLayout.class);
    target.comGiftNumber = Utils.findRequiredViewAsType(source, R.id.tv_manage_gift, "field 'comGiftNumber'", TextView.class);
    target.comGiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_manage_discount, "field 'comGiscountMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.totalView = null;
    target.linlayout_bottom = null;
    target.bottom_button1 = null;
    target.bottom_button2 = null;
    target.mEditButton = null;
    target.mHeader = null;
    target.mTvAmount = null;
    target.mTvPayAmount = null;
    target.mPromView = null;
    target.comGiftNumber = null;
    target.comGiscountMoney = null;

    // Dropping the reference lets the activity be collected and makes any repeat unbind throw.
    this.target = null;
  }
}
