/*
 * Shows a paged, pull-to-refresh list of daily sales task beans and opens a detail screen for the
 * tapped plan. onCreateView binds the views, builds the adapter chain and loads page 1. The
 * refresh listener resets mPageNum to 1 and reloads, and the load-more listener requests the next
 * page. All three paths go through doSearch, whose callback merges results into mSaleTaskDatas and
 * updates the page number, the load-more footer and the empty view.
 */
package com.torvodor.yoop.zdbvender.business.task.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseFragment;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.task.SingleGoodsRateofAchievementActivity;
import com.torvodor.yoop.zdbvender.business.task.bean.SaleTaskBean;
import com.torvodor.yoop.zdbvender.business.task.itemview.SaleTaskItemView;
import com.torvodor.yoop.zdbvender.business.task.model.TaskService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @describtion 时间轴
 */
public class SaleTaskFragment extends BaseFragment {

    @BindView(R.id.rv_saletask_refresh)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.rv_saletask_list)
    RecyclerView mRvList;
    @BindView(R.id.ll_noRecordRoot)
    LinearLayout mEmptyView;

    private MultiItemTypeAdapter mContentAdapter;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;

    /**
     * Backing list passed to mContentAdapter; the callback clears it and appends to it in place,
     * never replacing it.
     */
    private List<SaleTaskBean> mSaleTaskDatas = new ArrayList<>();

    /**
     * Holds only the latest request; each doSearch overwrites it.
     */
    private Call<BaseNewResponse<List<SaleTaskBean>>> queryDaySalesPlanListCall;
    /**
     * Next page to request, starting at 1; it advances only after a full page of 10 arrives.
     */
    private int mPageNum = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_saletask_fragment, null);
        ButterKnife.bind(this, view);

        initView();
        initListener();

        // The first page is requested as soon as the view is built, with the progress dialog
        // shown.
        doSearch(true);

        return view;
    }

    private void initView() {


        mRvList.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line_10));
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        mContentAdapter = new MultiItemTypeAdapter<SaleTaskBean>(getActivity(), mSaleTaskDatas);
        mContentAdapter.addItemViewDelegate(new SaleTaskItemView());
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mContentAdapter);

        mRvList.setAdapter(mHeaderAndFooterWrapper);

        mHeaderAndFooterWrapper.setLoadMoreView(mRvList, R.layout.load_more_view);
    }

    private void initListener() {

        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the callback clear the old rows before adding fresh
                // ones; no dialog is shown because the refresh spinner shows progress instead.
                mPageNum = 1;
                doSearch(false);
            }
        });

        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                doSearch(true);
                return true;
            }

            @Override
            public boolean onReloadRequested() {
                return false;
            }
        });

        mContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                Intent intent = new Intent(getActivity(),SingleGoodsRateofAchievementActivity.class);
                // Passes the tapped row's plan id to the detail activity under the key planid.
                intent.putExtra("planid",mSaleTaskDatas.get(position).getPlanid());
                startActivity(intent);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * 查看销售任务列表
     */
    private void doSearch(boolean isShowProgress) {

        if (isShowProgress) {
            Base.getInstance().showProgressDialog(getActivity());
        }


        // Asks for page mPageNum with a page size of 10; this 10 must match the full-page check in
        // the callback.
        queryDaySalesPlanListCall = NetworkUtil.getDefaultRetrofitInstance().create(TaskService.class)
                .queryDaySalesPlanList(mPageNum, 10);

        queryDaySalesPlanListCall.enqueue(new Callback<BaseNewResponse<List<SaleTaskBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<SaleTaskBean>>> call, Response<BaseNewResponse<List<SaleTaskBean>>> response) {

                // The dialog and the refresh spinner are closed on every response, whether or not
                // they were shown, before any branch below runs.
                Base.getInstance().closeProgressDialog();

                mRefreshView.setRefreshing(false);

                if (response.isSuccessful()) {
                    BaseNewResponse<List<SaleTaskBean>> baseNewResponse = response.body();

                    if (baseNewResponse.isSuccess()) {

                        List<SaleTaskBean> result = baseNewResponse.getResult();

                        if (null != result) {

                            // Only page 1 replaces the list; later pages append.
                            if (mPageNum == 1) {
                                mSaleTaskDatas.clear();
                            }

                            // A page of exactly 10 means more may follow, so the page number
                            // advances. A shorter page, such as 3 rows, disables load more and
                            // keeps mPageNum. A total divisible by 10, such as 20 rows, costs one
                            // extra request that returns an empty list.
                            if (result.size() == 10) {
                                mPageNum++;
                                mHeaderAndFooterWrapper.showLoadComplete();
                            } else {
                                mHeaderAndFooterWrapper.disableLoadMore();
                            }

                            mSaleTaskDatas.addAll(result);
                            mHeaderAndFooterWrapper.notifyDataSetChanged();

                        } else {
                            // A null result leaves the list untouched and only shows a message.
                            ToastShow.showToast(getActivity(), "暂无数据！", 1);
                        }

                    } else {
                        ToastShow.showToast(getActivity(), baseNewResponse.getRetMsg(), 1);
                    }
                } else {
                    ToastShow.showToast(getActivity(), "访问接口失败！", 1);
                }

                // The empty view follows the list after every outcome, including errors, so rows
                // already loaded stay visible when a later page fails.
                mEmptyView.setVisibility(mSaleTaskDatas.size() > 0 ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<SaleTaskBean>>> call, Throwable t) {

                Base.getInstance().closeProgressDialog();

                mRefreshView.setRefreshing(false);

                // A failure leaves mPageNum and the rows unchanged, so the next load-more asks for
                // the same page again.
                mEmptyView.setVisibility(mSaleTaskDatas.size() > 0 ? View.GONE : View.VISIBLE);

                ToastShow.showToast(getActivity(), NetworkUtil.getHttpExceptionMessage(t), 1);

            }
        });

    }


}
