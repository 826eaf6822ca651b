/*
 * Connects the dialog's annotated view fields to the views in its inflated layout. The constructor
 * looks up each view by id, checks its type and stores it in the matching field. unbind clears the
 * same fields so the dialog no longer holds its views. A binding is meant to be unbound once:
 * after the first unbind the target is cleared, so a second call fails.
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
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class CXDataInputDialog_ViewBinding<T extends CXDataInputDialog> implements Unbinder {

  /**
   * The dialog whose fields are filled; unbind sets it to null, which marks the binding as used
   * up.
   */
  protected T target;

  @UiThread
  public CXDataInputDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view is not of the expected type, so a layout change shows up as a clear bind error.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.cx_input_goods_edit_header, "field 'mHeader'", NewHeader.class);
    target.mTVGoodsName = Utils.findRequiredViewAsType(source, R.id.cx_input_goods_name, "field 'mTVGoodsName'", TextView.class);
    target.mTVGoodsBarcode = Utils.findRequiredViewAsType(source, R.id.cx_input_goods_barcode, "field 'mTVGoodsBarcode'", TextView.class);
    target.mIMGGoodsNoStock = Utils.findRequiredViewAsType(source, R.id.cx_input_goods_no_stock, "field 'mIMGGoodsNoStock'", ImageView.class);
    target.mTVGoodsSpec = Utils.findRequiredViewAsType(source, R.id.cx_input_goods_spec, "field 'mTVGoodsSpec'", TextView.class);
    target.mIMGGoodsState = Utils.findRequiredViewAsType(source, R.id.cx_input_goods_state, "field 'mIMGGoodsState'", ImageView.class);
    target.mTVUpstockNum = Utils.findRequiredViewAsType(source, R.id.cx_input_upstock_num, "field 'mTVUpstockNum'", TextView.class);
    target.mTVStockNum = Utils.findRequiredViewAsType(source, R.id.cx_input_stock_num, "field 'mTVStockNum'", TextView.class);
    target.mTVEditType = Utils.findRequiredViewAsType(source, R.id.cx_input_edit_type, "field 'mTVEditType'", TextView.class);
    target.mEDTGoodsPackQty = Utils.findRequiredViewAsType(source, R.id.cx_input_goods_pack_qty, "field 'mEDTGoodsPackQty'", EditText.class);
    target.mTVGoodsPackUnit = Utils.findRequiredViewAsType(source, R.id.cx_input_goods_pack_unit, "field 'mTVGoodsPackUnit'", TextView.class);
    target.mEDTGoodsBulkQty = Utils.findRequiredViewAsType(source, R.id.cx_input_goods_bulk_qty, "field 'mEDTGoodsBulkQty'", EditText.class);
    target.mTVGoodsBulkUnit = Utils.findRequiredViewAsType(source, R.id.cx_input_goods_bulk_unit, "field 'mTVGoodsBulkUnit'", TextView.class);
    target.mLlEditDataLayoutOne = Utils.findRequiredViewAsType(source, R.id.ll_edit_data_layout_one, "field 'mLlEditDataLayoutOne'", LinearLayout.class);
    target.mTVEditCancel = Utils.findRequiredViewAsType(source, R.id.cx_input_edit_cancel, "field 'mTVEditCancel'", TextView.class);
    target.mTVEditConfirm = Utils.findRequiredViewAsType(source, R.id.cx_input_edit_confirm, "field 'mTVEditConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared in the same order they were set, so every reference assigned in the
    // constructor is released.
    target.mHeader = null;
    target.mTVGoodsName = null;
    target.mTVGoodsBarcode = null;
    target.mIMGGoodsNoStock = null;
    target.mTVGoodsSpec = null;
    target.mIMGGoodsState = null;
    target.mTVUpstockNum = null;
    target.mTVStockNum = null;
    target.mTVEditType = null;
    target.mEDTGoodsPackQty = null;
    target.mTVGoodsPackUnit = null;
    target.mEDTGoodsBulkQty = null;
    target.mTVGoodsBulkUnit = null;
    target.mLlEditDataLayoutOne = null;
    target.mTVEditCancel = null;
    target.mTVEditConfirm = null;

    this.target = null;
  }
}
