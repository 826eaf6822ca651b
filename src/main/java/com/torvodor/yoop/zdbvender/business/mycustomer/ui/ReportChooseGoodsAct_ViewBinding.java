/*
 * Connects ReportChooseGoodsAct's annotated fields to views in its layout and wires the scan
 * button to the activity's scanBarcode method. The constructor resolves eleven fields by id and
 * fails with an exception naming the field if a required view is absent or of the wrong type. The
 * scan button is kept in its own field because it carries a listener that unbind must detach.
 * unbind clears every field, removes that listener and drops the target, after which a repeated
 * call throws IllegalStateException.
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

public class ReportChooseGoodsAct_ViewBinding<T extends ReportChooseGoodsAct> implements Unbinder {
  protected T target;

  /**
   * Holds the scan button only so that unbind can remove its click listener; it is not assigned to
   * any field of the activity.
   */
  private View view2131755855;

  @UiThread
  public ReportChooseGoodsAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.ordergoodschoose_header = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_header, "field 'ordergoodschoose_header'", NewHeader.class);
    target.linlayout_searchbar = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_linlayout_searchbar, "field 'linlayout_searchbar'", LinearLayout.class);
    target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
    target.line_one = Utils.findRequiredView(source, R.id.ordergoodschoose_line_one, "field 'line_one'");
    target.listview_goodscategory = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_listview_goodscategory, "field 'listview_goodscategory'", ListView.class);
    target.listview_goods = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_listview_goods, "field 'listview_goods'", RecyclerView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    target.mLLSearchView = Utils.findRequiredViewAsType(source, R.id.ll_searchcategory, "field 'mLLSearchView'", LinearLayout.class);
    target.mTvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_category, "field 'mTvSearchType'", TextView.class);
    target.mTvSearchCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_categoryname, "field 'mTvSearchCategoryName'", TextView.class);
    target.mIvDeleteSearch = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_delete, "field 'mIvDeleteSearch'", ImageView.class);
    // The lookup message names the method rather than a field, because the view is needed only for
    // its click handler.
    view2131755855 = Utils.findRequiredView(source, R.id.search_bar_right_scan, "method 'scanBarcode'");
    // DebouncingOnClickListener drops repeat taps that arrive before the first one has been
    // handled, so a double tap does not start scanBarcode twice.
    view2131755855.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ordergoodschoose_header = null;
    target.linlayout_searchbar = null;
    target.search_bar_txt_name = null;
    target.line_one = null;
    target.listview_goodscategory = null;
    target.listview_goods = null;
    target.empty_layout = null;
    target.mLLSearchView = null;
    target.mTvSearchType = null;
    target.mTvSearchCategoryName = null;
    target.mIvDeleteSearch = null;

    // Detaching the listener stops a late click from calling scanBarcode on an activity whose
    // bound fields are already null.
    view2131755855.setOnClickListener(null);
    view2131755855 = null;

    this.target = null;
  }
}
