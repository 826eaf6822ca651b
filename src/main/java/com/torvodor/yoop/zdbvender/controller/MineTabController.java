/*
 * Builds the personal "me" tab: it inflates a layout, binds its views through ButterKnife, fills
 * the name and login name from the Session singleton, and wires click handlers that mostly start
 * other activities. The phone binding label depends on Session's Person mobile number, which is
 * set again from the server each time onResuame runs. Logout goes from a confirm dialog to
 * exitLogin's server call, and then to exit(), which clears local session state whatever the
 * server replies. Scanning checks camera permission through PermissionUtil and then starts a scan
 * activity for a result with REQUEST_CODE. Several handlers cast mContext to BaseActivity,
 * HomePageActivty or Activity, so the controller must be built with such an activity.
 */
package com.torvodor.yoop.zdbvender.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.login.LoginActivity;
import com.torvodor.yoop.zdbvender.business.login.LoginUtil;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.login.bean.OrgInfo;
import com.torvodor.yoop.zdbvender.business.login.bean.PersonInfo;
import com.torvodor.yoop.zdbvender.business.login.bean.PreferenceAccountInfo;
import com.torvodor.yoop.zdbvender.business.personalinfo.AboutActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.ChangePasswordActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.HandleLoginPhoneActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.QRCodeMessageActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.SettingsActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.StorePicActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.ZdbSpreadAct;
import com.torvodor.yoop.zdbvender.business.personalinfo.bean.PersonInfoBean;
import com.torvodor.yoop.zdbvender.business.personalinfo.model.PersonaInfoService;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.view.PopularizeBusinessDistrictActivity;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import framework.utils.bitmapcache.CustomView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我
 */

public class MineTabController extends TabController {

    /**
     * Log tag used by exit() when it reports whether stopping the push service worked.
     */
    private final String  TAG = "PersonalActivity";
    /**
     * Separate copy of the constructor context; gotoWapp is the only method that reads it, while
     * everything else uses the inherited mContext.
     */
    private Context context;
    //扫一扫请求码
    public static final int REQUEST_CODE = 1000;
    /**
     * Action for the scan intent; onScan also pins the intent to this app's package, so it can
     * only resolve to an activity inside this app that declares this action.
     */
    public static final String SCAN_INTENT = "com.google.zxing.client.android.SCAN";
    @BindView(R.id.frm_ps_txt_name)
    TextView frm_ps_txt_name;
    @BindView(R.id.frm_ps_txt_phone)
    TextView frm_ps_txt_phone;
    @BindView(R.id.personalinfo_changepassword)
    RelativeLayout rel_changepassword;
    @BindView(R.id.rl_bind_persion)
    RelativeLayout rel_binding;
    @BindView(R.id.personalinfo_changephone)
    RelativeLayout rel_changephone;
    @BindView(R.id.personalinfo_store_pic)
    RelativeLayout rel_storePic;
    @BindView(R.id.personalinfo_about)
    RelativeLayout rel_about;
    @BindView(R.id.personalinfo_exit)
    RelativeLayout rel_exit;
    @BindView(R.id.personalinfo_store_scan)
    RelativeLayout personalinfo_store_scan;
    @BindView(R.id.frm_ps_img)
    CustomView frm_ps_img;
    @BindView(R.id.tv_bind_persion)
    TextView tv_bind_persion;
    @BindView(R.id.img_go_qrmsg)
    ImageView img_go_qrmsg;
    @BindView(R.id.personalinfo_store_settings)
    RelativeLayout personalinfoStoreSettings;
    @BindView(R.id.personalinfo_store_zdb_spread)
    RelativeLayout rl_store_zdb_spread;
    @BindView(R.id.personalinfo_mg_spread)
    RelativeLayout rl_mg_spread;
    @BindView(R.id.personalinfo_tv_zdbspread)
    TextView tv_zdbspread;
    @BindView(R.id.personalinfo_tv_mgspread)
    TextView tv_mgspread;
    @BindView(R.id.personalinfo_tv_setting)
    TextView tv_setting;
    /**
     * Account info saved on the device, loaded in initViews; the password and binding click
     * handlers call isExperience() on it, so it must be loaded before those listeners can fire.
     */
    private PreferenceAccountInfo accountInfo;


