/*
 * Connects the goods-operation screen's views to fields of a GoodsOperationActivity and later
 * releases them, using ButterKnife's Unbinder contract. The constructor finds each view by
 * resource id inside the given source view and assigns it to the matching field on the target.
 * unbind sets the same fields to null and drops the target reference. The two calls must run in
 * that order, once each; a second unbind throws. The fields cover the sales, return, reserve,
 * swap-in, swap-out, give and owe entry rows, plus the promotion, return-reason, total and header
 * views.
 */
package com.torvodor.yoop.zdbvender.business.terminal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.GridViewForScollview;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * Generic over T so that a subclass of GoodsOperationActivity is bound with the same field
 * assignments. The instance itself holds only the target reference.
 */
public class GoodsOperationActivity_ViewBinding<T extends GoodsOperationActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value means the bindings were already
     * released, and unbind checks for that first.
     */
    protected T target;

    /**
     * Must run on the UI thread and only once the activity's layout is present in source, because
     * every lookup is required. findRequiredViewAsType throws IllegalStateException when an id is
     * missing or the view is not of the given class, and the quoted field text is what that error
     * names. If one lookup fails, the fields assigned before it stay assigned.
     */
    @UiThread
    public GoodsOperationActivity_ViewBinding(T target, View source) {
        // Stored before any lookup so that unbind can reach the same activity.
        this.target = target;

        target.text_stock = Utils.findRequiredViewAsType(source, R.id.goodsoperation_text_stock, "field 'text_stock'", TextView.class);
        target.sales_edit_packprice = Utils.findRequiredViewAsType(source, R.id.sales_edit_packprice, "field 'sales_edit_packprice'", EditText.class);
        target.sales_edit_bulkprice = Utils.findRequiredViewAsType(source, R.id.sales_edit_bulkprice, "field 'sales_edit_bulkprice'", EditText.class);
        target.sales_text_packprice = Utils.findRequiredViewAsType(source, R.id.sales_text_packprice, "field 'sales_text_packprice'", TextView.class);
        target.sales_text_bulkprice = Utils.findRequiredViewAsType(source, R.id.sales_text_bulkprice, "field 'sales_text_bulkprice'", TextView.class);
        target.sales_edit_packqty = Utils.findRequiredViewAsType(source, R.id.sales_edit_packqty, "field 'sales_edit_packqty'", EditText.class);
        target.sales_edit_bulkqty = Utils.findRequiredViewAsType(source, R.id.sales_edit_bulkqty, "field 'sales_edit_bulkqty'", EditText.class);
        target.sales_titel_packunit = Utils.findRequiredViewAsType(source, R.id.sales_titel_packunit, "field 'sales_titel_packunit'", TextView.class);
        target.sales_titel_bulkunit = Utils.findRequiredViewAsType(source, R.id.sales_titel_bulkunit, "field 'sales_titel_bulkunit'", TextView.class);
        // Here and on several lines below, the field name differs from the id. A rename on either
        // side must keep both in step with the activity and the layout.
        target.mSaleTotalAmount = Utils.findRequiredViewAsType(source, R.id.goodsoperation_text_saleamount_total, "field 'mSaleTotalAmount'", TextView.class);
        // Two LinearLayout containers come from separate ids and go to differently named fields.
        // Swapping the ids would bind the wrong container without any error, since both have the
        // same type.
        target.linlayout_prom = Utils.findRequiredViewAsType(source, R.id.goodsoperation_linlayout_prom, "field 'linlayout_prom'", LinearLayout.class);
        target.linlayout_prom_main = Utils.findRequiredViewAsType(source, R.id.goodsoperation_linlayout, "field 'linlayout_prom_main'", LinearLayout.class);
        // The untyped lookup gives view_one a plain View with no class check, but it still throws
        // if the id is absent.
        target.view_one = Utils.findRequiredView(source, R.id.view_one, "field 'view_one'");
        // The return rows repeat the sales pattern: price edits, price labels, quantity edits and
        // unit titles, each with its own id.
        target.return_edit_packprice = Utils.findRequiredViewAsType(source, R.id.return_edit_packprice, "field 'return_edit_packprice'", EditText.class);
        target.return_edit_bulkprice = Utils.findRequiredViewAsType(source, R.id.return_edit_bulkprice, "field 'return_edit_bulkprice'", EditText.class);
        target.return_text_packprice = Utils.findRequiredViewAsType(source, R.id.return_text_packprice, "field 'return_text_packprice'", TextView.class);
        target.return_text_bulkprice = Utils.findRequiredViewAsType(source, R.id.return_text_bulkprice, "field 'return_text_bulkprice'", TextView.class);
        target.return_edit_packqty = Utils.findRequiredViewAsType(source, R.id.return_edit_packqty, "field 'return_edit_packqty'", EditText.class);
        target.return_edit_bulkqty = Utils.findRequiredViewAsType(source, R.id.return_edit_bulkqty, "field 'return_edit_bulkqty'", EditText.class);
        target.return_titel_packunit = Utils.findRequiredViewAsType(source, R.id.return_titel_packunit, "field 'return_titel_packunit'", TextView.class);
        target.return_titel_bulkunit = Utils.findRequiredViewAsType(source, R.id.return_titel_bulkunit, "field 'return_titel_bulkunit'", TextView.class);
        target.mReturnTotalAmount = Utils.findRequiredViewAsType(source, R.id.goodsoperation_text_returnamount_total, "field 'mReturnTotalAmount'", TextView.class);
        // This is the only CheckBox lookup; any other widget type under this id fails the cast
        // check at bind time.
        target.mCbGiftFlag = Utils.findRequiredViewAsType(source, R.id.cb_goodsoperation_gift, "field 'mCbGiftFlag'", CheckBox.class);
        // The reserve, swap-in, swap-out, give and owe rows bind only quantity edits and unit
        // titles, with no price fields.
        target.reserve_edit_packqty = Utils.findRequiredViewAsType(source, R.id.reserve_edit_packqty, "field 'reserve_edit_packqty'", EditText.class);
        target.reserve_edit_bulkqty = Utils.findRequiredViewAsType(source, R.id.reserve_edit_bulkqty, "field 'reserve_edit_bulkqty'", EditText.class);
        target.reserve_titel_packunit = Utils.findRequiredViewAsType(source, R.id.reserve_titel_packunit, "field 'reserve_titel_packunit'", TextView.class);
        target.reserve_titel_bulkunit = Utils.findRequiredViewAsType(source, R.id.reserve_titel_bulkunit, "field 'reserve_titel_bulkunit'", TextView.class);
        target.swapin_edit_packqty = Utils.findRequiredViewAsType(source, R.id.swapin_edit_packqty, "field 'swapin_edit_packqty'", EditText.class);
        target.swapin_edit_bulkqty = Utils.findRequiredViewAsType(source, R.id.swapin_edit_bulkqty, "field 'swapin_edit_bulkqty'", EditText.class);
        target.swapin_titel_packunit = Utils.findRequiredViewAsType(source, R.id.swapin_titel_packunit, "field 'swapin_titel_packunit'", TextView.class);
        target.swapin_titel_bulkunit = Utils.findRequiredViewAsType(source, R.id.swapin_titel_bulkunit, "field 'swapin_titel_bulkunit'", TextView.class);
        target.swapout_edit_packqty = Utils.findRequiredViewAsType(source, R.id.swapout_edit_packqty, "field 'swapout_edit_packqty'", EditText.class);
        target.swapout_edit_bulkqty = Utils.findRequiredViewAsType(source, R.id.swapout_edit_bulkqty, "field 'swapout_edit_bulkqty'", EditText.class);
        target.swapout_titel_packunit = Utils.findRequiredViewAsType(source, R.id.swapout_titel_packunit, "field 'swapout_titel_packunit'", TextView.class);
        target.swapout_titel_bulkunit = Utils.findRequiredViewAsType(source, R.id.swapout_titel_bulkunit, "field 'swapout_titel_bulkunit'", TextView.class);
        target.give_edit_packqty = Utils.findRequiredViewAsType(source, R.id.give_edit_packqty, "field 'give_edit_packqty'", EditText.class);
        target.give_edit_bulkqty = Utils.findRequiredViewAsType(source, R.id.give_edit_bulkqty, "field 'give_edit_bulkqty'", EditText.class);
        target.give_titel_packunit = Utils.findRequiredViewAsType(source, R.id.give_titel_packunit, "field 'give_titel_packunit'", TextView.class);
        target.give_titel_bulkunit = Utils.findRequiredViewAsType(source, R.id.give_titel_bulkunit, "field 'give_titel_bulkunit'", TextView.class);
        // The give-type container and its EditText are bound separately from the give quantity
        // row.
        target.mLLGiveTypeWrap = Utils.findRequiredViewAsType(source, R.id.ll_givetype_wrap, "field 'mLLGiveTypeWrap'", LinearLayout.class);
        target.mGiveType = Utils.findRequiredViewAsType(source, R.id.give_edit_type, "field 'mGiveType'", EditText.class);
        target.owe_edit_packqty = Utils.findRequiredViewAsType(source, R.id.owe_edit_packqty, "field 'owe_edit_packqty'", EditText.class);
        target.owe_edit_bulkqty = Utils.findRequiredViewAsType(source, R.id.owe_edit_bulkqty, "field 'owe_edit_bulkqty'", EditText.class);
        target.owe_titel_packunit = Utils.findRequiredViewAsType(source, R.id.owe_titel_packunit, "field 'owe_titel_packunit'", TextView.class);
        target.owe_titel_bulkunit = Utils.findRequiredViewAsType(source, R.id.owe_titel_bulkunit, "field 'owe_titel_bulkunit'", TextView.class);
        target.text_promname = Utils.findRequiredViewAsType(source, R.id.goodsoperation_text_promname, "field 'text_promname'", TextView.class);
        target.mRetReasonWrap = Utils.findRequiredViewAsType(source, R.id.ll_goods_return_reason_layout, "field 'mRetReasonWrap'", LinearLayout.class);
        // Looked up as the app's own GridViewForScollview class, so the layout must declare that
        // type or a subclass at this id.
        target.mReturnReasonListView = Utils.findRequiredViewAsType(source, R.id.ll_goods_return_reason_list, "field 'mReturnReasonListView'", GridViewForScollview.class);
        target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_goodsoperation_totalmoney, "field 'mTotalMoney'", TextView.class);
        // This is the last lookup, so a missing header fails only after every other field has been
        // assigned.
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
    }

    /**
     * CallSuper requires overriding classes to call this method, so these fields are cleared along
     * with any extra ones a subclass adds.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second call: after the first unbind the stored target is null, so
        // repeating the call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every field assigned in the constructor, in the same order, so the activity no
        // longer holds the views. Any field added to the constructor needs a matching line here.
        target.text_stock = null;
        target.sales_edit_packprice = null;
        target.sales_edit_bulkprice = null;
        target.sales_text_packprice = null;
        target.sales_text_bulkprice = null;
        target.sales_edit_packqty = null;
        target.sales_edit_bulkqty = null;
        target.sales_titel_packunit = null;
        target.sales_titel_bulkunit = null;
        target.mSaleTotalAmount = null;
        target.linlayout_prom = null;
        target.linlayout_prom_main = null;
        target.view_one = null;
        target.return_edit_packprice = null;
        target.return_edit_bulkprice = null;
        target.return_text_packprice = null;
        target.return_text_bulkprice = null;
        target.return_edit_packqty = null;
        target.return_edit_bulkqty = null;
        target.return_titel_packunit = null;
        target.return_titel_bulkunit = null;
        target.mReturnTotalAmount = null;
        target.mCbGiftFlag = null;
        target.reserve_edit_packqty = null;
        target.reserve_edit_bulkqty = null;
        target.reserve_titel_packunit = null;
        target.reserve_titel_bulkunit = null;
        target.swapin_edit_packqty = null;
        target.swapin_edit_bulkqty = null;
        target.swapin_titel_packunit = null;
        target.swapin_titel_bulkunit = null;
        target.swapout_edit_packqty = null;
        target.swapout_edit_bulkqty = null;
        target.swapout_titel_packunit = null;
        target.swapout_titel_bulkunit = null;
        target.give_edit_packqty = null;
        target.give_edit_bulkqty = null;
        target.give_titel_packunit = null;
        target.give_titel_bulkunit = null;
        target.mLLGiveTypeWrap = null;
        target.mGiveType = null;
        target.owe_edit_packqty = null;
        target.owe_edit_bulkqty = null;
        target.owe_titel_packunit = null;
        target.owe_titel_bulkunit = null;
        target.text_promname = null;
        target.mRetReasonWrap = null;
        target.mReturnReasonListView = null;
        target.mTotalMoney = null;
        target.mHeader = null;

        // Cleared last, so the null check above catches any later call.
        this.target = null;
    }
}
