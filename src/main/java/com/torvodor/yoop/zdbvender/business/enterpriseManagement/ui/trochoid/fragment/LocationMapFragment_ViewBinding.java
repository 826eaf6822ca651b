/*
 * Connects the fragment's map view and refresh icon to the inflated layout by id when
 * ButterKnife.bind runs in onCreateView, and clears both on unbind.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.torvodor.yoop.zdbvender.R;

public class LocationMapFragment_ViewBinding<T extends LocationMapFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LocationMapFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with the given field description if the view is missing or has a different type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.location_map_view, "field 'mMapView'", MapView.class);
    target.mIvRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh_map, "field 'mIvRefresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.mIvRefresh = null;

    this.target = null;
  }
}
