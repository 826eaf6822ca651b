/*
 * Binds six views of the client list screen onto MyClientListActivity fields and nulls them again
 * in unbind. Each lookup throws if its id is missing from source or the view has another type. No
 * listeners are attached, so unbind only has to clear fields. A second unbind throws, because
 * target is nulled at the end of the first.
 */
package com.torvodor.yoop.zdbvender.business.myclient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshPageListView;

public class MyClientListActivity_ViewBinding<T extends MyClientListActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; its null state is what rejects a repeated
   * unbind.
   */
  protected T target;

  @UiThread
  public MyClientListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
    target.myclientlist_pulllistview = Utils.findRequiredViewAsType(source, R.id.myclientlist_pulllistview, "field 'myclientlist_pulllistview'", PullToRefreshPageListView.class);
    target.search_bar_left_lyt = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'search_bar_left_lyt'", LinearLayout.class);
    target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
    target.search_bar_right_lyt = Utils.findRequiredViewAsType(source, R.id.search_bar_right_lyt, "field 'search_bar_right_lyt'", LinearLayout.class);
    // The RecyclerView at rv_myclient_type is stored in the field mMyClientType, whose name
    // differs from the id.
    target.mMyClientType = Utils.findRequiredViewAsType(source, R.id.rv_myclient_type, "field 'mMyClientType'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second call before it reaches the field writes below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.myclientlist_pulllistview = null;
    target.search_bar_left_lyt = null;
    target.search_bar_txt_name = null;
    target.search_bar_right_lyt = null;
    target.mMyClientType = null;

    // Cleared last, which marks this binding as released.
    this.target = null;
  }
}
