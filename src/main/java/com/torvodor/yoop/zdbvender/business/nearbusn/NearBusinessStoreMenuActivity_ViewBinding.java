/*
 * Binds the header, title text and grid fields of NearBusinessStoreMenuActivity to views found in
 * a source View, and sets them back to null on unbind.
 */
package com.torvodor.yoop.zdbvender.business.nearbusn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.GridViewForScollview;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class NearBusinessStoreMenuActivity_ViewBinding<T extends NearBusinessStoreMenuActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing or the view has another type, naming the field in the
   * message.
   */
  @UiThread
  public NearBusinessStoreMenuActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mNearStoremenuHeader = Utils.findRequiredViewAsType(source, R.id.near_storemenu_header, "field 'mNearStoremenuHeader'", NewHeader.class);
    target.mNearStoremenuTvGeneral = Utils.findRequiredViewAsType(source, R.id.near_storemenu_tv_general, "field 'mNearStoremenuTvGeneral'", TextView.class);
    target.mNearStoremenuGvGeneral = Utils.findRequiredViewAsType(source, R.id.near_storemenu_gv_general, "field 'mNearStoremenuGvGeneral'", GridViewForScollview.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null after the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNearStoremenuHeader = null;
    target.mNearStoremenuTvGeneral = null;
    target.mNearStoremenuGvGeneral = null;

    this.target = null;
  }
}
