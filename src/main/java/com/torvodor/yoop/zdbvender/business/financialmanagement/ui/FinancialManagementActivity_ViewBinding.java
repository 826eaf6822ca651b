/*
 * Binds the six view fields of FinancialManagementActivity to views found by ID under a source
 * view, and clears them again on unbind. The constructor fills every field, and unbind nulls them
 * along with the target, so a second unbind throws IllegalStateException.
 */
package com.torvodor.yoop.zdbvender.business.financialmanagement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class FinancialManagementActivity_ViewBinding<T extends FinancialManagementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FinancialManagementActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: Utils.findRequiredViewAsType fails with the quoted field
    // description if the ID is missing or the view has another type.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.financialmanagement_header, "field 'mHeader'", NewHeader.class);
    target.mRvDateChoose = Utils.findRequiredViewAsType(source, R.id.rv_financialmanagement_date, "field 'mRvDateChoose'", RecyclerView.class);
    target.mSearchDate = Utils.findRequiredViewAsType(source, R.id.financialmanagement_searchdate, "field 'mSearchDate'", TextView.class);
    target.mRvFinList = Utils.findRequiredViewAsType(source, R.id.rv_fin_list, "field 'mRvFinList'", RecyclerView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_charge_total, "field 'mTvTotal'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, since it is null only after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mRvDateChoose = null;
    target.mSearchDate = null;
    target.mRvFinList = null;
    target.mTvTotal = null;
    target.mEmptyView = null;

    this.target = null;
  }
}
