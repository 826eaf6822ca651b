/*
 * Finds the header, the track RecyclerView and the empty view of a SalesManTrackDetailsActivity in
 * a root view and stores them in its fields; each lookup is required, so a missing or mistyped
 * view stops binding with an exception. unbind nulls those fields and the target, and a second
 * unbind throws.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class SalesManTrackDetailsActivity_ViewBinding<T extends SalesManTrackDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SalesManTrackDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_salesman_trackdetails, "field 'mHeader'", NewHeader.class);
    target.mTrackList = Utils.findRequiredViewAsType(source, R.id.rv_tracklist, "field 'mTrackList'", RecyclerView.class);
    target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mEnptyView'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so repeating unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mTrackList = null;
    target.mEnptyView = null;

    this.target = null;
  }
}
