/*
 * Runs the goods-picking step of reporting an order for one store: a left list of six fixed
 * pseudo-categories plus custom, platform, brand or series categories, and a paged right list of
 * goods fetched from the server for the selected row. Tapping a goods opens the edit screen; its
 * result, and goods broadcast by other screens, flow through operateGoods into save_listgb, the
 * picked set, which saveOrderDetailCache then writes to the SQLite order, charge and promotion
 * caches while recomputing the totals bar. onCreate's order matters: receiveData must set
 * orderBean and the picked goods before initUI reads orderBean, and initCategory must create
 * categoryAdapter before any category list is refreshed. Combination promotions are requested
 * once, after the first custom category response, and Next hands save_listgb to the confirm screen
 * through a static list on the application.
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
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.CategoryAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.ReportChooseGoodsAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CategoryBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.request.GetCombinationGoodsPromotionListRequest;
import com.torvodor.yoop.zdbvender.business.request.LoadCategoryListRequest;
import com.torvodor.yoop.zdbvender.business.request.LoadShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOftenBuyListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOrderGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.response.GoodsPromsListResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.store.model.StoreService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.util.SpannableStringUtils;
import com.torvodor.yoop.zdbvender.common.bean.GoodsBrandBean;
import com.torvodor.yoop.zdbvender.common.bean.GoodsCategoryBean;
import com.torvodor.yoop.zdbvender.common.bean.GoodsSeriesBean;
import com.torvodor.yoop.zdbvender.common.dialog.DataListSelectDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import com.torvodor.yoop.zdbvender.common.view.GoodsBrandView;
import com.torvodor.yoop.zdbvender.common.view.GoodsCategoryView;
import com.torvodor.yoop.zdbvender.common.view.GoodsSeriesView;
import com.torvodor.yoop.zdbvender.common.view.QueryPromListView;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.ChargeCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.PromCacheHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides the load-more callback of the goods adapter, the four presenter view interfaces route
 * the success and failure callbacks of promotion, series, category and brand queries back into
 * this activity.
 */
public class ReportOrderChooseActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, QueryPromListView, GoodsSeriesView, GoodsCategoryView, GoodsBrandView {
    private final String TAG = ReportOrderChooseActivity.class.getSimpleName();
    /**
     * Negative ids mark the fixed pseudo-categories built by resetCategory. doSearch,
     * setOrderGoodsRequest, setCategoryId and onLoadMoreRequested compare currentCate against
     * these constants and also against the literal values -100 to -105 and the literal name of the
     * search row, so a changed constant must be matched in those literals too.
     */
    public final int OFFENGOODSCATID = -100;
    public final String OFFENGOODSTEXT = "常订商品";
    public final int MY_GOODS_CAT_ID = -101;
    public final String MY_GOODS_CAT_TXT = "已订商品";
    public final int GOODS_NEW = -102;
    public final String GOODS_NEWTITLE = "新品";
    public final int GOODS_HOT = -103;
    public final String GOODS_HOTTITLE = "热销";
    public final int GOODS_COMMEND = -104;
    public final String GOODS_COMMENDITLE = "推荐";
    public final int SEARCHGOODSCATID = -105;
    public final String SEARCHGOODSTEXT = "搜索";

    //存放主分类和子分类（当为子分类时，所有父分类都无效）
    private List<CategoryBean> list_cb = new ArrayList<>();
    //存放单个商品类型
    private List<GoodsBean> list_gb = new ArrayList<>();
    //存放选中商品类型
    private List<GoodsBean> save_listgb = new ArrayList<>();
    //摆货促销
    private List<PromBean> mSinglePromList = new ArrayList<>();
    //组合促销商品
    private List<PromGoodsBean> mComPromGoodsList = new ArrayList<>();
    //组合促销规则
    private List<PromRuleBean> mComPromRuleList = new ArrayList<>();
    //订单规则
    private List<PromRuleBean> mAllComPromRuleList;
    /**
     * Keyword sent with goods queries; doSearch reloads it from the search box on every search and
     * a scanned barcode overwrites it. setOrderGoodsRequest sends it only for the search row or
     * while the category tag is shown, and sends an empty filter otherwise.
     */
    private String _filter = "";
    /**
     * Request code of the goods edit screen; the scanner uses 1000, and onActivityResult treats
     * any code other than this one as a scan result.
     */
    private static final int REQ_CODE_GOOGS_EDIT = 1;

    /**
     * ButterKnife fills these view fields in onCreate, so none of them may be touched before
     * ButterKnife.bind runs.
     */
    @BindView(R.id.ordergoodschoose_header)
    NewHeader ordergoodschoose_header;
    @BindView(R.id.ordergoodschoose_linlayout_searchbar)
    LinearLayout linlayout_searchbar;
    @BindView(R.id.ordergoodschoose_linlayout_goods)
    LinearLayout _OrdergoodschooseLinlayoutGoods;
    @BindView(R.id.ordergoodschoose_text_amount)
    TextView text_amount;
    @BindView(R.id.ordergoodschoose_text_goodsqty)
    TextView text_goodsqty;
    @BindView(R.id.ordergoodschoose_text_gonext)
    TextView text_gonext;
    @BindView(R.id.ordergoodschoose_text_save)
    TextView text_save;
    @BindView(R.id.ordergoodschoose_listview_goodscategory)
    ListView listview_goodscategory;
    @BindView(R.id.ordergoodschoose_line_one)
    View line_one;
    @BindView(R.id.ordergoodschoose_listview_goods)
    RecyclerView listview_goods;
    @BindView(R.id.tv_goods_choose_gift)
    TextView comGift;
    @BindView(R.id.tv_goods_choose_discount)
    TextView comDiscount;
    @BindView(R.id.ll_report_order_giftmsg_layout)
    LinearLayout ll_combinationofpreferential_details;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name;
    @BindView(R.id.ll_searchcategory)
    LinearLayout mLLSearchView;
    @BindView(R.id.tv_searchcategory_categoryname)
    TextView mTvSearchCategoryName;
    @BindView(R.id.tv_searchcategory_category)
    TextView mTvSearchType;
    @BindView(R.id.tv_searchcategory_delete)
    ImageView mIvDeleteSearch;

    /**
     * Every category starts at page 1 with 10 rows per page; showGoodsList ends load-more when a
     * page holds fewer than pageSize rows, e.g. a reply of 7 goods calls loadMoreEnd, while 10
     * leaves paging open.
     */
    private final int pageNo = 1; //分页
    private final int pageSize = 10; //分页条数
    //标识选中商品分类状态，为1时为默认分类，为2时为已订商品分类，为3时为常订商品分类
    private int mSelectedCategoryFlag = 1;
    private CategoryAdapter categoryAdapter;
    private double comDiscMoney = 0;
    private CategoryBean currentCate = null;
    private QueryOrderGoodsListRequest orderGoodsRequest;
    private QueryOftenBuyListRequest oftenBuyRequest;
    /**
     * Passed to loadMoreEnd when the list is shorter than a page; false keeps the adapter's
     * end-of-list footer visible instead of removing it.
     */
    private boolean mLoadMoreEndGone = false;
    /**
     * Set by the Enter key search; when that search returns exactly one goods, showGoodsList opens
     * it in the edit screen at once, then clears the flag so later pages or searches do not
     * auto-open.
     */
    private boolean isSearch = false;
    /**
     * While true, an empty often-bought reply makes queryOftenlist fall back to the search row and
     * list goods through the general query; it is cleared after the first often-bought reply.
     */
    private boolean isFirstIn = true;
    private DataListSelectDialog dataListSelectDialog;
    private int lineNum = 0;
    private TextView tv_norecord;
    private BaseSingleAdapter<GoodsBean> goodsBeanBaseSingleAdapter;
    private View notDataView;
    private CommonPresenter mCommonPresenter;
    /**
     * Pending Retrofit calls are kept so onDestroy can cancel them and stop their callbacks from
     * touching views of a destroyed activity.
     */
    private Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> categoryListResponseCall;
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOrderGoodsListResponseCall;
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOftenBuyListResponseCall;
    private OrderBean orderBean;
    /**
     * Guards the one-time combination promotion request made after the first successful custom
     * category response.
     */
    private boolean firstLoadPage = true;
    /**
     * Set only by operateGoods(GoodsDataValue) for the goods just changed; saveOrderDetailCache
     * writes it and then sets it back to null, so a sumTotal call with no pending change writes
     * nothing.
     */
    private OrderDetailCacheBean orderDetailCacheBean;
    private Call<BaseNewResponse<LoadShopInfoResponse>> mQueryShopInfoResponseCall;

