/*
 * Lists the current user's clock records page by page, as group headers each followed by that
 * group's records. reqClockInfoList sends the date range, the page number and a sign type derived
 * from mClockType. On success it merges the returned groups into mClockInfoList, then rebuilds the
 * flattened mClockInRecList that the adapter displays. Load-more, reload, the empty view and
 * onSearch all go back through that method, and page 1 replaces the earlier groups. The first
 * request is sent from onCreateView, so setClockType affects it only when called before the view
 * is created.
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
 * 类描述：我的签到列表
 */
public class ClockMineListFragment extends BaseFragment implements ClockHistoryActivity.OnClockHistoryListener {
    @BindView(R.id.listView)
    RecyclerView mListView;
    @BindView(R.id.ly_empty_view)
    LinearLayout mLyEmptyView;
    @BindView(R.id.btn_today)
    Button mBtnToday;

    /**
     * Wraps mAdapter to add the load-more footer. Data changes are notified on this wrapper, not
     * on mAdapter.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    private ClockInListAdapter mAdapter;
    /**
     * Holds the most recent request; each new request overwrites it.
     */
    private Call<BaseNewResponse<List<ClockInfoGroupBean>>> mQueryClockInfoListCall;

    // 签到或签离列表
    private List<ClockInfoGroupBean> mClockInfoList = new ArrayList<>();
    // 列表数据
    private List<ClockInListBean> mClockInRecList = new ArrayList<>();

    /**
     * 0 selects in/off pairing and sign type 1; any other value selects sign type 3 with one row
     * per record.
     */
    private int mClockType = 0;
    private int mPageSize = 10;
    /**
     * Last page that came back with a non-null result. Load-more asks for the page after it.
     */
    private int mPageNum = 1;

    /**
     * Both dates are sent as empty strings until onSearch sets them.
     */
    private String mStartDate = "";
    private String mEndDate = "";


    public void setClockType(int clockType) {
        mClockType = clockType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_clock_in_list, container, false);
        ButterKnife.bind(this, view);

        initUI();
        initData();
        initListener();

