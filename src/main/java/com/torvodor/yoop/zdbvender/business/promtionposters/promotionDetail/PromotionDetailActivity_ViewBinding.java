/*
 * Assigns PromotionDetailActivity's four bound fields from views found under a source view,
 * requiring each id to exist with the declared class. unbind nulls the same four fields and clears
 * the target reference last, so calling unbind twice throws IllegalStateException.
 */
package com.torvodor.yoop.zdbvender.business.promtionposters.promotionDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.PromotionBackgroundView;

public class PromotionDetailActivity_ViewBinding<T extends PromotionDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PromotionDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The lookups are independent of each other, so their order, which differs from the field
        // declaration order, has no effect.
        target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.prom_detail_img, "field 'mBackgroundView'", PromotionBackgroundView.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.prom_detail_header, "field 'mHeader'", NewHeader.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.prom_detail_content, "field 'mScrollView'", FrameLayout.class);
        target.mTimeBucketView = Utils.findRequiredViewAsType(source, R.id.prom_detail_timebucket, "field 'mTimeBucketView'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Only the first unbind finds a non-null target; every later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mBackgroundView = null;

        target.mHeader = null;

        target.mScrollView = null;

        target.mTimeBucketView = null;


        this.target = null;
    }
}