    private PromCacheHelper mPromCacheHelper;
    private ChargeCacheHelper mChargeCacheHelper;
    private OrderCacheHelper orderCacheHelper;
    /**
     * Index into mSearchTypeList; it decides which of the four category lists fills the left list
     * and which id field setCategoryId fills on the goods request.
     */
    private int mCurrentSearchType = 0; //0自定义 1类别 2品牌 3系列商品
    private List<CommonDataBean> mSearchTypeList;
    /**
     * Per-type category caches, filled once by their server responses; doCategorySearchByType
     * reuses a non-empty cache when the user switches back instead of requesting it again.
     */
    private List<CategoryBean> mCustomerList = new ArrayList<>();
    private List<CategoryBean> mBrandBeanList = new ArrayList<>();
    private List<CategoryBean> mCategoryBeanList = new ArrayList<>();
    private List<CategoryBean> mSeriesBeanList = new ArrayList<>();

    /**
     * Totals recomputed by saveOrderDetailCache and written to the order cache row for the sheet.
     */
    private double mTotalChargeAmount;
    private double mOrderTotalAmount;
    private int mGoodsTotalQty;

    /**
     * Other screens broadcast "datasnyc_goods" carrying a serialized GoodsBean under
     * "key_goodsdatasync"; the receiver applies it through operateGoods(GoodsBean), which syncs
     * every copy of that goods shown here.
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
     * The call order is required: receiveData sets orderBean, initUI reads it and builds the
     * adapter, initData needs the adapter and category list, and initListener binds to the adapter
     * created in initUI.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_order_goods_choose);
        ButterKnife.bind(this);
        receiveData();
        initUI();
        initData();
        initListener();
    }

    /**
     * The RECEIVER_NOT_EXPORTED flag keeps broadcasts from other apps out; that constant exists
     * only from API 33, so older versions use the two-argument overload.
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

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Unregisters the receiver registered in initData, cancels every pending call kept in the
     * fields, and detaches the presenter so no callback reaches this activity after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(dataSyncReceiver);
        if (categoryListResponseCall != null) {
            categoryListResponseCall.cancel();
        }
        if (queryOftenBuyListResponseCall != null) {
            queryOftenBuyListResponseCall.cancel();
        }
        if (queryOrderGoodsListResponseCall != null) {
            queryOrderGoodsListResponseCall.cancel();
        }
        if (mQueryShopInfoResponseCall != null) {
            mQueryShopInfoResponseCall.cancel();
        }
        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 接收数据处理
     */
    private void receiveData() {
        // Copies the global category-search flag before setSearchTag can change the field; later
        // calls change only this field, never Constant.SEARCH_BY_CATEGORY.
        mTempSearchByCategory = Constant.SEARCH_BY_CATEGORY; //接受的是修改前的值
        Bundle b = getIntent().getExtras();
        if (b != null) {
            //传递过来的订单对象
            orderBean = (OrderBean) b.getSerializable("OrderBean");
            // The picked goods are taken from the static application list, the same list Next
            // fills before opening the confirm screen.
            list_gb.clear();
            list_gb.addAll(TempletApplication.mTempReportOrderGoodsList);
            //是否有已点
            if (list_gb != null && list_gb.size() > 0) {
                // Flag 2 makes resetCategory start on the already-picked row, flag 3 on the
                // often-bought row; flag 1, the search row, is set only by the Enter key search.
                mSelectedCategoryFlag = 2;
                sortList();
                // save_listgb receives the same GoodsBean objects as list_gb, so a copy into an
                // item of one list also changes the matching item of the other while both still
                // hold that object.
                save_listgb.addAll(list_gb);
            } else {
                mSelectedCategoryFlag = 3;
                list_gb = new ArrayList<>();
            }
        }
    }

