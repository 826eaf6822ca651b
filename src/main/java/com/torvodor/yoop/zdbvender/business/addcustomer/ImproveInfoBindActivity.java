/*
 * Runs the screen that checks a manager's mobile number by SMS code before it moves on to
 * ImproveInfoActivity for a customer. start puts the customer id and a prefilled mobile into the
 * Intent. onCreate binds the views, stamps Constant.CURRENT_TIME, adds itself to the application's
 * nearBusinessStack, reads the extras and wires the listeners. Asking for a code calls getMsgCode,
 * which on success starts a 90-second lock on the code button and records whether the number has
 * reached its shop limit; that flag, shared with the code field's watcher, keeps Next disabled.
 * Next runs verificationCode, which opens ImproveInfoActivity only when the server answers YES.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.addcustomer.baen.ImproveInfoBindBean;
import com.torvodor.yoop.zdbvender.business.addcustomer.model.AddCustomerService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 完善客户信息时绑定用户的页面
 */

public class ImproveInfoBindActivity extends BaseActivity {

    @BindView(R.id.improve_bind_header)
    NewHeader mHeader;
    @BindView(R.id.improve_bind_edt_managermobile)
    ClearEditText mEdtManagermobile;
    @BindView(R.id.improve_bind_edt_code)
    ClearEditText mEdtCode;
    @BindView(R.id.improve_bind_btn_getcode)
    Button mBtnGetcode;
    @BindView(R.id.improve_bind_btn_next)
    Button mBtnNext;

    /**
     * These are the extra keys written by start and read back by receiveData, so both must use the
     * same constants.
     */
    private static final String PARAM_MANAGER_MOBILE = "PARAM_MANAGER_MOBILE";
    private static final String PARAM_CUSTID = "PARAM_CUSTID";

    /**
     * Holds the prefilled value at first; it is overwritten from the field on each get-code click
     * and again after a successful verification.
     */
    private String mManagerMobile = "";
    /**
     * A value of -1 means no id arrived in the extras; it is passed unchanged to
     * ImproveInfoActivity either way.
     */
    private long mCustId = -1;
    /**
     * Only getMsgCode sets this flag, after each successful response; the code watcher reads it to
     * decide whether Next may be enabled.
     */
    private boolean mLimitReached = false;

