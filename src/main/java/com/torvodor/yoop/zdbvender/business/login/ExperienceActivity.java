/*
 * Screen for requesting a trial account, where the user enters a phone number, an SMS code and a
 * name. The user first asks for the code through GetMsgCodeUtil, then submits. Receiving the code
 * starts a one-second countdown on a daemon Timer, and each tick is posted to the main-thread
 * Handler, which updates the code button. A successful trial request passes the returned
 * credentials to LoginPresenter. The presenter's loginSucceed callback then initialises message
 * and store picture settings, flags the session as a trial login and opens the home page with the
 * user's module list.
 */
package com.torvodor.yoop.zdbvender.business.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.login.bean.ExpreienceResponse;
import com.torvodor.yoop.zdbvender.business.login.bean.PhoneLoginResult;
import com.torvodor.yoop.zdbvender.business.login.contract.LoginContract;
import com.torvodor.yoop.zdbvender.business.login.model.LoginModel;
import com.torvodor.yoop.zdbvender.business.login.presenter.LoginPresenter;
import com.torvodor.yoop.zdbvender.business.message.MessageSettingActivity;
import com.torvodor.yoop.zdbvender.business.request.UserLoginRequest;
import com.torvodor.yoop.zdbvender.business.store.StorePicUtil;
import com.torvodor.yoop.zdbvender.business.util.GetMsgCodeUtil;
import com.torvodor.yoop.zdbvender.business.util.MessageSetUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

/***
 *@功能:体验
 ***/

public class ExperienceActivity extends BaseActivity implements GetMsgCodeUtil.onGetMsgCodeListener, LoginContract.View {

