/*
 * Binds five views of CostManagementDetailsActivity's layout to its fields. The constructor looks
 * up each view by resource id in the source view and casts it to the field's type, and unbind()
 * clears the same fields again. The two calls run in that order, once each, on the UI thread.
 */
package com.torvodor.yoop.zdbvender.business.costmanagement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class CostManagementDetailsActivity_ViewBinding<T extends CostManagementDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CostManagementDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_costmanagement_details, "field 'mHeader'", NewHeader.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_cost_details, "field 'mListView'", ListView.class);
    target.mBottomViewWrap = Utils.findRequiredViewAsType(source, R.id.ll_costdetails_bottomview_wrap, "field 'mBottomViewWrap'", LinearLayout.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_costdetails_submit, "field 'mBtnSubmit'", Button.class);
    target.mBtnCheck = Utils.findRequiredViewAsType(source, R.id.btn_costdetails_check, "field 'mBtnCheck'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared as the last step below, so a second unbind() reaches this check and throws
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mListView = null;
    target.mBottomViewWrap = null;
    target.mBtnSubmit = null;
    target.mBtnCheck = null;

    this.target = null;
  }
}
