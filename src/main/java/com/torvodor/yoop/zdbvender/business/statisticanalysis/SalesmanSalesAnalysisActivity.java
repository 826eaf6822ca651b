/*
 * Shows paged sales statistics for either salesmen or promoters, picked by the "enter_type" intent
 * extra, filtered by a date range, an order type and a typed name. onCreate reads the extras, sets
 * labels and the list, builds the condition chips and starts a first load for today, then wires
 * the listeners. Every filter change stores its values in fields (queryDateB, queryDateE, _type,
 * filter), resets pageNum to 1 and calls reqData. reqData cancels any pending call and sends a
 * Retrofit query chosen by mEnterType. Its callback fills the summary line on page 1 and appends
 * items to the shared list, and load-more requests then continue from pageNum.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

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
import com.torvodor.yoop.zdbvender.business.response.QuerySaleReportRes;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.itemview.SalesmanSalenumItemView;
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
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.SearchDataUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesmanSalesAnalysisActivity extends BaseActivity {

    /**
     * Values for the "enter_type" extra; they choose the labels, the unit and which service
     * endpoint reqData calls.
     */
    public static final int ENTER_TYPE_SALEMAN = 0;
    public static final int ENTER_TYPE_PROMOTERS = 1;

    @BindView(R.id.header)
    NewHeader header;
    @BindView(R.id.lv_custorm_sale)
    RecyclerView lvCustormSale;
    @BindView(R.id.order_devider1)
    View orderDevider1;
    @BindView(R.id.tv_custorm_sale_count)
    TextView tv_SaleCount;
    @BindView(R.id.tv_custorm_sale_sumcount)
    TextView tv_Sumcount;
    @BindView(R.id.tv_man_name)
    TextView mManName;
    @BindView(R.id.tv_salesman_goodsqty)
    TextView mGoodsQtyText;

    @BindView(R.id.tv_custorm_sale_countnum)
    TextView tv_Salenum;
    @BindView(R.id.tv_custorm_order_countnum)
    TextView sheetNum;
    @BindView(R.id.empty_layout)
    LinearLayout emptyView;
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout searchBarLeft;
    @BindView(R.id.search_bar_txt_name)
    ClearEditText searchBarTxt;
    @BindView(R.id.search_bar_right_lyt)
    LinearLayout searchBarRight;
    @BindView(R.id.qcv_salesman_sale_analysis)
    QueryConditionView mQueryConditionView;

    /**
     * Set to 0 just before the date options are shown and to 1 before the order types are shown,
     * because both lists reuse the one listPopupWindow and the click listener routes on this
     * value.
     */
    private int mSelectType = 0; //区分日期和其他的Ｂ０　日期１
    /**
     * pId of the entry chosen in the date popup, or -1 while a fixed day from setDay is active; it
     * is passed to setData for highlighting and read by the popup's dismiss listener.
     */
    private int mSelectDatePid = -1;
    private String filter = "";
    private String queryDateB = "";
    private String queryDateE = "";
    private List<ListPopupBean> mPopDataList = new ArrayList<>();
    private ListPopupWindow listPopupWindow;
    private DateTwoPopupWindow mDateTwoPopupWindow;
    /**
     * Order-type id sent to the server; the initial -1 equals the id of the "全部" entry built in
     * getPupData.
     */
    private int _type = -1;
    /**
     * Index of the chosen entry in the order-type popup, used to highlight it when the popup
     * reopens; 0 is the "全部" entry.
     */
    private int _selectpid = 0;
    /**
     * Rows requested per page, and also the threshold below which a page is treated as the last
     * one.
     */
    private int mPageSize = 10;
    private String _middleText = "";//订单类型弹出框的MiddleText
    private String mDateMiddleText;//日期选择的MiddleText
    private MultiItemTypeAdapter mAdapter;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    private List<QuerySaleReportRes.BeanValue> mListViewDatas = new ArrayList<>();
    /**
     * Next page to request: reset to 1 on every filter change and raised by one after each
     * non-empty page arrives.
     */
    private int pageNum = 1;
    /**
     * Latest request, kept so it can be cancelled before a newer one is sent and in onDestroy.
     */
    private Call<BaseNewResponse<QuerySaleReportRes>> querySaleReportResCall;

    /**
     * Appended to the quantity in the summary line; initUI sets it per enter type.
     */
    private String mGoodsUnit = "件";
    private int mEnterType = ENTER_TYPE_SALEMAN;
    /**
     * Day offset last passed to setDay (-1 or 0); the dismiss listener maps it back to the chip
     * that should stay highlighted.
     */
    private int mSelectDateType = 0;
    /**
     * Taken from the intent and sent only with the salesman query.
     */
    private int mSearchType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before any method touches them, and initUI must
        // run before initData because initData's first request uses the adapter wrapper and the
        // search box.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_salesman_sales_analysis);
        ButterKnife.bind(this);
        // Runs first because initUI switches on mEnterType.
        receiveData();
        initUI();
        initData();
        initListener();
    }

    private void receiveData() {
        mEnterType = getIntent().getIntExtra("enter_type", ENTER_TYPE_SALEMAN);
        mSearchType = getIntent().getIntExtra("search_type", 0);
    }

    private void initUI() {
        // An enter_type value matching neither case leaves the layout's own texts and the default
        // unit "件".
        switch (mEnterType) {
            case ENTER_TYPE_SALEMAN:
                searchBarTxt.setHint("业务员名称");
                header.setTitle("业务员销售统计");
                mManName.setText("业务员名称");
                tv_SaleCount.setText("业务员: 0");
                mGoodsQtyText.setText("数量(件)");
                mGoodsUnit = "件";
                break;
            case ENTER_TYPE_PROMOTERS:
                searchBarTxt.setHint("促销员名称");
                header.setTitle("促销员销售统计");
                mManName.setText("促销员名称");
                // For promoters the explain icon stays hidden; setting its image below does not
                // change its visibility.
                header.getImgRight().setVisibility(View.GONE);
                tv_SaleCount.setText("促销员: 0");
                mGoodsQtyText.setText("总散数");
                mGoodsUnit = "个";
                break;
        }
        header.getImgRight().setImageResource(R.drawable.nav_icon_explain);
        searchBarLeft.setVisibility(View.GONE);
        searchBarRight.setVisibility(View.GONE);
        listPopupWindow = new ListPopupWindow(this);
        mDateTwoPopupWindow = new DateTwoPopupWindow(this, true);
        mAdapter = new MultiItemTypeAdapter<>(this, mListViewDatas);
        mAdapter.addItemViewDelegate(new SalesmanSalenumItemView());
        lvCustormSale.setLayoutManager(new LinearLayoutManager(this));
        // The wrapper adds the load-more footer around the multi-item adapter and is what the
        // RecyclerView shows, so data changes are reported to the wrapper.
        mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(mAdapter);
        lvCustormSale.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_d9d9d9)));
        lvCustormSale.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.setLoadMoreView(lvCustormSale, R.layout.load_more_view);
    }

    private void initData() {
        // Chip order is significant: index 2 ("自定义") and 3 ("全部") are renamed through
        // setItemShowName, and index 0 and 1 are re-highlighted by refreshTextStatus.
        List<QueryConditionBean> searchItems = new ArrayList<>();
        QueryConditionBean queryConditionBean = new QueryConditionBean();
        queryConditionBean.setItemname("昨日");
        queryConditionBean.setShowname("昨日");
        queryConditionBean.setCanopen(false);
        queryConditionBean.setDefault(false);
        searchItems.add(queryConditionBean);

        QueryConditionBean queryConditionBean1 = new QueryConditionBean();
        queryConditionBean1.setItemname("今日");
        queryConditionBean1.setShowname("今日");
        queryConditionBean1.setCanopen(false);
        queryConditionBean1.setDefault(true);
        searchItems.add(queryConditionBean1);

        QueryConditionBean queryConditionBean2 = new QueryConditionBean();
        queryConditionBean2.setItemname("自定义");
        queryConditionBean2.setShowname("自定义");
        queryConditionBean2.setCanopen(true);
        queryConditionBean2.setDefault(false);
        searchItems.add(queryConditionBean2);

        QueryConditionBean queryConditionBean3 = new QueryConditionBean();
        queryConditionBean3.setItemname("全部");
        queryConditionBean3.setShowname("全部");
        queryConditionBean3.setCanopen(true);
        queryConditionBean3.setDefault(false);
        searchItems.add(queryConditionBean3);

        mQueryConditionView.setContent(searchItems);

        // Starts the first load with today's date, matching the chip marked as default.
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
        // Opens CustormSalesAnalysisTextActivity with flag 4 when the header's right icon is
        // tapped.
        header.getImgRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(SalesmanSalesAnalysisActivity.this, CustormSalesAnalysisTextActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 4);
                in.putExtras(bundle);
                startActivity(in);
            }
        });
        // Both callbacks pass showDialog false, so the footer's loading view stands in for the
        // progress dialog.
        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                // pageNum has already been advanced by the previous successful response, so this
                // asks for the following page.
                reqData(false, pageNum);
                return true;
            }

            @Override
            public boolean onReloadRequested() {
                pageNum = 1;
                reqData(false, pageNum);
                return true;
            }
        });
        searchBarTxt.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down of Enter, so one key press sends one request; the
                // search text itself is read inside reqData.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    pageNum = 1;
                    reqData(true, pageNum);
                }
                // Returning false leaves the key event to the edit text's own handling.
                return false;
            }
        });

        // Routes a choice to the date or the order-type handler according to mSelectType.
        listPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                //B0　日期
                if (mSelectType == 0) {
                    getDate(lpb);
                } else {//B1　其他
                    getSheetType(lpb);
                }
            }
        });

        /**
         * 自定义日期点击关闭时
         */
        mDateTwoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the chip's open state when the custom date picker closes.
                mQueryConditionView.closeLastPosition();
            }
        });
        /**
         * 普通选择弹出的框dimiss
         */
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mQueryConditionView.closeLastPosition();

                // If the date list closes with no date entry chosen, the fixed-day chip gets its
                // highlight back; e.g. with today active (mSelectDateType 0), opening "自定义" and
                // dismissing calls refreshTextStatus(1), which re-highlights "今日". Any other
                // mSelectDateType value refreshes nothing.
                if (mSelectType != 1 && mSelectDatePid == -1) {//　如果不是全部并且不是其他日期对应的选项，需要刷新文字显示
                    switch (mSelectDateType) {
                        case -1:
                            mQueryConditionView.refreshTextStatus(0);
                            break;
                        case 0:
                            mQueryConditionView.refreshTextStatus(1);
                            break;
                    }
                }
            }
        });

        mQueryConditionView.setOnClickListener(new QueryConditionView.onTextClickListener() {
            @Override
            public void onTextClick(String content) {
                switch (content) {
                    case "昨日":
                        setDay(-1);
                        break;
                    case "今日":
                        setDay(0);
                        break;
                    case "自定义":
                        // Tapping "自定义" again while the list is open just closes it.
                        if (listPopupWindow.isShowing()) {
                            listPopupWindow.dismiss();
                        } else {
                            mSelectType = 0;
                            mPopDataList.clear();
                            mPopDataList.addAll(SearchDataUtils.getSearchDataForOther(0, new String[]{"本周", "本月", "本年", "自定义"}));
                            listPopupWindow.changeData(mPopDataList);
                            // Passes the previously chosen date entry and its text so the list can
                            // show the current selection.
                            listPopupWindow.setData(mSelectDatePid, mDateMiddleText);
                            listPopupWindow.showAsDropDown(mQueryConditionView);
                        }
                        break;
                    case "全部":
                        // Rebuilds the order-type entries each time, since the date branch
                        // overwrites the same shared mPopDataList.
                        getPupData();
                        mSelectType = 1;
                        listPopupWindow.changeData(mPopDataList);
                        listPopupWindow.setData(_selectpid, _middleText);

                        listPopupWindow.showAsDropDown(orderDevider1);
                        break;
                }
            }
        });
    }

    /**
     * 获取订单类型
     * pid
     * middleText
     *
     * @param lpb
     */
    private void getSheetType(ListPopupBean lpb) {
        // The server filter comes from typeId, not from the list index; e.g. picking "车销单" gives
        // pId 3 and typeId 2, so _type becomes 2.
        _type = lpb.getTypeId();
        mQueryConditionView.setItemShowName(3, lpb.getpName());
        // Each pId from 0 to 7 stores the index and its middle text for highlighting on the next
        // open; a pId outside that range keeps the earlier values.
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
            case 3:
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                break;
            case 4:
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                break;
            case 5:
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                break;
            case 6:
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                break;
            case 7:
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                break;
        }
        // A new type selection always starts again from page 1 with a progress dialog.
        mQueryConditionView.closeLastPosition();
        pageNum = 1;
        reqData(true, pageNum);
    }

    private void getDate(ListPopupBean lpb) {
        // Once a date entry is stored here, mSelectDatePid is no longer -1, so the dismiss
        // listener stops restoring the fixed-day chip.
        mSelectDatePid = lpb.getpId();
        mQueryConditionView.setItemShowName(2, lpb.getpName());

        // The callback either supplies a begin and end date for the chosen entry or, through
        // onCustom, hands over to the two-date picker.
        SearchDataUtils.analysisDate(lpb, new SearchDataUtils.onDatePraseListener() {
            @Override
            public void onDate(String bdate, String edate) {
                queryDateB = bdate;
                queryDateE = edate;
                mQueryConditionView.closeLastPosition();
                pageNum = 1;
                reqData(true, pageNum);
            }

            @Override
            public void onCustom() {
                getCustomDate();
            }
        });
    }


    /**
     * 获取自定义日期
     */
    public void getCustomDate() {
        // Shows the picker below the condition bar; the chosen range arrives through the listener
        // set next.
        mDateTwoPopupWindow.showAsDropDown(mQueryConditionView);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                // An empty or null result sends nothing.
                if (date != null && !"".equals(date)) {
                    try {
                        // A value of the form A-B gives begin A and end B, each with "/" turned
                        // into "-". If there is no "-", reading temp[1] throws, the exception is
                        // caught and the previous end date stays, but the request below is still
                        // sent.
                        String[] temp = date.split("-");
                        queryDateB = temp[0].replace("/", "-");
                        queryDateE = temp[1].replace("/", "-");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pageNum = 1;
                    reqData(true, pageNum);
                }
            }
        });
    }

    private void getPupData() {
        mPopDataList.clear();
        // Parallel arrays: the loop index becomes pId, used for highlighting, and fromids gives
        // the typeId sent to the server, so the two can differ (index 4 "购销单" has id 4, index 5
        // "分销单" has id 3).
        int[] fromids = {-1, 0, 1, 2, 4, 3, 7, 13};
        String[] fromnames = {"全部", "电脑打单", "访销单", "车销单", "购销单", "分销单", "换货单", "销售订单"};
        for (int i = 0; i < fromids.length; i++) {
            ListPopupBean popupBean = new ListPopupBean();
            popupBean.setpId(i);
            popupBean.setTypeId(fromids[i]);
            popupBean.setpName(fromnames[i]);
            mPopDataList.add(popupBean);
        }
    }


    /**
     * amount is a day offset from now: 0 gives today and -1 gives yesterday. Both bounds are set
     * to that same day, so the query covers a single day, formatted as yyyy-MM-dd in the device's
     * default time zone.
     */
    private void setDay(int amount) {
        mSelectDateType = amount;
        // Clears the date-popup selection so it no longer highlights an entry after a fixed day is
        // chosen.
        mSelectDatePid = -1;
        mDateMiddleText = "";

        filter = searchBarTxt.getText().toString();
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // Calendar.add with a negative amount rolls back across month and year boundaries.
        cal.add(Calendar.DATE, amount);
        String yesterday = sdf.format(cal.getTime());

        queryDateB = yesterday;
        queryDateE = yesterday;

        pageNum = 1;
        reqData(true, pageNum);
    }

    private void reqData(final boolean showDialog, final int page) {
        // Reread on every request, so load-more pages keep whatever name is currently typed.
        filter = searchBarTxt.getText().toString();
        if (showDialog)
            Base.getInstance().showProgressDialog(this);
        // Cancelling the pending call keeps an older response from overwriting results for newer
        // filters; its onFailure then returns early without closing the dialog this request may
        // have opened.
        if (querySaleReportResCall != null)
            querySaleReportResCall.cancel();
        switch (mEnterType) {
            case ENTER_TYPE_SALEMAN:
                // The salesman query also sends mSearchType; the promoter query does not.
                querySaleReportResCall = NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class)
                        .querySalesmanSaleReportData(queryDateB, queryDateE, _type, mPageSize, page, filter, mSearchType);
                break;
            case ENTER_TYPE_PROMOTERS:
                querySaleReportResCall = NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class)
                        .queryPromotersSaleReportData(queryDateB, queryDateE, _type, mPageSize, page, filter);
                break;
        }

        querySaleReportResCall.enqueue(new Callback<BaseNewResponse<QuerySaleReportRes>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QuerySaleReportRes>> call, Response<BaseNewResponse<QuerySaleReportRes>> response) {
                // The footer's loading state and the dialog are cleared before the result is
                // checked, so they close even when nothing is shown.
                mHeaderAndFooterWrapper.showLoadComplete();
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    QuerySaleReportRes querySaleReportRes = response.body().getResult();
                    // A null result with a successful HTTP status is shown as the server's message
                    // in a toast; a non-successful status shows nothing.
                    if (querySaleReportRes != null) {

                        lvCustormSale.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);

                        List<QuerySaleReportRes.BeanValue> mlist = querySaleReportRes.getItems();
                        if (mlist != null && mlist.size() > 0) {
                            lvCustormSale.setVisibility(View.VISIBLE);
                            // Totals for the whole query (people count, amount, quantity, order
                            // count) are taken only from page 1, so later pages never change them.
                            if (page == 1) {
                                switch (mEnterType) {
                                    case ENTER_TYPE_SALEMAN:
                                        tv_SaleCount.setText("业务员: " + querySaleReportRes.getUsertotal());
                                        break;
                                    case ENTER_TYPE_PROMOTERS:
                                        tv_SaleCount.setText("促销员: " + querySaleReportRes.getUsertotal());
                                        break;
                                }
                                // "####0.00" always shows two decimals; e.g. 1234.5 becomes
                                // "¥1234.50".
                                tv_Sumcount.setText("¥" + FormatUtil.formatNum(Double.valueOf(querySaleReportRes.getSaleMTotal()), "####0.00"));
                                tv_Salenum.setText("数量: " + querySaleReportRes.getPackQty() + mGoodsUnit);
                                sheetNum.setText("订单数: " + querySaleReportRes.getSheetqty());
                            }
                            // Page 1 replaces the list contents and later pages append to it.
                            if (page == 1) {
                                mListViewDatas.clear();
                            }
                            mListViewDatas.addAll(mlist);
                            mHeaderAndFooterWrapper.notifyDataSetChanged();
                            // Only a non-empty page advances the page counter.
                            pageNum++;
                            // A page shorter than mPageSize ends paging; e.g. 7 rows with page
                            // size 10 disables load-more.
                            if (mlist.size() < mPageSize) {
                                mHeaderAndFooterWrapper.disableLoadMore();
                            }
                        } else {
                            // An empty first page resets every summary text to zero and swaps the
                            // list for the empty view.
                            if (page == 1) {
                                switch (mEnterType) {
                                    case ENTER_TYPE_SALEMAN:
                                        tv_SaleCount.setText("业务员: 0");
                                        break;
                                    case ENTER_TYPE_PROMOTERS:
                                        tv_SaleCount.setText("促销员: 0");
                                        break;
                                }
                                tv_Sumcount.setText("¥" + FormatUtil.formatNum(Double.valueOf(0), "####0.00"));
                                tv_Salenum.setText("数量: 0" + mGoodsUnit);
                                sheetNum.setText("订单数: 0");
                                mHeaderAndFooterWrapper.showLoadComplete();
                                mListViewDatas.clear();
                                mHeaderAndFooterWrapper.notifyDataSetChanged();
                                lvCustormSale.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                // An empty later page means earlier pages held everything, which
                                // the toast reports.
                                mHeaderAndFooterWrapper.showLoadComplete();
                                ToastShow.showToast(SalesmanSalesAnalysisActivity.this, "已加载全部数据！", 2000);
                            }
                        }
                    } else {
                        ToastShow.showToast(SalesmanSalesAnalysisActivity.this, response.body().getRetMsg(), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QuerySaleReportRes>> call, Throwable t) {
                // A cancelled call is skipped, so the dialog and footer state now belong to the
                // request that replaced it.
                if (call.isCanceled())
                    return;
                Base.getInstance().closeProgressDialog();
                mHeaderAndFooterWrapper.showLoadComplete();
                ToastShow.showToast(SalesmanSalesAnalysisActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending call so its callback does not update the views of this finished
        // activity.
        if (querySaleReportResCall != null)
            querySaleReportResCall.cancel();
    }

}
