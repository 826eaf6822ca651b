/*
 * Lets a user sign in to or out of a store visit. The store comes from the "map_bean" extra, and
 * SignedPresenter loads the sign record and reports back through the SignedView methods. The two
 * buttons send a request built from that store, the location held in Constant and the typed notes,
 * and a successful send triggers a fresh query so the screen refreshes. Leaving by the header
 * button or the Back key returns result code 100 with a "sign_ed" flag, which is true once
 * showData has seen a sign-in time.
 */
package com.torvodor.yoop.zdbvender.business.store.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.request.VisitStoreSignRequest;
import com.torvodor.yoop.zdbvender.business.store.bean.SignedBean;
import com.torvodor.yoop.zdbvender.business.store.presenter.SignedPresenter;
import com.torvodor.yoop.zdbvender.business.store.ui.view.SignedView;
import com.torvodor.yoop.zdbvender.business.util.LocationUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.util.Calendar;

/**
 * 签到（签入）
 */

public class SignInActivity extends BaseActivity implements SignedView {
    @BindView(R.id.header_sign)
    NewHeader mHeader;
    @BindView(R.id.act_current_txt_date)
    TextView mCurrentDate;//当前日期
    @BindView(R.id.tv_signed_msg)
    TextView mTvSignedMsg;// 签入时显示签到信息
    @BindView(R.id.tv_signedout_msg)
    TextView mTvSignedOutMsg;// 签出时显示签出信息
    @BindView(R.id.act_signed_ed_remarks)
    TextView mNotes;//备注
    @BindView(R.id.act_signed_btn_sign)
    Button mBtnSignIn;//签入
    @BindView(R.id.act_current_txt_time)
    TextView mCurrentTime;//当前时间
    @BindView(R.id.tv_signed_distance)
    TextView mSignedDistance;//签到距离
    @BindView(R.id.ll_signed_diatancewrap)
    LinearLayout mSignedDistanceWrap;//签到距离容器
    @BindView(R.id.act_signed_btn_quit)
    Button mBtnSignOut;//签出
    @BindView(R.id.act_current_txt_addr)
    TextView mCurrentAddress;
    private SignedPresenter mSignedPresenter;
    private SignedBean mSignedBean;
    private MapBean mMapBean;
    private String mCustName = "";
    /**
     * Set to true by showData when a sign-in time exists; nothing here sets it back to false.
     */
    private boolean isSign = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_signin);
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
        // initView must run before this line, because it creates mSignedPresenter. mMapBean is
        // null when the "map_bean" extra is absent, and then the query is skipped.
        if (mMapBean != null) {
            mSignedPresenter.querySignData(mMapBean.getStoreId());
        }
        LocationUtil.getInstance().initLocation().start(null);
    }

    private void initData() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            mMapBean = args.getParcelable("map_bean");
        }
    }

    private void initView() {
        // mCustName is still empty at this point; showData replaces the title with the store name.
        mHeader.setTitle(mCustName);
        mHeader.getImgRight().setVisibility(View.GONE);

        mSignedPresenter = new SignedPresenter(this, this);

        // Shows the address cached in Constant at creation; this screen does not update it later.
        mCurrentAddress.setText(TextUtils.isEmpty(Constant.CUR_BAIDUADDRESS) ? "" : Constant.CUR_BAIDUADDRESS);
    }


    private void initListener() {
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                Intent intent = new Intent();
                intent.putExtra("sign_ed", isSign);
                // Uses the same result code and extra as onKeyDown, so the caller gets one result
                // shape however the user leaves.
                setResult(100, intent);
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });

        mBtnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 means sign-in and 1 means sign-out; the value is passed through as the
                // request's signtype.
                sign(0);
            }
        });

        mBtnSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sign(1);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("sign_ed", isSign);
            // setResult runs before super.onKeyDown, whose default Back handling finishes the
            // activity.
            setResult(100, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showMsg(String msg) {
        ToastShow.showToast(this, msg, 2000);
    }

    @Override
    public void showData(SignedBean signedBean) {
        // Depends on mMapBean, which is reached only after a querySignData call that used it.
        mHeader.setTitle(mMapBean.getStoreName());

        // Time and date come from the device clock each time data arrives: the time as "HH:mm",
        // then the weekday, two spaces and the date.
        mCurrentTime.setText(DateUtil.getCurTime("HH:mm"));
        String week = DateUtil.getDateOfWeek(Calendar.getInstance());
        String date = DateUtil.getCurTime("yyyy年MM月dd日");
        date = week + "  " + date;
        mCurrentDate.setText(date);

        // A null record shows as not signed in, while the sign-out text and distance row keep
        // whatever they showed before.
        if (signedBean == null) {
            mTvSignedMsg.setText("未签到");
        } else {
            // A null or empty signtimes counts as not signed in.
            if (signedBean.getSigntimes() != null && signedBean.getSigntimes().length() > 0) {
                mTvSignedMsg.setText(signedBean.getSigntimes() + "  " + signedBean.getSignaddr());
                isSign = true;
            } else {
                mTvSignedMsg.setText("未签到");
            }

            if (signedBean.getSignouttimes() != null && signedBean.getSignouttimes().length() > 0) {
                mTvSignedOutMsg.setText(signedBean.getSignouttimes() + "  " + signedBean.getSignoutaddr());
            } else {
                mTvSignedOutMsg.setText("");
            }
            // The distance row shows only once a sign-in exists; it displays visitdistance passed
            // through FormatUtil.formatHalfUp with 2, followed by the metre unit.
            if (isSign) {
                mSignedDistanceWrap.setVisibility(View.VISIBLE);
                mSignedDistance.setText(FormatUtil.formatHalfUp(signedBean.getVisitdistance(), 2) + "米");
            } else {
                mSignedDistanceWrap.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void signSuccess(String time) {
        // Queries again instead of using the returned time, so the shown record and isSign come
        // from the server.
        mSignedPresenter.querySignData(mMapBean.getStoreId());

    }


    private void sign(int type) {
        VisitStoreSignRequest signRequest = new VisitStoreSignRequest();
        // Both a user and a store are required; if either is missing, a toast appears and no
        // request is sent.
        if (Session.instance().getUser() == null) {
            ToastShow.showToast(this, "未获取到用户信息,不能进行签到!", 2000);
            return;
        }
        if (mMapBean == null) {
            ToastShow.showToast(this, "未获取到门店信息,不能进行签到!", 2000);
            return;
        }
        signRequest.setStoreId(mMapBean.getStoreId());
        // An isPlan of 0 maps to type 2, and any other value maps to type 1.
        signRequest.setType(mMapBean.getIsPlan() == 0 ? 2 : 1);
        double[] locationInfo = getLocationInfo();
        signRequest.setCurLatitude(locationInfo[0]);
        signRequest.setCurLongitude(locationInfo[1]);
        signRequest.setCurBaiduAddr(TextUtils.isEmpty(Constant.CUR_BAIDUADDRESS) ? "" : Constant.CUR_BAIDUADDRESS);

        String notes = mNotes.getText().toString();
        if (notes.length() <= 0) {
            notes = "";
        }
        signRequest.setNotes(notes);
        signRequest.setSigntype(type);
        // These replace the coordinates set from getLocationInfo above, so the request carries
        // Constant's values as they are.
        signRequest.setCurLatitude(Constant.CUR_LATITUDE);//纬度
        signRequest.setCurLongitude(Constant.CUR_LONGITUDE);//经度
        signRequest.setCurBaiduAddr(TextUtils.isEmpty(Constant.CUR_BAIDUADDRESS) ? "" : Constant.CUR_BAIDUADDRESS);

        // Sends only when an address is known and latitude plus longitude is not exactly 0.00; for
        // instance, both coordinates at 0 stop the send with a toast.
        if (TextUtils.isEmpty(signRequest.getCurBaiduAddr()) || Constant.CUR_LATITUDE + Constant.CUR_LONGITUDE == 0.00) {
            ToastShow.showToast(this, "为获取到位置信息，请确认手机是否已开启定位功能！", 2000);
        } else {
            mSignedPresenter.sendSignData(signRequest);
        }
    }

    /**
     * Returns {0, 0} when either coordinate prints in exponent form. String.valueOf on a double
     * uses that form for magnitudes below 0.001 or from 10^7 up, so 1.0E-4 becomes "1.0e-4", which
     * contains "e".
     */
    private double[] getLocationInfo() {
        double latitude = 0, longitude = 0;
        try {
            String latitude1 = String.valueOf(Constant.CUR_LATITUDE).toLowerCase();
            String longitude1 = String.valueOf(Constant.CUR_LONGITUDE).toLowerCase();
            if (latitude1.contains("e") || longitude1.contains("e")) {
                return new double[]{latitude, longitude};
            }
            latitude = Constant.CUR_LATITUDE;
            longitude = Constant.CUR_LONGITUDE;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new double[]{latitude, longitude};
    }

    /**
     * Colours the characters from index position up to but not including index length, and makes
     * them bold italic, so length is an end index. For example, "Distance 12m" with 9 and 12
     * styles "12m". SPAN_EXCLUSIVE_INCLUSIVE also styles text inserted later at the end of that
     * range.
     */
    public static SpannableStringBuilder diplayTextViewMultipleColor(String srcString, int color, int position, int length) {
        SpannableStringBuilder builders = new SpannableStringBuilder(srcString);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(color);
        builders.setSpan(blueSpan, position, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        StyleSpan style = new StyleSpan(Typeface.BOLD_ITALIC);
        builders.setSpan(style, position, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builders;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
