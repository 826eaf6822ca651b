/*
 * Connects a TerminalBusinessActivity to its layout with Butterknife. The constructor looks up
 * each required view in the source view, stores it in the matching activity field, and wires the
 * scan button's click to scanBarcode. unbind undoes this by nulling every bound field and
 * detaching that click listener, so it must follow the constructor and can run only once per
 * binding.
 */
package com.torvodor.yoop.zdbvender.business.terminal;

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

public class TerminalBusinessActivity_ViewBinding<T extends TerminalBusinessActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can remove the click listener later, because the scan button is not
     * stored on the activity.
     */
    private View scanView;

    @UiThread
    public TerminalBusinessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tv_Norecord = Utils.findRequiredViewAsType(source, R.id.tv_norecord, "field 'tv_Norecord'", TextView.class);
        target.ll_NoRecordRoot = Utils.findRequiredViewAsType(source, R.id.ll_norecordroot, "field 'll_NoRecordRoot'", LinearLayout.class);
        target.search_bar_left_lyt = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'search_bar_left_lyt'", LinearLayout.class);
        target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
        target.listview_category = Utils.findRequiredViewAsType(source, R.id.terminalbusiness_listview_category, "field 'listview_category'", ListView.class);
        target.pulllistview_goods = Utils.findRequiredViewAsType(source, R.id.terminalbusiness_pulllistview_goods, "field 'pulllistview_goods'", PullToRefreshListView.class);
        target.tv_good_count = Utils.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tv_good_count'", TextView.class);
        target.bottom_text_gonext = Utils.findRequiredViewAsType(source, R.id.terminalbusiness_bottom_text_gonext, "field 'bottom_text_gonext'", TextView.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);

        View view;
        view = Utils.findRequiredView(source, R.id.search_bar_right_scan, "method 'scanBarcode'");
        scanView = view;
        // The debouncing listener drops taps that follow too closely on an earlier one, so a quick
        // double tap calls scanBarcode once; target is final so this anonymous class can use it.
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
        // this.target is cleared at the very end, so a second unbind fails here instead of
        // reaching scanView, which by then is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tv_Norecord = null;
        target.ll_NoRecordRoot = null;
        target.search_bar_left_lyt = null;
        target.search_bar_txt_name = null;
        target.listview_category = null;
        target.pulllistview_goods = null;
        target.tv_good_count = null;
        target.bottom_text_gonext = null;
        target.mHeader = null;


        scanView.setOnClickListener(null);
        scanView = null;


        this.target = null;
    }
}
