/*
 * Connects the activity's header, search bar, category list, pull-to-refresh goods list,
 * empty-state layout and search-category views to the matching fields on the target, then releases
 * them again. The constructor fills every field from the given root view, and unbind nulls those
 * same fields and drops the target. Unbind must therefore follow construction and can run only
 * once.
 */
package com.torvodor.yoop.zdbvender.business.vendergoodslist;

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

/**
 * The type parameter lets subclasses of the activity reuse this binding; target stays set from
 * construction until unbind.
 */
public class VenderGoodsListAct_ViewBinding<T extends VenderGoodsListAct> implements Unbinder {
  protected T target;

  @UiThread
  public VenderGoodsListAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is by resource id and requires the view to exist and to match the given class;
    // the quoted field name only appears in the error raised when it does not.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.nh_vender_goods_list_header, "field 'mHeader'", NewHeader.class);
    target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
    target.search_bar_right_scan = Utils.findRequiredViewAsType(source, R.id.search_bar_right_scan, "field 'search_bar_right_scan'", TextView.class);
    target.lv_vender_cate_list = Utils.findRequiredViewAsType(source, R.id.lv_vender_cate_list, "field 'lv_vender_cate_list'", ListView.class);
    target.prlv_vender_goods_list = Utils.findRequiredViewAsType(source, R.id.prlv_vender_goods_list, "field 'prlv_vender_goods_list'", PullToRefreshListView.class);
    target.ll_no_goods_data_layout = Utils.findRequiredViewAsType(source, R.id.vender_goods_list_empty_layout, "field 'll_no_goods_data_layout'", LinearLayout.class);
    target.mLLSearchView = Utils.findRequiredViewAsType(source, R.id.ll_searchcategory, "field 'mLLSearchView'", LinearLayout.class);
    target.mTvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_category, "field 'mTvSearchType'", TextView.class);
    target.mTvSearchCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_categoryname, "field 'mTvSearchCategoryName'", TextView.class);
    target.mIvDeleteSearch = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_delete, "field 'mIvDeleteSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.search_bar_txt_name = null;
    target.search_bar_right_scan = null;
    target.lv_vender_cate_list = null;
    target.prlv_vender_goods_list = null;
    target.ll_no_goods_data_layout = null;
    target.mLLSearchView = null;
    target.mTvSearchType = null;
    target.mTvSearchCategoryName = null;
    target.mIvDeleteSearch = null;

    // Dropping the target last is what arms the guard above for later calls; subclasses overriding
    // unbind must still reach this method, as @CallSuper marks.
    this.target = null;
  }
}
