package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

/**
 * Binds the views of PointMapActivity by id (its @BindView fields) and clears them in unbind.
 */
public class PointMapActivity_ViewBinding<T extends PointMapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PointMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The view at point_map_view must be a Baidu MapView; any other type makes this throw.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.point_map_view, "field 'mMapView'", com.baidu.mapapi.map.MapView.class);
    // The header id is header_point_tracklist, not header_view as in the other screens.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_point_tracklist, "field 'mHeader'", com.torvodor.yoop.zdbvender.common.ui.NewHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.mHeader = null;

    this.target = null;
  }
}
