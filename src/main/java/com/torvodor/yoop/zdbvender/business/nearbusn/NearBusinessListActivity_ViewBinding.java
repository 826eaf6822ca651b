/*
 * Binds the views of NearBusinessListActivity's layout to its fields and clears them again later,
 * in Butter Knife's unbinder form. The constructor finds five views by id and assigns them to the
 * target: the pull-to-refresh list, the two search bar side layouts, the search text field and the
 * header. unbind sets the same five fields back to null.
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
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshPageListView;

public class NearBusinessListActivity_ViewBinding<T extends NearBusinessListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NearBusinessListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, and names the
    // field in its message.
    target.nearbusinesslist_pulllistview = Utils.findRequiredViewAsType(source, R.id.nearbusinesslist_pulllistview, "field 'nearbusinesslist_pulllistview'", PullToRefreshPageListView.class);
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

    target.nearbusinesslist_pulllistview = null;
    target.search_bar_left_lyt = null;
    target.search_bar_txt_name = null;
    target.search_bar_right_lyt = null;
    target.mHeader = null;

    this.target = null;
  }
}
