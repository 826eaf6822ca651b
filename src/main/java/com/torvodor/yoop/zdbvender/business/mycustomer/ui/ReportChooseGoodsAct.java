/*
 * Lets a sales user pick one goods item for an order being reported and hands it back to the
 * calling screen as a "goodsData" result. A left column lists five fixed entries (search, often
 * ordered, new, hot, recommended) followed by groups from one of four grouping sources, and the
 * right list pages goods ten at a time from the server, leaving out goods already in the order.
 * Taps, the Enter key, barcode scans and load-more all lead to doSearch or its twin in
 * onLoadMoreRequested, which read the shared currentCate and the search box to fill one of two
 * reused request objects. In goods mode a tap returns the item at once, and in charge mode a
 * dialog first attaches charge lines to it. A keyed search with a single hit opens the edit
 * screen, and its result is copied onto the listed goods before returning.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.CategoryAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.ReportChooseGoodsAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.BrandBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CategoryBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.reportordermangement.ChooseReportChargeGoodsDialog;
import com.torvodor.yoop.zdbvender.business.request.LoadCategoryListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOftenBuyListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOrderGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the three presenter view callbacks so that grouping lists fetched through
 * CommonPresenter arrive in onGoodsBrandSuccess, onGoodsCategorySuccess and onGoodsSeriesSuccess.
 * It also implements the load-more listener, so scrolling to the end of the goods list fetches the
 * next page of the current entry.
 */
public class ReportChooseGoodsAct extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, GoodsSeriesView, GoodsCategoryView, GoodsBrandView {
    private final String TAG = "ReportOrderChooseActivity";

    /**
     * Values of the "selectType" extra: SEL_TYPE_GOODS returns the tapped goods directly, while
     * SEL_TYPE_CHARGE_GOODS first asks for charge items in a dialog.
     */
    public static final int SEL_TYPE_GOODS = 0;
    public static final int SEL_TYPE_CHARGE_GOODS = 1;
    /**
     * Request code for the goods edit screen opened by loadGoods; onActivityResult treats any
     * other code that comes back with RESULT_OK as a barcode scan.
     */
    private static final int REQ_CODE_GOOGS_EDIT = 1;

    /**
     * Negative ids mark the fixed left-column entries. doSearch, setOrderGoodsRequest and
     * setCategoryId branch on them, and the search entry is also matched by its title in
     * setOrderGoodsRequest.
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

    @BindView(R.id.ordergoodschoose_header)
    NewHeader ordergoodschoose_header;

    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @BindView(R.id.ordergoodschoose_listview_goodscategory)
    ListView listview_goodscategory;
    @BindView(R.id.ordergoodschoose_listview_goods)
    RecyclerView listview_goods;
    @BindView(R.id.ordergoodschoose_linlayout_searchbar)
    LinearLayout linlayout_searchbar;
    @BindView(R.id.ordergoodschoose_line_one)
    View line_one;
    private CategoryAdapter categoryAdapter;
    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name;
    /**
     * Rows of the left column: indexes 0 to 4 are the fixed entries built by resetCategory, and
     * the groups of the current search type follow them from index 5.
     */
    private List<CategoryBean> list_cb = new ArrayList<>();
    /**
     * Goods shown on the right. The adapter holds this same list, and setGoods fills it with
     * server rows minus anything already in mOriginGoodsList.
     */
    private List<GoodsBean> mGoodsList = new ArrayList<>();
    private List<GoodsBean> mOriginGoodsList = new ArrayList<>(); // 原始订单商品列表
    /**
     * Promotion links and rules for the whole order, received from the caller and narrowed to one
     * goods in loadGoods.
     */
    private List<PromGoodsBean> mAllComPromGoodsList= new ArrayList<>();
    private List<PromRuleBean> mAllComPromRuleList = new ArrayList<>();
    private Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> categoryListResponseCall;
    private QueryOrderGoodsListRequest orderGoodsRequest;
    /**
     * Last filter text, taken from the search box when a request is built or from a scan.
     */
    private String _filter = "";
    /**
     * Starting page and page size of the fixed entries; a server page shorter than pageSize ends
     * load-more in showGoodsList.
     */
    private final int pageNo = 1;
    private final int pageSize = 10;
    /**
     * Set once refreshCategoryList has rebuilt the column. It decides whether resetCategory
     * selects the search entry and whether a grouping callback goes on to search.
     */
    private boolean isLoadSearch = false;

    private BaseSingleAdapter<GoodsBean> goodsBeanBaseSingleAdapter;
    private QueryOftenBuyListRequest oftenBuyRequest;
    private OrderBean orderBean;
    private View notDataView;
    private TextView tv_norecord;
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOftenBuyListResponseCall;
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOrderGoodsListResponseCall;

    /**
     * Entry from which every request takes its id, title, page number and page size. It must be
     * non-null before doSearch, setSearchTag(true) or onLoadMoreRequested run, and initCategory
     * sets it first.
     */
    private CategoryBean currentCate = null;
    private int mSelectType;
    /**
     * Set only by the Enter key; when that search returns exactly one server row, showGoodsList
     * opens the edit screen for it. It is cleared after each handled page.
     */
    private boolean isSearch = false;
    /**
     * While true, an empty first page for the often-ordered entry makes queryOftenlist fall back
     * to the search entry. Each type switch sets it to true again.
     */
    private boolean isFirstIn = true;

