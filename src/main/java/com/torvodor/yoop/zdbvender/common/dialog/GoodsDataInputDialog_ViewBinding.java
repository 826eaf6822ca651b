/*
 * Connects each view field of a GoodsDataInputDialog to a child of a given root view, and later
 * clears those fields again. The constructor looks up every view by resource id with ButterKnife's
 * Utils.findRequiredViewAsType. That call throws an IllegalStateException naming the field when an
 * id is absent or the view has an incompatible class, so the layout passed as source must contain
 * all of these ids with fitting view classes. unbind reverses the work by nulling the same fields
 * and then dropping the target reference. The target field is the only state here: it is set once
 * in the constructor and cleared at the end of unbind, which therefore succeeds only once per
 * binding.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearPriceEditText;
import com.torvodor.yoop.zdbvender.common.ui.GridViewForScollview;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * Generic over T so that a subclass of GoodsDataInputDialog can be bound through the same class.
 * Every field it touches is assigned directly, so those fields must stay visible from this package
 * and keep types compatible with the classes named in the lookups.
 */
public class GoodsDataInputDialog_ViewBinding<T extends GoodsDataInputDialog> implements Unbinder {
  /**
   * Holds the dialog being bound. It is non-null from construction until unbind runs and null
   * afterwards, which is how unbind recognises a second call.
   */
  protected T target;

