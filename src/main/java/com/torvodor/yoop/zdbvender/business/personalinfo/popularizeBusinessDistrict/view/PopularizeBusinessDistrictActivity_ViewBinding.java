/*
 * Binds the district list screen's header, list and empty-state view to the activity's fields, and
 * attaches no click listeners. The constructor runs on the UI thread and throws if any of the
 * three ids is missing from source or belongs to a view of the wrong type. unbind nulls the three
 * fields and then the target, so a second call throws IllegalStateException.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerView;

public class PopularizeBusinessDistrictActivity_ViewBinding<T extends PopularizeBusinessDistrictActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PopularizeBusinessDistrictActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mPopularizeHeader = Utils.findRequiredViewAsType(source, R.id.popularize_header, "field 'mPopularizeHeader'", NewHeader.class);
    target.mPopularizeLRVList = Utils.findRequiredViewAsType(source, R.id.popularize_list, "field 'mPopularizeLRVList'", LRecyclerView.class);
    target.mLlNoRecordRoot = Utils.findRequiredViewAsType(source, R.id.cx_ongoods_empty, "field 'mLlNoRecordRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so this check turns a repeated call into
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPopularizeHeader = null;
    target.mPopularizeLRVList = null;
    target.mLlNoRecordRoot = null;

    this.target = null;
  }
}
