/*
 * Connects a RecAndPayActivity's view fields to the views of an inflated layout, and later
 * disconnects them. The constructor looks up thirteen views by resource id inside source, casts
 * each to its declared type and writes it straight into the target's fields. unbind reverses this:
 * it nulls every one of those fields and drops the target reference. The constructor must run
 * before the activity uses any of these fields, and unbind may run only once for each binding.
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
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class RecAndPayActivity_ViewBinding<T extends RecAndPayActivity> implements Unbinder {
    /**
     * Set from construction until unbind. A null value afterwards marks this binding as already
     * cleared.
     */
    protected T target;

    /**
     * Each lookup throws an exception naming the field if its id is absent from source or the view
     * has another type, so the layout must contain all thirteen ids.
     */
    @UiThread
    public RecAndPayActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mHeader = Utils.findRequiredViewAsType(source, R.id.financialmanagement_header, "field 'mHeader'", NewHeader.class);
        target.mRvDateChoose = Utils.findRequiredViewAsType(source, R.id.rv_financialmanagement_date, "field 'mRvDateChoose'", RecyclerView.class);
        target.mSearchDate = Utils.findRequiredViewAsType(source, R.id.financialmanagement_searchdate, "field 'mSearchDate'", TextView.class);
        target.mTodaysReceipts = Utils.findRequiredViewAsType(source, R.id.financialmanagement_todaysreceipts, "field 'mTodaysReceipts'", TextView.class);
        target.mAccountadj = Utils.findRequiredViewAsType(source, R.id.tv_accountadj, "field 'mAccountadj'", TextView.class);
        target.mRvPaytypeDetail = Utils.findRequiredViewAsType(source, R.id.rv_financialmanagement_paytypedetail, "field 'mRvPaytypeDetail'", RecyclerView.class);
        target.mOverheadCosts = Utils.findRequiredViewAsType(source, R.id.financialmanagement_overheadcosts, "field 'mOverheadCosts'", TextView.class);
        target.mRvOverheadCosts = Utils.findRequiredViewAsType(source, R.id.rv_financialmanagement_overheadcosts, "field 'mRvOverheadCosts'", RecyclerView.class);
        target.mTotalShouldRec = Utils.findRequiredViewAsType(source, R.id.financialmanagement_totalshouldrec, "field 'mTotalShouldRec'", TextView.class);
        target.mTotalShouldPay = Utils.findRequiredViewAsType(source, R.id.financialmanagement_totalshouldpay, "field 'mTotalShouldPay'", TextView.class);
        target.mTotaltobecollected = Utils.findRequiredViewAsType(source, R.id.financialmanagement_totaltobecollected, "field 'mTotaltobecollected'", TextView.class);
        target.mPrerecaccounts = Utils.findRequiredViewAsType(source, R.id.tv_prerecaccounts, "field 'mPrerecaccounts'", TextView.class);
        target.mPrepayaccounts = Utils.findRequiredViewAsType(source, R.id.tv_prepayaccounts, "field 'mPrepayaccounts'", TextView.class);
    }

    /**
     * Subclasses that override this must call through, as CallSuper requires, or these fields stay
     * set.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind ends here, because the first call sets target to null at its
        // end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeader = null;
        target.mRvDateChoose = null;
        target.mSearchDate = null;
        target.mTodaysReceipts = null;
        target.mAccountadj = null;
        target.mRvPaytypeDetail = null;
        target.mOverheadCosts = null;
        target.mRvOverheadCosts = null;
        target.mTotalShouldRec = null;
        target.mTotalShouldPay = null;
        target.mTotaltobecollected = null;
        target.mPrerecaccounts = null;
        target.mPrepayaccounts = null;

        this.target = null;
    }
}
