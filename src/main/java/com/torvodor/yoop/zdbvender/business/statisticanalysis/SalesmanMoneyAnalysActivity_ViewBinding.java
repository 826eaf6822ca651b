/*
 * Connects the activity's view fields to views in its layout and later clears them. The
 * constructor looks up each id under source and assigns the typed view to the matching field of
 * target. unbind then sets those fields and the stored target to null. Once unbind has run, the
 * activity's view fields are null and must not be used.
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

public class SalesmanMoneyAnalysActivity_ViewBinding<T extends SalesmanMoneyAnalysActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup requires the view to exist and to have the given type. The quoted text names the
   * field in the error raised when either check fails.
   */
  @UiThread
  public SalesmanMoneyAnalysActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    target.mSaleMoneyList = Utils.findRequiredViewAsType(source, R.id.lv_custorm_sale_money, "field 'mSaleMoneyList'", RecyclerView.class);
    target.mQueryConditionView = Utils.findRequiredViewAsType(source, R.id.qcv_salesman_money_analysis, "field 'mQueryConditionView'", QueryConditionView.class);
    target.searchBarLeft = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'searchBarLeft'", LinearLayout.class);
    target.searchBarRight = Utils.findRequiredViewAsType(source, R.id.search_bar_right_lyt, "field 'searchBarRight'", LinearLayout.class);
    target.mSearchBarTxt = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'mSearchBarTxt'", ClearEditText.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyView'", LinearLayout.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.rl_custorm_sale_bottom, "field 'mTotalMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null drops the activity's references to the layout's views.
    target.header = null;
    target.mSaleMoneyList = null;
    target.mQueryConditionView = null;
    target.searchBarLeft = null;
    target.searchBarRight = null;
    target.mSearchBarTxt = null;
    target.emptyView = null;
    target.mTotalMoney = null;

    this.target = null;
  }
}
