/*
 * Binds views from a SaleDetailsActivity layout to that activity's fields, routes clicks on the
 * print image to its print method, and clears both in unbind. The constructor finds each id under
 * source, checks the declared widget type and assigns the result to the matching field on target.
 * Every listed id must therefore exist in the layout with the right class, or construction throws.
 * The print view is the only one given a listener, so it is the only view this object keeps a
 * reference to. Construct on the UI thread once the content view is set, and call unbind at most
 * once.
 */
package com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class SaleDetailsActivity_ViewBinding<T extends SaleDetailsActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. A null value afterwards tells unbind the bindings
   * are already gone.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the print listener. The other views are stored on the activity
   * alone.
   */
  private View view2131756404;

  @UiThread
  public SaleDetailsActivity_ViewBinding(final T target, View source) {
    // Set before any lookup, so unbind can later reach the fields this constructor assigns.
    this.target = target;

    View view;
    // This view serves both a field and a method. It is fetched as a plain View, cast to ImageView
    // for the field, and reused for the listener. castView throws if the view under pic_print is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.pic_print, "field 'pic_print' and method 'print'");
    target.pic_print = Utils.castView(view, R.id.pic_print, "field 'pic_print'", ImageView.class);
    view2131756404 = view;
    // Debouncing drops taps that arrive before the main thread has handled the pending one, so
    // rapid taps on the print image call print once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter captured by the listener, not through
        // this.target. The listener therefore keeps the activity reachable until unbind removes
        // it.
        target.print(p0);
      }
    });
    // Each remaining lookup throws if its id is absent or its view is not of the given class, so a
    // missing or retyped view fails at binding time. Field names and id names differ in several
    // places; for example, mUserName reads R.id.shop_username.
    target.order_create_time = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'order_create_time'", TextView.class);
    target.order_id = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'order_id'", TextView.class);
    target.ll_equation = Utils.findRequiredViewAsType(source, R.id.ll_equation, "field 'll_equation'", LinearLayout.class);
    target.ll_saled = Utils.findRequiredViewAsType(source, R.id.ll_saled, "field 'll_saled'", LinearLayout.class);
    target.tv_saled_amount = Utils.findRequiredViewAsType(source, R.id.tv_saled_amount, "field 'tv_saled_amount'", TextView.class);
    target.tv_saled_qty = Utils.findRequiredViewAsType(source, R.id.tv_saled_qty, "field 'tv_saled_qty'", TextView.class);
    target.ll_return = Utils.findRequiredViewAsType(source, R.id.ll_return, "field 'll_return'", LinearLayout.class);
    target.tv_return_amount = Utils.findRequiredViewAsType(source, R.id.tv_return_amount, "field 'tv_return_amount'", TextView.class);
    target.tv_return_qty = Utils.findRequiredViewAsType(source, R.id.tv_return_qty, "field 'tv_return_qty'", TextView.class);
    target.tv_amount_title = Utils.findRequiredViewAsType(source, R.id.tv_amount_title, "field 'tv_amount_title'", TextView.class);
    target.tv_amount_value = Utils.findRequiredViewAsType(source, R.id.tv_amount_value, "field 'tv_amount_value'", TextView.class);
    target.tv_payed_title = Utils.findRequiredViewAsType(source, R.id.tv_payed_title, "field 'tv_payed_title'", TextView.class);
    target.tv_payed_value = Utils.findRequiredViewAsType(source, R.id.tv_payed_value, "field 'tv_payed_value'", TextView.class);
    target.tv_owned_value = Utils.findRequiredViewAsType(source, R.id.tv_owned_value, "field 'tv_owned_value'", TextView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    // This class attaches no click listener to these three images; it only stores them on the
    // activity.
    target.iv_customer_call = Utils.findRequiredViewAsType(source, R.id.iv_sale_detail_customer_call, "field 'iv_customer_call'", ImageView.class);
    target.iv_customer_qq = Utils.findRequiredViewAsType(source, R.id.iv_sale_detail_customer_qq, "field 'iv_customer_qq'", ImageView.class);
    target.iv_customer_map = Utils.findRequiredViewAsType(source, R.id.iv_sale_detail_customer_map, "field 'iv_customer_map'", ImageView.class);
    target.shop_contractor = Utils.findRequiredViewAsType(source, R.id.shop_contractor, "field 'shop_contractor'", TextView.class);
    target.shop_phone_number = Utils.findRequiredViewAsType(source, R.id.shop_phone_number, "field 'shop_phone_number'", TextView.class);
    target.shop_address = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shop_address'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.shop_username, "field 'mUserName'", TextView.class);
    target.mStockName = Utils.findRequiredViewAsType(source, R.id.shop_stockname, "field 'mStockName'", TextView.class);
    target.mChecker = Utils.findRequiredViewAsType(source, R.id.shop_checker, "field 'mChecker'", TextView.class);
    // divider_fore and line1 are typed as plain View, so only their presence is checked, not their
    // class.
    target.divider_fore = Utils.findRequiredView(source, R.id.divider_fore, "field 'divider_fore'");
    target.relative_five = Utils.findRequiredViewAsType(source, R.id.relative_five, "field 'relative_five'", RelativeLayout.class);
    target.order_notes_content = Utils.findRequiredViewAsType(source, R.id.order_notes_content, "field 'order_notes_content'", TextView.class);
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goodsList, "field 'goodsList'", ListView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
    target.tv_appendix = Utils.findRequiredViewAsType(source, R.id.orderdetails_choosedistributor_appendix_text, "field 'tv_appendix'", TextView.class);
    target.rellayout_appendix = Utils.findRequiredViewAsType(source, R.id.orderdetails_rellayout_appendix, "field 'rellayout_appendix'", RelativeLayout.class);
    target.line1 = Utils.findRequiredView(source, R.id.orderdetails_line_1, "field 'line1'");
    target.mBodyView = Utils.findRequiredViewAsType(source, R.id.ll_saledetails_body, "field 'mBodyView'", LinearLayout.class);
    target.mBottomViewWrap = Utils.findRequiredViewAsType(source, R.id.ll_bottombutton_wrap, "field 'mBottomViewWrap'", LinearLayout.class);
    // The four bottom buttons are only bound here. This class sets no click listener on any of
    // them.
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_saledetails_cancel, "field 'mBtnCancel'", Button.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_saledetails_editok, "field 'mBtnSave'", Button.class);
    target.mBtnCheck = Utils.findRequiredViewAsType(source, R.id.btn_saledetails_check, "field 'mBtnCheck'", Button.class);
    target.mBtnPay = Utils.findRequiredViewAsType(source, R.id.btn_saledetails_pay, "field 'mBtnPay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds this.target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all 39 fields the constructor set, so the activity no longer holds these views. Any
    // later read of them in the activity gets null.
    target.pic_print = null;
    target.order_create_time = null;
    target.order_id = null;
    target.ll_equation = null;
    target.ll_saled = null;
    target.tv_saled_amount = null;
    target.tv_saled_qty = null;
    target.ll_return = null;
    target.tv_return_amount = null;
    target.tv_return_qty = null;
    target.tv_amount_title = null;
    target.tv_amount_value = null;
    target.tv_payed_title = null;
    target.tv_payed_value = null;
    target.tv_owned_value = null;
    target.shop_name = null;
    target.iv_customer_call = null;
    target.iv_customer_qq = null;
    target.iv_customer_map = null;
    target.shop_contractor = null;
    target.shop_phone_number = null;
    target.shop_address = null;
    target.mUserName = null;
    target.mStockName = null;
    target.mChecker = null;
    target.divider_fore = null;
    target.relative_five = null;
    target.order_notes_content = null;
    target.goodsList = null;
    target.mHeader = null;
    target.tv_appendix = null;
    target.rellayout_appendix = null;
    target.line1 = null;
    target.mBodyView = null;
    target.mBottomViewWrap = null;
    target.mBtnCancel = null;
    target.mBtnSave = null;
    target.mBtnCheck = null;
    target.mBtnPay = null;

    // Removing the listener drops its captured reference to the activity before the view reference
    // itself is released.
    view2131756404.setOnClickListener(null);
    view2131756404 = null;

    // Marks the bindings as cleared, which makes the guard at the top reject any further unbind
    // call.
    this.target = null;
  }
}
