/*
 * Binds the four view fields of ChargeGoodsListActivity to views looked up by id under the given
 * root view, and sets them back to null in unbind so the activity stops holding those views; the
 * layout with these ids must already be inflated when the constructor runs.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.ui;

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

public class ChargeGoodsListActivity_ViewBinding<T extends ChargeGoodsListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChargeGoodsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field text, if the id is absent or the
    // view is not of the given class, so a layout that drops an id breaks at bind time.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_charge_goodslist, "field 'mHeader'", NewHeader.class);
    target.mRvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_chargegoods_list, "field 'mRvGoodsList'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_chargegoods_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mRvGoodsList = null;
    target.mEmptyView = null;
    target.mBtnSave = null;

    this.target = null;
  }
}
