/*
 * Connects a ReportOrderChooseActivity to the views of a layout that is already inflated. The
 * constructor looks up each required view by resource id under source, casts it to the widget type
 * of the matching activity field and stores it there. It also attaches a click handler to the scan
 * button that forwards to the activity's scanBarcode. unbind undoes all of this by nulling the
 * activity's fields, removing that listener and dropping its own target reference, so it belongs
 * after construction exactly once.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class ReportOrderChooseActivity_ViewBinding<T extends ReportOrderChooseActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind clears it, which is how unbind detects a second
     * call.
     */
    protected T target;

    /**
     * The activity has no field for the scan button, so the binding keeps its own reference to it;
     * unbind needs it to remove the listener.
     */
    private View searchBarRightScanView;

    /**
     * Must run on the UI thread. If any listed id is missing from source, or has a different
     * widget class, the lookup throws with the quoted name in its message, and fields assigned
     * before that point stay set.
     */
    @UiThread
    public ReportOrderChooseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ordergoodschoose_header = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_header, "field 'ordergoodschoose_header'", NewHeader.class);
        target.linlayout_searchbar = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_linlayout_searchbar, "field 'linlayout_searchbar'", LinearLayout.class);
        target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
        // line_one is fetched as a plain View with no type check, so any widget under that id is
        // accepted.
        target.line_one = Utils.findRequiredView(source, R.id.ordergoodschoose_line_one, "field 'line_one'");
        target.listview_goodscategory = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_listview_goodscategory, "field 'listview_goodscategory'", ListView.class);
        target.listview_goods = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_listview_goods, "field 'listview_goods'", RecyclerView.class);
        target._OrdergoodschooseLinlayoutGoods = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_linlayout_goods, "field '_OrdergoodschooseLinlayoutGoods'", LinearLayout.class);
        target.text_amount = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_text_amount, "field 'text_amount'", TextView.class);
        target.text_goodsqty = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_text_goodsqty, "field 'text_goodsqty'", TextView.class);
        target.text_gonext = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_text_gonext, "field 'text_gonext'", TextView.class);
        target.ll_combinationofpreferential_details = Utils.findRequiredViewAsType(source, R.id.ll_report_order_giftmsg_layout, "field 'll_combinationofpreferential_details'", LinearLayout.class);
        target.comGift = Utils.findRequiredViewAsType(source, R.id.tv_goods_choose_gift, "field 'comGift'", TextView.class);
        target.comDiscount = Utils.findRequiredViewAsType(source, R.id.tv_goods_choose_discount, "field 'comDiscount'", TextView.class);
        target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
        target.text_save = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_text_save, "field 'text_save'", TextView.class);
        target.mLLSearchView = Utils.findRequiredViewAsType(source, R.id.ll_searchcategory, "field 'mLLSearchView'", LinearLayout.class);
        target.mTvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_category, "field 'mTvSearchType'", TextView.class);
        target.mTvSearchCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_categoryname, "field 'mTvSearchCategoryName'", TextView.class);
        target.mIvDeleteSearch = Utils.findRequiredViewAsType(source, R.id.tv_searchcategory_delete, "field 'mIvDeleteSearch'", ImageView.class);
        View view;
        // The quoted name is "method 'scanBarcode'" rather than a field name because this view
        // exists only to carry the click handler.
        view = Utils.findRequiredView(source, R.id.search_bar_right_scan, "method 'scanBarcode'");
        searchBarRightScanView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has finished
        // being dispatched, so a quick double tap triggers scanBarcode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This uses the constructor's final parameter, not this.target. The handler would
                // therefore still reach the activity after unbind nulls the field, which is why
                // unbind removes the listener.
                target.scanBarcode(p0);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after a failed clear, stops here instead of hitting nulls
        // further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ordergoodschoose_header = null;
        target.linlayout_searchbar = null;
        target.search_bar_txt_name = null;
        target.line_one = null;
        target.listview_goodscategory = null;
        target.listview_goods = null;
        target._OrdergoodschooseLinlayoutGoods = null;
        target.text_amount = null;
        target.text_goodsqty = null;
        target.text_gonext = null;
        target.ll_combinationofpreferential_details = null;
        target.comGift = null;
        target.comDiscount = null;
        target.empty_layout = null;
        target.text_save = null;
        target.mLLSearchView = null;
        target.mTvSearchType = null;
        target.mTvSearchCategoryName = null;
        target.mIvDeleteSearch = null;

        // Removing the listener before dropping the reference means the view no longer holds a
        // callback that points at the activity.
        searchBarRightScanView.setOnClickListener(null);
        searchBarRightScanView = null;

        // Cleared last so that a later unbind call fails the guard above.
        this.target = null;
    }
}
