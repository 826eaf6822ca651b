/*
 * Binds the delivery-documents screen's views into fields of the activity passed in, and later
 * clears them. The constructor looks up each view by id under the given root and writes it
 * straight into the activity's fields, so those fields must be reachable from this package. unbind
 * then nulls every bound field and drops the activity reference. The constructor must run before
 * the activity touches these fields, and unbind may run only once per binding.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.deliverydocuments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * Describe: 送货单 Activity
 */

public class DeliveryDocumentsActivity_ViewBinding<T extends DeliveryDocumentsActivity> implements Unbinder {
    /**
     * Held from construction until unbind; unbind sets it back to null and uses that to detect a
     * second call.
     */
    protected T target;

    /**
     * Runs on the UI thread. Each required lookup fails with an exception naming the quoted field
     * if the source layout lacks that id, so a renamed or removed id breaks screen creation
     * instead of leaving a null field.
     */
    @UiThread
    public DeliveryDocumentsActivity_ViewBinding(T target, View source) {
        this.target = target;

        //主 列表
        target.mContentList = Utils.findRequiredViewAsType(source, R.id.rv_contentlist_deliverydocuments, "field 'mContentList'", RecyclerView.class);
        //header
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_deliverydocuments, "field 'mHeader'", NewHeader.class);
        //待提交
        target.mToBeCompleted = Utils.findRequiredViewAsType(source, R.id.tv_tobecompleted, "field 'mToBeCompleted'", TextView.class);
        //已完成
        target.mCompleted = Utils.findRequiredViewAsType(source, R.id.tv_completed, "field 'mCompleted'", TextView.class);

        //选择送货日期
        target.mSelectDateWrap = Utils.findRequiredViewAsType(source, R.id.rl_delivery_date_wrap, "field 'mSelectDateWrap'", RelativeLayout.class);
        // Each filter is a wrapper layout plus the TextView inside it that shows the current
        // choice; the type and more filters below use the same pair.
        target.mSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date, "field 'mSelectDate'", TextView.class);

        //选择单据类型
        target.mSelectTypeWrap = Utils.findRequiredViewAsType(source, R.id.rl_delivery_type_wrap, "field 'mSelectTypeWrap'", RelativeLayout.class);
        target.mSelectType = Utils.findRequiredViewAsType(source, R.id.tv_delivery_type, "field 'mSelectType'", TextView.class);

        //选择更多筛选项
        target.mSelectMoreWrap = Utils.findRequiredViewAsType(source, R.id.rl_delivery_more_wrap, "field 'mSelectMoreWrap'", RelativeLayout.class);
        target.mSelectMore = Utils.findRequiredViewAsType(source, R.id.tv_delivery_more, "field 'mSelectMore'", TextView.class);
        //刷新控件
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_delivery, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        //筛选列表
        target.mListWrap = Utils.findRequiredViewAsType(source, R.id.rl_delivery_list_wrap, "field 'mListWrap'", RelativeLayout.class);


        // Empty-state layout, looked up like the rest, so it too must exist in the layout.
        target.mLyEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mLyEmptyView'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling each field stops the activity from holding on to the view tree; any field added
        // in the constructor needs a matching line here.
        target.mContentList = null;
        target.mHeader = null;
        target.mToBeCompleted = null;
        target.mCompleted = null;
        target.mSelectDateWrap = null;
        target.mSelectDate = null;
        target.mSelectTypeWrap = null;
        target.mSelectType = null;
        target.mSelectMoreWrap = null;
        target.mSelectMore = null;
        target.mRefreshLayout = null;
        target.mListWrap = null;
        target.mLyEmptyView = null;

        // Cleared last, so a later call trips the check above.
        this.target = null;


    }
}
