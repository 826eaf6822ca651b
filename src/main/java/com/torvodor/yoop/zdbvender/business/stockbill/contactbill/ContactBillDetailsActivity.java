/*
 * Shows one contact-bill sheet, fetched by its id: a header block with sheet, amount and partner
 * details above a list of goods lines. onCreate reads the sheet id from the intent, builds the
 * list header, attaches listeners and then starts a Retrofit query. When the query succeeds,
 * reLoad fills the header and refills the goods list the adapter shares. The phone, QQ, map and
 * company-name actions all read mDetailsBean, which stays null until a result arrives, so each one
 * first checks it. The pending call is cancelled in onDestroy.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.contactbill;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.ExtraFuncUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.stockbill.adapter.ContactBillDetailsAdapter;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.ContactBillDetailsBean;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.ContactBillDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.stockbill.model.StockBillService;
import com.torvodor.yoop.zdbvender.business.store.CustomerCardActivity;
import com.torvodor.yoop.zdbvender.business.util.GpsUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.MapNavigatorDlalog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.MapNavigatorUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 往来账单--->单据详情
 */
public class ContactBillDetailsActivity extends BaseActivity {

    /**
     * Bound by ButterKnife in onCreate, unlike the header-row views below.
     */
    @BindView(R.id.header_contactbill)
    NewHeader mHeader;
    @BindView(R.id.lv_contactbill_details)
    ListView mListView;
    /**
     * These live inside the inflated list header, so initView finds them by hand; they are null
     * until initView runs.
     */
    private ImageView mCallPhone;
    private ImageView mChatQQ;
    private ImageView mMapAddress;
    private TextView mContact;
    private TextView mAddress;
    private TextView mCompanyName;
    private TextView mTag;
    private TextView mTvSheetId;
    private TextView mSettleAccountsDate;
    private TextView mExpireDate;
    private TextView mRefSheetId;
    private TextView mOperator;

    private TextView mSheetAmount;
    private TextView mAdjustvalue;
    private LinearLayout mSettlementAmountWrap;
    private TextView mSettlementAmount;
    private LinearLayout mToBeSettledWrap;
    private TextView mToBeSettled;

    /**
     * Stays 0 when the intent carries no "sheet_id"; 0 is still sent to the server as the sheet
     * id.
     */
    private long mSheetId = 0;

    /**
     * Kept so that onDestroy can cancel a request that is still pending.
     */
    private Call<BaseNewResponse<ContactBillDetailsBean>> queryArapDetailsCall;

    /**
     * The adapter holds this same instance, so reLoad changes it in place instead of replacing it.
     */
    private List<ContactBillDetailsGoodsBean> mGoodsDataList = new ArrayList<>();
    /**
     * Null until the first successful response; every click handler checks it before use.
     */
    private ContactBillDetailsBean mDetailsBean;
    private ContactBillDetailsAdapter mAdapter;

    /**
     * This calls startActivity, so no result ever comes back to the caller. The "sheet_id" key
     * must match the one read in initData.
     */
    public static void start(Context context, long sheetid) {
        Intent intent = new Intent(context, ContactBillDetailsActivity.class);
        intent.putExtra("sheet_id", sheetid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_contactbill_details);
        // Binding has to happen before initView, which calls mHeader and mListView.
        ButterKnife.bind(this);
        // initData must run before queryDetails, which sends mSheetId; initView must run before
        // initListener, which attaches listeners to views found in initView.
        initData();
        initView();
        initListener();
        queryDetails();
    }

    private void initData() {
        mSheetId = getIntent().getLongExtra("sheet_id", 0);
    }

