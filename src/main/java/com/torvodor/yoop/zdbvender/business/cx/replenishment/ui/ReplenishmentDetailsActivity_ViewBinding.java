/*
 * Connects ReplenishmentDetailsActivity to its layout by finding the header, swipe-refresh and
 * list views by id and assigning them to the activity's fields. unbind clears them and refuses a
 * second call.
 */
package com.torvodor.yoop.zdbvender.business.cx.replenishment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class ReplenishmentDetailsActivity_ViewBinding<T extends ReplenishmentDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReplenishmentDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has another type, so
    // no field is left null once binding succeeds.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_replenishment_details, "field 'mHeader'", NewHeader.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_replenishment_details, "field 'mRefreshView'", SwipeRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_replenishment_details, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mRefreshView = null;
    target.mListView = null;

    this.target = null;
  }
}
