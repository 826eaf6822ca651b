/*
 * Looks up each annotated view of the financial home activity by id and stores it in the matching
 * activity field; unbind clears them again. The constructor keeps the target, then fills the
 * header, grid, chart, switch and status label. Utils.findRequiredViewAsType fails when an id is
 * missing or has another view type, and its message names the field.
 */
package com.torvodor.yoop.zdbvender.business.financialmanagement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.MapChartView;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.SwitchView;

public class FinancialManagementMainActivity_ViewBinding<T extends FinancialManagementMainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FinancialManagementMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.financialmanagement_header, "field 'mHeader'", NewHeader.class);
    target.mServerList = Utils.findRequiredViewAsType(source, R.id.financialmanagement_serverlist, "field 'mServerList'", RecyclerView.class);
    target.mChartView = Utils.findRequiredViewAsType(source, R.id.mcv_financial, "field 'mChartView'", MapChartView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.sv_recanalysis, "field 'mSwitch'", SwitchView.class);
    target.mTvDataStatue = Utils.findRequiredViewAsType(source, R.id.tv_querydata_statue, "field 'mTvDataStatue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so a second call throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mServerList = null;
    target.mChartView = null;
    target.mSwitch = null;
    target.mTvDataStatue = null;

    this.target = null;
  }
}
