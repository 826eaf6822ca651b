package com.torvodor.yoop.zdbvender;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the start image of SpalashActivity by id and clears it on unbind.
 */
public class SpalashActivity_ViewBinding implements Unbinder {
	private SpalashActivity target;

	@UiThread
	public SpalashActivity_ViewBinding(SpalashActivity target, View source) {
		this.target = target;
		// Binding fails at once if the layout has no iv_app_startimage or that view is not an
		// ImageView.
		target.mStartImage = Utils.findRequiredViewAsType(source, R.id.iv_app_startimage, "field 'mStartImage'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SpalashActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared first, so a second unbind throws instead of running twice.
		this.target = null;
		// Drops the view reference that the activity holds.
		target.mStartImage = null;
	}
}
