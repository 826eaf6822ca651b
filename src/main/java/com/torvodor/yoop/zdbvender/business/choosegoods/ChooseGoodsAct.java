/*
 * Runs a screen where goods are picked for an order: a left list of five fixed entries plus the
 * categories of one of four grouping types, and a paged grid of goods fetched with Retrofit. Goods
 * already on the order arrive as JSON and live in three lists that each confirmed edit updates
 * together: the shown goods, their GoodsValue copies and the OrderDetailsGoodsBean list returned
 * as JSON when the screen closes. Category lists for each type are loaded once, from the server or
 * through CommonPresenter callbacks, and then reused. Paging state, the current category id and
 * one shared request object drive the general goods query.
 */
package com.torvodor.yoop.zdbvender.business.choosegoods;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.choosegoods.adapter.GoodsListAdapter;
import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.CategoryAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CategoryBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GuestsOrderActivity;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderManagementService;
import com.torvodor.yoop.zdbvender.business.request.QueryGoodsStockReq;
import com.torvodor.yoop.zdbvender.business.request.QueryOftenBuyListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOrderGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryGoodsStockResp;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.entity.GoodsCacheFlag;
import com.torvodor.yoop.zdbvender.common.bean.GoodsBrandBean;
import com.torvodor.yoop.zdbvender.common.bean.GoodsCategoryBean;
import com.torvodor.yoop.zdbvender.common.bean.GoodsSeriesBean;
import com.torvodor.yoop.zdbvender.common.dialog.BaseConfirmDialog;
import com.torvodor.yoop.zdbvender.common.dialog.DataListSelectDialog;
import com.torvodor.yoop.zdbvender.common.dialog.GoodsDataInputDialog;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import com.torvodor.yoop.zdbvender.common.view.GoodsBrandView;
import com.torvodor.yoop.zdbvender.common.view.GoodsCategoryView;
import com.torvodor.yoop.zdbvender.common.view.GoodsSeriesView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能：选择商品
 */

public class ChooseGoodsAct extends BaseActivity implements GoodsSeriesView, GoodsCategoryView, GoodsBrandView {
    private static final String TAG = ChooseGoodsAct.class.getSimpleName();

    @BindView(R.id.nh_choose_goods_header)
    NewHeader mHeader;
    @BindView(R.id.search_bar_right_scan)
    TextView search_bar_right_scan;
    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name;
    @BindView(R.id.lv_choose_goods_cate_list)
    ListView lv_goods_cate_list;
    @BindView(R.id.prlv_choose_goods_list)
    PullToRefreshListView prlv_choose_goods_list;
    @BindView(R.id.choose_goods_list_empty_layout)
    LinearLayout ll_no_goods_data_layout;
    @BindView(R.id.tv_choose_goods_cate_count)
    TextView tv_choose_goods_cate_count;
    @BindView(R.id.tv_choose_goods_total)
    TextView tv_choose_goods_total;
    @BindView(R.id.tv_choose_goods_next)
    TextView tv_choose_goods_next;
    @BindView(R.id.tv_norecord)
    TextView tvNorecord;

    /**
     * Per-category cache keyed by category id; each value is the JSON of a GoodsCacheFlag holding
     * the page number, the last-page flag and the goods list as JSON. Key -104 holds the chosen
     * goods instead of a category's goods.
     */
    private Map<Integer, String> cacheMap;

    /**
     * Adapter over catelist for the left list; its current index marks the highlighted entry.
     */
    private CategoryAdapter typeAdapter;
    /**
     * The five fixed entries use negative ids. The search and scan handlers treat a curCateId
     * below zero as a fixed entry and clear every category id on the request, so a category with a
     * negative id would be sent there without a filter.
     */
    public final int OFFENGOODSCATID = -100;
    public final String OFFENGOODSTEXT = "常订商品";
    public final int GOODS_NEW = -101;
    public final String GOODS_NEWTITLE = "新品";
    public final int GOODS_HOT = -102;
    public final String GOODS_HOTTITLE = "热销";
    public final int GOODS_COMMEND = -103;
    public final String GOODS_COMMENDITLE = "推荐";
    public final int SEARCHGOODSCATID = -104;
    public final String SEARCHGOODSTEXT = "搜索";
    /**
     * Left list contents: resetCategory puts search, often-ordered, new, hot and recommended at
     * positions 0 to 4 in that order, and every rebuild goes through it; the click handler relies
     * on these positions.
     */
    private List<CategoryBean> catelist = new ArrayList<>();
    private List<GoodsValue> goodsList = new ArrayList<>();           //从服务器取出当前商品列表
    private GoodsListAdapter goodListAdapter;
    /**
     * Sent with each query and compared with each page's size to detect the last page.
     */
    private int pageSize = 10;
    /**
     * Next page to request. It starts at 1, goes up by one only after a full page, and is set back
     * to 1 before each new search.
     */
    private int pageNo = 1;
    /**
     * Set once a page returns fewer than pageSize goods, or when an empty page follows the first
     * one; doSearchNextPage then stops fetching.
     */
    private boolean isLastPage = false;
    private Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> mGoodsCResponseCall;
    /**
     * Shared by the general goods query and the often-ordered query; each new query replaces the
     * previous call here.
     */
    private Call<BaseNewResponse<List<GoodsValue>>> mOfenGoodsListCall;

    /**
     * One request object reused by every general goods query; filter, search type and category ids
     * set by earlier handlers stay on it until changed.
     */
    private QueryOrderGoodsListRequest queryOrderGoodsReq;
    private List<GoodsValue> orderGoodsDataList;     //对可能订的商品加上输入的订货数量和订货件数后的列表
    /**
     * -1 while a search runs over all goods; otherwise a fixed entry's negative id or a category
     * id of the current type.
     */
    private int curCateId = -1;                   //当前商品类型

    /**
     * Store and stock come from the launching intent; the -1 values stay only when no extras are
     * passed.
     */
    private long mStoreId = -1;
    private int mStockId = -1;
    private Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> mGoodsStockRespCall;
    /**
     * Production dates from the intent; used as defaults on fetched goods when mSafepercent is -1.
     */
    private String mBprodate = "";
    private String mEprodate = "";
    /**
     * Goods already on the order. Edits update or extend this list, and the next button returns it
     * as JSON.
     */
    private List<OrderDetailsGoodsBean> mGoodsList = new ArrayList<>();
    private QueryGoodsStockReq mGoodsStockReq;      //查询库存keys
    /**
     * Passed into the input dialog with every edited item.
     */
    private String mStockName;
    /**
     * A value of -1 turns on copying production dates onto goods fetched by the general query.
     */
    private double mSafepercent;
    /**
     * Built on first use by queryOftenOrderGoodsData and then kept.
     */
    private QueryOftenBuyListRequest queryOftenGoodsReq;

    //新搜索相关
    private int mCurrentSearchType = 0;
    /**
     * Tag row that shows the active category filter as type, colon, category name.
     */
    @BindView(R.id.ll_searchcategory)
    LinearLayout mLLSearchView;
    @BindView(R.id.tv_searchcategory_category)
    TextView mTvSearchType;
    @BindView(R.id.tv_searchcategory_categoryname)
    TextView mTvSearchCategoryName;
    @BindView(R.id.tv_searchcategory_delete)
    ImageView mIvDeleteSearch;
    /**
     * The four grouping types, ids 0 to 3, offered in the header drop-down; their selected flags
     * follow mCurrentSearchType.
     */
    private List<CommonDataBean> mSearchTypeList;
    /**
     * Drop-down anchored under the header; the right header button opens and closes it.
     */
    private DataListSelectDialog dataListSelectDialog;

