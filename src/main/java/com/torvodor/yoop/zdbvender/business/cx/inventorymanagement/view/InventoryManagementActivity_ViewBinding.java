/*
 * Binds the activity's view fields from a root view, wires the save and scan clicks to their
 * handler methods, and undoes all of it in unbind. The constructor looks up each required view by
 * id and casts it, failing with the field's name in the message if the view is absent. The two
 * clickable views are kept in fields so unbind can remove their listeners. unbind works once;
 * because target is cleared at the end, a second call throws.
 */
package com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerView;

public class InventoryManagementActivity_ViewBinding<T extends InventoryManagementActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the save view so unbind can clear its click listener.
   */
  private View view2131755980;

  /**
   * Holds the scan view for the same purpose.
   */
  private View view2131755855;

  @UiThread
  public InventoryManagementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.inventory_management_header, "field 'mHeader'", NewHeader.class);
    target.mLRvGoodsList = Utils.findRequiredViewAsType(source, R.id.inventory_management_goods_list, "field 'mLRvGoodsList'", LRecyclerView.class);
    target.mTvTypes = Utils.findRequiredViewAsType(source, R.id.tv_types, "field 'mTvTypes'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    view2131755980 = view;
    // The debouncing listener ignores a repeat click delivered before the previous one has
    // cleared, so a quick double tap on save calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlTotal = Utils.findRequiredViewAsType(source, R.id.cx_bottom_ll_total, "field 'mLlTotal'", LinearLayout.class);
    target.mLlNoRecordRoot = Utils.findRequiredViewAsType(source, R.id.cx_ongoods_empty, "field 'mLlNoRecordRoot'", LinearLayout.class);
    target.mEditSearchBar = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'mEditSearchBar'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_bar_right_scan, "method 'scanBarcode'");
    view2131755855 = view;
    // Passes the clicked view on to scanBarcode.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mLRvGoodsList = null;
    target.mTvTypes = null;
    target.mTvSave = null;
    target.mLlTotal = null;
    target.mLlNoRecordRoot = null;
    target.mEditSearchBar = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    view2131755980.setOnClickListener(null);
    view2131755980 = null;
    view2131755855.setOnClickListener(null);
    view2131755855 = null;

    this.target = null;
  }
}
