/*
 * Binds the draft list screen's header, list view and empty layout by id with ButterKnife. unbind
 * releases them and throws if the target was already cleared.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class OrderDraftActivity_ViewBinding<T extends OrderDraftActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDraftActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws at bind time if its id is absent or the view has another class.
    target.orderdraft_header = Utils.findRequiredViewAsType(source, R.id.orderdraft_header, "field 'orderdraft_header'", NewHeader.class);
    target.orderdraft_listview = Utils.findRequiredViewAsType(source, R.id.orderdraft_listview, "field 'orderdraft_listview'", ListView.class);
    target.orderdraft_empty_layout = Utils.findRequiredViewAsType(source, R.id.orderdraft_empty_layout, "field 'orderdraft_empty_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderdraft_header = null;
    target.orderdraft_listview = null;
    target.orderdraft_empty_layout = null;

    // Clearing the target last makes a repeated unbind hit the guard above.
    this.target = null;
  }
}
