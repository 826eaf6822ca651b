/*
 * Binds the views of a SalesmanSalesAnalysisActivity to its fields and later releases them, by
 * implementing the Butterknife Unbinder interface. The constructor looks up each view by resource
 * id inside the given source view and writes it straight into a field of the target. The
 * constructor must run before the activity touches those fields. unbind() must run at most once,
 * after which the fields are null again.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;

/**
 * The type parameter lets subclasses of the activity reuse this binding, since every assignment
 * goes through T's inherited fields.
 */
public class SalesmanSalesAnalysisActivity_ViewBinding<T extends SalesmanSalesAnalysisActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread because it reads from the live view hierarchy.
   */
  @UiThread
  public SalesmanSalesAnalysisActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class; the quoted text names
    // the field in the exception raised when the view is missing or has another type.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    target.searchBarLeft = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'searchBarLeft'", LinearLayout.class);
    target.searchBarRight = Utils.findRequiredViewAsType(source, R.id.search_bar_right_lyt, "field 'searchBarRight'", LinearLayout.class);
    target.lvCustormSale = Utils.findRequiredViewAsType(source, R.id.lv_custorm_sale, "field 'lvCustormSale'", RecyclerView.class);
    target.tv_SaleCount = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_count, "field 'tv_SaleCount'", TextView.class);
    target.sheetNum = Utils.findRequiredViewAsType(source, R.id.tv_custorm_order_countnum, "field 'sheetNum'", TextView.class);
    target.tv_Sumcount = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_sumcount, "field 'tv_Sumcount'", TextView.class);
    target.searchBarTxt = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'searchBarTxt'", ClearEditText.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyView'", LinearLayout.class);
    target.mManName = Utils.findRequiredViewAsType(source, R.id.tv_man_name, "field 'mManName'", TextView.class);
    target.mGoodsQtyText = Utils.findRequiredViewAsType(source, R.id.tv_salesman_goodsqty, "field 'mGoodsQtyText'", TextView.class);
    target.mQueryConditionView = Utils.findRequiredViewAsType(source, R.id.qcv_salesman_sale_analysis, "field 'mQueryConditionView'", QueryConditionView.class);
    target.tv_Salenum = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_countnum, "field 'tv_Salenum'", TextView.class);
    // This view is bound as a plain View, so the field needs no cast and any widget type satisfies
    // it.
    target.orderDevider1 = Utils.findRequiredView(source, R.id.order_devider1, "field 'orderDevider1'");
  }

  /**
   * Nulls every field this binding set, so the activity no longer keeps the inflated views
   * reachable after it is torn down.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.searchBarLeft = null;
    target.searchBarRight = null;
    target.lvCustormSale = null;
    target.tv_SaleCount = null;
    target.sheetNum = null;
    target.tv_Sumcount = null;
    target.searchBarTxt = null;
    target.emptyView = null;
    target.mManName = null;
    target.mGoodsQtyText = null;
    target.mQueryConditionView = null;
    target.tv_Salenum = null;
    target.orderDevider1 = null;

    // Clearing the reference last is what arms the guard above for any later call.
    this.target = null;
  }
}
