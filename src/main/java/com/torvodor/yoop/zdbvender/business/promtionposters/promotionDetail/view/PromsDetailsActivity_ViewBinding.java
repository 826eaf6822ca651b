/*
 * Binds and unbinds the activity's four view fields by id: the constructor looks up each view in
 * the given root, casts it to the field's type and stores it on the target, and unbind sets every
 * field back to null. A missing or wrongly typed view makes Utils.findRequiredViewAsType throw,
 * and its message names the field.
 */
package com.torvodor.yoop.zdbvender.business.promtionposters.promotionDetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.PromotionBackgroundView;

public class PromsDetailsActivity_ViewBinding<T extends PromsDetailsActivity> implements Unbinder {

    protected T target;

    @UiThread
    public PromsDetailsActivity_ViewBinding(T target, View source){
        this.target = target;
        target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.prom_detail_img, "field 'mBackgroundView'",PromotionBackgroundView.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.prom_detail_header, "field 'mHeader'", NewHeader.class);
        target.mTimeBucketView = Utils.findRequiredViewAsType(source,R.id.prom_detail_timebucket, "field 'mTimeBucketView'", TextView.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.prom_detail_recyclerview, "field 'mRecyclerview'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackgroundView = null;
        target.mHeader = null;
        target.mTimeBucketView = null;
        target.mRecyclerview = null;

        // Dropping the target reference lets the activity be freed even if this binding object
        // lives on.
        this.target = null;
    }
}
