/*
 * Shows a paged list of clock records fetched from the server for the date range and employees
 * that the host screen sets through the OnClockHistoryListener methods. onCreateView binds the
 * views and then builds the adapter chain and requests page 1. reqClockInfoList sends the query,
 * and its callback appends each page of groups to mClockInfoList. It then rebuilds
 * mClockInRecList, the flat row list the adapter renders, from every group loaded so far. onSearch
 * replaces the filter state and reloads from page 1. The pull-up loader asks for the page after
 * mPageNum.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.clock;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.ResolutionUnit;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseFragment;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.ClockInListAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.ClockInListBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.ClockInfoBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.ClockInfoGroupBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.ClockManagementService;
import com.torvodor.yoop.zdbvender.business.request.QueryClockInfoListRequest;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: 考勤打卡员工列表页
 * <p>
 */

public class ClockEmployeeListFragment extends BaseFragment implements ClockHistoryActivity.OnClockHistoryListener {
    @BindView(R.id.listView)
    RecyclerView mListView;
    @BindView(R.id.btn_today)
    Button mBtnToday;
    @BindView(R.id.ly_empty_view)
    LinearLayout mLyEmptyView;

    /**
     * Raw groups from every page loaded so far; a page-1 response clears it and later pages are
     * appended.
     */
    private List<ClockInfoGroupBean> mClockInfoList = new ArrayList<>();
    /**
     * Flattened display rows; this same list instance is handed to ClockInListAdapter, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<ClockInListBean> mClockInRecList = new ArrayList<>();
    private ClockInListAdapter mAdapter;
    /**
     * Chooses both the request signtype and how sign records are split into rows.
     */
    private int mClockType = 0; // 0:考勤打卡 非0:外出打卡
    private int mPageSize = 10;
    /**
     * Last page whose response carried a non-null result; load-more requests mPageNum + 1, so a
     * failed page is retried with the same number.
     */
    private int mPageNum = 1;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    /**
     * Holds the most recently enqueued call.
     */
    private Call<BaseNewResponse<List<ClockInfoGroupBean>>> mQueryClockInfoListCall;
    private String mStartDate;
    private String mEndDate;
    /**
     * Filter employees; onSearch clears and refills this list instead of replacing it, so the
     * reference returned by getSelEmployeeList stays current.
     */
    private List<EmployeeBean> mUserList = new ArrayList<>();

    public void setClockType(int clockType) {
        this.mClockType = clockType;
    }

