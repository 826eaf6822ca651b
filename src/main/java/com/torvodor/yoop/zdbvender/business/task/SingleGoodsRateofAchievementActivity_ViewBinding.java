/*
 * Binds SingleGoodsRateofAchievementActivity's header, its three plan text views and its goods
 * list to the views found by id in a root view, and sets them back to null on unbind.
 */
package com.torvodor.yoop.zdbvender.business.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class SingleGoodsRateofAchievementActivity_ViewBinding<T extends SingleGoodsRateofAchievementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SingleGoodsRateofAchievementActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each view must exist with the given id and type; otherwise the error names the quoted field.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.saletask_singlegoods_header, "field 'mHeader'", NewHeader.class);
    target.mPlanSheetid = Utils.findRequiredViewAsType(source, R.id.tv_saletask_planssheetid, "field 'mPlanSheetid'", TextView.class);
    target.mPlanDate = Utils.findRequiredViewAsType(source, R.id.tv_saletask_date, "field 'mPlanDate'", TextView.class);
    target.mTakeType = Utils.findRequiredViewAsType(source, R.id.tv_saletask_appraisalindex, "field 'mTakeType'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_singlegoods_detailslist, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target first so an earlier unbind can be detected before any field is touched.
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mPlanSheetid = null;
    target.mPlanDate = null;
    target.mTakeType = null;
    target.mRvList = null;

    this.target = null;
  }
}
