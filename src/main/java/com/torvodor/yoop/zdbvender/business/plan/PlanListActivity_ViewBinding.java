/*
 * Connects PlanListActivity's annotated view fields to views found in a source view, and clears
 * them again. The constructor looks up each id and casts the view to the field's type, failing if
 * a view is missing or has another type. unbind nulls the same six fields and then the stored
 * target, so a second unbind throws IllegalStateException.
 */
package com.torvodor.yoop.zdbvender.business.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;

public class PlanListActivity_ViewBinding<T extends PlanListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlanListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is what the lookup reports when the view cannot be found or
    // cast.
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.planlist_pulllistview, "field 'mRefreshListView'", PullToRefreshListView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.planlist_nodata_view, "field 'mNoDataView'", LinearLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.planlist_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mTextVisitCount = Utils.findRequiredViewAsType(source, R.id.planlist_visit_count, "field 'mTextVisitCount'", TextView.class);
    target.mTextVisitLine = Utils.findRequiredViewAsType(source, R.id.planlist_visit_line, "field 'mTextVisitLine'", TextView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshListView = null;
    target.mNoDataView = null;
    target.mRadioGroup = null;
    target.mTextVisitCount = null;
    target.mTextVisitLine = null;
    target.mHeader = null;

    // Dropping the target marks the bindings as cleared, which is exactly what the check at the
    // start of unbind tests.
    this.target = null;
  }
}
