/*
 * Shows a paged list of approval applications, lets the user open one for detail, and lets them
 * tick several and submit one batch audit result for all of them. reqMyApproveList loads the list
 * page by page, building its query from the audit type, service type, date range and selected
 * staff. Page 1 replaces mMyApplyList and later pages append to it. The host activity pushes
 * filters in through onSearch and reads them back through the getters, and reqMyApproveByType
 * switches the service type. Checked state lives on each MyApplyBean and drives both the
 * select-all toggle and the batch request.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.approval;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseFragment;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ChooseApproveRequestAllDialog;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.MyApplyBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.itemview.ApproveItemView;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.itemview.PassItemView;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.ApprovieManagementService;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.evection.EvectionApplyDetailsActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.ework.EWorkApplyDetailsActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.goout.GoOutApplyDetailsActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.leave.LeaveApplyDetailActivity;
import com.torvodor.yoop.zdbvender.business.request.AuditBatchRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryMyApproveListRequest;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 申请记录界面
 */
public class ApplyListFragment extends BaseFragment implements MyApproveActivity.OnMyApproveListener, ApproveItemView.OnApplyListAdapterListener {
    @BindView(R.id.listView)
    RecyclerView mListView;
    @BindView(R.id.ly_empty_view)
    LinearLayout mLyEmptyView;
    @BindView(R.id.ly_bottom_wrap)
    LinearLayout mLyBottomWrap;
    @BindView(R.id.tv_checkbox)
    TextView mTvCheckbox;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    /**
     * Page size sent with every list request; a page shorter than this is taken as the last one
     * and turns load-more off.
     */
    private int pageSize = 10;  //每次加载数量
    /**
     * Last page that loaded with a non-null list. Load-more asks for this plus one, so a page that
     * failed is asked for again on the next scroll.
     */
    private int mPageNum = 1;
    /**
     * Empty strings mean no date filter has been chosen yet; onSearch replaces both dates.
     */
    private String mStartDate = "";
    private String mEndDate = "";
    /**
     * Sent as the audit type of each query, and picks the row layout in setViewType (0 gives
     * approve rows, 1 gives pass rows). It must be set through setAuditType before onCreateView,
     * because initUI and the first request read it.
     */
    private int mAuditType;
    private static final int REQ_CODE_APPROVE_RESULT = 0x1;

    private MultiItemTypeAdapter<MyApplyBean> mAdapter;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    /**
     * Backing list shared with the adapter. Every change to it must be followed by
     * notifyDataSetChanged on the wrapper, since the wrapper is what the RecyclerView is attached
     * to.
     */
    private List<MyApplyBean> mMyApplyList = new ArrayList<>();
    /**
     * Staff filter from the last search; getRequest joins it into a comma-separated id string.
     */
    private List<EmployeeBean> mUserList = new ArrayList<>();
    /**
     * Service type sent in each query; reqMyApproveByType replaces it.
     */
    private String mServiceType = "all";

