/*
 * Connects MyClientMapActivity's five @BindView fields to their views. The constructor looks up
 * each id in the source view and requires it to exist with the declared type, and unbind sets the
 * fields back to null.
 */
package com.torvodor.yoop.zdbvender.business.myclient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * 我的客户地图页 ButterKnife
 */
public class MyClientMapActivity_ViewBinding<T extends MyClientMapActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyClientMapActivity_ViewBinding(T target, View source) {
        this.target = target;

        // If the id is missing or the view has another type, this throws an error naming the
        // quoted field.
        target.search_bar_left_lyt = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'search_bar_left_lyt'", LinearLayout.class);
        target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
        target.search_bar_right_lyt = Utils.findRequiredViewAsType(source, R.id.search_bar_right_lyt, "field 'search_bar_right_lyt'", LinearLayout.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
        target.mMyclientmapCusqty = Utils.findRequiredViewAsType(source, R.id.myclientmap_cusqty, "field 'mMyclientmapCusqty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works only once; because target is cleared at the end, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.search_bar_left_lyt = null;
        target.search_bar_txt_name = null;
        target.search_bar_right_lyt = null;
        target.mHeader = null;
        target.mMyclientmapCusqty = null;

        this.target = null;
    }
}
