/*
 * Connects PromFullGiftFragment's two bound fields to views found by id in a given layout, and
 * unbind sets them to null again.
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

public class PromFullGiftFragment_ViewBinding<T extends PromFullGiftFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PromFullGiftFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each id is looked up in source and cast to the field's type. The quoted field name labels
    // the error that ButterKnife raises if the view is missing or of another type.
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.prom_detail_sale_recyclerview, "field 'mLRecyclerView'", LRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.prom_detail_sale_nodata, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLRecyclerView = null;
    target.mEmptyView = null;

    this.target = null;
  }
}
