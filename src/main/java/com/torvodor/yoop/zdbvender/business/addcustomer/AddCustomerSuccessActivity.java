/*
 * Shows the result screen after a customer is added. It takes the AddShopInfoResponse passed in
 * the intent, asks the server for the customer's QR-code link and account details, and then lets
 * the user go on to the store menu or the district page. onCreate binds the views and then runs
 * receiveData before initData, because initData and both navigation methods read
 * mAddShopInfoResponse. The network reply fills mCusteid and mConfirmResp, which the two buttons
 * read; pressed before the reply arrives, the buttons see the unset values. Both navigation paths
 * finish this screen and every activity in the application's nearBusinessStack.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.zxing.client.android.util.EncodingUtils;
import com.torvodor.commonutils.DeviceUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.ResolutionUnit;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.addcustomer.model.AddCustomerService;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.request.QueryQrcodeUrlReq;
import com.torvodor.yoop.zdbvender.business.response.AddShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.ApprovalConfirmResp;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;

import framework.utils.bitmapcache.BitmapCacheManager;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCustomerSuccessActivity extends BaseActivity {
    @BindView(R.id.addcust_success_header)
    NewHeader mHeader;
    @BindView(R.id.addcust_success_custname) TextView mTVCustname;
    @BindView(R.id.addcust_success_custcode) TextView mTVCustcode;
    @BindView(R.id.addcust_success_accunt) TextView mTVAccunt;
    @BindView(R.id.addcust_success_pwd) TextView mTVPwd;
    @BindView(R.id.text_approval_qrcode) TextView mTextQrcode;
    @BindView(R.id.customer_card_img_qrcode) ImageView mImgQrcode;
    @BindView(R.id.linlayout_approval_qrcode) LinearLayout mLinlayoutQrcode;
    @BindView(R.id.ll_approval_qrcod_area) LinearLayout mLinlayoutQrcodeArea;
    @BindView(R.id.customer_cardtext_qrcodetext) TextView mQrcodetext;
    @BindView(R.id.addcust_success_btn_storepage) Button mBtnStorepage;
    @BindView(R.id.addcust_success_btn_homepage) Button mBtnHomepage;
    @BindView(R.id.customer_card_content) LinearLayout mCustomerCardContent;
    /**
     * Passed in by the starting activity under the key "addshopinforesponse". It supplies the
     * store id for the request, the name label and both navigation targets.
     */
    private AddShopInfoResponse mAddShopInfoResponse;
    /**
     * Built on the first initData call and reused if initData runs again, so the device fields are
     * read only once per instance.
     */
    private QueryQrcodeUrlReq mQueryQrcodeUrlReq;
    /**
     * Customer eid from a successful reply, kept as a long. As a field it starts at 0 until the
     * callback sets it.
     */
    private long mCusteid;
    private ApprovalConfirmResp mConfirmResp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer_success);
        ButterKnife.bind(this);

        // Order matters: receiveData fills mAddShopInfoResponse, which initData dereferences right
        // away.
        receiveData();
        initData();
        // Listeners are attached right after the request is queued, so the buttons work while the
        // reply is still pending.
        initListener();
    }

    // 接收数据
    private void receiveData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the field stays null, so the starting intent is expected to carry the
        // serialized response.
        if (bundle != null) {
            mAddShopInfoResponse = (AddShopInfoResponse) bundle.getSerializable("addshopinforesponse");
        }
    }
    //显示界面数据
    private void showView(ApprovalConfirmResp response) {
        // The response is kept so that toStorePage can read the customer eid. Until this call
        // runs, mConfirmResp is null and the store button uses mCusteid instead.
        mConfirmResp = response;
        // The login name and eid come from the server reply, while the customer name comes from
        // the intent data. The password row is hidden in both flag branches.
        mTVAccunt.setText("账户："+response.getLoginName());
        mTVCustcode.setText("客户编码："+response.getCusteid());
        mTVCustname.setText("客户名称："+mAddShopInfoResponse.getCustname());
        mTVPwd.setVisibility(View.GONE);
    }
    //初始化相关数据
    private void initData() {
        // 获取二维码
        if (mQueryQrcodeUrlReq == null) {
            mQueryQrcodeUrlReq = new QueryQrcodeUrlReq();
            mQueryQrcodeUrlReq.setStoreid(mAddShopInfoResponse.getCustid()); // 门店编码
            // The customer eid is sent as 0 when it equals the logged-in user's eid. For example,
            // a shop eid of 57 with a user eid of 57 sends 0, and with a user eid of 12 it sends
            // 57.
            mQueryQrcodeUrlReq.setCusteid(mAddShopInfoResponse.getEid()==Session.instance().getUser().getEid() ? 0 : mAddShopInfoResponse.getEid()); // 客户编码
            // Each device value falls back to an empty string when DeviceUtil returns null, so no
            // null field reaches the request map.
            mQueryQrcodeUrlReq.setMobileNo(DeviceUtil.getDevicePhone(this) == null ? "" : DeviceUtil.getDevicePhone(this)); // 手机号码
            mQueryQrcodeUrlReq.setMobileType("Android"); //手机类型
            mQueryQrcodeUrlReq.setMobileKey(DeviceUtil.getDeviceIMEI(this) == null ? "" : DeviceUtil.getDeviceIMEI(this)); // 手机的唯一识别码
            mQueryQrcodeUrlReq.setMachineBrand(DeviceUtil.getDeviceBrand() == null ? "" : DeviceUtil.getDeviceBrand()); // 手机厂商
            mQueryQrcodeUrlReq.setMachineType(DeviceUtil.getDeviceModel() == null ? "" : DeviceUtil.getDeviceModel()); // 型号
        }
        // The request bean is flattened into a field map, which is what getQRCodeUrl takes as its
        // argument.
        Map<String, Object> params = NetworkUtil.objectToMap(mQueryQrcodeUrlReq);
        AddCustomerService addCustomerService = NetworkUtil.getDefaultRetrofitInstance().create(AddCustomerService.class);
        Call<BaseNewResponse<ApprovalConfirmResp>> call = addCustomerService.getQRCodeUrl(params);

        // The dialog is shown before enqueue and closed first in both callbacks, so it closes on
        // every outcome.
        Base.getInstance().showProgressDialog(this);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can update views directly.
        call.enqueue(new Callback<BaseNewResponse<ApprovalConfirmResp>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<ApprovalConfirmResp>> call, Response<BaseNewResponse<ApprovalConfirmResp>> response) {
                Base.getInstance().closeProgressDialog();

                // An HTTP error, an empty body or a missing result ends here with no message and
                // without filling the labels.
                if (!response.isSuccessful() || response.body() == null || response.body().getResult() == null)
                    return;

                BaseNewResponse<ApprovalConfirmResp> baseResponse = response.body();
                if (baseResponse.isSuccess()) {
                    LogUtils.dBug("查询二维码url---->", new Gson().toJson(baseResponse));
                    // Kept for toHamePage, whatever the flag.
                    mCusteid = baseResponse.getResult().getCusteid();
                    // Flag 0 shows the account details plus the QR code. Any other flag hides the
                    // whole QR area and shows the details only.
                    if(baseResponse.getResult().getFlag() == 0){
                        showView(baseResponse.getResult());
                        // The same 160 dip value is converted for both width and height, so the
                        // code image is square.
                        if(!StringUtil.isBlank(baseResponse.getResult().getUrl())){
                            //生成二维码
                            Bitmap qrCode = EncodingUtils.createQRCode(
                                    BitmapCacheManager.mContext,
                                    baseResponse.getResult().getUrl(),
                                    ResolutionUnit.dip2px(BitmapCacheManager.mContext,160),
                                    ResolutionUnit.dip2px(BitmapCacheManager.mContext,160),
                                    null
                            );
                            mImgQrcode.setImageBitmap(qrCode);
                        }else{
                            //toast提示失败
                            ToastShow.showToast(AddCustomerSuccessActivity.this, "抱歉,获取二维码链接失败!", 2000);
                        }
                    }else {
                        //不显示二维码区域
                        mLinlayoutQrcodeArea.setVisibility(View.GONE);
                        showView(baseResponse.getResult());
                    }
                } else {
                    // A reply with isSuccess false shows the server's message and leaves mCusteid
                    // and mConfirmResp unset.
                    ToastShow.showToast(AddCustomerSuccessActivity.this, baseResponse.getRetMsg(), 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<ApprovalConfirmResp>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // On a network failure mCusteid and mConfirmResp stay unset, so both buttons then
                // use a custeid of 0.
                ToastShow.showToast(AddCustomerSuccessActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });

    }

    private void initListener() {
        mBtnHomepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toHamePage();
            }
        });
        mBtnStorepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toStorePage();
            }
        });
    }

    /**
     * 转门店定位区域添加页面
     */
    private void toHamePage() {
        // 门店定位区域
        AddBusinessDistrictActivity.start(this,mAddShopInfoResponse.getCustid(),(int)mCusteid,0);
        // This screen is finished after the next one is started, and then each activity held in
        // nearBusinessStack is finished as well.
        finish();
        for (Activity activity : TempletApplication.APPLICATION.nearBusinessStack) {
            activity.finish();
        }

    }

    /**
     * 转门店菜单页面
     */
    private void toStorePage(){

        MapBean mapBean = new MapBean();
        // Agent mode -1, plan flag 0 and source 1 are fixed values for every entry from this
        // screen.
        mapBean.setAgentMode(-1);
        mapBean.setStoreId(mAddShopInfoResponse.getCustid()); //门店编码
        // Without showView having run, mCusteid is used, as toHamePage does.
        mapBean.setCusteid(mConfirmResp != null ? mConfirmResp.getCusteid() : (int) mCusteid);
        mapBean.setStoreName(mAddShopInfoResponse.getCustname()); //门店名称
        mapBean.setIsPlan(0);
        Intent intent = new Intent(this, StoreMenuActivity.class);
        Bundle bundle = new Bundle();
        mapBean.setSource(1);
        bundle.putParcelable("MapBean", mapBean);
        intent.putExtras(bundle);
        // With CLEAR_TOP, if a StoreMenuActivity is already in the task, the activities above it
        // are removed and it is brought to the front for this intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        //关闭添加客户的页面
        for(Activity activity : TempletApplication.APPLICATION.nearBusinessStack){
            activity.finish();
        }
    }
    /**
     * 返回首页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The back key is consumed here: HomePageActivty is started and super is not called for
        // this key, so the default back handling does not run from this method.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, HomePageActivty.class));
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
