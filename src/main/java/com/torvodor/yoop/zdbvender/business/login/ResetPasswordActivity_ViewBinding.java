/*
 * ButterKnife binding for the reset password screen: the constructor looks up each annotated view
 * by id in the given root and assigns it to the matching field on the activity, and unbind clears
 * those fields so the activity no longer holds the views.
 */
package com.torvodor.yoop.zdbvender.business.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
	protected T target;

	@UiThread
	public ResetPasswordActivity_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is absent or the view is not of the given class;
		// the quoted field name is used in that error message.
		target.cet_newpassword = Utils.findRequiredViewAsType(source, R.id.resetpassword_cedit_newps, "field 'cet_newpassword'",
				ClearEditText.class);
		target.cet_repassword = Utils.findRequiredViewAsType(source, R.id.resetpassword_cedit_reps, "field 'cet_repassword'",
				ClearEditText.class);
		target.img_control_see_password = Utils.findRequiredViewAsType(source, R.id.img_control_see_password, "field 'img_control_see_password'",
				CheckBox.class);
		target.button_save = Utils.findRequiredViewAsType(source, R.id.resetpassword_button_save, "field 'button_save'", Button.class);
		target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// unbind can run once; a second call finds target already null and throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.cet_newpassword = null;
		target.cet_repassword = null;
		target.img_control_see_password = null;
		target.button_save = null;
		target.mHeader = null;

		this.target = null;
	}
}
