/*
 * Runs the enterprise-ID, account and password login form inside the login activity and hands the
 * entered values to a LoginPresenter, which answers through the LoginContract.View callbacks
 * below. Each onResume reloads the stored account info into the form and builds a fresh presenter,
 * so both exist before any button can be tapped. The login button checks the three fields and
 * parses the enterprise ID, then calls the presenter with type "account". On success it saves the
 * session user with the typed credentials, sets up message settings, opens the home page with any
 * "key_message" argument, and finishes the activity.
 */
package com.torvodor.yoop.zdbvender.business.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseFragment;
import com.torvodor.yoop.zdbvender.business.login.LoginActivity;
import com.torvodor.yoop.zdbvender.business.login.LoginUtil;
import com.torvodor.yoop.zdbvender.business.login.SaveComanyKeyActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.login.bean.PhoneLoginResult;
import com.torvodor.yoop.zdbvender.business.login.bean.PreferenceAccountInfo;
import com.torvodor.yoop.zdbvender.business.login.contract.LoginContract;
import com.torvodor.yoop.zdbvender.business.login.model.LoginModel;
import com.torvodor.yoop.zdbvender.business.login.presenter.LoginPresenter;
import com.torvodor.yoop.zdbvender.business.message.MessageSettingActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.YDXLIntroductionActivity;
import com.torvodor.yoop.zdbvender.business.request.UserLoginRequest;
import com.torvodor.yoop.zdbvender.business.util.MessageSetUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import com.qualenor.msg_client.message.bean.MessageInfo;

/**
 * Views are injected by ButterKnife in onCreateView; the TextWatcher methods only serve the
 * password field, where this fragment registers itself.
 */
public class AccountLoginFragment extends BaseFragment implements  TextWatcher, LoginContract.View {
    @BindView(R.id.login_et_eid)
    EditText loginEtEid;
    @BindView(R.id.login_et_account)
    EditText loginEtAccount;
    @BindView(R.id.login_et_password)
    EditText loginEtPassword;
    @BindView(R.id.login_tv_show_password)
    TextView loginTvShowPassword;
    @BindView(R.id.login_btn_login)
    Button loginBtnLogin;
    @BindView(R.id.login_iv_setting)
    ImageView loginIvSetting;
    @BindView(R.id.rl_eid)
    RelativeLayout rl_eid;
    @BindView(R.id.id_tv_user_useagreement)
    TextView mUserUseagreement;
    @BindView(R.id.id_tv_user_privateagreement)
    TextView mUserPrivateagreement;
    @BindView(R.id.ll_user_privae_agreement)
    LinearLayout mUserPrivateAgreement;

    /**
     * Locally stored account info, reloaded on every resume; the login click reads it after
     * validation.
     */
    private PreferenceAccountInfo info;

