/*
 * Binds the sheet-details screen's views into the given activity's fields and clears them on
 * unbind. It has the same lifecycle as the other binding: look up each required view under the
 * source root at construction, then null every bound field and the activity reference exactly
 * once.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.deliverydocuments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * Describe: 单据详情 Activity
 */

public class SheetDetailsActivity_ViewBinding<T extends SheetDetailsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SheetDetailsActivity_ViewBinding(T target, View source) {
        // Every lookup below is required, so a layout missing any of these ids makes construction
        // fail with the quoted field name in the error.
        this.target = target;

        //详情 列表
        target.mDetailsList = Utils.findRequiredViewAsType(source, R.id.listview_sheetdetails, "field 'mDetailsList'", ListView.class);
        //验货 or 送货
        target.mReceiveOrSendOk = Utils.findRequiredViewAsType(source, R.id.tv_receive_or_sendover, "field 'mReceiveOrSendOk'", TextView.class);
        //验货 or 收款
        target.mRecMoney = Utils.findRequiredViewAsType(source, R.id.tv_receive_or_recnoney, "field 'mRecMoney'", TextView.class);


        //底部父布局
        target.mBottomViewWrap = Utils.findRequiredViewAsType(source, R.id.ll_delivery_details_bottomviewwrap, "field 'mBottomViewWrap'", LinearLayout.class);


        //header
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_sheet_details, "field 'mHeader'", NewHeader.class);
        //刷新
        target.mSwipe = Utils.findRequiredViewAsType(source, R.id.srl_sheetdetails, "field 'mSwipe'", SwipeRefreshLayout.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind, since target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Must mirror the constructor's field list, or a removed view stays referenced by the
        // activity.
        target.mDetailsList = null;
        target.mReceiveOrSendOk = null;
        target.mRecMoney = null;

        target.mBottomViewWrap = null;

        target.mHeader = null;
        target.mSwipe = null;

        // Marks this binding as spent for the check above.
        this.target = null;


    }
}