    private void initView() {
        mHeader.setTitle("单据详情");

        // Inflated without a parent; the list takes ownership when it is added as a header below.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_contactbill_details, null);

        mTag = (TextView) headerView.findViewById(R.id.tv_contactbill_details_tag);
        mTvSheetId = (TextView) headerView.findViewById(R.id.tv_contactbill_details_sheetid);
        mSettleAccountsDate = (TextView) headerView.findViewById(R.id.tv_contactbill_details_settleaccounts_date);
        mExpireDate = (TextView) headerView.findViewById(R.id.tv_contactbill_details_expire_date);
        mRefSheetId = (TextView) headerView.findViewById(R.id.tv_contactbill_details_refsheetid);
        mOperator = (TextView) headerView.findViewById(R.id.tv_contactbill_details_operator);

        mAdjustvalue = (TextView) headerView.findViewById(R.id.tv_contactbill_details_adjustvalue);
        mSheetAmount = (TextView) headerView.findViewById(R.id.tv_contactbill_details_sheetamount);
        mSettlementAmountWrap = (LinearLayout) headerView.findViewById(R.id.ll_contactbill_details_settlementamount);
        mSettlementAmount = (TextView) headerView.findViewById(R.id.tv_contactbill_details_settlementamount);
        mToBeSettledWrap = (LinearLayout) headerView.findViewById(R.id.ll_contactbill_details_tobesettled);
        mToBeSettled = (TextView) headerView.findViewById(R.id.tv_contactbill_details_tobesettled);

        mCompanyName = (TextView) headerView.findViewById(R.id.tv_contactbill_details_company);

        mContact = (TextView) headerView.findViewById(R.id.tv_contactbill_details_contact);
        mAddress = (TextView) headerView.findViewById(R.id.tv_contactbill_details_address);

        mCallPhone = (ImageView) headerView.findViewById(R.id.iv_contactbill_dtail_supplier_call);
        mChatQQ = (ImageView) headerView.findViewById(R.id.iv_order_contactbill_supplier_qq);
        mMapAddress = (ImageView) headerView.findViewById(R.id.contactbill_details_iv_tomap);

        // Adding the header before setAdapter keeps this working on older platform versions, which
        // reject headers added after an adapter is set.
        mListView.addHeaderView(headerView);
        mAdapter = new ContactBillDetailsAdapter(this, mGoodsDataList);
        mListView.setAdapter(mAdapter);
    }

