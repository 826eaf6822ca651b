/*
 * Connects ImproveInfoBindActivity's five annotated view fields to views found by id under a
 * source view, and later releases them. The constructor looks up each id with
 * findRequiredViewAsType, cast to the field's class. unbind sets those same fields to null.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class ImproveInfoBindActivity_ViewBinding<T extends ImproveInfoBindActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ImproveInfoBindActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent under source, and the quoted field description
        // identifies which binding failed.
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.improve_bind_header, "field 'mHeader'", NewHeader.class);
        target.mEdtManagermobile = Utils.findRequiredViewAsType(source, R.id.improve_bind_edt_managermobile, "field 'mEdtManagermobile'", ClearEditText.class);
        target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.improve_bind_edt_code, "field 'mEdtCode'", ClearEditText.class);
        target.mBtnGetcode = Utils.findRequiredViewAsType(source, R.id.improve_bind_btn_getcode, "field 'mBtnGetcode'", Button.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.improve_bind_btn_next, "field 'mBtnNext'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target serves as the bound marker: it is nulled at the end, so a second unbind call
        // throws here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeader = null;
        target.mEdtManagermobile = null;
        target.mEdtCode = null;
        target.mBtnGetcode = null;
        target.mBtnNext = null;

        this.target = null;
    }
}
