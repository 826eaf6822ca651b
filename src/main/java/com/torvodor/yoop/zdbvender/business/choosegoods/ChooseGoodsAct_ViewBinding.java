/*
 * Fills fourteen view fields of the goods-choosing screen from the inflated layout and clears them
 * on unbind. For each field the constructor looks up one layout id in source and casts the view to
 * the field's type. ButterKnife's findRequiredViewAsType throws when the id is missing or the view
 * has another type, and the quoted field name is used in that error. unbind nulls every field and
 * then the target, so a second unbind throws.
 */
package com.torvodor.yoop.zdbvender.business.choosegoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;

public class ChooseGoodsAct_ViewBinding<T extends ChooseGoodsAct> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseGoodsAct_ViewBinding(T target, View source) {
    this.target = target;

    // Field names and layout ids do not always match, so to find the view behind a field, use the
    // id on that field's line.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.nh_choose_goods_header, "field 'mHeader'", NewHeader.class);
    target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
    target.search_bar_right_scan = Utils.findRequiredViewAsType(source, R.id.search_bar_right_scan, "field 'search_bar_right_scan'", TextView.class);
    // The field lv_goods_cate_list is read from the id lv_choose_goods_cate_list.
    target.lv_goods_cate_list = Utils.findRequiredViewAsType(source, R.id.lv_choose_goods_cate_list, "field 'lv_goods_cate_list'", ListView.class);
    target.prlv_choose_goods_list = Utils.findRequiredViewAsType(source, R.id.prlv_choose_goods_list, "field 'prlv_choose_goods_list'", PullToRefreshListView.class);
    // The field ll_no_goods_data_layout is read from the id choose_goods_list_empty_layout.
    target.ll_no_goods_data_layout = Utils.findRequiredViewAsType(source, R.id.choose_goods_list_empty_layout, "field 'll_no_goods_data_layout'", LinearLayout.class);
    target.tv_choose_goods_total = Utils.findRequiredViewAsType(source, R.id.tv_choose_goods_total, "field 'tv_choose_goods_total'", TextView.class);
    target.tv_choose_goods_cate_count = Utils.findRequiredViewAsType(source, R.id.tv_choose_goods_cate_count, "field 'tv_choose_goods_cate_count'", TextView.class);
    target.tv_choose_goods_next = Utils.findRequiredViewAsType(source, R.id.tv_choose_goods_next, "field 'tv_choose_goods_next'", TextView.class);
    target.tvNorecord = Utils.findRequiredViewAsType(source, R.id.tv_norecord, "field 'tvNorecord'", TextView.class);
    target.mLLSearchView = Utils.findRequiredViewAsType(source, R.id.ll_searchcategory, "field 'mLLSearchView'", LinearLayout.class);
    target.mTvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_category, "field 'mTvSearchType'", TextView.class);
    target.mTvSearchCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_categoryname, "field 'mTvSearchCategoryName'", TextView.class);
    // The id has a tv_ prefix, but the view is cast to ImageView, so the layout must place an
    // ImageView there or binding throws.
    target.mIvDeleteSearch = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_delete, "field 'mIvDeleteSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here. A field added there also needs a line
    // here, or it keeps its view after unbind.
    target.mHeader = null;
    target.search_bar_txt_name = null;
    target.search_bar_right_scan = null;
    target.lv_goods_cate_list = null;
    target.prlv_choose_goods_list = null;
    target.ll_no_goods_data_layout = null;
    target.tv_choose_goods_total = null;
    target.tv_choose_goods_cate_count = null;
    target.tv_choose_goods_next = null;
    target.tvNorecord = null;
    target.mLLSearchView = null;
    target.mTvSearchType = null;
    target.mTvSearchCategoryName = null;
    target.mIvDeleteSearch = null;

    // Dropping the target releases the activity and marks these bindings as cleared.
    this.target = null;
  }
}
