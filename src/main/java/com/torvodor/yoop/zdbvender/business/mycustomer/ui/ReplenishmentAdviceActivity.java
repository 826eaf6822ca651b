/*
 * Shows a paged list of suggested replenishment goods for one store and stock, lets the user check
 * goods into an order list handed in by the caller, and returns that list as the activity result.
 * onCreate binds views and runs init, which reads the OrderBean and goods list from the intent,
 * sets up the header and listeners, then requests page 1. Each Retrofit response is merged with
 * the already-ordered goods by goods id, then showGoodsData appends the rows and advances pageNo,
 * and pull-to-refresh fetches further pages until isLastPage is set. The adapter reports checkbox
 * changes to onCheck, which validates quantity, minimum order and stock against the session user's
 * settings before adding the good to orderGoodsDataList, while unchecking removes it by id. The
 * screen state is shared across these calls: goodsList, orderGoodsDataList, pageNo and isLastPage.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.ReplenishmentAdviceAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ReplenishmentAdviceRequest;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderManagementService;
import com.torvodor.yoop.zdbvender.business.promapply.ui.GoodsChooseActivity;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.zdb.common.util.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 补货建议
 */

public class ReplenishmentAdviceActivity extends BaseActivity implements ReplenishmentAdviceAdapter.onCheckClickListener {
    /**
     * Log tag passed to LogUtils when init throws.
     */
    private static final String TAG = GoodsChooseActivity.class.getSimpleName();

    @BindView(R.id.nh_choose_goods_header)
    NewHeader mHeader;
    @BindView(R.id.prlv_choose_goods_list)
    PullToRefreshListView prlv_choose_goods_list;
    @BindView(R.id.choose_goods_list_empty_layout)
    LinearLayout ll_no_goods_data_layout;
    @BindView(R.id.tv_choose_goods_total)
    TextView tv_choose_goods_total;
    @BindView(R.id.tv_choose_goods_cate_count)
    TextView tv_choose_goods_cate_count;
    @BindView(R.id.tv_choose_goods_next)
    TextView tv_choose_goods_next;
    @BindView(R.id.tv_norecord)
    TextView tvNorecord;

    private String mStockName;

    /**
     * Created on the first non-empty page and reused afterwards; it holds the same goodsList
     * instance that this activity appends to.
     */
    private ReplenishmentAdviceAdapter goodListAdapter;

