/*
 * Binds the pending-order screen's header, date, filter and store-name rows, divider and
 * RecyclerView from a root view onto fields of a PendingOrderActivity using ButterKnife, and
 * clears them again on unbind. The constructor must run first; unbind may be called once, after
 * which the fields are null.
 */
package com.torvodor.yoop.zdbvender.business.pendingsheet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class PendingOrderActivity_ViewBinding<T extends PendingOrderActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it to detect a second unbind.
   */
  protected T target;

  @UiThread
  public PendingOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and throws IllegalStateException if it is
    // missing or of another type, naming the field in the message.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.pendingorder_header, "field 'mHeader'", NewHeader.class);
    target.pendingorder_textDate = Utils.findRequiredViewAsType(source, R.id.pendingorder_text_date, "field 'pendingorder_textDate'", TextView.class);
    target.pendingorder_rellayoutDate = Utils.findRequiredViewAsType(source, R.id.pendingorder_rellayout_date, "field 'pendingorder_rellayoutDate'", RelativeLayout.class);
    target.pendingorder_textFilter = Utils.findRequiredViewAsType(source, R.id.pendingorder_text_filter, "field 'pendingorder_textFilter'", TextView.class);
    target.pendingorder_rellayoutFilter = Utils.findRequiredViewAsType(source, R.id.pendingorder_rellayout_filter, "field 'pendingorder_rellayoutFilter'", RelativeLayout.class);
    // The divider is kept as a plain View, so no type check applies.
    target.pendingorder_devider = Utils.findRequiredView(source, R.id.pendingorder_devider, "field 'pendingorder_devider'");
    target.pendingorder_recyclerview = Utils.findRequiredViewAsType(source, R.id.pendingorder_recyclerview, "field 'pendingorder_recyclerview'", RecyclerView.class);
    target.pendingorder_text_storename = Utils.findRequiredViewAsType(source, R.id.pendingorder_text_storename, "field 'pendingorder_text_storename'", TextView.class);
    target.pendingorder_rellayoutStorename = Utils.findRequiredViewAsType(source, R.id.pendingorder_rellayout_storename, "field 'pendingorder_rellayoutStorename'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the references lets the activity's views be released after unbinding.
    target.mHeader = null;
    target.pendingorder_textDate = null;
    target.pendingorder_rellayoutDate = null;
    target.pendingorder_textFilter = null;
    target.pendingorder_rellayoutFilter = null;
    target.pendingorder_devider = null;
    target.pendingorder_recyclerview = null;
    target.pendingorder_text_storename = null;
    target.pendingorder_rellayoutStorename = null;

    this.target = null;
  }
}
