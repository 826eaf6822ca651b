/*
 * Runs the login screen, which offers account login and phone login as two fragments that stay
 * attached and are toggled with show and hide. onCreate binds the views, checks runtime
 * permissions (starting location once they are granted) and posts message 1 to MyHandler, whose
 * handler calls init afterward on the main thread. init builds the fragments and tabs, then asks
 * the update server for the latest version. The version reply either offers an update (a blocking
 * dialog or a direct download) or triggers auto-login through the fragment chosen at start. The
 * back key exits only when pressed twice within 3000 ms.
 */
package com.torvodor.yoop.zdbvender.business.login;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.CheckVersionUtil;
import com.torvodor.commonutils.DeviceUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.ZdbVenderActivityManager;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.download.DownloadService;
import com.torvodor.yoop.zdbvender.business.login.bean.PreferenceAccountInfo;
import com.torvodor.yoop.zdbvender.business.login.fragment.AccountLoginFragment;
import com.torvodor.yoop.zdbvender.business.login.fragment.PhoneLoginFragment;
import com.torvodor.yoop.zdbvender.business.login.model.LoginService;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CreditCheckBean;
import com.torvodor.yoop.zdbvender.business.personalinfo.YDXLIntroductionActivity;
import com.torvodor.yoop.zdbvender.business.request.CheckVersionRequest;
import com.torvodor.yoop.zdbvender.business.response.CheckVersionResponse;
import com.torvodor.yoop.zdbvender.business.util.LocationUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.CreditCheckDialog;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import com.tinkerpatch.sdk.TinkerPatch;
import com.qualenor.msg_client.message.bean.MessageInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_account_login)
    TextView tvAccountLogin;
    @BindView(R.id.ll_account_login)
    LinearLayout llAccountLogin;
    @BindView(R.id.img_account_rangle)
    ImageView imgAccountRangle;
    @BindView(R.id.tv_phone_login)
    TextView tvPhoneLogin;
    @BindView(R.id.ll_phone_login)
    LinearLayout llPhoneLogin;
    @BindView(R.id.img_phone_rangle)
    ImageView imgPhoneRangle;
    @BindView(R.id.rl_regist)
    RelativeLayout mExperienceWrap;
    @BindView(R.id.login_iv_about_company)
    ImageView mAboutComany;
    @BindView(R.id.login_tv_forget_password)
    TextView mForgetPassword;
    @BindView(R.id.tv_experience)
    TextView tv_experience;
    @BindView(R.id.login_icon)
    ImageView mLoginIcon;
    @BindView(R.id.tv_login_downloadtext)
    TextView mTvDownLoadText;
    @BindView(R.id.tv_tip_account)
    TextView mTipAccount;
    @BindView(R.id.tv_tip_phone)
    TextView mTipPhone;

    /**
     * Both fragments are created in initFragment with the same argument bundle; they stay added
     * for the life of the screen and tab switches only change visibility.
     */
    private AccountLoginFragment accountLoginFragment;
    private PhoneLoginFragment phoneLoginFragment;
    /**
     * Loaded in initUI; its flag picks the starting tab in initFragment, and login() passes it to
     * LoginUtil.shouldAutoLogin.
     */
    private PreferenceAccountInfo accountInfo;

    /**
     * Set only in initFragment; the tab clicks in onClick leave it unchanged, so login() acts on
     * the fragment that was shown at start.
     */
    private Fragment currentFragment;
    // 定位的地址
    private String mBaiduaddress = "";

    /**
     * Handler whose message 1 triggers init; it keeps only a weak reference to this activity.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Double-back exit state: mExit marks a pending first press, startExit and endExit hold the
     * press times in milliseconds.
     */
    boolean mExit = false;
    long startExit = 0;
    long endExit = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and ButterKnife.bind must come first, because setViewByAppType and the
        // later init read the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_temp);
        ButterKnife.bind(this);
        //检查app所需权限
        checkAppPermission();
        //加载资源
        mHandler.sendEmptyMessage(1);
        //根据appType调整样式
        setViewByAppType();
    }

    /**
     * The mTipAccount text set here is replaced when init runs, because initFragment calls
     * swithLoginTypeItemView, which rewrites the tip.
     */
    private void setViewByAppType() {
        mTipAccount.setText("若您不了解如何绑定手机，请拨打 " + TempletApplication.mPhoneNumber + " 咨询客服。");
        mLoginIcon.setImageResource(TempletApplication.mLoginIcon);
        mAboutComany.setImageResource(TempletApplication.mAboutIcon);
    }

    private void init() {
        // initUI must precede checkVersion, since the version reply may call login(), which reads
        // accountInfo and currentFragment set during initUI.
        initUI();
        // A NameNotFoundException from checkVersion is caught here, so the listeners, device info
        // and patch fetch still run when the package lookup fails.
        try {
            checkVersion();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        initListener();
        //获取IMEI值、android系统版本，并保存在Constant中
        getIMEI();
        //开启获取服务器上补丁信息
        TinkerPatch.with().fetchPatchUpdate(true);
    }

    /**
     * 获取IMEI值，android系统版本并保存在Constant中
     */
    private void getIMEI() {
        // Kept in static Constant fields so other classes can read the device id and OS release
        // without a Context.
        Constant.IMEI = DeviceUtil.getDeviceIMEI(this);
        Constant.CUR_OSVENSION = Build.VERSION.RELEASE;
    }

    /**
     * 检查系统设置的权限
     */
    @TargetApi(23)
    private void checkWriteSettingsPermission() {
        // When PermissionUtil.isMNC() is true and this app may not write system settings, a tip
        // dialog is shown; choice 0 opens the system write-settings page for this package with
        // request code 1001, and any choice dismisses the dialog.
        if (PermissionUtil.isMNC()) {
            boolean canWrite = Settings.System.canWrite(this);
            if (!canWrite) {
                String content = "本应用需要相应的系统操作权限,请进行设置...";
                final PermissionTipDialog tipDialog = new PermissionTipDialog(this, content);
                tipDialog.show();
                tipDialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int choice) {
                        if (choice == 0) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:"
                                    + getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivityForResult(intent, 1001);
                        }
                        tipDialog.dismiss();
                    }
                });
            }
        }
    }

    private void checkAppPermission() {
        // When PermissionUtil.isMNC() is false, no runtime request is made and location starts at
        // once in the last else branch.
        if (PermissionUtil.isMNC()) {
            // Six permissions: two location, two storage, phone state and SMS; request code 1
            // links them to onRequestPermissionsResult.
            List<String> list = new ArrayList<String>();
            list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            list.add(Manifest.permission.ACCESS_FINE_LOCATION);
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            list.add(Manifest.permission.READ_PHONE_STATE);
            list.add(Manifest.permission.READ_SMS);
            // For appType 11, an explanation dialog is shown first if the check fails, and the
            // system request is made only after the user taps OK; other app types go straight to
            // dealCheckPermissionResult.
            if (TempletApplication.appType == 11) {
                // A true result means everything is already granted, so location can start with no
                // dialog.
                if (PermissionUtil.checkPermissionResult(this, list, 1)) {
                    LocationUtil.getInstance().initLocation().start(null);
                } else {
                    CreditCheckDialog cd = new CreditCheckDialog(this, "为确保商源外勤正常运行，我们需要您提供以下权限", "去授权", "取消");
                    cd.showData(getPermissionData()).showOkButton(true).showCancelButton(true).show();
                    cd.setOnClickChooseLister(new CreditCheckDialog.OnClickChoose() {
                        @Override
                        public void onClickOK() {
                            // The request reuses request code 1; if it reports the permissions as
                            // granted at once, location starts here, otherwise the result arrives
                            // in onRequestPermissionsResult.
                            if (PermissionUtil.dealCheckPermissionResult(LoginActivity.this, list, 1)) {
                                LocationUtil.getInstance().initLocation().start(null);
                            }
                        }

                        @Override
                        public void onClickCancel() {
                            cd.dismiss();
                        }
                    });
                }
            } else {
                if (PermissionUtil.dealCheckPermissionResult(this, list, 1)) {
                    LocationUtil.getInstance().initLocation().start(null);
                }
            }
        } else {
            LocationUtil.getInstance().initLocation().start(null);
        }
    }

    /**
     * Builds the five name and explanation rows shown in the appType 11 permission dialog, in
     * display order; a fresh bean is created for each row so the entries do not share one object.
     */
    private List<CreditCheckBean> getPermissionData() {
        List<CreditCheckBean> permissionData = new ArrayList<CreditCheckBean>();
        CreditCheckBean checkBean = new CreditCheckBean();
        checkBean.setHandlename("定位权限");
        checkBean.setHandleretmsg("们会记录用户的具体位置，业务员根据自己的位置可以迅速找到附近的商家，以及实时上报业务员位置");
        permissionData.add(checkBean);

        checkBean = new CreditCheckBean();
        checkBean.setHandlename("拨打电话权限");
        checkBean.setHandleretmsg("方便用户遇到问题时随时联系客服人员");
        permissionData.add(checkBean);

        checkBean = new CreditCheckBean();
        checkBean.setHandlename("存储权限");
        checkBean.setHandleretmsg("我们会记录用户的信息数据到本地，用来记录用户的登录状态");
        permissionData.add(checkBean);

        checkBean = new CreditCheckBean();
        checkBean.setHandlename("相机权限");
        checkBean.setHandleretmsg("软件使用过程中，此权限主要用于扫描商品条码，扫码支付，拍照上传服务器");
        permissionData.add(checkBean);

        checkBean = new CreditCheckBean();
        checkBean.setHandlename("获取设备识别码");
        checkBean.setHandleretmsg("我们根据设备识别码作为唯一标识，与服务器达成协议，完成消息推送的功能");
        permissionData.add(checkBean);
        return permissionData;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initUI() {
        // Paint.setFlags replaces the whole flag set, so anti-aliasing is passed together with the
        // underline flag to keep it.
        tv_experience.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置字体下滑线
        // Reads the locally saved account info; initFragment reads its flag right away.
        accountInfo = LoginUtil.getLocalAccountInfo(LoginActivity.this);
        initFragment(accountInfo);

        //非标准版隐藏忘记密码按钮
        if (!TempletApplication.isStandardAppType()) {
            // This runs after initFragment, so GONE overrides the INVISIBLE set by
            // swithLoginTypeItemView during start-up.
            mForgetPassword.setVisibility(View.GONE);
        }
    }

    /**
     * Hands both fragments the same bundle, which holds the saved account under key_local_account
     * and, when the launching intent carries one, the MessageInfo under key_message.
     */
    private void initFragment(PreferenceAccountInfo accountInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_local_account", accountInfo);
        // 检查是否有消息
        Bundle extras = getIntent().getExtras();
        // getExtras() returns null when the activity was started without extras; the check avoids
        // reading from a null bundle.
        if (extras != null) {
            Log.d("BaseActivity", " check info");
            MessageInfo info = (MessageInfo) extras.getSerializable("key_message");
            if (info != null) {
                bundle.putSerializable("key_message", info);
                Log.d("BaseActivity", "Message");
            }
        }

        accountLoginFragment = new AccountLoginFragment();
        accountLoginFragment.setArguments(bundle);

        phoneLoginFragment = new PhoneLoginFragment();
        phoneLoginFragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A recreated activity gets its old login fragments back; they are removed, not doubled.
        for (Fragment f : fragmentManager.getFragments()) {
            if (f instanceof AccountLoginFragment || f instanceof PhoneLoginFragment) {
                transaction.remove(f);
            }
        }
        // Only the exact flag "account" opens the account tab; any other value opens the phone
        // tab. Both fragments are added either way so later clicks only need show and hide.
        if (accountInfo.getFlag().equals("account")) {
            transaction.add(R.id.frag_account, accountLoginFragment).show(accountLoginFragment);
            transaction.add(R.id.frag_phone, phoneLoginFragment).hide(phoneLoginFragment);
            currentFragment = accountLoginFragment;
            //选中账号登录下的标签，显示不同的颜色
            swithLoginTypeItemView(R.id.ll_account_login);
        } else {
            transaction.add(R.id.frag_account, accountLoginFragment).hide(accountLoginFragment);
            transaction.add(R.id.frag_phone, phoneLoginFragment).show(phoneLoginFragment);
            currentFragment = phoneLoginFragment;
            //选中手机登录下的标签，显示不同的颜色
            swithLoginTypeItemView(R.id.ll_phone_login);
        }
        // init runs from a handler message rather than directly in onCreate, so this commit may
        // come after the state is saved; commitAllowingStateLoss does not throw in that case,
        // though the change may not survive recreation.
        transaction.commitAllowingStateLoss();
    }

    private void initListener() {
        mForgetPassword.setOnClickListener(this);
        mAboutComany.setOnClickListener(this);
        llAccountLogin.setOnClickListener(this);
        llPhoneLogin.setOnClickListener(this);
        tv_experience.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A transaction is begun for every click but committed only in the two tab cases; the
        // other cases leave it unused.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.tv_experience:
                skipToExperience();
                break;
            case R.id.login_iv_about_company:
                Intent intent = new Intent(this, YDXLIntroductionActivity.class);
                intent.putExtra("company_name", TempletApplication.mCompanyName);
                intent.putExtra("url", TempletApplication.mCompanyUrl);
                startActivity(intent);
                break;
            case R.id.ll_account_login:
                // Both fragments were added in initFragment, so show and hide here only swap
                // visibility without recreating them.
                transaction.show(accountLoginFragment).hide(phoneLoginFragment).commit();
                swithLoginTypeItemView(R.id.ll_account_login);
                break;
            case R.id.ll_phone_login:
                transaction.show(phoneLoginFragment).hide(accountLoginFragment).commit();
                swithLoginTypeItemView(R.id.ll_phone_login);
                break;
        }
    }

    /**
     * Updates the tab indicators, label alpha (1.0 selected, 0.8 not) and tip text for the chosen
     * tab. Both branches set the forget-password link to INVISIBLE, so this class never makes it
     * visible after start-up.
     */
    private void swithLoginTypeItemView(int resId) {
        switch (resId) {
            case R.id.ll_account_login:
                imgPhoneRangle.setVisibility(View.INVISIBLE);
                imgAccountRangle.setVisibility(View.VISIBLE);
                tvAccountLogin.setAlpha(1.0f);
                tvPhoneLogin.setAlpha(0.8f);
                mTipPhone.setVisibility(View.GONE);
                mForgetPassword.setVisibility(View.INVISIBLE);
                mTipAccount.setText("若您不了解您的账号密码，请拨打 " + TempletApplication.mPhoneNumber + " 咨询客服。");
                break;
            case R.id.ll_phone_login:
                imgPhoneRangle.setVisibility(View.VISIBLE);
                imgAccountRangle.setVisibility(View.INVISIBLE);
                tvAccountLogin.setAlpha(0.8f);
                tvPhoneLogin.setAlpha(1.0f);
                mTipPhone.setVisibility(View.VISIBLE);
                mForgetPassword.setVisibility(View.INVISIBLE);
                mTipAccount.setText("若您不了解如何绑定手机，请拨打 " + TempletApplication.mPhoneNumber + " 咨询客服。");
                break;
        }
    }

    /**
     * 跳转到新人体验
     */
    private void skipToExperience() {
        // Passes the stored location address to the experience screen under key_bd_address.
        Intent intent = new Intent(LoginActivity.this, ExperienceActivity.class);
        intent.putExtra("key_bd_address", mBaiduaddress);
        startActivity(intent);
    }


    /**
     * 自动登录，若判断需要自动登录，则进行登录操作
     */
    private void login() {
        // Called only from the version-check reply when no update is needed; it logs in only if
        // PermissionUtil.isMNC() is false and LoginUtil.shouldAutoLogin accepts the saved account,
        // using the fragment chosen at start.
        if (!PermissionUtil.isMNC() && LoginUtil.shouldAutoLogin(accountInfo)) {
            if (currentFragment instanceof AccountLoginFragment) {//账号登陆
                ((AccountLoginFragment) currentFragment).login();
            } else {//手机登陆
                ((PhoneLoginFragment) currentFragment).newLogin();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Always returns true, so the back event is consumed whether or not the app exits.
     */
    public boolean HomeExit() {
        if (mExit == false) {
            mExit = true;
            startExit = System.currentTimeMillis();
            Toast.makeText(this, "再按一次退出！", Toast.LENGTH_SHORT).show();
            LogUtils.dBug("key_back", "再按一次退出！");
        } else {
            endExit = System.currentTimeMillis();
            // Example: a first press at 10000 ms and a second at 12500 ms give 2500 ≤ 3000, so the
            // app exits; a second press at 14000 ms gives 4000, so the state resets and that press
            // counts as nothing, with no toast.
            if (endExit - startExit <= 3000) {
                finish();
                // finish() closes this screen, and finishAllActivity closes the other activities
                // tracked by the manager.
                ZdbVenderActivityManager.getInstance().finishAllActivity();
            } else {
                startExit = 0;
                endExit = 0;
                mExit = false;
            }
            LogUtils.dBug("key_back", "mExit");
        }
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to the double-press exit; the final return true also consumes every other
        // key, so none reach the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return HomeExit();
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void checkVersion() throws PackageManager.NameNotFoundException {
        // Stores the current time in milliseconds under CHECK_VERSIONKEY before the request is
        // sent.
        SharedPreUtil.setPreferString(Constant.CHECK_VERSIONKEY, System.currentTimeMillis());
        PackageManager manager = getPackageManager();
        // Throws NameNotFoundException before the progress dialog is shown, so a failed lookup
        // leaves no dialog open; the exception propagates to init.
        PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
        final String version = info.versionName;
        CheckVersionRequest request = new CheckVersionRequest();
        // The request carries device type 1, the installed versionName and the server type taken
        // from appType.
        request.setDevice(1);
        request.setVersion(version);
        request.setServerType(TempletApplication.appType);

        String requestPara = NetworkUtil.requestToJson(request);
        // Builds the Retrofit service on the update base URL and sends the request's own path with
        // the request serialized to JSON.
        Call<CheckVersionResponse> checkVersionResponseCall = NetworkUtil.getRetrofitInstance(NetworkUtil.BASE_UPDATE_URL).create
                (LoginService.class).checkUpdate(request.getUrl(), requestPara);
        // Shown before enqueue and closed first thing in both onResponse and onFailure, so the
        // dialog ends on any outcome.
        Base.getInstance().showProgressDialog(LoginActivity.this);
        checkVersionResponseCall.enqueue(new Callback<CheckVersionResponse>() {
            @Override
            public void onResponse(Call<CheckVersionResponse> call, Response<CheckVersionResponse> response) {
                Base.getInstance().closeProgressDialog();
                // Retrofit gives a null body for non-success HTTP codes, and that case falls to
                // the "接口数据获取失败" toast.
                CheckVersionResponse versionResponse = response.body();
                if (versionResponse != null) {
                    if (versionResponse.isSuccess()) {
                        final String serverVersion = versionResponse.getVersion();
                        if (serverVersion == null || serverVersion.equals("")) {
                            Toast.makeText(LoginActivity.this, "获取版本号为空", Toast.LENGTH_SHORT).show();
                        } else {
                            final String downUrl = versionResponse.getFileurl();
                            final int prop = versionResponse.getProp();
                            // Versions equal ignoring case skip the comparison and go straight to
                            // login.
                            if (!version.equalsIgnoreCase(serverVersion)) {
                                // Only a result of 1 from CheckVersionUtil.checkVersion leads to
                                // an update; any other result goes to login.
                                if (CheckVersionUtil.checkVersion(version, serverVersion) == 1) {
                                    try {
                                        onAfterGetVersion(serverVersion, downUrl, prop);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    login();
                                }
                            } else {
                                login();
                            }
                        }
                    } else {
                        ToastShow.showToast(LoginActivity.this, versionResponse.getMessage(), 1000);
                    }
                } else {
                    ToastShow.showToast(LoginActivity.this, "接口数据获取失败", 1000);
                }
            }

            @Override
            public void onFailure(Call<CheckVersionResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // On network failure, the message from NetworkUtil.getHttpExceptionMessage is
                // shown for 2000 ms, and neither update nor login follows.
                ToastShow.showToast(LoginActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void onAfterGetVersion(final String serverVersion, final String downUrl, final int prop) throws
            Exception {
        // A prop of 0 shows a dialog that must be answered; any other value starts the download at
        // once, with no dialog and without hiding the login UI.
        if (prop == 0) {
            String versionTxt = "新版" + TempletApplication.mAppName + " v" + serverVersion;
            final ChooseDialog cd = new ChooseDialog(LoginActivity.this, versionTxt, "马上更新", "退出程序");
            cd.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes every key, including back, so the dialog can only be
                    // closed through its two buttons.
                    return true;
                }
            });
            cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                @Override
                public void onClickOK() {
                    try {
                        //下载时隐藏登录Fragment
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // Hiding both fragments and disabling the tab rows keeps the user from
                        // logging in or switching tabs while the new APK downloads.
                        transaction.hide(accountLoginFragment).hide(phoneLoginFragment).commit();
                        //在下载的时候屏蔽手机登录和账号登录的点击事件
                        llAccountLogin.setClickable(false);
                        llPhoneLogin.setClickable(false);
                        mTvDownLoadText.setVisibility(View.VISIBLE);
                        mExperienceWrap.setVisibility(View.GONE);
                        downLoadApk(downUrl);
                    } catch (Exception e) {
                        LogUtils.dBug("BaseActivity", e + "下载异常");
                    }
                }

                @Override
                public void onClickCancel() {
                    // Declining the update closes this screen instead of continuing to login.
                    finish();
                }
            });
            cd.show();
        } else {
            downLoadApk(downUrl);
        }
    }

    /**
     * 下载APK
     */
    private void downLoadApk(String url) {
        // Starts DownloadService with the APK name plus "vender", the app display name and the
        // download URL from the version reply.
        DownloadService.startDownLoadAppService(LoginActivity.this, TempletApplication.mApkName + "vender",
                TempletApplication.mAppName,
                url);
    }

    /**
     * 收到消息1时初始化页面
     */
    static class MyHandler extends Handler {
        /**
         * Raw WeakReference, which is why get() must be cast to LoginActivity before use.
         */
        WeakReference weakReference;

        public MyHandler(LoginActivity activity) {
            weakReference = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (weakReference.get() != null) {
                        LoginActivity activity = (LoginActivity) weakReference.get();
                        activity.init();
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches both paths in checkAppPermission; other codes are ignored here.
        if (requestCode == 1) {
            // Only the first grant result is checked; an empty array, which occurs when the
            // request is interrupted, is treated as denied and shows the tip dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LocationUtil.getInstance().initLocation().start(null);
            } else {
                final PermissionTipDialog dialog = new PermissionTipDialog(this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int choice) {
                        // Choice 0 opens this app's system settings page so the user can grant
                        // permissions by hand; any choice dismisses the dialog.
                        if (choice == 0) {
                            PermissionUtil.startAppSettings(LoginActivity.this);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }
    }
}
