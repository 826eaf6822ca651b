/*
 * Lists the signed-in user's own applications in a paged RecyclerView and opens each one either to
 * edit it or to view its details. Five tab TextViews choose the service type, and the header's
 * right button opens a date filter. A tab change, a filter result or a finished child screen (both
 * on RESULT_OK) calls reqMyApplyInfoList(1) to reload from page one. reqMyApplyInfoList builds its
 * query from the shared fields mReqServiceType, mStartDate, mEndDate and pageSize, posts it
 * through Retrofit and merges the result into mMyRequestList. The adapter shows that list through
 * a header/footer wrapper, whose load-more callback asks for page mPageNum + 1.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.approval;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ApplyFilterActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.MyApplyListAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.MyApplyBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.ApprovieManagementService;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.evection.EvectionApplyDetailsActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.evection.EvectionEditActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.ework.EWorkApplyDetailsActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.ework.EWorkEditActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.goout.GoOutApplyDetailsActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.goout.GoOutEditActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.leave.LeaveApplyDetailActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.leave.LeaveEditActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.request.QueryMyApplyLeaveListRequest;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的申请--入口页面
 */

public class MyApplyActivity extends BaseActivity {
    @BindView(R.id.listView)
    RecyclerView mListView;

    @BindView(R.id.header_view)
    NewHeader mHeaderView;
    @BindView(R.id.ly_empty_view)
    LinearLayout mLyEmptyView;

    /**
     * The five tab views; initData adds them to mIndexList in this order, and setCurrentIndex
     * relies on that order for its indexes 0 to 4.
     */
    @BindView(R.id.tv_all_apply)
    TextView mAllApply;
    @BindView(R.id.tv_leave_apply)
    TextView mLeaveApply;
    @BindView(R.id.tv_out_apply)
    TextView mOutApply;
    @BindView(R.id.tv_evection_apply)
    TextView mEvectionApply;
    @BindView(R.id.tv_overtime_apply)
    TextView mOverTimeApply;


    private MyApplyListAdapter mAdapter;
    /**
     * Wraps mAdapter to add header, footer and load-more rows, so click positions are shifted by
     * its header count.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    /**
     * The latest list query, kept so onDestroy can cancel it; each reqMyApplyInfoList call
     * replaces it.
     */
    private Call<BaseNewResponse<List<MyApplyBean>>> mQueryMyApplyAllListCall;
    /**
     * Service type sent with each query: "all" by default, otherwise the value chosen by
     * setCurrentIndex.
     */
    private String mReqServiceType="all";
    /**
     * Page size sent to the server; a returned page shorter than this turns load-more off.
     */
    private int pageSize = 10;
    /**
     * Last page that arrived with a non-null list; load-more requests the page after it.
     */
    private int mPageNum = 1;
    /**
     * Date range from the filter screen, empty until a filter result arrives, and kept for later
     * tab switches.
     */
    private String mStartDate = "";
    private String mEndDate = "";
    /**
     * Backing list for mAdapter; reqMyApplyInfoList clears it for page 1 and appends later pages,
     * and the click handler reads it by position.
     */
    private List<MyApplyBean> mMyRequestList = new ArrayList<MyApplyBean>();

