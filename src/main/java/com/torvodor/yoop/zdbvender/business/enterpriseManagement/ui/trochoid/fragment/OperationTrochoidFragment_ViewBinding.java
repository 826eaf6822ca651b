package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

/**
 * Binds the views of OperationTrochoidFragment by id (its @BindView fields) and clears them in unbind.
 */
public class OperationTrochoidFragment_ViewBinding<T extends OperationTrochoidFragment> implements Unbinder {
  protected T target;

  /**
   * Eight required lookups; a missing or mistyped view at any of them throws, leaving the later
   * fields unset.
   */
  @UiThread
  public OperationTrochoidFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The search field uses its own id, edt_search_operation.
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search_operation, "field 'mEdtSearch'", android.widget.EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", android.support.v7.widget.RecyclerView.class);
    target.mIvDepartment = Utils.findRequiredViewAsType(source, R.id.iv_department, "field 'mIvDepartment'", android.widget.ImageView.class);
    target.mLyEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mLyEmptyView'", android.widget.LinearLayout.class);
    // tvName, tvDepartment and tvPosition lack the m prefix; the message strings use the names as
    // they stand.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", android.widget.TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", android.widget.TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", android.widget.TextView.class);
    target.mLyMyInfoWrap = Utils.findRequiredViewAsType(source, R.id.ly_my_info_wrap, "field 'mLyMyInfoWrap'", android.widget.LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtSearch = null;
    target.mListView = null;
    target.mIvDepartment = null;
    target.mLyEmptyView = null;
    target.tvName = null;
    target.tvDepartment = null;
    target.tvPosition = null;
    target.mLyMyInfoWrap = null;

    this.target = null;
  }
}
