/*
 * Shows a paged, filterable list of cost records. onCreate binds the views, reads the entry type,
 * builds the presenter, adapters and filter popups, then wires the listeners and starts the first
 * search. Every search goes through doSearch, which may reset the page and the list before it asks
 * CostPresenter to load; results come back through the CostListView callbacks onSuccess, onFailure
 * and onShow. A filter tap opens a list, date-range or custom popup, and a chosen item writes its
 * query field (times, sheet type or status) and searches again from page one. The presenter is
 * attached in initView and detached in onDestroy.
 */
package com.torvodor.yoop.zdbvender.business.costmanagement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.CostListBean;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.CostListRequest;
import com.torvodor.yoop.zdbvender.business.costmanagement.itemview.CostListItemView;
import com.torvodor.yoop.zdbvender.business.costmanagement.presenter.CostPresenter;
import com.torvodor.yoop.zdbvender.business.costmanagement.view.CostListView;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.CustomViewPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.SearchDataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用管理列列表界面
 */

public class CostManagementListActivity extends BaseActivity implements CostListView {
    @BindView(R.id.header_costmanagement_list)
    NewHeader mHeader;
    @BindView(R.id.rl_costmanagement_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_costmanagement)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.ly_empty_view)
    LinearLayout mEmptyView;
    //筛选
    @BindView(R.id.rl_date_select_wrap)
    RelativeLayout mDateSelectWrap;
    @BindView(R.id.tv_date_select)
    TextView mDateSelect;
    @BindView(R.id.rl_type_select_wrap)
    RelativeLayout mTypeSelectWrap;
    @BindView(R.id.tv_type_select)
    TextView mTypeSelect;
    @BindView(R.id.rl_more_select_wrap)
    RelativeLayout mMoreSelectWrap;//更多筛选
    @BindView(R.id.tv_more_select)
    TextView mMoreSelect;
    @BindView(R.id.rl_type_status_wrap)
    RelativeLayout mSheetStatusWrap;//单据状态
    @BindView(R.id.tv_status_select)
    TextView mSheetStatus;
    /**
     * The inner adapter holds mList and draws rows through CostListItemView.
     * mHeaderAndFooterWrapper wraps it to add the load-more footer, and the wrapper is what the
     * RecyclerView gets and what gets notified.
     */
    private MultiItemTypeAdapter mContentAdapter;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;

    /**
     * This is the same list object handed to MultiItemTypeAdapter, so clearing or appending here
     * changes what the list shows once the wrapper is notified.
     */
    private List<CostListBean> mList = new ArrayList<>();

    //入口类型
    private int mEnterType = 0;//0：不显示新建按钮，其他：显示新建按钮
    /**
     * These are the values for the enter_type intent extra read in initData. HOME hides the
     * header's add image, and any other value, CUST included, shows it.
     */
    public static final int ENTERT_TYPE_HOME = 0;
    public static final int ENTERT_TYPE_CUST = 1;

    private CostPresenter mCostpresenter;
    private CostListRequest mRequest;

    //筛选
    private ListPopupWindow mPopupWindow;
    private DateTwoPopupWindow mDateTwoPopupWindow;
    private CustomViewPopupWindow mCustomPopup;
    private List<ListPopupBean> mPopDataList = new ArrayList<>();
    private List<TextView> mTagSearchTextList = new ArrayList<>();//筛选项
    /**
     * These are the type ids the popup item-click switch tests. The date, type and status popup
     * data are built with the same numbers 1, 2 and 4, so each choice reaches its own case.
     */
    private final int TYPE_DATE = 1;
    private final int TYPE_TYPE = 2;
    private final int TYPE_STATUS = 4;
    private int mSelectType = 1;//1日期 2单据类型 3单据状态 4更多
    //日期选择
    private int mSelectDatePid = 0;
    /**
     * This is the remembered date choice, together with mSelectDatePid above. Both go back into
     * the list popup through setData whenever it opens, and only the custom-range path updates
     * them.
     */
    private String mDateMiddleText = "";
    //类型选择
    private int mSelectTypePid = 0;
    private String mTypeMiddleText = "";
    //状态选择
    private int mSelectStatusPid = 0;
    private String mStatusMiddleText = "";
    //查询条件
    private int mStatus;//单据状态
    private int mSheetType;//单据类型
    private String mStartTime;
    private String mEndTime;
    private String mStoreName = "";
    /**
     * Both ids start at -1, and the more-filter popup receives the sheet id as the text "-1" until
     * it changes.
     */
    private long mSheetId = -1;
    private long mStoreId = -1;


    //列表 分页查询条件
    private int mPageNum = 1;
    /**
     * The page size also bounds onSuccess: only a batch of 1 to 10 rows is appended and advances
     * mPageNum.
     */
    private int mPageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and initView before initListener,
        // because the listeners are set on the adapter and popups that initView creates; in the
        // other order those fields are still null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_costmanagement_list);
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // enter_type falls back to ENTERT_TYPE_HOME when the caller sets no extra.
        mEnterType = getIntent().getIntExtra("enter_type", ENTERT_TYPE_HOME);
        // Five blank beans go into mList, but initView's first doSearch(true, true) clears the
        // list before any load, so they never stay as rows.
        for (int i = 0; i < 5; i++) {
            mList.add(new CostListBean());
        }
    }

    private void initView() {
        mRequest = new CostListRequest();
        // The presenter is built with, and attached to, this activity as its CostListView, so its
        // results arrive through onSuccess and onFailure.
        mCostpresenter = new CostPresenter(this);
        mCostpresenter.attach(this);
        mHeader.setTitle("费用管理");
        if (mEnterType == ENTERT_TYPE_HOME) {
            mHeader.getImgRight().setVisibility(View.GONE);
        } else {
            mHeader.getImgRight().setVisibility(View.VISIBLE);
            mHeader.getImgRight().setImageResource(R.drawable.icon_add);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider is drawn between rows but not after the last one.
        mRecyclerView.addItemDecoration(
                new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line_10).setDrawLastLine(false));
        mContentAdapter = new MultiItemTypeAdapter<>(this, mList);
        mContentAdapter.addItemViewDelegate(new CostListItemView());
        mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(mContentAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
        // This adds the footer whose load-more request calls onLoadMoreRequested in initListener.
        mHeaderAndFooterWrapper.setLoadMoreView(mRecyclerView, R.layout.load_more_view);

        mPopupWindow = new ListPopupWindow(this);//下拉列表popwindow
        mDateTwoPopupWindow = new DateTwoPopupWindow(this, true);//日期选择
        mCustomPopup = new CustomViewPopupWindow(CostManagementListActivity.this); //更多筛选

        //添加筛选view
        mTagSearchTextList.add(mDateSelect);
        // The labels are added in the order date, type, status, more, which matches the 1 to 4
        // numbering of mSelectType passed to changeView.
        mTagSearchTextList.add(mTypeSelect);
        mTagSearchTextList.add(mSheetStatus);
        mTagSearchTextList.add(mMoreSelect);

        // The first load starts at page 1 with a cleared list and passes show=true to the
        // presenter.
        doSearch(true, true);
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
                // The right image opens the details screen without any extras.
                Intent intent = new Intent(CostManagementListActivity.this, CostManagementDetailsActivity.class);
                startActivity(intent);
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

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 and clears the list but passes show=false;
                // doSearch always hands the refresh layout itself to the presenter.
                doSearch(false, true);
            }
        });

        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {

            @Override
            public boolean onLoadMoreRequested() {

                // Load-more keeps mPageNum and the current rows (clear=false), so onSuccess
                // appends the next batch.
                doSearch(false, false);
                return false;
            }

            @Override
            public boolean onReloadRequested() {
                return false;
            }
        });

        //筛选点击
        mDateSelectWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One ListPopupWindow serves the date, type and status filters, so the shared
                // mPopDataList is refilled on every tap and changeData swaps it in before the
                // popup shows.
                mPopDataList.clear();
                mPopDataList.addAll(SearchDataUtils.getSearchData(
                        1,
                        new String[]{
                                "全部",
                                "今日",
                                "本周",
                                "本月",
                                "本年",
                                "自定义"}));

                mSelectType = TYPE_DATE;
                SearchDataUtils.changeView(CostManagementListActivity.this, mTagSearchTextList, TYPE_DATE, true);
                mPopupWindow.changeData(mPopDataList);
                // This restores the last date choice and its custom text, so reopening the popup
                // shows them.
                mPopupWindow.setData(mSelectDatePid, mDateMiddleText);
                mPopupWindow.showAsDropDown(mDateSelectWrap);
            }
        });
        mTypeSelectWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopDataList.clear();
                mPopDataList.addAll(SearchDataUtils.getSearchData(
                        2,
                        new String[]{
                                "全部"
                        }));

                mSelectType = TYPE_TYPE;
                SearchDataUtils.changeView(CostManagementListActivity.this, mTagSearchTextList, TYPE_TYPE, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectTypePid, mTypeMiddleText);
                mPopupWindow.showAsDropDown(mTypeSelectWrap);
            }
        });
        mSheetStatusWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopDataList.clear();
                mPopDataList.addAll(SearchDataUtils.getSearchData(
                        4,
                        new String[]{
                                "全部",
                                "待审核",
                                "已审核"}));

                // Status uses 3 for mSelectType and changeView, while its popup data carries 4,
                // the TYPE_STATUS value that the click switch tests.
                mSelectType = 3;
                SearchDataUtils.changeView(CostManagementListActivity.this, mTagSearchTextList, 3, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectStatusPid, mStatusMiddleText);
                mPopupWindow.showAsDropDown(mSheetStatusWrap);
            }
        });
        //更多查询
        mMoreSelectWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectType = 4;
                SearchDataUtils.changeView(CostManagementListActivity.this, mTagSearchTextList, 4, true);
                // The more-filter popup gets the current store name, the sheet id as text and the
                // store id, so it opens with the last values.
                mCustomPopup.setTypeOrder(16, mStoreName, String.valueOf(mSheetId), "", "", mStoreId, "");
                mCustomPopup.showAsDropDown(mMoreSelectWrap);
            }
        });

        //PopupWindow筛选回调
        mPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // Items are routed by type id. A date item may finish later through the custom
                // range picker, while type and status items write their query field and search
                // from page 1 at once.
                switch (lpb.getTypeId()) {
                    case TYPE_DATE:
                        getDate(lpb);
                        break;
                    case TYPE_TYPE:
                        mSheetType = SearchDataUtils.getSearchDataCode(
                                lpb.getpId(),
                                new int[]{
                                        -1,
                                        2050,
                                        2052,
                                        3084});
                        doSearch(true, true);
                        break;
                    case TYPE_STATUS:
                        mStatus = SearchDataUtils.getSearchDataCode(
                                lpb.getpId(),
                                new int[]{
                                        -1,
                                        0,
                                        1,
                                        99,
                                        100});
                        doSearch(true, true);
                        break;
                }

            }
        });

    }

    /**
     * 时间选择
     *
     * @param lpb
     */
    private void getDate(ListPopupBean lpb) {
        // analysisDate calls onDate with begin and end strings for the preset ranges, which
        // searches at once, or onCustom for the custom item, which hands over to the range picker.
        SearchDataUtils.analysisDate(lpb, new SearchDataUtils.onDatePraseListener() {
            @Override
            public void onDate(String bdate, String edate) {//获取日期(今日、本周、本月...)
                mStartTime = bdate;
                mEndTime = edate;
                doSearch(true, true);
            }

            @Override
            public void onCustom() {//自定义日期处理
                getCustomDate(lpb);
            }
        });
    }

    /*自定义日期选择*/
    public void getCustomDate(final ListPopupBean lpb) {
        // Each call registers the OK listener again, so the lpb it captures is the latest custom
        // item.
        mDateTwoPopupWindow.showAsDropDown(mDateSelectWrap);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                // A null or empty result does nothing: no field changes and no search runs.
                if (date != null && !"".equals(date)) {
                    try {
                        // The range text is split on '-': "start-end" gives temp[0]=start and
                        // temp[1]=end, and any parts after a second '-' are ignored. Text without
                        // '-' gives one element, so temp[1] throws after mDateMiddleText and
                        // mStartTime are set; the catch logs it, mEndTime and mSelectDatePid keep
                        // their old values, and the search still runs.
                        String temp[] = date.split("-");
                        mDateMiddleText = date;
                        mStartTime = temp[0];
                        mEndTime = temp[1];
                        mSelectDatePid = lpb.getpId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    doSearch(true, true);
                }
            }
        });
    }

    /**
     * show is passed through to the presenter. clear resets to page 1, empties mList and notifies
     * the wrapper so the old rows disappear before the request, and setRequest runs on every
     * search before mRequest is sent.
     */
    private void doSearch(boolean show, boolean clear) {
        if (clear) {
            mPageNum = 1;
            mList.clear();
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }
        setRequest();
        mCostpresenter.loadCostList(mRequest, mRefreshLayout, show);
    }

    private void setRequest() {

    }

    @Override
    public void onSuccess(List<CostListBean> list) {
        // A trace with mPageSize 10: a batch of 7 is appended, hides the empty view, moves
        // mPageNum from 1 to 2 and finishes the loading footer. A batch of 0, or one larger than
        // 10, is not appended and disables load-more.
        if (list != null) {
            if (list.size() > 0 && list.size() <= mPageSize) {
                mList.addAll(list);
                mEmptyView.setVisibility(View.GONE);
                mPageNum++;
                mHeaderAndFooterWrapper.showLoadComplete();
            } else {
                mHeaderAndFooterWrapper.disableLoadMore();
                // The empty view is made visible here and below on a blank list, and hidden again
                // above when a later search returns rows.
                if (mList.size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A null list is treated as the end of the data. With no rows the empty view shows,
            // otherwise the user is told there is no more, and load-more is disabled in both
            // cases.
            if (mList.size() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                onShow("没有更多了");
            }
            mHeaderAndFooterWrapper.disableLoadMore();
        }
    }

    @Override
    public void onFailure(String msg) {
        // A failure only shows its message; the page number, list and load-more state stay as they
        // were.
        onShow(msg);
    }

    @Override
    public void onShow(String msg) {
        // This toast is used both for failure messages and for the no-more notice in onSuccess.
        ToastShow.showToast(CostManagementListActivity.this, msg, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching pairs with the attach in initView, and the field is cleared afterwards so a
        // repeated onDestroy skips it.
        if (mCostpresenter != null) {
            mCostpresenter.dettach();
            mCostpresenter = null;
        }
    }

}
