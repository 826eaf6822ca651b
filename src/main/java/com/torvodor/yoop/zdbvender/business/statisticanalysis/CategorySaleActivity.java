/*
 * Shows sales totals per product category for a chosen date range and sheet type, read from a
 * Retrofit service and listed in a RecyclerView. onCreate reads the search type from the intent,
 * sets up the views and the adapter, fills four query tabs and loads today's data at once. The day
 * tabs, the range menu, the two-date picker, the sheet-type menu and the Enter key all update the
 * shared fields queryDateB, queryDateE, _type and filter, then call queryCategoryData, which sends
 * them. One ListPopupWindow serves both the date-range menu and the sheet-type menu, so
 * mSelectType records which one is open and decides where its clicks and dismissals go. Tapping a
 * row opens the detail screen with that category and the current query range and type.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.CategorySaleBean;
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

/**
 * 功能描述：类别销售统计页面
 */

public class CategorySaleActivity extends BaseActivity {
    @BindView(R.id.header)
    NewHeader header;
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout searchBarLeft;
    @BindView(R.id.search_bar_txt_name)
    ClearEditText searchBarTxt;
    @BindView(R.id.search_bar_right_lyt)
    LinearLayout searchBarRight;
    @BindView(R.id.tv_custorm_sale_count)
    TextView tvCustormSaleCount;
    @BindView(R.id.tv_custorm_sale_countnum)
    TextView tvCustormSaleCountnum;
    @BindView(R.id.tv_custorm_sale_sumcount)
    TextView tvCustormSaleSumcount;
    @BindView(R.id.order_devider1)
    View orderDevider1;
    @BindView(R.id.lv_custorm_sale)
    RecyclerView recyclerView;
    @BindView(R.id.qcv_category_sale_analysis)
    QueryConditionView mQueryConditionView;
    private BaseSingleAdapter<CategorySaleBean.CategorySaleListBean> baseSingleAdapter;
    private ListPopupWindow listPopupWindow;
    /**
     * mSelectType tells the shared list popup which menu it holds: 0 for date ranges, 1 for sheet
     * types. mSelectDatePid is the chosen date-menu row, and setDay resets it to -1.
     */
    private int mSelectType = 0, mSelectDatePid = -1;//0：选择具体时间,1:选择单据类型
    /**
     * Passed to listPopupWindow.setData to restore the date menu's state. Only setDay assigns it
     * here, always to "".
     */
    private String mDateMiddleText;
    private DateTwoPopupWindow mDateTwoPopupWindow;
    private String filter = "";//用于查询的过滤条件
    private String queryDateB = "";//查询起始日期，yyyy-MM-dd格式
    private String queryDateE = "";//查询结束日期，yyyy-MM-dd格式
    private List<ListPopupBean> mPopDataList = new ArrayList<>();//弹窗集合
    /**
     * Set from the typeId of the chosen sheet-type row. It is sent as the type argument of
     * queryCategory and as "fromId" to the detail screen.
     */
    private int _type = -1;//-1:全部，0：电脑打单，1：访销单 ,2:车销单 ,4:购销单 ,3:分销单  ，7:换货单，13:销售订单
    /**
     * Together with _middleText, this restores the highlighted row each time the sheet-type menu
     * reopens.
     */
    private int _selectpid = 0;//此参数是在窗口选中后保存
    private String _middleText = "";//此参数是在窗口选中后保存
    /**
     * Holds the offset last passed to setDay. The list popup's dismiss handler uses it to
     * re-highlight tab 0 for -1 or tab 1 for 0.
     */
    private int mSelectDateType = 0;//日期类型。-1昨天,0 今天
    /**
     * Defaults to 0 when the extra is absent. It is forwarded to the service and to the detail
     * screen.
     */
    private int mSearchType = 0;//从跳转参数接收的查询类型
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_sale);
        // The views must be bound before initUI touches them.
        ButterKnife.bind(this);
        // receiveData must run before initData, because initData's setDay sends the first request
        // with mSearchType. initUI must create the popups and the adapter before initListener
        // attaches listeners to them.
        receiveData();
        initUI();
        initData();
        initListener();
    }

    //接收跳转参数
    private void receiveData() {
        mSearchType = getIntent().getIntExtra("search_type", 0);
    }

    private void initUI() {
        searchBarTxt.setHint("类别名称");
        header.getImgRight().setImageResource(R.drawable.nav_icon_explain);
        searchBarLeft.setVisibility(View.GONE);
        searchBarRight.setVisibility(View.GONE);
        listPopupWindow = new ListPopupWindow(this);
        mDateTwoPopupWindow = new DateTwoPopupWindow(this, true);
        //初始化空页面
        View emptyView = LayoutInflater.from(this).inflate(R.layout.plug_norecord1, null);
        TextView tvempty = emptyView.findViewById(R.id.tv_norecord);
        tvempty.setText("类别销售数据为空");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(this, R.color.color_f5f5f5)));
        // The adapter starts with no data. Rows arrive only through setNewData in
        // queryCategoryData.
        baseSingleAdapter = new BaseSingleAdapter<CategorySaleBean.CategorySaleListBean>(R.layout.item_custom_sale, null) {
            @Override
            public void convertCallback(BaseViewHolder helper, CategorySaleBean.CategorySaleListBean item) {
                helper.setText(R.id.tv_custom_sale_customname, item.getMycatename());
                helper.setText(R.id.tv_custom_sale_customnum, item.getPackqty() + "");
                // The amount is parsed with Double.valueOf and shown with two fixed decimals and
                // no grouping, so 1234.5 becomes ¥1234.50.
                helper.setText(R.id.tv_custom_sale_price, "¥" + FormatUtil.formatNum(Double.valueOf(item.getSalemoney()), "####0.00"));
            }
        };
        // This view shows "类别销售数据为空" whenever the adapter holds no rows.
        baseSingleAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(baseSingleAdapter);
    }

    private void initData() {
        // Tab order is relied on elsewhere: 0 is yesterday, 1 today, 2 custom and 3 all.
        // refreshTextStatus(0/1) and setItemShowName(2/3) use these positions. Only the last two
        // tabs open a popup.
        List<QueryConditionBean> searchItems = new ArrayList<>();
        QueryConditionBean bean = new QueryConditionBean();
        bean.setItemname("昨日");
        bean.setShowname("昨日");
        bean.setCanopen(false);
        bean.setDefault(false);
        searchItems.add(bean);
        bean = new QueryConditionBean();
        bean.setItemname("今日");
        bean.setShowname("今日");
        bean.setCanopen(false);
        bean.setDefault(true);
        searchItems.add(bean);
        bean = new QueryConditionBean();
        bean.setItemname("自定义");
        bean.setShowname("自定义");
        bean.setCanopen(true);
        bean.setDefault(false);
        searchItems.add(bean);
        bean = new QueryConditionBean();
        bean.setItemname("全部");
        bean.setShowname("全部");
        bean.setCanopen(true);
        bean.setDefault(false);
        searchItems.add(bean);
        mQueryConditionView.setContent(searchItems);
        // Today is loaded at start, which matches the tab marked as default.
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
                Intent in = new Intent(CategorySaleActivity.this, CustormSalesAnalysisTextActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 3);
                in.putExtras(bundle);
                startActivity(in);
            }
        });

        // The query runs only on ACTION_DOWN, so each press of Enter sends one request. Returning
        // false lets the EditText still handle the key itself.
        searchBarTxt.setOnKeyListener(new View.OnKeyListener() {// 按回车键后隐藏键盘并查询
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    queryCategoryData();
                }
                return false;
            }
        });
        mDateTwoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mQueryConditionView.closeLastPosition();
            }
        });
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // When the date menu closes without a range being picked (mSelectDatePid still -1),
            // the highlight returns to the yesterday or today tab that is really in force, so the
            // custom tab does not stay selected.
            @Override
            public void onDismiss() {
                mQueryConditionView.closeLastPosition();
                if (mSelectType != 1) {
                    if (mSelectDatePid == -1) {
                        switch (mSelectDateType) {
                            case -1:
                                mQueryConditionView.refreshTextStatus(0);
                                break;
                            case 0:
                                mQueryConditionView.refreshTextStatus(1);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
        listPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // mSelectType was set when the menu opened, so this sends the clicked row to the
                // date or the sheet-type handler.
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
                        // A second tap on the custom tab closes the open popup instead of
                        // reopening it.
                        if (listPopupWindow.isShowing()) {
                            listPopupWindow.dismiss();
                        } else {
                            mSelectType = 0;
                            mPopDataList.clear();
                            // Builds four range rows through SearchDataUtils, then restores the
                            // previously chosen row with setData before showing them under the
                            // query bar.
                            mPopDataList.addAll(SearchDataUtils.getSearchDataForOther(0, new String[]{"本周", "本月", "本年", "自定义"}));
                            listPopupWindow.changeData(mPopDataList);
                            listPopupWindow.setData(mSelectDatePid, mDateMiddleText);
                            listPopupWindow.showAsDropDown(mQueryConditionView);
                        }
                        break;
                    case "全部":
                        // The sheet-type rows are rebuilt on every tap, then the same popup is
                        // shown anchored under orderDevider1.
                        getPupData();
                        mSelectType = 1;
                        listPopupWindow.changeData(mPopDataList);
                        listPopupWindow.setData(_selectpid, _middleText);
                        listPopupWindow.showAsDropDown(orderDevider1);
                        break;
                    default:
                        break;
                }
            }
        });
        baseSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen receives the tapped category plus the range, type and search
                // type of the last query.
                List<CategorySaleBean.CategorySaleListBean> mlist = baseSingleAdapter.getData();
                if (mlist != null) {
                    Intent intent = new Intent(CategorySaleActivity.this, CategorySaleDetilsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("mycatename", mlist.get(position).getMycatename());
                    bundle.putInt("mycateid", mlist.get(position).getMycateid());
                    bundle.putString("queryBDate", queryDateB);
                    bundle.putString("queryEDate", queryDateE);
                    bundle.putInt("fromId", _type);
                    bundle.putInt("search_type", mSearchType);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 请求网络数据
     */
    private void queryCategoryData() {
        // The search text is read again on every request, so the current text in the box is always
        // sent.
        filter = searchBarTxt.getText().toString();
        Base.getInstance().showProgressDialog(this);
        Call<BaseNewResponse<CategorySaleBean>> baseNewResponseCall =  NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class)
                .queryCategory(queryDateB, queryDateE, _type, filter, mSearchType);
        baseNewResponseCall.enqueue(new Callback<BaseNewResponse<CategorySaleBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<CategorySaleBean>> call, Response<BaseNewResponse<CategorySaleBean>> response) {
                Base.getInstance().closeProgressDialog();
                // If the response is unsuccessful or has no body or result, the header and list
                // keep their earlier values. The progress dialog closes in every path.
                if (response.isSuccessful() && response.body() != null) {
                    CategorySaleBean categorySaleBean = response.body().getResult();
                    if (categorySaleBean != null) {
                        tvCustormSaleCountnum.setText("数量: " + categorySaleBean.getPackqty() + "件");
                        tvCustormSaleCount.setText("类别: " + categorySaleBean.getMycateotal());
                        tvCustormSaleSumcount.setText("¥" + FormatUtil.formatSum(Double.valueOf(categorySaleBean.getSalemtotal())));
                        baseSingleAdapter.setNewData(categorySaleBean.getItems());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<CategorySaleBean>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // On a network failure, a toast shows the message from NetworkUtil for 2000 ms.
                ToastShow.showToast(CategorySaleActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 设置昨日，今日的日期
     */
    private void setDay(int amount) {
        // With amount -1 the calendar moves back one day, and that one day is sent as both the
        // begin and end date. Resetting mSelectDatePid to -1 tells the dismiss handler that a day
        // tab, not a menu range, is in force.
        mSelectDateType = amount;
        mSelectDatePid = -1;
        mDateMiddleText = "";
        filter = searchBarTxt.getText().toString();
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, amount); //取时间
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        queryDateB = yesterday;
        queryDateE = yesterday;
        queryCategoryData();
    }

    /**
     * 时间弹窗的选择结果
     */
    private void getDate(ListPopupBean lpb) {
        // The chosen range name replaces the label on tab 2. analysisDate either returns a range
        // through onDate or asks for the custom picker through onCustom.
        mSelectDatePid = lpb.getpId();
        mQueryConditionView.setItemShowName(2, lpb.getpName());
        SearchDataUtils.analysisDate(lpb, new SearchDataUtils.onDatePraseListener() {
            @Override
            public void onDate(String bdate, String edate) {
                queryDateB = bdate;
                queryDateE = edate;
                queryCategoryData();
            }

            @Override
            public void onCustom() {
                getCustomDate();
            }
        });
    }

    /**
     * 自定义时间回传值
     */
    public void getCustomDate() {
        mDateTwoPopupWindow.showAsDropDown(mQueryConditionView);
        // Each call replaces the picker's listener, so only the latest one runs.
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                if (date != null && !"".equals(date)) {
                    try {
                        // The string is split on "-" into begin and end, and the slashes inside
                        // each part become hyphens. If the second part is missing, queryDateB is
                        // already updated while queryDateE keeps its old value, and the query
                        // still runs.
                        String[] temp = date.split("-");
                        queryDateB = temp[0].replace("/", "-");
                        queryDateE = temp[1].replace("/", "-");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    queryCategoryData();
                }
            }
        });
    }

    /**
     * 单据类型的返回值
     */
    private void getSheetType(ListPopupBean lpb) {
        // Every case from 0 to 7 stores the row and its middle text in the same way. A pId outside
        // that range keeps the previous selection, although _type and the tab label still change.
        _type = lpb.getTypeId();
        mQueryConditionView.setItemShowName(3, lpb.getpName());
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
            default:
                break;
        }
        queryCategoryData();
    }

    /**
     * 单据类型弹窗数据
     */
    private void getPupData() {
        mPopDataList.clear();
        // The two arrays are parallel. pId is the row index and typeId is the code sent to the
        // service, so row 4 "购销单" carries 4 while row 5 "分销单" carries 3.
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

}
