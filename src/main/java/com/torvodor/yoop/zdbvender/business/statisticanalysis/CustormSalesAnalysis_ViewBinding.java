/*
 * Connects the fields of the CustormSalesAnalysis screen to views of the given tree, and clears
 * them on unbind. The constructor finds each of the thirteen views by id and checks its type, and
 * unbind nulls the same thirteen fields and the stored target. Several ids, such as the count,
 * sum, search box and no-data ids, are the same as in the detail screen's binder, while the field
 * names differ. Each binder looks them up only in the tree it is given.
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

public class CustormSalesAnalysis_ViewBinding<T extends CustormSalesAnalysis> implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  protected T target;

  @UiThread
  public CustormSalesAnalysis_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type, so the screen's layout must supply every one of these ids.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    target.searchBarLeft = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'searchBarLeft'", LinearLayout.class);
    target.searchBarRight = Utils.findRequiredViewAsType(source, R.id.search_bar_right_lyt, "field 'searchBarRight'", LinearLayout.class);
    target.lvCustormSale = Utils.findRequiredViewAsType(source, R.id.lv_custorm_sale, "field 'lvCustormSale'", ListView.class);
    target.tv_SaleCount = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_count, "field 'tv_SaleCount'", TextView.class);
    target.tv_Sumcount = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_sumcount, "field 'tv_Sumcount'", TextView.class);
    target.searchBarTxt = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'searchBarTxt'", ClearEditText.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.tv_Salenum = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_countnum, "field 'tv_Salenum'", TextView.class);
    target.mCustName = Utils.findRequiredViewAsType(source, R.id.tv_cust_name, "field 'mCustName'", TextView.class);
    target.mGoodsQtyText = Utils.findRequiredViewAsType(source, R.id.tv_custom_goodsqty, "field 'mGoodsQtyText'", TextView.class);
    target.mTvNoRecord = Utils.findRequiredViewAsType(source, R.id.tv_norecord, "field 'mTvNoRecord'", TextView.class);
    target.mQueryConditionView = Utils.findRequiredViewAsType(source, R.id.qcv_custorm_visit_analysis, "field 'mQueryConditionView'", QueryConditionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.searchBarLeft = null;
    target.searchBarRight = null;
    target.lvCustormSale = null;
    target.tv_SaleCount = null;
    target.tv_Sumcount = null;
    target.searchBarTxt = null;
    target.llNodata = null;
    target.tv_Salenum = null;
    target.mCustName = null;
    target.mGoodsQtyText = null;
    target.mTvNoRecord = null;
    target.mQueryConditionView = null;

    this.target = null;
  }
}
