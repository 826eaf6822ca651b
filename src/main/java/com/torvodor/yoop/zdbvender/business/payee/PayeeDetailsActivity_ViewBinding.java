/*
 * Binds the views of PayeeDetailsActivity's layout to its fields, and clears those fields again.
 * The constructor looks up each id under the given source view and casts it to the field's type.
 * Utils.findRequiredViewAsType is given a field description to use in its error when a view is
 * missing or has the wrong type. unbind() nulls the same 18 fields and then drops the target, so
 * calling it a second time throws IllegalStateException.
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

public class PayeeDetailsActivity_ViewBinding<T extends PayeeDetailsActivity> implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Touches views, so it must run on the UI thread. source is the root view that every id is
   * searched under.
   */
  @UiThread
  public PayeeDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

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
    target.salesman_value = Utils.findRequiredViewAsType(source, R.id.salesman_value, "field 'salesman_value'", TextView.class);
    target.salesman_phone_value = Utils.findRequiredViewAsType(source, R.id.salesman_phone_value, "field 'salesman_phone_value'", TextView.class);
    target.payee_time_value = Utils.findRequiredViewAsType(source, R.id.payee_time_value, "field 'payee_time_value'", TextView.class);
    target.tradeno_pic = Utils.findRequiredViewAsType(source, R.id.tradeno_pic, "field 'tradeno_pic'", ImageView.class);
    target.img_phone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'img_phone'", ImageView.class);
    target.img_salesman_phone = Utils.findRequiredViewAsType(source, R.id.img_salesman_phone, "field 'img_salesman_phone'", ImageView.class);
    target.payee_sheetid_rl = Utils.findRequiredViewAsType(source, R.id.payee_sheetid_rl, "field 'payee_sheetid_rl'", RelativeLayout.class);
    // The layout id "header" goes to the field mHeader. The id and field names differ here, unlike
    // the other bindings.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
  }

  /**
   * Subclasses that override this must call super so the fields are cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. The target is set to null at the end of the first call.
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
    target.salesman_value = null;
    target.salesman_phone_value = null;
    target.payee_time_value = null;
    target.tradeno_pic = null;
    target.img_phone = null;
    target.img_salesman_phone = null;
    target.payee_sheetid_rl = null;
    target.mHeader = null;

    this.target = null;
  }
}