  /**
   * Must run on the UI thread, as the annotation declares. The quoted description passed with each
   * lookup only feeds the exception message when a view is missing or mistyped, so it should keep
   * naming the target field.
   */
  @UiThread
  public GoodsDataInputDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run top to bottom. If one throws, the fields before it are already assigned and the
    // rest keep their old values. Some field names differ from their ids; for example,
    // tv_payValue_price comes from et_goods_payvalue_price. When renaming, change the id, the
    // field and the message string together.
    target.tv_payValue_price = Utils.findRequiredViewAsType(source, R.id.et_goods_payvalue_price, "field 'tv_payValue_price'", TextView.class);
    target.et_goods_notes = Utils.findRequiredViewAsType(source, R.id.et_goods_notes, "field 'et_goods_notes'", EditText.class);
    // This field is typed RelativeLayout despite its ll_ prefix, so the view at this id must be a
    // RelativeLayout or a subclass of it.
    target.ll_goodsNotes_layout = Utils.findRequiredViewAsType(source, R.id.ll_goods_notes_layout, "field 'll_goodsNotes_layout'", RelativeLayout.class);
    // The header is checked against the custom NewHeader class, so the layout has to declare that
    // class (or a subclass) at this id.
    target.header = Utils.findRequiredViewAsType(source, R.id.dlg_goods_data_edit_header, "field 'header'", NewHeader.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_barcode = Utils.findRequiredViewAsType(source, R.id.tv_goods_barcode, "field 'tv_goods_barcode'", TextView.class);
    target.iv_goods_no_stock = Utils.findRequiredViewAsType(source, R.id.iv_goods_no_stock, "field 'iv_goods_no_stock'", ImageView.class);
    target.tv_goods_spec = Utils.findRequiredViewAsType(source, R.id.tv_goods_spec, "field 'tv_goods_spec'", TextView.class);
    target.tv_goods_from_bulk = Utils.findRequiredViewAsType(source, R.id.tv_goods_from_bulk, "field 'tv_goods_from_bulk'", TextView.class);
    target.iv_goods_off_shelves = Utils.findRequiredViewAsType(source, R.id.iv_goods_off_shelves, "field 'iv_goods_off_shelves'", ImageView.class);
    target.tv_goods_pack_qty = Utils.findRequiredViewAsType(source, R.id.tv_goods_pack_qty, "field 'tv_goods_pack_qty'", TextView.class);
    target.ll_goods_stock_data_layout = Utils.findRequiredViewAsType(source, R.id.ll_goods_stock_data_layout, "field 'll_goods_stock_data_layout'", LinearLayout.class);
    target.tv_goods_stock = Utils.findRequiredViewAsType(source, R.id.tv_goods_stock, "field 'tv_goods_stock'", TextView.class);
    // From here on, the price, amount, gift and stock inputs are bound. Each one's class check is
    // independent, so swapping one widget class in the layout affects only its own line.
    target.ll_edit_data_layout_one = Utils.findRequiredViewAsType(source, R.id.ll_edit_data_layout_one, "field 'll_edit_data_layout_one'", LinearLayout.class);
    target.ll_pack_price_layout = Utils.findRequiredViewAsType(source, R.id.ll_goods_pack_price_layout, "field 'll_pack_price_layout'", LinearLayout.class);
    // The two price inputs are checked against ClearPriceEditText. A plain EditText declared at
    // these ids fails the lookup, although other amount fields only need EditText.
    target.et_goods_pack_price = Utils.findRequiredViewAsType(source, R.id.et_goods_pack_price, "field 'et_goods_pack_price'", ClearPriceEditText.class);
    target.tv_goods_pack_unit = Utils.findRequiredViewAsType(source, R.id.tv_goods_pack_unit, "field 'tv_goods_pack_unit'", TextView.class);
    target.ll_bulk_price_layout = Utils.findRequiredViewAsType(source, R.id.ll_goods_bulk_price_layout, "field 'll_bulk_price_layout'", LinearLayout.class);
    target.et_goods_bulk_price = Utils.findRequiredViewAsType(source, R.id.et_goods_bulk_price, "field 'et_goods_bulk_price'", ClearPriceEditText.class);
    target.et_goods_bulk_amount = Utils.findRequiredViewAsType(source, R.id.et_goods_bulk_amount, "field 'et_goods_bulk_amount'", EditText.class);
    target.et_goods_pack_amount = Utils.findRequiredViewAsType(source, R.id.et_goods_pack_amount, "field 'et_goods_pack_amount'", EditText.class);
    target.tv_goods_bulk_unit = Utils.findRequiredViewAsType(source, R.id.tv_goods_bulk_unit, "field 'tv_goods_bulk_unit'", TextView.class);
    // Like the notes wrapper, this container must be a RelativeLayout, while the neighbouring
    // amount containers are LinearLayouts.
    target.rl_goods_gift_layout = Utils.findRequiredViewAsType(source, R.id.rl_goods_gift_layout, "field 'rl_goods_gift_layout'", RelativeLayout.class);
    // The gift fields use names that do not follow the id pattern (giftPackAmount reads
    // et_goods_gift_amount_pack). The message string follows the field name, not the id.
    target.giftPackAmount = Utils.findRequiredViewAsType(source, R.id.et_goods_gift_amount_pack, "field 'giftPackAmount'", EditText.class);
    target.giftPackUnit = Utils.findRequiredViewAsType(source, R.id.tv_goods_gift_pack_unit, "field 'giftPackUnit'", TextView.class);
    target.giftBulkAmount = Utils.findRequiredViewAsType(source, R.id.et_goods_gift_amount, "field 'giftBulkAmount'", EditText.class);
    target.tv_goods_gift_unit = Utils.findRequiredViewAsType(source, R.id.tv_goods_gift_unit, "field 'tv_goods_gift_unit'", TextView.class);
    target.mGiftType = Utils.findRequiredViewAsType(source, R.id.et_goods_gift_type, "field 'mGiftType'", EditText.class);
    target.mDeleteGiftType = Utils.findRequiredViewAsType(source, R.id.iv_goods_gift_type_delete, "field 'mDeleteGiftType'", ImageView.class);
    // These fields cover the second edit section: stock amounts, sale amounts with their units,
    // and their wrapping layouts.
    target.ll_edit_data_layout_two = Utils.findRequiredViewAsType(source, R.id.ll_edit_data_layout_two, "field 'll_edit_data_layout_two'", LinearLayout.class);
    target.et_goods_stock_pack_amount = Utils.findRequiredViewAsType(source, R.id.et_goods_stock_pack_amount, "field 'et_goods_stock_pack_amount'", EditText.class);
    target.tv_goods_stock_pack_unit = Utils.findRequiredViewAsType(source, R.id.tv_goods_stock_pack_unit, "field 'tv_goods_stock_pack_unit'", TextView.class);
    target.et_goods_stock_bulk_amount = Utils.findRequiredViewAsType(source, R.id.et_goods_stock_bulk_amount, "field 'et_goods_stock_bulk_amount'", EditText.class);
    target.tv_goods_stock_bulk_unit = Utils.findRequiredViewAsType(source, R.id.tv_goods_stock_bulk_unit, "field 'tv_goods_stock_bulk_unit'", TextView.class);
    target.ll_goods_pack_amount_layout = Utils.findRequiredViewAsType(source, R.id.ll_goods_pack_amount_layout, "field 'll_goods_pack_amount_layout'", LinearLayout.class);
    target.et_goods_sale_pack_amount = Utils.findRequiredViewAsType(source, R.id.et_goods_sale_pack_amount, "field 'et_goods_sale_pack_amount'", EditText.class);
    target.tv_goods_sale_pack_unit = Utils.findRequiredViewAsType(source, R.id.tv_goods_sale_pack_unit, "field 'tv_goods_sale_pack_unit'", TextView.class);
    target.ll_goods_bulk_amount_layout = Utils.findRequiredViewAsType(source, R.id.ll_goods_bulk_amount_layout, "field 'll_goods_bulk_amount_layout'", LinearLayout.class);
    target.et_goods_sale_bulk_amount = Utils.findRequiredViewAsType(source, R.id.et_goods_sale_bulk_amount, "field 'et_goods_sale_bulk_amount'", EditText.class);
    target.tv_goods_sale_bulk_unit = Utils.findRequiredViewAsType(source, R.id.tv_goods_sale_bulk_unit, "field 'tv_goods_sale_bulk_unit'", TextView.class);
    target.ll_goods_return_reason_layout = Utils.findRequiredViewAsType(source, R.id.ll_goods_return_reason_layout, "field 'll_goods_return_reason_layout'", LinearLayout.class);
    // The batch wrapper is a LinearLayout and the batch input an EditText; both come from separate
    // ids, so either can be hidden or read on its own.
    target.mBatchidView = Utils.findRequiredViewAsType(source, R.id.ll_goods_batchid, "field 'mBatchidView'", LinearLayout.class);
    target.mBatchId= Utils.findRequiredViewAsType(source, R.id.et_goods_batchid, "field 'mBatchId'", EditText.class);
    // The return reason list must be a GridViewForScollview even though its name starts with ll_;
    // a LinearLayout at this id would fail the check.
    target.ll_goods_return_reason_list = Utils.findRequiredViewAsType(source, R.id.ll_goods_return_reason_list, "field 'll_goods_return_reason_list'", GridViewForScollview.class);
    target.tv_edit_cancel = Utils.findRequiredViewAsType(source, R.id.tv_goods_data_edit_cancel, "field 'tv_edit_cancel'", TextView.class);
    target.tv_edit_confirm = Utils.findRequiredViewAsType(source, R.id.tv_goods_data_edit_confirm, "field 'tv_edit_confirm'", TextView.class);
    // The history price wrapper and its two inputs are EditTexts bound to et_order_ ids, so they
    // come from the order-related part of the same layout.
    target.mHisPriceView = Utils.findRequiredViewAsType(source, R.id.ll_hisprice_view, "field 'mHisPriceView'", LinearLayout.class);
    target.mHisPackPrice = Utils.findRequiredViewAsType(source, R.id.et_order_goods_historypack_price, "field 'mHisPackPrice'", EditText.class);
    target.mHisBulkPrice = Utils.findRequiredViewAsType(source, R.id.et_order_goods_historybulk_price, "field 'mHisBulkPrice'", EditText.class);
    // The production date group binds a wrapper and three TextViews: start, separator line and
    // end.
    target.mLlProDateWrap = Utils.findRequiredViewAsType(source, R.id.ll_order_prodate_wrap, "field 'mLlProDateWrap'", LinearLayout.class);
    target.mTvBproDate = Utils.findRequiredViewAsType(source, R.id.tv_order_bprodate, "field 'mTvBproDate'", TextView.class);
    target.mTvProDateLine = Utils.findRequiredViewAsType(source, R.id.tv_order_centerline, "field 'mTvProDateLine'", TextView.class);
    target.mTvEProDate = Utils.findRequiredViewAsType(source, R.id.tv_order_eprodate, "field 'mTvEProDate'", TextView.class);
    // The return group price block ends with the only Button field; a view of any class not
    // assignable to Button at that id stops construction with an exception.
    target.mRetGroupPriceWrap = Utils.findRequiredViewAsType(source, R.id.rl_retorder_groupprice, "field 'mRetGroupPriceWrap'", RelativeLayout.class);
    target.mRetGroupPackPrice = Utils.findRequiredViewAsType(source, R.id.tv_retorder_grouppackprice, "field 'mRetGroupPackPrice'", TextView.class);
    target.mRetGroupBulkPrice = Utils.findRequiredViewAsType(source, R.id.tv_retorder_groupbulkprice, "field 'mRetGroupBulkPrice'", TextView.class);
    target.mReplaceGroupPrice = Utils.findRequiredViewAsType(source, R.id.btn_retorder_replacegroupprice, "field 'mReplaceGroupPrice'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local once, so the null check and every assignment below act on the
    // same reference.
    T target = this.target;
    // A second call finds target already null and throws. Callers must therefore unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears each field the constructor set, in the same order, so the dialog no longer references
    // these views. Any lookup added to the constructor needs a matching line here.
    target.tv_payValue_price = null;
    target.et_goods_notes = null;
    target.ll_goodsNotes_layout = null;
    target.header = null;
    target.tv_goods_name = null;
    target.tv_goods_barcode = null;
    target.iv_goods_no_stock = null;
    target.tv_goods_spec = null;
    target.tv_goods_from_bulk = null;
    target.iv_goods_off_shelves = null;
    target.tv_goods_pack_qty = null;
    target.ll_goods_stock_data_layout = null;
    target.tv_goods_stock = null;
    target.ll_edit_data_layout_one = null;
    target.ll_pack_price_layout = null;
    target.et_goods_pack_price = null;
    target.tv_goods_pack_unit = null;
    target.ll_bulk_price_layout = null;
    target.et_goods_bulk_price = null;
    target.et_goods_bulk_amount = null;
    target.et_goods_pack_amount = null;
    target.tv_goods_bulk_unit = null;
    target.rl_goods_gift_layout = null;
    target.giftPackAmount = null;
    target.giftPackUnit = null;
    target.giftBulkAmount = null;
    target.tv_goods_gift_unit = null;
    target.mGiftType = null;
    target.mDeleteGiftType = null;
    target.ll_edit_data_layout_two = null;
    target.et_goods_stock_pack_amount = null;
    target.tv_goods_stock_pack_unit = null;
    target.et_goods_stock_bulk_amount = null;
    target.tv_goods_stock_bulk_unit = null;
    target.ll_goods_pack_amount_layout = null;
    target.et_goods_sale_pack_amount = null;
    target.tv_goods_sale_pack_unit = null;
    target.ll_goods_bulk_amount_layout = null;
    target.et_goods_sale_bulk_amount = null;
    target.tv_goods_sale_bulk_unit = null;
    target.ll_goods_return_reason_layout = null;
    target.mBatchidView = null;
    target.mBatchId = null;
    target.ll_goods_return_reason_list = null;
    target.tv_edit_cancel = null;
    target.tv_edit_confirm = null;
    target.mHisPriceView = null;
    target.mHisPackPrice = null;
    target.mHisBulkPrice = null;
    target.mLlProDateWrap = null;
    target.mTvBproDate = null;
    target.mTvProDateLine = null;
    target.mTvEProDate = null;
    target.mRetGroupPriceWrap = null;
    target.mRetGroupPackPrice = null;
    target.mRetGroupBulkPrice = null;
    target.mReplaceGroupPrice = null;

    // Clearing the target last marks the binding as used and also stops this object from
    // referencing the dialog.
    this.target = null;
  }
}
