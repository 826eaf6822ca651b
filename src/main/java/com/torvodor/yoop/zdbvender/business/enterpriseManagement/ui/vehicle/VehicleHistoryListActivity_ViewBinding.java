/*
 * Binds the vehicle history list screen's header, RecyclerView and empty view to its fields by
 * resource id, and clears them again on unbind. `unbind` nulls the three fields and then `target`,
 * so calling it a second time throws.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class VehicleHistoryListActivity_ViewBinding<T extends VehicleHistoryListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VehicleHistoryListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has a different class;
    // the quoted text names the field in that error.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeaderView'", NewHeader.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", RecyclerView.class);
    target.mLyEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mLyEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind once `target` has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderView = null;
    target.mListView = null;
    target.mLyEmptyView = null;

    // Cleared last so a repeated `unbind` is detected by the check above.
    this.target = null;
  }
}
