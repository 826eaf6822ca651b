package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.clock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

/**
 * Binds the views of ClockMineListFragment by id (its @BindView fields) and clears them in unbind.
 */
public class ClockMineListFragment_ViewBinding<T extends ClockMineListFragment> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread; each lookup throws if its id is absent or the view has another type.
   */
  @UiThread
  public ClockMineListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", android.support.v7.widget.RecyclerView.class);
    target.mLyEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mLyEmptyView'", android.widget.LinearLayout.class);
    // Same btn_today id as in ClockEmployeeListFragment, also bound as a Button.
    target.mBtnToday = Utils.findRequiredViewAsType(source, R.id.btn_today, "field 'mBtnToday'", android.widget.Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these the fragment's view fields are null, so code touching them after unbind must
    // check for null.
    target.mListView = null;
    target.mLyEmptyView = null;
    target.mBtnToday = null;

    this.target = null;
  }
}
