/*
 * Shows the list of branch offices with tasks waiting for approval and opens one office's process
 * list when a row is tapped. onCreate binds the views, then initView creates the presenter and
 * adapter, then initListener wires the header, pull-to-refresh and row clicks, and only then
 * starts the first query. Results come back through the BranchOfficeListView callbacks onSuccess
 * and onFailure. Both callbacks end in setEmptyView, which closes the progress dialog and the
 * refresh spinner and toggles the blank screen. The presenter is attached in initView and detached
 * in onDestroy.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.BranchOfficeBean;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.presenter.CheckProcessPresenter;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.view.BranchOfficeListView;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;

/**
 * 分公司待审核工艺单列表
 */
public class BranchOfficeApprovalProcessListActivity extends BaseActivity implements BranchOfficeListView {

    @BindView(R.id.header_branchoffice)
    NewHeader mHeader;//标题栏

    @BindView(R.id.srl_branchoffice)
    SwipeRefreshLayout mRefreshLayout;//下拉刷新

    @BindView(R.id.rv_branchoffice)
    RecyclerView mRecyclerList;//待审核单据列表

    @BindView(R.id.ly_empty_view)
    LinearLayout mEmptyView;//空白屏

    /**
     * The adapter is built on this same list object, so it must only be changed in place
     * (clear/addAll); assigning a new list would leave the adapter showing stale rows.
     */
    private List<BranchOfficeBean> mBranchOfficeData = new ArrayList<>();

    private BaseSingleAdapter<BranchOfficeBean> mSingleAdapter;

    private CheckProcessPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_branchofficeapprovalprocess);

        ButterKnife.bind(this);
        // initView must run before initListener and the query, because both use mPresenter and
        // mSingleAdapter, which initView creates.
        initData();
        initView();
        initListener();
        // The dialog is only shown for the first load; setEmptyView closes it on both success and
        // failure.
        Base.getInstance().showProgressDialog(this);
        mPresenter.queryBranchOfficeList();
    }

    private void initData() {

    }


    private void initView() {
        mPresenter = new CheckProcessPresenter(this);
        mPresenter.attach(this);
        mHeader.setTitle("分公司审批");
        // Each row shows the office name and its task count; String.valueOf turns the count into
        // text so that TextView.setText(int) is not called, since it would read a number as a
        // string resource id.
        mSingleAdapter = new BaseSingleAdapter<BranchOfficeBean>(R.layout.item_branchoffice, mBranchOfficeData) {
            @Override
            public void convertCallback(BaseViewHolder helper, BranchOfficeBean item) {
                TextView tvOccurename = helper.getView(R.id.tv_occurename);
                TextView tvTasksum = helper.getView(R.id.tv_tasksum);
                tvOccurename.setText(item.getOccurename());
                tvTasksum.setText(String.valueOf(item.getTasksum()));
            }
        };

        mRecyclerList.setLayoutManager(new LinearLayoutManager(this));
        // Vertical dividers between rows, with none drawn under the last one.
        mRecyclerList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line).setDrawLastLine(false));
        mRecyclerList.setAdapter(mSingleAdapter);
    }

    private void initListener() {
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

            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads without the progress dialog; the spinner is stopped in
                // setEmptyView.
                mPresenter.queryBranchOfficeList();
            }
        });

        mSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // No header view is added to the adapter, so the click position is the index into
                // mBranchOfficeData.
                BranchOfficeBean bean = mBranchOfficeData.get(position);
                Intent intent = new Intent(BranchOfficeApprovalProcessListActivity.this, CheckTechnologicalProcessListActivity.class);
                // These extra keys must match what CheckTechnologicalProcessListActivity reads.
                intent.putExtra("occureid", bean.getOccureid());
                intent.putExtra("occureuserid", bean.getOccuruserid());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSuccess(List<BranchOfficeBean> listResponseBeans) {
        // The whole list is replaced on each response; an empty response clears it and makes the
        // blank screen visible.
        mBranchOfficeData.clear();
        mBranchOfficeData.addAll(listResponseBeans);
        mSingleAdapter.notifyDataSetChanged();

        setEmptyView();
    }

    @Override
    public void onFailure(String msg) {
        // On failure the rows already loaded stay, so the blank screen only appears if nothing was
        // loaded before.
        setEmptyView();
        onShow(msg);
    }

    @Override
    public void onShow(String msg) {
        ToastShow.showToast(this, msg, 2000);
    }

    private void setEmptyView() {
        Base.getInstance().closeProgressDialog();
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }

        // Visibility follows the list size, for example 0 rows shows the blank screen and 3 rows
        // hides it.
        if (mBranchOfficeData.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and dropped before super.onDestroy, so it no longer holds this
        // activity.
        if (mPresenter != null) {
            mPresenter.dettach();
            mPresenter = null;
        }
        super.onDestroy();
    }


}
