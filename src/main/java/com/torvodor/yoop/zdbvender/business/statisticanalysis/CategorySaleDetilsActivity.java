/*
 * Shows a paged list of the goods sold in one category over a date range, with category totals
 * above the list. Extras from the launching intent set the category, dates, source type and search
 * type, and onCreate then builds the list and starts the first query. Every request goes through
 * queryData, which reads the shared fields filter, pageSize and pageNum; showView replaces the
 * list when the page is 1 and appends to it otherwise. A typed search or a scanned code resets
 * pageNum to 1, and scrolling to the list's end advances it through onLoadMoreRequested until
 * isLastPage is set.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.CategorySaleDetilBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.model.StatisticanalysisService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类别销售统计详情
 */

public class CategorySaleDetilsActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.header)
    NewHeader header;
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout searchBarLeftLyt;
    @BindView(R.id.search_bar_txt_name)
    ClearEditText searchBarTxtName;
    @BindView(R.id.search_bar_right_scan)
    TextView searchBarRightScan;
    @BindView(R.id.lv_custom_sales_detils)
    RecyclerView recyclerView;
    @BindView(R.id.tv_custorm_sale_count)
    TextView tvCustormSaleCount;
    @BindView(R.id.tv_custorm_sale_countnum)
    TextView tvCustormSaleCountnum;
    @BindView(R.id.tv_custorm_sale_sumcount)
    TextView tvCustormSaleSumcount;

    /**
     * Category id, name, source type and date bounds come from intent extras and are sent
     * unchanged with every query.
     */
    private int mycateid;
    private String mycatename;
    private int _type;
    private String queryDateB = "";
    private String queryDateE = "";
    /**
     * Also the last-page threshold in showView: a page with fewer than 10 items ends paging.
     */
    private int pageSize = 10;
    /**
     * One-based page counter, reset to 1 by each new search, raised by load-more and lowered again
     * when a later page fails.
     */
    private int pageNum = 1;
    /**
     * Search text sent with each query; set only by the Enter key or a scan result.
     */
    private String filter = "";


    private BaseSingleAdapter<CategorySaleDetilBean.CategorySaleDetilListBean> baseSingleAdapter;
    /**
     * Set by showView from the size of the latest page and read by onLoadMoreRequested.
     */
    private boolean isLastPage = false;
    /**
     * Holds the most recent request; each queryData call replaces it.
     */
    private Call<BaseNewResponse<CategorySaleDetilBean>> baseNewResponseCall;
    private int mSearchType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_sale_detils);
        // Views must be bound before initUI and initListener touch them, and reciverData must run
        // before initData so the first query carries the extras.
        ButterKnife.bind(this);
        reciverData();
        initUI();
        initData();
        initListener();
    }

    private void reciverData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras every field keeps its default: id, type and search type 0 and both dates
        // empty.
        if (bundle != null) {
            mycatename = bundle.getString("mycatename");
            mycateid = bundle.getInt("mycateid");
            queryDateB = bundle.getString("queryBDate");
            queryDateE = bundle.getString("queryEDate");
            _type = bundle.getInt("fromId");
            mSearchType = bundle.getInt("search_type");
        }
    }

    private void initUI() {

        header.setTitle(mycatename);
        // Only the text box and the scan button of the search bar stay visible.
        searchBarLeftLyt.setVisibility(View.GONE);
        searchBarTxtName.setHint("商品名称/条码/店内码");
        // The adapter shows this view in place of rows whenever it holds no data.
        View emptyView = LayoutInflater.from(CategorySaleDetilsActivity.this).inflate(R.layout.plug_norecord1, null);
        ((TextView) emptyView.findViewById(R.id.tv_norecord)).setText("类别销售详情数据为空");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(this, R.color.color_f5f5f5)));
        // Each row shows the goods name, the total quantity and the sale money formatted to two
        // decimals after a ¥ sign.
        baseSingleAdapter = new BaseSingleAdapter<CategorySaleDetilBean.CategorySaleDetilListBean>(R.layout.item_custom_sale, null) {
            @Override
            public void convertCallback(BaseViewHolder helper, CategorySaleDetilBean.CategorySaleDetilListBean item) {
                helper.setText(R.id.tv_custom_sale_customname, item.getGoodsname());
                helper.setText(R.id.tv_custom_sale_customnum, item.getTotalqty() + "");
                helper.setText(R.id.tv_custom_sale_price, "¥" + FormatUtil.formatNum(Double.valueOf(item.getSalemoney()), "####0.00"));
            }
        };
        baseSingleAdapter.setEmptyView(emptyView);
        // Ties the adapter's load-more trigger to this RecyclerView so onLoadMoreRequested fires
        // when the user scrolls to the end.
        baseSingleAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(baseSingleAdapter);
    }

    private void initData() {
        queryData();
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
        searchBarTxtName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key-down of Enter, so one press starts one search; returning
                // false leaves the event to the default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //判断是否有软键盘存在,如果有,则隐藏
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    // A new filter must restart at page 1, since showView replaces the list only
                    // for that page.
                    filter = searchBarTxtName.getText().toString();
                    pageNum = 1;
                    queryData();
                }
                return false;
            }
        });

        // When PermissionUtil.isMNC() holds, the camera permission is checked first and, if
        // missing, requested with code 2, which onRequestPermissionsResult answers by starting the
        // scan.
        searchBarRightScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PermissionUtil.isMNC()) {
                    if (PermissionUtil.checkPermissionStatus(CategorySaleDetilsActivity.this, Manifest.permission.CAMERA)) {
                        onScan();
                    } else {
                        PermissionUtil.requestPermission(CategorySaleDetilsActivity.this, Manifest.permission.CAMERA, 2);
                    }
                } else {
                    onScan();
                }
            }
        });
    }

    private void onScan() {
        // The scan intent is limited to this app's own package, so it resolves to a scanner inside
        // the app; its result comes back to onActivityResult under request code 1000.
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    private void queryData() {
        // The progress dialog opened here is closed in both callbacks.
        Base.getInstance().showProgressDialog(CategorySaleDetilsActivity.this);
        baseNewResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(StatisticanalysisService.class).queryCategoryDetail(queryDateB, queryDateE, mycateid, filter, _type, pageSize, pageNum, mSearchType);
        baseNewResponseCall.enqueue(new Callback<BaseNewResponse<CategorySaleDetilBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<CategorySaleDetilBean>> call, Response<BaseNewResponse<CategorySaleDetilBean>> response) {
                Base.getInstance().closeProgressDialog();
                // A successful response with a body goes to showView; a failed one on page 2 or
                // later lowers pageNum and marks the load-more as failed, so pageNum 3 failing
                // drops back to 2 and the next load-more asks for 3 again.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        showView(response.body().getResult());
                    }
                } else if (pageNum > 1) {
                    pageNum -= 1;
                    baseSingleAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<CategorySaleDetilBean>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                if (pageNum > 1) {
                    pageNum -= 1;
                    baseSingleAdapter.loadMoreFail();
                }
                // Page 1 failures only close the dialog and show this message, because there is no
                // earlier page to return to.
                ToastShow.showToast(CategorySaleDetilsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void showView(CategorySaleDetilBean result) {
        if (result != null) {
            // With pageSize 10, a page of 7 items or a missing list sets isLastPage and ends
            // loading; exactly 10 items leave paging open for another request.
            if (result.getItems() == null || result.getItems().size() < pageSize) {
                isLastPage = true;
                baseSingleAdapter.loadMoreEnd(false);
            } else {
                isLastPage = false;
                baseSingleAdapter.loadMoreComplete();
            }
            // The totals come from the page-1 response only; later pages add rows without touching
            // them.
            if (pageNum == 1) {
                tvCustormSaleCount.setText("种类数:" + result.getMycatetotal());
                tvCustormSaleSumcount.setText("¥" + FormatUtil.formatNum(Double.valueOf(result.getSalemtotal()), "####0.00"));
                tvCustormSaleCountnum.setText("数量: " + result.getPackqty() + "件");
                if (result.getItems() != null)
                    baseSingleAdapter.setNewData(result.getItems());

            } else if (result.getItems() != null) {
                baseSingleAdapter.addData(result.getItems());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 扫描二维码/条码回传
        if (resultCode == RESULT_OK) {
            // Any OK result is taken as a scan, whatever the request code; the scanned text lands
            // in the search box and, if present, becomes the filter for a fresh page-1 query.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String result = bundle.getString("result");
                searchBarTxtName.setText(result);
                if (result == null) {
                    Toast.makeText(this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
                    return;
                }
                filter = result;
                pageNum = 1;
                queryData();
            } else {
                Toast.makeText(this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 matches the camera request made by the scan button.
        if (requestCode == 2) {// 请求照相机权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onScan();
            } else {
                // On denial a tip dialog appears; choice 0 opens the app's settings page, and
                // every choice dismisses the dialog.
                final PermissionTipDialog dialog = new PermissionTipDialog(this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int choice) {
                        if (choice == 0) {
                            PermissionUtil.startAppSettings(CategorySaleDetilsActivity.this);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /*
   **加载更多
   * */
    @Override
    public void onLoadMoreRequested() {
        // Once the last page is known, a further request just signals the end again without a
        // network call.
        if (isLastPage) {
            baseSingleAdapter.loadMoreEnd(false);
        } else {
            // pageNum advances before the request, and a failed call rolls it back, so the next
            // load-more asks for the same page again.
            pageNum += 1;
            queryData();
        }
    }
}
