package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.clock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

/**
 * Binds the views of ClockFragment by id (its @BindView fields) and clears them in unbind.
 */
public class ClockFragment_ViewBinding<T extends ClockFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClockFragment_ViewBinding(T target, View source) {
    this.target = target;

    // This id is list_view, not listView as in the sibling fragments, and the view must be an
    // ExpandableListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", android.widget.ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the target no longer holds the list view.
    target.mListView = null;

    this.target = null;
  }
}
