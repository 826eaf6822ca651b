/*
 * Lets the user pick goods for a return (junk) order. A left ListView of categories has five fixed
 * entries (search, often-ordered, new, hot, recommended) followed by one switchable set: custom
 * categories, platform categories, brands or series. A right RecyclerView shows goods fetched page
 * by page through Retrofit. Picked goods with their quantities are kept in list_gb. Edits come
 * back from the input screen (request 1001) or from a broadcast and go through operateGoods, which
 * updates every category's cached rows and list_gb; the GoodsDataValue path also writes a local
 * draft through OrderCacheHelper, and sumTotal refreshes the totals. Drafts are restored by
 * loadOrderCache, convertCacheListData, queryGoodsInfo and then setGoods(List<FillGoodsInfoBean>),
 * which fills in display fields.
 */
package com.torvodor.yoop.zdbvender.business.junkmanagement.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.junkmanagement.adapter.JunkGoodsChooseAdapter;
import com.torvodor.yoop.zdbvender.business.junkmanagement.bean.CreateJunkOrderRequestGoodsBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.CategoryAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CategoryBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.FillGoodsInfoBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.request.LoadCategoryListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOftenBuyListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOrderGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.bean.GoodsBrandBean;
import com.torvodor.yoop.zdbvender.common.bean.GoodsCategoryBean;
import com.torvodor.yoop.zdbvender.common.bean.GoodsSeriesBean;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.DataListSelectDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import com.torvodor.yoop.zdbvender.common.view.GoodsBrandView;
import com.torvodor.yoop.zdbvender.common.view.GoodsCategoryView;
import com.torvodor.yoop.zdbvender.common.view.GoodsSeriesView;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择退货单商品
 */
