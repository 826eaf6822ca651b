/*
 * Connects CustomerarrearsActivity's five view fields to views in its layout, and disconnects them
 * again. The constructor finds each view by id under source, checks its type and stores it on
 * target. unbind sets those fields back to null and drops target, so it can run only once.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class CustomerarrearsActivity_ViewBinding<T extends CustomerarrearsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerarrearsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException naming the field if the id is not found under
    // source.
    target.customerarrears_header = Utils.findRequiredViewAsType(source, R.id.header, "field 'customerarrears_header'", NewHeader.class);
    target.customerarrears_searchBarLeft = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'customerarrears_searchBarLeft'", LinearLayout.class);
    target.customerarrears_searchBarName = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'customerarrears_searchBarName'", ClearEditText.class);
    target.customerarrears_searchBarRight = Utils.findRequiredViewAsType(source, R.id.search_bar_right_lyt, "field 'customerarrears_searchBarRight'", LinearLayout.class);
    target.customerarrears_recyclerview = Utils.findRequiredViewAsType(source, R.id.customerarrears_recyclerview, "field 'customerarrears_recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customerarrears_header = null;
    target.customerarrears_searchBarLeft = null;
    target.customerarrears_searchBarName = null;
    target.customerarrears_searchBarRight = null;
    target.customerarrears_recyclerview = null;

    this.target = null;
  }
}
