/*
 * Connects a RecTotalActivity's seventeen view fields to the views of its inflated layout, and
 * disconnects them again. The constructor looks up each view by resource id within source and
 * writes it, cast to the field's type, directly into the activity's package-visible fields; that
 * is why this class sits in the same package. unbind nulls all seventeen fields and forgets the
 * target. RecTotalActivity calls ButterKnife.bind(this) right after setContentView, which creates
 * this binding, so the fields are set before init runs.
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

public class RecTotalActivity_ViewBinding<T extends RecTotalActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value afterwards signals that the bindings
     * are gone.
     */
    protected T target;

    /**
     * Four ids (header, date selector, search date and receipts line) are the same ones
     * RecAndPayActivity's binding uses. Each lookup throws, naming the field, if its id is missing
     * or the view has another type.
     */
    @UiThread
    public RecTotalActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mHeader = Utils.findRequiredViewAsType(source, R.id.financialmanagement_header, "field 'mHeader'", NewHeader.class);
        target.mRvDateChoose = Utils.findRequiredViewAsType(source, R.id.rv_financialmanagement_date, "field 'mRvDateChoose'", RecyclerView.class);
        target.mSearchDate = Utils.findRequiredViewAsType(source, R.id.financialmanagement_searchdate, "field 'mSearchDate'", TextView.class);
        target.mTodaySreceipts = Utils.findRequiredViewAsType(source, R.id.financialmanagement_todaysreceipts, "field 'mTodaySreceipts'", TextView.class);
        target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_rec_ordercount, "field 'mTvOrderNum'", TextView.class);
        target.mTvSaleamount = Utils.findRequiredViewAsType(source, R.id.tv_rec_saleamount, "field 'mTvSaleamount'", TextView.class);
        target.mTvDebtValue = Utils.findRequiredViewAsType(source, R.id.tv_rec_debtvalue, "field 'mTvDebtValue'", TextView.class);
        target.mTvRefundValue = Utils.findRequiredViewAsType(source, R.id.tv_refundvalue, "field 'mTvRefundValue'", TextView.class);
        target.mTvRetOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_ret_ordercount, "field 'mTvRetOrderNum'", TextView.class);
        target.mTvRetValue = Utils.findRequiredViewAsType(source, R.id.tv_ret_retvalue, "field 'mTvRetValue'", TextView.class);
        target.mTvRetDebtValue = Utils.findRequiredViewAsType(source, R.id.tv_ret_debtvalue, "field 'mTvRetDebtValue'", TextView.class);
        target.mTvChargeDebtValue = Utils.findRequiredViewAsType(source, R.id.tv_chargedebtvalue, "field 'mTvChargeDebtValue'", TextView.class);
        target.mTvDebtOrders = Utils.findRequiredViewAsType(source, R.id.tv_debtorders, "field 'mTvDebtOrders'", TextView.class);
        target.mTvRecValue = Utils.findRequiredViewAsType(source, R.id.tv_recvalue, "field 'mTvRecValue'", TextView.class);
        target.mTvPreRecValue = Utils.findRequiredViewAsType(source, R.id.tv_prerecvalue, "field 'mTvPreRecValue'", TextView.class);
        target.mTvSaleCharge = Utils.findRequiredViewAsType(source, R.id.tv_salecharge, "field 'mTvSaleCharge'", TextView.class);
        target.mTvRecTotal = Utils.findRequiredViewAsType(source, R.id.tv_rec_total, "field 'mTvRecTotal'", TextView.class);
    }

    /**
     * Overrides must call super.unbind(), as CallSuper requires, so these fields are cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice ends in this exception, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeader = null;
        target.mRvDateChoose = null;
        target.mSearchDate = null;
        target.mTodaySreceipts = null;
        target.mTvOrderNum = null;
        target.mTvSaleamount = null;
        target.mTvDebtValue = null;
        target.mTvRefundValue = null;
        target.mTvRetOrderNum = null;
        target.mTvRetValue = null;
        target.mTvRetDebtValue = null;
        target.mTvChargeDebtValue = null;
        target.mTvDebtOrders = null;
        target.mTvRecValue = null;
        target.mTvPreRecValue = null;
        target.mTvSaleCharge = null;
        target.mTvRecTotal = null;

        // Clearing the reference is what makes the check above reject any later unbind.
        this.target = null;
    }
}
