/*
 * Connects the detail activity's bound fields to the views of the given tree, and clears them
 * again on unbind. The constructor looks each field up by its resource id and casts it to the
 * field's type. unbind then nulls every field and the stored target, so a binder can be unbound
 * only once.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;

public class CustormSalesAnalysisDetilsAct_ViewBinding<T extends CustormSalesAnalysisDetilsAct> implements Unbinder {
  /**
   * Set only between binding and unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public CustormSalesAnalysisDetilsAct_ViewBinding(T target, View source) {
    this.target = target;

    // A view that is missing from the tree or has another type makes the lookup fail with an error
    // naming the field, so the layout must contain all ten ids.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    target.lvCustomSalesDetils = Utils.findRequiredViewAsType(source, R.id.lv_custom_sales_detils, "field 'lvCustomSalesDetils'", PullToRefreshListView.class);
    target.tv_SaleCount = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_count, "field 'tv_SaleCount'", TextView.class);
    target.tv_SaleSumcount = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_sumcount, "field 'tv_SaleSumcount'", TextView.class);
    target.searchBarLeftLyt = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'searchBarLeftLyt'", LinearLayout.class);
    target.searchBarTxtName = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'searchBarTxtName'", ClearEditText.class);
    target.searchBarRightScan = Utils.findRequiredViewAsType(source, R.id.search_bar_right_scan, "field 'searchBarRightScan'", TextView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.tv_Salenum = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_countnum, "field 'tv_Salenum'", TextView.class);
    target.mTvGoodsQtyText = Utils.findRequiredViewAsType(source, R.id.tv_custom_details_goodsqtytext, "field 'mTvGoodsQtyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.lvCustomSalesDetils = null;
    target.tv_SaleCount = null;
    target.tv_SaleSumcount = null;
    target.searchBarLeftLyt = null;
    target.searchBarTxtName = null;
    target.searchBarRightScan = null;
    target.llNodata = null;
    target.tv_Salenum = null;
    target.mTvGoodsQtyText = null;

    this.target = null;
  }
}
