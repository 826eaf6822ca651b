/*
 * Finds the views of a StockViewActivity in a root view and stores them in its fields: the header,
 * the Baidu map view, the date text with its previous and next arrows, the show-upload-point
 * checkbox and the show-all image. Every lookup is required, so a missing id or a view of another
 * type stops binding with an exception naming the field. unbind nulls each field and then the
 * target, which makes any later unbind call throw.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class StockViewActivity_ViewBinding<T extends StockViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StockViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeaderView'", NewHeader.class);
    // The map view is bound here like any other view; its lifecycle handling is left to the
    // activity.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_track_date, "field 'mTvDate'", TextView.class);
    target.mBeforeDate = Utils.findRequiredViewAsType(source, R.id.iv_before_date, "field 'mBeforeDate'", ImageView.class);
    target.mNextDate = Utils.findRequiredViewAsType(source, R.id.iv_next_date, "field 'mNextDate'", ImageView.class);
    target.mShowUploadPoint = Utils.findRequiredViewAsType(source, R.id.cb_stack_showuploadpoint, "field 'mShowUploadPoint'", CheckBox.class);
    target.mShowAll = Utils.findRequiredViewAsType(source, R.id.iv_map_showall, "field 'mShowAll'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Once target is null the bindings count as cleared, so a repeat call throws rather than
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderView = null;
    target.mMapView = null;
    target.mTvDate = null;
    target.mBeforeDate = null;
    target.mNextDate = null;
    target.mShowUploadPoint = null;
    target.mShowAll = null;

    // Nulling target after the fields is what arms the guard above.
    this.target = null;
  }
}
