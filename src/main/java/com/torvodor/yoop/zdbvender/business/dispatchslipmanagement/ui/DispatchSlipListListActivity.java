/*
 * Shows a paged, filterable list of dispatch slips and lets the user pick several of them to pass
 * on to a dispatch-creation screen. The query bar's popups write their choices into one shared
 * DispatchSlipListRequest and then call doSearch, which can reset paging and selection before
 * asking DispatchSlipPresenter for a page. Results come back through onSuccess or onFail. Each
 * selected row carries a flag on its bean and is also held in mSelectDataList, and totalSum
 * rebuilds the footer totals from that list after each change. A CommonPresenter dictionary query
 * fills the logistics-type choices, and a RefreshReqEvent on EventBus reloads the list without a
 * progress dialog.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipBean;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipListRequest;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.itemview.DispatchSlipListItemView;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.presenter.DispatchSlipPresenter;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.view.DispatchSlipListView;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.RefreshReqEvent;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.stockbill.deliverydocuments.SheetDetailsActivity;
import com.torvodor.yoop.zdbvender.business.util.NumberFormat;
import com.torvodor.yoop.zdbvender.common.bean.QueryConditionBean;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.CustomViewPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.SearchDataUtils;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the list view, the dictionary view and the row select listener at once, so both
 * presenters and the row delegate are handed this activity.
 */
public class DispatchSlipListListActivity extends BaseActivity implements DictionaryView, DispatchSlipListView, DispatchSlipListItemView.onSelectListener {

