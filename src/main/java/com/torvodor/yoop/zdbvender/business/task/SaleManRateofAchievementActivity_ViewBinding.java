/*
 * Connects SaleManRateofAchievementActivity's eight view fields to its layout and releases them
 * again. The constructor looks up each id in the source view, checks the view's class and stores
 * it on the target. The activity's own code reads these fields only after this constructor has
 * run. unbind sets each field to null and clears the target reference, which makes any second call
 * throw.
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

public class SaleManRateofAchievementActivity_ViewBinding<T extends SaleManRateofAchievementActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. Its null state records whether the binding is
   * still active.
   */
  protected T target;

  @UiThread
  public SaleManRateofAchievementActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Any missing or mistyped id causes an exception naming the quoted field, so all eight ids
    // must exist in the layout that was inflated.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.saletask_saleman_header, "field 'mHeader'", NewHeader.class);
    target.mPlanSheetid = Utils.findRequiredViewAsType(source, R.id.tv_saletask_planssheetid, "field 'mPlanSheetid'", TextView.class);
    target.mPlanDate = Utils.findRequiredViewAsType(source, R.id.tv_saletask_date, "field 'mPlanDate'", TextView.class);
    target.mTakeType = Utils.findRequiredViewAsType(source, R.id.tv_saletask_appraisalindex, "field 'mTakeType'", TextView.class);
    // The RecyclerView bound here is the one the activity later gives its layout manager, divider
    // and adapter.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_saleman_detailslist, "field 'mRvList'", RecyclerView.class);
    target.mTvCompleterate = Utils.findRequiredViewAsType(source, R.id.tv_saleman_completerate, "field 'mTvCompleterate'", TextView.class);
    target.mTvPlantaskqty = Utils.findRequiredViewAsType(source, R.id.tv_saleman_plantaskqty, "field 'mTvPlantaskqty'", TextView.class);
    target.mTvCompleteQty = Utils.findRequiredViewAsType(source, R.id.tv_saleman_completeqty, "field 'mTvCompleteQty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind. The target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mPlanSheetid = null;
    target.mPlanDate = null;
    target.mTakeType = null;
    target.mRvList = null;
    target.mTvCompleterate = null;
    target.mTvPlantaskqty = null;
    target.mTvCompleteQty = null;

    // Once the target is dropped, this binding has nothing left to clear.
    this.target = null;
  }
}
