/*
 * Shows one brand's sales detail as a paged, searchable list. onCreate reads the brand id, name,
 * date range and two type codes from the Intent extras. reqData sends them in an asynchronous
 * Retrofit call together with the current pageNum, pageSize and filter, and its callback fills the
 * totals row and the adapter. A pull-up raises pageNum and calls reqData again. An Enter in the
 * search box or a barcode scan resets filter, pageNum, isLastPage and the shared list, then starts
 * a fresh reqData. Scanning first passes a runtime camera-permission check, and onDestroy cancels
 * any pending call.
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
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.request.QueryBrandDetailRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryBrandDetailResponse;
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

//品牌销售-详情
public class BrandSalesAnalysisDetilsAct extends BaseActivity {
    @BindView(R.id.header)
    NewHeader header;
    @BindView(R.id.lv_custom_sales_detils)
    PullToRefreshListView lvCustomSalesDetils;
    @BindView(R.id.tv_custorm_sale_count)
    TextView tvCustormSaleCount;
    @BindView(R.id.tv_custorm_sale_sumcount)
    TextView tvCustormSaleSumcount;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout searchBarLeftLyt;
    @BindView(R.id.search_bar_txt_name)
    ClearEditText searchBarTxtName;
    @BindView(R.id.search_bar_right_scan)
    TextView searchBarRightScan;
    @BindView(R.id.tv_custorm_sale_countnum)
    TextView tv_Salenum;
    private String brandName;
    private int brandId;
    private String queryDateB = "";
    private String queryDateE = "";
    /**
     * Page size sent with each request. The end-of-data test in onResponse compares against the
     * literal 10, not this field.
     */
    private int pageSize = 10;
    /**
     * 1-based page index. It is raised before each pull-up request, reset to 1 on a new search,
     * and stepped back when a later page fails.
     */
    private int pageNum = 1;
    /**
     * Set once a page returns fewer than 10 items or no item list. It blocks further pull-up
     * requests until a new search clears it.
     */
    private boolean isLastPage = false;
    /**
     * Rows shown by the adapter. The first non-empty page replaces this list with the response's
     * item list and hands it to the adapter. Later pages are appended to it, and a new search
     * empties it in place.
     */
    private List<QueryBrandDetailResponse.BrandValues> list = new ArrayList<>();
    private BrandSalesAnalysisDetilsAdapter adapter;
    /**
     * Search text sent as the filter parameter. An empty string means no filter.
     */
    private String filter = "";
    private int _type;
    private int mSearchType = 0;
    /**
     * Kept so onDestroy can cancel a request that is still running.
     */
    private Call<BaseNewResponse<QueryBrandDetailResponse>> queryBrandDetailResponseCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_sales_analysis_detils);
        ButterKnife.bind(this);
        // Order matters here. The extras must be read before initUI sets the title and before the
        // first request uses brandId, the dates and the type codes.
        receiverData();
        initUI();
        initData();
        initListener();
    }


    private void receiverData() {
        // Without extras every field keeps its default: brandId 0, empty dates and type 0. A key
        // missing from the bundle gives null for the strings and 0 for the ints.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            brandName = bundle.getString("brandName");
            brandId = bundle.getInt("brandId");
            queryDateB = bundle.getString("queryBDate");
            queryDateE = bundle.getString("queryEDate");
            _type = bundle.getInt("fromId");
            mSearchType = bundle.getInt("search_type");
        }
    }

    private void initUI() {
        header.setTitle(brandName);
        // The left part of the search bar is hidden. Only the text box and the scan button are
        // used on this screen.
        searchBarLeftLyt.setVisibility(View.GONE);
        searchBarTxtName.setHint("商品名称/条码/店内码");
    }


    private void initData() {
        reqData();
    }

    private void reqData() {
        lvCustomSalesDetils.displayGrid();
        QueryBrandDetailRequest req = new QueryBrandDetailRequest();
        req.setEid(Session.instance().getUser().getEid());
        req.setUserId(Session.instance().getUser().getUserId());
        req.setBrandId(brandId);
        req.setQueryEDate(queryDateE);
        req.setQueryBDate(queryDateB);
        req.setPageNum(pageNum);
        req.setPageSize(pageSize);
        req.setFromId(_type);
        req.setFilterStr(filter);

        // The request object is only passed to NetworkUtil.requestToJson. The Retrofit call below
        // takes the same values as separate arguments, plus mSearchType.
        NetworkUtil.requestToJson(req);
        Base.getInstance().showProgressDialog(this);

        queryBrandDetailResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class).queryBrandDetail(queryDateB, queryDateE, brandId, filter, _type, pageSize, pageNum,mSearchType);
        queryBrandDetailResponseCall.enqueue(new Callback<BaseNewResponse<QueryBrandDetailResponse>>() {

            @Override
            public void onResponse(Call<BaseNewResponse<QueryBrandDetailResponse>> call, Response<BaseNewResponse<QueryBrandDetailResponse>> response) {
                Base.getInstance().closeProgressDialog();

                if (response.isSuccessful()) {
                    final QueryBrandDetailResponse queryBrandDetailResponse = response.body().getResult();
                    if (queryBrandDetailResponse != null) {
                        llNodata.setVisibility(View.GONE);
                        lvCustomSalesDetils.setVisibility(View.VISIBLE);
                        // The totals row is filled only from page 1, so later pages don't
                        // overwrite it.
                        if (pageNum == 1 && queryBrandDetailResponse != null) {
                            tvCustormSaleCount.setText("种类数:" + queryBrandDetailResponse.getBrandTotal());
                            tvCustormSaleSumcount.setText("¥" + FormatUtil.formatNum(Double.valueOf(queryBrandDetailResponse.getSaleMTotal()), "####0.00"));
                            tv_Salenum.setText("数量: " + queryBrandDetailResponse.getPackQty() + "件");
                        }
                        // Example: with pageSize 10, a page of 7 items (or no item list) sets
                        // isLastPage. The next pull-up then shows only the "no more" toast.
                        if (queryBrandDetailResponse.getItems() == null || queryBrandDetailResponse.getItems().size() < 10) {
                            isLastPage = true;
                        }

                        // A null adapter means no page has been shown yet. The first page's items
                        // become the list. An empty result shows the no-data view instead of
                        // creating an adapter, so the next response takes this branch again.
                        if (adapter == null) {
                            if (queryBrandDetailResponse.getItems() != null)
                                list = queryBrandDetailResponse.getItems();
                            if (list.size() > 0 && list != null) {
                                adapter = new BrandSalesAnalysisDetilsAdapter(BrandSalesAnalysisDetilsAct.this,
                                        list);
                                lvCustomSalesDetils.setAdapter(adapter);
                            } else {
                                llNodata.setVisibility(View.VISIBLE);
                                lvCustomSalesDetils.setVisibility(View.GONE);

                            }
                        } else {
                            // Once the adapter exists, pages are appended. After a search has
                            // cleared the list, the first page appended here replaces the old
                            // rows.
                            if (queryBrandDetailResponse.getItems() != null)
                                list.addAll(queryBrandDetailResponse.getItems());
                            if (list != null && list.size() > 0) {
                                adapter.setList(list);
                                adapter.notifyDataSetChanged();
                            } else {
                                llNodata.setVisibility(View.VISIBLE);
                                lvCustomSalesDetils.setVisibility(View.GONE);
                            }
                            // Ends the pull-up animation. The first-load branch above does not
                            // call it.
                            lvCustomSalesDetils.onRefreshComplete();
                        }
                    } else {
                        // A successful HTTP reply with no result shows the server's message and
                        // the no-data view.
                        ToastShow.showToast(BrandSalesAnalysisDetilsAct.this, response.body().getRetMsg(), 2000);
                        llNodata.setVisibility(View.VISIBLE);
                        lvCustomSalesDetils.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryBrandDetailResponse>> call, Throwable t) {
                // On a network failure a toast is shown, a pull-up page is stepped back so the
                // next pull-up asks for it again, and the pull-up animation is ended.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(BrandSalesAnalysisDetilsAct.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                if (pageNum > 1) {
                    pageNum -= 1;
                }
                lvCustomSalesDetils.onRefreshComplete();
            }
        });
    }


    private void initListener() {
        // Only the left header button has an action, which closes the screen.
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

        lvCustomSalesDetils.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNum is raised before the request so the call asks for the next page.
                // onFailure steps it back if the call fails.
                if (!isLastPage) {
                    pageNum += 1;
                    reqData();
                } else {
                    Toast.makeText(BrandSalesAnalysisDetilsAct.this, "没有更多的商品了", Toast.LENGTH_SHORT).show();
                    // No request is made in this branch, so the refresh must be ended here or the
                    // pull-up footer would stay in its loading state.
                    lvCustomSalesDetils.onRefreshComplete();
                }
            }
        });

        searchBarTxtName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter triggers a search, so one press sends one request
                // rather than two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //收起键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Clearing the list and resetting the paging state before reqData makes the
                    // results start again from page 1 under the new filter.
                    list.clear();
                    filter = searchBarTxtName.getText().toString();
                    pageNum = 1;
                    isLastPage = false;
                    reqData();
                }
                // Returning false leaves the key event to the view's default handling as well.
                return false;
            }
        });

        searchBarRightScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When PermissionUtil.isMNC() is true, the camera permission is checked at run
                // time and requested with code 2, which onRequestPermissionsResult matches.
                // Otherwise the scanner starts at once.
                if (PermissionUtil.isMNC()) {
                    if (PermissionUtil.checkPermissionStatus(BrandSalesAnalysisDetilsAct.this, Manifest.permission.CAMERA)) {
                        onScan();
                    } else {
                        PermissionUtil.requestPermission(BrandSalesAnalysisDetilsAct.this, Manifest.permission.CAMERA, 2);
                    }
                } else {
                    //调用扫码
                    onScan();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any RESULT_OK reply carrying a "result" extra is treated
        // as a scan. The scanned text fills the search box and becomes the filter, and paging
        // resets as for an Enter search.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String result = bundle.getString("result");
                searchBarTxtName.setText(result);
                if (result == null) {
                    Toast.makeText(this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
                } else {
                    list.clear();
                    filter = result;
                    pageNum = 1;
                    isLastPage = false;
                    reqData();
                }
            } else {
                Toast.makeText(this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 is the camera request made by the scan button. A grant starts the scanner; a
        // refusal shows PermissionTipDialog.
        if (requestCode == 2) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //调用扫码
                onScan();
            } else {
                final PermissionTipDialog dialog = new PermissionTipDialog(this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int choice) {
                        // Choice 0 opens this app's page in the system settings. Every choice
                        // dismisses the dialog.
                        if (choice == 0) {
                            PermissionUtil.startAppSettings(BrandSalesAnalysisDetilsAct.this);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    private void onScan() {
        // This is the ZXing scan action, limited to this app's own package, so it resolves only to
        // a scanner activity inside the app. The reply comes back to onActivityResult with request
        // code 1000.
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request that may still be running when the screen is destroyed.
        if (queryBrandDetailResponseCall != null) {
            queryBrandDetailResponseCall.cancel();
        }
    }
}