public class JunkGoodsChooseActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
        GoodsSeriesView, GoodsCategoryView, GoodsBrandView {
    /**
     * Log tag, used only by the lineNum debug line in operateGoods(GoodsDataValue).
     */
    private final String TAG = "ReturnGoodsChooseActivity";

    /**
     * Entry modes, read from the "enter_type" extra in receiveData. ORDER reads a MapBean store
     * and starts a new order. CACHE restores a draft from its storeId and sheetId. Any other value
     * is handled like DETAILS: it receives a ready OrderBean and the goods already on it, and a
     * picked goods is handed straight back to the caller.
     */
    public static final int ENTERTYPE_ORDER = 0;            //进入类型为直接录入订单
    public static final int ENTERTYPE_DETAILS = 1;          //进入类型为查看单据详细信息时录入商品
    public static final int ENTERTYPE_CACHE = 2;            //进入类型为缓存
    /**
     * Negative ids and display names for the fixed entries that resetCategory builds.
     * OFFENGOODSCATID sends requests to queryOftenlist instead of queryOrderGoodsList. The names
     * are compared with equals in queryOrderGoodsList to pick the searchtype and the empty-list
     * text, so renaming a title changes how its entry is queried.
     */
    public final int OFFENGOODSCATID = -100;                //常订商品
    public final String OFFENGOODSTEXT = "常订商品";
    public final int SEARCHGOODSCATID = -104;                //搜索
    public final String SEARCHGOODSTEXT = "搜索";
    public final int GOODS_NEW = -101;                      //新品
    public final String GOODS_NEWTITLE = "新品";
    public final int GOODS_HOT = -102;                      //热销
    public final String GOODS_HOTTITLE = "热销";
    public final int GOODS_COMMEND = -103;                  //推荐
    public final String GOODS_COMMENDITLE = "推荐";
    /**
     * The latest Retrofit call of each kind is kept so onDestroy can cancel it. Each field is
     * overwritten by the next request of that kind, so only the most recent call is tracked.
     */
    private Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> loadCategoryListResponseCall;
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOrderGoodsListResponseCall;
    private Call<BaseNewResponse<List<FillGoodsInfoBean>>> queryGoodsListResponseCall;
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOftenBuyListResponseCall;

    /**
     * Store passed in ORDER mode. receiveData copies its identity into orderBean, initData takes
     * its department when no draft exists, and saveOrderCache reads contact, phone and address
     * from it.
     */
    private MapBean mapBean;
    /**
     * Header of the return order being built. It is replaced as a whole in DETAILS mode. Its
     * source is 1 in ORDER mode and 2 in CACHE mode, and that value controls isLoadSearch in
     * onResume, draft restoring in loadOrderCache and store fields in setOrderCacheData.
     */
    private OrderBean orderBean = new OrderBean();
    /**
     * Rows of the left list. Indices 0 to 4 are always the fixed entries from resetCategory,
     * followed by the active category set. Each CategoryBean also keeps its own loaded goods and
     * paging state, so switching back to a category can show what was already fetched.
     */
    private List<CategoryBean> list_cb = new ArrayList<>();
    /**
     * Goods the user has entered values for, sorted by line number after a draft is restored.
     * sumTotal totals it, verification checks it, the next button sends it on, and syncGoodsData
     * copies its entered values onto freshly loaded rows. convertCacheListData replaces this list
     * with a new object.
     */
    private List<GoodsBean> list_gb = new ArrayList<>();
    private String _filter = "";
    /**
     * Starting page number and page size given to every new CategoryBean. A reply shorter than
     * pageSize (for example 7 rows against 10) is treated as the last page.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * When true, a category selected in selectGoods shows its cached goods once instead of
     * querying. It also makes resetCategory select the search entry rather than the often-ordered
     * one. It is set by refreshCategoryList and by onResume for draft orders, and cleared after
     * use.
     */
    private boolean isLoadSearch = false;
    /**
     * Category whose goods are on the right. Its pageNo, firstSearch, endPage and cached goods
     * list drive paging, load-more and the empty-state handling in both query callbacks.
     */
    private CategoryBean _currentCate = null;
    private OrderCacheHelper orderCacheHelper;
    /**
     * -1 until the first edit creates a draft through saveOrderCache, or until setOrderCacheData
     * adopts a cached one. After that it is the draft key: the current time formatted as
     * yyyyMMddHHmmss and parsed into a 14-digit long.
     */
    private long sheetId = -1;
    /**
     * Detail row built for the last edited goods and waiting to be written. saveOrderDetailCache
     * writes it together with the header totals and sets it back to null on success, so a failed
     * write is tried again on the next sumTotal.
     */
    private OrderDetailCacheBean orderDetailCacheBean;
    /**
     * Amount and number of goods lines as last computed by sumTotal. saveOrderDetailCache copies
     * them into the draft header.
     */
    private double orderTotal;
    private int goodsQty;
    /**
     * Set when a keyword is submitted with Enter. If that search returns exactly one goods,
     * setGoods opens its input screen directly, then clears the flag.
     */
    private boolean isSearch = false;
    /**
     * Set by both operateGoods overloads. Once true, back and the header's left button ask whether
     * to discard the draft or keep it.
     */
    private boolean isChange = false;
    /**
     * Last line number handed out. operateGoods(GoodsDataValue) increments it for each newly
     * picked goods, and sortList sets it to the highest restored line so numbering continues after
     * a draft.
     */
    private int lineNum = 0;
    private int mCurrentEnterType = ENTERTYPE_ORDER;
    /**
     * Goods already on the order, passed in DETAILS mode. setGoods and onItemClick leave their ids
     * out of the visible list, so they are not offered for picking again.
     */
    private List<CreateJunkOrderRequestGoodsBean> mGoodsList = new ArrayList<>();
    /**
     * Active category set: 0 custom categories, 1 platform categories, 2 brands, 3 series. The
     * values match the indices of mSearchTypeList and the switch cases in doCategorySearch and
     * setCategoryId.
     */
    private int mCurrentSearchType = 0;
    /**
     * True while a keyword search is limited to the selected category and the tag bar is shown.
     * When false, a keyword search jumps to the search entry at index 0.
     */
    private boolean mTempSearchByCategory;
    private DataListSelectDialog dataListSelectDialog;
    /**
     * The four search-type options shown in the dropdown. reSetTypeStatus marks exactly one of
     * them as selected.
     */
    private List<CommonDataBean> mSearchTypeList;
    /**
     * Custom categories, loaded by searchGoodsCategory and appended by setCategory.
     * mCategoryBeanList, mBrandBeanList and mSeriesBeanList hold the other three sets. Each set is
     * requested only while it is empty and is reused after that.
     */
    private List<CategoryBean> mCustomerList = new ArrayList<>();
    /**
     * Requests the platform category, brand and series lists. It reports back through the
     * GoodsBrandView, GoodsCategoryView and GoodsSeriesView callbacks at the end of this class.
     */
    private CommonPresenter mCommonPresenter;
    private List<CategoryBean> mBrandBeanList = new ArrayList<>();
    private List<CategoryBean> mCategoryBeanList = new ArrayList<>();
    private List<CategoryBean> mSeriesBeanList = new ArrayList<>();
    /**
     * The views below are bound by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.returngoodschoose_line_one)
    View line_one;
    @BindView(R.id.returngoodschoose_header)
    NewHeader returngoodschoose_header;
    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name;
    @BindView(R.id.tv_searchcategory_delete)
    ImageView mIvDeleteSearch;
    @BindView(R.id.ll_searchcategory)
    LinearLayout mLLSearchView;
    @BindView(R.id.returngoodschoose_listview_goodscategory)
    ListView listview_goodscategory;
    /**
     * Created in initCategory over list_cb. The null checks in the search handlers cover taps that
     * come before it exists.
     */
    private CategoryAdapter categoryAdapter;
    @BindView(R.id.returngoodschoose_recycler_goods)
    RecyclerView mRecyclerList_Goods;
    /**
     * Created in initUI with no data. The query callbacks fill it through setNewData, loadMoreEnd
     * and loadMoreComplete.
     */
    private JunkGoodsChooseAdapter goodsAdapter;
    @BindView(R.id.returngoodschoose_text_goodsqty)
    TextView text_goodsqty;
    @BindView(R.id.returngoodschoose_text_amount)
    TextView text_amount;
    @BindView(R.id.returngoodschoose_linlayout_bottom)
    LinearLayout linlayout_bottom;
    @BindView(R.id.returngoodschoose_linlayout_searchbar)
    LinearLayout linlayout_searchbar;
    @BindView(R.id.returngoodschoose_linlayout_goods)
    LinearLayout linlayout_goods;
    @BindView(R.id.tv_searchcategory_category)
    TextView mTvSearchType;
    @BindView(R.id.tv_searchcategory_categoryname)
    TextView mTvSearchCategoryName;
    /**
     * Empty-state view shown by goodsAdapter. tv_noRecord's text is changed per entry (new, hot,
     * recommended or a generic message) when a query comes back empty.
     */
    private View emptyView;
    private TextView tv_noRecord;
    @BindView(R.id.returngoodschoose_text_gonext)
    TextView text_gonext;
    @BindView(R.id.returngoodschoose_text_save)
    TextView text_Save;

    /**
     * 商品数据同步广播
     */
    private BroadcastReceiver dataSyncReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the goods sync action is handled. Its extra is a GoodsBean whose prices,
            // quantities and reason operateGoods(GoodsBean) copies into every cached list and into
            // list_gb.
            if ("datasnyc_goods".equals(intent.getAction())) {
                GoodsBean goodsBean = (GoodsBean) intent.getSerializableExtra("key_goodsdatasync");
                operateGoods(goodsBean);
            }
        }
    };

    /**
     * 刷新缓存广播
     */
    private BroadcastReceiver cacheRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refresh_cache".equals(intent.getAction())) {
                // A refresh reloads the draft only if a cached header exists for this store and
                // sheet. Unlike loadOrderCache, loadReOrderCache does not require the order to
                // come from a draft.
                if (isExitsOrderCache()) {
                    loadReOrderCache();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, or the bound views would not be found.
        setContentView(R.layout.layout_junkgoodschoose);
        ButterKnife.bind(this);
        // Order matters. receiveData fills orderBean and mCurrentEnterType, which initUI reads for
        // the adapter and the bottom bar. initData needs the views and mSearchTypeList from
        // initUI. The listeners come last, once the adapters exist.
        receiveData();
        initUI();
        initData();
        initListener();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("datasnyc_goods");
        // RECEIVER_NOT_EXPORTED, available from API 33, keeps other apps from sending this action
        // to the receiver. Older versions use the overload without flags.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(dataSyncReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(dataSyncReceiver, filter);
        }
    }

    private void registerCacheReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_cache");
        registerReceiver(cacheRefreshReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers were registered in initData, so they are unregistered here. The app-wide
        // activity stack that initData added this screen to is also emptied.
        unregisterReceiver(dataSyncReceiver);
        unregisterReceiver(cacheRefreshReceiver);
        TempletApplication.APPLICATION.stack.clear();
        // Pending requests are cancelled so they stop once the screen is destroyed.
        if (loadCategoryListResponseCall != null) {
            loadCategoryListResponseCall.cancel();
        }
        if (queryOftenBuyListResponseCall != null) {
            queryOftenBuyListResponseCall.cancel();
        }
        if (queryOrderGoodsListResponseCall != null) {
            queryOrderGoodsListResponseCall.cancel();
        }
        if (queryGoodsListResponseCall != null) {
            queryGoodsListResponseCall.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen resumes, a draft order (source 2) is set to reuse cached goods on
        // the next category selection. Any other order is set to query the server.
        if (orderBean != null) {
            if (orderBean.getSource() == 2) {
                isLoadSearch = true;
            } else {
                isLoadSearch = false;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void receiveData() {
        // Starts from the global category-search setting. setSearchTag later turns it on or off
        // for each selection.
        mTempSearchByCategory = Constant.SEARCH_BY_CATEGORY;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "enter_type" reads as 0, which is ORDER mode, and that mode expects a
            // "storeBean" parcelable.
            mCurrentEnterType = bundle.getInt("enter_type");
            if (mCurrentEnterType == ENTERTYPE_ORDER) {
                mapBean = bundle.getParcelable("storeBean");
                orderBean.setStoreId(mapBean.getStoreId());
                orderBean.setStoreName(mapBean.getStoreName());
                orderBean.setContact(mapBean.getContact());
                orderBean.setTelephone(mapBean.getTelephone());
                orderBean.setStoreAddress(mapBean.getStoreAddress());
                // Source 1 marks a newly started order. onResume and selectGoods then always query
                // goods instead of reusing cached lists.
                orderBean.setSource(1);
            } else if (mCurrentEnterType == ENTERTYPE_CACHE) {
                // Only store and sheet ids arrive in this mode. The other header fields and the
                // goods are restored from the local draft in initData.
                orderBean.setSource(2);
                orderBean.setStoreId(bundle.getLong("storeId"));
                orderBean.setSheetId(bundle.getLong("sheetId"));
            } else {
                // DETAILS and any other value: the order header and the goods already on it arrive
                // serialized. Those goods are later hidden from the pick list.
                orderBean = (OrderBean) bundle.getSerializable("OrderBean");
                mGoodsList = (List<CreateJunkOrderRequestGoodsBean>) bundle.getSerializable("goods_list");
            }
        }
    }

    private void initUI() {
        // The bottom bar with totals, save and next is hidden in DETAILS mode, because picking a
        // goods there returns it straight to the caller. CACHE mode keeps the layout's default
        // visibility.
        switch (mCurrentEnterType) {
            case ENTERTYPE_DETAILS:
                linlayout_bottom.setVisibility(View.GONE);
                break;
            case ENTERTYPE_ORDER:
                linlayout_bottom.setVisibility(View.VISIBLE);
                break;
        }
        // Builds the four search-type options. Each option's dataid equals its index and the
        // mCurrentSearchType value it stands for, and only the current type starts out selected.
        dataListSelectDialog = new DataListSelectDialog(this);
        mSearchTypeList = new ArrayList<CommonDataBean>();
        CommonDataBean commonDataBean = new CommonDataBean();
        commonDataBean.setDataid(0);
        commonDataBean.setDatatext("自定义分类");
        commonDataBean.setIsselect(mCurrentSearchType == 0);
        mSearchTypeList.add(commonDataBean);

        CommonDataBean commonDataBean1 = new CommonDataBean();
        commonDataBean1.setDataid(1);
        commonDataBean1.setDatatext("平台分类");
        commonDataBean1.setIsselect(mCurrentSearchType == 1);
        mSearchTypeList.add(commonDataBean1);

        CommonDataBean commonDataBean2 = new CommonDataBean();
        commonDataBean2.setDataid(2);
        commonDataBean2.setDatatext("品牌");
        commonDataBean2.setIsselect(mCurrentSearchType == 2);
        mSearchTypeList.add(commonDataBean2);

        CommonDataBean commonDataBean3 = new CommonDataBean();
        commonDataBean3.setDataid(3);
        commonDataBean3.setDatatext("系列");
        commonDataBean3.setIsselect(mCurrentSearchType == 3);
        mSearchTypeList.add(commonDataBean3);
        // The presenter is attached under all three view interfaces so brand, platform-category
        // and series replies come back to this activity.
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach((GoodsBrandView) this);
        mCommonPresenter.attach((GoodsCategoryView) this);
        mCommonPresenter.attach((GoodsSeriesView) this);
        returngoodschoose_header.getImgRight().setImageResource(R.drawable.icon_sifting);
        findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);
        search_bar_txt_name.setHint("商品名称/条码/店内码/助记码");
        // The empty view is inflated once. Its text is changed later to match the entry being
        // viewed.
        emptyView = LayoutInflater.from(this).inflate(R.layout.plug_norecord1, null);
        tv_noRecord = (TextView) emptyView.findViewById(R.id.tv_norecord);
        tv_noRecord.setText("抱歉，没有找到符合条件的商品");
        // 列表填充
        mRecyclerList_Goods.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerList_Goods.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this,R.color.color_f5f5f5)));
        // Constant.IS_SPARE chooses between the two item layouts. Both adapters get the store id
        // from orderBean, which receiveData has already set.
        if (Constant.IS_SPARE) {
            goodsAdapter = new JunkGoodsChooseAdapter(R.layout.item_choose_goods, null, this,orderBean.getStoreId());
        } else {
            goodsAdapter = new JunkGoodsChooseAdapter(R.layout.item_choose_image_goods, null, this,orderBean.getStoreId());
        }
        // The adapter starts with no data. Load-more calls onLoadMoreRequested and item taps call
        // onItemClick, both defined in this activity.
        goodsAdapter.setEmptyView(emptyView);
        goodsAdapter.setOnLoadMoreListener(this, mRecyclerList_Goods);
        goodsAdapter.setOnItemClickListener(this);
        mRecyclerList_Goods.setAdapter(goodsAdapter);
    }

    private void initData() {
        // Added to the app-wide activity stack so the save-draft button can finish every screen of
        // this flow at once.
        TempletApplication.APPLICATION.stack.add(this);
        registerReceiver();
        registerCacheReceiver();
        // The cache helper must exist before isExitsOrderCache below, which looks up a draft for
        // the current store and sheet.
        orderCacheHelper = new OrderCacheHelper(this);
        // If a draft header exists, its header fields and goods are restored, but only for draft
        // orders (see loadOrderCache). Otherwise the department is taken from the store passed in
        // ORDER mode.
        if (isExitsOrderCache()) {
            loadOrderCache();
        } else {
            if (mapBean != null) {
                orderBean.setDeptid(mapBean.getDeptid());
                orderBean.setDeptname(mapBean.getDeptname());
            }
        }
        // The fixed entries must exist before any category set is appended to them.
        initCategory();
        // A saved search type above 0 loads that set straight away and searches it. Otherwise the
        // custom categories are loaded, and their callback selects goods for the current entry.
        if (Constant.SEARCH_TYPE > 0) {
            reSetTypeStatus(Constant.SEARCH_TYPE);
            setSearchTag(false);
            doCategorySearch();
        } else {
            searchGoodsCategory();
        }
        // Shows the starting totals. For a draft whose goods are still loading, the totals are
        // refreshed again when setGoods finishes.
        sumTotal();
    }

    private void doCategorySearch() {
        // Passes the active type its own cached list. A type outside 0 to 3 does nothing.
        switch (mCurrentSearchType) {
            case 0:
                doCategorySearchByType(mCustomerList, mCurrentSearchType);
                break;
            case 1:
                doCategorySearchByType(mCategoryBeanList, mCurrentSearchType);
                break;
            case 2:
                doCategorySearchByType(mBrandBeanList, mCurrentSearchType);
                break;
            case 3:
                doCategorySearchByType(mSeriesBeanList, mCurrentSearchType);
                break;
        }
    }

    /**
     * A non-empty set is shown and searched at once. An empty set triggers its load, and the load
     * callback refreshes the list and searches. Type 0 uses searchGoodsCategory; types 1 to 3 go
     * through the presenter behind a progress dialog that their callbacks close.
     */
    private void doCategorySearchByType(List<CategoryBean> categoryBeans, int position) {
        listview_goodscategory.smoothScrollToPosition(0);
        // Cleared first so that the resetCategory call inside refreshCategoryList selects the
        // often-ordered entry (index 1). doSearch then loads often-ordered goods.
        isLoadSearch = false;
        switch (position) {
            case 0:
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
        // Switching type clears the keyword. Only the option at the given index stays selected:
        // for example, position 2 marks only the brand option.
        search_bar_txt_name.setText("");
        mCurrentSearchType = position;
        for (int i = 0; i < mSearchTypeList.size(); i++) {
            CommonDataBean dataBean = mSearchTypeList.get(i);
            dataBean.setIsselect(i == position);
        }
    }

    private void initListener() {
        //头部按钮监听
        returngoodschoose_header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // With no edits the screen just closes. Otherwise the user chooses to discard,
                // which deletes the draft row and its photos, or to keep the draft, which rewrites
                // its header. Both choices then close the screen.
                if (!isChange) {
                    finish();
                } else {
                    final ChooseDialog dialog = new ChooseDialog(JunkGoodsChooseActivity.this, "是否放弃已录入退货单?",
                            "放弃", "保存草稿");
                    dialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                        @Override
                        public void onClickOK() {
                            orderCacheHelper.deleteOrderCache(sheetId);
                            deletePhoto();
                            finish();
                        }
                        @Override
                        public void onClickCancel() {
                            updateOrderCache();
                            finish();
                        }
                    });
                    dialog.show();
                }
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
                    dataListSelectDialog.setData(mSearchTypeList).setListener(new DataListSelectDialog.ItemClick() {
                        @Override
                        public void onItemClick(int position, CommonDataBean commonDataBean) {
                            // A new type clears the keyword, hides the category tag and loads or
                            // reuses that set. The choice is stored in preferences and in
                            // Constant.SEARCH_TYPE, so initData restores it next time.
                            reSetTypeStatus(position);
                            dataListSelectDialog.dismiss();
                            setSearchTag(false);
                            doCategorySearch();
                            SharedPreUtil.setPreferString("search_type", position);
                            Constant.SEARCH_TYPE = position;
                        }
                    }).showAsDropDown(returngoodschoose_header, 0, 0, 5);
                }

            }
        });
        //清除搜索的类别
        mIvDeleteSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the category restriction, so the next keyword search goes back to the
                // search entry.
                setSearchTag(false);
            }
        });
        //软键盘搜索--商品列表
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter is handled, so one press searches once and not again
                // on key-up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    _filter = search_bar_txt_name.getText().toString().trim();
                    // Searching needs the category list. Without a category restriction the search
                    // entry (index 0) is selected and its page state reset to page 1 with its
                    // cached goods cleared. With a restriction the current category is searched
                    // with the keyword.
                    if (categoryAdapter != null) {
                        if (list_cb != null && list_cb.size() > 0) {
                            if (!mTempSearchByCategory) {
                                categoryAdapter.setmCurrentIndex(0);
                                _currentCate = list_cb.get(0);
                            }
                            if (_currentCate != null) {
                                _currentCate.setFirstSearch(true);
                                _currentCate.setEndPage(false);
                                _currentCate.setPageNo(pageNo);
                                _currentCate.setPageSize(pageSize);
                                _currentCate.setList_goods(null);
                            }
                            isSearch = true;
                            doSearch();
                            search_bar_txt_name.requestFocus();
                        }
                    }
                }
                // Returning false lets the EditText go on handling the key as well.
                return false;
            }
        });
        //列表商品类别
        listview_goodscategory
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        CategoryBean categoryBean = list_cb
                                .get(position);
                        if (categoryBean != null && categoryAdapter != null) {
                            // The adapter's operationCategoryList decides whether this tap selects
                            // the row. Nothing more happens on false.
                            boolean canNext = categoryAdapter.operationCategoryList(categoryBean, position);
                            if (canNext) {
                                _currentCate = categoryBean;
                                _currentCate.setFirstSearch(true);
                                _currentCate.setPageNo(1);
                                // The tag bar appears only if category-restricted search is on
                                // globally and the row is at index 2 or later. The search and
                                // often-ordered entries at 0 and 1 never show it.
                                setSearchTag(Constant.SEARCH_BY_CATEGORY && position >= 2);
                                // The right list is emptied before the new category's goods load,
                                // so rows from the previous category do not stay on screen.
                                goodsAdapter.setNewData(new ArrayList<GoodsBean>());
                                selectGoods();
                            }
                        }
                    }
                });
        //点击下一步
        text_gonext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Next needs at least one goods with a positive quantity. filtrationGoodsList
                // removes the zero rows from list_gb itself, not from a copy, before that list and
                // orderBean go to the confirm screen.
                if (verification()) {
                    filtrationGoodsList(list_gb);
                    List<GoodsBean> list_goods = list_gb;
                    Intent intent = new Intent(JunkGoodsChooseActivity.this, JunkOrderConfirmActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_orderbean", orderBean);
                    bundle.putSerializable("key_list_goods", (Serializable) list_goods);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastShow.showToast(JunkGoodsChooseActivity.this, "您没有选择任何商品!", 2000);
                }
            }
        });
        //保存草稿
        text_Save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Saving a draft writes nothing here. It relies on the cache rows written while
                // goods were edited, and finishes every activity on the app stack before emptying
                // it.
                if (verification()) {
                    ToastShow.showToast(JunkGoodsChooseActivity.this, "保存成功！请在【待处理单据】中继续处理单据!", 2000);
                    ArrayList<Activity> list = TempletApplication.APPLICATION.stack;
                    for (Activity a : list) {
                        a.finish();
                    }
                    list.clear();
                } else {
                    ToastShow.showToast(JunkGoodsChooseActivity.this, "您没有选择任何商品,无需保存!", 2000);
                }
            }
        });
    }

    private void setSearchTag(boolean show) {
        // Showing the tag needs _currentCate, whose name is displayed after the type label, for
        // example "品牌 : " followed by the brand name.
        if (show) {
            mTempSearchByCategory = true;
            mLLSearchView.setVisibility(View.VISIBLE);
            mTvSearchType.setText(mSearchTypeList.get(mCurrentSearchType).getDatatext() + " : ");
            mTvSearchCategoryName.setText(_currentCate.getCatName());
        } else {
            mTempSearchByCategory = false;
            mLLSearchView.setVisibility(View.GONE);
        }
    }

    private void selectGoods() {
        // For draft orders the category counts as already searched. This changes how an empty
        // reply is handled in the query callbacks: a toast or end-of-list instead of clearing the
        // list.
        if (orderBean != null && orderBean.getSource() == 2) {
            _currentCate.setFirstSearch(false);
        }
        // Often-ordered goods use their own endpoint. Other categories reuse their cached goods
        // once when isLoadSearch is set, and otherwise query the server.
        if (_currentCate.getCatId() == OFFENGOODSCATID) {
            queryOftenlist();
        } else {
            if (isLoadSearch) {
                goodsAdapter.setNewData(_currentCate.getList_goods());
                isLoadSearch = false;
            } else {
                queryOrderGoodsList();
            }
        }
    }

    /**
     * 扫描条码
     */
    @OnClick(R.id.search_bar_right_lyt)
    void scanBarcode(View view) {
        // When PermissionUtil.isMNC() is true, the camera permission is checked first and
        // requested with request code 2 if it is missing. Otherwise scanning starts directly.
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
        // setPackage limits resolution to activities in this app's own package. The scan result
        // comes back to onActivityResult with request code 1000.
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    // 扫描条码及商品录入返回信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results are ignored. Only request codes 1000 (scan) and 1001 (goods
        // input) are handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    // 扫描返回信息
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String barcodeId = bundle.getString("result");
                        _filter = barcodeId;
                        search_bar_txt_name.setText(_filter);
                        // The scanned text is always put in the search box, but a code shorter
                        // than 3 characters (for example "12") is not searched.
                        if (barcodeId == null || barcodeId.length() < 3)
                            return;
                        if (categoryAdapter != null) {
                            if (list_cb != null && list_cb.size() > 0) {
                                // Without a category restriction, the search entry is selected and
                                // reset the same way as an Enter search. Either way the category
                                // restarts at page 1 and the right list is cleared before the
                                // search.
                                if (!mTempSearchByCategory) {
                                    categoryAdapter.setmCurrentIndex(0);
                                    _currentCate = list_cb.get(0);
                                    if (_currentCate != null) {
                                        _currentCate.setFirstSearch(true);
                                        _currentCate.setEndPage(false);
                                        _currentCate.setPageNo(pageNo);
                                        _currentCate.setPageSize(pageSize);
                                        _currentCate.setList_goods(null);
                                    }
                                }
                                _currentCate.setPageNo(1);
                                goodsAdapter.setNewData(new ArrayList<GoodsBean>());
                                categoryAdapter.notifyDataSetChanged();
                                doSearch();
                            }
                        }
                    } else {
                        Toast.makeText(this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1001:
                    // Reply from the goods input screen, carrying the edited values under
                    // "junk_goods". operateGoods merges them into the picked list and the draft.
                    if (data != null) {
                        GoodsDataValue goodsData = (GoodsDataValue) data.getSerializableExtra("junk_goods");
                        if (goodsData != null) {
                            operateGoods(goodsData);
                        }
                    }
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**************************************
     * 选择商品分类
     **************************************/

    /**
     * 查询商品分类
     */
    private void searchGoodsCategory() {
        // Loads the custom category tree behind a progress dialog. On success the tree is appended
        // after the fixed entries through setCategory.
        LoadCategoryListRequest request = new LoadCategoryListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        Base.getInstance().showProgressDialog(this);
        loadCategoryListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).loadCategoryList();
        loadCategoryListResponseCall.enqueue(new Callback<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Response<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>> lclResponse = response.body();
                    if (lclResponse != null && lclResponse.isSuccess()) {
                        List<LoadCategoryListResponse.CategoryDto> catelist = lclResponse.getResult();
                        if (catelist != null && catelist.size() > 0) {
                            setCategory(catelist);
                        } else {
                            ToastShow.showToast(JunkGoodsChooseActivity.this, "批发商未设置商品分类", 2000);
                        }
                    } else {
                        ToastShow.showToast(JunkGoodsChooseActivity.this, lclResponse.getRetMsg(), 2000);
                    }
                    // selectGoods runs even when the reply has no categories or reports failure,
                    // so the fixed entry that is selected still loads its goods.
                    selectGoods();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Throwable t) {
                // On a network failure no goods are loaded. The message comes from
                // NetworkUtil.getHttpExceptionMessage.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(JunkGoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 初始化商品类别
     */
    private void initCategory() {
        // resetCategory clears list_cb in place instead of replacing it, so this adapter keeps
        // seeing the current rows.
        categoryAdapter = new CategoryAdapter(this, list_cb);
        listview_goodscategory.setAdapter(categoryAdapter);
        resetCategory();
    }

    /**
     * 设置搜索，常订，新品，热销，推荐
     */
    private void resetCategory() {
        // list_cb stays the same object, which keeps the adapter bound in initCategory valid.
        if (list_cb == null) {
            list_cb = new ArrayList<CategoryBean>();
        }
        list_cb.clear();
        CategoryBean cb_search = new CategoryBean();
        cb_search.setCatId(SEARCHGOODSCATID);
        cb_search.setCatName(SEARCHGOODSTEXT);
        cb_search.setPageSize(pageSize);
        cb_search.setPageNo(pageNo);
        // In cached-goods mode the search entry holds list_gb as its goods, so selecting it shows
        // the goods already picked.
        if (isLoadSearch) {
            cb_search.setList_goods(list_gb);
        }
        list_cb.add(cb_search);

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
        // Selects the search entry in cached-goods mode and the often-ordered entry at index 1
        // otherwise. It also sets _currentCate to match, which the following query depends on.
        if (isLoadSearch) {
            categoryAdapter.setmCurrentIndex(0);
            _currentCate = cb_search;
        } else {
            categoryAdapter.setmCurrentIndex(1);
            _currentCate = cb_offengoods;
        }
    }

    /**
     * 设置商品类别
     *
     * @param list_cd 类别列表
     */
    private void setCategory(List<LoadCategoryListResponse.CategoryDto> list_cd) {
        // Each custom category becomes a CategoryBean with one level of children (levelid 1), all
        // starting at the default page state. They are appended to mCustomerList.
        if (list_cd != null && list_cd.size() > 0) {
            for (int i = 0; i < list_cd.size(); i++) {
                LoadCategoryListResponse.CategoryDto categoryDto = list_cd.get(i);
                CategoryBean categoryBean = new CategoryBean();
                categoryBean.setCatId(categoryDto.getCatId());
                categoryBean.setCatName(categoryDto.getCatName());
                categoryBean.setPageNo(pageNo);
                categoryBean.setPageSize(pageSize);
                List<GoodsCategoryBean> childrenlist = categoryDto.getChildrenlist();
                List<CategoryBean> childList = new ArrayList<>();
                if (childrenlist != null) {
                    for (GoodsCategoryBean child : childrenlist) {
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
        // Runs even for an empty reply, so the fixed entries are always rebuilt.
        refreshCategoryList(mCustomerList);
    }

    /**
     * 常订商品
     */
    private void queryOftenlist() {
        // Pages use the current category's page number and size, so load-more only has to raise
        // pageNo. The store comes from orderBean.
        if (_currentCate != null) {
            QueryOftenBuyListRequest request = new QueryOftenBuyListRequest();
            request.setEid(Session.instance().getUser().getEid());
            request.setUserId(Session.instance().getUser().getUserId());
            request.setPageSize(_currentCate.getPageSize());
            request.setPageNo(_currentCate.getPageNo());
            request.setStoreId(orderBean.getStoreId());
            request.setStockId(-1);
            request.setSaletype(3);
            Base.getInstance().showProgressDialog(this);
            // The request object is turned into a parameter map for the query call.
            Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
            queryOftenBuyListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryOftenBuyList(objectMap);
            queryOftenBuyListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                    Base.getInstance().closeProgressDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglresponse = response.body();
                        if (qoglresponse.isSuccess()) {
                            ArrayList<QueryOrderGoodsListResponse.GoodsDto> dtos = (ArrayList<QueryOrderGoodsListResponse.GoodsDto>) qoglresponse.getResult();
                            if (dtos != null && dtos.size() > 0) {
                                setGoods(dtos);
                                // A short page (for example 6 against 10) ends load-more. A full
                                // page lets the adapter ask for the next one.
                                if (dtos.size() < pageSize) {
                                    goodsAdapter.loadMoreEnd();
                                } else {
                                    goodsAdapter.loadMoreComplete();
                                }
                                // Once data has arrived, later replies for this category count as
                                // follow-up pages. Cached-goods mode and the category restriction
                                // are switched off.
                                _currentCate.setFirstSearch(false);
                                isLoadSearch = false;
                                mTempSearchByCategory = false;
                            } else {
                                // Empty first page. In cached-goods mode the search entry is
                                // selected instead and a normal goods query runs; otherwise the
                                // list is just cleared.
                                if (_currentCate.isFirstSearch()) {
                                    _currentCate.setFirstSearch(false);
                                    if (isLoadSearch) {
                                        goodsAdapter.setNewData(null);
                                        if (categoryAdapter != null && list_cb != null
                                                && list_cb.size() > 0) {
                                            categoryAdapter.setmCurrentIndex(0);
                                            _currentCate = list_cb.get(0);
                                            queryOrderGoodsList();
                                        }
                                        isLoadSearch = false;
                                    } else {
                                        goodsAdapter.setNewData(null);
                                    }
                                } else {
                                    // Empty follow-up page. The list is cleared if the category
                                    // has nothing cached; otherwise the category is marked ended
                                    // and the end-of-data toast is shown.
                                    if (_currentCate.getList_goods() == null || _currentCate.getList_goods().size() <= 0) {
                                        goodsAdapter.setNewData(null);
                                    } else {
                                        _currentCate.setEndPage(true);
                                        ToastShow.showToast(JunkGoodsChooseActivity.this, getResources().getText(R.string.get_the_edAge).toString(), 2000);
                                    }
                                }
                            }
                            // Focus goes back to the search box with select-all on focus, so the
                            // next keyword or scan replaces the old text.
                            search_bar_txt_name.requestFocus();
                            search_bar_txt_name.setSelectAllOnFocus(true);
                        } else {
                            ToastShow.showToast(JunkGoodsChooseActivity.this, qoglresponse.getRetMsg(), 2000);
                            search_bar_txt_name.requestFocus();
                            search_bar_txt_name.setSelectAllOnFocus(true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(JunkGoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    search_bar_txt_name.requestFocus();
                    search_bar_txt_name.setSelectAllOnFocus(true);
                }
            });
        } else {
            ToastShow.showToast(this, "获取当前分类失败!", 2000);
        }
    }

    private void setCategoryId(boolean clear, QueryOrderGoodsListRequest orderGoodsRequest) {
        // Fills exactly one of the four id fields with the current id, chosen by
        // mCurrentSearchType, and sets the other three to -1. With clear=true all four are -1.
        // Example: type 2 and a brand row with catId 57 give brandid 57 and -1 for the rest.
        if (clear) {
            orderGoodsRequest.setCatId(-1);
            orderGoodsRequest.setPlatcatid(-1);
            orderGoodsRequest.setMyseriesid(-1);
            orderGoodsRequest.setBrandid(-1);
        } else {
            switch (mCurrentSearchType) {
                case 0:
                    orderGoodsRequest.setCatId(_currentCate.getCatId());
                    orderGoodsRequest.setPlatcatid(-1);
                    orderGoodsRequest.setMyseriesid(-1);
                    orderGoodsRequest.setBrandid(-1);
                    break;
                case 1:
                    orderGoodsRequest.setCatId(-1);
                    orderGoodsRequest.setPlatcatid(_currentCate.getCatId());
                    orderGoodsRequest.setMyseriesid(-1);
                    orderGoodsRequest.setBrandid(-1);
                    break;
                case 2:
                    orderGoodsRequest.setCatId(-1);
                    orderGoodsRequest.setPlatcatid(-1);
                    orderGoodsRequest.setMyseriesid(-1);
                    orderGoodsRequest.setBrandid(_currentCate.getCatId());
                    break;
                case 3:
                    orderGoodsRequest.setCatId(-1);
                    orderGoodsRequest.setPlatcatid(-1);
                    orderGoodsRequest.setMyseriesid(_currentCate.getCatId());
                    orderGoodsRequest.setBrandid(-1);
                    break;
            }
        }
    }


    /**
     * 查询商品列表
     */
    private void queryOrderGoodsList() {
        // The keyword is read from the box on every call, so load-more pages keep the same keyword
        // as the first page.
        _filter = search_bar_txt_name.getText().toString().trim();
        if (_currentCate != null) {
            QueryOrderGoodsListRequest request = new QueryOrderGoodsListRequest();
            request.setStoreId(orderBean.getStoreId());
            request.setStockId(-1);
            request.setSorttype((short) 0);
            request.setSaletype(3);
            // The keyword is sent when searching inside a category, or when the current entry is
            // the search entry. Other categories are listed without a filter.
            if (mTempSearchByCategory) {
                request.setFilter(_filter);
            } else {
                if (_currentCate.getCatId() == SEARCHGOODSCATID && _currentCate.getCatName().equals(SEARCHGOODSTEXT)) {
                    request.setFilter(_filter);
                } else {
                    request.setFilter("");
                }
            }
            // Fixed entries are matched by name. New, hot and recommended send searchtype 1, 2 and
            // 3 with no category ids; the search entry sends 0 with no ids; a real category sends
            // 0 with its id in the field chosen by setCategoryId.
            if (_currentCate.getCatName().equals(GOODS_NEWTITLE)) {
                setCategoryId(true, request);
                request.setSearchtype((short) 1);
            } else if (_currentCate.getCatName().equals(GOODS_HOTTITLE)) {
                setCategoryId(true, request);
                request.setSearchtype((short) 2);
            } else if (_currentCate.getCatName().equals(GOODS_COMMENDITLE)) {
                setCategoryId(true, request);
                request.setSearchtype((short) 3);
            } else if (_currentCate.getCatName().equals(SEARCHGOODSTEXT)) {
                setCategoryId(true, request);
                request.setSearchtype((short) 0);
            } else {
                setCategoryId(false, request);
                request.setSearchtype((short) 0);
            }
            request.setPageSize(_currentCate.getPageSize());
            request.setPageNo(_currentCate.getPageNo());
            Base.getInstance().showProgressDialog(this);
            Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
            queryOrderGoodsListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryOrderGoodsList(paramsMap);
            queryOrderGoodsListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                    Base.getInstance().closeProgressDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglResponse = response.body();
                        if (qoglResponse.isSuccess()) {
                            if (qoglResponse.getResult() != null && qoglResponse.getResult().size() > 0) {
                                ArrayList<QueryOrderGoodsListResponse.GoodsDto> list_gd = (ArrayList<QueryOrderGoodsListResponse.GoodsDto>) qoglResponse.getResult();
                                setGoods(list_gd);
                                // The same short-page rule as queryOftenlist decides between
                                // loadMoreEnd and loadMoreComplete.
                                if (qoglResponse.getResult().size() < pageSize) {
                                    goodsAdapter.loadMoreEnd();
                                } else {
                                    goodsAdapter.loadMoreComplete();
                                }
                                _currentCate.setFirstSearch(false);
                            } else {
                                // The empty-state text follows the entry, so new, hot and
                                // recommended each say that nothing has been published in that
                                // group.
                                if (_currentCate.getCatName().equals(GOODS_NEWTITLE)) {
                                    tv_noRecord.setText("未发布新品");
                                } else if (_currentCate.getCatName().equals(GOODS_HOTTITLE)) {
                                    tv_noRecord.setText("未发布热销商品");
                                } else if (_currentCate.getCatName().equals(GOODS_COMMENDITLE)) {
                                    tv_noRecord.setText("未发布推荐商品");
                                } else {
                                    tv_noRecord.setText("抱歉，没有找到符合条件的商品");
                                }
                                // An empty first search clears the list only if the category has
                                // nothing cached. An empty later page marks the category ended and
                                // shows the end-of-data toast.
                                if (_currentCate.isFirstSearch()) {
                                    if (_currentCate.getList_goods() == null || _currentCate.getList_goods().size() == 0) {
                                        goodsAdapter.setNewData(null);
                                    }
                                } else {
                                    _currentCate.setEndPage(true);
                                    ToastShow.showToast(JunkGoodsChooseActivity.this, getResources().getText(R.string.get_the_edAge).toString(), 2000);
                                }
                            }
                            search_bar_txt_name.requestFocus();
                            search_bar_txt_name.setSelectAllOnFocus(true);
                        } else {
                            ToastShow.showToast(JunkGoodsChooseActivity.this, qoglResponse.getRetMsg(), 2000);
                            search_bar_txt_name.requestFocus();
                            search_bar_txt_name.setSelectAllOnFocus(true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(JunkGoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    search_bar_txt_name.requestFocus();
                    search_bar_txt_name.setSelectAllOnFocus(true);
                }
            });
        }
    }

    /**
     * 设置商品列表数据
     */
    private void setGoods(ArrayList<QueryOrderGoodsListResponse.GoodsDto> list_gd) {
        // Turns a page into GoodsBeans, copies in the values already entered, stores the page in
        // the current category and shows the category minus the goods already on the order.
        if (_currentCate != null && list_gd != null && list_gd.size() > 0) {
            List<GoodsBean> list_gb = new ArrayList<GoodsBean>();
            for (int i = 0; i < list_gd.size(); i++) {
                QueryOrderGoodsListResponse.GoodsDto goodsDto = list_gd.get(i);
                GoodsBean goodsBean = GoodsBean.copyFrom(goodsDto);
                // Values the user already entered override the server row, so a reloaded page
                // shows the current quantities.
                syncGoodsData(goodsBean);
                list_gb.add(goodsBean);
            }
            // Page 1 replaces the category's cache and later pages append to it. A later page
            // therefore relies on page 1 having set the list first.
            if (_currentCate.getPageNo() == 1) {
                if (list_gd.size() == 0) {
                    if (_currentCate.getCatName().equals(GOODS_NEWTITLE)) {
                        tv_noRecord.setText("未发布新品");
                    } else if (_currentCate.getCatName().equals(GOODS_HOTTITLE)) {
                        tv_noRecord.setText("未发布热销商品");
                    } else if (_currentCate.getCatName().equals(GOODS_COMMENDITLE)) {
                        tv_noRecord.setText("未发布推荐商品");
                    } else {
                        tv_noRecord.setText("抱歉，没有找到符合条件的商品");
                    }
                }
                _currentCate.setList_goods(list_gb);
            } else {
                _currentCate.getList_goods().addAll(list_gb);
            }
            // goodsAdapter is created in initUI, so normally the else branch runs and only
            // replaces the adapter's data.
            if (goodsAdapter == null) {
                if (Constant.IS_SPARE) {
                    goodsAdapter = new JunkGoodsChooseAdapter(R.layout.item_choose_goods, _currentCate.getList_goods(), this, orderBean.getStoreId());
                } else {
                    goodsAdapter = new JunkGoodsChooseAdapter(R.layout.item_choose_image_goods, _currentCate.getList_goods(), this, orderBean.getStoreId());
                }
                mRecyclerList_Goods.setAdapter(goodsAdapter);
            } else {
                // The adapter gets a filtered copy without ids found in mGoodsList, while the
                // category cache keeps them. Adapter positions can therefore differ from cache
                // positions, and onItemClick rebuilds the same filter to map them back.
                List<GoodsBean> goodsBeanList = new ArrayList<>();
                for (GoodsBean goodsBean : _currentCate.getList_goods()) {
                    boolean exist = false;
                    for (CreateJunkOrderRequestGoodsBean requestGoodsBean : mGoodsList) {
                        if (goodsBean.getGoodsId() == requestGoodsBean.getGoodsid()) {
                            exist = true;
                        }
                    }
                    if (!exist) {
                        goodsBeanList.add(goodsBean);
                    }
                }
                goodsAdapter.setNewData(goodsBeanList);
            }
            // A submitted keyword (isSearch) that returns exactly one goods opens it directly. For
            // example, typing a full barcode and pressing Enter with a single match goes straight
            // to its input screen.
            if (list_gd.size() == 1 && isSearch && _currentCate.getList_goods().size() > 0) {
                isSearch = false;
                loadGoods(_currentCate.getList_goods().get(0));
            }
            // Cleared whatever happened, so later pages or category loads never open a goods by
            // themselves.
            isSearch = false;
        }
    }

    /**
     * 搜索
     */
    private void doSearch() {
        // Without a current category the call does nothing. Often-ordered goes to its own endpoint
        // and every other entry goes to the general goods query.
        if (_currentCate != null) {
            if (_currentCate.getCatId() == OFFENGOODSCATID) {
                queryOftenlist();
            } else {
                queryOrderGoodsList();
            }
        }
    }

    /**************************************
     * 选择商品分类----结束
     **************************************/

    /**
     * 商品返回处理
     *
     * @param goodsData 商品详细信息
     */
    private void operateGoods(GoodsDataValue goodsData) {
        // Holds the last cached row with a matching id. The same GoodsBean object can then be
        // appended to list_gb, so the category view and the picked list share it.
        GoodsBean goods = null;

        // If no category holds this goods id, a new row is built from goodsData below.
        if (goodsData != null && list_cb != null && list_cb.size() > 0) {
            for (int i = 0; i < list_cb.size(); i++) {
                CategoryBean categoryBean = list_cb.get(i);
                if (categoryBean != null) {
                    List<GoodsBean> list_goods = categoryBean.getList_goods();
                    if (list_goods != null && list_goods.size() > 0) {
                        for (int j = 0; j < list_goods.size(); j++) {
                            // The same goods can be cached under several categories, so every copy
                            // receives the edited prices, quantities, reason, notes, photo and
                            // dates.
                            if (goodsData.getGoodsId() == list_goods.get(j).getGoodsId()) {
                                list_goods.get(j).setBulkPrice(goodsData.getBulkPrice());
                                list_goods.get(j).setBulkQty(goodsData.getBulkQty());
                                list_goods.get(j).setPackPrice(goodsData.getPackPrice());
                                list_goods.get(j).setPackQty((int) goodsData.getPackQty());
                                list_goods.get(j).setGiftQty(goodsData.getGiftNum());
                                list_goods.get(j).setReasonId(goodsData.getReasonId());
                                list_goods.get(j).setReasonText(goodsData.getReasonText());
                                list_goods.get(j).setNotes(goodsData.getNotes());
                                list_goods.get(j).setAttacphotourl(goodsData.getAttacphotourl());
                                list_goods.get(j).setProducedate(goodsData.getProducedate());
                                list_goods.get(j).setSafeday(goodsData.getSafeday());
                                goods = list_goods.get(j);
                            }
                        }
                    }
                }
            }
            boolean operate = false;
            // Already picked: a total of bulk + pack + gift equal to 0 (for example 0 + 0 + 0)
            // removes it. Otherwise its values are updated and goodsData takes the existing line
            // number for the cache row.
            if (goodsData != null && list_gb != null && list_gb.size() > 0) {
                for (int i = 0; i < list_gb.size(); i++) {
                    if (list_gb.get(i).getGoodsId() == goodsData.getGoodsId()) {
                        if ((goodsData.getBulkQty() + goodsData.getPackQty() + goodsData
                                .getGiftNum()) == 0) {
                            list_gb.remove(i);
                        } else {
                            list_gb.get(i).setBulkPrice(goodsData.getBulkPrice());
                            list_gb.get(i).setBulkQty(goodsData.getBulkQty());
                            list_gb.get(i).setPackPrice(goodsData.getPackPrice());
                            list_gb.get(i).setPackQty((int) goodsData.getPackQty());
                            list_gb.get(i).setGiftQty(goodsData.getGiftNum());
                            list_gb.get(i).setNotes(goodsData.getNotes());
                            list_gb.get(i).setAttacphotourl(goodsData.getAttacphotourl());
                            list_gb.get(i).setProducedate(goodsData.getProducedate());
                            list_gb.get(i).setSafeday(goodsData.getSafeday());
                            goodsData.setLineNum(list_gb.get(i).getLineNum());
                        }
                        operate = true;
                        break;
                    }
                }
            }

            // Not yet picked: the cached row is reused, or a new one is built from goodsData. It
            // gets the next line number (lineNum 3 becomes 4) and is appended whatever its
            // quantities, and the zero rows are skipped later by verification and
            // filtrationGoodsList.
            if (!operate && goodsData != null) {
                if (goods == null) {
                    goods = new GoodsBean();
                    goods.setGoodsId(goodsData.getGoodsId());
                    goods.setGoodsName(goodsData.getGoodsName());
                    goods.setBarCode(goodsData.getBarCode());
                    goods.setSpec(goodsData.getSpec());
                    goods.setMinOrderQty(goodsData.getMinOrderQty());
                    goods.setStockQty(goodsData.getStockQty());
                    goods.setPackUnit(goodsData.getPackUnit());
                    goods.setBulkUnit(goodsData.getBulkUnit());
                    goods.setPackUnitQty(goodsData.getPackUnitQty());
                    goods.setCostPackPrice(goodsData.getCostPackPrice());
                    goods.setCostBulkPrice(goodsData.getCostBulkPrice());
                    goods.setBulkPrice(goodsData.getBulkPrice());
                    goods.setBulkQty(goodsData.getBulkQty());
                    goods.setPackPrice(goodsData.getPackPrice());
                    goods.setPackQty((int) goodsData.getPackQty());
                    goods.setGiftQty(goodsData.getGiftNum());
                    goods.setReasonId(goodsData.getReasonId());
                    goods.setReasonText(goodsData.getReasonText());
                    goods.setNotes(goodsData.getNotes());
                    goods.setAttacphotourl(goodsData.getAttacphotourl());
                    goods.setProducedate(goodsData.getProducedate());
                    goods.setSafeday(goodsData.getSafeday());
                }
                lineNum++;
                goods.setLineNum(lineNum);
                goodsData.setLineNum(lineNum);
                list_gb.add(goods);
                LogUtils.dBug(TAG, "lineNum:" + String.valueOf(lineNum));
            }
            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }
            // Marks the order as edited, so leaving now asks about the draft.
            isChange = true;

            // The first edit creates the draft header, and a detail row is built only if that
            // succeeded. Later edits only build the detail row. In both cases sumTotal below
            // writes it together with the new totals.
            if (this.sheetId == -1) {
                boolean result = saveOrderCache();
                if (result) {
                    orderDetailCacheBean = new OrderDetailCacheBean();
                    orderDetailCacheBean.setSheetId(orderBean.getSheetId());
                    orderDetailCacheBean.setGoodsId(goodsData.getGoodsId());
                    orderDetailCacheBean.setBulkQty(goodsData.getBulkQty());
                    orderDetailCacheBean.setPackQty(goodsData.getPackQty());
                    orderDetailCacheBean.setPackPrice(goodsData.getPackPrice());
                    orderDetailCacheBean.setBulkPrice(goodsData.getBulkPrice());
                    orderDetailCacheBean.setParaId(goodsData.getReasonId());
                    orderDetailCacheBean.setParaValue(goodsData.getReasonText());
                    orderDetailCacheBean.setNotes(goodsData.getNotes());
                    orderDetailCacheBean.setLinenum(goodsData.getLineNum());
                    orderDetailCacheBean.setSafeday(goodsData.getSafeday());
                    orderDetailCacheBean.setProducedate(goodsData.getProducedate());
                    orderDetailCacheBean.setAttacphotourl(goodsData.getAttacphotourl());
                }

            } else {
                orderDetailCacheBean = new OrderDetailCacheBean();
                orderDetailCacheBean.setSheetId(orderBean.getSheetId());
                orderDetailCacheBean.setGoodsId(goodsData.getGoodsId());
                orderDetailCacheBean.setBulkQty(goodsData.getBulkQty());
                orderDetailCacheBean.setPackQty(goodsData.getPackQty());
                orderDetailCacheBean.setPackPrice(goodsData.getPackPrice());
                orderDetailCacheBean.setBulkPrice(goodsData.getBulkPrice());
                orderDetailCacheBean.setParaId(goodsData.getReasonId());
                orderDetailCacheBean.setParaValue(goodsData.getReasonText());
                orderDetailCacheBean.setNotes(goodsData.getNotes());
                orderDetailCacheBean.setLinenum(goodsData.getLineNum());
                orderDetailCacheBean.setSafeday(goodsData.getSafeday());
                orderDetailCacheBean.setProducedate(goodsData.getProducedate());
                orderDetailCacheBean.setAttacphotourl(goodsData.getAttacphotourl());
            }
            // Recomputes totals and writes the detail row built above.
            sumTotal();
        }
    }

    /**
     * 商品数据处理
     */
    private void operateGoods(GoodsBean goodsBean) {
        // Sync from the broadcast: prices, quantities and reason go into every cached copy, and
        // quantities and prices into list_gb, where a zero total removes the goods. Goods not yet
        // picked are not added, and no draft detail row is built here.
        if (goodsBean != null && list_cb != null && list_cb.size() > 0) {
            for (int i = 0; i < list_cb.size(); i++) {
                CategoryBean categoryBean = list_cb.get(i);
                if (categoryBean != null) {
                    List<GoodsBean> list_goods = categoryBean.getList_goods();
                    if (list_goods != null && list_goods.size() > 0) {
                        for (int j = 0; j < list_goods.size(); j++) {
                            if (goodsBean.getGoodsId() == list_goods.get(j).getGoodsId()) {
                                list_goods.get(j).setBulkPrice(goodsBean.getBulkPrice());
                                list_goods.get(j).setBulkQty(goodsBean.getBulkQty());
                                list_goods.get(j).setPackPrice(goodsBean.getPackPrice());
                                list_goods.get(j).setPackQty((int) goodsBean.getPackQty());
                                list_goods.get(j).setReasonId(goodsBean.getReasonId());
                                list_goods.get(j).setReasonText(goodsBean.getReasonText());
                            }
                        }
                    }
                }
            }

            if (goodsBean != null && list_gb != null && list_gb.size() > 0) {

                for (int i = 0; i < list_gb.size(); i++) {
                    if (list_gb.get(i).getGoodsId() == goodsBean.getGoodsId()) {
                        if ((goodsBean.getBulkQty() + goodsBean.getPackQty() + goodsBean
                                .getGiftQty()) == 0) {
                            list_gb.remove(i);
                        } else {
                            list_gb.get(i).setBulkPrice(goodsBean.getBulkPrice());
                            list_gb.get(i).setBulkQty(goodsBean.getBulkQty());
                            list_gb.get(i).setPackPrice(goodsBean.getPackPrice());
                            list_gb.get(i).setPackQty(goodsBean.getPackQty());
                            list_gb.get(i).setGiftQty(goodsBean.getGiftQty());
                        }
                        break;
                    }
                }
            }
            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }
            isChange = true;
            sumTotal();
        }
    }

    /**
     * 同步商品详细数据
     *
     * @param goodsBean 商品信息
     */
    private void syncGoodsData(GoodsBean goodsBean) {
        // Copies the entered values from the first picked goods with the same id onto a freshly
        // loaded row, line number included. Goods not picked yet keep the server's values.
        if (goodsBean != null && list_gb != null && list_gb.size() > 0) {
            for (int i = 0; i < list_gb.size(); i++) {
                if (list_gb.get(i).getGoodsId() == goodsBean.getGoodsId()) {
                    goodsBean.setBulkPrice(list_gb.get(i).getBulkPrice());
                    goodsBean.setBulkQty(list_gb.get(i).getBulkQty());
                    goodsBean.setPackPrice(list_gb.get(i).getPackPrice());
                    goodsBean.setPackQty(list_gb.get(i).getPackQty());
                    goodsBean.setReasonId(list_gb.get(i).getReasonId());
                    goodsBean.setReasonText(list_gb.get(i).getReasonText());
                    goodsBean.setNotes(list_gb.get(i).getNotes());
                    goodsBean.setProducedate(list_gb.get(i).getProducedate());
                    goodsBean.setSafeday(list_gb.get(i).getSafeday());
                    goodsBean.setGiftQty(list_gb.get(i).getGiftQty());
                    goodsBean.setAttacphotourl(list_gb.get(i).getAttacphotourl());
                    goodsBean.setLineNum(list_gb.get(i).getLineNum());
                    break;
                }
            }
        }
    }

    /**
     * 检测是否有已录入数量的商品
     *
     * @return true:有，false:没有
     */
    private boolean verification() {
        // Returns true as soon as any picked goods has bulk + pack + gift above 0; for example 0 +
        // 0 + 1 gift counts. An empty or null list gives false.
        boolean result = false;
        if (list_gb != null && list_gb.size() > 0) {
            if (list_gb != null && list_gb.size() > 0) {
                for (int j = 0; j < list_gb.size(); j++) {
                    double d = list_gb.get(j).getBulkQty() + list_gb.get(j).getPackQty();
                    if ((d + list_gb.get(j).getGiftQty()) > 0) {
                        return true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 合计
     */
    private void sumTotal() {
        // Each line is bulkPrice × bulkQty + packQty × packPrice, rounded to 2 places by
        // FormatUtil.formatHalfUp before summing. Gift quantity adds nothing. Example: 2 bulk at
        // 1.5 plus 1 pack at 10 gives 13.00 for that line.
        if (list_gb != null && list_gb.size() > 0) {
            double total = 0;
            for (int i = 0; i < list_gb.size(); i++) {
                total += FormatUtil.formatHalfUp((list_gb.get(i).getBulkPrice() * list_gb.get(i).getBulkQty()) + (list_gb.get(i).getPackQty() * list_gb.get(i).getPackPrice()), 2);
            }
            text_amount.setText(FormatUtil.formatSum(total));
            // The count text shows the number of picked lines, followed by whatever
            // GoodsBean.getOrderNum adds for the list.
            text_goodsqty.setText("种类数：" + String.valueOf((list_gb.size())) + GoodsBean.getOrderNum(list_gb));
            orderTotal = total;
            goodsQty = list_gb.size();
            // Both branches end by writing any pending detail row with the totals just computed.
            // This does nothing when no edit is waiting.
            saveOrderDetailCache();
        } else {
            text_amount.setText(FormatUtil.formatSum(0.0));
            text_goodsqty.setText("种类数：0" + GoodsBean.getOrderNum(list_gb));
            orderTotal = 0;
            goodsQty = 0;
            saveOrderDetailCache();
        }
    }

    /**
     * 保存明细表缓存
     */
    private void saveOrderDetailCache() {
        // Only a pending detail row causes a write. The header carries the sheetId, line count and
        // amount that sumTotal set just before, so this must run after the totals are updated.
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

    /**
     * 保存订单缓存
     *
     * @return true:成功, false:失败
     */
    private boolean saveOrderCache() {
        // Creates the draft header with zero amount and count; sumTotal and saveOrderDetailCache
        // fill those in afterwards. Contact, phone and address come from mapBean, with null turned
        // into "". The order type 4 written here is the same value used by every cache lookup in
        // this class.
        OrderCacheBean orderCacheBean = new OrderCacheBean();
        // The key is the current time formatted as yyyyMMddHHmmss and parsed to a 14-digit long.
        // orderBean receives it too, so detail rows and later lookups use the same sheet.
        sheetId = Long.valueOf(DateUtil.dateToString(new Date(), "yyyyMMddHHmmss"));
        orderBean.setSheetId(sheetId);
        orderCacheBean.setSheetId(sheetId);
        orderCacheBean.setEid(Session.instance().getUser().getEid());
        orderCacheBean.setUserId(Session.instance().getUser().getUserId());
        orderCacheBean.setStoreId(orderBean.getStoreId());
        orderCacheBean.setStoreName(orderBean.getStoreName());
        orderCacheBean.setDisposeDate(orderBean.getDeliveryDate());
        orderCacheBean.setContact(mapBean.getContact() == null ? "" : mapBean.getContact());
        orderCacheBean.setContactTele(mapBean.getTelephone() == null ? "" : mapBean.getTelephone());
        orderCacheBean.setStoreAddress(mapBean.getStoreAddress() == null ? "" : mapBean.getStoreAddress());
        orderCacheBean.setOrderValue(0);
        orderCacheBean.setGoodsQty(0);
        orderCacheBean.setStockId(orderBean.getStockId());
        orderCacheBean.setStockName(orderBean.getStockName());
        orderCacheBean.setAgenteId(orderBean.getAgentId());
        orderCacheBean.setAgenteName(orderBean.getAgentName());
        orderCacheBean.setNotes(orderBean.getNote());
        orderCacheBean.setOrderType(4);
        orderCacheBean.setDeptid(orderBean.getDeptid());
        orderCacheBean.setDeptname(orderBean.getDeptname());
        return orderCacheHelper.addOrderCache(orderCacheBean);
    }

    /**
     * 更新订单缓存信息
     *
     * @return true:成功，false:失败
     */
    private boolean updateOrderCache() {
        // Rewrites the header fields of the existing draft, keyed by sheetId. The amount and line
        // count are left to saveOrderDetailCache.
        OrderCacheBean orderCacheBean = new OrderCacheBean();
        orderCacheBean.setSheetId(sheetId);
        orderCacheBean.setEid(Session.instance().getUser().getEid());
        orderCacheBean.setUserId(Session.instance().getUser().getUserId());
        orderCacheBean.setStoreId(orderBean.getStoreId());
        orderCacheBean.setStoreName(orderBean.getStoreName());
        orderCacheBean.setDisposeDate(orderBean.getDeliveryDate());
        orderCacheBean.setStockId(orderBean.getStockId());
        orderCacheBean.setStockName(orderBean.getStockName());
        orderCacheBean.setAgenteId(orderBean.getAgentId());
        orderCacheBean.setAgenteName(orderBean.getAgentName());
        orderCacheBean.setNotes(orderBean.getNote());
        return orderCacheHelper.updateOrderCache(orderCacheBean);
    }

    /**
     * 判断订单是否存在缓存
     *
     * @return true:有， false:没有
     */
    public boolean isExitsOrderCache() {
        // Looks up a draft by company, user, order type 4, store and sheet id. Only a result with
        // a positive sheetId counts as found.
        OrderCacheBean orderCacheBean = orderCacheHelper.getOrderCache(Session.instance().getUser().getEid(),
                Session.instance().getUser().getUserId(), 4, orderBean.getStoreId(), orderBean.getSheetId());
        return orderCacheBean != null && orderCacheBean.getSheetId() > 0;
    }

    /**
     * 加载缓存数据
     */
    private void loadOrderCache() {
        OrderCacheBean orderCacheBean = orderCacheHelper.getOrderCache(Session.instance().getUser().getEid(),
                Session.instance().getUser().getUserId(), 4, orderBean.getStoreId(), orderBean.getSheetId());
        // Restores only for draft orders (source 2). A fresh ORDER-mode screen never picks up a
        // draft this way.
        if (orderCacheBean != null && orderCacheBean.getSheetId() > 0 && orderBean.getSource() == 2) {
            setOrderCacheData(orderCacheBean);
        }
    }

    /**
     * 恢复缓存单据所有记录
     */
    private void loadReOrderCache() {
        OrderCacheBean orderCacheBean = orderCacheHelper.getOrderCache(Session.instance().getUser().getEid(),
                Session.instance().getUser().getUserId(), 4, orderBean.getStoreId(), orderBean.getSheetId());
        // Used by the refresh broadcast. It restores whenever a matching draft exists, whatever
        // the source.
        if (orderCacheBean != null && orderCacheBean.getSheetId() > 0) {
            setOrderCacheData(orderCacheBean);
        }
    }


    private void setOrderCacheData(OrderCacheBean orderCacheBean) {
        if (orderCacheBean != null) {
            // Only non-empty cached values overwrite orderBean. The warehouse is taken only with
            // an id other than -1 and a name, and the department only with a name.
            if (orderCacheBean.getDisposeDate() != null && !orderCacheBean.getDisposeDate().trim().equals("")) {
                orderBean.setDeliveryDate(orderCacheBean.getDisposeDate());
            }
            if (orderCacheBean.getStockId() != -1 && orderCacheBean.getStockName() != null && !orderCacheBean.getStockName().trim().equals("")) {
                orderBean.setStockId(orderCacheBean.getStockId());
                orderBean.setStockName(orderCacheBean.getStockName());
            }

            if (orderCacheBean.getNotes() != null && !orderCacheBean.getNotes().equals("")) {
                orderBean.setNote(orderCacheBean.getNotes());
            }

            if (orderCacheBean.getDeptname() != null && orderCacheBean.getDeptname().length() > 0) {
                orderBean.setDeptid(orderCacheBean.getDeptid());
                orderBean.setDeptname(orderCacheBean.getDeptname());
            }

            // Store details are overwritten only for draft orders, because in CACHE mode they do
            // not arrive in the intent.
            if (orderBean.getSource() == 2) {
                orderBean.setStoreId(orderCacheBean.getStoreId());
                orderBean.setStoreName(orderCacheBean.getStoreName());
                orderBean.setContact(orderCacheBean.getContact());
                orderBean.setTelephone(orderCacheBean.getContactTele());
                orderBean.setStoreAddress(orderCacheBean.getStoreAddress());
            }
            // Adopting the cached sheetId makes later edits update this draft through the else
            // branch in operateGoods, instead of creating a new one.
            sheetId = orderCacheBean.getSheetId();
            orderBean.setSheetId(sheetId);
            convertCacheListData(orderCacheBean.getRows());
        }
    }

    /**
     * 转化缓存列表数据
     *
     * @param list_odcb 缓存列表数据
     */
    private void convertCacheListData(List<OrderDetailCacheBean> list_odcb) {
        // Rebuilds list_gb as a new list from cached rows that hold only ids, prices, quantities,
        // reason, notes, photo and dates. Names and units are filled in later by queryGoodsInfo.
        // An empty draft just refreshes the totals.
        if (list_odcb != null && list_odcb.size() > 0) {
            list_gb = new ArrayList<>();
            for (int i = 0; i < list_odcb.size(); i++) {
                GoodsBean goodsBean = new GoodsBean();
                OrderDetailCacheBean orderDetailCacheBean = list_odcb.get(i);
                goodsBean.setGoodsId(orderDetailCacheBean.getGoodsId());
                goodsBean.setPackPrice(orderDetailCacheBean.getPackPrice());
                goodsBean.setBulkPrice(orderDetailCacheBean.getBulkPrice());
                goodsBean.setPackQty((int) orderDetailCacheBean.getPackQty());
                goodsBean.setBulkQty(orderDetailCacheBean.getBulkQty());
                goodsBean.setGiftQty(orderDetailCacheBean.getGiftQty());
                goodsBean.setReasonId(orderDetailCacheBean.getParaId());
                goodsBean.setReasonText(orderDetailCacheBean.getParaValue());
                goodsBean.setNotes(orderDetailCacheBean.getNotes());
                goodsBean.setLineNum(orderDetailCacheBean.getLinenum());
                goodsBean.setSafeday(orderDetailCacheBean.getSafeday());
                goodsBean.setProducedate(orderDetailCacheBean.getProducedate());
                goodsBean.setAttacphotourl(orderDetailCacheBean.getAttacphotourl());
                list_gb.add(goodsBean);
            }
            queryGoodsInfo();
        } else {
            sumTotal();
        }
    }

    /**
     * 查询商品信息
     */
    private void queryGoodsInfo() {
        if (list_gb != null) {
            QueryGoodsListRequest request = new QueryGoodsListRequest();
            request.setEid(Session.instance().getUser().getEid());
            request.setUserId(Session.instance().getUser().getUserId());
            request.setCatId(-1);
            request.setStockId(-1);
            request.setQueryStr("");
            String goods = "";
            // All picked ids are sent in one comma-separated string: for example ids 12, 7 and 30
            // become "12,7,30", asked for as a single page of up to 1000 rows.
            for (int i = 0; i < list_gb.size(); i++) {
                if (i == 0) {
                    goods = String.valueOf(list_gb.get(i).getGoodsId()).trim();
                } else {
                    goods += "," + String.valueOf(list_gb.get(i).getGoodsId()).trim();
                }
            }
            request.setPageNo(1);
            request.setPageSize(1000);
            request.setGoodsIds(goods);
            Base.getInstance().showProgressDialog(this);
            Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
            queryGoodsListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryGoodsList(objectMap);
            queryGoodsListResponseCall.enqueue(new Callback<BaseNewResponse<List<FillGoodsInfoBean>>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<List<FillGoodsInfoBean>>> call, Response<BaseNewResponse<List<FillGoodsInfoBean>>> response) {
                    Base.getInstance().closeProgressDialog();
                    BaseNewResponse<List<FillGoodsInfoBean>> queryGoodsListResponse = response.body();
                    if (queryGoodsListResponse != null && queryGoodsListResponse.isSuccess()) {
                        // On success the display fields are merged into list_gb. On an error reply
                        // the totals are refreshed with the partial rows still in place.
                        setGoods(queryGoodsListResponse.getResult());
                    } else {
                        ToastShow.showToast(JunkGoodsChooseActivity.this, queryGoodsListResponse != null ? queryGoodsListResponse.getRetMsg() : "获取商品列表失败！", 2000);
                        sumTotal();
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<List<FillGoodsInfoBean>>> call, Throwable t) {
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(JunkGoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                }
            });
        }
    }

    /**
     * 设置商品列表详细数据
     *
     * @param commodityList 商品列表数据
     */
    private void setGoods(List<FillGoodsInfoBean> commodityList) {
        // Fills the display fields of each picked goods with a matching id. It then drops goods
        // whose status is not 1, sorts by line number and refreshes the totals. A null reply or an
        // empty list_gb changes nothing.
        if (commodityList != null && list_gb.size() > 0) {
            if (list_gb != null && list_gb.size() > 0) {
                for (int i = 0; i < commodityList.size(); i++) {
                    FillGoodsInfoBean qGoodsBean = commodityList.get(i);
                    for (int j = 0; j < list_gb.size(); j++) {
                        GoodsBean bean = list_gb.get(j);
                        if (qGoodsBean.getGoodsid() == list_gb.get(j).getGoodsId()) {
                            list_gb.get(j).setGoodsName(qGoodsBean.getGoodsname());
                            list_gb.get(j).setBarCode(qGoodsBean.getBarcode());
                            list_gb.get(j).setMinOrderQty(qGoodsBean.getMinorderqty());
                            list_gb.get(j).setSpec(qGoodsBean.getSpec());
                            list_gb.get(j).setPackUnit(qGoodsBean.getPackunit());
                            list_gb.get(j).setBulkUnit(qGoodsBean.getBulkunit());
                            list_gb.get(j).setPackUnitQty(qGoodsBean.getPackunitqty());
                            list_gb.get(j).setSalePack(qGoodsBean.getSalepack());
                            list_gb.get(j).setStockQty(qGoodsBean.getStockqty());
                            list_gb.get(j).setIsOnSale(qGoodsBean.getUpsale());
                            list_gb.get(j).setPicUrl(qGoodsBean.getPicurl());
                            list_gb.get(j).setStatus(qGoodsBean.getStatus());
                            list_gb.get(j).setCost(qGoodsBean.getCost());
                        }
                    }
                }
            }
            clearGoods();
            sortList();
            sumTotal();
        }
    }

    /**
     * 排序
     */
    private void sortList() {
        Collections.sort(list_gb, new Comparator<GoodsBean>() {

            @Override
            public int compare(GoodsBean o1, GoodsBean o2) {
                int i = (o2.getLineNum() - o1.getLineNum());
                return -i;
            }
        });

        // After sorting, the last entry has the highest line, so newly picked goods continue
        // numbering from it.
        if (list_gb != null && list_gb.size() > 0) {
            int max = list_gb.size();
            lineNum = list_gb.get(max - 1).getLineNum();
        }
    }

    /**
     * 删除状态不为1的商品
     */
    private void clearGoods() {

        if (list_gb != null && list_gb.size() > 0) {
            // Iterator.remove lets entries be removed while the loop is still walking the list.
            Iterator<GoodsBean> iterator = list_gb.iterator();
            while (iterator.hasNext()) {
                GoodsBean goodsBean = iterator.next();
                if (goodsBean.getStatus() != 1) {
                    iterator.remove();
                }
            }
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the header's left button, but keeping the draft also writes any
        // pending detail row. Returning true stops the system from closing the screen before the
        // user has chosen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isChange) {
                finish();
            } else {
                ChooseDialog dialog = new ChooseDialog(JunkGoodsChooseActivity.this, "是否放弃已录入退货单?",
                        "放弃", "保存草稿");
                dialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {

                    @Override
                    public void onClickOK() {
                        orderCacheHelper.deleteOrderCache(sheetId);
                        deletePhoto();
                        finish();
                    }

                    @Override
                    public void onClickCancel() {
                        updateOrderCache();
                        saveOrderDetailCache();
                        finish();
                    }
                });
                dialog.show();
            }
            return true;
        }
        // Other keys are passed on to the base class.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 删除单据缓存图片
     */
    private void deletePhoto() {
        // Removes the photos stored locally for this draft's sheet and store. Only a successful
        // delete is logged.
        StoreTakeHelper helper = new StoreTakeHelper(this);
        boolean deleted = helper.deletePhoto(sheetId, 2, orderBean.getStoreId());
        if (deleted) {
            LogUtil.d("--------------", "删除退货单缓存图片成功");
        }
    }

    /**
     * 过滤没有选择数量的商品
     *
     * @param list_gb 选择商品列表
     */
    private void filtrationGoodsList(List<GoodsBean> list_gb) {

        // Walks backwards so that removing index i does not shift entries not yet visited. The
        // passed list is changed in place; at its only call site it is list_gb itself.
        if (list_gb != null && list_gb.size() > 0) {
            for (int i = list_gb.size() - 1; i >= 0; i--) {
                if ((list_gb.get(i).getPackQty() + list_gb.get(i).getBulkQty() + list_gb.get(i).getGiftQty()) <= 0) {
                    list_gb.remove(i);
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // The adapter shows a filtered copy, so the same filter (leaving out ids in mGoodsList) is
        // rebuilt to map the tapped position back to a goods. Example: a cache of A, B, C with B
        // already on the order shows A, C, and position 1 is C.
        List<GoodsBean> goodsBeanList = new ArrayList<>();
        for (GoodsBean goodsBean : _currentCate.getList_goods()) {
            boolean exist = false;
            for (CreateJunkOrderRequestGoodsBean requestGoodsBean : mGoodsList) {
                if (goodsBean.getGoodsId() == requestGoodsBean.getGoodsid()) {
                    exist = true;
                }
            }
            if (!exist) {
                goodsBeanList.add(goodsBean);
            }
        }
        GoodsBean goods = goodsBeanList.get(position);
        loadGoods(goods);
    }

    private void loadGoods(GoodsBean goods) {
        // Packs the goods and its entered values into a GoodsDataValue. salePack is always 1, and
        // the raw prices are taken from the cost prices.
        if (goods != null) {
            GoodsDataValue goodsData = new GoodsDataValue();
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
            goodsData.setGiftNum(goods.getGiftQty());
            goodsData.setSalePack(1);
            goodsData.setPackQty(goods.getPackQty());
            goodsData.setBulkQty(goods.getBulkQty());
            goodsData.setStockQty(goods.getStockQty());
            goodsData.setReasonId(goods.getReasonId());
            goodsData.setReasonText(goods.getReasonText());
            goodsData.setNotes(goods.getNotes());
            goodsData.setLineNum(goods.getLineNum());
            goodsData.setRawPackPrice(goods.getCostPackPrice());
            goodsData.setRawBulkPrice(goods.getCostBulkPrice());
            goodsData.setProducedate(goods.getProducedate());
            goodsData.setAttacphotourl(goods.getAttacphotourl());
            goodsData.setSafeday(goods.getSafeday());
            goodsData.setPicUrl(goods.getPicUrl());
            goodsData.setCostPackPrice(goods.getCostPackPrice());
            goodsData.setCostBulkPrice(goods.getCostBulkPrice());
            // In DETAILS mode the goods goes back to the caller under "goodsData" and the screen
            // closes. Otherwise the input screen opens, and its reply arrives as request 1001.
            if (mCurrentEnterType == ENTERTYPE_DETAILS) {
                Intent intent = new Intent();
                intent.putExtra("goodsData", goodsData);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                JunkGoodsInputActivity.startJunkInputForResult(this, goodsData, mCurrentEnterType, 1001);
            }
        }
    }
    @Override
    public void onLoadMoreRequested() {
        if (_currentCate != null) {
            // Fewer rows showing than a full page (for example 4 against 10) means there is no
            // next page. Otherwise the category's page number goes up by one and the matching
            // query appends the next page.
            if (goodsAdapter.getData().size() < pageSize) {
                goodsAdapter.loadMoreEnd(false);
            } else {
                int pageNo = _currentCate.getPageNo();
                pageNo++;
                _currentCate.setPageNo(pageNo);
                if (_currentCate.getCatId() == OFFENGOODSCATID) {
                    queryOftenlist();
                } else {
                    queryOrderGoodsList();
                }
            }
        }
    }
    private void refreshCategoryList(List<CategoryBean> list) {
        // Rebuilds the fixed entries, collapses every category in the set and appends them after
        // the fixed entries. resetCategory runs before isLoadSearch is set here, so the entry it
        // selects depends on the flag's earlier value.
        resetCategory();
        for (CategoryBean categoryBean : list) {
            categoryBean.setOpenStatus(false);
        }
        list_cb.addAll(list);
        categoryAdapter.notifyDataSetChanged();
        // Makes the next category selection reuse cached goods once, and tells the presenter
        // callbacks to run doSearch.
        isLoadSearch = true;
        listview_goodscategory.setSelection(0);
    }

    @Override
    public void onGoodsBrandSuccess(List<GoodsBrandBean> brandBeanList) {
        Base.getInstance().closeProgressDialog();
        // A null reply is treated as empty. Brands become flat CategoryBeans without children,
        // appended to mBrandBeanList.
        for (GoodsBrandBean brandBean : brandBeanList == null ? new ArrayList<GoodsBrandBean>() : brandBeanList) {
            CategoryBean categoryBean = new CategoryBean();
            categoryBean.setCatId(brandBean.getBrandid());
            categoryBean.setCatName(brandBean.getBrandname());
            categoryBean.setPageNo(pageNo);
            categoryBean.setPageSize(pageSize);
            mBrandBeanList.add(categoryBean);
        }
        refreshCategoryList(mBrandBeanList);
        // refreshCategoryList has just set isLoadSearch, so doSearch runs here for whichever fixed
        // entry is selected.
        if (isLoadSearch) {
            doSearch();
        }
    }

    @Override
    public void onGoodsBrandFild(String message) {
        // The brand list stays empty, so choosing the brand type again requests it again.
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }

    @Override
    public void onGoodsCategorySuccess(List<GoodsCategoryBean> categoryBeanList) {
        Base.getInstance().closeProgressDialog();
        // Platform categories get one level of children (levelid 1). A null reply is treated as
        // empty.
        for (GoodsCategoryBean goodsCategoryBean : categoryBeanList == null ? new ArrayList<GoodsCategoryBean>() : categoryBeanList) {
            CategoryBean categoryBean = new CategoryBean();
            categoryBean.setCatId(goodsCategoryBean.getCatid());
            categoryBean.setCatName(goodsCategoryBean.getCatname());
            categoryBean.setParentid(goodsCategoryBean.getParentid());
            categoryBean.setPageNo(pageNo);
            categoryBean.setPageSize(pageSize);
            List<CategoryBean> childList = new ArrayList<>();
            for (GoodsCategoryBean child : goodsCategoryBean.getChildrenlist()) {
                CategoryBean childBean = new CategoryBean();
                childBean.setCatId(child.getCatid());
                childBean.setCatName(child.getCatname());
                childBean.setParentid(child.getParentid());
                childBean.setLevelid(1);
                childBean.setPageNo(pageNo);
                childBean.setPageSize(pageSize);
                childList.add(childBean);
            }
            categoryBean.setItems(childList);
            mCategoryBeanList.add(categoryBean);
        }
        refreshCategoryList(mCategoryBeanList);
        if (isLoadSearch) {
            doSearch();
        }
    }

    @Override
    public void onGoodsCategoryFild(String message) {
        // The platform-category list stays empty, so choosing that type again requests it again.
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }

    @Override
    public void onGoodsSeriesSuccess(List<GoodsSeriesBean> seriesBeanList) {
        Base.getInstance().closeProgressDialog();
        // Series get one level of children (levelid 1), like the other category trees. A null
        // reply is treated as empty.
        for (GoodsSeriesBean brandBean : seriesBeanList == null ? new ArrayList<GoodsSeriesBean>() : seriesBeanList) {
            CategoryBean categoryBean = new CategoryBean();
            categoryBean.setCatId(brandBean.getMyseriesid());
            categoryBean.setCatName(brandBean.getMyseriesname());
            categoryBean.setParentid(brandBean.getParentid());
            categoryBean.setPageNo(pageNo);
            categoryBean.setPageSize(pageSize);
            List<CategoryBean> childList = new ArrayList<>();
            for (GoodsSeriesBean child : brandBean.getChildrenlist()) {
                CategoryBean childBean = new CategoryBean();
                childBean.setCatId(child.getMyseriesid());
                childBean.setCatName(child.getMyseriesname());
                childBean.setParentid(child.getParentid());
                childBean.setLevelid(1);
                childBean.setPageNo(pageNo);
                childBean.setPageSize(pageSize);
                childList.add(childBean);
            }
            categoryBean.setItems(childList);
            mSeriesBeanList.add(categoryBean);
        }
        refreshCategoryList(mSeriesBeanList);
        if (isLoadSearch) {
            doSearch();
        }
    }

    @Override
    public void onGoodsSeriesFild(String message) {
        // The series list stays empty, so choosing the series type again requests it again.
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }
}
