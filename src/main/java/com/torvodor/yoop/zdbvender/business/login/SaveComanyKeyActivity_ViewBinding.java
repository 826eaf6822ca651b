/*
 * ButterKnife binding for the enterprise code screen: the constructor finds the key field, header,
 * save button and settings label by id in the source view and stores them on the activity; unbind
 * nulls those fields and its own target.
 */
package com.torvodor.yoop.zdbvender.business.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class SaveComanyKeyActivity_ViewBinding<T extends SaveComanyKeyActivity> implements Unbinder {
	protected T target;

	@UiThread
	public SaveComanyKeyActivity_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws if the layout lacks the id or the view has another type, so a layout
		// change surfaces when binding runs.
		target.frmSettingEdittextKey = Utils.findRequiredViewAsType(source, R.id.savecomanykey_edittext_key, "field 'frmSettingEdittextKey'",
				EditText.class);
		target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
		target.mSavecomanykeyButtonSave = Utils.findRequiredViewAsType(source, R.id.savecomanykey_button_save, "field 'mSavecomanykeyButtonSave'",
				Button.class);
		target.mSavecomanykeyTvSetting = Utils.findRequiredViewAsType(source, R.id.savecomanykey_tv_setting, "field 'mSavecomanykeyTvSetting'",
				TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A target already cleared means unbind was called before, which is reported by throwing.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.frmSettingEdittextKey = null;
		target.mHeader = null;
		target.mSavecomanykeyButtonSave = null;
		target.mSavecomanykeyTvSetting = null;

		this.target = null;
	}
}
