/*
 * Shows the stores to visit on one of seven days chosen by a radio group. onCreate binds the
 * views, then initData loads two parallel seven-day date arrays, initUi labels the buttons and
 * queries the first day, and initListener wires the group and header. That order matters because
 * initUi reads both the arrays and the bound views. Each selection change relabels the buttons and
 * calls queryVisitPlan, whose callback fills the count, route and store list through PlanAdapter
 * or shows the empty view. The latest request is kept so onDestroy can cancel it.
 */
package com.torvodor.yoop.zdbvender.business.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.plan.model.PlanService;
import com.torvodor.yoop.zdbvender.business.request.QueryVisitPlanRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryVisitPlanResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlanListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private final String TAG = PlanListActivity.class.getSimpleName();

    @BindView(R.id.planlist_pulllistview)
    PullToRefreshListView mRefreshListView;
    @BindView(R.id.planlist_nodata_view)
    LinearLayout mNoDataView;
    @BindView(R.id.planlist_rg)
    RadioGroup mRadioGroup;
    @BindView(R.id.planlist_visit_count)
    TextView mTextVisitCount;
    @BindView(R.id.planlist_visit_line)
    TextView mTextVisitLine;
    @BindView(R.id.header)
    NewHeader mHeader;

    /**
     * mWeekDates holds the day/month labels and mQueryDates the strings sent as the visit date.
     * Both are indexed 0 to 6 in the same order as radioButtonIds, so each needs at least seven
     * entries.
     */
    private String[] mWeekDates;//一周 日期
    private String[] mQueryDates;//查询 日期
    private String mQueryDate;

    /**
     * Index i here pairs with mQueryDates[i] and mWeekDates[i]. initWeekDate labels buttons in
     * this order, and onCheckedChanged maps each button to the same index.
     */
    private int[] radioButtonIds = new int[]{R.id.planlist_rb_1, R.id.planlist_rb_2,
            R.id.planlist_rb_3, R.id.planlist_rb_4,
            R.id.planlist_rb_5, R.id.planlist_rb_6, R.id.planlist_rb_7};
    private PlanAdapter mPlanAdapter;
    /**
     * Starts empty, then each successful response replaces it with that response's items, which
     * may be null.
     */
    private List<QueryVisitPlanResponse.VisitShopDto> list = new ArrayList<QueryVisitPlanResponse.VisitShopDto>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_planlist);
        // Binding must come before the init methods, which use the bound fields.
        ButterKnife.bind(this);
        initData();
        initUi();
        initListener();
    }

    public void initData() {
        // 获取一周的日期
        mWeekDates = DateUtil.getCurDateAfterWeekDateDM("dd/MM");
        mQueryDates = DateUtil.getCurDateAfterWeekDateYMD();
    }

    public void initUi() {
        //刷新控制
        mRefreshListView.displayGrid();
        initWeekDate();
        // The checked button gets its date line for index 0, matching the first query on
        // mQueryDates[0], whichever button the layout checks.
        setWeekDate(mRadioGroup.getCheckedRadioButtonId(), 0);
        queryVisitPlan(mQueryDates[0], 1);
    }

    public void initListener() {
        mRadioGroup.setOnCheckedChangeListener(this);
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
                // The action is recorded before the map screen is opened.
                recordOperation("vender.switchmap");
                startActivity(new Intent(PlanListActivity.this, PlanMapActivity.class));
            }
        });
    }

    /**
     * Button k (rb_1..rb_7) selects mQueryDates[k-1]. An id outside the seven leaves dayIndex at 0 and
     * keeps the previous mQueryDate.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int dayIndex = 0;
        switch (checkedId) {
            case R.id.planlist_rb_1:
                dayIndex = 0;
                mQueryDate = mQueryDates[0];
                break;
            case R.id.planlist_rb_2:
                dayIndex = 1;
                mQueryDate = mQueryDates[1];
                break;
            case R.id.planlist_rb_3:
                dayIndex = 2;
                mQueryDate = mQueryDates[2];
                break;
            case R.id.planlist_rb_4:
                dayIndex = 3;
                mQueryDate = mQueryDates[3];
                break;
            case R.id.planlist_rb_5:
                dayIndex = 4;
                mQueryDate = mQueryDates[4];
                break;
            case R.id.planlist_rb_6:
                dayIndex = 5;
                mQueryDate = mQueryDates[5];
                break;
            case R.id.planlist_rb_7:
                dayIndex = 6;
                mQueryDate = mQueryDates[6];
                break;
        }
        // Labels are rebuilt before the query so the date line moves to the newly checked button.
        setWeekDate(checkedId, dayIndex);
        queryVisitPlan(mQueryDate, 1);
    }

    public void queryVisitPlan(String queryDate, int page) {
        // Each call overwrites queryVisitPlanResponseCall, so only the newest request can be
        // cancelled later. The progress dialog opened here is closed in both callbacks.
        QueryVisitPlanRequest mQueryVisitPlanRequest = new QueryVisitPlanRequest();
        mQueryVisitPlanRequest.setVisitDate(queryDate);

        Base.getInstance().showProgressDialog(this);
        Map<String, Object> map = NetworkUtil.objectToMap(mQueryVisitPlanRequest);
        queryVisitPlanResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(PlanService.class)
                .queryVisitPlan(map);
        queryVisitPlanResponseCall.enqueue(new Callback<BaseNewResponse<QueryVisitPlanResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryVisitPlanResponse>> call, Response<BaseNewResponse<QueryVisitPlanResponse>> response) {
                Base.getInstance().closeProgressDialog();
                // An HTTP error or an empty body only closes the dialog, and the labels and list
                // keep their previous content.
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<QueryVisitPlanResponse> res = response.body();
                    if (res.isSuccess()) {
                        if (res.getResult() != null) {
                            String visitCount = "应拜访门店数:" + res.getResult().getVisitNum();
                            String route = "拜访线路:" + res.getResult().getRouteName();
                            mTextVisitLine.setText(route);
                            mTextVisitCount.setText(visitCount);
                            // The activity's list is replaced, not merged, so each day shows only
                            // its own stores.
                            list = res.getResult().getItems();
                            if (list != null && list.size() > 0) {
                                mNoDataView.setVisibility(View.GONE);
                                mRefreshListView.setVisibility(View.VISIBLE);
                                // The adapter is created on the first non-empty result. Later
                                // results swap its data and trigger a refresh.
                                if (mPlanAdapter == null) {
                                    mPlanAdapter = new PlanAdapter(PlanListActivity.this, list);
                                    mRefreshListView.setAdapter(mPlanAdapter);
                                    mRefreshListView.displayGrid();
                                } else {
                                    mPlanAdapter.setAdapterData(list);
                                    mPlanAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // With an empty or null list the adapter keeps its old data, but
                                // the list view is hidden behind the no-data view.
                                mNoDataView.setVisibility(View.VISIBLE);
                                mRefreshListView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A business failure shows the server's message for 2000 ms. A success
                        // with a null result leaves the screen unchanged.
                        ToastShow.showToast(PlanListActivity.this, res.getRetMsg(), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryVisitPlanResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // Transport errors are turned into a readable message by NetworkUtil before the
                // toast.
                ToastShow.showToast(PlanListActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    public void initWeekDate() {
        for (int i = 0; i < radioButtonIds.length; i++) {
            // Button i is labelled with the weekday of afterNDayDate(i + 1), so the third button
            // (i = 2) uses afterNDayDate(3).
            String week = DateUtil.getWeekOfDate(DateUtil.afterNDayDate(i + 1));
            RadioButton rb = (RadioButton) findViewById(radioButtonIds[i]);
            rb.setText(week);
        }
    }


    public void setWeekDate(int checkedId, int dayIndex) {
        // Resetting every label first removes the date line from the button that was previously
        // checked.
        initWeekDate();
        // The second line is added only when checkedId is the group's current selection. For
        // dayIndex 2, the label becomes the weekday of afterNDayDate(3), a newline, then
        // mWeekDates[2].
        if (checkedId == mRadioGroup.getCheckedRadioButtonId()) {
            String week = DateUtil.getWeekOfDate(DateUtil.afterNDayDate(dayIndex + 1));
            RadioButton rb = (RadioButton) findViewById(checkedId);
            rb.setText(week + "\n" + mWeekDates[dayIndex]);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recently started request is cancelled here.
        if (queryVisitPlanResponseCall != null) {
            queryVisitPlanResponseCall.cancel();
        }
    }

    private Call<BaseNewResponse<QueryVisitPlanResponse>> queryVisitPlanResponseCall;
}
