/*
 * Binds an UntreatedGoodsActivity to its layout with Butterknife. The constructor finds
 * twenty-five required views in source and writes each one into the activity field of the same
 * name, and unbind sets all of them back to null. No click listeners are set here, so unbind has
 * nothing to detach and only clears fields. The constructor must run before the activity reads any
 * of these fields, and unbind may run only once, since the cleared target marks the binding as
 * spent.
 */
package com.torvodor.yoop.zdbvender.business.terminal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.ListViewForScrollView;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class UntreatedGoodsActivity_ViewBinding<T extends UntreatedGoodsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public UntreatedGoodsActivity_ViewBinding(T target, View source) {
        // Stored before the lookups so that unbind can later reach the same activity; the field
        // stays set until unbind clears it.
        this.target = target;

        // Each findRequiredViewAsType call throws if its id is missing from source or the view is
        // not of the given class, so every one of these views must exist in the inflated layout.
        target.text_stroename = Utils.findRequiredViewAsType(source, R.id.untreatedgoods_text_stroename, "field 'text_stroename'", TextView.class);
        target.text_name = Utils.findRequiredViewAsType(source, R.id.untreatedgoods_text_name, "field 'text_name'", TextView.class);
        target.text_tel = Utils.findRequiredViewAsType(source, R.id.untreatedgoods_text_tel, "field 'text_tel'", TextView.class);
        target.text_address = Utils.findRequiredViewAsType(source, R.id.untreatedgoods_text_address, "field 'text_address'", TextView.class);
        // edit_note is bound as the app's ClearEditText, so the layout must declare that class and
        // not a plain EditText.
        target.edit_note = Utils.findRequiredViewAsType(source, R.id.untreatedgoods_edit_note, "field 'edit_note'", ClearEditText.class);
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
        target.text_count = Utils.findRequiredViewAsType(source, R.id.untreatedgoods_bottom_text_count, "field 'text_count'", TextView.class);
        target.text_gonext = Utils.findRequiredViewAsType(source, R.id.untreatedgoods_bottom_text_gonext, "field 'text_gonext'", TextView.class);
        // The checkbox id carries an item_ prefix yet is looked up in source itself, not inside a
        // list row, so source must contain a view with that id.
        target.untreatedgoods_checkbox = Utils.findRequiredViewAsType(source, R.id.item_untreatedgoods_checkbox, "field 'untreatedgoods_checkbox'", CheckBox.class);
        // listview has to be a ListViewForScrollView; a plain ListView with the same id fails the
        // type check.
        target.listview = Utils.findRequiredViewAsType(source, R.id.untreatedgoods_listview, "field 'listview'", ListViewForScrollView.class);
        // findRequiredView only checks that the view is present, so untreatedgoods_view may be any
        // View subclass.
        target.untreatedgoods_view = Utils.findRequiredView(source, R.id.untreatedgoods_view, "field 'untreatedgoods_view'");
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
        // These two ids use the ordergoodsconfirm prefix, so the layout behind source has to
        // include views with those ids as well.
        target.text_appendix = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_storeinfo_text_appendix, "field 'text_appendix'", TextView.class);
        target.rellayout_appendix = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_storeinfo_rellayout_appendix, "field 'rellayout_appendix'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, because this.target is cleared
        // last.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling these fields drops the activity's references to its views once the binding is
        // released.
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
        target.untreatedgoods_checkbox = null;
        target.listview = null;
        target.untreatedgoods_view = null;
        target.mHeader = null;
        target.text_appendix = null;
        target.rellayout_appendix = null;


        this.target = null;
    }
}
