/*
 * Connects the activity's annotated fields to the views of its inflated layout and later clears
 * them. The constructor looks up each view by id in the source view, checks its type and stores it
 * in the matching field. unbind sets each of those fields to null and drops the target, so a
 * second unbind throws.
 */
package com.torvodor.yoop.zdbvender.business.print;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ListViewForScrollView;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * T may be the activity or a subclass of it, so one binding serves both.
 */
public class PrintSetttingActivity_ViewBinding<T extends PrintSetttingActivity> implements Unbinder {
  /**
   * The bound activity; it becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public PrintSetttingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field text names the
    // field in the error raised when it does not.
    target.text_buletooth = Utils.findRequiredViewAsType(source, R.id.printsetting_text_buletooth, "field 'text_buletooth'", TextView.class);
    target.text_seach = Utils.findRequiredViewAsType(source, R.id.printsetting_text_seach, "field 'text_seach'", TextView.class);
    target.text_print = Utils.findRequiredViewAsType(source, R.id.printsetting_text_print, "field 'text_print'", TextView.class);
    target.text_printname = Utils.findRequiredViewAsType(source, R.id.printsetting_text_printname, "field 'text_printname'", TextView.class);
    target.text_printinfo = Utils.findRequiredViewAsType(source, R.id.printsetting_text_printinfo, "field 'text_printinfo'", TextView.class);
    target.rell_lenth = Utils.findRequiredViewAsType(source, R.id.printsetting_rell_lenth, "field 'rell_lenth'", RelativeLayout.class);
    target.text_lenth = Utils.findRequiredViewAsType(source, R.id.printsetting_text_lenth, "field 'text_lenth'", TextView.class);
    target.checkbox_print = Utils.findRequiredViewAsType(source, R.id.printsetting_checkbox_print, "field 'checkbox_print'", CheckBox.class);
    target.afterReceiveMoneyPrint = Utils.findRequiredViewAsType(source,R.id.receivemoney_checkbox_print,"field 'afterReceiveMoneyPrint'",CheckBox.class);
    target.listview_bondDevices = Utils.findRequiredViewAsType(source, R.id.printsetting_listview_bondDevices, "field 'listview_bondDevices'", ListViewForScrollView.class);
    target.listview_unbondDevices = Utils.findRequiredViewAsType(source, R.id.printsetting_listview_unbondDevices, "field 'listview_unbondDevices'", ListViewForScrollView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
    target.printse_RbShort = Utils.findRequiredViewAsType(source,R.id.printsetting_rb_short,"field 'printse_RbShort'",RadioButton.class);
    target.printset_RbLong = Utils.findRequiredViewAsType(source,R.id.printsetting_rb_long,"field 'printset_RbLong'",RadioButton.class);
    target.printsetting_length = Utils.findRequiredViewAsType(source,R.id.printsetting_rg_printlength,"field 'printsetting_length'",RadioGroup.class);
    target.printset_RbPos = Utils.findRequiredViewAsType(source,R.id.printsetting_rb_pos,"field 'printset_RbPos'",RadioButton.class);
    target.printset_RbString = Utils.findRequiredViewAsType(source,R.id.printsetting_rb_string,"field 'printset_RbString'",RadioButton.class);
    target.printset_Printinstruct = Utils.findRequiredViewAsType(source,R.id.printsetting_rg_printinstruct,"field 'printset_Printinstruct'",RadioGroup.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against calling unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field lets the views be released even if the activity object outlives its
    // layout.
    target.text_buletooth = null;
    target.text_seach = null;
    target.text_print = null;
    target.text_printname = null;
    target.text_printinfo = null;
    target.rell_lenth = null;
    target.text_lenth = null;
    target.checkbox_print = null;
    target.afterReceiveMoneyPrint = null;
    target.listview_bondDevices = null;
    target.listview_unbondDevices = null;
    target.mHeader = null;
    target.printse_RbShort = null;
    target.printset_RbLong = null;
    target.printsetting_length = null;
    target.printset_RbPos = null;
    target.printset_RbString = null;
    target.printset_Printinstruct = null;

    // Dropping the target arms the guard above for any later call.
    this.target = null;
  }
}
