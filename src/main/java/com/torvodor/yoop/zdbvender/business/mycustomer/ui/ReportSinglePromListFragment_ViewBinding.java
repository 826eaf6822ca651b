// Generated code from Butter Knife. Do not modify!
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torvodor.yoop.zdbvender.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the fragment's view fields. The caller passes the fragment's inflated root as source,
 * because there is no window decor view to fall back on.
 */
public class ReportSinglePromListFragment_ViewBinding implements Unbinder {
  private ReportSinglePromListFragment target;

  @UiThread
  public ReportSinglePromListFragment_ViewBinding(ReportSinglePromListFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not the given type. The
    // quoted field text appears in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", RecyclerView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.tv_single_cancel, "field 'btnCancel'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.tv_single_confirm, "field 'btnConfirm'", TextView.class);
    target.mLyEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mLyEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before nulling the fields makes a second unbind fail with the exception
    // below, rather than passing silently.
    ReportSinglePromListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.mLyEmptyView = null;
  }
}
