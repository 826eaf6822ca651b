/*
 * Binds an activity's expandable list, header and save button: the constructor, run on the UI
 * thread, looks up each required view in the source view and writes it into the activity's field.
 * unbind clears those fields and drops its own reference to the activity.
 */
package com.torvodor.yoop.zdbvender.business.reportordermangement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class VirtualGoodsActivity_ViewBinding<T extends VirtualGoodsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VirtualGoodsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.el_virtualgoods_list, "field 'mListView'", ExpandableListView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.nh_virtualgoods_list, "field 'mHeader'", NewHeader.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_virtualgoods_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mHeader = null;
    target.mBtnSave = null;

    this.target = null;
  }
}
