/*
 * Binds the seven annotated views of ClockEditActivity by id into its package-visible fields, and
 * clears them again on unbind.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.clock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.zdb.common.ui.TorvodorGridView;

public class ClockEditActivity_ViewBinding<T extends ClockEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClockEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted field name goes into that error message.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeaderView'", NewHeader.class);
    target.mImageGridView = Utils.findRequiredViewAsType(source, R.id.picture_grid, "field 'mImageGridView'", TorvodorGridView.class);
    target.mIvRefreshView = Utils.findRequiredViewAsType(source, R.id.iv_refresh_view, "field 'mIvRefreshView'", ImageView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mlyTipWrap = Utils.findRequiredViewAsType(source, R.id.ly_tip_wrap, "field 'mlyTipWrap'", RelativeLayout.class);
    target.mNoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_clockedit_notestitle, "field 'mNoteTitle'", TextView.class);
    target.mEditNote = Utils.findRequiredViewAsType(source, R.id.tv_clockedit_notes, "field 'mEditNote'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field, so the activity no longer holds references to its views.
    target.mHeaderView = null;
    target.mImageGridView = null;
    target.mIvRefreshView = null;
    target.mTvPosition = null;
    target.mlyTipWrap = null;
    target.mNoteTitle = null;
    target.mEditNote = null;

    this.target = null;
  }
}
