/*
 * Binds the goods selection screen's views with ButterKnife and wires the search bar's scan button
 * to the activity's scanBarcode. The constructor fills the activity's fields and also keeps the
 * scan view in this binding, because unbind needs it to detach the click listener. unbind then
 * nulls every field, removes that listener and clears the target. A second call throws.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class OrderGoodsChooseActivity_ViewBinding<T extends OrderGoodsChooseActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the scan button view so unbind can remove its click listener.
   */
  private View view2131755855;

  @UiThread
  public OrderGoodsChooseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ordergoodschoose_header = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_header, "field 'ordergoodschoose_header'", NewHeader.class);
    target.linlayout_searchbar = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_linlayout_searchbar, "field 'linlayout_searchbar'", LinearLayout.class);
    target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
    target.mReplenishmentAdviceView = Utils.findRequiredViewAsType(source, R.id.iv_order_ewplenishmentadvice, "field 'mReplenishmentAdviceView'", ImageView.class);
    // line_one is bound as a plain View with no class check, unlike the other fields.
    target.line_one = Utils.findRequiredView(source, R.id.ordergoodschoose_line_one, "field 'line_one'");
    target.listview_goodscategory = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_listview_goodscategory, "field 'listview_goodscategory'", ListView.class);
    // listview_goods is typed as a RecyclerView, while listview_goodscategory is a ListView.
    target.listview_goods = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_listview_goods, "field 'listview_goods'", RecyclerView.class);
    target._OrdergoodschooseLinlayoutGoods = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_linlayout_goods, "field '_OrdergoodschooseLinlayoutGoods'", LinearLayout.class);
    target.text_amount = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_text_amount, "field 'text_amount'", TextView.class);
    target.text_goodsqty = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_text_goodsqty, "field 'text_goodsqty'", TextView.class);
    target.text_gonext = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_text_gonext, "field 'text_gonext'", TextView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    target.text_save = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_text_save, "field 'text_save'", TextView.class);
    target.mLLSearchView = Utils.findRequiredViewAsType(source, R.id.ll_searchcategory, "field 'mLLSearchView'", LinearLayout.class);
    target.mTvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_category, "field 'mTvSearchType'", TextView.class);
    target.mTvSearchCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_categoryname, "field 'mTvSearchCategoryName'", TextView.class);
    target.mIvDeleteSearch = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_delete, "field 'mIvDeleteSearch'", ImageView.class);
    // The quoted label names the method rather than a field, so a missing scan id reports which
    // handler could not be bound.
    view2131755855 = Utils.findRequiredView(source, R.id.search_bar_right_scan, "method 'scanBarcode'");
    // ButterKnife's debouncing listener ignores further clicks until its reset is posted to the
    // main thread, so a quick double tap calls scanBarcode once.
    view2131755855.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed straight to scanBarcode.
        target.scanBarcode(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ordergoodschoose_header = null;
    target.linlayout_searchbar = null;
    target.search_bar_txt_name = null;
    target.mReplenishmentAdviceView = null;
    target.line_one = null;
    target.listview_goodscategory = null;
    target.listview_goods = null;
    target._OrdergoodschooseLinlayoutGoods = null;
    target.text_amount = null;
    target.text_goodsqty = null;
    target.text_gonext = null;
    target.empty_layout = null;
    target.text_save = null;
    target.mLLSearchView = null;
    target.mTvSearchType = null;
    target.mTvSearchCategoryName = null;
    target.mIvDeleteSearch = null;

    // The listener is removed before the reference is dropped. The anonymous listener holds the
    // activity, and while attached it would keep the activity reachable from the view.
    view2131755855.setOnClickListener(null);
    view2131755855 = null;

    this.target = null;
  }
}
