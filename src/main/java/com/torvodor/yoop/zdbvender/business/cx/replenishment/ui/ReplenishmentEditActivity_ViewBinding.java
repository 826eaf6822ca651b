/*
 * Connects the edit screen's view fields to their layout views, and later disconnects them. The
 * constructor looks up each ID in the given root view and assigns it to the matching activity
 * field. It fails straight away if a view is missing or has an unexpected type. unbind sets every
 * one of those fields to null and drops the activity reference, so it may be called only once per
 * binding.
 */
package com.torvodor.yoop.zdbvender.business.cx.replenishment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * The type parameter lets the same binder serve the activity or any of its subclasses. It writes
 * directly to the activity's package-visible view fields.
 */
public class ReplenishmentEditActivity_ViewBinding<T extends ReplenishmentEditActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  protected T target;

  @UiThread
  public ReplenishmentEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when the ID is missing or the view's
    // class does not match.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_replenishment_edit, "field 'mHeader'", NewHeader.class);
    target.mIvGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'mIvGoodsImage'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_replenishmentedit_goodsname, "field 'mTvGoodsName'", TextView.class);
    target.mTvBarCode = Utils.findRequiredViewAsType(source, R.id.tv_replenishmentedit_barcode, "field 'mTvBarCode'", TextView.class);
    target.mTvSpec = Utils.findRequiredViewAsType(source, R.id.tv_replenishmentedit_spec, "field 'mTvSpec'", TextView.class);
    target.mTvPackUnitQty = Utils.findRequiredViewAsType(source, R.id.tv_replenishmentedit_packunitqty, "field 'mTvPackUnitQty'", TextView.class);
    target.mTvCCQty = Utils.findRequiredViewAsType(source, R.id.tv_replenishmentedit_cc, "field 'mTvCCQty'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_replenishmentedit_total, "field 'mTvTotal'", TextView.class);
    target.mTvPackPrice = Utils.findRequiredViewAsType(source, R.id.tv_replenishmentedit_packprice, "field 'mTvPackPrice'", TextView.class);
    target.mTvBulkPrice = Utils.findRequiredViewAsType(source, R.id.tv_replenishmentedit_bulkprice, "field 'mTvBulkPrice'", TextView.class);
    // Both quantity inputs and the notes input are bound as EditText. The activity reads text from
    // them and attaches its watchers to them.
    target.mEtPackQty = Utils.findRequiredViewAsType(source, R.id.tv_replenishmentedit_packqty, "field 'mEtPackQty'", EditText.class);
    target.mEtBulkQty = Utils.findRequiredViewAsType(source, R.id.tv_replenishmentedit_bulkqty, "field 'mEtBulkQty'", EditText.class);
    target.mEtNotes = Utils.findRequiredViewAsType(source, R.id.et_replenishmentedit_notes, "field 'mEtNotes'", EditText.class);
    target.mTvPackUnit = Utils.findRequiredViewAsType(source, R.id.tv_replenishmentedit_packunit, "field 'mTvPackUnit'", TextView.class);
    target.mTvBulkUnit = Utils.findRequiredViewAsType(source, R.id.tv_replenishmentedit_bulkunit, "field 'mTvBulkUnit'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.header_replenishment_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.header_replenishment_submit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every view reference stops the activity from holding views after they are released.
    target.mHeader = null;
    target.mIvGoodsImage = null;
    target.mTvGoodsName = null;
    target.mTvBarCode = null;
    target.mTvSpec = null;
    target.mTvPackUnitQty = null;
    target.mTvCCQty = null;
    target.mTvTotal = null;
    target.mTvPackPrice = null;
    target.mTvBulkPrice = null;
    target.mEtPackQty = null;
    target.mEtBulkQty = null;
    target.mEtNotes = null;
    target.mTvPackUnit = null;
    target.mTvBulkUnit = null;
    target.mTvCancel = null;
    target.mTvSubmit = null;

    // Dropping the target here is what makes any later unbind call throw.
    this.target = null;
  }
}
