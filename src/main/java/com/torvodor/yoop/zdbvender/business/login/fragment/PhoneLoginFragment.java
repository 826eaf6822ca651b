/*
 * Runs a two-step phone login screen inside LoginActivity. On resume the form is filled once from
 * the stored account. A valid login click sends the phone number and the RSA-encrypted password to
 * the presenter. The presenter answers through phoneLoginSuccess with a token and an account list.
 * The list is filtered: one account logs in at once, several open a chooser dialog, and the
 * second-step login reuses the saved token. loginSucceed then saves the credentials and opens the
 * home page.
 */
package com.torvodor.yoop.zdbvender.business.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvodor.commonutils.DeviceUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseFragment;
import com.torvodor.yoop.zdbvender.business.login.LoginActivity;
import com.torvodor.yoop.zdbvender.business.login.LoginUtil;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.login.bean.PhoneLoginResult;
import com.torvodor.yoop.zdbvender.business.login.bean.PreferenceAccountInfo;
import com.torvodor.yoop.zdbvender.business.login.contract.LoginContract;
import com.torvodor.yoop.zdbvender.business.login.dialog.ChooseLoginAccountDialog;
import com.torvodor.yoop.zdbvender.business.login.model.LoginModel;
import com.torvodor.yoop.zdbvender.business.login.presenter.LoginPresenter;
import com.torvodor.yoop.zdbvender.business.message.MessageSettingActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.YDXLIntroductionActivity;
import com.torvodor.yoop.zdbvender.business.util.MessageSetUtil;
import com.torvodor.yoop.zdbvender.business.util.RSAUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import com.qualenor.msg_client.message.bean.MessageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneLoginFragment extends BaseFragment implements TextWatcher, LoginContract.View {
    @BindView(R.id.login_et_account)
    EditText loginEtAccount;
    @BindView(R.id.login_et_password)
    EditText loginEtPassword;
    @BindView(R.id.login_tv_show_password)
    TextView loginTvShowPassword;
    @BindView(R.id.ll_user_privae_agreement)
    LinearLayout mUserPrivateAgreement;
    @BindView(R.id.login_btn_login)
    Button loginBtnLogin;
    /**
     * Chooser shown by chooseAccount when more than one account survives filtering.
     */
    ChooseLoginAccountDialog dialog;
    private LoginActivity activity;
    @BindView(R.id.id_tv_user_useagreement)
    TextView mUserUseagreement;
    @BindView(R.id.id_tv_user_privateagreement)
    TextView mUserPrivateagreement;

    private LoginPresenter mLoginPresenter;
    /**
     * Token from the phone-login response. phoneLoginSuccess must set it before any call to login,
     * which passes it on.
     */
    private String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = (LoginActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.frag_phone_login, null);
        ButterKnife.bind(this, view);
        loginEtPassword.addTextChangedListener(this);
        // The agreement links row stays at its layout visibility unless appType is 10 or 11.
        if (TempletApplication.appType == 10 || TempletApplication.appType == 11) {
            mUserPrivateAgreement.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Stored account read in initData. It is also handed to the chooser dialog.
     */
    private PreferenceAccountInfo info;

    private void initData() {
        // Fills both fields from the locally saved phone and password, then puts each cursor after
        // the text.
        info = LoginUtil.getLocalAccountInfo(getActivity());
        loginEtAccount.setText(info.getLogin_phone());
        loginEtPassword.setText(info.getPhone_password());
        loginEtAccount.setSelection(loginEtAccount.getText().length());
        loginEtPassword.setSelection(loginEtPassword.getText().length());
        // The presenter is created last. onResume treats a null presenter as "not yet
        // initialised", so this runs once per fragment instance.
        mLoginPresenter = new LoginPresenter(new LoginModel(), this);
    }


    /**
     * First login step. It builds the request map and hands it to the presenter, whose reply
     * arrives in phoneLoginSuccess.
     */
    public void newLogin() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobileno", loginEtAccount.getText().toString());
        String password = loginEtPassword.getText().toString();
        try {
            // The typed password is encrypted with the embedded key text, and the result replaces
            // it in the "password" entry.
            password = RSAUtil.encrypt(password, "MIGbBU1NIJkKJOr1UVHOMUYUK4EIJSRCoXJUqYHgEAxK29PpQHUrctsghd0aPtNl3rLPx6v9kygX\n" +
                    "nZF1UU0GUO1+CRuFaLoBGY9jnPYBqRoNXZo3O37bfQOgjZ9AjPcn1fpljSJpE7J+LbaCtcC0GGPw\n" +
                    "X+Dr8HfD3AYHKz+KMzdNClr28zoaNzJr6kDQ7wGXgblOYljGfJLY/Glx8wIDAQAB\n", "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("password", password);
        // The device IMEI goes in as the device id, alongside fixed values for app type, checkinit
        // and validtime.
        map.put("devid", DeviceUtil.getDeviceIMEI(getActivity()));
        map.put("appType", "android");
        map.put("checkinit", "false");
        map.put("validtime", "");
        mLoginPresenter.phoneLogin(map);
    }


    /**
     * Keeps only accounts whose orgType is 20, in their original order. A null or empty input
     * gives an empty list, never null. Example: orgTypes 20, 10, 20 give two accounts.
     */
    private List<PhoneLoginResult.LoginAccountInfo> filtAccount(List<PhoneLoginResult.LoginAccountInfo> accounts) {
        List<PhoneLoginResult.LoginAccountInfo> newAccounts = new ArrayList<>();
        if (accounts != null && accounts.size() > 0) {
            for (PhoneLoginResult.LoginAccountInfo info : accounts) {
                if (info.getOrgType() == 20)
                    newAccounts.add(info);
            }
        }
        return newAccounts;
    }

    private void chooseAccount(List<PhoneLoginResult.LoginAccountInfo> accounts) {
        // The callback logs in with whichever account the user picks. The stored account info is
        // passed so the dialog can use it.
        dialog = new ChooseLoginAccountDialog(getActivity(), accounts,
                new ChooseLoginAccountDialog.OnChooseAccount() {
                    @Override
                    public void onChoose(PhoneLoginResult.LoginAccountInfo accountInfo) {
                        login(accountInfo);
                    }
                }, info);
        dialog.show();
    }

    /**
     * Second login step. It needs the token saved by phoneLoginSuccess. The password is sent as
     * typed, not encrypted, and tagged "phone". Integer.parseInt throws NumberFormatException if
     * the eid is not numeric.
     */
    private void login(PhoneLoginResult.LoginAccountInfo info) {
        mLoginPresenter.login(Integer.parseInt(info.getEid()), info.getLoginName(), info.getMobileNo(), token, loginEtPassword.getText().toString(), "phone");
    }

    /**
     * Builds the record saved after login. The eid comes from the session user, so this is only
     * valid once the presenter has set that user. Phone and password are trimmed.
     */
    private PreferenceAccountInfo getAccountInfo() {
        PreferenceAccountInfo info = new PreferenceAccountInfo();
        info.setEid(Session.instance().getUser().getEid());
        info.setFlag("phone");
        info.setLogin_phone(loginEtAccount.getText().toString().trim());
        info.setPhone_password(loginEtPassword.getText().toString().trim());
        return info;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    /**
     * The show/hide toggle appears only while the password field has text. Clearing the field
     * hides it again.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.length() > 0) {
            loginTvShowPassword.setVisibility(View.VISIBLE);
        } else {
            loginTvShowPassword.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


    @OnClick({R.id.login_btn_login, R.id.login_tv_show_password, R.id.id_tv_user_useagreement, R.id.id_tv_user_privateagreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_tv_show_password:
                // The label flips between "显示" (show) and "隐藏" (hide). The new label decides
                // whether the password is shown in clear.
                String showText = loginTvShowPassword.getText().toString().trim();
                loginTvShowPassword.setText("显示".equals(showText) ? "隐藏" : "显示");
                if ("隐藏".equals(loginTvShowPassword.getText().toString().trim())) {
                    loginEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Changing the input type moves the cursor, so each branch puts it back at the
                    // end of the text.
                    loginEtPassword.setSelection(loginEtPassword.getText().toString().length());
                } else {
                    loginEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    loginEtPassword.setSelection(loginEtPassword.getText().toString().length());
                }
                break;
            case R.id.login_btn_login:
                // newLogin runs only when all field checks pass. Otherwise a toast has already
                // explained why.
                if (validLoginInfo()) {
                    newLogin();
                }
                break;
            case R.id.id_tv_user_useagreement:
                // Both agreement links open the same introduction screen, with a title and a URL
                // taken from TempletApplication.
                Intent useAgreementIntent = new Intent(getActivity(), YDXLIntroductionActivity.class);
                useAgreementIntent.putExtra("company_name", "用户使用协议");
                useAgreementIntent.putExtra("url", TempletApplication.mUserProtocolUrl);
                startActivity(useAgreementIntent);
                break;
            case R.id.id_tv_user_privateagreement:
                Intent privateAgreementIntent = new Intent(getActivity(), YDXLIntroductionActivity.class);
                privateAgreementIntent.putExtra("company_name", "隐私协议");
                privateAgreementIntent.putExtra("url", TempletApplication.mPrivateProtocolUrl);
                startActivity(privateAgreementIntent);
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is shown. Example: with both fields empty,
     * only "手机号码不能为空!" (phone number empty) appears. The phone format is checked last, with
     * StringUtil.isMobile.
     */
    private boolean validLoginInfo() {
        boolean result = false;
        String account = loginEtAccount.getText().toString().trim();
        String password = loginEtPassword.getText().toString().trim();
        if (account.isEmpty()) {
            ToastShow.showToast(getActivity(), "手机号码不能为空!", Toast.LENGTH_SHORT);
        } else if (password.isEmpty()) {
            ToastShow.showToast(getActivity(), "密码不能为空!", Toast.LENGTH_SHORT);
        } else if (!StringUtil.isMobile(account)) {
            ToastShow.showToast(getActivity(), "手机号码不合法!", Toast.LENGTH_SHORT);
        } else {
            result = true;
        }
        return result;
    }


    @Override
    public void onResume() {
        // The stored phone and password fill the form once; coming back from another screen keeps what was typed
        if (mLoginPresenter == null) {
            initData();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoadingProgress(boolean isShow) {
        // Progress is shown and closed through the shared Base instance.
        if (isShow)
            Base.getInstance().showProgressDialog(getActivity());
        else Base.getInstance().closeProgressDialog();

    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loginSucceed() {
        // Saves the session user and this screen's phone and password to the "user" preferences
        // before leaving.
        SharedPreUtil spUtil = new SharedPreUtil(getActivity(), "user");
        spUtil.recordUserInfo(Session.instance().getUser(), getAccountInfo());
        // Message settings are initialised before the home page starts.
        MessageSettingActivity.initMsgSetting(getActivity());
        new MessageSetUtil(getActivity());
        Intent intent = new Intent(getActivity(),
                HomePageActivty.class);
        Bundle bundle = new Bundle();
        // The session user's menu list goes to the home page, so the user must already be set by
        // the presenter.
        bundle.putSerializable("menu",
                (Serializable) Session.instance().getUser().getList_smb());
        // A "key_message" passed in this fragment's arguments is forwarded unchanged. A missing
        // one is simply skipped.
        Bundle bun = getArguments();
        if (bun != null) {
            MessageInfo msgInfo = (MessageInfo) bun.getSerializable("key_message");
            if (msgInfo != null) {
                bundle.putSerializable("key_message", msgInfo);
            }
        }
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing LoginActivity keeps Back from returning to the login screen.
        getActivity().finish();
    }

    @Override
    public void phoneLoginSuccess(PhoneLoginResult response) {
        // Without a token no second step can run, so the user only sees "未获取到手机登录信息！" (no phone
        // login info received).
        if (response.getToken() != null) {
            token = response.getToken();
            List<PhoneLoginResult.LoginAccountInfo> accounts = filtAccount(response.getAccounts());
            // Example: one account left after filtering logs in directly, two or more open the
            // chooser, and none shows "无可登陆账号" (no account available to log in).
            if (accounts != null && accounts.size() == 1) {
                login(accounts.get(0));
            } else if (accounts != null && accounts.size() > 1) {
                chooseAccount(accounts);
            } else {
                showMessage("无可登陆账号");
            }
        } else {
            showMessage("未获取到手机登录信息！");
        }
    }
}
