/*
 * Wires CustomerCardActivity's view fields to the views of an inflated layout, following
 * ButterKnife's Unbinder contract. The constructor looks up 23 views by resource id and stores
 * each one, cast to its declared widget type, straight into the matching field of the target.
 * unbind later sets the same 23 fields to null and drops the target reference. The two calls are
 * meant to run once each, in that order: a second unbind finds no target and throws.
 */
package com.torvodor.yoop.zdbvender.business.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * The type parameter lets the binding be built for CustomerCardActivity or any subclass, since
 * every assignment goes through fields that T inherits.
 */
public class CustomerCardActivity_ViewBinding<T extends CustomerCardActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind tells that the
     * bindings were already released.
     */
    protected T target;

    @UiThread
    public CustomerCardActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required: findRequiredViewAsType throws if source has no view with the
        // id or if the view is not of the given class, and the quoted field name goes into that
        // error message. A layout lacking any of these ids therefore fails here, at bind time,
        // rather than later through a null field.
        target.mHeadernew = Utils.findRequiredViewAsType(source, R.id.headernew, "field 'mHeadernew'", NewHeader.class);
        target.mCustomerCardTvStorename = Utils.findRequiredViewAsType(source, R.id.customer_card_tv_storename, "field 'mCustomerCardTvStorename'", TextView.class);
        target.mCustomerCardTvStoreaccount = Utils.findRequiredViewAsType(source, R.id.customer_card_tv_storeaccount, "field 'mCustomerCardTvStoreaccount'", TextView.class);
        target.mCustomerCardTvContactname = Utils.findRequiredViewAsType(source, R.id.customer_card_tv_contactname, "field 'mCustomerCardTvContactname'", TextView.class);
        target.mCustomerCardTvContactphone = Utils.findRequiredViewAsType(source, R.id.customer_card_tv_contactphone, "field 'mCustomerCardTvContactphone'", TextView.class);
        target.mCustomerCardTvAddress = Utils.findRequiredViewAsType(source, R.id.customer_card_tv_address, "field 'mCustomerCardTvAddress'", TextView.class);
        target.mTextApprovalQrcode = Utils.findRequiredViewAsType(source, R.id.text_approval_qrcode, "field 'mTextApprovalQrcode'", TextView.class);
        target.mCustomerCardImgQrcode = Utils.findRequiredViewAsType(source, R.id.customer_card_img_qrcode, "field 'mCustomerCardImgQrcode'", ImageView.class);
        target.mLinlayoutApprovalQrcode = Utils.findRequiredViewAsType(source, R.id.linlayout_approval_qrcode, "field 'mLinlayoutApprovalQrcode'", LinearLayout.class);
        target.mCustomerCardBtnCopyStorename = Utils.findRequiredViewAsType(source, R.id.customer_card_btn_copy_storename, "field 'mCustomerCardBtnCopyStorename'", Button.class);
        target.mCustomerCardBtnCopyStoreaddress = Utils.findRequiredViewAsType(source, R.id.customer_card_btn_copy_storeaddress, "field 'mCustomerCardBtnCopyStoreaddress'", Button.class);
        target.mCustomerCardContent = Utils.findRequiredViewAsType(source, R.id.customer_card_content, "field 'mCustomerCardContent'", LinearLayout.class);
        target.customer_cardtext_Qrcodetext = Utils.findRequiredViewAsType(source, R.id.customer_cardtext_qrcodetext, "field 'customer_cardtext_Qrcodetext'", TextView.class);
        target.mCustomerInternalCode = Utils.findRequiredViewAsType(source, R.id.customer_card_tv_Internalcode, "field 'mCustomerInternalCode'", TextView.class);
        target.mCreditWrap = Utils.findRequiredViewAsType(source, R.id.ll_customer_card_credit, "field 'mCreditWrap'", LinearLayout.class);
        target.mCreditValue = Utils.findRequiredViewAsType(source, R.id.tv_customer_card_creditvalue, "field 'mCreditValue'", TextView.class);
        target.mTempcreditValue = Utils.findRequiredViewAsType(source, R.id.tv_customer_card_tempcreditvalue, "field 'mTempcreditValue'", TextView.class);
        target.mForzenValue = Utils.findRequiredViewAsType(source, R.id.tv_customer_card_forzenvalue, "field 'mForzenValue'", TextView.class);
        target.mSurplusValue = Utils.findRequiredViewAsType(source, R.id.tv_customer_card_surplusvalue, "field 'mSurplusValue'", TextView.class);
        target.mRecValue = Utils.findRequiredViewAsType(source, R.id.tv_customer_card_recvalue, "field 'mRecValue'", TextView.class);
        target.mPrerecValue = Utils.findRequiredViewAsType(source, R.id.tv_customer_card_prerecvalue, "field 'mPrerecValue'", TextView.class);
        target.mTvCustomerId = Utils.findRequiredViewAsType(source, R.id.customer_card_tv_customerid, "field 'mTvCustomerId'", TextView.class);
        target.mAddressMap = Utils.findRequiredViewAsType(source, R.id.iv_customer_card_map, "field 'mAddressMap'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throwing on a second call makes a double release visible instead of letting it pass
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field stops the activity from holding references to the layout's views
        // after unbind; any use of a field after this point meets null.
        target.mHeadernew = null;
        target.mCustomerCardTvStorename = null;
        target.mCustomerCardTvStoreaccount = null;
        target.mCustomerCardTvContactname = null;
        target.mCustomerCardTvContactphone = null;
        target.mCustomerCardTvAddress = null;
        target.mTextApprovalQrcode = null;
        target.mCustomerCardImgQrcode = null;
        target.mLinlayoutApprovalQrcode = null;
        target.mCustomerCardBtnCopyStorename = null;
        target.mCustomerCardBtnCopyStoreaddress = null;
        target.mCustomerCardContent = null;
        target.customer_cardtext_Qrcodetext = null;
        target.mCustomerInternalCode = null;
        target.mCreditWrap = null;
        target.mCreditValue = null;
        target.mTempcreditValue = null;
        target.mForzenValue = null;
        target.mSurplusValue = null;
        target.mRecValue = null;
        target.mPrerecValue = null;
        target.mTvCustomerId = null;
        target.mAddressMap = null;

        // Cleared last, after all fields, so the guard above rejects any further unbind call.
        this.target = null;
    }
}
