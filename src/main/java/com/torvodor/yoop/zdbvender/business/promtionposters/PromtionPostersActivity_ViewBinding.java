/*
 * Connects PromtionPostersActivity's annotated fields to the views under a source view, and clears
 * them again on unbind. The constructor looks up all eight ids and assigns each field, requiring
 * the view to exist and, for typed fields, to be of the declared class. unbind nulls those same
 * eight fields and then drops the target reference, so a second unbind call throws
 * IllegalStateException.
 */
package com.torvodor.yoop.zdbvender.business.promtionposters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.LazyViewPager;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class PromtionPostersActivity_ViewBinding<T extends PromtionPostersActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PromtionPostersActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup fails at bind time with a message naming the field if the id is
        // missing, rather than leaving a null to be discovered later.
        target.mLayoutTableLeft = Utils.findRequiredViewAsType(source, R.id.promposters_table_left, "field 'mLayoutTableLeft'", RelativeLayout.class);
        target.mLayoutTableRight = Utils.findRequiredViewAsType(source, R.id.promposters_table_right, "field 'mLayoutTableRight'", RelativeLayout.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.promposters_header, "field 'mHeader'", NewHeader.class);
        target.mTextViewLeft = Utils.findRequiredViewAsType(source, R.id.promposters_text_left, "field 'mTextViewLeft'", TextView.class);
        target.mTextViewRight = Utils.findRequiredViewAsType(source, R.id.promposters_text_right, "field 'mTextViewRight'", TextView.class);
        // The two underline indicators are plain View fields, so they are looked up without a type
        // check.
        target.mViewLeft = Utils.findRequiredView(source, R.id.promposters_view_left, "field 'mViewLeft'");
        target.mViewRight = Utils.findRequiredView(source, R.id.promposters_view_right, "field 'mViewRight'");
        target.mLazyViewPager = Utils.findRequiredViewAsType(source, R.id.promposters_viewPager, "field 'mLazyViewPager'", LazyViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Because target is set to null at the end of this method, this check is what rejects a
        // repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mLayoutTableLeft = null;
        target.mLayoutTableRight = null;
        target.mHeader = null;
        target.mTextViewLeft = null;
        target.mTextViewRight = null;
        target.mViewLeft = null;
        target.mViewRight = null;
        target.mLazyViewPager = null;

        this.target = null;
    }
}
