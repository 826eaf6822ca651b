/*
 * ButterKnife binding for OutOfStockRecordActivity. The constructor finds each bound id in the
 * source view and stores it in the matching activity field, and unbind nulls those six fields and
 * then the target.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.nostockrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class OutOfStockRecordActivity_ViewBinding<T extends OutOfStockRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OutOfStockRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or has another type. The quoted field
    // name goes into that error message.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_outofstock, "field 'mHeader'", NewHeader.class);
    target.mDateRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_outofstock_record_date, "field 'mDateRecyclerView'", RecyclerView.class);
    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_outofstock_record_content, "field 'mContentRecyclerView'", RecyclerView.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'mSearchText'", ClearEditText.class);
    target.mLyEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mLyEmptyView'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_outofstock, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, a second unbind call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mDateRecyclerView = null;
    target.mContentRecyclerView = null;
    target.mSearchText = null;
    target.mLyEmptyView = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
