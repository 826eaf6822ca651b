/*
 * Connects ReplenishmentApplyActivity to its layout. The constructor looks up each bound id in the
 * source view, casts it and stores it in the activity's field, then routes the scan button's
 * clicks to scanBarcode. unbind reverses this once, clearing every field and the click listener,
 * and refuses a second call.
 */
package com.torvodor.yoop.zdbvender.business.cx.replenishment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

public class ReplenishmentApplyActivity_ViewBinding<T extends ReplenishmentApplyActivity> implements Unbinder {
  /**
   * Kept so unbind can null the same activity's fields; it is cleared at the end of unbind.
   */
  protected T target;

  /**
   * Holds the scan button so that unbind can remove its click listener.
   */
  private View view2131755855;

  @UiThread
  public ReplenishmentApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type. A layout that drops one of these ids therefore fails here, not later
    // in the activity.
    target.mAskDateWrap = Utils.findRequiredViewAsType(source, R.id.rl_askdate_wrap, "field 'mAskDateWrap'", RelativeLayout.class);
    target.mAskDate = Utils.findRequiredViewAsType(source, R.id.rl_askdate, "field 'mAskDate'", TextView.class);
    target.search_bar_left_lyt = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'search_bar_left_lyt'", LinearLayout.class);
    target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
    target.mCategoryListView = Utils.findRequiredViewAsType(source, R.id.rv_replenishment_category, "field 'mCategoryListView'", RecyclerView.class);
    target.mContentListView = Utils.findRequiredViewAsType(source, R.id.rv_replenishment_content, "field 'mContentListView'", RecyclerView.class);
    view2131755855 = Utils.findRequiredView(source, R.id.search_bar_right_scan, "method 'scanBarcode'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // next main-thread pass, so a quick double tap calls scanBarcode once.
    view2131755855.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanBarcode(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAskDateWrap = null;
    target.mAskDate = null;
    target.search_bar_left_lyt = null;
    target.search_bar_txt_name = null;
    target.mCategoryListView = null;
    target.mContentListView = null;

    // Removing the listener drops the view's reference to the anonymous class, which captures the
    // activity.
    view2131755855.setOnClickListener(null);
    view2131755855 = null;

    this.target = null;
  }
}
