/*
 * Connects ReportOrderChargeListActivity's header, list and three bottom text views to its layout
 * through ButterKnife. The constructor looks each view up by id and fails at once if one is
 * missing. unbind clears the fields and drops the target, and it must be called only once.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class ReportOrderChargeListActivity_ViewBinding<T extends ReportOrderChargeListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReportOrderChargeListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in ButterKnife's error message if the lookup fails.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'mHeaderView'", NewHeader.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", RecyclerView.class);
    target.tvGoodsDataEditNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_data_edit_num, "field 'tvGoodsDataEditNum'", TextView.class);
    target.tvGoodsDataEditNew = Utils.findRequiredViewAsType(source, R.id.tv_goods_data_edit_new, "field 'tvGoodsDataEditNew'", TextView.class);
    target.tvGoodsDataEditConfirm = Utils.findRequiredViewAsType(source, R.id.tv_goods_data_edit_confirm, "field 'tvGoodsDataEditConfirm'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind after the bindings are cleared throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderView = null;
    target.mListView = null;
    target.tvGoodsDataEditNum = null;
    target.tvGoodsDataEditNew = null;
    target.tvGoodsDataEditConfirm = null;

    this.target = null;
  }
}
