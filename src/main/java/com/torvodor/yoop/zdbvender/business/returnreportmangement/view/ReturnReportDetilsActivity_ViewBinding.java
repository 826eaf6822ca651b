/*
 * Binds ReturnReportDetilsActivity's detail list, empty-state layout, bottom bar and header to
 * layout widgets by id. unbind clears all seven fields and then the target, and it throws if
 * called a second time.
 */
package com.torvodor.yoop.zdbvender.business.returnreportmangement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class ReturnReportDetilsActivity_ViewBinding<T extends ReturnReportDetilsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReturnReportDetilsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, when its id is missing or its widget
    // has another class.
    target.returnorderdetails_listview = Utils.findRequiredViewAsType(source, R.id.returnorderdetails_listview, "field 'returnorderdetails_listview'", ListView.class);
    // Field and id names differ on this line and the next four: llNo_Record is ll_noRecordRoot,
    // and the bottom widgets use the returnorderdetails_ prefix. Search by id when tracing a
    // widget.
    target.llNo_Record = Utils.findRequiredViewAsType(source, R.id.ll_noRecordRoot, "field 'llNo_Record'", LinearLayout.class);
    target.ll_layout_Bottom = Utils.findRequiredViewAsType(source, R.id.returnorderdetails_linlayout_bottom, "field 'll_layout_Bottom'", LinearLayout.class);
    target.bottom_image = Utils.findRequiredViewAsType(source, R.id.returnorderdetails_bottom_image, "field 'bottom_image'", ImageView.class);
    target.bottom_button1 = Utils.findRequiredViewAsType(source, R.id.returnorderdetails_bottom_button1, "field 'bottom_button1'", Button.class);
    target.bottom_button2 = Utils.findRequiredViewAsType(source, R.id.returnorderdetails_bottom_button2, "field 'bottom_button2'", Button.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is set to null here, so the activity holds no widget from
    // the unbound layout.
    target.returnorderdetails_listview = null;
    target.llNo_Record = null;
    target.ll_layout_Bottom = null;
    target.bottom_image = null;
    target.bottom_button1 = null;
    target.bottom_button2 = null;
    target.mHeader = null;

    this.target = null;
  }
}
