/*
 * Butter Knife view binding for OtherRangeChooseActivity. The constructor writes the header, range
 * list, submit button and empty view from the source layout into the activity's fields, throwing
 * if any id is missing or has another type, and unbind nulls them. A second unbind finds the
 * target already cleared and throws.
 */
package com.torvodor.yoop.zdbvender.business.promapply.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class OtherRangeChooseActivity_ViewBinding<T extends OtherRangeChooseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OtherRangeChooseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.nh_promrange_select, "field 'mHeader'", NewHeader.class);
    target.mRangeList = Utils.findRequiredViewAsType(source, R.id.rv_prom_range_select, "field 'mRangeList'", RecyclerView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.btn_prom_range_select, "field 'mSubmit'", Button.class);
    target.mLyEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mLyEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mRangeList = null;
    target.mSubmit = null;
    target.mLyEmptyView = null;

    // Cleared last so that a repeated unbind fails the check at its top.
    this.target = null;
  }
}
