/*
 * Binds the five views of ModifyPersonalInfoActivity for ButterKnife. The constructor looks up
 * each id in the source view and assigns it to the matching target field, failing if a view is
 * missing or has the wrong type. unbind nulls all five fields and drops the target.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class ModifyPersonalInfoActivity_ViewBinding<T extends ModifyPersonalInfoActivity> implements Unbinder {
	protected T target;

	@UiThread
	public ModifyPersonalInfoActivity_ViewBinding(T target, View source) {
		this.target = target;
		target.edit_name= Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", ClearEditText.class);
		target.edit_phone= Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", ClearEditText.class);
		target.edit_mail= Utils.findRequiredViewAsType(source, R.id.edit_mail, "field 'edit_mail'", ClearEditText.class);
		target.button_confirm= Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'button_confirm'", Button.class);
		target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Calling unbind twice throws, because target was cleared the first time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.edit_name = null;
		target.edit_phone = null;
		target.edit_mail = null;
		target.button_confirm = null;
		target.mHeader = null;

		this.target = null;
	}
}
