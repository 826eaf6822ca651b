/*
 * Shows sales statistics grouped by customer or by store, with the mode taken from the
 * "enter_type" intent extra, and lets the user narrow them by date range, by sheet source type and
 * by a search text. Tabs on the condition view and one shared list popup write the chosen dates
 * into queryDateB/queryDateE and the source type into _type. Each change then calls reqData, which
 * sends the matching Retrofit query and fills the totals and the list. Tapping a row opens the
 * detail screen with the same range and type. onCreate must bind views and create the popups
 * before initListener attaches handlers to them.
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
import com.torvodor.yoop.zdbvender.business.response.QuerySaleReportRes;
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

public class CustormSalesAnalysis extends BaseActivity{
    /**
     * Values of the "enter_type" extra; the mode chosen from it sets the labels in initUI, the
     * service call in reqData and the count prefix in the results.
     */
    public static final int ENTER_TYPE_CUST = 0;
    public static final int ENTER_TYPE_STORE = 1;

    @BindView(R.id.header)
    NewHeader header;
    @BindView(R.id.search_bar_txt_name)
    ClearEditText searchBarTxt;
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout searchBarLeft;
    @BindView(R.id.search_bar_right_lyt)
    LinearLayout searchBarRight;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tv_norecord)
    TextView mTvNoRecord;
    @BindView(R.id.qcv_custorm_visit_analysis)
    QueryConditionView mQueryConditionView;
    @BindView(R.id.tv_cust_name)
    TextView mCustName;

    @BindView(R.id.tv_custom_goodsqty)
    TextView mGoodsQtyText;
    @BindView(R.id.tv_custorm_sale_count)
    TextView tv_SaleCount;
    @BindView(R.id.tv_custorm_sale_countnum)
    TextView tv_Salenum;
    @BindView(R.id.tv_custorm_sale_sumcount)
    TextView tv_Sumcount;
    @BindView(R.id.lv_custorm_sale)
    ListView lvCustormSale;
    /**
     * Search text sent as the filter; reqData re-reads it from the search bar before every
     * request.
     */
    private String filter ="";
    /**
     * Range bounds sent to the server as "yyyy-MM-dd" strings; setDay fills both before the first
     * request, and a one-day query uses the same value for both.
     */
    private String queryDateB ="";
    private String queryDateE="";
    /**
     * One popup serves two lists, the date presets and the sheet sources; mSelectType (0 dates, 1
     * sources) tells the item-click and dismiss handlers which list is open.
     */
    private ListPopupWindow listPopupWindow ;
    private List<ListPopupBean> mPopDataList = new ArrayList<ListPopupBean>();
    private DateTwoPopupWindow mDateTwoPopupWindow;
    private CustormSalesAnalysisAdapter mAdapter;
    /**
     * Day offset last passed to setDay (-1 yesterday, 0 today); the list popup's dismiss handler
     * uses it to re-highlight the matching tab.
     */
    private int mSelectDateType =0;
    private int mSelectType = 0;
    private String mDateMiddleText;
    /**
     * Position of the chosen date preset, or -1 while a fixed day from setDay is in effect; it is
     * passed to the popup so the current choice is marked.
     */
    private int mSelectDatePid = -1;
    /**
     * Source type id sent with each query; -1 at start, the same id getPupData gives its first
     * "全部" entry.
     */
    private int _type  = -1;
    /**
     * Position and middle text of the chosen source entry, kept so the popup marks it when
     * reopened.
     */
    private int _selectpid  = 0;
    private String _middleText = "";

    /**
     * Unit appended to the quantity total in results; initUI sets it for each mode.
     */
    private String mGoodsUnit = "件";

    private int mEnterType = ENTER_TYPE_CUST;
    private int mSearchType = 0;

    /**
     * Latest request; each reqData replaces it, so onDestroy cancels only the most recent one.
     */
    private Call<BaseNewResponse<QuerySaleReportRes>> querySaleReportResCall;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_custorm_sales_analysis);
        ButterKnife.bind(this);
        // Extras are read first because initUI and reqData branch on mEnterType, and initData
        // sends the first request before initListener runs.
        receiveData();
        initUI();
        initData();
        initListener();
    }

    private void receiveData(){
        // Missing extras fall back to customer mode and search type 0.
        mEnterType = getIntent().getIntExtra("enter_type", ENTER_TYPE_CUST);
        mSearchType = getIntent().getIntExtra("search_type", 0);
    }

    private void initUI() {
        // An enter type other than the two constants leaves the layout's own labels and the "件"
        // unit.
        switch (mEnterType){
            case ENTER_TYPE_CUST:
                searchBarTxt.setHint("客户编码/名称/助记码");
                header.setTitle("客户销售统计");
                mCustName.setText("客户名称");
                tv_SaleCount.setText("客户: 0");
                mGoodsQtyText.setText("数量(件)");
                mTvNoRecord.setText("客户销售数据为空");
                mGoodsUnit = "件";
                break;
            case ENTER_TYPE_STORE:
                searchBarTxt.setHint("卖场编码/名称/助记码");
                header.setTitle("卖场销售统计");
                mCustName.setText("卖场名称");
                // The explain icon is hidden in store mode only; its image is still set below, so
                // visibility rather than the image decides whether it shows.
                header.getImgRight().setVisibility(View.GONE);
                tv_SaleCount.setText("卖场: 0");
                mGoodsQtyText.setText("总散数");
                mTvNoRecord.setText("卖场销售数据为空");
                mGoodsUnit = "个";
                break;
        }

        // The explain icon's image is set in both modes, and its click opens the explanation
        // screen.
        header.getImgRight().setImageResource(R.drawable.nav_icon_explain);
        searchBarLeft.setVisibility(View.GONE);
        searchBarRight.setVisibility(View.GONE);

        listPopupWindow  = new ListPopupWindow(this);
        mDateTwoPopupWindow = new DateTwoPopupWindow(this, true);
    }


    private void initData() {
            // The four tabs are added in a fixed order; later code refers to them by index: 0 and
            // 1 through refreshTextStatus, 2 and 3 through setItemShowName.
            List<QueryConditionBean> searchItems = new ArrayList<QueryConditionBean>();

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
            // Fires the first request for today's date, matching the "今日" tab marked as default.
            setDay(0);

    }
    private void initListener() {

        // Only the left button acts (it closes the screen); the right image gets its own listener
        // below.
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
                Intent in = new Intent(CustormSalesAnalysis.this,CustormSalesAnalysisTextActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("flag",1);
                in.putExtras(bundle);
                startActivity(in);
            }


        });
        searchBarTxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN runs the search once per Enter press rather than on
                // both down and up; returning false still lets the field handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    reqData();
                }
                return false;
            }
        });
        listPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // mSelectType was set when the popup opened, so the click goes to the handler for
                // the list on screen.
                if (mSelectType==0) {
                    getDate(lpb);
                }else{
                    getSheetType(lpb);
                }
            }
        });
        mDateTwoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mQueryConditionView.closeLastPosition();
            }
        });
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mQueryConditionView.closeLastPosition();
                // After the date list closes with no preset chosen (mSelectDatePid is -1), the tab
                // of the day still in effect is re-highlighted; e.g. after setDay(-1),
                // mSelectDateType is -1 and tab 0 is refreshed.
                if(mSelectType==1) {

                }else if (mSelectDatePid==-1){
                    switch (mSelectDateType){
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
                // The cases must match the item names set in initData.
                switch (content){
                    case "昨日":
                        setDay(-1);
                        break;
                    case "今日":
                        setDay(0);
                        break;
                    case "自定义":
                        // A second tap on the tab closes the open popup instead of rebuilding it.
                        if(listPopupWindow.isShowing()){
                            listPopupWindow.dismiss();
                        }else{
                            mSelectType = 0;
                            mPopDataList.clear();
                            // The preset list is rebuilt on every opening because the same list
                            // object also holds the source entries.
                            mPopDataList.addAll(SearchDataUtils.getSearchDataForOther(0, new String[]{"本周", "本月", "本年", "自定义"}));
                            listPopupWindow.changeData(mPopDataList);
                            listPopupWindow.setData(mSelectDatePid,mDateMiddleText);
                            listPopupWindow.showAsDropDown(mQueryConditionView);
                        }
                        break;
                    case "全部":
                        // The source list is rebuilt and mSelectType set before showing, so item
                        // clicks go to getSheetType; unlike the date tab, this tab has no
                        // toggle-close check.
                        getPupData();
                        mSelectType = 1;
                        listPopupWindow.changeData(mPopDataList);
                        listPopupWindow.setData(_selectpid,_middleText);
                        listPopupWindow.showAsDropDown(mQueryConditionView);
                        break;
                }
            }
        });
    }
    private void getDate(ListPopupBean lpb) {
        // Storing the preset position marks it on the next opening and makes the dismiss handler
        // skip restoring a day tab.
        mSelectDatePid = lpb.getpId();
        // The third tab's label is replaced by the preset name.
        mQueryConditionView.setItemShowName(2,lpb.getpName());
        // A preset with a computable range returns both dates and re-queries; the "自定义" preset
        // goes to onCustom instead and opens the two-date picker.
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

    public void getCustomDate (){
        // The picker is shown first and its confirm listener set afterwards; only the confirm
        // callback changes the range.
        mDateTwoPopupWindow.showAsDropDown(mQueryConditionView);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                // A null or empty result is ignored, so the previous range and list stay.
                if(date!=null&&!"".equals(date)) {
                    try {
                        // Expects the form "yyyy/MM/dd-yyyy/MM/dd": splitting on "-" gives start
                        // and end, and "/" becomes "-" to match the server format; if fewer than
                        // two parts arrive, the exception is printed and the old range is sent
                        // again.
                        String[] temp = date.split("-");
                        queryDateB = temp[0].replace("/", "-");
                        queryDateE = temp[1].replace("/", "-");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    reqData();
                }
            }
        });
    }
    private void getSheetType(ListPopupBean lpb){
        // The fourth tab's label shows the chosen source name.
        mQueryConditionView.setItemShowName(3,lpb.getpName());
        _type = lpb.getTypeId();
        // Each position 0 through 7 that getPupData builds stores its position and middle text;
        // any other position keeps the earlier selection while _type still changes.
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

    private void getPupData() {
        mPopDataList.clear();
        // Ids and names pair by index; pId is the index and typeId the id sent, so "换货单" at index
        // 6 gets pId 6 and typeId 7.
        int[] fromids = new int[]{-1, 0, 1, 2, 4, 3, 7, 13};
        String[] fromnames = new String[]{"全部", "电脑打单", "访销单", "车销单", "购销单", "分销单", "换货单", "销售订单"};
        for (int i = 0; i < fromids.length; i++) {
            ListPopupBean popupBean = new ListPopupBean();
            popupBean.setpId(i);
            popupBean.setTypeId(fromids[i]);
            popupBean.setpName(fromnames[i]);
            mPopDataList.add(popupBean);
        }
    }

    //读取昨日今日的方法
    private void setDay(int amount){
        mSelectDateType = amount;
        filter = searchBarTxt.getText().toString();
        // The offset is in days from now: -1 gives yesterday, 0 today; the result is used as both
        // range bounds, so the query covers one day.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, amount);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        queryDateB = yesterday;
        queryDateE=yesterday;
        // Clearing the preset means the date popup opens with nothing marked and its dismiss
        // handler restores the day tab.
        mSelectDatePid = -1;
        mDateMiddleText = "";
        reqData();
    }

    private void reqData() {
        filter = searchBarTxt.getText().toString();
        // The dialog is closed in both callbacks; a response that is not successful only closes it
        // and leaves the previous results on screen.
        Base.getInstance().showProgressDialog(CustormSalesAnalysis.this);
        switch (mEnterType){
            case ENTER_TYPE_CUST:
                // Asks for page 1 with up to 1000 rows; only the customer query also sends
                // mSearchType.
                querySaleReportResCall = NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class).querySaleReportData(queryDateB,queryDateE,_type,  filter, 1000, 1,mSearchType);
               break;
            case ENTER_TYPE_STORE:
                querySaleReportResCall = NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class).queryStoreSaleReportData(queryDateB,queryDateE,_type,   filter, 1000, 1);
               break;
        }
       querySaleReportResCall.enqueue(new retrofit2.Callback<BaseNewResponse<QuerySaleReportRes>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QuerySaleReportRes>> call, Response<BaseNewResponse<QuerySaleReportRes>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {

                    QuerySaleReportRes querySaleReportRes = response.body().getResult();
                    // A null result shows the server message as a toast and switches to the empty
                    // view.
                    if(querySaleReportRes !=null) {
                            llNodata.setVisibility(View.GONE);
                            lvCustormSale.setVisibility(View.VISIBLE);
                             switch (mEnterType){
                                 case ENTER_TYPE_CUST:
                                     tv_SaleCount.setText("客户: " + querySaleReportRes.getCusTotal());
                                     break;
                                 case ENTER_TYPE_STORE:
                                     tv_SaleCount.setText("卖场: " + querySaleReportRes.getCusTotal());
                                     break;
                             }

                            // Totals are filled before the row list is checked, so an empty list
                            // still shows the current counts and amount.
                            tv_Sumcount.setText("¥" + FormatUtil.formatNum(querySaleReportRes.getSaleMTotal(), "####0.00"));
                            tv_Salenum.setText("数量: " + querySaleReportRes.getPackQty() + mGoodsUnit);

                            final List<QuerySaleReportRes.BeanValue> mlist = querySaleReportRes.getItems();

                            // Rows are shown only for a non-empty list; otherwise the empty view
                            // replaces the list.
                            if (mlist != null && mlist.size() > 0) {
                                // The adapter is created on the first non-empty response and then
                                // reused with the new rows.
                                if (mAdapter == null) {
                                    mAdapter = new CustormSalesAnalysisAdapter(CustormSalesAnalysis.this, mlist);
                                    lvCustormSale.setAdapter(mAdapter);
                                } else {
                                    mAdapter.setMlist(mlist);
                                    mAdapter.notifyDataSetChanged();
                                }
                                // Re-set on each response so the handler reads the newest rows
                                // through the final mlist; the date and type fields are read at
                                // click time.
                                lvCustormSale.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent(CustormSalesAnalysis.this, CustormSalesAnalysisDetilsAct.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("storeName", mlist.get(position).getStoreName());
                                        bundle.putLong("storeId", mlist.get(position).getStoreEid());
                                        bundle.putString("queryBDate", queryDateB);
                                        bundle.putString("queryEDate", queryDateE);
                                        bundle.putInt("fromId", _type);
                                        bundle.putInt("enter_type",mEnterType);
                                        bundle.putInt("search_type",mSearchType);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                llNodata.setVisibility(View.VISIBLE);
                                lvCustormSale.setVisibility(View.GONE);
                            }

                    }else{
                        ToastShow.showToast(CustormSalesAnalysis.this, response.body().getRetMsg(), 2000);
                        llNodata.setVisibility(View.VISIBLE);
                        lvCustormSale.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QuerySaleReportRes>> call, Throwable t) {
                // On failure the previous list stays and a message built from the exception is
                // shown.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(CustormSalesAnalysis.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the last pending request when the screen is destroyed.
        if(querySaleReportResCall!=null){
            querySaleReportResCall.cancel();
        }
    }
}
