/*
 * Lets a user browse a store's goods by category, search or scan barcodes, edit each good on a
 * separate screen, and hand the collected edits to a summary screen. A launch that carries a store
 * loads the server categories. The category list is then prefixed with local pseudo-categories
 * (search, car cabin, new, hot, recommended), and the car-cabin stock is fetched. Every category
 * caches its own page number and goods list in _list_cb, and the shared fields _catId, _pageNo,
 * _endPage and _cb decide which cache a response fills. Edited goods are written back into every
 * cached copy by goods id, and synchronousData makes freshly loaded pages reuse those edited
 * objects, so quantities survive reloads.
 */
package com.torvodor.yoop.zdbvender.business.terminal;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.request.LoadCategoryListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryCarCabinOrderGoodsRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryCarSaleOrderGoodsRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryCarCabinOrderGoodsResponse;
import com.torvodor.yoop.zdbvender.business.terminal.model.TerminalService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 终端商品录入
 */
public class TerminalBusinessActivity extends BaseActivity {
  private final String TAG = TerminalBusinessActivity.class.getSimpleName();
  @BindView(R.id.terminalbusiness_listview_category) ListView listview_category;
  @BindView(R.id.terminalbusiness_pulllistview_goods) PullToRefreshListView pulllistview_goods;
  @BindView(R.id.terminalbusiness_bottom_text_gonext) TextView bottom_text_gonext;
	@BindView(R.id.header)NewHeader mHeader;

  @BindView(R.id.ll_norecordroot) LinearLayout ll_NoRecordRoot;

  @BindView(R.id.tv_norecord)TextView tv_Norecord;
  @BindView(R.id.search_bar_txt_name) EditText search_bar_txt_name;
  @BindView(R.id.search_bar_left_lyt) LinearLayout search_bar_left_lyt;

  @BindView(R.id.tv_good_count) TextView tv_good_count;

  /**
   * The category whose cache is being read or written. It is refreshed from _catId through
   * getCategory() by chooseCategory, doSeach, nextPage and searchFilter, and stays null until one
   * of them runs.
   */
  private CategoryBean _cb;

  private MapBean _mapBean;

  /**
   * Per-category caches: local pseudo-categories first, then server categories in response order.
   * The whole list is passed as a Serializable extra to the summary screen, so every element must
   * be serializable.
   */
  private List<CategoryBean> _list_cb = new ArrayList<CategoryBean>();

  private GoodsAdapter _gadapter;

  private CategoryAdapter _cadapter;

  /**
   * Negative ids mark categories created locally in addCategoryExtra. queryCarSaleOrderGoods never
   * sends these three as a category id; it selects them through search types 1, 2 and 3, matched
   * by title.
   */
  public final int GOODS_NEW = -1000;
  public final String GOODS_NEWTITLE = "新品";
  public final int GOODS_HOT = -1001;
  public final String GOODS_HOTTITLE = "热销";
  public final int GOODS_COMMEND = -1002;
  public final String GOODS_COMMENDITLE = "推荐";
  /**
   * The car-cabin category is the initial _catId. It is the only category loaded through
   * queryCarCabinOrderGoods and the only one with pull-to-refresh disabled.
   */
  private final int cc_CatId = -2;
  private final int CC_DISPLAYORDER = -2;
  private final String cc_CatName = "车仓商品";
  private final int search_CatId = -3;
  private final int SEARCH_DISPLAYORDER = -3;
  private final String search_CatName = "搜索";
  /**
   * Id of the pseudo-category appended just before opening the summary screen; removeList takes it
   * out again in onResume.
   */
  private final int searchstorage_CatId = -4;
  private final String searchstorage_CatName = "搜索存储";
  private final int Init_PageNo = 1;

  /**
   * Selected category id. Every query, cache lookup and cache save goes through it, so it must be
   * set before chooseCategory, doSeach or nextPage runs.
   */
  private int _catId = cc_CatId;
  private int _storeId = -1;
  /**
   * Next page to request. It is copied from the selected category's own page number when switching
   * categories, and written back to it when paging.
   */
  private int _pageNo = Init_PageNo;
  private int _pageSize = 10;

  /**
   * Set when a page after the first comes back empty, after which nextPage stops requesting and
   * only shows the last-page toast. It is cleared on category switch, search and refresh.
   */
  private boolean _endPage = false;

  /**
   * Request codes for the goods editor and the summary screen. The barcode scanner uses 1000 and
   * the camera permission request uses 2.
   */
  private final int request_code = 0x01;
  private final int request_submit_code = 0x02;

  /**
   * One-shot flag consumed by the next queryCarSaleOrderGoods call: it forces category id -1 and
   * clears itself.
   */
  private boolean _isseach = false;

  /**
   * Search text. It is sent to the server only while the search pseudo-category is selected.
   */
  private String _filter;
  /**
   * Goods edited while the search category was selected, kept once per goods id so they outlive
   * later searches that replace the search list. Created lazily in saveSearchstorageData.
   */
  private List<GoodsBean> _list_gb_searchstorage;

  // 用于区分搜索结果是搜索的还是扫描的条形码
  private boolean isSearch = false;

  /**
   * Name of the launching screen; only "StroeActivity" leads to any data being loaded.
   */
  private String _from = null;

  /**
   * The latest call of each kind is kept so onDestroy can cancel it.
   */
  private Call<BaseNewResponse<List<QueryCarCabinOrderGoodsResponse.CarCabinGoodsDto>>> mCabinOrderGoodsResponseCall;
  private Call<BaseNewResponse<List<QueryCarCabinOrderGoodsResponse.CarCabinGoodsDto>>> mCarSaleOrderGoodsResponseCall;
  private Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> mCategoryListResponseCall;

