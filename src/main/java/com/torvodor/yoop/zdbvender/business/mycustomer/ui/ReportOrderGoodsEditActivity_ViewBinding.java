/*
 * Binds eight views of the goods edit layout into fields of a ReportOrderGoodsEditActivity,
 * looking each up by resource id under source with a type check. unbind clears the same fields and
 * then its own target reference. No listeners are attached, so nothing else needs undoing. unbind
 * must follow construction once, since a second call throws IllegalStateException.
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

public class ReportOrderGoodsEditActivity_ViewBinding<T extends ReportOrderGoodsEditActivity> implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    protected T target;

    /**
     * Call on the UI thread. A missing id, or a view of another class, makes the lookup throw with
     * the quoted field name, and any fields already bound stay set.
     */
    @UiThread
    public ReportOrderGoodsEditActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", NewHeader.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        target.giftConfirmDetails = Utils.findRequiredViewAsType(source, R.id.ll_report_order_promdetails_view, "field 'giftConfirmDetails'", LinearLayout.class);
        target.comGift = Utils.findRequiredViewAsType(source, R.id.tv_order_edit_gift, "field 'comGift'", TextView.class);
        target.tvHandGift = Utils.findRequiredViewAsType(source, R.id.tv_order_edit_hand_gift, "field 'tvHandGift'", TextView.class);
        target.comDiscount = Utils.findRequiredViewAsType(source, R.id.tv_order_edit_money, "field 'comDiscount'", TextView.class);
        target.tv_edit_confirm = Utils.findRequiredViewAsType(source, R.id.tv_goods_data_edit_confirm, "field 'tv_edit_confirm'", TextView.class);
        target.finalPrice = Utils.findRequiredViewAsType(source, R.id.tv_report_order_price, "field 'finalPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a repeated unbind before it touches the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headerView = null;
        target.listView = null;
        target.giftConfirmDetails = null;
        target.comGift = null;
        target.tvHandGift = null;
        target.comDiscount = null;
        target.tv_edit_confirm = null;
        target.finalPrice=null;

        // Cleared last so the guard above rejects any later unbind call.
        this.target = null;
    }
}
