/*
 * Connects JunkGoodsInputActivity to its layout: the header, the product detail texts, the price,
 * quantity and notes inputs, four money unit labels, the picture grid, the next button and the
 * total amount. The constructor looks up every view by ID and casts it to the declared type.
 * unbind nulls the same fields and drops the target. No click listeners are wired here, so the
 * activity must attach its own handlers to the button and inputs.
 */
package com.torvodor.yoop.zdbvender.business.junkmanagement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.zdb.common.ui.TorvodorGridView;

/**
 * Fields in the activity are written directly, so they cannot be private, and each name here must
 * match the activity's field name exactly.
 */
public class JunkGoodsInputActivity_ViewBinding<T extends JunkGoodsInputActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings are already
   * released.
   */
  protected T target;

  /**
   * Every lookup is required. A layout missing any of these IDs, or declaring a different widget
   * class, makes construction fail with the quoted field description, before the activity can use
   * a half-bound screen.
   */
  @UiThread
  public JunkGoodsInputActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_junk_goodsinput, "field 'mHeader'", NewHeader.class);
    target.mIvGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_junk_goodsinput_image, "field 'mIvGoodsImage'", ImageView.class);
    // The goods-name ID starts with iv_ but is bound as a TextView. The declared class, not the ID
    // prefix, decides what the layout must hold.
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.iv_junk_goodsinput_goodsname, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsBarcode = Utils.findRequiredViewAsType(source, R.id.iv_junk_goodsinput_goodsbarcode, "field 'mTvGoodsBarcode'", TextView.class);
    target.mTvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.iv_junk_goodsinput_goodsspec, "field 'mTvGoodsSpec'", TextView.class);
    target.mTvGoodsExp = Utils.findRequiredViewAsType(source, R.id.iv_junk_goodsinput_goodsexp, "field 'mTvGoodsExp'", TextView.class);
    target.mTvGoodsPackUnitQty = Utils.findRequiredViewAsType(source, R.id.iv_junk_goodsinput_goodspackunitqty, "field 'mTvGoodsPackUnitQty'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.iv_junk_goodsinput_goodsamount, "field 'mTvAmount'", TextView.class);
    target.mTvGoodsCostPackPrice = Utils.findRequiredViewAsType(source, R.id.iv_junk_goodsinput_goodscostpackprice, "field 'mTvGoodsCostPackPrice'", TextView.class);
    target.mTvGoodsCostBulkPrice = Utils.findRequiredViewAsType(source, R.id.iv_junk_goodsinput_goodscostbulkprice, "field 'mTvGoodsCostBulkPrice'", TextView.class);
    // The four EditText inputs take pack price, bulk price, pack quantity and bulk quantity. The
    // cost price texts above are display-only TextViews.
    target.mEtGoodsPackPrice = Utils.findRequiredViewAsType(source, R.id.iv_junk_goodsinput_goodspackprice, "field 'mEtGoodsPackPrice'", EditText.class);
    target.mEtGoodsBulkPrice = Utils.findRequiredViewAsType(source, R.id.iv_junk_goodsinput_goodsbulkprice, "field 'mEtGoodsBulkPrice'", EditText.class);
    target.mEtGoodsPackQty = Utils.findRequiredViewAsType(source, R.id.iv_junk_goodsinput_goodspackqty, "field 'mEtGoodsPackQty'", EditText.class);
    target.mEtGoodsBulkQty = Utils.findRequiredViewAsType(source, R.id.iv_junk_goodsinput_goodsbulkqty, "field 'mEtGoodsBulkQty'", EditText.class);
    target.mTvGoodsPackUnit = Utils.findRequiredViewAsType(source, R.id.iv_junk_goodsinput_goodspackunit, "field 'mTvGoodsPackUnit'", TextView.class);
    target.mTvGoodsBulkUnit = Utils.findRequiredViewAsType(source, R.id.iv_junk_goodsinput_goodsbulkunit, "field 'mTvGoodsBulkUnit'", TextView.class);
    // The wrapper is bound separately from its inner text. The activity can therefore show or hide
    // the whole row without touching the text.
    target.mRlGoodsPdWrap = Utils.findRequiredViewAsType(source, R.id.iv_junk_goodsinput_goodspd_wrap, "field 'mRlGoodsPdWrap'", RelativeLayout.class);
    target.mTvGoodsPd = Utils.findRequiredViewAsType(source, R.id.iv_junk_goodsinput_goodspd, "field 'mTvGoodsPd'", TextView.class);
    target.mEtGoodsNotes = Utils.findRequiredViewAsType(source, R.id.iv_junk_goodsinput_goodsnotes, "field 'mEtGoodsNotes'", EditText.class);
    // The four money unit tags are bound as separate TextViews, one per ID, rather than as a list.
    target.mMoneyTag1 = Utils.findRequiredViewAsType(source, R.id.tv_junkinput_money_unit_1, "field 'mMoneyTag1'", TextView.class);
    target.mMoneyTag2 = Utils.findRequiredViewAsType(source, R.id.tv_junkinput_money_unit_2, "field 'mMoneyTag2'", TextView.class);
    target.mMoneyTag3 = Utils.findRequiredViewAsType(source, R.id.tv_junkinput_money_unit_3, "field 'mMoneyTag3'", TextView.class);
    target.mMoneyTag4 = Utils.findRequiredViewAsType(source, R.id.tv_junkinput_money_unit_4, "field 'mMoneyTag4'", TextView.class);
    // The picture grid uses TorvodorGridView; the layout must declare that class or the typed
    // lookup fails.
    target.mPicGridview = Utils.findRequiredViewAsType(source, R.id.sgv_junk_pic, "field 'mPicGridview'", TorvodorGridView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_junk_goodsinput_next, "field 'mBtnNext'", Button.class);
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_junkinput_totalamount, "field 'mTvTotalAmount'", TextView.class);
  }

  /**
   * Marked CallSuper so a subclass binding must call this to clear the fields listed here. Calling
   * it twice throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mIvGoodsImage = null;
    target.mTvGoodsName = null;
    target.mTvGoodsBarcode = null;
    target.mTvGoodsSpec = null;
    target.mTvGoodsExp = null;
    target.mTvGoodsPackUnitQty = null;
    target.mTvAmount = null;
    target.mTvGoodsCostPackPrice = null;
    target.mTvGoodsCostBulkPrice = null;
    target.mEtGoodsPackPrice = null;
    target.mEtGoodsBulkPrice = null;
    target.mEtGoodsPackQty = null;
    target.mEtGoodsBulkQty = null;
    target.mTvGoodsPackUnit = null;
    target.mTvGoodsBulkUnit = null;
    target.mRlGoodsPdWrap = null;
    target.mTvGoodsPd = null;
    target.mEtGoodsNotes = null;
    target.mMoneyTag1 = null;
    target.mMoneyTag2 = null;
    target.mMoneyTag3 = null;
    target.mMoneyTag4 = null;
    target.mPicGridview = null;
    target.mBtnNext = null;
    target.mTvTotalAmount = null;

    // Dropping target last makes any later unbind hit the guard above.
    this.target = null;
  }
}
