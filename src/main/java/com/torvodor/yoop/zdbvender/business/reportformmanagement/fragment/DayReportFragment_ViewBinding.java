/*
 * Connects the three view fields of DayReportFragment to views in the inflated layout by id, and
 * clears them again. The constructor looks each id up with findRequiredViewAsType, which throws an
 * exception naming the field when a view is missing or of another type. unbind nulls the fields
 * and the stored target, so a second unbind throws IllegalStateException.
 */
package com.torvodor.yoop.zdbvender.business.reportformmanagement.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

public class DayReportFragment_ViewBinding<T extends DayReportFragment> implements Unbinder {

    protected T target;

    @UiThread
    public DayReportFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_dayreport, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mEmptyView'", LinearLayout.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_day_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mRefreshView = null;
        this.target = null;
    }
}
