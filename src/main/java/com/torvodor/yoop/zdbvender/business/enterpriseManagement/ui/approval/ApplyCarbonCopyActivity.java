package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.approval;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.ApplyCarbonCopyListAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.MyApplyBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.ApprovieManagementService;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.evection.EvectionApplyDetailsActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.ework.EWorkApplyDetailsActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.goout.GoOutApplyDetailsActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.leave.LeaveApplyDetailActivity;
import com.torvodor.yoop.zdbvender.business.request.QueryMyApproveListRequest;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 抄送我的申请: 按类型(全部/请假/外出/出差/加班)分页列出, 点击查看只读详情
 */
public class ApplyCarbonCopyActivity extends BaseActivity {
    /**
     * Must stay in the same order as tabIds in onCreate, since both are indexed by the same tab
     * index.
     */
    private static final String[] SERVICE_TYPES = {"all", "leave", "goout", "evection", "ework"};
    /**
     * Also used to detect the end of the list: a page shorter than this is the last one.
     */
    private static final int PAGE_SIZE = 10;

    private RecyclerView mListView;
    private LinearLayout mLyEmptyView;
    private RecyclerViewAdapter mWrapper;
    private final List<MyApplyBean> mList = new ArrayList<>();
    private final List<TextView> mTabs = new ArrayList<>();
    private String mServiceType = SERVICE_TYPES[0];
    /**
     * The last page that loaded successfully. It advances only on success, so a failed load-more
     * asks for the same page again.
     */
    private int mPageNum = 1;
    /**
     * At most one request is in flight; starting a new one cancels the previous one.
     */
    private Call<BaseNewResponse<List<MyApplyBean>>> mCall;

    public static void start(Activity context) {
        context.startActivity(new Intent(context, ApplyCarbonCopyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_apply);
        NewHeader header = (NewHeader) findViewById(R.id.header_view);
        header.setTitle("抄送我的");
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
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
        mListView = (RecyclerView) findViewById(R.id.listView);
        mLyEmptyView = (LinearLayout) findViewById(R.id.ly_empty_view);
        // Tapping the empty view reloads from page 1.
        mLyEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqList(1);
            }
        });
        int[] tabIds = {R.id.tv_all_apply, R.id.tv_leave_apply, R.id.tv_out_apply, R.id.tv_evection_apply, R.id.tv_overtime_apply};
        for (int i = 0; i < tabIds.length; i++) {
            final int index = i;
            TextView tab = (TextView) findViewById(tabIds[i]);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentIndex(index);
                }
            });
            mTabs.add(tab);
        }
        ApplyCarbonCopyListAdapter adapter = new ApplyCarbonCopyListAdapter(this, mList);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Adapter positions include header rows, so the header count is subtracted to
                // index into mList.
                openDetail(mList.get(position - mWrapper.getHeadersCount()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mWrapper = new RecyclerViewAdapter(adapter);
        mListView.setAdapter(mWrapper);
        mWrapper.setLoadMoreView(mListView, R.layout.load_more_view);
        mWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                reqList(mPageNum + 1);
                return true;
            }

            @Override
            public boolean onReloadRequested() {
                reqList(1);
                return true;
            }
        });
        // Selecting the first tab also starts the first load.
        setCurrentIndex(0);
    }

    private void setCurrentIndex(int index) {
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setSelected(i == index);
            mTabs.get(i).setTextColor(getResources().getColor(i == index ? R.color.color_028BE6 : R.color.color_2B2B2B));
        }
        // Switching tabs always restarts from page 1 of the new type.
        mServiceType = SERVICE_TYPES[index];
        reqList(1);
    }

    private void openDetail(MyApplyBean bean) {
        // "all" is only a filter, and any type not listed here leaves the tap with no effect.
        switch (bean.getServicetype()) {
            case "leave":
                LeaveApplyDetailActivity.startForResult(this, bean.getServiceno(), false, true, 0);
                break;
            case "evection":
                EvectionApplyDetailsActivity.startForResult(this, bean.getServiceno(), false, true, 0);
                break;
            case "goout":
                GoOutApplyDetailsActivity.startForResult(this, bean.getServiceno(), false, true, 0);
                break;
            case "ework":
                EWorkApplyDetailsActivity.startForResult(this, bean.getServiceno(), false, true, 0);
                break;
        }
    }

    private void reqList(final int pageNum) {
        QueryMyApproveListRequest request = new QueryMyApproveListRequest();
        request.setPageNum(pageNum);
        request.setPageSize(PAGE_SIZE);
        request.setAuditstatus(-1);
        request.setDatetype(1);
        request.setServicetype(mServiceType);
        // Cancelled first, so a slow response for an older tab or page cannot overwrite the newer
        // list.
        if (mCall != null) {
            mCall.cancel();
        }
        // Closed in both callbacks, including after a cancel.
        Base.getInstance().showProgressDialog(this);
        mCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class)
                .queryCarbonCopyList(NetworkUtil.objectToMap(request));
        mCall.enqueue(new Callback<BaseNewResponse<List<MyApplyBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<MyApplyBean>>> call, Response<BaseNewResponse<List<MyApplyBean>>> response) {
                Base.getInstance().closeProgressDialog();
                mWrapper.showLoadComplete();
                List<MyApplyBean> result = response.body() == null ? null : response.body().getResult();
                if (result != null) {
                    // Page 1 replaces the list; later pages are appended.
                    if (pageNum == 1) {
                        mList.clear();
                    }
                    mList.addAll(result);
                    // With PAGE_SIZE 10, pages of 10, 10 and 4 items stop load-more after the
                    // third page.
                    if (result.size() < PAGE_SIZE) {
                        mWrapper.disableLoadMore();
                    }
                    mPageNum = pageNum;
                } else if (response.body() != null) {
                    ToastShow.showToast(ApplyCarbonCopyActivity.this, response.body().getRetMsg(), 2000);
                }
                // The empty view also appears after an error when nothing is loaded yet.
                mLyEmptyView.setVisibility(mList.size() > 0 ? View.GONE : View.VISIBLE);
                mWrapper.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<MyApplyBean>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                mWrapper.showLoadComplete();
                // Calls cancelled by a newer request or by onDestroy end up here; only the toast
                // is skipped for them.
                if (!call.isCanceled()) {
                    ToastShow.showToast(ApplyCarbonCopyActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cancelled call still reaches onFailure, which closes the dialog but shows no toast.
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
