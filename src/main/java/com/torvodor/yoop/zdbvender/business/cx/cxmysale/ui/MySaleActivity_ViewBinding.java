/*
 * Binds views from a MySaleActivity layout to the activity's fields, wires three of them to click
 * handlers, and undoes all of this in unbind. The constructor finds each id under source, checks
 * the view's type and stores it on target. The three clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners. Call the constructor on the UI
 * thread once the layout exists. Call unbind at most once, because a second call throws.
 */
package com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshPageListView;

public class MySaleActivity_ViewBinding<T extends MySaleActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. A null value afterwards marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners. The other bound views
   * need no reference in this class.
   */
  private View view2131756419;

  private View view2131756421;

  private View view2131756425;

  @UiThread
  public MySaleActivity_ViewBinding(final T target, View source) {
    // Assigned before any lookup, so unbind can later reach the fields this constructor fills.
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this description if the id is
    // not under source. A layout missing any of these ids therefore fails here rather than later
    // with a null field.
    view = Utils.findRequiredView(source, R.id.record_seachbar_text_date, "field 'record_seachbar_text_date' and method 'showDateChooseDialog'");
    target.record_seachbar_text_date = Utils.castView(view, R.id.record_seachbar_text_date, "field 'record_seachbar_text_date'", TextView.class);
    view2131756419 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the pending
    // one, so a quick double tap opens one date dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateChooseDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_seachbar_text_good, "field 'record_seachbar_text_good' and method 'showSearchByGoodName'");
    target.record_seachbar_text_good = Utils.castView(view, R.id.record_seachbar_text_good, "field 'record_seachbar_text_good'", TextView.class);
    view2131756421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSearchByGoodName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_seachbar_text_sheetid, "field 'record_seachbar_text_sheetid' and method 'showSearchBySheedId'");
    target.record_seachbar_text_sheetid = Utils.castView(view, R.id.record_seachbar_text_sheetid, "field 'record_seachbar_text_sheetid'", TextView.class);
    view2131756425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSearchBySheedId(p0);
      }
    });
    // findRequiredViewAsType also throws if the view exists but is not a
    // PullToRefreshPageListView. order_devider1 below is bound as a plain View, so only its
    // presence is checked.
    target.record_pulllistview = Utils.findRequiredViewAsType(source, R.id.record_pulllistview, "field 'record_pulllistview'", PullToRefreshPageListView.class);
    target.order_linlayout_searchbar = Utils.findRequiredViewAsType(source, R.id.order_linlayout_searchbar, "field 'order_linlayout_searchbar'", LinearLayout.class);
    target.order_devider1 = Utils.findRequiredView(source, R.id.order_devider1, "field 'order_devider1'");
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
    target.rellayout_storeinfo = Utils.findRequiredViewAsType(source, R.id.rellayout_storeinfo, "field 'rellayout_storeinfo'", RelativeLayout.class);
    target.mPayTypeWrap = Utils.findRequiredViewAsType(source, R.id.rellayout_paytype, "field 'mPayTypeWrap'", RelativeLayout.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.record_seachbar_text_paytype, "field 'mTvPayType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind call, since the first one leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.record_seachbar_text_date = null;
    target.record_seachbar_text_good = null;
    target.record_seachbar_text_sheetid = null;
    target.record_pulllistview = null;
    target.order_linlayout_searchbar = null;
    target.order_devider1 = null;
    target.mHeader = null;
    target.rellayout_storeinfo = null;
    target.mPayTypeWrap = null;
    target.mTvPayType = null;

    // Each anonymous listener holds the activity through the captured target, so removing the
    // listeners drops those references.
    view2131756419.setOnClickListener(null);
    view2131756419 = null;
    view2131756421.setOnClickListener(null);
    view2131756421 = null;
    view2131756425.setOnClickListener(null);
    view2131756425 = null;

    // Marks the bindings as cleared, which makes the guard above reject any later unbind call.
    this.target = null;
  }
}
