/*
 * Shows a brand sales report whose date range, source-sheet type and brand-name filter come from a
 * four-item query bar, a shared list popup, a two-date picker and a search box. Each selection
 * writes queryDateB/queryDateE or _type and then calls reqData. reqData sends one Retrofit request
 * and fills the totals, the brand list or the no-data view from the reply. Tapping a brand opens a
 * detail screen with the same dates, source type and search type. The single listPopupWindow
 * serves both the period list and the source-sheet list, so mSelectType must be set before it is
 * shown, and onDestroy cancels the latest pending request.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryBrandReportResponse;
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
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.SearchDataUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BrandSalesAnalysis extends BaseActivity {

    @BindView(R.id.header)
    NewHeader header;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    //销量的ListView
    @BindView(R.id.lv_custorm_sale)
    ListView lvCustormSale;
    //品牌总数
    @BindView(R.id.tv_custorm_sale_count)
    TextView tv_SaleCount;
    //销量数量合计
    @BindView(R.id.tv_custorm_sale_countnum)
    TextView tv_Salenum;
    //销量金额合计
    @BindView(R.id.tv_custorm_sale_sumcount)
    TextView tv_Sumcount;
    //查询界面
    @BindView(R.id.qcv_brandsales_analysis)
    QueryConditionView mQueryConditionView;
    @BindView(R.id.order_devider1)
    View orderDevider1;

    @BindView(R.id.search_bar_left_lyt)
    LinearLayout searchBarLeft;
    @BindView(R.id.search_bar_right_lyt)
    LinearLayout searchBarRight;
    @BindView(R.id.search_bar_txt_name)
    ClearEditText searchBarTxt;

    private DateTwoPopupWindow mDateTwoPopupWindow;
    private ListPopupWindow listPopupWindow;

    /**
     * Both popup lists share listPopupWindow, so this value, set just before each showAsDropDown,
     * decides whether a row click goes to getDate or getSheetType and whether dismissing restores
     * the yesterday/today highlight.
     */
    private int mSelectType = 0;// 标记是选哪一个按钮的PopupWindow 0:date 1:来源单据
    /**
     * Holds the day offset last passed to setDay; only -1 and 0 are ever stored, and the dismiss
     * handler maps them to query-bar items 0 and 1.
     */
    private int mSelectDateType = 0;// 默认0：今日 -1：昨日
    /**
     * Stays -1 while a fixed day is active; getDate stores the chosen period row's id so that
     * setData can mark it when the popup reopens.
     */
    private int mSelectDatePid = -1; //-1自定义周期下拉框的id

    /**
     * Reread from the search box on every reqData, so typed text applies to whatever date or
     * source change triggers the next query.
     */
    private String filter = "";
    /**
     * Both dates are sent in yyyy-MM-dd form; setDay gives them the same value, and getCustomDate
     * converts the picker's slashes into dashes.
     */
    private String queryDateB = "";
    private String queryDateE = "";
    /**
     * Reused for both popup lists; it is cleared and refilled before each show, so its contents
     * always belong to the last popup opened.
     */
    private List<ListPopupBean> mPopDataList = new ArrayList<>();
    //来源单据的type值
    private int _type = -1;
    //来源单据的下拉框的id
    private int _selectpid = 0;
    private String _middleText = "";
    private BrandSalesAnalysisAdapter mAdapter;
    /**
     * Only the most recent request is kept, and only that one is cancelled in onDestroy.
     */
    private Call<BaseNewResponse<QueryBrandReportResponse>> queryBrandReportResponseCall;
    //查询 周期的边距值
    private String mDateMiddleText;
    /**
     * Read from the launching intent, then passed to the report query and on to the detail screen
     * unchanged.
     */
    private int mSearchType = 0 ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_brand_sales_analysis);
        ButterKnife.bind(this);
        // receiveData runs before initData because initData ends in setDay(0), which sends the
        // first request using mSearchType; initUI must create both popups before initListener
        // attaches listeners to them.
        receiveData();
        initUI();
        initData();
        initListener();
    }

    private void receiveData() {
        // Defaults to 0 when the launching intent carries no such extra.
        mSearchType = getIntent().getIntExtra("search_type", 0);
    }

    private void initUI() {
        searchBarTxt.setHint("品牌名称");
        header.getImgRight().setImageResource(R.drawable.nav_icon_explain);
        // Both side areas of the search bar are hidden, leaving only the brand-name text box.
        searchBarLeft.setVisibility(View.GONE);
        searchBarRight.setVisibility(View.GONE);
        listPopupWindow = new ListPopupWindow(this);
        mDateTwoPopupWindow = new DateTwoPopupWindow(this, true);
    }

    private void initData() {
        // The four items take positions 0–3 in the bar. Other code depends on that order:
        // refreshTextStatus(0/1) highlights yesterday/today, and setItemShowName(2/3) relabels the
        // custom and source items. Only the two items that open popups are marked openable.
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
        // Loads today's report as the initial screen, matching the item marked as default.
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
        header.getImgRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the explanation screen for the right header icon; the flag value 2 is read
                // by that screen.
                Intent in = new Intent(BrandSalesAnalysis.this, CustormSalesAnalysisTextActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 2);
                in.putExtras(bundle);
                startActivity(in);
            }
        });

        searchBarTxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN stops the key-up of the same Enter press from
                // sending a second request; returning false lets the event continue to the text
                // box.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    reqData();
                }
                return false;
            }
        });

        mDateTwoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the bar's open-item state whenever the date picker closes, including when
                // it closes without a choice.
                mQueryConditionView.closeLastPosition();
            }
        });
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mQueryConditionView.closeLastPosition();
                // 0:date 1:来源单据
                if (mSelectType != 1 && mSelectDatePid == -1) {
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

        listPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // mSelectType was set when this popup was opened, so it routes the click to the
                // matching list's handler.
                if (mSelectType == 0) {
                    getDate(lpb);
                } else {
                    getSheetType(lpb);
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
                        // Tapping "custom" again while the popup is showing just closes it, which
                        // works as a toggle.
                        if (listPopupWindow.isShowing()) {
                            listPopupWindow.dismiss();
                        } else {
                            mSelectType = 0;
                            mPopDataList.clear();
                            // Rebuilds the shared list with the four period options before showing
                            // it, replacing any source-sheet rows left from before.
                            mPopDataList.addAll(SearchDataUtils.getSearchDataForOther(0, new String[]{"本周", "本月", "本年", "自定义"}));
                            listPopupWindow.changeData(mPopDataList);
                            // Passes back the remembered period id and text so the popup marks the
                            // previous choice; -1 marks none.
                            listPopupWindow.setData(mSelectDatePid, mDateMiddleText);
                            listPopupWindow.showAsDropDown(mQueryConditionView);
                        }
                        break;
                    case "全部":
                        // Unlike "custom", this branch does not toggle: it always rebuilds the
                        // eight source rows and shows them under the divider.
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
     * 获取时间。
     *
     * @param lpb
     */
    private void getDate(ListPopupBean lpb) {
        // Once this id is no longer -1, the dismiss handler stops falling back to the
        // yesterday/today highlight.
        mSelectDatePid = lpb.getpId();
        mQueryConditionView.setItemShowName(2, lpb.getpName());
        // analysisDate either returns a ready range, which is stored and queried at once, or calls
        // onCustom for the row that needs the two-date picker.
        SearchDataUtils.analysisDate(lpb, new SearchDataUtils.onDatePraseListener() {
            @Override
            public void onDate(String bdate, String edate) {
                queryDateB = bdate;
                queryDateE = edate;
                reqData();
            }

            @Override
            public void onCustom() {
                getCustomDate();
            }
        });
    }

    //自定义时间区间
    public void getCustomDate() {
        // Each call registers a new OK listener, which replaces the one from the previous custom
        // pick.
        mDateTwoPopupWindow.showAsDropDown(mQueryConditionView);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                if (date != null && !"".equals(date)) {
                    try {
                        // Expects "yyyy/MM/dd-yyyy/MM/dd": splitting on "-" gives two slash dates,
                        // and each becomes "yyyy-MM-dd". If the text does not split into two
                        // parts, the exception is logged, the old dates remain, and reqData still
                        // runs with them.
                        String[] temp = date.split("-");
                        queryDateB = temp[0].replace("/", "-");
                        queryDateE = temp[1].replace("/", "-");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    reqData();
                }
            }
        });
    }

    /**
     * 来源单据的获取
     *
     * @param lpb
     */
    private void getSheetType(ListPopupBean lpb) {
        // typeId is the source code sent to the server, while pId is only the row index used to
        // mark the selection.
        _type = lpb.getTypeId();
        mQueryConditionView.setItemShowName(3, lpb.getpName());
        // Rows 0–7 are exactly the eight rows that getPupData builds, and each branch stores the
        // same two values; any other pId keeps the previously remembered selection but still
        // applies the new _type.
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
        reqData();
    }

    /**
     * 设置周期
     *
     * @param amount 前一天或当天
     */
    private void setDay(int amount) {
        // Clearing the period id and text means the period popup later shows no selected row, and
        // its dismiss handler can restore this day's highlight.
        mSelectDateType = amount;
        mSelectDatePid = -1;
        mDateMiddleText = "";
        filter = searchBarTxt.getText().toString();
        Calendar cal = Calendar.getInstance();
        // amount -1 gives yesterday and 0 gives today; the begin and end dates are the same single
        // day, even though the variable is named after yesterday.
        cal.add(Calendar.DATE, amount);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        queryDateB = yesterday;
        queryDateE = yesterday;

        reqData();
    }

    private void reqData() {
        // The filter is read here as well as in setDay, so every trigger path, including Enter in
        // the search box, uses the current text.
        filter = searchBarTxt.getText().toString();
        Base.getInstance().showProgressDialog(this);
        queryBrandReportResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class).queryBrandReport(queryDateB,
                queryDateE, _type, filter,mSearchType);
        queryBrandReportResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<QueryBrandReportResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryBrandReportResponse>> call, Response<BaseNewResponse<QueryBrandReportResponse>> response) {
                // The progress dialog is closed first in both callbacks, so it never stays open
                // after a reply or a failure.
                Base.getInstance().closeProgressDialog();
                // A response that is not successful leaves the list, totals and no-data view as
                // they were.
                if (response.isSuccessful()) {
                    QueryBrandReportResponse queryBrandReportResponse = response.body().getResult();
                    if (queryBrandReportResponse != null) {
                        llNodata.setVisibility(View.GONE);
                        lvCustormSale.setVisibility(View.VISIBLE);
                        tv_Salenum.setText("数量: " + queryBrandReportResponse.getPackQty() + "件");
                        tv_SaleCount.setText("品牌: " + queryBrandReportResponse.getBrandTotal());
                        tv_Sumcount.setText("¥" + FormatUtil.formatSum(Double.valueOf(queryBrandReportResponse.getSaleMTotal())));

                        final List<QueryBrandReportResponse.itemValues> mlist = queryBrandReportResponse.getItems();

                        if (mlist != null && mlist.size() > 0) {
                            // The adapter is created once; later replies swap its list and notify
                            // it instead of replacing it.
                            if (mAdapter == null) {
                                mAdapter = new BrandSalesAnalysisAdapter(BrandSalesAnalysis.this, mlist);
                                lvCustormSale.setAdapter(mAdapter);
                            } else {
                                mAdapter.setList(mlist);
                                mAdapter.notifyDataSetChanged();
                            }
                            // The listener is set again after each reply so that it captures this
                            // reply's mlist. The dates and _type, however, are read from the
                            // fields at click time.
                            lvCustormSale.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(BrandSalesAnalysis.this, BrandSalesAnalysisDetilsAct.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("brandName", mlist.get(position).getBrandName());
                                    bundle.putInt("brandId", mlist.get(position).getBrandId());
                                    bundle.putString("queryBDate", queryDateB);
                                    bundle.putString("queryEDate", queryDateE);
                                    bundle.putInt("fromId", _type);
                                    // search_type goes on the intent directly rather than in the
                                    // bundle, so the detail screen reads it as its own extra.
                                    intent.putExtra("search_type", mSearchType);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });

                        } else {
                            // Even with an empty item list, the three totals above have already
                            // been updated from this reply.
                            llNodata.setVisibility(View.VISIBLE);
                            lvCustormSale.setVisibility(View.GONE);
                        }
                    } else {
                        // A null result shows the server's message and switches to the no-data
                        // view.
                        ToastShow.showToast(BrandSalesAnalysis.this, response.body().getRetMsg(), 2000);
                        llNodata.setVisibility(View.VISIBLE);
                        lvCustormSale.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryBrandReportResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // On network failure, only a toast is shown; the previous list and totals stay on
                // screen.
                ToastShow.showToast(BrandSalesAnalysis.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 获取来源单据下拉框的数据
     */
    private void getPupData() {
        mPopDataList.clear();
        // The two arrays are parallel: the index becomes pId and sets the display order, while
        // fromids supplies the typeId sent to the server. For example, row 4 has typeId 4, and row
        // 5 has typeId 3.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending request keeps its callback from updating views after the activity
        // is destroyed.
        if (queryBrandReportResponseCall != null) {
            queryBrandReportResponseCall.cancel();
        }
    }
}
