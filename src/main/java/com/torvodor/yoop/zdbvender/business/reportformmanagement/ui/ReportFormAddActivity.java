/*
 * Lets the user write a daily, weekly or monthly work report and submit it. The report kind
 * arrives as the "type_form" extra and sets both the logtype and the two section titles. The body
 * texts, the visibility range picked on a second screen and an optional Baidu location fix are all
 * gathered into one request bean. Submitting goes through the presenter, which reports back
 * through onSuccess or onFailure; on success the logtype is broadcast and every activity in the
 * application stack is finished. The location client is stopped in onStop, and its listener is
 * unregistered in onDestroy.
 */
package com.torvodor.yoop.zdbvender.business.reportformmanagement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.bean.AddReportFormRequestBean;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.bean.ReportBean;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.presenter.ReportFormPresenter;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.view.ReportFormView;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.util.DateUtils;
import com.torvodor.yoop.zdbvender.business.util.LocationUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.util.List;

/**
 * 功能:写日报模板
 */

public class ReportFormAddActivity extends BaseActivity implements ReportFormView {

    /**
     * Request code that pairs the range-chooser launch with its result in onActivityResult;
     * results under any other code are ignored there.
     */
    private static final int REQUEST_CODE = 1001;

    /**
     * Bound fields are package-private so the binding class in this package can assign them; they
     * stay null until ButterKnife.bind runs.
     */
    @BindView(R.id.header_reportform_add)
    NewHeader mHeader;
    @BindView(R.id.rl_reportform_showrange_wrap)
    RelativeLayout mShowRangeWrap;
    @BindView(R.id.btn_submit_reportform)
    Button mSubmit;
    @BindView(R.id.tv_reportform_showrange)
    TextView mTvShowRange;
    @BindView(R.id.tv_today_title)
    TextView mToDayTitle;
    @BindView(R.id.et_today_msg)
    EditText mToDayMsg;
    @BindView(R.id.tv_tomorrow_title)
    TextView mTomorrowTitle;
    @BindView(R.id.et_tomorrow_msg)
    EditText mTomorrowMsg;
    @BindView(R.id.tv_reportform_add_address)
    TextView mAddress;
    @BindView(R.id.rl_reportform_add_location)
    RelativeLayout mLocation;
    @BindView(R.id.iv_address_clear)
    ImageView mBtnClearAddress;

    /**
     * Holds one of the chooser's TYPE_ constants, which decides the logtype and the section
     * titles.
     */
    private int mAddType = ReportFormAddTypeChooseActivity.TYPE_DAY;

    private ReportFormPresenter mPresenter;

    /**
     * Null until the chooser returns a range, and handed back to the chooser each time it opens.
     */
    private QueryParaListResponse.ParaDto mRangeData; //查看范围数据
    /**
     * A single request is filled in across the screen's life: type and range at start, location
     * from the listener, and the two texts in checkParam just before submit.
     */
    private AddReportFormRequestBean mRequestBean;

