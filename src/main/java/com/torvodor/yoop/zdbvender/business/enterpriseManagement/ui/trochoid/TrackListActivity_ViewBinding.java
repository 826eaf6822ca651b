/*
 * Connects TrackListActivity's header, list and empty-layout fields to views found by ID in the
 * given root view, and clears those fields again on unbind.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class TrackListActivity_ViewBinding<T extends TrackListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TrackListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup takes the view ID, a field description used in the error message when the
        // view is missing, and the expected view class.
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_salesman_tracklist, "field 'mHeader'", NewHeader.class);
        target.mTrackList = Utils.findRequiredViewAsType(source, R.id.rv_tracklist, "field 'mTrackList'", RecyclerView.class);
        target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mEnptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind can run only once per binding; a second call finds target already null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeader = null;
        target.mTrackList = null;
        target.mEnptyView = null;

        this.target = null;
    }
}
