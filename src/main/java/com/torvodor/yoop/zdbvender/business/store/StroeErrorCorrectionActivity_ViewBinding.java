/*
 * Wires the views of the store correction screen into the fields of a StroeErrorCorrectionActivity
 * (or a subclass). The constructor finds each view in the given root by resource id, checks its
 * type and stores it in the matching target field. unbind() later sets every one of those fields
 * back to null. The two steps must run in that order, and each must run only once: the constructor
 * only after the layout holding all these ids has been inflated, and unbind() only once, because a
 * second call throws.
 */
package com.torvodor.yoop.zdbvender.business.store;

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
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import framework.utils.bitmapcache.CustomView;

/**
 * The type parameter lets one binder serve the activity or any subclass of it, so the field
 * assignments compile against the subclass without casts.
 */
public class StroeErrorCorrectionActivity_ViewBinding<T extends StroeErrorCorrectionActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind(). unbind() sets it to null, and that null
   * is the only sign that the bindings have already been released.
   */
  protected T target;

  /**
   * Must run on the UI thread, with source being the root that contains every id below. Each
   * lookup throws an IllegalStateException naming the quoted field if its id is not found or the
   * view has the wrong class, so the first missing view stops the whole binding.
   */
  @UiThread
  public StroeErrorCorrectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.errorcorrection_linlayout_infomain = Utils.findRequiredViewAsType(source, R.id.errorcorrection_linlayout_infomain, "field 'errorcorrection_linlayout_infomain'", LinearLayout.class);
    target.ll_approval_store_id_layout = Utils.findRequiredViewAsType(source, R.id.ll_approval_store_id_layout, "field 'll_approval_store_id_layout'", LinearLayout.class);
    // The lookups go by resource id, not by field name. Here the id tv_approval_store_id fills the
    // field tv_store_id, so renaming either side alone breaks the link.
    target.tv_store_id = Utils.findRequiredViewAsType(source, R.id.tv_approval_store_id, "field 'tv_store_id'", TextView.class);
    // The editable store fields are ClearEditText views, so the layout must declare that class at
    // these ids, not a plain EditText.
    target.edittext_storename = Utils.findRequiredViewAsType(source, R.id.customerinfo_edittext_storeName, "field 'edittext_storename'", ClearEditText.class);
    target.customerinfo_rellayout_storeType = Utils.findRequiredViewAsType(source, R.id.customerinfo_rellayout_storeType, "field 'customerinfo_rellayout_storeType'", RelativeLayout.class);
    target.customerinfo_text_storeType = Utils.findRequiredViewAsType(source, R.id.customerinfo_text_storeType, "field 'customerinfo_text_storeType'", TextView.class);
    target.customerinfoImageStoreType = Utils.findRequiredViewAsType(source, R.id.customerinfo_image_storeType, "field 'customerinfoImageStoreType'", ImageView.class);
    target.edittext_shopkeeper = Utils.findRequiredViewAsType(source, R.id.customerinfo_edittext_manager, "field 'edittext_shopkeeper'", ClearEditText.class);
    target.edittext_phone = Utils.findRequiredViewAsType(source, R.id.customerinfo_edittext_managerMobile, "field 'edittext_phone'", ClearEditText.class);
    target.edittext_tel = Utils.findRequiredViewAsType(source, R.id.customerinfo_edittext_contactTele, "field 'edittext_tel'", ClearEditText.class);
    target.edittext_contact = Utils.findRequiredViewAsType(source, R.id.customerinfo_edittext_contact, "field 'edittext_contact'", ClearEditText.class);
    target.edittext_contactMobile = Utils.findRequiredViewAsType(source, R.id.customerinfo_edittext_contactMobile, "field 'edittext_contactMobile'", ClearEditText.class);
    target.customerinfo_edittext_qq = Utils.findRequiredViewAsType(source, R.id.customerinfo_edittext_qq, "field 'customerinfo_edittext_qq'", ClearEditText.class);
    // The id is spelled customerinfo_text_arear, and it must match the layout exactly for the
    // lookup to succeed.
    target.text_area = Utils.findRequiredViewAsType(source, R.id.customerinfo_text_arear, "field 'text_area'", TextView.class);
    target.rellayout_info_area = Utils.findRequiredViewAsType(source, R.id.customerinfo_rellayout_arear, "field 'rellayout_info_area'", RelativeLayout.class);
    target.image_baiduAddr = Utils.findRequiredViewAsType(source, R.id.customerinfo_image_baiduAddr, "field 'image_baiduAddr'", ImageView.class);
    target.text_baiduAddr = Utils.findRequiredViewAsType(source, R.id.customerinfo_text_baiduAddr, "field 'text_baiduAddr'", TextView.class);
    target.rellayout_info_baiduAddr = Utils.findRequiredViewAsType(source, R.id.customerinfo_rellayout_baiduAddr, "field 'rellayout_info_baiduAddr'", RelativeLayout.class);
    target.edittext_address = Utils.findRequiredViewAsType(source, R.id.customerinfo_edittext_address, "field 'edittext_address'", ClearEditText.class);
    target.text_group = Utils.findRequiredViewAsType(source, R.id.customerinfo_text_group, "field 'text_group'", TextView.class);
    target.text_para = Utils.findRequiredViewAsType(source, R.id.customerinfo_text_para, "field 'text_para'", TextView.class);
    target.rellayout_para = Utils.findRequiredViewAsType(source, R.id.customerinfo_rellayout_para, "field 'rellayout_para'", RelativeLayout.class);
    target.rl_customer_type = Utils.findRequiredViewAsType(source, R.id.customerinfo_rellayout_customer_type, "field 'rl_customer_type'", RelativeLayout.class);
    target.tv_customer_type = Utils.findRequiredViewAsType(source, R.id.customerinfo_text_customer_type, "field 'tv_customer_type'", TextView.class);
    target.mCustTagWrap = Utils.findRequiredViewAsType(source, R.id.customerinfo_rellayout_customer_tag, "field 'mCustTagWrap'", RelativeLayout.class);
    target.mCustTag = Utils.findRequiredViewAsType(source, R.id.customerinfo_text_customer_tag, "field 'mCustTag'", TextView.class);
    // The picture area is bound as a CustomView. A different view class at this id makes the type
    // check in the lookup fail.
    target.errorcorrection_picData = Utils.findRequiredViewAsType(source, R.id.customerinfo_picData, "field 'errorcorrection_picData'", CustomView.class);
    target.mCycleCode = Utils.findRequiredViewAsType(source, R.id.customerinfo_text_cyclecode, "field 'mCycleCode'", TextView.class);
    // The account period, bank account, bank name and tax number fields are plain EditText views,
    // while the invoice type next to them is only a TextView.
    target.mAcctperiod = Utils.findRequiredViewAsType(source, R.id.customerinfo_text_acctperiod, "field 'mAcctperiod'", EditText.class);
    target.mBankNumber = Utils.findRequiredViewAsType(source, R.id.customerinfo_text_bankacc, "field 'mBankNumber'", EditText.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.customerinfo_text_bankname, "field 'mBankName'", EditText.class);
    target.mInvoicetype = Utils.findRequiredViewAsType(source, R.id.customerinfo_text_invoicetype, "field 'mInvoicetype'", TextView.class);
    target.mTaxnumber = Utils.findRequiredViewAsType(source, R.id.customerinfo_text_taxnumber, "field 'mTaxnumber'", EditText.class);
    target.errorcorrection_submit = Utils.findRequiredViewAsType(source, R.id.errorcorrection_submit, "field 'errorcorrection_submit'", Button.class);
    // Two NewHeader fields are bound from two separate ids, header here and headernew further
    // down, so the layout must contain both.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
    target.mDeptWrap = Utils.findRequiredViewAsType(source, R.id.customerinfo_rellayout_customer_dept, "field 'mDeptWrap'", RelativeLayout.class);
    target.mTvDept = Utils.findRequiredViewAsType(source, R.id.customerinfo_text_customer_dept, "field 'mTvDept'", TextView.class);
    target.mSafepercentWrap = Utils.findRequiredViewAsType(source, R.id.customerinfo_rellayout_customer_safepercent, "field 'mSafepercentWrap'", RelativeLayout.class);
    target.mSafepercent = Utils.findRequiredViewAsType(source, R.id.customerinfo_text_customer_safepercent, "field 'mSafepercent'", TextView.class);
    target.headernew = Utils.findRequiredViewAsType(source, R.id.headernew, "field 'headernew'", NewHeader.class);
    target.customerinfoRellayoutRoute = Utils.findRequiredViewAsType(source, R.id.customerinfo_rellayout_route, "field 'customerinfoRellayoutRoute'", RelativeLayout.class);
    target.linlayoutButton = Utils.findRequiredViewAsType(source, R.id.linlayout_button, "field 'linlayoutButton'", LinearLayout.class);
    // This is the only lookup without a type check: any View at view_empty is accepted, so the
    // field has to be declared as a plain View or a supertype of it.
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.mCustomerinfoLinlayoutManager = Utils.findRequiredViewAsType(source, R.id.customerinfo_linlayout_manager, "field 'mCustomerinfoLinlayoutManager'", LinearLayout.class);
    // The field name says ContactManagerMobile, but the view comes from the id
    // customerinfo_linlayout_managerMobile.
    target.mCustomerinfoLinlayoutContactManagerMobile = Utils.findRequiredViewAsType(source, R.id.customerinfo_linlayout_managerMobile, "field 'mCustomerinfoLinlayoutContactManagerMobile'", LinearLayout.class);
  }

  /**
   * Releases every view reference taken by the constructor. Subclasses that override it must call
   * this version, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is read first so that the cleared state can be checked and reported before any
    // field is touched.
    T target = this.target;
    // A second call lands here, because the first call left this.target as null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each bound field to null stops the activity from holding views after unbinding. Code
    // in the activity that runs later must therefore expect these fields to be null.
    target.errorcorrection_linlayout_infomain = null;
    target.ll_approval_store_id_layout = null;
    target.tv_store_id = null;
    target.edittext_storename = null;
    target.customerinfo_rellayout_storeType = null;
    target.customerinfo_text_storeType = null;
    target.customerinfoImageStoreType = null;
    target.edittext_shopkeeper = null;
    target.edittext_phone = null;
    target.edittext_tel = null;
    target.edittext_contact = null;
    target.edittext_contactMobile = null;
    target.customerinfo_edittext_qq = null;
    target.text_area = null;
    target.rellayout_info_area = null;
    target.image_baiduAddr = null;
    target.text_baiduAddr = null;
    target.rellayout_info_baiduAddr = null;
    target.edittext_address = null;
    target.text_group = null;
    target.text_para = null;
    target.rellayout_para = null;
    target.rl_customer_type = null;
    target.tv_customer_type = null;
    target.mCustTagWrap = null;
    target.mCustTag = null;
    target.errorcorrection_picData = null;
    target.mCycleCode = null;
    target.mAcctperiod = null;
    target.mBankNumber = null;
    target.mBankName = null;
    target.mInvoicetype = null;
    target.mTaxnumber = null;
    target.errorcorrection_submit = null;
    target.mHeader = null;
    target.mDeptWrap = null;
    target.mTvDept = null;
    target.mSafepercentWrap = null;
    target.mSafepercent = null;
    target.headernew = null;
    target.customerinfoRellayoutRoute = null;
    target.linlayoutButton = null;
    target.viewEmpty = null;
    target.mCustomerinfoLinlayoutManager = null;
    target.mCustomerinfoLinlayoutContactManagerMobile = null;

    // Clearing the stored target last is what makes any later unbind() call throw instead of
    // touching the activity again.
    this.target = null;
  }
}
