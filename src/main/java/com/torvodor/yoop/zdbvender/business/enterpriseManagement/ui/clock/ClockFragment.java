/*
 * Shows today's attendance intervals as an expandable list and submits punch-in or punch-out
 * records for them. onCreateView binds the views, adds the date header, fills the adapter and asks
 * the server for the current sign group. The reply rebuilds the adapter and gives each interval
 * two child rows. When the adapter reports a clock button press through onBtnClock,
 * reqCreateClockInfo posts the time, interval id, sign type and location. Depending on the return
 * code, it then swaps the button for its text view or opens ClockEditActivity. The shared
 * Constant.CURRENT_TIME value goes out with each submit and is renewed after most replies.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.clock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseFragment;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.ClockAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.ClockTimeBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.IntervalBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.ClockManagementService;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.CommonInfoService;
import com.torvodor.yoop.zdbvender.business.request.CreateClockInfoRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentSignGroupResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 考勤打卡
 */
public class ClockFragment extends BaseFragment implements ClockAdapter.OnClockInAdapterListener {

    /**
     * Request code for ClockEditActivity. A RESULT_OK that comes back with this code reloads the
     * sign group, so the list shows the edited record.
     */
    public static final int REQ_CODE_CLOCK_EDIT = 1;

    @BindView(R.id.list_view)
    ExpandableListView mListView;
    private ClockAdapter mAdapter;
    private TextView mTvCurrentDate;
    /**
     * The fragment owns this list and hands it to every adapter instance, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<IntervalBean> mIntervalInfoList = new ArrayList<>();
    /**
     * Holiday flag from the server, 0 until the first sign group reply. It reaches the adapter
     * only through the adapter's constructor.
     */
    private int mIsHoliday = 0;
    private int mTakePicFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clock_in, container, false);
        // Binding comes first because initUI needs mListView. initUI then creates mTvCurrentDate
        // and adds the list header; initData writes to that header and sets the adapter after the
        // header is already on the list.
        ButterKnife.bind(this, view);
        initUI();
        initData();
        initListener();
        return view;
    }

    private void initUI() {
        addHeaderView();
    }

    private void initData() {
        // Seeds the shared timestamp that reqCreateClockInfo appends to Constant.IMEI. The submit
        // reply handler renews it afterwards.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis()); // 初始化时间戳
        Date curDate = new Date(System.currentTimeMillis());
        // The header shows the date string followed by the weekday, both taken from DateUtils for
        // the same instant.
        mTvCurrentDate.setText(DateUtils.getDate(curDate) + " " + DateUtils.getWeekOfDate(curDate));

        // The adapter gets the list object itself, so later clear and addAll calls on
        // mIntervalInfoList show up after notifyDataSetChanged; mIsHoliday is passed by value, so
        // the sign group reply sets a new adapter holding the server's value.
        mAdapter = new ClockAdapter(getContext(), mIntervalInfoList, mIsHoliday);
        mAdapter.setOnClockInAdapterListener(this);
        mListView.setAdapter(mAdapter);
        reqCurrentSignGroup();
    }

    /**
     * Refreshes the rows and then expands every group, because the group click listener stops the
     * user from expanding them. A list with 3 intervals ends with groups 0, 1 and 2 open.
     */
    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
        for (int i = 0, len = mAdapter.getGroupCount(); i < len; i++) {
            mListView.expandGroup(i);
        }
    }

    private void addHeaderView() {
        // Inflated without a parent and attached as a list header, so it scrolls with the rows and
        // sits above group 0.
        RelativeLayout headerView = (RelativeLayout) ((LayoutInflater) getActivity()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
            R.layout.header_view_clock_in, null);
        mTvCurrentDate = (TextView) headerView.findViewById(R.id.tv_current_date);
        mListView.addHeaderView(headerView);
    }

    private void initListener() {
        // Returning true consumes every group tap, so groups stay as notifyDataSetChanged leaves
        // them: expanded.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Cancelling pending calls keeps their callbacks from running against a destroyed
        // fragment. Either field is null if its request was never sent.
        if (mQueryCurrentSignGroupCall != null) {
            mQueryCurrentSignGroupCall.cancel();
        }
        if (mCreateClockInfoCall != null) {
            mCreateClockInfoCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with REQ_CODE_CLOCK_EDIT reloads. A result for request code 0, which the
        // NO_PIC path below uses, falls through the switch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_CLOCK_EDIT:
                    reqCurrentSignGroup();
                    break;
            }
        }
    }

    /**
     * Holds the latest sign group call so onDestroy can cancel it; each reload replaces it.
     */
    private Call<BaseNewResponse<QueryCurrentSignGroupResponse>> mQueryCurrentSignGroupCall;

    private void reqCurrentSignGroup() {
        // onResponse and onFailure both close the dialog, so every outcome of the request
        // dismisses it.
        Base.getInstance().showProgressDialog(getContext());
        mQueryCurrentSignGroupCall = NetworkUtil.getDefaultRetrofitInstance().create(CommonInfoService.class).queryCurrentSignGroup();
        mQueryCurrentSignGroupCall.enqueue(new Callback<BaseNewResponse<QueryCurrentSignGroupResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryCurrentSignGroupResponse>> call, Response<BaseNewResponse<QueryCurrentSignGroupResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    // body() is read only after a null check on a successful response.
                    QueryCurrentSignGroupResponse currentSignGroupResponse = response.body().getResult();
                    // The list is cleared before the intervals are checked, so a reply with no
                    // intervals leaves an empty list instead of stale rows.
                    mIntervalInfoList.clear();
                    if (currentSignGroupResponse != null && currentSignGroupResponse.getIntervals() != null && currentSignGroupResponse.getIntervals().size() > 0) {
                        mIntervalInfoList.addAll(currentSignGroupResponse.getIntervals());
                        mIsHoliday = currentSignGroupResponse.getIsholidays();
                        mTakePicFlag = currentSignGroupResponse.getPic();
                        // A new adapter is needed because the holiday flag is fixed at
                        // construction. The listener must be set again on the new instance.
                        mAdapter = new ClockAdapter(getContext(), mIntervalInfoList, mIsHoliday);
                        mAdapter.setOnClockInAdapterListener(ClockFragment.this);
                        mListView.setAdapter(mAdapter);

                        // Each interval gets exactly two children: type 1 titled with its punch-in
                        // time and type 2 titled with its punch-out time. Two intervals therefore
                        // give four child rows.
                        for (IntervalBean intervalInfo : mIntervalInfoList) {
                            List<ClockTimeBean> clockTimeList = new ArrayList<>();
                            ClockTimeBean clockTimeBean = new ClockTimeBean();
                            clockTimeBean.setTitle(intervalInfo.getPunchInTime());
                            clockTimeBean.setType(1); // 上班
                            clockTimeList.add(clockTimeBean);
                            ClockTimeBean clockTimeBean1 = new ClockTimeBean();
                            clockTimeBean1.setTitle(intervalInfo.getPunchOutTime());
                            clockTimeBean1.setType(2); // 下班
                            clockTimeList.add(clockTimeBean1);
                            intervalInfo.setClockTimeList(clockTimeList);
                        }
                    } else {
                        // Reached when the body is present but its result or intervals are null or
                        // empty. The server message is shown and the list refreshes empty.
                        ToastShow.showToast(getContext(), response.body().getRetMsg(), 1000);
                    }
                    // Runs for both branches, so the rows and the group expansion match the
                    // cleared or refilled data.
                    notifyDataSetChanged();
                } else {
                    // An HTTP error status or an empty body lands here. The existing rows stay as
                    // they were, because the clear only happens in the branch above.
                    ToastShow.showToast(getContext(), "获取数据失败", 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryCurrentSignGroupResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(getContext(), "获取数据失败", 2000);
            }
        });
    }

    /**
     * Latest clock submit call, kept so onDestroy can cancel it.
     */
    private Call<BaseNewResponse<Integer>> mCreateClockInfoCall;

    /**
     * Returns {latitude, longitude}, each 0 unless both stored coordinates print in plain decimal
     * form. For a double, String.valueOf uses exponent form for magnitudes below 0.001 or from
     * 10^7 up, for example 1.0E-4. A pair such as (1.0E-4, 120.5) is therefore sent as (0, 0).
     */
    private double[] getLocationInfo() {
        double latitude = 0;
        double longitude = 0;

        try {
            String cur_latitude = String.valueOf(Constant.CUR_LATITUDE);
            String cur_longitude = String.valueOf(Constant.CUR_LONGITUDE);
            cur_latitude = cur_latitude.toLowerCase();
            cur_longitude = cur_longitude.toLowerCase();

            // Both values are checked together, so one coordinate in exponent form zeroes the
            // whole pair.
            if (!cur_latitude.contains("e") && !cur_longitude.contains("e")) {
                latitude = Constant.CUR_LATITUDE;
                longitude = Constant.CUR_LONGITUDE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new double[]{latitude, longitude};
    }

    private void reqCreateClockInfo(final Button button, final TextView textView, final IntervalBean intervalBean, final int signtype) {
        Date curDate = new Date(System.currentTimeMillis());
        // signtime carries only DateUtils.getDate of now, the same form the header date uses.
        String curDateStr = DateUtils.getDate(curDate);

        CreateClockInfoRequest request = new CreateClockInfoRequest();
        request.setIntid(intervalBean.getObjectId());
        request.setSigntime(curDateStr);
        request.setSigntype(signtype);

        double[] locationInfo = getLocationInfo();
        request.setLatitude(locationInfo[0]);
        request.setLongitude(locationInfo[1]);

        // A null or empty address becomes "", so the request never carries null in this field.
        request.setSignaddress(TextUtils.isEmpty(Constant.CUR_BAIDUADDRESS) ? "" : Constant.CUR_BAIDUADDRESS);
        Base.getInstance().showProgressDialog(getContext());
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        mCreateClockInfoCall = NetworkUtil.getDefaultRetrofitInstance().create(ClockManagementService.class)
                .createClockInfo(Constant.IMEI + Constant.CURRENT_TIME, objectMap);
        mCreateClockInfoCall.enqueue(new Callback<BaseNewResponse<Integer>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Integer>> call, Response<BaseNewResponse<Integer>> response) {
                Base.getInstance().closeProgressDialog();
                String msg;
                if (response.isSuccessful()) {
                    BaseNewResponse<Integer> cvoResponse = response.body();
                    // On success the pressed button is hidden and its text view shown in its
                    // place, without reloading the list, and the timestamp is renewed.
                    if (cvoResponse != null && cvoResponse.isSuccess()) {
                        msg = "提交成功";
                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        button.setVisibility(View.GONE);
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        // The branch is also reached when cvoResponse is null.
                        if (cvoResponse == null) {
                            msg = "提交失败";
                        } else if (cvoResponse.getRetCode().equals("SIGN_ABN")) { // 签到异常
                            msg = cvoResponse.getRetMsg();
                            ClockEditActivity.startForResult(ClockFragment.this, intervalBean, REQ_CODE_CLOCK_EDIT, signtype, 1L, 1);
                        } else if (cvoResponse.getRetCode().equals("NO_PIC")) {
                            msg = cvoResponse.getRetMsg();
                            // NO_PIC opens the same editor with request code 0, which
                            // onActivityResult does not act on.
                            ClockEditActivity.startForResult(ClockFragment.this, intervalBean, 0, signtype, 1L, 1);
                        } else {
                            msg = cvoResponse.getRetMsg();
                            // In this last branch, only REPEAT_SUBMIT_ERROR keeps the timestamp,
                            // so the next submit repeats the same first argument. SIGN_ABN and
                            // NO_PIC above also leave the timestamp unchanged.
                            if (!cvoResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                                Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                            }
                        }
                    }
                } else {
                    msg = "提交失败";
                    // An HTTP error status renews the timestamp. A null body with a successful
                    // status does not.
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                }
                // Every onResponse path sets msg, so a single toast reports the outcome.
                ToastShow.showToast(getContext(), msg, 2000);
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Integer>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // A transport failure leaves CURRENT_TIME unchanged and shows the message
                // NetworkUtil derives from the throwable.
                ToastShow.showToast(getContext(), NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    @Override
    public void onBtnClock(Button button, TextView textView, IntervalBean intervalBean, int signtype) {
        reqCreateClockInfo(button, textView, intervalBean, signtype);
    }
}
