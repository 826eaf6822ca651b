/*
 * Shows a paged list of sales plans filtered by a date range picked from a four-tab horizontal
 * strip (all, yesterday, today, custom). Tab taps, the custom-date popup and pull-to-refresh each
 * set mStartDate, mEndDate and mPageNumber, then call queryData. queryData sends these values to
 * TaskService.querySalesPlanList with a page size of 10. Its callback replaces or extends
 * mDataList, which the content adapter and its load-more wrapper both display, and shows or hides
 * the empty view. Tapping a plan opens SaleManRateofAchievementActivity with that plan's id.
 */
package com.torvodor.yoop.zdbvender.business.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;
import com.torvodor.yoop.zdbvender.business.task.bean.SalesPlanListBean;
import com.torvodor.yoop.zdbvender.business.task.itemview.SalesPlanItemView;
import com.torvodor.yoop.zdbvender.business.task.model.TaskService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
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

/**
 * @description 销售计划列表
 */
public class SalePlanActivity extends BaseActivity {

    @BindView(R.id.saletask_saleplan_header)
    NewHeader mHeader;

    @BindView(R.id.srl_saleplan_refresh)
    SwipeRefreshLayout mRefreshView;

    @BindView(R.id.rv_saletask_date)
    RecyclerView mRvDateChoose;

    @BindView(R.id.rv_saleplan_list)
    RecyclerView mRvList;

    @BindView(R.id.ll_noRecordRoot)
    LinearLayout mEmptyView;//空View容器

    /**
     * Tab items for the date strip; the selected flag on each item decides how convertCallback
     * styles it.
     */
    private List<CommonDataBean> mDateIndexData = new ArrayList<>();
    private BaseSingleAdapter<CommonDataBean> mDateSingleAdapter;

    private MultiItemTypeAdapter mContentAdapter;

    private RecyclerViewAdapter mHeaderAndFooterWrapper;

    /**
     * Index of the tab selected at start; 2 is "今日", which matches the today dates set in
     * initView.
     */
    private int mDateIndex = 2;//默认当日

    /**
     * Tab 0 sets both dates to empty strings, tabs 1 and 2 set them as yyyy-MM-dd, and the custom
     * popup sets them from its confirmed string.
     */
    private String mStartDate = "";
    private String mEndDate = "";

    /**
     * Next page to request, counted from 1; it is reset to 1 for every new filter or refresh and
     * advanced after a full page.
     */
    private int mPageNumber = 1;

    private DateTwoPopupWindow mDateTwoPopupWindow;

    /**
     * mContentAdapter reads this same list, so changes appear after notifyDataSetChanged on the
     * wrapper.
     */
    private List<SalesPlanListBean> mDataList = new ArrayList<>();

    private SimpleDateFormat mDateFormat;

