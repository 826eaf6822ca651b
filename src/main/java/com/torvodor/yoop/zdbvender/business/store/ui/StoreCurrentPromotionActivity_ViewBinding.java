/*
 * Connects StoreCurrentPromotionActivity's view fields to its promotion list layout and later
 * releases them. The constructor looks up twelve views by id in the source view and assigns each
 * one to a field on the target. Most of these lookups also check the view's type. unbind sets the
 * same twelve fields to null and then drops the target, so a second unbind call throws instead of
 * running again. The constructor must run before the activity touches these fields, and unbind
 * must come after its last use of them.
 */
package com.torvodor.yoop.zdbvender.business.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class StoreCurrentPromotionActivity_ViewBinding<T extends StoreCurrentPromotionActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind, which uses it to find the fields to clear.
   */
  protected T target;

  @UiThread
  public StoreCurrentPromotionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If an id is missing or its view has the wrong class, the lookup throws with the quoted field
    // name in its message, so a layout change shows up at bind time and not later.
    target.currentPromotionHeader = Utils.findRequiredViewAsType(source, R.id.currentpromotion_header, "field 'currentPromotionHeader'", NewHeader.class);
    // This lookup is untyped, so any view class at this id is accepted and stored as a plain View.
    target.promotionDriver = Utils.findRequiredView(source, R.id.promotion_devider1, "field 'promotionDriver'");
    target.rvCurrentpromotionList = Utils.findRequiredViewAsType(source, R.id.rv_currentpromotion_list, "field 'rvCurrentpromotionList'", RecyclerView.class);
    target.promontionType = Utils.findRequiredViewAsType(source, R.id.promontion_rellayout_type, "field 'promontionType'", RelativeLayout.class);
    target.promontionTypeText = Utils.findRequiredViewAsType(source, R.id.promontion_seachbar_text_type, "field 'promontionTypeText'", TextView.class);
    target.promontionEndtime = Utils.findRequiredViewAsType(source, R.id.promontion_rellayout_endtime, "field 'promontionEndtime'", RelativeLayout.class);
    target.promontionEndtimeText = Utils.findRequiredViewAsType(source, R.id.promontion_seachbar_text_endtime, "field 'promontionEndtimeText'", TextView.class);
    target.promontionPromontionType = Utils.findRequiredViewAsType(source, R.id.promontion_rellayout_promontiontype, "field 'promontionPromontionType'", RelativeLayout.class);
    target.promontionPromontionTypeText = Utils.findRequiredViewAsType(source, R.id.promontion_seachbar_text_order_promontiontype, "field 'promontionPromontionTypeText'", TextView.class);
    target.promontionFilter = Utils.findRequiredViewAsType(source, R.id.promontion_rellayout_filter, "field 'promontionFilter'", RelativeLayout.class);
    target.promontionFilterText = Utils.findRequiredViewAsType(source, R.id.promontion_seachbar_text_filter, "field 'promontionFilterText'", TextView.class);
    // The empty layout is bound like the others, so the layout must contain it even if it is never
    // shown.
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Null here means unbind already ran, so a repeat call fails straight away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.currentPromotionHeader = null;
    target.promotionDriver = null;
    target.rvCurrentpromotionList = null;
    target.promontionType = null;
    target.promontionTypeText = null;
    target.promontionEndtime = null;
    target.promontionEndtimeText = null;
    target.promontionPromontionType = null;
    target.promontionPromontionTypeText = null;
    target.promontionFilter = null;
    target.promontionFilterText = null;
    target.empty_layout = null;

    // Dropping the target ends the binding. Nothing here refers back to the activity after this
    // point.
    this.target = null;
  }
}
