/*
 * Shows a pageable list of promotion applications, with filters for date range, promotion type,
 * sheet status and a free-text popup for sheet number and goods key. onCreate runs initData (store
 * and request), initView (receiver, presenter, adapters, first search) and initListener in that
 * order; each later step uses objects the earlier one built. Every filter change stores its value
 * in a field and calls doSearch, which copies all filter fields into the shared mRequest and asks
 * the presenter to load a page. The presenter answers through onSuccess, onFailure and onShow,
 * which append rows and decide whether more pages can be loaded.
 */
package com.torvodor.yoop.zdbvender.business.promapply.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyListBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromListRequest;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromTypeBean;
import com.torvodor.yoop.zdbvender.business.promapply.itemview.PromApplyListItemView;
import com.torvodor.yoop.zdbvender.business.promapply.presenter.PromPresenter;
import com.torvodor.yoop.zdbvender.business.promapply.view.PromListView;
import com.torvodor.yoop.zdbvender.common.dialog.PromTypeChooseDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.CustomViewPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.SearchDataUtils;

import java.util.ArrayList;
import java.util.List;

public class PromApplyListActivity extends BaseActivity implements PromListView {

    /**
     * Broadcast action that makes the open list reload from page 1 without a progress dialog; the
     * receiver is registered in initView and unregistered in onDestroy.
     */
    public static final String PROMAPPLY_ACTION = "prom_apply_action";

    @BindView(R.id.header_promapply_list)
    NewHeader mHeader;
    @BindView(R.id.srl_promapply)
    SwipeRefreshLayout mRefreshLayout;      //下拉刷新
    @BindView(R.id.rl_promapply_list)
    RecyclerView mRecyclerView;         //列表
    @BindView(R.id.ly_empty_view)
    LinearLayout mEmptyView;        //暂无数据提示

    @BindView(R.id.rl_date_select_wrap)
    RelativeLayout mDateSelectWrap;     //日期筛选
    @BindView(R.id.tv_date_select)
    TextView mDateSelect;

    @BindView(R.id.rl_type_select_wrap)
    RelativeLayout mTypeSelectWrap;     //促销类别
    @BindView(R.id.tv_type_select)
    TextView mTypeSelect;

    @BindView(R.id.rl_more_select_wrap)
    RelativeLayout mMoreSelectWrap;     //更多筛选
    @BindView(R.id.tv_more_select)
    TextView mMoreSelect;

    @BindView(R.id.rl_type_status_wrap)
    RelativeLayout mSheetStatusWrap;     //单据状态
    @BindView(R.id.tv_status_select)
    TextView mSheetStatus;

    /**
     * One reused list: each filter tag's click clears it and refills it with that tag's choices
     * before handing it to mPopupWindow.
     */
    private List<ListPopupBean> mPopDataList = new ArrayList<>();     //弹出数据
    private List<PromApplyListBean> mList = new ArrayList<>();    //促销申请列表
    /**
     * Filled in initView in the order date, type, status, more; SearchDataUtils.changeView
     * receives this list with the active tag's type to switch tag appearance.
     */
    private List<TextView> mTagSearchTextList = new ArrayList<>();  //选中tag标签集合
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    private MultiItemTypeAdapter mContentAdapter;
    private ListPopupWindow mPopupWindow;       //具体筛选条件内容弹出列表框
    private DateTwoPopupWindow mDateTwoPopupWindow;   //双时间选择器
    private CustomViewPopupWindow mCustomPopup;     //其他筛选条件弹出框

    private PromPresenter mPromPresenter;
    private PromListRequest mRequest;

    /**
     * Type ids passed to SearchDataUtils.getSearchData come back on the picked ListPopupBean, and
     * the switch in the popup listener routes on them.
     */
    private final int TYPE_DATE = 1;    //时间
    private final int TYPE_TYPE = 2;    //促销类别
    private final int TYPE_STATUS = 4;    //单据状态

    /**
     * The tag whose popup is open; both dismiss listeners read it to reset that tag, so every
     * click handler sets it before showing a popup.
     */
    private int mSelectType = 1;       //更新类型
    /**
     * Picked row positions and custom text, handed back to the popup so it reopens on the current
     * choice.
     */
    private int mSelectDatePid = 0;     //时间游标
    private String mDateMiddleText = "";    //时间内容

    private int mSelectTypePid = 0;     //促销游标
    private String mTypeMiddleText = "";    //促销类别内容

