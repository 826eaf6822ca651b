/*
 * Connects JunkOrderDetailsActivity to its layout: the header, a SwipeRefreshLayout around the
 * detail list, and four action buttons (cancel, edit complete, re-edit and review) in a bottom
 * bar. The constructor resolves each required ID to its declared type and stores it in the
 * activity. unbind clears the same eight fields and then the target, so a repeated call throws.
 * Button clicks are not wired here.
 */
package com.torvodor.yoop.zdbvender.business.junkmanagement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * Writing fields directly means each one must be non-private in the activity and named exactly as
 * here.
 */
public class JunkOrderDetailsActivity_ViewBinding<T extends JunkOrderDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * A layout missing any of these IDs, or holding another widget class, fails during construction
   * with the quoted field description.
   */
  @UiThread
  public JunkOrderDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_junkorderdetails, "field 'mHeader'", NewHeader.class);
    // Bound as the support-library SwipeRefreshLayout. The layout must use that same class for the
    // typed lookup to pass.
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_junk_orderdetails, "field 'mRefreshView'", SwipeRefreshLayout.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.lv_junk_orderdetails, "field 'mListview'", ListView.class);
    // All four buttons are bound as separate fields, so the activity can show or hide each action
    // on its own. The bottom bar is bound as well, so the whole row can be hidden at once.
    target.mBtnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btn_junk_orderdetails_cancelorder, "field 'mBtnCancelOrder'", Button.class);
    target.mBtnEditOk = Utils.findRequiredViewAsType(source, R.id.btn_junk_orderdetails_editok, "field 'mBtnEditOk'", Button.class);
    target.mBtnReEdit = Utils.findRequiredViewAsType(source, R.id.btn_junk_orderdetails_reedit, "field 'mBtnReEdit'", Button.class);
    target.mBtnCheck = Utils.findRequiredViewAsType(source, R.id.btn_junk_orderdetails_check, "field 'mBtnCheck'", Button.class);
    target.mBottomWrap = Utils.findRequiredViewAsType(source, R.id.ll_junk_orderdetails_bottomwrap, "field 'mBottomWrap'", LinearLayout.class);
  }

  /**
   * Subclass bindings must call through because of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mRefreshView = null;
    target.mListview = null;
    target.mBtnCancelOrder = null;
    target.mBtnEditOk = null;
    target.mBtnReEdit = null;
    target.mBtnCheck = null;
    target.mBottomWrap = null;

    // Clearing target last is what arms the guard at the top of this method.
    this.target = null;
  }
}
