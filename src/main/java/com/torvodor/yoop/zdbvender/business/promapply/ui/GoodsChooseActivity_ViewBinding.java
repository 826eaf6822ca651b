/*
 * Butter Knife view binding for GoodsChooseActivity: the constructor finds each required view in
 * the source layout by id and writes it into the activity's matching field, and unbind writes null
 * back into those same fields. Binding must happen before the fields are used. unbind may run only
 * once, because a second call finds no target and throws. The fields are assigned directly, so
 * they must stay visible to this package.
 */
package com.torvodor.yoop.zdbvender.business.promapply.ui;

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

public class GoodsChooseActivity_ViewBinding<T extends GoodsChooseActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind, and null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public GoodsChooseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and its message names the field, so a layout change fails here at bind time
    // rather than as a later null.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.nh_choose_goods_header, "field 'mHeader'", NewHeader.class);
    target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
    target.search_bar_right_scan = Utils.findRequiredViewAsType(source, R.id.search_bar_right_scan, "field 'search_bar_right_scan'", TextView.class);
    target.lv_goods_cate_list = Utils.findRequiredViewAsType(source, R.id.lv_choose_goods_cate_list, "field 'lv_goods_cate_list'", ListView.class);
    target.prlv_choose_goods_list = Utils.findRequiredViewAsType(source, R.id.prlv_choose_goods_list, "field 'prlv_choose_goods_list'", PullToRefreshListView.class);
    target.ll_no_goods_data_layout = Utils.findRequiredViewAsType(source, R.id.choose_goods_list_empty_layout, "field 'll_no_goods_data_layout'", LinearLayout.class);
    target.tv_choose_goods_total = Utils.findRequiredViewAsType(source, R.id.tv_choose_goods_total, "field 'tv_choose_goods_total'", TextView.class);
    target.tv_choose_goods_cate_count = Utils.findRequiredViewAsType(source, R.id.tv_choose_goods_cate_count, "field 'tv_choose_goods_cate_count'", TextView.class);
    target.tv_choose_goods_next = Utils.findRequiredViewAsType(source, R.id.tv_choose_goods_next, "field 'tv_choose_goods_next'", TextView.class);
    target.tvNorecord = Utils.findRequiredViewAsType(source, R.id.tv_norecord, "field 'tvNorecord'", TextView.class);
    target.mLLSearchView = Utils.findRequiredViewAsType(source, R.id.ll_searchcategory, "field 'mLLSearchView'", LinearLayout.class);
    target.mTvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_category, "field 'mTvSearchType'", TextView.class);
    target.mTvSearchCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_categoryname, "field 'mTvSearchCategoryName'", TextView.class);
    target.mIvDeleteSearch = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_delete, "field 'mIvDeleteSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so that the null check and all of the clearing use one
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each bound field is nulled so the activity no longer holds its views after unbind.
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

    // Clearing target last makes any later unbind call fail the check above.
    this.target = null;
  }
}