    public ClockEmployeeListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.activity_clock_in_list, container, false);
        ButterKnife.bind(this, view);
        initUI();
        // initData needs the bound views, and it fires the first request before the listeners are
        // attached.
        initData();
        initListener();
        return view;
    }


    private void initUI() {
    }


    private void initData() {
        mAdapter = new ClockInListAdapter(getContext(), mClockInRecList);
        // The wrapper adds the load-more footer around the row adapter and is what the
        // RecyclerView actually uses, so notifications go to it.
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL,
                ResolutionUnit.dip2px(getContext(), 0.5f), getResources().getColor(R.color.color_dcdcdc)));
        mListView.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.setLoadMoreView(mListView, R.layout.load_more_view);
        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                reqClockInfoList(mPageNum + 1);
                return true;
            }

            @Override
            public boolean onReloadRequested() {
                reqClockInfoList(1);
                return true;
            }
        });

        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast depends on the LinearLayoutManager set above; the jump-to-top button
                // shows only once the first visible row is past position 0.
                int startViewPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                mBtnToday.setVisibility(startViewPos > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // First load runs with null dates and no employees, so no staff ids are sent.
        reqClockInfoList(1);
    }


    private void initListener() {
        mLyEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqClockInfoList(1);
            }
        });
        mBtnToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListView.scrollToPosition(0);
            }
        });
    }

    /**
     * 获取打卡信息列表
     *
     * @param pageIndex
     */
    private void reqClockInfoList(final int pageIndex) {
        QueryClockInfoListRequest request = new QueryClockInfoListRequest();
        request.setStartdate(mStartDate);
        request.setEnddate(mEndDate);
        request.setIsmyrec(2);
        // A clock type of 0 requests signtype 1; any other value requests 3.
        request.setSigntype(mClockType == 0 ? 1 : 3);
        request.setPageNum(pageIndex);
        request.setPageSize(mPageSize);

        // Joins the employee ids with commas and trims the trailing one, e.g. ids 5 and 8 give
        // "5,8," and then "5,8"; with no employees the field is never set.
        String userIds = "";
        if (mUserList != null && mUserList.size() > 0) {
            for (EmployeeBean employeeBean : mUserList) {
                userIds += employeeBean.getUserid() + ",";
            }
        }
        if (!StringUtil.isBlank(userIds)) {
            int dotIndex = userIds.lastIndexOf(",");
            if (dotIndex != -1 && dotIndex == userIds.length() - 1) {
                userIds = userIds.substring(0, userIds.length() - 1);
            }
            request.setStaffids(userIds);
        }

        // The blocking dialog appears only for a first-page load into an empty list, so load-more
        // and refreshes of visible data stay unblocked; both callbacks close it.
        if (pageIndex == 1 && mClockInRecList.size() == 0) {
            Base.getInstance().showProgressDialog(getContext());
        }
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        mQueryClockInfoListCall = NetworkUtil.getDefaultRetrofitInstance().create(ClockManagementService.class).queryClockInfoList(objectMap);
        mQueryClockInfoListCall.enqueue(new Callback<BaseNewResponse<List<ClockInfoGroupBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<ClockInfoGroupBean>>> call, Response<BaseNewResponse<List<ClockInfoGroupBean>>> response) {
                Base.getInstance().closeProgressDialog();
                mHeaderAndFooterWrapper.showLoadComplete();
                if (response.isSuccessful()) {
                    List<ClockInfoGroupBean> clockInfoBeanList = response.body().getResult();
                    if (clockInfoBeanList != null) {
                        // Page 1 replaces earlier groups and later pages append. A null result
                        // leaves the groups and mPageNum unchanged, but the rows are still rebuilt
                        // below.
                        if (pageIndex == 1) {
                            mClockInfoList.clear();
                        }
                        mClockInfoList.addAll(clockInfoBeanList);
                        // A short page ends paging, e.g. 7 groups against a size of 10; a full
                        // page of 10 keeps load-more on even if the next page turns out empty.
                        if (clockInfoBeanList.size() < mPageSize) {
                            mHeaderAndFooterWrapper.disableLoadMore();
                        }
                        mPageNum = pageIndex;
                    }
                    // Rows are rebuilt from all accumulated groups, not just the new page, which
                    // keeps date headers correct across page boundaries.
                    mClockInRecList.clear();

                    for (int i = 0; i < mClockInfoList.size(); i++) {
                        ClockInfoGroupBean clockRec = mClockInfoList.get(i);

                        // 插入日期文本item
                        if (i != 0) {
                            ClockInfoGroupBean lastClockRec = mClockInfoList.get(i - 1);
                            String lastSignDate = lastClockRec.getSignDate();
                            String nowSignDate = clockRec.getSignDate();
                            if (lastSignDate == null || !lastSignDate.equals(nowSignDate)) {
                                ClockInListBean clockInListBean = new ClockInListBean();
                                clockInListBean.setViewType(ClockInListBean.CLOCK_LIST_VIEW_TYPE_GROUP2);
                                clockInListBean.setClockRec(clockRec);
                                mClockInRecList.add(clockInListBean);
                            }
                        } else {
                            ClockInListBean clockInListBean = new ClockInListBean();
                            clockInListBean.setViewType(ClockInListBean.CLOCK_LIST_VIEW_TYPE_GROUP2);
                            clockInListBean.setClockRec(clockRec);
                            mClockInRecList.add(clockInListBean);
                        }

                        // 插入员工文本item
                        ClockInListBean clockInListBean = new ClockInListBean();
                        clockInListBean.setViewType(ClockInListBean.CLOCK_LIST_VIEW_TYPE_AVATAR);
                        clockInListBean.setClockRec(clockRec);
                        mClockInRecList.add(clockInListBean);

                        // 插入打卡文本item
                        List<ClockInfoBean> signRecs = clockRec.getSignrecs() != null ? clockRec.getSignrecs() : new ArrayList<ClockInfoBean>();

                        if (mClockType == 0) {
                            // Records are read in in/off pairs; with an odd count the last row
                            // has no off record and is shown as a single record.
                            for (int j = 0; j < signRecs.size(); j = j+2) {
                                // With five records, j takes 0, 2 and 4, which gives two paired
                                // CHILD2 rows and one CHILD3 row for the fifth record.
                                ClockInListBean clockInListBean1 = new ClockInListBean();
                                clockInListBean1.setViewType(j + 1 < signRecs.size() ? ClockInListBean.CLOCK_LIST_VIEW_TYPE_CHILD2 : ClockInListBean.CLOCK_LIST_VIEW_TYPE_CHILD3);
                                clockInListBean1.setClockInInfo(signRecs.get(j));
                                if (j + 1 < signRecs.size()) {
                                    clockInListBean1.setClockOffInfo(signRecs.get(j + 1));
                                }
                                mClockInRecList.add(clockInListBean1);
                            }
                        } else {
                            // For the other clock type, each record gets its own CHILD3 row with
                            // no pairing.
                            for (int j = 0; j < signRecs.size(); j++) {
                                ClockInListBean clockInListBean1 = new ClockInListBean();
                                clockInListBean1.setViewType(ClockInListBean.CLOCK_LIST_VIEW_TYPE_CHILD3);
                                clockInListBean1.setClockInInfo(signRecs.get(j));
                                mClockInRecList.add(clockInListBean1);
                            }
                        }
                    }

                    // The empty view replaces the list only when no rows at all were built.
                    mLyEmptyView.setVisibility(mClockInRecList.size() > 0 ? View.GONE : View.VISIBLE);

                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                } else {
                    // A non-2xx response keeps the current rows and page number unchanged.
                    mHeaderAndFooterWrapper.showLoadComplete();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<ClockInfoGroupBean>>> call, Throwable t) {
                mHeaderAndFooterWrapper.showLoadComplete();
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(getContext(), "获取数据失败", 2000);
                // After a network failure, rows that are already loaded stay visible, and the
                // empty view appears only if there were none.
                mLyEmptyView.setVisibility(mClockInRecList.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public String getStartDate() {
        return mStartDate;
    }

    @Override
    public String getEndDate() {
        return mEndDate;
    }

    @Override
    public List<EmployeeBean> getSelEmployeeList() {
        // Returns the field itself, so changes the caller makes to it affect the next request.
        return mUserList;
    }

    @Override
    public void onSearch(String startDate, String endDate, List<EmployeeBean> userIds) {
        mStartDate = startDate;
        mEndDate = endDate;
        mUserList.clear();
        if (userIds != null && userIds.size()>0) {
            mUserList.addAll(userIds);
        }
        mListView.scrollToPosition(0);
        reqClockInfoList(1);
    }
}
