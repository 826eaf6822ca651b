/*
 * Lets the user pick goods for a return order. It receives the order's items, store id and stock
 * id in a serialized "goodBean" extra and shows those items. It then browses and searches the
 * store's goods page by page and hands the chosen goods back as a result. A left column holds five
 * fixed entries (search, often bought, new, hot, recommended), followed by categories from one of
 * four sources picked in the header drop-down: custom categories, platform categories, brands or
 * series. setGoodsReq turns the selected entry, the search text and pageNo into an often-bought
 * request or an order-goods request, and both response handlers overlay the quantities held in
 * containAmountList before adding the page to goodlist. Pressing the next button converts
 * containAmountList back into return-order item beans and finishes with RESULT_OK.
 */
package com.torvodor.yoop.zdbvender.business.returnreportmangement.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.CategoryAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CategoryBean;
import com.torvodor.yoop.zdbvender.business.request.QueryOftenBuyListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOrderGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.adapter.GoodDetilsListAdapter;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.model.returnorderService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.bean.GoodsBrandBean;
import com.torvodor.yoop.zdbvender.common.bean.GoodsCategoryBean;
import com.torvodor.yoop.zdbvender.common.bean.GoodsSeriesBean;
import com.torvodor.yoop.zdbvender.common.dialog.DataListSelectDialog;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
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
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the brand, category and series view interfaces so CommonPresenter can deliver the
 * three source lists to the callbacks at the end of the class.
 */
public class ReturnOrderChoosenActivity extends BaseActivity implements GoodsSeriesView, GoodsCategoryView, GoodsBrandView {


    /**
     * All views are bound by ButterKnife.bind in onCreate, so nothing may touch them before that
     * call, receiveData included.
     */
    @BindView(R.id.header)
    NewHeader header;
    @BindView(R.id.cx_mycustomer_goodscategory_listview)
    ListView lv_goodscategory;
    @BindView(R.id.cx_mycustomer_total_category)
    TextView tv_category;
    @BindView(R.id.cx_mycustomer_amount)
    TextView tv_amount;
    /**
     * Shows the goods for the current entry. When items were received, its adapter is first built
     * over containAmountList; the response handlers later hand it goodlist through setMlist.
     */
    @BindView(R.id.one_type_goods)
    PullToRefreshListView plv_goodlist;
    /**
     * Confirms the selection. Its listener in initListenner returns the converted
     * containAmountList and does nothing when that list is empty.
     */
    @BindView(R.id.tv_gonext)
    TextView tvGonext;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @BindView(R.id.tv_norecord)
    TextView tvNorecord;

    /**
     * Tag bar shown by setSearchTag(true) with the source name and the chosen category name; the
     * delete icon hides it again.
     */
    @BindView(R.id.ll_searchcategory)
    LinearLayout mLLSearchView;
    @BindView(R.id.tv_searchcategory_category)
    TextView mTvSearchType;
    @BindView(R.id.tv_searchcategory_categoryname)
    TextView mTvSearchCategoryName;
    @BindView(R.id.tv_searchcategory_delete)
    ImageView mIvDeleteSearch;
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout searchBarLeftLyt;
    @BindView(R.id.search_bar_txt_name)
    ClearEditText searchBarTxtName;
    @BindView(R.id.search_bar_right_scan)
    TextView searchBarScan;

    /**
     * Entries of the left column. resetCategory clears this same list and refills positions 0 to 4
     * with the fixed entries, and refreshCategoryList then appends the current source's entries
     * after them.
     */
    private List<CategoryBean> categoryBeans = new ArrayList<>();
    private CategoryAdapter typeAdapter;
    /**
     * Id of the selected entry: either one of the negative fixed ids below or an id taken from the
     * current source. setGoodsReq branches on it, and setCategoryId copies it into one of four id
     * fields.
     */
    private int currentCatId;
    /**
     * Negative ids and display names of the fixed entries. setGoodsReq compares currentCatId
     * against each id to choose the endpoint and the search type.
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
    /**
     * 1-based page of the current listing. It is reset to 1 whenever the entry, search text or
     * scan changes, raised by pull-up, and lowered again when a page request fails.
     */
    private int pageNo = 1;
    /**
     * Page size sent with every goods request. The response handlers treat a page of fewer than 5
     * goods as the last one, which matches this value.
     */
    private int pageSize = 5;
    /**
     * Search text, read from the search bar by setGoodsReq; only the order-goods request sends it.
     */
    private String filter = "";
    /**
     * Set once a page returns fewer than five goods. Pull-up then only shows the no-more toast
     * instead of sending a request.
     */
    private boolean isLastPage = false;
    /**
     * hasSearched and islocalGoods only allow pull-up paging once a search or a category pick has loaded
     * the list.
     */
    private boolean hasSearched = false;
    private boolean islocalGoods = false;
    /**
     * Goods adapter. It stays null until received items or the first non-empty goods page create
     * it, and whether it exists decides if a response replaces goodlist or appends to it.
     */
    private GoodDetilsListAdapter detilsAdapter;
    /**
     * Drop-down opened by the header's right button; it lists the four category sources in
     * mSearchTypeList.
     */
    private DataListSelectDialog dataListSelectDialog;
    /**
     * Store and stock ids from the received bean, sent with every goods request. Both stay 0 when
     * the activity starts without extras.
     */
    private long storeId;
    private int stockId;
    /**
     * Items of the incoming return order; only changeReceiveData reads them, to seed
     * containAmountList.
     */
    private List<ReturnOrderDetailsGoodsBean> localgoodlist = new ArrayList<>();
    /**
     * Goods listed for the current entry. It is cleared before each fresh first-page load,
     * replaced by the first page when no adapter exists yet, and appended to by later pages.
     */
    private List<QueryOrderGoodsListResponse.GoodsDto> goodlist = new ArrayList<>();
    /**
     * The selection returned to the caller. It is seeded from the incoming items, read by
     * compareList to restore saved values on freshly loaded goods, and converted by the next
     * button; the public getter hands out this same list object.
     */
    private List<QueryOrderGoodsListResponse.GoodsDto> containAmountList = new ArrayList<>();
    public List<QueryOrderGoodsListResponse.GoodsDto> getContainAmountList() {
        return containAmountList;
    }

