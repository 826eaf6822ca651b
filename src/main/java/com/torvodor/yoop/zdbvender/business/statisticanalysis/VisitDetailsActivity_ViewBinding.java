/*
 * Connects the fields of a VisitDetailsActivity to views found by resource id and later clears
 * them, through the Butterknife Unbinder interface. The constructor fills every field right away
 * from the source view. unbind() undoes this and may run only once.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * Generic over the activity type so that subclasses inherit the same field binding.
 */
public class VisitDetailsActivity_ViewBinding<T extends VisitDetailsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind() runs.
   */
  protected T target;

  /**
   * Must be called on the UI thread, since it searches the live view tree under source.
   */
  @UiThread
  public VisitDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If an id is absent or its view is not of the stated class, the lookup throws, and the quoted
    // field name appears in the message.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
    target.mTvCustName = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_custname, "field 'mTvCustName'", TextView.class);
    target.mTvSaleManName = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_salemanname, "field 'mTvSaleManName'", TextView.class);
    target.mTvVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_visittime, "field 'mTvVisitTime'", TextView.class);
    target.mTvVisitDistance = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_visitdistance, "field 'mTvVisitDistance'", TextView.class);
    target.mTvSigninTime = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_signintime, "field 'mTvSigninTime'", TextView.class);
    target.mTvSignoutTime = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_signouttime, "field 'mTvSignoutTime'", TextView.class);
    target.mTvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_stoptime, "field 'mTvStopTime'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_ordercount, "field 'mTvOrderCount'", TextView.class);
    target.mTvNotes = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_note, "field 'mTvNotes'", TextView.class);
    // The RecyclerView is bound here before onCreate sets its layout manager and adapter.
    target.mItemList = Utils.findRequiredViewAsType(source, R.id.rv_visitdetails_list, "field 'mItemList'", RecyclerView.class);
  }

  /**
   * Drops every bound view reference so the destroyed activity does not keep its view tree
   * reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise pass without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mTvCustName = null;
    target.mTvSaleManName = null;
    target.mTvVisitTime = null;
    target.mTvVisitDistance = null;
    target.mTvSigninTime = null;
    target.mTvSignoutTime = null;
    target.mTvStopTime = null;
    target.mTvOrderCount = null;
    target.mTvNotes = null;
    target.mItemList = null;

    // Setting target to null only after the fields are cleared is what makes any later call fail
    // at the guard.
    this.target = null;
  }
}
