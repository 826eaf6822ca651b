/*
 * Binds the date, name and count text views of a group-row holder by id under the given root view,
 * and clears them in unbind. The constructor and unbind must cover the same three fields. unbind
 * nulls the stored target last, so calling unbind twice throws instead of clearing twice.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

public class NearWeekAnalysisApapter$PViewHolder_ViewBinding<T extends NearWeekAnalysisApapter.PViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NearWeekAnalysisApapter$PViewHolder_ViewBinding(T target, View source) {
    // The holder is remembered here; unbind depends on it being non-null to know the bindings are
    // still live.
    this.target = target;

    target.tv_Date = Utils.findRequiredViewAsType(source, R.id.tv_item_customdetils_date, "field 'tv_Date'", TextView.class);
    target.mSalerName = Utils.findRequiredViewAsType(source, R.id.tv_item_customdetils_salername, "field 'mSalerName'", TextView.class);
    target.mSalerNumber = Utils.findRequiredViewAsType(source, R.id.tv_item_customdetils_salernumber, "field 'mSalerNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target was set to null by an earlier unbind, so this call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_Date = null;
    target.mSalerName = null;
    target.mSalerNumber = null;

    this.target = null;
  }
}
