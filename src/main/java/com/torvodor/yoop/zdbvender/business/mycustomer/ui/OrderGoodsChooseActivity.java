/*
 * Runs the goods-picking screen of an order: the left column lists built-in pseudo-categories
 * followed by customer, platform, brand or series categories, and the right column shows pages of
 * goods fetched with Retrofit for the selected entry. Tapping a goods row checks shop info and
 * opens an entry dialog. operateGoods then writes the entered quantities into the visible list
 * (list_gb) and the ordered list (save_listgb), builds a cache row, and sumTotal refreshes the
 * totals and writes that row to SQLite. currentCate and its page number decide which request
 * doSearch and onLoadMoreRequested send. onCreate must call receiveData before initUI and
 * initData, because those read orderBean, list_gb and save_listgb.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.CategoryAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CategoryBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.request.LoadCategoryListRequest;
import com.torvodor.yoop.zdbvender.business.request.LoadShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOftenBuyListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOrderGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.store.model.StoreService;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.bean.GoodsBrandBean;
import com.torvodor.yoop.zdbvender.common.bean.GoodsCategoryBean;
import com.torvodor.yoop.zdbvender.common.bean.GoodsSeriesBean;
import com.torvodor.yoop.zdbvender.common.dialog.BaseConfirmDialog;
import com.torvodor.yoop.zdbvender.common.dialog.DataListSelectDialog;
import com.torvodor.yoop.zdbvender.common.dialog.GoodsDataInputDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import com.torvodor.yoop.zdbvender.common.view.GoodsBrandView;
import com.torvodor.yoop.zdbvender.common.view.GoodsCategoryView;
import com.torvodor.yoop.zdbvender.common.view.GoodsSeriesView;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderGoodsChooseActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, GoodsSeriesView, GoodsCategoryView, GoodsBrandView {

    /**
     * Log tag used when a new line number is assigned in operateGoods.
     */
    private final String TAG = OrderGoodsChooseActivity.class.getSimpleName();

    @BindView(R.id.ordergoodschoose_header)
    NewHeader ordergoodschoose_header; //页面header
    @BindView(R.id.ordergoodschoose_linlayout_searchbar)
    LinearLayout linlayout_searchbar; //搜索栏
    @BindView(R.id.ordergoodschoose_listview_goodscategory)
    ListView listview_goodscategory; //分类栏
    @BindView(R.id.ordergoodschoose_linlayout_goods)
    LinearLayout _OrdergoodschooseLinlayoutGoods; //商品布局
    @BindView(R.id.ordergoodschoose_listview_goods)
    RecyclerView listview_goods; //商品列表
    @BindView(R.id.ordergoodschoose_text_amount)
    TextView text_amount; //订单总金额
    @BindView(R.id.ordergoodschoose_text_goodsqty)
    TextView text_goodsqty; //订单商品种类数
    @BindView(R.id.ordergoodschoose_text_gonext)
    TextView text_gonext; //下单按钮
    @BindView(R.id.ordergoodschoose_text_save)
    TextView text_save; //保存按钮
    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name; //查询条件输入框
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @BindView(R.id.ordergoodschoose_line_one)
    View line_one;

    /**
     * Opens the replenishment advice screen; its result comes back through onActivityResult with
     * REPLENISHMENT_ADVICE_CODE.
     */
    @BindView(R.id.iv_order_ewplenishmentadvice)
    ImageView mReplenishmentAdviceView;
    @BindView(R.id.tv_searchcategory_category)
    TextView mTvSearchType;
    @BindView(R.id.tv_searchcategory_categoryname)
    TextView mTvSearchCategoryName;
    @BindView(R.id.tv_searchcategory_delete)
    ImageView mIvDeleteSearch;
    @BindView(R.id.ll_searchcategory)
    LinearLayout mLLSearchView;

    /**
     * The negative ids below mark the six built-in entries that resetCategory puts at the top of
     * list_cb. doSearch, setOrderGoodsRequest and onLoadMoreRequested compare
     * currentCate.getCatId() against them to choose the request.
     */
    public final int OFFENGOODSCATID = -100; //常订商品分类ID
    public final String OFFENGOODSTEXT = "常订商品"; //常订商品分类名称

    public final int GOODS_HAS = -101; //选定过的商品分类ID
    public final String GOODS_HASCHOOSE = "已订商品"; //选定过的商品分类名称

    public final int GOODS_NEW = -102; //新品分类ID
    public final String GOODS_NEWTITLE = "新品"; //新品分类名称

    public final int GOODS_HOT = -103; //热销商品分类ID
    public final String GOODS_HOTTITLE = "热销"; //热销分类名称

    public final int GOODS_COMMEND = -104; //推荐商品分类ID
    public final String GOODS_COMMENDITLE = "推荐"; //推荐分类名称

    /**
     * The search entry sits at index 0 of list_cb. The enter key and scan handlers jump to it when
     * no category filter tag is active.
     */
    public final int SEARCHGOODSCATID = -105; //搜索商品分类ID
    public final String SEARCHGOODSTEXT = "搜索"; //搜索商品分类名称

    /**
     * Read from the launching intent. It supplies the store, stock and sheet ids for requests and
     * cache rows. Its source value 3 hides the save button and turns off cache writes in sumTotal.
     */
    private OrderBean orderBean; //订单主表数据

    /**
     * Bound to list_gb. Code that changes list_gb in place must call notifyDataSetChanged or
     * setNewData for the rows to update.
     */
    private BaseSingleAdapter<GoodsBean> goodsBeanBaseSingleAdapter; //查询商品列表适配器
    private CategoryAdapter categoryAdapter;

    /**
     * Indexes 0 to 5 are the fixed entries in this order: search, ordered, often bought, new, hot,
     * recommended. Loaded categories are appended after them. syncReplenishmentGoodsList relies on
     * index 1 being the ordered entry.
     */
    private List<CategoryBean> list_cb = new ArrayList<>(); //分类列表
    /**
     * Goods currently shown on the right. Pages are appended to it by setGoods. When goods arrive
     * with the intent, it is the very list object held in TempletApplication.mTempOrderGoodsList.
     */
    private List<GoodsBean> list_gb = new ArrayList<>(); //商品列表
    /**
     * Every goods line with an entered quantity. sumTotal totals it, verification checks it, and
     * it is what the order-confirm step receives. Beans here can be the same objects as those in
     * list_gb, so an edit through one list shows in the other.
     */
    private List<GoodsBean> save_listgb = new ArrayList<>();//缓存最终变动后的全部商品数据

    private QueryOftenBuyListRequest oftenBuyRequest;
    private QueryOrderGoodsListRequest orderGoodsRequest;
    /**
     * Each Call is kept in a field so onDestroy can cancel it if it is still pending.
     */
    private Call<BaseNewResponse<LoadShopInfoResponse>> mQueryShopInfoResponseCall;

    private Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> categoryListResponseCall;
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOftenBuyListResponseCall;
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOrderGoodsListResponseCall;

    private View notDataView;
    private TextView tv_norecord;

    /**
     * Detail row waiting to be written. operateGoods and deleteGoodsCache set it, and
     * saveOrderDetailCache writes it and clears it only after a successful insert.
     */
    private OrderDetailCacheBean orderDetailCacheBean;
    private OrderCacheHelper orderCacheHelper;

    private String _filter = "";
    /**
     * sumTotal writes these two fields before saveOrderDetailCache copies them into the order
     * header row.
     */
    private double orderTotal;
    private int goodsQty;

    /**
     * Page number that every category resets to before a fresh query. Comparing a category's page
     * with it tells showGoodsList that a first page arrived.
     */
    private final int pageNo = 1; //默认页对应为第1页
    /**
     * Page size sent with requests. showGoodsList and onLoadMoreRequested compare against the
     * literal 10, so the three values must change together.
     */
    private final int pageSize = 10; //每页获取10条数据

    /**
     * True when goods were passed in with the intent. The search entry then carries list_gb, the
     * initial selection changes, and the category load does not trigger a first query.
     */
    private boolean isLoadSearch = false;
    /**
     * Selected category whose id and page number drive every goods request. doSearch, the request
     * builders and setSearchTag dereference it without a null check, so it must be set
     * (resetCategory does this) before any of them runs.
     */
    private CategoryBean currentCate = null;

    private final int REPLENISHMENT_ADVICE_CODE = 1001;

    private boolean mLoadMoreEndGone = false;// 是否隐藏“没有更多数据”布局
    /**
     * Set by the enter-key search only. When that query's page holds exactly one goods,
     * showGoodsList opens its entry dialog at once.
     */
    private boolean isSearch = false;
    /**
     * While true, an empty often-bought first page makes queryOftenlist fall back to the search
     * entry. resetCategory sets it to false when ordered goods already exist.
     */
    private boolean isFirstIn = true;
    /**
     * Highest line number handed out so far. sortList seeds it from the incoming goods, and each
     * goods newly added to save_listgb gets the next value.
     */
    private int lineNum = 0;
    private DataListSelectDialog dataListSelectDialog;
    private List<CommonDataBean> mSearchTypeList;
    /**
     * True while a category filter tag is shown. The search text is then sent together with the
     * selected category, and the enter key keeps that category instead of jumping to the search
     * entry.
     */
    private boolean mTempSearchByCategory;
    /**
     * Goods picked on the replenishment advice screen. They are sent to that screen and replaced
     * by its result. An entry is dropped when the same goods is edited here.
     */
    private List<GoodsValue> mGoodsValues = new ArrayList<>();
    /**
     * Index 0 to 3 into mSearchTypeList: customer categories, platform categories, brands or
     * series. It picks the cached list in doCategorySearch and the id field filled in
     * setCategoryId.
     */
    private int mCurrentSearchType = 0;
    /**
     * Customer categories from the server, kept so that switching back to type 0 reuses them
     * instead of reloading.
     */
    private List<CategoryBean> mCustomerList = new ArrayList<>();

    /**
     * Delivers platform categories, brands and series through the three view interfaces this
     * activity implements. It is detached in onDestroy.
     */
    private CommonPresenter mCommonPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordergoodschoose);
        ButterKnife.bind(this);
        // receiveData must run first: initUI reads orderBean and binds list_gb, and initData's
        // category reset reads save_listgb and isLoadSearch.
        receiveData();
        initUI();
        initData();
        initListener();
    }

    /**
     * Applies a GoodsBean edited elsewhere and broadcast under this action. It clears the
     * replenishment mark, drops the goods from the advice list and merges it with type 0, so no
     * new detail row is built for it.
     */
    private BroadcastReceiver dataSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("datasnyc_goods".equals(intent.getAction())) {
                GoodsBean goodsBean = (GoodsBean) intent.getSerializableExtra("key_goodsdatasync");
                if (goodsBean == null) {
                    return;
                }
                goodsBean.setReplenishmentgoods(false);
                removeReplenishmentGoods(goodsBean.getGoodsId());
                operateGoods(goodsBean, 0);
            }
        }
    };

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("datasnyc_goods");
        // The export flag argument exists from API 33. RECEIVER_NOT_EXPORTED keeps the receiver
        // from getting broadcasts sent by other apps.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(dataSyncReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(dataSyncReceiver, filter);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration done in initData.
        unregisterReceiver(dataSyncReceiver);

        // Cancelling pending calls stops their callbacks from running against a destroyed screen.
        if (categoryListResponseCall != null) {
            categoryListResponseCall.cancel();
        }

        if (queryOftenBuyListResponseCall != null) {
            queryOftenBuyListResponseCall.cancel();
        }
        if (queryOrderGoodsListResponseCall != null) {
            queryOrderGoodsListResponseCall.cancel();
        }

        if (mQueryShopInfoResponseCall != null)
            mQueryShopInfoResponseCall.cancel();

        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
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

    private void receiveData() {
        // Works on a per-screen copy of the global flag, because setSearchTag and the query
        // callbacks change it.
        mTempSearchByCategory = Constant.SEARCH_BY_CATEGORY;
        Bundle b = getIntent().getExtras();
        if (b != null) {
            orderBean = (OrderBean) b.getSerializable("OrderBean");
            // The global list itself is used rather than a copy, so sorting and edits below also
            // change TempletApplication.mTempOrderGoodsList.
            list_gb = TempletApplication.mTempOrderGoodsList;
            if (list_gb != null && list_gb.size() > 0) {
                for (GoodsBean goodsBean : list_gb) {
                    // When no cost price was stored, the sale prices become the cost prices. For
                    // example, pack 12.00 and bulk 1.00 with both costs at 0 gives costs of 12.00
                    // and 1.00.
                    if (goodsBean.getCostPackPrice() == 0.00f && goodsBean.getCostBulkPrice() == 0.00f) {
                        goodsBean.setCostPackPrice(goodsBean.getPackPrice());//进货价
                        goodsBean.setCostBulkPrice(goodsBean.getBulkPrice());//进货价
                    }
                    // Keeps the cost prices as they were on arrival, before any edits.
                    goodsBean.setOldpackprice(goodsBean.getCostPackPrice());
                    goodsBean.setOldbulkprice(goodsBean.getCostBulkPrice());
                    // Rebuilds the advice selection from goods already marked as replenishment, so
                    // the advice screen opens with them checked.
                    if (goodsBean.isReplenishmentgoods()) {
                        GoodsValue goodsValue = new GoodsValue();
                        goodsValue.setGoodsId(goodsBean.getGoodsId());
                        goodsValue.setPackqty(goodsBean.getPackQty());
                        goodsValue.setBulkqty(goodsBean.getBulkQty());
                        goodsValue.setChecked(true);//标记补货商品
                        mGoodsValues.add(goodsValue);
                    }
                }
                // Both lists now hold the same bean objects, sorted by line number, and lineNum
                // holds the largest line number.
                isLoadSearch = true;
                sortList();//排序商品
                save_listgb.addAll(list_gb);
            } else {
                // When the extras contain no goods, list_gb is detached from the global list and
                // starts empty.
                list_gb = new ArrayList<>();
            }
        }
    }

    private void sortList() {
        Collections.sort(list_gb, new Comparator<GoodsBean>() {
            @Override
            public int compare(GoodsBean o1, GoodsBean o2) {
                return -(o2.getLineNum() - o1.getLineNum());
            }
        });

        // After the ascending sort the last bean holds the highest line number, and new lines
        // continue from it.
        if (list_gb != null && list_gb.size() > 0) {
            int max = list_gb.size();
            lineNum = list_gb.get(max - 1).getLineNum();
        }
    }

    private void initUI() {
        //初始化查询类型
        dataListSelectDialog = new DataListSelectDialog(this);
        // Entry order and data ids 0 to 3 must match the cases in doCategorySearch and
        // setCategoryId, because reSetTypeStatus marks the entry whose list index equals the
        // chosen type.
        mSearchTypeList = new ArrayList<>();
        CommonDataBean commonDataBean = new CommonDataBean();
        commonDataBean.setDataid(0);
        commonDataBean.setDatatext("自定义分类");
        commonDataBean.setIsselect(mCurrentSearchType == 0);
        mSearchTypeList.add(commonDataBean);

        commonDataBean = new CommonDataBean();
        commonDataBean.setDataid(1);
        commonDataBean.setDatatext("平台分类");
        commonDataBean.setIsselect(mCurrentSearchType == 1);
        mSearchTypeList.add(commonDataBean);

        commonDataBean = new CommonDataBean();
        commonDataBean.setDataid(2);
        commonDataBean.setDatatext("品牌");
        commonDataBean.setIsselect(mCurrentSearchType == 2);
        mSearchTypeList.add(commonDataBean);

        commonDataBean = new CommonDataBean();
        commonDataBean.setDataid(3);
        commonDataBean.setDatatext("系列");
        commonDataBean.setIsselect(mCurrentSearchType == 3);
        mSearchTypeList.add(commonDataBean);

        // One presenter serves all three lookups. Each attach registers one of the view interfaces
        // whose callbacks are at the end of this class.
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach((GoodsSeriesView) this);
        mCommonPresenter.attach((GoodsCategoryView) this);
        mCommonPresenter.attach((GoodsBrandView) this);

        //设置筛选按钮
        ordergoodschoose_header.getImgRight().setImageResource(R.drawable.icon_sifting);
        // Hides the left search-bar area that the scanBarcode click handler is bound to.
        findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);
        //设置搜索默认提示
        search_bar_txt_name.setHint("商品名称/条码/店内码/助记码");
        notDataView = LayoutInflater.from(this).inflate(R.layout.plug_norecord1, null);
        tv_norecord = (TextView) notDataView.findViewById(R.id.tv_norecord);
        tv_norecord.setText("抱歉，没有找到符合条件的商品");
        // Source 3 has no draft saving. sumTotal also skips cache writes for it.
        text_save.setVisibility(orderBean.getSource() == 3 ? View.GONE : View.VISIBLE);

        // The layout depends on Constant.IS_SPARE: a text-only row or a row with a goods image.
        // convertCallback resolves each view from the matching id set, and the image and stock
        // views exist only in the image layout.
        goodsBeanBaseSingleAdapter = new BaseSingleAdapter<GoodsBean>((Constant.IS_SPARE ? R.layout.item_choose_goods : R.layout.item_choose_image_goods), list_gb) {
            @Override
            public void convertCallback(BaseViewHolder helper, final GoodsBean item) {
                TextView text_goodsname, text_barcode, text_spec;
                LinearLayout linlayout_price, linlayout_orderinfo, linlayout_giftinfo;
                TextView text_packprice, text_bulkprice, text_sales, text_gift;
                TextView text_stock = null;
                TextView giftType;
                ImageView image_detils, image_sales, image_gift, image_nostock;
                TextView text_minOrderQty;
                ImageView image_goods = null;
                ImageView image_offshelves;
                ImageView image_notes;
                TextView mPackUnitQty;
                if (Constant.IS_SPARE) {
                    text_goodsname = helper.getView(R.id.item_choose_goods_text_goodsname);
                    text_barcode = helper.getView(R.id.item_choose_goods_text_barcode);
                    text_spec = helper.getView(R.id.item_choose_goods_text_spec);
                    image_detils = helper.getView(R.id.item_choose_goods_image_detils);
                    text_minOrderQty = helper.getView(R.id.item_choose_goods_text_minOrderQty);
                    linlayout_price = helper.getView(R.id.item_choose_goods_linlayout_price);
                    text_packprice = helper.getView(R.id.item_choose_goods_text_packprice);
                    text_bulkprice = helper.getView(R.id.item_choose_goods_text_bulkprice);
                    linlayout_orderinfo = helper.getView(R.id.item_choose_goods_linlayout_orderinfo);
                    image_sales = helper.getView(R.id.item_choose_goods_image_sales);
                    text_sales = helper.getView(R.id.item_choose_goods_text_sales);
                    linlayout_giftinfo = helper.getView(R.id.item_choose_goods_linlayout_giftinfo);
                    image_gift = helper.getView(R.id.item_choose_goods_image_gift);
                    text_gift = helper.getView(R.id.item_choose_goods_text_gift);
                    giftType = helper.getView(R.id.item_choose_goods_text_gifttype);
                    image_nostock = helper.getView(R.id.item_choose_goods_image_nostock);
                    image_offshelves = helper.getView(R.id.item_choose_goods_image_offshelves);
                    image_notes = helper.getView(R.id.item_choose_goods_iv_notes);
                    mPackUnitQty = helper.getView(R.id.tv_goods_packunit_qty);
                } else {
                    image_goods = helper.getView(R.id.item_choose_image_goods_image_goods);
                    text_goodsname = helper.getView(R.id.item_choose_image_goods_text_goodsname);
                    text_barcode = helper.getView(R.id.item_choose_image_goods_text_barcode);
                    text_spec = helper.getView(R.id.item_choose_image_goods_text_spec);
                    image_detils = helper.getView(R.id.item_choose_image_goods_image_detils);
                    text_minOrderQty = helper.getView(R.id.item_choose_image_goods_text_minOrderQty);
                    linlayout_price = helper.getView(R.id.item_choose_image_goods_linlayout_price);
                    text_packprice = helper.getView(R.id.item_choose_image_goods_text_packprice);
                    text_bulkprice = helper.getView(R.id.item_choose_image_goods_text_bulkprice);
                    linlayout_orderinfo = helper.getView(R.id.item_choose_image_goods_linlayout_orderinfo);
                    image_sales = helper.getView(R.id.item_choose_image_goods_image_sales);
                    text_sales = helper.getView(R.id.item_choose_image_goods_text_sales);
                    linlayout_giftinfo = helper.getView(R.id.item_choose_image_goods_linlayout_giftinfo);
                    image_gift = helper.getView(R.id.item_choose_image_goods_image_gift);
                    text_gift = helper.getView(R.id.item_choose_image_goods_text_gift);
                    giftType = helper.getView(R.id.item_choose_goods_text_gifttype);
                    image_nostock = helper.getView(R.id.item_choose_image_goods_image_nostock);
                    image_offshelves = helper.getView(R.id.item_choose_image_goods_image_shelves);
                    text_stock = helper.getView(R.id.item_choose_image_goods_text_stock);
                    image_notes = helper.getView(R.id.item_choose_image_goods_iv_notes);
                    mPackUnitQty = helper.getView(R.id.tv_goods_packunit_qty);
                }
                // Rows for the image layout load the picture and open goods details on a tap; the
                // details icon below does the same in both layouts.
                if (null != item) {
                    if (!Constant.IS_SPARE) {
                        String picUrl = FileServiceUtil.getImgUrl(item.getPicUrl(), null, 0);
                        DisplayImageUtils.display(picUrl, image_goods, -1);
                        image_goods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                gotoGoodsDetails(item);
                            }
                        });
                    }

                    text_goodsname.setText(item.getGoodsName());
                    text_barcode.setText("条码: " + item.getBarCode());
                    text_spec.setText("规格: " + item.getSpec());

                    // Pack unit quantity, rounded half-up to 2 decimals.
                    mPackUnitQty.setVisibility(View.VISIBLE);
                    mPackUnitQty.setText("件装数: " + FormatUtil.formatHalfUp(item.getPackUnitQty(), 2));

                    // A notes icon appears only when the goods has notes.
                    image_notes.setVisibility(TextUtils.isEmpty(item.getNotes())?View.GONE:View.VISIBLE);

                    // For example, a minimum order quantity of 6 with bulk unit "bottle" shows
                    // "6bottle" followed by the wholesale-minimum suffix.
                    if (item.getMinOrderQty() > 0) {
                        text_minOrderQty.setVisibility(View.VISIBLE);
                        text_minOrderQty.setText(FormatUtil.formatHalfUp(item.getMinOrderQty(), 3) + item.getBulkUnit() + "起批");
                    } else {
                        text_minOrderQty.setVisibility(View.GONE);
                    }

                    // salePack 0 and 3 show both prices, 1 shows only the bulk price, and 2 hides
                    // the bulk price and fills the pack price.
                    switch (item.getSalePack()) {
                        case 0:
                        case 3:
                            text_packprice.setVisibility(View.VISIBLE);
                            text_bulkprice.setVisibility(View.VISIBLE);
                            text_packprice.setText("¥" + FormatUtil.formatNum(item.getPackPrice()) + "/" + item.getPackUnit());
                            text_bulkprice.setText("¥" + FormatUtil.formatNum(item.getBulkPrice(),"####.####") + "/" + item.getBulkUnit());
                            break;
                        case 1://散装可售
                            text_packprice.setVisibility(View.GONE);
                            text_bulkprice.setVisibility(View.VISIBLE);
                            text_bulkprice.setText("¥" + FormatUtil.formatNum(item.getBulkPrice(),"####.####") + "/" + item.getBulkUnit());
                            break;
                        case 2://只能整件售
                            text_bulkprice.setVisibility(View.GONE);
                            text_packprice.setText("¥" + FormatUtil.formatNum(item.getPackPrice()) + "/" + item.getPackUnit());
                            break;
                    }

                    // Once any pack, bulk or gift quantity is entered, the price row is replaced
                    // by the order and gift rows below.
                    if (item.getBulkQty() + item.getPackQty() + item.getGiftQty() > 0) {
                        linlayout_price.setVisibility(View.GONE);
                    } else {
                        linlayout_price.setVisibility(View.VISIBLE);
                    }
                    if (item.isReplenishmentgoods()) {
                        image_sales.setBackgroundResource(R.drawable.label_replenishment_data);
                    } else {
                        image_sales.setBackgroundResource(R.drawable.label_order_data);
                    }
                    // Builds the sale line as price*qty terms joined by "+". For example, pack 12
                    // x 2 box and bulk 1.5 x 3 bottle give salesValue 24 + 4.5 = 28.5, shown as
                    // "12*2box+1.5*3bottle=¥" followed by 28.5 formatted by formatSum.
                    if (item.getPackQty() > 0 || item.getBulkQty() > 0) {
                        linlayout_orderinfo.setVisibility(View.VISIBLE);
                        String sales_text = "";
                        double salesValue = item.getPackQty() * item.getPackPrice() + item.getBulkQty() * item.getBulkPrice();
                        if (item.getPackQty() > 0) {
                            if (item.getBulkQty() > 0) {
                                sales_text = FormatUtil.formatNum(item.getPackPrice()) + "*" + String.valueOf(item.getPackQty()) + item.getPackUnit() + "+";
                            } else {
                                sales_text = FormatUtil.formatNum(item.getPackPrice()) + "*" + String.valueOf(item.getPackQty()) + item.getPackUnit() + "=¥" + FormatUtil.formatSum(salesValue);
                            }
                        }

                        if (item.getBulkQty() > 0) {
                            sales_text = sales_text + FormatUtil.formatNum(item.getBulkPrice(), "####.####")
                                    + "*" + FormatUtil.formatNum(item.getBulkQty(), "####.####") + item.getBulkUnit() + "=" + "¥" + FormatUtil.formatSum(salesValue);
                        }
                        text_sales.setText(sales_text);
                    } else {
                        linlayout_orderinfo.setVisibility(View.GONE);
                    }

                    image_gift.setBackgroundResource(R.drawable.label_gift_data);
                    if (item.getGiftQty() > 0) {
                        linlayout_giftinfo.setVisibility(View.VISIBLE);

                        // Gift quantity is counted in bulk units and split into whole packs and a
                        // remainder. For example, 25 with 12 per pack gives 2 packs and 1 bulk.
                        double giftQty = item.getGiftQty();
                        int packQty = (int) (giftQty / item.getPackUnitQty());
                        double bulkQty = giftQty % item.getPackUnitQty();
                        String gift_text = String.valueOf(packQty) + item.getPackUnit() + FormatUtil.formatSum(bulkQty) + item.getBulkUnit();
                        text_gift.setText(gift_text);
                        if (item.getGiftchargename() != null && item.getGiftchargename().length() > 0) {
                            giftType.setText(" (" + item.getGiftchargename() + ")");
                        } else {
                            giftType.setText("");
                        }
                    } else {
                        linlayout_giftinfo.setVisibility(View.GONE);
                    }

                    // Stock is shown as packs plus bulk only when it exceeds the pack size. For
                    // example, 30 with 12 per pack shows 2 packs and 6 bulk, while exactly 12
                    // shows as 12 bulk.
                    if (item.getStockQty() > 0) {
                        image_nostock.setVisibility(View.GONE);
                        if (!Constant.IS_SPARE) {
                            String text_struct;
                            int packStockQty = 0;
                            double bulkStockQty = 0.0;
                            if(item.getStockQty()>item.getPackUnitQty()) {
                                packStockQty = (int) (item.getStockQty() / item.getPackUnitQty());
                                bulkStockQty = item.getStockQty() % item.getPackUnitQty();
                            }else{
                                bulkStockQty = item.getStockQty();
                            }
                            if (packStockQty != 0 && bulkStockQty != 0) {
                                text_struct = "库存：(" + String.valueOf(packStockQty) + item.getPackUnit()
                                        + FormatUtil.formatNum(bulkStockQty, "####.####") + item.getBulkUnit() + ")";
                            } else if (packStockQty == 0 && bulkStockQty != 0) {
                                text_struct = "库存：(" + FormatUtil.formatNum(bulkStockQty, "####.####") + item.getBulkUnit() + ")";
                            } else if (packStockQty != 0 && bulkStockQty == 0) {
                                text_struct = "库存：(" + String.valueOf(packStockQty) + item.getPackUnit() + ")";
                            } else {
                                text_struct = "";
                            }
                            text_stock.setText(text_struct);
                            text_stock.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!Constant.IS_SPARE) {
                            text_stock.setVisibility(View.GONE);
                        }
                        image_nostock.setVisibility(View.VISIBLE);
                    }
                    image_detils.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gotoGoodsDetails(item);
                        }
                    });
                }
            }
        };

        // The no-record view appears whenever the adapter data is empty. showGoodsList changes its
        // text per category.
        goodsBeanBaseSingleAdapter.setEmptyView(notDataView);
        // Scrolling to the end calls onLoadMoreRequested on this activity.
        goodsBeanBaseSingleAdapter.setOnLoadMoreListener(this, listview_goods);
        listview_goods.setLayoutManager(new LinearLayoutManager(this));
        listview_goods.addItemDecoration(new RecycleViewDivider(this, 0, 1, getResources().getColor(R.color.color_d9d9d9)));
        listview_goods.setAdapter(goodsBeanBaseSingleAdapter);
    }

    private void initData() {
        // Registers the screen on the application stack so the save button can finish it along
        // with the rest of the ordering flow.
        TempletApplication.APPLICATION.stack.add(this);
        orderCacheHelper = new OrderCacheHelper(this);
        registerReceiver();

        // initCategory must run first: it creates categoryAdapter and sets currentCate, which both
        // branches below use.
        initCategory();
        // A search type saved from an earlier visit (brand, series or platform) is restored. Type
        // 0, customer categories, is loaded from the server.
        if (Constant.SEARCH_TYPE > 0) {
            reSetTypeStatus(Constant.SEARCH_TYPE);
            setSearchTag(false);
            doCategorySearch();
        }else{
            searchGoodsCategory();
        }
        // Fills the totals shown at the bottom. orderDetailCacheBean is still null at this point,
        // so nothing is written to the cache.
        sumTotal();
    }

    /**
     * mCategoryBeanList, mBrandBeanList and mSeriesBeanList are declared near their presenter
     * callbacks and start empty until those callbacks fill them.
     */
    private void doCategorySearch() {
        switch (mCurrentSearchType) {
            case 0:
                doCategorySearchByType(mCustomerList,mCurrentSearchType);
                break;
            case 1:
                doCategorySearchByType(mCategoryBeanList,mCurrentSearchType);
                break;
            case 2:
                doCategorySearchByType(mBrandBeanList,mCurrentSearchType);
                break;
            case 3:
                doCategorySearchByType(mSeriesBeanList,mCurrentSearchType);
                break;
        }
    }

    private void doCategorySearchByType(List<CategoryBean> categoryBeans,int position) {
        // Returns to the first-entry state and empties the goods list before the new category set
        // arrives. Setting isLoadSearch to false lets the customer-category callback run its first
        // query.
        isFirstIn = true;
        isLoadSearch = false;
        list_gb.clear();
        goodsBeanBaseSingleAdapter.notifyDataSetChanged();
        switch (position){
            case 0:
                // A list already loaded is reused: it is rebuilt into list_cb and searched at
                // once. Otherwise a fetch is started, and its callback does the rebuild and the
                // search.
                if (categoryBeans.size() > 0) {
                    refreshCategoryList(categoryBeans);
                    doSearch();
                } else {
                    searchGoodsCategory();
                }
                break;
            case 1:
                if (categoryBeans.size() > 0) {
                    refreshCategoryList(categoryBeans);
                    doSearch();
                } else {
                    Base.getInstance().showProgressDialog(this);
                    mCommonPresenter.queryGoodsCategoryList();
                }
                break;
            case 2:
                if (categoryBeans.size() > 0) {
                    refreshCategoryList(categoryBeans);
                    doSearch();
                } else {
                    Base.getInstance().showProgressDialog(this);
                    mCommonPresenter.queryGoodsBrandList();
                }
                break;
            case 3:
                if (categoryBeans.size() > 0) {
                    refreshCategoryList(categoryBeans);
                    doSearch();
                } else {
                    Base.getInstance().showProgressDialog(this);
                    mCommonPresenter.queryGoodsSeriesList();
                }
                break;
        }
    }

    private void reSetTypeStatus(int position) {
        // Clears the search text and marks only the entry at the chosen index as selected, so the
        // dropdown shows the current type.
        search_bar_txt_name.setText("");
        mCurrentSearchType = position;
        for (int i = 0; i < mSearchTypeList.size(); i++) {
            CommonDataBean dataBean = mSearchTypeList.get(i);
            dataBean.setIsselect(i == position);
        }
    }

    private void initListener() {
        ordergoodschoose_header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                // The right header button toggles the search-type dropdown.
                if (dataListSelectDialog.isShowing()) {
                    dataListSelectDialog.dismiss();
                } else {
                    dataListSelectDialog.setData(mSearchTypeList)
                            .setListener(new DataListSelectDialog.ItemClick() {
                                @Override
                                public void onItemClick(int position, CommonDataBean commonDataBean) {
                                    // Switching types drops any filter tag and reloads categories.
                                    // Storing the type in preferences and in Constant.SEARCH_TYPE
                                    // lets initData restore it next time.
                                    reSetTypeStatus(position);
                                    dataListSelectDialog.dismiss();
                                    setSearchTag(false);
                                    doCategorySearch();
                                    SharedPreUtil.setPreferString("search_type", position);
                                    Constant.SEARCH_TYPE = position;
                                }
                            }).showAsDropDown(ordergoodschoose_header, 0, 0, 5);
                }
            }
        });
        // Removing the tag only turns off the category filter; it does not run a new query.
        mIvDeleteSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSearchTag(false);
            }
        });

        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts once per enter press, on ACTION_DOWN. It hides the keyboard and resets to
                // page 1 before querying.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    if (categoryAdapter != null && list_cb != null && list_cb.size() > 0) {
                        // Without a category filter the query moves to the search entry, because
                        // setOrderGoodsRequest sends the typed text only for that entry or while a
                        // tag is active.
                        if (!mTempSearchByCategory) {
                            categoryAdapter.setmCurrentIndex(0);
                            list_cb.get(0).setPageNo(pageNo);
                            currentCate = list_cb.get(0);
                            listview_goodscategory.setSelection(0);
                        }
                        currentCate.setPageNo(pageNo);
                        list_gb.clear();
                        // Lets showGoodsList open the entry dialog directly when this search finds
                        // exactly one goods.
                        isSearch = true;
                        doSearch();
                    }
                }
                // Returning false leaves the key event to the EditText's own handling.
                return false;
            }
        });
        //补货建议
        mReplenishmentAdviceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderGoodsChooseActivity.this, ReplenishmentAdviceActivity.class);
                intent.putExtra("goods_list", (Serializable) mGoodsValues);
                intent.putExtra("order_bean", orderBean);
                startActivityForResult(intent, REPLENISHMENT_ADVICE_CODE);
            }
        });

        // operationCategoryList returns whether this tap should load goods. When it returns false,
        // nothing else happens here.
        listview_goodscategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CategoryBean categoryBean = list_cb.get(position);
                if (categoryBean == null || categoryAdapter == null) {
                    return;
                }
                boolean canNext = categoryAdapter.operationCategoryList(categoryBean, position);
                if (canNext) {
                    currentCate = categoryBean;
                    currentCate.setPageNo(pageNo);
                    list_gb.clear();
                    goodsBeanBaseSingleAdapter.setNewData(list_gb);
                    // currentCate must be assigned first, because setSearchTag reads its name. The
                    // tag is shown only for positions from 3 onward while SEARCH_BY_CATEGORY is
                    // on.
                    setSearchTag(Constant.SEARCH_BY_CATEGORY && position >= 3);
                    doSearch();
                }
            }
        });

        goodsBeanBaseSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the quantity entry dialog for the tapped goods.
                loadGoods(list_gb.get(position));
            }
        });

        //下单
        text_gonext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves on only when at least one ordered line has a non-zero quantity.
                if (verification()) {
                    Intent intent = new Intent(OrderGoodsChooseActivity.this, OrderGoodsConfirmActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_orderbean", orderBean);
                    // Hands the ordered goods over through the global list. When list_gb came from
                    // receiveData, it is this same list object, so the clear also empties the
                    // visible list.
                    TempletApplication.mTempOrderGoodsList.clear();
                    TempletApplication.mTempOrderGoodsList.addAll(save_listgb);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastShow.showToast(OrderGoodsChooseActivity.this, "您没有选择任何商品!", 2000);
                }
            }
        });

        //保存草稿
        text_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detail rows are already cached on every change by sumTotal, so saving only shows
                // a notice and finishes every activity on the application stack.
                ToastShow.showToast(OrderGoodsChooseActivity.this, "保存成功！请在【待处理单据】中继续处理单据!", 2000);
                ArrayList<Activity> list = TempletApplication.APPLICATION.stack;
                for (Activity a : list) {
                    a.finish();
                }
                list.clear();
            }
        });
    }

    /**
     * Showing the tag turns on category filtering and displays it as "type : category name". It
     * needs currentCate to be set.
     */
    private void setSearchTag(boolean show) {
        if (show) {
            mTempSearchByCategory = true;
            mLLSearchView.setVisibility(View.VISIBLE);
            mTvSearchType.setText(mSearchTypeList.get(mCurrentSearchType).getDatatext() + " : ");
            mTvSearchCategoryName.setText(currentCate.getCatName());
        } else {
            mTempSearchByCategory = false;
            mLLSearchView.setVisibility(View.GONE);
        }
    }
    /**
     * Called with true when shop info for the order's store is in the session, and false when
     * loading it failed.
     */
    public interface ShopInfoCallback {
        void getMapBeanStatus(boolean status);
    }

    /**
     * Reuses the session's shop info when it belongs to the order's store. Otherwise it is fetched
     * first.
     */
    private void checkShopInfo(final ShopInfoCallback callback) {
        MapBean mapBean = Session.instance().getMapBean();
        if (mapBean != null && mapBean.getStoreId() == orderBean.getStoreId()) {
            callback.getMapBeanStatus(true);
        } else {
            reqShopInfo(callback);
        }
    }

    /**
     * Fetches the shop info for the order's store and saves it into the session.
     */
    private void reqShopInfo(final ShopInfoCallback callback) {
        final LoadShopInfoRequest request = new LoadShopInfoRequest();
        request.setCustId(orderBean.getStoreId());

        Base.getInstance().showProgressDialog(this);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        mQueryShopInfoResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(StoreService.class).loadShopInfo(paramsMap);
        mQueryShopInfoResponseCall.enqueue(new Callback<BaseNewResponse<LoadShopInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<LoadShopInfoResponse>> call, Response<BaseNewResponse<LoadShopInfoResponse>> response) {
                Base.getInstance().closeProgressDialog();
                // An unsuccessful HTTP status or an empty body returns without calling the
                // callback, so no entry dialog opens.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }

                BaseNewResponse<LoadShopInfoResponse> baseNewResponse = response.body();
                if (baseNewResponse.isSuccess()) {
                    LoadShopInfoResponse loadShopInfoResponse = baseNewResponse.getResult();
                    // A successful response with no result also leaves the callback uncalled.
                    if (loadShopInfoResponse != null) {
                        Session.instance().setMapBean(MapBean.copyFrom(loadShopInfoResponse));
                        callback.getMapBeanStatus(true);
                    }
                } else {
                    ToastShow.showToast(OrderGoodsChooseActivity.this, baseNewResponse.getRetMsg(), 1000);
                    callback.getMapBeanStatus(false);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(OrderGoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                callback.getMapBeanStatus(false);
            }
        });
    }

    private void loadGoods(GoodsBean goods) {
        if (goods != null) {
            // Copies the goods into the dialog's value object. The stock and shelf-life percentage
            // come from the order, and the raw prices start equal to the cost prices.
            final GoodsDataValue goodsData = new GoodsDataValue();
            goodsData.setGoodsId(goods.getGoodsId());
            goodsData.setGoodsName(goods.getGoodsName());
            goodsData.setBarCode(goods.getBarCode());
            goodsData.setStatus(goods.getIsOnSale());
            goodsData.setMinOrderQty(goods.getMinOrderQty());
            goodsData.setSpec(goods.getSpec());
            goodsData.setBulkUnit(goods.getBulkUnit());
            goodsData.setPackUnit(goods.getPackUnit());
            goodsData.setBulkPrice(goods.getBulkPrice());
            goodsData.setPackPrice(goods.getPackPrice());
            goodsData.setPackUnitQty(goods.getPackUnitQty());
            goodsData.setSalePack(goods.getSalePack());
            goodsData.setGiftNum(goods.getGiftQty());
            goodsData.setGiftvalue(goods.getGiftvalue());
            goodsData.setGiftchargename(goods.getGiftchargename());
            goodsData.setPackQty(goods.getPackQty());
            goodsData.setBulkQty(goods.getBulkQty());
            goodsData.setStockQty(goods.getStockQty());
            goodsData.setNotes(goods.getNotes());
            goodsData.setCost(goods.getCost());
            goodsData.setLineNum(goods.getLineNum());
            goodsData.setStockId(orderBean.getStockId());
            goodsData.setStockName(orderBean.getStockName());
            goodsData.setCostPackPrice(goods.getCostPackPrice());
            goodsData.setCostBulkPrice(goods.getCostBulkPrice());
            goodsData.setRawPackPrice(goods.getCostPackPrice());
            goodsData.setRawBulkPrice(goods.getCostBulkPrice());
            goodsData.setBprodate(goods.getBprodate());
            goodsData.setEprodate(goods.getEprodate());
            goodsData.setSafeday(goods.getSafeday());
            goodsData.setSafepercent(orderBean.getSafepercent());
            goodsData.setMiniprice(goods.getMiniprice());
            goodsData.setHispackprice(goods.getHispackprice());
            goodsData.setHisbulkprice(goods.getHisbulkprice());

            checkShopInfo(new ShopInfoCallback() {
                @Override
                public void getMapBeanStatus(boolean status) {
                    if (status) {

                        // The entry dialog opens only after the shop info check succeeds.
                        final GoodsDataInputDialog inputDialog = new GoodsDataInputDialog(OrderGoodsChooseActivity.this, "录入", goodsData, 1);
                        inputDialog.show();
                        inputDialog.setOnButtonClickListener(new GoodsDataInputDialog.OnButtonClickListener() {
                            @Override
                            public void onClickConfirm(final GoodsDataValue value) {
                                // When checkCreditvalue returns true the value is applied at once.
                                // Otherwise it is applied only from the onOk callback of the
                                // listener passed in.
                                if(value != null && GuestsOrderActivity.checkCreditvalue(save_listgb,value,OrderGoodsChooseActivity.this,new BaseConfirmDialog.onDialogClickListener() {
                                    @Override
                                    public void onOk(BaseConfirmDialog dialog1) {
                                        dialog1.dismiss();
                                        inputDialog.dismiss();
                                        operateGoods(value);
                                    }

                                    @Override
                                    public void onCancel(BaseConfirmDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })){
                                    inputDialog.dismiss();
                                    operateGoods(value);
                                }
                            }
                        });

                    } else {
                        Toast.makeText(OrderGoodsChooseActivity.this, "获取用户权限失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @OnClick(R.id.search_bar_left_lyt)
    void scanBarcode(View view) {
        // On versions where runtime permissions apply, the camera permission is checked first. The
        // request uses code 2, which this class does not handle, so the user has to tap again
        // after granting it.
        if (PermissionUtil.isMNC()) {
            if (PermissionUtil.checkPermissionStatus(this, Manifest.permission.CAMERA)) {
                onScan();
            } else {
                PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 2);
            }
        } else {
            onScan();
        }
    }

    private void onScan() {
        // Scan intent limited to this app's own package. Its result returns to onActivityResult
        // under request code 1000.
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Only RESULT_OK results are handled. Any OK result without the advice code is treated as
        // a scan.
        if (responseCode == Activity.RESULT_OK)//判断返回时的状态 （是确定还是取消）
        {
            if (requestCode == REPLENISHMENT_ADVICE_CODE) {
                List<GoodsValue> replenishmentAdviceGoodsList = (List<GoodsValue>) data.getSerializableExtra("goods_list");
                if (replenishmentAdviceGoodsList != null) {
                    mGoodsValues.clear();
                    mGoodsValues.addAll(replenishmentAdviceGoodsList);
                    // This call also replaces list_gb with the ordered goods, so the loop below
                    // walks the ordered beans and applies each advised quantity with type 1 to
                    // build a flagged detail row.
                    syncReplenishmentGoodsList(mGoodsValues);//同步已经存在对象，同步懒加载已经存在对象
                    if (mGoodsValues.size() > 0) {
                        for (GoodsBean goodsBean : list_gb) {
                            for (GoodsValue goodsValue : mGoodsValues) {
                                if (goodsBean.getGoodsId() == goodsValue.getGoodsId()) {
                                    goodsBean.setPackQty(goodsValue.getPackqty());
                                    goodsBean.setBulkQty(goodsValue.getBulkqty());
                                    goodsBean.setReplenishmentgoods(goodsValue.isReplenishmentgoods());
                                    operateGoods(goodsBean, 1);
                                }
                            }
                        }
                    } else {
                        goodsBeanBaseSingleAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // The scanned code is placed in the search box. Codes under 3 characters stop here
                // without a query.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String barcodeId = bundle.getString("result");
                    _filter = barcodeId;
                    search_bar_txt_name.setText(_filter);
                    if (barcodeId == null || barcodeId.length() < 3) {
                        return;
                    }
                    //扫码搜索
                    if (categoryAdapter != null && list_cb != null && list_cb.size() > 0) {
                        if (!mTempSearchByCategory) {
                            categoryAdapter.setmCurrentIndex(0);
                            list_cb.get(0).setPageNo(pageNo);
                            currentCate = list_cb.get(0);
                        }
                        currentCate.setPageNo(pageNo);
                        list_gb.clear();
                        doSearch();
                    }

                } else {
                    Toast.makeText(this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
                }
            }
        }
        super.onActivityResult(requestCode, responseCode, data);
    }

    /**
     * Loads the customer's own categories (type 0) and then runs the first goods query for the
     * selected entry.
     */
    private void searchGoodsCategory() {
        // 客户分类
        LoadCategoryListRequest request = new LoadCategoryListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());

        Base.getInstance().showProgressDialog(this);
        categoryListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).loadCategoryList();
        categoryListResponseCall.enqueue(new Callback<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Response<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> response) {
                Base.getInstance().closeProgressDialog();
                // An unsuccessful HTTP status returns before the first query is made.
                if (!response.isSuccessful()) {
                    return;
                }

                BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>> lclResponse = response.body();
                if (lclResponse != null && lclResponse.isSuccess()) {
                    List<LoadCategoryListResponse.CategoryDto> catelist = lclResponse.getResult();
                    if (catelist != null && catelist.size() > 0) {
                        setCategory(catelist);
                    }
                } else {
                    ToastShow.showToast(OrderGoodsChooseActivity.this, lclResponse.getRetMsg(), 2000);
                }
                // When goods came with the intent, list_gb already holds them for display, so no
                // first query runs.
                if (!isLoadSearch) {
                    doSearch();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(OrderGoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * The adapter wraps list_cb itself, so resetCategory and refreshCategoryList change its rows
     * by changing that list.
     */
    private void initCategory() {
        categoryAdapter = new CategoryAdapter(OrderGoodsChooseActivity.this, list_cb);
        listview_goodscategory.setAdapter(categoryAdapter);
        resetCategory();
    }

    /**
     * Rebuilds the six fixed entries, each at page 1 with page size 10, and chooses the starting
     * selection. It runs again on every refreshCategoryList, so each category reload resets the
     * selection.
     */
    private void resetCategory() {
        if (list_cb == null) {
            list_cb = new ArrayList<>();
        }

        // The list is cleared in place, not replaced, because categoryAdapter holds this same list
        // object.
        list_cb.clear();

        CategoryBean cb_search = new CategoryBean();
        cb_search.setCatId(SEARCHGOODSCATID);
        cb_search.setCatName(SEARCHGOODSTEXT);
        cb_search.setPageSize(pageSize);
        cb_search.setPageNo(pageNo);

        // Linking list_gb to the search entry lets operateGoods(GoodsBean, int) update its rows
        // through the category loop.
        if (isLoadSearch) {
            cb_search.setList_goods(list_gb);
        }

        list_cb.add(cb_search);

        CategoryBean cb_haschoosegoods = new CategoryBean();
        cb_haschoosegoods.setCatId(GOODS_HAS);
        cb_haschoosegoods.setCatName(GOODS_HASCHOOSE);
        cb_haschoosegoods.setPageSize(pageSize);
        cb_haschoosegoods.setPageNo(pageNo);
        list_cb.add(cb_haschoosegoods);

        CategoryBean cb_offengoods = new CategoryBean();
        cb_offengoods.setCatId(OFFENGOODSCATID);
        cb_offengoods.setCatName(OFFENGOODSTEXT);
        cb_offengoods.setPageSize(pageSize);
        cb_offengoods.setPageNo(pageNo);
        list_cb.add(cb_offengoods);

        CategoryBean cb_newgoods = new CategoryBean();
        cb_newgoods.setCatId(GOODS_NEW);
        cb_newgoods.setCatName(GOODS_NEWTITLE);
        cb_newgoods.setPageSize(pageSize);
        cb_newgoods.setPageNo(pageNo);
        list_cb.add(cb_newgoods);

        CategoryBean cb_hotgoods = new CategoryBean();
        cb_hotgoods.setCatId(GOODS_HOT);
        cb_hotgoods.setCatName(GOODS_HOTTITLE);
        cb_hotgoods.setPageSize(pageSize);
        cb_hotgoods.setPageNo(pageNo);
        list_cb.add(cb_hotgoods);

        CategoryBean cb_commendgoods = new CategoryBean();
        cb_commendgoods.setCatId(GOODS_COMMEND);
        cb_commendgoods.setCatName(GOODS_COMMENDITLE);
        cb_commendgoods.setPageSize(pageSize);
        cb_commendgoods.setPageNo(pageNo);
        list_cb.add(cb_commendgoods);


        // Ordered goods come first and select the ordered entry. Otherwise incoming goods select
        // search, and a plain start selects often bought. The ordered case also clears isFirstIn
        // so no fallback query runs.
        if (save_listgb.size() > 0) {
            categoryAdapter.setmCurrentIndex(1);
            currentCate = cb_haschoosegoods;
            isFirstIn = false;
        } else {
            if (isLoadSearch) {
                categoryAdapter.setmCurrentIndex(0);
                currentCate = cb_search;

            } else {
                categoryAdapter.setmCurrentIndex(2);
                currentCate = cb_offengoods;
            }

        }
    }


    /**
     * Turns each top-level customer category into an entry with its children as level 1 items, all
     * starting at page 1. Entries are appended to mCustomerList, so the list is only rebuilt from
     * it.
     */
    private void setCategory(List<LoadCategoryListResponse.CategoryDto> list_cd) {
        if (list_cd != null && list_cd.size() > 0) {
            for (int i = 0; i < list_cd.size(); i++) {

                LoadCategoryListResponse.CategoryDto categoryDto = list_cd.get(i);
                //一级
                CategoryBean categoryBean = new CategoryBean();
                categoryBean.setCatId(categoryDto.getCatId());
                categoryBean.setCatName(categoryDto.getCatName());
                categoryBean.setPageNo(pageNo);
                categoryBean.setPageSize(pageSize);
                //二级
                List<GoodsCategoryBean> childrenlist = categoryDto.getChildrenlist();
                List<CategoryBean> childList = new ArrayList<>();
                if (childrenlist != null) {
                    for (GoodsCategoryBean child : childrenlist) {
                        //三级
                        CategoryBean categoryBean1 = new CategoryBean();
                        categoryBean1.setCatId(child.getCatid());
                        categoryBean1.setCatName(child.getCatname());
                        categoryBean1.setParentid(child.getParentid());
                        categoryBean1.setLevelid(1);

                        categoryBean1.setPageNo(pageNo);
                        categoryBean1.setPageSize(pageSize);
                        childList.add(categoryBean1);
                    }
                }
                categoryBean.setItems(childList);
                mCustomerList.add(categoryBean);
            }
        }
        refreshCategoryList(mCustomerList);
    }

    /**
     * The request object is reused. Each call refreshes paging from currentCate and the store and
     * stock ids from the order.
     */
    private void setOftenBuyRequest() {
        if (oftenBuyRequest == null) {
            oftenBuyRequest = new QueryOftenBuyListRequest();
        }
        oftenBuyRequest.setPageSize(currentCate.getPageSize());
        oftenBuyRequest.setPageNo(currentCate.getPageNo());
        oftenBuyRequest.setStoreId(orderBean.getStoreId());
        oftenBuyRequest.setStockId(orderBean.getStockId());
        oftenBuyRequest.setSaletype(0);
    }

    private void queryOftenlist() {
        Base.getInstance().showProgressDialog(OrderGoodsChooseActivity.this);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(oftenBuyRequest);

        queryOftenBuyListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryOftenBuyList(objectMap);
        queryOftenBuyListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                Base.getInstance().closeProgressDialog();
                // loadMoreComplete runs before the body checks, so the load-more footer is
                // released even when the response is rejected.
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglresponse = response.body();
                if (qoglresponse.isSuccess()) {
                    setGoods(qoglresponse.getResult());
                    // On the first entry, an empty often-bought list moves the selection to the
                    // search entry and queries the general goods list instead.
                    if (isFirstIn) {
                        if (qoglresponse.getResult() == null || qoglresponse.getResult().size() <= 0) {
                            categoryAdapter.setmCurrentIndex(0);
                            currentCate = list_cb.get(0);
                            setOrderGoodsRequest();
                            queryOrderGoodsList();
                        }
                    }
                    isFirstIn = false; //只允许在第1次被设置为false
                    // The often-bought list takes no category filter, so filtering is switched off
                    // after it loads.
                    mTempSearchByCategory = false;
                } else {
                    ToastShow.showToast(OrderGoodsChooseActivity.this, qoglresponse.getRetMsg(), 2000);
                    search_bar_txt_name.requestFocus();
                    search_bar_txt_name.setSelectAllOnFocus(true);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(OrderGoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                search_bar_txt_name.requestFocus();
                search_bar_txt_name.setSelectAllOnFocus(true);
            }
        });
    }


    /**
     * Builds the goods list query from currentCate and the search box. The text is sent only while
     * a filter tag is active or the search entry is selected. For example, typing "milk" with the
     * new-goods entry selected and no tag sends an empty filter.
     */
    private void setOrderGoodsRequest() {
        if (orderGoodsRequest == null) {
            orderGoodsRequest = new QueryOrderGoodsListRequest();
        }
        orderGoodsRequest.setStoreId(orderBean.getStoreId());
        orderGoodsRequest.setStockId(orderBean.getStockId());
        orderGoodsRequest.setSorttype((short) 0);
        orderGoodsRequest.setSaletype(0);
        _filter = search_bar_txt_name.getText().toString().trim();
        if (mTempSearchByCategory) {//根据分类进行筛选
            orderGoodsRequest.setFilter(_filter);
        } else {
            if (currentCate.getCatId() == SEARCHGOODSCATID && currentCate.getCatName().equals(SEARCHGOODSTEXT)) {
                orderGoodsRequest.setFilter(_filter);
            } else {
                orderGoodsRequest.setFilter("");
            }
        }

        // The built-in entries map to search types new 1, hot 2 and recommended 3, with all ids
        // cleared. The search entry and real categories use type 0; only real categories send an
        // id.
        if (currentCate.getCatId() == GOODS_NEW) {//新品
            setCategoryId(true);
            orderGoodsRequest.setSearchtype((short) 1);
        } else if (currentCate.getCatId() == GOODS_HOT) {//热销
            setCategoryId(true);
            orderGoodsRequest.setSearchtype((short) 2);
        } else if (currentCate.getCatId() == GOODS_COMMEND) {//推荐
            setCategoryId(true);
            orderGoodsRequest.setSearchtype((short) 3);
        } else if (currentCate.getCatId() == SEARCHGOODSCATID) {//搜索
            setCategoryId(true);
            orderGoodsRequest.setSearchtype((short) 0);
        } else {
            setCategoryId(false);
            orderGoodsRequest.setSearchtype((short) 0);
        }
        orderGoodsRequest.setPageSize(currentCate.getPageSize());
        orderGoodsRequest.setPageNo(currentCate.getPageNo());
    }

    /**
     * Sends -1 for every id field not in use. For a real category, the selected id goes into the
     * field that matches mCurrentSearchType. For example, type 2 puts the id into the brand field.
     */
    private void setCategoryId(boolean clear) {
        if (clear) {
            orderGoodsRequest.setCatId(-1);
            orderGoodsRequest.setPlatcatid(-1);
            orderGoodsRequest.setMyseriesid(-1);
            orderGoodsRequest.setBrandid(-1);
        } else {
            switch (mCurrentSearchType) {
                case 0:
                    orderGoodsRequest.setCatId(currentCate.getCatId());
                    orderGoodsRequest.setPlatcatid(-1);
                    orderGoodsRequest.setMyseriesid(-1);
                    orderGoodsRequest.setBrandid(-1);
                    break;
                case 1:
                    orderGoodsRequest.setCatId(-1);
                    orderGoodsRequest.setPlatcatid(currentCate.getCatId());
                    orderGoodsRequest.setMyseriesid(-1);
                    orderGoodsRequest.setBrandid(-1);
                    break;
                case 2:
                    orderGoodsRequest.setCatId(-1);
                    orderGoodsRequest.setPlatcatid(-1);
                    orderGoodsRequest.setMyseriesid(-1);
                    orderGoodsRequest.setBrandid(currentCate.getCatId());
                    break;
                case 3:
                    orderGoodsRequest.setCatId(-1);
                    orderGoodsRequest.setPlatcatid(-1);
                    orderGoodsRequest.setMyseriesid(currentCate.getCatId());
                    orderGoodsRequest.setBrandid(-1);
                    break;
            }
        }
    }

    /**
     * Sends the goods query built by setOrderGoodsRequest. Results are appended by setGoods, so
     * callers clear list_gb first for a fresh search.
     */
    private void queryOrderGoodsList() {
        Base.getInstance().showProgressDialog(OrderGoodsChooseActivity.this);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(orderGoodsRequest);

        queryOrderGoodsListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryOrderGoodsList(paramsMap);
        queryOrderGoodsListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {

            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                Base.getInstance().closeProgressDialog();
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }

                BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglResponse = response.body();
                if (qoglResponse.isSuccess()) {
                    setGoods(qoglResponse.getResult());
                } else {
                    ToastShow.showToast(OrderGoodsChooseActivity.this, qoglResponse.getRetMsg(), 2000);
                    search_bar_txt_name.requestFocus();
                    search_bar_txt_name.setSelectAllOnFocus(true);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                goodsBeanBaseSingleAdapter.loadMoreComplete();

                ToastShow.showToast(OrderGoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                search_bar_txt_name.requestFocus();
                search_bar_txt_name.setSelectAllOnFocus(true);
            }
        });
    }

    /**
     * Maps each returned goods into a GoodsBean whose cost prices start equal to its sale prices.
     * syncGoodsData then overlays any quantities already ordered, and the bean is appended to
     * list_gb, so pages accumulate.
     */
    private void setGoods(List<QueryOrderGoodsListResponse.GoodsDto> list_gd) {
        if (list_gd != null && list_gd.size() > 0) {
            for (int i = 0; i < list_gd.size(); i++) {
                QueryOrderGoodsListResponse.GoodsDto goodsDto = list_gd.get(i);
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.setVenderId(goodsDto.getVenderId());
                goodsBean.setGoodsId(goodsDto.getGoodsId());
                goodsBean.setGoodsName(goodsDto.getGoodsName());
                goodsBean.setBarCode(goodsDto.getBarCode());
                goodsBean.setMinOrderQty(goodsDto.getMinOrderQty());
                goodsBean.setSpec(goodsDto.getSpec());
                goodsBean.setPackPrice(goodsDto.getPackPrice());
                goodsBean.setCostPackPrice(goodsDto.getPackPrice());
                goodsBean.setBulkPrice(goodsDto.getBulkPrice());
                goodsBean.setCostBulkPrice(goodsDto.getBulkPrice());
                goodsBean.setPackUnit(goodsDto.getPackUnit());
                goodsBean.setBulkUnit(goodsDto.getBulkUnit());
                goodsBean.setPackUnitQty(goodsDto.getPackUnitQty());
                goodsBean.setPicUrl(goodsDto.getPicUrl());
                goodsBean.setPicVersion(goodsDto.getPicVersion());
                goodsBean.setSalePack(goodsDto.getSalePack());
                goodsBean.setStockQty(goodsDto.getStockQty());
                goodsBean.setIsOnSale(goodsDto.getUpSale());
                goodsBean.setPicUrl(goodsDto.getPicUrl());
                goodsBean.setCost(goodsDto.getCost());
                goodsBean.setCostPackPrice(goodsDto.getPackPrice());
                goodsBean.setCostBulkPrice(goodsDto.getBulkPrice());
                goodsBean.setBprodate(goodsDto.getBprodate());
                goodsBean.setEprodate(goodsDto.getEprodate());
                goodsBean.setSafeday(goodsDto.getSafeday());
                goodsBean.setMiniprice(goodsDto.getMiniprice());
                goodsBean.setHispackprice(goodsDto.getHispackprice());
                goodsBean.setHisbulkprice(goodsDto.getHisbulkprice());
                syncGoodsData(goodsBean);
                list_gb.add(goodsBean);
            }
        }
        // showGoodsList runs even for an empty or null page, so paging and the empty view are
        // always updated.
        showGoodsList(list_gd);
    }

    private void doSearch() {
        // The ordered entry is served locally from save_listgb without a request.
        if (currentCate.getCatId() == GOODS_HAS) { //已订商品
            list_gb.clear();
            list_gb.addAll(save_listgb);
            goodsBeanBaseSingleAdapter.setNewData(list_gb);
            goodsBeanBaseSingleAdapter.loadMoreComplete();
        } else if (currentCate.getCatId() == OFFENGOODSCATID) { //常订商品
            setOftenBuyRequest();
            queryOftenlist();
        } else { //搜索、新品、热销、推荐及分类
            setOrderGoodsRequest();
            queryOrderGoodsList();
        }
    }

    /**
     * Removes only the first advice entry with this goods id.
     */
    private void removeReplenishmentGoods(int goodsid) {
        for (int i = 0; i < mGoodsValues.size(); i++) {
            GoodsValue goodsValue = mGoodsValues.get(i);
            if (goodsValue.getGoodsId() == goodsid) {
                mGoodsValues.remove(i);
                break;
            }
        }
    }

    /**
     * Applies a confirmed entry dialog value. The goods is updated in list_gb, then updated in,
     * removed from or added to save_listgb. A detail row is built and sumTotal saves it.
     */
    private void operateGoods(GoodsDataValue goodsData) {
        removeReplenishmentGoods(goodsData.getGoodsId());

        GoodsBean goods = null;
        //先操作list_gb的数据
        for (int i = 0; i < list_gb.size(); i++) {
            if (goodsData.getGoodsId() == list_gb.get(i).getGoodsId()) {
                list_gb.get(i).setBulkPrice(goodsData.getBulkPrice());
                list_gb.get(i).setBulkQty(goodsData.getBulkQty());
                list_gb.get(i).setPackPrice(goodsData.getPackPrice());
                list_gb.get(i).setPackQty((int) goodsData.getPackQty());
                list_gb.get(i).setGiftQty(goodsData.getGiftNum());
                list_gb.get(i).setNotes(goodsData.getNotes());
                list_gb.get(i).setBprodate(goodsData.getBprodate());
                list_gb.get(i).setEprodate(goodsData.getEprodate());
                list_gb.get(i).setReplenishmentgoods(false);

                list_gb.get(i).setGiftvalue(goodsData.getGiftvalue());
                list_gb.get(i).setGiftchargename(goodsData.getGiftchargename());
                goods = list_gb.get(i);
                break;
            }
        }
        boolean operate = false;
        //从已订列表查询是否存在该商品
        for (int i = 0; i < save_listgb.size(); i++) {
            if (goodsData.getGoodsId() == save_listgb.get(i).getGoodsId()) {
                // A line with zero pack, bulk and gift quantities is removed from the ordered
                // goods.
                if ((goodsData.getBulkQty() + goodsData.getPackQty() + goodsData.getGiftNum()) == 0) {
                    save_listgb.remove(i);
                } else {
                    save_listgb.get(i).setBulkPrice(goodsData.getBulkPrice());
                    save_listgb.get(i).setBulkQty(goodsData.getBulkQty());
                    save_listgb.get(i).setPackPrice(goodsData.getPackPrice());
                    save_listgb.get(i).setPackQty((int) goodsData.getPackQty());
                    save_listgb.get(i).setGiftQty(goodsData.getGiftNum());
                    save_listgb.get(i).setNotes(goodsData.getNotes());
                    save_listgb.get(i).setBprodate(goodsData.getBprodate());
                    save_listgb.get(i).setEprodate(goodsData.getEprodate());

                    save_listgb.get(i).setGiftvalue(goodsData.getGiftvalue());
                    save_listgb.get(i).setGiftchargename(goodsData.getGiftchargename());
                    save_listgb.get(i).setReplenishmentgoods(false);
                }
                operate = true;
                break;
            }
        }

        if (!operate) {//不存在，将创建行号
            if (goods != null) {
                lineNum += 1;
                goods.setLineNum(lineNum);
                goodsData.setLineNum(lineNum);
                save_listgb.add(goods);
                LogUtils.dBug(TAG, "lineNum:" + String.valueOf(lineNum));
            }
        }
        //更新价格变动信息
        goodsBeanBaseSingleAdapter.notifyDataSetChanged();
        //添加数据缓存
        orderDetailCacheBean = new OrderDetailCacheBean();
        // The row must be built before sumTotal, because saveOrderDetailCache reads
        // orderDetailCacheBean.
        orderDetailCacheBean.setSheetId(orderBean.getSheetId());//订单号
        orderDetailCacheBean.setGoodsId(goodsData.getGoodsId());//商品Id
        orderDetailCacheBean.setBulkQty(goodsData.getBulkQty());//散件数量
        orderDetailCacheBean.setPackQty(goodsData.getPackQty());//整件数量
        orderDetailCacheBean.setGiftQty(goodsData.getGiftNum());//赠品数量
        orderDetailCacheBean.setGiftvalue(goodsData.getGiftvalue());//赠品价值
        orderDetailCacheBean.setGiftchargename(goodsData.getGiftchargename());//赠品类型
        orderDetailCacheBean.setPackPrice(goodsData.getPackPrice());//整件价格
        orderDetailCacheBean.setBulkPrice(goodsData.getBulkPrice());//散件价格
        orderDetailCacheBean.setParaId(goodsData.getReasonId());//保用理由ID
        orderDetailCacheBean.setParaValue(goodsData.getReasonText());//保用理由说明
        orderDetailCacheBean.setNotes(goodsData.getNotes());
        orderDetailCacheBean.setLinenum(goodsData.getLineNum());
        orderDetailCacheBean.setBprodate(goodsData.getBprodate());//保质期开始
        orderDetailCacheBean.setEprodate(goodsData.getEprodate());//保质期结束
        //保存订单数据
        sumTotal();
    }

    /**
     * type=1：标记来源于补货建议
     *
     * @param goodsBean
     * @param type
     */
    private void operateGoods(GoodsBean goodsBean, int type) {
        // Merges a GoodsBean into every category's goods list, list_gb and save_listgb, using the
        // same keep, remove or add rules as the dialog version. Only type 1 builds a detail row,
        // marked as coming from replenishment advice.
        if (null == goodsBean || list_cb == null || list_cb.size() <= 0)
            return;
        //更新商品分类数据
        for (int x = 0; x < list_cb.size(); x++) {
            // Updates the first matching goods in each category that holds a goods list.
            CategoryBean categoryBean = list_cb.get(x);
            if (categoryBean.getList_goods() != null) {
                //先操作list_cb的数据
                for (int y = 0; y < categoryBean.getList_goods().size(); y++) {
                    if (goodsBean.getGoodsId() == categoryBean.getList_goods().get(y).getGoodsId()) {
                        categoryBean.getList_goods().get(y).setBulkPrice(goodsBean.getBulkPrice());
                        categoryBean.getList_goods().get(y).setBulkQty(goodsBean.getBulkQty());
                        categoryBean.getList_goods().get(y).setPackPrice(goodsBean.getPackPrice());
                        categoryBean.getList_goods().get(y).setPackQty((int) goodsBean.getPackQty());
                        categoryBean.getList_goods().get(y).setGiftQty(goodsBean.getGiftQty());
                        categoryBean.getList_goods().get(y).setNotes(goodsBean.getNotes());
                        categoryBean.getList_goods().get(y).setReplenishmentgoods(goodsBean.isReplenishmentgoods());
                        break;
                    }
                }
            }
        }
        //查询数据
        GoodsBean goods = null;
        //先操作list_gb的数据
        for (int i = 0; i < list_gb.size(); i++) {
            GoodsBean listGoodsBean = list_gb.get(i);
            if (goodsBean.getGoodsId() == listGoodsBean.getGoodsId()) {
                listGoodsBean.setBulkPrice(goodsBean.getBulkPrice());
                listGoodsBean.setBulkQty(goodsBean.getBulkQty());
                listGoodsBean.setPackPrice(goodsBean.getPackPrice());
                listGoodsBean.setPackQty((int) goodsBean.getPackQty());
                listGoodsBean.setGiftQty(goodsBean.getGiftQty());

                listGoodsBean.setGiftvalue(goodsBean.getGiftvalue());
                listGoodsBean.setGiftchargename(goodsBean.getGiftchargename());
                listGoodsBean.setNotes(goodsBean.getNotes());
                listGoodsBean.setReplenishmentgoods(goodsBean.isReplenishmentgoods());
                goods = listGoodsBean;
                break;
            }
        }
        boolean operate = false;
        //从已订列表查询是否存在该商品
        for (int i = 0; i < save_listgb.size(); i++) {
            GoodsBean saveGoodsBean = save_listgb.get(i);
            if (goodsBean.getGoodsId() == saveGoodsBean.getGoodsId()) {
                // For example, pack 0, bulk 0 and gift 0 remove the goods from the ordered list,
                // while any non-zero quantity updates it in place.
                if ((goodsBean.getBulkQty() + goodsBean.getPackQty() + goodsBean.getGiftQty()) == 0) {
                    save_listgb.remove(i);
                } else {
                    saveGoodsBean.setBulkPrice(goodsBean.getBulkPrice());
                    saveGoodsBean.setBulkQty(goodsBean.getBulkQty());
                    saveGoodsBean.setPackPrice(goodsBean.getPackPrice());
                    saveGoodsBean.setPackQty((int) goodsBean.getPackQty());
                    saveGoodsBean.setGiftQty(goodsBean.getGiftQty());
                    saveGoodsBean.setGiftvalue(goodsBean.getGiftvalue());
                    saveGoodsBean.setGiftchargename(goodsBean.getGiftchargename());
                    saveGoodsBean.setNotes(goodsBean.getNotes());
                    saveGoodsBean.setReplenishmentgoods(goodsBean.isReplenishmentgoods());
                }
                operate = true;
                break;
            }
        }

        if (!operate) {
            if (goods != null) {
                lineNum += 1;
                goods.setLineNum(lineNum);
                goodsBean.setLineNum(lineNum);
                save_listgb.add(goods);
            }
        }
        //更新价格变动信息
        goodsBeanBaseSingleAdapter.notifyDataSetChanged();

        // With type 0 orderDetailCacheBean is left as it was, so sumTotal writes only a row that
        // is still pending.
        if (type == 1) {
            //添加数据缓存
            orderDetailCacheBean = new OrderDetailCacheBean();
            orderDetailCacheBean.setSheetId(orderBean.getSheetId());//订单号
            orderDetailCacheBean.setGoodsId(goodsBean.getGoodsId());//商品Id
            orderDetailCacheBean.setBulkQty(goodsBean.getBulkQty());//散件数量
            orderDetailCacheBean.setPackQty(goodsBean.getPackQty());//整件数量
            orderDetailCacheBean.setGiftQty(goodsBean.getGiftNum());//赠品数量
            orderDetailCacheBean.setGiftvalue(goodsBean.getGiftvalue());//赠品价值
            orderDetailCacheBean.setGiftchargename(goodsBean.getGiftchargename());//赠品类型
            orderDetailCacheBean.setPackPrice(goodsBean.getPackPrice());//整件价格
            orderDetailCacheBean.setBulkPrice(goodsBean.getBulkPrice());//散件价格
            orderDetailCacheBean.setParaId(goodsBean.getReasonId());//保用理由ID
            orderDetailCacheBean.setParaValue(goodsBean.getReasonText());//保用理由说明
            orderDetailCacheBean.setNotes(goodsBean.getNotes());
            orderDetailCacheBean.setLinenum(goodsBean.getLineNum());
            orderDetailCacheBean.setReplenishmentgoods(1);//标记该商品来源于补货建议
        }
        //保存订单数据
        sumTotal();
    }

    /**
     * Brings the visible and ordered lists in line with the advice result. Marked goods the advice
     * no longer lists are reset or removed, and newly advised goods are copied into the ordered
     * list. It ends by selecting the ordered entry and showing that list.
     */
    private void syncReplenishmentGoodsList(List<GoodsValue> replenishmentAdviceGoodsList) {
        if (replenishmentAdviceGoodsList.size() > 0) {
            //同步已经存在对象（取消补货商品）
            for (int i = 0; i < list_gb.size(); i++) {
                boolean existGoods = false;
                GoodsBean listGoodsBean = list_gb.get(i);
                for (int j = 0; j < replenishmentAdviceGoodsList.size(); j++) {
                    GoodsValue replenishmentgoodsBean = replenishmentAdviceGoodsList.get(j);
                    if (listGoodsBean.getGoodsId() == replenishmentgoodsBean.getGoodsId()) {
                        existGoods = true;
                        break;
                    }
                }
                // A visible goods still marked as advised but no longer in the advice loses the
                // mark and its pack and bulk quantities.
                if (!existGoods && listGoodsBean.isReplenishmentgoods()) {
                    listGoodsBean.setReplenishmentgoods(false);//清除补货商品标志
                    listGoodsBean.setPackQty(0);
                    listGoodsBean.setBulkQty(0);
                }
            }
            //同步已经存在对象（取消补货商品）
            for (int i = 0; i < save_listgb.size(); i++) {
                boolean existGoods = false;
                GoodsBean saveGoodsBean = save_listgb.get(i);
                for (int j = 0; j < replenishmentAdviceGoodsList.size(); j++) {
                    GoodsValue replenishmentgoodsBean = replenishmentAdviceGoodsList.get(j);
                    if (saveGoodsBean.getGoodsId() == replenishmentgoodsBean.getGoodsId()) {
                        existGoods = true;
                        break;
                    }
                }
                if (!existGoods && saveGoodsBean.isReplenishmentgoods()) {//需要对历史记录数据也重新设置
                    deleteGoodsCache(saveGoodsBean.getGoodsId());
                    // Stepping i back after a removal checks the element that moved into this
                    // slot. For example, removing A from [A, B] moves B to index 0, and the loop
                    // checks index 0 again.
                    save_listgb.remove(i);
                    i--;
                }
            }
            //同步懒加载已经存在对象
            for (int i = 0; i < replenishmentAdviceGoodsList.size(); i++) {
                boolean existGoods = false;
                GoodsValue replenishmentgoodsBean = replenishmentAdviceGoodsList.get(i);
                for (int j = 0; j < save_listgb.size(); j++) {
                    GoodsBean saveGoodsBean = save_listgb.get(j);
                    if (replenishmentgoodsBean.getGoodsId() == saveGoodsBean.getGoodsId()) {
                        existGoods = true;
                        break;
                    }
                }
                // Advised goods not yet ordered are copied in from their GoodsValue.
                if (!existGoods) {
                    //不存在
                    save_listgb.add(GoodsBean.copyFrom(replenishmentgoodsBean));
                }
            }
        } else {
            //清除已订单中由补货建议引入的商品
            for (int i = 0; i < save_listgb.size(); i++) {
                GoodsBean saveGoodsBean = save_listgb.get(i);
                if (saveGoodsBean.isReplenishmentgoods()) {//需要对历史记录数据也重新设置
                    deleteGoodsCache(saveGoodsBean.getGoodsId());
                    save_listgb.remove(i);
                    i--;
                }
            }

            for (int i = 0; i < list_gb.size(); i++) {
                GoodsBean listGoodsBean = list_gb.get(i);
                if (listGoodsBean.isReplenishmentgoods()) {
                    listGoodsBean.setReplenishmentgoods(false);//清除补货商品标志
                    listGoodsBean.setPackQty(0);
                    listGoodsBean.setBulkQty(0);
                }
            }
        }
        //定位已订商品分类
        currentCate = list_cb.get(1);
        currentCate.setPageNo(pageNo);
        categoryAdapter.setmCurrentIndex(1);
        //显示已订商品
        list_gb.clear();
        list_gb.addAll(save_listgb);
        goodsBeanBaseSingleAdapter.setNewData(list_gb);
        // The ordered list is shown whole, so paging ends right away.
        goodsBeanBaseSingleAdapter.loadMoreEnd();
        //同步当前订单总金额
        sumTotal();
    }

    /**
     * Deletes the cached detail row for this sheet and goods. It also leaves orderDetailCacheBean
     * pointing at this key-only bean, which the next sumTotal passes to saveOrderDetailCache.
     */
    private void deleteGoodsCache(int goodsid) {
        orderDetailCacheBean = new OrderDetailCacheBean();
        orderDetailCacheBean.setSheetId(orderBean.getSheetId());//订单号
        orderDetailCacheBean.setGoodsId(goodsid);//商品Id
        orderCacheHelper.deleteOrderDetailCache(orderDetailCacheBean);
    }

    /**
     * 进入商品录入后需要同步缓存数据
     */
    private void syncGoodsData(GoodsBean goodsBean) {
        //保质比例为-1时使用订单的生产日期
        if (orderBean.getSafepercent() == -1.0) {
            // A shelf-life percentage of -1 on the order makes every loaded goods take the order's
            // production dates.
            goodsBean.setBprodate(orderBean.getBprodate());
            goodsBean.setEprodate(orderBean.getEprodate());
        }

        if (goodsBean == null || save_listgb == null || save_listgb.size() <= 0) {
            return;
        }

        // Copies the entered quantities, prices, notes, dates and advice mark from the first
        // ordered line with the same goods id, so reloaded goods show what was entered.
        for (int i = 0; i < save_listgb.size(); i++) {
            if (save_listgb.get(i).getGoodsId() == goodsBean.getGoodsId()) {
                goodsBean.setBulkPrice(save_listgb.get(i).getBulkPrice());
                goodsBean.setBulkQty(save_listgb.get(i).getBulkQty());
                goodsBean.setPackPrice(save_listgb.get(i).getPackPrice());
                goodsBean.setPackQty(save_listgb.get(i).getPackQty());
                goodsBean.setGiftQty(save_listgb.get(i).getGiftQty());
                goodsBean.setNotes(save_listgb.get(i).getNotes());
                goodsBean.setBprodate(save_listgb.get(i).getBprodate());
                goodsBean.setEprodate(save_listgb.get(i).getEprodate());
                goodsBean.setReplenishmentgoods(save_listgb.get(i).isReplenishmentgoods());
                return;
            }
        }
    }

    /**
     * True as soon as one ordered line has pack + bulk + gift above zero. An empty or null list
     * gives false.
     */
    private boolean verification() {
        boolean result = false;
        if (save_listgb != null && save_listgb.size() > 0) {
            for (int j = 0; j < save_listgb.size(); j++) {
                double d = save_listgb.get(j).getBulkQty() + save_listgb.get(j).getPackQty();
                if ((d + save_listgb.get(j).getGiftQty()) > 0) {
                    result = true;
                    return result;
                }
            }
            return result;
        } else {
            return result;
        }
    }

    /**
     * 统计订单数据
     */
    private void sumTotal() {
        // Each line's value is rounded half-up to 2 decimals before summing, and gifts are not
        // counted. For example, bulk 1.333 x 3 = 3.999, which rounds to 4.00, plus pack 12 x 2 =
        // 24 gives 28.00.
        if (save_listgb != null && save_listgb.size() > 0) {
            double total = 0.0;
            for (int i = 0; i < save_listgb.size(); i++) {
                total += FormatUtil.formatHalfUp(save_listgb.get(i).getBulkPrice() * save_listgb.get(i).getBulkQty() + save_listgb.get(i).getPackQty() * save_listgb.get(i).getPackPrice(), 2);
            }
            text_amount.setText(FormatUtil.formatSum(total));
            text_goodsqty.setText("种类数：" + String.valueOf(save_listgb.size()) + GoodsBean.getOrderNum(save_listgb));
            orderTotal = total;
            goodsQty = save_listgb.size();

            // Every total refresh also tries to save the pending detail row, except for source 3.
            if (orderBean.getSource() != 3)
                saveOrderDetailCache();
        } else {
            text_amount.setText(FormatUtil.formatSum(0d));
            text_goodsqty.setText("种类数：0" + GoodsBean.getOrderNum(save_listgb));
            orderTotal = 0;
            goodsQty = 0;

            if (orderBean.getSource() != 3)
                saveOrderDetailCache();
        }
    }

    /**
     * 保存订单数据
     */
    private void saveOrderDetailCache() {

        // Writes the order header (sheet, line count, total) together with the pending detail row.
        // The row is cleared only when the insert reports success; otherwise it is kept and tried
        // again on the next sumTotal.
        if (orderDetailCacheBean != null) {
            OrderCacheBean orderCacheBean = new OrderCacheBean();
            orderCacheBean.setSheetId(orderBean.getSheetId());
            orderCacheBean.setGoodsQty(goodsQty);
            orderCacheBean.setOrderValue(orderTotal);

            boolean result = orderCacheHelper.addOrderDetailCache(orderCacheBean, orderDetailCacheBean);
            if (result) {
                orderDetailCacheBean = null;
            }
        }
    }

    private void showGoodsList(List<QueryOrderGoodsListResponse.GoodsDto> list_gd) {
        Base.getInstance().closeProgressDialog();

        goodsBeanBaseSingleAdapter.setEnableLoadMore(true);

        // A page with fewer than 10 goods ends paging. For example, 7 goods shows the end state,
        // and exactly 10 lets another page load.
        if (list_gd == null || list_gd.size() < 10) {
            goodsBeanBaseSingleAdapter.loadMoreEnd();
        } else {
            goodsBeanBaseSingleAdapter.loadMoreComplete();
        }
        if (list_gd != null) {
            // Only a first page resets the adapter data to list_gb and picks the empty-state text
            // by category. Later pages were already appended to list_gb, which the adapter was
            // given through setNewData.
            if (currentCate.getPageNo() == pageNo) {
                if (list_gb.size() == 0) {
                    if (currentCate.getCatName().equals(GOODS_NEWTITLE)) {
                        tv_norecord.setText("未发布新品");
                    } else if (currentCate.getCatName().equals(GOODS_HOTTITLE)) {
                        tv_norecord.setText("未发布热销商品");
                    } else if (currentCate.getCatName().equals(GOODS_COMMENDITLE)) {
                        tv_norecord.setText("未发布推荐商品");
                    } else {
                        tv_norecord.setText("抱歉，没有找到符合条件的商品");
                    }
                }
                goodsBeanBaseSingleAdapter.setNewData(list_gb);
            }
            // After an enter-key search, a page with exactly one goods opens its entry dialog
            // directly.
            if (list_gd.size() == 1 && isSearch) {
                isSearch = false;
                //搜索结果唯一时直接录入
                if (list_gb != null && list_gb.size() > 0) {
                    loadGoods(list_gb.get(0));
                }
            }
            isSearch = false;
        }
        // Focusing the search box with select-all lets the next typing or scan replace the old
        // text.
        search_bar_txt_name.requestFocus();
        search_bar_txt_name.setSelectAllOnFocus(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 rows means there is no further page, so paging ends without a request.
        if (goodsBeanBaseSingleAdapter.getData().size() < 10) {
            goodsBeanBaseSingleAdapter.loadMoreEnd(mLoadMoreEndGone);
        } else {
            // The page number is raised before the request is built, so page 1 becomes page 2. The
            // often-bought entry keeps its own request.
            currentCate.setPageNo(currentCate.getPageNo() + 1);
            if (currentCate.getCatId() == OFFENGOODSCATID) {
                setOftenBuyRequest();
                queryOftenlist();
            } else {
                setOrderGoodsRequest();
                queryOrderGoodsList();
            }
        }
    }

    /**
     * Opens goods details for this store's goods with promotions shown.
     */
    private void gotoGoodsDetails(GoodsBean goodsBean) {
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        GoodDetailsPara gdp = new GoodDetailsPara();
        gdp.setGoodsId(goodsBean.getGoodsId());
        gdp.setFromId(2);
        gdp.setShowProm(true);
        gdp.setStoreEid(orderBean.getStoreId());
        intent.putExtra("key_gooddetailsvalue", gdp);
        startActivity(intent);
    }

    /**
     * 刷新分类数据
     *
     * @param list
     */
    private void refreshCategoryList(List<CategoryBean> list) {
        // resetCategory rebuilds the six fixed entries and the selection before the loaded
        // categories are appended collapsed.
        resetCategory();
        for (CategoryBean categoryBean : list) {
            categoryBean.setOpenStatus(false);
        }
        list_cb.addAll(list);
        categoryAdapter.notifyDataSetChanged();
        listview_goodscategory.setSelection(0);
    }

    /**
     * 品牌分类
     */
    private List<CategoryBean> mBrandBeanList = new ArrayList<>();

    @Override
    public void onGoodsBrandSuccess(List<GoodsBrandBean> brandBeanList) {
        Base.getInstance().closeProgressDialog();
        if (brandBeanList == null) {
            brandBeanList = new ArrayList<>();
        }
        for (GoodsBrandBean brandBean : brandBeanList) {
            CategoryBean categoryBean = new CategoryBean();
            categoryBean.setCatId(brandBean.getBrandid());
            categoryBean.setCatName(brandBean.getBrandname());

            categoryBean.setPageNo(pageNo);
            categoryBean.setPageSize(pageSize);
            mBrandBeanList.add(categoryBean);
        }
        refreshCategoryList(mBrandBeanList);
        doSearch();
    }

    @Override
    public void onGoodsBrandFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }

    /**
     * 平台分类
     */
    private List<CategoryBean> mCategoryBeanList = new ArrayList<>();

    @Override
    public void onGoodsCategorySuccess(List<GoodsCategoryBean> categoryBeanList) {
        Base.getInstance().closeProgressDialog();
        if (categoryBeanList == null) {
            categoryBeanList = new ArrayList<>();
        }
        for (GoodsCategoryBean goodsCategoryBean : categoryBeanList) {
            //一级
            CategoryBean categoryBean = new CategoryBean();
            categoryBean.setCatId(goodsCategoryBean.getCatid());
            categoryBean.setCatName(goodsCategoryBean.getCatname());
            categoryBean.setParentid(goodsCategoryBean.getParentid());

            categoryBean.setPageNo(pageNo);
            categoryBean.setPageSize(pageSize);
            //二级
            List<CategoryBean> childList = new ArrayList<>();
            for (GoodsCategoryBean child : goodsCategoryBean.getChildrenlist()) {
                //三级
                CategoryBean categoryBean1 = new CategoryBean();
                categoryBean1.setCatId(child.getCatid());
                categoryBean1.setCatName(child.getCatname());
                categoryBean1.setParentid(child.getParentid());
                categoryBean1.setLevelid(1);

                categoryBean1.setPageNo(pageNo);
                categoryBean1.setPageSize(pageSize);
                childList.add(categoryBean1);
            }
            categoryBean.setItems(childList);
            mCategoryBeanList.add(categoryBean);
        }
        refreshCategoryList(mCategoryBeanList);
        doSearch();
    }

    @Override
    public void onGoodsCategoryFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }

    /**
     * 系列分类
     */
    private List<CategoryBean> mSeriesBeanList = new ArrayList<>();

    @Override
    public void onGoodsSeriesSuccess(List<GoodsSeriesBean> seriesBeanList) {
        Base.getInstance().closeProgressDialog();
        if (seriesBeanList == null) {
            seriesBeanList = new ArrayList<>();
        }
        for (GoodsSeriesBean brandBean : seriesBeanList) {
            CategoryBean categoryBean = new CategoryBean();
            categoryBean.setCatId(brandBean.getMyseriesid());
            categoryBean.setCatName(brandBean.getMyseriesname());
            categoryBean.setParentid(brandBean.getParentid());

            categoryBean.setPageNo(pageNo);
            categoryBean.setPageSize(pageSize);
            //二级
            List<CategoryBean> childList = new ArrayList<>();
            for (GoodsSeriesBean child : brandBean.getChildrenlist()) {
                CategoryBean categoryBean1 = new CategoryBean();
                categoryBean1.setCatId(child.getMyseriesid());
                categoryBean1.setCatName(child.getMyseriesname());
                categoryBean1.setParentid(child.getParentid());
                categoryBean1.setLevelid(1);

                categoryBean1.setPageNo(pageNo);
                categoryBean1.setPageSize(pageSize);
                childList.add(categoryBean1);
            }
            categoryBean.setItems(childList);

            mSeriesBeanList.add(categoryBean);
        }
        refreshCategoryList(mSeriesBeanList);
        doSearch();
    }

    @Override
    public void onGoodsSeriesFild(String message) {
        // Failure callbacks only close the progress dialog and show the message. The cached list
        // stays empty, so choosing the type again retries the fetch.
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }

}
