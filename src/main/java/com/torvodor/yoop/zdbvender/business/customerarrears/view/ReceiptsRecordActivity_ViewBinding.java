/*
 * Connects the view fields of ReceiptsRecordActivity to the views of an inflated layout, and later
 * releases them. The constructor looks up each id in source and writes the view straight into a
 * field of the target, so those fields must not be private and must sit in this package. unbind
 * sets the same fields to null and then drops the target reference, so a binding can be cleared
 * only once.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.view;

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

public class ReceiptsRecordActivity_ViewBinding<T extends ReceiptsRecordActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in. It becomes null once unbind has run, and the guard in
   * unbind checks for that.
   */
  protected T target;

  @UiThread
  public ReceiptsRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    target.filter_datetv = Utils.findRequiredViewAsType(source, R.id.receipts_filter_date_tv, "field 'filter_datetv'", TextView.class);
    target.filterdate_rl = Utils.findRequiredViewAsType(source, R.id.receipts_filter_date_rl, "field 'filterdate_rl'", RelativeLayout.class);
    target.filterstatus_tv = Utils.findRequiredViewAsType(source, R.id.receipts_filter_status_tv, "field 'filterstatus_tv'", TextView.class);
    target.filterstatus_rl = Utils.findRequiredViewAsType(source, R.id.receipts_filter_status_rl, "field 'filterstatus_rl'", RelativeLayout.class);
    target.filtermore_tv = Utils.findRequiredViewAsType(source, R.id.receipts_filter_more_tv, "field 'filtermore_tv'", TextView.class);
    target.filtermore_rl = Utils.findRequiredViewAsType(source, R.id.receipts_filter_more_rl, "field 'filtermore_rl'", RelativeLayout.class);
    // The divider is kept as a plain View, so no type check is made for it.
    target.devider = Utils.findRequiredView(source, R.id.receipts_devider, "field 'devider'");
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.receipts_recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.filter_datetv = null;
    target.filterdate_rl = null;
    target.filterstatus_tv = null;
    target.filterstatus_rl = null;
    target.filtermore_tv = null;
    target.filtermore_rl = null;
    target.devider = null;
    target.recyclerview = null;

    this.target = null;
  }
}
