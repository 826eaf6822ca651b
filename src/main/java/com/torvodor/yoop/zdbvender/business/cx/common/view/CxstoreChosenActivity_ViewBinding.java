/*
 * Connects a CxstoreChosenActivity to its layout. The constructor looks up eight views in the
 * given source view by resource ID and stores each one in the activity's matching field, and
 * unbind later clears those same fields. The binding holds the activity only until unbind runs, so
 * each binding can be unbound once.
 */
package com.torvodor.yoop.zdbvender.business.cx.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class CxstoreChosenActivity_ViewBinding<T extends CxstoreChosenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CxstoreChosenActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws rather than leaving the field null if the ID is absent or the view has
    // the wrong type, so the layout must contain all eight views.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    target.cxstorechosen_text_storename = Utils.findRequiredViewAsType(source, R.id.cxstorechosen_text_storename, "field 'cxstorechosen_text_storename'", TextView.class);
    target.searchBarLeftLyt = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'searchBarLeftLyt'", LinearLayout.class);
    target.searchBarTxtName = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'searchBarTxtName'", ClearEditText.class);
    target.searchBarRightLyt = Utils.findRequiredViewAsType(source, R.id.search_bar_right_lyt, "field 'searchBarRightLyt'", LinearLayout.class);
    target.cxstorechosenRecyclerview = Utils.findRequiredViewAsType(source, R.id.cxstorechosen_recyclerview, "field 'cxstorechosenRecyclerview'", RecyclerView.class);
    target.cxstorechosen_storenamelayout = Utils.findRequiredViewAsType(source, R.id.cxstorechosen_ll_storenamelayout, "field 'cxstorechosen_storenamelayout'", LinearLayout.class);
    target.cxstorechosen_searchbarlayout = Utils.findRequiredViewAsType(source, R.id.cxstorechosen_ll_searchbarlayout, "field 'cxstorechosen_searchbarlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.cxstorechosen_text_storename = null;
    target.searchBarLeftLyt = null;
    target.searchBarTxtName = null;
    target.searchBarRightLyt = null;
    target.cxstorechosenRecyclerview = null;
    target.cxstorechosen_storenamelayout = null;
    target.cxstorechosen_searchbarlayout = null;

    // Dropping the reference releases the activity and marks this binding as spent for the check
    // above.
    this.target = null;
  }
}
