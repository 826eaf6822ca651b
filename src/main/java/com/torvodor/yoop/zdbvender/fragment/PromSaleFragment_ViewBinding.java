/*
 * Binds the fragment's two annotated view fields by their ids from the inflated layout, and nulls
 * them again on unbind.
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

public class PromSaleFragment_ViewBinding<T extends PromSaleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PromSaleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // field name string is used in its message.
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.prom_detail_sale_recyclerview, "field 'mLRecyclerView'", LRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.prom_detail_sale_nodata, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLRecyclerView = null;
    target.mEmptyView = null;

    this.target = null;
  }
}
