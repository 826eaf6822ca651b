/*
 * Connects the view fields of CategorySaleDetilsActivity to its layout and later clears them. The
 * constructor finds each required view by id in source, casts it to the field's type and writes it
 * into target; the quoted field name goes into the error Butter Knife raises when a view is
 * missing or of another type. unbind nulls every field it set and then drops target, so it may be
 * called only once per binding.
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

public class CategorySaleDetilsActivity_ViewBinding<T extends CategorySaleDetilsActivity> implements Unbinder {
  /**
   * Kept only between construction and unbind; null means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public CategorySaleDetilsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    target.searchBarLeftLyt = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'searchBarLeftLyt'", LinearLayout.class);
    target.searchBarTxtName = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'searchBarTxtName'", ClearEditText.class);
    target.searchBarRightScan = Utils.findRequiredViewAsType(source, R.id.search_bar_right_scan, "field 'searchBarRightScan'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_custom_sales_detils, "field 'recyclerView'", RecyclerView.class);
    target.tvCustormSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_count, "field 'tvCustormSaleCount'", TextView.class);
    target.tvCustormSaleCountnum = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_countnum, "field 'tvCustormSaleCountnum'", TextView.class);
    target.tvCustormSaleSumcount = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_sumcount, "field 'tvCustormSaleSumcount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.header = null;
    target.searchBarLeftLyt = null;
    target.searchBarTxtName = null;
    target.searchBarRightScan = null;
    target.recyclerView = null;
    target.tvCustormSaleCount = null;
    target.tvCustormSaleCountnum = null;
    target.tvCustormSaleSumcount = null;

    // Dropping target last lets the check above catch any repeated call.
    this.target = null;
  }
}
