package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.goout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

/**
 * Binds the views of GoOutApplyDetailsActivity by id (its @BindView fields) and clears them in unbind.
 */
public class GoOutApplyDetailsActivity_ViewBinding<T extends GoOutApplyDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GoOutApplyDetailsActivity_ViewBinding(T target, View source) {
    // Kept so unbind can reach the same target later.
    this.target = target;

    // All six lookups are required; a layout missing any id fails construction with an exception
    // naming the field.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", com.torvodor.yoop.zdbvender.common.ui.NewHeader.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", android.support.v7.widget.RecyclerView.class);
    target.mLyEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mLyEmptyView'", android.widget.LinearLayout.class);
    target.mTvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'mTvReject'", android.widget.TextView.class);
    target.mTvPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'mTvPass'", android.widget.TextView.class);
    target.mLyBottomWrap = Utils.findRequiredViewAsType(source, R.id.ly_bottom_wrap, "field 'mLyBottomWrap'", android.widget.LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling order matches the binding order; nothing here depends on it.
    target.mHeaderView = null;
    target.mListView = null;
    target.mLyEmptyView = null;
    target.mTvReject = null;
    target.mTvPass = null;
    target.mLyBottomWrap = null;

    this.target = null;
  }
}
