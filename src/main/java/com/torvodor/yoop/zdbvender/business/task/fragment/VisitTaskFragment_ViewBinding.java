/*
 * Wires the five widget fields of a VisitTaskFragment to views looked up by id in a given root,
 * and clears them again on unbind. The constructor needs a view tree holding every id, and unbind
 * may run only once per binding.
 */
package com.torvodor.yoop.zdbvender.business.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;

public class VisitTaskFragment_ViewBinding<T extends VisitTaskFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VisitTaskFragment_ViewBinding(T target, View source) {
    this.target = target;
    
    // Each lookup is required; the quoted field name identifies the field in the error raised when
    // a view is missing.
    target.tasklist_pulllistview = Utils.findRequiredViewAsType(source, R.id.tasklist_pulllistview, "field 'tasklist_pulllistview'", PullToRefreshListView.class);
    target.tasklist_visit_num = Utils.findRequiredViewAsType(source, R.id.tasklist_visit_num, "field 'tasklist_visit_num'", TextView.class);
    target.tasklist_visited_num = Utils.findRequiredViewAsType(source, R.id.tasklist_visited_num, "field 'tasklist_visited_num'", TextView.class);
    target.tasklist_outplan_num = Utils.findRequiredViewAsType(source, R.id.tasklist_outplan_num, "field 'tasklist_outplan_num'", TextView.class);
    target.tasklist_visitrate = Utils.findRequiredViewAsType(source, R.id.tasklist_visitrate, "field 'tasklist_visitrate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tasklist_pulllistview = null;
    target.tasklist_visit_num = null;
    target.tasklist_visited_num = null;
    target.tasklist_outplan_num = null;
    target.tasklist_visitrate = null;

    // Dropping the target reference marks this binding as spent.
    this.target = null;
  }
}
