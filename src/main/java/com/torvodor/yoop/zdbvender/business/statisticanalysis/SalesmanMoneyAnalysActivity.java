/*
 * Shows a paged list of per-salesman sale amounts with a total. The list can be filtered by a date
 * range, an audit status and a search text. Every filter change resets paging and calls
 * querySaleItems, which sends the current dates, status, search text, page number and page size to
 * the report service. It then merges the result into mSaleItems behind a load-more wrapper. One
 * list popup is shared between the date presets and the status choices, and mSelectType decides
 * which handler gets a click. Only one report request runs at a time, because a new query and
 * onDestroy both cancel the previous call. Opening the screen queries today's data.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.SalesmanSaleMoneyBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.SalesmanSaleMoneyItemBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.itemview.SalesmanMoneyItemView;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.model.StatisticanalysisService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.bean.QueryConditionBean;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.SearchDataUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesmanMoneyAnalysActivity extends BaseActivity {
    @BindView(R.id.header)
    NewHeader header;

    @BindView(R.id.qcv_salesman_money_analysis)
    QueryConditionView mQueryConditionView;
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout searchBarLeft;
    @BindView(R.id.search_bar_right_lyt)
    LinearLayout searchBarRight;
    @BindView(R.id.search_bar_txt_name)
    ClearEditText mSearchBarTxt;

    @BindView(R.id.lv_custorm_sale_money)
    RecyclerView mSaleMoneyList;
    @BindView(R.id.empty_layout)
    LinearLayout emptyView;//空数据
    @BindView(R.id.rl_custorm_sale_bottom)
    TextView mTotalMoney;//合计

    /**
     * Wraps mAdapter to add the load-more footer; data changes are notified on this wrapper, not
     * on mAdapter directly.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    /**
     * Backing list shared with mAdapter by reference. It is cleared on a new search and when page
     * 1 returns data, and appended to for later pages.
     */
    private List<SalesmanSaleMoneyItemBean> mSaleItems = new ArrayList<>();
    private MultiItemTypeAdapter mAdapter;

    /**
     * Begin and end dates sent to the service as yyyy-MM-dd text; for a single day (yesterday or
     * today) both hold the same string.
     */
    private String queryDateB = "";
    private String queryDateE = "";
    /**
     * Audit status sent with the query. The default -1 equals the typeId of the first status
     * choice built in getPupData; the other choices send 0 and 1.
     */
    private int mStatus = -1;
    /**
     * Next page to fetch, starting at 1. Every filter change resets it to 1, and it only advances
     * after a full page arrives.
     */
    private int mPageNum = 1;
    private int mPageSize = 10;
    private String mSearchMsg = "";

    //日期检索
    private DateTwoPopupWindow mDateTwoPopupWindow;

    /**
     * Items shown in listPopupWindow. The list is refilled with either the status choices or the
     * date presets just before each show.
     */
    private List<ListPopupBean> mPopDataList = new ArrayList<>();
    private ListPopupWindow listPopupWindow;
    /**
     * Last status pick (pid and middle text), passed back to the popup so it reopens with that
     * entry marked.
     */
    private int _selectpid = 0;
    private String _middleText = "";
    private int mSelectType = 0;//0:日期检索   1:状态检索

    /**
     * Date preset chosen in the popup, or -1 when a yesterday/today tab set the date instead.
     */
    private int mSelectDatePid = -1;
    /**
     * Day offset of the last yesterday/today choice (-1 or 0). It is used to restore the tab
     * highlight when the date popup closes without a pick.
     */
    private int mSelectDateType = 0;
    private String mDateMiddleText;
    /**
     * The in-flight report request, kept so a newer query or onDestroy can cancel it.
     */
    private Call<BaseNewResponse<SalesmanSaleMoneyBean>> querySalesmanSaleMoneyReportDataCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_salesman_money_analysis);
        // Views must be bound before initView and initListener touch any of the fields above.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        // The hint means customer info/contact/phone number. The search bar's side buttons and the
        // header's right image are hidden on this screen.
        mSearchBarTxt.setHint("客户信息/联系人/手机号");
        searchBarLeft.setVisibility(View.GONE);
        searchBarRight.setVisibility(View.GONE);
        header.getImgRight().setVisibility(View.GONE);

        listPopupWindow = new ListPopupWindow(this);
        mDateTwoPopupWindow = new DateTwoPopupWindow(this, true);
        mAdapter = new MultiItemTypeAdapter<SalesmanSaleMoneyItemBean>(this, mSaleItems);
        mAdapter.addItemViewDelegate(new SalesmanMoneyItemView());
        mSaleMoneyList.setLayoutManager(new LinearLayoutManager(this));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(mAdapter);
        mSaleMoneyList.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.setLoadMoreView(mSaleMoneyList, R.layout.load_more_view);

        // Four tabs in order: yesterday, today (the default), custom and all. Only the last two
        // have canopen true and open a popup. Positions matter: setItemShowName(2, …) relabels
        // custom, setItemShowName(3, …) relabels all, and refreshTextStatus(0 or 1) highlights
        // yesterday or today.
        List<QueryConditionBean> searchItems = new ArrayList<>();
        QueryConditionBean queryConditionBean = new QueryConditionBean();
        queryConditionBean.setItemname("昨日");
        queryConditionBean.setShowname("昨日");
        queryConditionBean.setCanopen(false);
        queryConditionBean.setDefault(false);
        searchItems.add(queryConditionBean);
        QueryConditionBean queryConditionBean2 = new QueryConditionBean();
        queryConditionBean2.setItemname("今日");
        queryConditionBean2.setShowname("今日");
        queryConditionBean2.setCanopen(false);
        queryConditionBean2.setDefault(true);
        searchItems.add(queryConditionBean2);
        QueryConditionBean queryConditionBean3 = new QueryConditionBean();
        queryConditionBean3.setItemname("自定义");
        queryConditionBean3.setShowname("自定义");
        queryConditionBean3.setCanopen(true);
        queryConditionBean3.setDefault(false);
        searchItems.add(queryConditionBean3);
        QueryConditionBean queryConditionBean4 = new QueryConditionBean();
        queryConditionBean4.setItemname("全部");
        queryConditionBean4.setShowname("全部");
        queryConditionBean4.setCanopen(true);
        queryConditionBean4.setDefault(false);
        searchItems.add(queryConditionBean4);
        mQueryConditionView.setContent(searchItems);

        // Starts with today's range and fires the first query, which matches the default tab.
        setDay(0);
    }

    private void initListener() {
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
        // Opens CustormSalesAnalysisTextActivity with flag 5; initView hides this image.
        header.getImgRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(SalesmanMoneyAnalysActivity.this,
                        CustormSalesAnalysisTextActivity.class);
                Bundle b = new Bundle();
                b.putInt("flag", 5);
                in.putExtras(b);
                startActivity(in);
            }
        });
        mDateTwoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            /**
             * Called when this popup window is dismissed.
             *
             */
            @Override
            public void onDismiss() {
                // Releases the tab highlight when the two-date picker closes.
                mQueryConditionView.closeLastPosition();
            }
        });
        listPopupWindow.setOnDismissListener(() -> {
            mQueryConditionView.closeLastPosition();
            // When the date popup closes with no preset chosen (pid still -1 as setDay left it),
            // the highlight returns to the tab that set the current day. mSelectDateType -1
            // highlights index 0 (yesterday) and 0 highlights index 1 (today). After a status
            // popup (mSelectType 1), nothing is restored.
            if (mSelectType != 1 && (mSelectDatePid == -1))
                switch (mSelectDateType) {
                    case -1:
                        mQueryConditionView.refreshTextStatus(0);
                        break;
                    case 0:
                        mQueryConditionView.refreshTextStatus(1);
                        break;
                }
        });
        listPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // The popup is shared, so mSelectType, set when the popup was opened, routes the
                // click to the date or the status handler.
                if (mSelectType == 0) {
                    getDate(lpb);
                } else getSheetStatus(lpb);
            }
        });

        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                // mPageNum already points at the next page, because a full page increments it.
                querySaleItems(false);
                return true;
            }

            @Override
            public boolean onReloadRequested() {
                return false;
            }
        });

        mSearchBarTxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The check on both Enter and ACTION_DOWN makes one key press run one search; the
                // key-up event does not query again.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    //执行搜索方法
                    mSaleItems.clear();
                    // A new search text restarts from page 1. The list was emptied just above, and
                    // a page-1 response clears it again before adding.
                    mPageNum = 1;
                    querySaleItems(true);
                }
                // Returning false leaves the key for the edit text to handle as usual.
                return false;
            }
        });
        mQueryConditionView.setOnClickListener(new QueryConditionView.onTextClickListener() {
            @Override
            public void onTextClick(String content) {
                // Switches on the tab text, so these strings must match the item names set in
                // initView.
                switch (content) {
                    case "昨日":
                        setDay(-1);
                        break;
                    case "今日":
                        setDay(0);
                        break;
                    case "全部":
                        // The all tab rebuilds the status choices and shows them with the last
                        // pick marked. mSelectType 1 sends the click to getSheetStatus.
                        getPupData();
                        mSelectType = 1;
                        listPopupWindow.changeData(mPopDataList);
                        listPopupWindow.setData(_selectpid, _middleText);
                        listPopupWindow.showAsDropDown(mQueryConditionView);
                        break;
                    case "自定义":
                        // Tapping custom while the popup is open closes it instead of opening it
                        // again.
                        if (listPopupWindow.isShowing()) {
                            listPopupWindow.dismiss();
                        } else {
                            mSelectType = 0;
                            mPopDataList.clear();
                            // Date presets are this week, this month, this year and a custom
                            // range; a pick goes to getDate.
                            mPopDataList.addAll(SearchDataUtils.getSearchDataForOther(0, new String[]{"本周", "本月", "本年", "自定义"}));
                            listPopupWindow.changeData(mPopDataList);
                            listPopupWindow.setData(mSelectDatePid, mDateMiddleText);
                            listPopupWindow.showAsDropDown(mQueryConditionView);
                        }
                        break;
                }
            }
        });
    }

    private void querySaleItems(boolean showProgress) {
        // The search text is read at request time, so load-more pages and filter changes use
        // whatever is in the box, even if Enter was not pressed.
        mSearchMsg = mSearchBarTxt.getText().toString();
        if (showProgress) {
            Base.getInstance().showProgressDialog(this);
        }
        // Cancels the earlier request so its late response cannot mix into a list reset for new
        // filters. Its onFailure then sees isCanceled and returns.
        if (querySalesmanSaleMoneyReportDataCall != null)
            querySalesmanSaleMoneyReportDataCall.cancel();
        querySalesmanSaleMoneyReportDataCall = NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class)
                .querySalesmanSaleMoneyReportData(queryDateB, queryDateE, mStatus, mSearchMsg, mPageNum, mPageSize);
        querySalesmanSaleMoneyReportDataCall.enqueue(new Callback<BaseNewResponse<SalesmanSaleMoneyBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<SalesmanSaleMoneyBean>> call, Response<BaseNewResponse<SalesmanSaleMoneyBean>> response) {
                if (showProgress) {
                    Base.getInstance().closeProgressDialog();
                }
                if (response != null && null != response.body()) {
                    BaseNewResponse<SalesmanSaleMoneyBean> baseNewResponse = response.body();
                    if (baseNewResponse.isSuccess()) {
                        if (null != baseNewResponse.getResult()) {
                            SalesmanSaleMoneyBean moneyBean = baseNewResponse.getResult();
                            // The total is refreshed on every successful result, including empty
                            // pages and later pages.
                            mTotalMoney.setText("合计：¥"+ FormatUtil.formatHalfUp(moneyBean.getRecmtotal(),2));
                            List<SalesmanSaleMoneyItemBean> salesmanSaleMoneyItemBeans = moneyBean.getItems();
                            if (salesmanSaleMoneyItemBeans.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                                // Page 1 replaces the list, and later pages append to it.
                                if (mPageNum == 1) {
                                    mSaleItems.clear();
                                }
                                mSaleItems.addAll(salesmanSaleMoneyItemBeans);
                                mHeaderAndFooterWrapper.notifyDataSetChanged();
                                // A short page is the last one. With mPageSize 10, a page of 7
                                // items disables load more. A page of 10 items moves mPageNum to
                                // the next page and keeps loading on.
                                if (salesmanSaleMoneyItemBeans.size() < mPageSize) {
                                    mHeaderAndFooterWrapper.disableLoadMore();
                                } else {
                                    mPageNum++;
                                    mHeaderAndFooterWrapper.showLoadComplete();
                                }
                            } else {
                                // An empty page 1 means no rows for these filters, so the list is
                                // emptied and the empty view shown. An empty later page means the
                                // previous page was exactly full: 20 rows in pages of 10 leave
                                // page 3 empty, and a toast says everything is loaded.
                                if (mPageNum == 1) {
                                    mHeaderAndFooterWrapper.showLoadComplete();
                                    mSaleItems.clear();
                                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    mHeaderAndFooterWrapper.showLoadComplete();
                                    ToastShow.showToast(SalesmanMoneyAnalysActivity.this,
                                            "已加载全部数据！", 2000);
                                }
                            }
                        }
                    } else {
                        // A service-level failure stops the footer loading state and shows the
                        // returned message.
                        mHeaderAndFooterWrapper.showLoadComplete();
                        ToastShow.showToast(SalesmanMoneyAnalysActivity.this, baseNewResponse.getRetMsg(), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<SalesmanSaleMoneyBean>> call, Throwable t) {
                // Canceled calls come from a newer query or from onDestroy, so this returns before
                // touching any view or the progress dialog.
                if (call.isCanceled())
                    return;
                System.out.println("----------------" + t.getMessage());
                if (showProgress) {
                    Base.getInstance().closeProgressDialog();
                }
            }
        });
    }

    /* 获取日期  */
    private void setDay(int amount) {
        // Records the offset so the date popup's dismiss listener can restore the yesterday (-1)
        // or today (0) highlight, and clears any preset choice.
        mSelectDateType = amount;
        mSelectDatePid = -1;
        mDateMiddleText = "";
        Calendar cal = Calendar.getInstance();
        // amount is a day offset from now; -1 gives yesterday, and begin and end become the same
        // day.
        cal.add(Calendar.DATE, amount);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        queryDateB = sdf.format(cal.getTime());
        queryDateE = queryDateB;
        mPageNum = 1;
        querySaleItems(true);
    }

    private void getDate(ListPopupBean lpb) {
        // Storing the pid stops the dismiss listener from restoring the yesterday/today highlight
        // and lets the popup reopen with this preset marked.
        mSelectDatePid = lpb.getpId();

        // Index 2 is the custom tab, which now shows the chosen preset's name.
        mQueryConditionView.setItemShowName(2, lpb.getpName());
        // analysisDate either returns a begin/end pair for a preset, which queries at once from
        // page 1, or calls onCustom for the custom entry, which opens the two-date picker.
        SearchDataUtils.analysisDate(lpb, new SearchDataUtils.onDatePraseListener() {
            @Override
            public void onDate(String bdate, String edate) {
                queryDateB = bdate;
                queryDateE = edate;
                mPageNum = 1;
                querySaleItems(true);
            }

            @Override
            public void onCustom() {
                getCustomDate();
            }
        });
    }

    /*
     * 获取日期
	 */
    public void getCustomDate() {
        // The picker is shown first, and the query only runs from its OK callback.
        mDateTwoPopupWindow.showAsDropDown(mQueryConditionView);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                // The picker text is split on '-' into begin and end, and each has '/' turned into
                // '-'. With no '-', temp[1] throws and the exception is printed. The query still
                // runs, with queryDateB possibly already changed and the old queryDateE.
                if (null != date && !"".equals(date)) {
                    try {
                        String[] temp = date.split("-");
                        queryDateB = temp[0].replace("/", "-");
                        queryDateE = temp[1].replace("/", "-");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mPageNum = 1;
                    querySaleItems(true);
                }
            }
        });
    }

    private void getSheetStatus(ListPopupBean lpb) {
        // typeId goes straight into the request: -1, 0 or 1 as set in getPupData.
        mStatus = lpb.getTypeId();
        // Index 3 is the all tab, which now shows the chosen status name.
        mQueryConditionView.setItemShowName(3, lpb.getpName());
        // Only pids 0 to 2 are stored, which covers every choice getPupData builds; each case
        // stores the same two values.
        switch (lpb.getpId()) {
            case 0:
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                break;
            case 1:
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                break;
            case 2:
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                break;
        }

        mPageNum = 1;
        querySaleItems(true);
    }

    private void getPupData() {
        // Rebuilt on every open, because the same list also holds the date presets.
        mPopDataList.clear();
        ListPopupBean lpb = new ListPopupBean();
        lpb.setpId(0);
        lpb.setpName("全部");
        lpb.setTypeId(-1);
        mPopDataList.add(lpb);

        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(1);
        lpb2.setpName("待审核");
        lpb2.setTypeId(0);
        mPopDataList.add(lpb2);

        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(2);
        lpb3.setpName("已审核");
        lpb3.setTypeId(1);
        mPopDataList.add(lpb3);
    }

    @Override
    protected void onDestroy() {
        // Canceling keeps the callback from touching views after the activity is gone; onFailure
        // returns early for canceled calls.
        if (querySalesmanSaleMoneyReportDataCall != null) {
            querySalesmanSaleMoneyReportDataCall.cancel();
            querySalesmanSaleMoneyReportDataCall = null;
        }
        super.onDestroy();
    }
}
