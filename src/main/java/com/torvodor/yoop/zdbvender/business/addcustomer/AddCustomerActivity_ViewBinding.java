/*
 * Connects each view field of an AddCustomerActivity to its view in the layout, and later clears
 * those references. The constructor looks up every field by resource id inside the given root view
 * and casts it to the field's declared type. unbind sets the same fields to null and then drops
 * the target. One instance serves one bind-unbind cycle: unbind may run only once, and only after
 * the constructor has filled the fields.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * 添加客户页面
 * */
public class AddCustomerActivity_ViewBinding<T extends AddCustomerActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null between the constructor and unbind and
   * null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread. Every lookup is a required one: if an id is absent from source, or
   * its view is not of the requested class, ButterKnife throws an IllegalStateException whose
   * message names the field from the quoted string. So the inflated layout must hold all of these
   * ids.
   */
  @UiThread
  public AddCustomerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.add_customer_header, "field 'mHeader'", NewHeader.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.add_customer_info_edt_name, "field 'mEdtName'", ClearEditText.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.add_customer_info_tv_area, "field 'mTvArea'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.add_customer_info_tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvMarker = Utils.findRequiredViewAsType(source, R.id.add_customer_info_tv_ismarker, "field 'mTvMarker'", TextView.class);
    target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.add_customer_info_edt_address, "field 'mEdtAddress'", ClearEditText.class);
    target.mEdtContact = Utils.findRequiredViewAsType(source, R.id.add_customer_info_edt_contact, "field 'mEdtContact'", ClearEditText.class);
    target.mEdtContactmobile = Utils.findRequiredViewAsType(source, R.id.add_customer_info_edt_contactmobile, "field 'mEdtContactmobile'", ClearEditText.class);
    target.mEdtContacttel = Utils.findRequiredViewAsType(source, R.id.add_customer_info_edt_contacttel, "field 'mEdtContacttel'", ClearEditText.class);
    target.mEdtQq = Utils.findRequiredViewAsType(source, R.id.add_customer_info_edt_qq, "field 'mEdtQq'", ClearEditText.class);
    target.mTvPricegroup = Utils.findRequiredViewAsType(source, R.id.add_customer_info_tv_pricegroup, "field 'mTvPricegroup'", TextView.class);
    // mCustTag breaks the mTv naming pattern but is still bound as a plain TextView.
    target.mCustTag = Utils.findRequiredViewAsType(source, R.id.add_customer_info_tv_custtag, "field 'mCustTag'", TextView.class);
    target.mTvRouter = Utils.findRequiredViewAsType(source, R.id.add_customer_info_tv_router, "field 'mTvRouter'", TextView.class);
    target.mTvCusttype = Utils.findRequiredViewAsType(source, R.id.add_customer_info_tv_custtype, "field 'mTvCusttype'", TextView.class);
    // The field name and the id differ here: mTvPara is read from add_customer_info_tv_visit, so a
    // search by field name will not find this id.
    target.mTvPara = Utils.findRequiredViewAsType(source, R.id.add_customer_info_tv_visit, "field 'mTvPara'", TextView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.add_customer_info_iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.add_customer_info_btn_submit, "field 'mBtnSubmit'", Button.class);
    target.linlayout_manager = Utils.findRequiredViewAsType(source, R.id.addcustomerinfo_linlayout_manager, "field 'linlayout_manager'", LinearLayout.class);
    target.text_manager = Utils.findRequiredViewAsType(source, R.id.addcustomerinfo_text_manager, "field 'text_manager'", TextView.class);
    target.linlayout_managermobile = Utils.findRequiredViewAsType(source, R.id.addcustomerinfo_linlayout_managermobile, "field 'linlayout_managermobile'", LinearLayout.class);
    target.text_managermobile = Utils.findRequiredViewAsType(source, R.id.addcustomerinfo_text_managermobile, "field 'text_managermobile'", TextView.class);
    target.mTvCyclecode = Utils.findRequiredViewAsType(source, R.id.tv_cyclecode, "field 'mTvCyclecode'", TextView.class);
    // These three ids carry a tv_ prefix but are cast to EditText, so the layout must declare them
    // as EditText or a subclass of it, or the cast check fails.
    target.mEtAcctperiod = Utils.findRequiredViewAsType(source, R.id.tv_acctperiod, "field 'mEtAcctperiod'", EditText.class);
    target.mEtBankacc = Utils.findRequiredViewAsType(source, R.id.tv_bankacc, "field 'mEtBankacc'", EditText.class);
    target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'mEtBankName'", EditText.class);
    target.mTvInvoicetype = Utils.findRequiredViewAsType(source, R.id.tv_invoicetype, "field 'mTvInvoicetype'", TextView.class);
    // Unlike the three fields above, mEtTaxnumber has an ed_ prefixed id, yet it is bound the same
    // way as an EditText.
    target.mEtTaxnumber = Utils.findRequiredViewAsType(source, R.id.ed_taxnumber, "field 'mEtTaxnumber'", EditText.class);
    target.mTvDept = Utils.findRequiredViewAsType(source, R.id.add_customer_info_tv_dept, "field 'mTvDept'", TextView.class);
    target.mSafepercent = Utils.findRequiredViewAsType(source, R.id.add_customer_info_tv_safepercent, "field 'mSafepercent'", TextView.class);
  }

  /**
   * Annotated CallSuper, so any subclass that overrides unbind must call this version, or the
   * fields stay set and target is never cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this point with target already null and fails at once instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set by the constructor is cleared here, so the activity holds no view references
    // once unbound. A field added to the constructor needs a matching line in this block.
    target.mHeader = null;
    target.mEdtName = null;
    target.mTvArea = null;
    target.mTvLocation = null;
    target.mTvMarker = null;
    target.mEdtAddress = null;
    target.mEdtContact = null;
    target.mEdtContactmobile = null;
    target.mEdtContacttel = null;
    target.mEdtQq = null;
    target.mTvPricegroup = null;
    target.mCustTag = null;
    target.mTvRouter = null;
    target.mTvCusttype = null;
    target.mTvPara = null;
    target.mIvLogo = null;
    target.mBtnSubmit = null;
    target.linlayout_manager = null;
    target.text_manager = null;
    target.linlayout_managermobile = null;
    target.text_managermobile = null;
    target.mTvCyclecode = null;
    target.mEtAcctperiod = null;
    target.mEtBankacc = null;
    target.mEtBankName = null;
    target.mTvInvoicetype = null;
    target.mEtTaxnumber = null;
    target.mTvDept = null;
    target.mSafepercent = null;

    // Cleared last, after the fields, so the null check above rejects any later call.
    this.target = null;
  }
}
