/*
 * Shows the sales detail rows of one customer or one salesperson chosen on the statistics screen,
 * loading them page by page from the statistics service. onCreate reads the intent extras, sets
 * the header title and search hint, then makes the first request. reqData is the one request path,
 * shared by first load, keyword search, barcode scan and pull-up paging. The fields pageNum,
 * isLastPage, list and adapter carry state between those calls: search and scan reset to page one
 * and clear the list before requesting, and each response either builds the adapter or appends to
 * the list it already shows. The scan button may go through a camera permission request before the
 * scanner opens, and the last pending call is kept so onDestroy can cancel it.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.QuerySaleDetailResponse;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.model.StatisticanalysisService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 客户销售统计详情Act
 * 需要根据enter_type 区分不同的业务进行调用。
 * 1. 客户销售统计进入
 * 2. 业务员统计统计进入
 */
public class CustormSalesAnalysisDetilsAct extends BaseActivity {
    @BindView(R.id.header)
    NewHeader header;                //头部
    @BindView(R.id.lv_custom_sales_detils)
    PullToRefreshListView lvCustomSalesDetils;  //销售明细listview
    @BindView(R.id.tv_custorm_sale_count)
    TextView tv_SaleCount;           //销售种类数
    @BindView(R.id.tv_custorm_sale_sumcount)
    TextView tv_SaleSumcount;        //销售总金额 
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout searchBarLeftLyt;   //左侧布局（隐藏)
    @BindView(R.id.search_bar_txt_name)
    ClearEditText searchBarTxtName;  //输入搜索
    @BindView(R.id.search_bar_right_scan)
    TextView searchBarRightScan;        //扫码搜索
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;           //无数据显示
    @BindView(R.id.tv_custorm_sale_countnum)
    TextView tv_Salenum;             //销售数量
    @BindView(R.id.tv_custom_details_goodsqtytext)
    TextView mTvGoodsQtyText;         //客户、员工标题
    /**
     * Compared in reqData with CustormSalesAnalysis.ENTER_TYPE_CUST and ENTER_TYPE_STORE to pick
     * which service query is called, and also passed to the adapter.
     */
    private int mEnterType=0;            //进入的类型0:客户  1: 员工
    private String storeName;           //客户\员工名称
    private long storeId;               //客户\员工id
    /**
     * Rebuilt from the search box at the start of every request, so any value set elsewhere is
     * overwritten by the box text.
     */
    private String filter="";               //搜索条件 商品 商品id
    /**
     * Read from the "fromId" extra and sent as the type argument of both queries.
     */
    private int _type;                   //点击类别商品 类别id  点击品牌商品 品牌id
    private String queryDateB = "";
    private String queryDateE = "";
    /**
     * Page size sent to the server; the last-page test in onResponse compares against a literal
     * 10, equal to this value.
     */
    private int pageSize = 10;
    /**
     * One-based page number: raised by pull-up, reset to 1 by search and scan, and stepped back by
     * one on a network failure.
     */
    private int pageNum = 1;
    /**
     * Sent only with the customer query; the store query does not take it.
     */
    private int mSearchType;//搜索类型
    /**
     * Set once a page comes back with fewer than 10 rows, and blocks further pull-up requests
     * until a search or scan resets it.
     */
    private Boolean isLastPage = false;
    private CustormSalesAnalysisDetilsAdapter adapter; //适配器
    /**
     * Once the adapter exists, this is the list it shows: the first response replaces it with the
     * server's item list, and later pages are added to it in place.
     */
    private List<QuerySaleDetailResponse.CustormValue> list=new ArrayList<>();//listview的数据集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_custorm_sales_analysis_detils);
        ButterKnife.bind(this);
        // Extras must be read before initUI, which uses storeName for the title, and before the
        // first request, which needs the id, dates and types.
        receiverData();
        initUI();
        initData();
        initListener();
    }

    /**
     * 接收来自客户销售统计界面或业务员销售统计界面的数据
     */
    private void receiverData() {
        // With no extras every field keeps its default, so the request goes out with storeId 0,
        // empty dates and enter type 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            storeName = bundle.getString("storeName");
            storeId = bundle.getLong("storeId");
            queryDateB= bundle.getString("queryBDate");
            queryDateE=bundle.getString("queryEDate");
            _type = bundle.getInt("fromId");
            mEnterType=bundle.getInt("enter_type");
            mSearchType=bundle.getInt("search_type");

        }
    }

    /**
     * UI属性相关设置
     *
     *
     */
    private void initUI() {
        header.setTitle(storeName);
        // The left part of the search bar is hidden here, leaving the text box and the scan
        // button.
        searchBarLeftLyt.setVisibility(View.GONE);
        searchBarTxtName.setHint("商品名称/条码/店内码");
    }

    /**
     *网络请求获取数据
     *
     */

    private void initData() {
        reqData();
    }
    /**
     * 网络请求封装
     */
    private Call<BaseNewResponse<QuerySaleDetailResponse>>querySaleDetailResponseCall;
    /**
     * Sends one page request for the current filter and pageNum. Whether the result replaces or
     * extends the list is decided in onResponse from pageNum and from whether the adapter exists
     * yet.
     */
    private void reqData() {
        lvCustomSalesDetils.displayGrid();
        // Because the box is read here, the scan path writes its result into the box before
        // calling this method.
        filter = searchBarTxtName.getText().toString();
        // The dialog is closed again in both onResponse and onFailure.
        Base.getInstance().showProgressDialog(this);
        // The customer entry calls querySaleDetail with mSearchType; the store entry calls
        // queryStoreSaleDetail without it. Both send the same dates, id, filter, type and paging
        // values.
        switch (mEnterType){
            case CustormSalesAnalysis.ENTER_TYPE_CUST:
                querySaleDetailResponseCall=NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class).querySaleDetail(queryDateB,queryDateE, storeId, filter, _type, pageSize, pageNum,mSearchType);
                break;
            case CustormSalesAnalysis.ENTER_TYPE_STORE:
                querySaleDetailResponseCall=NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class).queryStoreSaleDetail(queryDateB,queryDateE, storeId, filter, _type, pageSize, pageNum);
                break;
        }
        // The call is held in a field so onDestroy can cancel it; each new request replaces the
        // reference to the previous one.
        querySaleDetailResponseCall.enqueue(new Callback<BaseNewResponse<QuerySaleDetailResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QuerySaleDetailResponse>> call, Response<BaseNewResponse<QuerySaleDetailResponse>> response) {
                Base.getInstance().closeProgressDialog();
                    // A non-successful HTTP response only closes the dialog and leaves the view as
                    // it was.
                    if(response.isSuccessful()){
                        QuerySaleDetailResponse  querySaleDetailResponse = response.body().getResult();
                        if (querySaleDetailResponse != null) {
                            llNodata.setVisibility(View.GONE);
                            lvCustomSalesDetils.setVisibility(View.VISIBLE);
                            // The summary totals are refreshed only from a first-page response, so
                            // loading later pages leaves the shown totals unchanged.
                            if (pageNum == 1 && querySaleDetailResponse != null) {
                                tv_SaleCount.setText("种类数:" + querySaleDetailResponse.getCusTotal());
                                tv_SaleSumcount.setText("¥" + FormatUtil.formatNum(Double.valueOf(querySaleDetailResponse.getSaleMTotal()), "####0.00"));
                                tv_Salenum.setText("数量: " + querySaleDetailResponse.getPackQty() + "件");
                            }
                            // Worked example: with 10 rows per page, a first page of 10 rows
                            // leaves paging open; a second page of 3 rows sets isLastPage, so the
                            // next pull-up only shows a toast.
                            if (querySaleDetailResponse.getItems() == null || querySaleDetailResponse.getItems().size() < 10)
                                isLastPage = true;
                            // The first non-empty response creates the adapter. A search or scan
                            // clears the list but keeps the adapter, so its response goes through
                            // the append branch below, which then shows only the new rows.
                            if (adapter == null) {
                                // Assigning the field here makes the adapter and this activity
                                // share the server's list object, so later addAll calls change
                                // what the adapter holds.
                                if (querySaleDetailResponse.getItems() != null)
                                    list = querySaleDetailResponse.getItems();
                                if (list != null && list.size() > 0) {
                                    adapter = new CustormSalesAnalysisDetilsAdapter(CustormSalesAnalysisDetilsAct.this, mEnterType, list);
                                    lvCustomSalesDetils.setAdapter(adapter);
                                } else {
                                    // An empty first result leaves the adapter null, so the next
                                    // response takes this branch again.
                                    llNodata.setVisibility(View.VISIBLE);
                                    lvCustomSalesDetils.setVisibility(View.GONE);
                                }
                            } else {
                                if (querySaleDetailResponse.getItems() != null)
                                    list.addAll(querySaleDetailResponse.getItems());
                                if (list.size() > 0 && list != null) {
                                    adapter.setList(list);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    llNodata.setVisibility(View.VISIBLE);
                                    lvCustomSalesDetils.setVisibility(View.GONE);
                                }
                                // Ends the pull indicator that the list started for this load.
                                lvCustomSalesDetils.onRefreshComplete();
                            }
                        } else {
                            // A successful HTTP reply without a result shows the server message
                            // and the empty view, hiding any earlier rows.
                            ToastShow.showToast(CustormSalesAnalysisDetilsAct.this, response.body().getRetMsg(), 2000);
                            llNodata.setVisibility(View.VISIBLE);
                            lvCustomSalesDetils.setVisibility(View.GONE);
                        }
                    }

            }

            // On a network failure, the current list is kept and a message is shown. A page number
            // incremented by a pull-up is stepped back, so the next pull asks for the failed page
            // again.
            @Override
            public void onFailure(Call<BaseNewResponse<QuerySaleDetailResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                if (pageNum > 1)
                    pageNum = pageNum - 1;
                lvCustomSalesDetils.onRefreshComplete();
                ToastShow.showToast(CustormSalesAnalysisDetilsAct.this,NetworkUtil.getHttpExceptionMessage(t),2000);
            }
        });

    }

    /**
     * 监听列表
     */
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
        //搜索
        searchBarTxtName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter starts a search, so one press sends one request
                // rather than two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Clearing the list and resetting paging before reqData makes the response
                    // replace the rows instead of adding to them, and it reopens paging.
                    list.clear();
                    pageNum = 1;
                    isLastPage = false;
                    reqData();
                }
                // Returning false lets the key event go on to the text box's own handling.
                return false;
            }
        });
        //上拉加载
        lvCustomSalesDetils.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When isLastPage is set, no request is sent; a toast is shown instead, and
                // onRefreshComplete stops the indicator that the pull gesture started.
                if (!isLastPage) {
                    pageNum = pageNum + 1;
                    reqData();
                } else {
                    Toast.makeText(CustormSalesAnalysisDetilsAct.this, "没有更多的商品了", Toast.LENGTH_SHORT).show();
                    lvCustomSalesDetils.onRefreshComplete();
                }
            }
        });
        searchBarRightScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When PermissionUtil.isMNC() is true, camera permission is checked first. If it
                // is missing, it is requested with code 2, and onRequestPermissionsResult opens
                // the scanner once it is granted. Otherwise the scanner opens at once.
                if (PermissionUtil.isMNC()) {
                    if (PermissionUtil.checkPermissionStatus(CustormSalesAnalysisDetilsAct.this, Manifest.permission.CAMERA)) {
                        onScan();
                    } else {
                        PermissionUtil.requestPermission(CustormSalesAnalysisDetilsAct.this, Manifest.permission.CAMERA, 2);
                    }
                } else {
                    onScan();
                }
            }
        });

    }
    private void onScan() {
        // setPackage limits the ZXing scan action to this app's own components, and its result
        // comes back in onActivityResult under code 1000.
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory("android.intent.category.DEFAULT");
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1)// RESULT_OK = -1
        {
            // The scanned text is read from the "result" extra. A null result keeps the current
            // list and only shows a toast. Otherwise the list and paging are reset and the search
            // runs with the scanned code, as an Enter search would.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String scanResult = bundle.getString("result");
                searchBarTxtName.setText(scanResult);
                if (scanResult == null) {
                    Toast.makeText(CustormSalesAnalysisDetilsAct.this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    list.clear();
                    filter = scanResult;
                    pageNum = 1;
                    isLastPage = false;
                    reqData();
                }
            } else {
                Toast.makeText(CustormSalesAnalysisDetilsAct.this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 权限申请结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 matches the request made from the scan button; results for other codes only go to
        // the superclass.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限申请成功，进行操作
                onScan();
            } else {
                // 权限申请失败
                final PermissionTipDialog dialog = new PermissionTipDialog(this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int item) {
                        // Choice 0 opens the app's settings screen so the camera permission can be
                        // granted there; any choice closes the dialog.
                        if (item == 0) {
                            PermissionUtil.startAppSettings(CustormSalesAnalysisDetilsAct.this);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recent call is held, so this cancels the request still pending from the
        // last reqData.
        if(querySaleDetailResponseCall!=null){
            querySaleDetailResponseCall.cancel();
        }
    }
}
