/*
 * Shows the paged list of day reports with pull-to-refresh, load-more and an empty placeholder.
 * onCreateView binds the views, then initView builds the adapter chain, registers a broadcast
 * receiver and fires the first query through ReportFormPresenter. Results come back through the
 * ReportFormView callbacks onSuccess, onFailure and onShow. One ReportFormSearchRequestBean holds
 * the filters and the next page number, while mList gathers every page loaded so far, so each path
 * that starts a new search clears mList first.
 */
package com.torvodor.yoop.zdbvender.business.reportformmanagement.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.torvodor.yoop.zdbvender.business.reportformmanagement.bean.ReportBean;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.bean.ReportFormSearchRequestBean;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.itemview.DayReportItemView;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.presenter.ReportFormPresenter;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.ui.ReportFormActivity;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.ui.ReportFormSearchActivity;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.view.ReportFormView;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;

public class DayReportFragment extends Fragment implements ReportFormView {

    @BindView(R.id.rv_dayreport)
    RecyclerView mRecyclerView;
    @BindView(R.id.ly_empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.srl_day_refresh)
    SwipeRefreshLayout mRefreshView;
    private MultiItemTypeAdapter mContentAdapter;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    /**
     * The same list object is given to mContentAdapter, so it is cleared and appended to in place
     * and never reassigned.
     */
    private List<ReportBean> mList = new ArrayList<>();
    private ReportFormPresenter mPresenter;
    /**
     * Holds the current filters and the page the next query asks for; onSuccess moves the page
     * forward.
     */
    private ReportFormSearchRequestBean mSearchRequestBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dayreport, null);
        ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    private void initView() {
        // The receiver is registered on the host activity here and unregistered in onDestroy, so
        // the two calls stay paired.
        registerReceiver();
        mSearchRequestBean = new ReportFormSearchRequestBean();
        mSearchRequestBean.reset("day");
        mList.clear();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line_10).setDrawLastLine(false));
        mContentAdapter = new MultiItemTypeAdapter<>(getActivity(), mList);
        mContentAdapter.addItemViewDelegate(new DayReportItemView(getActivity()));
        // The RecyclerView gets the wrapper, not the content adapter, which is why changes are
        // notified on mHeaderAndFooterWrapper and load-more is set there.
        mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(mContentAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.setLoadMoreView(mRecyclerView, R.layout.load_more_view);
        mPresenter = new ReportFormPresenter(getActivity());
        // attach gives the presenter this fragment as the ReportFormView to call back, and it runs
        // before doSearch fires the first query.
        mPresenter.attach(this);
        doSearch();
    }

    private void initListener() {
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh drops the loaded rows and restarts at page 1 with the text,
                // date, staff and subtype filters cleared; it shows no progress dialog, leaving
                // the refresh spinner as the indicator.
                mList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                mSearchRequestBean.reset("day");
                mPresenter.queryReportFormList(NetworkUtil.objectToMap(mSearchRequestBean));
            }
        });
        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                // Load-more calls doSearch with the pageNum that onSuccess already advanced, so
                // the next page is appended after the current rows.
                doSearch();
                return false;
            }

            @Override
            public boolean onReloadRequested() {
                return false;
            }
        });
    }
    private BroadcastReceiver dataSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A broadcast with action day reloads the list the same way pull-to-refresh does.
            if ("day".equals(intent.getAction())) {
                mList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                mSearchRequestBean.reset("day");
                mPresenter.queryReportFormList(NetworkUtil.objectToMap(mSearchRequestBean));
            }
        }
    };

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("day");
        getActivity().registerReceiver(dataSyncReceiver,intentFilter);
    }

    /**
     * The search screen starts from a fresh bean reset to day, not from the current filters; the
     * result goes to the host activity under ReportFormActivity.REQUESTCODE.
     */
    public void showSearch() {
        Intent intent = new Intent(getActivity(), ReportFormSearchActivity.class);
        ReportFormSearchRequestBean searchBean = new ReportFormSearchRequestBean();
        searchBean.reset("day");
        intent.putExtra("search_bean", searchBean);
        getActivity().startActivityForResult(intent, ReportFormActivity.REQUESTCODE);
    }

    /**
     * Takes filters back from the search screen. Paging is not copied; the new search starts
     * again at page 1.
     */
    public void setDepartment(ReportFormSearchRequestBean searchBean) {
        ReportFormSearchRequestBean.copy(mSearchRequestBean, searchBean);
        mSearchRequestBean.setPageNum(1);
        // onSuccess appends, so without this clear the filtered rows would follow the old ones.
        mList.clear();
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        doSearch();
    }

    private void doSearch() {
        // onSuccess closes this dialog, and onFailure does so through onShow.
        Base.getInstance().showProgressDialog(getActivity());
        mPresenter.queryReportFormList(NetworkUtil.objectToMap(mSearchRequestBean));
    }

    @Override
    public void onSuccess(List<ReportBean> list) {
        Base.getInstance().closeProgressDialog();
        if (mRefreshView.isRefreshing()) {
            mRefreshView.setRefreshing(false);
        }
        if (list != null) {
            if (list.size() > 0) {
                mEmptyView.setVisibility(View.GONE);
                mList.addAll(list);
                // A short page ends paging: with pageSize 10, a page of 7 rows disables load-more,
                // while a page of 10 moves pageNum from 1 to 2 and keeps load-more on.
                if (list.size() < mSearchRequestBean.getPageSize()) {
                    mHeaderAndFooterWrapper.disableLoadMore();
                } else {
                    mSearchRequestBean.setPageNum(mSearchRequestBean.getPageNum() + 1);
                    mHeaderAndFooterWrapper.showLoadComplete();
                }
            } else {
                mHeaderAndFooterWrapper.disableLoadMore();
                // An empty page after earlier pages keeps those rows on screen; the placeholder
                // appears only when nothing was loaded at all.
                if (mList.size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mHeaderAndFooterWrapper.disableLoadMore();
        }
    }

    @Override
    public void onFailure(String msg) {
        // Rows already loaded stay on failure; onShow then stops the spinner, closes the dialog
        // and shows the message.
        if (mList.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        onShow(msg);
    }

    @Override
    public void onShow(String msg) {
        if (mRefreshView.isRefreshing()) {
            mRefreshView.setRefreshing(false);
        }
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(getActivity(), msg, 2 * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initView created the presenter.
        if (mPresenter != null) {
            mPresenter.dettach();
            mPresenter = null;
        }
        getActivity().unregisterReceiver(dataSyncReceiver);
    }
}