    /**
     * Request codes that onActivityResult uses to tell a finished edit or details screen from a
     * filter result.
     */
    private static final int REQ_CODE_OPT_FINISH = 1;
    private static final int REQ_CODE_FILTER_SEARCH = 2;
    private List<TextView> mIndexList = new ArrayList<>();
    public static void start(@NonNull Activity context) {
        Intent i = new Intent(context, MyApplyActivity.class);
        context.startActivity(i);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_apply);
        // Binding must happen before init, because initUI and initListener use the bound views
        // right away.
        ButterKnife.bind(this);
        init();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if(mQueryMyApplyAllListCall != null) {
            mQueryMyApplyAllListCall.cancel();
        }
    }

    private void init(){
        // initUI has to create mHeaderAndFooterWrapper before initData starts the first request,
        // since the callback calls methods on it.
        initUI();
        initListener();
        initData();
    }
    private void initUI() {
        mHeaderView.setRightImageResource(R.drawable.icon_record_screen);
        mAdapter = new MyApplyListAdapter(this, mMyRequestList);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mAdapter);
        mListView.setAdapter(mHeaderAndFooterWrapper);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Adapter positions count header rows, so the header count is subtracted; with one
                // header, position 1 maps to list item 0.
                MyApplyBean myRequest =
                        mMyRequestList.get(position - mHeaderAndFooterWrapper.getHeadersCount());
                // Status 0 opens the matching edit screen; any other status opens the read-only
                // details screen. A service type that none of the cases match leads to nothing
                // happening.
                if(myRequest.getAuditstatus() == 0) {
                    switch (myRequest.getServicetype()) {
                        case "leave":
                            LeaveEditActivity.startForResult(MyApplyActivity.this, myRequest.getServiceno(), REQ_CODE_OPT_FINISH);
                            break;
                        case "evection":
                            EvectionEditActivity.startForResult(MyApplyActivity.this, myRequest.getServiceno(), REQ_CODE_OPT_FINISH);
                            break;
                        case "goout":
                            GoOutEditActivity.startForResult(MyApplyActivity.this, myRequest.getServiceno(), REQ_CODE_OPT_FINISH);
                            break;
                        case "ework":
                            EWorkEditActivity.startForResult(MyApplyActivity.this, myRequest.getServiceno(), REQ_CODE_OPT_FINISH);
                            break;

                    }
                } else {
                    switch (myRequest.getServicetype()) {
                        case "leave":
                            LeaveApplyDetailActivity.startForResult(MyApplyActivity.this, myRequest.getServiceno(), false, false, REQ_CODE_OPT_FINISH);
                            break;
                        case "evection":
                            EvectionApplyDetailsActivity.startForResult(MyApplyActivity.this, myRequest.getServiceno(), false, false, REQ_CODE_OPT_FINISH);
                            break;
                        case "goout":
                            GoOutApplyDetailsActivity.startForResult(MyApplyActivity.this, myRequest.getServiceno(), false, false, REQ_CODE_OPT_FINISH);
                            break;
                        case "ework":
                            EWorkApplyDetailsActivity.startForResult(MyApplyActivity.this, myRequest.getServiceno(), false, false, REQ_CODE_OPT_FINISH);
                            break;

                    }
                }
            }
            // Returns false, so long presses are not consumed.
            @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mHeaderAndFooterWrapper.setLoadMoreView(mListView, R.layout.load_more_view);
        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override public boolean onLoadMoreRequested() {
                // Requests the page after the last one loaded; after page 2 has arrived, this asks
                // for page 3.
                reqMyApplyInfoList(mPageNum + 1);
                return true;
            }

            @Override public boolean onReloadRequested() {
                // A reload starts again at page 1, which clears the list when it succeeds.
                reqMyApplyInfoList(1);
                return true;
            }
        });

    }

    private void initData(){
        // The order here fixes the index each tab gets in setCurrentIndex; the first request runs
        // with the default "all" type and no date range.
        mIndexList.add(mAllApply);
        mIndexList.add( mLeaveApply);
        mIndexList.add(mOutApply);
        mIndexList.add(mEvectionApply);
        mIndexList.add(mOverTimeApply);
        reqMyApplyInfoList(1);

    }
    private void initListener(){
        mHeaderView.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override public void onLeftButtonClick() {
                finish();
            }

            @Override public void onMiddleButtonClick() {

            }

            @Override public void onRightButtonClick() {
                //跳转到筛选页面设置筛选条件
                List<EmployeeBean> selEmployeeList = null;
                // Passes the current dates so the filter screen opens with them, plus a null
                // employee list; the result comes back under REQ_CODE_FILTER_SEARCH.
                ApplyFilterActivity.start(MyApplyActivity.this, mStartDate, mEndDate,
                        selEmployeeList, false, REQ_CODE_FILTER_SEARCH);
            }
        });
        // Tapping the empty view retries from page 1.
        mLyEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                reqMyApplyInfoList(1);
            }
        });
        mAllApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indexes follow the order of mIndexList: 0 all, 1 leave, 2 out, 3 evection, 4
                // overtime.
                setCurrentIndex(0);
            }
        });
        mLeaveApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentIndex(1);
            }
        });
        mOutApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentIndex(2);
            }
        });
        mEvectionApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentIndex(3);
            }
        });
        mOverTimeApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentIndex(4);
            }
        });
    }

    /**
     * Resets all tabs, highlights the chosen one, maps its index to a service type and reloads.
     * currentIndex must be 0 to 4, or mIndexList.get throws.
     */
    private void setCurrentIndex(int currentIndex){
        //重置所有TextView的字体颜色
        for(TextView view:mIndexList){
            view.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            view.setTextColor(getResources().getColor(R.color.selector_indicator_text));
        }
        //对当前选中的设置高亮
        mIndexList.get(currentIndex).setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.drawable.pager_index_bottomline);
        mIndexList.get(currentIndex).setTextColor(getResources().getColor(R.color.color_028BE6));
        // The index-to-type mapping must follow the order of mIndexList; for example, index 2 is
        // mOutApply and sends "goout".
        switch (currentIndex){
            case 0:
                mReqServiceType = "all";
                break;
            case 1:
                mReqServiceType = "leave";
                break;
            case 2:
                mReqServiceType = "goout";
                break;
            case 3:
                mReqServiceType = "evection";
                break;
            case 4:
                mReqServiceType = "ework";
                break;
        }

        // Page 1 makes the response replace the list rather than append to it.
        reqMyApplyInfoList(1);
    }


    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored and the list stays as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_OPT_FINISH:
                    reqMyApplyInfoList(1);
                    break;
                case REQ_CODE_FILTER_SEARCH:
                    // The dates are kept in fields, so later page loads and tab switches send the
                    // same range.
                    mStartDate = data.getStringExtra("startDate");
                    mEndDate = data.getStringExtra("endDate");
                    // The list is about to be replaced from page 1, so it scrolls back to the top
                    // first.
                    mListView.scrollToPosition(0);
                    reqMyApplyInfoList(1);
                    break;
            }
        }
    }



    /**
     * Combines the user id from Session with the paging, date and type fields; the fixed values -1
     * and 1 for audit status and date type are sent as given.
     */
    private QueryMyApplyLeaveListRequest getRequest(int pageNum) {
        QueryMyApplyLeaveListRequest request = new QueryMyApplyLeaveListRequest();
        request.setStaffid(Session.instance().getUser().getUserId());
        request.setAuditstatus(-1);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        request.setDatetype(1);
        request.setStartdate(mStartDate);
        request.setEnddate(mEndDate);
        request.setServicetype(mReqServiceType);
        return request;
    }

    /**
     * Shows a progress dialog, sends the query for pageNum and merges the reply into
     * mMyRequestList. mPageNum moves only when the reply holds a list.
     */
    private void reqMyApplyInfoList(final int pageNum) {
        final QueryMyApplyLeaveListRequest request = getRequest(pageNum);
        Base.getInstance().showProgressDialog(this);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        if(pageNum == 1 && mMyRequestList.size() == 0) {
            Base.getInstance().showProgressDialog(this);
        }
        mQueryMyApplyAllListCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(ApprovieManagementService.class)
                .queryMyApplyAllList(objectMap);
        mQueryMyApplyAllListCall.enqueue(new Callback<BaseNewResponse<List<MyApplyBean>>>() {
            @Override public void onResponse(Call<BaseNewResponse<List<MyApplyBean>>> call,
                                             Response<BaseNewResponse<List<MyApplyBean>>> response) {
                Base.getInstance().closeProgressDialog();
                // Resets the load-more footer whatever the reply is.
                mHeaderAndFooterWrapper.showLoadComplete();
                if (response.isSuccessful()) {
                    List<MyApplyBean> leaveRequestList = response.body().getResult();
                    if (leaveRequestList != null) {
                        // Page 1 replaces the list and later pages append to it; for example, with
                        // 10 items shown, page 2 returning 4 items makes 14.
                        if (pageNum == 1) {
                            mMyRequestList.clear();
                        }
                        mMyRequestList.addAll(leaveRequestList);
                        // A page shorter than pageSize is taken as the last one; 7 items against a
                        // size of 10 turns load-more off.
                        if (leaveRequestList.size() < pageSize) {
                            mHeaderAndFooterWrapper.disableLoadMore();
                        }
                        // Set only after a non-null list, so a reply with no list leaves the next
                        // load-more asking for the same page again.
                        mPageNum = pageNum;
                    }
                    // The empty view follows the merged list size, so it stays hidden when a later
                    // page comes back empty but earlier items remain.
                    mLyEmptyView.setVisibility(mMyRequestList.size() > 0 ? View.GONE : View.VISIBLE);
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }
            }

            @Override public void onFailure(Call<BaseNewResponse<List<MyApplyBean>>> call,
                                            Throwable t) {
                mHeaderAndFooterWrapper.showLoadComplete();
                // A failure on page 1 clears the list. A failure on a later page keeps the loaded
                // items and mPageNum, so the next load-more retries the same page.
                if (pageNum == 1) {
                    mMyRequestList.clear();
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(MyApplyActivity.this, "获取数据失败", 2000);
            }
        });
    }
}
