package com.torvodor.yoop.zdbvender.business.reportformmanagement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

/**
 * Binds the views of ChooseShowRangeActivity by id (its @BindView fields) and clears them in unbind.
 */
public class ChooseShowRangeActivity_ViewBinding<T extends ChooseShowRangeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseShowRangeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. Layout
    // changes must keep these ids and view classes.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_reportform_showrange, "field 'mHeader'", com.torvodor.yoop.zdbvender.common.ui.NewHeader.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_reportform_showrange, "field 'mRecyclerView'", android.support.v7.widget.RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's references to the views once they are unbound.
    target.mHeader = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
