// Generated code from Butter Knife. Do not modify!
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torvodor.yoop.zdbvender.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class BatchNumberSelectActivity_ViewBinding implements Unbinder {
  private BatchNumberSelectActivity target;

  @UiThread
  public BatchNumberSelectActivity_ViewBinding(BatchNumberSelectActivity target) {
    // Uses the activity's decor view as the root, so rv_batchnumber must already be in the content
    // view when this runs, that is, after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchNumberSelectActivity_ViewBinding(BatchNumberSelectActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_batchnumber, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchNumberSelectActivity target = this.target;
    // A second unbind throws instead of doing nothing. target is cleared before the field, so
    // every repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
