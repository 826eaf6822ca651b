/*
 * Links the controller's twelve annotated fields to views in the inflated layout and releases them
 * again. The constructor looks up each id under source and casts the view to the field's type.
 * ButterKnife's findRequiredViewAsType throws if a view is missing or has another type, so a
 * layout mismatch surfaces at bind time. unbind clears the fields and the target.
 */
package com.torvodor.yoop.zdbvender.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class StatisticanalysisTabController_ViewBinding<T extends StatisticanalysisTabController> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; it also works as the flag that makes a second
   * unbind throw.
   */
  protected T target;

  @UiThread
  public StatisticanalysisTabController_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in field order, and the quoted string names the field in any error message.
    target.rl_DetilsGo = Utils.findRequiredViewAsType(source, R.id.rl_customervisit_detils_go, "field 'rl_DetilsGo'", RelativeLayout.class);
    target.rl_SalesGo = Utils.findRequiredViewAsType(source, R.id.rl_customervisit_sales_go, "field 'rl_SalesGo'", RelativeLayout.class);
    target.rl_BrandGo = Utils.findRequiredViewAsType(source, R.id.rl_customervisit_brand_go, "field 'rl_BrandGo'", RelativeLayout.class);
    target.rl_visitTotal = Utils.findRequiredViewAsType(source, R.id.rl_customervisit_total, "field 'rl_visitTotal'", RelativeLayout.class);
    target.rl_CategoryGo = Utils.findRequiredViewAsType(source, R.id.rl_customervisit_category_go, "field 'rl_CategoryGo'", RelativeLayout.class);
    target.mRlSalesMan = Utils.findRequiredViewAsType(source, R.id.rl_customervisit_salesman_go, "field 'mRlSalesMan'", RelativeLayout.class);
    target.mPromotersSale = Utils.findRequiredViewAsType(source, R.id.rl_promoters_sales, "field 'mPromotersSale'", RelativeLayout.class);
    target.mMaySale = Utils.findRequiredViewAsType(source, R.id.rl_may_sales, "field 'mMaySale'", RelativeLayout.class);
    target.mCustomerSaleMoneyTotal = Utils.findRequiredViewAsType(source, R.id.rl_customervisit_sales_money, "field 'mCustomerSaleMoneyTotal'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.customervisit_chart, "field 'mChart'", BarChart.class);
    target.mNonedata = Utils.findRequiredViewAsType(source, R.id.customervisit_text_nonedata, "field 'mNonedata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the controller's view fields are null and it no longer references
    // the layout.
    target.rl_DetilsGo = null;
    target.rl_SalesGo = null;
    target.rl_BrandGo = null;
    target.rl_visitTotal = null;
    target.rl_CategoryGo = null;
    target.mRlSalesMan = null;
    target.mPromotersSale = null;
    target.mMaySale = null;
    target.mCustomerSaleMoneyTotal = null;
    target.header = null;
    target.mChart = null;
    target.mNonedata = null;

    this.target = null;
  }
}
