/*
 * Drives the statistics tab. It inflates and binds the layout, greys out each of nine entry rows
 * whose browse right check fails, fetches one day's sales figures for the chosen order or outbound
 * search type, and draws them as a bar chart or shows a no-data text. Control runs from
 * initContentView to initData, which calls initUi, the first query and initListener in that order;
 * the query needs the _seachdate that initUi sets. The search type picked in the header drop-down
 * is shared state: it drives the next query and is passed to several detail screens. Each row's
 * click repeats its permission check before recording the operation and opening its screen.
 */
package com.torvodor.yoop.zdbvender.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.BrandSalesAnalysis;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.CategorySaleActivity;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.CustormSalesAnalysis;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.CustormVisitActicity;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.NearWeekAnalysisActivity;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.SalesmanMoneyAnalysActivity;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.SalesmanSalesAnalysisActivity;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.TodaySaleBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.model.StatisticanalysisService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.DataListSelectDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.chart.chartXAxisValueFormatter;
import com.torvodor.yoop.zdbvender.common.ui.chart.chartYAxisValueFormatter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatisticanalysisTabController extends TabController {
    @BindView(R.id.rl_customervisit_detils_go)
    RelativeLayout rl_DetilsGo;
    @BindView(R.id.rl_customervisit_sales_go)
    RelativeLayout rl_SalesGo;
    @BindView(R.id.rl_customervisit_brand_go)
    RelativeLayout rl_BrandGo;
    @BindView(R.id.rl_customervisit_total)
    RelativeLayout rl_visitTotal;
    @BindView(R.id.rl_customervisit_category_go)
    RelativeLayout rl_CategoryGo;
    @BindView(R.id.rl_customervisit_salesman_go)
    RelativeLayout mRlSalesMan;
    @BindView(R.id.rl_promoters_sales)
    RelativeLayout mPromotersSale;
    @BindView(R.id.rl_may_sales)
    RelativeLayout mMaySale;
    @BindView(R.id.rl_customervisit_sales_money)
    RelativeLayout mCustomerSaleMoneyTotal;
    @BindView(R.id.header)
    NewHeader header;
    @BindView(R.id.customervisit_chart)
    BarChart mChart;
    @BindView(R.id.customervisit_text_nonedata)
    TextView mNonedata;

    /**
     * Created in initUi and reused for every header tap; onDestory dismisses it if it is still
     * showing.
     */
    private DataListSelectDialog dataListSelectDialog;
    /**
     * Chosen search type: 0 for the order entry and 1 for the outbound entry built in initUi. It
     * equals both the dialog position and the bean's dataid, so either can stand for it.
     */
    private int mCurrentSearchType = 0;
    /**
     * Query date in yyyy-MM-dd form, set once in initUi and reused by every later query, including
     * those after a search-type change.
     */
    private String _seachdate = "";

    /**
     * Handle for the latest request; each query overwrites it.
     */
    private Call<BaseNewResponse<List<TodaySaleBean>>> querryTodaySaleCall;

    /**
     * Last non-empty result. The chart's x formatter and setData both read it, so it must be set
     * before initBarChart runs.
     */
    private List<TodaySaleBean> TodaySaleBeanList;

    /**
     * 搜索类型列表
     */
    private List<CommonDataBean> mSearchTypeList;

    public StatisticanalysisTabController(Context context) {
        super(context);
    }

    @Override
    public View initContentView(Context context) {
        // ButterKnife.bind fills the annotated fields through the generated _ViewBinding class. It
        // must run before initData, because initUi, the listeners and the query callback all touch
        // the bound views.
        View view = View.inflate(mContext, R.layout.fx_act_statisticanalysis, null);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * Builds the two-entry type list with the current type preselected, captures the date for
     * queries, and paints each row whose right is missing grey. Greyed rows keep their click
     * listeners, so the same check is repeated on tap.
     */
    private void initUi() {
        header.getImgRight().setImageResource(R.drawable.icon_sifting);
        dataListSelectDialog = new DataListSelectDialog(mContext);
        mSearchTypeList = new ArrayList<>();
        CommonDataBean commonDataBean = new CommonDataBean();
        commonDataBean.setDataid(0);
        commonDataBean.setDatatext("订单");
        // Only one of the two entries is marked; with the default 0 the order entry starts
        // selected.
        commonDataBean.setIsselect(mCurrentSearchType == 0);
        mSearchTypeList.add(commonDataBean);
        CommonDataBean commonDataBean1 = new CommonDataBean();
        commonDataBean1.setDataid(1);
        commonDataBean1.setDatatext("出库");
        commonDataBean1.setIsselect(mCurrentSearchType == 1);
        mSearchTypeList.add(commonDataBean1);

        _seachdate = getCurrentDate();

        // Positions 1 to 9 here pair with the same positions in initListener. Changing one side
        // without the other would grey a row that still opens, or leave a row white that refuses
        // to open.
        if (!getBrowsePermission(1)) {
            rl_visitTotal.setBackgroundColor(mContext.getResources().getColor(R.color.color_EFEFEF));
        }
        if (!getBrowsePermission(2)) {
            rl_DetilsGo.setBackgroundColor(mContext.getResources().getColor(R.color.color_EFEFEF));
        }
        if (!getBrowsePermission(3)) {
            rl_SalesGo.setBackgroundColor(mContext.getResources().getColor(R.color.color_EFEFEF));
        }
        if (!getBrowsePermission(4)) {
            rl_BrandGo.setBackgroundColor(mContext.getResources().getColor(R.color.color_EFEFEF));
        }
        if (!getBrowsePermission(5)) {
            rl_CategoryGo.setBackgroundColor(mContext.getResources().getColor(R.color.color_EFEFEF));
        }
        if (!getBrowsePermission(6)) {
            mRlSalesMan.setBackgroundColor(mContext.getResources().getColor(R.color.color_EFEFEF));
        }
        if (!getBrowsePermission(7)) {
            mCustomerSaleMoneyTotal.setBackgroundColor(mContext.getResources().getColor(R.color.color_EFEFEF));
        }
        if (!getBrowsePermission(8)) {
            mPromotersSale.setBackgroundColor(mContext.getResources().getColor(R.color.color_EFEFEF));
        }
        if (!getBrowsePermission(9)) {
            mMaySale.setBackgroundColor(mContext.getResources().getColor(R.color.color_EFEFEF));
        }
    }

    @Override
    public void initData() {
        // Order matters: initUi must create the dialog, the type list and the date before the
        // query reads _seachdate and before the listeners use the dialog.
        initUi();
        // The request is asynchronous, so its callback can fire after initListener has already
        // run.
        searchCustormVisitData(mCurrentSearchType);
        initListener();
    }

    @Override
    public void onResuame() {

    }

    @Override
    public void onDestory() {
        // The dialog is created in initUi, so this expects initContentView to have run first.
        if (dataListSelectDialog.isShowing()) {
            dataListSelectDialog.dismiss();
        }
    }

    /**
     * Reapplies every chart setting on each non-empty response and builds a new x formatter from
     * the chart and the current list, then fills the data. It must run after TodaySaleBeanList is
     * set.
     */
    private void initBarChart() {
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setDrawGridBackground(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.getAxisLeft().setDrawAxisLine(false);
        mChart.setPinchZoom(false);

        mChart.getAxisRight().setEnabled(false);

        // Replays the one-second vertical animation each time new data arrives.
        mChart.animateY(1000);
        IAxisValueFormatter xAxisFormatter = new chartXAxisValueFormatter(mChart, TodaySaleBeanList);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        // Granularity 1 keeps x labels on whole numbers, matching the entries that setData places
        // at x = 0, 1, 2; at most 7 labels are requested.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(xAxisFormatter);

        IAxisValueFormatter custom = new chartYAxisValueFormatter();
        YAxis leftAxis = mChart.getAxisLeft();
        // Two left-axis labels, not forced to even spacing, and 15 percent headroom above the
        // tallest bar. setStartAtZero(false) lets the axis minimum follow the data instead of
        // pinning it at zero.
        leftAxis.setLabelCount(2, false);
        leftAxis.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setStartAtZero(false);

        mChart.getLegend().setEnabled(false);

        // Called last so the axes and formatters are configured before data is attached.
        setData();


    }

    /**
     * Wires the header's right button to toggle the type drop-down and each of the nine rows to a
     * permission-gated launch; the left and middle header buttons do nothing here.
     */
    private void initListener() {
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                if (dataListSelectDialog.isShowing()) {
                    dataListSelectDialog.dismiss();
                } else {
                    // The list and the listener are set again on each opening, so the dialog
                    // always shows the current flags.
                    dataListSelectDialog.setData(mSearchTypeList)
                            .setListener(new DataListSelectDialog.ItemClick() {
                                @Override
                                public void onItemClick(int position, CommonDataBean commonDataBean) {
                                    // The position maps directly to the type because the list
                                    // holds entries 0 and 1 in that order. For example, picking
                                    // the second entry sets type 1 and reruns the query with it.
                                    mCurrentSearchType = position;
                                    for (int i = 0; i < mSearchTypeList.size(); i++) {
                                        mSearchTypeList.get(i).setIsselect(i == position);
                                    }
                                    dataListSelectDialog.dismiss();
                                    // The re-query only refreshes the chart; the date stays the
                                    // one captured in initUi.
                                    searchCustormVisitData(mCurrentSearchType);
                                }
                            }).showAsDropDown(header, 0, 0, 5);
                }
            }
        });
        // Like every row below, this one checks its right again on tap and shows a two-second
        // toast when the right is missing. Otherwise it casts mContext to HomePageActivty to
        // record an operation key before starting the screen, so the context must be that
        // activity.
        rl_DetilsGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getBrowsePermission(2)) {
                    ToastShow.showToast(mContext, "无浏览权限！", 2000);
                } else {
                    ((HomePageActivty)mContext).recordOperation("vender.castvisistitem");
                    Intent intent = new Intent(mContext, NearWeekAnalysisActivity.class);

                    Bundle bundle = new Bundle();
                    // Passes an empty date rather than _seachdate.
                    bundle.putString("date", "");

                    intent.putExtras(bundle);

                    mContext.startActivity(intent);
                }

            }
        });
        rl_SalesGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getBrowsePermission(3)) {
                    ToastShow.showToast(mContext, "无浏览权限！", 2000);
                } else {
                    ((HomePageActivty)mContext).recordOperation("vender.customersales");
                    Intent intent = new Intent(mContext, CustormSalesAnalysis.class);
                    // Carries the chosen search type so the detail screen queries the same type.
                    // ENTER_TYPE_CUST tells this entry apart from the store row, which opens the
                    // same activity.
                    intent.putExtra("search_type", mCurrentSearchType);
                    intent.putExtra("enter_type",CustormSalesAnalysis.ENTER_TYPE_CUST);
                    mContext.startActivity(intent);
                }
            }
        });
        rl_BrandGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getBrowsePermission(4)) {
                    ToastShow.showToast(mContext, "无浏览权限！", 2000);
                } else {
                    ((HomePageActivty)mContext).recordOperation("vender.brandmarketing");
                    Intent intent = new Intent(mContext, BrandSalesAnalysis.class);
                    intent.putExtra("search_type", mCurrentSearchType);
                    mContext.startActivity(intent);
                }
            }
        });
        rl_visitTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getBrowsePermission(1)) {
                    ToastShow.showToast(mContext, "无浏览权限！", 2000);
                } else {
                    ((HomePageActivty)mContext).recordOperation("vender.customervisits");
                    // The visit screen gets no extras, so the search type does not reach it.
                    Intent intent = new Intent(mContext, CustormVisitActicity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        rl_CategoryGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getBrowsePermission(5)) {
                    ToastShow.showToast(mContext, "无浏览权限！", 2000);
                } else {
                    ((HomePageActivty)mContext).recordOperation("vender.mycatsalestatistics");
                    Intent intent = new Intent(mContext, CategorySaleActivity.class);
                    intent.putExtra("search_type", mCurrentSearchType);
                    mContext.startActivity(intent);
                }
            }
        });
        mRlSalesMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!getBrowsePermission(6)) {
                    ToastShow.showToast(mContext, "无浏览权限！", 2000);
                } else {
                    ((HomePageActivty)mContext).recordOperation("vender.usersalestatistics");
                    Intent intent = new Intent(mContext, SalesmanSalesAnalysisActivity.class);
                    intent.putExtra("search_type", mCurrentSearchType);
                    // Opens the same activity as the promoters row; the two are told apart only by
                    // the enter_type extra.
                    intent.putExtra("enter_type",SalesmanSalesAnalysisActivity.ENTER_TYPE_SALEMAN);
                    mContext.startActivity(intent);
                }
            }
        });
        mCustomerSaleMoneyTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!getBrowsePermission(7)) {
                    ToastShow.showToast(mContext, "无浏览权限！", 2000);
                } else {
                    ((HomePageActivty)mContext).recordOperation("vender.usersalestatistics");
                    // Records the same operation key as the salesman and promoters rows.
                    Intent intent = new Intent(mContext, SalesmanMoneyAnalysActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        mPromotersSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!getBrowsePermission(8)) {
                    ToastShow.showToast(mContext, "无浏览权限！", 2000);
                } else {
                    ((HomePageActivty)mContext).recordOperation("vender.usersalestatistics");
                    Intent intent = new Intent(mContext, SalesmanSalesAnalysisActivity.class);
                    // No search_type is passed here, unlike the salesman row.
                    intent.putExtra("enter_type",SalesmanSalesAnalysisActivity.ENTER_TYPE_PROMOTERS);
                    mContext.startActivity(intent);
                }
            }
        });

        mMaySale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!getBrowsePermission(9)) {
                    ToastShow.showToast(mContext, "无浏览权限！", 2000);
                } else {
                    ((HomePageActivty)mContext).recordOperation("vender.customersales");
                    Intent intent = new Intent(mContext, CustormSalesAnalysis.class);
                    // Store entry into the customer sales screen, sent without the search type.
                    intent.putExtra("enter_type",CustormSalesAnalysis.ENTER_TYPE_STORE);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    private String getCurrentDate() {
        // Formats the device's current time in its default locale and time zone as a ten-character
        // year-month-day string.
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd");

        return formatter.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Builds a fresh Retrofit call for the stored date and the given type and enqueues it. On
     * Android, Retrofit delivers the callback on the main thread, so the views can be updated
     * directly. A non-empty list shows and redraws the chart; an HTTP error, a null or empty
     * result, or a transport failure all show the no-data text instead.
     */
    private void searchCustormVisitData(int searchType) {
        querryTodaySaleCall = NetworkUtil
                .getDefaultRetrofitInstance()
                .create(StatisticanalysisService.class)
                .queryTodaySale(_seachdate, searchType);
        querryTodaySaleCall.enqueue(new Callback<BaseNewResponse<List<TodaySaleBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<TodaySaleBean>>> call,
                                   Response<BaseNewResponse<List<TodaySaleBean>>> response) {
                if (response.isSuccessful()) {

                    // Null and empty both count as no data, so the chart is never built from an
                    // empty list.
                    if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                        mChart.setVisibility(View.VISIBLE);
                        mNonedata.setVisibility(View.GONE);

                        // Stored before initBarChart because the x formatter and setData read this
                        // field.
                        TodaySaleBeanList = response.body().getResult();
                        initBarChart();


                    } else {
                        showNoneView();
                    }
                } else {
                    showNoneView();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<TodaySaleBean>>> call, Throwable t) {
                showNoneView();
            }
        });
    }

    /**
     * Hides the chart and shows the no-data text; the previous list and chart data stay in place.
     */
    private void showNoneView() {
        mChart.setVisibility(View.GONE);
        mNonedata.setVisibility(View.VISIBLE);
    }

    /**
     * Turns each bean's sales amount into a bar at x equal to its index; for example, three beans
     * give bars at 0, 1 and 2. Amounts are narrowed to float, so very large or finely fractional
     * values lose precision.
     */
    private void setData() {
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < TodaySaleBeanList.size(); i++) {
            float val = (float) TodaySaleBeanList.get(i).getSalesamount();
            yVals1.add(new BarEntry((float) i, val));
        }

        // On later responses the chart already holds a data set, so its entries are swapped in
        // place and both the data and the chart are notified to recompute their bounds.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // First fill: a single data set with an empty label, since the legend is turned off.
            BarDataSet set1 = new BarDataSet(yVals1, "");
            set1.setDrawIcons(false);

            set1.setColors(new int[]{ContextCompat.getColor(mContext, R.color.color_028ce6)});

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Each bar takes 0.3 of its one-unit x slot.
            data.setBarWidth(0.3f);
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Labels every bar in yuan with two decimals and no grouping separator; for
                    // example, 1234.5 becomes ¥1234.50 and 0.5 becomes ¥0.50.
                    return "¥" + new DecimalFormat("#######0.00").format(value);
                }
            });
            data.setValueTextColor(ContextCompat.getColor(mContext, R.color.color_f7442d));
            mChart.setData(data);
        }
    }

    /**
     * 判断浏览权限
     */
    private boolean getBrowsePermission(int pos) {
        // Builds a new FunctionRights on every call, from the fixed first argument and the row
        // position, so the right is read afresh each time rather than cached.
        return new FunctionRights(920320, pos).checkFunctionRights();
    }
}
