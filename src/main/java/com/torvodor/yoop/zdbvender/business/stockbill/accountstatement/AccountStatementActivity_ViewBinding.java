/*
 * Puts the account statement screen's views into the fields of an AccountStatementActivity and
 * later clears them. The constructor looks up twelve views by id under the given root and stores
 * each in the matching field of the target. unbind sets those same fields back to null and drops
 * the target. A binding can be unbound only once; a second unbind call throws.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.accountstatement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class AccountStatementActivity_ViewBinding<T extends AccountStatementActivity> implements Unbinder {
  /**
   * Holds the activity while it is bound. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public AccountStatementActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. If the id is missing from the layout or the view is not of the
    // requested class, the library throws with the quoted field name in its message, so the
    // activity never gets a null or wrongly typed view from these lines.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_accountstatement, "field 'mHeader'", NewHeader.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_accountstatement_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mDateWrap = Utils.findRequiredViewAsType(source, R.id.rl_date_select_wrap, "field 'mDateWrap'", RelativeLayout.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.tv_date_select, "field 'mDateTv'", TextView.class);
    target.mStatusWrap = Utils.findRequiredViewAsType(source, R.id.rl_status_select_wrap, "field 'mStatusWrap'", RelativeLayout.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status_select, "field 'mStatusTv'", TextView.class);
    target.mInvoiceWrap = Utils.findRequiredViewAsType(source, R.id.rl_openbill_select_wrap, "field 'mInvoiceWrap'", RelativeLayout.class);
    target.mInvoiceTv = Utils.findRequiredViewAsType(source, R.id.tv_openbill_select, "field 'mInvoiceTv'", TextView.class);
    target.mMoreWrap = Utils.findRequiredViewAsType(source, R.id.rl_more_select_wrap, "field 'mMoreWrap'", RelativeLayout.class);
    target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_more_select, "field 'mMoreTv'", TextView.class);
    target.mLyEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mLyEmptyView'", LinearLayout.class);
    target.mRefrteshView = Utils.findRequiredViewAsType(source, R.id.srl_accountment, "field 'mRefrteshView'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the first call nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mRecyclerView = null;
    target.mDateWrap = null;
    target.mDateTv = null;
    target.mStatusWrap = null;
    target.mStatusTv = null;
    target.mInvoiceWrap = null;
    target.mInvoiceTv = null;
    target.mMoreWrap = null;
    target.mMoreTv = null;
    target.mLyEmptyView = null;
    target.mRefrteshView = null;

    // This is cleared last so the activity can be collected and the check above rejects any later
    // call.
    this.target = null;
  }
}
