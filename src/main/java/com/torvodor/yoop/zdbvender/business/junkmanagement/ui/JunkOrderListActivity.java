package com.torvodor.yoop.zdbvender.business.junkmanagement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.junkmanagement.bean.JunkListResponseBean;
import com.torvodor.yoop.zdbvender.business.junkmanagement.itemview.JunkListItemView;
import com.torvodor.yoop.zdbvender.business.junkmanagement.model.JunkService;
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
 * 旧货回收单列表: 带 cust_id 时(客户卡片)只查该客户且详情只读, 否则(经营首页)查全部, 详情可编辑待审核单
 */
public class JunkOrderListActivity extends BaseActivity {
    /**
     * Page size sent with each request. A reply shorter than this is treated as the last page and
     * turns off load-more.
     */
    private static final int PAGE_SIZE = 10;

    private LinearLayout mEmptyView;
    private RecyclerViewAdapter mWrapper;
    private final List<JunkListResponseBean> mList = new ArrayList<>();
    private long mCustId;
    /**
     * The last page that loaded successfully. It changes only in onResponse, so a failed load-more
     * retries the same next page.
     */
    private int mPageNum = 1;
    /**
     * Only one list request is in flight at a time. Starting a new one cancels the old one, so a
     * late reply for an older page is never merged in.
     */
    private Call<BaseNewResponse<List<JunkListResponseBean>>> mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_order_list);
        // This is 0 when there is no cust_id extra. Any value above 0 limits the list to that
        // customer and opens details read-only.
        mCustId = getIntent().getLongExtra("cust_id", 0);
        NewHeader header = (NewHeader) findViewById(R.id.header_view);
        header.setTitle("旧货回收单");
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
        mEmptyView = (LinearLayout) findViewById(R.id.ly_empty_view);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view reloads from page 1.
                reqList(1);
            }
        });
        RecyclerView listView = (RecyclerView) findViewById(R.id.listView);
        MultiItemTypeAdapter<JunkListResponseBean> adapter = new MultiItemTypeAdapter<>(this, mList);
        adapter.addItemViewDelegate(new JunkListItemView(this));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Adapter positions include the wrapper's header rows, so subtract them to get the
                // index into mList.
                JunkListResponseBean bean = mList.get(position - mWrapper.getHeadersCount());
                Intent intent = new Intent(JunkOrderListActivity.this, JunkOrderDetailsActivity.class);
                // The cast widens the int sheetid to a long. The detail screen must read it with
                // getLongExtra, because an int extra read with getLongExtra returns the default
                // instead.
                intent.putExtra("sheetId", (long) bean.getSheetid());
                // Editing is allowed (1) only in the all-customers list. A customer-scoped list
                // (mCustId > 0) passes 0.
                intent.putExtra("allowedit", mCustId > 0 ? 0 : 1);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(this));
        mWrapper = new RecyclerViewAdapter(adapter);
        listView.setAdapter(mWrapper);
        mWrapper.setLoadMoreView(listView, R.layout.load_more_view);
        mWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                // Asks for the page after the last one loaded. mPageNum itself moves only once
                // that reply arrives.
                reqList(mPageNum + 1);
                return true;
            }

            @Override
            public boolean onReloadRequested() {
                reqList(1);
                return true;
            }
        });
        reqList(1);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen reloads page 1. That replaces every page loaded so far, so
        // load-more starts again from page 2.
        reqList(1);
    }

    /**
     * Loads one page. Page 1 replaces mList and later pages append to it. Any request still
     * running is cancelled first.
     */
    private void reqList(final int pageNum) {
        if (mCall != null) {
            mCall.cancel();
        }
        Base.getInstance().showProgressDialog(this);
        // status -1: 全部状态
        mCall = NetworkUtil.getDefaultRetrofitInstance().create(JunkService.class)
                .queryJunkOrderList(0, -1, mCustId, pageNum, PAGE_SIZE, "", "", "", "", "");
        mCall.enqueue(new Callback<BaseNewResponse<List<JunkListResponseBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<JunkListResponseBean>>> call, Response<BaseNewResponse<List<JunkListResponseBean>>> response) {
                Base.getInstance().closeProgressDialog();
                mWrapper.showLoadComplete();
                List<JunkListResponseBean> result = response.body() == null ? null : response.body().getResult();
                if (result != null) {
                    // The list is cleared only on a successful page-1 reply, so a failed refresh
                    // keeps the old rows on screen.
                    if (pageNum == 1) {
                        mList.clear();
                    }
                    mList.addAll(result);
                    // With PAGE_SIZE 10, a reply of 7 rows disables load-more. If the last page
                    // holds exactly 10 rows, load-more stays on until the next reply returns 0
                    // rows.
                    if (result.size() < PAGE_SIZE) {
                        mWrapper.disableLoadMore();
                    }
                    mPageNum = pageNum;
                } else if (response.body() != null) {
                    ToastShow.showToast(JunkOrderListActivity.this, response.body().getRetMsg(), 2000);
                }
                // The empty view depends on the whole list, not just this page, so an empty later
                // page keeps the earlier rows visible.
                mEmptyView.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                mWrapper.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<JunkListResponseBean>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                mWrapper.showLoadComplete();
                // Cancelled calls also end up here, whether from a newer reqList or from
                // onDestroy. The toast is skipped for them.
                if (!call.isCanceled()) {
                    ToastShow.showToast(JunkOrderListActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending reply is routed to onFailure, where the isCanceled check suppresses the toast.
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
