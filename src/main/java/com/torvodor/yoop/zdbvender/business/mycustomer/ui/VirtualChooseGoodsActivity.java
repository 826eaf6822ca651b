/*
 * Lets the user fill one virtual goods line of an order with real goods, and returns the chosen
 * goods to the calling page. The order, any earlier picks and the virtual goods item come in
 * through the intent extras. Pages of matching goods are fetched from the server by name, code or
 * scan. Tapping a row opens the single-goods edit page once the shop info is ready. Edit results
 * and "datasnyc_goods" broadcasts are merged into the page list (list_gb) and the selection
 * (save_listgb), and sumTotal then recomputes the chosen quantity, order amount and combination
 * promotion banner. On confirm, the last edited line can be written to the local order, charge and
 * promotion caches before the selection is sent back with RESULT_OK.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.ReportChooseGoodsAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.reportordermangement.bean.VirtualGoodsBean;
import com.torvodor.yoop.zdbvender.business.request.LoadShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOrderGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.store.model.StoreService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.util.SpannableStringUtils;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.ChargeCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.PromCacheHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 虚拟子商品选择页
 */

public class VirtualChooseGoodsActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Log tag used by operateGoods when it records the line number given to a newly selected
     * goods.
     */
    private final String TAG = "ReportOrderChooseActivity";
    /**
     * Request code for the single-goods edit page; onActivityResult treats every other request
     * code as a barcode scan result.
     */
    private static final int REQ_CODE_GOOGS_EDIT = 1;
    @BindView(R.id.ordergoodschoose_header)
    NewHeader ordergoodschoose_header;

    @BindView(R.id.tv_goods_choose_gift)
    TextView comGift;

    @BindView(R.id.tv_goods_choose_discount)
    TextView comDiscount;

    @BindView(R.id.ordergoodschoose_text_gonext)
    TextView text_gonext;
    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name;
    @BindView(R.id.ordergoodschoose_listview_goods)
    RecyclerView listview_goods;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @BindView(R.id.ordergoodschoose_linlayout_searchbar)
    LinearLayout linlayout_searchbar;
    @BindView(R.id.ordergoodschoose_linlayout_goods)
    LinearLayout _OrdergoodschooseLinlayoutGoods;
    @BindView(R.id.ordergoodschoose_line_one)
    View line_one;

    @BindView(R.id.ll_report_order_giftmsg_layout)
    LinearLayout ll_combinationofpreferential_details;

    @BindView(R.id.tv_virtualgoods_choose_askqty)
    TextView mTvAskQty;
    @BindView(R.id.tv_virtualgoods_choose_selectqty)
    TextView mTvSelectQty;

    /**
     * Adapter over list_gb. Row positions from its click listener are used directly as indexes
     * into list_gb.
     */
    private BaseSingleAdapter<GoodsBean> goodsBeanBaseSingleAdapter;
    private TextView tv_norecord;
    private View notDataView;

    /**
     * Goods on the pages fetched so far, and the adapter's backing list. It is cleared whenever a
     * new search starts, so it never holds the whole selection.
     */
    private List<GoodsBean> list_gb = new ArrayList<>();
    /**
     * Goods the user has picked for this virtual line. It survives searches and is what gets
     * returned to the caller and summed by sumTotal.
     */
    private List<GoodsBean> save_listgb = new ArrayList<>();
    /**
     * Goods taking part in the combination promotions of the goods opened last. It is rebuilt in
     * loadGoods and replaced from the edit page result.
     */
    private List<PromGoodsBean> mComPromGoodsList = new ArrayList<PromGoodsBean>();
    /**
     * Combination (type 2) rules of the goods opened last. When this list is non-empty,
     * getComRuleFromCache uses it instead of the sheet-wide list.
     */
    private List<PromRuleBean> mComPromRuleList = new ArrayList<PromRuleBean>();
    /**
     * Every type 2 rule cached for the sheet. It is loaded only when mComPromRuleList is empty,
     * and the details page is shown this list whenever it is non-empty.
     */
    private List<PromRuleBean> mAllComPromRuleList;
    private OrderBean orderBean;

    private OrderCacheHelper orderCacheHelper;
    private ChargeCacheHelper mChargeCacheHelper;
    private PromCacheHelper mPromCacheHelper;

    private String _filter = "";
    /**
     * Next page to request. It starts at 1, is reset to 1 for each new search, and is advanced
     * only by showGoodsList after a full page.
     */
    private int pageNo = 1;
    /**
     * A reply with fewer rows than this is taken as the last page.
     */
    private final int pageSize = 10;
    private int mSelectedCategoryFlag = 1;//1 1级品类 2 2级品类 3 其他
    /**
     * comDiscMoney holds the money part of the combination discount last computed by
     * getComRuleFromCache. mTotalChargeAmount is the sum of money-type charges cached for the
     * sheet. Both are subtracted from the order amount in sumTotal.
     */
    private double comDiscMoney = 0, mTotalChargeAmount;
    private long total_counter = 0;
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOrderGoodsListResponseCall;

    /**
     * Cache row built from the last edit page result. saveOrderDetailCache writes it only when it
     * is non-null and sets it back to null after a successful write.
     */
    private OrderDetailCacheBean orderDetailCacheBean = null;
    private double mOrderTotalAmount;//订单下单金额（品规数*成本价－抵扣金额）
    private int mGoodsTotalQty;//订货品规数
    private boolean mLoadMoreEndGone = false;//显示加载更多不在显示没有更多数据
    private int mCurrentCounter = 0;
    /**
     * Reused for every page request; setOrderGoodsRequest rewrites all of its fields each time, so
     * no filter or page number is carried over by accident.
     */
    private QueryOrderGoodsListRequest orderGoodsRequest;
    private Call<BaseNewResponse<LoadShopInfoResponse>> mQueryShopInfoResponseCall;
    /**
     * Set by a keyboard search so that showGoodsList opens the edit page directly when the search
     * finds exactly one goods.
     */
    private boolean isSearch = false;

    private VirtualGoodsBean mVgoodsBean;//虚拟商品指定

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps must run in this order. initUI builds the adapter over the list that
        // receiveData prepared, initData needs the bound views and the adapter for sumTotal and
        // the first search, and initListener attaches to that adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_virtual_choosegoods);
        // 常见布局文件引用ButterKnife
        ButterKnife.bind(this);
        receiveData();
        initUI();
        initData();
        initListener();
    }

    /**
     * Listens for goods changes broadcast under "datasnyc_goods". On API 33 and above the receiver
     * is registered as not exported, so only broadcasts from this app reach it.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("datasnyc_goods");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(dataSyncReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(dataSyncReceiver, intentFilter);
        }
    }

    /**
     * Each broadcast carries a GoodsBean under "key_goodsdatasync", which is merged into the list
     * and the selection through the GoodsBean overload of operateGoods.
     */
    private BroadcastReceiver dataSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("datasnyc_goods".equals(intent.getAction())) {
                operateGoods((GoodsBean) intent.getSerializableExtra("key_goodsdatasync"));
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered in initData and must be unregistered here. Pending list and
        // shop info requests are cancelled so that their callbacks do not run against this
        // finished page.
        unregisterReceiver(dataSyncReceiver);
        if (queryOrderGoodsListResponseCall != null)
            queryOrderGoodsListResponseCall.cancel();
        if (mQueryShopInfoResponseCall != null)
            mQueryShopInfoResponseCall.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reads the order, the earlier picks and the virtual goods item. Earlier picks are sorted by
     * line number and copied into save_listgb before list_gb is cleared; in the other order the
     * earlier selection would be lost.
     */
    private void receiveData() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            orderBean = (OrderBean) b.getSerializable("OrderBean");
            list_gb = (ArrayList<GoodsBean>) b.getSerializable("list_goods");
            mVgoodsBean = (VirtualGoodsBean) b.getSerializable("vgoodsbean");
            if (list_gb != null && list_gb.size() > 0) {
                mSelectedCategoryFlag = 2;
                sortList();
                save_listgb.addAll(list_gb);
            } else {
                mSelectedCategoryFlag = 3;
                list_gb = new ArrayList<GoodsBean>();
            }
            // list_gb is emptied even when it held earlier picks, so that the list shows only
            // search results while save_listgb keeps the selection.
            list_gb.clear();
        }
    }

    /**
     * Highest line number handed out so far. Each goods newly added to the selection gets the next
     * number.
     */
    private int lineNum = 0;

    /**
     * The comparator returns o1 - o2 on the line numbers, so the sort is ascending. The last
     * element then holds the largest number; with picks numbered 3, 1 and 5, lineNum becomes 5 and
     * the next new pick gets 6.
     */
    private void sortList() {
        Collections.sort(list_gb, new Comparator<GoodsBean>() {
            @Override
            public int compare(GoodsBean o1, GoodsBean o2) {
                int i = o2.getLineNum() - o1.getLineNum();
                return -i;
            }
        });
        if (list_gb != null && list_gb.size() > 0) {
            int max = list_gb.size();
            lineNum = list_gb.get(max - 1).getLineNum();//重置行号
        }
    }

    /**
     * Hides the left part of the search bar, builds the "no goods found" empty view, and binds the
     * adapter to list_gb. When a virtual goods item was passed in, its name becomes the title and
     * its requested quantity and pack unit are shown.
     */
    private void initUI() {
        findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);
        search_bar_txt_name.setHint("商品名称/条码/店内码/助记码");
        notDataView = LayoutInflater.from(this).inflate(R.layout.plug_norecord1, null);
        tv_norecord = (TextView) notDataView.findViewById(R.id.tv_norecord);
        tv_norecord.setText("抱歉，没有找到符合条件的商品");
        goodsBeanBaseSingleAdapter = new ReportChooseGoodsAdapter(R.layout.item_report_choose_goods, list_gb, orderBean);
        goodsBeanBaseSingleAdapter.setEmptyView(notDataView);
        goodsBeanBaseSingleAdapter.setOnLoadMoreListener(this, listview_goods);
        listview_goods.setLayoutManager(new LinearLayoutManager(this));
        listview_goods.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_d9d9d9)));
        listview_goods.setAdapter(goodsBeanBaseSingleAdapter);
        mCurrentCounter = goodsBeanBaseSingleAdapter.getData().size();
        if (mVgoodsBean != null) {
            mTvAskQty.setText("申请数量 : " + mVgoodsBean.getAskqty() + mVgoodsBean.getPackUnit());
            ordergoodschoose_header.setTitle(mVgoodsBean.getGoodsName());
        }
    }

    /**
     * Registers this page on the application's activity stack and creates the cache helpers. The
     * helpers must exist before sumTotal runs, because it reads the charge and promotion caches;
     * the first page is then requested with an empty filter.
     */
    private void initData() {
        TempletApplication.APPLICATION.stack.add(this);
        orderCacheHelper = new OrderCacheHelper(this);
        mChargeCacheHelper = new ChargeCacheHelper(this);
        mPromCacheHelper = new PromCacheHelper(this);
        registerReceiver();
        sumTotal();
        doSearch();
    }

    private void initListener() {
        ordergoodschoose_header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }

            @Override
            public void onLeftButtonClick() {
                VirtualChooseGoodsActivity.this.finish();
            }
        });

        // Returning false lets the key event reach the EditText as usual. Only an Enter key-down
        // starts a search: the keyboard is hidden, the list and page are reset, and isSearch is
        // set so that a single hit opens at once.
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) { // 设置回车按键搜索监听功能

                if (((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == 66))
                        && (event.getAction() == KeyEvent.ACTION_DOWN)) { // 调用搜索方法
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    _filter = search_bar_txt_name.getText().toString().trim();
                    mSelectedCategoryFlag = 1;// 按照搜索来搜
                    list_gb.clear();
                    pageNo = 1;
                    isSearch = true;
                    doSearch();
                }
                return false;
            }
        });

        goodsBeanBaseSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter, whose data is list_gb, so it indexes the
                // same goods the user tapped.
                loadGoods(list_gb.get(position));
            }
        });

        text_gonext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a selection that passes verification is returned. The result holds the
                // possibly updated order under "key_orderbean" and the whole selection under
                // "key_list_goods".
                if (verification()) {//验证订单数据
                    if (orderBean.getSource() != 3)//售后订单不缓存
                        saveOrderDetailCache();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_orderbean", orderBean);
                    bundle.putSerializable("key_list_goods", (Serializable) save_listgb);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    VirtualChooseGoodsActivity.this.finish();
                } else {
                    ToastShow.showToast(VirtualChooseGoodsActivity.this, "您没有选择任何商品!", 2000);
                }
            }
        });

        // Opens the combination promotion details page with the sheet-wide rules when they are
        // loaded, and with the rules of the goods opened last otherwise, together with the current
        // selection.
        ll_combinationofpreferential_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAllComPromRuleList != null && mAllComPromRuleList.size() > 0) {
                    GoodsCombinationOfPreferentialDetailsActivity.startForResult(VirtualChooseGoodsActivity.this, mAllComPromRuleList,
                            save_listgb, null, orderBean.getStoreId(), orderBean.getSheetId(), orderBean.getStockId());
                } else {
                    GoodsCombinationOfPreferentialDetailsActivity.startForResult(VirtualChooseGoodsActivity.this, mComPromRuleList,
                            save_listgb, null, orderBean.getStoreId(), orderBean.getSheetId(), orderBean.getStockId());
                }
            }
        });
    }

    /**
     * Calls back with true at once when the session already holds shop info for this order's
     * store. Otherwise the info is fetched, so at most one request is made per store change.
     */
    private void checkShopInfo(final ReportOrderChooseActivity.ShopInfoCallback callback) {
        MapBean mapBean = Session.instance().getMapBean();
        if (mapBean != null && mapBean.getStoreId() == orderBean.getStoreId()) {
            callback.getMapBeanStatus(true);
        } else {
            reqShopInfo(callback);
        }
    }

    /**
     * Fetches the shop info for the order's store behind a progress dialog. On success the info is
     * stored in the session, so later checks for the same store skip the network; a server error
     * or a network failure shows a toast and reports false.
     */
    private void reqShopInfo(final ReportOrderChooseActivity.ShopInfoCallback callback) {
        LoadShopInfoRequest request = new LoadShopInfoRequest();
        request.setCustId(orderBean.getStoreId());
        Base.getInstance().showProgressDialog(this);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        mQueryShopInfoResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(StoreService.class).loadShopInfo(paramsMap);
        mQueryShopInfoResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<LoadShopInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<LoadShopInfoResponse>> call, Response<BaseNewResponse<LoadShopInfoResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<LoadShopInfoResponse> baseNewResponse = response.body();
                    if (baseNewResponse.isSuccess()) {
                        LoadShopInfoResponse loadShopInfoResponse = baseNewResponse.getResult();
                        if (loadShopInfoResponse != null) {
                            Session.instance().setMapBean(MapBean.copyFrom(loadShopInfoResponse));
                            callback.getMapBeanStatus(true);
                        }
                    } else {
                        ToastShow.showToast(VirtualChooseGoodsActivity.this, baseNewResponse.getRetMsg(), 1000);
                        callback.getMapBeanStatus(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(VirtualChooseGoodsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                callback.getMapBeanStatus(false);
            }
        });
    }

    /**
     * Opens the edit page for one goods once the shop info is available. It first rebuilds the
     * combination lists from the promotion cache: for each cached promotion entry of this goods,
     * it adds the type 2 rules of that promotion and every goods sharing the same discount id.
     */
    private void loadGoods(final GoodsBean goods) {
        checkShopInfo(new ReportOrderChooseActivity.ShopInfoCallback() {
            @Override
            public void getMapBeanStatus(boolean status) {
                if (status) {
                    if (goods != null) {
                        GoodsDataValue goodsData = GoodsBean.toGoodsDataValue(goods, orderBean);
                        mComPromRuleList.clear();
                        mComPromGoodsList.clear();
                        List<PromGoodsBean> cacheGoodsList = mPromCacheHelper.getPromGoodsCacheList(orderBean.getSheetId(), goods.getGoodsId());
                        if (cacheGoodsList != null) {
                            for (PromGoodsBean promGoodsBean : cacheGoodsList) {
                                List<PromRuleBean> promRuleCacheList = mPromCacheHelper.getPromRuleCacheList(orderBean.getSheetId(), promGoodsBean.getProid(), promGoodsBean.getDiscid(), 2);
                                if (promRuleCacheList != null) {
                                    mComPromRuleList.addAll(promRuleCacheList);
                                }
                                List<PromGoodsBean> cacheGoodsList1 = mPromCacheHelper.getPromGoodsCacheListByDiscId(orderBean.getSheetId(), promGoodsBean.getDiscid());
                                if (cacheGoodsList1 != null) {
                                    mComPromGoodsList.addAll(cacheGoodsList1);
                                }
                            }
                        }
                        // The edit page receives the current selection and the virtual goods item,
                        // and reports back under REQ_CODE_GOOGS_EDIT.
                        ReportOrderGoodsEditActivity.startForResult(VirtualChooseGoodsActivity.this, goodsData, orderBean,
                                mComPromRuleList, mComPromGoodsList, save_listgb, true, mVgoodsBean, REQ_CODE_GOOGS_EDIT);
                    }
                } else {
                    Toast.makeText(VirtualChooseGoodsActivity.this, "获取用户权限失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sets the "no goods found" text on the empty layout's own text view, which is separate from
     * the adapter's empty view built in initUI.
     */
    private void initEmptyView() {
        TextView tv_emptyhint = (TextView) empty_layout.findViewById(R.id.tv_norecord);
        tv_emptyhint.setText("抱歉，没有找到符合条件的商品");
    }


    /**
     * On systems where PermissionUtil.isMNC holds, scanning starts only when the camera permission
     * is already granted; otherwise the permission is requested with request code 2 and no scan
     * starts.
     */
    @OnClick(R.id.scan_barcode)
    void scanBarcode(View view) {
        if (PermissionUtil.isMNC()) {
            //检查是否有相机权限
            if (PermissionUtil.checkPermissionStatus(this, "android.permission.CAMERA")) {
                onScan();
            } else {
                //没有相机权限就申请相机权限
                PermissionUtil.requestPermission(this, "android.permission.CAMERA", 2);
            }
        } else {
            onScan();
        }
    }

    private void onScan() {
        // The scan intent is limited to this app's own package, so the app's own scanner handles
        // it. Its result comes back under request code 1000.
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());

        startActivityForResult(intentScan, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        if (responseCode == RESULT_OK) {
            if (requestCode == REQ_CODE_GOOGS_EDIT) {//单品编辑
                if (data != null) {
                    GoodsDataValue goodsData = (GoodsDataValue) data.getSerializableExtra("goodsData");
                    List<PromGoodsBean> comPromGoodsList = (List<PromGoodsBean>) data.getSerializableExtra("comPromGoodsList");
                    List<PromRuleBean> comPromRuleList = (List<PromRuleBean>) data.getSerializableExtra("comPromRuleList");

                    mComPromGoodsList.clear();
                    if (comPromGoodsList != null)
                        mComPromGoodsList.addAll(comPromGoodsList);
                    mComPromRuleList.clear();
                    if (comPromRuleList != null)
                        mComPromRuleList.addAll(comPromRuleList);

                    if (goodsData != null) {
                        operateGoods(goodsData);
                    }
                }
            } else {//扫码
                // Scan result: the code is put into the search box and used as the filter. Codes
                // shorter than 3 characters start no search, but the box still shows them.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String barcodeId = bundle.getString("result");
                    _filter = barcodeId;
                    search_bar_txt_name.setText(_filter);
                    if (barcodeId == null || barcodeId.length() < 3) {
                        return;
                    }
                    list_gb.clear();
                    pageNo = 1;
                    doSearch();
                } else {
                    Toast.makeText(this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
                }
            }
        }
        super.onActivityResult(requestCode, responseCode, data);
    }

    /**
     * Fills the shared request from the order's store and stock, the current filter and page, and
     * the virtual goods id, with sort type 0 (name order, per the inline comment).
     */
    private void setOrderGoodsRequest() {
        if (orderGoodsRequest == null)
            orderGoodsRequest = new QueryOrderGoodsListRequest();
        orderGoodsRequest.setCatId(-1);
        orderGoodsRequest.setStoreId(orderBean.getStoreId());
        orderGoodsRequest.setStockId(orderBean.getStockId());
        orderGoodsRequest.setSorttype((short) 0);//商品搜索默认用名称排序
        orderGoodsRequest.setFilter(_filter);
        orderGoodsRequest.setPageSize(pageSize);
        orderGoodsRequest.setPageNo(pageNo);
        orderGoodsRequest.setVgoodsid(mVgoodsBean.getGoodsId());
        orderGoodsRequest.setSaletype(1);
    }

    /**
     * Sends the page request behind a progress dialog. On success the rows go to setGoods; on a
     * server error or a failure a toast is shown and the search box is focused with its text
     * selected, ready for a new entry.
     */
    private void queryOrderGoodsList() {
        Base.getInstance().showProgressDialog(this);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(orderGoodsRequest);
        queryOrderGoodsListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryOrderGoodsList(paramsMap);
        queryOrderGoodsListResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglResponse = response.body();
                    if (qoglResponse.isSuccess()) {
                        setGoods(qoglResponse.getResult());
                    } else {
                        ToastShow.showToast(VirtualChooseGoodsActivity.this, qoglResponse.getRetMsg(), 2000);
                        search_bar_txt_name.requestFocus();
                        search_bar_txt_name.setSelectAllOnFocus(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // Finishes the adapter's loading-more state so that the user can scroll to retry
                // the same page, since pageNo was not advanced.
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                ToastShow.showToast(VirtualChooseGoodsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                search_bar_txt_name.requestFocus();
                search_bar_txt_name.setSelectAllOnFocus(true);
            }
        });
    }

    /**
     * Each returned goods is first overlaid with any values already chosen for it in save_listgb,
     * so a goods picked earlier shows its quantities again when it reappears in a search.
     */
    private void setGoods(List<QueryOrderGoodsListResponse.GoodsDto> list_gd) {
        if (list_gd != null && list_gd.size() > 0) {
            for (int i = 0; i < list_gd.size(); i++) {
                QueryOrderGoodsListResponse.GoodsDto goodsDto = list_gd.get(i);
                GoodsBean goodsBean = GoodsBean.copyFrom(goodsDto);
                syncGoodsData(goodsBean);
                list_gb.add(goodsBean);
            }
        }
        showGoodsList(list_gd);
        sumTotal();
    }

    /**
     * A new search must reset list_gb and pageNo before calling this, as the key listener and the
     * scan result do; otherwise the rows are appended to the current list.
     */
    private void doSearch() {
        setOrderGoodsRequest();
        queryOrderGoodsList();
    }

    /**
     * Merges an edit result. The matching row in list_gb is updated. The matching entry in
     * save_listgb is removed when loose, pack and gift quantities sum to 0 and there are no
     * charges, and updated otherwise. A goods that is in the list but not yet selected is appended
     * with the next line number.
     */
    private void operateGoods(GoodsDataValue goodsData) {
        GoodsBean goods = null;
        for (int i = 0; i < list_gb.size(); i++) {
            if (goodsData.getGoodsId() == list_gb.get(i).getGoodsId()) {
                copyFromGoodsDataValue(list_gb.get(i), goodsData);
                goods = list_gb.get(i);
                break;
            }
        }
        boolean operate = false;
        for (int j = 0; j < save_listgb.size(); j++) {
            if (goodsData.getGoodsId() == save_listgb.get(j).getGoodsId()) {
                double qty = goodsData.getBulkQty() + goodsData.getPackQty() + goodsData.getGiftNum();
                List<ChargeBean> chargeList = goodsData.getChargeList();
                if (qty == 0 && (chargeList == null || chargeList.size() == 0)) {
                    save_listgb.remove(j);
                } else {
                    copyFromGoodsDataValue(save_listgb.get(j), goodsData);
                }
                operate = true;
                break;
            }
        }
        if (!operate && goods != null) {
            lineNum += 1;
            goods.setLineNum(lineNum);
            goodsData.setLineNum(lineNum);
            save_listgb.add(goods);
            LogUtils.dBug(TAG, "lineNum:" + String.valueOf(lineNum));
        }
        goodsBeanBaseSingleAdapter.notifyDataSetChanged();
        // Holds the edited line so that saveOrderDetailCache can write it on confirm; only this
        // overload sets it, so broadcast updates alone are not written to the cache.
        orderDetailCacheBean = GoodsDataValue.toOrderDetailCacheBean(goodsData, orderBean);
        sumTotal();
    }

    /**
     * Same merge as the GoodsDataValue overload, for goods broadcast by other pages. It adds no
     * log entry and leaves orderDetailCacheBean unchanged.
     */
    private void operateGoods(GoodsBean goodsBean) {
        if (goodsBean != null) {
            GoodsBean goods = null;
            for (int i = 0; i < list_gb.size(); i++) {
                if (goodsBean.getGoodsId() == list_gb.get(i).getGoodsId()) {
                    copyFromGoodsBean(list_gb.get(i), goodsBean);
                    goods = list_gb.get(i);
                    break;
                }
            }
            boolean operate = false;
            for (int j = 0; j < save_listgb.size(); j++) {
                if (goodsBean.getGoodsId() == save_listgb.get(j).getGoodsId()) {
                    double qty = goodsBean.getBulkQty() + goodsBean.getPackQty() + goodsBean.getGiftNum();
                    List<ChargeBean> chargeList = goodsBean.getChargeList();
                    if (qty == 0 && (chargeList == null || chargeList.size() == 0)) {
                        save_listgb.remove(j);
                    } else {
                        copyFromGoodsBean(save_listgb.get(j), goodsBean);
                    }
                    operate = true;
                    break;
                }
            }
            if (!operate && goods != null) {
                lineNum += 1;
                goods.setLineNum(lineNum);
                goodsBean.setLineNum(lineNum);
                save_listgb.add(goods);
            }
            goodsBeanBaseSingleAdapter.notifyDataSetChanged();
            sumTotal();
        }
    }

    /**
     * Matches by goods id and copies the saved values into the freshly fetched bean; the first
     * match wins.
     */
    private void syncGoodsData(GoodsBean goodsBean) {
        if (goodsBean != null && save_listgb != null && save_listgb.size() > 0) {
            for (int i = 0; i < save_listgb.size(); i++) {
                if (save_listgb.get(i).getGoodsId() == goodsBean.getGoodsId()) {
                    copyFromGoodsBean(goodsBean, save_listgb.get(i));
                    break;
                }
            }
        }
    }

    /**
     * Copies the editable values, prices, quantities, batch, notes, charges, promotion rules and
     * production dates, onto a list or selection bean. The pack quantity is cut to an int, so 2.7
     * packs is stored as 2. The target is always stamped with this page's virtual goods id.
     */
    private void copyFromGoodsDataValue(GoodsBean target, GoodsDataValue origin) {
        target.setBulkPrice(origin.getBulkPrice());
        target.setBulkQty(origin.getBulkQty());
        target.setPackPrice(origin.getPackPrice());
        target.setPackQty((int) origin.getPackQty());
        target.setGiftQty(origin.getGiftNum());
        target.setBatchId(origin.getBatchId());
        target.setNotes(origin.getNotes());
        target.setChargeList(origin.getChargeList());
        target.setPromRuleList(origin.getPromRuleList());
        target.setVgoodsid(mVgoodsBean.getGoodsId());//虚拟子商品指定
        target.setBprodate(origin.getBprodate());
        target.setEprodate(origin.getEprodate());
    }

    /**
     * Both the target and the origin get the virtual goods id. This way, a saved entry used as the
     * source in syncGoodsData is also counted by sumTotal's virtual goods filter.
     */
    private void copyFromGoodsBean(GoodsBean target, GoodsBean origin) {
        target.setBulkPrice(origin.getBulkPrice());
        target.setBulkQty(origin.getBulkQty());
        target.setPackPrice(origin.getPackPrice());
        target.setPackQty((int) origin.getPackQty());
        target.setGiftQty(origin.getGiftQty());
        target.setBatchId(origin.getBatchId());
        target.setNotes(origin.getNotes());
        target.setChargeList(origin.getChargeList());
        target.setPromRuleList(origin.getPromRuleList());
        target.setVgoodsid(mVgoodsBean.getGoodsId());//虚拟子商品指定
        origin.setVgoodsid(mVgoodsBean.getGoodsId());//虚拟子商品指定
    }

    /**
     * Confirmation is allowed when any selected goods has a positive sum of loose, pack and gift
     * quantities, or when any goods-type charge cached for the sheet has a positive quantity.
     */
    private boolean verification() {
        boolean canConfirm = false;
        if (save_listgb != null && save_listgb.size() > 0) {
            for (int j = 0; j < save_listgb.size(); j++) {
                GoodsBean goods = save_listgb.get(j);
                if (goods.getBulkQty() + goods.getPackQty() + goods.getGiftQty() > 0) {
                    canConfirm = true;
                    break;
                }
            }
        }

        List<ChargeBean> chargeList = mChargeCacheHelper.getChargeCacheListByType(orderBean.getSheetId(), ChargeBean.CHARGE_TYPE_GOODS);
        if (chargeList != null && chargeList.size() > 0) {
            for (ChargeBean chargeBean : chargeList) {
                if (chargeBean.getChargeQty() > 0) {
                    canConfirm = true;
                    break;
                }
            }
        }
        return canConfirm;
    }

    /**
     * Only goods stamped with this virtual goods id count toward the chosen quantity, in loose
     * units. For example, 2 packs of 12 plus 3 loose units, plus 5 loose units of a second goods,
     * gives 32 units; with a virtual pack size of 16, the chosen quantity is 2 packs.
     */
    private void sumTotal() {
        double totalValue = 0.0;
        double totalPromValue = 0.0;
        double totalQty = 0.0;
        if (save_listgb != null && save_listgb.size() > 0) {
            for (GoodsBean goodsBean : save_listgb) {
                if (goodsBean.getVgoodsid() == mVgoodsBean.getGoodsId()) {
                    totalQty += (goodsBean.getPackQty() * goodsBean.getPackUnitQty() + goodsBean.getBulkQty());
                }
                totalValue += goodsBean.getPackPrice() * goodsBean.getPackQty() + goodsBean.getBulkPrice() * goodsBean.getBulkQty();
                totalPromValue += GoodsBean.getPromMoney(goodsBean);
            }
        }

        mTotalChargeAmount = 0.0;
        List<ChargeBean> chargeList = mChargeCacheHelper.getChargeCacheListByType(orderBean.getSheetId(), ChargeBean.CHARGE_TYPE_MONEY);//计算返利
        if (chargeList != null && chargeList.size() > 0) {
            for (ChargeBean chargeBean : chargeList) {
                mTotalChargeAmount += chargeBean.getChargeValue();
            }
        }
        getComRuleFromCache();
        // Example: goods worth 100, money charges of 10, single promotions of 5 and a combination
        // discount of 3 give an order amount of 82. getComRuleFromCache must run first, because it
        // refreshes comDiscMoney.
        mOrderTotalAmount = totalValue - mTotalChargeAmount - totalPromValue - comDiscMoney;
        // Counted as the number of distinct selected goods, not as the sum of their quantities.
        mGoodsTotalQty = save_listgb.size();
        double chooseQty = (totalQty / mVgoodsBean.getPackUnitQty());
        // Shown rounded half-up to 4 decimals, and written back to the virtual goods item, which
        // the edit page receives when a row is opened.
        mTvSelectQty.setText("已选择 : " + FormatUtil.formatHalfUp(chooseQty, 4) + mVgoodsBean.getPackUnit());
        mVgoodsBean.setChooseqty(chooseQty);
    }

    /**
     * Writes the order summary and the last edited line to the order cache. Gift quantity converts
     * whole packs to units: gift values of 2 packs and 3 units with 12 units per pack give 27. The
     * pack part is cut to an int before it is multiplied.
     */
    private void saveOrderDetailCache() {
        if (orderDetailCacheBean != null) {
            OrderCacheBean orderCacheBean = new OrderCacheBean();
            orderCacheBean.setSheetId(orderBean.getSheetId());
            orderCacheBean.setGoodsQty(mGoodsTotalQty);
            orderCacheBean.setOrderValue(mOrderTotalAmount);
            orderCacheBean.setGiftmoney(mTotalChargeAmount);
            double totalGiftQty = 0.0, promMoney = 0.0, promQty = 0.0;
            for (GoodsBean goodsBean : save_listgb) {
                double[] giftQty = GoodsBean.getGiftQty(goodsBean);
                if (giftQty[0] != 0)
                    totalGiftQty += (int) giftQty[0] * goodsBean.getPackUnitQty();
                if (giftQty[1] != 0)
                    totalGiftQty += giftQty[1];
                promMoney += GoodsBean.getPromMoney(goodsBean);
                double[] qty = GoodsBean.getPromQty(goodsBean);
                promQty += qty[0];
                promQty += qty[1];
            }
            orderCacheBean.setGiftQty(totalGiftQty);
            orderCacheBean.setPromMoney(promMoney);
            orderCacheBean.setPromQty(promQty);

            boolean result = orderCacheHelper.addOrderDetailCache(orderCacheBean, orderDetailCacheBean);

            // After a successful write, the line's charges are added, and the goods' old single
            // rules and any combination rules and goods linked to it are deleted before the new
            // rules are stored. Combination rules are stored under goods id 0 with goods type 2,
            // where the sheet-wide lookup in getComRuleFromCache finds them.
            if (result) {
                List<ChargeBean> chargeList = orderDetailCacheBean.getChargeList();
                if (chargeList != null) {
                    for (ChargeBean chargeBean : chargeList) {
                        mChargeCacheHelper.addChargeCache(chargeBean);
                    }
                }
                mPromCacheHelper.deletePromRuleCache(orderBean.getSheetId(), orderDetailCacheBean.getGoodsId());
                List<PromGoodsBean> cacheGoodsList = mPromCacheHelper.getPromGoodsCacheList(orderBean.getSheetId(), orderDetailCacheBean.getGoodsId());
                if (cacheGoodsList != null && cacheGoodsList.size() > 0) {
                    for (PromGoodsBean promGoodsBean : cacheGoodsList) {
                        mPromCacheHelper.deletePromRuleCache(orderBean.getSheetId(), promGoodsBean.getProid(), promGoodsBean.getDiscid(), 2);
                        mPromCacheHelper.deletePromGoodsCache(orderBean.getSheetId(), promGoodsBean.getProid(), promGoodsBean.getDiscid());
                    }
                }
                List<PromRuleBean> singlePromRuleList = orderDetailCacheBean.getPromRuleList();
                for (int i = 0; i < singlePromRuleList.size(); i++) {
                    PromRuleBean promRuleBean = singlePromRuleList.get(i);
                    mPromCacheHelper.addPromRuleCache(orderBean.getSheetId(), orderDetailCacheBean.getGoodsId(), promRuleBean);
                }

                if (mComPromRuleList != null && mComPromGoodsList != null) {
                    for (PromRuleBean ruleBean : mComPromRuleList) {
                        ruleBean.setGoodstype(2);
                        mPromCacheHelper.addPromRuleCache(orderBean.getSheetId(), 0, ruleBean);
                    }
                    for (int i = 0; i < mComPromGoodsList.size(); i++) {
                        mPromCacheHelper.addPromGoodsCache(mComPromGoodsList.get(i));
                    }
                }
                // Cleared so that a second confirm without a new edit does not write the same line
                // again.
                orderDetailCacheBean = null;
            }
        }
    }

    /**
     * A page with fewer than 10 rows, or none at all, ends loading more. A full page advances
     * pageNo, so the next load-more asks for the following page; when the last page is exactly
     * full, one more empty request is needed before loading ends.
     */
    private void showGoodsList(List<QueryOrderGoodsListResponse.GoodsDto> list_gd) {
        Base.getInstance().closeProgressDialog();
        //加载更多
        goodsBeanBaseSingleAdapter.setEnableLoadMore(true);
        if (list_gd == null || list_gd.size() < pageSize) {
            //数据全部加载完毕
            goodsBeanBaseSingleAdapter.loadMoreEnd();
        } else {
            //成功获取更多数据
            pageNo++;
            goodsBeanBaseSingleAdapter.loadMoreComplete();
        }
        if (list_gd != null) {
            if (list_gb.size() == 0)
                tv_norecord.setText("抱歉，没有找到符合条件的商品");
            // list_gb was cleared before the search, so when exactly one goods comes back it sits
            // at index 0 and its edit page opens without a tap.
            if (list_gd.size() == 1 && isSearch) {
                isSearch = false;
                if (list_gb != null && list_gb.size() > 0) {
                    loadGoods(list_gb.get(0));
                }
            }
            // Reset after any reply that carries a list, so a later load-more page of one row does
            // not open the edit page.
            isSearch = false;
        }
        search_bar_txt_name.requestFocus();
        search_bar_txt_name.setSelectAllOnFocus(true);
    }

    /**
     * Prefers the combination rules collected for the goods last opened. When there are none, it
     * falls back to every type 2 rule cached for the sheet and keeps that list for the details
     * page. Discount index 0 is whole packs (件), index 1 is loose units (个), and index 2 is money.
     * comDiscMoney is reset to 0 when neither list has rules.
     */
    private void getComRuleFromCache() {
        if (mComPromRuleList != null && mComPromRuleList.size() > 0) {
            ll_combinationofpreferential_details.setVisibility(View.VISIBLE);
            double[] discount = PromRuleBean.getComRuleFromCache(mComPromRuleList);
            if (discount[0] + discount[1] > 0) {
                comGift.setVisibility(View.VISIBLE);
                comGift.setText(SpannableStringUtils.getStyleString("组合赠送: " + discount[0] + "件" + discount[1] + "个"));
            } else {
                comGift.setVisibility(View.GONE);
            }

            comDiscMoney = discount[2];
            if (comDiscMoney > 0) {
                comDiscount.setVisibility(View.VISIBLE);
                comDiscount.setText(SpannableStringUtils.getStyleString("组合优惠: " + FormatUtil.formatSum(comDiscMoney) + "元"));
            } else {
                comDiscount.setVisibility(View.GONE);
            }
        } else {
            mAllComPromRuleList = mPromCacheHelper.getPromRuleCacheList(orderBean.getSheetId(), 2);
            if (mAllComPromRuleList != null && mAllComPromRuleList.size() > 0) {
                ll_combinationofpreferential_details.setVisibility(View.VISIBLE);
                double[] discount = PromRuleBean.getComRuleFromCache(mAllComPromRuleList);
                if (discount[0] + discount[1] > 0) {
                    comGift.setVisibility(View.VISIBLE);
                    comGift.setText(SpannableStringUtils.getStyleString("组合赠送: " + discount[0] + "件" + discount[1] + "个"));
                } else {
                    comGift.setVisibility(View.GONE);
                }

                comDiscMoney = discount[2];
                if (comDiscMoney > 0) {
                    comDiscount.setVisibility(View.VISIBLE);
                    comDiscount.setText(SpannableStringUtils.getStyleString("组合优惠: " + FormatUtil.formatSum(comDiscMoney) + "元"));
                } else {
                    comDiscount.setVisibility(View.GONE);
                }
            } else {
                ll_combinationofpreferential_details.setVisibility(View.GONE);
                comDiscMoney = 0;
            }
        }
    }


    @Override
    public void onLoadMoreRequested() {
        setOrderGoodsRequest();
        queryOrderGoodsList();
    }
}
