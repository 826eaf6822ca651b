/*
 * Binds the two views of KnowAboutStoreActivity for ButterKnife. The constructor looks up each id
 * in the source view and stores it on the target, failing if a view is missing or has the wrong
 * type. unbind nulls both fields.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class KnowAboutStoreActivity_ViewBinding<T extends KnowAboutStoreActivity> implements Unbinder {
    protected T target;

    @UiThread
    public KnowAboutStoreActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mHeader = Utils.findRequiredViewAsType(source, R.id.about_store_header, "field 'mHeader'", NewHeader.class);
        target.wv_about_store = Utils.findRequiredViewAsType(source,R.id.wv_about_store,"field 'wv_about_store'",WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeader = null;
        target.wv_about_store = null;

        this.target = null;
    }
}
