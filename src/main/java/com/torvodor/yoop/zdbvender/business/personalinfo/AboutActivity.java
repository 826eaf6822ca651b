/*
 * Builds the About screen: it shows the installed version name, asks the update server for the
 * latest version, and once that answer arrives fetches the share title, text, link and picture
 * that the WeChat and QQ share taps send. onCreate binds the views and reads the version, which
 * starts the network check. It then sets up the WeChat client, click handlers, the QQ SDK instance
 * and branding taken from TempletApplication statics. The fields version, serverVersion, downUrl
 * and the four share fields are written by the network callbacks and read by the click handlers,
 * so a tap before the callbacks finish sends null values. Calling the service phone goes through a
 * runtime permission request, and its result comes back through onRequestPermissionsResult with
 * request code 6.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvodor.commonutils.CheckVersionUtil;
import com.torvodor.commonutils.ExtraFuncUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.download.DownloadService;
import com.torvodor.yoop.zdbvender.business.personalinfo.model.PersonaInfoService;
import com.torvodor.yoop.zdbvender.business.request.CheckVersionRequest;
import com.torvodor.yoop.zdbvender.business.request.ShareRequest;
import com.torvodor.yoop.zdbvender.business.response.CheckVersionResponse;
import com.torvodor.yoop.zdbvender.business.response.ShareResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields are package-visible because AboutActivity_ViewBinding assigns them directly;
 * making one private would break those assignments.
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.about_app_name)
    TextView about_app_name;//APP名字
    @BindView(R.id.about_text_version)
    TextView text_version;//本机版本显示
    @BindView(R.id.tv_serverVersion)
    TextView tv_serverVersion;//服务器版本显示
    @BindView(R.id.about_linlauout_serverArea)
    LinearLayout ll_serverArea;//服务器中的新版本显示区域
    @BindView(R.id.about_text_servicetel)
    TextView text_servicetel;//客服电话
    @BindView(R.id.about_linlayout_recentnews)
    LinearLayout linlayout_recentnews;//最新动态
    @BindView(R.id.about_linlayout_phone)
    LinearLayout linlayout_phone;//电话区域
    @BindView(R.id.about_linlayout_qq1)
    LinearLayout linlayout_qq1;//QQ1
    @BindView(R.id.about_linlayout_qq2)
    LinearLayout linlayout_qq2;//QQ2
    @BindView(R.id.about_linlayout_companeympaney)
    LinearLayout about_linlayout_companeympaney;//关于公司
    @BindView(R.id.about_weixin_img)
    ImageView about_weixin_img;//分享微信好友
    @BindView(R.id.about_share_weixin_priends)
    ImageView about_share_weixin_priends;//分享微信朋友圈
    @BindView(R.id.about_share_qq)
    ImageView about_share_qq;//QQ分享
    @BindView(R.id.about_share_qq_zone)
    ImageView about_share_qq_zone;//空间分享
    @BindView(R.id.header)
    NewHeader mHeader;//头布局
    @BindView(R.id.iv_about_logo)
    ImageView mAboutLogo;//关于Logo
    @BindView(R.id.about_companey_name)
    TextView mAboutCompany;//公司名称
    @BindView(R.id.about_share_to_friends_tv)
    TextView mShareText;//分享至好友
    @BindView(R.id.ll_share_view)
    LinearLayout mShareView;
    @BindView(R.id.ll_company_view)
    LinearLayout mCompanyView;

    /**
     * Set in initData from the package's versionName before checkVersion reads it, and shown as
     * "V." plus this value, e.g. "V.2.3.1".
     */
    private String version;//当前客户的版本号，用于与服务器的版本号进行比较
    private String appName;
    private String sharedTitle;//分享内容的标题
    private String content;//分享内容
    private String sharedURL;//分享链接地址
    private String sharedPicUrl;//分享图片的地址
    /**
     * Filled only by a version response whose body is non-null; onAfterGetVersion runs only after
     * that value has been checked as non-empty.
     */
    private String serverVersion;
    /**
     * Stays null until a version response with a non-empty version arrives; doUpgrade passes it on
     * as it is.
     */
    private String downUrl;//确认修改版本时新版本的下载地址

    /**
     * WeChat client created in initUi; share2weixin dereferences it, so initUi must run before any
     * share tap.
     */
    private IWXAPI api;

    /**
     * The header title uses appName, which initData fills, so onCreate calls initData first. The
     * app key is registered with the WeChat client that share2weixin uses, and the new-version
     * area starts hidden until onAfterGetVersion shows it.
     */
    private void initUi() {
        mHeader.setTitle("关于" + appName);

        api = WXAPIFactory.createWXAPI(this, TempletApplication.mWxAppKey, true);
        api.registerApp(TempletApplication.mWxAppKey);
        about_app_name.getPaint().setFakeBoldText(true);
        ll_serverArea.setVisibility(View.GONE);
    }

    /**
     * If getPackageInfo throws, appName is already set but version stays null and checkVersion is
     * never reached. checkVersion only enqueues the request, so this method returns before any
     * server answer; its own exceptions are printed and swallowed.
     */
    private void initData() throws PackageManager.NameNotFoundException {
        appName = getResources().getString(R.string.app_name);//当前客户端应用的名字
        PackageManager manager = getPackageManager();// 获得PackageManager对象
        PackageInfo info = manager.getPackageInfo(getPackageName(), 0);// 通过应用的包名获得版本信息
        version = info.versionName;// 获得版本信息
        text_version.setText("V." + version);
        try {
            checkVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies per-build branding from TempletApplication statics. appType 10 is the only value
     * that shows the recent-news row, and the single mShowShareView flag toggles the share
     * caption, the share icon row and the company row together.
     */
    private void setViewByAppType() {
        linlayout_recentnews.setVisibility(TempletApplication.appType==10 ? View.VISIBLE : View.GONE);
        about_app_name.setText(TempletApplication.mAppName);
        mAboutLogo.setImageResource(TempletApplication.mAppIcon180);
        text_servicetel.setText(TempletApplication.mPhoneNumber);
        mAboutCompany.setText(TempletApplication.mCompanyName);
        mShareText.setVisibility(TempletApplication.mShowShareView ? View.VISIBLE : View.GONE);
        mShareView.setVisibility(TempletApplication.mShowShareView ? View.VISIBLE : View.GONE);
        mCompanyView.setVisibility(TempletApplication.mShowShareView ? View.VISIBLE : View.GONE);
    }

    /**
     * Log tag used by doUpgrade when starting the download throws.
     */
    private final String TAG = "AboutActivity";

    /**
     * The order matters. ButterKnife.bind must come before initData, because initData writes
     * text_version. initData must come before initUi, because the header title uses appName. A
     * missing package only prints a stack trace, and setup continues.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fx_act_personalinfo_about);
        ButterKnife.bind(this);

        try {
            initData();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        initUi();// 初始化界面
        initListener();// 初始listener
        initTencent();
        setViewByAppType();
    }

    /**
     * Creates the QQ SDK instance once from appId; later calls keep the existing instance.
     */
    private void initTencent() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(appId, this);
        }
    }

    private void initListener() {
        // Only the left header button does anything: it closes this screen.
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

        // ------------------------------最新动态
        linlayout_recentnews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordOperation("vender.aboutdynamic");
                Intent intent = new Intent(AboutActivity.this, RecentNewsActivity.class);
                startActivity(intent);
            }
        });
        // ------------------------------跳转到公司介绍
        about_linlayout_companeympaney.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutActivity.this, YDXLIntroductionActivity.class);
                intent.putExtra("company_name", TempletApplication.mCompanyName);
                intent.putExtra("url", TempletApplication.mCompanyUrl);
                startActivity(intent);
            }
        });
        // ------------------------------欢迎电话拨打
        linlayout_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On platforms where PermissionUtil.isMNC is true, dialing waits for CALL_PHONE.
                // If the permission is missing, a request goes out with code 6 and
                // onRequestPermissionsResult dials once it is granted. Other platforms dial at
                // once.
                if (PermissionUtil.isMNC()) {
                    if (PermissionUtil.checkPermissionStatus(AboutActivity.this, Manifest.permission.CALL_PHONE)) {
                        makeCallToUs();
                    } else {
                        PermissionUtil.requestPermission(AboutActivity.this, Manifest.permission.CALL_PHONE, 6);
                    }
                } else {
                    makeCallToUs();
                }
            }
        });

        linlayout_qq1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = "com.tencent.mobileqq";
                if (ExtraFuncUtil.isApkInstalled(AboutActivity.this, packageName)) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + TempletApplication.qq1;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    ToastShow.showToast(AboutActivity.this, "您的设备没有安装QQ,请先安装QQ!", 2000);
                }
            }
        });
        linlayout_qq2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first QQ row, but it uses qq2.
                String packageName = "com.tencent.mobileqq";
                if (ExtraFuncUtil.isApkInstalled(AboutActivity.this, packageName)) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + TempletApplication.qq2;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    ToastShow.showToast(AboutActivity.this, "您的设备没有安装QQ,请先安装QQ!", 2000);
                }
            }
        });
        //------------------------------分享到微信好友
        about_weixin_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both WeChat targets log the same share key; the int passed becomes the request
                // scene.
                recordOperation("vender.aboutshare");
                share2weixin(0);
            }
        });
        //------------------------------分享到微信朋友圈
        about_share_weixin_priends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordOperation("vender.aboutshare");
                share2weixin(1);
            }
        });
        //------------------------------分享到QQ好友
        about_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QQ friend and QZone taps log the same key as the WeChat shares before
                // building their own parameter bundles.
                recordOperation("vender.aboutshare");
                shareQQ();
            }
        });
        //------------------------------分享到QQ空间
        about_share_qq_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordOperation("vender.aboutshare");
                shareQZone();
            }
        });
    }

    /**
     * 拨打电话
     */
    private void makeCallToUs() {
        // Any exception, such as no activity able to handle the dial intent, is caught and printed
        // rather than ending the screen.
        try {
            Uri uri = Uri.parse(TempletApplication.mTelNumber);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //检测新版本
    private void checkVersion() throws Exception {
        // The request carries device 1, the current version and appType. It is serialized to JSON
        // and sent to the path from request.getUrl on the update base URL.
        CheckVersionRequest request = new CheckVersionRequest();
        request.setDevice(1);
        request.setVersion(version);
        request.setServerType(TempletApplication.appType);
        String requestPara = NetworkUtil.requestToJson(request);
        Call<CheckVersionResponse> checkVersionResponseCall = NetworkUtil.getRetrofitInstance(NetworkUtil.BASE_UPDATE_URL).create(PersonaInfoService.class).
                checkUpdate(request.getUrl(), requestPara);
        // This progress dialog is closed in both callbacks, and getShareData then opens its own.
        Base.getInstance().showProgressDialog(AboutActivity.this);
        checkVersionResponseCall.enqueue(new Callback<CheckVersionResponse>() {
            @Override
            public void onResponse(Call<CheckVersionResponse> call, Response<CheckVersionResponse> response) {
                Base.getInstance().closeProgressDialog();
                // Share data is fetched only once the version call gets a response, whatever its
                // body. If the version call fails, the share fields stay null.
                getShareData();
                CheckVersionResponse versionResponse = response.body();
                // A null body, e.g. from a non-2xx status, leaves the new-version area as it was
                // and shows no message.
                if (null != versionResponse) {
                    serverVersion = versionResponse.getVersion();
                    // A missing or empty version shows a toast and leaves downUrl unset.
                    if (null == serverVersion || serverVersion.equals("")) {
                        Toast.makeText(AboutActivity.this, "获取版本号为空", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        downUrl = versionResponse.getFileurl();
                        try {
                            onAfterGetVersion();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckVersionResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(AboutActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 获取分享数据
     */
    private void getShareData() {
        // Sends only the server type; the response fills the four share fields used by both WeChat
        // and QQ sharing, and a null body leaves earlier values untouched.
        ShareRequest request = new ShareRequest();
        request.setServerType(TempletApplication.appType);
        String requestPara = NetworkUtil.requestToJson(request);
        Call<ShareResponse> shareResponseCall = NetworkUtil.getRetrofitInstance(NetworkUtil.BASE_UPDATE_URL).create(PersonaInfoService.class).
                getShareData(request.getUrl(), requestPara);
        Base.getInstance().showProgressDialog(AboutActivity.this);
        shareResponseCall.enqueue(new Callback<ShareResponse>() {
            @Override
            public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
                Base.getInstance().closeProgressDialog();
                if (null != response) {
                    ShareResponse shareResponse = response.body();
                    if (null != shareResponse) {
                        sharedTitle = shareResponse.getTitle();
                        content = shareResponse.getNotes();
                        sharedURL = shareResponse.getLinkUrl();
                        sharedPicUrl = shareResponse.getPicUrl();
                    }
                }
            }

            @Override
            public void onFailure(Call<ShareResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(AboutActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 获取版本号之后的操作
     */
    private void onAfterGetVersion() throws Exception {
        // Identical strings skip the comparison and leave the area as initUi set it, hidden.
        // Otherwise only a CheckVersionUtil result of 1 shows the area, with the app name followed
        // directly by the server version; e.g. name "App" and "2.0" gives "App2.0". Any other
        // result hides it.
        if (!serverVersion.equals(version)) {
            if (CheckVersionUtil.checkVersion(version, serverVersion) == 1) {// 检测到有新版本
                ll_serverArea.setVisibility(View.VISIBLE);
                tv_serverVersion.setText("已有新版本 : " + TempletApplication.mAppName+ serverVersion);
            } else {
                ll_serverArea.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 分享到微信
     */
    private void share2weixin(int flag) {
        // Builds a web-page message from the share fields with a bundled drawable as the
        // thumbnail. The transaction id is the current time in milliseconds, giving each request a
        // time-based id.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(AboutActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = sharedURL;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = sharedTitle;
            msg.description = content;
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.sykline_myabout_image);
            msg.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = flag;//0:好友，1:朋友圈
            api.sendReq(req);
        }
    }

    //------------------------------------------------QQ分享-------------------------------------------------
    // QQ分享参数
    private Tencent mTencent;
    private int prop = 0;
    /**
     * Sent as "cflag" for QQ friend shares; the QZone share sends a fixed 1 instead.
     */
    private int mExtarFlag = 0;
    /**
     * Sent as "req_type" for QQ friend shares; the QZone share sends a fixed 0 instead.
     */
    private int shareType = 1; // 分享的类型
    /**
     * Passed to Tencent.createInstance by initTencent.
     */
    private String appId = "YOUR_QQ_APP_ID";// 申请的appid

    //------------------------------分享至QQ好友------------------------------
    private void shareQQ() {
        // QQ friend shares take a single image URL string under "imageUrl", while shareQZone puts
        // the same URL in a list under that key.
        final Bundle params = new Bundle();
        params.putString("title", sharedTitle);
        params.putString("targetUrl", sharedURL);
        params.putString("summary", content);
        params.putString("appName", appName);
        params.putInt("req_type", shareType);
        params.putInt("cflag", mExtarFlag);
        params.putString("imageUrl", sharedPicUrl);
        doShareToQQ(params);
    }

    //------------------------------分享至QQ空间------------------------------
    private void shareQZone() {
        final Bundle params = new Bundle();
        params.putInt("req_type", 0);
        params.putString("title", sharedTitle);// 标题
        params.putString("summary", content);// 摘要
        params.putString("targetUrl", sharedURL);// 内容地址
        ArrayList<String> imgUrls = new ArrayList<String>();
        // A null sharedPicUrl is still added, giving a one-element list that holds null.
        imgUrls.add(sharedPicUrl);
        params.putStringArrayList("imageUrl", imgUrls);
        params.putInt("cflag", 1);
        doShareToQQZone(params);
    }

    // QQ分享的回调参数
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Object response) {
            System.out.println("分享结束！");
        }

        @Override
        public void onError(UiError e) {
            System.out.println("分享失败！");
        }
    };

    /**
     * 分享到QQ好友
     */
    private void doShareToQQ(final Bundle params) {
        // QQ分享要在主线程做
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The runnable runs later on the main handler; with no Tencent instance, the share
                // is dropped without feedback.
                if (null != mTencent) {
                    mTencent.shareToQQ(AboutActivity.this, params, qqShareListener);
                }
            }
        });
    }

    /**
     * 分享到QQ空间
     */
    private void doShareToQQZone(final Bundle params) {
        // QQ空间分享要在主线程做
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Same posting and null check as doShareToQQ, but it calls shareToQzone with the
                // list-based image parameter.
                if (null != mTencent) {
                    mTencent.shareToQzone(AboutActivity.this, params, qqShareListener);
                }
            }
        });
    }

    /**
     * Wired to the upgrade view by AboutActivity_ViewBinding. The name passed is mApkName plus
     * "vender", e.g. "shop" gives "shopvender". downUrl is whatever the last version response set,
     * and null if none arrived. An exception is only logged under TAG.
     */
    @OnClick(R.id.tv_upgrade)
    public void doUpgrade(View view){
        try {
            DownloadService.startDownLoadAppService(this, TempletApplication.mApkName + "vender", TempletApplication.mAppName, downUrl);
        } catch (Exception e) {
            LogUtils.dBug(TAG, e + "下载异常");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles only request code 6 from the phone row. A grant dials. A denial or an empty result,
     * as from a cancelled request, shows a tip dialog where choice 0 opens this app's settings;
     * any choice closes the dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 6) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                makeCallToUs();
            } else {
                final PermissionTipDialog dialog = new PermissionTipDialog(this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int choise) {
                        if (choise == 0) {
                            PermissionUtil.startAppSettings(AboutActivity.this);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }
    }
}
