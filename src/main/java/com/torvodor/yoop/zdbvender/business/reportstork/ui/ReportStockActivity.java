/*
 * Lets a user record stock and sale quantities for one store's goods and send them as a single
 * stock report. A left-hand category list always begins with two pseudo categories, search at
 * index 0 and often-ordered goods at index 1. One of four switchable groupings follows them,
 * loaded from the report service or from CommonPresenter callbacks. Each CategoryBean caches its
 * own goods pages and paging state, and the current one is held in _currentCate. Tapping a goods
 * row, or a keyboard search that returns one row, opens an input dialog; its result is written
 * into every cached copy of that goods and into the entered list list_gb, and then the totals are
 * recomputed. Submitting keeps only list_gb rows with a positive quantity sum and posts them under
 * a key built from Constant.IMEI and Constant.CURRENT_TIME.
 */
package com.torvodor.yoop.zdbvender.business.reportstork.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.CategoryAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CategoryBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.reportstork.adapter.ReportStockAdapter;
import com.torvodor.yoop.zdbvender.business.reportstork.model.ReportStockService;
import com.torvodor.yoop.zdbvender.business.request.AddStockReportRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOftenBuyListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOrderGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.bean.GoodsBrandBean;
import com.torvodor.yoop.zdbvender.common.bean.GoodsCategoryBean;
import com.torvodor.yoop.zdbvender.common.bean.GoodsSeriesBean;
import com.torvodor.yoop.zdbvender.common.dialog.DataListSelectDialog;
import com.torvodor.yoop.zdbvender.common.dialog.GoodsDataInputDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.view.GoodsBrandView;
import com.torvodor.yoop.zdbvender.common.view.GoodsCategoryView;
import com.torvodor.yoop.zdbvender.common.view.GoodsSeriesView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 标题及功能描述：通过扫码或列表选取的方式完成库存上报
 */

public class ReportStockActivity extends BaseActivity implements GoodsSeriesView,GoodsCategoryView,GoodsBrandView {
    private final String TAG = ReportStockActivity.class.getName();

    @BindView(R.id.reportstock_header)
    NewHeader header;
    @BindView(R.id.reportstock_listview_goods)
    PullToRefreshListView listview_goods;
    @BindView(R.id.reportstock_listview_goodscategory)
    ListView listview_goodscategory;
    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @BindView(R.id.reportstock_text_total)
    TextView text_total;
    @BindView(R.id.reportstock_text_amount)
    TextView text_amount;
    @BindView(R.id.reportstock_text_gonext)
    TextView text_gonext;

    /**
     * Created lazily by the first non-empty goods result and only given new data afterwards, so
     * the goods list keeps a single adapter.
     */
    private ReportStockAdapter reportStockAdapter;
    private CategoryAdapter categoryAdapter;

    /**
     * Store read from the "storeBean" extra; its store id goes into every goods query, into the
     * report request and into the adapter.
     */
    private MapBean mapBean;
    /**
     * Rebuilt from list_gb on every submit and becomes the request's items.
     */
    private ArrayList<AddStockReportRequest.StockGoodsDto> useFullGoods;
    /**
     * Negative id marking the often-ordered pseudo category at index 1 of list_cb; doSearch,
     * nextPage and selectGoods test it to call the often-buy query instead of the goods list
     * query.
     */
    public final int OFFENGOODSCATID=-100;
    public final String OFFENGOODSTEXT="常订商品";
    /**
     * Negative id of the search pseudo category at index 0 of list_cb; searches and scans switch
     * to this entry and query it with the current filter.
     */
    public final int SEARCHGOODSCATID=-101;
    public final String SEARCHGOODSTEXT="搜索";

    /**
     * Category list shown on the left and shared with categoryAdapter; after any reset it holds
     * the search and often-ordered entries first, then the active grouping.
     */
    private List<CategoryBean> list_cb=new ArrayList<>();
    /**
     * Goods the user has entered values for, matched by goods id; it feeds the totals, the sync of
     * freshly loaded rows and the report.
     */
    private List<GoodsBean> list_gb=new ArrayList<>();

    /**
     * Base paging values copied into each new category; each category then advances its own page
     * number, and these two fields stay the same.
     */
    private int pageSize=10;
    private int pageNo=1;

    /**
     * Text sent with goods list queries; kept for the search category (index 0) and cleared when
     * any other category is tapped.
     */
    private String filter="";
    /**
     * Set by a keyboard search so that setGoods opens the input dialog when the first returned
     * page holds exactly one row.
     */
    private boolean isSearch =false;

    /**
     * Calls are stored in fields so the last request of each kind stays reachable from the
     * activity.
     */
    private Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> categoryListResponseCall;
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOrderGoodsListResponseCall;
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOftenBuyListResponseCall;

    private Call<BaseNewResponse> addStockReportCall;


