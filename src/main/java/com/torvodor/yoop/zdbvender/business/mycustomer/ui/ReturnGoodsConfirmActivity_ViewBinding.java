/*
 * Butter Knife binding for ReturnGoodsConfirmActivity. The constructor assigns each required view,
 * found by id inside source, to a field of the activity, and fails if any id is missing or has the
 * wrong view class. No click handlers are wired. unbind nulls those fields and then drops the
 * target, so a second call throws IllegalStateException.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class ReturnGoodsConfirmActivity_ViewBinding<T extends ReturnGoodsConfirmActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReturnGoodsConfirmActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when this view cannot be found.
    target.text_Save = Utils.findRequiredViewAsType(source, R.id.returngoodscomfirm_text_save, "field 'text_Save'", TextView.class);
    target.returngoodsconfirm_header = Utils.findRequiredViewAsType(source, R.id.returngoodsconfirm_header, "field 'returngoodsconfirm_header'", NewHeader.class);
    target.returngoodsconfirm_listview = Utils.findRequiredViewAsType(source, R.id.returngoodsconfirm_listview, "field 'returngoodsconfirm_listview'", ListView.class);
    target.text_amount = Utils.findRequiredViewAsType(source, R.id.returngoodsconfirm_text_amount, "field 'text_amount'", TextView.class);
    target.text_goodsqty = Utils.findRequiredViewAsType(source, R.id.returngoodsconfirm_text_goodsqty, "field 'text_goodsqty'", TextView.class);
    target.text_confirm = Utils.findRequiredViewAsType(source, R.id.returngoodsconfirm_text_confirm, "field 'text_confirm'", TextView.class);
    target.linlayout_bottom = Utils.findRequiredViewAsType(source, R.id.returngoodsconfirm_linlayout_bottom, "field 'linlayout_bottom'", LinearLayout.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because the target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_Save = null;
    target.returngoodsconfirm_header = null;
    target.returngoodsconfirm_listview = null;
    target.text_amount = null;
    target.text_goodsqty = null;
    target.text_confirm = null;
    target.linlayout_bottom = null;
    target.empty_layout = null;

    // Clearing the target is what makes a later unbind call fail the check above.
    this.target = null;
  }
}