    private CommonPresenter mCommonPresenter;
    /**
     * Index into mSearchTypeList: 0 custom groups, 1 platform groups, 2 brands, 3 series. It picks
     * which id field setCategoryId fills.
     */
    private int mCurrentSearchType = 0;
    /**
     * Group cache for each search type. A non-empty cache is reused by doCategorySearchByType
     * instead of being fetched again.
     */
    private List<CategoryBean> mCustomerList = new ArrayList<>();
    private List<CategoryBean> mBrandBeanList = new ArrayList<>();
    private List<CategoryBean> mCategoryBeanList = new ArrayList<>();
    private List<CategoryBean> mSeriesBeanList = new ArrayList<>();
    private List<CommonDataBean> mSearchTypeList;
    private DataListSelectDialog dataListSelectDialog;
    @BindView(R.id.ll_searchcategory)
    LinearLayout mLLSearchView;
    @BindView(R.id.tv_searchcategory_category)
    TextView mTvSearchType;
    @BindView(R.id.tv_searchcategory_categoryname)
    TextView mTvSearchCategoryName;
    @BindView(R.id.tv_searchcategory_delete)
    ImageView mIvDeleteSearch;
    /**
     * When true, the typed filter is sent with any entry, not only the search entry, and Enter or
     * a scan keeps the current entry instead of jumping to the search entry. It starts from
     * Constant.SEARCH_BY_CATEGORY and is changed by setSearchTag and by each successful
     * often-ordered response.
     */
    private boolean mTempSearchByCategory;

