/*
 * Sets the header, the two message text views, a divider line, the recycler list and the swipe
 * refresh layout of a NewMessageTabController from an inflated view, and nulls them again on
 * unbind. Each lookup throws if the id is missing or, for typed lookups, has the wrong class.
 * After a first unbind, a second call throws IllegalStateException.
 */
package com.torvodor.yoop.zdbvender.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class NewMessageTabController_ViewBinding<T extends NewMessageTabController> implements Unbinder {
  protected T target;

  @UiThread
  public NewMessageTabController_ViewBinding(T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    target.tv_Allmessage = Utils.findRequiredViewAsType(source, R.id.message_tv_allmessage, "field 'tv_Allmessage'", TextView.class);
    target.tv_Markread = Utils.findRequiredViewAsType(source, R.id.message_tv_markread, "field 'tv_Markread'", TextView.class);
    // The divider is looked up with plain findRequiredView, with no cast, so any View type in the
    // layout satisfies it.
    target.lineOne = Utils.findRequiredView(source, R.id.message_line_one, "field 'lineOne'");
    target.rv_Recyclerview = Utils.findRequiredViewAsType(source, R.id.message_rv_recyclerview, "field 'rv_Recyclerview'", RecyclerView.class);
    target.sr_Refreshlayout = Utils.findRequiredViewAsType(source, R.id.message_sr_refreshlayout, "field 'sr_Refreshlayout'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target reference acts as the "still bound" marker. It is null only after a previous
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.tv_Allmessage = null;
    target.tv_Markread = null;
    target.lineOne = null;
    target.rv_Recyclerview = null;
    target.sr_Refreshlayout = null;

    // Once cleared, this binding holds no reference to the controller or its views.
    this.target = null;
  }
}
