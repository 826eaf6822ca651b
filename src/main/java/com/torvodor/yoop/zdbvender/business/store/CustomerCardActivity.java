/*
 * Shows one customer's business card. It reads a MapBean from the intent extras, asks the server
 * for the customer's details and QR code link, and fills the card from the reply. It can also copy
 * the store name or address to the clipboard and start navigation in a map app. onCreate calls
 * receiveData before initQrcodeUrl because the request is built from mMapBean, and the card
 * content stays hidden until the network callback fills it. The reply's flag, customer id and url
 * decide whether show draws the QR code or showSimple shows a card without it. Both paths end in
 * setCreditView and make the content visible.
 */
package com.torvodor.yoop.zdbvender.business.store;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.zxing.client.android.util.EncodingUtils;
import com.torvodor.commonutils.DeviceUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.ResolutionUnit;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.addcustomer.model.AddCustomerService;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.request.QueryQrcodeUrlReq;
import com.torvodor.yoop.zdbvender.business.response.ApprovalConfirmResp;
import com.torvodor.yoop.zdbvender.business.util.GpsUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.util.NumberFormat;
import com.torvodor.yoop.zdbvender.common.dialog.MapNavigatorDlalog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.common.util.MapNavigatorUtils;

import framework.utils.bitmapcache.BitmapCacheManager;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 客户名片 界面
 */
public class CustomerCardActivity extends BaseActivity {
    /**
     * Header bar. Only its left button does anything: it closes the screen.
     */
    @BindView(R.id.headernew)
    NewHeader mHeadernew;
    @BindView(R.id.customer_cardtext_qrcodetext)
    TextView customer_cardtext_Qrcodetext;
    @BindView(R.id.text_approval_qrcode)
    TextView mTextApprovalQrcode;
    @BindView(R.id.linlayout_approval_qrcode)
    LinearLayout mLinlayoutApprovalQrcode;
    @BindView(R.id.customer_card_img_qrcode)
    ImageView mCustomerCardImgQrcode;
    @BindView(R.id.customer_card_tv_storename)
    TextView mCustomerCardTvStorename;
    @BindView(R.id.customer_card_tv_customerid)
    TextView mTvCustomerId;                     //企业编号
    @BindView(R.id.customer_card_tv_Internalcode)
    TextView mCustomerInternalCode;                //客户内码
    @BindView(R.id.customer_card_tv_storeaccount)
    TextView mCustomerCardTvStoreaccount;          //登录帐号
    @BindView(R.id.customer_card_tv_contactname)
    TextView mCustomerCardTvContactname;            //联系人:
    @BindView(R.id.customer_card_tv_contactphone)
    TextView mCustomerCardTvContactphone;          //联系人电话:
    @BindView(R.id.customer_card_tv_address)
    TextView mCustomerCardTvAddress;                //地址
    @BindView(R.id.customer_card_content)
    LinearLayout mCustomerCardContent;
    @BindView(R.id.iv_customer_card_map)
    ImageView mAddressMap;

    @BindView(R.id.customer_card_btn_copy_storeaddress)
    Button mCustomerCardBtnCopyStoreaddress;
    @BindView(R.id.customer_card_btn_copy_storename)
    Button mCustomerCardBtnCopyStorename;

    //余额
    @BindView(R.id.ll_customer_card_credit)
    LinearLayout mCreditWrap;                        //信用余额布局
    @BindView(R.id.tv_customer_card_creditvalue)
    TextView mCreditValue;                           //信用额度
    @BindView(R.id.tv_customer_card_tempcreditvalue)
    TextView mTempcreditValue;                          //临时额度
    @BindView(R.id.tv_customer_card_forzenvalue)
    TextView mForzenValue;                              //占用额度
    @BindView(R.id.tv_customer_card_surplusvalue)
    TextView mSurplusValue;                             //剩余额度
    @BindView(R.id.tv_customer_card_recvalue)
    TextView mRecValue;                                 //应收账款
    @BindView(R.id.tv_customer_card_prerecvalue)
    TextView mPrerecValue;                              //预收账款