    /**
     * 初始商品集合，并排序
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
            lineNum = list_gb.get(max - 1).getLineNum();
        }
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // Builds the four search types with dataid equal to their list index, so reSetTypeStatus,
        // mCurrentSearchType and setSearchTag can index mSearchTypeList directly by position.
        dataListSelectDialog = new DataListSelectDialog(this);
        mSearchTypeList = new ArrayList<>();
        CommonDataBean commonDataBean = new CommonDataBean();
        commonDataBean.setDataid(0);
        commonDataBean.setDatatext("自定义分类");
        commonDataBean.setIsselect(mCurrentSearchType == 0 ? true : false);
        mSearchTypeList.add(commonDataBean);
        CommonDataBean commonDataBean1 = new CommonDataBean();
        commonDataBean1.setDataid(1);
        commonDataBean1.setDatatext("平台分类");
        commonDataBean1.setIsselect(mCurrentSearchType == 1 ? true : false);
        mSearchTypeList.add(commonDataBean1);
        CommonDataBean commonDataBean2 = new CommonDataBean();
        commonDataBean2.setDataid(2);
        commonDataBean2.setDatatext("品牌");
        commonDataBean2.setIsselect(mCurrentSearchType == 2 ? true : false);
        mSearchTypeList.add(commonDataBean2);
        CommonDataBean commonDataBean3 = new CommonDataBean();
        commonDataBean3.setDataid(3);
        commonDataBean3.setDatatext("系列");
        commonDataBean3.setIsselect(mCurrentSearchType == 3 ? true : false);
        mSearchTypeList.add(commonDataBean3);
        ordergoodschoose_header.getImgRight().setImageResource(R.drawable.icon_sifting);
        // The presenter is attached once per view interface so each kind of query result lands in
        // the matching callback here; onDestroy detaches it.
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach((QueryPromListView) this);
        mCommonPresenter.attach((GoodsSeriesView) this);
        mCommonPresenter.attach((GoodsCategoryView) this);
        mCommonPresenter.attach((GoodsBrandView) this);
        //初始加载
        findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);
        search_bar_txt_name.setHint("商品名称/条码/店内码/助记码");
        // Empty view of the goods list; showGoodsList changes its text to match the selected
        // pseudo-category when the first page comes back empty.
        notDataView = LayoutInflater.from(this).inflate(R.layout.plug_norecord1, null);
        tv_norecord = (TextView) notDataView.findViewById(R.id.tv_norecord);
        tv_norecord.setText("抱歉，没有找到符合条件的商品");
        //来源为3时隐藏保存按钮
        text_save.setVisibility(orderBean.getSource() == 3 ? View.GONE : View.VISIBLE);
        // The adapter holds list_gb itself, not a copy; later code mutates list_gb in place with
        // clear and add, so notifyDataSetChanged or setNewData(list_gb) is enough to redraw it.
        goodsBeanBaseSingleAdapter = new ReportChooseGoodsAdapter(R.layout.item_report_choose_goods, list_gb, orderBean);
        goodsBeanBaseSingleAdapter.setEmptyView(notDataView);
        // Scrolling to the end calls onLoadMoreRequested, which fetches the next page of the
        // current category.
        goodsBeanBaseSingleAdapter.setOnLoadMoreListener(this, listview_goods);
        listview_goods.setLayoutManager(new LinearLayoutManager(this));
        listview_goods.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_d9d9d9)));
        listview_goods.setAdapter(goodsBeanBaseSingleAdapter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Joining the application's activity stack lets the Save button finish this screen
        // together with every other screen of the flow.
        TempletApplication.APPLICATION.stack.add(this);//加入到activity容器里
        orderCacheHelper = new OrderCacheHelper(this);
        mChargeCacheHelper = new ChargeCacheHelper(this);
        mPromCacheHelper = new PromCacheHelper(this);
        // The receiver is registered only after the cache helpers exist, because a broadcast goes
        // through operateGoods and sumTotal, which write through those helpers.
        registerReceiver();
        // initCategory creates categoryAdapter and the fixed rows, which both branches below need
        // before any category list or goods request.
        initCategory();
        // A stored search type above 0 selects platform, brand or series categories and loads them
        // through doCategorySearch; type 0 loads the user's custom categories from the server.
        if (Constant.SEARCH_TYPE > 0) {
            reSetTypeStatus(Constant.SEARCH_TYPE);
            setSearchTag(false);
            doCategorySearch();
        } else {
            searchGoodsCategory();
        }
        sumTotal();
    }

    /**
     * Passes the cached list of the current search type; an empty list tells
     * doCategorySearchByType that the list must still be requested.
     */
    private void doCategorySearch() {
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
     * Resets the starting row by whether anything is picked, clears the goods list, then either
     * refills the left list from the cache and searches or asks the server; type 0 uses
     * searchGoodsCategory, while the other types go through the presenter, whose success callbacks
     * refresh the list and search.
     */
    private void doCategorySearchByType(List<CategoryBean> categoryBeans, int position) {
        //是否有已点
        if (save_listgb.size() > 0) {
            isFirstIn = false;
            mSelectedCategoryFlag = 2;
        } else {
            isFirstIn = true;
            mSelectedCategoryFlag = 3;
        }
        //清空商品列表
        list_gb.clear();
        goodsBeanBaseSingleAdapter.notifyDataSetChanged();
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

    /**
     * Clears the keyword so it is not carried into the new type's search, and marks only the item
     * at position as selected in the dropdown.
     */
    private void reSetTypeStatus(int position) {
        search_bar_txt_name.setText("");
        mCurrentSearchType = position;
        for (int i = 0; i < mSearchTypeList.size(); i++) {
            CommonDataBean dataBean = mSearchTypeList.get(i);
            dataBean.setIsselect(i == position);
        }
    }

    /**
     * 初始化各监听
     */
    private void initListener() {
        //头部监听
        ordergoodschoose_header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            // The right header button toggles the type dropdown. A chosen type is stored both in
            // preferences and in Constant.SEARCH_TYPE, which initData reads when this screen is
            // next created.
            @Override
            public void onRightButtonClick() {
                if (dataListSelectDialog.isShowing()) {
                    dataListSelectDialog.dismiss();
                } else {
                    dataListSelectDialog.setData(mSearchTypeList).setListener(new DataListSelectDialog.ItemClick() {
                        @Override
                        public void onItemClick(int position, CommonDataBean commonDataBean) {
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
        // Enter in the search box runs a keyword search once the left list is loaded.
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        // Enter fires a down and an up event; acting only on ACTION_DOWN runs one
                        // search per key press.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            //隐藏软键盘
                            InputMethodManager imm = (InputMethodManager) v.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            //加载完商品分类再搜索
                            if (categoryAdapter != null) {
                                if (list_cb != null && list_cb.size() > 0) {
                                    //当前不是按分类搜索时，切回默认状态
                                    if (!mTempSearchByCategory) {
                                        //重置状态
                                        mSelectedCategoryFlag = 1;
                                        categoryAdapter.setmCurrentIndex(0);
                                        list_cb.get(0).setPageNo(1);
                                        currentCate = list_cb.get(0);
                                        listview_goodscategory.setSelection(0);//定位listView中的第一条索引
                                    }
                                    currentCate.setPageNo(1);
                                    list_gb.clear();
                                    isSearch = true;
                                    doSearch();
                                }
                            }
                        }
                        break;
                }
                // Returning false leaves the key event to the EditText's own handling as well.
                return false;
            }
        });
        //商品分类监听
        listview_goodscategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A tap on a category row loads its first page only when the category adapter reports
            // that the row can be opened; otherwise the goods list is left untouched.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CategoryBean categoryBean = list_cb.get(position);
                if (categoryBean == null || categoryAdapter == null) {
                    return;
                }
                boolean canNext = categoryAdapter.operationCategoryList(categoryBean, position);
                if (canNext) {
                    currentCate = categoryBean;
                    currentCate.setPageNo(1);
                    list_gb.clear();
                    goodsBeanBaseSingleAdapter.setNewData(list_gb);
                    // The category tag appears only when the global category-search switch is on
                    // and the tapped row is at index 3 or later, past the search, picked and
                    // often-bought rows.
                    setSearchTag(Constant.SEARCH_BY_CATEGORY && position >= 3);
                    doSearch();
                }
            }
        });
        //商家商品列表子项点击监听
        goodsBeanBaseSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards a tap at an index that list_gb no longer holds, e.g. after a search
                // cleared the list while the old rows were still on screen.
                if (position >= list_gb.size()) {
                    ToastShow.showToast(ReportOrderChooseActivity.this, "获取商品信息失败，请点击左侧搜索后再次录入！", 0);
                } else {
                    loadGoods(list_gb.get(position));
                }
            }
        });
        // Removing the tag turns off category-scoped keyword search, so the next keyword search
        // returns to the search row.
        mIvDeleteSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSearchTag(false);
            }
        });
        //下一步监听
        text_gonext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verification()) {
                    Intent intent = new Intent(ReportOrderChooseActivity.this, ReportOrderConfirmActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_orderbean", orderBean);
                    // The static list is replaced with the picked goods so the confirm screen
                    // reads the current selection; this screen stays open beneath it.
                    TempletApplication.mTempReportOrderGoodsList.clear();
                    TempletApplication.mTempReportOrderGoodsList.addAll(save_listgb);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastShow.showToast(ReportOrderChooseActivity.this, "您没有选择任何商品!", 2 * 1000);
                }
            }
        });
        //保存监听
        text_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each change has already been written to the order cache by saveOrderDetailCache,
                // so Save only shows a message and finishes every activity in the application
                // stack, this one included, then empties the stack.
                ToastShow.showToast(ReportOrderChooseActivity.this, "保存成功！请在【待处理单据】中继续处理单据!", 2 * 1000);
                ArrayList<Activity> list = TempletApplication.APPLICATION.stack;
                for (Activity activity : list) {
                    activity.finish();
                }
                list.clear();
            }
        });
        //组合促销详情监听
        ll_combinationofpreferential_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //订单规则
                if (mAllComPromRuleList != null && mAllComPromRuleList.size() > 0) {
                    GoodsCombinationOfPreferentialDetailsActivity.startForResult(ReportOrderChooseActivity.this, mAllComPromRuleList, save_listgb, null,
                            orderBean.getStoreId(), orderBean.getSheetId(), orderBean.getStockId());
                } else {
                    GoodsCombinationOfPreferentialDetailsActivity.startForResult(ReportOrderChooseActivity.this, mComPromRuleList, save_listgb, null,
                            orderBean.getStoreId(), orderBean.getSheetId(), orderBean.getStockId());
                }
            }
        });
    }

    /**
     * True while the category tag is shown; it makes setOrderGoodsRequest send the keyword with
     * the category filter and keeps the Enter key and scan searches in currentCate instead of the
     * search row.
     */
    private boolean mTempSearchByCategory;

    /**
     * Showing the tag reads currentCate's name, so currentCate must already point at the tapped
     * row.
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
     * resetCategory first rebuilds the six fixed rows, so the left list is always search, picked,
     * often-bought, new, hot and recommended at indices 0 to 5, followed by the given categories,
     * all collapsed.
     */
    private void refreshCategoryList(List<CategoryBean> list) {
        resetCategory();
        for (CategoryBean categoryBean : list) {
            categoryBean.setOpenStatus(false);
        }
        list_cb.addAll(list);
        categoryAdapter.notifyDataSetChanged();
        listview_goodscategory.setSelection(0);//定位listView中的第一条索引
    }

    /**
     * Maps each brand to a CategoryBean with the brand id as catId; a null reply counts as empty,
     * which leaves only the six fixed rows before the search runs.
     */
    @Override
    public void onGoodsBrandSuccess(List<GoodsBrandBean> brandBeanList) {
        Base.getInstance().closeProgressDialog();
        brandBeanList = brandBeanList == null ? new ArrayList<GoodsBrandBean>() : brandBeanList;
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
        ToastShow.showToast(this, message, 2 * 1000);
    }

    /**
     * Builds a two-level tree: top categories plus their children, marked with level 1, each
     * starting at page 1 with pageSize rows.
     */
    @Override
    public void onGoodsCategorySuccess(List<GoodsCategoryBean> categoryBeanList) {
        Base.getInstance().closeProgressDialog();
        categoryBeanList = categoryBeanList == null ? new ArrayList<GoodsCategoryBean>() : categoryBeanList;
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
        doSearch();
    }

    @Override
    public void onGoodsCategoryFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2 * 1000);
    }

    /**
     * Series are mapped to the same two-level CategoryBean tree as platform categories, with the
     * series id as catId.
     */
    @Override
    public void onGoodsSeriesSuccess(List<GoodsSeriesBean> seriesBeanList) {
        Base.getInstance().closeProgressDialog();
        seriesBeanList = seriesBeanList == null ? new ArrayList<GoodsSeriesBean>() : seriesBeanList;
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
        doSearch();
    }

    @Override
    public void onGoodsSeriesFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2 * 1000);
    }

    /**
     * Reuses the shop information in the session when it belongs to this order's store; otherwise
     * it is fetched, and the callback receives true only once it is available.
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
     * Does nothing while no goods are picked. Otherwise it deletes the sheet's cached promotion
     * goods and rules before asking for promotions on the picked goods, so old and new rules do
     * not mix; the reply arrives in onPromSuccess.
     */
    private void getGoodsProm() {
        if (save_listgb == null || save_listgb.size() == 0)
            return;
        mPromCacheHelper.deletePromGoodsCache(orderBean.getSheetId());
        mPromCacheHelper.deletePromRuleCache(orderBean.getSheetId());
        GetCombinationGoodsPromotionListRequest request = new GetCombinationGoodsPromotionListRequest();
        request.setCustid(orderBean.getStoreId());
        request.setRefgoodsid(-1);
        request.setSheetid(orderBean.getSheetId());
        request.setStockid(orderBean.getStockId());
        request.setGoodslist(save_listgb);
        Base.getInstance().showProgressDialog(this);
        mCommonPresenter.getGoodsPromsList(request);
    }

    /**
     * A successful reply is stored in the session as a MapBean, so later checkShopInfo calls for
     * the same store skip this request.
     */
    private void reqShopInfo(final ShopInfoCallback callback) {
        LoadShopInfoRequest request = new LoadShopInfoRequest();
        request.setCustId(orderBean.getStoreId());
        Base.getInstance().showProgressDialog(ReportOrderChooseActivity.this);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        mQueryShopInfoResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(StoreService.class).loadShopInfo(paramsMap);
        mQueryShopInfoResponseCall.enqueue(new Callback<BaseNewResponse<LoadShopInfoResponse>>() {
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
                        ToastShow.showToast(ReportOrderChooseActivity.this, baseNewResponse.getRetMsg(), 1 * 1000);
                        callback.getMapBeanStatus(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ReportOrderChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2 * 1000);
                callback.getMapBeanStatus(false);
            }
        });
    }

    /**
     * After the shop check, rebuilds the combination rules and goods linked to this goods from the
     * cache: for each cached promotion link it adds the rules of goods type 2 for that promotion
     * and discount, and every goods sharing the discount id. Those lists and save_listgb go to the
     * edit screen, whose result comes back through onActivityResult.
     */
    private void loadGoods(final GoodsBean goods) {
        checkShopInfo(new ShopInfoCallback() {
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
                                List<PromRuleBean> promRuleCacheList = mPromCacheHelper.getPromRuleCacheList(orderBean.getSheetId(), promGoodsBean.getProid(),
                                        promGoodsBean.getDiscid(), 2);
                                if (promRuleCacheList != null) {
                                    mComPromRuleList.addAll(promRuleCacheList);
                                }
                                List<PromGoodsBean> cacheGoodsList1 = mPromCacheHelper.getPromGoodsCacheListByDiscId(orderBean.getSheetId(), promGoodsBean.getDiscid());
                                if (cacheGoodsList1 != null) {
                                    mComPromGoodsList.addAll(cacheGoodsList1);
                                }
                            }
                        }
                        goodsData.setCostPackPrice(goods.getCostPackPrice());
                        goodsData.setCostBulkPrice(goods.getCostBulkPrice());
                        ReportOrderGoodsEditActivity.startForResult(ReportOrderChooseActivity.this, goodsData, orderBean, mComPromRuleList, mComPromGoodsList,
                                save_listgb, true, null, REQ_CODE_GOOGS_EDIT);
                    }
                } else {
                    Toast.makeText(ReportOrderChooseActivity.this, "获取用户权限失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reports whether shop information for the order's store is available.
     */
    public interface ShopInfoCallback {
        void getMapBeanStatus(boolean status);
    }

    /**
     * 扫描条码
     */
    @OnClick(R.id.search_bar_rigth_lyt)
    void scanBarcode(View view) {
        // On versions with runtime permissions, scanning starts only when camera permission is
        // granted; otherwise permission is requested with code 2 instead of scanning.
        if (PermissionUtil.isMNC()) {
            if (PermissionUtil.checkPermissionStatus(this, Manifest.permission.CAMERA)) { //检查相机权限
                onScan();
            } else { //申请授权
                PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 2);
            }
        } else {
            onScan();
        }
    }

    private void onScan() {
        // setPackage limits the scan intent to activities of this application, and the result
        // comes back with request code 1000.
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        /**
         * FLAG_ACTIVITY_CLEAR_TOP
         * 如果设置，并且这个Activity已经在当前的任务中运行，
         * 因此，不是启动该Activity的一个新实例，在其上面的所有Activity
         * 都将被关闭，并且这个意图将作为一个新的Activity运行在原来的Activity上
         * （现在是在顶部）。例如，考虑一个任务由A, B, C, D组成；
         * 如果D调用startActivity()与包含一个意图组件给B一样，那么C和D都将结束，
         * 然后B将接收到一个给它的新意图；否则将在现在C上面的B的一个新实例被激活。
         * 这里所定义的启动模式“singleTask”和“singleInstance”一样。
         * 意味着如果正在启动的一个Activity已经运行在当前任务里，
         * 那么这个Activity就不会被启动，而是它的onNewIntent()方法被调用。
         */
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    /**
     * Only RESULT_OK results are handled. An edit result replaces the combination lists before
     * operateGoods, because saveOrderDetailCache writes those lists to the cache; any other
     * request code is treated as a barcode scan.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        if (responseCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_GOOGS_EDIT) {
                if (data != null) {
                    GoodsDataValue goodsData = (GoodsDataValue) data.getSerializableExtra("goodsData");
                    List<PromGoodsBean> comPromGoodsList = (List<PromGoodsBean>) data.getSerializableExtra("comPromGoodsList");
                    List<PromRuleBean> comPromRuleList = (List<PromRuleBean>) data.getSerializableExtra("comPromRuleList");
                    mComPromGoodsList.clear();
                    if (comPromGoodsList != null) {
                        mComPromGoodsList.addAll(comPromGoodsList);
                    }
                    mComPromRuleList.clear();
                    if (comPromRuleList != null) {
                        mComPromRuleList.addAll(comPromRuleList);
                    }
                    operateGoods(goodsData);
                }
            } else {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String barcodeId = bundle.getString("result");
                    _filter = barcodeId;
                    search_bar_txt_name.setText(_filter);
                    // The scanned code is shown in the search box, but codes shorter than 3
                    // characters do not start a search, e.g. "12" is ignored.
                    if (_filter == null || _filter.length() < 3) {
                        return;
                    }
                    if (categoryAdapter != null) {
                        if (list_cb != null && list_cb.size() > 0) {
                            if (!mTempSearchByCategory) {
                                categoryAdapter.setmCurrentIndex(0);
                                list_cb.get(0).setPageNo(1);
                                currentCate = list_cb.get(0);
                            }
                            currentCate.setPageNo(1);
                            list_gb.clear();
                            doSearch();
                        }
                    }
                } else {
                    Toast.makeText(this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
                }
            }
        }
        super.onActivityResult(requestCode, responseCode, data);
    }

    /**
     * 查询商品分类列表
     */
    private void searchGoodsCategory() {
        LoadCategoryListRequest request = new LoadCategoryListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        Base.getInstance().showProgressDialog(ReportOrderChooseActivity.this);
        categoryListResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(MyCustomerService.class).loadCategoryList();
        categoryListResponseCall.enqueue(new Callback<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Response<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>> lclResponse = response.body();
                    if (lclResponse != null && lclResponse.isSuccess()) {
                        List<LoadCategoryListResponse.CategoryDto> catelist = lclResponse.getResult();
                        if (catelist != null && catelist.size() > 0) {
                            setCategory(catelist);
                        }
                    } else {
                        ToastShow.showToast(ReportOrderChooseActivity.this, lclResponse.getRetMsg(), 2 * 1000);
                    }
                    // With flag 3 the often-bought row is selected and needs its first query; at
                    // start-up with flag 2, list_gb already holds the picked goods from
                    // receiveData.
                    if (mSelectedCategoryFlag == 3) {
                        doSearch();
                    }
                    //第一次加载处理组合促销
                    if (firstLoadPage) {
                        firstLoadPage = false;
                        getGoodsProm();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ReportOrderChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2 * 1000);
            }
        });
    }

    /**
     * 初始化Category
     */
    private void initCategory() {
        categoryAdapter = new CategoryAdapter(this, list_cb);
        listview_goodscategory.setAdapter(categoryAdapter);
        resetCategory();
    }

    /**
     * 设置商品分类
     */
    private void resetCategory() {
        if (list_cb == null) {
            list_cb = new ArrayList<>();
        }
        list_cb.clear();
        CategoryBean cb_search = new CategoryBean();
        cb_search.setCatId(SEARCHGOODSCATID);
        cb_search.setCatName(SEARCHGOODSTEXT);
        cb_search.setPageSize(pageSize);
        cb_search.setPageNo(pageNo);
        if (mSelectedCategoryFlag == 1) {
            cb_search.setList_goods(list_gb);
        }
        list_cb.add(cb_search);
        CategoryBean my_goods = new CategoryBean();
        my_goods.setCatId(MY_GOODS_CAT_ID);
        my_goods.setCatName(MY_GOODS_CAT_TXT);
        my_goods.setPageSize(pageSize);
        my_goods.setPageNo(pageNo);
        list_cb.add(my_goods);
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
        categoryAdapter.notifyDataSetChanged();
        if (mSelectedCategoryFlag == 1) {
            categoryAdapter.setmCurrentIndex(0);
            currentCate = cb_search;
        } else if (mSelectedCategoryFlag == 2) {
            categoryAdapter.setmCurrentIndex(1);
            currentCate = my_goods;
        } else {
            categoryAdapter.setmCurrentIndex(2);
            currentCate = cb_offengoods;
        }
    }

    /**
     * 查询商品分类列表后设置
     */
    private void setCategory(List<LoadCategoryListResponse.CategoryDto> list_cd) {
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
        refreshCategoryList(mCustomerList);
    }

    /**
     * 设置请求条件bean
     */
    private void setOftenBuyRequest() {
        if (oftenBuyRequest == null) {
            oftenBuyRequest = new QueryOftenBuyListRequest();
        }
        oftenBuyRequest.setPageSize(currentCate.getPageSize());
        oftenBuyRequest.setPageNo(currentCate.getPageNo());
        oftenBuyRequest.setStoreId(orderBean.getStoreId());
        oftenBuyRequest.setStockId(orderBean.getStockId());
        oftenBuyRequest.setSaletype(1);
    }

    /**
     * 查询常订商品列表
     */
    private void queryOftenlist() {
        Base.getInstance().showProgressDialog(ReportOrderChooseActivity.this);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(oftenBuyRequest);
        queryOftenBuyListResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(MyCustomerService.class).queryOftenBuyList(objectMap);
        queryOftenBuyListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                Base.getInstance().closeProgressDialog();
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglresponse = response.body();
                    if (qoglresponse.isSuccess()) {
                        setGoods(qoglresponse.getResult());
                        if (isFirstIn && (qoglresponse.getResult() == null || qoglresponse.getResult().size() <= 0)) {
                            categoryAdapter.setmCurrentIndex(0);
                            currentCate = list_cb.get(0);
                            setOrderGoodsRequest();
                            queryOrderGoodsList();
                        }
                        isFirstIn = false;
                        // Any successful often-bought reply turns category-scoped keyword search
                        // off.
                        mTempSearchByCategory = false;
                    } else {
                        ToastShow.showToast(ReportOrderChooseActivity.this, qoglresponse.getRetMsg(), 2 * 1000);
                        //如果失败聚焦搜索框
                        search_bar_txt_name.requestFocus();
                        search_bar_txt_name.setSelectAllOnFocus(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ReportOrderChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2 * 1000);
                //如果失败聚焦搜索框
                search_bar_txt_name.requestFocus();
                search_bar_txt_name.setSelectAllOnFocus(true);
            }
        });
    }

    /**
     * 设置请求条件bean
     */
    private void setOrderGoodsRequest() {
        if (orderGoodsRequest == null) {
            orderGoodsRequest = new QueryOrderGoodsListRequest();
        }
        orderGoodsRequest.setStoreId(orderBean.getStoreId());
        orderGoodsRequest.setStockId(orderBean.getStockId());
        orderGoodsRequest.setSorttype((short) 0);
        orderGoodsRequest.setSaletype(1);
        if (mTempSearchByCategory) {
            orderGoodsRequest.setFilter(_filter);
        } else {
            //仅在搜索分类下使用关键字，其余分类过滤设置为空
            if (currentCate.getCatId() == -105 && currentCate.getCatName().equals("搜索")) {
                orderGoodsRequest.setFilter(_filter);
            } else {
                orderGoodsRequest.setFilter("");
            }
        }
        if (currentCate.getCatId() == -102) {//新品
            setCategoryId(true);
            orderGoodsRequest.setSearchtype((short) 1);
        } else if (currentCate.getCatId() == -103) {//热销
            setCategoryId(true);
            orderGoodsRequest.setSearchtype((short) 2);
        } else if (currentCate.getCatId() == -104) {//推荐
            setCategoryId(true);
            orderGoodsRequest.setSearchtype((short) 3);
        } else if (currentCate.getCatId() == -105) {//搜索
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
     * Fills exactly one id field, chosen by search type, and sets the rest to -1; e.g. brand type
     * with a row id of 57 sends brandid 57 and -1 for catId, platcatid and myseriesid.
     */
    private void setCategoryId(boolean clear) {
        if (clear) {
            orderGoodsRequest.setCatId(-1);
            orderGoodsRequest.setPlatcatid(-1);
            orderGoodsRequest.setMyseriesid(-1);
            orderGoodsRequest.setBrandid(-1);
        } else {
            switch (mCurrentSearchType) {
                case 0: //自定义分类
                    orderGoodsRequest.setCatId(currentCate.getCatId());
                    orderGoodsRequest.setPlatcatid(-1);
                    orderGoodsRequest.setMyseriesid(-1);
                    orderGoodsRequest.setBrandid(-1);
                    break;
                case 1: //平台分类
                    orderGoodsRequest.setCatId(-1);
                    orderGoodsRequest.setPlatcatid(currentCate.getCatId());
                    orderGoodsRequest.setMyseriesid(-1);
                    orderGoodsRequest.setBrandid(-1);
                    break;
                case 2: //品牌
                    orderGoodsRequest.setCatId(-1);
                    orderGoodsRequest.setPlatcatid(-1);
                    orderGoodsRequest.setMyseriesid(-1);
                    orderGoodsRequest.setBrandid(currentCate.getCatId());
                    break;
                case 3: //系列
                    orderGoodsRequest.setCatId(-1);
                    orderGoodsRequest.setPlatcatid(-1);
                    orderGoodsRequest.setMyseriesid(currentCate.getCatId());
                    orderGoodsRequest.setBrandid(-1);
                    break;
            }
        }
    }

    /**
     * 查询商品列表
     */
    private void queryOrderGoodsList() {
        Base.getInstance().showProgressDialog(ReportOrderChooseActivity.this);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(orderGoodsRequest);
        queryOrderGoodsListResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(MyCustomerService.class).queryOrderGoodsList(paramsMap);
        queryOrderGoodsListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                Base.getInstance().closeProgressDialog();
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglResponse = response.body();
                    if (qoglResponse.isSuccess()) {
                        setGoods(qoglResponse.getResult());
                    } else {
                        ToastShow.showToast(ReportOrderChooseActivity.this, qoglResponse.getRetMsg(), 2 * 1000);
                        //如果失败聚焦搜索框
                        search_bar_txt_name.requestFocus();
                        search_bar_txt_name.setSelectAllOnFocus(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                ToastShow.showToast(ReportOrderChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2 * 1000);
                //如果失败聚焦搜索框
                search_bar_txt_name.requestFocus();
                search_bar_txt_name.setSelectAllOnFocus(true);
            }
        });
    }

    /**
     * 查询商品列表后处理
     */
    private void setGoods(List<QueryOrderGoodsListResponse.GoodsDto> list_gd) {
        if (list_gd != null && list_gd.size() > 0) {
            for (int i = 0; i < list_gd.size(); i++) {
                QueryOrderGoodsListResponse.GoodsDto goodsDto = list_gd.get(i);
                GoodsBean goodsBean = GoodsBean.copyFrom(goodsDto);
                syncGoodsData(goodsBean);
                //把商品添加到显示列表
                list_gb.add(goodsBean);
            }
        }
        //显示商品列表
        showGoodsList(list_gd);
    }

    /**
     * The picked row is served from save_listgb without a request; the often-bought row and all
     * others are fetched from the server.
     */
    private void doSearch() {
        _filter = search_bar_txt_name.getText().toString().trim();
        if (currentCate.getCatId() == MY_GOODS_CAT_ID) {//已订商品
            list_gb.clear();
            list_gb.addAll(save_listgb);
            goodsBeanBaseSingleAdapter.notifyDataSetChanged();
        } else if (currentCate.getCatId() == OFFENGOODSCATID) {//常订商品
            setOftenBuyRequest();
            queryOftenlist();
        } else {
            setOrderGoodsRequest();
            queryOrderGoodsList();
        }
    }

    /**
     * Applies an edit result: the matching shown goods gets the new values, then the picked goods
     * is updated, or removed when nothing remains; a shown goods that was not picked is added with
     * the next line number. orderDetailCacheBean then carries the change to the cache through
     * sumTotal.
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
                // Removal needs zero quantity and no charges, e.g. bulk 0, pack 0 and gift 0 with
                // no charge removes the goods, while the same quantities with one charge keep it.
                double qty = goodsData.getBulkQty() + goodsData.getPackQty() + goodsData.getGiftNum();
                List<ChargeBean> chargeList = goodsData.getChargeList();
                //数量为零且没有任何费用时，删除该商品
                if (qty == 0 && (chargeList == null || chargeList.size() == 0)) {
                    save_listgb.remove(j);
                } else {
                    copyFromGoodsDataValue(save_listgb.get(j), goodsData);
                }
                operate = true;
                break;
            }
        }
        // A goods is added only when it is shown in list_gb; an edit for a goods absent from both
        // lists changes no list but is still written to the cache below.
        if (!operate && goods != null) { //新加入的商品
            lineNum++;
            goods.setLineNum(lineNum);
            goodsData.setLineNum(lineNum);
            save_listgb.add(goods);
            LogUtils.dBug(TAG, "lineNum:" + String.valueOf(lineNum));
        }
        goodsBeanBaseSingleAdapter.notifyDataSetChanged();
        orderDetailCacheBean = GoodsDataValue.toOrderDetailCacheBean(goodsData, orderBean);
        sumTotal();
    }

    /**
     * Applies a broadcast goods to every copy held here: each category's goods list, the shown
     * list and the picked list. Every picked goods is then replayed through the GoodsDataValue
     * overload so each is re-cached and the totals recomputed.
     */
    private void operateGoods(GoodsBean goodsBean) {
        //同步列表中相同商品数据
        if (goodsBean == null || list_cb == null || list_cb.size() <= 0) {
            return;
        }
        for (int x = 0; x < list_cb.size(); x++) {
            if (list_cb.get(x).getList_goods() != null) {
                for (int y = 0; y < list_cb.get(x).getList_goods().size(); y++) {
                    if (goodsBean.getGoodsId() == list_cb.get(x).getList_goods().get(y).getGoodsId()) {
                        copyFromGoodsBean(list_cb.get(x).getList_goods().get(y), goodsBean);
                        break;
                    }
                }
            }
        }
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
                //数量为零且没有任何费用时，删除该商品
                if (qty == 0 && (chargeList == null || chargeList.size() == 0)) {
                    save_listgb.remove(j);
                } else {
                    copyFromGoodsBean(save_listgb.get(j), goodsBean);
                }
                operate = true;
                break;
            }
        }
        if (!operate && goods != null) { //新加入的商品
            lineNum++;
            goods.setLineNum(lineNum);
            goodsBean.setLineNum(lineNum);
            save_listgb.add(goods);
        }
        goodsBeanBaseSingleAdapter.notifyDataSetChanged();
        // Iterates over a copy because the replayed overload can remove items from save_listgb.
        for (GoodsBean bean : new ArrayList<GoodsBean>(save_listgb)) {
            operateGoods(GoodsBean.toGoodsDataValue(bean, orderBean));
        }
    }

    /**
     * When the order's safe percentage is -1, the order's production date range is forced onto
     * each listed goods; a picked goods then overrides all copied fields, dates included.
     */
    private void syncGoodsData(GoodsBean goodsBean) {
        //限定订货日期
        if (orderBean.getSafepercent() == -1) {
            goodsBean.setBprodate(orderBean.getBprodate());
            goodsBean.setEprodate(orderBean.getEprodate());
        }
        if (goodsBean == null || save_listgb == null || save_listgb.size() <= 0) {
            return;
        }
        for (int i = 0; i < save_listgb.size(); i++) {
            if (save_listgb.get(i).getGoodsId() == goodsBean.getGoodsId()) {
                copyFromGoodsBean(goodsBean, save_listgb.get(i));
                break;
            }
        }
    }

    /**
     * 从GoodsDataValue复制属性到目标对象
     */
    private void copyFromGoodsDataValue(GoodsBean target, GoodsDataValue origin) {
        target.setBulkPrice(origin.getBulkPrice());
        target.setBulkQty(origin.getBulkQty());
        target.setPackPrice(origin.getPackPrice());
        target.setPackQty((int) origin.getPackQty());
        target.setGiftQty(origin.getGiftNum());
        target.setGiftnotes(origin.getGiftNotes());
        target.setBatchId(origin.getBatchId());
        target.setNotes(origin.getNotes());
        target.setChargeList(origin.getChargeList());
        target.setPromRuleList(origin.getPromRuleList());
        target.setBprodate(origin.getBprodate());
        target.setEprodate(origin.getEprodate());
    }

    /**
     * Copies the same fields as copyFromGoodsDataValue plus the preferential notes.
     */
    private void copyFromGoodsBean(GoodsBean target, GoodsBean origin) {
        target.setBulkPrice(origin.getBulkPrice());
        target.setBulkQty(origin.getBulkQty());
        target.setPackPrice(origin.getPackPrice());
        target.setPackQty((int) origin.getPackQty());
        target.setGiftQty(origin.getGiftQty());
        target.setPreferNotes(origin.getPreferNotes());
        target.setGiftnotes(origin.getGiftnotes());
        target.setBatchId(origin.getBatchId());
        target.setNotes(origin.getNotes());
        target.setBprodate(origin.getBprodate());
        target.setEprodate(origin.getEprodate());
        target.setChargeList(origin.getChargeList());
        target.setPromRuleList(origin.getPromRuleList());
    }

    /**
     * 验证是否可以下一步
     */
    private boolean verification() {
        boolean result = false;
        //验证商品至少选择一件
        if (save_listgb != null && save_listgb.size() > 0) {
            for (int j = 0; j < save_listgb.size(); j++) {
                GoodsBean goods = save_listgb.get(j);
                if (goods.getBulkQty() + goods.getPackQty() + goods.getGiftQty() > 0) {
                    result = true;
                    break;
                }
            }
        }
        List<ChargeBean> chargeList = mChargeCacheHelper.getChargeCacheListByType(orderBean.getSheetId(), ChargeBean.CHARGE_TYPE_GOODS);
        if (chargeList != null && chargeList.size() > 0) {
            for (ChargeBean chargeBean : chargeList) {
                if (chargeBean.getChargeQty() > 0) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 计算总金额
     */
    private void sumTotal() {
        saveOrderDetailCache();
    }

    /**
     * 保存ordercache和orderdetailcache
     */
    private void saveOrderDetailCache() {
        if (orderDetailCacheBean != null) {
            //保存费用
            List<ChargeBean> chargeList = orderDetailCacheBean.getChargeList();
            if (chargeList != null) {
                for (ChargeBean chargeBean : chargeList) {
                    mChargeCacheHelper.addChargeCache(chargeBean);
                }
            }
            //以商品为单位删除缓存
            mPromCacheHelper.deletePromRuleCache(orderBean.getSheetId(), orderDetailCacheBean.getGoodsId());
            List<PromGoodsBean> cacheGoodsList = mPromCacheHelper.getPromGoodsCacheList(orderBean.getSheetId(), orderDetailCacheBean.getGoodsId());
            if (cacheGoodsList != null && cacheGoodsList.size() > 0) {
                for (PromGoodsBean promGoodsBean : cacheGoodsList) {
                    mPromCacheHelper.deletePromRuleCache(orderBean.getSheetId(), promGoodsBean.getProid(), promGoodsBean.getDiscid(), 2);
                    mPromCacheHelper.deletePromGoodsCache(orderBean.getSheetId(), promGoodsBean.getProid(), promGoodsBean.getDiscid());
                }
            }
            List<PromRuleBean> singlePromRuleList = orderDetailCacheBean.getPromRuleList();
            //保存摆货及赠品规则
            for (int i = 0; i < singlePromRuleList.size(); i++) {
                PromRuleBean promRuleBean = singlePromRuleList.get(i);
                mPromCacheHelper.addPromRuleCache(orderBean.getSheetId(), orderDetailCacheBean.getGoodsId(), promRuleBean);
            }
            //保存组合促销 规则和商品
            if (mComPromRuleList != null && mComPromGoodsList != null) {
                for (PromRuleBean ruleBean : mComPromRuleList) {
                    ruleBean.setGoodstype(2);
                    mPromCacheHelper.addPromRuleCache(orderBean.getSheetId(), 0, ruleBean);
                }
                for (int i = 0; i < mComPromGoodsList.size(); i++) {
                    mPromCacheHelper.addPromGoodsCache(mComPromGoodsList.get(i));
                }
            }
            //读取并显示组合促销
            getComRuleFromCache();
            double totalValue = 0;
            double totalPromValue = 0; //摆货总金额
            if (save_listgb != null && save_listgb.size() > 0) {
                for (GoodsBean goodsBean : save_listgb) {
                    totalValue += goodsBean.getPackPrice() * goodsBean.getPackQty() + goodsBean.getBulkPrice() * goodsBean.getBulkQty();
                    totalPromValue += GoodsBean.getPromMoney(goodsBean);
                }
            }
            mTotalChargeAmount = 0;
            List<ChargeBean> chargeList1 = mChargeCacheHelper.getChargeCacheListByType(orderBean.getSheetId(), ChargeBean.CHARGE_TYPE_MONEY);
            if (chargeList1 != null && chargeList1.size() > 0) {
                for (ChargeBean chargeBean : chargeList1) {
                    mTotalChargeAmount += chargeBean.getChargeValue();
                }
            }
            // E.g. 2 packs at 30 plus 5 bulk at 2 make 70; minus 10 in charges, 5 of promotion
            // money and a combination discount of 3 gives 52.
            mOrderTotalAmount = totalValue - mTotalChargeAmount - totalPromValue - comDiscMoney; // 总金额=总价格-所有费用-摆货优惠-组合促销优惠
            mGoodsTotalQty = save_listgb.size();
            text_amount.setText(FormatUtil.formatSum(mOrderTotalAmount));
            text_goodsqty.setText("种类数：" + String.valueOf(mGoodsTotalQty) + GoodsBean.getOrderNum(save_listgb));
            OrderCacheBean orderCacheBean = new OrderCacheBean();
            orderCacheBean.setSheetId(orderBean.getSheetId());
            orderCacheBean.setGoodsQty(mGoodsTotalQty);
            orderCacheBean.setOrderValue(mOrderTotalAmount);
            orderCacheBean.setGiftmoney(mTotalChargeAmount);
            double totalGiftQty = 0;
            double promMoney = 0; //摆货总金额
            double promQty = 0;  //摆货总数量
            for (GoodsBean goodsBean : save_listgb) {
                double[] giftQty = GoodsBean.getGiftQty(goodsBean);
                if (giftQty[0] != 0) {
                    // Pack gifts are converted to units by the pack size, e.g. 2 packs of 12 plus
                    // 3 bulk give a gift quantity of 27.
                    totalGiftQty += (int) giftQty[0] * goodsBean.getPackUnitQty();
                }
                if (giftQty[1] != 0) {
                    totalGiftQty += giftQty[1];
                }
                promMoney += GoodsBean.getPromMoney(goodsBean);
                double[] qty = GoodsBean.getPromQty(goodsBean);
                promQty += qty[0];
                promQty += qty[1];
            }
            orderCacheBean.setGiftQty(totalGiftQty);
            orderCacheBean.setPromMoney(promMoney);
            orderCacheBean.setPromQty(promQty);
            orderCacheHelper.addOrderDetailCache(orderCacheBean, orderDetailCacheBean);
            // Clearing the pending change stops a later sumTotal without a new edit from writing
            // the same goods again.
            orderDetailCacheBean = null;
        }
    }

    /**
     * A page shorter than pageSize ends paging. Only a first page rebinds the adapter and sets the
     * empty text for the new, hot or recommended rows, and a keyword search with exactly one
     * result opens that goods directly.
     */
    private void showGoodsList(List<QueryOrderGoodsListResponse.GoodsDto> list_gd) {
        Base.getInstance().closeProgressDialog();
        goodsBeanBaseSingleAdapter.setEnableLoadMore(true);
        if (list_gd == null || list_gd.size() < pageSize) {
            goodsBeanBaseSingleAdapter.loadMoreEnd();
        } else {
            goodsBeanBaseSingleAdapter.loadMoreComplete();
        }
        if (list_gd != null) {
            if (currentCate.getPageNo() == 1) {
                if (list_gb.size() == 0) {
                    if (currentCate.getCatName().equals("新品")) {
                        tv_norecord.setText("未发布新品");
                    } else if (currentCate.getCatName().equals("热销")) {
                        tv_norecord.setText("未发布热销商品");
                    } else if (currentCate.getCatName().equals("推荐")) {
                        tv_norecord.setText("未发布推荐商品");
                    } else {
                        tv_norecord.setText("抱歉，没有找到符合条件的商品");
                    }
                }
                goodsBeanBaseSingleAdapter.setNewData(list_gb);
            }
            if (list_gd.size() == 1 && isSearch) {
                isSearch = false;
                if (list_gb != null && list_gb.size() > 0) {
                    loadGoods(list_gb.get(0));
                }
            }
            isSearch = false;
        }
        //聚焦搜索框
        search_bar_txt_name.requestFocus();
        search_bar_txt_name.setSelectAllOnFocus(true);
    }

    /**
     * 把组合促销显示到界面
     */
    private void getComRuleFromCache() {
        mAllComPromRuleList = mPromCacheHelper.getPromRuleCacheList(orderBean.getSheetId(), 2);
        if (mAllComPromRuleList != null && mAllComPromRuleList.size() > 0) {
            ll_combinationofpreferential_details.setVisibility(View.VISIBLE);
            double discount[] = PromRuleBean.getComRuleFromCache(mAllComPromRuleList);
            if ((discount[0] + discount[1]) > 0) {
                comGift.setVisibility(View.VISIBLE);
                comGift.setText(SpannableStringUtils.getStyleString("\u7ec4\u5408\u8d60\u9001: " + discount[0] + "\u4ef6" + discount[1] + "\u4e2a"));
            } else {
                comGift.setVisibility(View.GONE);
            }
            comDiscMoney = discount[2];
            if (comDiscMoney > 0) {
                comDiscount.setVisibility(View.VISIBLE);
                comDiscount.setText(SpannableStringUtils.getStyleString("\u7ec4\u5408\u4f18\u60e0: " + FormatUtil.formatSum(comDiscMoney) + "\u5143"));
            } else {
                comDiscount.setVisibility(View.GONE);
            }
        } else {
            ll_combinationofpreferential_details.setVisibility(View.GONE);
            // Without combination rules the discount is reset so the order total no longer
            // subtracts it.
            comDiscMoney = 0;
        }
    }

    /**
     * Replaces the combination goods and rules with those of the reply, then attaches the
     * single-goods promotions to the listed goods through refreshGoodsProm.
     */
    @Override
    public void onPromSuccess(GoodsPromsListResponse promotionListResponseBean) {
        Base.getInstance().closeProgressDialog();
        if (promotionListResponseBean != null) {
            GoodsPromsListResponse.PromListBean goodsProms = promotionListResponseBean.getResult();
            if (goodsProms != null) {
                mSinglePromList = goodsProms.getSinglelist();
                List<PromBean> comPromList = goodsProms.getCombolist();
                mComPromGoodsList.clear();
                if (comPromList != null) {
                    mComPromGoodsList.addAll(getmComPromGoodsList(comPromList));
                }
                mComPromRuleList.clear();
                if (comPromList != null) {
                    mComPromRuleList.addAll(getComPromRuleList(comPromList));
                }
                refreshGoodsProm(mSinglePromList);
            }
        }
    }

    @Override
    public void onPromFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(ReportOrderChooseActivity.this, message, 2 * 1000);
    }

    /**
     * Each rule of a combination promotion is stamped with type 2, its promotion id, the sheet, a
     * selected state of 1, and the id and prices of the first goods in that promotion's goods
     * list.
     */
    private List<PromRuleBean> getComPromRuleList(List<PromBean> comPromList) {
        List<PromRuleBean> promRuleBeans = new ArrayList<>();
        for (PromBean promBean : comPromList) {
            List<PromRuleBean> tempPromRuleBeans = promBean.getDiscrules();
            List<GoodsBean> goodsBeanList = promBean.getGoodslist();
            for (PromRuleBean promRuleBean : tempPromRuleBeans) {
                promRuleBean.setGoodstype(2);
                promRuleBean.setProid(promBean.getProid());
                promRuleBean.setOriginalPackPrice(goodsBeanList.get(0).getPackPrice());
                promRuleBean.setOriginalBulkPrice(goodsBeanList.get(0).getBulkPrice());
                promRuleBean.setGoodsid(goodsBeanList.get(0).getGoodsId());
                promRuleBean.setSheetid(orderBean.getSheetId());
                promRuleBean.setSelected(1);
                promRuleBeans.add(promRuleBean);
            }
        }
        return promRuleBeans;
    }

    /**
     * 整理组合促销商品
     */
    private List<PromGoodsBean> getmComPromGoodsList(List<PromBean> comPromList) {
        List<PromGoodsBean> promGoodsBeans = new ArrayList<>();
        for (PromBean promBean : comPromList) {
            List<GoodsBean> goodsBeanList = promBean.getGoodslist();
            List<PromRuleBean> ruleBeanList = promBean.getDiscrules();
            for (PromRuleBean ruleBean : ruleBeanList) {
                for (GoodsBean goodsBean : goodsBeanList) {
                    PromGoodsBean promGoodsBean = new PromGoodsBean();
                    promGoodsBean.setSheetid(orderBean.getSheetId());
                    promGoodsBean.setDiscid(ruleBean.getDiscid());
                    promGoodsBean.setGoodsid(goodsBean.getGoodsId());
                    promGoodsBean.setProid(promBean.getProid());
                    promGoodsBeans.add(promGoodsBean);
                }
            }
        }
        return promGoodsBeans;
    }

    /**
     * 刷新摆货促销商品列表
     */
    private void refreshGoodsProm(List<PromBean> singlePromList) {
        if (singlePromList.size() != 0) {
            for (PromBean promBean : singlePromList) {
                List<Integer> goodids = promBean.getGoodsidlist();
                for (int goodid : goodids) {
                    for (GoodsBean goodsBean : list_gb) {
                        if (goodid == goodsBean.getGoodsId()) {
                            List<PromRuleBean> ruleBeanList = promBean.getDiscrules();
                            for (PromRuleBean ruleBean : ruleBeanList) {
                                ruleBean.setGoodstype(promBean.getGoodstype());
                                ruleBean.setProid(promBean.getProid());
                                ruleBean.setOriginalPackPrice(goodsBean.getPackPrice());
                                ruleBean.setOriginalBulkPrice(goodsBean.getBulkPrice());
                                ruleBean.setGoodsid(goodsBean.getGoodsId());
                                ruleBean.setSheetid(orderBean.getSheetId());
                            }
                            if (goodsBean.getPromRuleList() == null) {
                                goodsBean.setPromRuleList(ruleBeanList);
                            } else {
                                List<PromRuleBean> olist = goodsBean.getPromRuleList();
                                for (PromRuleBean ruleBean : olist) {
                                    // Existing rules win: a new rule with the same promotion and
                                    // discount ids is dropped, e.g. existing (7, 1) and new (7,
                                    // 1), (7, 2) add only (7, 2).
                                    for (PromRuleBean promRuleBean : new ArrayList<PromRuleBean>(ruleBeanList)) {
                                        if (ruleBean.getProid() == promRuleBean.getProid() && ruleBean.getDiscid() == promRuleBean.getDiscid()) {
                                            ruleBeanList.remove(promRuleBean);
                                        }
                                    }
                                }
                                olist.addAll(ruleBeanList);
                                goodsBean.setPromRuleList(olist);
                            }
                            goodsBean.setHavprom(1);
                            operateGoods(GoodsBean.toGoodsDataValue(goodsBean, orderBean));
                        }
                    }
                }
            }
        } else {
            //没有摆货促销时
            for (GoodsBean goodsBean : list_gb) {
                if (goodsBean.getPromRuleList() != null) {
                    goodsBean.getPromRuleList().clear();
                } else {
                    goodsBean.setPromRuleList(new ArrayList<PromRuleBean>());
                }
            }
            for (GoodsBean bean : new ArrayList<GoodsBean>(save_listgb)) {
                bean.setHavprom(0);
                operateGoods(GoodsBean.toGoodsDataValue(bean, orderBean));
            }
            goodsBeanBaseSingleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fewer loaded goods than one page means there is nothing more to load; otherwise the next
     * page of currentCate is fetched, with the often-bought row using its own query.
     */
    @Override
    public void onLoadMoreRequested() {
        if (goodsBeanBaseSingleAdapter.getData().size() < pageSize) {
            goodsBeanBaseSingleAdapter.loadMoreEnd(mLoadMoreEndGone);
        } else {
            currentCate.setPageNo(currentCate.getPageNo() + 1);
            if (currentCate.getCatId() == -100) {
                setOftenBuyRequest();
                queryOftenlist();
            } else {
                setOrderGoodsRequest();
                queryOrderGoodsList();
            }
        }
    }
}
