/*
 * Binds the four annotated view fields of NearBusinessStoreActivity to views found in a source
 * View, and clears them again on unbind.
 */
package com.torvodor.yoop.zdbvender.business.nearbusn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class NearBusinessStoreActivity_ViewBinding<T extends NearBusinessStoreActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing or the view has a different type, and names the field
   * in the message, so a layout mismatch fails at bind time.
   */
  @UiThread
  public NearBusinessStoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.nearbusinessstore_header = Utils.findRequiredViewAsType(source, R.id.nearbusinessstore_header, "field 'nearbusinessstore_header'", NewHeader.class);
    target.text_storeaddress = Utils.findRequiredViewAsType(source, R.id.nearbusinessstore_text_storeaddress, "field 'text_storeaddress'", TextView.class);
    target.text_newadd = Utils.findRequiredViewAsType(source, R.id.nearbusinessstore_text_newadd, "field 'text_newadd'", TextView.class);
    target.nearbusinessstore_map = Utils.findRequiredViewAsType(source, R.id.nearbusinessstore_map, "field 'nearbusinessstore_map'", MapView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nearbusinessstore_header = null;
    target.text_storeaddress = null;
    target.text_newadd = null;
    target.nearbusinessstore_map = null;

    this.target = null;
  }
}
