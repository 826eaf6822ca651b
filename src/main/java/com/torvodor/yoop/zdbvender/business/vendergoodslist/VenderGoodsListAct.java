/*
 * Shows a vendor's goods as a paged pull-to-refresh list beside a left-hand group list, where the
 * groups come from one of four sources: own categories, platform categories, brands or series. One
 * shared VenderGoodsListReq carries the text query, the page and the group filter. Pressing Enter,
 * scanning a barcode, tapping a group or choosing a source in the header dropdown each reset
 * paging and call queryVenderGoodsData, and showGoodsData appends what comes back. Groups are
 * requested only while that source's list is empty, through Retrofit for own categories or through
 * CommonPresenter callbacks for the others, and are kept in per-source lists that later switches
 * reuse. The request object is built in initData during onCreate, before any listener can fire.
 */
package com.torvodor.yoop.zdbvender.business.vendergoodslist;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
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
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.CategoryAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CategoryBean;
import com.torvodor.yoop.zdbvender.business.request.VenderGoodsListReq;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.adapter.VenderGoodsAdapter;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.entity.GoodsCacheFlag;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.entity.VenderGoodsValue;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.model.GoodsListService;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the three presenter view interfaces so CommonPresenter can hand back platform
 * categories, brands and series. Each success callback converts the beans to CategoryBean, draws
 * them in the left list and loads the first goods page.
 */
