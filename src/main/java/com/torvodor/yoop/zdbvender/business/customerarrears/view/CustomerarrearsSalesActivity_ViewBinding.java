/*
 * Connects CustomerarrearsSalesActivity's view fields to the views of its layout, and releases
 * them again. The constructor finds each view by id under source, checks it against the declared
 * type and assigns it to the matching field on target. unbind sets every one of those same fields
 * back to null and then clears target. A field added to the constructor's list must also be added
 * to unbind, or the activity keeps that view after unbinding.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class CustomerarrearsSalesActivity_ViewBinding<T extends CustomerarrearsSalesActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is null after unbind.
   */
  protected T target;

  /**
   * Marked to run on the UI thread. If any id is missing under source, the lookup throws
   * IllegalStateException naming the field, and later fields are not bound.
   */
  @UiThread
  public CustomerarrearsSalesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    // Text views for the customer name, sheet id and the two money amounts, which the activity
    // fills in.
    target.tv_companyname = Utils.findRequiredViewAsType(source, R.id.customerarrearsales_tv_companyname, "field 'tv_companyname'", TextView.class);
    target.tv_sheetid = Utils.findRequiredViewAsType(source, R.id.customerarrearsales_tv_sheetid, "field 'tv_sheetid'", TextView.class);
    target.tv_shouldgetmomey = Utils.findRequiredViewAsType(source, R.id.customerarrearsales_tv_shouldgetmomey, "field 'tv_shouldgetmomey'", TextView.class);
    target.tv_gotmoney = Utils.findRequiredViewAsType(source, R.id.customerarrearsales_tv_gotmoney, "field 'tv_gotmoney'", TextView.class);
    // Editable inputs for the amount and the preferential amount, then the time row with its arrow
    // image, then the notes field.
    target.et_value = Utils.findRequiredViewAsType(source, R.id.customerarrearsales_et_value, "field 'et_value'", EditText.class);
    target.et_prefrencevalue = Utils.findRequiredViewAsType(source, R.id.customerarrearsales_tv_prefrencevalue, "field 'et_prefrencevalue'", EditText.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.customerarrearsales_tv_time, "field 'tv_time'", TextView.class);
    target.iv_jiantou = Utils.findRequiredViewAsType(source, R.id.customerarrearsales_iv_jiantou, "field 'iv_jiantou'", ImageView.class);
    target.et_notes = Utils.findRequiredViewAsType(source, R.id.customerarrearsales_et_notes, "field 'et_notes'", EditText.class);
    // One radio button per payment option, each bound separately so the activity can reach it
    // directly.
    target.rb_cash = Utils.findRequiredViewAsType(source, R.id.customerarrearsales_rb_cash, "field 'rb_cash'", RadioButton.class);
    target.mRbScan = Utils.findRequiredViewAsType(source, R.id.customerarrearsales_rb_scan, "field 'mRbScan'", RadioButton.class);
    target.mRbQSScan = Utils.findRequiredViewAsType(source, R.id.customerarrearsales_rb_qspay, "field 'mRbQSScan'", RadioButton.class);
    target.mVenderScpay = Utils.findRequiredViewAsType(source, R.id.customerarrearsales_rb_venderscpay, "field 'mVenderScpay'", RadioButton.class);
    target.rb_weixin = Utils.findRequiredViewAsType(source, R.id.customerarrearsales_rb_weixin, "field 'rb_weixin'", RadioButton.class);
    target.rb_alibaba = Utils.findRequiredViewAsType(source, R.id.customerarrearsales_rb_alibaba, "field 'rb_alibaba'", RadioButton.class);
    target.mWeiBaiPayBtn = Utils.findRequiredViewAsType(source, R.id.customerarrearsales_rb_weibai, "field 'mWeiBaiPayBtn'", RadioButton.class);
    target.mBankTransfer = Utils.findRequiredViewAsType(source, R.id.customerarrearsales_rb_banktransfer, "field 'mBankTransfer'", RadioButton.class);
    target.mRbZDBScan = Utils.findRequiredViewAsType(source, R.id.customerarrearsales_rb_zdbscan, "field 'mRbZDBScan'", RadioButton.class);
    // The RadioGroup for the payment choices and the confirm button.
    target.rg_paytype = Utils.findRequiredViewAsType(source, R.id.customerarrearsales_rg_paytype, "field 'rg_paytype'", RadioGroup.class);
    target.bt_confirm = Utils.findRequiredViewAsType(source, R.id.customerarrearsales_bt_confirm, "field 'bt_confirm'", Button.class);
    target.rl_prefrence = Utils.findRequiredViewAsType(source, R.id.customerarrearsales_rl_prefrence, "field 'rl_prefrence'", RelativeLayout.class);
    // line1 and line2 are looked up as plain View with no type check, so a view of any type with
    // these ids is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.customerarrearsales_line1, "field 'line1'");
    target.rl_qiankuan = Utils.findRequiredViewAsType(source, R.id.customerarrearsales_rl_qiankuan, "field 'rl_qiankuan'", RelativeLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.customerarrearsales_line2, "field 'line2'");
    target.mRecMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_receive_money_title, "field 'mRecMoneyTitle'", TextView.class);
    // Uses the same ids as the credit block in CustomerarrearsActivity's list rows: the wrapper
    // ll_customer_card_credit and its four value views.
    target.mCreditWrap = Utils.findRequiredViewAsType(source, R.id.ll_customer_card_credit, "field 'mCreditWrap'", LinearLayout.class);
    target.mCreditValue = Utils.findRequiredViewAsType(source, R.id.tv_customer_card_creditvalue, "field 'mCreditValue'", TextView.class);
    target.mTempcreditValue = Utils.findRequiredViewAsType(source, R.id.tv_customer_card_tempcreditvalue, "field 'mTempcreditValue'", TextView.class);
    target.mForzenValue = Utils.findRequiredViewAsType(source, R.id.tv_customer_card_forzenvalue, "field 'mForzenValue'", TextView.class);
    target.mSurplusValue = Utils.findRequiredViewAsType(source, R.id.tv_customer_card_surplusvalue, "field 'mSurplusValue'", TextView.class);
  }

  /**
   * Clears all 31 fields that the constructor assigned, then target.
   */
  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.tv_companyname = null;
    target.tv_sheetid = null;
    target.tv_shouldgetmomey = null;
    target.tv_gotmoney = null;
    target.et_value = null;
    target.et_prefrencevalue = null;
    target.tv_time = null;
    target.iv_jiantou = null;
    target.et_notes = null;
    target.rb_cash = null;
    target.mRbScan = null;
    target.mRbQSScan = null;
    target.mVenderScpay = null;
    target.rb_weixin = null;
    target.rb_alibaba = null;
    target.mWeiBaiPayBtn = null;
    target.mBankTransfer = null;
    target.mRbZDBScan = null;
    target.rg_paytype = null;
    target.bt_confirm = null;
    target.rl_prefrence = null;
    target.line1 = null;
    target.rl_qiankuan = null;
    target.line2 = null;
    target.mRecMoneyTitle = null;
    target.mCreditWrap = null;
    target.mCreditValue = null;
    target.mTempcreditValue = null;
    target.mForzenValue = null;
    target.mSurplusValue = null;

    this.target = null;
  }
}
