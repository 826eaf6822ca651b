/*
 * Binds the payee records screen's date, vendor-name and sheet-id filter labels, its search bar,
 * pull-to-refresh list, divider and header to fields of PayeeRecordsActivity. unbind() sets the
 * same seven fields to null and then drops the target. Each lookup passes a field description that
 * Utils uses in its error when the view is missing.
 */
package com.torvodor.yoop.zdbvender.business.payee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshPageListView;

public class PayeeRecordsActivity_ViewBinding<T extends PayeeRecordsActivity> implements Unbinder {
  /**
   * Holds the activity until unbind. A null value means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public PayeeRecordsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.payee_filter_date_tv = Utils.findRequiredViewAsType(source, R.id.payee_filter_date_tv, "field 'payee_filter_date_tv'", TextView.class);
    target.payee_filter_vendername_tv = Utils.findRequiredViewAsType(source, R.id.payee_filter_vendername_tv, "field 'payee_filter_vendername_tv'", TextView.class);
    target.payee_filter_sheetid_tv = Utils.findRequiredViewAsType(source, R.id.payee_filter_sheetid_tv, "field 'payee_filter_sheetid_tv'", TextView.class);
    target.payee_linlayout_searchbar = Utils.findRequiredViewAsType(source, R.id.payee_linlayout_searchbar, "field 'payee_linlayout_searchbar'", LinearLayout.class);
    target.payee_record_pulllistview = Utils.findRequiredViewAsType(source, R.id.payee_record_pulllistview, "field 'payee_record_pulllistview'", PullToRefreshPageListView.class);
    // Looked up with findRequiredView and no type, so the divider field receives a plain View.
    target.payee_devider = Utils.findRequiredView(source, R.id.payee_devider, "field 'payee_devider'");
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payee_filter_date_tv = null;
    target.payee_filter_vendername_tv = null;
    target.payee_filter_sheetid_tv = null;
    target.payee_linlayout_searchbar = null;
    target.payee_record_pulllistview = null;
    target.payee_devider = null;
    target.mHeader = null;

    this.target = null;
  }
}
