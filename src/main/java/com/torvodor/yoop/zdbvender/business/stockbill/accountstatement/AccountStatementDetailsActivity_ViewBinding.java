/*
 * Puts the seven views of the account statement details screen into the fields of an
 * AccountStatementDetailsActivity. unbind nulls those fields and forgets the activity.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.accountstatement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class AccountStatementDetailsActivity_ViewBinding<T extends AccountStatementDetailsActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  protected T target;

  @UiThread
  public AccountStatementDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required. A layout that lacks one of these ids, or holds a view of another
    // class, fails here with the field named, instead of leaving the field null.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_accountstatement, "field 'mHeader'", NewHeader.class);
    target.mCustName = Utils.findRequiredViewAsType(source, R.id.tv_accountstatement_custname, "field 'mCustName'", TextView.class);
    target.mSheetName = Utils.findRequiredViewAsType(source, R.id.tv_accountstatement_sheetname, "field 'mSheetName'", TextView.class);
    target.mSheetStatus = Utils.findRequiredViewAsType(source, R.id.tv_accountstatement_sheetstatus, "field 'mSheetStatus'", TextView.class);
    target.mInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_accountstatement_invoicestatus, "field 'mInvoiceStatus'", TextView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_accountment_details, "field 'mRefreshView'", SwipeRefreshLayout.class);
    target.mDetailsRecycler = Utils.findRequiredViewAsType(source, R.id.rv_accountstatement_details_list, "field 'mDetailsRecycler'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mCustName = null;
    target.mSheetName = null;
    target.mSheetStatus = null;
    target.mInvoiceStatus = null;
    target.mRefreshView = null;
    target.mDetailsRecycler = null;

    // Releasing the activity reference lets it be collected after unbind.
    this.target = null;
  }
}