    private int mSelectStatusPid = 0;     //单据状态游标
    private String mStatusMiddleText = "";    //单据状态内容

    private String mStoreName = "";     //门店名称
    /**
     * Starts as "-1" but becomes "" once the more-filter popup returns null for it.
     */
    private String mSheetId = "-1";     //流水号
    private long mStoreId = -1;         //门店id
    /**
     * Page to request next; reset to 1 by a refreshing search and raised by one only when a full
     * page of 10 arrives.
     */
    private int mPageNum = 1;           //请求页数
    /**
     * -1 is what both filters start at and the code the first ("全部") entry maps to.
     */
    private int mSheetType = -1;        //促销类别
    private int mStatus = -1;           //审核状态
    private String mStartTime = "";     //开始时间
    private String mEndTime = "";       //结束时间
    private String mGoodsNsg = "";      //商品nsg

    private MapBean mStoreBean = null;      //门店数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_promapply_list);
        ButterKnife.bind(this);

        initData();
        initView();
        refreshView();
        initListener();
    }

    /**
     * Reads the optional store from the intent extras and builds the request with a page size of
     * 10; a missing store sends customer id -1.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mStoreBean = bundle.getParcelable("store_bean");
        }

        mRequest = new PromListRequest();
        // Must match the 10 that onSuccess compares against to decide whether another page exists.
        mRequest.setPageSize(10);
        mRequest.setPageNum(mPageNum);

        if (mStoreBean == null)
            mRequest.setCustid(-1L);
        else
            mRequest.setCustid(mStoreBean.getStoreId());
    }

    /**
     * Registers the sync receiver, attaches the presenter, and sets up the list adapters before
     * the first search, because doSearch touches both the adapter and the presenter.
     */
    private void initView() {
        registerReceiver();

        mPromPresenter = new PromPresenter(this);
        mPromPresenter.attach(this);

        mHeader.setTitle("促销管理");

        // The add button shows only when a store was passed in and the add right is granted;
        // without a store it stays hidden.
        if (mStoreBean == null) {
            mHeader.getImgRight().setVisibility(View.GONE);
        } else {
            if (getAddPermission()) {
                mHeader.getImgRight().setVisibility(View.VISIBLE);
                mHeader.getImgRight().setImageResource(R.drawable.icon_add);
            } else {
                mHeader.getImgRight().setVisibility(View.GONE);
            }
        }

        mPopupWindow = new ListPopupWindow(this);
        mDateTwoPopupWindow = new DateTwoPopupWindow(this, true);
        mCustomPopup = new CustomViewPopupWindow(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line_10).setDrawLastLine(false));

        // mList is shared with the content adapter, so clearing or appending to it changes what
        // the list shows once the wrapper is notified.
        mContentAdapter = new MultiItemTypeAdapter(this, mList);
        mContentAdapter.addItemViewDelegate(new PromApplyListItemView(this));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mContentAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.setLoadMoreView(mRecyclerView, R.layout.load_more_view);

        mTagSearchTextList.add(mDateSelect);
        mTagSearchTextList.add(mTypeSelect);
        mTagSearchTextList.add(mSheetStatus);
        mTagSearchTextList.add(mMoreSelect);

        // First load: page 1 with a progress dialog.
        doSearch(true, true);
    }

    private void refreshView() {

    }

    /**
     * Wires the header, list items, the four filter tags, both popups, pull-to-refresh and
     * load-more.
     */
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
                // After the four promotion choices are made, opens the details screen in new-sheet
                // mode with sheet_id -1 and the current store.
                PromTypeChooseDialog dialog = new PromTypeChooseDialog(PromApplyListActivity.this);
                dialog.setOnSelectListener(new PromTypeChooseDialog.onSelectListener() {
                    @Override
                    public void onSelect(PromTypeBean promTypeBean, PromTypeBean promCombinTypeBean, PromTypeBean promRuleBean, PromTypeBean promRangeBean) {
                        //跳转到促销申请
                        Intent intent = new Intent(PromApplyListActivity.this, PromApplyDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("prom_type", promTypeBean);
                        bundle.putSerializable("prom_combinationtype", promCombinTypeBean);
                        bundle.putSerializable("prom_rule", promRuleBean);
                        bundle.putSerializable("prom_range", promRangeBean);
                        bundle.putSerializable("sheet_id", -1);
                        bundle.putParcelable("mapbean", mStoreBean);    //门店数据
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }).show();
            }
        });

        mContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter position indexes mList directly; the details screen gets only the
                // sheet id.
                PromApplyListBean promApplyListBean = mList.get(position);
                Intent intent = new Intent(PromApplyListActivity.this, PromApplyDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("sheetId", promApplyListBean.getSheetid());
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mDateSelectWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Date choices; picking one goes through getDate, and the last entry leads to the
                // two-date picker.
                mPopDataList.clear();
                mPopDataList.addAll(SearchDataUtils.getSearchData(1,
                        new String[]{
                                "全部",
                                "今日",
                                "本周",
                                "本月",
                                "本年",
                                "自定义"}));

                mSelectType = TYPE_DATE;
                SearchDataUtils.changeView(PromApplyListActivity.this, mTagSearchTextList, TYPE_DATE, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectDatePid, mDateMiddleText);
                mPopupWindow.showAsDropDown(mDateSelectWrap);
            }
        });


        mTypeSelectWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopDataList.clear();
                mPopDataList.addAll(SearchDataUtils.getSearchData(2,
                        new String[]{
                                "全部",
                                "特价",
                                "满减",
                                "满赠"}));

                mSelectType = TYPE_TYPE;
                SearchDataUtils.changeView(PromApplyListActivity.this, mTagSearchTextList, TYPE_TYPE, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectTypePid, mTypeMiddleText);
                mPopupWindow.showAsDropDown(mTypeSelectWrap);
            }
        });

        mSheetStatusWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopDataList.clear();
                mPopDataList.addAll(SearchDataUtils.getSearchData(4,
                        new String[]{
                                "全部",
                                "编辑中",
                                "编辑完成",
                                "已审核",
                                "已否决"}));

                // Shows the status choices built with type id 4, so a pick is handled by case 4 of
                // the popup listener.
                mSelectType = 3;
                SearchDataUtils.changeView(PromApplyListActivity.this, mTagSearchTextList, 3, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectStatusPid, mStatusMiddleText);
                mPopupWindow.showAsDropDown(mSheetStatusWrap);
            }
        });

        mMoreSelectWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectType = TYPE_STATUS;
                SearchDataUtils.changeView(PromApplyListActivity.this, mTagSearchTextList, TYPE_STATUS, true);
                // Hands the popup the current store name, sheet number and goods key so it opens
                // with the values from last time.
                mCustomPopup.setTypeOrder(22, mStoreName, mSheetId, mGoodsNsg);
                mCustomPopup.showAsDropDown(mMoreSelectWrap);
            }
        });

        mCustomPopup.setOnPopupWindowClickListener(new CustomViewPopupWindow.OnCustomViewPopupClickListener() {
            @Override
            public void onCustomViewPopupItemClick(String customerText, String proNoText, String nsgText) {
                // Null text from the popup becomes "", and any confirm starts a fresh page-1
                // search.
                if (proNoText != null)
                    mSheetId = proNoText;
                else
                    mSheetId = "";

                if (nsgText != null)
                    mGoodsNsg = nsgText;
                else
                    mGoodsNsg = "";

                doSearch(true, true);
            }
        });

        mPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // Case 1 may need a second popup for custom dates, so it is delegated; cases 2 and
                // 4 store the row position and turn it into the request code. Each code array
                // holds as many values as its popup shows entries: four for type, five for status.
                switch (lpb.getTypeId()) {
                    case 1:
                        getDate(lpb);
                        break;
                    case 2:
                        mSelectTypePid = lpb.getpId();
                        mSheetType = SearchDataUtils.getSearchDataCode(lpb.getpId(), new int[]{-1, 4, 3, 1});
                        doSearch(true, true);
                        break;

                    case 4:
                        mSelectStatusPid = lpb.getpId();
                        mStatus = SearchDataUtils.getSearchDataCode(lpb.getpId(), new int[]{-1, 0, 1, 100, 101});
                        doSearch(true, true);
                        break;
                }
            }
        });

        // Both popups restore the active tag's look on close, whether or not a choice was made.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SearchDataUtils.changeView(PromApplyListActivity.this, mTagSearchTextList, mSelectType, false);
            }
        });

        mCustomPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SearchDataUtils.changeView(PromApplyListActivity.this, mTagSearchTextList, mSelectType, false);
            }
        });

        /**
         * 刷新操作
         */
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 without a progress dialog; the layout is passed
                // to the presenter with each request.
                doSearch(false, true);
            }
        });

        /**
         * 加载更多操作
         */
        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onReloadRequested() {
                return false;
            }

            @Override
            public boolean onLoadMoreRequested() {
                // Load-more keeps the list and asks for mPageNum, which onSuccess raised after the
                // last full page.
                doSearch(false, false);
                return false;
            }
        });
    }

    /**
     * 数据同步广播接收者
     */
    private BroadcastReceiver dataSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == PROMAPPLY_ACTION) {   //促销申请
                doSearch(false, true);
            }
        }
    };

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(PROMAPPLY_ACTION);
        registerReceiver(dataSyncReceiver, filter);
    }

    /**
     * 点击日期下拉框
     */
    private void getDate(final ListPopupBean lpb) {
        SearchDataUtils.analysisDate(lpb, new SearchDataUtils.onDatePraseListener() {
            @Override
            public void onDate(String fromDate, String toDate) {
                mStartTime = fromDate;
                mEndTime = toDate;
                mSelectDatePid = lpb.getpId();

                doSearch(true, true);
            }

            @Override
            public void onCustom() {
                getCustomDate(lpb);
            }
        });
    }

    /**
     * 点击选择日期弹出框
     * 自定义日期选择
     */
    public void getCustomDate(ListPopupBean lpb) {
        mDateTwoPopupWindow.showAsDropDown(mDateSelectWrap);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String str) {
                if (str != null && !"".equals(str)) {
                    try {
                        // The text before the first "-" becomes the start and the text after it
                        // the end. If the text has no "-", reading the second piece throws after
                        // mDateMiddleText and mStartTime are set; the exception is caught and the
                        // search still runs with the older end time.
                        String[] time = str.split("-");
                        mDateMiddleText = str;
                        mStartTime = time[0];
                        mEndTime = time[1];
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
     * 搜索，获取列表数据
     * @param showDlg 是否显示进度条
     * @param refresh true：刷新，false：加载更多
     */
    private void doSearch(boolean showDlg, boolean refresh) {
        if (refresh) {
            mPageNum = 1;
            mList.clear();
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }

        setRequest();

        mPromPresenter.loadPromList(mRequest, mRefreshLayout, showDlg);
    }

    /**
     * Copies every filter field and the page number into the one shared request, so a search
     * always sends all current filters together.
     */
    private void setRequest() {
        mRequest.setBdate(mStartTime);
        mRequest.setEdate(mEndTime);
        mRequest.setStatus(mStatus);
        mRequest.setDisctype(mSheetType);
        mRequest.setSheetquerykey(mSheetId);
        mRequest.setGoodsquerykey(mGoodsNsg);
        mRequest.setPageNum(mPageNum);
    }

    /**
     * 获取导购员是否拥有新增促销申请权限
     * @return true：有添加权限，false没有添加权限
     */
    private boolean getAddPermission() {
        return new FunctionRights(910240, 3).checkFunctionRights();
    }

    /**
     * Exactly 10 rows means a full page: they are appended, mPageNum is raised and load-more stays
     * on. For example, rows 10, 10, 4 fill pages 1 and 2, raise mPageNum to 3, then append the
     * last 4 and turn load-more off. An empty or null page turns load-more off and shows the empty
     * view only when nothing is listed; null with rows already present shows a "没有更多了" toast.
     */
    @Override
    public void onSuccess(List<PromApplyListBean> beanList) {
        Base.getInstance().closeProgressDialog();

        if (beanList != null) {
            if (beanList.size() > 0 && beanList.size() == 10) {
                mEmptyView.setVisibility(View.GONE);
                mList.addAll(beanList);
                mPageNum++;
                mHeaderAndFooterWrapper.showLoadComplete();

            } else if (beanList.size() > 0) {
                mEmptyView.setVisibility(View.GONE);
                mList.addAll(beanList);
                mHeaderAndFooterWrapper.disableLoadMore();

            } else {
                mHeaderAndFooterWrapper.disableLoadMore();
                if (mList.size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (mList.size() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                onShow("没有更多了");
            }
            mHeaderAndFooterWrapper.disableLoadMore();
        }
    }

    @Override
    public void onFailure(String errStr) {
        onShow(errStr);
    }

    @Override
    public void onShow(String str) {
        // Closes any progress dialog before showing the message for 2000 ms.
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, str, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mPromPresenter != null) {
            mPromPresenter.dettach();
            mPromPresenter = null;
        }
        unregisterReceiver(dataSyncReceiver);
    }
}
