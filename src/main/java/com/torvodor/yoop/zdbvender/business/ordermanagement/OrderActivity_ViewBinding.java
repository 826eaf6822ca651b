/*
 * Connects OrderActivity's view fields to views in an inflated layout. The constructor fills
 * twelve fields from source by id: a paged pull-to-refresh list, four search-bar filters (date,
 * status, pay info, filter) each made of a label TextView and a clickable RelativeLayout, the
 * search-bar container, a divider and the header. unbind sets those twelve fields back to null,
 * then clears target. Binding must follow layout inflation, and unbind can run only once.
 */
package com.torvodor.yoop.zdbvender.business.ordermanagement;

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

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  protected T target;

  /**
   * Must be constructed on the main thread.
   */
  @UiThread
  public OrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is missing or the view is not of
    // the given class. The quoted field name is used in that error.
    target.order_pulllistview = Utils.findRequiredViewAsType(source, R.id.order_pulllistview, "field 'order_pulllistview'", PullToRefreshPageListView.class);
    target.order_seachbar_text_date = Utils.findRequiredViewAsType(source, R.id.order_seachbar_text_date, "field 'order_seachbar_text_date'", TextView.class);
    target.rellayout_date = Utils.findRequiredViewAsType(source, R.id.rellayout_date, "field 'rellayout_date'", RelativeLayout.class);
    target.order_seachbar_text_status = Utils.findRequiredViewAsType(source, R.id.order_seachbar_text_status, "field 'order_seachbar_text_status'", TextView.class);
    target.rellayout_status = Utils.findRequiredViewAsType(source, R.id.rellayout_status, "field 'rellayout_status'", RelativeLayout.class);
    target.order_seachbar_text_payfo = Utils.findRequiredViewAsType(source, R.id.order_seachbar_text_payfo, "field 'order_seachbar_text_payfo'", TextView.class);
    target.rellayout_payinfo = Utils.findRequiredViewAsType(source, R.id.rellayout_payinfo, "field 'rellayout_payinfo'", RelativeLayout.class);
    target.order_seachbar_text_filter = Utils.findRequiredViewAsType(source, R.id.order_seachbar_text_filter, "field 'order_seachbar_text_filter'", TextView.class);
    target.rellayout_filter = Utils.findRequiredViewAsType(source, R.id.rellayout_filter, "field 'rellayout_filter'", RelativeLayout.class);
    target.order_linlayout_searchbar = Utils.findRequiredViewAsType(source, R.id.order_linlayout_searchbar, "field 'order_linlayout_searchbar'", LinearLayout.class);
    // The divider is fetched without a type check, so only its presence is required and the field
    // holds a plain View.
    target.order_devider1 = Utils.findRequiredView(source, R.id.order_devider1, "field 'order_devider1'");
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
  }

  /**
   * A subclass that overrides unbind must call this version too.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.order_pulllistview = null;
    target.order_seachbar_text_date = null;
    target.rellayout_date = null;
    target.order_seachbar_text_status = null;
    target.rellayout_status = null;
    target.order_seachbar_text_payfo = null;
    target.rellayout_payinfo = null;
    target.order_seachbar_text_filter = null;
    target.rellayout_filter = null;
    target.order_linlayout_searchbar = null;
    target.order_devider1 = null;
    target.mHeader = null;

    // Dropping target stops this binding from keeping the activity alive.
    this.target = null;
  }
}
