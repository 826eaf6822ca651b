/*
 * Connects ReportOrderActivity's fields to its layout views through ButterKnife. The constructor
 * finds each view by id in the source view and assigns it to the matching activity field. unbind
 * later sets those fields back to null and drops the target. If a view is missing or has the wrong
 * type, binding fails at once instead of leaving a null field.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class ReportOrderActivity_ViewBinding<T extends ReportOrderActivity> implements Unbinder {
  /**
   * Holds the bound activity; set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ReportOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes the field name, which ButterKnife uses in the error message when the id
    // is missing or the view has a different class.
    target.guestsorder_header = Utils.findRequiredViewAsType(source, R.id.guestsorder_header, "field 'guestsorder_header'", NewHeader.class);
    target.text_storename = Utils.findRequiredViewAsType(source, R.id.guestsorder_text_storename, "field 'text_storename'", TextView.class);
    target.text_contact = Utils.findRequiredViewAsType(source, R.id.guestsorder_text_contact, "field 'text_contact'", TextView.class);
    target.text_phone = Utils.findRequiredViewAsType(source, R.id.guestsorder_text_phone, "field 'text_phone'", TextView.class);
    target.text_storeaddress = Utils.findRequiredViewAsType(source, R.id.guestsorder_text_storeaddress, "field 'text_storeaddress'", TextView.class);
    // These four text views and their container make up the credit section of the order header.
    target.mTvCreditvalue = Utils.findRequiredViewAsType(source, R.id.tv_report_creditvalue, "field 'mTvCreditvalue'", TextView.class);
    target.mTvRecvalue = Utils.findRequiredViewAsType(source, R.id.tv_report_recvalue, "field 'mTvRecvalue'", TextView.class);
    target.mTvPrerecvalue = Utils.findRequiredViewAsType(source, R.id.tv_report_prerecvalue, "field 'mTvPrerecvalue'", TextView.class);
    target.mTvSurplusvalue = Utils.findRequiredViewAsType(source, R.id.tv_report_surplusvalue, "field 'mTvSurplusvalue'", TextView.class);
    target.mLlCreditView = Utils.findRequiredViewAsType(source, R.id.ll_report_creditview, "field 'mLlCreditView'", LinearLayout.class);
    target.text_stock = Utils.findRequiredViewAsType(source, R.id.guestsorder_text_stock, "field 'text_stock'", TextView.class);
    target.rellayout_stock = Utils.findRequiredViewAsType(source, R.id.guestsorder_rellayout_stock, "field 'rellayout_stock'", RelativeLayout.class);
    target.linlayout_main = Utils.findRequiredViewAsType(source, R.id.guestsorder_linlayout_main, "field 'linlayout_main'", LinearLayout.class);
    // The safe-percent row is bound as three parts: its wrapper, its text and its arrow image.
    target.mSafepercentWrap = Utils.findRequiredViewAsType(source, R.id.guestsorder_rellayout_safepercent, "field 'mSafepercentWrap'", RelativeLayout.class);
    target.mSafepercentText = Utils.findRequiredViewAsType(source, R.id.guestsorder_text_safepercent, "field 'mSafepercentText'", TextView.class);
    target.mSafepercentArrow = Utils.findRequiredViewAsType(source, R.id.guestsorder_image_safepercent_arrow, "field 'mSafepercentArrow'", ImageView.class);
    target.text_gonext = Utils.findRequiredViewAsType(source, R.id.guestsorder_text_gonext, "field 'text_gonext'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field releases the view references held by the activity.
    target.guestsorder_header = null;
    target.text_storename = null;
    target.text_contact = null;
    target.text_phone = null;
    target.text_storeaddress = null;
    target.mTvCreditvalue = null;
    target.mTvRecvalue = null;
    target.mTvPrerecvalue = null;
    target.mTvSurplusvalue = null;
    target.mLlCreditView = null;
    target.text_stock = null;
    target.rellayout_stock = null;
    target.linlayout_main = null;
    target.mSafepercentWrap = null;
    target.mSafepercentText = null;
    target.mSafepercentArrow = null;
    target.text_gonext = null;

    this.target = null;
  }
}
