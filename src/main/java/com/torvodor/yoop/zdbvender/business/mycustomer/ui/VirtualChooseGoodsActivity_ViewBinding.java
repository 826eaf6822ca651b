/*
 * Copies each required view of the activity layout into the target activity's fields by resource
 * id. It also routes taps on the scan button to the activity's scanBarcode through a debouncing
 * listener. The constructor does all binding at once, and unbind reverses it by nulling the same
 * fields and detaching that listener, so both must change together when a field is added or
 * removed. unbind may run only once per binding.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class VirtualChooseGoodsActivity_ViewBinding<T extends VirtualChooseGoodsActivity> implements Unbinder {
  /**
   * Held so unbind can clear the same fields; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * The scan button view, kept only so unbind can remove its click listener.
   */
  private View view2131755855;

  @UiThread
  public VirtualChooseGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws when the id is absent from source or the view is not of
    // the given class; the quoted string names the field in that error.
    target.ordergoodschoose_header = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_header, "field 'ordergoodschoose_header'", NewHeader.class);
    target.linlayout_searchbar = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_linlayout_searchbar, "field 'linlayout_searchbar'", LinearLayout.class);
    target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
    // Bound as a plain View, so no type check is made.
    target.line_one = Utils.findRequiredView(source, R.id.ordergoodschoose_line_one, "field 'line_one'");
    target.listview_goods = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_listview_goods, "field 'listview_goods'", RecyclerView.class);
    target._OrdergoodschooseLinlayoutGoods = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_linlayout_goods, "field '_OrdergoodschooseLinlayoutGoods'", LinearLayout.class);
    target.text_gonext = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_text_gonext, "field 'text_gonext'", TextView.class);
    target.ll_combinationofpreferential_details = Utils.findRequiredViewAsType(source, R.id.ll_report_order_giftmsg_layout, "field 'll_combinationofpreferential_details'", LinearLayout.class);
    target.comGift = Utils.findRequiredViewAsType(source, R.id.tv_goods_choose_gift, "field 'comGift'", TextView.class);
    target.comDiscount = Utils.findRequiredViewAsType(source, R.id.tv_goods_choose_discount, "field 'comDiscount'", TextView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    target.mTvAskQty = Utils.findRequiredViewAsType(source, R.id.tv_virtualgoods_choose_askqty, "field 'mTvAskQty'", TextView.class);
    target.mTvSelectQty = Utils.findRequiredViewAsType(source, R.id.tv_virtualgoods_choose_selectqty, "field 'mTvSelectQty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_bar_right_scan, "method 'scanBarcode'");
    view2131755855 = view;
    // The debouncing listener drops rapid repeated taps, so one double tap does not start
    // scanBarcode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanBarcode(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ordergoodschoose_header = null;
    target.linlayout_searchbar = null;
    target.search_bar_txt_name = null;
    target.line_one = null;
    target.listview_goods = null;
    target._OrdergoodschooseLinlayoutGoods = null;
    target.text_gonext = null;
    target.ll_combinationofpreferential_details = null;
    target.comGift = null;
    target.comDiscount = null;
    target.empty_layout = null;
    target.mTvAskQty = null;
    target.mTvSelectQty = null;

    // Removing the listener releases the anonymous listener that captures target, so the view no
    // longer keeps the activity reachable.
    view2131755855.setOnClickListener(null);
    view2131755855 = null;

    this.target = null;
  }
}