  /**
   * Views are bound first. receiveData only enqueues an asynchronous load, so initUi and
   * initListener always finish before any response callback touches the lists.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.cx_act_terminal_terminalbusiness);
    ButterKnife.bind(this);

    receiveData();

    initUi();
    initListener();
  }

  private void receiveData() {
    // Only a launch from "StroeActivity" that carries a MapBean starts the category load. Any
    // other launch leaves every list empty and sends no request.
    Bundle b = getIntent().getExtras();
    if (b != null) {
      _from = b.getString("from");
      if (_from.equals("StroeActivity")) {
        _mapBean = (MapBean) b.getParcelable("mapbean");
        if (_mapBean != null) {
          initCategoryData();
        } else {
          // Both goods queries read the store id from _mapBean, so without it no goods can be
          // fetched.
          ToastShow.showToast(this, "获取门店信息失败!", 2000);
        }
      } else if (_from.equals("BusinessCollectActivity")) {

      }
    }
  }

  private void initUi() {
    search_bar_left_lyt.setVisibility(View.GONE);
    pulllistview_goods.displayGrid();
    search_bar_txt_name.setHint("商品名称/条码/店内码/助记码");

    // Pull-to-refresh starts disabled because the initial category is the car cabin, which matches
    // what setListViewMode sets for it.
    pulllistview_goods.setMode(PullToRefreshBase.Mode.DISABLED);

    // _list_cb is still empty here, so this always yields null.
    _cb = getCategory();
  }

  private void initListener() {
	  // The left header button closes this screen, the right one opens the home page, and the
	  // middle one does nothing.
	  mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
		  @Override public void onLeftButtonClick() {
			  finish();
		  }

		  @Override public void onMiddleButtonClick() {

		  }

		  @Override public void onRightButtonClick() {
			  Intent intent = new Intent(TerminalBusinessActivity.this, HomePageActivty.class);
			  startActivity(intent);
		  }
	  });
    listview_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The goods view is restored, the row is highlighted and _catId is switched before
        // chooseCategory. chooseCategory then reuses that category's cached goods or fetches them.
        if (_list_cb != null && _list_cb.size() > 0) {
          pulllistview_goods.setVisibility(View.VISIBLE);
          ll_NoRecordRoot.setVisibility(View.GONE);
          _cadapter.setSelectItem(position);
          CategoryBean cbean = _list_cb.get(position);
          _catId = cbean.getCatId();
          chooseCategory();
        }
      }
    });

    pulllistview_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes the selected category's cached list, which is the list last
        // given to the adapter. The good and its position go to the editor.
        CategoryBean cabean = getCategory();
        GoodsBean gb = cabean.getList_gb().get(position);
        loadGoods(gb, position);
      }
    });

    // Pull-down clears the selected category and reloads it from page one; pull-up loads its next
    // page.
    pulllistview_goods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        doSeach();
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        nextPage();
      }
    });

    search_bar_txt_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled here. Other actions return false so default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          // 隐藏输入法
          InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
              Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

          pulllistview_goods.setVisibility(View.VISIBLE);
          ll_NoRecordRoot.setVisibility(View.GONE);

          String temp = search_bar_txt_name.getText().toString().trim();

          // _isseach makes the request ignore the category id. isSearch lets synchronousData open
          // the editor directly when exactly one good matches.
          _isseach = true;
          isSearch = true;
          searchFilter(temp);
          return true;
        } else {
          return false;
        }

      }
    });

    bottom_text_gonext.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // nextCheck requires at least one cached good with a non-zero quantity. The summary
        // screen's result returns under request_submit_code.
        if (nextCheck()) {
          // The search-storage pseudo-category is appended on each press; removeList drops it
          // again when this screen resumes.
          addSearchstorageData();
          Intent intent = new Intent(TerminalBusinessActivity.this, BusinessCollectActivity.class);
          Bundle bundle = new Bundle();
          // The cast succeeds because _list_cb is always assigned an ArrayList.
          bundle.putSerializable("orderdata", (Serializable) _list_cb);
          bundle.putParcelable("mapbean", _mapBean);
          intent.putExtras(bundle);
          startActivityForResult(intent, request_submit_code);
        } else {
          ToastShow.showToast(TerminalBusinessActivity.this, "没有进行任何业务操作,不能下一步!", 2000);
        }
      }
    });
  }

  private void loadGoods(GoodsBean gb, int position) {
    // The edited copy comes back in onActivityResult under request_code, using the same
    // "goodsdata" key.
    Intent intent = new Intent(this, GoodsOperationActivity.class);
    intent.putExtra("goodsdata", gb);
    intent.putExtra("position", position);
    startActivityForResult(intent, request_code);
  }

  @OnClick(R.id.righticon_native) void scanBarcode(View view) {
    // When PermissionUtil.isMNC() holds, the camera permission is checked first and requested with
    // code 2 if missing; onRequestPermissionsResult starts the scan once it is granted.
    if(PermissionUtil.isMNC()) {
      if(PermissionUtil.checkPermissionStatus(this, Manifest.permission.CAMERA)) {
        onScan();
      } else {
        PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 2);
      }
    } else {
      onScan();
    }
  }

  private void onScan() {
    Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
    intentScan.addCategory(Intent.CATEGORY_DEFAULT);

    // The scan intent is limited to this app's own package, so only a scanner activity inside this
    // app can handle it. The scanned text returns under the key "result" with request code 1000.
    intentScan.setPackage(getApplicationContext().getPackageName());

    startActivityForResult(intentScan, 1000);
  }

  private void doSeach() {
    // Resets the selected category to page one with an empty goods list and writes it back.
    // Clearing matters because convertBean prepends cached goods only on later pages, so a refresh
    // never duplicates entries.
    _cb = getCategory();
    _cb.setPageNo(Init_PageNo);
    _cb.clearList_gb();

    saveCategoryData(_cb);//清除数据

    _pageNo = Init_PageNo;

    _endPage = false;
    if (_catId == cc_CatId) {
      queryCarCabinOrderGoods();
    } else {
      queryCarSaleOrderGoods();
    }
  }

  private void nextPage() {
    // Advances the page both on the activity and in the selected category's cache. Because _pageNo
    // is then above the first page, convertBean prepends the already cached goods to the new page.
    if (_endPage == false) {
      _pageNo++;
      _cb = getCategory();
      _cb.setPageNo(_pageNo);
      saveCategoryData(_cb);

      if (_catId == cc_CatId) {
        queryCarCabinOrderGoods();
      } else {
        queryCarSaleOrderGoods();
      }
    } else {
      // onRefreshComplete stops the pull-up indicator even though no request is sent.
      pulllistview_goods.onRefreshComplete();
      _endPage = true;
      ToastShow.showToast(this, "已经是最后一页了!", 2000);
    }
  }

  private void initCategoryData() {
    // Fetches the categories for the logged-in user. On a successful result the list is rebuilt
    // with pseudo-categories first, whether or not any server categories came back, and the
    // car-cabin stock is then queried.
    LoadCategoryListRequest request = new LoadCategoryListRequest();
    request.setEid(Session.instance().getUser().getEid());
    request.setUserId(Session.instance().getUser().getUserId());

    mCategoryListResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                                           .create(TerminalService.class)
                                           .queryCategoryData(request);

    Base.getInstance().showProgressDialog(this);
    mCategoryListResponseCall.enqueue(
        new Callback<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>>() {
          @Override
          public void onResponse(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call,
              Response<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> response) {
            Base.getInstance().closeProgressDialog();
            // A response without a body or result only closes the progress dialog; the category
            // list stays as it was.
            if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
              BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>> loadCategoryListResponse = response.body();

              if (loadCategoryListResponse.isSuccess()) {
                // Pseudo-categories are added before server ones, so position 0 is search and
                // position 1 is car cabin. setSelectItem(1) therefore highlights the car cabin,
                // matching the initial _catId.
                _list_cb = new ArrayList<CategoryBean>();
                addCategoryExtra();
                List<LoadCategoryListResponse.CategoryDto> list_cd = loadCategoryListResponse.getResult();

                if (list_cd != null && list_cd.size() > 0) {
                  for (int i = 0; i < list_cd.size(); i++) {
                    CategoryBean cb = new CategoryBean();
                    LoadCategoryListResponse.CategoryDto cd = list_cd.get(i);
                    cb.setCatId(cd.getCatId());
                    cb.setCatName(cd.getCatName());
                    cb.setPageNo(Init_PageNo);
                    _list_cb.add(cb);
                  }
                  _cadapter = new CategoryAdapter(TerminalBusinessActivity.this, _list_cb);
                  listview_category.setAdapter(_cadapter);
                  _cadapter.setSelectItem(1);

                  queryCarCabinOrderGoods();
                } else {
                  ToastShow.showToast(TerminalBusinessActivity.this, "未获取到商品分类信息", 2000);

                  _list_cb = new ArrayList<CategoryBean>();
                  addCategoryExtra();
                  _cadapter = new CategoryAdapter(TerminalBusinessActivity.this, _list_cb);
                  listview_category.setAdapter(_cadapter);
                  _cadapter.setSelectItem(1);

                  queryCarCabinOrderGoods();
                }
              } else {
                // A failed business result shows its message and leaves the category list empty;
                // no goods are queried.
                ToastShow.showToast(TerminalBusinessActivity.this, loadCategoryListResponse.getRetMsg(), 1000);
              }
            }
          }

          @Override
          public void onFailure(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Throwable t) {
            Base.getInstance().closeProgressDialog();
            ToastShow.showToast(TerminalBusinessActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
          }
        });
  }

  /**
   * 写入扩展的目录数据
   */
  private void addCategoryExtra() {
    // This order fixes the list positions: search at 0, car cabin at 1, then new, hot and
    // recommended. The last three share the car-cabin display-order value.
    CategoryBean search = new CategoryBean();
    search.setCatId(search_CatId);
    search.setCatName(search_CatName);
    search.setPageNo(Init_PageNo);
    search.setDisplayOrder(SEARCH_DISPLAYORDER);
    _list_cb.add(search);
    CategoryBean cbcc = new CategoryBean();
    cbcc.setCatId(cc_CatId);
    cbcc.setCatName(cc_CatName);
    cbcc.setPageNo(Init_PageNo);
    cbcc.setDisplayOrder(CC_DISPLAYORDER);
    _list_cb.add(cbcc);

    CategoryBean newsgoods = new CategoryBean();
    newsgoods.setCatId(GOODS_NEW);
    newsgoods.setCatName(GOODS_NEWTITLE);
    newsgoods.setPageNo(Init_PageNo);
    newsgoods.setDisplayOrder(CC_DISPLAYORDER);
    _list_cb.add(newsgoods);

    CategoryBean hotgoods = new CategoryBean();
    hotgoods.setCatId(GOODS_HOT);
    hotgoods.setCatName(GOODS_HOTTITLE);
    hotgoods.setPageNo(Init_PageNo);
    hotgoods.setDisplayOrder(CC_DISPLAYORDER);
    _list_cb.add(hotgoods);

    CategoryBean commendgood = new CategoryBean();
    commendgood.setCatId(GOODS_COMMEND);
    commendgood.setCatName(GOODS_COMMENDITLE);
    commendgood.setPageNo(Init_PageNo);
    commendgood.setDisplayOrder(CC_DISPLAYORDER);
    _list_cb.add(commendgood);
  }

