package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

/**
 * Binds the views of ApplyListFragment by id (its @BindView fields) and clears them in unbind.
 */
public class ApplyListFragment_ViewBinding<T extends ApplyListFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  protected T target;

  @UiThread
  public ApplyListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not a RecyclerView; the quoted
    // field name goes into that error message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", android.support.v7.widget.RecyclerView.class);
    target.mLyEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mLyEmptyView'", android.widget.LinearLayout.class);
    target.mLyBottomWrap = Utils.findRequiredViewAsType(source, R.id.ly_bottom_wrap, "field 'mLyBottomWrap'", android.widget.LinearLayout.class);
    target.mTvCheckbox = Utils.findRequiredViewAsType(source, R.id.tv_checkbox, "field 'mTvCheckbox'", android.widget.TextView.class);
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", android.widget.TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mLyEmptyView = null;
    target.mLyBottomWrap = null;
    target.mTvCheckbox = null;
    target.mTvOk = null;

    this.target = null;
  }
}
