/*
 * Lets the logged-in user bind a mobile number to the account when the session person has none, or
 * unbind the stored one, confirmed by an SMS code and the account password. At creation the
 * session user and stored number pick the mode (handleType 1 binds, 2 unbinds) and set the title,
 * button text and hint. Tapping the code button asks GetMsgCodeUtil for an SMS. Its callback
 * onGetMsgCode then starts a one-second Timer that drives the countdown through the Handler.
 * Submit checks the fields, sends them with the PersonaInfoService bindMobile call, and on success
 * afterHandle updates the session and preferences before the screen closes.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.LoginActivity;
import com.torvodor.yoop.zdbvender.business.login.LoginUtil;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.personalinfo.bean.HandleBindPhoneRequest;
import com.torvodor.yoop.zdbvender.business.personalinfo.model.PersonaInfoService;
import com.torvodor.yoop.zdbvender.business.util.GetMsgCodeUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HandleLoginPhoneActivity extends BaseActivity implements GetMsgCodeUtil.onGetMsgCodeListener,TextWatcher {

    @BindView(R.id.handle_phone_header)
    NewHeader handlePhoneHeader;
    @BindView(R.id.tv_name_value)
    TextView tvNameValue;
    @BindView(R.id.ll_vender_name)
    LinearLayout llVenderName;
    @BindView(R.id.tv_phone_value)
    TextView tvPhoneValue;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_code)
    TextView et_code;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_password_value)
    ClearEditText etPasswordValue;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_trip)
    TextView tvTrip;
    @BindView(R.id.login_tv_show_password)
    TextView login_tv_show_password;
    private User user;
    /**
     * Seconds left in the SMS-code countdown. It is set by onGetMsgCode, decremented on the timer
     * thread and read by the handler on the main thread, and it holds -1 until a code is
     * requested.
     */
    private int ms = -1;
    private Timer timer = null;
    private TimerTask task = null;
    private String mobilePhone;
    /**
     * 1 means bind and 2 means unbind. It is chosen in intiView, sent in the request, and decides
     * whether the input field or the stored number is used.
     */
    private int handleType = 1;
    /**
     * The "flag" value from the "user" preferences. When it equals "phone", a successful unbind
     * logs the user out.
     */
    private String loginType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_handle_login_phone);
        ButterKnife.bind(this);
        // Timestamp appended to Constant.IMEI as the first argument of bindMobile. It stays the
        // same across submits until a server reply in submit renews it.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        getAccountInfo();
    }

    private void getAccountInfo() {
        user = Session.instance().getUser();
        loginType = getLoginType();
        mobilePhone = Session.instance().getPerson().getMobileno();
        // A null number becomes "" so that intiView can call isEmpty on it to choose the mode.
        intiView(TextUtils.isEmpty(mobilePhone) ? "" : mobilePhone);
    }

    private void intiView(String mobilePhone) {
        tvNameValue.setText(user.getLoginName());
        // StringUtil masks the number with '*' using positions 3 and 7. In bind mode the string
        // passed is empty.
        tvPhoneValue.setText(StringUtil.hideStringMiddleNum(3, 7, mobilePhone, '*'));
        if(mobilePhone.isEmpty()){
            handlePhoneHeader.setTitle("绑定手机号");
            llPhone.setVisibility(View.GONE);
            btnSubmit.setText("绑定");
            tvTrip.setText(R.string.bind_phone);
            handleType = 1;
        }else{
            handlePhoneHeader.setTitle("解绑手机号");
            rlPhone.setVisibility(View.GONE);
            btnSubmit.setText("解绑");
            tvTrip.setText(R.string.unbind_phone);
            handleType = 2;
        }
        initListener();
    }

    private void initListener() {

        handlePhoneHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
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
        etPasswordValue.addTextChangedListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_code, R.id.login_tv_show_password, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                String phoneNumber = etPhone.getText().toString();
                // In unbind mode the code is sent to the number already stored, so whatever is
                // typed in etPhone is ignored.
                if(handleType != 1){
                    phoneNumber = mobilePhone;
                }
                if (phoneNumber.isEmpty() || !StringUtil.isMobile(phoneNumber)) {
                    ToastShow.showToast(HandleLoginPhoneActivity.this, "手机号码不正确！", Toast.LENGTH_SHORT);
                    return;
                }
                getIdentCode(phoneNumber);
                break;
            case R.id.login_tv_show_password:
                // The label doubles as the state. It reads "显示" (show) while the password is
                // hidden. The label flips first, and the input type below then follows the new
                // label.
                String str = login_tv_show_password.getText().toString().trim();
                if ("显示".equals(str)) {
                    login_tv_show_password.setText("隐藏");
                } else {
                    login_tv_show_password.setText("显示");
                }
                if ("隐藏".equals(login_tv_show_password.getText().toString().trim())) {
                    etPasswordValue.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Setting the input type is followed by setSelection at the text length, so
                    // the cursor ends up after the last character in both branches.
                    etPasswordValue.setSelection(etPasswordValue.getText().toString().length());
                } else {
                    etPasswordValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etPasswordValue.setSelection(etPasswordValue.getText().toString().length());
                }

                break;
            case R.id.btn_submit:
                if(validMsg()) {
                    submit();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The show/hide toggle is visible only while the password has at least one character.
        if (s.length() > 0) {
            login_tv_show_password.setVisibility(View.VISIBLE);
        } else {
            login_tv_show_password.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    /**
     * @return boolean
     * @Description 校验输入信息
     */
    private boolean validMsg() {
        // The checks run in order and stop at the first failure, so at most one toast appears. The
        // phone is checked only in bind mode, because unbind uses the stored number.
        boolean isValid = false;
        String phoneNum = etPhone.getText().toString();
        String code = et_code.getText().toString();
        String password = etPasswordValue.getText().toString();
        if (handleType == 1 && (phoneNum.isEmpty() || !StringUtil.isMobile(phoneNum))) {
            ToastShow.showToast(this, "请输入正确的手机号码", Toast.LENGTH_SHORT);
        } else if (code.isEmpty()) {
            ToastShow.showToast(this, "请输入验证码", Toast.LENGTH_SHORT);
        } else if (password.isEmpty()) {
            ToastShow.showToast(this, "请输入密码", Toast.LENGTH_SHORT);
        } else {
            isValid = true;
        }
        return isValid;
    }

    private String getLoginType(){
        // Returns "" when no flag has been saved, and "" never matches "phone" in afterHandle.
        return  getSharedPreferences("user", MODE_PRIVATE).getString("flag","");
    }

    /**
     * @Description 提交信息
     */
    private void submit() {
        HandleBindPhoneRequest request = new HandleBindPhoneRequest();
        request.setEid(user.getEid());
        request.setUserId(user.getUserId());
        request.setHandleType(handleType);
        if(handleType == 1){
            request.setMobileNo(etPhone.getText().toString().trim());
        }else if(handleType == 2){
            request.setMobileNo(mobilePhone);
        }
        request.setPassword(etPasswordValue.getText().toString().trim());
        request.setSmsCode(et_code.getText().toString());
        // The dialog opened here is closed first in onResponse and in onFailure, whatever the
        // outcome.
        Base.getInstance().showProgressDialog(this);
        Call<BaseNewResponse<String>> bindResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(PersonaInfoService.class)
                .bindMobile(Constant.IMEI + Constant.CURRENT_TIME,request.getEid(),request.getUserId(),
                        request.getHandleType(),request.getMobileNo(),request.getSmsCode(),request.getPassword());
        bindResponseCall.enqueue(new Callback<BaseNewResponse<String>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<String>> call, Response<BaseNewResponse<String>> response) {
                Base.getInstance().closeProgressDialog();
                if(response.isSuccessful()){
                    if (response.body().isSuccess()) {
                        // A non-empty result is parsed with Long.valueOf and stored as the session
                        // person's id. An empty result leaves the id unchanged.
                        if(!TextUtils.isEmpty(response.body().getResult())){//更新Personid
                            Session.instance().getPerson().setPersonid(Long.valueOf(response.body().getResult()));
                        }
                        // afterHandle runs before finish so that it can still read etPhone and
                        // start LoginActivity from this activity.
                        afterHandle();
                        finish();
                    }else {
                        // On a rejected request the timestamp is renewed, so the next submit sends
                        // a new first argument. The exception is retCode "REPEAT_SUBMIT_ERROR",
                        // which keeps the old timestamp.
                        if (!response.body().getRetCode().equals("REPEAT_SUBMIT_ERROR")){
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());}

                        ToastShow.showToast(HandleLoginPhoneActivity.this,response.body().getRetMsg(),2000);
                    }
                }else {
                    // An HTTP error status always renews the timestamp before the error body is
                    // shown.
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    ToastShow.showToast(HandleLoginPhoneActivity.this,response.errorBody().toString(),2000);
                }
            }
            @Override
            public void onFailure(Call<BaseNewResponse<String>> call, Throwable t) {
                // A transport failure leaves the timestamp unchanged. It only closes the dialog
                // and shows the message from NetworkUtil.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(HandleLoginPhoneActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void afterHandle(){
        switch (handleType){
            case 1:
                ToastShow.showToast(this,"绑定手机号成功！",Toast.LENGTH_SHORT);
                // After binding, the trimmed input is written to the session person and to the
                // "phone_login" preference, so other screens see the new number without reloading.
                Session.instance().getPerson().setMobileno(etPhone.getText().toString().trim());
                SharedPreferences sharedPreferences = TempletApplication.getInstance().getSharedPreferences("user", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                editor.putString("phone_login",etPhone.getText().toString().trim());//存入手机号
                editor.apply();//提交修改
                break;
            case 2:
                ToastShow.showToast(this,"解绑手机号成功!",Toast.LENGTH_SHORT);
                Session.instance().getPerson().setMobileno("");
                // After unbinding, the session number is cleared. If the current login used the
                // phone ("phone" flag), the user is sent back to log in.
                if(loginType.equals("phone")){
                    exitLogin();
                }
                break;
            default: break;
        }
    }
    /**
     * 退出登录
     * @return void
     */
    private void exitLogin() {
        LoginUtil.clearPassword();
        Intent intent = new Intent(this, LoginActivity.class);
        // The password is cleared first. FLAG_ACTIVITY_CLEAR_TOP removes any activities above an
        // existing LoginActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    /**
     *
     * @Description 获取验证码，并开启计时器
     * @param phone
     * @return void
     */
    public void getIdentCode(String phone) {
        // Passing this as the listener makes GetMsgCodeUtil report the countdown length back
        // through onGetMsgCode. reqtype_all is passed as the request type.
        GetMsgCodeUtil.getSmsCode(this, phone,GetMsgCodeUtil.reqtype_all, this);
    }

    //计时的显示
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // While seconds remain it shows "(n)". At zero it stops the timer and makes
                    // the button clickable again with its original text.
                    if (ms > 0) {
                        tvCode.setText("(" + String.valueOf(ms) + ")");
                    } else {
                        timer.cancel();
                        tvCode.setBackgroundResource(R.drawable.sykline_mychangephonenumber_codeimagebutton_bg);
                        tvCode.setClickable(true);
                        tvCode.setText("获取验证码");
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onGetMsgCode(int mms) {
        ms = mms;
        // Only a positive count starts a countdown. Zero or a negative value leaves the button
        // unchanged.
        if (ms > 0 && ms != -1) {
            tvCode.setClickable(false);
            tvCode.setBackgroundResource(R.drawable.sykline_mychangephonenumber_codeimagebutton_bg);
            // Cancelling the previous task stops two tasks from both decrementing ms when a code
            // is requested again.
            if (timer != null && task != null) {
                task.cancel();
            }
            task = new TimerTask() {
                @Override
                public void run() {
                    ms--;
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
            timer = new Timer(true);
            // This is a daemon timer whose first tick runs at once, then every 1000 ms. For
            // example, with mms = 60 the first tick sets ms to 59 and shows "(59)". The 60th tick,
            // about 59 s later, reaches 0, and the handler cancels the timer and restores "获取验证码".
            timer.schedule(task, 0, 1000);
        }
    }
}
