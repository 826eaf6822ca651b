/*
 * Lets the user build a return order for one store: they browse goods by category, enter
 * quantities per item, and the draft is saved locally as each entry is confirmed. The left list
 * holds five fixed entries, then custom categories, platform categories, brands or series,
 * depending on the chosen search type. Tapping an entry, pressing enter in the search box,
 * scanning a barcode or scrolling to the end runs one of two Retrofit queries; the rows are merged
 * into the selected CategoryBean and shown by returnGoodsAdapter. A confirmed input dialog goes
 * through operateGoods, which updates every cached copy of the item, the selection list list_gb
 * and the order cache, and sumTotal then refreshes the totals and writes the pending detail row.
 * Shared mutable state (the selected category, the isLoadSearch and mTempSearchByCategory flags,
 * sheetId and lineNum) ties these paths together, and onCreate must run its four setup steps in
 * order because each reads what the previous one built.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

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
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.CategoryAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.returnGoodsAdapter;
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
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.bean.GoodsBrandBean;
import com.torvodor.yoop.zdbvender.common.bean.GoodsCategoryBean;
import com.torvodor.yoop.zdbvender.common.bean.GoodsSeriesBean;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.DataListSelectDialog;
import com.torvodor.yoop.zdbvender.common.dialog.GoodsDataInputDialog;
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
 * The three view interfaces receive the platform category, brand and series lists that
 * CommonPresenter loads. The two adapter interfaces drive paging of the goods list and taps on a
 * goods row.
 */
public class ReturnGoodsChooseActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, GoodsSeriesView, GoodsCategoryView, GoodsBrandView {
    private final String TAG = ReturnGoodsChooseActivity.class.getSimpleName();
    /**
     * The negative ids mark the five local entries that resetCategory puts at the top of the
     * category list. doSearch, selectGoods and queryOrderGoodsList branch on these ids, and in
     * places on the matching titles, to decide which request to send and with which filters.
     */
    public final int OFFENGOODSCATID = -100;
    public final String OFFENGOODSTEXT = "常订商品";
    public final int SEARCHGOODSCATID = -104;
    public final String SEARCHGOODSTEXT = "搜索";
    public final int GOODS_NEW = -101;
    public final String GOODS_NEWTITLE = "新品";
    public final int GOODS_HOT = -102;
    public final String GOODS_HOTTITLE = "热销";
    public final int GOODS_COMMEND = -103;
    public final String GOODS_COMMENDITLE = "推荐";

    @BindView(R.id.returngoodschoose_header)
    NewHeader returngoodschoose_header;
    @BindView(R.id.returngoodschoose_linlayout_searchbar)
    LinearLayout linlayout_searchbar;
    @BindView(R.id.returngoodschoose_listview_goodscategory)
    ListView listview_goodscategory;
    @BindView(R.id.returngoodschoose_line_one)
    View line_one;
    @BindView(R.id.returngoodschoose_recycler_goods)
    RecyclerView mRecyclerList_Goods;
    @BindView(R.id.returngoodschoose_linlayout_bottom)
    LinearLayout linlayout_bottom;
    @BindView(R.id.returngoodschoose_text_save)
    TextView text_Save;
    @BindView(R.id.returngoodschoose_text_amount)
    TextView text_amount;
    @BindView(R.id.returngoodschoose_text_gonext)
    TextView text_gonext;
    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name;
    @BindView(R.id.returngoodschoose_text_goodsqty)
    TextView text_goodsqty;
    @BindView(R.id.returngoodschoose_linlayout_goods)
    LinearLayout linlayout_goods;
    @BindView(R.id.ll_searchcategory)
    LinearLayout mLLSearchView;
    @BindView(R.id.tv_searchcategory_category)
    TextView mTvSearchType;
    @BindView(R.id.tv_searchcategory_categoryname)
    TextView mTvSearchCategoryName;
    @BindView(R.id.tv_searchcategory_delete)
    ImageView mIvDeleteSearch;

    private DataListSelectDialog dataListSelectDialog;
    private CommonPresenter mCommonPresenter;
    /**
     * Holds the four search-type options built in initUI. Each option's dataid equals its list
     * index and the matching mCurrentSearchType value, so reSetTypeStatus can mark the selected
     * one by position.
     */
    private List<CommonDataBean> mSearchTypeList;

    /**
     * Created in initData before the first cache lookup. Every read and write of the draft header
     * and its detail rows goes through this helper.
     */
    private OrderCacheHelper orderCacheHelper;

    /**
     * Set only when the screen is opened from StoreMenuActivity. saveOrderCache reads the contact,
     * phone and address for the draft header from it.
     */
    private MapBean mapBean;
    private TextView tv_noRecord;

    private CategoryAdapter categoryAdapter;
    private returnGoodsAdapter goodsAdapter;
    /**
     * The four in-flight Retrofit calls are kept in fields so onDestroy can cancel whichever is
     * still running.
     */
    private Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> loadCategoryListResponseCall;
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOrderGoodsListResponseCall;
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOftenBuyListResponseCall;
    private Call<BaseNewResponse<List<FillGoodsInfoBean>>> queryGoodsListResponseCall;
    private View emptyView;
    /**
     * orderTotal and goodsQty are recomputed by sumTotal and copied into the cache header by
     * saveOrderDetailCache.
     */
    private double orderTotal;
    private int goodsQty;
    private String _from = "";
    private OrderBean orderBean = new OrderBean();
    /**
     * Rows of the left list. resetCategory refills the first five slots with the fixed entries
     * (search, often bought, new, hot, recommended), and refreshCategoryList appends the active
     * type's list after them. The same list instance is shared with categoryAdapter.
     */
    private List<CategoryBean> list_cb = new ArrayList<>();
    /**
     * Return lines chosen so far, across all categories. This list is totalled, checked by
     * verification, written to the draft and handed to the confirm screen.
     */
    private List<GoodsBean> list_gb = new ArrayList<>();
    private String _filter = "";
    /**
     * The starting page and page size copied into every CategoryBean. A response with fewer than
     * pageSize rows ends paging. For example, 7 rows with a page size of 10 calls loadMoreEnd.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    //判断上次搜索
    private boolean isLoadSearch = false;
    /**
     * The selected category. Every goods query reads its page number and page size from it, and
     * the rows returned are stored in its goods list.
     */
    private CategoryBean _currentCate = null;
    /**
     * A pending detail row that operateGoods creates. saveOrderDetailCache writes it and then
     * clears it, so each confirmed edit is written once.
     */
    private OrderDetailCacheBean orderDetailCacheBean;
    /**
     * Stays -1 until a draft exists. The first confirmed edit creates the draft header with a new
     * id, and setOrderCacheData adopts the id of a reopened draft.
     */
    private long sheetId = -1;
    /**
     * Set when a search is started with the enter key. If that search returns exactly one item,
     * setGoods opens the input dialog for it at once.
     */
    private boolean isSearch = false;
    /**
     * Set by any goods change. While false, back and the header's left button close the screen
     * without asking.
     */
    private boolean isChange = false;
    /**
     * The highest line number assigned so far. New lines take lineNum + 1, and sortList resets it
     * from the last line of a restored draft.
     */
    private int lineNum = 0;
    /**
     * 0 = custom categories, 1 = platform categories, 2 = brands, 3 = series. It selects both the
     * category cache to show and the request field that setCategoryId fills.
     */
    private int mCurrentSearchType = 0;