    /**
     * Keeps the context both through super and in the local field.
     */
    public MineTabController(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Order matters: bind must run first because initViews, initData, initListener and
     * setViewByApp all touch bound views, and initViews loads accountInfo before any listener can
     * read it.
     */
    @Override
    public View initContentView(Context context) {
        View view = View.inflate(mContext, R.layout.fx_act_personalinfo_personal, null);
        ButterKnife.bind(this, view);
        initViews();
        initData();
        initListener();
        setViewByApp();
        return view;
    }

    /**
     * 根据当前app版本,设置控件显示隐藏
     */
    private void setViewByApp() {
        // The single flag mShowSpread shows or hides the spread text and the QR image together.
        tv_zdbspread.setVisibility(TempletApplication.mShowSpread?View.VISIBLE:View.GONE);
        img_go_qrmsg.setVisibility(TempletApplication.mShowSpread?View.VISIBLE:View.GONE);
    }

    /**
     * Loads the account info and sets the binding label from whatever mobile number Session
     * currently holds, before the server refresh in getUesrInfo.
     */
    private void initViews() {
        accountInfo = LoginUtil.getLocalAccountInfo(mContext);
        setBindText();
    }

    /**
     * 请求获取用户信息
     */
    private void getUesrInfo() {
        // retrofit2
        Call<BaseNewResponse<PersonInfoBean>> call = NetworkUtil
                .getDefaultRetrofitInstance().create(PersonaInfoService.class).querryInfo();
        // enqueue runs the request off the main thread; on Android, Retrofit delivers the callback
        // on the main thread, so setBindText can update the label directly.
        call.enqueue(new Callback<BaseNewResponse<PersonInfoBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<PersonInfoBean>> call, Response<BaseNewResponse<PersonInfoBean>> response) {
                // isSuccessful means an HTTP 2xx status; if the parsed result is null, nothing in
                // Session or on screen changes.
                if (response.isSuccessful()) {
                    PersonInfoBean infoBean = response.body().getResult();
                    if(infoBean!=null){
                        // The phone number is written to both User and Person because setBindText
                        // reads Person's mobile number, while other code may read it from User.
                        Session.instance().getUser().setMobilePhone(infoBean.getMobilephone());
                        Session.instance().getPerson().setMobileno(infoBean.getMobilephone());
                        setBindText();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<PersonInfoBean>> call, Throwable t) {

            }
        });
    }

    /**
     * The name row shows the user's real name, and the phone row shows the login name rather than
     * the mobile number.
     */
    @Override
    public void initData() {
        frm_ps_txt_name.setText(Session.instance().getUser().getRealName());
        frm_ps_txt_phone.setText(Session.instance().getUser().getLoginName());
    }

    /**
     * Runs each time the tab resumes, so a bind or unbind done in HandleLoginPhoneActivity shows
     * up in the label on return.
     */
    @Override
    public void onResuame() {
        getUesrInfo();
    }

    @Override
    public void onDestory() {

    }

    private void initListener() {

        //修改密码
        rel_changepassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Experience accounts only get a toast here, and ChangePasswordActivity is never
                // opened for them.
                if (accountInfo.isExperience()) {
                    ToastShow.showToast(mContext, "体验账号不能修改密码！", Toast.LENGTH_SHORT);
                } else {
                    Intent intent = new Intent(mContext, ChangePasswordActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        // Same experience-account check as the password row, opening HandleLoginPhoneActivity for
        // normal accounts.
        rel_binding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountInfo.isExperience()) {
                    ToastShow.showToast(mContext, "体验账号不能进行绑定操作！", Toast.LENGTH_SHORT);
                } else {
                    Intent intent = new Intent(mContext, HandleLoginPhoneActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });
        //修改手机号
        rel_changephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //图片库
        rel_storePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StorePicActivity.class);
                mContext.startActivity(intent);
            }
        });
        //设置
        personalinfoStoreSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SettingsActivity.class);
                mContext.startActivity(intent);
            }
        });

        // The settings text and the settings row both open SettingsActivity.
        tv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SettingsActivity.class);
                mContext.startActivity(intent);
            }
        });

        //关于
        rel_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AboutActivity.class);
                mContext.startActivity(intent);
            }
        });
        //退出
        rel_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the OK choice calls exitLogin; cancel closes the dialog and leaves the
                // session as it is.
                final ChooseDialog cd = new ChooseDialog(mContext, "您确定要退出当前账户吗？");
                cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                    @Override
                    public void onClickOK() {
                        exitLogin();
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
                cd.show();


            }
        });
        img_go_qrmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, QRCodeMessageActivity.class));
            }
        });

        //扫一扫
        personalinfo_store_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When PermissionUtil.isMNC() is true, the camera permission is checked first. If
                // it is missing, it is requested through the host BaseActivity with request code
                // 2, and this click does not start the scan. Otherwise the scan starts straight
                // away.
                if (PermissionUtil.isMNC()) {
                    if (PermissionUtil.checkPermissionStatus(mContext, Manifest.permission.CAMERA)) {
                        onScan();
                    } else {
                        PermissionUtil.requestPermission((BaseActivity) mContext, Manifest.permission.CAMERA, 2);
                    }
                } else {
                    onScan();
                }

            }
        });
        //赚的吧推广
        rl_store_zdb_spread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ZdbSpreadAct.class);
                mContext.startActivity(intent);
            }
        });
        //赚的吧推广
        tv_zdbspread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomePageActivty) mContext).recordOperation("vender.extension");
                Intent intent = new Intent(mContext, ZdbSpreadAct.class);
                mContext.startActivity(intent);
            }
        });

        //赚商圈推广
        rl_mg_spread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PopularizeBusinessDistrictActivity.class);
                mContext.startActivity(intent);
            }
        });
        //赚商圈推广
        tv_mgspread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PopularizeBusinessDistrictActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 退出
     */
    private void exitLogin() {
        // The current token is read before the session is cleared and is sent with the logout
        // request.
        String token = Session.instance().getUser().getToken();
        // retrofit2
        Call<BaseNewResponse<String>> call = NetworkUtil
                .getDefaultRetrofitInstance().create(PersonaInfoService.class).loginOut(token);
        // exit() is called from both onResponse and onFailure, so the local logout happens even
        // when the server returns an error or cannot be reached.
        call.enqueue(new Callback<BaseNewResponse<String>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<String>> call, Response<BaseNewResponse<String>> response) {
                exit();
            }

            @Override
            public void onFailure(Call<BaseNewResponse<String>> call, Throwable t) {
                exit();
            }
        });
    }

    /**
     * Clears the session: eid is set to -1, the token is emptied, and Person and Org are replaced
     * with fresh objects. It then clears the saved password in the "user" preferences, opens
     * LoginActivity, stops the push service and finishes the host. Clearing comes before
     * LoginActivity starts, so the login screen sees no old session.
     */
    private void exit() {
        SharedPreUtil _spu = new SharedPreUtil(mContext, "user");
        Session.instance().getUser().setEid(-1);
        Session.instance().getUser().setToken("");
        Session.instance().setPerson(new PersonInfo());
        Session.instance().setOrg(new OrgInfo());
        _spu.clearPassword();

        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
        try {
            Intent intent1 = new Intent();
            // The action is built from the package name plus ".service.PushService", and
            // setPackage makes the intent explicit, which Android 5.0 and later require for
            // stopService. Any exception is logged and logout carries on.
            intent1.setAction("" + mContext.getPackageName() + ".service.PushService");
            intent1.setPackage(mContext.getPackageName());
            mContext.stopService(intent1);
            LogUtils.dBug(TAG, "停止服务成功!!!!");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.dBug(TAG, "停止服务失败!!!!");
        }

        // If mContext is not an Activity, the current screen stays in the back stack beneath
        // LoginActivity.
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }


    /**
     * 扫一扫
     */
    private void onScan() {
        // The result comes back to the host Activity's onActivityResult with REQUEST_CODE 1000;
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing scan activity in the task instead of stacking
        // a new one.
        Intent intentScan = new Intent(SCAN_INTENT);
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(mContext.getApplicationContext().getPackageName());
        ((Activity) mContext).startActivityForResult(intentScan, REQUEST_CODE);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as unbound, which gives the "bind phone" label.
     * Any non-empty number gives the "unbind phone" label.
     */
    public void setBindText() {
        //未绑定手机号，显示绑定手机号，可跳转
        if (TextUtils.isEmpty(Session.instance().getPerson().getMobileno())) {
            tv_bind_persion.setText("绑定手机号");
        } else {
            tv_bind_persion.setText("解绑手机号");
        }
    }


    //跳转小程序
    public void gotoWapp() {

        // 填应用AppId
        String appId = "WX_APP_ID_PLACEHOLDER";
        // Creates the IWXAPI with the app id and sends a request to launch the release build of
        // the mini program. userName names the mini program, and path selects the page and query
        // passed to it.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ID_PLACEHOLDER"; // 填小程序原始id
        req.path = "pages/login/login?phone=13800000000&custType=1";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
}
