/*
 * Screen where the user enters a new password twice, with a checkbox that shows or hides both
 * fields. onCreate binds the views, reads the phone number passed in the launching intent and the
 * locally saved account, then wires the listeners. Tapping save runs validatePSD and, only when it
 * passes, hands the trimmed new password to savePassword together with the stored phone number.
 * The header's left button and a first press of the back key both close the screen.
 */
package com.torvodor.yoop.zdbvender.business.login;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.login.bean.PreferenceAccountInfo;
import com.torvodor.yoop.zdbvender.business.request.RestPswdRequest;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

/**
 * Description:重置密码
 * 
 */
public class ResetPasswordActivity extends BaseActivity {

	private final String TAG = "ResetPasswordActivity";
	private PreferenceAccountInfo info;
	@BindView(R.id.resetpassword_cedit_newps)
	ClearEditText cet_newpassword;
	@BindView(R.id.resetpassword_cedit_reps)
	ClearEditText cet_repassword;
	@BindView(R.id.img_control_see_password)
	CheckBox img_control_see_password;
	@BindView(R.id.resetpassword_button_save)
	Button button_save;
	@BindView(R.id.header)
	NewHeader mHeader;
	/**
	 * Phone number from the launching intent's "phone" extra; it stays null when the intent has no
	 * extras.
	 */
	private String _phone;
	private SharedPreUtil _spu = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fx_act_login_resetpassword);
		// Binding must run right after setContentView and before initListener, because the
		// listeners are attached to the bound fields, which are null until then.
		ButterKnife.bind(this);
		receiveData();
		initUi();
		initListener();

	}

	/**
	 * 接受数据
	 */
	private void receiveData() {
		Bundle b = getIntent().getExtras();
		if (b != null)
			_phone = b.getString("phone");
		info = LoginUtil.getLocalAccountInfo(this);
	}

	/**
	 * 初始化UI
	 */
	private void initUi() {
	}

	/**
	 * 设置Listener
	 */
	private void initListener() {

		mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
			@Override
			public void onLeftButtonClick() {
				finish();
			}

			@Override
			public void onMiddleButtonClick() {

			}

			@Override
			public void onRightButtonClick() {

			}
		});
		// 可以看的checkbox
		img_control_see_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Both fields switch together so they always show the same mode; after each input
				// type change the cursor is moved back to the end of the current text.
				if (isChecked) {
					cet_newpassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					cet_newpassword.setSelection(cet_newpassword.getText().toString().length());
					cet_repassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					cet_repassword.setSelection(cet_repassword.getText().toString().length());
				} else {
					cet_newpassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
					cet_newpassword.setSelection(cet_newpassword.getText().toString().length());
					cet_repassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
					cet_repassword.setSelection(cet_repassword.getText().toString().length());
				}
			}
		});
		/**
		 * 保存密码
		 * */
		button_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (validatePSD()) {
					// The same trimmed text that validatePSD checked is read again here, so the
					// saved value matches what passed validation.
					String pswd = cet_newpassword.getText().toString().trim();
					savePassword(pswd);
				}
			}
		});
	}

	/*
	 * 密码验证
	 */
	private boolean validatePSD() {
		// Checks run in order and stop at the first failure with a toast: empty, Chinese
		// characters or spaces, length outside 6 to 20, empty confirmation, mismatch. Because trim
		// removes only leading and trailing spaces, "abc 123" still reaches the space check and is
		// rejected; "abc12" passes it but fails the length check at 5 characters.
		String pswd = cet_newpassword.getText().toString().trim();
		String v_pswd = cet_repassword.getText().toString().trim();
		if (pswd == null || "".equals(pswd)) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (StringUtil.getZHCount(pswd) > 0 || pswd.contains(" ")) {
			Toast.makeText(this, "密码不能包含中文和空格", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (pswd.length() < 6 || pswd.length() > 20) {
			Toast.makeText(this, "密码长度为6-20位！", Toast.LENGTH_SHORT).show();
			return false;
		}
		// An empty confirmation is reported with the same message as a differing one.
		if (v_pswd == null || "".equals(v_pswd)) {
			Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!pswd.equals(v_pswd)) {
			Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	/*
	 * 保存密码
	 */
	private void savePassword(String password) {
		RestPswdRequest request = new RestPswdRequest();
		// The request carries the phone from the intent extras, which may be null, and the
		// password the caller has already validated.
		request.setMobilePhone(_phone);
		request.setPswd(password);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the first back-key event finishes the screen and is consumed; repeat events
			// from a held key fall through to the default handling.
			if (event.getRepeatCount() == 0) {
				finish();
				ret = true;
			} else {
				ret = super.onKeyDown(keyCode, event);
			}
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
