/*
 * Binds the views of the customer info screen to fields of a CustomerInfoActivity through
 * ButterKnife's Unbinder contract. The constructor finds each view by resource id inside the given
 * source view and casts it to the field's declared type. unbind clears exactly the same fields and
 * then drops the target. The calls must come in that order, once each: bind on construction, then
 * unbind, after which a second unbind throws. A new bound field needs a matching line in both
 * methods, or it is either never set or never released.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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

public class CustomerInfoActivity_ViewBinding<T extends CustomerInfoActivity> implements Unbinder {
  /**
   * Holds the activity between construction and unbind; null afterwards, which is how unbind tells
   * that the bindings are already cleared.
   */
  protected T target;

  /**
   * Marked for the UI thread, since it touches views; it must run after the activity's layout is
   * in place so every id can be found.
   */
  @UiThread
  public CustomerInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires its view: if the id is absent from source, or the view is not of the
    // given class, ButterKnife throws, and the quoted field text names the culprit in the message.
    target.headernew = Utils.findRequiredViewAsType(source, R.id.headernew, "field 'headernew'", NewHeader.class);
    target.ll_approval_store_id_layout = Utils.findRequiredViewAsType(source, R.id.ll_approval_store_id_layout, "field 'll_approval_store_id_layout'", LinearLayout.class);
    // The field name does not match its id here, so search the layout for tv_approval_store_id,
    // not tv_store_id.
    target.tv_store_id = Utils.findRequiredViewAsType(source, R.id.tv_approval_store_id, "field 'tv_store_id'", TextView.class);
    target.edittext_storeName = Utils.findRequiredViewAsType(source, R.id.customerinfo_edittext_storeName, "field 'edittext_storeName'", ClearEditText.class);
    target.customerinfo_rellayout_storeType = Utils.findRequiredViewAsType(source, R.id.customerinfo_rellayout_storeType, "field 'customerinfo_rellayout_storeType'", RelativeLayout.class);
    target.customerinfo_text_storeType = Utils.findRequiredViewAsType(source, R.id.customerinfo_text_storeType, "field 'customerinfo_text_storeType'", TextView.class);
    target.edittext_manager = Utils.findRequiredViewAsType(source, R.id.customerinfo_edittext_manager, "field 'edittext_manager'", ClearEditText.class);
    target.edittext_managerMobile = Utils.findRequiredViewAsType(source, R.id.customerinfo_edittext_managerMobile, "field 'edittext_managerMobile'", ClearEditText.class);
    target.edittext_contactTele = Utils.findRequiredViewAsType(source, R.id.customerinfo_edittext_contactTele, "field 'edittext_contactTele'", ClearEditText.class);
    target.edittext_contact = Utils.findRequiredViewAsType(source, R.id.customerinfo_edittext_contact, "field 'edittext_contact'", ClearEditText.class);
    target.edittext_contactMobile = Utils.findRequiredViewAsType(source, R.id.customerinfo_edittext_contactMobile, "field 'edittext_contactMobile'", ClearEditText.class);
    target.customerinfo_edittext_qq = Utils.findRequiredViewAsType(source, R.id.customerinfo_edittext_qq, "field 'customerinfo_edittext_qq'", ClearEditText.class);
    // The "arear" and "baiduAddr" spellings come from the layout ids and field names; renaming one
    // side without the other breaks the lookup.
    target.rellayout_arear = Utils.findRequiredViewAsType(source, R.id.customerinfo_rellayout_arear, "field 'rellayout_arear'", RelativeLayout.class);
    target.text_arear = Utils.findRequiredViewAsType(source, R.id.customerinfo_text_arear, "field 'text_arear'", TextView.class);
    target.rellayout_baiduAddr = Utils.findRequiredViewAsType(source, R.id.customerinfo_rellayout_baiduAddr, "field 'rellayout_baiduAddr'", RelativeLayout.class);
    target.image_baiduAddr = Utils.findRequiredViewAsType(source, R.id.customerinfo_image_baiduAddr, "field 'image_baiduAddr'", ImageView.class);
    target.text_baiduAddr = Utils.findRequiredViewAsType(source, R.id.customerinfo_text_baiduAddr, "field 'text_baiduAddr'", TextView.class);
    target.edittext_address = Utils.findRequiredViewAsType(source, R.id.customerinfo_edittext_address, "field 'edittext_address'", ClearEditText.class);
    target.rellayout_route = Utils.findRequiredViewAsType(source, R.id.customerinfo_rellayout_route, "field 'rellayout_route'", RelativeLayout.class);
    target.text_route = Utils.findRequiredViewAsType(source, R.id.customerinfo_text_route, "field 'text_route'", TextView.class);
    target.rellayout_group = Utils.findRequiredViewAsType(source, R.id.customerinfo_rellayout_group, "field 'rellayout_group'", RelativeLayout.class);
    target.text_group = Utils.findRequiredViewAsType(source, R.id.customerinfo_text_group, "field 'text_group'", TextView.class);
    target.titel_group = Utils.findRequiredViewAsType(source, R.id.customerinfo_titel_group, "field 'titel_group'", TextView.class);
    target.rellayout_para = Utils.findRequiredViewAsType(source, R.id.customerinfo_rellayout_para, "field 'rellayout_para'", RelativeLayout.class);
    target.text_para = Utils.findRequiredViewAsType(source, R.id.customerinfo_text_para, "field 'text_para'", TextView.class);
    target.rl_customer_type = Utils.findRequiredViewAsType(source, R.id.customerinfo_rellayout_customer_type, "field 'rl_customer_type'", RelativeLayout.class);
    target.tv_customer_type = Utils.findRequiredViewAsType(source, R.id.customerinfo_text_customer_type, "field 'tv_customer_type'", TextView.class);
    // The class passed must match the field's type exactly as declared in the activity, or the
    // cast check fails at bind time.
    target.customerinfo_picData = Utils.findRequiredViewAsType(source, R.id.customerinfo_picData, "field 'customerinfo_picData'", CustomView.class);
    target.button_submit = Utils.findRequiredViewAsType(source, R.id.customerinfo_button_submit, "field 'button_submit'", Button.class);
    target.ll_approval_info = Utils.findRequiredViewAsType(source, R.id.ll_approval_info, "field 'll_approval_info'", LinearLayout.class);
    target.tv_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tv_apply_time'", TextView.class);
    target.tv_apply_from_type = Utils.findRequiredViewAsType(source, R.id.tv_apply_from_type, "field 'tv_apply_from_type'", TextView.class);
    // The m-prefixed fields below follow a different naming from the ids they bind, so match them
    // by the id argument.
    target.mImageStoreType = Utils.findRequiredViewAsType(source, R.id.customerinfo_image_storeType, "field 'mImageStoreType'", ImageView.class);
    target.mCustomerinfoLinlayoutManager = Utils.findRequiredViewAsType(source, R.id.customerinfo_linlayout_manager, "field 'mCustomerinfoLinlayoutManager'", LinearLayout.class);
    target.mCustomerinfoLinlayoutManagerMobile = Utils.findRequiredViewAsType(source, R.id.customerinfo_linlayout_managerMobile, "field 'mCustomerinfoLinlayoutManagerMobile'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must still call this one, or the fields stay pointing at
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise try to null fields on a released
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to the view tree, so later access to
    // these fields gets null, not a detached view.
    target.headernew = null;
    target.ll_approval_store_id_layout = null;
    target.tv_store_id = null;
    target.edittext_storeName = null;
    target.customerinfo_rellayout_storeType = null;
    target.customerinfo_text_storeType = null;
    target.edittext_manager = null;
    target.edittext_managerMobile = null;
    target.edittext_contactTele = null;
    target.edittext_contact = null;
    target.edittext_contactMobile = null;
    target.customerinfo_edittext_qq = null;
    target.rellayout_arear = null;
    target.text_arear = null;
    target.rellayout_baiduAddr = null;
    target.image_baiduAddr = null;
    target.text_baiduAddr = null;
    target.edittext_address = null;
    target.rellayout_route = null;
    target.text_route = null;
    target.rellayout_group = null;
    target.text_group = null;
    target.titel_group = null;
    target.rellayout_para = null;
    target.text_para = null;
    target.rl_customer_type = null;
    target.tv_customer_type = null;
    target.customerinfo_picData = null;
    target.button_submit = null;
    target.ll_approval_info = null;
    target.tv_apply_time = null;
    target.tv_apply_from_type = null;
    target.mImageStoreType = null;
    target.mCustomerinfoLinlayoutManager = null;
    target.mCustomerinfoLinlayoutManagerMobile = null;

    // Clearing the target arms the guard above for any later call.
    this.target = null;
  }
}
