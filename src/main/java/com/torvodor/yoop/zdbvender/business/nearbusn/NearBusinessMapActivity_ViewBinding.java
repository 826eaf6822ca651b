/*
 * Binds the search bar and header views of NearBusinessMapActivity's layout to its four fields, in
 * Butter Knife's unbinder form, and sets them back to null on unbind. The map view is not among
 * them; the activity finds it by id itself.
 */
package com.torvodor.yoop.zdbvender.business.nearbusn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class NearBusinessMapActivity_ViewBinding<T extends NearBusinessMapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NearBusinessMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type, and names the field in its
    // message.
    target.search_bar_left_lyt = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'search_bar_left_lyt'", LinearLayout.class);
    target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
    target.search_bar_right_lyt = Utils.findRequiredViewAsType(source, R.id.search_bar_right_lyt, "field 'search_bar_right_lyt'", LinearLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears the target reference at its end, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_bar_left_lyt = null;
    target.search_bar_txt_name = null;
    target.search_bar_right_lyt = null;
    target.mHeader = null;

    this.target = null;
  }
}
