/*
 * Binds ReturnReportActivity's list, search-bar and header fields to widgets of its layout by
 * resource id, then clears them in unbind. The constructor and unbind touch the same twelve
 * fields. unbind may run only once, because it throws when the target has already been cleared.
 */
package com.torvodor.yoop.zdbvender.business.returnreportmangement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshPageListView;

public class ReturnReportActivity_ViewBinding<T extends ReturnReportActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReturnReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required and typed: an absent id, or a widget of a different class, throws
    // with the quoted field name, so any layout edit must be mirrored here.
    target.order_pulllistview = Utils.findRequiredViewAsType(source, R.id.order_pulllistview, "field 'order_pulllistview'", PullToRefreshPageListView.class);
    target.order_seachbar_text_date = Utils.findRequiredViewAsType(source, R.id.order_seachbar_text_date, "field 'order_seachbar_text_date'", TextView.class);
    target.rellayout_date = Utils.findRequiredViewAsType(source, R.id.rellayout_date, "field 'rellayout_date'", RelativeLayout.class);
    target.order_seachbar_text_status = Utils.findRequiredViewAsType(source, R.id.order_seachbar_text_status, "field 'order_seachbar_text_status'", TextView.class);
    target.rellayout_status = Utils.findRequiredViewAsType(source, R.id.rellayout_status, "field 'rellayout_status'", RelativeLayout.class);
    target.order_seachbar_text_storeinfo = Utils.findRequiredViewAsType(source, R.id.order_seachbar_text_storeinfo, "field 'order_seachbar_text_storeinfo'", TextView.class);
    target.rellayout_storeinfo = Utils.findRequiredViewAsType(source, R.id.rellayout_storeinfo, "field 'rellayout_storeinfo'", RelativeLayout.class);
    target.order_seachbar_text_filter = Utils.findRequiredViewAsType(source, R.id.order_seachbar_text_filter, "field 'order_seachbar_text_filter'", TextView.class);
    target.rellayout_filter = Utils.findRequiredViewAsType(source, R.id.rellayout_filter, "field 'rellayout_filter'", RelativeLayout.class);
    target.order_linlayout_searchbar = Utils.findRequiredViewAsType(source, R.id.order_linlayout_searchbar, "field 'order_linlayout_searchbar'", LinearLayout.class);
    // order_devider1 uses the untyped lookup, so it is stored as a plain View and a widget of any
    // class with this id is accepted.
    target.order_devider1 = Utils.findRequiredView(source, R.id.order_devider1, "field 'order_devider1'");
    // The field is named mHeader, but its id is header, the same id the other screens' bindings
    // use for their header.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throwing here makes a double unbind visible, instead of clearing fields again on a binding
    // that is already finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.order_pulllistview = null;
    target.order_seachbar_text_date = null;
    target.rellayout_date = null;
    target.order_seachbar_text_status = null;
    target.rellayout_status = null;
    target.order_seachbar_text_storeinfo = null;
    target.rellayout_storeinfo = null;
    target.order_seachbar_text_filter = null;
    target.rellayout_filter = null;
    target.order_linlayout_searchbar = null;
    target.order_devider1 = null;
    target.mHeader = null;

    // Dropping the target last is what arms the already-cleared check for any later call.
    this.target = null;
  }
}
