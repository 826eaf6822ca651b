/*
 * Connects the customer order screen's Java fields to views in its inflated layout using
 * ButterKnife. The constructor looks up each id under the source view and stores the result on the
 * target. unbind clears the same fields. The binding keeps the target reference between the two
 * calls, so unbind must follow construction and can succeed only once.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * The type parameter lets the same binding fill the fields declared on GuestsOrderActivity for an
 * instance of any subclass.
 */
public class GuestsOrderActivity_ViewBinding<T extends GuestsOrderActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * released.
   */
  protected T target;

  @UiThread
  public GuestsOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup goes through ButterKnife's required-view helper, which throws an exception
    // naming the quoted field when the id is missing under source or the view is not of the given
    // class. A layout edit that drops one of these ids therefore stops the screen at bind time
    // instead of leaving a null field.
    target.guestsorder_header = Utils.findRequiredViewAsType(source, R.id.guestsorder_header, "field 'guestsorder_header'", NewHeader.class);
    target.text_storename = Utils.findRequiredViewAsType(source, R.id.guestsorder_text_storename, "field 'text_storename'", TextView.class);
    target.text_contact = Utils.findRequiredViewAsType(source, R.id.guestsorder_text_contact, "field 'text_contact'", TextView.class);
    target.text_phone = Utils.findRequiredViewAsType(source, R.id.guestsorder_text_phone, "field 'text_phone'", TextView.class);
    target.text_storeaddress = Utils.findRequiredViewAsType(source, R.id.guestsorder_text_storeaddress, "field 'text_storeaddress'", TextView.class);
    target.text_stock = Utils.findRequiredViewAsType(source, R.id.guestsorder_text_stock, "field 'text_stock'", TextView.class);
    target.rellayout_stock = Utils.findRequiredViewAsType(source, R.id.guestsorder_rellayout_stock, "field 'rellayout_stock'", RelativeLayout.class);
    target.linlayout_main = Utils.findRequiredViewAsType(source, R.id.guestsorder_linlayout_main, "field 'linlayout_main'", LinearLayout.class);
    target.mTvCreditvalue = Utils.findRequiredViewAsType(source, R.id.tv_order_creditvalue, "field 'mTvCreditvalue'", TextView.class);
    target.mTvRecvalue = Utils.findRequiredViewAsType(source, R.id.tv_order_recvalue, "field 'mTvRecvalue'", TextView.class);
    target.mTvPrerecvalue = Utils.findRequiredViewAsType(source, R.id.tv_order_prerecvalue, "field 'mTvPrerecvalue'", TextView.class);
    target.mTvSurplusvalue = Utils.findRequiredViewAsType(source, R.id.tv_order_surplusvalue, "field 'mTvSurplusvalue'", TextView.class);
    target.mLlCreditView = Utils.findRequiredViewAsType(source, R.id.ll_order_creditview, "field 'mLlCreditView'", LinearLayout.class);
    target.mSafepercentWrap = Utils.findRequiredViewAsType(source, R.id.guestsorder_rellayout_safepercent, "field 'mSafepercentWrap'", RelativeLayout.class);
    target.mSafepercentText = Utils.findRequiredViewAsType(source, R.id.guestsorder_text_safepercent, "field 'mSafepercentText'", TextView.class);
    target.mOrderByScan = Utils.findRequiredViewAsType(source, R.id.guestsorder_text_order_by_scan, "field 'mOrderByScan'", TextView.class);
    target.text_gonext = Utils.findRequiredViewAsType(source, R.id.guestsorder_text_gonext, "field 'text_gonext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to the view tree; this list matches the
    // constructor's assignments one for one.
    target.guestsorder_header = null;
    target.text_storename = null;
    target.text_contact = null;
    target.text_phone = null;
    target.text_storeaddress = null;
    target.text_stock = null;
    target.rellayout_stock = null;
    target.linlayout_main = null;
    target.mTvCreditvalue = null;
    target.mTvRecvalue = null;
    target.mTvPrerecvalue = null;
    target.mTvSurplusvalue = null;
    target.mLlCreditView = null;
    target.mSafepercentWrap = null;
    target.mSafepercentText = null;
    target.mOrderByScan = null;
    target.text_gonext = null;

    // Cleared last so the guard above catches any later call.
    this.target = null;
  }
}