  private void chooseCategory() {
    // The category's own page number is restored. A non-empty cache is shown without any request;
    // it can only come from an earlier successful query, which also created _gadapter. An empty
    // cache triggers a first fetch.
    setListViewMode();
    _cb = getCategory();

    List<GoodsBean> _listgb = _cb.getList_gb();
    _pageNo = _cb.getPageNo();
    if (_listgb != null && _listgb.size() > 0) {
      _gadapter.setFristData(_listgb);

      pulllistview_goods.displayGrid();

    } else {
      _endPage = false;
      if (_catId == cc_CatId) {
        queryCarCabinOrderGoods();
      } else {
        queryCarSaleOrderGoods();
      }
    }
  }

  private void setListViewMode() {
    // The car cabin arrives in a single response, so paging is off; every other category pages
    // from the end.
    if (_catId == cc_CatId) {
      pulllistview_goods.setMode(PullToRefreshBase.Mode.DISABLED);
    } else {
      pulllistview_goods.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }
  }

  /**
   * 查询车仓库存
   */
  private void queryCarCabinOrderGoods() {
    // Only the store id and car-stock id reach the service; eid and userId are set on the request
    // object but not sent.
    QueryCarCabinOrderGoodsRequest request = new QueryCarCabinOrderGoodsRequest();
    request.setEid(Session.instance().getUser().getEid());
    request.setUserId(Session.instance().getUser().getUserId());
    request.setStoreId(_mapBean.getStoreId());
    request.setCarstockid(Session.instance().getUser().getCarstockid());

    mCabinOrderGoodsResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                                            .create(TerminalService.class)
                                            .queryCarCabinOrderGoods(request.getStoreId(), request.getCarstockid());

    Base.getInstance().showProgressDialog(this);
    mCabinOrderGoodsResponseCall.enqueue(
        new Callback<BaseNewResponse<List<QueryCarCabinOrderGoodsResponse.CarCabinGoodsDto>>>() {
          @Override
          public void onResponse(Call<BaseNewResponse<List<QueryCarCabinOrderGoodsResponse.CarCabinGoodsDto>>> call,
              Response<BaseNewResponse<List<QueryCarCabinOrderGoodsResponse.CarCabinGoodsDto>>> response) {
            // The response is attached to whichever category _catId names when it arrives, since
            // convertBean looks the category up at that moment.
            Base.getInstance().closeProgressDialog();
            if (response.isSuccessful()) {
              BaseNewResponse<List<QueryCarCabinOrderGoodsResponse.CarCabinGoodsDto>> carresponse
                  = response.body();
              if (carresponse != null) {
                  List<QueryCarCabinOrderGoodsResponse.CarCabinGoodsDto> list_ccgd
                          = carresponse.getResult();
                  if (list_ccgd != null && list_ccgd.size() > 0) {
                      CategoryBean cb = convertBean(list_ccgd);

                      if (cb != null) {
                          synchronousData(cb.getList_gb());
                          // The adapter is created on the first non-empty result and reused
                          // afterwards. setFristData replaces its data with the full merged list.
                          if (_gadapter == null) {
                              _gadapter = new GoodsAdapter(TerminalBusinessActivity.this, cb.getList_gb(), _mapBean.getStoreId());
                              pulllistview_goods.setAdapter(_gadapter);
                          } else {
                              _gadapter.setFristData(cb.getList_gb());
                          }
                      }
                      pulllistview_goods.onRefreshComplete();
                      pulllistview_goods.displayGrid();
                  } else {
                      // isFirstSearch holds only until the first successful car-cabin response. If
                      // that first response is empty, the current search-bar text is run as a
                      // search instead of showing the empty view, and the flag is cleared before
                      // searching.
                      if (isFirstSearch) {
                          pulllistview_goods.setVisibility(View.VISIBLE);
                          ll_NoRecordRoot.setVisibility(View.GONE);

                          isFirstSearch = false;

                          String temp = search_bar_txt_name.getText().toString().trim();

                          _isseach = true;
                          searchFilter(temp);
                          return;
                      }

                      // An empty first page shows the empty view. An empty later page sets
                      // _endPage so nextPage stops requesting.
                      pulllistview_goods.onRefreshComplete();
                      //具体提示语根据分类而定
                      if (_pageNo == Init_PageNo) {
                          pulllistview_goods.onRefreshComplete();
                          showEmptyView();
                      } else {
                          _endPage = true;
                          ToastShow.showToast(TerminalBusinessActivity.this, "已经是最后一页了!", 2000);
                      }
                  }
              } else {
                  // response.message() is the HTTP status text, shown when the successful response
                  // has no body.
                  ToastShow.showToast(TerminalBusinessActivity.this, response.message(), 1000);
              }

              // Reached after any successful HTTP response that did not branch into the
              // first-search path, so the first-search switch can happen at most once.
              isFirstSearch  = false;
            }
          }

          @Override
          public void onFailure(Call<BaseNewResponse<List<QueryCarCabinOrderGoodsResponse.CarCabinGoodsDto>>> call, Throwable t) {
            Base.getInstance().closeProgressDialog();
            ToastShow.showToast(TerminalBusinessActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
          }
        });
  }

  private void showEmptyView() {
    // The message depends on the selected category's title: new, hot and recommended have their
    // own texts, and everything else gets a generic one. With _cb still null, as on the initial
    // car-cabin load, the text is left empty.
    pulllistview_goods.setVisibility(View.GONE);
    ll_NoRecordRoot.setVisibility(View.VISIBLE);

    String str = "";
    if (_cb != null) {
      if (_cb.getCatName().equals("新品")) {
        str = "未发布新品";
      } else if (_cb.getCatName().equals("热销")) {
        str = "未发布热销商品";
      } else if (_cb.getCatName().equals("推荐")) {
        str = "未发布推荐商品";
      } else {
        str = "抱歉，没有找到符合条件的记录";
      }
    }
    tv_Norecord.setText(str);
  }

  private void queryCarSaleOrderGoods() {
    // Example: server category 12 sends category 12 with search type 0. New goods (-1000) sends -1
    // with search type 1. Search (-3) sends -1 with _filter and search type 0. Sort type is always
    // 0. _cb must be non-null because its title is read below, and each caller sets it first.
    QueryCarSaleOrderGoodsRequest request = new QueryCarSaleOrderGoodsRequest();
    request.setEid(Session.instance().getUser().getEid());
    request.setUserId(Session.instance().getUser().getUserId());
    request.setStoreId(_mapBean.getStoreId());
    request.setCarstockid(Session.instance().getUser().getCarstockid());
    request.setSorttype((short) 0);

    int catid = -1;
    // A pending _isseach request always sends -1 and consumes the flag, whatever category is
    // selected.
    if (_isseach) {
      catid = -1;
      _isseach = false;
    } else {
      // Every pseudo-category id is below -1 and is sent as -1; server category ids pass through
      // unchanged.
      if (_catId < -1) {
        catid = -1;
      } else {
        catid = _catId;
      }

      if (_catId == GOODS_NEW) {
        catid = -1;
      } else if (_catId == GOODS_HOT) {
        catid = -1;
      } else if (_catId == GOODS_COMMEND) {
        catid = -1;
      }
    }
    request.setCatId(catid);

    String filter = "";
    // Any category other than search sends an empty filter.
    if (_catId == search_CatId) {
      filter = _filter;
    }
    request.setFilter(filter);

    // The search type is chosen by the selected category's title, not its id.
    if (_cb.getCatName().equals(GOODS_NEWTITLE)) {
      request.setSearchtype((short) 1);
    } else if (_cb.getCatName().equals(GOODS_HOTTITLE)) {
      request.setSearchtype((short) 2);
    } else if (_cb.getCatName().equals(GOODS_COMMENDITLE)) {
      request.setSearchtype((short) 3);
    } else {
      request.setSearchtype((short) 0);
    }

    request.setPageNo(_pageNo);
    request.setPageSize(_pageSize);

    mCarSaleOrderGoodsResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                                                .create(TerminalService.class)
                                                .queryCarSaleOrderGoods(request.getStoreId(), request.getFilter(),
                                                    request.getCatId(), request.getCarstockid(), request.getPageNo(),
                                                    request.getPageSize(), request.getSearchtype(), request.getSorttype());

    Base.getInstance().showProgressDialog(this);
    mCarSaleOrderGoodsResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryCarCabinOrderGoodsResponse.CarCabinGoodsDto>>>() {
      @Override public void onResponse(Call<BaseNewResponse<List<QueryCarCabinOrderGoodsResponse.CarCabinGoodsDto>>> call,
          Response<BaseNewResponse<List<QueryCarCabinOrderGoodsResponse.CarCabinGoodsDto>>> response) {
        Base.getInstance().closeProgressDialog();
        if (response.isSuccessful()) {
          BaseNewResponse<List<QueryCarCabinOrderGoodsResponse.CarCabinGoodsDto>> qcResponse
              = response.body();
          if (qcResponse != null) {
            List<QueryCarCabinOrderGoodsResponse.CarCabinGoodsDto> list_ccgd
                = qcResponse.getResult();
            // Same handling as the car-cabin response: convert, carry over edited copies, refresh
            // the adapter, or show the empty or last-page state.
            if (list_ccgd != null && list_ccgd.size() > 0) {
              CategoryBean cb = convertBean(list_ccgd);
              if (cb != null) {
                synchronousData(cb.getList_gb());
                if (_gadapter == null) {
                  _gadapter = new GoodsAdapter(TerminalBusinessActivity.this, cb.getList_gb(), _mapBean.getStoreId());
                  pulllistview_goods.setAdapter(_gadapter);
                } else {
                  _gadapter.setFristData(cb.getList_gb());
                }
              }
              pulllistview_goods.onRefreshComplete();
              pulllistview_goods.displayGrid();
            } else {
              pulllistview_goods.onRefreshComplete();
              //具体提示语根据分类而定
              if (_pageNo == Init_PageNo) {
                pulllistview_goods.onRefreshComplete();
                showEmptyView();
              } else {
                _endPage = true;
                ToastShow.showToast(TerminalBusinessActivity.this, "已经是最后一页了!", 2000);
              }
            }
          } else {
            ToastShow.showToast(TerminalBusinessActivity.this, response.message(), 1000);
          }
        }
      }

      @Override public void onFailure(Call<BaseNewResponse<List<QueryCarCabinOrderGoodsResponse.CarCabinGoodsDto>>> call, Throwable t) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(TerminalBusinessActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
      }
    });
  }

