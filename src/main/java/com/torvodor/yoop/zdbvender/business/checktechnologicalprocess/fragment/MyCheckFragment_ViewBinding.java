/*
 * Connects MyCheckFragment's eleven view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up each view by id under the given root and writes it
 * straight into the fragment's fields. unbind sets every one of those fields back to null and
 * drops the fragment reference, so it can succeed only once.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.fragment;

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

public class MyCheckFragment_ViewBinding<T extends MyCheckFragment> implements Unbinder{
    /**
     * The fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public MyCheckFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing under source or the view has another class, so the layout must hold all eleven
        // ids with matching types.
        target.mRlDateWrap = Utils.findRequiredViewAsType(source,
                R.id.rl_checktechnologicalprocesslist_date_wrap, "field 'mRlDateWrap'", RelativeLayout.class);
        target.mTvDate = Utils.findRequiredViewAsType(source,
                R.id.tv_checktechnologicalprocesslist_date, "field 'mTvDate'", TextView.class);
        target.mRlTypeWrap = Utils.findRequiredViewAsType(source, R.id.rl_checktechnologicalprocesslist_type_wrap, "field 'mRlTypeWrap'", RelativeLayout.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_checktechnologicalprocesslist_type, "field 'mTvType'", TextView.class);
        target.mRlStaturWrap = Utils.findRequiredViewAsType(source, R.id.rl_checktechnologicalprocesslist_status_wrap, "field 'mRlStaturWrap'", RelativeLayout.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_checktechnologicalprocesslist_status, "field 'mTvStatus'", TextView.class);
        target.mRlMoreWrap = Utils.findRequiredViewAsType(source, R.id.rl_checktechnologicalprocesslist_more_wrap, "field 'mRlMoreWrap'", RelativeLayout.class);
        target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_checktechnologicalprocesslist_more, "field 'mTvMore'", TextView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_processlist, "field 'mRefreshView'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_checktechnologicalprocesslist, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mEmptyView'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRlDateWrap = null;
        target.mTvDate = null;
        target.mRlTypeWrap = null;
        target.mTvType = null;
        target.mRlStaturWrap = null;
        target.mTvStatus = null;
        target.mRlMoreWrap = null;
        target.mTvMore = null;
        target.mRefreshView = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
        this.target = null;
    }
}
