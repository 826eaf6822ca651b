/*
 * Screen for editing the session user's real name, phone and e-mail. initData fills the three
 * fields from Session. The confirm button runs validate and, if it passes, calls modifyInfo with
 * the trimmed values. The header's left button closes the screen.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.request.ModifyUserInfoRequest;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class ModifyPersonalInfoActivity extends BaseActivity {
	private final String TAG = "ModifyPersonalInfo";
	@BindView(R.id.edit_name)
	ClearEditText edit_name;
	@BindView(R.id.edit_phone)
	ClearEditText edit_phone;
	@BindView(R.id.edit_mail)
	ClearEditText edit_mail;
	@BindView(R.id.button_confirm)
	Button button_confirm;
	@BindView(R.id.header)
	NewHeader mHeader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fx_act_personalinfo_modifypersonalinfo);
		ButterKnife.bind(this);
		initUi();
		initData();
		initListener();
	}

	private void initUi() {

	}

	private void initData() {
		edit_name.setText(Session.instance().getUser().getRealName());
		edit_phone.setText(Session.instance().getUser().getMobilePhone());
		edit_mail.setText(Session.instance().getUser().getEmail());
	}
	
	private void initListener(){
		button_confirm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(validate())
				{
					String str_name=edit_name.getText().toString().trim();
					String str_phone=edit_phone.getText().toString().trim();
					String str_mail=edit_mail.getText().toString().trim();
					modifyInfo(str_name,str_phone,str_mail);
				}
			}
		});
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
	}
	
	private boolean validate(){
		// Every check runs even after one fails, so several toasts may appear in a row. The result
		// is false if any check failed.
		boolean isValid=true;
		String str_name=edit_name.getText().toString().trim();
		String str_phone=edit_phone.getText().toString().trim();
		String str_mail=edit_mail.getText().toString().trim();
		if(str_name==null||str_name.equals(""))
		{
			Toast t = Toast.makeText(ModifyPersonalInfoActivity.this, "姓名不能为空！", Toast.LENGTH_SHORT);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
			isValid=false;
		}
		// An empty name fails both this check and the one above. A one-character name such as "李"
		// (length 1) fails only this one.
		if(str_name.length()<2)
		{
			Toast t = Toast.makeText(ModifyPersonalInfoActivity.this, "姓名长度不能小于2位！", Toast.LENGTH_SHORT);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
			isValid=false;
		}
		// Phone and e-mail are optional, and an empty value skips the format check. A non-empty
		// phone must pass StringUtil.isTelNO, and the message asks for a landline like
		// 010-12345678 or an 11-digit mobile.
		if(str_phone!=null&&!str_phone.equalsIgnoreCase(""))
		{
			if(!StringUtil.isTelNO(str_phone))
			{
				Toast t = Toast.makeText(ModifyPersonalInfoActivity.this, "请填写正确的座机号码(010-12345678)或者11位手机号码！", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
				isValid=false;
			}
		}
		// A non-empty e-mail must pass StringUtil.isEmail. Otherwise its own toast is added to any
		// shown before it.
		if(str_mail!=null&&!str_mail.equalsIgnoreCase(""))
		{
			if(!StringUtil.isEmail(str_mail))
			{
				Toast t = Toast.makeText(ModifyPersonalInfoActivity.this, "邮箱填写规则错误！", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
				isValid=false;
			}
		}
		return isValid;
	}
	
	private void modifyInfo(String str_name,String str_phone,String str_mail){
		// Fills a ModifyUserInfoRequest with eid and userId from the session user, plus the three
		// checked values.
		ModifyUserInfoRequest request = new ModifyUserInfoRequest();
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		request.setRealName(str_name);
		request.setMobilePhone(str_phone);
		request.setEmail(str_mail);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