    /**
     * Null until the first onResume, which initData uses to tell the first fill of the form from
     * later returns; replaced with a new instance on each resume.
     */
    private LoginPresenter mLoginPresenter;
    private LoginActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast requires the host to be a LoginActivity; any other host throws
        // ClassCastException here.
        activity = (LoginActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout's own layout_ attributes are not applied
        // against the container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.frag_account_login, null);
        // Binding must happen here because onActivityCreated and initData use the bound views
        // right after.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loginEtPassword.addTextChangedListener(this);
        // The agreement row is made visible only for these two appType values; otherwise it keeps
        // the visibility given in the layout.
        if (TempletApplication.appType == 10 || TempletApplication.appType == 11) {
            mUserPrivateAgreement.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        info = LoginUtil.getLocalAccountInfo(getActivity());
        // An enterprise ID of zero or below shows an empty field, so a later login attempt toasts
        // asking for the ID.
        loginEtEid.setText(info.getEid() > 0 ? String.valueOf(info.getEid()) : "");

        // The enterprise code is read on each return (SaveComanyKeyActivity stores it); the stored account and
        // password fill the form once, so coming back from another screen keeps what was typed
        if (mLoginPresenter == null) {
            loginEtAccount.setText(info.getAccountName());
            loginEtPassword.setText(info.getAcc_password());
        }
        // Each field's cursor is placed after its text, e.g. after "1024" the cursor sits at index
        // 4.
        loginEtEid.setSelection(loginEtEid.getText().length());
        loginEtAccount.setSelection(loginEtAccount.getText().length());
        loginEtPassword.setSelection(loginEtPassword.getText().length());
        // A new presenter is made on every resume, after the null check above has already run.
        mLoginPresenter = new LoginPresenter(new LoginModel(), this);
    }

    @OnClick({R.id.login_tv_show_password, R.id.login_btn_login, R.id.login_iv_setting, R.id.rl_eid,R.id.id_tv_user_useagreement,R.id.id_tv_user_privateagreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_tv_show_password:
                // The label toggles between "显示" (show) and "隐藏" (hide); the label now shown
                // decides the mode, so "隐藏" means the password is currently visible.
                String showText = loginTvShowPassword.getText().toString().trim();
                loginTvShowPassword.setText("显示".equals(showText) ? "隐藏" : "显示");
                if ("隐藏".equals(loginTvShowPassword.getText().toString().trim())) {
                    loginEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Changing the input type resets the cursor, so it is moved back to the end in
                    // both branches.
                    loginEtPassword.setSelection(loginEtPassword.getText().toString().length());
                } else {
                    loginEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    loginEtPassword.setSelection(loginEtPassword.getText().toString().length());
                }
                break;
            case R.id.login_btn_login:
                String eid = loginEtEid.getText().toString().trim();
                String password = loginEtPassword.getText().toString().trim();
                String loginName = loginEtAccount.getText().toString().trim();

                // Validation shows its own toast on failure, so a failed check just returns.
                if (!isPassCheckUserInfo(eid, password, loginName)) {
                    return;
                } else {
                    if (info.isExperience()) {
                        login();
                    } else {
                        login();
                    }
                }
                break;
            case R.id.rl_eid:
                // Both the enterprise row and the settings icon open the screen where the
                // enterprise ID is stored; initData reads it again when this fragment resumes.
                startActivity(new Intent(getActivity(), SaveComanyKeyActivity.class));
                break;
            case R.id.login_iv_setting:
                startActivity(new Intent(getActivity(), SaveComanyKeyActivity.class));
                break;
            case R.id.id_tv_user_useagreement:
                // The introduction screen receives a title under "company_name" and the page
                // address under "url".
                Intent intentAgree = new Intent(getActivity(), YDXLIntroductionActivity.class);
                intentAgree.putExtra("company_name", "用户使用协议");
                intentAgree.putExtra("url", TempletApplication.mUserProtocolUrl);
                startActivity(intentAgree);
                break;

            case R.id.id_tv_user_privateagreement:
                Intent intentPrivate = new Intent(getActivity(), YDXLIntroductionActivity.class);
                intentPrivate.putExtra("company_name", "隐私协议");
                intentPrivate.putExtra("url", TempletApplication.mPrivateProtocolUrl);
                startActivity(intentPrivate);
                break;

            default:
                break;
        }
    }


    /**
     * 检验用户信息是否合法
     *
     * @param eid
     * @param password
     * @param account
     * @return
     */
    private boolean isPassCheckUserInfo(String eid, String password, String account) {
        boolean isPass;

        // The fields are checked in this order: enterprise ID, password, account, and only the
        // first empty one is toasted. For example, eid "123" with both other fields empty toasts
        // only the password prompt. Callers pass trimmed text, so whitespace-only input counts as
        // empty.
        if (TextUtils.isEmpty(eid) || TextUtils.isEmpty(password) || TextUtils.isEmpty(account)) {
            if (TextUtils.isEmpty(eid)) {
                isPass = false;
                ToastShow.showToast(getActivity(), "请设置企业ID！", Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(password)) {
                isPass = false;
                ToastShow.showToast(getActivity(), "请输入密码！", Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(account)) {
                isPass = false;
                ToastShow.showToast(getActivity(), "请输入账号！", Toast.LENGTH_SHORT);
            }else{
                isPass = false;
            }
        } else {
            isPass = true;
        }

        return isPass;
    }

    /**
     * 账号登录
     */
    public void login() {
        // The fields are read again rather than passed in; the password is trimmed too, so any
        // leading or trailing spaces are never sent.
        String eid = loginEtEid.getText().toString().trim();
        String password = loginEtPassword.getText().toString().trim();
        String loginName = loginEtAccount.getText().toString().trim();
        // An enterprise code past the int range is refused like a missing one.
        int eidNum;
        try {
            // For example, "00123" parses to 123, while "12a" or a value above 2147483647 shows
            // the enterprise-ID toast and stops.
            eidNum = Integer.parseInt(eid);
        } catch (NumberFormatException e) {
            ToastShow.showToast(getActivity(), "请设置企业ID！", Toast.LENGTH_SHORT);
            return;
        }

        UserLoginRequest request = new UserLoginRequest();
        request.setEid(eidNum);
        request.setLoginName(loginName);
        request.setPswd(password);
        request.setVersion(1);
        String logintype= "account";
        // The presenter gets the parsed ID, the name, two empty strings, the password and the
        // "account" type; its result comes back through showLoadingProgress, showMessage and
        // loginSucceed.
        mLoginPresenter.login(eidNum, loginName, "","",password,logintype);
    }

    private PreferenceAccountInfo getAccountInfo() {
        PreferenceAccountInfo account = new PreferenceAccountInfo();
        // The enterprise ID is taken from the logged-in session user, not from the form, while the
        // name, password and "account" flag come from the form.
        account.setEid(Session.instance().getUser().getEid());
        account.setFlag("account");
        account.setAccountName(loginEtAccount.getText().toString().trim());
        account.setAcc_password(loginEtPassword.getText().toString().trim());
        return account;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The show/hide label is visible only while the password has at least one character.
        if (s.length() > 0) {
            loginTvShowPassword.setVisibility(View.VISIBLE);
        } else {
            loginTvShowPassword.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onResume() {
        // initData runs before super.onResume so the form and presenter are ready as the fragment
        // becomes interactive.
        initData();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoadingProgress(boolean isShow) {
        // The progress dialog is opened and closed through the shared Base instance.
        if(isShow){
            Base.getInstance().showProgressDialog(getActivity());
        }else{
            Base.getInstance().closeProgressDialog();
        }
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loginSucceed() {
        SharedPreUtil spUtil = new SharedPreUtil(this.getActivity(), "user");
        // The session user and the account built from the form are recorded in the "user"
        // preferences, which LoginUtil can reload into this form later.
        spUtil.recordUserInfo(Session.instance().getUser(), getAccountInfo());
        // 订阅消息
        MessageSettingActivity.initMsgSetting(getActivity());
        new MessageSetUtil(getActivity());
        Intent intent = new Intent(getActivity(), HomePageActivty.class);
        Bundle bundle = new Bundle();
        Bundle arguments = this.getArguments();
        // A message passed in the fragment arguments is forwarded to the home page; the bundle is
        // attached even when empty.
        if (arguments != null) {
            MessageInfo message = (MessageInfo) arguments.getSerializable("key_message");
            if (message != null)
                bundle.putSerializable("key_message", message);
        }
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing the host activity removes the login screen, so Back from the home page does
        // not return here.
        getActivity().finish();
    }

    @Override
    public void phoneLoginSuccess(PhoneLoginResult response) {

    }


}
