package com.torvodor.yoop.zdbvender.business.enterpriseManagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

/**
 * Binds the views of ImageBrowseActivity by id (its @BindView fields) and clears them in unbind.
 */
public class ImageBrowseActivity_ViewBinding<T extends ImageBrowseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImageBrowseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if their id is missing or the view is not of the stated class, so the
    // layout must define both.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", com.torvodor.yoop.zdbvender.common.ui.NewHeader.class);
    target.lyt_dot = Utils.findRequiredViewAsType(source, R.id.fx_act_pbrowse_lyt_dot, "field 'lyt_dot'", android.widget.LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.lyt_dot = null;

    // Target cleared last, after all fields, so the activity is no longer referenced.
    this.target = null;
  }
}
