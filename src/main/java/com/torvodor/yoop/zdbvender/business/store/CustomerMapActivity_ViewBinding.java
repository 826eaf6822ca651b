/*
 * Binds CustomerMapActivity's header, map view and notice text to views in the given source by
 * resource id. Each lookup is required and type-checked, so a missing id fails at construction.
 * unbind nulls those three fields and the target, and throws if called again.
 */
package com.torvodor.yoop.zdbvender.business.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class CustomerMapActivity_ViewBinding<T extends CustomerMapActivity> implements Unbinder {
    /**
     * Held only between construction and unbind.
     */
    protected T target;

    @UiThread
    public CustomerMapActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mCustomerMapHeader = Utils.findRequiredViewAsType(source, R.id.customer_map_header, "field 'mCustomerMapHeader'", NewHeader.class);
        target.mCustomerMapMap = Utils.findRequiredViewAsType(source, R.id.customer_map_map, "field 'mCustomerMapMap'", MapView.class);
        target.mCustomerMapHave = Utils.findRequiredViewAsType(source, R.id.customer_map_have, "field 'mCustomerMapHave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; the exception reports the repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCustomerMapHeader = null;
        target.mCustomerMapMap = null;
        target.mCustomerMapHave = null;

        this.target = null;
    }
}