    @BindView(R.id.header_dispatchslip_list)
    NewHeader mHeader;
    @BindView(R.id.qcv_dispatchslip)
    QueryConditionView mQueryView;
    @BindView(R.id.btn_dispatch_car)
    Button mDispatchCar;
    @BindView(R.id.rv_dispatchslip_list)
    RecyclerView mRecyclerView;
    /**
     * mDataList is passed to this adapter, and the code changes that list in place and then
     * notifies through mHeaderAndFooterWrapper, which wraps this adapter.
     */
    private MultiItemTypeAdapter mContentAdapter;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    private List<DispatchSlipBean> mDataList = new ArrayList<>();
    /**
     * Holds the same bean objects as mDataList that the user ticked, so onItemSelect changes a
     * bean's select flag and its presence here together.
     */
    private List<DispatchSlipBean> mSelectDataList = new ArrayList<>();
    @BindView(R.id.srl_dispatchslip_list)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_dispatch_totalsheetnum)
    TextView mTotalSheetNum;
    @BindView(R.id.tv_dispatch_totalpacknum)
    TextView mTotalPackNum;
    @BindView(R.id.tv_dispatch_totalweight)
    TextView mTotalWeight;
    @BindView(R.id.tv_dispatch_totalvolume)
    TextView mTotalVolume;

    @BindView(R.id.ly_empty_view)
    LinearLayout mEmptyView;
    private ListPopupWindow mPopupWindow;
    private DateTwoPopupWindow mDateTwoPopupWindow;
    private DispatchSlipPresenter mPresenter;

    private CustomViewPopupWindow mCustomPopup;
    private DispatchSlipListRequest mRequest;

    private List<QueryParaListResponse.ParaDto> mLogisticsTypeList = new ArrayList<>();

    /**
     * Last keys from the "more" popup, kept so setTypeOrder can show them again when that popup is
     * reopened.
     */
    private String mQueryKey = "";
    private String mQuerySheetid = "";
    private String mSendquerykey = "";

    private CommonPresenter mCommonPresenter;

    /**
     * Totals over mSelectDataList only; rebuilt by totalSum and sent as extras to
     * DispatchSlipCreateActivity.
     */
    private int totalSheetNum = 0;
    private double totalPackNum = 0;
    private double totalWeight = 0;
    private double totalVolume = 0;

    public static final int EDIT_CODE = 1000;//编辑响应码
    /**
     * Row index saved by onItemEdit and read back in onActivityResult to find the bean that the
     * edit result replaces.
     */
    private int mEditPosition = 0;

    /**
     * Passed to SearchDataUtils as the list type when the date and logistics-type popup lists are
     * built.
     */
    private final int TYPE_DATE = 1;
    private final int TYPE_TYPE = 2;
    /**
     * Each filter keeps its chosen popup id and middle text so ListPopupWindow.setData can restore
     * that choice when the popup is opened again; date starts at 0, status and type at -1.
     */
    private int mSelectDatePid = 0;
    private String mDateMiddleText = "";
    private MapBean mapBean;

    private int mSelectStatusPid = -1;
    private String mStatusMiddleText = "";

    private int mSelectTypePid = -1;
    private String mTypeMiddleText = "";
    /**
     * Set in onTextClick before the shared mPopupWindow opens; its one click listener reads it,
     * and any value other than 0 or 1 goes to getSheetType.
     */
    private int mClickType = 0;//点击类型 0日期,1状态,2类型
    /**
     * One list shared by all three list popups, cleared and refilled each time a query tab is
     * clicked.
     */
    private List<ListPopupBean> mPopDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dispatchsliplist);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The order matters: receiveData creates mRequest before initView's first doSearch uses
        // it, and initView creates the adapter, popups and mCommonPresenter that initListener and
        // the dictionary query below rely on.
        receiveData();
        initView();
        initListener();
        // Loads the logistics-type choices; the answer arrives in onDictionarySuccess.
        mCommonPresenter.queryDictionary(2006);
    }

    /**
     * Always starts with a fresh request. A store_bean extra limits the list to that store's
     * customer id, and a non-null mapBean also changes the layout code given to the "more" popup.
     */
    private void receiveData() {
        mRequest = new DispatchSlipListRequest();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mapBean = bundle.getParcelable("store_bean");
            if (null != mapBean) {
                mRequest.setCustid(mapBean.getStoreId());
            }
        }
    }

    /**
     * Runs on the main thread so the lists and views can be touched. An event with refresh set
     * reloads from page 1 without a progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshReqEvent event) {
        if (event != null) {
            if (event.isRefresh()) {
                doSearch(false, true);
            }
        }
    }

    /**
     * Checked once in initView and handed to the row delegate; it is a different right from the
     * one in getAddPermission.
     */
    private boolean getEditablePermission() {
        return new FunctionRights(920220, 2).checkFunctionRights();
    }

    private void initView() {
        mHeader.setTitle("派车管理");
        mHeader.getImgRight().setVisibility(View.GONE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line_10).setDrawLastLine(false));
        mContentAdapter = new MultiItemTypeAdapter(this, mDataList);
        // The delegate is built with this activity, which implements its onSelectListener; the
        // wrapper adds the load-more footer view.
        mContentAdapter.addItemViewDelegate(new DispatchSlipListItemView(this, getEditablePermission()));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mContentAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.setLoadMoreView(mRecyclerView, R.layout.load_more_view);

        mPresenter = new DispatchSlipPresenter();
        mPresenter.attach(this);

        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach(this);

        mPopupWindow = new ListPopupWindow(this);
        mDateTwoPopupWindow = new DateTwoPopupWindow(this, true);
        mCustomPopup = new CustomViewPopupWindow(this);

        // These item names must match the case labels in onTextClick, and their order gives the
        // indices 0, 1 and 2 used by setItemShowName.
        List<QueryConditionBean> searchItems = new ArrayList<>();
        QueryConditionBean searchBean = new QueryConditionBean();
        searchBean.setItemname("日期");
        searchBean.setShowname("日期");
        searchBean.setCanopen(true);
        searchItems.add(searchBean);

        searchBean = new QueryConditionBean();
        searchBean.setItemname("状态");
        searchBean.setShowname("状态");
        searchBean.setCanopen(true);
        searchItems.add(searchBean);

        searchBean = new QueryConditionBean();
        searchBean.setItemname("物流类型");
        searchBean.setShowname("物流类型");
        searchBean.setCanopen(true);
        searchItems.add(searchBean);

        searchBean = new QueryConditionBean();
        searchBean.setItemname("更多");
        searchBean.setShowname("更多");
        searchBean.setCanopen(true);
        searchItems.add(searchBean);

        mQueryView.setmDefountStr("更多");
        mQueryView.setContent(searchItems);

        // First load, with the progress dialog and paging reset.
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

            }
        });
        mDispatchCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs the add right, then at least one selected slip; each failed check only
                // shows a toast.
                if (getAddPermission()) {
                    if (mSelectDataList.size() > 0) {
                        List<Long> custs = new ArrayList<>();
                        // Builds a comma-joined id string and a list of distinct customers. For
                        // selected sheets 11 and 12 of the same customer this gives "11,12" and
                        // cust_num 1.
                        String sheetids = "";
                        for (DispatchSlipBean dispatchSlipBean : mSelectDataList) {
                            sheetids += dispatchSlipBean.getSheetid() + ",";

                            if (!custs.contains(dispatchSlipBean.getCustid())) {
                                custs.add(dispatchSlipBean.getCustid());
                            }

                        }
                        if (sheetids.length() > 0) {
                            // Drops the comma left by the last loop pass, so "11,12," becomes
                            // "11,12".
                            sheetids = sheetids.substring(0, sheetids.length() - 1);
                        }
                        Intent intent = new Intent(DispatchSlipListListActivity.this, DispatchSlipCreateActivity.class);
                        // The totals were computed by totalSum over this same selection, so they
                        // match the ids sent.
                        intent.putExtra("totalSheetNum", totalSheetNum);
                        intent.putExtra("totalPackNum", totalPackNum);
                        intent.putExtra("totalWeight", totalWeight);
                        intent.putExtra("totalVolume", totalVolume);
                        intent.putExtra("sheetids", sheetids);
                        intent.putExtra("cust_num", custs.size());
                        startActivity(intent);
                    } else {
                        ToastShow.showToast(DispatchSlipListListActivity.this, "请选择需要派车的单据", 2000);
                    }
                } else {
                    ToastShow.showToast(DispatchSlipListListActivity.this, "无权限操作", 2000);
                }
            }
        });

        mContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The click position indexes mDataList, the list the content adapter was built
                // with.
                SheetDetailsActivity.start(DispatchSlipListListActivity.this, mDataList.get(position).getSheetid(), false);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // One listener serves the date, status and logistics popups, so the tab last
                // clicked decides which handler gets the choice.
                if (mClickType == 0) {
                    getDate(lpb);
                } else if (mClickType == 1) {
                    getStatusType(lpb);
                } else {
                    getSheetType(lpb);
                }
            }
        });

        mCustomPopup.setOnPopupWindowClickListener(new CustomViewPopupWindow.OnCustomViewPopupClickListener() {
            @Override
            public void onCustomViewPopupItemClick(String queryKey, String querysheetid, String sendQueryKey) {
                mQueryKey = queryKey;
                mQuerySheetid = querysheetid;
                mSendquerykey = sendQueryKey;
                mRequest.setCustquerykey(queryKey);
                mRequest.setSheetquerykey(querysheetid);
                mRequest.setSendquerykey(sendQueryKey);
                doSearch(true, true);
            }
        });

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Tells the query bar to close its open tab once the list popup is gone.
                mQueryView.closeLastPosition();
            }
        });

        mCustomPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Same reset for the "more" popup.
                mQueryView.closeLastPosition();
            }
        });

        mQueryView.setOnClickListener(new QueryConditionView.onTextClickListener() {
            @Override
            public void onTextClick(String text) {
                switch (text) {
                    case "日期":
                        mClickType = 0;
                        mPopDataList.clear();
                        // Six date choices, ending with the custom range; setData then restores
                        // the earlier pick.
                        mPopDataList.addAll(SearchDataUtils.getSearchData(TYPE_DATE, new String[]{"全部", "今日", "本周", "本月", "本年", "自定义"}));
                        mPopupWindow.changeData(mPopDataList);
                        mPopupWindow.setData(mSelectDatePid, mDateMiddleText);
                        mPopupWindow.showAsDropDown(mQueryView);
                        break;
                    case "状态":
                        mClickType = 1;
                        mPopDataList.clear();
                        // Uses the literal 2 as its list type, the same value as TYPE_TYPE.
                        mPopDataList.addAll(SearchDataUtils.getSearchData(2, new String[]{"全部", "待派车", "已派车", "已完成"}));
                        mPopupWindow.changeData(mPopDataList);
                        mPopupWindow.setData(mSelectStatusPid, mStatusMiddleText);
                        mPopupWindow.showAsDropDown(mQueryView);
                        break;
                    case "物流类型":
                        mClickType = 2;
                        mPopDataList.clear();
                        // Built from the dictionary entries loaded in onDictionarySuccess, so this
                        // list is empty until that query returns.
                        mPopDataList.addAll(SearchDataUtils.getSearchDataByDictionary(TYPE_TYPE, mLogisticsTypeList));
                        mPopupWindow.changeData(mPopDataList);
                        mPopupWindow.setData(mSelectTypePid, mTypeMiddleText);
                        mPopupWindow.showAsDropDown(mQueryView);
                        break;
                    case "更多":
                        // The layout code passed to setTypeOrder depends on whether a store bean
                        // came in with the intent.
                        if (null != mapBean){
                            mCustomPopup.setTypeOrder(24, mQueryKey, mQuerySheetid, mSendquerykey);
                        }else {
                            mCustomPopup.setTypeOrder(23, mQueryKey, mQuerySheetid, mSendquerykey);
                        }
                        mCustomPopup.showAsDropDown(mQueryView);
                        break;
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe layout shows its own spinner, so no dialog here, but paging and
                // selection are reset.
                doSearch(false, true);
            }
        });

        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                // Keeps the loaded rows and the page number that onSuccess already moved forward,
                // so the next page is appended.
                doSearch(true, false);
                return false;
            }

            @Override
            public boolean onReloadRequested() {
                return false;
            }
        });
    }

    /**
     * Right needed to open the dispatch-creation screen from the button.
     */
    private boolean getAddPermission() {
        return new FunctionRights(920220, 8).checkFunctionRights();
    }

    /**
     * Rebuilds every total from scratch, so removals, edits and clears need no special handling;
     * with nothing selected all four labels show zero. Two selected slips with goods sums 3 and
     * 4.5 give a sheet count of 2 and a pack total of 7.5.
     */
    private void totalSum() {
        totalSheetNum = 0;
        totalPackNum = 0;
        totalWeight = 0;
        totalVolume = 0;
        for (DispatchSlipBean dispatchSlipBean : mSelectDataList) {
            totalSheetNum += 1;
            totalPackNum += dispatchSlipBean.getGoodssum();
            totalWeight += dispatchSlipBean.getWeight();
            totalVolume += dispatchSlipBean.getVolume();
        }
        mTotalSheetNum.setText("总单数 : " + totalSheetNum + "");
        mTotalPackNum.setText("总件数 : " + NumberFormat.formatBigDecimal(totalPackNum, 2));
        mTotalWeight.setText("总重量 : " + NumberFormat.formatBigDecimal(totalWeight, 2));
        mTotalVolume.setText("总体积 : " + NumberFormat.formatBigDecimal(totalVolume, 2));
    }

    /**
     * The request's assign status is the popup id minus one, so pId 1 sends 0 and pId 3 sends 2;
     * the raw pId is kept for restoring the popup.
     */
    private void getStatusType(ListPopupBean lpb) {
        mQueryView.setItemShowName(1, lpb.getpName());
        mRequest.setAssignstatus(lpb.getpId() - 1);
        mSelectStatusPid = lpb.getpId();
        mStatusMiddleText = lpb.getMiddleText();
        doSearch(true, true);
    }

    /**
     * Sends the popup id unchanged as the send type, and also makes the chosen name the query
     * bar's default string.
     */
    private void getSheetType(ListPopupBean lpb) {
        mQueryView.setItemShowName(2, lpb.getpName());
        mQueryView.setmDefountStr(lpb.getpName());
        mRequest.setSendtype(lpb.getpId());
        mSelectTypePid = lpb.getpId();
        mTypeMiddleText = lpb.getMiddleText();
        doSearch(true, true);
    }

    /**
     * analysisDate answers through onDate with a begin and end date, which are applied and
     * searched at once, or through onCustom, which hands over to the two-date picker.
     */
    private void getDate(final ListPopupBean lpb) {
        mQueryView.setItemShowName(0, lpb.getpName());
        SearchDataUtils.analysisDate(lpb, new SearchDataUtils.onDatePraseListener() {
            @Override
            public void onDate(String bdate, String edate) {
                mRequest.setBdate(bdate);
                mRequest.setEdate(edate);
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
     * The picker returns one string that is split on "-", with part 0 as the begin date and part 1
     * as the end. If there is no second part, the exception is caught after the begin date and
     * middle text are set, and the search still runs.
     */
    public void getCustomDate(final ListPopupBean lpb) {
        mDateTwoPopupWindow.showAsDropDown(mQueryView);
        // The listener is set again on each call so it holds the current lpb.
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                if (null != date && !"".equals(date)) {
                    try {
                        String[] temp = date.split("-");
                        mDateMiddleText = date;
                        mRequest.setBdate(temp[0]);
                        mRequest.setEdate(temp[1]);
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
     * showProcess opens the shared progress dialog, which onSuccess and onFail close. clear
     * restarts at page 1 and empties both the rows and the selection, notifies the adapter and
     * zeroes the totals before the request goes out. Without clear the stored page number is used
     * and the results are appended.
     */
    private void doSearch(boolean showProcess, boolean clear) {
        if (showProcess) {
            Base.getInstance().showProgressDialog(this);
        }
        if (clear) {
            mRequest.setPageNum(1);
            mDataList.clear();
            mSelectDataList.clear();
            mHeaderAndFooterWrapper.notifyDataSetChanged();
            totalSum();
        }
        mPresenter.queryDispatchSlipList(mRequest);
    }

    /**
     * A full page moves pageNum on for the next load-more and keeps the footer active, and a short
     * page ends paging. With a page size of 20, 20 rows move the request to page 2, while 7 rows
     * turn load-more off.
     */
    @Override
    public void onSuccess(List<DispatchSlipBean> dispatchSlipBeans) {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        Base.getInstance().closeProgressDialog();
        if (dispatchSlipBeans != null) {
            if (dispatchSlipBeans.size() > 0) {
                mDataList.addAll(dispatchSlipBeans);
                mEmptyView.setVisibility(View.GONE);
                if (dispatchSlipBeans.size() < mRequest.getPageSize()) {
                    mHeaderAndFooterWrapper.disableLoadMore();
                } else {
                    mRequest.setPageNum(mRequest.getPageNum() + 1);
                    mHeaderAndFooterWrapper.showLoadComplete();
                }
            } else {
                // An empty page shows the empty view only if nothing was loaded before; paging
                // stops either way.
                if (mDataList.size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
                mHeaderAndFooterWrapper.disableLoadMore();
            }

        } else {
            // A null result is treated like an empty page.
            if (mDataList.size() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
            mHeaderAndFooterWrapper.disableLoadMore();
        }
    }

    /**
     * Only stops the spinners and shows the message; paging, rows and selection stay as they were.
     */
    @Override
    public void onFail(String msg) {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, msg, 2000);
    }

    @Override
    protected void onDestroy() {
        // Reverses the EventBus registration from onCreate and the presenter attach calls from
        // initView; both presenter fields are nulled afterwards.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detach();
            mPresenter = null;
        }
        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * Slips with assign status 2 cannot be toggled and only raise a toast. For other slips the
     * bean's flag and its place in mSelectDataList flip together, with removal matched by sheet
     * id. The totals and the list are then refreshed so the check state redraws.
     */
    @Override
    public void onItemSelect(int position) {
        DispatchSlipBean dispatchSlipBean = mDataList.get(position);
        if (dispatchSlipBean.getAssignstatus() == 2) {
            ToastShow.showToast(this, "此单据已完结", 2000);
        } else {
            if (dispatchSlipBean.isSelect()) {
                dispatchSlipBean.setSelect(false);
                for (int i = 0; i < mSelectDataList.size(); i++) {
                    if (mSelectDataList.get(i).getSheetid() == dispatchSlipBean.getSheetid()) {
                        mSelectDataList.remove(i);
                    }
                }
            } else {
                dispatchSlipBean.setSelect(true);
                mSelectDataList.add(dispatchSlipBean);
            }
            totalSum();
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemEdit(int position) {
        // Saved before the edit screen opens, because its result carries only the edited bean, not
        // the row it came from.
        mEditPosition = position;
        DispatchSlipBean dispatchSlipBean = mDataList.get(position);
        Intent intent = new Intent(this, DispatchSlipEditActivity.class);
        intent.putExtra("item_bean", dispatchSlipBean);
        startActivityForResult(intent, EDIT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the edit request is handled.
        if (resultCode == RESULT_OK && requestCode == EDIT_CODE) {
            DispatchSlipBean dispatchSlipBean = (DispatchSlipBean) data.getSerializableExtra("item_bean");
            if (dispatchSlipBean != null) {
                // The edited bean takes over the row at mEditPosition. If the old row was
                // selected, the new bean is marked selected and replaces it in the selection too,
                // so the footer totals use the edited weight and volume.
                DispatchSlipBean oldBean = mDataList.get(mEditPosition);
                for (int i = 0; i < mSelectDataList.size(); i++) {
                    if (mSelectDataList.get(i).getSheetid() == oldBean.getSheetid()) {
                        dispatchSlipBean.setSelect(true);
                        mSelectDataList.set(i, dispatchSlipBean);
                    }
                }
                mDataList.set(mEditPosition, dispatchSlipBean);
                totalSum();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDictionarySuccess(int dictionaryType, List<QueryParaListResponse.ParaDto> datas) {
        // Only dictionary type 2006 is handled. Entries are appended rather than replaced, and an
        // empty or null result only shows a toast.
        switch (dictionaryType) {
            case 2006:
                if (datas != null && datas.size() > 0) {
                    mLogisticsTypeList.addAll(datas);
                } else {
                    Toast.makeText(this, "未查询到物流类型！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onDictionaryFild(String msg) {

    }
}
