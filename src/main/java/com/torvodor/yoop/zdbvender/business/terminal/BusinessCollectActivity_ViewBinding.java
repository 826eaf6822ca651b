/*
 * Connects the fields of BusinessCollectActivity to views in its inflated layout, following
 * Butterknife's Unbinder contract. The constructor finds each id under the source view and stores
 * the result in the matching target field. unbind nulls those fields and drops the target. Binding
 * has to run on the UI thread after the layout is inflated, and unbind may run only once.
 */
package com.torvodor.yoop.zdbvender.business.terminal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.ListViewForScrollView;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * The type parameter lets a subclass of the activity reuse this binding.
 */
public class BusinessCollectActivity_ViewBinding<T extends BusinessCollectActivity> implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * If an id is absent, findRequiredViewAsType throws IllegalStateException, and it does the same
   * when the found view cannot be cast to the requested class. The quoted field text only appears
   * in those error messages.
   */
  @UiThread
  public BusinessCollectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.text_stroename = Utils.findRequiredViewAsType(source, R.id.businesscollect_text_stroename, "field 'text_stroename'", TextView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.businesscollect_text_name, "field 'text_name'", TextView.class);
    target.text_tel = Utils.findRequiredViewAsType(source, R.id.businesscollect_text_tel, "field 'text_tel'", TextView.class);
    target.text_address = Utils.findRequiredViewAsType(source, R.id.businesscollect_text_address, "field 'text_address'", TextView.class);
    // The note field must be declared in the layout as ClearEditText or a subclass of it.
    target.edit_note = Utils.findRequiredViewAsType(source, R.id.businesscollect_edit_note, "field 'edit_note'", ClearEditText.class);
    target.ll_equation = Utils.findRequiredViewAsType(source, R.id.ll_equation, "field 'll_equation'", LinearLayout.class);
    target.ll_saled = Utils.findRequiredViewAsType(source, R.id.ll_saled, "field 'll_saled'", LinearLayout.class);
    target.tv_saled_amount = Utils.findRequiredViewAsType(source, R.id.tv_saled_amount, "field 'tv_saled_amount'", TextView.class);
    target.tv_saled_qty = Utils.findRequiredViewAsType(source, R.id.tv_saled_qty, "field 'tv_saled_qty'", TextView.class);
    target.ll_return = Utils.findRequiredViewAsType(source, R.id.ll_return, "field 'll_return'", LinearLayout.class);
    target.tv_return_amount = Utils.findRequiredViewAsType(source, R.id.tv_return_amount, "field 'tv_return_amount'", TextView.class);
    target.tv_return_qty = Utils.findRequiredViewAsType(source, R.id.tv_return_qty, "field 'tv_return_qty'", TextView.class);
    target.tv_amount_title = Utils.findRequiredViewAsType(source, R.id.tv_amount_title, "field 'tv_amount_title'", TextView.class);
    target.tv_amount_value = Utils.findRequiredViewAsType(source, R.id.tv_amount_value, "field 'tv_amount_value'", TextView.class);
    target.tv_payed_title = Utils.findRequiredViewAsType(source, R.id.tv_payed_title, "field 'tv_payed_title'", TextView.class);
    target.tv_payed_value = Utils.findRequiredViewAsType(source, R.id.tv_payed_value, "field 'tv_payed_value'", TextView.class);
    target.tv_owned_value = Utils.findRequiredViewAsType(source, R.id.tv_owned_value, "field 'tv_owned_value'", TextView.class);
    target.text_count = Utils.findRequiredViewAsType(source, R.id.businesscollect_bottom_text_count, "field 'text_count'", TextView.class);
    target.text_gonext = Utils.findRequiredViewAsType(source, R.id.businesscollect_bottom_text_gonext, "field 'text_gonext'", TextView.class);
    // The list must be a ListViewForScrollView; a plain ListView at this id fails the cast.
    target.listview = Utils.findRequiredViewAsType(source, R.id.businesscollect_listview, "field 'listview'", ListViewForScrollView.class);
    // Found without a type, so the field gets a plain View and any widget class is accepted at
    // this id.
    target.businesscollect_view = Utils.findRequiredView(source, R.id.businesscollect_view, "field 'businesscollect_view'");
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
    // The appendix ids must also be present somewhere under the source view, or binding fails.
    target.text_appendix = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_storeinfo_text_appendix, "field 'text_appendix'", TextView.class);
    target.rellayout_appendix = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_storeinfo_rellayout_appendix, "field 'rellayout_appendix'", RelativeLayout.class);
  }

  /**
   * CallSuper makes a subclass override call this method so the fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the view references held by the activity. Using any of these
    // fields after unbind gives a NullPointerException.
    target.text_stroename = null;
    target.text_name = null;
    target.text_tel = null;
    target.text_address = null;
    target.edit_note = null;
    target.ll_equation = null;
    target.ll_saled = null;
    target.tv_saled_amount = null;
    target.tv_saled_qty = null;
    target.ll_return = null;
    target.tv_return_amount = null;
    target.tv_return_qty = null;
    target.tv_amount_title = null;
    target.tv_amount_value = null;
    target.tv_payed_title = null;
    target.tv_payed_value = null;
    target.tv_owned_value = null;
    target.text_count = null;
    target.text_gonext = null;
    target.listview = null;
    target.businesscollect_view = null;
    target.mHeader = null;
    target.text_appendix = null;
    target.rellayout_appendix = null;

    // Cleared last, after the fields, so the guard above trips on any later call.
    this.target = null;
  }
}
