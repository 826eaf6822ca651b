/*
 * Wires TradeNoImageActivity to its layout: the constructor looks up the QR image view and
 * attaches a debounced click listener to the outer layout that calls closeSelf, and unbind undoes
 * both so the activity's views can be released.
 */
package com.torvodor.yoop.zdbvender.business.payee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

public class TradeNoImageActivity_ViewBinding<T extends TradeNoImageActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener set here, since the activity holds no
     * field for this view.
     */
    private View publicNumLlView;

    @UiThread
    public TradeNoImageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.public_number_pic = Utils.findRequiredViewAsType(source, R.id.public_number_pic, "field 'public_number_pic'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.public_num_ll, "method 'closeSelf'");
        publicNumLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeSelf(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.public_number_pic = null;

        publicNumLlView.setOnClickListener(null);
        publicNumLlView = null;

        this.target = null;
    }
}