    private LocationClient mLocClient;
    /**
     * Kept so that onDestroy can unregister the same instance that was registered.
     */
    public BDLocationListener mLocationListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_reportform_add);
        // Registers in the app-wide stack so onSuccess can finish this screen together with the
        // rest of the add flow.
        TempletApplication.APPLICATION.stack.add(this);
        ButterKnife.bind(this);
        // Order matters: receiveData writes to a bound view and creates the request bean, so it
        // needs bind first, and initView and the listeners both use that bean.
        receiveData();
        initView();
        initListener();
        initBaiduLocation();
    }

    private void receiveData() {
        // A missing extra falls back to a daily report; a value that matches no case leaves
        // logtype unset here.
        mAddType = getIntent().getIntExtra("type_form",ReportFormAddTypeChooseActivity.TYPE_DAY);
        mRequestBean = new AddReportFormRequestBean();
        switch (mAddType){
            case ReportFormAddTypeChooseActivity.TYPE_DAY:
                mRequestBean.setLogtype("day");
                break;
            case ReportFormAddTypeChooseActivity.TYPE_WEEK:
                mRequestBean.setLogtype("week");
                break;
            case ReportFormAddTypeChooseActivity.TYPE_MONTH:
                mRequestBean.setLogtype("month");
                break;
        }
        // The default visibility is range value 1 with its matching label, and onActivityResult
        // replaces both when a range is picked.
        mRequestBean.setVisiblerange(1);
        mTvShowRange.setText("我的领导可见");
    }


    private void initView() {
        mHeader.getImgRight().setVisibility(View.GONE);
        switch (mAddType){
            case ReportFormAddTypeChooseActivity.TYPE_DAY:
                mHeader.setTitle("发日报");
                mRequestBean.setLogtype("day");
                mToDayTitle.setText("今日工作总结");
                mTomorrowTitle.setText("明日工作计划");
                break;
            case ReportFormAddTypeChooseActivity.TYPE_WEEK:
                mHeader.setTitle("发周报");
                mRequestBean.setLogtype("week");
                mToDayTitle.setText("本周工作总结");
                mTomorrowTitle.setText("下周工作计划");
                break;
            case ReportFormAddTypeChooseActivity.TYPE_MONTH:
                mHeader.setTitle("发月报");
                mRequestBean.setLogtype("month");
                mToDayTitle.setText("本月工作总结");
                mTomorrowTitle.setText("下月工作计划");
                break;
        }
        // The presenter gets this activity as its view and calls back through onSuccess, onFailure
        // or onShow.
        mPresenter = new ReportFormPresenter(this);
        mPresenter.attach(this);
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
        mShowRangeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportFormAddActivity.this, ChooseShowRangeActivity.class);
                // Passes the current choice, which is null on the first open, so the chooser can
                // mark it.
                intent.putExtra("range_type", mRangeData);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        mLocation.setOnClickListener(new View.OnClickListener() { //刷新地址
            @Override
            public void onClick(View v) {
                mAddress.setText("正在定位，请稍候...");
                // onStop stops the client, so after the screen comes back a tap starts it again
                // rather than asking a stopped client for a fix.
                if(mLocClient.isStarted()){
                    mLocClient.requestLocation();
                }else{
                    mLocClient.start();
                }
            }
        });
        mBtnClearAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //取消地址
                mBtnClearAddress.setVisibility(View.GONE);
                mAddress.setText("我的位置");
                // Clearing zeroes the coordinates and blanks the address and time in the bean
                // only; the global Constant values keep the last fix.
                mRequestBean.setLongitude(0.0);
                mRequestBean.setLatitude(0.0);
                mRequestBean.setLocataddr("");
                mRequestBean.setLocattime("");
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() { //提交日志
            @Override
            public void onClick(View v) {
                // The progress dialog is shown only when both texts pass, and onSuccess and
                // onFailure both close it.
                if(checkParam()){
                    Base.getInstance().showProgressDialog(ReportFormAddActivity.this);
                    // The bean is turned into a map of request parameters for the presenter.
                    mPresenter.addReportForm(NetworkUtil.objectToMap(mRequestBean));
                }
            }
        });
    }

    private boolean checkParam() {
        String todayMsg = mToDayMsg.getText().toString();
        // Only an empty field fails, so text made only of spaces passes. Each check copies its
        // text into the bean when it passes, so the summary is already set even if the plan then
        // fails.
        if(todayMsg == null || todayMsg.length()<=0 ){
            ToastShow.showToast(this,"请输入今日工作总结", 2000);
            return false;
        }else{
            mRequestBean.setWorksummary(todayMsg);
        }
        String tomorrowMsg = mTomorrowMsg.getText().toString();
        if(tomorrowMsg == null || tomorrowMsg.length()<=0){
            ToastShow.showToast(this,"请输入明日工作计划",2000);
            return  false;
        }else{
            mRequestBean.setWorkplan(tomorrowMsg);
        }
        return true;
    }


    private void initBaiduLocation() {
        mLocClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        if (!option.isOpenGps()) {
            option.setOpenGps(true);
        }
        // bd09ll makes the latitude and longitude come back in Baidu's coordinate system, and
        // those are the values copied into the bean.
        option.setCoorType("bd09ll");       //设置返回的定位结果坐标系
        option.setScanSpan(300);            //设置发起定位请求的间隔
        option.setAddrType("all");          //设置返回的定位结果包含地址信息

        mLocClient.setLocOption(option);
        mLocationListener = new BDLocationListener(){

            @Override
            public void onReceiveLocation(BDLocation location) {
                // Results are also stored in the global Constant fields, so other screens can see
                // the last known address. A failed fix (a result type other than these four, with
                // placeholder coordinates) is ignored: the row stays "locating" while the client
                // scans on, and the report keeps the place it had.
                if (location != null && LocationUtil.isValidFix(location)) {
                    Constant.CUR_BAIDUADDRESS = location.getAddrStr();
                    Constant.CUR_LATITUDE = location.getLatitude();
                    Constant.CUR_LONGITUDE = location.getLongitude();
                    //定位完成后在主线程刷新UI
                    ReportFormAddActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            mBtnClearAddress.setVisibility(View.VISIBLE);
                            mAddress.setText(Constant.CUR_BAIDUADDRESS);
                            mRequestBean.setLongitude(Constant.CUR_LONGITUDE);
                            mRequestBean.setLatitude(Constant.CUR_LATITUDE);
                            mRequestBean.setLocataddr(Constant.CUR_BAIDUADDRESS);
                            mRequestBean.setLocattime(DateUtils.getCurrentTime(0));
                        }
                    });
                }
            }
        };
        mLocClient.registerLocationListener(mLocationListener);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the range as it was.
        if(resultCode == RESULT_OK && data != null){
            switch (requestCode){
                case REQUEST_CODE:
                    mRangeData = (QueryParaListResponse.ParaDto) data.getSerializableExtra("range_type");
                    // A null extra keeps the previous range and its label.
                    if(mRangeData !=null ){
                        mRequestBean.setVisiblerange(mRangeData.getParaVal());
                        mTvShowRange.setText(mRangeData.getParaName());
                    }
                    break;
            }
        }
    }


    private void sendBroadcast(){
        // The intent's action is the logtype string, for example "week" for a weekly report, so a
        // receiver registered for that action learns that a report of that kind was added. The
        // call goes to Context.sendBroadcast(Intent), not back to this method.
        Intent intent = new Intent(mRequestBean.getLogtype());
        sendBroadcast(intent);
    }


    @Override
    public void onSuccess(List<ReportBean> reportFormList) {
       sendBroadcast();
        Base.getInstance().closeProgressDialog();
        // Finishes each registered activity, this one included, so the whole add flow closes after
        // a successful submit.
        for (int i = 0; i <TempletApplication.APPLICATION.stack.size() ; i++) { //清栈
            TempletApplication.APPLICATION.stack.get(i).finish();
        }
    }

    @Override
    public void onFailure(String err) {
        Base.getInstance().closeProgressDialog();
        onShow(err);
    }

    @Override
    public void onShow(String msg) {
        ToastShow.showToast(this,msg, 2000);
    }

    @Override
    protected void onStop() {
        // Stops locating while the screen is hidden; the listener stays registered, so a later
        // start reports back here again.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mLocClient != null && mLocationListener != null) {
            mLocClient.unRegisterLocationListener(mLocationListener);
        }
        super.onDestroy();
        // The presenter is detached from this view and dropped once the activity is destroyed.
        if (mPresenter != null) {
            mPresenter.dettach();
            mPresenter = null;
        }
    }
}
