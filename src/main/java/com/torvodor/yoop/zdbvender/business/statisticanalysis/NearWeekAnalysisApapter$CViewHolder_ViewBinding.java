/*
 * Binds the three text views of a child-row holder and clears them again. The constructor finds
 * each view by id under the given root view and stores it in the holder's field. The quoted field
 * name is what the error names when a required view is missing or has the wrong type. unbind nulls
 * those fields and then the stored target, so a second unbind call reaches the "already cleared"
 * exception.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

public class NearWeekAnalysisApapter$CViewHolder_ViewBinding<T extends NearWeekAnalysisApapter.CViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NearWeekAnalysisApapter$CViewHolder_ViewBinding(T target, View source) {
    // The target is kept so that unbind can reach the same holder later. A null value here is also
    // how unbind tells that bindings were already cleared.
    this.target = target;

    target.tv_customName = Utils.findRequiredViewAsType(source, R.id.tv_item_subcustomdetils_custom, "field 'tv_customName'", TextView.class);
    target.tv_brandTime = Utils.findRequiredViewAsType(source, R.id.tv_item_subcustomdetils_time, "field 'tv_brandTime'", TextView.class);
    target.mStopTime = Utils.findRequiredViewAsType(source, R.id.tv_item_subcustomdetils_stoptime, "field 'mStopTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_customName = null;
    target.tv_brandTime = null;
    target.mStopTime = null;

    this.target = null;
  }
}