  /**
   * Linear scan returning the first category whose id equals _catId. Returns null when the list is
   * empty or no id matches.
   */
  private CategoryBean getCategory() {
    if (_list_cb != null && _list_cb.size() > 0) {
      for (int i = 0; i < _list_cb.size(); i++) {
        CategoryBean bean = _list_cb.get(i);
        if (bean.getCatId() == _catId) {
          return bean;
        }
      }
    }
    return null;
  }

  /**
   * Replaces every entry whose id equals _catId, not cb's own id. Callers always pass the selected
   * category, so the two agree.
   */
  private void saveCategoryData(CategoryBean cb) {
    if (cb != null) {
      if (_list_cb != null && _list_cb.size() > 0) {
        for (int i = 0; i < _list_cb.size(); i++) {
          CategoryBean cbean = _list_cb.get(i);
          if (cbean.getCatId() == _catId) {
            _list_cb.set(i, cb);
          }
        }
      }
    }
  }

  private void saveGoodsData(GoodsBean gb) {
    // A line number of 0 means unassigned. For example, the first edited good gets 1 and the next
    // distinct good gets 2; re-editing the first keeps 1.
    if(gb.getLineNum() == 0) {
      linNum++;
      gb.setLineNum(linNum);
    }

    // Every cached copy with the same goods id, in all categories and in the search storage, is
    // replaced by this object. One edit therefore shows in every category that lists the good.
    if (_list_cb != null && _list_cb.size() > 0) {
      for (int i = 0; i < _list_cb.size(); i++) {
        if (_list_cb.get(i).getList_gb() != null && _list_cb.get(i).getList_gb().size() > 0) {
          for (int j = 0; j < _list_cb.get(i).getList_gb().size(); j++) {
            GoodsBean gsb = _list_cb.get(i).getList_gb().get(j);
            if (gsb.getGoodsId() == gb.getGoodsId()) {
              _list_cb.get(i).getList_gb().set(j, gb);
            }
          }
        }
      }
      if (_list_gb_searchstorage != null && _list_gb_searchstorage.size() > 0) {
        for (int x = 0; x < _list_gb_searchstorage.size(); x++) {
          GoodsBean gsb = _list_gb_searchstorage.get(x);
          if (gsb.getGoodsId() == gb.getGoodsId()) {
            _list_gb_searchstorage.set(x, gb);
          }
        }
      }
      // The good is kept in the search storage only if it was edited while the search category was
      // selected and its id is not stored yet. Later edits reach it through the replacement loop
      // above.
      if (_cb != null && _cb.getCatId() == search_CatId) {
        saveSearchstorageData(gb);
      }
    }
  }

