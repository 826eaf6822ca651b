/*
 * Connects ManageOrderDetailsActivity's view fields to views in an inflated layout. The
 * constructor looks up nine views by id in source and assigns each to a field of target. unbind
 * nulls the same nine fields and drops target. The constructor must run after the layout exists
 * and before the fields are used. unbind may run only once per binding.
 */
package com.torvodor.yoop.zdbvender.business.ordermanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * The type parameter lets the same binding serve the activity or any subclass of it.
 */
public class ManageOrderDetailsActivity_ViewBinding<T extends ManageOrderDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Must be constructed on the main thread.
   */
  @UiThread
  public ManageOrderDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has another
    // type. The quoted field name appears in that error message.
    target.orderdetails_listview = Utils.findRequiredViewAsType(source, R.id.orderdetails_listview, "field 'orderdetails_listview'", ExpandableListView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoney'", TextView.class);
    target.linlayout_bottom = Utils.findRequiredViewAsType(source, R.id.orderdetails_linlayout_bottom, "field 'linlayout_bottom'", LinearLayout.class);
    target.bottom_button3 = Utils.findRequiredViewAsType(source, R.id.orderdetails_bottom_button3, "field 'bottom_button3'", Button.class);
    target.bottom_button1 = Utils.findRequiredViewAsType(source, R.id.orderdetails_bottom_button1, "field 'bottom_button1'", Button.class);
    target.bottom_button2 = Utils.findRequiredViewAsType(source, R.id.orderdetails_bottom_button2, "field 'bottom_button2'", Button.class);
    target.mButtonEditOk = Utils.findRequiredViewAsType(source, R.id.orderdetails_bottom_button_editok, "field 'mButtonEditOk'", Button.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_ordermanagement, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * A subclass that overrides unbind must call this version too, or the fields stay set.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, which makes unbinding a one-shot step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderdetails_listview = null;
    target.mTotalMoney = null;
    target.linlayout_bottom = null;
    target.bottom_button3 = null;
    target.bottom_button1 = null;
    target.bottom_button2 = null;
    target.mButtonEditOk = null;
    target.mHeader = null;
    target.mSwipeRefreshLayout = null;

    // Clearing target releases this binding's hold on the activity.
    this.target = null;
  }
}
