/*
 * Connects GoodsSelectActivity's five annotated view fields, including both lists, to views found
 * by id under a source view, and nulls them on unbind. Each lookup checks that the view exists and
 * has the expected type. The target must still be set when unbind runs.
 */
package com.torvodor.yoop.zdbvender.business.costmanagement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class GoodsSelectActivity_ViewBinding<T extends GoodsSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The two lists come from rv_search_goodslist and rv_search_goodstype, and the empty view and
    // save button from their own ids.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_goods_select, "field 'mHeader'", NewHeader.class);
    target.mRvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_search_goodslist, "field 'mRvGoodsList'", RecyclerView.class);
    target.mRvCategoryList = Utils.findRequiredViewAsType(source, R.id.rv_search_goodstype, "field 'mRvCategoryList'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_selectgoods_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mRvGoodsList = null;
    target.mRvCategoryList = null;
    target.mEmptyView = null;
    target.mBtnSave = null;

    // Clearing target releases the activity and guards against a repeated unbind.
    this.target = null;
  }
}