  /**
   * 数据同步
   */
  private void synchronousData(List<GoodsBean> list_gb) {
    // Each freshly converted good is swapped for a cached object with the same id, so earlier
    // edits survive reloads. The search storage is checked after the categories, so its copy wins
    // when both hold one.
    if (list_gb != null && list_gb.size() > 0) {
      if (_list_cb != null && _list_cb.size() > 0) {
        for (int k = 0; k < list_gb.size(); k++) {
          GoodsBean gb = list_gb.get(k);
          for (int i = 0; i < _list_cb.size(); i++) {
            if (_list_cb.get(i).getList_gb() != null && _list_cb.get(i).getList_gb().size() > 0) {
              for (int j = 0; j < _list_cb.get(i).getList_gb().size(); j++) {
                GoodsBean gsb = _list_cb.get(i).getList_gb().get(j);
                if (gsb.getGoodsId() == gb.getGoodsId()) {
                  list_gb.set(k, gsb);
                }
              }
            }
          }
        }
      }
      if (_list_gb_searchstorage != null && _list_gb_searchstorage.size() > 0) {
        for (int k = 0; k < list_gb.size(); k++) {
          GoodsBean gb = list_gb.get(k);
          for (int x = 0; x < _list_gb_searchstorage.size(); x++) {
            GoodsBean gsb = _list_gb_searchstorage.get(x);
            if (gsb.getGoodsId() == gb.getGoodsId()) {
              list_gb.set(k, gsb);
            }
          }
        }
      }

      // After a typed search that returns exactly one good, the editor opens for it at position 0.
      // isSearch is cleared after any non-empty result, so only the first result after a search
      // can do this.
      if (list_gb.size() == 1 && isSearch) {
        isSearch = false;
        loadGoods(list_gb.get(0), 0);
      }
      isSearch = false;
    }
  }

