/*
 * Lets the user pick goods for a store from a paged grid and hands the picked goods back to the
 * calling screen. The left list begins with five fixed entries (search, often-ordered, new, hot,
 * recommended), followed by the groups of one of four search types chosen in the header dialog.
 * Custom categories are fetched here through Retrofit, while platform categories, brands and
 * series come through CommonPresenter, which answers through the view callbacks at the end.
 * Clicking an entry, pressing Enter or scanning a barcode rewrites the shared
 * QueryOrderGoodsListRequest and restarts paging at page 1; the refresh gesture loads the next
 * page. Goods found in the incoming goods_list take their checked state from it, onCheck keeps
 * that list in step with the checkboxes, and the confirm button returns it as the result.
 */
package com.torvodor.yoop.zdbvender.business.promapply.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.CategoryAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CategoryBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderManagementService;
import com.torvodor.yoop.zdbvender.business.promapply.adapter.PromGoodsChooseAdapter;
import com.torvodor.yoop.zdbvender.business.request.QueryGoodsStockReq;
import com.torvodor.yoop.zdbvender.business.request.QueryOftenBuyListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOrderGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryGoodsStockResp;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.bean.GoodsBrandBean;
import com.torvodor.yoop.zdbvender.common.bean.GoodsCategoryBean;
import com.torvodor.yoop.zdbvender.common.bean.GoodsSeriesBean;
import com.torvodor.yoop.zdbvender.common.dialog.DataListSelectDialog;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the adapter's check listener and as all three presenter views, so checkbox changes and
 * the brand, platform-category and series replies all arrive as calls on this activity.
 */
