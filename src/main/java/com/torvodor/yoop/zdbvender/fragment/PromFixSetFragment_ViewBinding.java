/*
 * Sets PromFixSetFragment's two bound fields from views found by id in a given root view, and
 * clears them again in unbind. The constructor fails if either view is missing or has the wrong
 * type.
 */
package com.torvodor.yoop.zdbvender.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerView;

public class PromFixSetFragment_ViewBinding<T extends PromFixSetFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PromFixSetFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.prom_detail_sale_recyclerview, "field 'mLRecyclerView'", LRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.prom_detail_sale_nodata, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of the first unbind, a second call fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLRecyclerView = null;
    target.mEmptyView = null;

    this.target = null;
  }
}