    /**
     * Store data received under the "mapBean" extra. It supplies the store name, the address for
     * copying, the coordinates for navigation and the ids for the QR request.
     */
    private MapBean mMapBean;
    private int mSource;
    /**
     * Built once, on the first initQrcodeUrl call. Any later call reuses the same request object
     * instead of reading device data again.
     */
    private QueryQrcodeUrlReq qrcodeUrlReq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_card);
        ButterKnife.bind(this);
        // The card is hidden until a server reply has filled it. If the request fails or the reply
        // leads to no view path, the card stays hidden and only the header remains.
        mCustomerCardContent.setVisibility(View.GONE);
        // This order is required: receiveData sets mMapBean, and initQrcodeUrl reads it right away
        // to build the request.
        receiveData();
        initQrcodeUrl();
        initListener();
    }

    private void initListener() {
        // Copies the address held in mMapBean, not the address text from the server reply shown on
        // the card.
        mCustomerCardBtnCopyStoreaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("text", mMapBean.getStoreAddress()));
                ToastShow.showToast(CustomerCardActivity.this, "复制成功!", 1000);
            }
        });

        // Copies the store name from mMapBean, the same value shown in the store name view.
        mCustomerCardBtnCopyStorename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("text", mMapBean.getStoreName()));
                ToastShow.showToast(CustomerCardActivity.this, "复制成功!", 1000);
            }
        });

        // The middle and right header buttons have empty handlers, so tapping them does nothing.
        mHeadernew.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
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

        mAddressMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMap();
            }
        });
    }

    /**
     * 接收到Bundle
     */
    private void receiveData() {
        // If the intent has no extras, or has none under "mapBean", mMapBean is not assigned by
        // this method.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mMapBean = extras.getParcelable("mapBean");
        }
    }

    /**
     * 导航至地图
     */
    private void toMap() {
        // The stored coordinates are treated as Baidu BD-09, because they are passed to
        // bd09_To_Gcj02 and sent unchanged only to the Baidu app.
        final double lat = mMapBean.getLatitude();
        final double lon = mMapBean.getLongitude();
        final String adress = mMapBean.getBaiduAddr();
        // The notice is shown before the dialog appears, whichever app the user then chooses.
        ToastShow.showMyToast(CustomerCardActivity.this, "将根据店铺【客户位置】进行导航，" + TempletApplication.mAppName + "不对导航结果负责", 2000);
        //将百度坐标转换为高德
        double[] Gc = GpsUtil.bd09_To_Gcj02(lat, lon);
        final double gc_lat = Gc[0];
        final double gc_lon = Gc[1];
        LogUtils.dBug("地图导航参数", "原始百度地图参数" + lat + "," + lon + "转换的高德腾讯参数" + gc_lat + "," + gc_lon + "地址" + adress);
        MapNavigatorDlalog mapNavigatorDlalog = new MapNavigatorDlalog(CustomerCardActivity.this);
        mapNavigatorDlalog.setCallBack(new MapNavigatorDlalog.OnMapDlgButtonClickListener() {
            @Override
            public void GaodeClick() {
                // Checks the app's package name first. If it is missing, only a toast is shown.
                // skipMap(1) picks Amap and receives the converted coordinates.
                if (MapNavigatorUtils.isInstallApk(CustomerCardActivity.this, "com.autonavi.minimap")) {
                    MapNavigatorUtils.getMapUtils(CustomerCardActivity.this).setLatitude(gc_lat).setLongitude(gc_lon).setDestination(adress).skipMap(1);
                } else {
                    ToastShow.showMyToast(CustomerCardActivity.this, "未安装高德地图", 2000);
                }
            }

            @Override
            public void BaiduClick() {
                if (MapNavigatorUtils.isInstallApk(CustomerCardActivity.this, "com.baidu.BaiduMap")) {
                    // Baidu gets the original, unconverted coordinates, and skipMap(2) selects it.
                    MapNavigatorUtils.getMapUtils(CustomerCardActivity.this).setLatitude(lat).setLongitude(lon).setDestination(adress).skipMap(2);
                } else {
                    ToastShow.showMyToast(CustomerCardActivity.this, "未安装百度地图", 2000);
                }

            }

            @Override
            public void TengxunClick() {
                if (MapNavigatorUtils.isInstallApk(CustomerCardActivity.this, "com.tencent.map")) {
                    // Tencent shares the converted GCJ-02 pair with Amap, and skipMap(3) selects
                    // it.
                    MapNavigatorUtils.getMapUtils(CustomerCardActivity.this).setLatitude(gc_lat).setLongitude(gc_lon).setDestination(adress).skipMap(3);
                } else {
                    ToastShow.showMyToast(CustomerCardActivity.this, "未安装腾讯地图", 2000);
                }
            }
        });

        mapNavigatorDlalog.show();
    }

    private void initQrcodeUrl() {
        // The request is built only when qrcodeUrlReq is null, so all device fields are read once.
        if (qrcodeUrlReq == null) {
            qrcodeUrlReq = new QueryQrcodeUrlReq();
            qrcodeUrlReq.setStoreid(mMapBean.getStoreId());
            // A customer id of zero or less is sent as 0L rather than the stored value. For
            // example, -1 becomes 0.
            if (mMapBean.getCusteid() > 0) {
                qrcodeUrlReq.setCusteid(mMapBean.getCusteid());
            } else {
                qrcodeUrlReq.setCusteid(0L);
            }
            // Each device getter is called twice: once for the empty check and once for the value.
            // An empty or null result is sent as "". The same pattern applies to the IMEI, brand
            // and model.
            qrcodeUrlReq.setMobileNo(TextUtils.isEmpty(DeviceUtil.getDevicePhone(CustomerCardActivity.this)) ? "" : DeviceUtil.getDevicePhone(CustomerCardActivity.this));
            qrcodeUrlReq.setMobileType("Android");
            qrcodeUrlReq.setMobileKey(TextUtils.isEmpty(DeviceUtil.getDeviceIMEI(CustomerCardActivity.this)) ? "" : DeviceUtil.getDeviceIMEI(CustomerCardActivity.this));
            qrcodeUrlReq.setMachineBrand(TextUtils.isEmpty(DeviceUtil.getDeviceBrand()) ? "" : DeviceUtil.getDeviceBrand());
            qrcodeUrlReq.setMachineType(TextUtils.isEmpty(DeviceUtil.getDeviceModel()) ? "" : DeviceUtil.getDeviceModel());
        }
        // The request object is flattened into a key/value map, which the service call takes as
        // its parameters.
        Map<String, Object> objectMap = NetworkUtil.objectToMap(qrcodeUrlReq);
        Call<BaseNewResponse<ApprovalConfirmResp>> addShopInfoResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(AddCustomerService.class).getQRCodeUrl(objectMap);
        // The progress dialog opens before the call is queued. Both onResponse and onFailure close
        // it first, so it never stays open after a reply or an error.
        Base.getInstance().showProgressDialog(this);
        addShopInfoResponseCall.enqueue(new Callback<BaseNewResponse<ApprovalConfirmResp>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<ApprovalConfirmResp>> call, Response<BaseNewResponse<ApprovalConfirmResp>> response) {
                Base.getInstance().closeProgressDialog();
                // The body is read only for an HTTP success with a non-null body. Any other
                // response shows the HTTP status message in a toast instead.
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<ApprovalConfirmResp> resp = response.body();
                    // isSuccess is the server's own result flag, checked separately from the HTTP
                    // status.
                    if (resp.isSuccess()) {
                        LogUtils.dBug("查询二维码url---->", new Gson().toJson(resp));
                        // With flag 0, a reply whose customer id is above 0 and whose url is not
                        // empty goes to show. With an id above 0 but an empty url, the code only
                        // writes a log line and the card stays hidden. With an id of 0 or less,
                        // the reply goes to showSimple. A flag other than 0 or 1 fills nothing.
                        if (resp.getResult().getFlag() == 0) {
                            if (resp.getResult().getCusteid() > 0) {
                                if (TextUtils.isEmpty(resp.getResult().getUrl())) {
                                    LogUtil.d(CustomerCardActivity.class.getSimpleName(), "抱歉,获取二维码链接失败!");
                                } else {
                                    show(resp.getResult());
                                }

                            } else {
                                showSimple(resp.getResult());
                            }
                        } else if (resp.getResult().getFlag() == 1) {
                            // Flag 1 always takes the path without a QR code, whatever the
                            // customer id. The three QR views hidden here are the same ones
                            // showSimple hides.
                            mTextApprovalQrcode.setVisibility(View.GONE);
                            mLinlayoutApprovalQrcode.setVisibility(View.GONE);
                            customer_cardtext_Qrcodetext.setVisibility(View.GONE);
                            showSimple(resp.getResult());
                        }

                    } else {
                        // The server answered but reported failure, so its message is shown and
                        // the card stays hidden.
                        Toast.makeText(CustomerCardActivity.this, resp.getRetMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CustomerCardActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<ApprovalConfirmResp>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // The throwable is turned into a readable message for the toast. The card content
                // stays hidden.
                ToastShow.showToast(CustomerCardActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * This shows the card without a QR code. An empty contact, phone or address is shown as "无".
     * show() hides those rows instead.
     */
    private void showSimple(ApprovalConfirmResp confirmResp) {
        mTextApprovalQrcode.setVisibility(View.GONE);
        mLinlayoutApprovalQrcode.setVisibility(View.GONE);
        customer_cardtext_Qrcodetext.setVisibility(View.GONE);
        mCustomerCardTvStorename.setText(mMapBean.getStoreName());
        // A customer id of 0 or less is shown as "无" instead of a number. show uses the same rule.
        if (confirmResp.getCusteid() > 0) {
            mTvCustomerId.setText("企业编号：" + confirmResp.getCusteid());
        } else {
            mTvCustomerId.setText("企业编号：无");
        }
        // The login name is trimmed before display. An empty or null name is shown as "无".
        if (!TextUtils.isEmpty(confirmResp.getLoginName())) {
            mCustomerCardTvStoreaccount.setText("登录账户：" + confirmResp.getLoginName().trim());
        } else {
            mCustomerCardTvStoreaccount.setText("登录账户：无");
        }
        // Unlike the contact rows in this method, the internal code row is hidden when empty
        // rather than showing "无".
        if (!TextUtils.isEmpty(confirmResp.getCustcode())) {
            mCustomerInternalCode.setVisibility(View.VISIBLE);
            mCustomerInternalCode.setText("客户内码：" + confirmResp.getCustcode());
        } else {
            mCustomerInternalCode.setVisibility(View.GONE);
        }
        mCustomerCardTvContactname.setText("联系人：" + (TextUtils.isEmpty(confirmResp.getContact()) ? "无" : confirmResp.getContact().trim()));
        mCustomerCardTvContactphone.setText("联系电话：" + (TextUtils.isEmpty(confirmResp.getContacttel()) ? "无" : confirmResp.getContacttel().trim()));
        mCustomerCardTvAddress.setText("地址：" + (TextUtils.isEmpty(confirmResp.getAddress()) ? "无" : confirmResp.getAddress().trim()));
        // The content is made visible before the balances are filled. Both steps run in the same
        // main-thread callback, so no half-filled card is drawn.
        mCustomerCardContent.setVisibility(View.VISIBLE);
        setCreditView(confirmResp);
    }


    /**
     * 设置信用余额
     */
    private void setCreditView(ApprovalConfirmResp confirmResp) {
        // All six amounts are read every time. Only the four credit amounts depend on showcredit;
        // receivables and prepayments are always written. For example, showcredit 0 hides the
        // credit block but still sets both receivable lines.
        double creditvalue = confirmResp.getCreditvalue();
        double tempcreditvalue = confirmResp.getTempcreditvalue();
        double forzenvalue = confirmResp.getForzenvalue();
        double surplusvalue = confirmResp.getSurplusvalue();
        double recvalue = confirmResp.getRecvalue();
        double prerecvalue = confirmResp.getPrerecvalue();
        // Only the exact value 1 shows the credit block. Any other value, such as 0 or 2, hides
        // it.
        if (confirmResp.getShowcredit() == 1) {        //客户有信用额度
            mCreditWrap.setVisibility(View.VISIBLE);
            // Each amount goes through NumberFormat.formatBigDecimal with 2 as its second argument
            // and gets a "¥" prefix.
            mCreditValue.setText("信用额度 : ¥" + NumberFormat.formatBigDecimal(creditvalue, 2));            //信用额度
            mTempcreditValue.setText("临时额度 : ¥" + NumberFormat.formatBigDecimal(tempcreditvalue, 2));         //临时额度
            mForzenValue.setText("占用额度 : ¥" + NumberFormat.formatBigDecimal(forzenvalue, 2));             //占用额度
            mSurplusValue.setText("剩余额度 : ¥" + NumberFormat.formatBigDecimal(surplusvalue, 2));   //剩余额度
        } else {                            //客户无信用额度
            mCreditWrap.setVisibility(View.GONE);
        }
        mRecValue.setText("应收账款 : ¥" + NumberFormat.formatBigDecimal(recvalue, 2));   //应收账款
        mPrerecValue.setText("预收账款 : ¥" + NumberFormat.formatBigDecimal(prerecvalue, 2));   //预收账款
    }

    /**
     * Fills the card for a customer with a QR code link. Unlike showSimple, it hides an empty
     * contact, phone or address row instead of showing "无". It leaves the QR views in their layout
     * state and draws the code.
     */
    private void show(ApprovalConfirmResp confirmResp) {

        mCustomerCardTvStorename.setText(mMapBean.getStoreName());
        if (confirmResp.getCusteid() > 0) {
            mTvCustomerId.setText("企业编号：" + confirmResp.getCusteid());
        } else {
            mTvCustomerId.setText("企业编号：无");
        }
        if (!TextUtils.isEmpty(confirmResp.getLoginName())) {
            mCustomerCardTvStoreaccount.setText("登录账户：" + confirmResp.getLoginName().trim());
        } else {
            mCustomerCardTvStoreaccount.setText("登录账户：无");
        }
        if (!TextUtils.isEmpty(confirmResp.getCustcode())) {
            mCustomerInternalCode.setVisibility(View.VISIBLE);
            mCustomerInternalCode.setText("客户内码：" + confirmResp.getCustcode());
        } else {
            mCustomerInternalCode.setVisibility(View.GONE);
        }
        // Each row is set back to VISIBLE when it has a value, so a row hidden earlier does not
        // stay hidden when this view is refilled.
        if (!TextUtils.isEmpty(confirmResp.getContact())) {
            mCustomerCardTvContactname.setVisibility(View.VISIBLE);
            mCustomerCardTvContactname.setText("联系人：" + confirmResp.getContact().trim());
        } else {
            mCustomerCardTvContactname.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(confirmResp.getContacttel())) {
            mCustomerCardTvContactphone.setVisibility(View.VISIBLE);
            mCustomerCardTvContactphone.setText("联系电话：" + confirmResp.getContacttel().trim());
        } else {
            mCustomerCardTvContactphone.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(confirmResp.getAddress())) {
            mCustomerCardTvAddress.setVisibility(View.VISIBLE);
            mCustomerCardTvAddress.setText("地址：" + confirmResp.getAddress().trim());
        } else {
            mCustomerCardTvAddress.setVisibility(View.GONE);
        }
        // Only appType 10 or 11 selects a pair of scan tip texts. Any other type keeps the texts
        // defined in the layout.
        switch (TempletApplication.appType) {
            case 10:
                mTextApprovalQrcode.setText(getResources().getString(R.string.scan_tip));
                customer_cardtext_Qrcodetext.setText(getResources().getString(R.string.scan_tip2));
                break;
            case 11:
                mTextApprovalQrcode.setText(getResources().getString(R.string.scan_tip_shangyuan));
                customer_cardtext_Qrcodetext.setText(getResources().getString(R.string.scan_tip2_shangyuan));
                break;
        }
        // Encodes the reply's url as a QR bitmap, 160dp by 160dp converted to pixels through the
        // context held in BitmapCacheManager. The last argument is passed as null.
        Bitmap qrcode = EncodingUtils.createQRCode(
                BitmapCacheManager.mContext, confirmResp.getUrl(),
                ResolutionUnit.dip2px(BitmapCacheManager.mContext, 160.0F),
                ResolutionUnit.dip2px(BitmapCacheManager.mContext, 160.0F), null);
        mCustomerCardImgQrcode.setImageBitmap(qrcode);
        mCustomerCardContent.setVisibility(View.VISIBLE);
        // The balance block is filled the same way as in showSimple, so both card types show the
        // same credit rules.
        setCreditView(confirmResp);
    }
}
