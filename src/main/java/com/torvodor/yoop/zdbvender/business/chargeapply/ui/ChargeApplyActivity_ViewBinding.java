/*
 * Connects the fields of a ChargeApplyActivity to the widgets of its inflated layout, and
 * disconnects them again. The constructor looks up twenty-five views by resource id in source.
 * Each lookup goes through Butter Knife's Utils.findRequiredViewAsType, which fails with the
 * quoted field description when a view is absent or of another type, so the layout must contain
 * every listed id. unbind nulls the same fields and the stored target, so it can run only once per
 * binding.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.zdb.common.ui.TorvodorGridView;

/**
 * T is bounded by ChargeApplyActivity so the binding can write that class's view fields, which
 * therefore cannot be private.
 */
public class ChargeApplyActivity_ViewBinding<T extends ChargeApplyActivity> implements Unbinder {
  /**
   * Kept only so unbind can reach the same activity; a null here marks the binding as spent.
   */
  protected T target;

  /**
   * Annotated for the UI thread, the only thread on which Android views may be touched.
   */
  @UiThread
  public ChargeApplyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_charge_apply, "field 'mHeader'", NewHeader.class);
    target.mEtActiveCode = Utils.findRequiredViewAsType(source, R.id.ms_chargeapply_activecode, "field 'mEtActiveCode'", EditText.class);
    target.mEtActiveName = Utils.findRequiredViewAsType(source, R.id.ms_chargeapply_activename, "field 'mEtActiveName'", EditText.class);
    // mEtBdate and mEtEdate are typed TextView, not EditText, so the layout views at these two ids
    // only need to be TextViews.
    target.mEtBdate = Utils.findRequiredViewAsType(source, R.id.et_chargeapply_bdate, "field 'mEtBdate'", TextView.class);
    target.mEtEdate = Utils.findRequiredViewAsType(source, R.id.et_chargeapply_edate, "field 'mEtEdate'", TextView.class);
    // mSpChargeName, mMsSept and mUndertakeSupplier are likewise TextViews, each paired with an
    // ImageView bound on the line after it.
    target.mSpChargeName = Utils.findRequiredViewAsType(source, R.id.ms_chargeapply_chargename, "field 'mSpChargeName'", TextView.class);
    target.mChargeNameRight = Utils.findRequiredViewAsType(source, R.id.ms_chargeapply_chargename_right, "field 'mChargeNameRight'", ImageView.class);
    target.mEtChargeAmount = Utils.findRequiredViewAsType(source, R.id.ms_chargeapply_chargeamount, "field 'mEtChargeAmount'", EditText.class);
    target.mMsSept = Utils.findRequiredViewAsType(source, R.id.ms_chargeapply_chargesept, "field 'mMsSept'", TextView.class);
    target.mSeptRight = Utils.findRequiredViewAsType(source, R.id.ms_chargeapply_chargesept_right, "field 'mSeptRight'", ImageView.class);
    target.mUndertakeSupplier = Utils.findRequiredViewAsType(source, R.id.ms_chargeapply_undertakesupplier, "field 'mUndertakeSupplier'", TextView.class);
    target.mUndertakeRight = Utils.findRequiredViewAsType(source, R.id.ms_chargeapply_undertakesupplier_right, "field 'mUndertakeRight'", ImageView.class);
    target.mEtCommitmentRatio = Utils.findRequiredViewAsType(source, R.id.ms_chargeapply_commitmentratio, "field 'mEtCommitmentRatio'", EditText.class);
    target.mEtChargeNotes = Utils.findRequiredViewAsType(source, R.id.ms_chargeapply_chargenotes, "field 'mEtChargeNotes'", EditText.class);
    // mArgeementPic is the app's own TorvodorGridView, so the layout must use that class at this
    // id.
    target.mArgeementPic = Utils.findRequiredViewAsType(source, R.id.sgv_chargeapply_agreementpin, "field 'mArgeementPic'", TorvodorGridView.class);
    target.mRlPicTotal = Utils.findRequiredViewAsType(source, R.id.rl_chargeapply_photototal, "field 'mRlPicTotal'", RelativeLayout.class);
    target.mTvPicTotal = Utils.findRequiredViewAsType(source, R.id.tv_chargeapply_photototal, "field 'mTvPicTotal'", TextView.class);
    target.mRlGoodsTotal = Utils.findRequiredViewAsType(source, R.id.rl_chargeapply_goodstotal, "field 'mRlGoodsTotal'", RelativeLayout.class);
    target.mTvGoodsTotal = Utils.findRequiredViewAsType(source, R.id.tv_chargeapply_goodstotal, "field 'mTvGoodsTotal'", TextView.class);
    target.mRlCustTotal = Utils.findRequiredViewAsType(source, R.id.rl_chargeapply_joinedcust, "field 'mRlCustTotal'", RelativeLayout.class);
    target.mTvCustTotal = Utils.findRequiredViewAsType(source, R.id.ms_chargeapply_joinedcusttotal, "field 'mTvCustTotal'", TextView.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.ll_chargeapply_bottomview, "field 'mBottomView'", LinearLayout.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_chargeapply_delete, "field 'mTvDelete'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_chargeapply_submit, "field 'mTvSubmit'", TextView.class);
    target.mTvCheck = Utils.findRequiredViewAsType(source, R.id.tv_chargeapply_check, "field 'mTvCheck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mEtActiveCode = null;
    target.mEtActiveName = null;
    target.mEtBdate = null;
    target.mEtEdate = null;
    target.mSpChargeName = null;
    target.mChargeNameRight = null;
    target.mEtChargeAmount = null;
    target.mMsSept = null;
    target.mSeptRight = null;
    target.mUndertakeSupplier = null;
    target.mUndertakeRight = null;
    target.mEtCommitmentRatio = null;
    target.mEtChargeNotes = null;
    target.mArgeementPic = null;
    target.mRlPicTotal = null;
    target.mTvPicTotal = null;
    target.mRlGoodsTotal = null;
    target.mTvGoodsTotal = null;
    target.mRlCustTotal = null;
    target.mTvCustTotal = null;
    target.mBottomView = null;
    target.mTvDelete = null;
    target.mTvSubmit = null;
    target.mTvCheck = null;

    // Cleared last, which is what makes the check above trip on a repeated unbind.
    this.target = null;
  }
}
