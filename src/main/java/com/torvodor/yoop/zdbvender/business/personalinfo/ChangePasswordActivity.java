/*
 * Lets the user change the login password: three password fields are checked locally, then the old
 * and new passwords go to the server through a Retrofit call built from the current session user
 * and the locally stored account info. onCreate binds the views, loads the account info into info
 * and wires the listeners, in that order, because the confirm handler needs both the views and
 * info. Constant.CURRENT_TIME is shared state: joined to Constant.IMEI, it forms the first
 * argument of each request, and it is renewed on creation and after most failed replies. Success
 * opens SucceedActivity and closes this screen.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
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
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.login.LoginUtil;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.login.bean.PreferenceAccountInfo;
import com.torvodor.yoop.zdbvender.business.personalinfo.model.PersonaInfoService;
import com.torvodor.yoop.zdbvender.business.request.ModifyPswdRequest;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity {

    private final String TAG = "ChangePasswordActivity";

    @BindView(R.id.header)
    NewHeader mHeader;
    @BindView(R.id.changepassword_edit_opassword)
    ClearEditText edit_opassword;
    @BindView(R.id.changepassword_edit_npassword)
    ClearEditText edit_npassword;
    @BindView(R.id.changepassword_edit_rpassword)
    ClearEditText edit_rpassword;
    @BindView(R.id.changepassword_button_confirm)
    Button button_confirm;
    @BindView(R.id.changepassword_img_show_password)
    CheckBox show_password;

    /**
     * Account info read from local storage in initData; its flag decides the password type sent to
     * the server, so it must be loaded before the confirm button can be used.
     */
    private PreferenceAccountInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fx_act_personalinfo_changepassword);
        ButterKnife.bind(this);
        // Starts a fresh time value for this screen, so the first request carries Constant.IMEI
        // followed by the current milliseconds.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        initData();
        initUi();
        initListener();
    }

    private void initUi() {
    }

    private void initData() {
        info = LoginUtil.getLocalAccountInfo(this);
    }

    private void initListener() {
        // Switches all three fields together between visible and masked input; each setInputType
        // call is followed by setSelection to the text length so the cursor stays at the end of
        // what was typed.
        show_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edit_opassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edit_opassword.setSelection(edit_opassword.getText().toString().length());
                    edit_npassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edit_npassword.setSelection(edit_npassword.getText().toString().length());
                    edit_rpassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edit_rpassword.setSelection(edit_rpassword.getText().toString().length());
                } else {
                    // Masked mode combines TYPE_CLASS_TEXT with the password variation, while
                    // visible mode above passes only the visible-password variation.
                    edit_opassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edit_opassword.setSelection(edit_opassword.getText().toString().length());
                    edit_npassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edit_npassword.setSelection(edit_npassword.getText().toString().length());
                    edit_rpassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edit_rpassword.setSelection(edit_rpassword.getText().toString().length());
                }
            }
        });

        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String opassword = edit_opassword.getText().toString().trim();
                String npassword = edit_npassword.getText().toString().trim();
                String rpassword = edit_rpassword.getText().toString().trim();

                // validationData reads the fields again and shows its own toast on failure, so
                // nothing is sent unless every check passes; only the old and new passwords are
                // passed on.
                if (validationData())
                    ChangePassword(opassword, npassword);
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

    /**
     * Runs the checks in a fixed order on the trimmed texts and stops at the first failure,
     * showing a short centered toast and returning false; it returns true only when all pass. For
     * example, old password "abc12" passes the blank and character checks but has length 5, so the
     * user sees the 6-20 length message and the new password is never examined.
     */
    private boolean validationData() {
        boolean result = false;

        String opassword = edit_opassword.getText().toString().trim();
        String npassword = edit_npassword.getText().toString().trim();
        String rpassword = edit_rpassword.getText().toString().trim();

        if (StringUtil.isBlank(opassword)) {
            Toast toast = Toast.makeText(this, "原密码不能为空！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (StringUtil.getZHCount(opassword) > 0 || opassword.contains(" ")) {
            Toast toast = Toast.makeText(this, "原密码不能包含中文和空格！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (opassword.length() < 6 || opassword.length() > 20) {
            Toast toast = Toast.makeText(this, "原密码长度为6-20位！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (npassword == null || npassword.equalsIgnoreCase("")) {
            Toast toast = Toast.makeText(this, "新密码不能为空！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (StringUtil.getZHCount(npassword) > 0 || npassword.contains(" ")) {
            Toast toast = Toast.makeText(this, "新密码不能包含中文和空格！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (npassword.length() < 6 || npassword.length() > 20) {
            Toast toast = Toast.makeText(this, "新密码长度为6-20位！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (rpassword == null || rpassword.equalsIgnoreCase("")) {
            Toast toast = Toast.makeText(this, "确认密码不能为空！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (rpassword.length() < 6 || rpassword.length() > 20) {
            Toast toast = Toast.makeText(this, "确认密码长度为6-20位！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (!npassword.equals(rpassword)) {
            Toast toast = Toast.makeText(this, "两次输入的新密码不一致！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            result = true;
        }
        return result;
    }

    // 修改密码
    private void ChangePassword(String opwd, String npwd) {
        // Fills a request from the session user (eid, userId, mobile phone) plus the two
        // passwords, then passes its fields one by one to PersonaInfoService.changePassword.
        ModifyPswdRequest request = new ModifyPswdRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setPswd(opwd);
        request.setNewpswd(npwd);
        request.setMobilePhone(Session.instance().getUser().getMobilePhone());
        // Password type is 1 when the stored account flag equals "account" and 2 for any other
        // flag value.
        request.setPwdType((info.getFlag().equals("account")) ? 1 : 2);

        // The progress dialog opened here is closed first thing in both onResponse and onFailure,
        // so every outcome of the call dismisses it.
        Base.getInstance().showProgressDialog(this);
        Call<BaseNewResponse> changePasswordResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(PersonaInfoService.class)
                .changePassword(Constant.IMEI + Constant.CURRENT_TIME, request.getEid(), request.getUserId(),
                        request.getPswd(), request.getNewpswd(), request.getMobilePhone(), request.getPwdType());
        // enqueue runs the call asynchronously; the callbacks below handle HTTP success with a
        // business result, HTTP error codes and transport failures separately.
        changePasswordResponseCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // Success hands over to SucceedActivity with the extra "from" = 1 and
                        // finishes this screen, so back navigation does not return to the
                        // filled-in form.
                        Intent intent = new Intent(ChangePasswordActivity.this, SucceedActivity.class);
                        Bundle b = new Bundle();
                        b.putInt("from", 1);
                        intent.putExtras(b);
                        startActivity(intent);
                        finish();
                    } else {
                        // A rejected attempt gets a new time value, so a retry sends a different
                        // first argument; only a REPEAT_SUBMIT_ERROR reply keeps the current
                        // value.
                        if (!response.body().getRetCode().equals("REPEAT_SUBMIT_ERROR"))
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());

                        ToastShow.showToast(ChangePasswordActivity.this, response.body().getRetMsg(), 2000);
                    }
                } else {
                    // Non-2xx replies also renew the time value and show the text of the error
                    // body.
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    ToastShow.showToast(ChangePasswordActivity.this, response.errorBody().toString(), 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                // Transport failures close the dialog and show a message from NetworkUtil but
                // leave CURRENT_TIME unchanged, so a retry sends the same value again.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ChangePasswordActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