  /**
   * 车仓商品实体类转换
   */
  private CategoryBean convertBean(List<QueryCarCabinOrderGoodsResponse.CarCabinGoodsDto> list_ccgd) {
    // Returns null when no category matches _catId; callers then skip updating the adapter.
    CategoryBean cb = getCategory();
    if (cb == null) {
      cb = null;
    } else {
      List<GoodsBean> list_goodsbean = new ArrayList<GoodsBean>();
      for (int i = 0; i < list_ccgd.size(); i++) {
        GoodsBean gb = new GoodsBean();
        QueryCarCabinOrderGoodsResponse.CarCabinGoodsDto ccgd = list_ccgd.get(i);
        gb.setGoodsId(ccgd.getGoodsId());
        gb.setGoodsName(ccgd.getGoodsName());
        gb.setGoodsbarcode(ccgd.getBarCode());
        gb.setMinOrderQty(ccgd.getMinOrderQty());
        gb.setSpec(ccgd.getSpec());
        gb.setBarCode(ccgd.getBarCode());
        gb.setPackPrice(ccgd.getPackPrice());
        gb.setBulkPrice(ccgd.getBulkPrice());
        // Sale-side prices start equal to the pack and bulk prices; clearData later resets them to
        // the same values.
        gb.setSpackPrice(ccgd.getPackPrice());
        gb.setSbulkPrice(ccgd.getBulkPrice());
        gb.setPackUnit(ccgd.getPackUnit());
        gb.setBulkUnit(ccgd.getBulkUnit());
        gb.setPackUnitQty(ccgd.getPackUnitQty());
        gb.setPackQty(ccgd.getPackQty());
        gb.setBulkQty(ccgd.getBulkQty());
        gb.setSalePack(ccgd.getSalePack());
        gb.setPicUrl(ccgd.getPicUrl());
        gb.setPicVersion(ccgd.getPicVersion());
        gb.setUpSale(ccgd.getUpSale());
        gb.setCost(ccgd.getCost());

        //默认价格
        gb.setHispackprice(ccgd.getHispackprice());
        gb.setHisbulkprice(ccgd.getHisbulkprice());
        // The R-side prices start from the historical prices, whereas clearData resets them to the
        // pack and bulk prices.
        gb.setRpackPrice(gb.getHispackprice());
        gb.setRbulkPrice(gb.getHisbulkprice());

        list_goodsbean.add(gb);
      }
      // For pages after the first, the cached goods go in front. For example, 10 cached goods plus
      // a new page of 10 gives 20 items, with the older ones first.
      if (_pageNo > Init_PageNo && cb.getList_gb() != null) {
        list_goodsbean.addAll(0, cb.getList_gb());
      }
      cb.setList_gb(list_goodsbean);
      saveCategoryData(cb);
    }
    return cb;
  }

