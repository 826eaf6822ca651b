/*
 * Binds eleven views of the confirm screen's inflated layout into fields of a
 * ReportOrderConfirmActivity, and unbind clears those same fields. The constructor finds each view
 * by resource id under source and casts it to the field's widget type. No click listeners are
 * attached here, so unbind only nulls the fields and its own target reference. Calling unbind a
 * second time throws.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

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

public class ReportOrderConfirmActivity_ViewBinding<T extends ReportOrderConfirmActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; unbind uses a null value to detect that
     * bindings were already cleared.
     */
    protected T target;

    /**
     * Call on the UI thread. Every id listed below must exist in source with the stated widget
     * class, or the lookup throws with the quoted field name in its message.
     */
    @UiThread
    public ReportOrderConfirmActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mActivityHeaderView = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_header, "field 'mActivityHeaderView'", NewHeader.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_listview, "field 'mListView'", RecyclerView.class);
        target.text_amount = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_text_amount, "field 'text_amount'", TextView.class);
        // text_goodsqty is bound to the tv_..._number id, not an ordergoodsconfirm_ id, so the
        // layout must define exactly that id.
        target.text_goodsqty = Utils.findRequiredViewAsType(source, R.id.tv_ordergoodsconfirm_text_goodsqty_number, "field 'text_goodsqty'", TextView.class);
        target.text_confirm = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_text_confirm, "field 'text_confirm'", TextView.class);
        target.linlayout_bottom = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_linlayout_bottom, "field 'linlayout_bottom'", LinearLayout.class);
        target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
        target.text_Save = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_text_save, "field 'text_Save'", TextView.class);
        target.mPromView = Utils.findRequiredViewAsType(source, R.id.ll_report_order_confim_giftmsg_layout, "field 'mPromView'", LinearLayout.class);
        target.comGiftNumber = Utils.findRequiredViewAsType(source, R.id.tv_confim_gift, "field 'comGiftNumber'", TextView.class);
        target.comGiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_confim_discount, "field 'comGiscountMoney'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since this.target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mActivityHeaderView = null;
        target.mListView = null;
        target.text_amount = null;
        target.text_goodsqty = null;
        target.text_confirm = null;
        target.linlayout_bottom = null;
        target.empty_layout = null;
        target.text_Save = null;
        target.mPromView = null;
        target.comGiftNumber = null;
        target.comGiscountMoney = null;

        // Nulling the reference releases the activity, and it also makes any later unbind fail the
        // guard.
        this.target = null;
    }
}
