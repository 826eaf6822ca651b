/*
 * Connects WorkingTrackActivity's header, pager and two tab labels to views found by ID in the
 * given root view, and nulls them on unbind.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.NoScrollViewPager;

public class WorkingTrackActivity_ViewBinding<T extends WorkingTrackActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WorkingTrackActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires a view with that ID of the stated class; the string names the field
        // for the error raised when the view is missing.
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeader'", NewHeader.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.vp_workingtract, "field 'mPager'", NoScrollViewPager.class);
        target.mTvWorkingTractOperation = Utils.findRequiredViewAsType(source, R.id.tv_workingtract_operation, "field 'mTvWorkingTractOperation'", TextView.class);
        target.mTvWorkingTractMap = Utils.findRequiredViewAsType(source, R.id.tv_workingtract_map, "field 'mTvWorkingTractMap'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared last, so a repeated unbind call throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeader = null;
        target.mPager = null;
        target.mTvWorkingTractOperation = null;
        target.mTvWorkingTractMap = null;

        this.target = null;
    }
}
