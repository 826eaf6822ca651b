/*
 * Connects OnPromtionFragment's two annotated fields to views in its inflated layout, and later
 * clears them. The constructor finds each view by id in source and stores it on the fragment.
 * unbind nulls those fields and drops the fragment reference, so calling it twice throws.
 */
package com.torvodor.yoop.zdbvender.business.promtionposters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;

public class OnPromtionFragment_ViewBinding<T extends OnPromtionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OnPromtionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has a different type; the
    // quoted text names the field in the error.
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.prom_posters_listview, "field 'mRefreshListView'", PullToRefreshListView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.prom_posters_nodata, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshListView = null;
    target.mEmptyView = null;
  }
}
