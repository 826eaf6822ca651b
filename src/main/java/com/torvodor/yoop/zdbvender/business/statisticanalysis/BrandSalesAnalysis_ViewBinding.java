/*
 * Does the same binding work for BrandSalesAnalysis. It fills that screen's header, search bar
 * parts, list, no-data view, three total labels, a divider and a QueryConditionView from its
 * layout, and clears every one of them in unbind.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;

public class BrandSalesAnalysis_ViewBinding<T extends BrandSalesAnalysis> implements Unbinder {
  protected T target;

  @UiThread
  public BrandSalesAnalysis_ViewBinding(T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    target.searchBarLeft = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'searchBarLeft'", LinearLayout.class);
    target.searchBarTxt = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'searchBarTxt'", ClearEditText.class);
    // search_bar_right_lyt is bound here as a LinearLayout. The detail screen instead binds
    // search_bar_right_scan as a TextView.
    target.searchBarRight = Utils.findRequiredViewAsType(source, R.id.search_bar_right_lyt, "field 'searchBarRight'", LinearLayout.class);
    target.lvCustormSale = Utils.findRequiredViewAsType(source, R.id.lv_custorm_sale, "field 'lvCustormSale'", ListView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    // These three label ids are the same ones the detail screen binds for its count, amount and
    // quantity totals.
    target.tv_SaleCount = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_count, "field 'tv_SaleCount'", TextView.class);
    target.tv_Sumcount = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_sumcount, "field 'tv_Sumcount'", TextView.class);
    target.tv_Salenum = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_countnum, "field 'tv_Salenum'", TextView.class);
    // orderDevider1 is fetched with findRequiredView. That call checks only that the view exists
    // and keeps it as a plain View, with no cast.
    target.orderDevider1 = Utils.findRequiredView(source, R.id.order_devider1, "field 'orderDevider1'");
    target.mQueryConditionView = Utils.findRequiredViewAsType(source, R.id.qcv_brandsales_analysis, "field 'mQueryConditionView'", QueryConditionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.searchBarLeft = null;
    target.searchBarTxt = null;
    target.searchBarRight = null;
    target.lvCustormSale = null;
    target.llNodata = null;
    target.tv_SaleCount = null;
    target.tv_Sumcount = null;
    target.tv_Salenum = null;
    target.orderDevider1 = null;
    target.mQueryConditionView = null;

    // Releasing target ends this object's hold on the activity; any later unbind fails at the
    // check above.
    this.target = null;
  }
}