    private void initListener() {

        // Only the left button does anything, closing the screen; the right and middle callbacks
        // are left empty.
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {

            }

            @Override
            public void onMiddleButtonClick() {

            }
        });

        mCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When PermissionUtil.isMNC() is true, the CALL_PHONE grant is checked first. If
                // it is not granted, a request goes out with code 6 and no dialing happens on this
                // click; otherwise the dialer opens directly.
                if (PermissionUtil.isMNC()) {
                    if (PermissionUtil.checkPermissionStatus(ContactBillDetailsActivity.this, Manifest.permission.CALL_PHONE)) {
                        makeCallToUs();
                    } else {
                        PermissionUtil.requestPermission(ContactBillDetailsActivity.this, Manifest.permission.CALL_PHONE, 6);
                    }

                } else {
                    makeCallToUs();

                }
            }
        });

        mChatQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null bean, a null QQ value and an empty QQ value all lead to the same "no
                // contact info" toast.
                if (mDetailsBean == null || mDetailsBean.getQq() == null || mDetailsBean.getQq().length() <= 0) {
                    ToastShow.showToast(ContactBillDetailsActivity.this, "未获取到联系方式", 1000);
                } else {
                    String packageName = "com.tencent.mobileqq";// 包名
                    if (ExtraFuncUtil.isApkInstalled(ContactBillDetailsActivity.this, packageName)) {
                        // Passes the QQ number as the uin query parameter of a mqqwpa chat URL,
                        // which the QQ app handles through ACTION_VIEW.
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + mDetailsBean.getQq();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);// 启动QQ
                    } else {
                        ToastShow.showToast(ContactBillDetailsActivity.this, "您的设备没有安装QQ,请先安装QQ!", 2000);
                    }
                }
            }
        });

        mMapAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before the details load are ignored without any message.
                if (mDetailsBean != null) toMap(mDetailsBean);
            }
        });

        mCompanyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the map icon: nothing happens until details are loaded.
                if (mDetailsBean != null) toCustomerCard();
            }
        });
    }

    /**
     * Copies the contact, mobile, address, customer id and name into a MapBean, with source fixed
     * at 1 and custeid at 0. It passes the bean as a Parcelable under the "mapBean" key. Callers
     * make sure mDetailsBean is non-null first.
     */
    private void toCustomerCard() {
        MapBean mapBean = new MapBean();
        Intent intent = new Intent(this, CustomerCardActivity.class);
        Bundle bundle = new Bundle();
        mapBean.setContact(mDetailsBean.getContact());
        mapBean.setTelephone(mDetailsBean.getContactmobile());
        mapBean.setStoreAddress(mDetailsBean.getAddress());
        mapBean.setStoreId(mDetailsBean.getCustid());
        mapBean.setStoreName(mDetailsBean.getCustname());
        mapBean.setSource(1);
        mapBean.setCusteid(0);
        bundle.putParcelable("mapBean", mapBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 拨打电话
     */
    private void makeCallToUs() {
        // A missing or empty mobile number shows a toast instead of opening the dialer.
        if (mDetailsBean == null || mDetailsBean.getContactmobile() == null || mDetailsBean.getContactmobile().length() <= 0) {
            ToastShow.showToast(this, "未获取到联系方式", 1000);
        } else {
            try {
                Uri uri = Uri.parse("tel:" + mDetailsBean.getContactmobile());
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(it);
            } catch (Exception e) {
                // A failure to start the dialer, for example when no app handles tel: URIs, is
                // printed and otherwise ignored.
                e.printStackTrace();
            }
        }
    }

    /**
     * The Baidu option gets the stored latitude and longitude unchanged. The Gaode and Tencent
     * options get the pair converted by GpsUtil.bd09_To_Gcj02, read as index 0 for latitude and
     * index 1 for longitude. All three also receive the address as the destination, and skipMap is
     * passed 1, 2 or 3 to pick the target app.
     */
    private void toMap(ContactBillDetailsBean loadShopInfoResponse) {
        //取出数据，并选择地图进行导航
        final double lat = loadShopInfoResponse.getLatitude();
        final double lon = loadShopInfoResponse.getLongitude();
        final String adress = loadShopInfoResponse.getAddress();

        // The notice is shown before the dialog opens, so it appears whichever map the user then
        // picks, or if they pick none.
        ToastShow.showMyToast(this, "将根据店铺【客户位置】进行导航，" + TempletApplication.mAppName + "不对导航结果负责", 2000);
        double Gc[] = GpsUtil.bd09_To_Gcj02(lat, lon);
        final double gc_lat = Gc[0];
        final double gc_lon = Gc[1];
        LogUtils.dBug("地图导航参数", "原始百度地图参数" + lat + "," + lon + "转换的高德腾讯参数" + gc_lat + "," + gc_lon + "地址" + adress);
        MapNavigatorDlalog mapNavigatorDlalog = new MapNavigatorDlalog(this);
        mapNavigatorDlalog.setCallBack(new MapNavigatorDlalog.OnMapDlgButtonClickListener() {
            @Override
            public void GaodeClick() {
                // Each option first checks that its map app's package is installed and shows a
                // toast naming the missing app if not.
                if (MapNavigatorUtils.isInstallApk(ContactBillDetailsActivity.this, "com.autonavi.minimap")) {
                    MapNavigatorUtils.getMapUtils(ContactBillDetailsActivity.this).setLatitude(gc_lat).setLongitude(gc_lon).setDestination(adress).skipMap(1);
                } else {
                    ToastShow.showMyToast(ContactBillDetailsActivity.this, "未安装高德地图", 2000);
                }
            }

            @Override
            public void BaiduClick() {
                if (MapNavigatorUtils.isInstallApk(ContactBillDetailsActivity.this, "com.baidu.BaiduMap")) {
                    MapNavigatorUtils.getMapUtils(ContactBillDetailsActivity.this).setLatitude(lat).setLongitude(lon).setDestination(adress).skipMap(2);
                } else {
                    ToastShow.showMyToast(ContactBillDetailsActivity.this, "未安装百度地图", 2000);

                }
            }

            @Override
            public void TengxunClick() {
                if (MapNavigatorUtils.isInstallApk(ContactBillDetailsActivity.this, "com.tencent.map")) {
                    MapNavigatorUtils.getMapUtils(ContactBillDetailsActivity.this).setLatitude(gc_lat).setLongitude(gc_lon).setDestination(adress).skipMap(3);
                } else {
                    ToastShow.showMyToast(ContactBillDetailsActivity.this, "未安装腾讯地图", 2000);
                }
            }
        });
        mapNavigatorDlalog.show();
    }

    /**
     * A null argument leaves the screen unchanged. The bean is stored first so that the click
     * handlers work as soon as any data is shown.
     */
    private void reLoad(ContactBillDetailsBean detailsBean) {
        if (detailsBean != null) {
            mDetailsBean = detailsBean;
            mSettlementAmount.setText("¥" + detailsBean.getHasvalue());
            mToBeSettled.setText("¥" + detailsBean.getWaitvalue());
            // Only sheet types 2050, 2052 and 3084 get a label and colour, for example 2050 gives
            // "销售" on a green background. Any other type leaves the tag as it was.
            switch (detailsBean.getSheettype()) {
                case 2050:
                    mTag.setText("销售");
                    mTag.setBackgroundResource(R.drawable.promotion_type_bac_green);
                    break;
                case 2052:
                    mTag.setText("销售退单");
                    mTag.setBackgroundResource(R.drawable.promotion_type_bac_red);
                    break;
                case 3084:
                    mTag.setText("销售费用");
                    mTag.setBackgroundResource(R.drawable.promotion_type_bac_blue);
                    break;
            }
            mTvSheetId.setText("单据编号 : " + detailsBean.getSheetid());
            // The due date, expiry date, operator, contact and address are written only when
            // non-null, so a null value keeps whatever text the view already had.
            if (detailsBean.getDuedate() != null)
                mSettleAccountsDate.setText("应结日期 : " + detailsBean.getDuedate());
            if (detailsBean.getExpiredate() != null)
                mExpireDate.setText("应结到期日 : " + detailsBean.getExpiredate());
            mRefSheetId.setText("相关单号 : " + detailsBean.getDocsheetid());
            if (detailsBean.getRefperson() != null)
                mOperator.setText("业务员 : " + detailsBean.getRefperson());
            mSheetAmount.setText("¥" + detailsBean.getDocvalue());
            mAdjustvalue.setText("¥" + detailsBean.getAdjustvalue());

            // Two spaces follow the name, which is also the tap target for opening the customer
            // card.
            mCompanyName.setText(detailsBean.getCustname() + "  ");
            if (detailsBean.getContact() != null)
                mContact.setText(detailsBean.getContact());
            if (detailsBean.getAddress() != null)
                mAddress.setText(detailsBean.getAddress());
            if (mGoodsDataList != null) {
                // Clearing always happens, but the adapter is only told about it when a goods list
                // came back.
                mGoodsDataList.clear();
                if (detailsBean.getGoodslist() != null) {
                    mGoodsDataList.addAll(detailsBean.getGoodslist());
                    // The sheet type is handed to the adapter before the refresh, so rows are
                    // drawn with the type of the sheet just loaded.
                    mAdapter.setmSheetType(detailsBean.getSheettype());
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void queryDetails() {
        // The progress dialog opened here is closed in both onResponse and onFailure, so every
        // outcome dismisses it.
        Base.getInstance().showProgressDialog(this);
        queryArapDetailsCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(StockBillService.class).queryArapDetails(mSheetId);
        queryArapDetailsCall.enqueue(new Callback<BaseNewResponse<ContactBillDetailsBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<ContactBillDetailsBean>> call, Response<BaseNewResponse<ContactBillDetailsBean>> response) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse<ContactBillDetailsBean> res = response.body();
                // A non-2xx status or an empty body gives a generic failure toast. A body whose
                // result is null shows the server's own retMsg instead.
                if (response.isSuccessful() && res != null) {
                    if (res.getResult() != null) {
                        reLoad(res.getResult());
                    } else {
                        ToastShow.showToast(ContactBillDetailsActivity.this, res.getRetMsg(), 1000);
                    }
                } else {
                    ToastShow.showToast(ContactBillDetailsActivity.this, "接口数据获取失败", 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<ContactBillDetailsBean>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ContactBillDetailsActivity.this, "接口数据获取失败", 1000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the request that may still be in flight when the screen is destroyed,
        // and clearing the field drops the reference.
        if (queryArapDetailsCall != null) {
            queryArapDetailsCall.cancel();
            queryArapDetailsCall = null;
        }
    }

}