    /*---搜索条件---*/
    private int mCurrentSearchType = 0;
    /**
     * Display name of the selected entry, which setSearchTag puts in the tag bar.
     */
    private String mCurrentCatName;
    /**
     * Holds the custom-category call started by initGoodsCategoryList; the next field holds
     * whichever goods call ran last, often-bought or order-goods.
     */
    private Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> mGoodsCResponseCall;
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> mOfenGoodsListCall;
    /**
     * Drop-down rows for the four sources. The row index equals the data id (0 custom, 1 platform,
     * 2 brand, 3 series) and equals mCurrentSearchType, which setSearchTag uses to index this list
     * and doCategorySearch uses to pick a source.
     */
    private List<CommonDataBean> mSearchTypeList;
    /**
     * True while the tag bar is shown, so that a text search or scan keeps the selected category
     * instead of switching to the fixed search entry. It is seeded from
     * Constant.SEARCH_BY_CATEGORY and overwritten by every setSearchTag call.
     */
    private boolean mTempSearchByCategory;
    /**
     * Per-source caches, appended to by their loaders. doCategorySearchByType loads a source only
     * while its cache is empty, so switching back to a source reuses the earlier entries.
     */
    private List<CategoryBean> mCustomerList = new ArrayList<>();
    private List<CategoryBean> mBrandBeanList = new ArrayList<>();
    private List<CategoryBean> mCategoryBeanList = new ArrayList<>();
    private List<CategoryBean> mSeriesBeanList = new ArrayList<>();
    /**
     * Loads platform categories, brands and series and reports them through the three view
     * interfaces. It is attached in initUI and detached in onDestroy.
     */
    private CommonPresenter mCommonPresenter;

    /**
     * The call order matters. receiveData fills containAmountList and may build the goods adapter,
     * and initUI builds mSearchTypeList before it may call setSearchTag or doCategorySearch.
     * initCategory then fixes currentCatId to the often-bought entry.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_return_order_choosen);
        ButterKnife.bind(this);

        receiveData();
        hideUI();
        initUI();
        initCategory();
        initListenner();


    }

    /**
     * Creates typeAdapter over categoryBeans and fills in the fixed entries. resetCategory and
     * refreshCategoryList both use typeAdapter, so neither can run before this.
     */
    private void initCategory() {
        typeAdapter = new CategoryAdapter(this, categoryBeans);
        lv_goodscategory.setAdapter(typeAdapter);
        resetCategory();
    }

    /**
     * Clears the column and rebuilds the five fixed entries in the order search, often bought,
     * new, hot, recommended. It then selects position 1, so the often-bought list is what
     * setGoodsReq loads next. Example: after refreshCategoryList appends three brands, the brands
     * sit at positions 5 to 7 and currentCatId is -100.
     */
    private void resetCategory() {
        if (categoryBeans == null) {
            categoryBeans = new ArrayList<>();
        }
        categoryBeans.clear();
        CategoryBean cb_search = new CategoryBean();
        cb_search.setCatId(SEARCHGOODSCATID);
        cb_search.setCatName(SEARCHGOODSTEXT);
        cb_search.setPageSize(pageSize);
        cb_search.setPageNo(pageNo);
        categoryBeans.add(cb_search);
        CategoryBean cb = new CategoryBean();
        cb.setCatId(OFFENGOODSCATID);
        cb.setCatName(OFFENGOODSTEXT);
        cb.setPageSize(pageSize);
        cb.setPageNo(pageNo);
        categoryBeans.add(cb);
        CategoryBean newsgoods = new CategoryBean();
        newsgoods.setCatId(GOODS_NEW);
        newsgoods.setCatName(GOODS_NEWTITLE);
        newsgoods.setPageSize(pageSize);
        newsgoods.setPageNo(pageNo);
        categoryBeans.add(newsgoods);

        CategoryBean hotgoods = new CategoryBean();
        hotgoods.setCatId(GOODS_HOT);
        hotgoods.setCatName(GOODS_HOTTITLE);
        hotgoods.setPageSize(pageSize);
        hotgoods.setPageNo(pageNo);
        categoryBeans.add(hotgoods);

        CategoryBean commendgoods = new CategoryBean();
        commendgoods.setCatId(GOODS_COMMEND);
        commendgoods.setCatName(GOODS_COMMENDITLE);
        commendgoods.setPageSize(pageSize);
        commendgoods.setPageNo(pageNo);
        categoryBeans.add(commendgoods);

        // Index 1 is the often-bought entry. currentCatId must agree with it because setGoodsReq
        // reads only currentCatId.
        typeAdapter.setmCurrentIndex(1);
        currentCatId = OFFENGOODSCATID;//设置常订列表的商品
        mCurrentCatName = OFFENGOODSTEXT;
    }

