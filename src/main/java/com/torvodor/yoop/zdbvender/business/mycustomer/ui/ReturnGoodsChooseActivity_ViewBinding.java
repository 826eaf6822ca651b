/*
 * Butter Knife binding for ReturnGoodsChooseActivity. The constructor looks up each required view
 * by id inside source and stores it in the matching field of the activity, then wires the scan
 * button to target.scanBarcode through a debouncing click listener. unbind clears those fields,
 * detaches the click listener and drops the target, so any further unbind call throws.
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

public class ReturnGoodsChooseActivity_ViewBinding<T extends ReturnGoodsChooseActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the scan button so that unbind can remove its click listener.
   */
  private View view2131755855;

  @UiThread
  public ReturnGoodsChooseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.returngoodschoose_header = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_header, "field 'returngoodschoose_header'", NewHeader.class);
    target.linlayout_searchbar = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_linlayout_searchbar, "field 'linlayout_searchbar'", LinearLayout.class);
    target.line_one = Utils.findRequiredView(source, R.id.returngoodschoose_line_one, "field 'line_one'");
    target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
    target.listview_goodscategory = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_listview_goodscategory, "field 'listview_goodscategory'", ListView.class);
    target.linlayout_goods = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_linlayout_goods, "field 'linlayout_goods'", LinearLayout.class);
    target.text_amount = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_text_amount, "field 'text_amount'", TextView.class);
    target.text_goodsqty = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_text_goodsqty, "field 'text_goodsqty'", TextView.class);
    target.text_gonext = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_text_gonext, "field 'text_gonext'", TextView.class);
    target.linlayout_bottom = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_linlayout_bottom, "field 'linlayout_bottom'", LinearLayout.class);
    target.mRecyclerList_Goods = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_recycler_goods, "field 'mRecyclerList_Goods'", RecyclerView.class);
    target.text_Save = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_text_save, "field 'text_Save'", TextView.class);
    target.mLLSearchView = Utils.findRequiredViewAsType(source, R.id.ll_searchcategory, "field 'mLLSearchView'", LinearLayout.class);
    target.mTvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_category, "field 'mTvSearchType'", TextView.class);
    target.mTvSearchCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_categoryname, "field 'mTvSearchCategoryName'", TextView.class);
    target.mIvDeleteSearch = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_delete, "field 'mIvDeleteSearch'", ImageView.class);
    // The quoted text names the handler method in the error raised if the scan view is missing.
    view = Utils.findRequiredView(source, R.id.search_bar_right_scan, "method 'scanBarcode'");
    view2131755855 = view;
    // A debouncing listener ignores a second click that arrives while the first is still being
    // handled.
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
    // Reads the target into a local before checking it, because the field is cleared at the end.
    T target = this.target;
    // A second unbind, or one after the target is cleared, throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returngoodschoose_header = null;
    target.linlayout_searchbar = null;
    target.line_one = null;
    target.search_bar_txt_name = null;
    target.listview_goodscategory = null;
    target.linlayout_goods = null;
    target.text_amount = null;
    target.text_goodsqty = null;
    target.text_gonext = null;
    target.linlayout_bottom = null;
    target.mRecyclerList_Goods = null;
    target.text_Save = null;
    target.mLLSearchView = null;
    target.mTvSearchType = null;
    target.mTvSearchCategoryName = null;
    target.mIvDeleteSearch = null;

    // Removes the listener before the reference is dropped, so the view no longer calls into the
    // activity.
    view2131755855.setOnClickListener(null);
    view2131755855 = null;

    this.target = null;
  }
}
