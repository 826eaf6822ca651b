/*
 * Binds the activity's four view fields to views found by id in the inflated layout, and clears
 * them again on unbind.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

public class GoodsPromotionDetailsActivity_ViewBinding<T extends GoodsPromotionDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsPromotionDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong type; the message names the field.
    target.chooseGiftRootview = Utils.findRequiredViewAsType(source, R.id.ll_choosegift_rootview, "field 'chooseGiftRootview'", LinearLayout.class);
    target.rvChoosegiftDetailsList = Utils.findRequiredViewAsType(source, R.id.rv_choosegift_details_list, "field 'rvChoosegiftDetailsList'", RecyclerView.class);
    target.btnChoosegiftDetailsConfirm = Utils.findRequiredViewAsType(source, R.id.btn_choosegift_details_confirm, "field 'btnChoosegiftDetailsConfirm'", Button.class);
    target.finishThis = Utils.findRequiredViewAsType(source, R.id.iv_promotion_details_finish, "field 'finishThis'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target makes a second unbind call throw instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chooseGiftRootview = null;
    target.rvChoosegiftDetailsList = null;
    target.btnChoosegiftDetailsConfirm = null;
    target.finishThis = null;

    // Drops the activity reference after clearing its fields so the binding no longer holds it.
    this.target = null;
  }
}