    /**
     * @param orderBean 订单
     */
    public static void startForResult(Activity context, OrderBean orderBean,
                                      List<GoodsBean> goodsList,
                                      List<PromRuleBean> comPromRuleList,
                                      List<PromGoodsBean> comPromGoodsList,
                                      int selectType, int reqCode) {
        // The bundle keys written here must match those read in receiveData, and reqCode comes
        // back to the caller's onActivityResult together with the chosen goods.
        Intent intent = new Intent(context, ReportChooseGoodsAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderBean", orderBean);
        // 订单商品通过全局列表传递
        TempletApplication.mTempReportOrderGoodsList.clear();
        // The list is static, so clearing it before addAll replaces goods left over from an
        // earlier launch instead of merging with them.
        TempletApplication.mTempReportOrderGoodsList.addAll(goodsList);

        // The two promotion lists are cast to Serializable, so callers must pass list
        // implementations that are serializable, such as ArrayList.
        bundle.putSerializable("comPromRuleDatas", (Serializable) comPromRuleList);
        bundle.putSerializable("comPromGoodsDatas", (Serializable) comPromGoodsList);

        bundle.putInt("selectType", selectType);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these calls matters. receiveData must set orderBean before initUI gives it
        // to the adapter. initUI must build mSearchTypeList and the goods adapter before initData
        // marks a saved type and initListener registers the item click.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_choose_goods);
        ButterKnife.bind(this);

        receiveData();
        initUI();
        initData();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels whichever of the three list requests is still pending when the screen is
        // destroyed.
        if (categoryListResponseCall != null) {
            categoryListResponseCall.cancel();
        }
        if (queryOftenBuyListResponseCall != null) {
            queryOftenBuyListResponseCall.cancel();
        }

        if (queryOrderGoodsListResponseCall != null) {
            queryOrderGoodsListResponseCall.cancel();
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
        mTempSearchByCategory = Constant.SEARCH_BY_CATEGORY;

        // Without extras the screen keeps its defaults: type SEL_TYPE_GOODS, no order and no
        // promotions.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            orderBean = (OrderBean) b.getSerializable("orderBean");
            mSelectType = b.getInt("selectType");

            // Reads the static list filled by startForResult. Its goods are copied into
            // mOriginGoodsList, which setGoods uses to hide goods already in the order and which
            // is passed on to the edit screen.
            List<GoodsBean> goodsList = TempletApplication.mTempReportOrderGoodsList;
            List<PromRuleBean> comPromRuleDatas = (List<PromRuleBean>) b.getSerializable("comPromRuleDatas");
            List<PromGoodsBean> comPromGoodsDatas = (List<PromGoodsBean>) b.getSerializable("comPromGoodsDatas");

            // 订单商品
            if (goodsList != null && goodsList.size() > 0) {
                mOriginGoodsList.addAll(goodsList);
                //将订单集合排序
                sortList();
            } else {
                mGoodsList.clear();
            }
            // Null promotion lists leave the members empty, so loadGoods then finds no rules for
            // any goods.
            if (comPromGoodsDatas != null) {
                mAllComPromGoodsList.addAll(comPromGoodsDatas);
            }
            if (comPromRuleDatas != null) {
                mAllComPromRuleList.addAll(comPromRuleDatas);
            }
        }
    }

    /**
     * 将订单商品排序
     */
    private void sortList() {
        Collections.sort(mGoodsList, new Comparator<GoodsBean>() {
            @Override
            public int compare(GoodsBean o1, GoodsBean o2) {
                int i = o2.getLineNum() - o1.getLineNum();
                return -i;
            }
        });
        if (mGoodsList != null && mGoodsList.size() > 0) {
            mGoodsList.size();
        }
    }

    private void initUI() {

        // The dropdown is created once and is refilled with mSearchTypeList each time the header's
        // right button opens it.
        dataListSelectDialog = new DataListSelectDialog(this);

        // The four entries use dataid 0 to 3 in list order, so the list position, dataid and
        // mCurrentSearchType are the same number. reSetTypeStatus and setSearchTag index the list
        // with that number.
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

        // The presenter reports back through three view roles, so each role is attached separately
        // with its own cast.
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach((GoodsBrandView) this);
        mCommonPresenter.attach((GoodsCategoryView) this);
        mCommonPresenter.attach((GoodsSeriesView) this);

        ordergoodschoose_header.getImgRight().setImageResource(R.drawable.icon_sifting);
        findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);
        search_bar_txt_name.setHint("商品名称/条码/店内码/助记码");

        // Shown when mGoodsList is empty; showGoodsList changes its text to suit the selected
        // entry.
        notDataView = LayoutInflater.from(this).inflate(R.layout.plug_norecord1, null);
        tv_norecord = (TextView) notDataView.findViewById(R.id.tv_norecord);
        tv_norecord.setText("抱歉，没有找到符合条件的商品");
        // The adapter is built over mGoodsList itself and also takes orderBean, which receiveData
        // has already read.
        goodsBeanBaseSingleAdapter = new ReportChooseGoodsAdapter(R.layout.item_report_choose_goods, mGoodsList, orderBean);
        goodsBeanBaseSingleAdapter.setEmptyView(notDataView);
        goodsBeanBaseSingleAdapter.setOnLoadMoreListener(this, listview_goods);
        listview_goods.setLayoutManager(new LinearLayoutManager(this));
        listview_goods.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_d9d9d9)));
        listview_goods.setAdapter(goodsBeanBaseSingleAdapter);

    }

    private void initData() {
        // Registers this screen in the application-wide activity stack.
        TempletApplication.APPLICATION.stack.add(this);

        initCategory();

        // A type above 0, saved from an earlier dropdown choice, starts with that grouping and its
        // search. Type 0 loads the custom groups directly.
        if (Constant.SEARCH_TYPE > 0) {
            reSetTypeStatus(Constant.SEARCH_TYPE);
            setSearchTag(false);
            doCategorySearch();
        } else {
            searchGoodsCategory();
        }
    }

    /**
     * 根据类型对不同分类进行搜索
     */
    private void doCategorySearch() {
        // Passes the cache that matches the current type. A type outside 0 to 3 does nothing.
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
        listview_goodscategory.smoothScrollToPosition(0);

        // isLoadSearch is cleared so that resetCategory, run inside refreshCategoryList, selects
        // the often-ordered entry. isFirstIn is set so an empty often-ordered page falls back to
        // the search entry again.
        isLoadSearch = false;
        isFirstIn = true;
        mGoodsList.clear();
        goodsBeanBaseSingleAdapter.notifyDataSetChanged();
        switch (position) {
            case 0:
                // With a cached list the column is rebuilt and searched at once. Otherwise a
                // request goes out and the matching callback rebuilds and searches. Case 0 uses
                // the custom group request, and cases 1 to 3 use the presenter.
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
        // Clearing the box means a filter typed under the old grouping is not sent with the new
        // one.
        search_bar_txt_name.setText("");
        mCurrentSearchType = position;
        // Only the entry at position is marked selected, so position must be a valid index of
        // mSearchTypeList.
        for (int i = 0; i < mSearchTypeList.size(); i++) {
            CommonDataBean dataBean = mSearchTypeList.get(i);
            dataBean.setIsselect(i == position);
        }
    }

    private void initListener() {
        //头部点击监听
        ordergoodschoose_header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {

            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {
                // The right header button toggles the dropdown: a second press while it is showing
                // closes it.
                if (dataListSelectDialog.isShowing()) {
                    dataListSelectDialog.dismiss();
                } else {
                    dataListSelectDialog.setData(mSearchTypeList)
                            .setListener(new DataListSelectDialog.ItemClick() {
                                @Override
                                public void onItemClick(int position, CommonDataBean commonDataBean) {
                                    // Choosing a type clears the box, hides the tag and loads or
                                    // reuses that grouping. The choice is stored in preferences
                                    // and in Constant.SEARCH_TYPE, which initData reads the next
                                    // time the screen opens.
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

            @Override
            public void onMiddleButtonClick() {
            }
        });

        mIvDeleteSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the tag also sets mTempSearchByCategory to false, so later filters go out
                // only with the search entry. No new search is run here.
                setSearchTag(false);
            }
        });

        //搜索框
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter acts, so one press searches once. Both branches
                // return false, so the box still handles the key itself.
                if ((keyCode == KeyEvent.KEYCODE_ENTER)
                        && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    // Without category search the search entry at index 0 is selected and
                    // restarted at page 1. With it, the current entry is kept and its first page
                    // is fetched with the typed filter. isSearch lets a single hit open the edit
                    // screen.
                    if (categoryAdapter != null && list_cb != null && list_cb.size() > 0) {
                        if (!mTempSearchByCategory) {
                            categoryAdapter.setmCurrentIndex(0);
                            list_cb.get(0).setPageNo(1);
                            currentCate = list_cb.get(0);
                            listview_goodscategory.setSelection(0);
                        }
                        currentCate.setPageNo(1);
                        mGoodsList.clear();
                        isSearch = true;
                        doSearch();
                    }
                    return false;
                }
                return false;
            }
        });

        //分类
        listview_goodscategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // operationCategoryList decides from the tapped row whether goods should load;
                // only then does the row become currentCate and its first page is fetched.
                // currentCate is set before setSearchTag, which shows its title. The tag appears
                // only when Constant.SEARCH_BY_CATEGORY is on and the row is past indexes 0 and 1.
                // For example, row 5, the first group, shows the tag.
                CategoryBean categoryBean = list_cb.get(position);
                if (categoryBean != null && categoryAdapter != null) {
                    boolean canNext = categoryAdapter.operationCategoryList(categoryBean, position);
                    if (canNext) {
                        currentCate = categoryBean;
                        currentCate.setPageNo(1);
                        mGoodsList.clear();
                        setSearchTag(Constant.SEARCH_BY_CATEGORY && position >= 2);
                        doSearch();
                    }
                }
            }
        });

        goodsBeanBaseSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mGoodsList directly, because that list is the adapter's data.
                final GoodsBean goodsBean = mGoodsList.get(position);

                if (mSelectType == SEL_TYPE_CHARGE_GOODS) { //选择费用商品
                    // The charge dialog opens with an empty preset list, so nothing starts out
                    // chosen.
                    ChooseReportChargeGoodsDialog chooseReportCostGoodsDialog = new ChooseReportChargeGoodsDialog(ReportChooseGoodsAct.this, ChargeBean.CHARGE_TYPE_GOODS, new ArrayList<>());
                    chooseReportCostGoodsDialog.setOnClickChooseLister(new ChooseReportChargeGoodsDialog.OnClickChoose() {
                        @Override
                        public void onClickOK(List<QueryParaListResponse.ParaDto> chargeTitleList, BrandBean brandBean) {
                            // A null list leaves the screen open. Otherwise each chosen charge
                            // item becomes a ChargeBean tied to the order sheet and to the tapped
                            // goods' units, and the goods is returned. For example, two chosen
                            // charge items give two ChargeBeans.
                            if (chargeTitleList != null) {
                                List<ChargeBean> chargeDatas = new ArrayList<>();

                                for (QueryParaListResponse.ParaDto paraDto : chargeTitleList) {
                                    ChargeBean chargeBean = new ChargeBean();
                                    chargeBean.setSheetId(orderBean.getSheetId());
                                    chargeBean.setChargeType(ChargeBean.CHARGE_TYPE_GOODS);
                                    chargeBean.setChargeId(paraDto.getParaVal());
                                    chargeBean.setGoodsId(goodsBean.getGoodsId());
                                    chargeBean.setPackUnit(goodsBean.getPackUnit());
                                    chargeBean.setPackUnitQty(goodsBean.getPackUnitQty());
                                    chargeBean.setBulkUnit(goodsBean.getBulkUnit());
                                    chargeBean.setChargeName(paraDto.getParaName());
                                    chargeDatas.add(chargeBean);
                                }
                                goodsBean.setChargeList(chargeDatas);
                                Intent intent = new Intent();
                                intent.putExtra("goodsData", (Serializable) goodsBean);
                                setResult(RESULT_OK, intent);
                                TempletApplication.mTempReportOrderGoodsList.clear();
                                finish();
                            }

                        }
                    });
                    chooseReportCostGoodsDialog.show();
                } else if (mSelectType == SEL_TYPE_GOODS) { //选择商品
                    // In goods mode the tapped goods is returned as listed, without going through
                    // the edit screen.
                    Intent intent = new Intent();
                    intent.putExtra("goodsData", (Serializable) goodsBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void setSearchTag(boolean show) {
        // The tag reads "<type label> : <entry title>", both taken at call time. currentCate must
        // therefore already be the chosen entry when this is called with true.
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

    private void loadGoods(GoodsBean goods) {
        if (goods != null) {
            // Gathers the promotions that include this goods. Each link row for the goods points
            // to a promotion by proid and discid, and every rule and link row of that promotion is
            // collected. For example, goods 7 linked to (3,1), which also lists goods 8, passes
            // both link rows and the rules of (3,1). A goods with two link rows to the same
            // promotion has that promotion's rows added twice.
            GoodsDataValue goodsData = GoodsBean.toGoodsDataValue(goods, orderBean);

            // 根据 该商品Id筛选出所有商品条款从表中属于该商品的所有条款id 从而筛选出条款实体
            List<PromRuleBean> comPromRuleList = new ArrayList<>();
            List<PromGoodsBean> comPromGoodsList = new ArrayList<>();

            for (PromGoodsBean tmpGoodsBean : mAllComPromGoodsList) {
                if (tmpGoodsBean.getGoodsid() == goodsData.getGoodsId()) {
                    for (PromRuleBean promRuleBean : mAllComPromRuleList) {
                        if (promRuleBean.getProid() == tmpGoodsBean.getProid()
                                && promRuleBean.getDiscid() == tmpGoodsBean.getDiscid()
                                ) {
                            comPromRuleList.add(promRuleBean);
                        }

                    }
                    for (PromGoodsBean promGoodsBean : mAllComPromGoodsList) {
                        if (tmpGoodsBean.getProid() == promGoodsBean.getProid()
                                && tmpGoodsBean.getDiscid() == promGoodsBean.getDiscid()

                                ) {
                            comPromGoodsList.add(promGoodsBean);
                        }
                    }
                }
            }
            // The edit screen gets the order's original goods and replies under
            // REQ_CODE_GOOGS_EDIT, which onActivityResult handles.
            ReportOrderGoodsEditActivity.startForResult(this, goodsData, orderBean, comPromRuleList, comPromGoodsList, mOriginGoodsList, true, null, REQ_CODE_GOOGS_EDIT);
        }
    }

    @OnClick(R.id.search_bar_right_lyt)
    void scanBarcode(View view) {
        // When PermissionUtil.isMNC() holds, the camera permission is checked. If it is missing,
        // it is requested with code 2 and no scan starts in this call. Otherwise the scanner opens
        // directly.
        if (PermissionUtil.isMNC()) {
            if (PermissionUtil.checkPermissionStatus(this, Manifest.permission.CAMERA)) {
                onScan();
            } else {
                PermissionUtil.requestPermission(ReportChooseGoodsAct.this, Manifest.permission.CAMERA, 2);
            }
        } else {
            onScan();
        }
    }

    private void onScan() {
        // The scan action is pinned to this app's own package, so one of its own activities must
        // handle it. The reply comes back under request code 1000 with the text in the "result"
        // extra.
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory("android.intent.category.DEFAULT");
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled scan or edit, are passed to the
        // superclass and otherwise ignored.
        if (RESULT_OK == responseCode) {
            // 商品选择编辑
            if (REQ_CODE_GOOGS_EDIT == requestCode) {
                if (data != null) {
                    GoodsDataValue goodsData = (GoodsDataValue) data.getSerializableExtra("goodsData");
                    // Callers read goodsData as a GoodsBean, as a tap returns it: the listed goods
                    // is returned with the edited quantities, prices, batch and rules.
                    for (GoodsBean goods : mGoodsList) {
                        // Goods are matched by id against the listed goods. If none matches,
                        // nothing is returned and the screen stays open.
                        if (goodsData != null && goods.getGoodsId() == goodsData.getGoodsId()) {
                            goods.setPackQty(goodsData.getPackQty());
                            goods.setBulkQty(goodsData.getBulkQty());
                            goods.setPackPrice(goodsData.getPackPrice());
                            goods.setBulkPrice(goodsData.getBulkPrice());
                            goods.setGiftQty(goodsData.getGiftNum());
                            goods.setBatchId(goodsData.getBatchId());
                            goods.setNotes(goodsData.getNotes());
                            goods.setPromRuleList(goodsData.getPromRuleList());
                            Intent intent = new Intent();
                            intent.putExtra("goodsData", (Serializable) goods);
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                        }
                    }
                }
            } else {
                // Any request code other than the edit code is read here as a scan result.
                Bundle bundle = data.getExtras();
                if (bundle != null) {

                    // The scanned text is put in the box even when it is short, but under three
                    // characters, for example "AB", no search runs.
                    String barcodeId = bundle.getString("result");
                    _filter = barcodeId;
                    search_bar_txt_name.setText(_filter);
                    if (barcodeId == null || barcodeId.length() < 3) {
                        return;
                    }
                    // Picks the entry the same way as the Enter key. This path does not set
                    // isSearch, so a single hit is listed rather than opened.
                    if (categoryAdapter != null && list_cb != null && list_cb.size() > 0) {
                        if (!mTempSearchByCategory) {
                            categoryAdapter.setmCurrentIndex(0);
                            list_cb.get(0).setPageNo(1);
                            currentCate = list_cb.get(0);
                        }
                        currentCate.setPageNo(1);
                        mGoodsList.clear();
                        doSearch();
                    }
                } else {
                    Toast.makeText(this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
                }
            }
        }
        super.onActivityResult(requestCode, responseCode, data);
    }

    /*加载商品分类数据*/
    private void searchGoodsCategory() {
        LoadCategoryListRequest request = new LoadCategoryListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        Base.getInstance().showProgressDialog(this);
        // Loads the custom groups. On success setCategory appends them to mCustomerList and
        // rebuilds the column.
        categoryListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).loadCategoryList();
        categoryListResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Response<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>> lclResponse = response.body();
                    if (lclResponse != null && lclResponse.isSuccess()) {
                        List<LoadCategoryListResponse.CategoryDto> catelist = lclResponse.getResult();
                        // An empty or failed result only shows the server's message and leaves the
                        // column with just the fixed entries.
                        if (catelist != null && catelist.size() > 0) {
                            setCategory(catelist);
                        } else {
                            ToastShow.showToast(ReportChooseGoodsAct.this, lclResponse.getRetMsg(), 2000);
                        }
                    } else {
                        ToastShow.showToast(ReportChooseGoodsAct.this, lclResponse.getRetMsg(), 2000);
                    }
                    // Both callers leave isLoadSearch false beforehand, so this first search runs
                    // only when setCategory rebuilt the column. A transport failure in onFailure
                    // runs no search.
                    if (isLoadSearch) {
                        doSearch();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ReportChooseGoodsAct.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void initCategory() {
        // The adapter is bound to list_cb itself, so the in-place clear and add in resetCategory
        // and refreshCategoryList reach the ListView once notifyDataSetChanged is called.
        categoryAdapter = new CategoryAdapter(this, list_cb);
        listview_goodscategory.setAdapter(categoryAdapter);
        resetCategory();
    }

    private void resetCategory() {
        // Rebuilds the five fixed entries at indexes 0 to 4, each at page pageNo with pageSize
        // rows, and then selects one: the search entry when isLoadSearch is true, otherwise the
        // often-ordered entry.
        if (list_cb == null) {
            list_cb = new ArrayList<>();
        }
        list_cb.clear();
        CategoryBean cb_search = new CategoryBean();
        cb_search.setCatId(SEARCHGOODSCATID);
        cb_search.setCatName(SEARCHGOODSTEXT);
        cb_search.setPageSize(pageSize);
        cb_search.setPageNo(pageNo);
        // Only while isLoadSearch is true does the search entry carry the current goods list.
        if (isLoadSearch)
            cb_search.setList_goods(mGoodsList);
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

        if (isLoadSearch) {
            categoryAdapter.setmCurrentIndex(0);
            currentCate = cb_search;
        } else {
            categoryAdapter.setmCurrentIndex(1);
            currentCate = cb_offengoods;
        }
    }

    private void setCategory(List<LoadCategoryListResponse.CategoryDto> list_cd) {
        // Each group and each child starts at page 1 with 10 rows. Children are marked level 1 and
        // keep their parent id. Groups are appended to mCustomerList, so doCategorySearchByType
        // can reuse them later.
        if (list_cd != null && list_cd.size() > 0) {
            for (int i = 0; i < list_cd.size(); i++) {
                LoadCategoryListResponse.CategoryDto categoryDto = list_cd.get(i);
                CategoryBean categoryBean = new CategoryBean();
                categoryBean.setCatId(categoryDto.getCatId());
                categoryBean.setCatName(categoryDto.getCatName());
                categoryBean.setPageNo(1);
                categoryBean.setPageSize(10);
                List<GoodsCategoryBean> childrenlist = categoryDto.getChildrenlist();
                List<CategoryBean> childList = new ArrayList<>();
                if (childrenlist != null) {
                    for (GoodsCategoryBean child : childrenlist) {
                        CategoryBean categoryBean1 = new CategoryBean();
                        categoryBean1.setCatId(child.getCatid());
                        categoryBean1.setCatName(child.getCatname());
                        categoryBean1.setParentid(child.getParentid());
                        categoryBean1.setLevelid(1);
                        categoryBean1.setPageNo(1);
                        categoryBean1.setPageSize(10);
                        childList.add(categoryBean1);
                    }
                }
                categoryBean.setItems(childList);
                mCustomerList.add(categoryBean);
            }
        }
        refreshCategoryList(mCustomerList);
    }

    /*常订请求对象*/
    private void setOftenBuyRequest() {
        // One request object is reused. Only the page fields come from currentCate, store and
        // stock come from the order, and saletype is fixed at 1, as in the order goods request.
        if (oftenBuyRequest == null) {
            oftenBuyRequest = new QueryOftenBuyListRequest();
        }
        oftenBuyRequest.setPageSize(currentCate.getPageSize());
        oftenBuyRequest.setPageNo(currentCate.getPageNo());
        oftenBuyRequest.setStoreId(orderBean.getStoreId());
        oftenBuyRequest.setStockId(orderBean.getStockId());
        oftenBuyRequest.setSaletype(1);
    }

    /*常订商品查询*/
    private void queryOftenlist() {
        Base.getInstance().showProgressDialog(this);
        // The request's fields are turned into a map, which the service call takes in place of the
        // object.
        Map<String, Object> objectMap = NetworkUtil.objectToMap(oftenBuyRequest);
        queryOftenBuyListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryOftenBuyList(objectMap);
        queryOftenBuyListResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {

            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                Base.getInstance().closeProgressDialog();
                // loadMoreComplete runs before anything else, so a load-more spinner stops
                // whatever the outcome.
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglresponse = response.body();
                        if (qoglresponse.isSuccess()) {
                            setGoods(qoglresponse.getResult());
                            // Fallback: on the first response after opening or after a type
                            // switch, an empty page moves the selection to the search entry and
                            // fetches that instead. Its results are added to the same list.
                            if (isFirstIn && (qoglresponse.getResult() == null || qoglresponse.getResult().size() <= 0)) {
                                categoryAdapter.setmCurrentIndex(0);
                                currentCate = list_cb.get(0);
                                setOrderGoodsRequest();
                                queryOrderGoodsList();
                            }
                            // Both flags are reset after every successful response. Paging the
                            // often-ordered entry therefore never triggers the fallback, and the
                            // next order goods request sends the filter only for the search entry.
                            isFirstIn = false;
                            mTempSearchByCategory = false;
                        } else {
                            ToastShow.showToast(ReportChooseGoodsAct.this, qoglresponse.getRetMsg(), 2000);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ReportChooseGoodsAct.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                // Focusing the box with select-all means the next typing or scan replaces the old
                // text.
                search_bar_txt_name.requestFocus();
                search_bar_txt_name.setSelectAllOnFocus(true);
            }
        });
    }

    /*快速生成订单商品请求对象*/
    private void setOrderGoodsRequest() {
        // One request object is reused, and each field set below is rewritten on every call, so
        // values from the previously selected entry are replaced.
        if (orderGoodsRequest == null) {
            orderGoodsRequest = new QueryOrderGoodsListRequest();
        }
        orderGoodsRequest.setStoreId(orderBean.getStoreId());
        orderGoodsRequest.setCatId(currentCate.getCatId());
        orderGoodsRequest.setStockId(orderBean.getStockId());
        orderGoodsRequest.setSorttype((short) 0);
        orderGoodsRequest.setSaletype(1);
        //searchtype(0,搜索关键字,1,新品,2,热销,3,推荐）, filter(搜索关键字或空),
        _filter = search_bar_txt_name.getText().toString().trim();
        // Under category search the filter goes out with every entry. Otherwise only the search
        // entry, matched by both id and title, sends it, and other entries send an empty filter.
        // For example, typing "milk" and then tapping the hot entry without category search sends
        // filter "" and searchtype 2.
        if (mTempSearchByCategory) {
            orderGoodsRequest.setFilter(_filter);
        } else {
            if ((currentCate.getCatId() == SEARCHGOODSCATID) && (currentCate.getCatName().equals(SEARCHGOODSTEXT))) {
                orderGoodsRequest.setFilter(_filter);
            } else {
                orderGoodsRequest.setFilter("");
            }
        }

        // The fixed entries clear all four id fields and send their own search type. Any other
        // entry is a group, and its id goes into the field for the current search type.
        if ((currentCate.getCatId() == GOODS_NEW)) {
            setCategoryId(true);
            orderGoodsRequest.setSearchtype((short) 1);
        } else if ((currentCate.getCatId() == GOODS_HOT)) {
            setCategoryId(true);
            orderGoodsRequest.setSearchtype((short) 2);
        } else if ((currentCate.getCatId() == GOODS_COMMEND)) {
            setCategoryId(true);
            orderGoodsRequest.setSearchtype((short) 3);
        } else if ((currentCate.getCatId() == SEARCHGOODSCATID)) {
            setCategoryId(true);
            orderGoodsRequest.setSearchtype((short) 0);
        } else {
            setCategoryId(false);
            orderGoodsRequest.setSearchtype((short) 0);
        }
        // Page fields come from currentCate, so each entry pages on its own.
        orderGoodsRequest.setPageSize(currentCate.getPageSize());
        orderGoodsRequest.setPageNo(currentCate.getPageNo());
    }

    private void setCategoryId(boolean clear) {
        if (clear) {
            // Exactly one id field carries currentCate's id for a group, and the rest are -1. For
            // example, with brands (type 2), a brand with id 57 sends brandid 57 and -1 for catId,
            // platcatid and myseriesid. A type outside 0 to 3 leaves the fields unchanged.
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

    /*快速生成订单商品查询*/
    private void queryOrderGoodsList() {
        Base.getInstance().showProgressDialog(this);
        // Same pattern as queryOftenlist: the request becomes a map, and the call is kept so
        // onDestroy can cancel it.
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(orderGoodsRequest);
        queryOrderGoodsListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryOrderGoodsList(paramsMap);
        queryOrderGoodsListResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {

            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                Base.getInstance().closeProgressDialog();
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglResponse = response.body();
                        // A server-side failure shows its message and selects the box text for
                        // another try. The list is left as it was.
                        if (qoglResponse.isSuccess()) {
                            setGoods(qoglResponse.getResult());
                        } else {
                            ToastShow.showToast(ReportChooseGoodsAct.this, qoglResponse.getRetMsg(), 2000);
                            search_bar_txt_name.requestFocus();
                            search_bar_txt_name.setSelectAllOnFocus(true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                ToastShow.showToast(ReportChooseGoodsAct.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                search_bar_txt_name.requestFocus();
                search_bar_txt_name.setSelectAllOnFocus(true);
            }
        });
    }

    private void setGoods(List<QueryOrderGoodsListResponse.GoodsDto> list_gd) {
        // Appends each returned goods unless its id is already in the order. For example, a page
        // with ids 1, 2 and 3, while the order holds 2, adds 1 and 3.
        if (list_gd != null && list_gd.size() > 0) {
            for (int i = 0; i < list_gd.size(); i++) {
                boolean isExist = false;
                QueryOrderGoodsListResponse.GoodsDto goodsDto = list_gd.get(i);
                // 查询已选商品
                for (GoodsBean originGoods : mOriginGoodsList) {
                    if (originGoods.getGoodsId() == goodsDto.getGoodsId()) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    mGoodsList.add(GoodsBean.copyFrom(goodsDto));
                }
            }
        }
        // showGoodsList gets the raw server page, so its paging decisions also count the goods
        // left out here.
        showGoodsList(list_gd);
    }

    /*根据分类id判断需要请求哪种数据*/
    private void doSearch() {
        // The often-ordered entry uses its own endpoint and request. Every other entry, fixed or
        // group, goes through the order goods query.
        if (currentCate.getCatId() == OFFENGOODSCATID) {
            setOftenBuyRequest();
            queryOftenlist();
        } else {
            setOrderGoodsRequest();
            queryOrderGoodsList();
        }
    }

    private void showGoodsList(List<QueryOrderGoodsListResponse.GoodsDto> list_gd) {
        // Load-more is enabled again here on every page, after any earlier loadMoreEnd.
        Base.getInstance().closeProgressDialog();
        goodsBeanBaseSingleAdapter.setEnableLoadMore(true);
        // Load-more ends when the server page is shorter than pageSize. For example, 7 rows end
        // it, while 10 rows allow another page even if setGoods dropped all 10 as already ordered.
        if (list_gd == null || list_gd.size() < pageSize) {
            goodsBeanBaseSingleAdapter.loadMoreEnd();
        } else {
            goodsBeanBaseSingleAdapter.loadMoreComplete();
        }
        if (list_gd != null) {
            // Only the first page resets the adapter's data and the empty text, which is chosen by
            // the entry's title. Later pages append to mGoodsList, the same list given to
            // setNewData.
            if (currentCate.getPageNo() == 1) {
                if (mGoodsList.size() == 0) {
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
                goodsBeanBaseSingleAdapter.setNewData(mGoodsList);
            }
            // A keyed search that returns exactly one server row opens the edit screen for the
            // first listed goods. If that row was already in the order, the list is empty and
            // nothing opens.
            if (list_gd.size() == 1 && isSearch) {
                isSearch = false;
                if (mGoodsList != null && mGoodsList.size() > 0) {
                    loadGoods(mGoodsList.get(0));
                }

            }
            isSearch = false;
        }
        // The box is focused with select-all after every page, so a scanner or keyboard can start
        // the next search at once.
        search_bar_txt_name.requestFocus();
        search_bar_txt_name.setSelectAllOnFocus(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances currentCate's own page, for example from 1 to 2. Each entry keeps its page
        // until a tap, Enter or a scan resets it to 1.
        currentCate.setPageNo(currentCate.getPageNo() + 1);
        if (currentCate.getCatId() == OFFENGOODSCATID) {
            setOftenBuyRequest();
            queryOftenlist();
        } else {
            setOrderGoodsRequest();
            queryOrderGoodsList();
        }
    }

    private void refreshCategoryList(List<CategoryBean> list) {
        // Rebuilds the column as the fixed entries plus list, with every group collapsed.
        // resetCategory runs while isLoadSearch still has its old value, so the selected entry is
        // chosen before the flag is set to true below.
        resetCategory();
        for (CategoryBean categoryBean : list) {
            categoryBean.setOpenStatus(false);
        }
        list_cb.addAll(list);
        categoryAdapter.notifyDataSetChanged();
        isLoadSearch = true;
        listview_goodscategory.setSelection(0);
    }

    @Override
    public void onGoodsBrandSuccess(List<GoodsBrandBean> brandBeanList) {
        Base.getInstance().closeProgressDialog();
        // A null list is treated as empty. Brands become flat groups without children, at page 1
        // with 10 rows, and are appended to the brand cache.
        for (GoodsBrandBean brandBean : brandBeanList == null ? new ArrayList<GoodsBrandBean>() : brandBeanList) {
            CategoryBean categoryBean = new CategoryBean();
            categoryBean.setCatId(brandBean.getBrandid());
            categoryBean.setCatName(brandBean.getBrandname());
            categoryBean.setPageNo(1);
            categoryBean.setPageSize(10);
            mBrandBeanList.add(categoryBean);
        }
        refreshCategoryList(mBrandBeanList);
        // refreshCategoryList has just set isLoadSearch, so the first page of the selected entry
        // is fetched.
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
        // Platform groups are built like the custom groups in setCategory: top groups keep their
        // parent id, and children are level 1, at page 1 with 10 rows.
        for (GoodsCategoryBean goodsCategoryBean : categoryBeanList == null ? new ArrayList<GoodsCategoryBean>() : categoryBeanList) {
            CategoryBean categoryBean = new CategoryBean();
            categoryBean.setCatId(goodsCategoryBean.getCatid());
            categoryBean.setCatName(goodsCategoryBean.getCatname());
            categoryBean.setParentid(goodsCategoryBean.getParentid());
            categoryBean.setPageNo(1);
            categoryBean.setPageSize(10);
            List<CategoryBean> childList = new ArrayList<>();
            for (GoodsCategoryBean child : goodsCategoryBean.getChildrenlist()) {
                CategoryBean childBean = new CategoryBean();
                childBean.setCatId(child.getCatid());
                childBean.setCatName(child.getCatname());
                childBean.setParentid(child.getParentid());
                childBean.setLevelid(1);
                childBean.setPageNo(1);
                childBean.setPageSize(10);
                childList.add(childBean);
            }
            categoryBean.setItems(childList);
            mCategoryBeanList.add(categoryBean);
        }
        // The column is rebuilt from the whole cache and then searched, in the same way as for
        // brands.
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
        // Series follow the same two-level build as platform groups, with the series id used as
        // the entry id.
        for (GoodsSeriesBean brandBean : seriesBeanList == null ? new ArrayList<GoodsSeriesBean>() : seriesBeanList) {
            CategoryBean categoryBean = new CategoryBean();
            categoryBean.setCatId(brandBean.getMyseriesid());
            categoryBean.setCatName(brandBean.getMyseriesname());
            categoryBean.setParentid(brandBean.getParentid());
            categoryBean.setPageNo(1);
            categoryBean.setPageSize(10);
            List<CategoryBean> childList = new ArrayList<>();
            for (GoodsSeriesBean child : brandBean.getChildrenlist()) {
                CategoryBean childBean = new CategoryBean();
                childBean.setCatId(child.getMyseriesid());
                childBean.setCatName(child.getMyseriesname());
                childBean.setParentid(child.getParentid());
                childBean.setLevelid(1);
                childBean.setPageNo(1);
                childBean.setPageSize(10);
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
        // Same handling as the other failure callbacks: close the progress dialog and show the
        // message.
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }
}