    /**
     * Holds the most recent list request so onDestroy can cancel it.
     */
    private Call<BaseNewResponse<List<SalesPlanListBean>>> querySalesPlanListCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_saleplan);
        ButterKnife.bind(this);

        initView();
        initListener();

        queryData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the list request still in flight and drops the reference when the screen is
        // destroyed.
        if (querySalesPlanListCall != null) {
            querySalesPlanListCall.cancel();
            querySalesPlanListCall = null;
        }
    }

    private void initView() {
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Start and end both default to today, matching the tab selected by default.
        mStartDate = mDateFormat.format(new Date());
        mEndDate = mDateFormat.format(new Date());
        mDateTwoPopupWindow = new DateTwoPopupWindow(this, true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvDateChoose.setLayoutManager(linearLayoutManager);
        // Builds the four tabs in a fixed order, and their positions are the cases handled in the
        // tab click switch, so reordering them changes what each tab filters. Only the item at
        // mDateIndex starts selected.
        for (int i = 0; i < 4; i++) {
            CommonDataBean dataBean = new CommonDataBean();
            if (i == 0) {
                dataBean.setDatatext("  全部  ");
            }
            if (i == 1) {
                dataBean.setDatatext("  昨日  ");
            }
            if (i == 2) {
                dataBean.setDatatext("今日");
            }

            if (i == 3) {
                dataBean.setDatatext("自定义");
            }

            if (i == mDateIndex) {
                dataBean.setIsselect(true);
            } else {
                dataBean.setIsselect(false);
            }
            mDateIndexData.add(dataBean);
        }

        mDateSingleAdapter = new BaseSingleAdapter<CommonDataBean>(R.layout.index_item, mDateIndexData) {
            @Override
            public void convertCallback(BaseViewHolder helper, CommonDataBean item) {
                /***条目根布局，宽度为列表的四分之一*/
                LinearLayout rootView = helper.getView(R.id.item_root);
                // Each tab gets a quarter of the strip's measured width so all four fit; a 1080 px
                // strip gives 270 px per tab. If the strip has not been measured yet, the width is
                // 0.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(mRvDateChoose.getMeasuredWidth() / 4, RecyclerView.LayoutParams.WRAP_CONTENT);
                rootView.setLayoutParams(params);

                /***指标名称*/
                TextView mIndexName = helper.getView(R.id.tv_index_name);
                // The selected tab is drawn in color_239FF2 at size 15, and the others in
                // color_595959 at size 14.
                if (item.isIsselect()) {
                    mIndexName.setTextColor(mContext.getResources().getColor(R.color.color_239FF2));
                    mIndexName.setTextSize(15);
                } else {
                    mIndexName.setTextColor(mContext.getResources().getColor(R.color.color_595959));
                    mIndexName.setTextSize(14);
                }
                mIndexName.setText(item.getDatatext());
            }
        };

        mRvDateChoose.setAdapter(mDateSingleAdapter);

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line_10));

        mContentAdapter = new MultiItemTypeAdapter<>(this, mDataList);
        mContentAdapter.addItemViewDelegate(new SalesPlanItemView());
        // The content adapter is wrapped to add a load-more footer. The wrapper is the adapter set
        // on the list, so data changes are announced through it.
        mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(mContentAdapter);
        mRvList.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.setLoadMoreView(mRvList, R.layout.load_more_view);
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

        // Pull-to-refresh reloads from page 1 with the current dates and no progress dialog, since
        // the refresh spinner is already showing. Both callbacks stop the spinner.
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNumber = 1;
                queryData(false);
            }
        });

        // Both handlers return false and start no request.
        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                return false;
            }

            @Override
            public boolean onReloadRequested() {
                return false;
            }
        });

        mContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(SalePlanActivity.this, SaleManRateofAchievementActivity.class);
                // position indexes mDataList directly, because the content adapter displays that
                // list.
                int planId = mDataList.get(position).getPlanid();
                intent.putExtra("planid", planId);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mDateSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every tab and then selects the tapped one, so exactly one tab stays
                // selected.
                for (int i = 0; i < mDateIndexData.size(); i++) {
                    mDateIndexData.get(i).setIsselect(false);
                }
                mDateIndexData.get(position).setIsselect(true);
                mDateSingleAdapter.notifyDataSetChanged();
                switch (position) {
                    case 0:
                        mStartDate = "";
                        mEndDate = "";
                        break;
                    case 1:
                        // Yesterday is the current time minus 86,400,000 ms (24 hours), formatted
                        // as a date.
                        mStartDate = mDateFormat.format(new Date(new Date().getTime() - (long) 86400000 )) ;
                        mEndDate = mDateFormat.format(new Date(new Date().getTime() - (long) 86400000));
                        break;
                    case 2:
                        mStartDate = mDateFormat.format(new Date());
                        mEndDate = mDateFormat.format(new Date());
                        break;
                    case 3:
                        // The custom tab returns before querying; the query runs later from the
                        // popup callback once a date is confirmed.
                        getCustomDate();
                        return;
                }
                // Any new filter restarts at page 1, so the response replaces the old rows.
                mPageNumber = 1;
                queryData(true);
            }
        });
    }


    public void getCustomDate() {
        // Shows the two-date popup under the tab strip and registers the confirm listener each
        // time the popup opens.
        mDateTwoPopupWindow.showAsDropDown(mRvDateChoose);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                // A null or empty selection does nothing, so the previous dates and list stay.
                if (date != null && !"".equals(date)) {
                    try {
                        // Splits the confirmed string on '-' and uses the first two pieces as
                        // start and end. With fewer than two pieces, the exception is printed,
                        // mEndDate keeps its old value, and the query still runs.
                        String[] temp = date.split("-");
                        mStartDate = temp[0];
                        mEndDate = temp[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mPageNumber = 1;
                    queryData(true);
                }
            }
        });
    }

    private void queryData(boolean showProgress) {
        // showProgress is false only for pull-to-refresh.
        if (showProgress) {
            Base.getInstance().showProgressDialog(this);
        }

        // The page size 10 is the same number the response handler compares against to decide
        // whether another page exists.
        querySalesPlanListCall = NetworkUtil.getDefaultRetrofitInstance().create(TaskService.class).querySalesPlanList(mStartDate, mEndDate, mPageNumber, 10);
        querySalesPlanListCall.enqueue(new Callback<BaseNewResponse<List<SalesPlanListBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<SalesPlanListBean>>> call, Response<BaseNewResponse<List<SalesPlanListBean>>> response) {
                // The dialog and spinner are stopped first, so every response clears them.
                Base.getInstance().closeProgressDialog();
                mRefreshView.setRefreshing(false);
                if (response.isSuccessful()) {
                    BaseNewResponse<List<SalesPlanListBean>> baseNewResponse = response.body();
                    if (baseNewResponse.isSuccess()) {
                        List<SalesPlanListBean> result = baseNewResponse.getResult();
                        if (result != null) {
                            // On page 1 the list is replaced rather than appended to.
                            if (mPageNumber == 1) {
                                mDataList.clear();
                            }
                            // A full page of 10 rows means more may exist, so the page number
                            // advances (for example from 1 to 2) and load-more stays enabled. A
                            // shorter page, such as 7 rows, disables load-more.
                            if (result != null && result.size() == 10) {
                                mPageNumber++;
                                mHeaderAndFooterWrapper.showLoadComplete();
                            } else {
                                mHeaderAndFooterWrapper.disableLoadMore();
                            }
                            mDataList.addAll(result);
                            // The empty view shows only when the combined list has no rows, so an
                            // empty later page keeps earlier rows visible.
                            mEmptyView.setVisibility(mDataList.size() > 0 ? View.GONE : View.VISIBLE);
                            mHeaderAndFooterWrapper.notifyDataSetChanged();
                        } else {
                            // A null result clears the list only on page 1; on later pages the
                            // existing rows stay and only the toast is shown.
                            if (mPageNumber == 1) {
                                mDataList.clear();
                                mEmptyView.setVisibility(View.VISIBLE);
                                mHeaderAndFooterWrapper.notifyDataSetChanged();
                            }
                            ToastShow.showToast(SalePlanActivity.this, "暂无数据！", Toast.LENGTH_LONG);
                        }
                    } else {
                        // The server reported failure, so its own message is shown.
                        ToastShow.showToast(SalePlanActivity.this, baseNewResponse.getRetMsg(), Toast.LENGTH_LONG);
                    }
                } else {
                    ToastShow.showToast(SalePlanActivity.this, "访问接口失败！", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<SalesPlanListBean>>> call, Throwable throwable) {
                Base.getInstance().closeProgressDialog();
                mRefreshView.setRefreshing(false);
                // On a network or parsing failure, shows the message NetworkUtil derives from the
                // throwable.
                ToastShow.showToast(SalePlanActivity.this, NetworkUtil.getHttpExceptionMessage(throwable), Toast.LENGTH_LONG);
            }
        });
    }
}