  private void searchFilter(String filter) {
    // Makes the search pseudo-category the selected one and reloads it from page one with this
    // filter. If it is missing from the list, it is appended and then fetched through
    // chooseCategory, whose cache is empty.
    _filter = filter;
    _catId = search_CatId;

    boolean flag = false;
    if (_list_cb != null && _list_cb.size() > 0) {
      for (int i = 0; i < _list_cb.size(); i++) {
        CategoryBean cb = _list_cb.get(i);
        if (cb.getCatId() == search_CatId) {
          flag = true;
        }
      }
    }
    if (flag) {
      _endPage = false;

      _cb = getCategory();
      _cb.clearList_gb();
      _cb.setPageNo(Init_PageNo);
      _pageNo = Init_PageNo;

      saveCategoryData(_cb);
      setListViewMode();
      queryCarSaleOrderGoods();
    } else {
      // With an empty _list_cb, as after a failed category load, the search entry lands at index 0
      // and a new adapter is created for it.
      CategoryBean cbcc = new CategoryBean();
      cbcc.setCatId(search_CatId);
      cbcc.setCatName(search_CatName);
      cbcc.setPageNo(Init_PageNo);
      cbcc.setDisplayOrder(SEARCH_DISPLAYORDER);
      _list_cb.add(cbcc);
      _pageNo = Init_PageNo;
      if (_cadapter == null) {
        _cadapter = new CategoryAdapter(TerminalBusinessActivity.this, _list_cb);
        listview_category.setAdapter(_cadapter);
      } else {
        _cadapter.setFristData(_list_cb);
      }
      chooseCategory();
    }
    // Row 0 is highlighted; that row is the search entry whenever addCategoryExtra built the list,
    // or when it was added to an empty list.
    _cadapter.setSelectItem(0);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    switch (requestCode) {
      // The edited good replaces all its cached copies, is counted once in the modified tally, and
      // the selected category's list is shown again.
      case request_code:
        if (resultCode == RESULT_OK) {
          GoodsBean temp_gb = (GoodsBean) data.getSerializableExtra("goodsdata");
          saveGoodsData(temp_gb);

          addToModifiedList(temp_gb.getGoodsId());

          CategoryBean cb = getCategory();
          _gadapter.setFristData(cb.getList_gb());
        }
        break;
      case request_submit_code:
        if (resultCode == RESULT_OK) {
          // The summary screen returns goods to write back, plus goods whose quantities, prices,
          // discounts and gift clearData resets.
          List<GoodsBean> list_gb = (List<GoodsBean>) data.getSerializableExtra("list_gb");
          List<GoodsBean> list_delete = (List<GoodsBean>) data.getSerializableExtra("list_delete");

          for (GoodsBean goods : list_gb) {
            saveGoodsData(goods);
          }

          if (list_delete != null && list_delete.size() > 0) {
            for (GoodsBean gb : list_delete) {
              clearData(gb.getGoodsId());
            }
          }

          if (_gadapter != null) {
            _gadapter.notifyDataSetChanged();
          }
        }
        break;
      case 1000:
        if (resultCode == Activity.RESULT_OK) {
          Bundle bundle = data.getExtras();

          if (bundle != null) {
            String barcodeId = bundle.getString("result");

            // A missing result, or one shorter than three characters, is ignored.
            if (barcodeId == null || barcodeId.length() < 3) {
              return;
            }

            pulllistview_goods.setVisibility(View.VISIBLE);
            ll_NoRecordRoot.setVisibility(View.GONE);

            // A scanned code runs the same search as typed text. isSearch is left unchanged here,
            // so auto-opening depends on its current value.
            _filter = barcodeId.trim();
            search_bar_txt_name.setText(_filter);
            _isseach = true;
            searchFilter(_filter);
          } else {
            Toast.makeText(this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
          }
        }
        break;
      default:
        break;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Distinct ids of goods edited on this screen; their count is shown as the kind count.
   */
  private List<Integer> modiyiedGoodsId = new ArrayList<Integer>();

  private void addToModifiedList(int goodId) {
    boolean exits = false;
    for (Integer i : modiyiedGoodsId) {
      if (i == goodId) {
        exits = true;
      }
    }
    if (!exits) {
      modiyiedGoodsId.add(goodId);
    }
    // Example: editing good 5, then good 7, then good 5 again shows a count of 2.
    tv_good_count.setText("种类数：" + modiyiedGoodsId.size());
  }

  public boolean nextCheck() {
    // Becomes true as soon as any cached good has a positive sum of its fourteen quantity fields;
    // for instance, one good with a pack quantity of 2 is enough. The break leaves only the inner
    // loop, so the remaining categories are still scanned. An empty list shows its own toast and
    // returns false, and the caller then shows a second toast.
    boolean flag = false;
    if (_list_cb.size() > 0) {
      for (int i = 0; i < _list_cb.size(); i++) {
        if (_list_cb.get(i).getList_gb() != null && _list_cb.get(i).getList_gb().size() > 0) {
          for (int j = 0; j < _list_cb.get(i).getList_gb().size(); j++) {
            GoodsBean gsb = _list_cb.get(i).getList_gb().get(j);
            if (gsb.getSbulkQty() + gsb.getSpackQty() + gsb.getRbulkQty() + gsb.getRpackQty() + gsb.getObulkQty()
                + gsb.getOpackQty() + gsb.getIbulkQty() + gsb.getIpackQty() + gsb.getCbulkQty() + gsb.getCpackQty()
                + gsb.getGbulkQty() + gsb.getGpackQty() + gsb.getDbulkQty() + gsb.getDpackQty() > 0) {
              flag = true;
              break;
            }
          }
        }
      }
    } else {
      ToastShow.showToast(this, "没有作业数据,无法下一步", 1000);
    }
    return flag;
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels only the latest call of each kind, because each field is overwritten by every new
    // request.
    if(mCabinOrderGoodsResponseCall != null) mCabinOrderGoodsResponseCall.cancel();
    if(mCarSaleOrderGoodsResponseCall != null) mCarSaleOrderGoodsResponseCall.cancel();
    if(mCategoryListResponseCall != null) mCategoryListResponseCall.cancel();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override 
  protected void onResume() {
    super.onResume();
    // Runs on every resume, including the return from the summary screen. It removes the
    // search-storage entry appended before navigation so the next press does not add it a second
    // time.
    removeList();
  }

  @Override protected void onStop() {
    super.onStop();
  }

  private void clearData(int goodsid) {
    // Resets every cached copy of the good in every category: all quantities go to 0, sale and
    // R-side prices go back to the pack and bulk prices, the promotion id is set to -1, totals and
    // discount are set to 0, and the gift is set to null.
    if (_list_cb != null && _list_cb.size() > 0) {
      for (int i = 0; i < _list_cb.size(); i++) {
        if (_list_cb.get(i).getList_gb() != null && _list_cb.get(i).getList_gb().size() > 0) {
          for (int j = 0; j < _list_cb.get(i).getList_gb().size(); j++) {
            GoodsBean gsb = _list_cb.get(i).getList_gb().get(j);
            if (gsb.getGoodsId() == goodsid) {
              _list_cb.get(i).getList_gb().get(j).setSpackQty(0);
              _list_cb.get(i).getList_gb().get(j).setSbulkQty(0);
              _list_cb.get(i).getList_gb().get(j).setSbulkPrice(_list_cb.get(i).getList_gb().get(j).getBulkPrice());
              _list_cb.get(i).getList_gb().get(j).setSpackPrice(_list_cb.get(i).getList_gb().get(j).getPackPrice());
              _list_cb.get(i).getList_gb().get(j).setRbulkQty(0);
              _list_cb.get(i).getList_gb().get(j).setRpackQty(0);
              _list_cb.get(i).getList_gb().get(j).setRbulkPrice(_list_cb.get(i).getList_gb().get(j).getBulkPrice());
              _list_cb.get(i).getList_gb().get(j).setRpackPrice(_list_cb.get(i).getList_gb().get(j).getPackPrice());
              _list_cb.get(i).getList_gb().get(j).setObulkQty(0);
              _list_cb.get(i).getList_gb().get(j).setOpackQty(0);
              _list_cb.get(i).getList_gb().get(j).setIbulkQty(0);
              _list_cb.get(i).getList_gb().get(j).setIpackQty(0);
              _list_cb.get(i).getList_gb().get(j).setCbulkQty(0);
              _list_cb.get(i).getList_gb().get(j).setCpackQty(0);
              _list_cb.get(i).getList_gb().get(j).setGbulkQty(0);
              _list_cb.get(i).getList_gb().get(j).setGpackQty(0);
              _list_cb.get(i).getList_gb().get(j).setDbulkQty(0);
              _list_cb.get(i).getList_gb().get(j).setDpackQty(0);
              _list_cb.get(i).getList_gb().get(j).setPromSheetId(-1);
              _list_cb.get(i).getList_gb().get(j).setBeforeDiscTotalVal(0);
              _list_cb.get(i).getList_gb().get(j).setDisAmount(0);
              _list_cb.get(i).getList_gb().get(j).setTotalVal(0);
              _list_cb.get(i).getList_gb().get(j).setGift(null);
            }
          }
        }
      }
    }
  }

  private void saveSearchstorageData(GoodsBean gb) {
    // The storage list is created on first use. gb is added unless an entry with the same goods id
    // already exists.
    if (_list_gb_searchstorage == null) {
      _list_gb_searchstorage = new ArrayList<GoodsBean>();
    }

    boolean flag = true;
    for (int i = 0; i < _list_gb_searchstorage.size(); i++) {
      if (_list_gb_searchstorage.get(i).getGoodsId() == gb.getGoodsId()) {
        flag = false;
      }
    }
    if (flag) {
      _list_gb_searchstorage.add(gb);
    }
  }

  private void addSearchstorageData() {
    // The appended category shares the storage list itself, which is null if no good was edited
    // during a search.
    if (_list_cb != null) {
      CategoryBean cbccs = new CategoryBean();
      cbccs.setCatId(searchstorage_CatId);
      cbccs.setCatName(searchstorage_CatName);
      cbccs.setPageNo(Init_PageNo);
      cbccs.setList_gb(_list_gb_searchstorage);
      _list_cb.add(cbccs);
    }
  }

  private void removeList(){
    // Drops the entry with the search-storage pseudo-category id so the next press of the "next"
    // button can append it afresh.
    if(_list_cb != null && _list_cb.size()>0){
      for(int i = 0; i < _list_cb.size(); i++){
        if(_list_cb.get(i).getCatId() == searchstorage_CatId){
          _list_cb.remove(i);
        }
      }
    }
  }

  /**
   * Last line number handed out by saveGoodsData. It starts at 0, so the first number assigned is
   * 1.
   */
  private int linNum = 0;


  private boolean isFirstSearch = true;
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
          @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Handles the camera request made with code 2: a grant starts the scan. A denial shows a
    // dialog where choice 0 opens the app settings, and any choice dismisses it.
    if(requestCode == 2) {
      if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        onScan();
      } else {
        final PermissionTipDialog dialog = new PermissionTipDialog(this);
        dialog.show();
        dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
          @Override
          public void onClickChoose(int choice) {
            if(choice == 0) PermissionUtil.startAppSettings(TerminalBusinessActivity.this);
            dialog.dismiss();
          }
        });
      }
    }
  }
}