        return view;
    }

    private void initUI() {

    }


    private void initData() {
        // The adapter is given the mClockInRecList instance itself, so the response handler clears
        // and refills that same list in place and then notifies the wrapper.
        mAdapter = new ClockInListAdapter(getContext(), mClockInRecList);
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a 0.5dp divider line between rows.
        mListView.addItemDecoration(new RecycleViewDivider(getContext(), 0, ResolutionUnit.dip2px(getContext(), 0.5f), getResources().getColor(R.color.color_dcdcdc)));
        mListView.setAdapter(mHeaderAndFooterWrapper);

        mHeaderAndFooterWrapper.setLoadMoreView(mListView, R.layout.load_more_view);
        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                // A failed or empty-result request leaves mPageNum unchanged, so the next
                // load-more asks for the same page again.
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

                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int startViewPos = llm.findFirstVisibleItemPosition();

                // The "today" button shows once the first visible row is past position 0; clicking
                // it scrolls back to the top.
                mBtnToday.setVisibility(startViewPos > 0 ? View.VISIBLE : View.GONE);
            }
        });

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
     * 查询签到记录列表
     *
     * @param pageNum 页数
     */
    private void reqClockInfoList(final int pageNum) {
        QueryClockInfoListRequest request = new QueryClockInfoListRequest();
        request.setStartdate(mStartDate);
        request.setEnddate(mEndDate);
        request.setIsmyrec(1);
        request.setPageNum(pageNum);
        request.setPageSize(mPageSize);
        // Example: mClockType 0 sends signtype 1, and mClockType 1 sends signtype 3.
        request.setSigntype(mClockType == 0 ? 1 : 3);

        // The blocking progress dialog appears only for a first-page load while nothing is shown;
        // other loads rely on the list footer.
        if (pageNum == 1 && mClockInRecList.size() == 0) {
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
                    // A null result leaves mClockInfoList and mPageNum unchanged, but the rows
                    // below are still rebuilt from the groups already held.
                    List<ClockInfoGroupBean> clockInfoBeanList = response.body().getResult();
                    if (clockInfoBeanList != null) {
                        if (pageNum == 1) {
                            mClockInfoList.clear();
                        }

                        mClockInfoList.addAll(clockInfoBeanList);

                        // A short page marks the end: 7 groups against a page size of 10 disables
                        // load-more. A full page of 10 keeps it on until a later page comes back
                        // short.
                        if (clockInfoBeanList.size() < mPageSize) {
                            mHeaderAndFooterWrapper.disableLoadMore();
                        }

                        mPageNum = pageNum;
                    }

                    // Rows are rebuilt from every held group on each response, so each group
                    // header stays directly above its own records after pages are appended.
                    mClockInRecList.clear();
                    for (int i = 0; i < mClockInfoList.size(); i++) {
                        ClockInfoGroupBean clockRec = mClockInfoList.get(i);
                        ClockInListBean clockInListBean = new ClockInListBean();
                        clockInListBean.setViewType(ClockInListBean.CLOCK_LIST_VIEW_TYPE_GROUP);
                        clockInListBean.setClockRec(clockRec);
                        mClockInRecList.add(clockInListBean);

                        List<ClockInfoBean> signRecs = clockRec.getSignrecs() != null ? clockRec.getSignrecs() : new ArrayList<ClockInfoBean>();
                        if (mClockType == 0) {
                            // Records are read as in/off pairs. A last clock-in without a
                            // clock-off gets no off record and is shown as a single record.
                            for (int j = 0; j < signRecs.size(); j += 2) {
                                clockInListBean = new ClockInListBean();
                                // With five records, j=0 pairs records 0 and 1 and j=2 pairs
                                // records 2 and 3, both as CHILD rows. j=4 gives a CHILD3 row with
                                // record 4 and a null off record.
                                clockInListBean.setViewType(j + 1 < signRecs.size() ? ClockInListBean.CLOCK_LIST_VIEW_TYPE_CHILD : ClockInListBean.CLOCK_LIST_VIEW_TYPE_CHILD3);
                                clockInListBean.setClockInInfo(signRecs.get(j));
                                clockInListBean.setClockOffInfo(j + 1 < signRecs.size() ? signRecs.get(j + 1) : null);
                                mClockInRecList.add(clockInListBean);
                            }
                        } else {
                            // For the other clock type, each record gets its own CHILD3 row, with
                            // only the in record set.
                            for (int j = 0; j < signRecs.size(); j++) {
                                clockInListBean = new ClockInListBean();
                                clockInListBean.setViewType(ClockInListBean.CLOCK_LIST_VIEW_TYPE_CHILD3);
                                clockInListBean.setClockInInfo(signRecs.get(j));
                                mClockInRecList.add(clockInListBean);
                            }
                        }
                    }

                    // The empty view is tied to the flattened rows, so a group list with no
                    // records still shows rows for the group headers.
                    mLyEmptyView.setVisibility(mClockInRecList.size() > 0 ? View.GONE : View.VISIBLE);

                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<ClockInfoGroupBean>>> call, Throwable t) {
                mHeaderAndFooterWrapper.showLoadComplete();
                Base.getInstance().closeProgressDialog();
                // On failure the rows already loaded stay; the empty view appears only if none
                // exist.
                ToastShow.showToast(getContext(), "获取数据失败", 2000);

                mLyEmptyView.setVisibility(mClockInRecList.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }


    //--------------实现ClockHistoryActivity 接口---------------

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
        // This fragment keeps no employee selection, so it returns null.
        return null;
    }

    @Override
    public void onSearch(String startDate, String endDate, List<EmployeeBean> userIds) {
        // Only the dates are stored. The request keeps asking for the user's own records (ismyrec
        // 1), and userIds is not sent.
        this.mStartDate = startDate;
        this.mEndDate = endDate;

        // Scrolls to the top before page 1 is requested, so the replaced list is viewed from its
        // start.
        mListView.scrollToPosition(0);
        reqClockInfoList(1);
    }
}