    /**
     * Order matters: a new CURRENT_TIME gives each opening of the screen a fresh submission key;
     * ButterKnife.bind must follow setContentView so the bound views exist; receiveData must run
     * before any query reads mapBean; and initUi creates the presenter and dialog that the
     * listeners use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportstock);
        /** 初始化时记录时间戳*/
        Constant.CURRENT_TIME=String.valueOf(System.currentTimeMillis());
        ButterKnife.bind(this);
        receiveData();
        initUi();
        intiData();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    /**
     * No extras leaves mapBean null.
     */
    private void receiveData(){
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            mapBean=bundle.getParcelable("storeBean");
        }
    }

    /**
     * Builds the four grouping choices for the header dialog; each dataid equals its position (0
     * custom, 1 platform, 2 brand, 3 series), which lets the dialog's list index be used directly
     * as mCurrentSearchType.
     */
    private void initUi(){
        mDataListSelectDialog = new DataListSelectDialog(this);
        mSearchTypeList=new ArrayList<>();
        CommonDataBean bean1=new CommonDataBean();
        bean1.setDataid(0);
        bean1.setDatatext("自定义分类");
        bean1.setIsselect(mCurrentSearchType ==0);
        mSearchTypeList.add(bean1);

        CommonDataBean bean2=new CommonDataBean();
        bean2.setDataid(1);
        bean2.setDatatext("平台分类");
        bean2.setIsselect(mCurrentSearchType ==1);
        mSearchTypeList.add(bean2);

        CommonDataBean bean3=new CommonDataBean();
        bean3.setDataid(2);
        bean3.setDatatext("品牌");
        bean3.setIsselect(mCurrentSearchType ==2);
        mSearchTypeList.add(bean3);

        CommonDataBean bean4=new CommonDataBean();
        bean4.setDataid(3);
        bean4.setDatatext("系列");
        bean4.setIsselect(mCurrentSearchType ==3);
        mSearchTypeList.add(bean4);

        // The activity is attached under each of its three view interfaces so brand, series and
        // category results all return to the callbacks at the end of this class.
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach((GoodsSeriesView) this);
        mCommonPresenter.attach((GoodsCategoryView) this);
        mCommonPresenter.attach((GoodsBrandView) this);

        header.getImgRight().setImageResource(R.drawable.icon_sifting);
        search_bar_txt_name.setHint("商品名称/条码/店内码");
        // The search bar's left section is hidden; the scan button and text field stay.
        findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);

        // Called again in setGoods after the first adapter is attached.
        listview_goods.displayGrid();
    }

    /**
     * initCategory runs first because the category response calls refreshCategoryList, which needs
     * categoryAdapter; sumTotal here shows a zero amount and zero kinds until goods are entered.
     */
    private void intiData(){
        initEmptyView();
        initCategory();
        searchGoodsCategory();
        sumTotal();
    }

    /**
     * Wires header, search key, category taps, pull-to-refresh, goods taps and the submit button;
     * all of them end up in doSearch, selectGoods, nextPage, loadGoods or inventoryReport.
     */
    private void initListener(){
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {
                // The right header button toggles the grouping dialog: a second tap closes it.
                if (mDataListSelectDialog.isShowing()){
                    mDataListSelectDialog.dismiss();
                }else {
                    mDataListSelectDialog
                            .setData(mSearchTypeList)
                            .setListener(new DataListSelectDialog.ItemClick() {
                                @Override
                                public void onItemClick(int listIndex, CommonDataBean dataBean) {
                                    // The chosen grouping becomes current, only its entry is
                                    // marked selected, and the matching cached list is passed to
                                    // doCategorySearch, which loads it when the cache is empty.
                                    mCurrentSearchType = listIndex;
                                    for (int index = 0; index < mSearchTypeList.size(); index++) {
                                        mSearchTypeList.get(index).setIsselect(index == listIndex);
                                    }
                                    mDataListSelectDialog.dismiss();
                                    switch (mCurrentSearchType) {
                                        case 0:
                                            doCategorySearch(mCustomerList,mCurrentSearchType);
                                            break;
                                        case 1:
                                            doCategorySearch(mCategoryBeanList,mCurrentSearchType);
                                            break;
                                        case 2:
                                            doCategorySearch(mBrandBeanList,mCurrentSearchType);
                                            break;
                                        case 3:
                                            doCategorySearch(mSeriesBeanList,mCurrentSearchType);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            })
                            .showAsDropDown(header, 0, 0, 5);
                }
            }

            @Override
            public void onMiddleButtonClick() {

            }
        });

        //EdiText的软键盘搜索监听
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ENTER key-down runs the search; the key-up of the same press is
                // ignored, so one press searches once.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    filter = search_bar_txt_name.getText().toString().trim();
                    // The search category is selected and reset to page 1 with no cached goods, so
                    // setGoods treats the answer as a first page and replaces rather than appends.
                    if (categoryAdapter != null && list_cb != null && list_cb.size() > 0) {
                        categoryAdapter.setmCurrentIndex(0);
                        _currentCate = list_cb.get(0);
                        if (_currentCate != null) {
                            _currentCate.setFirstSearch(true);
                            _currentCate.setEndPage(false);
                            _currentCate.setPageNo(pageNo);
                            _currentCate.setPageSize(pageSize);
                            _currentCate.setList_goods(null);
                        }
                        // Marks this as a keyboard search so a single-row first page opens the
                        // input dialog directly.
                        isSearch =true;
                        doSearch();
                    }
                }
                // Returning false leaves the key event to the view's own handling.
                return false;
            }
        });

        //分类的监听
        listview_goodscategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The category's goods are shown or loaded only when the adapter's
                // operationCategoryList returns true for this tap.
                CategoryBean categoryBean = list_cb.get(position);
                if (categoryBean != null && categoryAdapter != null) {
                    boolean canNext = categoryAdapter.operationCategoryList(categoryBean, position);
                    if (canNext) {
                        _currentCate = categoryBean;
                        // Position 0 is the search category, which re-reads the typed text; every
                        // other category is listed without a filter.
                        if (position!=0) {
                            filter = "";
                        } else {
                            filter = search_bar_txt_name.getText().toString().trim();
                        }
                        // Shows the category's cached goods if it has any; otherwise it queries
                        // page by page.
                        selectGoods();
                    }
                }
            }
        });

        //发送列表分页参数数据
        listview_goods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets the current category to page 1 and marks it as a first search,
                // so the answer replaces its cached list; the page size is not reset.
                if (_currentCate != null) {
                    _currentCate.setFirstSearch(true);
                    _currentCate.setEndPage(false);
                    _currentCate.setPageNo(pageNo);
                }
                doSearch();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page of the current category.
                nextPage();
            }
        });

        //列表点击事件
        listview_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                GoodsBean goods = null;
                // Positions count the list's header rows, so they are subtracted before indexing the
                // current category's goods.
                goods= _currentCate.getList_goods().get(position-((ListView) adapterView).getHeaderViewsCount());
                loadGoods(goods);
            }
        });

        // The submit button builds and sends the report from list_gb.
        text_gonext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inventoryReport();
            }
        });
    }

    /**
     * Copies the tapped goods into a GoodsDataValue for the input dialog; a null goods opens
     * nothing.
     */
    private void loadGoods(GoodsBean goods){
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
            goodsData.setSalePack(goods.getSalePack());

            // Sale quantities are carried across under different names: giftQty to giftNum,
            // packQty to salePackQty, bulkQty to saleBulkQty; operateGoods maps them back the same
            // way.
            goodsData.setGiftNum(goods.getGiftQty());
            goodsData.setSalePackQty(goods.getPackQty());
            goodsData.setSaleBulkQty(goods.getBulkQty());

            goodsData.setStockQty(goods.getStockQty());
            goodsData.setStockBulkQty(goods.getStockBulkQty());
            goodsData.setStockPackQty(goods.getStockPackQty());

            // The dialog is shown before its listener is set; confirming with a non-null value
            // sends it to operateGoods.
            GoodsDataInputDialog inputDialog = new GoodsDataInputDialog(this, "录入", goodsData,3);
            inputDialog.show();
            inputDialog.setOnButtonClickListener(new GoodsDataInputDialog.OnButtonClickListener() {
                @Override
                public void onClickConfirm(GoodsDataValue value) {
                    if(value != null){
                        operateGoods(value);
                    }
                }
            });

        }
    }

    /**
     * Sets the text of the empty view that the goods queries show when a first search returns
     * nothing.
     */
    private void initEmptyView() {
        TextView norecord = (TextView)empty_layout.findViewById(R.id.tv_norecord);
        norecord.setText("抱歉，没有找到符合条件的商品");
    }

    /**
     * Builds the report from list_gb: rows whose four quantities sum to zero or less are first
     * removed from list_gb itself, and each remaining row becomes one StockGoodsDto.
     */
    private void inventoryReport(){
        filtrationGoodsList(list_gb);
        useFullGoods = new ArrayList<>();
        List<GoodsBean> list_goods = list_gb;
        AddStockReportRequest.StockGoodsDto scd;
        // An empty or null list_gb leaves useFullGoods empty, which ends in the warning toast
        // below and sends nothing.
        if (list_goods != null && list_goods.size() > 0) {
            for (GoodsBean goodsBean : list_goods) {
                scd = new AddStockReportRequest.StockGoodsDto();
                scd.setGoodsId(goodsBean.getGoodsId());
                scd.setStockBulkQty(goodsBean.getStockBulkQty());
                scd.setStockPackQty(goodsBean.getStockPackQty());
                scd.setSaleBulkQty(goodsBean.getBulkQty());
                scd.setSalePackQty(goodsBean.getPackQty());
                scd.setPackUnitQty(goodsBean.getPackUnitQty());
                useFullGoods.add(scd);
            }
        }
        // User eid and userId come from the current Session user, and storeId from mapBean.
        AddStockReportRequest request=new AddStockReportRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setStoreId(mapBean.getStoreId());
        request.setItems(useFullGoods);

        if (useFullGoods.size()==0){
            ToastShow.showToast(ReportStockActivity.this,"没有报库存的商品！",2000);
        }else {
            Base.getInstance().showProgressDialog(ReportStockActivity.this);
            // The key is Constant.IMEI followed by CURRENT_TIME, so every retry from this screen
            // sends the same key until CURRENT_TIME is renewed.
            addStockReportCall= NetworkUtil.getDefaultRetrofitInstance().create(ReportStockService.class).addStockReport(Constant.IMEI+Constant.CURRENT_TIME,request);
            addStockReportCall.enqueue(new Callback<BaseNewResponse>() {
                @Override
                public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                    Base.getInstance().closeProgressDialog();
                    // A non-2xx response or an empty body only closes the progress dialog.
                    if (response.isSuccessful()&&response.body()!=null){
                        BaseNewResponse baseResponse=response.body();
                        // Success closes the screen. On failure CURRENT_TIME is renewed unless the
                        // code is REPEAT_SUBMIT_ERROR, so the next submit goes out under a new
                        // key; a duplicate-submission answer keeps the old key.
                        if (baseResponse.isSuccess()){
                            ToastShow.showToast(ReportStockActivity.this,"报库存成功！",2000);
                            finish();
                        }else {
                            /** 若不是重复提交，则重新生成时间戳*/
                            if(!baseResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR")){
                                Constant.CURRENT_TIME=String.valueOf(System.currentTimeMillis());
                            }
                            ToastShow.showToast(ReportStockActivity.this, baseResponse.getRetMsg(), 2000);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                    // Transport failures keep CURRENT_TIME, so a retry reuses the same key.
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(ReportStockActivity.this,NetworkUtil.getHttpExceptionMessage(t),2000);
                }
            });

        }

    }

    /**
     * 通过扫描条码显示搜索结果列表
     * @param view
     */
    @OnClick(R.id.search_bar_txt_scan)
    void scanBarcode(View view){
        // When PermissionUtil.isMNC() is true, the camera permission must already be granted for
        // scanning to start; otherwise it is requested with request code 2 and this tap starts no
        // scan.
        if (PermissionUtil.isMNC()) {//动态检测相机权限
            if (PermissionUtil.checkPermissionStatus(this, Manifest.permission.CAMERA))
                onScan();
            else
                PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 2);
        } else {
            onScan();
        }
    }

    /**
     * Starts the scanner for result with request code 1000; the barcode comes back through
     * onActivityResult.
     */
    private void onScan(){
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        // Limiting the intent to this app's own package means only a scan activity inside this app
        // can answer it.
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    /**
     * Chooses the query by the current category: the often-buy query for the often-ordered entry,
     * the goods list query for everything else, including the search entry.
     */
    private void doSearch(){
        if (_currentCate != null) {
            if (_currentCate.getCatId() == OFFENGOODSCATID) {
                queryOftenlist();
            } else {
                queryOrderGoodsList();
            }
        }
    }

    /**
     * Each category keeps its own page number, so paging one category leaves the others' positions
     * unchanged.
     */
    private void nextPage() {
        if(_currentCate != null) {
            // At the end the toast is shown and the pull indicator is closed one second later,
            // since no request will call onRefreshComplete.
            if (_currentCate.isEndPage()) {
                ToastShow.showToast(ReportStockActivity.this,getResources().getText(R.string.get_the_edAge).toString(),2000);
                listview_goods.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listview_goods.onRefreshComplete();
                    }
                }, 1000);
            } else {
                // This local pageNo shadows the field; the field's base value is untouched.
                int pageNo = _currentCate.getPageNo();
                pageNo += 1;
                _currentCate.setPageNo(pageNo);
                if (_currentCate.getCatId() == OFFENGOODSCATID) {
                    queryOftenlist();
                } else {
                    queryOrderGoodsList();
                }
            }
        }
    }

    /**============================================业务请求方法==================================== */

    /**
     * 加载分类列表
     */
    private void searchGoodsCategory(){
        // Loads the store's custom categories; on success it also runs doSearch, which loads the
        // often-ordered list at startup because resetCategory made that entry current.
        Base.getInstance().showProgressDialog(this);
        categoryListResponseCall= NetworkUtil.getDefaultRetrofitInstance().create(ReportStockService.class).loadCategoryList();
        categoryListResponseCall.enqueue(new Callback<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Response<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()&&response.body()!=null){
                    BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>> lclResponse=response.body();
                    if (lclResponse.isSuccess()){
                        List<LoadCategoryListResponse.CategoryDto> catelist=lclResponse.getResult();
                        // An empty category list still lets the search below run, so the
                        // often-ordered goods load even without custom categories.
                        if (catelist!=null&&catelist.size()>0){
                            setCategory(catelist);
                        }else {
                            ToastShow.showToast(ReportStockActivity.this,"批发商未设置商品分类",2000);
                        }
                        doSearch();
                    }else {
                        ToastShow.showToast(ReportStockActivity.this,lclResponse.getRetMsg(),2000);
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ReportStockActivity.this,NetworkUtil.getHttpExceptionMessage(t),2000);
            }
        });
    }

    /**
     * 初始化分类适配器
     */
    private void initCategory() {
        // The adapter is bound to list_cb itself, so later changes to list_cb show up after
        // notifyDataSetChanged.
        categoryAdapter = new CategoryAdapter(this,list_cb);
        listview_goodscategory.setAdapter(categoryAdapter);
        resetCategory();
    }

    /**
     * Rebuilds list_cb with only the two pseudo categories, each at page 1, and makes the
     * often-ordered entry current; any grouping entries must be appended afterwards.
     */
    private void resetCategory(){
        if (list_cb == null) {
            list_cb = new ArrayList<>();
        }
        // Clearing rather than replacing keeps the list that categoryAdapter holds.
        list_cb.clear();

        CategoryBean cb_search = new CategoryBean();
        cb_search.setCatId(SEARCHGOODSCATID);
        cb_search.setCatName(SEARCHGOODSTEXT);
        cb_search.setPageSize(pageSize);
        cb_search.setPageNo(pageNo);
        list_cb.add(cb_search);

        CategoryBean cb_offengoods = new CategoryBean();
        cb_offengoods.setCatId(OFFENGOODSCATID);
        cb_offengoods.setCatName(OFFENGOODSTEXT);
        cb_offengoods.setPageSize(pageSize);
        cb_offengoods.setPageNo(pageNo);
        list_cb.add(cb_offengoods);

        // Index 1 is the often-ordered entry, matching _currentCate below.
        categoryAdapter.setmCurrentIndex(1);
        _currentCate=cb_offengoods;
    }

    /**
     * Per-grouping caches of CategoryBean objects; the same objects are reused on every switch, so
     * each category keeps its loaded goods and paging across switches, and a cache is fetched only
     * while it is empty.
     */
    private List<CategoryBean>mCustomerList=new ArrayList<>();//自定义分类
    private List<CategoryBean>mBrandBeanList=new ArrayList<>();//商品品牌
    private List<CategoryBean>mCategoryBeanList=new ArrayList<>();//商品分类
    private List<CategoryBean>mSeriesBeanList=new ArrayList<>();//商品系列

    /**
     * 将自定义分类数据转换为分类列表并刷新
     * @param list_cd
     */
    private void setCategory(List<LoadCategoryListResponse.CategoryDto> list_cd){
        // Turns each custom category into a top-level CategoryBean with its children as level-1
        // entries, each starting at page 1.
        if (list_cd != null && list_cd.size() > 0) {
            for (int i = 0; i < list_cd.size(); i++) {
                LoadCategoryListResponse.CategoryDto categoryDto = list_cd.get(i);
                CategoryBean mainCategoryBean = new CategoryBean();
                mainCategoryBean.setCatId(categoryDto.getCatId());
                mainCategoryBean.setCatName(categoryDto.getCatName());
                mainCategoryBean.setPageNo(pageNo);
                mainCategoryBean.setPageSize(pageSize);
                List<GoodsCategoryBean> childrenlist = categoryDto.getChildrenlist();
                List<CategoryBean> childList=new ArrayList<>();
                if (childrenlist!=null){
                    for (GoodsCategoryBean child:childrenlist){
                        CategoryBean childCategoryBean=new CategoryBean();
                        childCategoryBean.setCatId(child.getCatid());
                        childCategoryBean.setCatName(child.getCatname());
                        childCategoryBean.setParentid(child.getParentid());
                        // Children are marked level 1; top-level entries keep the default level.
                        childCategoryBean.setLevelid(1);
                        childCategoryBean.setPageNo(pageNo);
                        childCategoryBean.setPageSize(pageSize);
                        childList.add(childCategoryBean);
                    }
                }
                mainCategoryBean.setItems(childList);
                // Appends to the cache; only an empty cache leads here again, through
                // doCategorySearch.
                mCustomerList.add(mainCategoryBean);
            }
        }
        // Puts the custom categories after the two pseudo entries.
        refreshCategoryList(mCustomerList);
    }

    /**
     * 查询商品列表
     */
    private void selectGoods() {
        // If the current category already holds goods, they are shown at once with no request; an
        // empty or null cache falls through to a query for its current page.
        if (_currentCate != null) {
            // This local list is the category's goods, not the entered list field of the same
            // name.
            List<GoodsBean> list_gb = _currentCate.getList_goods();
            if (list_gb != null && list_gb.size() > 0) {
                empty_layout.setVisibility(View.GONE);
                listview_goods.setVisibility(View.VISIBLE);

                if (reportStockAdapter == null) {
                    reportStockAdapter = new ReportStockAdapter(this, list_gb,mapBean.getStoreId());
                    listview_goods.setAdapter(reportStockAdapter);
                } else {
                    reportStockAdapter.setData(list_gb);
                }
            } else {
                // Same choice of query as doSearch.
                if (_currentCate.getCatId() == OFFENGOODSCATID) {
                    queryOftenlist();
                } else {
                    queryOrderGoodsList();
                }
            }
        }
    }

    /**
     * 加载商品列表
     */
    private void queryOrderGoodsList(){
        // Queries one page of goods for the current category with the current filter; the search
        // category sends its own id, SEARCHGOODSCATID.
        if (_currentCate!=null){
            QueryOrderGoodsListRequest request=new QueryOrderGoodsListRequest();
            request.setStoreId(mapBean.getStoreId());
            request.setCatId(_currentCate.getCatId());
            request.setFilter(filter);
            request.setPageSize(_currentCate.getPageSize());
            request.setPageNo(_currentCate.getPageNo());
            request.setStockId(-1);

            Base.getInstance().showProgressDialog(this);
            // The request bean is sent as a parameter map built by NetworkUtil.objectToMap.
            Map<String,Object>paramsMap=NetworkUtil.objectToMap(request);
            queryOrderGoodsListResponseCall= NetworkUtil.getDefaultRetrofitInstance().create(ReportStockService.class).queryOrderGoodsList(paramsMap);
            queryOrderGoodsListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                    Base.getInstance().closeProgressDialog();
                    // The pull indicator is closed on every outcome, success or failure.
                    listview_goods.onRefreshComplete();
                    if (response.isSuccessful()&&response.body()!=null){
                        BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglResponse=response.body();
                        if (qoglResponse.isSuccess()){
                            // Any successful answer first shows the list; an empty first page with
                            // no cached goods switches to the empty view below.
                            empty_layout.setVisibility(View.GONE);
                            listview_goods.setVisibility(View.VISIBLE);
                            if (qoglResponse.getResult()!=null&&qoglResponse.getResult().size()>0){
                                //缓存数据
                                ArrayList<QueryOrderGoodsListResponse.GoodsDto> list_gd=(ArrayList<QueryOrderGoodsListResponse.GoodsDto>)qoglResponse.getResult();
                                setGoods(list_gd);
                                // A page shorter than the page size ends paging: with size 10, a
                                // page of 7 rows sets endPage, so the next pull-up only shows the
                                // end toast. A full page of 10 leaves it open, and the next,
                                // empty, page sets it below.
                                if (qoglResponse.getResult().size()<_currentCate.getPageSize()){
                                    _currentCate.setEndPage(true);
                                }
                                // This must come after setGoods, which reads isFirstSearch to
                                // decide between replacing and appending.
                                _currentCate.setFirstSearch(false);
                            }else {
                                // An empty first page shows the empty view only when the category
                                // has no cached goods.
                                if (_currentCate.isFirstSearch()){
                                    if (_currentCate.getList_goods() == null || _currentCate.getList_goods().size() == 0) {
                                        empty_layout.setVisibility(View.VISIBLE);
                                        listview_goods.setVisibility(View.GONE);
                                    }
                                }else {
                                    // An empty later page marks the category finished.
                                    _currentCate.setEndPage(true);
                                    ToastShow.showToast(ReportStockActivity.this,getResources().getText(R.string.get_the_edAge).toString(),2000);
                                }
                            }
                        }else {
                            ToastShow.showToast(ReportStockActivity.this,qoglResponse.getRetMsg(),2000);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                    Base.getInstance().closeProgressDialog();
                    listview_goods.onRefreshComplete();
                    ToastShow.showToast(ReportStockActivity.this,NetworkUtil.getHttpExceptionMessage(t),2000);
                }
            });

        }
    }

    /**
     * 加载常订商品列表
     */
    private void queryOftenlist()
    {
        // Loads one page of often-ordered goods for the store; unlike the goods list query it
        // sends no filter and no category id.
        if (_currentCate!=null){
            QueryOftenBuyListRequest request=new QueryOftenBuyListRequest();
            request.setPageSize(_currentCate.getPageSize());
            request.setPageNo(_currentCate.getPageNo());
            request.setStoreId(mapBean.getStoreId());
            request.setStockId(-1);

            Base.getInstance().showProgressDialog(this);
            Map<String,Object>paramsMap=NetworkUtil.objectToMap(request);
            queryOftenBuyListResponseCall= NetworkUtil.getDefaultRetrofitInstance().create(ReportStockService.class).queryOftenBuyList(paramsMap);
            queryOftenBuyListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                    Base.getInstance().closeProgressDialog();
                    listview_goods.onRefreshComplete();
                    BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglresponse=response.body();
                    // A non-2xx response or missing body returns after the progress dialog and
                    // pull indicator are closed.
                    if (!response.isSuccessful()||qoglresponse==null){
                        return;
                    }
                    if (qoglresponse.isSuccess()){
                        ArrayList<QueryOrderGoodsListResponse.GoodsDto> dtos=(ArrayList<QueryOrderGoodsListResponse.GoodsDto>)qoglresponse.getResult();
                        if (dtos!=null&&dtos.size()>0){
                            setGoods(dtos);
                            if (dtos.size()<_currentCate.getPageSize()){
                                _currentCate.setEndPage(true);
                            }
                            _currentCate.setFirstSearch(false);
                        }else {
                            // An empty first page switches to the search category and queries it
                            // with the current filter, which is empty at startup; the empty view
                            // set here is hidden again when that query succeeds.
                            if (_currentCate.isFirstSearch()){
                                _currentCate.setFirstSearch(false);
                                empty_layout.setVisibility(View.VISIBLE);
                                if (categoryAdapter != null && list_cb != null && list_cb.size() > 0) {
                                    categoryAdapter.setmCurrentIndex(0);
                                    _currentCate = list_cb.get(0);
                                    queryOrderGoodsList();
                                }
                            }else {
                                // A later empty page marks the end when goods are already cached;
                                // with nothing cached it shows the empty view instead.
                                if (_currentCate.getList_goods() != null && _currentCate.getList_goods().size() > 0) {
                                    _currentCate.setEndPage(true);
                                    ToastShow.showToast(ReportStockActivity.this,getResources().getText(R.string.get_the_edAge).toString(),2000);
                                } else {
                                    empty_layout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }else {
                        ToastShow.showToast(ReportStockActivity.this,qoglresponse.getRetMsg(),2000);
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                    Base.getInstance().closeProgressDialog();
                    listview_goods.onRefreshComplete();
                    ToastShow.showToast(ReportStockActivity.this,NetworkUtil.getHttpExceptionMessage(t),2000);
                }
            });
        }else {
            // Reached only when no category is current.
            ToastShow.showToast(ReportStockActivity.this,"获取当前分类失败!",2000);
        }
    }

    /**
     * 将查询结果追加到当前分类的商品列表并刷新显示
     * @param list_gd
     */
    private void setGoods(ArrayList<QueryOrderGoodsListResponse.GoodsDto> list_gd) {
        // A first page (also after a pull-down) replaces the category's cached list; later pages
        // are appended. The adapter is created once and after that only gets new data, so scroll
        // state and entered values survive paging.
        if (_currentCate != null && list_gd != null && list_gd.size()>0) {
            // This local list is the current category's goods, not the entered list field of the
            // same name.
            List<GoodsBean> list_gb = _currentCate.getList_goods();
            if (list_gb==null || _currentCate.isFirstSearch()){
                list_gb=new ArrayList<>();
            }
            GoodsBean goodsBean;
            QueryOrderGoodsListResponse.GoodsDto goodsDto;
            for (int i = 0; i < list_gd.size(); i++) {
                /**商品信息数据转换及数据同步（如果搜索列表中有存在录入列表的商品，则将数据同步）**/
                goodsDto=list_gd.get(i);
                // Each row is converted and then given any prices and quantities the user already
                // entered for that goods id, so reloaded rows keep their entered values.
                goodsBean=GoodsBean.copyFrom(goodsDto);
                syncGoodsData(goodsBean);
                list_gb.add(goodsBean);

            }

            _currentCate.setList_goods(list_gb);

            if (reportStockAdapter == null) {
                reportStockAdapter = new ReportStockAdapter(this, _currentCate.getList_goods(),mapBean.getStoreId());
                listview_goods.setAdapter(reportStockAdapter);
                listview_goods.displayGrid();
            } else {
                reportStockAdapter.setData(_currentCate.getList_goods());
                listview_goods.onRefreshComplete();
            }
            /** 若搜索出单个商品，则默认进入录入页面**/
            if (list_gd.size() == 1 && isSearch) {
                if (_currentCate.getList_goods().size() > 0) {
                    loadGoods(_currentCate.getList_goods().get(0));
                }
                // The flag is cleared only in this branch, so it stays set after a search whose
                // page holds more or fewer than one row.
                isSearch =false;
            }
        }
    }

    /**
     * 用已录入列表中的价格和数量同步该商品
     * @param goodsBean
     */
    private void syncGoodsData(GoodsBean goodsBean){
        // Copies bulk and pack prices, sale quantities and stock quantities from the first list_gb
        // entry with the same goods id; goods not in list_gb keep the server values.
        if (goodsBean!=null&&list_gb!=null&&list_gb.size()>0){
            for (int i=0;i<list_gb.size();i++){
                if (list_gb.get(i).getGoodsId()==goodsBean.getGoodsId()){
                    goodsBean.setBulkPrice(list_gb.get(i).getBulkPrice());
                    goodsBean.setBulkQty(list_gb.get(i).getBulkQty());
                    goodsBean.setPackPrice(list_gb.get(i).getPackPrice());
                    goodsBean.setPackQty(list_gb.get(i).getPackQty());
                    goodsBean.setStockBulkQty(list_gb.get(i).getStockBulkQty());
                    goodsBean.setStockPackQty(list_gb.get(i).getStockPackQty());
                    break;
                }
            }
        }
    }

    /**
     * Collects goods from every category in list_cb whose sale and stock quantities sum above
     * zero, keeping only the first occurrence of each goods id.
     */
    private List<GoodsBean> getGoodsData(){
        List<GoodsBean>list_goods=new ArrayList<>();
        List<GoodsBean> list;
        GoodsBean goodsBean;
        if (list_cb != null && list_cb.size() > 0) {
            for (int i = 0; i < list_cb.size(); i++) {
                CategoryBean categoryBean = list_cb.get(i);
                if (categoryBean!=null) {
                    list = categoryBean.getList_goods();
                    if (list != null && list.size() > 0) {
                        for (int j = 0; j < list.size(); j++) {
                            goodsBean = list.get(j);
                            // For example, bulkQty 0, packQty 0, stockPackQty 2 and stockBulkQty 0
                            // sum to 2, so the goods counts as entered even without a sale
                            // quantity.
                            if (goodsBean.getBulkQty() + goodsBean.getPackQty() + goodsBean.getStockPackQty() + goodsBean.getStockBulkQty() > 0) {
                                if (!isExist(list_goods, goodsBean)) {
                                    list_goods.add(goodsBean);
                                }
                            }
                        }
                    }
                }
            }
        }

        return list_goods;
    }

    /**
     * Linear search by goods id in the given list; a null goods or an empty list gives false.
     */
    private boolean isExist(List<GoodsBean> list_goods,GoodsBean goodsBean){
        if (goodsBean!=null&&list_goods!=null&&list_goods.size()>0){
            for (int i=0;i<list_goods.size();i++){
                if (goodsBean.getGoodsId() == list_goods.get(i).getGoodsId()){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds newly entered goods from the categories to list_gb, then shows the amount and the
     * number of kinds in list_gb.
     */
    private void sumTotal() {
        addGoodsInfo(getGoodsData());

        if (list_gb != null && list_gb.size() > 0) {
            double total = 0;
            double averageAmount;
            for (int i = 0; i < list_gb.size(); i++) {
                // Amount per row is bulkPrice times bulkQty plus packPrice times packQty; for
                // example 2.5 × 3 + 30 × 2 = 67.5.
                averageAmount =  list_gb.get(i).getBulkPrice()  * list_gb.get(i).getBulkQty();
                double packQty=list_gb.get(i).getPackQty();
                double packPrice=list_gb.get(i).getPackPrice();
                double amount=packPrice*packQty+averageAmount;
                // Each row is rounded half-up to two decimals before it is added, so the total is
                // a sum of rounded row amounts.
                total = total + FormatUtil.formatHalfUp(amount, 2);
            }

            text_amount.setText(FormatUtil.formatSum(total));
            // The kind count is the size of list_gb, which also holds rows that carry only stock
            // quantities.
            text_total.setText("种类数：" + String.valueOf(list_gb.size()));
        } else {
            text_amount.setText(FormatUtil.formatSum(0.0));
            text_total.setText("种类数：" + "0");
        }
    }

    /**
     * Adds goods not yet in list_gb by goods id, creating list_gb when it is null; rows already
     * present are left as they are.
     */
    private void addGoodsInfo(List<GoodsBean> list_gbw){
        if (list_gbw != null && list_gbw.size() > 0) {
            GoodsBean goodsBean;
            for (int i = 0; i < list_gbw.size(); i++) {
                goodsBean = list_gbw.get(i);
                if (!isExist(goodsBean)){
                    if (list_gb == null) {
                        list_gb = new ArrayList<>();
                    }
                    list_gb.add(goodsBean);
                }
            }
        }
    }

    /**
     * Same id search as the two-argument version, fixed to list_gb.
     */
    private boolean isExist(GoodsBean goodsBean){
        if (list_gb != null && list_gb.size() > 0 && goodsBean != null) {
            for (int i = 0; i < list_gb.size(); i++) {
                if (list_gb.get(i).getGoodsId() == goodsBean.getGoodsId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Applies a confirmed dialog value: first to every cached copy in all categories, then to
     * list_gb; then the list is redrawn and the totals recomputed.
     */
    private void operateGoods(GoodsDataValue goodsData) {
        if (goodsData != null && list_cb != null && list_cb.size() > 0) {
            CategoryBean categoryBean;
            List<GoodsBean> list_goods;
            for (int i = 0; i < list_cb.size(); i++) {
                categoryBean = list_cb.get(i);
                if (categoryBean!=null){
                    list_goods=categoryBean.getList_goods();
                    if (list_goods != null && list_goods.size() > 0) {
                        for (int j = 0; j < list_goods.size(); j++) {
                            // The loop does not stop at the first match, so the same goods cached
                            // under several categories is updated in each of them.
                            if (goodsData.getGoodsId() == list_goods.get(j).getGoodsId()) {
                                list_goods.get(j).setBulkQty(goodsData.getSaleBulkQty());
                                // The sale pack quantity is stored as an int, so any fraction is
                                // dropped: 2.0 becomes 2.
                                list_goods.get(j).setPackQty((int)goodsData.getSalePackQty());
                                list_goods.get(j).setGiftQty(goodsData.getGiftNum());
                                list_goods.get(j).setStockPackQty(goodsData.getStockPackQty());
                                list_goods.get(j).setStockBulkQty(goodsData.getStockBulkQty());
                            }
                        }
                    }
                }
            }

            // Only the first list_gb entry with the same id is changed.
            if (goodsData != null && list_gb != null && list_gb.size() > 0) {
                for (int i = 0; i < list_gb.size(); i++) {
                    if (list_gb.get(i).getGoodsId() == goodsData.getGoodsId()) {
                        // When the sum of these four dialog values is zero the goods leaves
                        // list_gb; otherwise its prices and quantities are overwritten.
                        if (goodsData.getBulkQty() + goodsData.getPackQty() + goodsData.getSaleBulkQty() + goodsData.getStockPackQty() == 0) {
                            list_gb.remove(i);
                        } else {
                            list_gb.get(i).setBulkPrice(goodsData.getBulkPrice());
                            list_gb.get(i).setBulkQty(goodsData.getSaleBulkQty());
                            list_gb.get(i).setPackPrice(goodsData.getPackPrice());
                            list_gb.get(i).setPackQty((int)goodsData.getSalePackQty());
                            list_gb.get(i).setStockBulkQty(goodsData.getStockBulkQty());
                            list_gb.get(i).setStockPackQty(goodsData.getStockPackQty());
                        }
                        // Breaking right after remove(i) keeps the loop from reading shifted
                        // indexes.
                        break;
                    }
                }
            }

            if (reportStockAdapter != null) {
                reportStockAdapter.notifyDataSetChanged();
            }

            // sumTotal can add the goods back to list_gb through getGoodsData if any cached copy
            // still has a positive quantity sum.
            sumTotal();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data){
        if (responseCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String barcodeId = bundle.getString("result");
                filter = barcodeId;
                search_bar_txt_name.setText(filter);
                // A null code or one shorter than three characters only fills the search box and
                // starts no search.
                if(barcodeId == null || barcodeId.length() < 3){
                    return;
                }
                // As with a keyboard search, the search category is selected and reset to a clean
                // first page before querying with the scanned code.
                if (categoryAdapter != null && list_cb != null && list_cb.size() > 0) {
                    categoryAdapter.setmCurrentIndex(0);
                    _currentCate = list_cb.get(0);
                    if (_currentCate != null) {
                        _currentCate.setFirstSearch(true);
                        _currentCate.setEndPage(false);
                        _currentCate.setPageNo(pageNo);
                        _currentCate.setPageSize(pageSize);
                        _currentCate.setList_goods(null);
                    }
                    doSearch();
                }
            } else {
                Toast.makeText(this,"抱歉,未扫描到结果",Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, responseCode, data);

    }

    /**
     * Removes from the given list every row whose sale and stock quantities sum to zero or less.
     */
    private void filtrationGoodsList(List<GoodsBean> list_gb) {
        if (list_gb != null && list_gb.size() > 0) {
            // Iterating from the end lets rows be removed without skipping the row that moves into
            // a freed index.
            for (int i = list_gb.size() - 1; i >= 0; i--) {
                if (list_gb.get(i).getPackQty() + list_gb.get(i).getBulkQty() + list_gb.get(i).getStockBulkQty() + list_gb.get(i).getStockPackQty() <= 0) {
                    list_gb.remove(i);
                }
            }
        }
    }


    /**
     * Rebuilds the category list as the two pseudo entries followed by the given grouping, then
     * makes the often-ordered entry current again.
     */
    private void refreshCategoryList(List<CategoryBean> list) {
        resetCategory();
        for (CategoryBean categoryBean:list){
            // Every entry is collapsed before it is shown.
            categoryBean.setOpenStatus(false);
        }
        // The cached objects themselves are added, so their goods and paging state carry over.
        list_cb.addAll(list);
        categoryAdapter.notifyDataSetChanged();
        // Scrolls the category list back to the top.
        listview_goodscategory.setSelection(0);
    }


    //品牌
    @Override
    public void onGoodsBrandSuccess(List<GoodsBrandBean> brandBeanList) {
        // Turns brands into flat categories with no children and caches them; an empty answer
        // leaves only the two pseudo entries and loads nothing.
        Base.getInstance().closeProgressDialog();
        if (brandBeanList==null){
            brandBeanList=new ArrayList<>();
        }
        if (brandBeanList.size()==0){
            resetCategory();
        }else {
            for (GoodsBrandBean brandBean:brandBeanList){
                CategoryBean categoryBean=new CategoryBean();
                categoryBean.setCatId(brandBean.getBrandid());
                categoryBean.setCatName(brandBean.getBrandname());
                categoryBean.setPageNo(pageNo);
                categoryBean.setPageSize(pageSize);
                mBrandBeanList.add(categoryBean);
            }
            refreshCategoryList(mBrandBeanList);
            // After the switch the often-ordered entry is current, so this loads often-ordered
            // goods.
            doSearch();
        }
    }

    @Override
    public void onGoodsBrandFild(String message) {
        // A failure leaves the category list as it was and shows the message.
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(ReportStockActivity.this,message,2000);
    }

    //系列
    @Override
    public void onGoodsSeriesSuccess(List<GoodsSeriesBean> seriesBeanList) {
        // Series become top-level categories with their children as level-1 entries; an empty
        // answer leaves only the pseudo entries.
        Base.getInstance().closeProgressDialog();
        if (seriesBeanList==null){
            seriesBeanList=new ArrayList<>();
        }
        if (seriesBeanList.size()==0){
            resetCategory();
        }else {
            for (GoodsSeriesBean brandBean:seriesBeanList){
                CategoryBean categoryBean=new CategoryBean();
                categoryBean.setCatId(brandBean.getMyseriesid());
                categoryBean.setCatName(brandBean.getMyseriesname());
                categoryBean.setParentid(brandBean.getParentid());
                categoryBean.setPageNo(pageNo);
                categoryBean.setPageSize(pageSize);

                List<GoodsSeriesBean> childrenlist = brandBean.getChildrenlist();
                List<CategoryBean> childList=new ArrayList<>();
                // Unlike setCategory, there is no null test on the children list here.
                for (GoodsSeriesBean child:childrenlist){
                    CategoryBean childCategoryBean=new CategoryBean();
                    childCategoryBean.setCatId(child.getMyseriesid());
                    childCategoryBean.setCatName(child.getMyseriesname());
                    childCategoryBean.setParentid(child.getParentid());
                    childCategoryBean.setLevelid(1);
                    childCategoryBean.setPageNo(pageNo);
                    childCategoryBean.setPageSize(pageSize);
                    childList.add(childCategoryBean);
                }
                categoryBean.setItems(childList);
                mSeriesBeanList.add(categoryBean);
            }
            refreshCategoryList(mSeriesBeanList);
            doSearch();
        }
    }

    @Override
    public void onGoodsSeriesFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(ReportStockActivity.this,message,2000);
    }

    //分类
    @Override
    public void onGoodsCategorySuccess(List<GoodsCategoryBean> categoryBeanList) {
        // Platform categories follow the same shape as series: top-level entries with level-1
        // children, cached in mCategoryBeanList.
        Base.getInstance().closeProgressDialog();
        if (categoryBeanList==null){
            categoryBeanList=new ArrayList<>();
        }
        if (categoryBeanList.size()==0){
            resetCategory();
        }else {
            for (GoodsCategoryBean goodsCategoryBean:categoryBeanList){
                CategoryBean categoryBean=new CategoryBean();
                categoryBean.setCatId(goodsCategoryBean.getCatid());
                categoryBean.setCatName(goodsCategoryBean.getCatname());
                categoryBean.setParentid(goodsCategoryBean.getParentid());
                categoryBean.setPageNo(pageNo);
                categoryBean.setPageSize(pageSize);

                List<GoodsCategoryBean> childrenlist = goodsCategoryBean.getChildrenlist();
                List<CategoryBean> childList=new ArrayList<>();
                for (GoodsCategoryBean child:childrenlist){
                    CategoryBean childCategoryBean=new CategoryBean();
                    childCategoryBean.setCatId(child.getCatid());
                    childCategoryBean.setCatName(child.getCatname());
                    childCategoryBean.setParentid(child.getParentid());
                    childCategoryBean.setLevelid(1);
                    childCategoryBean.setPageNo(pageNo);
                    childCategoryBean.setPageSize(pageSize);
                    childList.add(childCategoryBean);
                }
                categoryBean.setItems(childList);
                mCategoryBeanList.add(categoryBean);
            }
            refreshCategoryList(mCategoryBeanList);
            doSearch();
        }
    }

    @Override
    public void onGoodsCategoryFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(ReportStockActivity.this,message,2000);
    }

    /****************************搜索类型切换**********************************/
    private DataListSelectDialog mDataListSelectDialog;
    /**
     * The four grouping choices shown by the header dialog; their isselect flags mark the current
     * one.
     */
    private List<CommonDataBean> mSearchTypeList;
    /**
     * Category whose goods are listed; set by resetCategory, category taps, searches, scans and
     * the often-ordered fallback, and read by every query and paging step.
     */
    private CategoryBean _currentCate=null;
    /**
     * Values 0 to 3 match both the dialog positions and the cases of doCategorySearch.
     */
    private int mCurrentSearchType=0;//搜索类型：0自定义分类，1平台分类，2品牌，3系列

    /**
     * Created in initUi and dropped in onDestroy.
     */
    private CommonPresenter mCommonPresenter;

    /**
     * Uses the cached grouping when it has entries; otherwise it fetches it: custom categories
     * through searchGoodsCategory, the other three through the presenter, whose callbacks fill the
     * cache.
     */
    private void doCategorySearch(List<CategoryBean> categoryBeans, int currentSearchType){
        switch (currentSearchType){
            case 0://自定义
                // With a cache, the list is rebuilt and the often-ordered goods are queried again
                // at once.
                if (categoryBeans.size()>0){
                    refreshCategoryList(categoryBeans);
                    doSearch();
                }else {
                    searchGoodsCategory();
                }
                break;
            case 1://平台分类
                if (categoryBeans.size()>0){
                    refreshCategoryList(categoryBeans);
                    doSearch();
                }else {
                    Base.getInstance().showProgressDialog(this);
                    // The progress dialog shown here is closed by the matching presenter callback,
                    // on success or failure.
                    mCommonPresenter.queryGoodsCategoryList();
                }
                break;
            case 2://品牌
                if (categoryBeans.size()>0){
                    refreshCategoryList(categoryBeans);
                    doSearch();
                }else {
                    Base.getInstance().showProgressDialog(this);
                    mCommonPresenter.queryGoodsBrandList();
                }
                break;
            case 3://系列
                if (categoryBeans.size()>0){
                    refreshCategoryList(categoryBeans);
                    doSearch();
                }else {
                    Base.getInstance().showProgressDialog(this);
                    mCommonPresenter.queryGoodsSeriesList();
                }
                break;
        }
    }
}
