/*
 * Hosts the main screen after login and runs its startup work. onCreate copies stored preference
 * flags into Constant and adds ContentFragment, passing on any pushed MessageInfo. One second
 * later it fetches the print template, uploads stored operation records, starts location reporting
 * and asks CommonPresenter for process definitions and payment types. Results land on the Session
 * user, which onResume reloads from SharedPreferences when it is null. The back key exits only on
 * a second press within 3 seconds, and scan results are parsed into a customer code that is looked
 * up before AddCustomerActivity opens.
 */
package com.torvodor.yoop.zdbvender;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.torvodor.commonutils.DeviceUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.addcustomer.AddCustomerActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.baen.AddCustomerBean;
import com.torvodor.yoop.zdbvender.business.addcustomer.model.AddCustomerService;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.PayTypeBean;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.model.SaleDetailsModel;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.service.LocationServiceManager;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.login.bean.CommitStatisticsRequest;
import com.torvodor.yoop.zdbvender.business.login.model.LoginModel;
import com.torvodor.yoop.zdbvender.business.print.PrintConfigBean;
import com.torvodor.yoop.zdbvender.business.request.LoadShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.util.LocationUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.bean.ProcessDefBean;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import com.torvodor.yoop.zdbvender.common.view.PayTypeView;
import com.torvodor.yoop.zdbvender.common.view.ProcessDefView;
import com.torvodor.yoop.zdbvender.fragment.ContentFragment;
import com.torvodor.yoop.zdbvender.sqlite.oprationrecord.OprationRecordBean;
import com.torvodor.yoop.zdbvender.sqlite.oprationrecord.OprationRecordHelper;
import com.qualenor.msg_client.message.bean.MessageInfo;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePageActivty extends BaseActivity implements ProcessDefView, PayTypeView {
    /**
     * Also used as the tag of the fragment added in initFragment.
     */
    public static final String TAG = "HomePageActivty";
    private String appId = "YOUR_APP_ID";
    private TextView text_applynum;
    /**
     * Stays null until the delayed task calls initCommonConfig, which is why onDestroy checks it
     * before detaching.
     */
    private CommonPresenter mCommonPresenter;
    /**
     * Created on first use in commitOprationRecord and reused after that.
     */
    private OprationRecordHelper mRecordHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_main_content);
        initSetting();
        initFragment();

        // The Handler binds to the main thread's looper here, so the Runnable runs on the main
        // thread about 1000 ms after onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取车销打印模板
                initCXPrintConfig();
                //初始化上报操作记录
                commitOprationRecord();
                //轨迹上报
                LocationServiceManager.initService(HomePageActivty.this);
                //初始化货款方式和处理定义
                initCommonConfig();
            }
        }, 1000);
    }

    private void initCommonConfig() {
        mCommonPresenter = new CommonPresenter(this);
        // The casts pick which view role is attached, since this activity implements both
        // ProcessDefView and PayTypeView; answers come back through the callbacks at the end of
        // this class.
        mCommonPresenter.attach((ProcessDefView) this);
        mCommonPresenter.attach((PayTypeView) this);
        mCommonPresenter.queryProcessDef("minimumprice");
        mCommonPresenter.queryPayType();
    }

    private void commitOprationRecord() {
        if (mRecordHelper == null) {
            mRecordHelper = new OprationRecordHelper(this);
        }
        // A null or empty list means there is nothing to upload, so no request is built.
        List<OprationRecordBean> oprationRecordBeanList = mRecordHelper.getAllRecord();

        //判断是否需要上报操作记录
        if (oprationRecordBeanList == null || oprationRecordBeanList.size() == 0) {
            //还没有开始记录操作记录,或者已经上报完成,暂不需要上报
        } else {
            // The request reports the device and sends the stored records as read; devtype and ip
            // go out as empty strings.
            LoginModel loginModel = new LoginModel();
            CommitStatisticsRequest statisticsRequest = new CommitStatisticsRequest();

            statisticsRequest.setDevbrand(DeviceUtil.getDeviceBrand());
            statisticsRequest.setDevmodel(DeviceUtil.getDeviceModel());
            statisticsRequest.setDevno(DeviceUtil.getDeviceIMEI(HomePageActivty.this));
            statisticsRequest.setDevtype("");
            statisticsRequest.setIp("");
            statisticsRequest.setOs("android");
            statisticsRequest.setOsver(Constant.CUR_OSVENSION);
            statisticsRequest.setReclist(oprationRecordBeanList);

            // Nothing is returned to this method, so the stored records are not changed here.
            loginModel.commitOprationRecord(statisticsRequest);
        }
    }

    private void initCXPrintConfig() {
        SaleDetailsModel saleDetailsModel = new SaleDetailsModel();
        saleDetailsModel.getCXPrintConfig(new HttpDataInterface<PrintConfigBean>() {
            @Override
            public void success(PrintConfigBean response) {
                if (response != null) {
                    // A null response leaves any earlier print config on the user unchanged.
                    Session.instance().getUser().setPrintConfigBean(response);
                    LogUtil.d("获取车销打印模板成功", new Gson().toJson(response));
                    LogUtils.dBug("获取车销打印模板成功", new Gson().toJson(response));
                }
            }

            @Override
            public void fail(String message) {
                LogUtil.d("获取车销打印模板为空", message);
                // On failure a default PrintConfigBean replaces the config, so later readers still
                // get a non-null object.
                Session.instance().getUser().setPrintConfigBean(new PrintConfigBean());
                LogUtils.dBug("获取车销打印模板失败,设置为默认打印模式", "--------------------");
            }
        });
    }

    private void initSetting() {
        // 检查设置
        Constant.IS_CHANGE_PRICE = SharedPreUtil.getPreferBool("is_change_price", true);
        Constant.IS_DOWN_IMAGE = SharedPreUtil.getPreferBool("is_downimg_no_wifi", true);
        Constant.IS_SPARE = SharedPreUtil.getPreferBool("is_spare", true);
        Constant.IS_AUTOSAVE_IMG = SharedPreUtil.getPreferBool("is_save_pic", false);

        // Print length and print instruction default to 1, search type to 0.
        Constant.PRINT_LENGTH = SharedPreUtil.getPreferInt("print_length", 1);
        Constant.PRINT_INSTRUCT = SharedPreUtil.getPreferInt("print_instruct", 1);

        Constant.REPORT_POSITION = SharedPreUtil.getPreferBool("report_position", false);
        Constant.SEARCH_BY_CATEGORY = SharedPreUtil.getPreferBool("search_by_category", false);
        Constant.SEARCH_TYPE = SharedPreUtil.getPreferInt("search_type", 0);
    }

    private void initFragment() {
        ContentFragment contentFragment = new ContentFragment();
        // Extras are null when the activity was started without any, so the message check is
        // skipped.
        Bundle b = getIntent().getExtras();

        if (b != null) {
            MessageInfo messageInfo =
                    (MessageInfo) b.getSerializable("key_message");
            if (messageInfo != null) {
                // The message is copied into a new arguments Bundle, so the fragment receives only
                // key_message and not the other launch extras.
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_message", messageInfo);
                contentFragment.setArguments(bundle);
                Log.d(TAG, "Message");
            }
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Uses add rather than replace, placing the fragment in fl_main_content under TAG.
        fragmentTransaction.add(R.id.fl_main_content, contentFragment, TAG);
        fragmentTransaction.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Stops the location client whenever the activity leaves the foreground; onResume starts
        // it again.
        LocationUtil.getInstance().initLocation().stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LocationUtil.getInstance().initLocation().recycle();
        // The null check covers a destroy within the first second, before the delayed task has
        // created the presenter.
        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * Back-press state: mExit is set by the first press and startExit holds its time in
     * milliseconds.
     */
    boolean mExit = false;
    long startExit = 0;
    long endExit = 0;

    /**
     * Example: a press at 0 ms shows the toast; a press at 2500 ms is within 3000 and exits; a
     * press at 4000 ms instead clears the state with no toast, so the next press starts over. It
     * always returns true, so the back key never reaches the default handling.
     */
    public boolean HomeExit() {
        if (mExit) {
            endExit = System.currentTimeMillis();
            if (endExit - startExit <= 3000) {
                System.out.println("-----home------onDestroy----");
                // Exit order: unbind the location service, finish this activity, stop the push
                // service, then finish every activity the manager tracks.
                LocationServiceManager.getLocationServiceManager(HomePageActivty.this).unBindService();

                HomePageActivty.super.finish();
                try {
                    Intent intent = new Intent();
                    // The action is built from the package name, and setPackage makes the intent
                    // explicit, which Android requires for service intents since API 21.
                    intent.setAction(getPackageName() + ".service.PushService");
                    intent.setPackage(getPackageName());
                    stopService(intent);
                    LogUtils.dBug(TAG, "停止服务成功!!!!");
                } catch (Exception e) {
                    // A failure to stop the service is only logged; the remaining activities are
                    // still finished.
                    e.printStackTrace();
                    LogUtils.dBug(TAG, "停止服务失败!!!!");
                }

                ZdbVenderActivityManager.getInstance().finishAllActivity();
            } else {
                startExit = 0;
                endExit = 0;
                mExit = false;
            }
        } else {
            startExit = System.currentTimeMillis();
            Toast.makeText(HomePageActivty.this, "再按一次退出！", Toast.LENGTH_SHORT).show();
            mExit = true;
        }
        return true;
    }

    /**
     * 点击返回键退出登录并在3秒之内双击
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return HomeExit();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //进入后定位一次，拿到结果即停止
        LocationUtil.getInstance().initLocation().setScanSpan(10000).start(new LocationUtil.onLocationListener() {
            @Override
            public void onResult(BDLocation location) {
                LocationUtil.getInstance().initLocation().stop();
            }
        });

        //如果Seission为null,重新缓存
        if (null == Session.instance().getUser()) {
            // Restores the user from the "user" preferences when the session has none, so the
            // Session reads in this class find a user.
            SharedPreUtil _spu = new SharedPreUtil(HomePageActivty.this,
                    "user");
            Session.instance().setUser(_spu.readUserInfo());
        }

        if (Session.instance().getMapBean() != null) {
            // Any cached map bean is dropped each time this activity resumes.
            Session.instance().setMapBean(null);
        }
    }

    /**
     * Request code for the scanner started in onScan; onActivityResult acts only on this code.
     */
    public static final int REQUEST_CODE = 1000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without data, this request code and RESULT_OK, nothing happens and no toast appears.
        if ((null != data) && (requestCode == REQUEST_CODE) && (resultCode == RESULT_OK)) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String barcodeId = bundle.getString("result");
                // A null result, or one shorter than 3 characters, is ignored with no message.
                if (barcodeId != null && barcodeId.length() >= 3) {
                    // Requiring the first underscore past index 0 keeps ecode non-empty. For
                    // "12345_x_1", ecode is "12345" and type is "1", the text after the last
                    // underscore, so middle parts are ignored.
                    if (barcodeId.contains("_") && barcodeId.indexOf("_") > 0) {
                        String ecode = barcodeId.substring(0, barcodeId.indexOf("_"));
                        String type = barcodeId.substring(barcodeId.lastIndexOf("_") + 1);

                        // Requires at least two digits and nothing else but an optional sign,
                        // so "12" passes, while "1a5" and "7" do not.
                        Pattern pattern = Pattern.compile("-?[0-9]{2,}");
                        Matcher isNum = pattern.matcher(ecode);

                        if (isNum.matches()) {
                            // Only type "1" triggers the shop lookup; any other type shows a
                            // centered hint toast.
                            if ("1".equals(type)) {
                                getShopInfo(ecode);
                            } else {
                                Toast toast = Toast.makeText(HomePageActivty.this,
                                        "请扫描客户购销版二维码建立合作", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } else {
                            Toast toast = Toast.makeText(HomePageActivty.this,
                                    "未能识别出二维码名片", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } else {
                        Toast toast =
                                Toast.makeText(HomePageActivty.this, "未能识别出二维码名片", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            } else {
                // Reached only when the result intent has no extras.
                Toast.makeText(HomePageActivty.this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void getShopInfo(String ecode) {
        LoadShopInfoRequest loadShopInfoRequest = new LoadShopInfoRequest();
        // Long.valueOf throws NumberFormatException if ecode is not a plain integer; the
        // pattern above admits only digits with an optional sign.
        loadShopInfoRequest.setCustId(Long.valueOf(ecode));
        // Both ids get the same scanned number. A digit run beyond the long range, such as twenty
        // 9s, still matches the pattern, and Long.valueOf throws.
        loadShopInfoRequest.setCusteid(Long.valueOf(ecode));
        loadShopInfoRequest.setQueryType(1);

        // The request bean becomes the parameter map for loadShopInfoByEid.
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(loadShopInfoRequest);
        Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfoResponseCall =
                NetworkUtil.getDefaultRetrofitInstance().create(AddCustomerService.class)
                        .loadShopInfoByEid(paramsMap);
        // The dialog opens before enqueue, and both callbacks close it first.
        Base.getInstance().showProgressDialog(this);
        loadShopInfoResponseCall.enqueue(new Callback<BaseNewResponse<LoadShopInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<LoadShopInfoResponse>> call,
                    Response<BaseNewResponse<LoadShopInfoResponse>> response) {
                Base.getInstance().closeProgressDialog();

                // A non-2xx status or an empty body closes the dialog and shows nothing else.
                if (response.isSuccessful() && response.body() != null) {
                    // An eid above 0 counts as a found shop. AddCustomerActivity then gets custeid
                    // = eid, custid 0, flag 1 and the contact mobile under "addcustomer";
                    // otherwise the server's retMsg is shown.
                    if (response.body().getResult() != null
                            && response.body().getResult().getEid() > 0) {
                        Intent intent = new Intent(HomePageActivty.this, AddCustomerActivity.class);
                        Bundle bundle = new Bundle();

                        AddCustomerBean addCustomerInfoBean = new AddCustomerBean();
                        addCustomerInfoBean.setCusteid(response.body().getResult().getEid());
                        addCustomerInfoBean.setCustid(0L);
                        addCustomerInfoBean.setFlag(1);
                        addCustomerInfoBean
                                .setMobile(response.body().getResult().getContactMobile());
                        bundle.putSerializable("addcustomer", addCustomerInfoBean);

                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Toast.makeText(HomePageActivty.this, response.body().getRetMsg(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // Shows the message derived from the throwable for 2000 ms.
                ToastShow.showToast(HomePageActivty.this, NetworkUtil.getHttpExceptionMessage(t),
                        2000);
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2 is handled. A grant in the first result starts the scanner;
        // otherwise the tip dialog opens, choice 0 opens the app settings, and any choice
        // dismisses the dialog.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onScan();
            } else {
                //提示需要获取的权限作用
                final PermissionTipDialog dialog = new PermissionTipDialog(HomePageActivty.this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int choice) {
                        if (choice == 0) {
                            PermissionUtil.startAppSettings(HomePageActivty.this);
                        }
                        dialog.dismiss();
                    }
                });
            }

        }
    }

    private void onScan() {
        // setPackage limits the ZXing scan action to this app's own package, and the result
        // returns to onActivityResult under REQUEST_CODE.
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");

        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());

        startActivityForResult(intentScan, REQUEST_CODE);
    }


    @Override
    public void onProcessDefSuccess(ProcessDefBean defBean) {
        // A non-null definition is stored only when a session user exists; a null one resets to
        // zeros.
        if (defBean != null) {

            //保存到本地缓存
            if (Session.instance().getUser() != null) {
                Session.instance().getUser().setProcessDefBean(defBean);
            }

        } else {
            //清空之前的缓存数据
            clearProcessDefData();
        }
    }

    @Override
    public void onProcessDefFild(String message) {
        // A failure resets the definition the same way a null success does, then shows the
        // message.
        clearProcessDefData();
        ToastShow.showToast(this, message, 2000);
    }

    /**
     * 清空之前的缓存数据
     */
    private void clearProcessDefData() {
        if (Session.instance().getUser() != null) {
            // The cache is overwritten with a bean whose promapply, presale and sale are 0, not
            // set to null.
            ProcessDefBean defBean = new ProcessDefBean();
            defBean.setPromapply(0);
            defBean.setPresale(0);
            defBean.setSale(0);
            Session.instance().getUser().setProcessDefBean(defBean);
        }
    }

    @Override
    public void onPayTypeSuccess(List<PayTypeBean> list) {
        // The list is stored as given; onPayTypeFild stores null instead.
        Session.instance().getUser().setPayTypeList(list);
    }

    @Override
    public void onPayTypeFild(String message) {
        Session.instance().getUser().setPayTypeList(null);
        ToastShow.showToast(this, message, 2000);
    }
}