    Call<BaseNewResponse<List<GoodsValue>>> queryReplenishmentAdviceListCall;
    private ReplenishmentAdviceRequest queryReplenishmentAdviceReq;
    /**
     * All rows loaded so far across pages, in load order; item clicks and onCheck look rows up
     * here.
     */
    private List<GoodsValue> goodsList;// 待选商品列表
    private List<OrderDetailsGoodsBean> mGoodsList;
    /**
     * Goods chosen for the order: received from the caller, extended by onCheck, shrunk by
     * removeItem and returned on confirm. onCheck and existItem use it directly, so the caller
     * must pass a goods_list extra.
     */
    private List<GoodsValue> orderGoodsDataList;
    public final int GOODS_NEW = -1000;
    public final String GOODS_NEWTITLE = "新品";
    public final int GOODS_HOT = -1001;
    public final String GOODS_HOTTITLE = "热销";
    public final int GOODS_COMMEND = -1002;
    public final String GOODS_COMMENDITLE = "推荐";
    /**
     * showGoodsData compares each page's size with this value, while the request sets its page
     * size to 10 on its own, so the two must change together.
     */
    private int pageSize = 10;
    /**
     * Next page to request; it starts at 1 and moves forward only after a full page arrives.
     */
    private int pageNo = 1;
    /**
     * Once true, pull-to-refresh shows a toast instead of sending another request.
     */
    private boolean isLastPage = false;
    /**
     * Stays -1 when no OrderBean is passed, and is then sent as -1 in the request.
     */
    private long mStoreId = -1;
    private int mStockId = -1;
    private OrderBean mOrderBean;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.replenishment_advice_layout);
        // Binding must happen before init, because initUI and the callbacks use the bound views.
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化一些信息
     */
    private void init() {
        // Order matters: receiveData sets the store and stock ids before initData builds the first
        // request. Any exception is logged and swallowed, so the screen may stay half set up.
        try {
            receiveData();
            initUI();
            initListener();
            initData();
        } catch (Exception e) {
            LogUtils.e(TAG, e, "初始化异常");
        }
    }

    /**
     * 接收界面间传递的数据
     */
    private void receiveData() {
        mOrderBean = (OrderBean) getIntent().getSerializableExtra("order_bean");
        // The caller's list object itself is kept, so goods added or removed here change the same
        // list that is later returned.
        orderGoodsDataList = (List<GoodsValue>) getIntent().getSerializableExtra("goods_list");
        if (mOrderBean != null) {
            mStoreId = mOrderBean.getStoreId();
            mStockId = mOrderBean.getStockId();
            mStockName = mOrderBean.getStockName();
        }
    }

    /**
     * 界面
     */
    private void initUI() {
        tv_choose_goods_next.setText("确定");
        // The right header image is hidden, but the right-button handler below still returns to
        // the home page.
        mHeader.getImgRight().setVisibility(View.GONE);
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
                Intent intent = new Intent();
                // With CLEAR_TOP, an existing home page instance has the activities above it
                // cleared before it comes to the front.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(ReplenishmentAdviceActivity.this, HomePageActivty.class);
                startActivity(intent);
                finish();
            }
        });

        prlv_choose_goods_list.displayGrid();
        // The total and category-count labels are not used on this screen.
        tv_choose_goods_total.setVisibility(View.GONE);
        tv_choose_goods_cate_count.setVisibility(View.GONE);
    }

    /**
     * 界面监听
     */
    private void initListener() {
        // A pull fetches the next page and does not reload from page 1.
        prlv_choose_goods_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                doSearchNextPage();
            }
        });

        tv_choose_goods_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns the possibly changed order list with RESULT_OK, whether or not anything
                // was checked.
                intent.putExtra("goods_list", (Serializable) orderGoodsDataList);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 扫码
     */
    private void onScan() {
        // Started with request code 1000, which onActivityResult checks. It is called only after
        // permission request 2 is granted.
        Intent intentScan = new Intent();
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // Loads page 1, because pageNo starts at 1.
        queryGoodsListData(pageNo);
    }

    /**
     * 请求参数实体类初始化
     */
    private void initQueryOftenGoodsReq() {
        // Custid is the store id, and the page size is fixed at 10 here rather than taken from
        // pageSize.
        if (queryReplenishmentAdviceReq == null) {
            queryReplenishmentAdviceReq = new ReplenishmentAdviceRequest();
        }
        queryReplenishmentAdviceReq.setCustid(mStoreId);
        queryReplenishmentAdviceReq.setPageNum(pageNo);
        queryReplenishmentAdviceReq.setPageSize(10);
        queryReplenishmentAdviceReq.setStockid(mStockId);
    }

    /**
     * 查询补货建议商品
     */
    private void queryGoodsListData(int pageNo) {
        // The progress dialog is closed in both onResponse and onFailure.
        Base.getInstance().showProgressDialog(this);
        // The request object is built once and reused; only its page number changes between calls.
        if (queryReplenishmentAdviceReq == null) {
            initQueryOftenGoodsReq();
        }
        queryReplenishmentAdviceReq.setPageNum(pageNo);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(queryReplenishmentAdviceReq);
        queryReplenishmentAdviceListCall = NetworkUtil
                .getDefaultRetrofitInstance()
                .create(OrderManagementService.class)
                .queryReplenishmentAdviceList(objectMap);
        // Retrofit on Android delivers these callbacks on the main thread, so views can be touched
        // directly.
        queryReplenishmentAdviceListCall
                .enqueue(new retrofit2.Callback<BaseNewResponse<List<GoodsValue>>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<List<GoodsValue>>> call, Response<BaseNewResponse<List<GoodsValue>>> response) {
                        Base.getInstance().closeProgressDialog();
                        // The body is null for a non-2xx response or an empty body, which leads to
                        // the generic toast below.
                        BaseNewResponse<List<GoodsValue>> qoglResponse = response.body();
                        if (qoglResponse != null) {
                            if (qoglResponse.isSuccess()) {
                                List<GoodsValue> list = qoglResponse.getResult();
                                if (list != null && !list.isEmpty()) {
                                    ll_no_goods_data_layout.setVisibility(View.GONE);
                                    prlv_choose_goods_list.setVisibility(View.VISIBLE);
                                    // Every ordered good is matched by id against every row of
                                    // this page, and each matching pair goes through
                                    // GoodsValue.copy. The ordered good is flagged as
                                    // replenishment goods, and the row takes its checked state.
                                    // For example, ordered ids {5, 8} and page ids {3, 5, 9} give
                                    // one match, so row 5 shows as checked if ordered good 5 is.
                                    if (orderGoodsDataList != null && !orderGoodsDataList.isEmpty()) {
                                        for (GoodsValue orderGoods : orderGoodsDataList) {
                                            for (GoodsValue value : list) {
                                                if (orderGoods.getGoodsId() == value.getGoodsId()) {
                                                    GoodsValue.copy(orderGoods, value);
                                                    orderGoods.setReplenishmentgoods(true);
                                                    value.setChecked(orderGoods.isChecked());
                                                }
                                            }
                                        }
                                    }

                                    showGoodsData(list);
                                } else if (ReplenishmentAdviceActivity.this.pageNo > 1) {
                                    // An empty later page marks the end and keeps the rows loaded so far.
                                    showGoodsData(list);
                                } else {
                                    // An empty first page clears the rows and shows the empty
                                    // layout. isLastPage is not set on this path.
                                    if (goodsList != null) {
                                        goodsList.clear();
                                    }
                                    if (goodListAdapter != null) {
                                        goodListAdapter.notifyDataSetChanged();
                                    }
                                    prlv_choose_goods_list.setVisibility(View.GONE);
                                    ll_no_goods_data_layout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A business-level failure shows the empty layout and keeps any
                                // rows already loaded.
                                ll_no_goods_data_layout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastShow.showToast(ReplenishmentAdviceActivity.this, "访问遇到问题", 2000);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<List<GoodsValue>>> call, Throwable t) {
                        // A network failure only closes the dialog, and no message is shown.
                        Base.getInstance().closeProgressDialog();
                    }
                });
    }

    /**
     * Appends one page of results and moves the paging state forward. An empty list is passed
     * only for a later page, and then marks the last page.
     */
    private void showGoodsData(List<GoodsValue> list) {
        if (list == null || list.isEmpty()) {
            if (pageNo == 1) {
                prlv_choose_goods_list.setVisibility(View.GONE);
                ll_no_goods_data_layout.setVisibility(View.VISIBLE);
            } else {
                // Setting this stops further requests, so the next pull only shows the last-page
                // toast.
                isLastPage = true;
            }
            if (goodListAdapter != null) {
                goodListAdapter.notifyDataSetChanged();
            }
            prlv_choose_goods_list.onRefreshComplete();
        } else {
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            // With pageSize 10, a 7-item page sets isLastPage and leaves pageNo as it is, while a
            // 10-item page moves pageNo from 1 to 2 and allows another pull.
            if (list.size() < pageSize) {
                isLastPage = true;
            }
            goodsList.addAll(list);
            if (list.size() >= pageSize) {
                this.pageNo = this.pageNo + 1;
            }
            if (goodsList != null && !goodsList.isEmpty()) {
                ll_no_goods_data_layout.setVisibility(View.GONE);
                prlv_choose_goods_list.setVisibility(View.VISIBLE);
                if (goodListAdapter == null) {
                    // This activity is passed as the check listener, so adapter checkbox changes
                    // arrive in onCheck.
                    goodListAdapter = new ReplenishmentAdviceAdapter(this, this, goodsList, mStoreId);
                    prlv_choose_goods_list.setAdapter(goodListAdapter);
                } else {
                    goodListAdapter.setGoodsList(goodsList);

                }
                prlv_choose_goods_list.onRefreshComplete();
            } else {
                prlv_choose_goods_list.setVisibility(View.GONE);
                ll_no_goods_data_layout.setVisibility(View.VISIBLE);
                if (goodListAdapter != null) {
                    goodListAdapter.notifyDataSetChanged();
                }
                prlv_choose_goods_list.onRefreshComplete();
            }
            // The listener is set again for each page. The position is shifted by the ListView's
            // header count, because the pull-to-refresh list may add header rows. A row click only
            // toggles the checked flag and does not add to or remove from orderGoodsDataList the
            // way onCheck does.
            prlv_choose_goods_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // 勾选状态处理
                    GoodsValue value = goodsList.get(position - ((android.widget.ListView) parent).getHeaderViewsCount());
                    if (value.isChecked()) {
                        value.setChecked(false);
                    } else {
                        value.setChecked(true);
                    }
                    goodListAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 查询下一页
     */
    private void doSearchNextPage() {
        // Without the toast path's onRefreshComplete, the pull indicator would keep spinning.
        if (isLastPage) {
            Toast.makeText(ReplenishmentAdviceActivity.this, "已经是最后一页了!", Toast.LENGTH_SHORT).show();
            prlv_choose_goods_list.onRefreshComplete();
        } else {
            queryGoodsListData(pageNo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫码返回
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            Bundle extras = data.getExtras();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 is the scan permission request. If it is granted, scanning starts.
        // Otherwise a tip dialog offers the app settings (choice 0), and it is dismissed whatever
        // is chosen.
        if (requestCode == 2) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onScan();
            } else {
                final PermissionTipDialog dialog = new PermissionTipDialog(this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {

                    @Override
                    public void onClickChoose(int choice) {
                        if (choice == 0) {
                            PermissionUtil.startAppSettings(
                                    ReplenishmentAdviceActivity.this);
                        }
                        dialog.dismiss();
                    }
                });
                return;
            }
        }
    }

    /**
     * Called by the adapter when a row's checkbox changes. It first copies the flag onto the first
     * row in goodsList with the same goods id, then refreshes the list.
     */
    @Override
    public void onCheck(boolean checked, GoodsValue goodsValue) {
        for (GoodsValue value : goodsList) {
            if (goodsValue.getGoodsId() == value.getGoodsId()) {
                value.setChecked(checked);
                break;
            }
        }
        goodListAdapter.notifyDataSetChanged();
        if (checked) {
            // A good already in the order list is not added again, so each goods id appears in it
            // at most once.
            if(existItem(goodsValue.getGoodsId())){
                return;
            }
            // Only goods with a positive pack-plus-bulk quantity can be checked. Otherwise the
            // else branch unchecks the row.
            if (goodsValue.getPackqty()+goodsValue.getBulkqty() > 0) {
                goodsValue.setReplenishmentgoods(true);
                // For sale pack 1, packs are converted to bulk units: packqty 2, packUnitQty 12
                // and bulkqty 3 become bulkqty 27 and packqty 0. For sale pack 2, the bulk part is
                // dropped and only packs remain. Any other value leaves both quantities unchanged.
                switch (goodsValue.getSalePack()) {
                    case 1: {
                        goodsValue.setBulkqty(goodsValue.getBulkqty()+
                                goodsValue.getPackqty()* goodsValue.getPackUnitQty());
                        goodsValue.setPackqty(0);
                        break;
                    }
                    case 2:
                        goodsValue.setBulkqty(0);
                        break;
                    default:
                        break;
                }
                // The total is in bulk units; the example above gives 27 + 0 × 12 = 27.
                double totalQty=goodsValue.getBulkqty()+goodsValue.getPackqty()*goodsValue.getPackUnitQty();
                // The minimum-order checks run only when the minimum is positive. Each rejection
                // unchecks the row and refreshes the list, so the checkbox matches the outcome.
                if (goodsValue.getMinOrderQty() > 0) {
                    if (totalQty < goodsValue.getMinOrderQty()) {
                        Toast toast = Toast.makeText(this,"订货数量小于起订量",Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        goodsValue.setChecked(false);
                        goodListAdapter.notifyDataSetChanged();
                        return;
                    }

                    // 每次销售量必须是最小起订量的倍数
                    if (Session.instance().getUser()
                            .getSalebymultiminorderqty() == 1) {
                        // With minOrderQty 6, a total of 27 gives 4.5 and is rejected, while a
                        // total of 24 gives 4 and passes.
                        double liftNum = (totalQty)
                                / goodsValue.getMinOrderQty();
                        // 判断是否含有小数点
                        if (!NumberUtils.isIntegerForDouble(liftNum)) {
                            ToastShow.showToast(ReplenishmentAdviceActivity.this,
                                    "输入的商品数量不是最小起订量的倍数！", 2000);
                            goodsValue.setChecked(false);
                            goodListAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }

                // 检测库存量
                int packStockQty = 0;
                double bulkStockQty = 0;
                // Stock is split into whole packs and a bulk remainder, only to build the message.
                // Stock 30 with pack size 12 gives 2 packs and 6 bulk. Because the test is strict,
                // stock of exactly 12 gives 0 packs and 12 bulk.
                if (goodsValue.getStockQty() > goodsValue.getPackUnitQty()) {
                    packStockQty = (int) (goodsValue.getStockQty() / goodsValue
                            .getPackUnitQty());
                    bulkStockQty = goodsValue.getStockQty()
                            % goodsValue.getPackUnitQty();
                } else {
                    bulkStockQty = goodsValue.getStockQty();
                }
                // The message shows only the non-zero parts, and falls back to 0 in bulk units
                // when both parts are zero.
                String textStock = "";
                if (packStockQty != 0 && bulkStockQty != 0) {
                    textStock = "剩余库存【"
                            + String.valueOf(packStockQty)
                            + goodsValue.getPackUnit()
                            + FormatUtil.formatNum(bulkStockQty, "####.####")
                            + goodsValue.getBulkUnit() + "】";
                } else if (packStockQty == 0 && bulkStockQty != 0) {
                    textStock = "剩余库存【"
                            + FormatUtil.formatNum(bulkStockQty, "####.####")
                            + goodsValue.getBulkUnit() + "】";
                } else if (packStockQty != 0 && bulkStockQty == 0) {
                    textStock = "剩余库存【"
                            + String.valueOf(packStockQty) + goodsValue
                            .getPackUnit() + "】";
                } else if (packStockQty == 0 && bulkStockQty == 0) {
                    textStock = "剩余库存【0" + goodsValue.getBulkUnit() + "】";
                }
                // Setting 1 blocks a total above stock, and setting 2 only warns and still adds
                // the good. Any other value skips the stock check.
                if (Session.instance().getUser().getCreateSaleCheck() == 1) {
                    if (totalQty > goodsValue.getStockQty()) {
                        Toast toast = Toast.makeText(this, textStock + "，不允许保存!",
                                Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        goodsValue.setChecked(false);
                        goodListAdapter.notifyDataSetChanged();
                        return;
                    }
                } else if (Session.instance().getUser()
                        .getCreateSaleCheck() == 2) {
                    if (totalQty > goodsValue.getStockQty()) {
                        Toast toast = Toast.makeText(this, textStock + ".",
                                Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }

                // This is reached only after every enabled check has passed. The good is then
                // returned with the order list on confirm.
                orderGoodsDataList.add(goodsValue);

            } else {
                goodsValue.setChecked(false);
                goodListAdapter.notifyDataSetChanged();
                ToastShow.showToast(ReplenishmentAdviceActivity.this, "商品数量为0，不能选择", 2000);
            }
        } else {
            // Unchecking removes the matching good by id. Its quantities are left as they are.
            removeItem(goodsValue);
        }
    }

    /**
     * Linear search by goods id over the order list.
     */
    private boolean existItem(int goodsid) {
        boolean exist=false;
        for(GoodsValue goodsValue:orderGoodsDataList){
            if(goodsValue.getGoodsId()==goodsid){
                exist=true;
                break;
            }
        }
        return exist;
    }

    private void removeItem(GoodsValue goodsValue) {
        for(GoodsValue goodsValue1:orderGoodsDataList){
            if(goodsValue1.getGoodsId()==goodsValue.getGoodsId()){
                // Breaking right after the removal is required, because continuing the for-each
                // loop after changing the list would throw ConcurrentModificationException.
                orderGoodsDataList.remove(goodsValue1);
                break;
            }
        }
    }
}
