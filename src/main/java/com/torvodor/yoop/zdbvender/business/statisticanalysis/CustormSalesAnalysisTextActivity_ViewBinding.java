package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

/**
 * Binds the views of CustormSalesAnalysisTextActivity by id (its @BindView fields) and clears them in unbind.
 */
public class CustormSalesAnalysisTextActivity_ViewBinding<T extends CustormSalesAnalysisTextActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CustormSalesAnalysisTextActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the header view is missing or is not a NewHeader, so the layout must contain it.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", com.torvodor.yoop.zdbvender.common.ui.NewHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws. Clearing the field and the target drops the references to the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;

    this.target = null;
  }
}