public class GoodsChooseActivity extends BaseActivity implements PromGoodsChooseAdapter.onCheckClickListener,
        GoodsSeriesView, GoodsCategoryView, GoodsBrandView {


    private static final String TAG = GoodsChooseActivity.class.getSimpleName();

    @BindView(R.id.nh_choose_goods_header)
    NewHeader mHeader;

    /**
     * Left-hand list bound to catelist through typeAdapter; row positions 0 to 4 are the fixed
     * entries, and the clicked position decides which query runs.
     */
    @BindView(R.id.lv_choose_goods_cate_list)
    ListView lv_goods_cate_list;

    @BindView(R.id.search_bar_right_scan)
    TextView search_bar_right_scan;

    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name;

    /**
     * Goods grid, switched to grid display in initUI; its refresh gesture loads the next page of
     * the current listing through doSearchNextPage.
     */
    @BindView(R.id.prlv_choose_goods_list)
    PullToRefreshListView prlv_choose_goods_list;

    /**
     * Shown in place of the goods grid when a listing has nothing to show.
     */
    @BindView(R.id.choose_goods_list_empty_layout)
    LinearLayout ll_no_goods_data_layout;

    /**
     * Empty-state message; the category click handler sets it for the clicked entry before each
     * query.
     */
    @BindView(R.id.tv_norecord)
    TextView tvNorecord;

    /**
     * Hidden in initUI together with the category count below, so neither appears on this screen.
     */
    @BindView(R.id.tv_choose_goods_total)
    TextView tv_choose_goods_total;

    @BindView(R.id.tv_choose_goods_cate_count)
    TextView tv_choose_goods_cate_count;

    /**
     * Labelled in initUI; a click returns orderGoodsDataList to the caller and closes the screen.
     */
    @BindView(R.id.tv_choose_goods_next)
    TextView tv_choose_goods_next;


    /**
     * 常订商品编号
     */
    public final int OFFENGOODSCATID = -100;
    public final String OFFENGOODSTEXT = "常订商品";
    /**
     * 商品搜索编号
     */
    public final int SEARCHGOODSCATID = -104;
    public final String SEARCHGOODSTEXT = "搜索";

    /**
     * The ids of the five fixed left-list entries are all negative. resetCategory adds them in the
     * order search (-104), often-ordered (-100), new (-101), hot (-102) and recommended (-103), so
     * they occupy rows 0 to 4.
     */
    public final int GOODS_NEW = -101;
    public final String GOODS_NEWTITLE = "新品";

    public final int GOODS_HOT = -102;
    public final String GOODS_HOTTITLE = "热销";

    public final int GOODS_COMMEND = -103;
    public final String GOODS_COMMENDITLE = "推荐";

    /**
     * Rows of the left list: the five fixed entries followed by the groups of the current search
     * type. typeAdapter was built with this same instance, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<CategoryBean> catelist = new ArrayList<>();
    private CategoryAdapter typeAdapter;

    /**
     * Page size sent with both goods requests; a returned page shorter than this marks the last
     * page in showGoodsData.
     */
    private int pageSize = 10;
    /**
     * Next page to request, counted from 1; showGoodsData moves it on only after a full page, and
     * the search paths set it back to 1.
     */
    private int pageNo = 1;
    /**
     * Set when a short or empty later page arrives; doSearchNextPage then shows a toast instead of
     * querying.
     */
    private boolean isLastPage = false;
    /**
     * Id of the selected left-list entry: -1 when a typed or scanned search runs across all goods,
     * -104 after resetCategory. setCategoryId copies it into the request field of the current
     * search type, and doSearchNextPage compares it with OFFENGOODSCATID to choose the
     * often-ordered query.
     */
    private int curCateId = -1;
    private Map<Integer, String> cacheMap = new HashMap<Integer, String>();
    /**
     * Store from the store_id extra (-1 when absent); it is sent with both goods requests and
     * passed to the goods adapter.
     */
    private long mStoreId = -1;
    /**
     * Sent as the stock id in both requests; nothing in this class assigns it after the
     * declaration.
     */
    private int mStockId = -1;
    private boolean isFirstIn = true;
    /**
     * Latest goods call; queryGoodsData and queryOftenOrderGoodsData both store their call here.
     */
    private Call<BaseNewResponse<List<GoodsValue>>> mOfenGoodsListCall;
    private Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> mGoodsStockRespCall;
    private Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> mGoodsCResponseCall;
    /**
     * Single request object reused by every call of queryGoodsData. Each search path changes its
     * group ids, search type and filter before sending, so any setting a path does not overwrite
     * carries over from the previous search.
     */
    private QueryOrderGoodsListRequest queryOrderGoodsReq;
    /**
     * Often-ordered request; it is built on first use, and after that only its page number
     * changes.
     */
    private QueryOftenBuyListRequest queryOftenGoodsReq;
    /**
     * Goods shown in the grid, accumulated across pages; it is created on the first non-empty page
     * and cleared when a new search starts.
     */
    private List<GoodsValue> goodsList;

    private QueryGoodsStockReq mGoodsStockReq;
    /**
     * Created with the first non-empty page; later pages hand it the grown goodsList.
     */
    private PromGoodsChooseAdapter goodListAdapter;
    /**
     * Left-list entry clicked last; setSearchTag reads its name for the category bar.
     */
    private CategoryBean mCurrentategoryBean;
    /**
     * The four search-type choices for the header dialog; a row's index equals its dataid and the
     * matching mCurrentSearchType value, and its isselect flag marks the active one.
     */
    private List<CommonDataBean> mSearchTypeList;
    private DataListSelectDialog dataListSelectDialog;
    /**
     * Active search type: 0 custom category, 1 platform category, 2 brand, 3 series. It picks
     * which cached group list is shown and which request id field setCategoryId fills.
     */
    private int mCurrentSearchType = 0;
    /**
     * True while a group is shown in the category bar; Enter and scan then search inside that
     * group instead of resetting to all goods.
     */
    private boolean mTempSearchByCategory = false;
    /**
     * Loads platform categories, brands and series; it is attached in all three view roles in
     * initUI and detached in onDestroy.
     */
    private CommonPresenter mCommonPresenter;
    /**
     * Group lists, one per search type: custom categories, then brands, platform categories and
     * series. Each is filled from its first non-empty reply, and doCategorySearchByType reuses it
     * while it is non-empty.
     */
    private List<CategoryBean> mCustomerList = new ArrayList<>();
    private List<CategoryBean> mBrandBeanList = new ArrayList<>();
    private List<CategoryBean> mCategoryBeanList = new ArrayList<>();
    private List<CategoryBean> mSeriesBeanList = new ArrayList<>();
    /**
     * Goods picked so far, seeded from the goods_list extra and returned under the same key.
     * onCheck, existItem and removeItem use it without a null check, so the caller must pass that
     * extra.
     */
    private List<GoodsValue> orderGoodsDataList;
    private String mStockName;
    private List<OrderDetailsGoodsBean> mGoodsList;

    /**
     * Category bar shown by setSearchTag(true): it holds the search type name, the group name and
     * a delete icon that hides the bar again.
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
     * Views are bound before init, since every step of init reaches bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_goods_layout);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Releases the presenter attached in initUI.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
    }

    /**
     * Order matters: receiveData sets the store id and picked goods, initUI builds the dialog data
     * and presenter, initListener hooks the views, and initData builds the request and adapter
     * before the first query. An exception in any step is logged and the later steps are skipped,
     * so the screen stays as far as it got.
     */
    private void init() {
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
        mTempSearchByCategory = Constant.SEARCH_BY_CATEGORY;
        // -1 stands for no store when the extra is missing.
        mStoreId = getIntent().getLongExtra("store_id", -1L);
        // Unchecked cast; the field stays null if the caller passed no goods_list.
        orderGoodsDataList = (List<GoodsValue>) getIntent().getSerializableExtra("goods_list");
    }

    private void initUI() {
        dataListSelectDialog = new DataListSelectDialog(GoodsChooseActivity.this);
        mSearchTypeList = new ArrayList<>();
        // Rows are created with dataid 0 to 3 in the same order as the mCurrentSearchType values,
        // so reSetTypeStatus can select a row by index. mCurrentSearchType is still 0 here, so
        // only the first row starts selected.
        CommonDataBean commonDataBean = new CommonDataBean();
        commonDataBean.setDataid(0);
        commonDataBean.setDatatext("自定义分类");
        commonDataBean.setIsselect(mCurrentSearchType == 0 ? true : false);
        mSearchTypeList.add(commonDataBean);

        commonDataBean = new CommonDataBean();
        commonDataBean.setDataid(1);
        commonDataBean.setDatatext("平台分类");
        commonDataBean.setIsselect(mCurrentSearchType == 1 ? true : false);
        mSearchTypeList.add(commonDataBean);

        commonDataBean = new CommonDataBean();
        commonDataBean.setDataid(2);
        commonDataBean.setDatatext("品牌");
        commonDataBean.setIsselect(mCurrentSearchType == 2 ? true : false);
        mSearchTypeList.add(commonDataBean);

        commonDataBean = new CommonDataBean();
        commonDataBean.setDataid(3);
        commonDataBean.setDatatext("系列");
        commonDataBean.setIsselect(mCurrentSearchType == 3 ? true : false);
        mSearchTypeList.add(commonDataBean);

        // The same activity is attached once per view interface, cast to each in turn, so the
        // presenter has it as series, category and brand view.
        mCommonPresenter = new CommonPresenter(GoodsChooseActivity.this);
        mCommonPresenter.attach((GoodsSeriesView) this);
        mCommonPresenter.attach((GoodsCategoryView) this);
        mCommonPresenter.attach((GoodsBrandView) this);

        // The right header image is the button that toggles the search-type dialog.
        mHeader.getImgRight().setImageResource(R.drawable.icon_sifting);

        tv_choose_goods_next.setText("确定");
        //让左侧的查询按钮不显示
        findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);
        search_bar_txt_name.setHint("商品名称/条码/店内码");

        prlv_choose_goods_list.displayGrid();

        tv_choose_goods_total.setVisibility(View.GONE);
        tv_choose_goods_cate_count.setVisibility(View.GONE);
    }


    /**
     * Shows the groups of the active search type by passing the cached list that belongs to it;
     * that list stays empty until the type's first non-empty reply arrives.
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
     * Starts a fresh listing for one search type: paging is reset and the shown goods are cleared.
     * If the type's groups are cached, they are shown and page 1 is queried at once. Otherwise
     * they are fetched first, and the reply handler (showCateData or an onGoods...Success
     * callback) shows them and queries page 1. Custom categories (0) are fetched through Retrofit
     * without a progress dialog, while the presenter types open one here and their callbacks close
     * it.
     */
    private void doCategorySearchByType(List<CategoryBean> categoryBeans, int poistion) {
        pageNo = 1;
        isLastPage = false;
        // The adapter is notified right away so the grid empties before the new groups and goods
        // arrive.
        if (goodsList != null) {
            goodsList.clear();
            if (goodListAdapter != null) {
                goodListAdapter.notifyDataSetChanged();
            }
        }
        cacheMap.clear();
        switch (poistion) {
            case 0:
                if (categoryBeans.size() > 0) {
                    refreshCategoryList(categoryBeans);
                    queryGoodsData(pageNo);
                } else {
                    queryGoodsCateData();
                }
                break;
            case 1:
                if (categoryBeans.size() > 0) {
                    refreshCategoryList(categoryBeans);
                    queryGoodsData(pageNo);
                } else {
                    Base.getInstance().showProgressDialog(GoodsChooseActivity.this);
                    mCommonPresenter.queryGoodsCategoryList();
                }
                break;
            case 2:
                if (categoryBeans.size() > 0) {
                    refreshCategoryList(categoryBeans);
                    queryGoodsData(pageNo);
                } else {
                    Base.getInstance().showProgressDialog(GoodsChooseActivity.this);
                    mCommonPresenter.queryGoodsBrandList();
                }
                break;
            case 3:
                if (categoryBeans.size() > 0) {
                    refreshCategoryList(categoryBeans);
                    queryGoodsData(pageNo);
                } else {
                    Base.getInstance().showProgressDialog(GoodsChooseActivity.this);
                    mCommonPresenter.queryGoodsSeriesList();
                }
                break;
        }
    }

    /**
     * Makes postion the active search type. It clears the typed text so the new listing is not
     * filtered by it, and marks only that row selected in the dialog data.
     */
    private void reSetTypeStatus(int postion) {

        search_bar_txt_name.setText("");
        mCurrentSearchType = postion;
        CommonDataBean dataBean;
        for (int i = 0; i < mSearchTypeList.size(); i++) {
            dataBean = mSearchTypeList.get(i);
            dataBean.setIsselect((i == postion) ? true : false);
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
                // The right header button toggles the search-type dialog.
                if (dataListSelectDialog.isShowing()) {
                    dataListSelectDialog.dismiss();
                } else {
                    dataListSelectDialog.setData(mSearchTypeList).setListener(new DataListSelectDialog.ItemClick() {
                        @Override
                        public void onItemClick(int poistion, CommonDataBean clickData) {
                            // Picking a type selects it, clears all group ids in the request,
                            // hides the category bar and loads that type's groups. The choice is
                            // also stored in preferences and in Constant.SEARCH_TYPE, which
                            // initData reads to start in the same type.
                            reSetTypeStatus(poistion);

                            dataListSelectDialog.dismiss();

                            setCategoryId(true);
                            setSearchTag(false);
                            doCategorySearch();

                            SharedPreUtil.setPreferString("search_type", poistion);
                            Constant.SEARCH_TYPE = poistion;
                        }
                    }).showAsDropDown(mHeader, 0, 0, 5);
                }
            }
        });

        //回车查询
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers, so one press sends one query.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The soft keyboard is hidden before the query runs.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    if (queryOrderGoodsReq == null) {
                        initGoodsDataReq();
                    }
                    // Outside a group, Enter searches all goods: the selection returns to the
                    // first entry, the search type becomes 0, curCateId becomes -1 and all four
                    // group ids are cleared. Inside a group, the request keeps its group id, so
                    // the typed text narrows that group.
                    if (!mTempSearchByCategory) {
                        if (typeAdapter != null) {
                            typeAdapter.setmCurrentIndex(0);
                        }
                        queryOrderGoodsReq.setSearchtype((short) 0);
                        curCateId = -1;
                        queryOrderGoodsReq.setCatId(curCateId);
                        setCategoryId(true);
                    }
                    // The old goods are dropped and paging restarts; queryGoodsData reads the
                    // trimmed text from the box itself.
                    if (goodsList != null && !goodsList.isEmpty()) {
                        goodsList.clear();
                    }
                    isLastPage = false;
                    pageNo = 1;
                    queryGoodsData(pageNo);
                }
                // Returning false leaves the key event to the EditText's default handling.
                return false;
            }
        });

        //扫码
        search_bar_right_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When PermissionUtil.isMNC() is true, the camera permission is checked first.
                // Request code 2 is answered in onRequestPermissionsResult, which starts the scan
                // once the permission is granted.
                if (PermissionUtil.isMNC()) {
                    if (PermissionUtil.checkPermissionStatus(GoodsChooseActivity.this, Manifest.permission.CAMERA)) {
                        onScan();
                    } else {
                        PermissionUtil.requestPermission(GoodsChooseActivity.this,
                                Manifest.permission.CAMERA, 2);
                    }
                } else {
                    onScan();
                }
            }
        });

        // Each refresh gesture loads the next page of the current listing rather than reloading
        // page 1.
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
                // The picked goods go back under the same goods_list key they came in on.
                intent.putExtra("goods_list", (Serializable) orderGoodsDataList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });


        lv_goods_cate_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Row positions, not ids, choose the query below: 0 search, 1 often-ordered, 2
                // new, 3 hot, 4 recommended, and 5 and up a group of the current search type.
                mCurrentategoryBean = catelist.get(position);

                // The query runs only when the adapter returns true for this click.
                boolean canNext = typeAdapter.operationCategoryList(mCurrentategoryBean, position);

                if (canNext) {
                    //先清除已加载的商品
                    if (goodsList != null && !goodsList.isEmpty()) {
                        goodsList.clear();
                    }
                    // curCateId takes the entry's id, for example -100 for often-ordered or a
                    // group id from the server. setCategoryId(true) just below clears every group
                    // id, and only the group branch writes curCateId back in.
                    curCateId = mCurrentategoryBean.getCatId();

                    setCategoryId(true);

                    // Entries 2 to 4 get their own empty-state text; every other row uses the
                    // generic one.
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

                    isLastPage = false;
                    pageNo = 1;

                    // The category bar appears only when Constant.SEARCH_BY_CATEGORY is on and the
                    // row is new, hot, recommended or a group; the search and often-ordered rows
                    // hide it.
                    setSearchTag(Constant.SEARCH_BY_CATEGORY ? position >= 2 : false);

                    //搜索
                    if (position == 0) {
                        setCategoryId(true);
                        queryOrderGoodsReq.setFilter(search_bar_txt_name.getText().toString().trim());
                        queryOrderGoodsReq.setSearchtype((short) 0);
                        queryGoodsData(pageNo);

                    } else if (position == 1) //常订商品
                    {
                        // Often-ordered sends its own request, so the search type and group ids
                        // set on queryOrderGoodsReq do not apply to it.
                        queryOftenOrderGoodsData(pageNo);
                    } else if (position == 2) {
                        setCategoryId(true);
                        queryOrderGoodsReq.setSearchtype((short) 1);//新品查询
                        queryOrderGoodsReq.setFilter(null);
                        queryGoodsData(pageNo);
                    } else if (position == 3) {
                        setCategoryId(true);
                        queryOrderGoodsReq.setSearchtype((short) 2);//热销查询
                        queryOrderGoodsReq.setFilter(null);
                        queryGoodsData(pageNo);
                    } else if (position == 4) {
                        setCategoryId(true);
                        queryOrderGoodsReq.setSearchtype((short) 3);//推荐查询
                        queryOrderGoodsReq.setFilter(null);
                        queryGoodsData(pageNo);
                    } else {
                        // A group row: setCategoryId(false) writes curCateId into the field for
                        // the active search type (custom category, platform category, brand or
                        // series), and search type 0 asks for the plain listing.
                        setCategoryId(false);
                        queryOrderGoodsReq.setFilter(null);
                        queryOrderGoodsReq.setSearchtype((short) 0);
                        queryGoodsData(pageNo);
                    }


                }
            }
        });

        // The delete icon only hides the bar and leaves in-group mode; the request keeps its group
        // id until the next search path rewrites it.
        mIvDeleteSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSearchTag(false);
            }
        });


    }

    /**
     * 设置搜索的参数
     */
    private void setSearchTag(boolean boo) {
        // Entering in-group mode shows the bar as the search type name, a colon and the clicked
        // entry's name. It reads mCurrentategoryBean, so a row must have been clicked first, which
        // holds because the item-click handler is the only caller that passes true.
        if (boo) {
            mTempSearchByCategory = true;
            mLLSearchView.setVisibility(View.VISIBLE);

            mTvSearchType.setText(mSearchTypeList.get(mCurrentSearchType).getDatatext() + " : ");
            mTvSearchCategoryName.setText(mCurrentategoryBean.getCatName());

        } else {
            mTempSearchByCategory = false;
            mLLSearchView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置条件，用于搜索
     */
    private void setCategoryId(boolean mIsClear) {
        // Every call restarts paging at page 1, whichever branch runs. queryOrderGoodsReq must
        // already exist, which initData ensures as its first step.
        pageNo = 1;

        // true sets all four group ids to -1, the value this class uses for none. false puts
        // curCateId into the one field for mCurrentSearchType and sets the other three to -1; for
        // example, search type 2 with curCateId 57 sends brandid 57 and -1 for catId, platcatid
        // and myseriesid.
        if (mIsClear) {
            queryOrderGoodsReq.setCatId(-1);
            queryOrderGoodsReq.setPlatcatid(-1);
            queryOrderGoodsReq.setMyseriesid(-1);
            queryOrderGoodsReq.setBrandid(-1);
        } else {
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


    /**
     * Starts an activity of this app's own package, found by intent resolution, with request code
     * 1000; onActivityResult takes the scanned code from its "result" extra.
     */
    private void onScan() {
        Intent intentScan = new Intent();
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    /**
     * The request and the adapter are created before resetCategory, which calls typeAdapter, and
     * before any query, which sends queryOrderGoodsReq.
     */
    private void initData() {
        // 创建请求
        initGoodsDataReq();
        // 绑定分类列表
        typeAdapter = new CategoryAdapter(GoodsChooseActivity.this, catelist);
        lv_goods_cate_list.setAdapter(typeAdapter);

        resetCategory();

        // A positive stored search type is restored and its groups are shown; otherwise custom
        // categories are loaded directly.
        if (Constant.SEARCH_TYPE > 0) {
            reSetTypeStatus(Constant.SEARCH_TYPE);
            setSearchTag(false);
            doCategorySearch();
        } else {
            queryGoodsCateData();
        }
    }

    /**
     * Rebuilds catelist in place with only the five fixed entries, selects row 0 and sets
     * curCateId to the search entry's id (-104). It does not notify the adapter; callers such as
     * refreshCategoryList do that.
     */
    private void resetCategory() {
        if (catelist == null) {
            catelist = new ArrayList<CategoryBean>();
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


        curCateId = catelist.get(0).getCatId();
        typeAdapter.setmCurrentIndex(0);

    }


    /**
     * Fetches custom categories, leaving in-group mode first so that Enter and scan fall back to
     * searching all goods. A successful reply continues in showCateData, which also starts the
     * first goods query; the error paths only show a toast, so no goods are loaded then.
     */
    private void queryGoodsCateData() {
        mTempSearchByCategory = false;
        mGoodsCResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class).queryGoodsCategries();
        mGoodsCResponseCall.enqueue(new Callback<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Response<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> response) {

                // An HTTP error and a reply whose own success flag is false are handled apart: the
                // first toasts the error body, the second a fixed message.
                if (response.isSuccessful()) {
                    BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>> listBaseNewResponse = response.body();
                    if (listBaseNewResponse.isSuccess()) {
                        showCateData(listBaseNewResponse.getResult());
                    } else {
                        Toast.makeText(GoodsChooseActivity.this, "获取商品列表类型失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(GoodsChooseActivity.this, response.errorBody().toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Throwable t) {
                Toast.makeText(GoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Turns each top-level category into a CategoryBean that carries its children as level-1 beans
     * and appends it to mCustomerList, then shows the list and queries page 1. A null or empty
     * reply still refreshes the left list and queries, so the fixed entries appear.
     */
    private void showCateData(List<LoadCategoryListResponse.CategoryDto> list) {
        if (list != null && list.size() > 0) {
            List<GoodsCategoryBean> childrenlist;
            List<CategoryBean> childList;
            CategoryBean categoryBean;
            LoadCategoryListResponse.CategoryDto categoryDto;
            for (int i = 0; i < list.size(); i++) {
                categoryDto = list.get(i);
                categoryBean = new CategoryBean();
                categoryBean.setCatId(categoryDto.getCatId());
                categoryBean.setCatName(categoryDto.getCatName());
                categoryBean.setPageNo(pageNo);
                categoryBean.setPageSize(pageSize);
                childrenlist = categoryDto.getChildrenlist();

                childList = new ArrayList<>();
                // A top-level category without children gets an empty item list, not null.
                if (childrenlist != null) {
                    CategoryBean categoryBean1;
                    for (GoodsCategoryBean goodsCategory : childrenlist) {
                        categoryBean1 = new CategoryBean();
                        categoryBean1.setCatId(goodsCategory.getCatid());
                        categoryBean1.setCatName(goodsCategory.getCatname());
                        categoryBean1.setParentid(goodsCategory.getParentid());
                        // Children are tagged level 1; top-level beans keep the default level.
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
        queryGoodsData(pageNo);
    }


    /**
     * Creates the request once and writes store, stock, page size, sort type 0 and search type 0
     * on each call; the group ids and filter are left as they are.
     */
    private void initGoodsDataReq() {
        if (queryOrderGoodsReq == null) {
            queryOrderGoodsReq = new QueryOrderGoodsListRequest();
        }
        queryOrderGoodsReq.setStoreId(mStoreId);
        queryOrderGoodsReq.setStockId(mStockId);
        queryOrderGoodsReq.setPageSize(pageSize);
        queryOrderGoodsReq.setSorttype((short) 0);
        queryOrderGoodsReq.setSearchtype((short) 0);
    }

    /**
     * 查询商品列表
     */
    private void queryGoodsData(final int pageNo) {
        // Sends queryOrderGoodsReq for the given page; the filter is taken from the search box,
        // trimmed, on every send.
        Base.getInstance().showProgressDialog(GoodsChooseActivity.this);
        queryOrderGoodsReq.setPageNo(pageNo);
        queryOrderGoodsReq.setFilter(search_bar_txt_name.getText().toString().trim());
        // The request object is flattened into a field map for the service call.
        Map<String, Object> objectMap = NetworkUtil.objectToMap(queryOrderGoodsReq);
        mOfenGoodsListCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class).queryOrderGoodsList(objectMap);
        mOfenGoodsListCall.enqueue(new Callback<BaseNewResponse<List<GoodsValue>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<GoodsValue>>> call, Response<BaseNewResponse<List<GoodsValue>>> response) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse<List<GoodsValue>> qoglResponse = response.body();
                // A null body and a reply whose success flag is false both take the failure path:
                // a toast, then focus returns to the search box.
                if (qoglResponse != null && qoglResponse.isSuccess()) {
                    isFirstIn = false;
                    List<GoodsValue> list = qoglResponse.getResult();
                    // Goods already picked pass their state to the page: for each pair with equal
                    // goodsId, GoodsValue.copy runs on the picked item and the page item, and the
                    // page item takes the picked item's checked flag. The nested loop costs picked
                    // × page size comparisons, for example 20 × 10 = 200.
                    if (list != null && !list.isEmpty() && orderGoodsDataList != null && !orderGoodsDataList.isEmpty()) {
                        //同步订单里的商品
                        for (GoodsValue value1 : orderGoodsDataList) {
                            for (GoodsValue value2 : list) {
                                if (value1.getGoodsId() == value2.getGoodsId()) {
                                    GoodsValue.copy(value1, value2);
                                    value2.setChecked(value1.isChecked());
                                }
                            }
                        }
                    }
                    // Paging and the empty state are decided in showGoodsData from the returned
                    // list.
                    showGoodsData(list);
                } else {
                    Toast.makeText(GoodsChooseActivity.this, "查询商品列表失败", Toast.LENGTH_SHORT).show();
                    search_bar_txt_name.requestFocus();
                    search_bar_txt_name.setSelectAllOnFocus(true);
                }
            }

            // A transport failure closes the dialog, shows the mapped error message and leaves the
            // shown goods unchanged.
            @Override
            public void onFailure(Call<BaseNewResponse<List<GoodsValue>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                Toast.makeText(GoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
                search_bar_txt_name.requestFocus();
                search_bar_txt_name.setSelectAllOnFocus(true);
            }
        });

    }


    /**
     * Builds the often-ordered request with the session user's eid and user id plus store, stock
     * and page size. queryOftenOrderGoodsData calls it only while the field is null, so these
     * values are fixed after the first use.
     */
    private void initQueryOftenGoodsReq() {
        if (queryOftenGoodsReq == null) {
            queryOftenGoodsReq = new QueryOftenBuyListRequest();
        }

        queryOftenGoodsReq.setEid(Session.instance().getUser().getEid());
        queryOftenGoodsReq.setUserId(Session.instance().getUser().getUserId());
        queryOftenGoodsReq.setStoreId(mStoreId);
        queryOftenGoodsReq.setStockId(mStockId);
        queryOftenGoodsReq.setPageSize(pageSize);

    }


    /**
     * 查询常订商品
     */
    private void queryOftenOrderGoodsData(final int pageNo) {
        Base.getInstance().showProgressDialog(GoodsChooseActivity.this);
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
                    // Inside this callback pageNo is the parameter, the page that was asked for,
                    // not the field that showGoodsData advances.
                    if (list != null && !list.isEmpty()) {
                        ll_no_goods_data_layout.setVisibility(View.GONE);
                        prlv_choose_goods_list.setVisibility(View.VISIBLE);

                        // Same picked-goods sync as in queryGoodsData.
                        if (orderGoodsDataList != null && !orderGoodsDataList.isEmpty()) {
                            //同步订单里的商品
                            for (GoodsValue value1 : orderGoodsDataList) {
                                for (GoodsValue value2 : list) {
                                    if (value1.getGoodsId() == value2.getGoodsId()) {
                                        GoodsValue.copy(value1, value2);
                                        value2.setChecked(value1.isChecked());
                                    }
                                }
                            }
                        }

                        showGoodsData(list);
                        // A successful often-ordered page also leaves in-group mode, so a later
                        // Enter or scan searches all goods.
                        mTempSearchByCategory = false;
                    } else if (pageNo > 1) {
                        // An empty later page only ends paging; the goods already shown stay.
                        isLastPage = true;
                        prlv_choose_goods_list.onRefreshComplete();
                    } else {
                        // An empty first page clears the grid and shows the empty layout.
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
                    // A null body or an unsuccessful reply only shows the empty layout.
                    ll_no_goods_data_layout.setVisibility(View.VISIBLE);
                }

            }

            // A transport failure only closes the progress dialog.
            @Override
            public void onFailure(Call<BaseNewResponse<List<GoodsValue>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
            }
        });
    }

    /**
     * Appends one page to goodsList and advances paging. A page shorter than pageSize marks the
     * last page, and a full page moves pageNo on. With pageSize 10, pages of 10 and then 4 items
     * leave pageNo at 2, isLastPage true and 14 goods shown. An empty page means the empty state
     * on page 1 and the end of paging on later pages.
     */
    private void showGoodsData(List<GoodsValue> goodsDatas) {

        if (goodsDatas != null && !goodsDatas.isEmpty()) {

            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            // A page of exactly pageSize items does not set isLastPage; the following request then
            // returns an empty page, which sets it in the else branch below.
            if (goodsDatas.size() < pageSize) {
                isLastPage = true;
            }
            goodsList.addAll(goodsDatas);
            if (goodsDatas.size() >= pageSize) {
                pageNo += 1;
            }
            if (!goodsList.isEmpty()) {
                ll_no_goods_data_layout.setVisibility(View.GONE);
                prlv_choose_goods_list.setVisibility(View.VISIBLE);

                // The adapter is created once with this goodsList; later pages pass the grown list
                // through setGoodsList.
                if (goodListAdapter == null) {
                    goodListAdapter = new PromGoodsChooseAdapter(GoodsChooseActivity.this, this, goodsList, mStoreId);
                    prlv_choose_goods_list.setAdapter(goodListAdapter);
                } else {
                    goodListAdapter.setGoodsList(goodsList);
                }
                // Ends the refresh indicator started by the gesture.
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
            // The row click listener is set again on every non-empty page. It toggles only the
            // row's checked flag; orderGoodsDataList is changed only through onCheck.
            prlv_choose_goods_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//position从1开始
                    // Header rows of the pull-to-refresh list (if any) come before the goods.
                    GoodsValue binfo = goodsList.get(position - ((ListView) parent).getHeaderViewsCount());
                    if (binfo.isChecked()) {
                        binfo.setChecked(false);
                    } else {
                        binfo.setChecked(true);
                    }
                    goodListAdapter.notifyDataSetChanged();
                }
            });

        } else {
            // Here pageNo is the field: 1 means nothing has loaded for this search yet, so the
            // empty layout replaces the grid; a larger value means the previous page was full and
            // this empty one ends paging.
            if (pageNo == 1) {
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
        }
        // After each page, focus goes back to the search box so the next name or code can be
        // typed.
        search_bar_txt_name.requestFocus();
        search_bar_txt_name.setSelectAllOnFocus(true);
    }


    /**
     * Runs on each refresh gesture and requests the field pageNo, which showGoodsData already
     * moved past the last full page.
     */
    private void doSearchNextPage() {

        if (isLastPage) {
            Toast.makeText(this, "已经是最后一页了!", Toast.LENGTH_SHORT).show();
            prlv_choose_goods_list.onRefreshComplete();
            return;
        } else {

            // This branch compares curCateId against OFFENGOODSCATID, because the item-click
            // handler sets curCateId to a category id, such as -100 for the often-ordered
            // entry. The position of a row is not stored in curCateId.
            if (curCateId == OFFENGOODSCATID) {
                queryOftenOrderGoodsData(pageNo);
            } else {
                // A category id other than -1 means a category is selected, so the text filter is
                // dropped. When curCateId is -1 (no category), the typed search text is used.
                if (curCateId != -1) {
                    queryOrderGoodsReq.setFilter(null);
                } else {
                    queryOrderGoodsReq.setFilter(search_bar_txt_name.getText().toString().trim());
                }
                queryGoodsData(pageNo);
            }
        }
    }

    /**
     * Handles only the scanner result (request 1000), and only when it comes back with RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000: {
                    if (typeAdapter != null) {
                        typeAdapter.setmCurrentIndex(0);
                    }
                    // The scanned code goes into the search box with the cursor at its end, so
                    // queryGoodsData, which reads the box, sends it as the filter.
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String barcodeId = bundle.getString("result");
                        search_bar_txt_name.setText(barcodeId);
                        search_bar_txt_name.setSelection(barcodeId.length()); // 设置光标移至文字末尾
                        if (queryOrderGoodsReq == null) {
                            initGoodsDataReq();
                        }
                        if (goodsList != null && !goodsList.isEmpty()) {
                            goodsList.clear();
                        }
                        // Outside a group the scan searches all goods, as Enter does; inside a
                        // group, curCateId keeps that group.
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
                        // The group filter is written after the optional reset, so a scan while a
                        // category bar is shown keeps curCateId in the current search type's field.
                        setCategoryId(!mTempSearchByCategory);
                        queryGoodsData(pageNo);
                    } else {
                        // A RESULT_OK reply with no extras gets a toast and no query.
                        Toast.makeText(GoodsChooseActivity.this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 is the camera request from the scan button. On denial, a tip dialog
        // offers the app settings, which open when the dialog reports choice 0; the dialog is
        // dismissed either way.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onScan();
            } else {
                final PermissionTipDialog dialog = new PermissionTipDialog(GoodsChooseActivity.this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int result) {
                        if (result == 0) {
                            PermissionUtil.startAppSettings(GoodsChooseActivity.this);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Called by the goods adapter when a checkbox changes. The first grid row with the same
     * goodsId takes the new state. The goods is then added to orderGoodsDataList if no entry there
     * has that id, or the entry with that id is removed, so this path never adds a second entry
     * for a goodsId.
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
            if (!existItem(goodsValue.getGoodsId())) {
                orderGoodsDataList.add(goodsValue);
            }
        } else {
            removeItem(goodsValue);
        }
    }

    /**
     * Linear scan by goodsId; it returns false for an empty list.
     */
    private boolean existItem(int goodsid) {
        boolean exist = false;
        for (GoodsValue goodsValue : orderGoodsDataList) {
            if (goodsValue.getGoodsId() == goodsid) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * Removes the first entry with the same goodsId. The loop stops right after the remove, so the
     * for-each iterator never advances over the changed list, which standard lists reject with
     * ConcurrentModificationException.
     */
    private void removeItem(GoodsValue param) {
        for (GoodsValue goodsValue : orderGoodsDataList) {
            if (goodsValue.getGoodsId() == param.getGoodsId()) {
                orderGoodsDataList.remove(goodsValue);
                break;
            }
        }
    }


    /**
     * Shows a type's groups under the fixed entries. resetCategory rebuilds the fixed five first,
     * every group is collapsed, and the groups are appended so that the first one sits at position
     * 5. The adapter is then notified once and the list scrolls to the top.
     */
    private void refreshCategoryList(List<CategoryBean> list) {
        resetCategory();
        for (CategoryBean categoryBean : list) {
            categoryBean.setOpenStatus(false);
        }
        catelist.addAll(list);
        typeAdapter.notifyDataSetChanged();
        lv_goods_cate_list.setSelection(0);
    }


    /**
     * Brand reply from the presenter. It closes the dialog opened in doCategorySearchByType and
     * treats null as empty. A non-empty reply is cached as flat beans with no children, and page 1
     * is queried; an empty reply only resets to the fixed entries and loads no goods.
     */
    @Override
    public void onGoodsBrandSuccess(List<GoodsBrandBean> brandBeanList) {
        Base.getInstance().closeProgressDialog();
        if (brandBeanList == null) {
            brandBeanList = new ArrayList<>();
        }

        // An empty reply leaves the cache empty, so the next switch to brands fetches again.
        if (brandBeanList.size() == 0) {
            resetCategory();
        } else {
            CategoryBean categoryBean;

            for (GoodsBrandBean brandBean : brandBeanList) {
                categoryBean = new CategoryBean();
                categoryBean.setCatId(brandBean.getBrandid());
                categoryBean.setCatName(brandBean.getBrandname());
                categoryBean.setPageNo(pageNo);
                categoryBean.setPageSize(pageSize);
                mBrandBeanList.add(categoryBean);

            }
            refreshCategoryList(mBrandBeanList);
            queryGoodsData(pageNo);
        }
    }

    /**
     * Presenter failure for brands: the message is toasted for 2000 ms and no groups are loaded.
     */
    @Override
    public void onGoodsBrandFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(GoodsChooseActivity.this, message, 2000);
    }

    /**
     * Platform-category reply: same flow as onGoodsBrandSuccess, but each entry also carries its
     * children as level-1 beans.
     */
    @Override
    public void onGoodsCategorySuccess(List<GoodsCategoryBean> categoryBeanList) {
        Base.getInstance().closeProgressDialog();
        if (categoryBeanList == null) {
            categoryBeanList = new ArrayList<>();
        }

        if (categoryBeanList.size() == 0) {
            resetCategory();
        } else {
            CategoryBean categoryBean;
            CategoryBean cuCategoryBean;
            List<CategoryBean> childList;

            for (GoodsCategoryBean goodsCategoryBean : categoryBeanList) {
                categoryBean = new CategoryBean();

                categoryBean.setCatId(goodsCategoryBean.getCatid());
                categoryBean.setCatName(goodsCategoryBean.getCatname());
                categoryBean.setParentid(goodsCategoryBean.getParentid());
                categoryBean.setPageNo(pageNo);
                categoryBean.setPageSize(pageSize);

                childList = new ArrayList<>();

                for (GoodsCategoryBean child : goodsCategoryBean.getChildrenlist()) {
                    cuCategoryBean = new CategoryBean();
                    cuCategoryBean.setCatId(child.getCatid());
                    cuCategoryBean.setCatName(child.getCatname());
                    cuCategoryBean.setParentid(child.getParentid());
                    cuCategoryBean.setLevelid(1);
                    cuCategoryBean.setPageNo(pageNo);
                    cuCategoryBean.setPageSize(pageSize);
                    childList.add(cuCategoryBean);
                }

                categoryBean.setItems(childList);

                mCategoryBeanList.add(categoryBean);

            }

            refreshCategoryList(mCategoryBeanList);
            queryGoodsData(pageNo);

        }
    }

    /**
     * Same handling as the brand failure.
     */
    @Override
    public void onGoodsCategoryFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(GoodsChooseActivity.this, message, 2000);
    }

    /**
     * Series reply: same flow as the platform categories, with myseriesid as the id; setCategoryId
     * later sends a selected series as myseriesid.
     */
    @Override
    public void onGoodsSeriesSuccess(List<GoodsSeriesBean> seriesBeanList) {
        Base.getInstance().closeProgressDialog();
        if (seriesBeanList == null) {
            seriesBeanList = new ArrayList<>();
        }

        if (seriesBeanList.size() == 0) {
            resetCategory();
        } else {
            CategoryBean categoryBean;
            CategoryBean cuCategoryBean;
            List<CategoryBean> childList;

            for (GoodsSeriesBean brandBean : seriesBeanList) {
                categoryBean = new CategoryBean();

                categoryBean.setCatId(brandBean.getMyseriesid());
                categoryBean.setCatName(brandBean.getMyseriesname());
                categoryBean.setParentid(brandBean.getParentid());
                categoryBean.setPageNo(pageNo);
                categoryBean.setPageSize(pageSize);

                childList = new ArrayList<>();

                for (GoodsSeriesBean child : brandBean.getChildrenlist()) {
                    cuCategoryBean = new CategoryBean();
                    cuCategoryBean.setCatId(child.getMyseriesid());
                    cuCategoryBean.setCatName(child.getMyseriesname());
                    cuCategoryBean.setParentid(child.getParentid());
                    cuCategoryBean.setLevelid(1);
                    cuCategoryBean.setPageNo(pageNo);
                    cuCategoryBean.setPageSize(pageSize);
                    childList.add(cuCategoryBean);
                }

                categoryBean.setItems(childList);

                mSeriesBeanList.add(categoryBean);

            }

            refreshCategoryList(mSeriesBeanList);
            queryGoodsData(pageNo);
        }

    }

    /**
     * Same handling as the other presenter failures.
     */
    @Override
    public void onGoodsSeriesFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(GoodsChooseActivity.this, message, 2000);
    }
}