    /**
     * One cache per search type. doCategorySearchByType reuses a cache once it holds entries and
     * only goes to the network while it is empty.
     */
    private List<CategoryBean> mCustomerList = new ArrayList<>();
    private List<CategoryBean> mBrandBeanList = new ArrayList<>();
    private List<CategoryBean> mCategoryBeanList = new ArrayList<>();
    private List<CategoryBean> mSeriesBeanList = new ArrayList<>();

    /**
     * When true, search text is applied inside the selected category. When false, a new search
     * jumps to the search entry at index 0. It starts from Constant.SEARCH_BY_CATEGORY and
     * setSearchTag then toggles it.
     */
    private boolean mTempSearchByCategory;

    /**
     * The order of the setup calls matters. receiveData sets the store id that initUI passes to
     * the adapter. initUI builds mSearchTypeList, which initData uses through reSetTypeStatus.
     * initListener then wires the views that both steps prepared.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returngoodschoose);
        ButterKnife.bind(this);
        receiveData();
        initUI();
        initData();
        initListener();
    }

    /**
     * From API 33 on, the receiver is registered as not exported, so only broadcasts sent from
     * inside this app reach it. Older versions use the plain two-argument form.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("datasnyc_goods");
        if (Build.VERSION.SDK_INT >= 33) {
            this.registerReceiver(dataSyncReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(dataSyncReceiver, filter);
        }
    }

    /**
     * Listens for refresh_cache broadcasts and reloads the draft from the database when one
     * exists.
     */
    private void registerCacheReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_cache");
        this.registerReceiver(cacheRefreshReceiver, filter);
    }

    /**
     * Unregisters both receivers registered in initData, empties the application's activity stack
     * and cancels any request that is still running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.dataSyncReceiver);
        this.unregisterReceiver(this.cacheRefreshReceiver);
        TempletApplication.APPLICATION.stack.clear();
        if (loadCategoryListResponseCall != null)
            loadCategoryListResponseCall.cancel();
        if (queryOftenBuyListResponseCall != null)
            queryOftenBuyListResponseCall.cancel();
        if (queryOrderGoodsListResponseCall != null)
            queryOrderGoodsListResponseCall.cancel();
        if (queryGoodsListResponseCall != null)
            queryGoodsListResponseCall.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * A draft reopened from the pending list (source 2) turns isLoadSearch back on, so the next
     * selectGoods on an ordinary category shows its cached goods instead of querying. Any other
     * source clears the flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != this.orderBean) {
            if (this.orderBean.getSource() == 2) {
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

    /**
     * Applies a GoodsBean carried by a datasnyc_goods broadcast through the GoodsBean overload of
     * operateGoods. That overload updates prices and quantities but never adds new lines.
     */
    private BroadcastReceiver dataSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("datasnyc_goods".equals(intent.getAction())) {
                operateGoods((GoodsBean) intent.getSerializableExtra("key_goodsdatasync"));
            }
        }
    };

    /**
     * Reloads the draft only when isExitsOrderCache finds one for this store and sheet.
     */
    private BroadcastReceiver cacheRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refresh_cache".equals(intent.getAction())) {
                if (isExitsOrderCache()) {
                    loadReOrderCache();
                }
            }
        }
    };

    /**
     * Two launch sources are told apart by the "from" extra. From the store menu, store details
     * are copied from the parcelable and source becomes 1. From the pending list, only the store
     * id and sheet id are read and source becomes 2, so loadOrderCache later restores the rest.
     * With no extras, orderBean keeps its defaults.
     */
    private void receiveData() {
        // The category-scoped search mode starts from the global setting. setSearchTag later
        // overrides it for this screen only.
        mTempSearchByCategory = Constant.SEARCH_BY_CATEGORY;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            _from = bundle.getString("from");
            if (StoreMenuActivity.TAG.equalsIgnoreCase(_from)) {
                mapBean = bundle.getParcelable("storeBean");
                orderBean.setStoreId(mapBean.getStoreId());
                orderBean.setStoreName(mapBean.getStoreName());
                orderBean.setContact(mapBean.getContact());
                orderBean.setTelephone(mapBean.getTelephone());
                orderBean.setStoreAddress(mapBean.getStoreAddress());
                orderBean.setDeptid(mapBean.getDeptid());
                orderBean.setDeptname(mapBean.getDeptname());
                orderBean.setSource(1);
            } else if ("PendingOrderActivity".equalsIgnoreCase(_from)) {
                orderBean.setSource(2);
                long storeId = bundle.getLong("storeId");
                orderBean.setStoreId(storeId);
                orderBean.setSheetId(bundle.getLong("sheetId"));
            }
        }
    }

    private void initUI() {
        // The four options are added in index order 0 to 3, matching the cases in doCategorySearch
        // and setCategoryId. mCurrentSearchType is still 0 here, so the first option starts
        // selected.
        dataListSelectDialog = new DataListSelectDialog(this);
        mSearchTypeList = new ArrayList<>();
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

        // One presenter serves all three views. Its results come back through the onGoodsBrand,
        // onGoodsCategory and onGoodsSeries callbacks at the end of the class.
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach((GoodsBrandView) this);
        mCommonPresenter.attach((GoodsCategoryView) this);
        mCommonPresenter.attach((GoodsSeriesView) this);

        returngoodschoose_header.getImgRight().setImageResource(R.drawable.icon_sifting);
        findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);
        search_bar_txt_name.setHint("商品名称/条码/店内码/助记码");
        // The empty view is inflated once. queryOrderGoodsList and setGoods only change
        // tv_noRecord's text to match the selected entry.
        emptyView = LayoutInflater.from(this).inflate(R.layout.plug_norecord1, null);
        tv_noRecord = (TextView) emptyView.findViewById(R.id.tv_norecord);
        tv_noRecord.setText("抱歉，没有找到符合条件的商品");
        mRecyclerList_Goods.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerList_Goods.addItemDecoration(new RecycleViewDivider(
                this, 0, 1,
                ContextCompat.getColor(this, R.color.color_f5f5f5)));
        // Constant.IS_SPARE picks the row layout with or without images. The adapter starts with
        // no data, and setNewData fills it later.
        if (Constant.IS_SPARE) {
            goodsAdapter = new returnGoodsAdapter(R.layout.item_choose_goods, null, this, orderBean.getStoreId());
        } else {
            goodsAdapter = new returnGoodsAdapter(R.layout.item_choose_image_goods, null, this, orderBean.getStoreId());
        }
        goodsAdapter.setEmptyView(emptyView);
        // Reaching the end of the list calls onLoadMoreRequested on this activity.
        goodsAdapter.setOnLoadMoreListener(this, mRecyclerList_Goods);
        goodsAdapter.setOnItemClickListener(this);
        mRecyclerList_Goods.setAdapter(goodsAdapter);
    }

    private void initData() {
        // The activity is added to the shared stack so the save button can finish every screen in
        // it.
        TempletApplication.APPLICATION.stack.add(this);
        registerReceiver();
        registerCacheReceiver();
        // The helper must exist before isExitsOrderCache runs. loadOrderCache may start a
        // goods-info request to rebuild list_gb.
        orderCacheHelper = new OrderCacheHelper(this);
        if (isExitsOrderCache()) {
            loadOrderCache();
        }
        // The fixed entries must exist before any search sets _currentCate. A saved search type
        // above 0 restores that type and loads its list; otherwise custom categories are fetched
        // from the server.
        initCategory();
        if (Constant.SEARCH_TYPE > 0) {
            reSetTypeStatus(Constant.SEARCH_TYPE);
            setSearchTag(false);
            doCategorySearch();
        } else {
            searchGoodsCategory();
        }
    }

    /**
     * 类别搜索
     */
    private void doCategorySearch() {
        // Each type reads its own cache. An unknown type matches no case and does nothing.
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


    private void doCategorySearchByType(List<CategoryBean> categoryBeans, int position) {
        // isLoadSearch is cleared before refreshCategoryList calls resetCategory, so the
        // often-bought entry at index 1 becomes current. refreshCategoryList then sets the flag
        // again, and doSearch sees catId -100 and sends queryOftenlist.
        listview_goodscategory.smoothScrollToPosition(0);
        isLoadSearch = false;
        switch (position) {
            case 0:
                if (categoryBeans.size() > 0) {
                    refreshCategoryList(categoryBeans);
                    doSearch();
                } else {
                    // An empty custom-category cache is filled by searchGoodsCategory, which runs
                    // its own request and then calls selectGoods.
                    searchGoodsCategory();
                }
                break;
            case 1:
                if (categoryBeans.size() > 0) {
                    refreshCategoryList(categoryBeans);
                    doSearch();
                } else {
                    // For platform categories, brands and series, the presenter callback fills the
                    // cache, rebuilds the list and starts the search, so nothing more happens
                    // here.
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
            default:
                break;
        }
    }

    private void reSetTypeStatus(int position) {
        // The search text is cleared so an old filter is not sent with the new type. The option
        // whose index equals position is marked selected and all others are cleared.
        search_bar_txt_name.setText("");
        mCurrentSearchType = position;
        for (int i = 0; i < mSearchTypeList.size(); i++) {
            CommonDataBean dataBean = mSearchTypeList.get(i);
            dataBean.setIsselect(i == position);
        }
    }

    private void initListener() {
        returngoodschoose_header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // With unsaved changes, the dialog's first button discards the draft and its
                // photos, and the second saves the header fields before closing. Detail rows need
                // no extra save because each confirmed edit already wrote one.
                if (!isChange) {
                    finish();
                } else {
                    ChooseDialog dialog = new ChooseDialog(ReturnGoodsChooseActivity.this, "是否放弃已录入退货单?", "放弃", "保存草稿");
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
                // The right header button toggles the type dropdown. Picking a type resets the
                // list and search and stores the choice both in preferences and in
                // Constant.SEARCH_TYPE, so initData restores it next time.
                if (dataListSelectDialog.isShowing()) {
                    dataListSelectDialog.dismiss();
                } else {
                    dataListSelectDialog.setData(mSearchTypeList)
                            .setListener(new DataListSelectDialog.ItemClick() {
                                @Override
                                public void onItemClick(int position, CommonDataBean commonDataBean) {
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

        mIvDeleteSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the tag switches back to global search, so the next enter or scan jumps
                // to the search entry.
                setSearchTag(false);
            }
        });

        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of enter triggers a search. Returning false lets the EditText
                // still handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER &&
                        event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    _filter = search_bar_txt_name.getText().toString().trim();
                    // Nothing is searched until the category list has been built and the adapter
                    // exists.
                    if (null != categoryAdapter && null != list_cb && list_cb.size() > 0) {
                        // 回车查询时，将当前分类重置为搜索分类（第一个分类）
                        if (!mTempSearchByCategory) {
                            categoryAdapter.setmCurrentIndex(0);
                            _currentCate = list_cb.get(0);
                        }

                        // Paging restarts at page 1 with the cached goods dropped, so setGoods
                        // replaces the list instead of appending to it.
                        if (_currentCate != null) {
                            _currentCate.setFirstSearch(true);
                            _currentCate.setEndPage(false);
                            _currentCate.setPageNo(pageNo);
                            _currentCate.setPageSize(pageSize);
                            _currentCate.setList_goods(null);
                        }
                        isSearch = true;
                        doSearch();
                    }
                }
                return false;
            }
        });
        listview_goodscategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only when the adapter reports that the tap may proceed does the entry become
                // current with paging reset to page 1. The scope tag shows only for positions 2
                // and above when category search is on, so the search and often-bought entries
                // never show it.
                CategoryBean categoryBean = list_cb.get(position);
                if (categoryBean != null && null != categoryAdapter) {
                    boolean canNext = categoryAdapter.operationCategoryList(categoryBean, position);
                    if (canNext) {
                        _currentCate = categoryBean;
                        _currentCate.setFirstSearch(true);
                        _currentCate.setPageNo(1);
                        setSearchTag(Constant.SEARCH_BY_CATEGORY && position >= 2);
                        // The goods list is emptied before the query, so rows from the previous
                        // entry do not stay visible while the request runs.
                        goodsAdapter.setNewData(new ArrayList<GoodsBean>());
                        selectGoods();
                    }
                }
            }
        });

        text_gonext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // verification requires at least one line with a positive quantity.
                // filtrationGoodsList then drops zero-quantity lines from list_gb itself before
                // they are copied to the shared static list that the confirm screen reads.
                if (verification()) {
                    filtrationGoodsList(list_gb);
                    TempletApplication.mTempRetGoodsList.clear();
                    TempletApplication.mTempRetGoodsList.addAll(list_gb);

                    Intent intent = new Intent(ReturnGoodsChooseActivity.this, ReturnGoodsConfirmActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_orderbean", orderBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastShow.showToast(ReturnGoodsChooseActivity.this, "您没有选择任何商品!", 2000);
                }
            }
        });

        text_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The draft is already in the cache, so saving only shows a message and finishes
                // every activity in the shared stack, this one included, before clearing it.
                if (verification()) {
                    ToastShow.showToast(ReturnGoodsChooseActivity.this, "保存成功！请在【待处理单据】中继续处理单据!", 2000);
                    List<Activity> list =
                            TempletApplication.APPLICATION.stack;
                    for (Activity a : list) {
                        a.finish();
                    }
                    list.clear();
                } else {
                    ToastShow.showToast(ReturnGoodsChooseActivity.this, "您没有选择任何商品,无需保存!", 2000);
                }
            }
        });
    }

    /**
     * @param show 是否显示搜索
     */
    private void setSearchTag(boolean show) {
        // Showing the tag needs _currentCate to be set. The label reads as the type name, a colon,
        // then the selected category's name.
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
        // For a reopened draft, firstSearch is cleared. An empty response then counts as a later
        // page (end of list) instead of clearing the list.
        if (null != orderBean && orderBean.getSource() == 2) {
            _currentCate.setFirstSearch(false);
        }
        // The often-bought entry has its own endpoint. For other entries, a set isLoadSearch shows
        // the category's cached goods without a request and is consumed here.
        if (_currentCate.getCatId() == -100) {
            queryOftenlist();
        } else {
            if (isLoadSearch) {
                if (goodsAdapter == null) {
                    if (Constant.IS_SPARE) {
                        goodsAdapter = new returnGoodsAdapter(R.layout.item_choose_goods, _currentCate.getList_goods(), this, orderBean.getStoreId());
                    } else {
                        goodsAdapter = new returnGoodsAdapter(R.layout.item_choose_image_goods, _currentCate.getList_goods(), this, orderBean.getStoreId());
                    }
                    mRecyclerList_Goods.setAdapter(goodsAdapter);
                } else {
                    goodsAdapter.setNewData(_currentCate.getList_goods());
                }

                isLoadSearch = false;
            } else {
                queryOrderGoodsList();
            }
        }
    }

    /**
     * On runtime-permission systems, the camera permission is checked first. If it is missing, it
     * is requested with code 2 and no scan starts now.
     */
    @OnClick(R.id.tv_common_scan)
    void scanBarcode(View view) {
        if (PermissionUtil.isMNC()) {
            if (PermissionUtil.checkPermissionStatus(this, "android.permission.CAMERA")) {
                onScan();
            } else {
                PermissionUtil.requestPermission(this, "android.permission.CAMERA", 2);
            }
        } else {
            onScan();
        }
    }

    /**
     * The scan intent is limited to this app's own package. Its result returns to onActivityResult
     * under request code 1000.
     */
    private void onScan() {
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }


    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        // The scanned text is put into the search box even when it is shorter than 3 characters,
        // but only results of 3 characters or more start a query.
        if (responseCode == RESULT_OK) {
            if (requestCode == 1000) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String barcodeId = bundle.getString("result");
                    _filter = barcodeId;
                    search_bar_txt_name.setText(_filter);
                    if (barcodeId == null || barcodeId.length() < 3) {
                        return;
                    }
                    if (null != categoryAdapter && null != list_cb && list_cb.size() > 0) {
                        // When not scoped to a category, the scan jumps to the search entry and
                        // resets its paging and cached goods. In either case, the current entry
                        // restarts at page 1 before doSearch.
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
                        if (null != _currentCate) {
                            _currentCate.setPageNo(pageNo);
                        }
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
     * Loads the custom categories. A successful non-empty result fills mCustomerList through
     * setCategory, and an empty one only shows a message. selectGoods runs after any response that
     * has a body, and a network failure only shows the error.
     */
    private void searchGoodsCategory() {
        LoadCategoryListRequest request = new LoadCategoryListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        Base.getInstance().showProgressDialog(this);
        loadCategoryListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).loadCategoryList();
        loadCategoryListResponseCall.enqueue(new Callback<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Response<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> response) {
                Base.getInstance().closeProgressDialog();
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>> lclResponse = response.body();
                if (lclResponse != null && lclResponse.isSuccess()) {
                    List<LoadCategoryListResponse.CategoryDto> catelist = lclResponse.getResult();
                    if (catelist != null && catelist.size() > 0) {
                        setCategory(catelist);
                    } else {
                        ToastShow.showToast(ReturnGoodsChooseActivity.this, "批发商未设置商品分类", 2000);
                    }
                } else {
                    ToastShow.showToast(ReturnGoodsChooseActivity.this, lclResponse.getRetMsg(), 2000);
                }
                selectGoods();
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ReturnGoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void initCategory() {
        // The adapter keeps a reference to list_cb. resetCategory clears and refills that same
        // list instead of replacing it, so the adapter keeps showing the current rows.
        categoryAdapter = new CategoryAdapter(this, list_cb);
        listview_goodscategory.setAdapter(categoryAdapter);
        resetCategory();
    }

    private void resetCategory() {
        // The five fixed entries are added in this order: search (index 0), often bought (1), new
        // (2), hot (3) and recommended (4), each at the first page. The caller is responsible for
        // notifying the adapter.
        if (null == list_cb) {
            list_cb = new ArrayList<>();
        }
        list_cb.clear();
        CategoryBean cb_search = new CategoryBean();
        cb_search.setCatId(SEARCHGOODSCATID);
        cb_search.setCatName(SEARCHGOODSTEXT);
        cb_search.setPageSize(pageSize);
        cb_search.setPageNo(pageNo);
        // After a reload, the search entry shares list_gb as its goods list, so selecting it shows
        // the lines already chosen.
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
        // Index 0 and the search entry are selected when isLoadSearch is set. Otherwise the
        // often-bought entry at index 1 is selected.
        if (isLoadSearch) {
            categoryAdapter.setmCurrentIndex(0);
            _currentCate = cb_search;
        } else {
            categoryAdapter.setmCurrentIndex(1);//从1开始
            _currentCate = cb_offengoods;
        }
    }

    private void setCategory(List<LoadCategoryListResponse.CategoryDto> list_cd) {
        if (list_cd != null && list_cd.size() > 0) {
            // Each top-level category becomes a CategoryBean, and its children become level-1
            // beans in its items. All are appended to mCustomerList, which is not cleared here,
            // before the list is rebuilt.
            for (int i = 0; i < list_cd.size(); i++) {
                LoadCategoryListResponse.CategoryDto categoryDto = list_cd.get(i);
                CategoryBean categoryBean = new CategoryBean();
                categoryBean.setCatId(categoryDto.getCatId());
                categoryBean.setCatName(categoryDto.getCatName());
                categoryBean.setPageNo(pageNo);
                categoryBean.setPageSize(pageSize);
                //二级分类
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
        refreshCategoryList(mCustomerList);

    }

    private void queryOftenlist() {
        if (_currentCate != null) {
            // Page number and page size come from the current entry. saletype 2 is sent with the
            // store and stock of the order.
            QueryOftenBuyListRequest request = new QueryOftenBuyListRequest();
            request.setEid(Session.instance().getUser().getEid());
            request.setUserId(Session.instance().getUser().getUserId());
            request.setPageSize(_currentCate.getPageSize());
            request.setPageNo(_currentCate.getPageNo());
            request.setStoreId(orderBean.getStoreId());
            request.setStockId(orderBean.getStockId());
            request.setSaletype(2);
            Base.getInstance().showProgressDialog(this);
            Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
            queryOftenBuyListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryOftenBuyList(objectMap);
            queryOftenBuyListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                    Base.getInstance().closeProgressDialog();
                    if (!response.isSuccessful()) {
                        return;
                    }
                    if (response.body() == null) {
                        return;
                    }
                    BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglresponse = response.body();
                    if (qoglresponse.isSuccess()) {
                        ArrayList<QueryOrderGoodsListResponse.GoodsDto> dtos = (ArrayList<QueryOrderGoodsListResponse.GoodsDto>) qoglresponse.getResult();
                        // Rows are merged by setGoods. Fewer rows than pageSize ends load-more,
                        // and a full page keeps it open. A result with rows also clears the
                        // first-search, reload and category-scope flags.
                        if (dtos != null && dtos.size() > 0) {
                            setGoods(dtos);
                            if (dtos.size() < pageSize) {
                                goodsAdapter.loadMoreEnd();
                            } else {
                                goodsAdapter.loadMoreComplete();
                            }
                            _currentCate.setFirstSearch(false);
                            isLoadSearch = false;
                            mTempSearchByCategory = false;
                        } else {
                            // An empty first page in reload mode clears the list and falls back to
                            // a query on the search entry. An empty later page marks the end and
                            // shows a message if goods are already cached; otherwise the list is
                            // cleared.
                            if (_currentCate.isFirstSearch()) {
                                _currentCate.setFirstSearch(false);
                                if (isLoadSearch) {
                                    goodsAdapter.setNewData(null);
                                    if (null != categoryAdapter && null != list_cb && list_cb.size() > 0) {
                                        categoryAdapter.setmCurrentIndex(0);
                                        _currentCate = list_cb.get(0);
                                        queryOrderGoodsList();
                                    }
                                    isLoadSearch = false;
                                } else {
                                    goodsAdapter.setNewData(null);
                                }
                            } else {
                                if (_currentCate.getList_goods() != null && _currentCate.getList_goods().size() > 0) {
                                    _currentCate.setEndPage(true);
                                    ToastShow.showToast(ReturnGoodsChooseActivity.this, getResources().getText(R.string.get_the_edAge).toString(), 2000);
                                } else {
                                    goodsAdapter.setNewData(null);
                                }
                            }
                        }
                        // Focus returns to the search box with select-all, so the next typed text
                        // or scan replaces the old filter.
                        search_bar_txt_name.requestFocus();
                        search_bar_txt_name.setSelectAllOnFocus(true);
                    } else {
                        ToastShow.showToast(ReturnGoodsChooseActivity.this, qoglresponse.getRetMsg(), 2000);
                        search_bar_txt_name.requestFocus();
                        search_bar_txt_name.setSelectAllOnFocus(true);
                    }

                }

                @Override
                public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(ReturnGoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    search_bar_txt_name.requestFocus();
                    search_bar_txt_name.setSelectAllOnFocus(true);
                }
            });
        } else {
            ToastShow.showToast(this, "获取当前分类失败!", 2000);
        }
    }

    /**
     * 根据类型设置分类ID
     *
     * @param orderGoodsRequest
     */
    private void setCategoryId(QueryOrderGoodsListRequest orderGoodsRequest, boolean clear) {
        // With clear set, all four id filters are -1. Otherwise only the field for the current
        // type gets the entry's id; for example, type 2 with catId 37 sends brandid 37 and -1 for
        // the other three.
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

    private void queryOrderGoodsList() {
        if (_currentCate != null) {
            QueryOrderGoodsListRequest request = new QueryOrderGoodsListRequest();
            request.setStoreId(orderBean.getStoreId());
            request.setStockId(orderBean.getStockId());
            request.setSorttype((short) 0);
            request.setSaletype(2);
            // In category-scoped mode the trimmed text is always sent. Otherwise it is sent only
            // for the search entry (id -104 with the search title), and every other entry sends an
            // empty filter.
            _filter = search_bar_txt_name.getText().toString().trim();
            if (mTempSearchByCategory) {
                request.setFilter(_filter);
            } else {
                if (_currentCate.getCatId() != SEARCHGOODSCATID || (!_currentCate.getCatName().equals(SEARCHGOODSTEXT))) {
                    request.setFilter("");
                } else {
                    request.setFilter(_filter);
                }
            }

            // New, hot and recommended use searchtype 1, 2 and 3 with no category ids. The search
            // entry uses 0 with no ids. A real category uses 0 with the id placed by
            // setCategoryId.
            if (_currentCate.getCatId() == GOODS_NEW ) {
                setCategoryId(request,true);
                request.setSearchtype((short) 1);
            } else if (_currentCate.getCatId() == GOODS_HOT) {
                setCategoryId(request,true);
                request.setSearchtype((short) 2);
            } else if (_currentCate.getCatId() == GOODS_COMMEND) {
                setCategoryId(request,true);
                request.setSearchtype((short) 3);
            } else if (_currentCate.getCatId() == SEARCHGOODSCATID) {
                setCategoryId(request,true);
                request.setSearchtype((short) 0);
            } else {
                setCategoryId(request,false);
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
                    if (!response.isSuccessful()) {
                        return;
                    }
                    if (response.body() == null) {
                        return;
                    }
                    BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglResponse = response.body();
                    if (qoglResponse.isSuccess()) {
                        // A non-empty page is merged and the same short-page rule ends load-more.
                        // On an empty page, the no-record text is chosen by the entry's title
                        // before the paging state is checked.
                        if (qoglResponse.getResult() != null && qoglResponse.getResult().size() > 0) {
                            ArrayList<QueryOrderGoodsListResponse.GoodsDto> list_gd = (ArrayList<QueryOrderGoodsListResponse.GoodsDto>) qoglResponse.getResult();
                            setGoods(list_gd);
                            if (qoglResponse.getResult().size() < pageSize) {
                                goodsAdapter.loadMoreEnd();
                            } else {
                                goodsAdapter.loadMoreComplete();
                            }
                            _currentCate.setFirstSearch(false);
                        } else {
                            if (_currentCate.getCatName().equals(GOODS_NEWTITLE)) {
                                tv_noRecord.setText("未发布新品");
                            } else if (_currentCate.getCatName().equals(GOODS_HOTTITLE)) {
                                tv_noRecord.setText("未发布热销商品");
                            } else if (_currentCate.getCatName().equals(GOODS_COMMENDITLE)) {
                                tv_noRecord.setText("未发布推荐商品");
                            } else {
                                tv_noRecord.setText("抱歉，没有找到符合条件的商品");
                            }
                            // An empty first page clears the list only when no goods are cached.
                            // An empty later page marks the entry as ended and shows the
                            // end-of-data message.
                            if (_currentCate.isFirstSearch()) {
                                if (null == _currentCate.getList_goods() || _currentCate.getList_goods().size() == 0) {
                                    goodsAdapter.setNewData(null);
                                }
                            } else {
                                _currentCate.setEndPage(true);
                                ToastShow.showToast(ReturnGoodsChooseActivity.this, getResources().getText(R.string.get_the_edAge).toString(), 2000);
                            }
                        }
                        search_bar_txt_name.requestFocus();
                        search_bar_txt_name.setSelectAllOnFocus(true);

                    } else {
                        ToastShow.showToast(ReturnGoodsChooseActivity.this, qoglResponse.getRetMsg(), 2000);
                        search_bar_txt_name.requestFocus();
                        search_bar_txt_name.setSelectAllOnFocus(true);
                    }


                }

                @Override
                public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(ReturnGoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    search_bar_txt_name.requestFocus();
                    search_bar_txt_name.setSelectAllOnFocus(true);
                }
            });

        }
    }

    /**
     * Each row is converted and passed through syncGoodsData, so items already in list_gb show
     * their entered quantities. The local list_gb shadows the field and holds only this page.
     */
    private void setGoods(ArrayList<QueryOrderGoodsListResponse.GoodsDto> list_gd) {
        if (_currentCate != null) {
            if (list_gd != null && list_gd.size() > 0) {
                List<GoodsBean> list_gb = new ArrayList<>();
                for (int i = 0; i < list_gd.size(); i++) {
                    QueryOrderGoodsListResponse.GoodsDto goodsDto = list_gd.get(i);
                    GoodsBean goodsBean = GoodsBean.copyFrom(goodsDto);
                    syncGoodsData(goodsBean);
                    list_gb.add(goodsBean);
                }
                // Page 1 replaces the entry's goods list and later pages append to it. The adapter
                // is then given the entry's whole list.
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
                if (goodsAdapter == null) {
                    if (Constant.IS_SPARE) {
                        goodsAdapter = new returnGoodsAdapter(R.layout.item_choose_goods, _currentCate.getList_goods(), this, orderBean.getStoreId());
                    } else {
                        goodsAdapter = new returnGoodsAdapter(R.layout.item_choose_image_goods, _currentCate.getList_goods(), this, orderBean.getStoreId());
                    }
                    mRecyclerList_Goods.setAdapter(goodsAdapter);
                } else {
                    goodsAdapter.setNewData(_currentCate.getList_goods());
                }
                // An enter-key search that returns exactly one item opens the input dialog for it.
                // isSearch is cleared either way, so later pages do not repeat this.
                if (list_gd.size() == 1 && isSearch) {
                    if (_currentCate.getList_goods().size() > 0) {
                        isSearch = false;
                        loadGoods(_currentCate.getList_goods().get(0));
                    }
                }
                isSearch = false;
            }
        }
    }

    /**
     * Routes the current entry to the often-bought query when its id is -100, and to the general
     * goods query otherwise. Nothing is sent without a current entry.
     */
    private void doSearch() {
        if (_currentCate != null) {
            if (_currentCate.getCatId() == OFFENGOODSCATID) {
                queryOftenlist();
            } else {
                queryOrderGoodsList();
            }
        }
    }

    /**
     * Handles a confirmed input dialog. It first updates every cached copy of the item in each
     * category, since one item can appear under several entries. goods ends up as the last copy
     * found.
     */
    private void operateGoods(GoodsDataValue goodsData) {
        GoodsBean goods = null;
        if (goodsData != null && list_cb != null && list_cb.size() > 0) {
            for (int i = 0; i < list_cb.size(); i++) {
                CategoryBean categoryBean = list_cb.get(i);
                if (categoryBean != null) {
                    List<GoodsBean> list_goods = categoryBean.getList_goods();
                    if (list_goods != null && list_goods.size() > 0) {
                        for (int j = 0; j < list_goods.size(); j++) {
                            if (goodsData.getGoodsId() == list_goods.get(j).getGoodsId()) {
                                list_goods.get(j).setBulkPrice(goodsData.getBulkPrice());
                                list_goods.get(j).setBulkQty(goodsData.getBulkQty());
                                list_goods.get(j).setPackPrice(goodsData.getPackPrice());
                                list_goods.get(j).setPackQty((int) goodsData.getPackQty());
                                list_goods.get(j).setGiftQty(goodsData.getGiftNum());
                                list_goods.get(j).setReasonId(goodsData.getReasonId());
                                list_goods.get(j).setReasonText(goodsData.getReasonText());
                                list_goods.get(j).setNotes(goodsData.getNotes());
                                list_goods.get(j).setBatchId(goodsData.getBatchId());
                                goods = list_goods.get(j);
                            }
                        }
                    }
                }
            }

            boolean operate = false;
            // An existing line whose bulk, pack and gift quantities add up to 0 is removed.
            // Otherwise the line is updated and its line number is passed back into goodsData for
            // the cache row.
            if (goodsData != null && list_gb != null && list_gb.size() > 0) {
                for (int i = 0; i < list_gb.size(); i++) {
                    if (list_gb.get(i).getGoodsId() == goodsData.getGoodsId()) {
                        if (goodsData.getBulkQty() + goodsData.getPackQty() + goodsData.getGiftNum() == 0) {
                            list_gb.remove(i);
                        } else {
                            list_gb.get(i).setBulkPrice(goodsData.getBulkPrice());
                            list_gb.get(i).setBulkQty(goodsData.getBulkQty());
                            list_gb.get(i).setPackPrice(goodsData.getPackPrice());
                            list_gb.get(i).setPackQty((int) goodsData.getPackQty());
                            list_gb.get(i).setGiftQty(goodsData.getGiftNum());
                            list_gb.get(i).setNotes(goodsData.getNotes());
                            list_gb.get(i).setBatchId(goodsData.getBatchId());
                            goodsData.setLineNum(list_gb.get(i).getLineNum());
                        }
                        operate = true;
                        break;
                    }
                }

            }
            if (!operate && goodsData != null) {
                lineNum++;
                goods.setLineNum(lineNum);
                goodsData.setLineNum(lineNum);
                list_gb.add(goods);
                LogUtils.dBug(TAG, "lineNum:" + String.valueOf(lineNum));
            }
            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }

            isChange = true;
            // The first edit (sheetId -1) creates the draft header, and the detail row is prepared
            // only if that insert succeeds. Later edits always prepare one. sumTotal then writes
            // it together with the new totals.
            if (sheetId == -1) {
                boolean result = saveOrderCache();
                if (result) {
                    orderDetailCacheBean = new OrderDetailCacheBean();
                    orderDetailCacheBean.setSheetId(orderBean.getSheetId());
                    orderDetailCacheBean.setGoodsId(goodsData.getGoodsId());
                    orderDetailCacheBean.setBulkQty(goodsData.getBulkQty());
                    orderDetailCacheBean.setPackQty(goodsData.getPackQty());
                    orderDetailCacheBean.setGiftQty(goodsData.getGiftNum());
                    orderDetailCacheBean.setPackPrice(goodsData.getPackPrice());
                    orderDetailCacheBean.setBulkPrice(goodsData.getBulkPrice());
                    orderDetailCacheBean.setParaId(goodsData.getReasonId());
                    orderDetailCacheBean.setParaValue(goodsData.getReasonText());
                    orderDetailCacheBean.setNotes(goodsData.getNotes());
                    orderDetailCacheBean.setBatchId(goodsData.getBatchId());
                    orderDetailCacheBean.setLinenum(goodsData.getLineNum());
                }
            } else {
                orderDetailCacheBean = new OrderDetailCacheBean();
                orderDetailCacheBean.setSheetId(orderBean.getSheetId());
                orderDetailCacheBean.setGoodsId(goodsData.getGoodsId());
                orderDetailCacheBean.setBulkQty(goodsData.getBulkQty());
                orderDetailCacheBean.setPackQty(goodsData.getPackQty());
                orderDetailCacheBean.setGiftQty(goodsData.getGiftNum());
                orderDetailCacheBean.setPackPrice(goodsData.getPackPrice());
                orderDetailCacheBean.setBulkPrice(goodsData.getBulkPrice());
                orderDetailCacheBean.setParaId(goodsData.getReasonId());
                orderDetailCacheBean.setParaValue(goodsData.getReasonText());
                orderDetailCacheBean.setNotes(goodsData.getNotes());
                orderDetailCacheBean.setBatchId(goodsData.getBatchId());
                orderDetailCacheBean.setLinenum(goodsData.getLineNum());
            }
            sumTotal();
        }
    }

    /**
     * The broadcast variant updates prices, quantities and reason in the cached copies and updates
     * or removes an existing line. It adds no new line and prepares no detail row, so sumTotal
     * writes only a row still pending from earlier.
     */
    private void operateGoods(GoodsBean goodsBean) {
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
                        if (goodsBean.getBulkQty() + goodsBean.getPackQty() + goodsBean.getGiftQty() == 0) {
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
     * Copies the first matching line's quantities, prices, batch, reason and notes onto a freshly
     * loaded item, so a re-queried page keeps what the user entered.
     */
    private void syncGoodsData(GoodsBean goodsBean) {
        if (goodsBean != null && list_gb != null && list_gb.size() > 0) {
            for (int i = 0; i < list_gb.size(); i++) {
                if (list_gb.get(i).getGoodsId() == goodsBean.getGoodsId()) {
                    goodsBean.setBulkPrice(list_gb.get(i).getBulkPrice());
                    goodsBean.setBulkQty(list_gb.get(i).getBulkQty());
                    goodsBean.setPackPrice(list_gb.get(i).getPackPrice());
                    goodsBean.setPackQty(list_gb.get(i).getPackQty());
                    goodsBean.setGiftQty(list_gb.get(i).getGiftQty());
                    goodsBean.setBatchId(list_gb.get(i).getBatchId());
                    goodsBean.setReasonId(list_gb.get(i).getReasonId());
                    goodsBean.setReasonText(list_gb.get(i).getReasonText());
                    goodsBean.setNotes(list_gb.get(i).getNotes());
                    break;
                }
            }
        }
    }

    /**
     * Returns true when any line's bulk, pack and gift quantities add up to more than 0. An empty
     * or null list gives false.
     */
    private boolean verification() {
        boolean result = false;
        if (list_gb != null && list_gb.size() > 0) {
            if (list_gb != null && list_gb.size() > 0) {
                for (int j = 0; j < list_gb.size(); j++) {
                    double d = list_gb.get(j).getBulkQty() + list_gb.get(j).getPackQty();
                    if (list_gb.get(j).getGiftQty() + d > 0) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Each line adds bulkPrice × bulkQty + packQty × packPrice, rounded half up to two decimals;
     * gift quantities carry no price. For example, bulk 3 at 2.50 and pack 2 at 12.00 give 7.50 +
     * 24.00 = 31.50.
     */
    private void sumTotal() {
        if (list_gb != null && list_gb.size() > 0) {
            double total = 0;
            for (int i = 0; i < list_gb.size(); i++) {
                total += FormatUtil.formatHalfUp(list_gb.get(i).getBulkPrice() * list_gb.get(i).getBulkQty() + list_gb.get(i).getPackQty() * list_gb.get(i).getPackPrice(), 2);
            }
            text_amount.setText(FormatUtil.formatSum(total));
            text_goodsqty.setText("种类数：" + String.valueOf(list_gb.size()) + GoodsBean.getOrderNum(list_gb));
            orderTotal = total;
            goodsQty = list_gb.size();
            // Both branches end by writing the pending detail row, so it is stored with the totals
            // just computed.
            saveOrderDetailCache();
        } else {
            text_amount.setText(FormatUtil.formatSum((double) 0));
            text_goodsqty.setText("种类数：0" + GoodsBean.getOrderNum(list_gb));
            orderTotal = 0.00;
            goodsQty = 0;
            saveOrderDetailCache();
        }
    }

    /**
     * Writes the header totals together with the pending detail row. A successful write clears the
     * pending row so it is not stored twice; a failed one stays pending until the next sumTotal.
     */
    private void saveOrderDetailCache() {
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
     * The new sheet id is the current time formatted as a 14-digit number (year down to seconds)
     * and parsed as a long. The header starts with zero value and zero quantity, and sumTotal
     * fills these in later.
     */
    private boolean saveOrderCache() {
        OrderCacheBean orderCacheBean = new OrderCacheBean();
        sheetId = Long.valueOf(DateUtil.dateToString(new Date(), "yyyyMMddHHmmss"));
        orderBean.setSheetId(sheetId);
        orderCacheBean.setSheetId(sheetId);
        orderCacheBean.setEid(Session.instance().getUser().getEid());
        orderCacheBean.setUserId(Session.instance().getUser().getUserId());
        orderCacheBean.setStoreId(orderBean.getStoreId());
        orderCacheBean.setStoreName(orderBean.getStoreName());
        orderCacheBean.setDisposeDate(orderBean.getDeliveryDate());
        orderCacheBean.setContact((mapBean.getContact() == null ? "" : mapBean.getContact()));
        orderCacheBean.setContactTele(mapBean.getTelephone() == null ? "" : mapBean.getTelephone());
        orderCacheBean.setStoreAddress(mapBean.getStoreAddress() == null ? "" : mapBean.getStoreAddress());
        orderCacheBean.setOrderValue(0.00);
        orderCacheBean.setGoodsQty(0);
        orderCacheBean.setStockId(orderBean.getStockId());
        orderCacheBean.setStockName(orderBean.getStockName());
        orderCacheBean.setAgenteId(orderBean.getAgentId());
        orderCacheBean.setAgenteName(orderBean.getAgentName());
        orderCacheBean.setNotes(orderBean.getNote());
        orderCacheBean.setOrderType(OrderCacheBean.ORDER_TYPE_RETURN);
        orderCacheBean.setDeptid(orderBean.getDeptid());
        orderCacheBean.setDeptname(orderBean.getDeptname());
        orderCacheBean.setSendtype(orderBean.getSendtype());
        orderCacheBean.setSendtypename(orderBean.getSendtypename());
        return orderCacheHelper.addOrderCache(orderCacheBean);
    }

    /**
     * Rewrites the header fields of the existing draft when the user chooses to keep it on exit.
     * Totals and contact details are not included here.
     */
    private boolean updateOrderCache() {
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
        orderCacheBean.setDeptid(orderBean.getDeptid());
        orderCacheBean.setDeptname(orderBean.getDeptname());
        orderCacheBean.setSendtype(orderBean.getSendtype());
        orderCacheBean.setSendtypename(orderBean.getSendtypename());
        return orderCacheHelper.updateOrderCache(orderCacheBean);
    }

    /**
     * Looks up a return-type draft for this user, store and sheet id. A found draft with a sheet
     * id above 0 counts as existing.
     */
    public boolean isExitsOrderCache() {
        OrderCacheBean orderCacheBean = orderCacheHelper.getOrderCache(Session.instance().getUser().getEid(), Session.instance().getUser().getUserId(), OrderCacheBean.ORDER_TYPE_RETURN, orderBean.getStoreId(), orderBean.getSheetId());
        if (orderCacheBean != null && orderCacheBean.getSheetId() > 0) {
            return true;
        }
        return false;
    }

    /**
     * On startup, the draft is restored only for source 2. The broadcast path in loadReOrderCache
     * restores it for any source.
     */
    private void loadOrderCache() {
        OrderCacheBean orderCacheBean = orderCacheHelper.getOrderCache(Session.instance().getUser().getEid(), Session.instance().getUser().getUserId(), OrderCacheBean.ORDER_TYPE_RETURN, orderBean.getStoreId(), orderBean.getSheetId());
        if (orderCacheBean != null && orderCacheBean.getSheetId() > 0) {
            if (orderBean.getSource() == 2) {
                setOrderCacheData(orderCacheBean);
            }
        }
    }

    private void loadReOrderCache() {
        OrderCacheBean orderCacheBean = orderCacheHelper.getOrderCache(Session.instance().getUser().getEid(), Session.instance().getUser().getUserId(), OrderCacheBean.ORDER_TYPE_RETURN, orderBean.getStoreId(), orderBean.getSheetId());
        if (orderCacheBean != null && orderCacheBean.getSheetId() > 0) {
            setOrderCacheData(orderCacheBean);
        }
    }

    private void setOrderCacheData(OrderCacheBean orderCacheBean) {
        if (orderCacheBean != null) {
            // Only non-empty cached fields override the order. A stock id of -1 counts as no
            // stock, and for source 2 the store identity also comes from the cache.
            if (orderCacheBean.getDisposeDate() != null && !orderCacheBean.getDisposeDate().trim().equals("")) {
                orderBean.setDeliveryDate(orderCacheBean.getDisposeDate());
            }
            if (orderCacheBean.getDeptname() != null && orderCacheBean.getDeptname().length() > 0) {
                orderBean.setDeptid(orderCacheBean.getDeptid());
                orderBean.setDeptname(orderCacheBean.getDeptname());
            }
            if (orderCacheBean.getStockId() != -1 && orderCacheBean.getStockName() != null && !orderCacheBean.getStockName().trim().equals("")) {
                orderBean.setStockId(orderCacheBean.getStockId());
                orderBean.setStockName(orderCacheBean.getStockName());
            }
            if (orderCacheBean.getSendtypename() != null && orderCacheBean.getSendtypename().length() > 0) {
                orderBean.setSendtype(orderCacheBean.getSendtype());
                orderBean.setSendtypename(orderCacheBean.getSendtypename());
            }
            if (orderCacheBean.getNotes() != null && !orderCacheBean.getNotes().equals("")) {
                orderBean.setNote(orderCacheBean.getNotes());
            }
            if (orderBean.getSource() == 2) {
                orderBean.setStoreId(orderCacheBean.getStoreId());
                orderBean.setStoreName(orderCacheBean.getStoreName());
                orderBean.setContact(orderCacheBean.getContact());
                orderBean.setTelephone(orderCacheBean.getContactTele());
                orderBean.setStoreAddress(orderCacheBean.getStoreAddress());
            }
            // Adopting the draft's sheet id makes later edits update this draft instead of
            // creating a new one.
            sheetId = orderCacheBean.getSheetId();
            orderBean.setSheetId(sheetId);
            convertCacheListData(orderCacheBean.getRows());
        }
    }

    /**
     * Rebuilds list_gb from the cached rows. Only ids, prices, quantities, reason, notes and line
     * numbers are kept; queryGoodsInfo fills in names and other details. An empty draft just
     * refreshes the totals.
     */
    private void convertCacheListData(List<OrderDetailCacheBean> list_odcb) {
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
                list_gb.add(goodsBean);
            }
            queryGoodsInfo();
        } else {
            sumTotal();
        }

    }

    private void queryGoodsInfo() {
        if (list_gb != null) {
            QueryGoodsListRequest request = new QueryGoodsListRequest();
            request.setEid(Session.instance().getUser().getEid());
            request.setUserId(Session.instance().getUser().getUserId());
            request.setCustid(orderBean.getStoreId());
            request.setCatId(-1);
            request.setStockId(-1);
            request.setQueryStr("");
            // The ids are joined with commas; for example, ids 5, 12 and 40 become "5,12,40". The
            // single page of 1000 is meant to return all of them at once.
            String goods = "";
            for (int i = 0; i < list_gb.size(); i++) {
                if (i == 0) {
                    goods = String.valueOf(list_gb.get(i).getGoodsId()).trim();
                } else {
                    goods = goods + "," + String.valueOf(list_gb.get(i).getGoodsId()).trim();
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
                    // A successful response goes to the FillGoodsInfoBean overload of setGoods. An
                    // unsuccessful one shows a message and still refreshes the totals, while a
                    // network failure only shows the error.
                    if (queryGoodsListResponse != null && queryGoodsListResponse.isSuccess()) {
                        setGoods(queryGoodsListResponse.getResult());
                    } else {
                        ToastShow.showToast(ReturnGoodsChooseActivity.this, queryGoodsListResponse != null ? queryGoodsListResponse.getRetMsg() : "获取商品列表失败！", 2000);
                        sumTotal();
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<List<FillGoodsInfoBean>>> call, Throwable t) {
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(ReturnGoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                }
            });
        }
    }


    /**
     * Copies display and stock fields from the server onto each matching line. Then it drops lines
     * whose status is not 1, sorts the rest by line number and recomputes the totals.
     */
    private void setGoods(List<FillGoodsInfoBean> commodityList) {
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
                            list_gb.get(j).setGroupPackPrice(qGoodsBean.getGrouppackprice());
                            list_gb.get(j).setGroupBulkPrice(qGoodsBean.getGroupbulkprice());
                        }
                    }
                }

                goodsAdapter.notifyDataSetChanged();
                clearGoods();
                sortList();
                sumTotal();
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
        if (list_gb != null && list_gb.size() > 0) {
            int max = list_gb.size();
            lineNum = list_gb.get(max - 1).getLineNum();
        }
    }

    /**
     * Removes lines whose status is not 1. It goes through the iterator because removing from the
     * list inside a for-each loop would throw.
     */
    private void clearGoods() {
        if (list_gb != null && list_gb.size() > 0) {
            Iterator<GoodsBean> iterator = list_gb.iterator();
            while (iterator.hasNext()) {
                GoodsBean goodsBean = iterator.next();
                if (goodsBean.getStatus() != 1) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * The back key behaves like the header's left button: it closes at once when nothing changed,
     * and otherwise asks whether to discard or keep the draft. Returning true consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isChange) {
                finish();
            } else {
                ChooseDialog dialog = new ChooseDialog(ReturnGoodsChooseActivity.this, "是否放弃已录入退货单?", "放弃", "保存草稿");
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
            return true;
        }
        // Other keys keep their default handling in the superclass.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Deletes the photos stored under this sheet id, type 2 and store id, and logs only on
     * success.
     */
    private void deletePhoto() {
        StoreTakeHelper helper = new StoreTakeHelper(this);
        boolean b = helper.deletePhoto(sheetId, 2, orderBean.getStoreId());
        if (b)
            LogUtil.d("--------------", "删除退货单缓存图片成功");
    }


    /**
     * Walks backwards so removing an entry does not skip the next one. The parameter shadows the
     * field, and the caller passes the field, so list_gb itself loses every line whose total
     * quantity is 0 or less.
     */
    private void filtrationGoodsList(List<GoodsBean> list_gb) {
        if (list_gb != null && list_gb.size() > 0) {
            for (int i = list_gb.size() - 1; i >= 0; i--) {
                if (list_gb.get(i).getPackQty() + list_gb.get(i).getBulkQty() + list_gb.get(i).getGiftQty() <= 0) {
                    list_gb.remove(i);
                }
            }
        }
    }

    /**
     * The position indexes the current entry's goods list, which is the list the adapter was last
     * given through setNewData.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        loadGoods(_currentCate.getList_goods().get(position));
    }

    /**
     * Copies the line into a GoodsDataValue for the input dialog, opened in mode 2 with salePack
     * fixed at 1. The confirm button sends the edited value to the GoodsDataValue overload of
     * operateGoods.
     */
    private void loadGoods(GoodsBean goods) {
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
            goodsData.setGroupPackPrice(goods.getGroupPackPrice());
            goodsData.setGroupBulkPrice(goods.getGroupBulkPrice());
            goodsData.setBatchId(goods.getBatchId());
            GoodsDataInputDialog inputDialog = new GoodsDataInputDialog(ReturnGoodsChooseActivity.this, "录入", goodsData, 2);
            inputDialog.show();
            inputDialog.setOnButtonClickListener(new GoodsDataInputDialog.OnButtonClickListener() {
                @Override
                public void onClickConfirm(GoodsDataValue value) {
                    if (value != null) {
                        operateGoods(value);
                    }
                }
            });
        }
    }

    /**
     * Fewer rows than one page means there is no next page. Otherwise the page number is raised
     * and the same query runs again; for example, 10 rows on page 1 request page 2, while 7 rows
     * end loading.
     */
    @Override
    public void onLoadMoreRequested() {
        if (_currentCate != null) {
            if (goodsAdapter.getData().size() < pageSize) {
                goodsAdapter.loadMoreEnd(false);
            } else {
                int pageNo = _currentCate.getPageNo();
                _currentCate.setPageNo(++pageNo);
                if (_currentCate.getCatId() == OFFENGOODSCATID) {
                    queryOftenlist();
                } else {
                    queryOrderGoodsList();
                }
            }
        }
    }

    /**
     * 刷新调分类信息
     *
     * @param list
     */
    private void refreshCategoryList(List<CategoryBean> list) {
        // Rebuilds the fixed entries, collapses each appended entry and adds them after the fixed
        // ones. Setting isLoadSearch afterwards makes the next selectGoods on an ordinary entry
        // show its cached goods.
        resetCategory();
        for (CategoryBean categoryBean : list) {
            categoryBean.setOpenStatus(false);
        }
        list_cb.addAll(list);
        categoryAdapter.notifyDataSetChanged();
        isLoadSearch = true;
        listview_goodscategory.setSelection(0);//将列表滚动到顶部
    }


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
        if (isLoadSearch) {
            doSearch();
        }
    }

    @Override
    public void onGoodsBrandFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }

    @Override
    public void onGoodsCategorySuccess(List<GoodsCategoryBean> categoryBeanList) {
        Base.getInstance().closeProgressDialog();
        if (categoryBeanList == null) {
            categoryBeanList = new ArrayList<>();
        }
        for (GoodsCategoryBean goodsCategoryBean : categoryBeanList) {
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
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }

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
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }
}
