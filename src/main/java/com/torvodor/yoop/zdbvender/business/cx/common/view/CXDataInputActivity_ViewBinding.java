/*
 * Wires the views of a CXDataInputActivity layout to the activity's fields and routes cancel and
 * confirm clicks to its onViewClicked. The constructor looks each view up by id under the given
 * root, assigns it to the matching target field, and attaches click listeners to the two buttons.
 * unbind later clears every field and detaches those listeners. The target's fields are valid only
 * between construction and unbind, and unbind may be called only once.
 */
package com.torvodor.yoop.zdbvender.business.cx.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class CXDataInputActivity_ViewBinding<T extends CXDataInputActivity> implements Unbinder {
    protected T target;

    /**
     * The cancel and confirm views are kept here so unbind can remove their click listeners.
     */
    private View view2131755844;
    private View view2131755845;

    @UiThread
    public CXDataInputActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from the
        // layout, using the quoted description in its message. A layout lacking any of these views
        // therefore fails at bind time rather than later.
        target.mCxInputGoodsEditHeader = Utils.findRequiredViewAsType(source, R.id.cx_input_goods_edit_header, "field 'mCxInputGoodsEditHeader'", NewHeader.class);
        target.mCxInputGoodsName = Utils.findRequiredViewAsType(source, R.id.cx_input_goods_name, "field 'mCxInputGoodsName'", TextView.class);
        target.mCxInputGoodsBarcode = Utils.findRequiredViewAsType(source, R.id.cx_input_goods_barcode, "field 'mCxInputGoodsBarcode'", TextView.class);
        target.mCxInputGoodsNoStock = Utils.findRequiredViewAsType(source, R.id.cx_input_goods_no_stock, "field 'mCxInputGoodsNoStock'", ImageView.class);
        target.mCxInputGoodsSpec = Utils.findRequiredViewAsType(source, R.id.cx_input_goods_spec, "field 'mCxInputGoodsSpec'", TextView.class);
        target.mCxInputGoodsState = Utils.findRequiredViewAsType(source, R.id.cx_input_goods_state, "field 'mCxInputGoodsState'", ImageView.class);
        target.mCxInputUpstockNum = Utils.findRequiredViewAsType(source, R.id.cx_input_upstock_num, "field 'mCxInputUpstockNum'", TextView.class);
        target.mCxInputStockNum = Utils.findRequiredViewAsType(source, R.id.cx_input_stock_num, "field 'mCxInputStockNum'", TextView.class);
        target.mCxInputEditType = Utils.findRequiredViewAsType(source, R.id.cx_input_edit_type, "field 'mCxInputEditType'", TextView.class);
        target.mCxInputGoodsPackQty = Utils.findRequiredViewAsType(source, R.id.cx_input_goods_pack_qty, "field 'mCxInputGoodsPackQty'", EditText.class);
        target.mCxInputGoodsPackUnit = Utils.findRequiredViewAsType(source, R.id.cx_input_goods_pack_unit, "field 'mCxInputGoodsPackUnit'", TextView.class);
        target.mCxInputGoodsBulkQty = Utils.findRequiredViewAsType(source, R.id.cx_input_goods_bulk_qty, "field 'mCxInputGoodsBulkQty'", EditText.class);
        target.mCxInputGoodsBulkUnit = Utils.findRequiredViewAsType(source, R.id.cx_input_goods_bulk_unit, "field 'mCxInputGoodsBulkUnit'", TextView.class);
        target.mLlEditDataLayoutOne = Utils.findRequiredViewAsType(source, R.id.ll_edit_data_layout_one, "field 'mLlEditDataLayoutOne'", LinearLayout.class);
        // A single local is reused for both clickable views, since each needs the raw View both
        // for its listener and for the stored field.
        View view;
        view = Utils.findRequiredView(source, R.id.cx_input_edit_cancel, "field 'mCxInputEditCancel' and method 'onViewClicked'");
        target.mCxInputEditCancel = Utils.castView(view, R.id.cx_input_edit_cancel, "field 'mCxInputEditCancel'", TextView.class);
        view2131755844 = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
        // thread, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cx_input_edit_confirm, "field 'mCxInputEditConfirm' and method 'onViewClicked'");
        target.mCxInputEditConfirm = Utils.castView(view, R.id.cx_input_edit_confirm, "field 'mCxInputEditConfirm'", TextView.class);
        view2131755845 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, because the last step of the first
        // call clears it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCxInputGoodsEditHeader = null;
        target.mCxInputGoodsName = null;
        target.mCxInputGoodsBarcode = null;
        target.mCxInputGoodsNoStock = null;
        target.mCxInputGoodsSpec = null;
        target.mCxInputGoodsState = null;
        target.mCxInputUpstockNum = null;
        target.mCxInputStockNum = null;
        target.mCxInputEditType = null;
        target.mCxInputGoodsPackQty = null;
        target.mCxInputGoodsPackUnit = null;
        target.mCxInputGoodsBulkQty = null;
        target.mCxInputGoodsBulkUnit = null;
        target.mLlEditDataLayoutOne = null;
        target.mCxInputEditCancel = null;
        target.mCxInputEditConfirm = null;

        // Detaching the listeners drops their reference to target, so the views no longer reach
        // the activity after unbind.
        view2131755844.setOnClickListener(null);
        view2131755844 = null;
        view2131755845.setOnClickListener(null);
        view2131755845 = null;

        this.target = null;
    }
}