public class VenderGoodsListAct extends BaseActivity implements GoodsSeriesView, GoodsCategoryView, GoodsBrandView {
    private static final String TAG = VenderGoodsListAct.class.getSimpleName();
    @BindView(R.id.nh_vender_goods_list_header) NewHeader mHeader;
    /**
     * Views of the tag row that shows the chosen source and group while searching inside a group.
     */
    @BindView(R.id.ll_searchcategory) LinearLayout mLLSearchView;
    @BindView(R.id.tv_searchcategory_category) TextView mTvSearchType;
    @BindView(R.id.tv_searchcategory_categoryname) TextView mTvSearchCategoryName;
    @BindView(R.id.tv_searchcategory_delete) ImageView mIvDeleteSearch;
    /**
     * 分类列表
     */
    @BindView(R.id.lv_vender_cate_list)    ListView lv_vender_cate_list;
    /**
     * 商品列表
     */
    @BindView(R.id.prlv_vender_goods_list) PullToRefreshListView prlv_vender_goods_list;
    /**
     * 条码/商品名称 EdiText
     */
    @BindView(R.id.search_bar_txt_name)    EditText     search_bar_txt_name;
    @BindView(R.id.search_bar_right_scan)  TextView     search_bar_right_scan;
    /**
     * 提示没有数据的布局
     */
    @BindView(R.id.vender_goods_list_empty_layout) LinearLayout ll_no_goods_data_layout;
    /**
     * Adapter for the left list, backed by catelist. After refreshCategoryList, index 0 is the
     * fixed search entry, so a group at index i of a source list appears at position i + 1.
     */
    private CategoryAdapter   typeAdapter;
    private List<CategoryBean> catelist = new ArrayList<>();
    private VenderGoodsAdapter       goodListAdapter;
    /**
     * All goods loaded so far for the current query. Pages are appended, and each new search
     * clears it before its first page is requested. The adapter is handed this same list.
     */
    private List<VenderGoodsValue> goodsList   = new ArrayList<>();
    /**
     * The single request reused by every search. setCategoryId puts curCateId into one of its four
     * group fields (catId, platcatid, brandid, myseriesid) and sets the others to -1, which stands
     * for no filter.
     */
    private VenderGoodsListReq     goodsReq;
    /**
     * 每页10条
     */
    private int                    pageSize    = 10;
    /**
     * 第一页
     */
    private int                    pageNo      = 1;
    /**
     * 是否最后一页
     */
    private boolean                isLastPage  = false;
    /**
     * 当前点击的是哪一个分类
     */
    private int                    curCateId         = -2;
    /**
     * Latest in-flight calls, kept so onDestroy can cancel them.
     */
    private Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> mCategoryListResponseCall;
    private Call<BaseNewResponse<List<VenderGoodsValue>>>  mVenderGoodsListRespCall;
    /**
     * Keyed by curCateId; each value is a JSON of a GoodsCacheFlag holding pageNo, isLastPage
     * and the goods list at that time.
     */
    private Map<Integer, String> cacheMap     = new HashMap<>();
    private CommonPresenter      mCommonPresenter;
    /**
     * Id and label of the pseudo group that resetCategory always places at catelist index 0.
     */
    public final int SEARCHGOODSCATID = -100;
    public final String SEARCHGOODSTEXT = "搜索";
    /**
     * Selected group source: 0 own category, 1 platform category, 2 brand, 3 series. It indexes
     * mSearchTypeList and picks which of the four lists below, and which request field, is used.
     */
    private int                  mCurrentSearchType = 0;
    private List<CommonDataBean> mSearchTypeList;
    /**
     * Loaded groups per source, kept for the life of the screen, so switching back to a source
     * redraws its groups without a new request. doCategorySearchByType requests groups only while
     * the matching list is empty.
     */
    private List<CategoryBean> mCustomerList = new ArrayList<>();
    private List<CategoryBean> mBrandBeanList = new ArrayList<>();
    private List<CategoryBean> mCategoryBeanList = new ArrayList<>();
    private List<CategoryBean> mSeriesBeanList = new ArrayList<>();
    /**
     * Header dropdown for choosing the group source.
     */
    private DataListSelectDialog dataListSelectDialog;
    /**
     * Group last tapped in the left list. setSearchTag(true) reads its name, so it must be set
     * before the tag is shown.
     */
    private CategoryBean mCurrentategoryBean;
    /**
     * 是否通过类别点搜索进来的，true按类别搜索
     */
    private boolean mTempSearchByCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind runs after setContentView so the annotated views exist before init uses
        // them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_vender_goods_list);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The order matters. initUI creates the dialog and presenter that the listeners and initData
     * use, and initData builds goodsReq before any search can run. An exception is only logged, so
     * any steps after the failing one are skipped.
     */
    private void init() {
        try {
            initUI();
            initListener();
            initData();
            registerReceiver();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "初始化异常" + e.getMessage());
        }
    }

    /**
     * Listens for an external scanner broadcast, which mReceiver only logs. onDestroy unregisters
     * it.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("urovo.rcv.message");
        registerReceiver(mReceiver, filter);
    }

    /**
     * Each of the four entries built here has a dataid equal to its list index. That lets
     * mSearchTypeList.get(mCurrentSearchType) and reSetTypeStatus use the source number directly
     * as an index.
     */
    private void initUI() {
        dataListSelectDialog = new DataListSelectDialog(this);
        mSearchTypeList = new ArrayList<>();
        CommonDataBean commonDataBean = new CommonDataBean();
        commonDataBean.setDataid(0);
        commonDataBean.setDatatext("自定义分类");
        commonDataBean.setIsselect(mCurrentSearchType == 0);
        mSearchTypeList.add(commonDataBean);

        CommonDataBean platformDataBean = new CommonDataBean();
        platformDataBean.setDataid(1);
        platformDataBean.setDatatext("平台分类");
        platformDataBean.setIsselect(mCurrentSearchType == 1);
        mSearchTypeList.add(platformDataBean);

        CommonDataBean brandDataBean = new CommonDataBean();
        brandDataBean.setDataid(2);
        brandDataBean.setDatatext("品牌");
        brandDataBean.setIsselect(mCurrentSearchType == 2);
        mSearchTypeList.add(brandDataBean);


        CommonDataBean seriesDataBean = new CommonDataBean();
        seriesDataBean.setDataid(3);
        seriesDataBean.setDatatext("系列");
        seriesDataBean.setIsselect(mCurrentSearchType == 3);
        mSearchTypeList.add(seriesDataBean);

        // The presenter is attached under each of the three view interfaces, so its brand,
        // platform-category and series results come back to the callbacks at the end of this
        // class.
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach((GoodsSeriesView)this);
        mCommonPresenter.attach((GoodsCategoryView)this);
        mCommonPresenter.attach((GoodsBrandView)this);
        mHeader.getImgRight().setImageResource(R.drawable.icon_sifting);
        findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);
        search_bar_txt_name.setHint("商品名称/条码/店内码/助记码");
        prlv_vender_goods_list.displayGrid();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Passes the stored group list that matches mCurrentSearchType; any other value does nothing.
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
            default :
                break;
        }
    }

    /**
     * Starts a fresh browse for one source: it drops cached pages and loaded goods and restarts at
     * page 1. If the source's groups are already loaded, they are redrawn and queryGoods loads
     * page 1 at once. Otherwise the groups are requested, and the first page is loaded from the
     * success callback (queryVenderCateData for own categories, the presenter for the others).
     */
    private void doCategorySearchByType(List<CategoryBean> categoryBeans, int position) {
        cacheMap.clear();
        goodsList.clear();
        pageNo = 1;
        switch (position) {
            case 0:
                if (categoryBeans.size() > 0) {
                    refreshCategoryList(categoryBeans);
                    queryGoods();
                } else {
                    queryVenderCateData();
                }
                break;
            case 1:
                if (categoryBeans.size() > 0) {
                    refreshCategoryList(categoryBeans);
                    queryGoods();
                } else {
                    // The presenter's success or failure callback closes this dialog.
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
            default :
                break;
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

            // Tapping the header's right icon toggles the source dropdown.
            @Override
            public void onRightButtonClick() {
                if (dataListSelectDialog.isShowing()) {
                    dataListSelectDialog.dismiss();
                } else {
                    dataListSelectDialog.setData(mSearchTypeList).setListener(new DataListSelectDialog.ItemClick() {
                        @Override
                        public void onItemClick(int position, CommonDataBean commonDataBean) {
                            // Choosing a source clears the search text, hides the tag and clears
                            // every group filter before that source's groups are loaded.
                            reSetTypeStatus(position);
                            dataListSelectDialog.dismiss();
                            setSearchTag(false);
                            setCategoryId(true);
                            doCategorySearch();
                            // The choice is saved in preferences and in Constant.SEARCH_TYPE.
                            // initData reads Constant.SEARCH_TYPE to open the screen again on the
                            // same source.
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
                // Hiding the tag only changes mTempSearchByCategory and the view. The request
                // keeps its current group filter until the next search sets it.
                setSearchTag(false);
            }
        });

        /**
         * 条码EditText输入监听和键盘回车监听
         */
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter runs the search, so one key press searches once
                // rather than on both down and up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    System.out.println("------onKey------- " + keyCode);
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    if (goodsReq == null) {
                        initGoodsDataReq();
                    }
                    // Without the tag, a text search covers all goods: the left list highlights
                    // the search entry and every group filter goes to -1. With the tag, the chosen
                    // group stays as a filter.
                    if (!mTempSearchByCategory) {
                        if (typeAdapter != null) {
                            typeAdapter.setmCurrentIndex(0);
                        }
                        curCateId = -1;
                        setCategoryId(true);
                    }
                    if (goodsList != null && !goodsList.isEmpty()) {
                        goodsList.clear();
                    }
                    goodsReq.setQueryStr(search_bar_txt_name.getText().toString().trim());
                    isLastPage = false;
                    pageNo = 1;
                    queryVenderGoodsData(pageNo);
                }
                // Returning false leaves the key event to the EditText's own handling.
                return false;
            }
        });
        /**
         * 扫描按钮监听
         */
        search_bar_right_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Where PermissionUtil.isMNC() holds, the camera permission is checked first. A
                // request uses code 2, which onRequestPermissionsResult answers.
                if (PermissionUtil.isMNC()) {
                    if (PermissionUtil.checkPermissionStatus(VenderGoodsListAct.this, Manifest.permission.CAMERA)) {
                        onScan();
                    } else {
                        PermissionUtil.requestPermission(VenderGoodsListAct.this, Manifest.permission.CAMERA, 2);
                    }
                } else {
                    onScan();
                }
            }
        });

        /**
         * pull to refresh listener
         */
        prlv_vender_goods_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {


            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // Pull-to-refresh on the goods list loads the next page rather than reloading the
                // first.
                doSearchNextPage();
            }
        });

        lv_vender_cate_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index catelist directly, so position 0 is the search entry.
                mCurrentategoryBean = catelist.get(position);
                // The adapter decides whether this tap should load goods; when it returns false,
                // nothing below runs.
                boolean canNext = typeAdapter.operationCategoryList(mCurrentategoryBean, position);
                if (canNext) {
                    if (goodsList != null && !goodsList.isEmpty()) {
                        goodsList.clear();
                    }

                    // The tag is shown only when Constant.SEARCH_BY_CATEGORY is set and a real
                    // group (position 1 or more) was tapped.
                    setSearchTag(Constant.SEARCH_BY_CATEGORY ? position >= 1 : false);
                    // The search entry clears all group filters. Any other group puts its id into
                    // the request field that matches the current source.
                    if (position == 0) {
                        curCateId = -1;
                        setCategoryId(true);
                    } else {
                        curCateId = mCurrentategoryBean.getCatId();
                        setCategoryId(false);
                    }
                    isLastPage = false;
                    pageNo = 1;
                    // Without a category tag, the typed text is sent only while curCateId is
                    // -1; a group filter replaces the text search. With the tag, text and group
                    // are combined.
                    if (!mTempSearchByCategory) {
                        if (curCateId == -1) {
                            goodsReq.setQueryStr(search_bar_txt_name.getText().toString().trim());
                        } else {
                            goodsReq.setQueryStr("");
                        }
                    } else {
                        goodsReq.setQueryStr(search_bar_txt_name.getText().toString().trim());
                    }
                    queryVenderGoodsData(pageNo);
                }
            }
        });
    }

    /**
     * Shows or hides the tag row and keeps mTempSearchByCategory in step with it. Other methods
     * read that flag to decide whether text and scan searches keep the group filter.
     */
    private void setSearchTag(boolean show) {
        if (show) {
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
     * With clear true, every group field becomes -1. Otherwise curCateId goes into the field for
     * the current source and the rest become -1. For example, source 2 with curCateId 57 sends
     * brandid 57 and -1 for catId, platcatid and myseriesid.
     */
    private void setCategoryId(boolean clear) {
        if (clear) {
            goodsReq.setCatId(-1);
            goodsReq.setPlatcatid(-1);
            goodsReq.setMyseriesid(-1);
            goodsReq.setBrandid(-1);
        } else {
            switch (mCurrentSearchType) {
                case 0:
                    goodsReq.setCatId(curCateId);
                    goodsReq.setPlatcatid(-1);
                    goodsReq.setMyseriesid(-1);
                    goodsReq.setBrandid(-1);
                    break;
                case 1:
                    goodsReq.setCatId(-1);
                    goodsReq.setPlatcatid(curCateId);
                    goodsReq.setMyseriesid(-1);
                    goodsReq.setBrandid(-1);
                    break;
                case 2:
                    goodsReq.setCatId(-1);
                    goodsReq.setPlatcatid(-1);
                    goodsReq.setMyseriesid(-1);
                    goodsReq.setBrandid(curCateId);
                    break;
                case 3:
                    goodsReq.setCatId(-1);
                    goodsReq.setPlatcatid(-1);
                    goodsReq.setMyseriesid(curCateId);
                    goodsReq.setBrandid(-1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Starts the barcode scan screen inside this app's own package. Request code 1000 is matched
     * in onActivityResult.
     */
    private void onScan() {
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    /**
     * Builds the request and the left list before the first query. A source saved from an earlier
     * choice (Constant.SEARCH_TYPE above 0) is restored and browsed; otherwise own categories are
     * requested. Both paths end with mTempSearchByCategory false, so no tag shows at start.
     */
    private void initData() {

        /**
         * 初始化入参
         */
        mTempSearchByCategory = Constant.SEARCH_BY_CATEGORY;
        initGoodsDataReq();
        typeAdapter = new CategoryAdapter(this, catelist);
        typeAdapter.setmCurrentIndex(0);
        lv_vender_cate_list.setAdapter(typeAdapter);
        resetCategory();
        if (Constant.SEARCH_TYPE > 0) {
            // 按上次选择的类型搜索
            reSetTypeStatus(Constant.SEARCH_TYPE);
            setSearchTag(false);
            doCategorySearch();
        } else {
            queryVenderCateData(); // its answer loads the first page
        }
    }

    /**
     * Clears the search text, records the source and marks only that entry as selected in the
     * dropdown data.
     */
    private void reSetTypeStatus(int position) {
        search_bar_txt_name.setText("");
        mCurrentSearchType = position;
        for (int i = 0; i < mSearchTypeList.size(); i++) {
            mSearchTypeList.get(i).setIsselect(i == position);
        }
    }

    /**
     * Loads the current pageNo for the item at catelist index 0, the search entry placed by
     * resetCategory, so curCateId and catId become SEARCHGOODSCATID. Only catId is set here; the
     * other group fields keep their values.
     */
    private void queryGoods() {
        typeAdapter.setmCurrentIndex(0);
        curCateId = catelist.get(0).getCatId();
        goodsReq.setQueryStr(search_bar_txt_name.getText().toString());
        goodsReq.setCatId(curCateId);
        queryVenderGoodsData(pageNo);
    }

    /**
     * Empties catelist and puts back the single search entry, so catelist is never empty after
     * this and its index 0 is that entry.
     */
    private void resetCategory() {
        if (catelist == null) {
            catelist = new ArrayList<>();
        }
        catelist.clear();
        CategoryBean categoryBean = new CategoryBean();
        categoryBean.setCatId(SEARCHGOODSCATID);
        categoryBean.setCatName(SEARCHGOODSTEXT);
        catelist.add(categoryBean);
    }

    /**
     * Checks the function right built from the two fixed codes. showGoodsData passes the result to
     * the adapter through setLookSalePricePermission.
     */
    private boolean getLookSalePricePermission() {
        return new FunctionRights(910070, 10).checkFunctionRights();
    }

    /**
     * Requests own categories through Retrofit. The progress dialog is closed on every outcome,
     * and a failure shows the network error message.
     */
    private void queryVenderCateData() {
        mTempSearchByCategory = false;
        mCategoryListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(GoodsListService.class)
                .queryCategories();
        Base.getInstance().showProgressDialog(this);
        mCategoryListResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Response<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> response) {
                Base.getInstance().closeProgressDialog();
                // A non-successful HTTP status or an empty body does nothing beyond closing the
                // dialog. On success, the first goods page is requested while mCustomerList is
                // still empty, before showCateData fills it.
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>> lclResponse = response.body();
                    if (lclResponse.isSuccess()) {
                        List<LoadCategoryListResponse.CategoryDto> list = lclResponse.getResult();
                        if (mCustomerList == null || mCustomerList.size() == 0) {
                            queryGoods();
                        }
                        showCateData(list);
                    } else {
                        ToastShow.showToast(VenderGoodsListAct.this, lclResponse.getRetMsg(), 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(VenderGoodsListAct.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }

        });
    }

    /**
     * Converts each top-level category and its children (levelid 1) to CategoryBean, appends them
     * to mCustomerList and redraws the left list. A null or empty list still redraws, leaving only
     * the search entry.
     */
    private void showCateData(List<LoadCategoryListResponse.CategoryDto> list) {
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                LoadCategoryListResponse.CategoryDto categoryDto = list.get(i);
                CategoryBean categoryBean = new CategoryBean();
                categoryBean.setCatId(categoryDto.getCatId());
                categoryBean.setCatName(categoryDto.getCatName());
                categoryBean.setPageNo(pageNo);
                categoryBean.setPageSize(pageSize);
                List<GoodsCategoryBean> childrenlist = categoryDto.getChildrenlist();
                List<CategoryBean> childList = new ArrayList<>();
                if (childrenlist != null) {
                    for (GoodsCategoryBean child : childrenlist) {
                        CategoryBean childCategory = new CategoryBean();
                        childCategory.setCatId(child.getCatid());
                        childCategory.setCatName(child.getCatname());
                        childCategory.setParentid(child.getParentid());
                        childCategory.setLevelid(1);
                        childCategory.setPageNo(pageNo);
                        childCategory.setPageSize(pageSize);
                        childList.add(childCategory);
                    }
                }
                categoryBean.setItems(childList);
                mCustomerList.add(categoryBean);
            }
        }
        refreshCategoryList(mCustomerList);
        if (catelist == null || catelist.isEmpty()) {
            ToastShow.showToast(this, "批发商未设置商品分类", 1000);
        }
    }

    /**
     * Reuses an existing request and only applies the page size again.
     */
    private void initGoodsDataReq() {
        if (goodsReq == null) {
            goodsReq = new VenderGoodsListReq();
        }
        goodsReq.setPageSize(pageSize);
    }

    /**
     * Sends goodsReq as a flat parameter map for the given page, with stockId fixed to -1. A
     * successful answer goes to showGoodsData, and a business error or network failure shows a
     * message. In the error paths the search box gets focus, and 100 ms later select-all-on-focus
     * is set, so the next typed or scanned code replaces the old text.
     */
    private void queryVenderGoodsData(int pageNo) {
        goodsReq.setPageNo(pageNo);
        goodsReq.setStockId(-1);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(goodsReq);
        mVenderGoodsListRespCall = NetworkUtil.getDefaultRetrofitInstance().create(GoodsListService.class)
                .queryGoodsList(paramsMap);
        Base.getInstance().showProgressDialog(this);
        mVenderGoodsListRespCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<VenderGoodsValue>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<VenderGoodsValue>>> call, Response<BaseNewResponse<List<VenderGoodsValue>>> response) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse<List<VenderGoodsValue>> resp = response.body();
                // A null body (for example an HTTP error) ends here after closing the
                // pull-to-refresh state.
                if (resp == null) {
                    prlv_vender_goods_list.onRefreshComplete();
                    return;
                }
                if (resp.isSuccess()) {
                    showGoodsData(resp.getResult());
                } else {
                    Toast.makeText(VenderGoodsListAct.this, resp.getRetMsg(), Toast.LENGTH_SHORT).show();
                    search_bar_txt_name.requestFocus();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            search_bar_txt_name.setSelectAllOnFocus(true);
                        }
                    }, 100);

                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<VenderGoodsValue>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(VenderGoodsListAct.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                prlv_vender_goods_list.onRefreshComplete();
                search_bar_txt_name.requestFocus();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        search_bar_txt_name.setSelectAllOnFocus(true);
                    }
                }, 100);
            }
        });
    }

    /**
     * Appends one page and updates paging: a page shorter than pageSize marks the last page, and a
     * full page advances pageNo. With pageSize 10, a first page of 10 moves pageNo to 2, and a
     * second page of 3 sets isLastPage and leaves pageNo at 2. An empty answer on page 1 shows the
     * empty layout; on a later page it only marks the last page.
     */
    private void showGoodsData(List<VenderGoodsValue> list) {
        if (list != null && !list.isEmpty()) {
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            if (list.size() < pageSize) {
                isLastPage = true;
            }
            goodsList.addAll(list);
            if (list.size() >= pageSize) {
                pageNo++;
            }
            if (!goodsList.isEmpty()) {
                ll_no_goods_data_layout.setVisibility(View.GONE);
                prlv_vender_goods_list.setVisibility(View.VISIBLE);
                // The adapter is created on the first non-empty page; after that it is only handed
                // the list again.
                if (goodListAdapter == null) {
                    goodListAdapter = new VenderGoodsAdapter(this, goodsList);
                    prlv_vender_goods_list.setAdapter(goodListAdapter);
                } else {
                    goodListAdapter.setGoodsList(goodsList);
                }
                // The price right is checked again for every page.
                goodListAdapter.setLookSalePricePermission(getLookSalePricePermission());
                prlv_vender_goods_list.onRefreshComplete();
            } else {
                prlv_vender_goods_list.setVisibility(View.GONE);
                ll_no_goods_data_layout.setVisibility(View.VISIBLE);
                if (cacheMap != null && !cacheMap.isEmpty() && goodsReq.getCatId() == -1) {
                    cacheMap.remove(-1);
                }
                if (goodListAdapter != null) {
                    goodListAdapter.notifyDataSetChanged();
                }
                prlv_vender_goods_list.onRefreshComplete();
            }

            // Header rows of the pull-to-refresh list (if any) come before the goods.
            prlv_vender_goods_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(VenderGoodsListAct.this, GoodsDetailsActivity.class);
                    GoodDetailsPara gdp = new GoodDetailsPara();
                    // The details screen receives the goods id, the logged-in user's eid and
                    // fromId 2 under key_gooddetailsvalue.
                    gdp.setGoodsId(goodsList.get(position - ((ListView) parent).getHeaderViewsCount()).getGoodsId());
                    gdp.setStoreEid(Session.instance().getUser().getEid());
                    gdp.setFromId(2);
                    intent.putExtra("key_gooddetailsvalue", gdp);
                    startActivity(intent);
                }
            });
        } else {
            if (pageNo == 1) {
                prlv_vender_goods_list.setVisibility(View.GONE);
                ll_no_goods_data_layout.setVisibility(View.VISIBLE);
                if (cacheMap != null && !cacheMap.isEmpty() && goodsReq.getCatId() == -1) {
                    cacheMap.remove(-1);
                }
            } else {
                isLastPage = true;
            }
            if(goodListAdapter!=null) {
                goodListAdapter.notifyDataSetChanged();
            }
            prlv_vender_goods_list.onRefreshComplete();
        }
        // Focus returns to the search box, and select-all-on-focus is set after 100 ms, so the
        // next entry replaces the previous query.
        search_bar_txt_name.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                search_bar_txt_name.setSelectAllOnFocus(true);
            }
        }, 100);
    }

    /**
     * Called on pull-to-refresh. pageNo already points at the next page, because showGoodsData
     * advanced it after the last full page.
     */
    private void doSearchNextPage() {
        if (isLastPage) {
            Toast.makeText(VenderGoodsListAct.this, "已经是最后一页了!", Toast.LENGTH_SHORT).show();
            // On the last page, the refresh indicator is closed after 1000 ms rather than at once,
            // while the toast says there is nothing more.
            prlv_vender_goods_list.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 获取更新完成
                    prlv_vender_goods_list.onRefreshComplete();
                }
            }, 1000);
        } else {
            // Without a category tag, a group filter drops the text query for further pages.
            if (!mTempSearchByCategory && goodsReq.getCatId() != -1) {
                goodsReq.setQueryStr("");
            }
            queryVenderGoodsData(pageNo);
        }
    }

    /**
     * 缓存当前页面信息
     */
    private void putDataToCacheMap() {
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
     * Handles the scan result (request code 1000). The code goes into the search box with the
     * cursor at its end, paging restarts and the first page is requested.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1000) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String barcodeId = bundle.getString("result");
                search_bar_txt_name.setText(barcodeId);
                search_bar_txt_name.setSelection(barcodeId.length());
                if (goodsReq == null) {
                    initGoodsDataReq();
                }

                if (goodsList != null && !goodsList.isEmpty()) {
                    goodsList.clear();
                }
                // Without a category tag, a scan searches with no group filter (curCateId -1);
                // with the tag it keeps the chosen group.
                if (!mTempSearchByCategory) {
                    if (typeAdapter != null) {
                        typeAdapter.setmCurrentIndex(0);
                    }
                    curCateId = -1;
                }

                goodsReq.setQueryStr(barcodeId);
                isLastPage = false;
                pageNo = 1;

                // With the tag, the group filter for the current source is applied again from
                // curCateId; without it, all group filters are cleared.
                setCategoryId(!mTempSearchByCategory);
                queryVenderGoodsData(pageNo);
            } else {
                Toast.makeText(this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Request code 2 is the camera request from the scan button. When it is granted the scan
     * starts; otherwise a dialog offers to open the app settings (choice 0).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                onScan();
            } else {
                final PermissionTipDialog dialog = new PermissionTipDialog(VenderGoodsListAct.this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int choice) {
                        if (choice == 0) {//去设置->.
                            PermissionUtil.startAppSettings(VenderGoodsListAct.this);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Cancels both pending requests, detaches the presenter and unregisters the receiver
     * registered in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCategoryListResponseCall != null) {
            mCategoryListResponseCall.cancel();
        }
        if (mVenderGoodsListRespCall != null) {
            mVenderGoodsListRespCall.cancel();
        }
        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
        unregisterReceiver(mReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds catelist as the search entry followed by the given groups, collapses each group
     * (openStatus false), redraws and scrolls to the top. The beans are the same objects held in
     * the per-source list, so the collapse shows there too.
     */
    private void refreshCategoryList(List<CategoryBean> list) {
        resetCategory();
        for (CategoryBean categoryBean : list) {
            categoryBean.setOpenStatus(false);
        }
        catelist.addAll(list);
        typeAdapter.notifyDataSetChanged();
        lv_vender_cate_list.setSelection(0);
    }

    /**
     * Presenter callback for brands. Each brand becomes a flat CategoryBean without children and
     * is appended to mBrandBeanList; then the list is drawn and the first page loaded. A null
     * result counts as empty, which still draws the search entry and loads goods.
     */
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
        queryGoods();
    }

    /**
     * The failure callbacks only close the dialog and show the message; no groups or goods are
     * loaded for the source.
     */
    @Override
    public void onGoodsBrandFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }

    /**
     * Same flow for platform categories, with one child level (levelid 1) under each category.
     */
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
        queryGoods();
    }

    @Override
    public void onGoodsCategoryFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }

    /**
     * Same flow for series, using myseriesid and myseriesname and one child level.
     */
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
        queryGoods();
    }

    @Override
    public void onGoodsSeriesFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }

    /**
     * Receives scanner broadcasts and only prints the decoded code; it does not start a search.
     * The code is the first length bytes of the byte-array extra, decoded with the platform
     * default charset.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("----------onReceive----------" + getBarcode(intent));
        }

        private String getBarcode(Intent intent) {
            byte[] barcode = intent.getByteArrayExtra("barocode");
            int barocodelen = intent.getIntExtra("length", 0);
            intent.getByteExtra("barcodeType", (byte) 0);
            return new String(barcode, 0, barocodelen);
        }

    };
}
