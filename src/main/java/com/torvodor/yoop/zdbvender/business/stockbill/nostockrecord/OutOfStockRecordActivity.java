/*
 * Shows a paged list of out-of-stock records from StockBillService, filtered by a date range and
 * by the text in the search box. onCreate binds the views, builds the six date chips and the list
 * adapters, wires the listeners, and then loads page one for today. A chip tap, pull-to-refresh,
 * Enter in the search box or a confirmed custom date resets the page to 1, clears mContentList and
 * calls queryData. queryData copies the current fields into one shared NoStockRecordRequest and
 * cancels any call still in flight before sending a new one. Each reply is appended to
 * mContentList, the page advances only when a full page arrives, and the empty view is toggled.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.nostockrecord;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;
import com.torvodor.yoop.zdbvender.business.request.NoStockRecordRequest;
import com.torvodor.yoop.zdbvender.business.response.NoStockRecordResponse;
import com.torvodor.yoop.zdbvender.business.stockbill.itemview.NoStockRecordItemView;
import com.torvodor.yoop.zdbvender.business.stockbill.model.StockBillService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OutOfStockRecordActivity extends BaseActivity {

    @BindView(R.id.header_outofstock)
    NewHeader mHeader;
    @BindView(R.id.rv_outofstock_record_date)
    RecyclerView mDateRecyclerView;
    @BindView(R.id.rv_outofstock_record_content)
    RecyclerView mContentRecyclerView;
    @BindView(R.id.search_bar_txt_name)
    ClearEditText mSearchText;
    @BindView(R.id.ly_empty_view)
    LinearLayout mLyEmptyView;
    @BindView(R.id.srl_outofstock)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Drives the horizontal chip strip from mIndexData. A chip's selection is the isselect flag on
     * its bean, so changing the flags and notifying is what restyles the chips.
     */
    private BaseSingleAdapter<CommonDataBean> mDateSingleAdapter;

    /**
     * The chip order here is the order the click switch relies on. Reordering the adds changes
     * which date range each chip position sets.
     */
    private List<CommonDataBean> mIndexData = new ArrayList<>();

    /**
     * One request object serves every query. queryData overwrites all six of its fields before
     * each send, so nothing carries over from an earlier filter.
     */
    private NoStockRecordRequest recordRequest = new NoStockRecordRequest();

    /**
     * Wraps mContentAdapter to add the load-more footer. List changes are notified through this
     * wrapper, not through the inner adapter.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    private MultiItemTypeAdapter mContentAdapter;

    /**
     * mContentAdapter is built over this same list. Clearing it or appending to it, then notifying
     * the wrapper, is how the visible rows change.
     */
    private List<NoStockRecordResponse> mContentList = new ArrayList<>();

    /**
     * The 1-based page sent with the next query. It goes up only after a reply returns exactly
     * mPageSize rows.
     */
    private int mCurrentPageNumber = 1;
    private int mPageSize = 10;
    /**
     * Stays -1 when the intent has no "cust_id" extra, and it is sent as custid either way.
     */
    private long mCustId = -1;
    /**
     * Held so that a newer query or onDestroy can cancel the older call.
     */
    private Call<BaseNewResponse<List<NoStockRecordResponse>>> mQueryOutOfStockRecordCall;

    /**
     * Formatted with sdf as yyyy/MM/dd, or set to "" by the first chip and by a search. The custom
     * popup stores whatever its two halves contain.
     */
    private String mStartDate;
    private String mEndDate;
    private DateTwoPopupWindow mDateTwoPopupWindow;

    private SimpleDateFormat sdf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.outofstock_record_layout);
        ButterKnife.bind(this);
        initData();
        initListener();
        // Shows the progress dialog and uses today's range, because initData set both dates to
        // today and selected the matching chip.
        queryData(true);
    }

    private void initData() {
        mCustId = getIntent().getLongExtra("cust_id",-1);
        // A positive customer id switches the search hint to the shorter label, because the
        // customer is already fixed.
        if (mCustId>0){
            mSearchText.setHint("单号");
        }else {
            mSearchText.setHint("客户编码/名称/助记码/单号");
        }
        mDateTwoPopupWindow = new DateTwoPopupWindow(OutOfStockRecordActivity.this,true);
        sdf = new SimpleDateFormat("yyyy/MM/dd");
        // Start and end are both today, which agrees with the chip at index 2 being the only one
        // selected below.
        mStartDate = sdf.format(new Date());
        mEndDate = sdf.format(new Date());

        mHeader.setTitle("缺货记录");
        CommonDataBean commonDataBean = new CommonDataBean();
        commonDataBean.setDatatext("  全部  ");
        commonDataBean.setIsselect(false);
        mIndexData.add(commonDataBean);
        CommonDataBean commonDataBean1 = new CommonDataBean();
        commonDataBean1.setDatatext("  昨日  ");
        commonDataBean1.setIsselect(false);
        mIndexData.add(commonDataBean1);
        CommonDataBean commonDataBean2 = new CommonDataBean();
        commonDataBean2.setDatatext("  今日  ");
        commonDataBean2.setIsselect(true);
        mIndexData.add(commonDataBean2);
        CommonDataBean commonDataBean3 = new CommonDataBean();
        commonDataBean3.setDatatext("  本周  ");
        commonDataBean3.setIsselect(false);
        mIndexData.add(commonDataBean3);
        CommonDataBean commonDataBean4 = new CommonDataBean();
        commonDataBean4.setDatatext("  上周  ");
        commonDataBean4.setIsselect(false);
        mIndexData.add(commonDataBean4);

        CommonDataBean commonDataBean5 = new CommonDataBean();
        commonDataBean5.setDatatext("自定义");
        commonDataBean5.setIsselect(false);
        mIndexData.add(commonDataBean5);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDateRecyclerView.setLayoutManager(linearLayoutManager);

        // convertCallback gives the selected chip the highlight colour and 15sp text, and every
        // other chip the grey colour and 14sp text.
        mDateSingleAdapter = new BaseSingleAdapter<CommonDataBean>(R.layout.index_item,mIndexData){

            @Override
            public void convertCallback(BaseViewHolder helper, CommonDataBean item) {
                TextView mIndexName = helper.getView(R.id.tv_index_name);
                if (item.isIsselect()){
                    mIndexName.setTextColor(mContext.getResources().getColor(R.color.color_239FF2));
                    mIndexName.setTextSize(15);
                }
                else{
                    mIndexName.setTextColor(mContext.getResources().getColor(R.color.color_595959));
                    mIndexName.setTextSize(14);
                }
                mIndexName.setText(item.getDatatext());
            }
        };

        mDateRecyclerView.setAdapter(mDateSingleAdapter);

        mContentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mContentRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line_10).setDrawLastLine(false));

        mContentAdapter = new MultiItemTypeAdapter(this, mContentList);
        mContentAdapter.addItemViewDelegate(new NoStockRecordItemView(this));

        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mContentAdapter);
        mContentRecyclerView.setAdapter(mHeaderAndFooterWrapper);
        // The footer's listener, set in initListener, calls queryData(false), so paging never
        // shows the progress dialog.
        mHeaderAndFooterWrapper.setLoadMoreView(mContentRecyclerView, R.layout.load_more_view);

    }

    private void initListener(){
        mLyEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries page one without clearing the list. The empty view is only visible while
                // mContentList is empty, so no rows can be duplicated.
                mCurrentPageNumber = 1;
                queryData(true);
            }
        });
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
                finish();
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Keeps the current dates and search text and reloads from page one.
                mCurrentPageNumber = 1;
                mContentList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryData(true);
            }
        });
        mDateSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag and then sets the tapped one, which keeps exactly one chip
                // selected.
                for (int i=0;i<mIndexData.size();i++){
                    mIndexData.get(i).setIsselect(false);
                }
                mIndexData.get(position).setIsselect(true);
                mDateSingleAdapter.notifyDataSetChanged();

                scrollRecyclerView(position);
                mCurrentPageNumber = 1;
                // 0:全部 1:昨日 2:今日 3:本周 4:上周 5:自定义
                switch (position) {
                    case 0:{
                        mStartDate = "";
                        mEndDate = "";
                        break;
                    }
                    case 1: {
                        // Now minus 86,400,000 ms gives yesterday's date. Start and end are the
                        // same day, so yesterday is queried alone.
                        mStartDate = sdf.format(new Date(new Date().getTime() - 24 * 60 * 60 * 1000));
                        mEndDate = sdf.format(new Date(new Date().getTime() - 24 * 60 * 60 * 1000));
                        break;
                    }
                    case 2: {
                        mStartDate = sdf.format(new Date());
                        mEndDate = sdf.format(new Date());
                        break;
                    }
                    case 3: {
                        // Runs from the first day of the week, as computed by DateUtil, up to
                        // today.
                        mStartDate = sdf.format(DateUtil.getFirstDayOfWeek());
                        mEndDate = sdf.format(new Date());
                        break;
                    }
                    case 4: {
                        // Moves this week's first and last days back by 7×86,400,000 = 604,800,000
                        // ms, which still fits in an int. This yields the previous week.
                        mStartDate = sdf.format(new Date(DateUtil.getFirstDayOfWeek().getTime()-7*24*60*60*1000));
                        mEndDate = sdf.format(new Date(DateUtil.getLastDayOfWeek().getTime()-7*24*60*60*1000));
                        break;
                    }
                    case 5:{
                        // Returns before the reset below. getCustomDate clears the list itself,
                        // and it queries only when the popup reports a date.
                        getCustomDate();
                        return;
                    }

                    default:
                        break;
                }
                mCurrentPageNumber = 1;
                mContentList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryData(true);
            }
        });

        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                // Asks for mCurrentPageNumber, which the last full page already advanced. Rows are
                // appended without a dialog.
                queryData(false);
                return true;
            }

            @Override
            public boolean onReloadRequested() {
                // Reports the reload as handled without issuing a query.
                return true;
            }
        });

        mSearchText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key-down of Enter. A keyword search drops the date range and
                // selects the first chip, so the keyword matches across all dates.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(),
                            0);
                    mCurrentPageNumber = 1;
                    mContentList.clear();
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                    for (int index=0;index<mIndexData.size();index++){
                        if (index==0){
                            mIndexData.get(index).setIsselect(true);
                        }
                        else{
                            mIndexData.get(index).setIsselect(false);
                        }
                    }
                    mStartDate = "";
                    mEndDate = "";
                    mDateSingleAdapter.notifyDataSetChanged();
                    queryData(true);
                    // Returns false even after handling the key, so the event is not consumed.
                    return false;
                }
                return false;
            }
        });

        mContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * 自定义日期筛选
     */
    public void getCustomDate(){
        // The list is cleared before the popup shows. If the user leaves without confirming, the
        // list stays empty and no query runs.
        mCurrentPageNumber = 1;
        mContentList.clear();
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        mDateTwoPopupWindow.showAsDropDown(mDateRecyclerView);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                // A null or empty result is ignored, and no query is sent for it.
                if (date!=null&&!"".equals(date)){
                    try{
                        // Expects the form "A-B", which gives a start of A and an end of B.
                        // Without a '-', temp[1] throws, the catch swallows it, mStartDate holds
                        // the whole string, mEndDate keeps its earlier value, and the query still
                        // runs.
                        String[] temp = date.split("-");
                        mStartDate = temp[0];
                        mEndDate = temp[1];
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    queryData(true);
                }

            }
        });

    }

    /**
     * Scrolls the chip strip so that neighbours of a chip tapped near either edge come into view.
     */
    private void scrollRecyclerView(int position){
        RecyclerView.LayoutManager layoutManager = mDateRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            // Both edges are pulled one chip inward. Example: with chips 0–3 visible,
            // lastItemPosition is 2 and firstItemPosition is 1. Tapping 2 scrolls toward the last
            // chip (5), tapping 1 scrolls toward chip 0, and tapping 3 aims at 3. The first-edge
            // check runs after the last-edge check, so one tap can issue two scrolls.
            int lastItemPosition = linearManager.findLastVisibleItemPosition()-1;
            int firstItemPosition = linearManager.findFirstVisibleItemPosition()+1;
            if (Math.abs(lastItemPosition-position)==1){
                if (mIndexData.size()>lastItemPosition+1){
                    mDateRecyclerView.smoothScrollToPosition(lastItemPosition+1);
                }
            }else if (Math.abs(lastItemPosition-position)==0){
                mDateRecyclerView.smoothScrollToPosition(mIndexData.size()-1);
            }

            if (Math.abs(firstItemPosition-position)==1){
                if (firstItemPosition!=0){
                    mDateRecyclerView.smoothScrollToPosition(firstItemPosition-1);
                }
            }else if (Math.abs(firstItemPosition-position)==0){
                mDateRecyclerView.smoothScrollToPosition(0);
            }

        }


    }

    /**
     * isShow is true for fresh loads, which show the progress dialog, and false for footer paging.
     */
    private void queryData(boolean isShow){
        if (isShow){
            Base.getInstance().showProgressDialog(this);
        }
        recordRequest.setCustid(mCustId);
        recordRequest.setBegindate(mStartDate);
        recordRequest.setEnddate(mEndDate);
        recordRequest.setPageNum(mCurrentPageNumber);
        recordRequest.setPageSize(mPageSize);
        // The keyword is always sent together with the dates. After a search the dates are "", so
        // the whole date range is searched.
        recordRequest.setKeyvalue(mSearchText.getText().toString());
        // Cancels the older call so that its late reply cannot append to a list that was just
        // cleared. Retrofit reports a cancelled call through onFailure, which returns early.
        if (null != mQueryOutOfStockRecordCall) {
            mQueryOutOfStockRecordCall.cancel();
        }
        // Retrofit Call objects are single-use, so each query builds a new one.
        mQueryOutOfStockRecordCall = NetworkUtil.getDefaultRetrofitInstance().create(StockBillService.class).
                queryOutOfStockRecord(recordRequest);
        mQueryOutOfStockRecordCall.enqueue(new Callback<BaseNewResponse<List<NoStockRecordResponse>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<NoStockRecordResponse>>> call, Response<BaseNewResponse<List<NoStockRecordResponse>>> response) {
                //关闭进度条
                Base.getInstance().closeProgressDialog();
                //关闭刷新
                if (mRefreshLayout.isRefreshing()){
                    mRefreshLayout.setRefreshing(false);
                }
                // Retrofit leaves body() null for non-2xx replies. The check below treats that the
                // same as a failed status.
                BaseNewResponse<List<NoStockRecordResponse>> res = response.body();
                if (response.isSuccessful() && res != null) {
                    List<NoStockRecordResponse> recordResponses = res.getResult();
                    // A null result is shown as a server message through retMsg. An empty list is
                    // valid and simply ends paging.
                    if (recordResponses!=null){
                        if (recordResponses.size()>0){
                            mContentList.addAll(recordResponses);
                        }
                        mHeaderAndFooterWrapper.notifyDataSetChanged();
                        // A full page means more rows may follow. With 10 rows the next request is
                        // page 2 and the footer stays. With 7 or 0 rows, load-more is disabled.
                        if (recordResponses.size()==mPageSize){
                            mCurrentPageNumber++;
                            mHeaderAndFooterWrapper.showLoadComplete();
                        }
                        else{
                            mHeaderAndFooterWrapper.disableLoadMore();
                        }
                    }
                    else{
                        ToastShow.showToast(OutOfStockRecordActivity.this, res.getRetMsg(), 1000);
                    }
                }
                else {
                    ToastShow.showToast(OutOfStockRecordActivity.this, "接口数据获取失败", 1000);
                }
                // Visibility follows the whole accumulated list, not just this page. An empty
                // later page therefore keeps the earlier rows on screen.
                mLyEmptyView.setVisibility(mContentList.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<NoStockRecordResponse>>> call, Throwable t) {
                // A cancelled call returns here, leaving the dialog and the refresh spinner to the
                // call that replaced it.
                if (call.isCanceled()) {
                    return;
                }
                ToastShow.showToast(OutOfStockRecordActivity.this, "接口数据获取失败", 1000);
                mLyEmptyView.setVisibility(mContentList.size() > 0 ? View.GONE : View.VISIBLE);
                //关闭进度条
                Base.getInstance().closeProgressDialog();
                //关闭刷新
                if (mRefreshLayout.isRefreshing()){
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending call so its callback does not touch views after destroy. The
        // cancelled call's onFailure returns at once.
        if (null != mQueryOutOfStockRecordCall) {
            mQueryOutOfStockRecordCall.cancel();
            mQueryOutOfStockRecordCall = null;
        }
    }
}
