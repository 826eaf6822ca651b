/*
 * Fills eight view fields of PendingPhotosActivity from its layout and clears them again. The
 * constructor looks each one up by id and casts it to the field's type; unbind sets the same eight
 * fields back to null and then drops the target, so the two are meant to be called once each, in
 * that order.
 */
package com.torvodor.yoop.zdbvender.business.pendingphotos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class PendingPhotosActivity_ViewBinding<T extends PendingPhotosActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PendingPhotosActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted string names the field in that error message.
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.pending_photos_header, "field 'mHeader'", NewHeader.class);
        target.mPhotosRcv = Utils.findRequiredViewAsType(source, R.id.pending_photos_rcv, "field 'mPhotosRcv'", RecyclerView.class);
        target.mLlNorecord = Utils.findRequiredViewAsType(source, R.id.pending_photos_ll_norecord, "field 'mLlNorecord'", LinearLayout.class);
        target.mRbSelectAll = Utils.findRequiredViewAsType(source, R.id.pending_photos_cb_select_all, "field 'mRbSelectAll'", CheckBox.class);
        target.mTvDeleteSelect = Utils.findRequiredViewAsType(source, R.id.pending_photos_tv_delete_select, "field 'mTvDeleteSelect'", TextView.class);
        target.mTvStatistics = Utils.findRequiredViewAsType(source, R.id.pending_photos_tv_statistics, "field 'mTvStatistics'", TextView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.pending_photos_btn_submit, "field 'mBtnSubmit'", TextView.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.pending_photos_bottom, "field 'mLlBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a repeat call: target is nulled at the end of unbind, so a second unbind
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeader = null;
        target.mPhotosRcv = null;
        target.mLlNorecord = null;
        target.mRbSelectAll = null;
        target.mTvDeleteSelect = null;
        target.mTvStatistics = null;
        target.mBtnSubmit = null;
        target.mLlBottom = null;

        // Dropping the reference means this binder no longer keeps the activity reachable, and it
        // marks the bindings as cleared for the check above.
        this.target = null;
    }
}
