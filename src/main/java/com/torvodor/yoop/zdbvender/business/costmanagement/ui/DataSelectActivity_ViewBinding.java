/*
 * Connects DataSelectActivity's four annotated view fields to views found by id under a source
 * view, and clears them again on unbind. The constructor assigns the fields, and unbind sets each
 * one to null. Each lookup checks that the view exists and has the declared type.
 */
package com.torvodor.yoop.zdbvender.business.costmanagement.ui;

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

public class DataSelectActivity_ViewBinding<T extends DataSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DataSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_data_select, "field 'mHeader'", NewHeader.class);
    target.mRvDataList = Utils.findRequiredViewAsType(source, R.id.rl_data_select, "field 'mRvDataList'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_dataselect_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mRvDataList = null;
    target.mEmptyView = null;
    target.mBtnSave = null;

    // Dropping the reference lets the activity be released and marks these bindings as spent.
    this.target = null;
  }
}