    @BindView(R.id.exp_et_phone)
    EditText expEtPhone;
    @BindView(R.id.exp_et_msgcode)
    EditText expEtMsgcode;
    @BindView(R.id.btn_get_msgcode)
    Button btnGetMsgcode;
    @BindView(R.id.exp_et_name)
    EditText expEtName;
    @BindView(R.id.exp_btn_submit)
    Button expBtnSubmit;
    @BindView(R.id.exp_logo)
    ImageView mExpLogo;
    @BindView(R.id.iv_finish)
    ImageView mBack;
    /**
     * Address string taken from the launch intent under key_bd_address; the shown code stores it
     * but never reads it again.
     */
    private String mBaiduaddress;
    /**
     * Created in receiveData only when the activity has an intent; login relies on it being set
     * before a trial response arrives.
     */
    private LoginPresenter mLoginPresenter;
    /**
     * Countdown in seconds, where -1 means no countdown has started; onGetMsgCode writes it on the
     * main thread and the timer thread decrements it.
     */
    private int seconds = -1;
    /**
     * Timer and task for the current countdown; both stay null until the first code is received.
     */
    private Timer timer = null;
    private TimerTask task = null;
    /**
     * Created during construction, so it handles messages on the main thread; the timer thread
     * only posts what=1 messages here and never touches the button directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The timer thread decrements seconds before posting, so once it reaches 0 the
                    // button is restored and the timer stopped, and later ticks stop.
                    if (seconds > 0) {
                        btnGetMsgcode.setText("(" + String.valueOf(seconds) + ")");
                    } else {
                        timer.cancel();
                        // Restores the blue background, the clickability and the label that
                        // onGetMsgCode replaced when the countdown started.
                        btnGetMsgcode.setBackgroundResource(R.drawable.border_longbutton_blue);
                        btnGetMsgcode.setClickable(true);
                        btnGetMsgcode.setText("获取验证码");
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_experience);
        // Binding must happen before setViewByAppType, which writes to the bound logo view.
        ButterKnife.bind(this);
        receiveData();
        setViewByAppType();
        initListener();
    }

    private void setViewByAppType() {
        // The icon shown is whatever resource id TempletApplication.mExperienceIcon holds when the
        // screen is created.
        mExpLogo.setImageResource(TempletApplication.mExperienceIcon);
    }

    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void receiveData() {
        Intent intent = getIntent();
        if (intent != null) {
            mBaiduaddress = intent.getStringExtra("key_bd_address");
            mLoginPresenter = new LoginPresenter(new LoginModel(), this);
        }
    }

    /**
     * Checks the fields in order and toasts only the first problem: a phone that is empty or fails
     * StringUtil.isMobile, then an empty code, then an empty name. For example, a valid phone with
     * an empty code and an empty name shows just the code message. Returns true only when all
     * three checks pass.
     */
    private boolean validMsg() {
        boolean result = false;
        String mPhoneNumber = expEtPhone.getText().toString().trim();
        String code = expEtMsgcode.getText().toString().trim();
        String name = expEtName.getText().toString().trim();
        if (!mPhoneNumber.isEmpty() && StringUtil.isMobile(mPhoneNumber)) {
            if (code.isEmpty()) {
                Toast.makeText(this, "验证码不能为空!", Toast.LENGTH_SHORT).show();
            } else if (name.isEmpty()) {
                Toast.makeText(this, "密码不能为空!", Toast.LENGTH_SHORT).show();
            } else {
                result = true;
            }
        } else {
            Toast.makeText(this, "请确认手机号不为空,且手机号必须为11位数字!", Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * 获取注册验证码
     *
     * @param mobilePhone
     */
    private void getIdentCode(String mobilePhone) {
        // The request carries only the mobile number; GetMsgCodeUtil reports back through
        // onGetMsgCode on this activity.
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobilePhone);
        GetMsgCodeUtil.getsMsCodeForRegister(this, map, this);
    }

    /*
    *
    * 获取验证码倒计时
    *
    * */
    @Override
    public void onGetMsgCode(int mms) {
        // mms is the countdown length returned by GetMsgCodeUtil; it is counted in seconds because
        // ticks below are 1000 ms apart.
        seconds = mms;
        // The seconds != -1 check adds nothing once seconds > 0 holds; a zero or negative
        // value leaves the button untouched.
        if (seconds > 0 && seconds != -1) {
            // Disabling the button blocks a second code request until the handler re-enables it at
            // zero.
            btnGetMsgcode.setClickable(false);

            btnGetMsgcode.setBackgroundResource(R.drawable.sykline_mychangephonenumber_codeimagebutton_bg);
            // Cancel any running countdown task so two tasks never decrement seconds together.
            if (timer != null && task != null) {
                task.cancel();
            }
            task = new TimerTask() {
                @Override
                public void run() {
                    seconds--;
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
            // A new daemon timer is made each time, so it does not keep the process alive. The
            // first run is immediate: with mms 60 the button shows (59) at once, and it is
            // restored about 59 seconds later when seconds reaches 0.
            timer = new Timer(true);
            timer.schedule(task, 0, 1000);
        }
    }

    /**
     * 申请体验账号请求
     */
    private void reqExperience() {
        // Builds the trial request from the trimmed field values; orgType is sent as the fixed
        // value 20.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", expEtPhone.getText().toString().trim());
        paramMap.put("smsCode", expEtMsgcode.getText().toString().trim());
        paramMap.put("appellation", expEtName.getText().toString().trim());
        paramMap.put("orgType", "20");
        // The request goes through the login-center Retrofit instance. enqueue runs it off the UI
        // thread and, on Android, delivers the callbacks on the main thread.
        Call<ExpreienceResponse> expreienceResponseCall = NetworkUtil.getRetrofitLoginCenterInstance().
                create(LoginCenterService.class).experience(paramMap);
        expreienceResponseCall.enqueue(new retrofit2.Callback<ExpreienceResponse>() {
            @Override
            public void onResponse(Call<ExpreienceResponse> call, Response<ExpreienceResponse> response) {
                // Non-2xx responses and empty bodies end silently. Only retCode SUCCESS with a
                // non-null result continues to login; any other retCode shows its retMsg.
                if (response.isSuccessful()) {
                    ExpreienceResponse er = response.body();
                    if (er == null) {
                        return;
                    }
                    if (er.getRetCode().equals("SUCCESS")) {
                        if (er.getResult() != null) {
                            login(er);
                        }
                    } else {
                        ToastShow.showToast(ExperienceActivity.this, er.getRetMsg(), Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void onFailure(Call<ExpreienceResponse> call, Throwable t) {
                // NetworkUtil turns network or conversion failures into a readable message before
                // it is shown.
                ToastShow.showToast(ExperienceActivity.this, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 快速登陆
     */
    private void login(ExpreienceResponse er) {
        UserLoginRequest request = new UserLoginRequest();
        // The eid arrives as a string and is parsed here; Integer.valueOf throws
        // NumberFormatException if it is not numeric.
        request.setEid(Integer.valueOf(er.getResult().getEid()));
        request.setLoginName(er.getResult().getLoginName());
        request.setPswd(er.getResult().getPassword());
        request.setVersion(1);

        // The request object only gathers the values. The presenter receives the eid, login name
        // and password, two empty strings and the login type account. It answers through
        // showLoadingProgress, showMessage and loginSucceed.
        mLoginPresenter.login(request.getEid(), request.getLoginName(), "", "", request.getPswd(), "account");
    }

    /**
     * 保存是否为通过快速登陆进入
     */
    private void setExperienceLoginType() {
        // The flag marks the session as a trial login for other screens reading the "user" file.
        SharedPreferences sharedPreferences = TempletApplication.getInstance()
                .getSharedPreferences("user", Context.MODE_PRIVATE);
        // apply makes the flag visible in memory at once, while the disk write finishes
        // asynchronously.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("experience_login", true);
        editor.apply();
    }

    private void submitLoginInfo() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btn_get_msgcode, R.id.exp_btn_submit})
    public void onClick(View view) {
        String mPhoneNumber = expEtPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_get_msgcode:
                // Applies the same phone rule as validMsg on its own, because a code request needs
                // only the number.
                if (!TextUtils.isEmpty(mPhoneNumber) && StringUtil.isMobile(mPhoneNumber)) {
                    getIdentCode(mPhoneNumber);

                } else {
                    Toast.makeText(this, "请确认手机号不为空,且手机号必须为11位数字!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.exp_btn_submit:
                // validMsg shows its own toast on failure, so nothing more is reported here.
                if (validMsg()) {
                    reqExperience();
                }
                break;
            default:
                break;
        }
    }

    //******************登陆**********************//

    @Override
    public void phoneLoginSuccess(PhoneLoginResult response) {
        //No-Op
    }

    @Override
    public void showLoadingProgress(boolean isShow) {
        // The progress dialog lives in the Base singleton, so each show from the presenter should
        // be paired with a close.
        if (isShow) {
            Base.getInstance().showProgressDialog(this);
        } else {
            Base.getInstance().closeProgressDialog();
        }
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loginSucceed() {
        // These settings are initialised before the home page starts, so they already exist when
        // it opens.
        MessageSettingActivity.initMsgSetting(ExperienceActivity.this);
        //初始化所有门店的图片设置
        StorePicUtil.initStorePic(ExperienceActivity.this);
        setExperienceLoginType();
        submitLoginInfo();
        new MessageSetUtil(this);
        //goto 首页
        Intent intent = new Intent(ExperienceActivity.this, HomePageActivty.class);
        Bundle bundle = new Bundle();
        // Passes the session user's module list as the menu extra; the cast requires the list's
        // runtime type to be Serializable.
        bundle.putSerializable("menu", (Serializable) Session.instance().getUser().getList_smb());
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so pressing back on the home page
        // does not return to the trial form.
        finish();
    }
}
