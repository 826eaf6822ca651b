/*
 * Shows a paged list of "week" reports. The criteria bean is turned into a map by
 * NetworkUtil.objectToMap and passed to the presenter, which answers through onSuccess, onFailure
 * or onShow. Results are appended to mList, which the content adapter and its load-more wrapper
 * both display. The first load runs once, from onCreateView or setUserVisibleHint, whichever sees
 * the fragment visible after the presenter exists. Pull-to-refresh, a "week" broadcast and new
 * search criteria each clear the list and query again. The broadcast receiver is registered at
 * most once per instance and unregistered in onDestroy.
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

public class WeekReportFragment extends Fragment implements ReportFormView {
    @BindView(R.id.rv_weekreport)
    RecyclerView mRecyclerView;
    @BindView(R.id.ly_empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.srl_week_refresh)
    SwipeRefreshLayout mRefreshView;
    private MultiItemTypeAdapter mContentAdapter;
    /**
     * Wraps mContentAdapter to add the load-more footer; as the adapter set on the RecyclerView,
     * it is the one notified of list changes.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    private ReportFormPresenter mPresenter;
    /**
     * Backing list shared by reference with mContentAdapter; each successful page is appended, and
     * refresh, broadcast and new criteria clear it.
     */
    private List<ReportBean> mList = new ArrayList<>();
    /**
     * Current query criteria, including page number and page size, converted to a map on every
     * query.
     */
    private ReportFormSearchRequestBean mSearchRequestBean;
    private int mPagerNum = 1;                       //当前页码
    private int mMaxPageSize = 10;                   // 当前页面最大记录数
    /**
     * Set once the first load has started, so onCreateView and setUserVisibleHint do not both
     * issue it.
     */
    private boolean mFragmentVisible = false;        // Fragment是否可见
    /**
     * Guards registerReceiver so one registration matches the single unregister in onDestroy, even
     * if onCreateView runs again for this instance.
     */
    private boolean mReceiverRegistered = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_weekreport, null);
        ButterKnife.bind(this, v);
        initView();
        initListener();
        // Handles a hint that was already true before the view existed; setUserVisibleHint could
        // not load then because mPresenter was still null.
        if (getUserVisibleHint() && !mFragmentVisible) {
            doSearch(); // 加载数据
            mFragmentVisible = true;
        }
        return v;
    }

    private void initView() {
        // The receiver is registered here, on the first view creation, and unregistered only in
        // onDestroy.
        registerReceiver();
        mSearchRequestBean = new ReportFormSearchRequestBean();
        // Uses the same "week" key as the broadcast action and every refresh.
        mSearchRequestBean.reset("week");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line_10).setDrawLastLine(false));
        mContentAdapter = new MultiItemTypeAdapter<>(getActivity(), mList);
        // Rows are rendered by DayReportItemView, the same delegate the month fragment registers.
        mContentAdapter.addItemViewDelegate(new DayReportItemView(getActivity()));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(mContentAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.setLoadMoreView(mRecyclerView, R.layout.load_more_view);
        mPresenter = new ReportFormPresenter(getActivity());
        // attach makes this fragment the presenter's ReportFormView, so results come back through
        // onSuccess, onFailure and onShow.
        mPresenter.attach(this);
    }

    private void initListener() {
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared and the wrapper notified first, so the response does not
                // extend the old rows.
                mList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                mSearchRequestBean.reset("week");
                // The swipe spinner shows progress instead of a dialog; onSuccess or onShow stops
                // it.
                mPresenter.queryReportFormList(NetworkUtil.objectToMap(mSearchRequestBean));
            }
        });

        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                // Fetches the page held in mSearchRequestBean, which onSuccess advanced after the
                // last full page.
                doSearch();
                return false;
            }

            @Override
            public boolean onReloadRequested() {
                return false;
            }
        });
    }

    // 注册广播接收器
    private void registerReceiver() {
        // A recreated view calls initView again, and this early return keeps the receiver from
        // being registered a second time.
        if (mReceiverRegistered) {
            return;
        }
        mReceiverRegistered = true;
        IntentFilter filter = new IntentFilter();
        // Listens for the action "week", the same key passed to reset; onReceive checks it again.
        filter.addAction("week");
        getActivity().registerReceiver(dataSyncReceiver, filter);
    }

    // 收索条件
    public void showSearch() {
        Intent intent = new Intent(getActivity(), ReportFormSearchActivity.class);
        ReportFormSearchRequestBean searchBean = new ReportFormSearchRequestBean();
        // The search screen edits a copy; mSearchRequestBean changes only when setDepartment
        // copies the result back.
        ReportFormSearchRequestBean.copy(searchBean, mSearchRequestBean);
        searchBean.reset("week");
        intent.putExtra("search_bean", searchBean);
        // Started from the host activity, so the result reaches the activity's onActivityResult
        // with ReportFormActivity.REQUESTCODE rather than this fragment.
        getActivity().startActivityForResult(intent, ReportFormActivity.REQUESTCODE);
    }

    public void setDepartment(ReportFormSearchRequestBean bean) {
        // Copies the returned criteria into the existing bean; the new search starts again at
        // page 1.
        ReportFormSearchRequestBean.copy(mSearchRequestBean, bean);
        mSearchRequestBean.setPageNum(1);
        // Old rows are dropped so results for the new criteria replace the previous ones.
        mList.clear();
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        doSearch();
    }

    private void doSearch() {
        // This dialog is closed in onSuccess or onShow, which onFailure also calls.
        Base.getInstance().showProgressDialog(getActivity());
        mPresenter.queryReportFormList(NetworkUtil.objectToMap(mSearchRequestBean));
    }

    @Override
    public void onSuccess(List<ReportBean> list) {
        Base.getInstance().closeProgressDialog();
        // The response may answer a pull-to-refresh, so that spinner is stopped too.
        if (mRefreshView.isRefreshing()) {
            mRefreshView.setRefreshing(false);
        }
        if (null != list) {
            if (list.size() > 0) {
                mEmptyView.setVisibility(View.GONE);
                mList.addAll(list);
                // With a page size of 10, 4 rows disable load-more as the last page, while 10 rows
                // move the page number from, say, 2 to 3 and keep load-more on.
                if (list.size() < mSearchRequestBean.getPageSize()) {
                    mHeaderAndFooterWrapper.disableLoadMore();
                } else {
                    mSearchRequestBean.setPageNum(mSearchRequestBean.getPageNum() + 1);
                    mHeaderAndFooterWrapper.showLoadComplete();
                }
            } else {
                // An empty page ends paging; the empty view appears only if no earlier page added
                // rows.
                mHeaderAndFooterWrapper.disableLoadMore();
                if (mList.size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A null list only stops paging and leaves the empty view unchanged.
            mHeaderAndFooterWrapper.disableLoadMore();
        }
    }

    @Override
    public void onFailure(String msg) {
        // Already loaded rows stay visible; the empty view shows only when nothing was loaded.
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
        ToastShow.showToast(getActivity(), msg, 2000);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // Before onCreateView has run, mPresenter is null and nothing happens here;
            // onCreateView then does the first load. If doSearch throws, mFragmentVisible stays
            // false, so a later visibility change retries.
            if (getUserVisibleHint() && !mFragmentVisible && mPresenter != null) {
                doSearch(); // 加载数据
                mFragmentVisible = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /** 释放互相持有的引用 */
        if(mPresenter!=null){
            mPresenter.dettach();
            mPresenter=null;
        }
        // Unregisters from the host activity, the same context registerReceiver used.
        getActivity().unregisterReceiver(dataSyncReceiver);
    }

    private BroadcastReceiver dataSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("week".equals(intent.getAction())) {
                mList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                mSearchRequestBean.reset("week");
                // Broadcast reloads run without a progress dialog; onSuccess stops the refresh
                // spinner only if it was running.
                mPresenter.queryReportFormList(NetworkUtil.objectToMap(mSearchRequestBean));
                mFragmentVisible = true; // loaded: the tab's first showing must not append it again
            }
        }
    };

}