    //各类商品数据
    private List<CategoryBean> mCustomerList = new ArrayList<>();//自定义分类
    /**
     * Attached as brand, category and series view in initUI and detached in onDestroy; its replies
     * arrive in the on...Success and on...Fild methods below.
     */
    private CommonPresenter mCommonPresenter;//获取商品相关内容
    private List<CategoryBean> mBrandBeanList = new ArrayList<>();//品牌
    private List<CategoryBean> mCategoryBeanList = new ArrayList<>();//平台分类
    private List<CategoryBean> mSeriesBeanList = new ArrayList<>();//系列
    private boolean mTempSearchByCategory;//目录搜索，保留标记，用于类型搜索切换时，清空目录搜索的标签，并查询所有
    /**
     * Set when a switch to the custom-category type fetches its list; the reply then queries goods.
     */
    private boolean mQueryGoodsOnCateLoad;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set and ButterKnife bound before init, since every step of init uses the
        // bound views.
        setContentView(R.layout.choose_goods_layout);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the three views attached in initUI and drops the presenter reference.
        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
    }

    private void init() {
        // Order matters: extras first, then views and the presenter, then listeners, and only then
        // initData, which needs the adapter, request and chosen goods set up before. Any exception
        // is logged and the remaining steps are skipped, so the screen can open partly set up.
        try {
            receiveData();
            initUI();
            initListener();
            initData();
        } catch (Exception e) {
            LogUtils.e(TAG, e, "初始化异常");
        }
    }

    private void receiveData() {
        // Starts from the global category-search setting; the tag and the handlers later change
        // only this local copy.
        mTempSearchByCategory = Constant.SEARCH_BY_CATEGORY;
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Missing keys give the Bundle defaults, 0 or null, rather than the -1 and empty
            // initial values.
            mStoreId = bundle.getLong("storeId");
            mStockId = bundle.getInt("stockId");
            mStockName = bundle.getString("stock_name");
            mSafepercent = bundle.getDouble("safepercent");
            mBprodate = bundle.getString("bprodate");
            mEprodate = bundle.getString("eprodate");
            // Chosen goods are read only when extras exist; a blank string leaves mGoodsList as
            // the empty list.
            String data = TempletApplication.mTempOrderGoodsString;
            if (!StringUtil.isBlank(data)) {
                // The TypeToken keeps the list's element type so Gson can build
                // OrderDetailsGoodsBean objects.
                mGoodsList = new Gson().fromJson(data, new TypeToken<List<OrderDetailsGoodsBean>>() {
                }.getType());
            }
        }
    }

    private void initUI() {
        dataListSelectDialog = new DataListSelectDialog(this);
        // Entry ids match the mCurrentSearchType values used in doCategorySearch and
        // setCategoryId: 0 custom categories, 1 platform categories, 2 brands, 3 series.
        mSearchTypeList = new ArrayList<>();
        CommonDataBean commonDataBean0 = new CommonDataBean();
        commonDataBean0.setDataid(0);
        commonDataBean0.setDatatext("自定义分类");
        commonDataBean0.setIsselect(mCurrentSearchType == 0);
        mSearchTypeList.add(commonDataBean0);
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

        // One presenter serves all three views; which callback fires depends on the query method
        // called on it.
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach((GoodsSeriesView) this);
        mCommonPresenter.attach((GoodsCategoryView) this);
        mCommonPresenter.attach((GoodsBrandView) this);

        mHeader.getImgRight().setImageResource(R.drawable.icon_sifting);
        findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);
        search_bar_txt_name.setHint("商品名称/条码/店内码");

        // Goods are laid out as a grid; the total and count labels stay hidden on this screen.
        prlv_choose_goods_list.displayGrid();
        tv_choose_goods_total.setVisibility(View.GONE);
        tv_choose_goods_cate_count.setVisibility(View.GONE);
    }

    /**
     * Both branches select entry 0, the search entry, and clear the shown goods. With chosen goods
     * present, their stock is fetched and the chosen goods are shown; otherwise page 1 of the
     * general query runs with whatever filter and ids the request already holds. catelist needs
     * its fixed entries, which resetCategory provides.
     */
    private void queryGoods() {
        if (mGoodsList.size() > 0) {
            curCateId = catelist.get(0).getCatId();
            typeAdapter.setmCurrentIndex(0);
            goodsList.clear();
            queryGoodsStockData();
        } else {
            curCateId = catelist.get(0).getCatId();
            typeAdapter.setmCurrentIndex(0);
            goodsList.clear();
            queryGoodsData(1);
        }
    }

    private void doCategorySearch() {
        // Picks the stored list for the current type; a type outside 0 to 3 does nothing.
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
        // Cache, shown goods and grid are cleared first so goods from the previous type do not
        // stay on screen while the new list loads.
        if (cacheMap != null) {
            cacheMap.clear();
        }
        if (goodsList != null) {
            goodsList.clear();
        }
        if (goodListAdapter != null) {
            goodListAdapter.notifyDataSetChanged();
        }
        switch (position) {
            case 0:
                // A list already loaded is shown at once and followed by queryGoods; an empty one
                // is fetched first.
                if (categoryBeans.size() > 0) {
                    refreshCategoryList(categoryBeans);
                    queryGoods();
                } else {
                    // The reply calls queryGoods only while mCustomerList is still empty; this
                    // flag is not cleared afterwards. No progress dialog is shown for this fetch.
                    mQueryGoodsOnCateLoad = true;
                    queryGoodsCateData();
                }
                break;
            case 1:
                if (categoryBeans.size() > 0) {
                    refreshCategoryList(categoryBeans);
                    queryGoods();
                } else {
                    // For the other types a progress dialog is shown and the presenter's success
                    // callback rebuilds the list and runs queryGoods.
                    Base.getInstance().showProgressDialog(this);
                    mCommonPresenter.queryGoodsCategoryList();
                }
                break;
            case 2:
                if (categoryBeans.size() > 0) {
                    refreshCategoryList(categoryBeans);
                    queryGoods();
                } else {
                    Base.getInstance().showProgressDialog(this);
                    mCommonPresenter.queryGoodsBrandList();
                }
                break;
            case 3:
                if (categoryBeans.size() > 0) {
                    refreshCategoryList(categoryBeans);
                    queryGoods();
                } else {
                    Base.getInstance().showProgressDialog(this);
                    mCommonPresenter.queryGoodsSeriesList();
                }
                break;
        }
    }

    /**
     * Only one of the four ids on the request carries curCateId. The rest are -1, so the query
     * filters by a single dimension. Page number is reset to 1 either way.
     */
    private void setCategoryId(boolean clear) {
        pageNo = 1;
        // Example: type 2 with curCateId 57 and clear false sends brandid 57 and -1 for catId,
        // platcatid and myseriesid; with clear true all four are -1, so no category filter is
        // sent.
        if (clear) {//强行清空otherId，用于其他tab点击
            queryOrderGoodsReq.setCatId(-1);
            queryOrderGoodsReq.setPlatcatid(-1);
            queryOrderGoodsReq.setMyseriesid(-1);
            queryOrderGoodsReq.setBrandid(-1);
        } else {//具体到不同tab的影响代码
            // A type outside 0 to 3 leaves all four ids as they were.
            switch (mCurrentSearchType) {
                case 0:
                    queryOrderGoodsReq.setCatId(curCateId);
                    queryOrderGoodsReq.setPlatcatid(-1);
                    queryOrderGoodsReq.setMyseriesid(-1);
                    queryOrderGoodsReq.setBrandid(-1);
                    break;
                case 1:
                    queryOrderGoodsReq.setCatId(-1);
                    queryOrderGoodsReq.setPlatcatid(curCateId);
                    queryOrderGoodsReq.setMyseriesid(-1);
                    queryOrderGoodsReq.setBrandid(-1);
                    break;
                case 2:
                    queryOrderGoodsReq.setCatId(-1);
                    queryOrderGoodsReq.setPlatcatid(-1);
                    queryOrderGoodsReq.setMyseriesid(-1);
                    queryOrderGoodsReq.setBrandid(curCateId);
                    break;
                case 3:
                    queryOrderGoodsReq.setCatId(-1);
                    queryOrderGoodsReq.setPlatcatid(-1);
                    queryOrderGoodsReq.setMyseriesid(curCateId);
                    queryOrderGoodsReq.setBrandid(-1);
                    break;
            }
        }
    }

    private void reSetTypeStatus(int position) {
        // Clears the search text, stores the type and marks only that entry selected, so the
        // drop-down shows the new choice next time it opens.
        search_bar_txt_name.setText("");
        mCurrentSearchType = position;
        for (int i = 0; i < mSearchTypeList.size(); i++) {
            CommonDataBean dataBean = mSearchTypeList.get(i);
            dataBean.setIsselect(i == position);
        }
    }

    private void initListener() {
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
                // A second press on the right button closes the drop-down instead of reopening it.
                if (dataListSelectDialog.isShowing()) {
                    dataListSelectDialog.dismiss();
                } else {
                    dataListSelectDialog.setData(mSearchTypeList).setListener(new DataListSelectDialog.ItemClick() {
                        @Override
                        public void onItemClick(int position, CommonDataBean commonDataBean) {
                            // Choosing a type hides the tag, loads that type's categories and
                            // goods, and stores the choice both in preferences and in
                            // Constant.SEARCH_TYPE, which initData reads when the screen opens
                            // again.
                            reSetTypeStatus(position);
                            dataListSelectDialog.dismiss();
                            setSearchTag(false);
                            doCategorySearch();
                            SharedPreUtil.setPreferString("search_type", position);
                            Constant.SEARCH_TYPE = position;
                        }
                    }).showAsDropDown(mHeader, 0, 0, 5);
                }
            }
        });
        mIvDeleteSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting the tag hides it and clears mTempSearchByCategory; the next text search
                // or scan then ignores the last category.
                setSearchTag(false);
            }
        });
        //键盘事件
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter starts a search; key-up and other keys fall through
                // untouched.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {//回车键
                    //强制回车掉软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    if (queryOrderGoodsReq == null) {
                        initGoodsDataReq();
                    }
                    // Without a tag the search runs over all goods: entry 0 is highlighted and
                    // curCateId becomes -1. With a tag, curCateId keeps the tagged category.
                    if (!mTempSearchByCategory) {
                        if (typeAdapter != null) {
                            typeAdapter.setmCurrentIndex(0);
                        }
                        curCateId = -1;
                    }
                    if (goodsList != null && !goodsList.isEmpty()) {
                        goodsList.clear();
                    }
                    queryOrderGoodsReq.setFilter(search_bar_txt_name.getText().toString().trim());
                    isLastPage = false;
                    pageNo = 1;

                    // Search type 0 here replaces a new, hot or recommended search type left on
                    // the request by the category list.
                    queryOrderGoodsReq.setSearchtype((short) 0);

                    // setCatId(curCateId) comes first. When no tag is active, or the tag is a
                    // fixed entry, setCategoryId(true) then sets it back to -1 with the other ids;
                    // a category tag puts its id into the field of the current type.
                    queryOrderGoodsReq.setCatId(curCateId);
                    if (!mTempSearchByCategory) {
                        setCategoryId(true);
                    } else {
                        setCategoryId(curCateId < 0);
                    }
                    queryGoodsData(pageNo);
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it.
                return false;
            }
        });
        //分类
        lv_goods_cate_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter decides through operationCategoryList whether the tap should query;
                // when it returns false nothing else happens here.
                CategoryBean categoryBean = catelist.get(position);//适配器的列表
                boolean canNext = typeAdapter.operationCategoryList(categoryBean, position);
                if (canNext) {//继续跳转查询
                    if (goodsList != null && !goodsList.isEmpty()) {
                        goodsList.clear();
                    }
                    // curCateId changes before setSearchTag so the tag can look up this entry's
                    // name; setCategoryId(true) clears all four ids, and only the last branch
                    // below sets one again.
                    curCateId = categoryBean.getCatId();
                    setCategoryId(true);
                    if (position == 2 || position == 3 || position == 4) {
                        if (position == 2) {
                            tvNorecord.setText("未发布新品");
                        } else if (position == 3) {
                            tvNorecord.setText("未发布热销商品");
                        } else if (position == 4) {
                            tvNorecord.setText("未发布推荐商品");
                        }
                    } else {
                        tvNorecord.setText("抱歉，没有找到符合条件的商品");
                    }
                    // The tag shows for positions 2 and above, and only when
                    // Constant.SEARCH_BY_CATEGORY is true; positions 0 and 1 always hide it.
                    setSearchTag(Constant.SEARCH_BY_CATEGORY ? position >= 2 : false);
                    isLastPage = false;
                    pageNo = 1;
                    // Position 1 uses the separate often-ordered request, which carries no filter
                    // text. Positions 2, 3 and 4 map to search types 1, 2 and 3 with no category
                    // id.
                    if (position == 0) {      //搜索
                        setCategoryId(true);
                        queryOrderGoodsReq.setFilter(search_bar_txt_name.getText().toString().trim());
                        queryOrderGoodsReq.setSearchtype((short) 0);
                        queryGoodsData(pageNo);
                    } else if (position == 1) {
                        queryOftenOrderGoodsData(pageNo);
                    } else if (position == 2) {
                        setCategoryId(true);
                        queryOrderGoodsReq.setSearchtype((short) 1);
                        queryOrderGoodsReq.setFilter(search_bar_txt_name.getText().toString().trim());
                        queryGoodsData(pageNo);
                    } else if (position == 3) {
                        setCategoryId(true);
                        queryOrderGoodsReq.setSearchtype((short) 2);
                        queryOrderGoodsReq.setFilter(search_bar_txt_name.getText().toString().trim());
                        queryGoodsData(pageNo);
                    } else if (position == 4) {
                        setCategoryId(true);
                        queryOrderGoodsReq.setSearchtype((short) 3);
                        queryOrderGoodsReq.setFilter(search_bar_txt_name.getText().toString().trim());
                        queryGoodsData(pageNo);
                    } else {
                        // From position 5 on, the entry is a category of the current type;
                        // setCategoryId(false) puts its id into that type's field on the request.
                        setCategoryId(false);
                        queryOrderGoodsReq.setFilter(search_bar_txt_name.getText().toString().trim());
                        queryOrderGoodsReq.setSearchtype((short) 0);
                        queryGoodsData(pageNo);
                    }
                }
            }
        });

        search_bar_right_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera permission is checked only when PermissionUtil.isMNC() is true; otherwise
                // scanning starts directly. A permission request uses code 2, answered in
                // onRequestPermissionsResult.
                if (PermissionUtil.isMNC()) {
                    if (PermissionUtil.checkPermissionStatus(ChooseGoodsAct.this, Manifest.permission.CAMERA)) {
                        onScan();
                    } else {
                        PermissionUtil.requestPermission(ChooseGoodsAct.this, Manifest.permission.CAMERA, 2);
                    }
                } else {
                    onScan();
                }
            }
        });

        prlv_choose_goods_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // Pull-to-refresh on the goods grid loads the next page instead of reloading the
                // current one.
                doSearchNextPage();
            }

        });
        tv_choose_goods_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When nothing is chosen the caller receives an empty string, not the JSON of an
                // empty list.
                String data = "";
                if (mGoodsList != null && !mGoodsList.isEmpty()) {
                    data = new Gson().toJson(mGoodsList);
                }
                LogUtils.dBug("商品数据----->", data);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("goodsList", data);
                intent.putExtras(bundle);
                // The result goes back under the key goodsList with RESULT_OK, and the screen
                // closes.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Shows or hides the "type : category" tag and keeps mTempSearchByCategory in step with it.
     * The name is looked up by curCateId in catelist; with no match, the old name stays.
     */
    private void setSearchTag(boolean show) {
        if (show) {
            mTempSearchByCategory = true;
            mLLSearchView.setVisibility(View.VISIBLE);
            mTvSearchType.setText(mSearchTypeList.get(mCurrentSearchType).getDatatext() + " : ");
            for (CategoryBean categoryBean : catelist) {
                if (curCateId == categoryBean.getCatId()) {
                    mTvSearchCategoryName.setText(categoryBean.getCatName());
                    break;
                }
            }
        } else {
            mTempSearchByCategory = false;
            mLLSearchView.setVisibility(View.GONE);
        }
    }

    private void onScan() {
        // The intent names no action or class, only the default category, FLAG_ACTIVITY_CLEAR_TOP
        // and this app's package; the scan result returns to onActivityResult with request code
        // 1000.
        Intent intentScan = new Intent();
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    private void initData() {
        // The request exists before any query can use it, and the adapter exists before
        // resetCategory, whose notify call needs it.
        initGoodsDataReq();
        typeAdapter = new CategoryAdapter(this, catelist);
        lv_goods_cate_list.setAdapter(typeAdapter);
        resetCategory();
        // A stored type above 0 loads platform categories, brands or series. Otherwise custom
        // categories are fetched with mQueryGoodsOnCateLoad still false, so that reply only fills
        // the left list.
        if (Constant.SEARCH_TYPE > 0) {
            reSetTypeStatus(Constant.SEARCH_TYPE);
            setSearchTag(false);
            doCategorySearch();
        } else {
            queryGoodsCateData();
        }
        // Runs right after the category request is sent, not after its reply. Chosen goods select
        // the search entry and show the chosen goods with stock; without them the often-ordered
        // entry at index 1 is selected and its page 1 is loaded. When a presenter reply arrives
        // later, its callback runs queryGoods, which selects entry 0 and queries again.
        if (mGoodsList != null && !mGoodsList.isEmpty()) {
            curCateId = catelist.get(0).getCatId();
            typeAdapter.setmCurrentIndex(0);
            queryGoodsStockData(); //库存信息
        } else {

            curCateId = catelist.get(1).getCatId();
            typeAdapter.setmCurrentIndex(1);
            queryOftenOrderGoodsData(1);
        }
    }

    private void resetCategory() {
        // Rebuilds the five fixed entries, dropping any categories; callers append the current
        // type's list afterwards. Each entry takes the current pageNo and pageSize.
        if (catelist == null) {
            catelist = new ArrayList<>();
        }
        catelist.clear();
        CategoryBean cb_search = new CategoryBean();
        cb_search.setCatId(SEARCHGOODSCATID);
        cb_search.setCatName(SEARCHGOODSTEXT);
        cb_search.setPageSize(pageSize);
        cb_search.setPageNo(pageNo);
        catelist.add(cb_search);

        CategoryBean cb_offengoods = new CategoryBean();
        cb_offengoods.setCatId(OFFENGOODSCATID);
        cb_offengoods.setCatName(OFFENGOODSTEXT);
        cb_offengoods.setPageSize(pageSize);
        cb_offengoods.setPageNo(pageNo);
        catelist.add(cb_offengoods);

        CategoryBean cb_newgoods = new CategoryBean();
        cb_newgoods.setCatId(GOODS_NEW);
        cb_newgoods.setCatName(GOODS_NEWTITLE);
        cb_newgoods.setPageSize(pageSize);
        cb_newgoods.setPageNo(pageNo);
        catelist.add(cb_newgoods);

        CategoryBean cb_hotgoods = new CategoryBean();
        cb_hotgoods.setCatId(GOODS_HOT);
        cb_hotgoods.setCatName(GOODS_HOTTITLE);
        cb_hotgoods.setPageSize(pageSize);
        cb_hotgoods.setPageNo(pageNo);
        catelist.add(cb_hotgoods);

        CategoryBean cb_commendgoods = new CategoryBean();
        cb_commendgoods.setCatId(GOODS_COMMEND);
        cb_commendgoods.setCatName(GOODS_COMMENDITLE);
        cb_commendgoods.setPageSize(pageSize);
        cb_commendgoods.setPageNo(pageNo);
        catelist.add(cb_commendgoods);
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * 查询商品类型:自定义分类
     */
    private void queryGoodsCateData() {
        // Asynchronous; the reply is handled in the callback below.
        mGoodsCResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class).queryGoodsCategries();
        mGoodsCResponseCall.enqueue(new Callback<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Response<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> response) {
                if (response.isSuccessful()) {
                    BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>> listBaseNewResponse = response.body();
                    if (listBaseNewResponse.isSuccess()) {
                        // The goods query runs only when a type switch asked for it, while
                        // mCustomerList is still empty.
                        if (mQueryGoodsOnCateLoad && (mCustomerList == null || mCustomerList.size() == 0)) {
                            queryGoods();
                        }
                        // showCateData appends to mCustomerList and rebuilds catelist, even when
                        // the result is empty.
                        showCateData(listBaseNewResponse.getResult());
                    } else {
                        Toast.makeText(ChooseGoodsAct.this, "获取商品列表类型失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ChooseGoodsAct.this, response.errorBody().toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Throwable t) {
                Toast.makeText(ChooseGoodsAct.this, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示商品类型
     */
    private void showCateData(List<LoadCategoryListResponse.CategoryDto> list) {
        CategoryBean categoryBean;
        CategoryBean categoryBean1;
        // Each top-level category becomes a CategoryBean with its children at level 1; a null
        // children list gives an empty item list. Results are appended to mCustomerList rather
        // than replacing it.
        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {
                LoadCategoryListResponse.CategoryDto categoryDto = list.get(i);
                categoryBean = new CategoryBean();
                categoryBean.setCatId(categoryDto.getCatId());
                categoryBean.setCatName(categoryDto.getCatName());
                categoryBean.setPageNo(pageNo);
                categoryBean.setPageSize(pageSize);

                List<GoodsCategoryBean> childrenlist = categoryDto.getChildrenlist();
                List<CategoryBean> childList = new ArrayList<>();
                if (childrenlist != null) {
                    for (GoodsCategoryBean child : childrenlist) {
                        categoryBean1 = new CategoryBean();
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
     * 初始化订货商品请求数据
     */
    private void initGoodsDataReq() {
        // The request object is created once; store, stock, page size, sort type, search type and
        // sale type are reset here, while the filter and category ids keep their values.
        if (queryOrderGoodsReq == null) {
            queryOrderGoodsReq = new QueryOrderGoodsListRequest();
        }
        queryOrderGoodsReq.setStoreId(mStoreId);
        queryOrderGoodsReq.setStockId(mStockId);
        queryOrderGoodsReq.setPageSize(pageSize);
        queryOrderGoodsReq.setSorttype((short) 0);
        queryOrderGoodsReq.setSearchtype((short) 0);
        queryOrderGoodsReq.setSaletype(0);
    }

    /**
     * 查询订货的商品列表
     */
    private void queryGoodsData(int pageNo) {
        Base.getInstance().showProgressDialog(this);
        // The pageNo parameter shadows the field; the field itself changes only in showGoodsData
        // and the search handlers.
        queryOrderGoodsReq.setPageNo(pageNo);

        // A null or empty filter becomes an empty string before the request is turned into a map.
        if (TextUtils.isEmpty(queryOrderGoodsReq.getFilter())) {
            queryOrderGoodsReq.setFilter("");
        }
        Map<String, Object> objectMap = NetworkUtil.objectToMap(queryOrderGoodsReq);
        mOfenGoodsListCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class).queryOrderGoodsList(objectMap);
        mOfenGoodsListCall.enqueue(new Callback<BaseNewResponse<List<GoodsValue>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<GoodsValue>>> call, Response<BaseNewResponse<List<GoodsValue>>> response) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse<List<GoodsValue>> qoglResponse = response.body();
                // A null body or an unsuccessful result only shows a toast and refocuses the
                // search box; shown goods and paging stay as they were.
                if (qoglResponse != null && qoglResponse.isSuccess()) {
                    List<GoodsValue> list = qoglResponse.getResult();
                    if (list != null && !list.isEmpty()) {
                        // Merging happens only while chosen goods exist. Each fetched item keeps
                        // its server prices as raw prices, then a chosen item with the same id
                        // replaces price, amounts, gift and notes, so the grid shows what was
                        // already entered.
                        if (orderGoodsDataList != null && !orderGoodsDataList.isEmpty()) {   //合并已经订购的数据
                            for (GoodsValue value : list) {
                                value.setRawpackprice(value.getPackPrice());
                                value.setRawbulkprice(value.getBulkPrice());
                                // With mSafepercent -1 the intent dates are defaults, and a
                                // matching chosen item's own dates replace them below.
                                if (mSafepercent == -1) {
                                    value.setBprodate(mBprodate);
                                    value.setEprodate(mEprodate);
                                }
                                for (GoodsValue orderGoods : orderGoodsDataList) {
                                    if (orderGoods.getGoodsId() == value.getGoodsId()) {
                                        value.setPackPrice(orderGoods.getPackPrice());
                                        value.setBulkPrice(orderGoods.getBulkPrice());
                                        value.setOrderPackAmount(orderGoods.getOrderPackAmount());
                                        value.setOrderBulkAmount(orderGoods.getOrderBulkAmount());
                                        value.setGiftAmount(orderGoods.getGiftAmount());
                                        value.setNotes(orderGoods.getNotes());
                                        if (mSafepercent == -1) {
                                            value.setBprodate(orderGoods.getBprodate());
                                            value.setEprodate(orderGoods.getEprodate());
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        // Both branches hand the list to showGoodsData, which also handles an
                        // empty or null page.
                        showGoodsData(list);
                    } else {
                        showGoodsData(list);
                    }
                } else {
                    Toast.makeText(ChooseGoodsAct.this, "查询商品列表失败", Toast.LENGTH_SHORT).show();
                    search_bar_txt_name.requestFocus();
                    search_bar_txt_name.setSelectAllOnFocus(true);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<GoodsValue>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                Toast.makeText(ChooseGoodsAct.this, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
                search_bar_txt_name.requestFocus();
                search_bar_txt_name.setSelectAllOnFocus(true);
            }
        });
    }

    /**
     * 初始化库存查询请求数据
     */
    private void initQueryStockReq() {
        // Built on first use only; later calls keep the same user, enterprise id and stock.
        if (mGoodsStockReq == null) {
            mGoodsStockReq = new QueryGoodsStockReq();
            mGoodsStockReq.setEid(Session.instance().getUser().getEid());
            mGoodsStockReq.setUserId(Session.instance().getUser().getUserId());
            mGoodsStockReq.setStockId(mStockId);
        }
    }

    private void queryGoodsStockData() {
        initQueryStockReq();
        // Joins the chosen ids with commas and no trailing comma: ids 11, 12 and 13 give 11,12,13.
        // An empty chosen list gives an empty string.
        StringBuffer goodsBuffer = new StringBuffer();
        for (int i = 0; i < mGoodsList.size(); i++) {
            OrderDetailsGoodsBean goods = mGoodsList.get(i);
            if (i == mGoodsList.size() - 1) {
                goodsBuffer.append(String.valueOf(goods.getGoodsId()));
            } else {
                goodsBuffer.append(goods.getGoodsId() + ",");
            }
        }
        mGoodsStockReq.setGoodsIds(goodsBuffer.toString());
        Map<String, Object> objectMap = NetworkUtil.objectToMap(mGoodsStockReq);
        mGoodsStockRespCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class).queryGoodsStock(objectMap);
        Base.getInstance().showProgressDialog(this);
        mGoodsStockRespCall.enqueue(new Callback<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> call, Response<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> response) {
                Base.getInstance().closeProgressDialog();
                // A failed HTTP reply or a null body only closes the dialog.
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>> resp = response.body();
                    if (resp.isSuccess()) {
                        List<QueryGoodsStockResp.GoodsStockData> goodsList = resp.getResult();
                        if (goodsList != null && !goodsList.isEmpty()) {
                            // Copies pack and bulk stock from the first record with a matching id;
                            // chosen goods with no record keep their stock values.
                            for (OrderDetailsGoodsBean goods : mGoodsList) {
                                for (QueryGoodsStockResp.GoodsStockData value : goodsList) {
                                    if (goods.getGoodsId() == value.getGoodsId()) {
                                        goods.setStockPackQty(value.getStockPackQty());
                                        goods.setStockBulkQty(value.getStockBulkQty());
                                        break;
                                    }
                                }
                            }
                        }
                        switchGoodsData(mGoodsList);     //首次发送请求，先查询已订商品的库存信息
                        // Shows orderGoodsDataList itself, so goodsList receives the same
                        // GoodsValue objects and an edit in the grid also changes the chosen
                        // copies.
                        showGoodsData(orderGoodsDataList);
                    } else {
                        Toast.makeText(ChooseGoodsAct.this, resp.getRetMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ChooseGoodsAct.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 初始化常订商品请求数据
     */
    private void initQueryOftenGoodsReq() {
        // This request is filled only when created, since queryOftenOrderGoodsData calls this only
        // while the field is null.
        if (queryOftenGoodsReq == null) {
            queryOftenGoodsReq = new QueryOftenBuyListRequest();
        }
        queryOftenGoodsReq.setEid(Session.instance().getUser().getEid());
        queryOftenGoodsReq.setUserId(Session.instance().getUser().getUserId());
        queryOftenGoodsReq.setStoreId(mStoreId);
        queryOftenGoodsReq.setStockId(mStockId);
        queryOftenGoodsReq.setPageSize(pageSize);
        queryOftenGoodsReq.setSaletype(0);
    }

    /**
     * 查询常订商品列表
     */
    private void queryOftenOrderGoodsData(int pageNo) {
        // Shows a progress dialog; every reply and failure path closes it.
        Base.getInstance().showProgressDialog(this);
        if (queryOftenGoodsReq == null) {
            initQueryOftenGoodsReq();
        }
        queryOftenGoodsReq.setPageNo(pageNo);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(queryOftenGoodsReq);
        mOfenGoodsListCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class).queryOftenBuyList(objectMap);
        mOfenGoodsListCall.enqueue(new Callback<BaseNewResponse<List<GoodsValue>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<GoodsValue>>> call, Response<BaseNewResponse<List<GoodsValue>>> response) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse<List<GoodsValue>> qoglResponse = response.body();
                if (qoglResponse != null && qoglResponse.isSuccess()) {
                    List<GoodsValue> list = qoglResponse.getResult();
                    if (list != null && !list.isEmpty()) {
                        ll_no_goods_data_layout.setVisibility(View.GONE);
                        prlv_choose_goods_list.setVisibility(View.VISIBLE);
                        // Same merge as the general query, except that a matching chosen item's
                        // dates always win, whatever mSafepercent is, and raw prices are recorded
                        // again on a match.
                        if (orderGoodsDataList != null && !orderGoodsDataList.isEmpty()) {   //合并已经订购的数据
                            for (GoodsValue value : list) {
                                value.setRawpackprice(value.getPackPrice());
                                value.setRawbulkprice(value.getBulkPrice());
                                if (mSafepercent == -1) {
                                    value.setBprodate(mBprodate);
                                    value.setEprodate(mEprodate);
                                }
                                for (GoodsValue orderGoods : orderGoodsDataList) {
                                    if (orderGoods.getGoodsId() == value.getGoodsId()) {
                                        value.setRawpackprice(value.getPackPrice());
                                        value.setRawbulkprice(value.getBulkPrice());
                                        value.setPackPrice(orderGoods.getPackPrice());
                                        value.setBulkPrice(orderGoods.getBulkPrice());
                                        value.setOrderPackAmount(orderGoods.getOrderPackAmount());
                                        value.setOrderBulkAmount(orderGoods.getOrderBulkAmount());
                                        value.setGiftAmount(orderGoods.getGiftAmount());
                                        value.setNotes(orderGoods.getNotes());
                                        value.setBprodate(orderGoods.getBprodate());
                                        value.setEprodate(orderGoods.getEprodate());
                                        break;
                                    }
                                }
                            }
                        }
                        showGoodsData(list);
                        // A non-empty often-ordered page clears mTempSearchByCategory, so the next
                        // text search ignores any tag; the tag row itself is not hidden here.
                        mTempSearchByCategory = false;
                    } else {
                        // An empty page, first or later, clears the grid and shows the empty
                        // layout without passing through showGoodsData, so isLastPage and pageNo
                        // keep their values.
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
                    // An unsuccessful reply shows the empty layout but leaves the grid visible; a
                    // network failure only closes the dialog.
                    ll_no_goods_data_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<GoodsValue>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
            }
        });
    }


    /**
     * 转换数据
     */
    private void switchGoodsData(List<OrderDetailsGoodsBean> list) {
        // Rebuilds orderGoodsDataList from the chosen beans, replacing its earlier contents.
        // Status 0, 1 and 2 pass straight to upSale; any other value leaves the GoodsValue
        // default.
        if (orderGoodsDataList == null) {
            orderGoodsDataList = new ArrayList<>();
        }
        orderGoodsDataList.clear();
        for (OrderDetailsGoodsBean goods : list) {
            GoodsValue value = new GoodsValue();
            value.setGoodsId(goods.getGoodsId());
            value.setGoodsName(goods.getGoodsName());
            value.setBarCode(goods.getBarCode());
            value.setSpec(goods.getSpec());
            value.setPackPrice(goods.getPackPrice());
            value.setPackUnit(goods.getPackUnit());
            value.setBulkPrice(goods.getBulkPrice());
            value.setBulkUnit(goods.getBulkUnit());
            value.setMinOrderQty(goods.getMinOrderQty());
            // Total stock in loose units: 3 packs of 12 plus 5 loose give 5 + 3 × 12 = 41.
            double stockTotal = CalcUtil.plus(goods.getStockBulkQty(), CalcUtil.multiply(goods.getStockPackQty(), goods.getPackUnitQty()));
            value.setStockQty(stockTotal);
            value.setSalePack(goods.getSalePack());
            value.setPackUnitQty(goods.getPackUnitQty());
            value.setNotes(goods.getNotes());
            value.setCost(goods.getCost());
            if (goods.getStatus() == 2) {
                value.setUpSale(2);
            } else if (goods.getStatus() == 1) {
                value.setUpSale(1);
            } else if (goods.getStatus() == 0) {
                value.setUpSale(0);
            }

            value.setOrderPackAmount(goods.getPackQty());  //订货件数和订货数量
            value.setOrderBulkAmount(goods.getBulkQty());
            value.setGiftAmount(goods.getGiftNum());
            value.setGiftvalue(goods.getGiftvalue());
            value.setGiftchargeame(goods.getGiftchargeame());
            value.setBprodate(goods.getBprodate());
            value.setEprodate(goods.getEprodate());
            value.setPicUrl(goods.getPicUrl());
            value.setRawpackprice(goods.getRawPackPrice());
            value.setRawbulkprice(goods.getRawBulkPrice());
            orderGoodsDataList.add(value);
        }
    }

    /**
     * 展示商品
     */
    private void showGoodsData(List<GoodsValue> list) {
        if (list == null || list.isEmpty()) {
            // pageNo is the next page to fetch, so 1 means the first page came back empty: the
            // empty layout shows and the -1 cache entry is dropped when the request has no custom
            // category. A later empty page only marks the end.
            if (pageNo == 1) {      //第一页取到的数据就为空
                prlv_choose_goods_list.setVisibility(View.GONE);
                ll_no_goods_data_layout.setVisibility(View.VISIBLE);
                if (cacheMap != null && !cacheMap.isEmpty() && queryOrderGoodsReq.getCatId() == -1) {
                    cacheMap.remove(-1);
                }
            } else {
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
            // Example with pageSize 10: a page of 10 moves pageNo from 1 to 2 and keeps paging
            // open; a page of 7 sets isLastPage and leaves pageNo. The cache is written before the
            // increment.
            if (list.size() < pageSize) {
                isLastPage = true;
            }
            goodsList.addAll(list);
            putDataToCacheMap();
            if (list.size() >= pageSize) {
                pageNo++;
            }
            if (!goodsList.isEmpty()) {
                ll_no_goods_data_layout.setVisibility(View.GONE);
                prlv_choose_goods_list.setVisibility(View.VISIBLE);
                // The adapter is built once over goodsList and given the list again on later
                // pages.
                if (goodListAdapter == null) {
                    goodListAdapter = new GoodsListAdapter(this, goodsList, mStoreId);
                    prlv_choose_goods_list.setAdapter(goodListAdapter);
                } else {
                    goodListAdapter.setGoodsList(goodsList);
                }
                prlv_choose_goods_list.onRefreshComplete();
            } else {
                prlv_choose_goods_list.setVisibility(View.GONE);
                ll_no_goods_data_layout.setVisibility(View.VISIBLE);
                if (cacheMap != null && !cacheMap.isEmpty() && queryOrderGoodsReq.getCatId() == -1) {
                    cacheMap.remove(-1);
                }
                if (goodListAdapter != null) {
                    goodListAdapter.notifyDataSetChanged();
                }
                prlv_choose_goods_list.onRefreshComplete();
            }

            // Header rows of the pull-to-refresh list (if any) come before the goods.
            prlv_choose_goods_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The listener is replaced on every non-empty page and reads goodsList at tap
                    // time, so it indexes the list as it stands then.
                    GoodsValue value = goodsList.get(position - ((ListView) parent).getHeaderViewsCount());
                    editGoodsData(value);
                }
            });
        }
        // Each call ends with focus and select-all on the search box, ready for the next typed or
        // scanned code.
        search_bar_txt_name.requestFocus();
        search_bar_txt_name.setSelectAllOnFocus(true);
    }

    /**
     * 编辑商品
     */
    private void editGoodsData(GoodsValue value) {
        // Copies the tapped item into a GoodsDataValue for the dialog; both cost prices and raw
        // prices come from the item's raw prices, and status mirrors upSale for 0, 1 and 2.
        GoodsDataValue goodsData = new GoodsDataValue();
        goodsData.setGoodsId(value.getGoodsId());
        goodsData.setGoodsName(value.getGoodsName());
        goodsData.setBarCode(value.getBarCode());
        if (value.getUpSale() == 2) {
            goodsData.setStatus(2);
        } else if (value.getUpSale() == 1) {
            goodsData.setStatus(1);
        } else if (value.getUpSale() == 0) {
            goodsData.setStatus(0);
        }
        goodsData.setMinOrderQty(value.getMinOrderQty());
        goodsData.setSpec(value.getSpec());
        goodsData.setBulkUnit(value.getBulkUnit());
        goodsData.setPackUnit(value.getPackUnit());
        goodsData.setBulkPrice(value.getBulkPrice());
        goodsData.setPackPrice(value.getPackPrice());
        goodsData.setPackUnitQty(value.getPackUnitQty());
        goodsData.setSalePack(value.getSalePack());
        goodsData.setStockQty(value.getStockQty());
        goodsData.setGiftNum(value.getGiftAmount());
        goodsData.setGiftvalue(value.getGiftvalue());
        goodsData.setGiftchargename(value.getGiftchargeame());
        goodsData.setPackQty(value.getOrderPackAmount());  //订货件数和订货数量
        goodsData.setBulkQty(value.getOrderBulkAmount());
        goodsData.setPicUrl(value.getPicUrl());
        goodsData.setNotes(value.getNotes());
        goodsData.setCost(value.getCost());
        goodsData.setBprodate(value.getBprodate());
        goodsData.setEprodate(value.getEprodate());
        goodsData.setStockName(mStockName);
        goodsData.setCostPackPrice(value.getRawpackprice());
        goodsData.setCostBulkPrice(value.getRawbulkprice());
        goodsData.setRawPackPrice(value.getRawpackprice());
        goodsData.setRawBulkPrice(value.getRawbulkprice());
        goodsData.setSafepercent(mSafepercent);
        goodsData.setSafeday(value.getSafeday());
        goodsData.setMiniprice(value.getMiniprice());

        // Opens the input dialog in mode 1; nothing changes until the user confirms.
        final GoodsDataInputDialog gdid = new GoodsDataInputDialog(this, "录入", goodsData, 1);
        gdid.show();

        gdid.setOnButtonClickListener(new GoodsDataInputDialog.OnButtonClickListener() {
            @Override
            public void onClickConfirm(final GoodsDataValue value) {
                // When the credit check returns true the edit is applied at once; otherwise the
                // listener's onOk, if called, applies the same steps, and onCancel closes only the
                // confirm dialog, leaving the input dialog open.
                if (GuestsOrderActivity.checkCreditvalueForOrderAdd(mGoodsList, value, ChooseGoodsAct.this, new BaseConfirmDialog.onDialogClickListener() {
                    @Override
                    public void onOk(BaseConfirmDialog dialog) {
                        dialog.dismiss();
                        gdid.dismiss();
                        updateGoodsData(value);
                        // The grid adapter exists here, since an edit starts from a tap on its
                        // grid.
                        goodListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel(BaseConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                })) {
                    gdid.dismiss();
                    updateGoodsData(value);
                    goodListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 更新修改后的商品信息
     */
    private void updateGoodsData(GoodsDataValue value) {
        // Writes the confirmed values into the shown goods, the chosen GoodsValue list and the
        // chosen beans, in that order, adding a new entry to the last two when the id is absent.
        // Both caches are rewritten in between.
        if (goodsList != null && !goodsList.isEmpty()) {
            for (GoodsValue goods : goodsList) {
                if (goods.getGoodsId() == value.getGoodsId()) {
                    goods.setGiftAmount(value.getGiftNum());
                    goods.setGiftvalue(value.getGiftvalue());
                    goods.setGiftchargeame(value.getGiftchargename());
                    goods.setOrderBulkAmount(value.getBulkQty());
                    goods.setOrderPackAmount(value.getPackQty());
                    goods.setPackPrice(value.getPackPrice());
                    goods.setBulkPrice(value.getBulkPrice());
                    goods.setNotes(value.getNotes());
                    goods.setBprodate(value.getBprodate());
                    goods.setEprodate(value.getEprodate());
                    break;
                }
            }
        }
        // Caches the shown goods under curCateId with the edited values.
        putDataToCacheMap();
        boolean isUpdated = false;             //判断在已选列表中是否存在该商品
        if (orderGoodsDataList != null && !orderGoodsDataList.isEmpty()) {
            for (GoodsValue goods : orderGoodsDataList) {
                if (goods.getGoodsId() == value.getGoodsId()) {
                    goods.setGiftAmount(value.getGiftNum());
                    goods.setGiftvalue(value.getGiftvalue());
                    goods.setGiftchargeame(value.getGiftchargename());
                    goods.setOrderBulkAmount(value.getBulkQty());
                    goods.setOrderPackAmount(value.getPackQty());
                    goods.setPackPrice(value.getPackPrice());
                    goods.setBulkPrice(value.getBulkPrice());
                    goods.setNotes(value.getNotes());
                    goods.setBprodate(value.getBprodate());
                    goods.setEprodate(value.getEprodate());
                    isUpdated = true;
                    break;
                }

            }
        }
        if (!isUpdated) {
            addGoodsToOrderGoodsData(value);
        }
        // Rewrites the -104 entry after the chosen list has been updated or extended.
        putDataToCacheMapForChoosed();
        isUpdated = false;
        if (mGoodsList != null && !mGoodsList.isEmpty()) {
            for (OrderDetailsGoodsBean goods : mGoodsList) {
                if (goods.getGoodsId() == value.getGoodsId()) {
                    goods.setGiftNum(value.getGiftNum());
                    goods.setGiftvalue(value.getGiftvalue());
                    goods.setGiftchargeame(value.getGiftchargename());
                    goods.setBulkQty(value.getBulkQty());
                    goods.setPackQty(value.getPackQty());
                    goods.setPackPrice(value.getPackPrice());
                    goods.setBulkPrice(value.getBulkPrice());
                    goods.setNotes(value.getNotes());
                    goods.setBprodate(value.getBprodate());
                    goods.setEprodate(value.getEprodate());
                    isUpdated = true;
                    break;
                }

            }
        }
        if (!isUpdated) {
            addGoodsToOriginalOrderData(value);
        }

    }

    /**
     * 加载商品信息至已选商品列表
     */
    private void addGoodsToOrderGoodsData(GoodsDataValue value) {
        // Builds a chosen GoodsValue from the dialog values; cost, raw prices and gift data beyond
        // those set here are not copied.
        GoodsValue goods = new GoodsValue();
        goods.setGoodsId(value.getGoodsId());
        goods.setGoodsName(value.getGoodsName());
        goods.setBarCode(value.getBarCode());
        goods.setSpec(value.getSpec());
        goods.setSalePack(value.getSalePack());
        goods.setMinOrderQty(value.getMinOrderQty());
        goods.setPackPrice(value.getPackPrice());
        goods.setPackUnit(value.getPackUnit());
        goods.setBulkPrice(value.getBulkPrice());
        goods.setBulkUnit(value.getBulkUnit());
        goods.setPackUnitQty(value.getPackUnitQty());
        goods.setStockQty(value.getStockQty());

        goods.setGiftAmount(value.getGiftNum());
        goods.setGiftvalue(value.getGiftvalue());
        goods.setGiftchargeame(value.getGiftchargename());
        goods.setOrderPackAmount(value.getPackQty());
        goods.setOrderBulkAmount(value.getBulkQty());
        goods.setNotes(value.getNotes());
        goods.setBprodate(value.getBprodate());
        goods.setEprodate(value.getEprodate());
        // Status 1 becomes upSale 2 and status 0 becomes upSale 1; any other status leaves the
        // default.
        if (value.getStatus() == 1) {
            goods.setUpSale(2);
        } else if (value.getStatus() == 0) {
            goods.setUpSale(1);
        }
        goods.setPicUrl(value.getPicUrl());
        if (orderGoodsDataList == null) {
            orderGoodsDataList = new ArrayList<>();
        }
        orderGoodsDataList.add(goods);
    }

    /**
     * 加载商品信息至订购的商品列表
     */
    private void addGoodsToOriginalOrderData(GoodsDataValue value) {

        // A new chosen bean is marked goodsType 0, not promoted, with a preferential amount of 0.
        OrderDetailsGoodsBean goods = new OrderDetailsGoodsBean();
        goods.setGoodsId(value.getGoodsId());
        goods.setGoodsName(value.getGoodsName());
        goods.setMinOrderQty(value.getMinOrderQty());
        goods.setSpec(value.getSpec());
        goods.setBulkUnit(value.getBulkUnit());
        goods.setPackUnit(value.getPackUnit());
        goods.setBulkPrice(value.getBulkPrice());
        goods.setPackPrice(value.getPackPrice());
        goods.setPackUnitQty(value.getPackUnitQty());
        goods.setSalePack(value.getSalePack());
        goods.setStatus(value.getStatus());
        goods.setGoodsType(0);
        goods.setPackQty(value.getPackQty());
        goods.setBulkQty(value.getBulkQty());
        goods.setIsProm(0);
        goods.setPreferAmount(0);
        goods.setBarCode(value.getBarCode());
        goods.setNotes(value.getNotes());
        // Splits stock back into packs and loose units: 41 with 12 per pack gives 3 packs and 41 %
        // 12 = 5 loose, rounded half-up to four places.
        int packQty = (int) (value.getStockQty() / value.getPackUnitQty());
        double bulkQty = FormatUtil.formatHalfUp((value.getStockQty() % value.getPackUnitQty()), 4);
        goods.setStockPackQty(packQty);
        goods.setStockBulkQty(bulkQty);
        goods.setGiftNum(value.getGiftNum());
        goods.setGiftvalue(value.getGiftvalue());
        goods.setGiftchargeame(value.getGiftchargename());
        goods.setPicUrl(value.getPicUrl());
        goods.setBprodate(value.getBprodate());
        goods.setEprodate(value.getEprodate());
        // Raw prices come from the dialog's cost prices, which editGoodsData filled from the
        // item's raw prices.
        goods.setRawPackPrice(value.getCostPackPrice());
        goods.setRawBulkPrice(value.getCostBulkPrice());
        if (mGoodsList == null) {
            mGoodsList = new ArrayList<>();
        }
        mGoodsList.add(goods);
    }


    /**
     * 加载下一页的搜索商品列表
     */
    private void doSearchNextPage() {
        // After the last page only a toast shows; the refresh indicator is closed one second later
        // through postDelayed.
        if (isLastPage) {
            Toast.makeText(this, "已经是最后一页了!", Toast.LENGTH_SHORT).show();
            prlv_choose_goods_list.postDelayed(new Runnable() {
                @Override
                public void run() {
                    prlv_choose_goods_list.onRefreshComplete();
                }
            }, 1000);
        } else {
            // Compares curCateId, a catId, with the often-ordered id. Only then is the
            // often-ordered query used for the next page.
            if (curCateId == OFFENGOODSCATID) {
                queryOftenOrderGoodsData(pageNo);
            } else {
                // The current text is sent again for further pages, with or without a category.
                queryOrderGoodsReq.setFilter(search_bar_txt_name.getText().toString().trim());
                queryGoodsData(pageNo);
            }
        }
    }

    /**
     * 缓存当前分类已搜索的商品数据
     */
    private void putDataToCacheMap() {
        // Stores the whole shown list with page state as JSON under the current category id.
        if (cacheMap == null) {
            cacheMap = new HashMap<>();
        }
        if (cacheMap.containsKey(curCateId)) {
            cacheMap.remove(curCateId);
        }
        GoodsCacheFlag flag = new GoodsCacheFlag();
        flag.setPageNo(pageNo);
        flag.setLastPage(isLastPage);
        flag.setContent(new Gson().toJson(goodsList));
        cacheMap.put(curCateId, new Gson().toJson(flag));
    }

    /**
     * 缓存已选择的商品数据
     */
    private void putDataToCacheMapForChoosed() {
        // Key -104 equals SEARCHGOODSCATID; the chosen list is stored as one finished page, pageNo
        // 0 and last page true.
        if (cacheMap == null) {
            cacheMap = new HashMap<>();
        }
        if (cacheMap.containsKey(-104)) {
            cacheMap.remove(-104);
        }
        GoodsCacheFlag flag = new GoodsCacheFlag();
        flag.setPageNo(0);
        flag.setLastPage(true);
        flag.setContent(new Gson().toJson(orderGoodsDataList));
        cacheMap.put(-104, new Gson().toJson(flag));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to the scan request 1000 is handled; a missing extras bundle
        // shows a not-found toast.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String barcodeId = bundle.getString("result");
                // The scanned code fills the search box with the cursor at its end, and then a
                // search runs as on Enter.
                search_bar_txt_name.setText(barcodeId);
                search_bar_txt_name.setSelection(barcodeId.length());

                if (queryOrderGoodsReq == null) {
                    initGoodsDataReq();
                }
                if (goodsList != null && !goodsList.isEmpty()) {
                    goodsList.clear();
                }
                // Without a tag the search covers all goods with entry 0 highlighted; with a tag
                // curCateId is kept.
                if (!mTempSearchByCategory) {
                    if (typeAdapter != null) {
                        typeAdapter.setmCurrentIndex(0);
                    }
                    curCateId = -1;
                    setCategoryId(true);
                }

                queryOrderGoodsReq.setFilter(barcodeId);
                isLastPage = false;
                pageNo = 1;

                queryOrderGoodsReq.setSearchtype((short) 0);

                // Runs after setCategoryId, so without a tag catId is -1 again. With a tag, the
                // category id goes into the field of the current type.
                queryOrderGoodsReq.setCatId(curCateId);
                if (mTempSearchByCategory) {
                    setCategoryId(curCateId < 0);
                }
                // Page 1 and search type 0 make this a fresh first-page query for the scanned
                // code.
                queryGoodsData(pageNo);
            } else {
                Toast.makeText(this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
            }
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 is the camera request from the scan button. A grant starts scanning; a refusal
        // shows a tip dialog whose choice 0 opens the app's settings screen, and any choice closes
        // the dialog.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onScan();
            } else {
                final PermissionTipDialog dialog = new PermissionTipDialog(this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int choice) {
                        if (choice == 0) {
                            PermissionUtil.startAppSettings(ChooseGoodsAct.this);
                        }
                        dialog.dismiss();
                    }
                });
            }

        }
    }

    private void refreshCategoryList(List<CategoryBean> list) {
        // Rebuilds catelist as the five fixed entries followed by the given list, with every
        // category collapsed, and scrolls the left list back to the top.
        resetCategory();
        for (CategoryBean categoryBean : list) {
            categoryBean.setOpenStatus(false);
        }
        catelist.addAll(list);
        typeAdapter.notifyDataSetChanged();
        lv_goods_cate_list.setSelection(0);
    }

    @Override
    public void onGoodsBrandSuccess(List<GoodsBrandBean> brandBeanList) {
        // Brands have no children. Converted entries are appended to mBrandBeanList, so
        // doCategorySearchByType reuses them on later switches without fetching again.
        Base.getInstance().closeProgressDialog();
        if (null == brandBeanList) {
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
        // queryGoods runs after the list is rebuilt, since it reads entry 0 of catelist.
        refreshCategoryList(mBrandBeanList);
        queryGoods();
    }

    @Override
    public void onGoodsBrandFild(String message) {
        // A failed fetch closes the dialog and shows the message; the left list and goods stay as
        // they were.
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }

    @Override
    public void onGoodsCategorySuccess(List<GoodsCategoryBean> categoryBeanList) {
        // Ids, names and parents come from each GoodsCategoryBean; children become level-1 entries
        // under their parent, and the result is kept in mCategoryBeanList for later switches.
        Base.getInstance().closeProgressDialog();
        if (null == categoryBeanList) {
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
        queryGoods();
    }

    @Override
    public void onGoodsCategoryFild(String message) {
        // Same failure handling as for brands: the dialog closes and the message shows.
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }

    @Override
    public void onGoodsSeriesSuccess(List<GoodsSeriesBean> seriesBeanList) {
        // Series ids become catId here, which setCategoryId sends as myseriesid while type 3 is
        // selected; children become level-1 entries.
        Base.getInstance().closeProgressDialog();
        if (null == seriesBeanList) {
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
        queryGoods();
    }

    @Override
    public void onGoodsSeriesFild(String message) {
        // Same failure handling as for brands and categories: the dialog closes and the message
        // shows.
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }
}
