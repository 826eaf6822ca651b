/*
 * Customer promotion screen. It requests promotion data from the server and draws two QR codes
 * from the result: one from the store URL and one from the address, each with its own logo. It
 * shows them and keeps the spread address for the "know about" text. Tapping that text opens
 * KnowAboutStoreActivity with the address, or shows a toast if no address has arrived. The
 * progress dialog spans the request, and onDestroy recycles the two bitmaps.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.client.android.util.EncodingUtils;
import com.google.zxing.client.android.util.FormatUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.personalinfo.model.PersonaInfoService;
import com.torvodor.yoop.zdbvender.business.request.ZdbSpreadReq;
import com.torvodor.yoop.zdbvender.business.response.ZdbSpreadResp;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 客户推广二维码
 */
public class ZdbSpreadAct extends BaseActivity {
    private static final String TAG = ZdbSpreadAct.class.getSimpleName();
    /**
     * Link from the last successful response; it is null until then, and the click handler treats
     * that as blank and answers with a toast.
     */
    private String knowAboutStoreAdd;
    //店铺二维码
    private Bitmap zdb_store_bm;
    //微信二维码
    private Bitmap zdb_wechat_bm;
    private ZdbSpreadReq mSpreadReq;
    @BindView(R.id.nh_enterprise_spread_header)
    NewHeader mHeader;
    @BindView(R.id.iv_zdb_store_qrcode)
    ImageView iv_store_qrcode;
    @BindView(R.id.tv_know_about_zdb)
    TextView tv_about_zdb;
    @BindView(R.id.iv_zdb_wechat_qrcode)
    ImageView iv_wechat_qrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_enterprise_spread);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Any exception from these steps is only logged, and a failure in one step skips the later
        // ones; for example, a failing initListener means the data is never requested.
        try {
            initUI();
            initListener();
            initData();
        } catch (Exception e) {
            LogUtils.dBug(TAG, e, "初始化异常");
        }
    }

    private void initUI() {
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

    }

    private void initListener() {
        tv_about_zdb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isBlank(knowAboutStoreAdd)) {
                    ToastShow.showToast(ZdbSpreadAct.this, "抱歉,未获取到有效的链接地址", 2000);
                    return;
                }
                Intent intent = new Intent(ZdbSpreadAct.this, KnowAboutStoreActivity.class);
                intent.putExtra("url", knowAboutStoreAdd);
                startActivity(intent);
            }
        });

    }

    private void initData() {
        initRequest();
        Call<BaseNewResponse<ZdbSpreadResp>> zdbSpreadRespCall = NetworkUtil.getDefaultRetrofitInstance().create(PersonaInfoService.class).getSpreadData();
        // The dialog is closed first in both callbacks, before any early return, so it does not
        // stay up after the call ends.
        Base.getInstance().showProgressDialog(this);
        zdbSpreadRespCall.enqueue(new Callback<BaseNewResponse<ZdbSpreadResp>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<ZdbSpreadResp>> call, Response<BaseNewResponse<ZdbSpreadResp>> response) {
                Base.getInstance().closeProgressDialog();
                // An error response with no body or no result leaves the screen without codes.
                final BaseNewResponse<ZdbSpreadResp> spreadRespBaseNewResponse = response.body();
                if (spreadRespBaseNewResponse == null || spreadRespBaseNewResponse.getResult() == null) {
                    ToastShow.showToast(ZdbSpreadAct.this, "抱歉,未获取到有效的数据", 2000);
                    return;
                }
                //店铺二维码生成。
                zdb_store_bm = EncodingUtils.createQRCode(ZdbSpreadAct.this,
                        spreadRespBaseNewResponse.getResult().getUrl(),
                        FormatUtil.dip2px(ZdbSpreadAct.this, 150.0F),
                        FormatUtil.dip2px(ZdbSpreadAct.this, 150.0F),
                        BitmapFactory.decodeResource(getResources(), R.drawable.logo_qrcode_store));

                //供应商微信用二维码生成。
                zdb_wechat_bm = EncodingUtils.createQRCode(ZdbSpreadAct.this,
                        spreadRespBaseNewResponse.getResult().getAddress(),
                        FormatUtil.dip2px(ZdbSpreadAct.this, 150.0F),
                        FormatUtil.dip2px(ZdbSpreadAct.this, 150.0F),
                        BitmapFactory.decodeResource(getResources(), R.drawable.logo_qrcode_vender));

                iv_store_qrcode.setImageBitmap(zdb_store_bm);
                iv_wechat_qrcode.setImageBitmap(zdb_wechat_bm);
                // Stored only after both images are shown; until a response with a result arrives,
                // the click keeps showing the toast.
                knowAboutStoreAdd = spreadRespBaseNewResponse.getResult().getSpreadAddress();
            }

            @Override
            public void onFailure(Call<BaseNewResponse<ZdbSpreadResp>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ZdbSpreadAct.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void initRequest() {
        // The request object is created once and reused; eid and userId are refreshed from the
        // current session user on each call. A session without a user throws here, and init's
        // catch logs it before any network call is made.
        if (mSpreadReq == null) {
            mSpreadReq = new ZdbSpreadReq();
        }
        mSpreadReq.setEid(Session.instance().getUser().getEid());
        mSpreadReq.setUserId(Session.instance().getUser().getUserId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bitmaps are freed after the base onDestroy; both fields stay null if no response ever
        // arrived.
        recycleBitmap();
    }

    private void recycleBitmap() {
        // The isRecycled check keeps a bitmap from being recycled twice, and the field is nulled
        // after recycling.
        if (zdb_store_bm != null && !zdb_store_bm.isRecycled()) {
            zdb_store_bm.recycle();
            zdb_store_bm = null;
        }
        if (zdb_wechat_bm != null && !zdb_wechat_bm.isRecycled()) {
            zdb_wechat_bm.recycle();
            zdb_wechat_bm = null;
        }
    }
}