    /**
     * Only the latest call of each kind is held, which is what onDestroy cancels.
     */
    private Call<BaseNewResponse<List<MyApplyBean>>> mQueryMyApproveListCall;
    private Call<BaseNewResponse<Long>> mAuditBatchCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_list, container, false);
        ButterKnife.bind(this, view);
        initUI();
        initData();
        initListener();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the most recently started list request and batch request when the fragment is
        // destroyed.
        if (mQueryMyApproveListCall != null) {
            mQueryMyApproveListCall.cancel();
        }
        if (mAuditBatchCall != null) {
            mAuditBatchCall.cancel();
        }
    }

    private void initUI() {
        // The bottom select-all and submit bar is hidden when mAuditType equals
        // MyApplyBean.VIEW_TYPE_PASS and shown otherwise.
        mLyBottomWrap.setVisibility(mAuditType == MyApplyBean.VIEW_TYPE_PASS ? View.GONE : View.VISIBLE);
        // Both row delegates share one adapter, and each bean's viewtype, set in setViewType,
        // picks which one draws it. ApproveItemView reports checkbox taps back to this fragment
        // through onBtnSel.
        mAdapter = new MultiItemTypeAdapter(getContext(), mMyApplyList);
        mAdapter.addItemViewDelegate(new ApproveItemView(this, getActivity()));
        mAdapter.addItemViewDelegate(new PassItemView(getActivity()));
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The wrapper adds headers and the load-more footer, so its positions are offset from
        // indexes in mMyApplyList.
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mAdapter);
        mListView.setAdapter(mHeaderAndFooterWrapper);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Subtracts the header count to turn an adapter position into a list index. For
                // example, with one header, position 3 is mMyApplyList item 2.
                MyApplyBean leaveApply = mMyApplyList.get(position - mHeaderAndFooterWrapper.getHeadersCount());
                String type = leaveApply.getServicetype();
                // Each known service type opens its own detail screen for result with
                // REQ_CODE_APPROVE_RESULT, so that an OK result reloads this list. Any other type
                // does nothing on tap.
                switch (type) {
                    case "leave":
                        LeaveApplyDetailActivity.startForResult1(ApplyListFragment.this,
                                leaveApply.getServiceno(), true, true, REQ_CODE_APPROVE_RESULT);
                        break;
                    case "evection":
                        EvectionApplyDetailsActivity.startForResult1(ApplyListFragment.this,
                                leaveApply.getServiceno(), true, true, REQ_CODE_APPROVE_RESULT);
                        break;
                    case "goout":
                        GoOutApplyDetailsActivity.startForResult1(ApplyListFragment.this,
                                leaveApply.getServiceno(), true, true, REQ_CODE_APPROVE_RESULT);
                        break;
                    case "ework":
                        EWorkApplyDetailsActivity.startForResult1(ApplyListFragment.this,
                                leaveApply.getServiceno(), true, true, REQ_CODE_APPROVE_RESULT);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mHeaderAndFooterWrapper.setLoadMoreView(mListView, R.layout.load_more_view);
        // Scrolling to the footer requests the page after the last one loaded; a reload from the
        // footer starts again at page 1.
        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                reqMyApproveList(mPageNum + 1);
                return true;
            }

            @Override
            public boolean onReloadRequested() {
                reqMyApproveList(1);
                return true;
            }
        });
    }

    private void initData() {
        reqMyApproveList(1);
    }

    private void initListener() {
        mLyEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the first page.
                reqMyApproveList(1);
            }
        });
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The batch dialog opens only if at least one row is ticked; with none ticked the
                // tap is ignored.
                boolean selected = false;
                for (final MyApplyBean myApplyBean : mMyApplyList) {
                    if (myApplyBean.isChecked()) {
                        selected = true;
                        break;
                    }
                }
                if (selected) {
                    ChooseApproveRequestAllDialog dialog = new ChooseApproveRequestAllDialog(getActivity());
                    dialog.setOnClickChooseLister(new ChooseApproveRequestAllDialog.OnClickChoose() {
                        @Override
                        public void onClickOK(int type, String content) {
                            // The type and text chosen in the dialog become auditret and auditdsp
                            // of the batch request.
                            reqAuditBatch(type, content);
                        }
                    });
                    dialog.show();
                }
            }
        });
        mTvCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag counts as not all selected, so the first tap ticks every row. Each
                // later tap flips all rows and stores the new state in the tag, which onBtnSel
                // also keeps up to date.
                boolean isAllSelected = false;
                if (mTvCheckbox.getTag() != null) {
                    isAllSelected = (Boolean) mTvCheckbox.getTag();
                }
                for (MyApplyBean myApplyBean : mMyApplyList) {
                    myApplyBean.setChecked(!isAllSelected);
                }
                mTvCheckbox.setCompoundDrawablesWithIntrinsicBounds(isAllSelected ? R.drawable.icon_screen_unchecked : R.drawable.icon_screen_selection, 0, 0, 0);
                mTvCheckbox.setTag(!isAllSelected);
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from a detail screen started here acts: the list scrolls to the top
        // and is rebuilt from page 1.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_APPROVE_RESULT:
                    mListView.scrollToPosition(0);
                    reqMyApproveList(1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * This getter and the two below let the host activity, through OnMyApproveListener, read the
     * filters currently in use.
     */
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
        return mUserList;
    }

    @Override
    public void onSearch(String startDate, String endDate, List<EmployeeBean> userIds) {
        // Replaces all three filters at once. A null or empty userIds clears the staff filter. The
        // list then restarts at page 1 from the top.
        mStartDate = startDate;
        mEndDate = endDate;
        mUserList.clear();
        if (userIds != null && userIds.size() > 0) {
            mUserList.addAll(userIds);
        }
        mListView.scrollToPosition(0);
        reqMyApproveList(1);
    }

    private QueryMyApproveListRequest getRequest(int pageNum) {
        QueryMyApproveListRequest request = new QueryMyApproveListRequest();
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        request.setAudittype(mAuditType);
        request.setAuditstatus(-1); //全部数入
        request.setDatetype(1);
        request.setStartdate(mStartDate);
        request.setEnddate(mEndDate);
        request.setServicetype(mServiceType);
        // Builds a comma-joined id list and trims the trailing comma. For example, ids 12 and 34
        // give "12,34," and then "12,34". With no staff selected, staffids is left unset.
        String userIds = "";
        if (mUserList != null && mUserList.size() > 0) {
            for (EmployeeBean employee : mUserList) {
                userIds += employee.getUserid() + ",";
            }
        }
        if (!StringUtil.isBlank(userIds)) {
            int lastIndexOf = userIds.lastIndexOf(",");
            if (lastIndexOf != -1 && lastIndexOf == userIds.length() - 1) {
                userIds = userIds.substring(0, userIds.length() - 1);
            }
            request.setStaffids(userIds);
        }
        return request;
    }

    /**
     * Codes 1 to 5 select the service types in the order below. Any other code keeps the previous
     * service type but still reloads page 1.
     */
    public void reqMyApproveByType(int type) {
        //全部申请=all
        //   leave-请假
        //   goout-外出
        //   evection-出差
        //   ework-加班

        switch (type) {
            case 1:
                mServiceType = "all";
                break;
            case 2:
                mServiceType = "leave";
                break;
            case 3:
                mServiceType = "goout";
                break;
            case 4:
                mServiceType = "evection";
                break;
            case 5:
                mServiceType = "ework";
                break;
        }
        reqMyApproveList(1);
    }

    private void reqMyApproveList(final int pageNum) {
        // Sends one page query. On success, page 1 replaces the list and later pages append to it;
        // mPageNum moves forward only when a list actually arrives.
        QueryMyApproveListRequest request = getRequest(pageNum);
        Base.getInstance().showProgressDialog(getContext());
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        if (pageNum == 1 && mMyApplyList.size() == 0) {
            Base.getInstance().showProgressDialog(getContext());
        }

        // Shows the loading footer while the request runs; onResponse and onFailure both end it
        // with showLoadComplete.
        mHeaderAndFooterWrapper.showLoadMore();
        mQueryMyApproveListCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class).queryMyApproveList(objectMap);
        mQueryMyApproveListCall.enqueue(new Callback<BaseNewResponse<List<MyApplyBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<MyApplyBean>>> call, Response<BaseNewResponse<List<MyApplyBean>>> response) {
                Base.getInstance().closeProgressDialog();
                mHeaderAndFooterWrapper.showLoadComplete();
                if (response.isSuccessful()) {
                    List<MyApplyBean> leaveRequestList = response.body().getResult();
                    if (leaveRequestList != null) {
                        // View types are set before the new items join the shared list, so each
                        // row binds with the right delegate.
                        if (pageNum == 1) {
                            mMyApplyList.clear();
                        }
                        setViewType(leaveRequestList);
                        mMyApplyList.addAll(leaveRequestList);
                        // For example, 7 items against a page size of 10 marks this as the last
                        // page, so no further load-more is offered.
                        if (leaveRequestList.size() < pageSize) {
                            mHeaderAndFooterWrapper.disableLoadMore();
                        }
                        mPageNum = pageNum;
                    }
                    // The empty view reflects the merged list, so a null result on page 1 keeps
                    // whatever rows were already shown.
                    mLyEmptyView.setVisibility(mMyApplyList.size() > 0 ? View.GONE : View.VISIBLE);
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<MyApplyBean>>> call, Throwable t) {
                mHeaderAndFooterWrapper.showLoadComplete();
                // A failed page 1 empties the list, while a failed later page keeps the rows
                // already loaded.
                if (pageNum == 1) {
                    mMyApplyList.clear();
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(getContext(), "获取数据失败", 2000);
            }
        });
    }

    private void reqAuditBatch(int auditret, String auditdsp) {
        // Stores a fresh timestamp in Constant.CURRENT_TIME; joined with Constant.IMEI, it is the
        // first argument of auditBatch.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        AuditBatchRequest request = new AuditBatchRequest();
        request.setAuditdsp(auditdsp);
        request.setAuditret(auditret);
        List<AuditBatchRequest.AuditService> serviceList = new ArrayList<>();
        // Only ticked rows go into svlist, each identified by its service number and service type.
        for (MyApplyBean myApplyBean : mMyApplyList) {
            if (myApplyBean.isChecked()) {
                AuditBatchRequest.AuditService auditService = new AuditBatchRequest.AuditService();
                auditService.setServiceno(myApplyBean.getServiceno());
                auditService.setServicetype(myApplyBean.getServicetype());
                serviceList.add(auditService);
            }
        }
        request.setSvlist(serviceList);
        Base.getInstance().showProgressDialog(getContext());
        mAuditBatchCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class).auditBatch(Constant.IMEI + Constant.CURRENT_TIME, request);
        mAuditBatchCall.enqueue(new Callback<BaseNewResponse<Long>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Long>> call, Response<BaseNewResponse<Long>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<Long> cvoResponse = response.body();
                    if (cvoResponse != null && cvoResponse.isSuccess()) {
                        ToastShow.showToast(getContext(), "提交成功", 2000);
                        // After a successful submit the list is reloaded from page 1.
                        reqMyApproveList(1);
                    } else {
                        // A REPEAT_SUBMIT_ERROR reply keeps CURRENT_TIME, so a retry sends the
                        // same combined value. Any other failed reply stores a new timestamp
                        // first.
                        if (cvoResponse == null || !"REPEAT_SUBMIT_ERROR".equals(cvoResponse.getRetCode())) {
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        }
                        ToastShow.showToast(getContext(), cvoResponse != null ? cvoResponse.getRetMsg() : "提交失败", 2000);
                    }
                } else {
                    // An unsuccessful HTTP status also stores a new timestamp before the failure
                    // message.
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    ToastShow.showToast(getContext(), "提交失败", 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {
                // A transport failure leaves CURRENT_TIME as it was, so a retry reuses the same
                // value.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(getContext(), NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void setViewType(List<MyApplyBean> leaveList) {
        for (MyApplyBean applyBean : leaveList) {
            // mAuditType 0 gives VIEW_TYPE_APPROVE and 1 gives VIEW_TYPE_PASS; any other value
            // leaves viewtype at 0.
            int viewType = 0;
            if (mAuditType == 0) {
                viewType = MyApplyBean.VIEW_TYPE_APPROVE;
            } else if (mAuditType == 1) {
                viewType = MyApplyBean.VIEW_TYPE_PASS;
            }
            applyBean.setViewtype(viewType);
        }
    }

    @Override
    public void onBtnSel(MyApplyBean item) {
        // Flips one row, then recomputes select-all as true only when every row is ticked. For
        // example, with 3 rows and 2 ticked, ticking the third sets the tag to true and shows the
        // selected icon.
        item.setChecked(!item.isChecked());
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        boolean isAllSelected = true;
        for (MyApplyBean myApplyBean : mMyApplyList) {
            if (!myApplyBean.isChecked()) {
                isAllSelected = false;
                break;
            }
        }
        mTvCheckbox.setCompoundDrawablesWithIntrinsicBounds(isAllSelected ? R.drawable.icon_screen_selection : R.drawable.icon_screen_unchecked, 0, 0, 0);
        mTvCheckbox.setTag(isAllSelected);
    }

    public void setAuditType(int auditType) {
        // Call this before the view is created, because initUI and the first page request read
        // mAuditType.
        mAuditType = auditType;
    }
}
