/*
 * Fills each view field of NearWeekAnalysisActivity by looking up its id in the source view as the
 * given type; the quoted field name appears in the error if a lookup fails. unbind reverses this
 * by setting every field back to null. It may run only once, because it clears target, and a
 * second call throws.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;

public class NearWeekAnalysisActivity_ViewBinding<T extends NearWeekAnalysisActivity> implements Unbinder {
  /**
   * The activity whose fields are set; it becomes null after unbind.
   */
  protected T target;

  @UiThread
  public NearWeekAnalysisActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    target.mexpandlistview = Utils.findRequiredViewAsType(source, R.id.elv_nearweek_analysis, "field 'mexpandlistview'", RecyclerView.class);
    target.noneData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'noneData'", LinearLayout.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.edt_search_operation, "field 'mSearchEditText'", ClearEditText.class);
    target.mChoosePerson = Utils.findRequiredViewAsType(source, R.id.iv_department, "field 'mChoosePerson'", ImageView.class);
    target.mQueryConditionView = Utils.findRequiredViewAsType(source, R.id.qcv_custorm_visit_analysis, "field 'mQueryConditionView'", QueryConditionView.class);
    target.mTvTotalShouldVisit = Utils.findRequiredViewAsType(source, R.id.tv_salemansale_totalshouldvisit, "field 'mTvTotalShouldVisit'", TextView.class);
    target.mTvTotalHasVisit = Utils.findRequiredViewAsType(source, R.id.tv_salemansale_totalhasvisit, "field 'mTvTotalHasVisit'", TextView.class);
    target.mTvTotalNotVisit = Utils.findRequiredViewAsType(source, R.id.tv_salemansale_totalnotvisit, "field 'mTvTotalNotVisit'", TextView.class);
    target.mTvTotalAchieverate = Utils.findRequiredViewAsType(source, R.id.tv_salemansale_totalachieverate, "field 'mTvTotalAchieverate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.mexpandlistview = null;
    target.noneData = null;
    target.mSearchEditText = null;
    target.mChoosePerson = null;
    target.mQueryConditionView = null;
    target.mTvTotalShouldVisit = null;
    target.mTvTotalHasVisit = null;
    target.mTvTotalNotVisit = null;
    target.mTvTotalAchieverate = null;

    // Clearing the reference lets the activity be collected and makes any later unbind call fail.
    this.target = null;
  }
}
