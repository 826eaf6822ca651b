/*
 * Connects the detail activity's annotated view fields to the views of its layout and later
 * releases them. The constructor looks up each id in the given root view and stores the result in
 * the matching field of target. unbind sets those same fields and target to null, so the views are
 * not held after the screen goes away.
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

public class BrandSalesAnalysisDetilsAct_ViewBinding<T extends BrandSalesAnalysisDetilsAct> implements Unbinder {
  protected T target;

  @UiThread
  public BrandSalesAnalysisDetilsAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type.
    // findRequiredViewAsType throws if the view is absent or of another type, and the quoted field
    // name goes into the error message.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    target.lvCustomSalesDetils = Utils.findRequiredViewAsType(source, R.id.lv_custom_sales_detils, "field 'lvCustomSalesDetils'", PullToRefreshListView.class);
    target.tvCustormSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_count, "field 'tvCustormSaleCount'", TextView.class);
    target.tvCustormSaleSumcount = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_sumcount, "field 'tvCustormSaleSumcount'", TextView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.searchBarLeftLyt = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'searchBarLeftLyt'", LinearLayout.class);
    target.searchBarTxtName = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'searchBarTxtName'", ClearEditText.class);
    target.searchBarRightScan = Utils.findRequiredViewAsType(source, R.id.search_bar_right_scan, "field 'searchBarRightScan'", TextView.class);
    target.tv_Salenum = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_countnum, "field 'tv_Salenum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.lvCustomSalesDetils = null;
    target.tvCustormSaleCount = null;
    target.tvCustormSaleSumcount = null;
    target.llNodata = null;
    target.searchBarLeftLyt = null;
    target.searchBarTxtName = null;
    target.searchBarRightScan = null;
    target.tv_Salenum = null;

    // Dropping target as well means this object no longer holds the activity.
    this.target = null;
  }
}
