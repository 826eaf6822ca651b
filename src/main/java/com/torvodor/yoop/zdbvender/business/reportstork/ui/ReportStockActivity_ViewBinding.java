/*
 * Connects ReportStockActivity's fields to views found in its layout and routes taps on the scan
 * button to scanBarcode. The constructor does every lookup at once and throws if any required view
 * is missing; unbind reverses it, clearing each field and the listener so views are not held after
 * the screen goes away. Calling unbind a second time fails.
 */
package com.torvodor.yoop.zdbvender.business.reportstork.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;

public class ReportStockActivity_ViewBinding<T extends ReportStockActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the listener it was given.
     */
    private View view2131297466;

    @UiThread
    public ReportStockActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the view is absent or of another
        // type, so layout ids and field types must stay in step.
        target.header = Utils.findRequiredViewAsType(source, R.id.reportstock_header, "field 'header'", NewHeader.class);
        target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
        target.listview_goodscategory = Utils.findRequiredViewAsType(source, R.id.reportstock_listview_goodscategory, "field 'listview_goodscategory'", ListView.class);
        target.listview_goods = Utils.findRequiredViewAsType(source, R.id.reportstock_listview_goods, "field 'listview_goods'", PullToRefreshListView.class);
        target.text_amount = Utils.findRequiredViewAsType(source, R.id.reportstock_text_amount, "field 'text_amount'", TextView.class);
        target.text_total = Utils.findRequiredViewAsType(source, R.id.reportstock_text_total, "field 'text_total'", TextView.class);
        target.text_gonext = Utils.findRequiredViewAsType(source, R.id.reportstock_text_gonext, "field 'text_gonext'", TextView.class);
        target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
        view2131297466 = Utils.findRequiredView(source, R.id.search_bar_right_scan, "method 'scanBarcode'");
        // Butter Knife's debouncing listener drops taps that arrive before an earlier one has been
        // handled, so a quick double tap calls scanBarcode once.
        view2131297466.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.scanBarcode(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks bindings as already cleared, so a second call throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.header = null;
        target.search_bar_txt_name = null;
        target.listview_goodscategory = null;
        target.listview_goods = null;
        target.text_amount = null;
        target.text_total = null;
        target.text_gonext = null;
        target.empty_layout = null;

        // The anonymous listener holds the target, so it is removed before the references are
        // dropped.
        view2131297466.setOnClickListener(null);
        view2131297466 = null;
        this.target = null;
    }
}