    /**
     * The total and amount labels are hidden but keep their space, since INVISIBLE is used rather
     * than GONE.
     */
    private void hideUI() {
        tv_amount.setVisibility(View.INVISIBLE);
        tv_category.setVisibility(View.INVISIBLE);
    }

    /**
     * Without extras nothing is seeded, and storeId and stockId stay 0. The bean under "goodBean"
     * supplies the items, store and stock; the next button later writes a list back under the same
     * key.
     */
    private void receiveData() {
        mTempSearchByCategory = Constant.SEARCH_BY_CATEGORY;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ReturnOrderDetailsBean bean = (ReturnOrderDetailsBean) bundle.getSerializable("goodBean");
            localgoodlist = bean.getItems();
            storeId = bean.getStoreId();
            stockId = bean.getStockId();
            setReceiveData();
        }
    }

    /**
     * An adapter over containAmountList itself is built only when items were received. Otherwise
     * the empty layout shows until the first non-empty goods page creates the adapter.
     */
    private void setReceiveData() {
        plv_goodlist.displayGrid();
        changeReceiveData();
        if (containAmountList != null && containAmountList.size() > 0) {
            detilsAdapter = new GoodDetilsListAdapter(this, containAmountList, storeId);
            plv_goodlist.setAdapter(detilsAdapter);
        } else {
            empty_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies each received item into a GoodsDto appended to containAmountList, mapping the bean's
     * field names onto the DTO's. An item not marked new has its local flag cleared, and
     * changeAmountListdata later turns a local DTO back into a new item. Null or empty input
     * leaves the list unchanged.
     */
    private void changeReceiveData() {
        if (localgoodlist == null || localgoodlist.size() == 0) {
            return;
        } else {
            for (int i = 0; i < localgoodlist.size(); i++) {
                ReturnOrderDetailsGoodsBean bean = localgoodlist.get(i);
                QueryOrderGoodsListResponse.GoodsDto dt = new QueryOrderGoodsListResponse.GoodsDto();
                dt.setGoodsId(bean.getGoodsId());
                dt.setGoodsName(bean.getGoosName());
                dt.setBarCode(bean.getBarcode());
                dt.setSpec(bean.getSpce());
                dt.setPackUnitQty(bean.getPackUnitQty());
                dt.setPackPrice(bean.getPackPrice());
                dt.setBulkPrice(bean.getBulkPrice());
                dt.setBulkUnit(bean.getBulkUnit());
                dt.setPackUnit(bean.getPackUnit());
                dt.setPackQty(bean.getPackQty());
                dt.setBulkQty(bean.getBulkQty());
                dt.setReasonId(bean.getReasonId());
                dt.setNote(bean.getNote());
                dt.setSalePack(bean.getSalePack());
                dt.setGiftNum(bean.getGiftqty());
                // This only clears the flag; a new item keeps whatever local value the DTO starts
                // with.
                if (!bean.isNewGoods()) {
                    dt.setLocal(false);
                }
                dt.setNotes(bean.getNotes());
                dt.setUpSale(bean.getUpSale());
                dt.setPicUrl(bean.getPicUrl());
                dt.setRawPackPrice(bean.getRawPackPrice());
                dt.setRawBulkPrice(bean.getRawBulkPrice());
                containAmountList.add(dt);
            }
        }
    }

    /**
     * Builds the four source rows with the current type preselected and attaches this activity to
     * the presenter under each view interface it implements. It then chooses the start-up source
     * from Constant.SEARCH_TYPE.
     */
    private void initUI() {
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

        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach((GoodsBrandView) this);
        mCommonPresenter.attach((GoodsCategoryView) this);
        mCommonPresenter.attach((GoodsSeriesView) this);
        header.getImgRight().setImageResource(R.drawable.icon_sifting);
        initHeader();
        initSearchBar();
        // A stored source of 1 to 3 is restored and loaded at once with the tag bar hidden. A
        // value of 0 or less keeps type 0 and loads the custom categories directly.
        if (Constant.SEARCH_TYPE > 0) {
            reSetTypeStatus(Constant.SEARCH_TYPE);
            setSearchTag(false);
            doCategorySearch();
        } else {
            initGoodsCategoryList();
        }
    }

    /**
     * 初始化整体搜索框
     */
    private void initSearchBar() {
        // The left part of the bar is hidden. Pressing Enter in the text box starts a search, and
        // the scan text view opens the scanner through its listener in initListenner.
        searchBarLeftLyt.setVisibility(View.GONE);
        searchBarTxtName.setHint("商品名称/条码/店内码");
        searchBarScan.setClickable(true);
        // Acts only on Enter key-down. Returning false lets the edit text handle every key as
        // usual, this one included.
        searchBarTxtName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // A search restarts paging: first page, no last-page mark and an empty
                    // goodlist. Unless the tag bar is active, the selection moves to the fixed
                    // search entry, so the request clears every category id and searches all goods
                    // by the typed text.
                    hasSearched = true;
                    islocalGoods = true;
                    isLastPage = false;
                    if (!mTempSearchByCategory) {
                        currentCatId = categoryBeans.get(0).getCatId();
                        mCurrentCatName = categoryBeans.get(0).getCatName();
                        typeAdapter.setmCurrentIndex(0);
                    }
                    pageNo = 1;
                    goodlist.clear();
                    setGoodsReq();
                }
                return false;
            }
        });
    }

    /**
     * 按照不同类型进行分类搜索
     */
    private void doCategorySearch() {
        // Dispatches on mCurrentSearchType to that source's cached list; values outside 0 to 3 do
        // nothing.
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
            default:
                break;
        }
    }

    /**
     * 搜索商品分类类型
     *
     * @param categoryBeans
     * @param position
     */
    private void doCategorySearchByType(List<CategoryBean> categoryBeans, int position) {
        // Every source switch starts from an empty first page and redraws the goods list before
        // anything loads.
        goodlist.clear();
        pageNo = 1;
        isLastPage = false;
        if (detilsAdapter != null) {
            detilsAdapter.notifyDataSetChanged();
        }
        // A non-empty cache is shown at once, and the goods list reloads for the often-bought
        // entry that refreshCategoryList selects. An empty cache triggers a load whose success
        // path does the same, except the custom-category load, which only refreshes the column.
        switch (position) {
            case 0:
                //自定义分类
                if (categoryBeans.size() > 0) {
                    refreshCategoryList(categoryBeans);
                    setGoodsReq();
                } else {
                    initGoodsCategoryList();
                }
                break;
            case 1:
                //平台分类
                if (categoryBeans.size() > 0) {
                    refreshCategoryList(categoryBeans);
                    setGoodsReq();
                } else {
                    Base.getInstance().showProgressDialog(this);
                    mCommonPresenter.queryGoodsCategoryList();
                }
                break;
            case 2:
                //品牌分类
                if (categoryBeans.size() > 0) {
                    refreshCategoryList(categoryBeans);
                    setGoodsReq();
                } else {
                    Base.getInstance().showProgressDialog(this);
                    mCommonPresenter.queryGoodsBrandList();
                }
                break;
            case 3:
                //系列分类
                if (categoryBeans.size() > 0) {
                    refreshCategoryList(categoryBeans);
                    setGoodsReq();
                } else {
                    Base.getInstance().showProgressDialog(this);
                    mCommonPresenter.queryGoodsSeriesList();
                }
                break;
            default:
                break;

        }
    }

    /**
     * 重设类型选中状态
     *
     * @param position 下拉列表选中位置
     */
    private void reSetTypeStatus(int position) {
        // Clears the search box, stores the new source and marks only the row at that position as
        // selected. Callers pass the drop-down row index or Constant.SEARCH_TYPE.
        searchBarTxtName.setText("");
        mCurrentSearchType = position;
        for (int i = 0; i < mSearchTypeList.size(); i++) {
            mSearchTypeList.get(i).setIsselect(i == position);
        }
    }

    /**
     * The left button closes the screen without setting a result; the right button toggles the
     * source drop-down.
     */
    private void initHeader() {
        header.setTitle("商品选择");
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
                if (dataListSelectDialog.isShowing()) {
                    dataListSelectDialog.dismiss();
                } else {
                    // Choosing a source hides the tag bar and switches to and loads that source.
                    // The choice is then saved in preferences and in Constant.SEARCH_TYPE, which
                    // initUI reads back on a later opening.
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
                    }).showAsDropDown(header, 0, 0, Gravity.RIGHT);
                }

            }
        });
    }


    /**
     * Builds and sends the request for currentCatId, pageNo and the search text. The often-bought
     * entry sends user, store and stock to the often-bought endpoint without the text. Every other
     * entry goes to the order-goods endpoint with the text, sort type 0 and a search type of 1 for
     * new, 2 for hot, 3 for recommended, or 0 otherwise.
     */
    private void setGoodsReq() {
        plv_goodlist.displayGrid();
        empty_layout.setVisibility(View.GONE);
        filter = searchBarTxtName.getText().toString();
        // The empty-layout message is set before sending so that it matches the entry when the
        // empty layout appears.
        if (currentCatId == OFFENGOODSCATID) {
            tvNorecord.setText("抱歉，没有找到符合条件的商品");
            QueryOftenBuyListRequest qobRequest = new QueryOftenBuyListRequest();
            qobRequest.setEid(Session.instance().getUser().getEid());
            qobRequest.setUserId(Session.instance().getUser().getUserId());
            qobRequest.setPageSize(pageSize);
            qobRequest.setPageNo(pageNo);
            qobRequest.setStoreId(storeId);
            qobRequest.setStockId(stockId);
            toGetUsualGoods(qobRequest);
        } else {
            tvNorecord.setText("抱歉，没有找到符合条件的商品");
            QueryOrderGoodsListRequest qorglRequest = new QueryOrderGoodsListRequest();
            qorglRequest.setStoreId(storeId);
            qorglRequest.setFilter(filter);
            qorglRequest.setPageNo(pageNo);
            qorglRequest.setPageSize(pageSize);
            qorglRequest.setSorttype((short) 0);
            // Fixed entries clear all four category ids to -1, so only the search type and text
            // filter apply. A real category puts its id in the one field that matches the current
            // source.
            if (currentCatId == GOODS_NEW) {//新品
                setCategoryId(true, qorglRequest);
                qorglRequest.setSearchtype((short) 1);
                tvNorecord.setText("未发布新品");
            } else if (currentCatId == GOODS_HOT) {//热销
                setCategoryId(true, qorglRequest);
                qorglRequest.setSearchtype((short) 2);
                tvNorecord.setText("未发布热销商品");
            } else if (currentCatId == GOODS_COMMEND) {//推荐
                setCategoryId(true, qorglRequest);
                qorglRequest.setSearchtype((short) 3);
                tvNorecord.setText("未发布推荐商品");
            } else if (currentCatId == SEARCHGOODSCATID) {//搜索
                setCategoryId(true, qorglRequest);
                qorglRequest.setSearchtype((short) 0);
                tvNorecord.setText("未查询到商品");
            } else {//其他
                setCategoryId(false, qorglRequest);
                qorglRequest.setSearchtype((short) 0);
            }
            qorglRequest.setStockId(stockId);
            toGetOtherGoods(qorglRequest);
        }
    }

    /**
     * With clear set, every id field is -1. Otherwise currentCatId goes into the field for the
     * current source: source 2 (brand) with id 57 gives brandid 57 and -1 in catId, platcatid and
     * myseriesid. An out-of-range source leaves all four fields unset.
     */
    private void setCategoryId(boolean clear, QueryOrderGoodsListRequest orderGoodsRequest) {
        if (clear) {
            orderGoodsRequest.setCatId(-1);
            orderGoodsRequest.setPlatcatid(-1);
            orderGoodsRequest.setMyseriesid(-1);
            orderGoodsRequest.setBrandid(-1);
        } else {
            switch (mCurrentSearchType) {
                case 0:
                    orderGoodsRequest.setCatId(currentCatId);
                    orderGoodsRequest.setPlatcatid(-1);
                    orderGoodsRequest.setMyseriesid(-1);
                    orderGoodsRequest.setBrandid(-1);
                    break;
                case 1:
                    orderGoodsRequest.setCatId(-1);
                    orderGoodsRequest.setPlatcatid(currentCatId);
                    orderGoodsRequest.setMyseriesid(-1);
                    orderGoodsRequest.setBrandid(-1);
                    break;
                case 2:
                    orderGoodsRequest.setCatId(-1);
                    orderGoodsRequest.setPlatcatid(-1);
                    orderGoodsRequest.setMyseriesid(-1);
                    orderGoodsRequest.setBrandid(currentCatId);
                    break;
                case 3:
                    orderGoodsRequest.setCatId(-1);
                    orderGoodsRequest.setPlatcatid(-1);
                    orderGoodsRequest.setMyseriesid(currentCatId);
                    orderGoodsRequest.setBrandid(-1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends one order-goods page behind a progress dialog. NetworkUtil.objectToMap flattens the
     * request into a map for the service call, and the call is kept in mOfenGoodsListCall.
     */
    private void toGetOtherGoods(QueryOrderGoodsListRequest qorglRequest) {
        Base.getInstance().showProgressDialog(ReturnOrderChoosenActivity.this);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(qorglRequest);
        mOfenGoodsListCall = NetworkUtil.getDefaultRetrofitInstance().create(returnorderService.class).queryOrderGoodsList(objectMap);
        mOfenGoodsListCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglResponse = response.body();
                if (qoglResponse != null && qoglResponse.isSuccess()) {
                    // A null result is treated as an empty page. compareList then restores saved
                    // values onto goods that are already in containAmountList.
                    List<QueryOrderGoodsListResponse.GoodsDto> dtos = compareList(qoglResponse.getResult() == null ? new ArrayList<QueryOrderGoodsListResponse.GoodsDto>() : qoglResponse.getResult());
                    if (dtos != null && dtos.size() > 0) {
                        // With no adapter yet, the first page becomes goodlist itself. Otherwise
                        // the page is appended and the adapter is handed goodlist, which also
                        // moves it off containAmountList when it was built from received items.
                        if (detilsAdapter == null) {
                            goodlist = dtos;
                            detilsAdapter = new GoodDetilsListAdapter(ReturnOrderChoosenActivity.this, goodlist, storeId);
                            plv_goodlist.setAdapter(detilsAdapter);
                        } else {
                            goodlist.addAll(dtos);
                            detilsAdapter.setMlist(goodlist);
                            detilsAdapter.notifyDataSetChanged();
                            plv_goodlist.onRefreshComplete();
                        }
                        // A short page ends paging. With pageSize 5, a reply of 3 goods sets
                        // isLastPage; a full page of 5 lets one more pull-up ask for the next
                        // page, which may come back empty and only show a toast.
                        if (dtos.size() < 5) {
                            isLastPage = true;
                        }
                    } else {
                        // An empty page shows the empty layout only when nothing is listed yet;
                        // otherwise the earlier pages stay and a no-more toast appears. A failed
                        // or missing body shows the empty layout but leaves goodlist as it was.
                        if (goodlist.size() < 1) {
                            empty_layout.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(ReturnOrderChoosenActivity.this, "没有更多的商品了!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    empty_layout.setVisibility(View.VISIBLE);
                }
                plv_goodlist.onRefreshComplete();
                // Focusing the box with select-all-on-focus lets the next typing replace the
                // previous query.
                searchBarTxtName.requestFocus();
                searchBarTxtName.setSelectAllOnFocus(true);
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                Toast.makeText(ReturnOrderChoosenActivity.this, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
                // Rolls pageNo back so the next pull-up asks for the same page again; a failed
                // page 3 leaves pageNo at 2. Page 1 is never lowered.
                if (pageNo > 1) {
                    pageNo--;
                }
                plv_goodlist.onRefreshComplete();
                searchBarTxtName.requestFocus();
                searchBarTxtName.setSelectAllOnFocus(true);
            }
        });
    }

    /**
     * Same flow as toGetOtherGoods for the often-bought endpoint, with the same adapter, goodlist,
     * paging and overlay rules, but it leaves the search box focus alone.
     */
    private void toGetUsualGoods(QueryOftenBuyListRequest qobRequest) {
        Base.getInstance().showProgressDialog(ReturnOrderChoosenActivity.this);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(qobRequest);
        mOfenGoodsListCall = NetworkUtil.getDefaultRetrofitInstance().create(returnorderService.class).queryOftenBuyList(objectMap);
        mOfenGoodsListCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglResponse = response.body();
                if (qoglResponse != null && qoglResponse.isSuccess()) {
                    List<QueryOrderGoodsListResponse.GoodsDto> dtos = compareList(qoglResponse.getResult() == null ? new ArrayList<QueryOrderGoodsListResponse.GoodsDto>() : qoglResponse.getResult());
                    if (dtos != null && dtos.size() > 0) {
                        if (detilsAdapter == null) {
                            goodlist = dtos;
                            detilsAdapter = new GoodDetilsListAdapter(ReturnOrderChoosenActivity.this, goodlist, storeId);
                            plv_goodlist.setAdapter(detilsAdapter);
                        } else {
                            goodlist.addAll(dtos);
                            detilsAdapter.setMlist(goodlist);
                            detilsAdapter.notifyDataSetChanged();
                            plv_goodlist.onRefreshComplete();
                        }
                        if (dtos.size() < 5) {
                            isLastPage = true;
                        }
                    } else {
                        if (goodlist.size() < 1) {
                            empty_layout.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(ReturnOrderChoosenActivity.this, "没有更多的商品了!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    empty_layout.setVisibility(View.VISIBLE);
                }
                plv_goodlist.onRefreshComplete();
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                Toast.makeText(ReturnOrderChoosenActivity.this, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
                if (pageNo > 1) {
                    pageNo--;
                }
                plv_goodlist.onRefreshComplete();
            }
        });
    }

    /**
     * Loads the custom categories and appends each top-level entry to mCustomerList, with its
     * children marked as level 1, then rebuilds the column. Unlike the presenter callbacks, it
     * does not request goods afterwards.
     */
    private void initGoodsCategoryList() {
        Base.getInstance().showProgressDialog(ReturnOrderChoosenActivity.this);
        mGoodsCResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(returnorderService.class).queryGoodsCategries();
        mGoodsCResponseCall.enqueue(new Callback<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Response<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> response) {
                Base.getInstance().closeProgressDialog();
                // A non-2xx reply shows the error body object's toString in a toast. A 2xx reply
                // whose success flag is false shows a fixed failure toast, and an empty result
                // changes nothing.
                if (response.isSuccessful()) {
                    BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>> listBaseNewResponse = response.body();
                    if (listBaseNewResponse.isSuccess()) {
                        if (listBaseNewResponse.getResult() != null && listBaseNewResponse.getResult().size() > 0) {
                            List<LoadCategoryListResponse.CategoryDto> catelist = listBaseNewResponse.getResult();
                            if (catelist != null && catelist.size() > 0) {
                                for (int i = 0; i < catelist.size(); i++) {
                                    LoadCategoryListResponse.CategoryDto categoryDto = catelist.get(i);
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
                                    // Appends rather than replaces. doCategorySearchByType calls
                                    // this only while mCustomerList is empty, so the cache is
                                    // filled once.
                                    mCustomerList.add(categoryBean);
                                }
                            }
                            refreshCategoryList(mCustomerList);
                        }
                    } else {
                        Toast.makeText(ReturnOrderChoosenActivity.this, "获取商品列表类型失败", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(ReturnOrderChoosenActivity.this, response.errorBody().toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                Toast.makeText(ReturnOrderChoosenActivity.this, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Overlays the saved selection onto a freshly loaded page in place and returns the same list.
     * For each goods id also present in containAmountList, it copies note, reason, pack and bulk
     * quantity and price, and notes, and clears the local flag when the saved entry's flag is
     * clear. Example: a saved entry with pack quantity 2 makes that goods carry 2 again when its
     * page loads. An empty selection returns the list untouched.
     */
    private List<QueryOrderGoodsListResponse.GoodsDto> compareList(List<QueryOrderGoodsListResponse.GoodsDto> list) {
        if (containAmountList.size() == 0 || containAmountList == null) {
            return list;
        } else {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < containAmountList.size(); j++) {
                    if (containAmountList.get(j).getGoodsId() == list.get(i).getGoodsId()) {
                        if(!containAmountList.get(j).isLocal()){
                            list.get(i).setLocal(false);
                        }
                        list.get(i).setNote(containAmountList.get(j).getNote());
                        list.get(i).setReasonId(containAmountList.get(j).getReasonId());
                        list.get(i).setPackQty(containAmountList.get(j).getPackQty());
                        list.get(i).setBulkQty(containAmountList.get(j).getBulkQty());
                        list.get(i).setPackPrice(containAmountList.get(j).getPackPrice());
                        list.get(i).setBulkPrice(containAmountList.get(j).getBulkPrice());
                        list.get(i).setNotes(containAmountList.get(j).getNotes());
                    }
                }
            }
            return list;
        }
    }

    /**
     * Wires the category column, the tag delete icon, scanning, pull-up paging and the confirm
     * button.
     */
    private void initListenner() {
        /**
         * 左边分类的listview的点击事件
         */
        lv_goodscategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // typeAdapter.operationCategoryList decides what a tap does with the entry. Only
                // when it returns true is the entry selected and its first page loaded.
                CategoryBean categoryBean = categoryBeans.get(position);
                if (categoryBean != null) {
                    //分析当前节点的操作
                    boolean canNext = typeAdapter.operationCategoryList(categoryBean, position);
                    if (canNext) {//可以向下请求商品列表
                        typeAdapter.notifyDataSetChanged();
                        currentCatId = categoryBean.getCatId();
                        mCurrentCatName = categoryBean.getCatName();
                        islocalGoods = true;
                        isLastPage = false;
                        pageNo = 1;
                        goodlist.clear();
                        // The tag bar appears only for positions 2 and beyond (the new, hot and
                        // recommended entries and the source's categories), and only when
                        // Constant.SEARCH_BY_CATEGORY is set. The search and often-bought entries
                        // at 0 and 1 always hide it.
                        setSearchTag((Constant.SEARCH_BY_CATEGORY && position >= 2));
                        setGoodsReq();
                    }
                }
            }
        });
        // Hides the tag bar and clears mTempSearchByCategory without reloading, so only the next
        // search or scan falls back to the fixed search entry.
        mIvDeleteSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSearchTag(false);
            }
        });

        searchBarScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When PermissionUtil.isMNC() holds, the camera permission is checked and, if
                // missing, requested with code 2; onRequestPermissionsResult starts the scan once
                // it is granted. Otherwise the scanner opens directly.
                if(PermissionUtil.isMNC()){
                    if (PermissionUtil.checkPermissionStatus(ReturnOrderChoosenActivity.this, Manifest.permission.CAMERA)) {
                        onScan();
                    } else {
                        PermissionUtil.requestPermission(ReturnOrderChoosenActivity.this, Manifest.permission.CAMERA, 2);
                    }
                }else{
                    onScan();
                }
            }
        });
        // Pull-down does nothing. Pull-up increments pageNo before setGoodsReq, so the next page
        // reuses the entry and source of the earlier pages. setGoodsReq re-reads the box, so text
        // typed without pressing Enter applies to that page.
        plv_goodlist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if ((hasSearched || islocalGoods)) {
                    if (!isLastPage) {
                        pageNo = pageNo + 1;
                        setGoodsReq();
                    } else {
                        Toast.makeText(ReturnOrderChoosenActivity.this, "没有更多的商品了!", Toast.LENGTH_SHORT).show();
                        plv_goodlist.onRefreshComplete();
                    }
                } else {
                    Toast.makeText(ReturnOrderChoosenActivity.this, "没有更多的商品了!", Toast.LENGTH_SHORT).show();
                    plv_goodlist.onRefreshComplete();
                }
            }
        });
        tvGonext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty selection the button does nothing. The list goes back under
                // "goodBean", the key the incoming bean used, but as a list of item beans rather
                // than a whole return-order bean.
                if (containAmountList != null && containAmountList.size() > 0) {
                    List<ReturnOrderDetailsGoodsBean> list = changeAmountListdata(containAmountList);
                    Intent in = new Intent();
                    Bundle b = new Bundle();
                    b.putSerializable("goodBean", (Serializable) list);
                    in.putExtras(b);
                    setResult(RESULT_OK, in);
                    finish();
                }
            }
        });
    }

    /**
     * 将分类搜索状态在界面上显示
     *
     * @param show
     */
    private void setSearchTag(boolean show) {
        // Showing the tag labels it with the current source's row text and the selected entry's
        // name. Both branches keep mTempSearchByCategory equal to the bar's visibility.
        if (show) {
            mTempSearchByCategory = true;
            mLLSearchView.setVisibility(View.VISIBLE);
            mTvSearchType.setText(mSearchTypeList.get(mCurrentSearchType).getDatatext() + " : ");
            mTvSearchCategoryName.setText(mCurrentCatName);
        } else {
            mTempSearchByCategory = false;
            mLLSearchView.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors changeReceiveData in reverse, building one item bean per DTO. A local DTO is marked
     * as a new item; a non-local DTO leaves the bean's new flag at its default.
     */
    private List<ReturnOrderDetailsGoodsBean> changeAmountListdata(List<QueryOrderGoodsListResponse.GoodsDto> list) {
        List<ReturnOrderDetailsGoodsBean> beanList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            QueryOrderGoodsListResponse.GoodsDto dto = list.get(i);
            ReturnOrderDetailsGoodsBean bean = new ReturnOrderDetailsGoodsBean();
            if (dto.isLocal()) {
                bean.setNewGoods(true);
            }
            bean.setGoodsId(dto.getGoodsId());
            bean.setGoosName(dto.getGoodsName());
            bean.setBarcode(dto.getBarCode());
            bean.setSpce(dto.getSpec());
            bean.setPackPrice(dto.getPackPrice());
            bean.setBulkPrice(dto.getBulkPrice());
            bean.setBulkUnit(dto.getBulkUnit());
            bean.setPackUnit(dto.getPackUnit());
            bean.setPackQty(dto.getPackQty());
            bean.setBulkQty(dto.getBulkQty());
            bean.setPackUnitQty(dto.getPackUnitQty());
            bean.setReasonId(dto.getReasonId());
            bean.setNote(dto.getNote());
            bean.setSalePack(dto.getSalePack());
            bean.setUpSale(dto.getUpSale());
            bean.setPicUrl(dto.getPicUrl());
            bean.setNotes(dto.getNotes());
            bean.setGiftqty(dto.getGiftNum());
            beanList.add(bean);
        }
        return beanList;
    }

    /**
     * 扫一扫
     */
    private void onScan() {
        // Requests the zxing scan action but pins the intent to this app's own package, so only an
        // activity of this app that handles the action can answer. The reply comes to
        // onActivityResult with request code 1000.
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        // 设置扫描包名
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    /**
     * Only the scanner is started for a result here, so an OK result is read as a scan: the
     * "result" extra goes into the box and becomes the filter. A code shorter than 3 characters
     * stops after filling the box, so "12" searches nothing. Longer codes reset paging and search
     * as Enter does, moving to the fixed search entry unless the tag bar is active.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 处理返回结果
        if (RESULT_OK == resultCode) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String barcodeId = bundle.getString("result");
                filter = barcodeId;
                searchBarTxtName.setText("" + barcodeId);
                if (barcodeId == null || barcodeId.length() < 3) {
                    return;
                }
                if (!mTempSearchByCategory) {
                    currentCatId = categoryBeans.get(0).getCatId();
                    mCurrentCatName = categoryBeans.get(0).getCatName();
                    typeAdapter.setmCurrentIndex(0);
                }
                pageNo = 1;
                isLastPage = false;
                islocalGoods = true;
                goodlist.clear();
                setGoodsReq();
            } else {
                Toast.makeText(this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
            }
        }
        // The superclass still receives every result, whether OK or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles only request code 2 from the scan button. A grant starts the scan; a refusal shows a
     * tip dialog, where choice 0 opens the app's settings page before the dialog closes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
                            PermissionUtil.startAppSettings(ReturnOrderChoosenActivity.this);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * 更新数据
     *
     * @param list 数据源
     */
    private void refreshCategoryList(List<CategoryBean> list) {
        // resetCategory first rebuilds the fixed entries and reselects often bought, and the
        // source's beans are then collapsed and appended. The cached beans themselves are
        // appended, so collapsing them here clears any open state left from an earlier showing.
        resetCategory();
        for (CategoryBean categoryBean : list) {
            categoryBean.setOpenStatus(false);
        }
        categoryBeans.addAll(list);
        typeAdapter.notifyDataSetChanged();
        lv_goodscategory.setSelection(0);
    }

    /**
     * Converts brands into flat entries with no children, using the brand id as the category id,
     * and caches them. It then rebuilds the column and loads the often-bought first page; a null
     * list leaves only the fixed entries.
     */
    @Override
    public void onGoodsBrandSuccess(List<GoodsBrandBean> brandBeanList) {
        Base.getInstance().closeProgressDialog();
        for (GoodsBrandBean brandBean : brandBeanList == null ? new ArrayList<GoodsBrandBean>() : brandBeanList) {
            CategoryBean categoryBean = new CategoryBean();
            categoryBean.setCatId(brandBean.getBrandid());
            categoryBean.setCatName(brandBean.getBrandname());
            categoryBean.setPageNo(pageNo);
            categoryBean.setPageSize(pageSize);
            mBrandBeanList.add(categoryBean);
        }
        refreshCategoryList(mBrandBeanList);
        setGoodsReq();
    }

    /**
     * Closes the progress dialog shown by doCategorySearchByType and shows the message with
     * duration 2000. The column keeps its previous entries.
     */
    @Override
    public void onGoodsBrandFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }

    /**
     * Platform categories become entries with level-1 children, cached in mCategoryBeanList,
     * before the column is rebuilt and the often-bought first page loads. Each category is
     * expected to carry a children list, since that list is iterated directly.
     */
    @Override
    public void onGoodsCategorySuccess(List<GoodsCategoryBean> categoryBeanList) {
        Base.getInstance().closeProgressDialog();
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
        setGoodsReq();
    }

    /**
     * Same failure handling as for brands: close the progress dialog and show the message; the
     * column is not touched.
     */
    @Override
    public void onGoodsCategoryFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }

    /**
     * Series become entries keyed by series id and name, with level-1 children, and are cached in
     * mSeriesBeanList before the column is rebuilt and the often-bought first page loads.
     */
    @Override
    public void onGoodsSeriesSuccess(List<GoodsSeriesBean> seriesBeanList) {
        Base.getInstance().closeProgressDialog();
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
        setGoodsReq();
    }

    /**
     * Same failure handling as for brands and platform categories.
     */
    @Override
    public void onGoodsSeriesFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }

    /**
     * Detaches the presenter that initUI attached and drops the reference to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
    }
}
