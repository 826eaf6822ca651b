/*
 * Attaches the visit-count and visit-rate text views and the header of a TaskMapActivity layout to
 * the activity's fields, and detaches them again on unbind. The constructor fills the fields from
 * the root view; unbind nulls them and then its own target reference, so it can run only once.
 */
package com.torvodor.yoop.zdbvender.business.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class TaskMapActivity_ViewBinding<T extends TaskMapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TaskMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, naming the
    // field in the message.
    target.taskmap_visit_num = Utils.findRequiredViewAsType(source, R.id.taskmap_visit_num, "field 'taskmap_visit_num'", TextView.class);
    target.taskmap_visited_num = Utils.findRequiredViewAsType(source, R.id.taskmap_visited_num, "field 'taskmap_visited_num'", TextView.class);
    target.taskmap_outplan_num = Utils.findRequiredViewAsType(source, R.id.taskmap_outplan_num, "field 'taskmap_outplan_num'", TextView.class);
    target.taskmap_visitrate = Utils.findRequiredViewAsType(source, R.id.taskmap_visitrate, "field 'taskmap_visitrate'", TextView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.taskmap_visit_num = null;
    target.taskmap_visited_num = null;
    target.taskmap_outplan_num = null;
    target.taskmap_visitrate = null;
    target.mHeader = null;

    this.target = null;
  }
}