    public static void start(Context context, long custId, String managerMobile) {
        Intent intent = new Intent(context, ImproveInfoBindActivity.class);
        intent.putExtra(PARAM_CUSTID, custId);
        intent.putExtra(PARAM_MANAGER_MOBILE, managerMobile);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_improve_info_bind);
        ButterKnife.bind(this);
        // Refreshes the time part of the identifier that getMsgCode sends, so each opening of this
        // screen starts with a new value.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        // The activity stays referenced in this application-wide list.
        TempletApplication.APPLICATION.nearBusinessStack.add(this);
        // This must come after ButterKnife.bind, because receiveData writes into
        // mEdtManagermobile, which is null until binding.
        receiveData();
        initListener();
    }

    /**
     * 获取传进来的参数
     */
    private void receiveData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCustId = bundle.getLong(PARAM_CUSTID, -1);
            // getString returns null when the key is absent, and the next line turns null or empty
            // into an empty field.
            mManagerMobile = bundle.getString(PARAM_MANAGER_MOBILE);
        }
        mEdtManagermobile.setText(TextUtils.isEmpty(mManagerMobile) ? "" : mManagerMobile);
    }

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

        mBtnGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code goes to whatever is in the field now, so an edit to the prefilled
                // number takes effect.
                mManagerMobile = mEdtManagermobile.getText().toString().trim();
                if (StringUtil.isMobile(mManagerMobile)) {
                    getMsgCode();
                } else {
                    Toast toast = Toast.makeText(ImproveInfoBindActivity.this, "请输入正确的11位手机号！", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verificationCode();
            }
        });

        mEdtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Next is enabled when the code field is non-empty and the shop limit has not been
                // reached. verificationCode still checks for an empty trimmed value, because spaces
                // alone pass this test.
                if (editable.length() > 0 && !mLimitReached) {
                    mBtnNext.setEnabled(true);
                    mBtnNext.setClickable(true);
                } else {
                    mBtnNext.setEnabled(false);
                    mBtnNext.setClickable(false);
                }
            }
        });
    }

    /**
     * 接口：绑定时输入手机号，获取手机验证码
     */
    public void getMsgCode() {
        // The first argument is IMEI plus CURRENT_TIME; it stays the same across retries unless a
        // failure other than REPEAT_SUBMIT_ERROR refreshes it.
        Call<BaseNewResponse<ImproveInfoBindBean>> call = NetworkUtil.getDefaultRetrofitInstance()
                .create(AddCustomerService.class).getMsgCode(Constant.IMEI + Constant.CURRENT_TIME, mManagerMobile);
        call.enqueue(new Callback<BaseNewResponse<ImproveInfoBindBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<ImproveInfoBindBean>> call, Response<BaseNewResponse<ImproveInfoBindBean>> response) {
                // A response with no body shows a message and stops here.
                if (response.body() == null) {
                    Toast.makeText(ImproveInfoBindActivity.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // result is read before the success check but used only in the success branch.
                ImproveInfoBindBean result = response.body().getResult();
                if (response.body().isSuccess()) {
                    //开始计时
                    countTime();
                    //该手机号已绑定的店铺数达到上限时禁止继续
                    mLimitReached = result.getCreateentcount() >= result.getCreatemaxentcount();
                    if (mLimitReached) {
                        mBtnNext.setEnabled(false);
                        mBtnNext.setClickable(false);
                        Toast.makeText(ImproveInfoBindActivity.this, "每个手机号最多绑定" + result.getCreatemaxentcount() + "家店铺", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //失败且不是重复提交时，刷新请求时间标识
                    if (!response.body().getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    }
                    Toast.makeText(ImproveInfoBindActivity.this, response.body().getRetMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<ImproveInfoBindBean>> call, Throwable t) {
                Toast.makeText(ImproveInfoBindActivity.this, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 接口：绑定时校验手机验证码
     */
    private void verificationCode() {
        final String code = mEdtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(ImproveInfoBindActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Call<BaseNewResponse<String>> baseNewResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                    .create(AddCustomerService.class).verificationCode(mEdtManagermobile.getText().toString().trim(), code);
            baseNewResponseCall.enqueue(new Callback<BaseNewResponse<String>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<String>> call, Response<BaseNewResponse<String>> response) {
                    if (response.body() == null) {
                        Toast.makeText(ImproveInfoBindActivity.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The check ignores case; any other result, null included, is treated as a
                    // wrong code.
                    if ("YES".equalsIgnoreCase(response.body().getResult())) {
                        //成功
                        mManagerMobile = mEdtManagermobile.getText().toString().trim();
                        // This screen is not finished here, so Back returns to it.
                        ImproveInfoActivity.start(ImproveInfoBindActivity.this, mCustId, mManagerMobile, code);
                    } else {
                        Toast.makeText(ImproveInfoBindActivity.this, "验证码错误，请确认输入正确的验证码！", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<String>> call, Throwable t) {
                    Toast.makeText(ImproveInfoBindActivity.this, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 倒计时
     */
    private void countTime() {
        // The timer runs 90000 ms with a tick every 1000 ms, and the label shows whole seconds
        // left, for example 45300 ms shows 45. The button stays disabled while it runs, so no
        // second timer can be started from it.
        new CountDownTimer(90000, 1000) {
            //参数依次为总时长,和计时的时间间隔

            @Override
            public void onTick(long millisUntilFinished) {
                mBtnGetcode.setClickable(false);
                mBtnGetcode.setEnabled(false);
                mBtnGetcode.setText((millisUntilFinished / 1000) + "S后重新获取");
            }

            @Override
            public void onFinish() {
                // Unlocks the button and restores its original label so a new code can be
                // requested.
                mBtnGetcode.setClickable(true);
                mBtnGetcode.setEnabled(true);
                mBtnGetcode.setText("获取验证码");
            }
        }.start();
    }

}
