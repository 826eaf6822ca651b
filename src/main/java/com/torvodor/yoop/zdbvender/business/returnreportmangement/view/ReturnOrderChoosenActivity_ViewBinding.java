/*
 * Connects ReturnOrderChoosenActivity's view fields to the widgets of its inflated layout, and
 * disconnects them again. The constructor looks up each widget by resource id in the given source
 * view and stores it, cast to the field's type, on the target. unbind sets the same fields to null
 * and then drops the target, so it can run only once per binding.
 */
package com.torvodor.yoop.zdbvender.business.returnreportmangement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;

public class ReturnOrderChoosenActivity_ViewBinding<T extends ReturnOrderChoosenActivity> implements Unbinder {
  /**
   * This is non-null between construction and unbind; unbind uses null here to detect a second
   * call.
   */
  protected T target;

  @UiThread
  public ReturnOrderChoosenActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a widget of another type, makes the lookup throw
    // with the quoted field name in the message, so the layout and these fields must change
    // together.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    target.searchBarLeftLyt = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'searchBarLeftLyt'", LinearLayout.class);
    target.searchBarTxtName = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'searchBarTxtName'", ClearEditText.class);
    // Field names need not match ids: searchBarScan is bound to search_bar_right_scan and
    // lv_goodscategory to cx_mycutomer_goodscategory_listview. Renaming either side means editing
    // the matching line here.
    target.searchBarScan = Utils.findRequiredViewAsType(source, R.id.search_bar_right_scan, "field 'searchBarScan'", TextView.class);
    target.lv_goodscategory = Utils.findRequiredViewAsType(source, R.id.cx_mycutomer_goodscategory_listview, "field 'lv_goodscategory'", ListView.class);
    target.plv_goodlist = Utils.findRequiredViewAsType(source, R.id.one_type_goods, "field 'plv_goodlist'", PullToRefreshListView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.cx_mycustomer_amount, "field 'tv_amount'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.cx_mycustomer_total_category, "field 'tv_category'", TextView.class);
    target.tvGonext = Utils.findRequiredViewAsType(source, R.id.tv_gonext, "field 'tvGonext'", TextView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    target.tvNorecord = Utils.findRequiredViewAsType(source, R.id.tv_norecord, "field 'tvNorecord'", TextView.class);
    target.mLLSearchView = Utils.findRequiredViewAsType(source, R.id.ll_searchcategory, "field 'mLLSearchView'", LinearLayout.class);
    target.mTvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_category, "field 'mTvSearchType'", TextView.class);
    target.mTvSearchCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_categoryname, "field 'mTvSearchCategoryName'", TextView.class);
    target.mIvDeleteSearch = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_delete, "field 'mIvDeleteSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is set to null here, so the activity keeps no reference
    // to the old layout's widgets. Any field added to the constructor needs a matching line in
    // this block.
    target.header = null;
    target.searchBarLeftLyt = null;
    target.searchBarTxtName = null;
    target.searchBarScan = null;
    target.lv_goodscategory = null;
    target.plv_goodlist = null;
    target.tv_amount = null;
    target.tv_category = null;
    target.tvGonext = null;
    target.empty_layout = null;
    target.tvNorecord = null;
    target.mLLSearchView = null;
    target.mTvSearchType = null;
    target.mTvSearchCategoryName = null;
    target.mIvDeleteSearch = null;

    this.target = null;
  }
}
