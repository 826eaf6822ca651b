/*
 * Connects CashPaymentActivity's view fields to the views of its layout. The constructor finds
 * each view by id in source and assigns it directly to the activity's field. unbind sets every one
 * of those fields back to null and drops the target, so the views are no longer referenced. The
 * two calls pair up: unbind may run only once after construction.
 */
package com.torvodor.yoop.zdbvender.business.payee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class CashPaymentActivity_ViewBinding<T extends CashPaymentActivity> implements Unbinder {
	/**
	 * Becomes null once unbind has run, and that null is what marks the binding as cleared.
	 */
	protected T target;

	@UiThread
	public CashPaymentActivity_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType fails with an exception that includes the quoted field
		// description when the id is missing from the layout or the view is not of the given
		// class, so a layout change surfaces here at bind time.
		target.payee_value = Utils.findRequiredViewAsType(source, R.id.payee_value, "field 'payee_value'", TextView.class);
		target.payee_value_channel = Utils.findRequiredViewAsType(source, R.id.payee_value_channel, "field 'payee_value_channel'", TextView.class);
		target.pay_timevalue = Utils.findRequiredViewAsType(source, R.id.pay_timevalue, "field 'pay_timevalue'", TextView.class);
		target.zdb_tradeno_value = Utils.findRequiredViewAsType(source, R.id.zdb_tradeno_value, "field 'zdb_tradeno_value'", TextView.class);
		target.sheet_id = Utils.findRequiredViewAsType(source, R.id.sheet_id, "field 'sheet_id'", TextView.class);
		target.payee_saleorder_id = Utils.findRequiredViewAsType(source, R.id.payee_saleorder_id, "field 'payee_saleorder_id'", TextView.class);
		target.vender_name_value = Utils.findRequiredViewAsType(source, R.id.vender_name_value, "field 'vender_name_value'", TextView.class);
		target.vender_contacter_value = Utils.findRequiredViewAsType(source, R.id.vender_contacter_value, "field 'vender_contacter_value'", TextView.class);
		target.vender_phone_value = Utils.findRequiredViewAsType(source, R.id.vender_phone_value, "field 'vender_phone_value'", TextView.class);
		target.vender_address_value = Utils.findRequiredViewAsType(source, R.id.vender_address_value, "field 'vender_address_value'", TextView.class);
		target.btn_cashpayment_ok = Utils.findRequiredViewAsType(source, R.id.btn_cashpayment_ok, "field 'btn_cashpayment_ok'", TextView.class);
		target.img_phone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'img_phone'", ImageView.class);
		target.sheetid_rl = Utils.findRequiredViewAsType(source, R.id.sheetid_rl, "field 'sheetid_rl'", RelativeLayout.class);
		target.bottom_rl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottom_rl'", RelativeLayout.class);
		target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
	}

	@Override
	@CallSuper public void unbind() {
		T target = this.target;
		// A second unbind throws instead of doing nothing, because the first one set target to
		// null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.payee_value = null;
		target.payee_value_channel = null;
		target.pay_timevalue = null;
		target.zdb_tradeno_value = null;
		target.sheet_id = null;
		target.payee_saleorder_id = null;
		target.vender_name_value = null;
		target.vender_contacter_value = null;
		target.vender_phone_value = null;
		target.vender_address_value = null;
		target.btn_cashpayment_ok = null;
		target.img_phone = null;
		target.sheetid_rl = null;
		target.bottom_rl = null;
		target.mHeader = null;

		this.target = null;
	}
}
