/*
 * Shows the car-sale order list with a filter bar for date, pay type, sheet status and a
 * sheet/store/user text search, and opens an order's details on tap. Each filter handler writes
 * its choice into activity fields and calls doSearch, which copies every field into the one reused
 * request and hands it to the presenter; the presenter answers through showOrderList, which feeds
 * the rows to the paging list view. _typeId records which filter was opened last, so the shared
 * popup listeners know how to interpret a click or dismiss. ButterKnife binding must come before
 * receiveData, and the EventBus registration made in onCreate is released in onDestroy.
 */
package com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.adapter.CarSaleAdapter;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.presenter.MySalePresenter;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.IView.IMySale;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.RefreshReqEvent;
import com.torvodor.yoop.zdbvender.business.request.QueryCarsaleOrderRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderResponse;
import com.torvodor.yoop.zdbvender.common.ui.CustomViewPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshPageListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车销订单列表
 */


public class MySaleActivity extends BaseActivity implements IMySale {
    /**
     * Filter kind codes: they are matched against ListPopupBean.getTypeId() in the list popup
     * click handler and against _typeId in the popup listeners; type_sheetid is only set by the
     * text-search tab and the custom popup.
     */
    private final int type_date = 1, type_paytype = 2, type_search = 3, type_sheetid = 5;
    @BindView(R.id.header)
    NewHeader mHeader;
    @BindView(R.id.rellayout_storeinfo)
    RelativeLayout rellayout_storeinfo;
    @BindView(R.id.order_linlayout_searchbar)
    LinearLayout order_linlayout_searchbar;
    @BindView(R.id.rellayout_paytype)
    RelativeLayout mPayTypeWrap;
    @BindView(R.id.record_seachbar_text_date)
    TextView record_seachbar_text_date;
    @BindView(R.id.record_seachbar_text_good)
    TextView record_seachbar_text_good;
    @BindView(R.id.record_seachbar_text_paytype)
    TextView mTvPayType;
    @BindView(R.id.record_seachbar_text_sheetid)
    TextView record_seachbar_text_sheetid;
    @BindView(R.id.order_devider1)
    View order_devider1;
    @BindView(R.id.record_pulllistview)
    PullToRefreshPageListView record_pulllistview;
    /**
     * Option list most recently loaded from the presenter and pushed into listPopupWindow; it is
     * replaced each time a list filter tab opens.
     */
    private List<ListPopupBean> _list_lpb;
    private ListPopupWindow listPopupWindow;
    private DateTwoPopupWindow dateTwoPopupWindow;
    private CustomViewPopupWindow customPopup;
    private MySalePresenter presenter;
    /**
     * Kind of the filter popup opened last; tab handlers set it before showing a popup, and the
     * click and dismiss listeners switch on it.
     */
    private int _typeId;
    /**
     * Dates are "yyyy/MM/dd" strings, both empty after the "pId 0" date choice; _middleText is
     * shared by all three list popups, so it holds the label of whichever list selection was made
     * last.
     */
    private String _starDate = "", _endDate = "", _middleText = "";
    /**
     * Selected option pId per list popup, passed back through setData so a reopened popup shows
     * the earlier choice; 0 is the first option.
     */
    private int _selectdatepid = 0, _selectstatuspid = 0, _selectpaystatuspid = 0;
    /**
     * The three texts from the custom search popup; _shopName starts as the store name passed in
     * the launching intent.
     */
    private String _filter = "", _shopName = "", mUserFilter = "";
    /**
     * _sheetId stays -1 in this class; storeId stays -1 unless a store came in the intent, and
     * that decides which custom popup layout is shown.
     */
    private long _sheetId = -1, storeId = -1;
    /**
     * Both are -1 for the first ("pId 0") option; otherwise they hold pId minus one, as mapped in
     * getPayType and getStatus.
     */
    private int mPayFlag = -1, mStatus = -1;
    private MapBean _mapbean;
    /**
     * The same list instance is given to the adapter, and item clicks index into it by position.
     */
    private List<QueryCarsaleOrderResponse.CarsaleOrderDto> carsaleorders;
    private CarSaleAdapter adapter;
    /**
     * One request object is reused for every search; initRequestParams overwrites all its fields
     * before each presenter call.
     */
    private QueryCarsaleOrderRequest request = new QueryCarsaleOrderRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cx_act_ongoods);
        // Views must be bound first because receiveData, through initRequestParams, reads the page
        // size and number from record_pulllistview.
        ButterKnife.bind(this);
        // Registers for RefreshReqEvent; undone in onDestroy.
        EventBus.getDefault().register(this);
        receiveData();
        // Presenter must exist before doSearch and before any filter tab is tapped, since both
        // call into it.
        presenter = new MySalePresenter();
        initView();
        // First load with whatever defaults or intent values the fields hold.
        doSearch();
    }

    private void receiveData() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // A parcelable bean from the launcher supplies the store name and id that pre-filter
            // the list.
            _mapbean = b.getParcelable("mapbean");
            _shopName = _mapbean.getStoreName();
            storeId = _mapbean.getStoreId();
            // Fills the request early; doSearch refills it anyway, so this call only matters if
            // the request is read before a search.
            initRequestParams();
        }
    }

    /**
     * Delivered on the main thread; a refresh event reloads the list using the current filter
     * fields unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshReqEvent reqEvent) {
        if (reqEvent != null && reqEvent.isRefresh()) {
            doSearch();
        }
    }

    private void initView() {
        // List view is set up first, then the header, which also creates the popups; intiListener
        // must come last because it attaches listeners to those popups.
        initListView();
        initHeader();
        intiListener();
    }

    private void initHeader() {
        mHeader.setTitle("车销单列表");
        mHeader.setRightVisibility(View.GONE);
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
            }
        });
        // The popups are built here rather than in onCreate, so they exist only after initHeader
        // has run.
        listPopupWindow = new ListPopupWindow(this);
        dateTwoPopupWindow = new DateTwoPopupWindow(this, true);
        customPopup = new CustomViewPopupWindow(this);
    }

    private void initAdapter() {
        carsaleorders = new ArrayList<>();
        adapter = new CarSaleAdapter(this);
        adapter.setAdapterData(carsaleorders);
    }

    //初始化listview
    private void initListView() {
        record_pulllistview.displayGrid();
        initAdapter();
        record_pulllistview.setAdapter(adapter);
        // Page size 10, plus the empty-result text and image shown when a search returns nothing.
        record_pulllistview.initParams(10, "没有找到符合条件的记录!", R.drawable.skyline_result_null, adapter, false);
        record_pulllistview.setSearchInterface(new PullToRefreshPageListView.SearchInterface() {
            @Override
            public void doPullUp(int pageSize, int pageNO) {
                // The pageSize and pageNO arguments are not used directly; doSearch reads the
                // paging values from the list view itself in initRequestParams.
                doSearch();
            }

            @Override
            public void doPullDown() {
                doSearch();
            }

            @Override
            public void doPullMessage() {

            }
        });

        record_pulllistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used as an index into carsaleorders, so this relies on the
                // adapter showing that list in the same order.
                goOnGoodsDetais(carsaleorders.get(position));
            }
        });
    }

    private void goOnGoodsDetais(QueryCarsaleOrderResponse.CarsaleOrderDto carsaleOrderDto) {
        Intent intent = new Intent(this, SaleDetailsActivity.class);
        // Only the sheet id is passed; SaleDetailsActivity has to load the rest itself.
        intent.putExtra("sheetId", carsaleOrderDto.getSheetId());
        startActivity(intent);
    }

    private void intiListener() {
        listPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // Routes a list popup choice by its type code; each branch resets the list view's
                // search parameters before the selection handler triggers doSearch, and type codes
                // other than these three are ignored.
                switch (lpb.getTypeId()) {
                    case type_date:
                        record_pulllistview.resetSearchParam();
                        _typeId = lpb.getTypeId();
                        getDate(lpb);
                        break;
                    case type_paytype:
                        record_pulllistview.resetSearchParam();
                        _typeId = lpb.getTypeId();
                        getPayType(lpb);
                        break;
                    case type_search:
                        record_pulllistview.resetSearchParam();
                        _typeId = lpb.getTypeId();
                        getStatus(lpb);
                        break;
                }
            }
        });

        // Pay type tab wired by hand rather than with @OnClick, but it follows the same steps as
        // the date and status tabs.
        mPayTypeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _typeId = type_paytype;
                setFilterTextViewColor(type_paytype, true);
                _list_lpb = presenter.getPayTypeData();
                listPopupWindow.changeData(_list_lpb);
                listPopupWindow.setData(_selectpaystatuspid, _middleText);
                listPopupWindow.showAsDropDown(order_devider1);
            }
        });


        // On dismiss only the date tab's arrow is turned back to down-red; for other kinds this
        // listener leaves the icons as they are.
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                switch (_typeId) {
                    case type_date:
                        record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                }
            }
        });
        // The three popup texts map to sheet filter, store name and user name; only the
        // type_sheetid case stores them and searches, while resetSearchParam runs for any _typeId.
        customPopup.setOnPopupWindowClickListener(new CustomViewPopupWindow.OnCustomViewPopupClickListener() {
            @Override
            public void onCustomViewPopupItemClick(String text1, String text2, String text3) {
                record_pulllistview.resetSearchParam();
                switch (_typeId) {
                    case type_sheetid:
                        _filter = text1;
                        _shopName = text2;
                        mUserFilter = text3;
                        doSearch();
                        break;
                }
            }
        });
        // Turns the opened tab's arrow back to down-red once the custom popup closes, chosen by
        // _typeId.
        customPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                switch (_typeId) {
                    case type_search:
                        record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    case type_sheetid:
                        record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                }
            }
        });
    }

    //选择时间日期
    @OnClick(R.id.order_linlayout_date)
    void showDateChooseDialog(View view) {
        // _typeId is set before the popup is shown so the shared click and dismiss listeners treat
        // the result as a date choice.
        _typeId = type_date;
        setFilterTextViewColor(type_date, true);
        _list_lpb = presenter.getDatePopupData();
        listPopupWindow.changeData(_list_lpb);
        // Restores the earlier date selection and label in the popup before showing it below the
        // divider.
        listPopupWindow.setData(_selectdatepid, _middleText);
        listPopupWindow.showAsDropDown(order_devider1);
    }

    //订单状态
    @OnClick(R.id.order_linlayout_search)
    void showSearchByGoodName(View view) {
        // Same flow as the date tab, using the sheet status options and the stored status
        // selection.
        _typeId = type_search;
        setFilterTextViewColor(type_search, true);
        _list_lpb = presenter.getSheetStatusData();
        listPopupWindow.changeData(_list_lpb);
        listPopupWindow.setData(_selectstatuspid, _middleText);
        listPopupWindow.showAsDropDown(order_devider1);
    }

    //搜索sheetid
    @OnClick(R.id.order_linlayout_sheetid)
    void showSearchBySheedId(View view) {
        _typeId = type_sheetid;
        setFilterTextViewColor(type_sheetid, true);
        // With no store from the intent (storeId -1) layout 25 is used, otherwise layout 6; both
        // are prefilled with the current three search texts.
        if(storeId == -1)
            customPopup.setType(25, _filter, _shopName, mUserFilter);
        else
            customPopup.setType(6, _filter, _shopName, mUserFilter);
        customPopup.showAsDropDown(order_devider1);
    }

    //初始化所有请求参数
    private void initRequestParams() {
        // Identity fields come from the logged-in Session user on every search, so they follow the
        // current session.
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setCarstockid(Session.instance().getUser().getCarstockid());
        // Paging values are read from the list view each time, so pull-up and pull-down paging
        // reach the request only through this copy.
        request.setPageSize(record_pulllistview.getPageSize());
        request.setPageNo(record_pulllistview.getPageNO());
        // Every filter field is copied, so a changed field takes effect only on the next doSearch.
        request.setFilter(_filter);
        request.setUsername(mUserFilter);
        request.setStartDate(_starDate);
        request.setEndDate(_endDate);
        request.setStoreName(_shopName);
        request.setStoreId(storeId);
        request.setSheetId(_sheetId);
        request.setStatus(mStatus);
        request.setPayflag(mPayFlag);
    }

    //设置各选择框颜色
    private void setFilterTextViewColor(int type, boolean arrowUp) {
        // Highlights the chosen tab in red with an up or down red arrow (picked by arrowUp) and
        // sets the other tabs to grey text with down-black arrows; callers in this class always
        // pass true.
        switch (type) {
            case type_date:
                record_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                record_seachbar_text_good.setTextColor(getResources().getColor(R.color.color_595959));
                record_seachbar_text_sheetid.setTextColor(getResources().getColor(R.color.color_595959));
                if (arrowUp) {
                    record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mTvPayType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mTvPayType.setTextColor(getResources().getColor(R.color.color_595959));
                break;

            case type_paytype:
                mTvPayType.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                record_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_595959));
                record_seachbar_text_good.setTextColor(getResources().getColor(R.color.color_595959));
                record_seachbar_text_sheetid.setTextColor(getResources().getColor(R.color.color_595959));
                if (arrowUp) {
                    mTvPayType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    mTvPayType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;

            case type_search:
                record_seachbar_text_good.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                record_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_595959));
                record_seachbar_text_sheetid.setTextColor(getResources().getColor(R.color.color_595959));
                if (arrowUp) {
                    record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mTvPayType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mTvPayType.setTextColor(getResources().getColor(R.color.color_595959));
                break;

            case type_sheetid:
                record_seachbar_text_sheetid.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                record_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_595959));
                record_seachbar_text_good.setTextColor(getResources().getColor(R.color.color_595959));
                if (arrowUp) {
                    record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    record_seachbar_text_sheetid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                record_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                record_seachbar_text_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mTvPayType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mTvPayType.setTextColor(getResources().getColor(R.color.color_595959));
                break;
        }
    }

    //获取车销单单据列表
    private void doSearch() {
        // Request fields must be refreshed first, because the presenter receives the same request
        // object each time.
        initRequestParams();
        presenter.doSearch(this, this, request);
    }

    @Override
    public void showOrderList(List<QueryCarsaleOrderResponse.CarsaleOrderDto> sod) {
        // Presenter callback with the fetched rows, which are handed to the list view's display.
        record_pulllistview.display(sod);
    }

    @Override
    public void gotoOrderDetails(int position) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus drops its reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    //获取收款类型
    private void getPayType(ListPopupBean lpb) {
        // Pay flag is pId minus one, with pId 0 meaning -1; for example pId 3 sets mPayFlag to 2.
        // A pId outside 0 to 5 changes nothing and triggers no search.
        switch (lpb.getpId()) {
            case 0:
                mPayFlag = -1;
                _selectpaystatuspid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 1:
                mPayFlag = 0;
                _selectpaystatuspid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 2:
                mPayFlag = 1;
                _selectpaystatuspid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 3:
                mPayFlag = 2;
                _selectpaystatuspid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 4:
                mPayFlag = 3;
                _selectpaystatuspid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 5:
                mPayFlag = 4;
                _selectpaystatuspid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
        }
    }

    //获取单据状态
    private void getStatus(ListPopupBean lpb) {
        // Status follows the same rule: pId 0 gives -1, pId 1 gives 0, pId 2 gives 1; any other
        // pId is ignored.
        switch (lpb.getpId()) {
            case 0:
                mStatus = -1;
                _selectstatuspid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 1:
                mStatus = 0;
                _selectstatuspid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 2:
                mStatus = 1;
                _selectstatuspid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
        }
    }

    //获取日期
    private void getDate(ListPopupBean lpb) {
        // Every preset range ends today in this format; pId 0 clears both dates, 1 uses today for
        // both, 2, 3 and 4 start at the first day of the week, month or year, and 5 opens the
        // custom picker without searching yet.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        switch (lpb.getpId()) {
            case 0:
                _starDate = "";
                _endDate = "";
                _selectdatepid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 1:
                _starDate = sdf.format(new Date());
                _endDate = sdf.format(new Date());
                _selectdatepid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 2:
                _starDate = sdf.format(DateUtil.getFirstDayOfWeek());
                _endDate = sdf.format(new Date());
                _selectdatepid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 3:
                _starDate = sdf.format(DateUtil.getFirstdayofMonth());
                _endDate = sdf.format(new Date());
                _selectdatepid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 4:
                _starDate = sdf.format(DateUtil.getFirstdayofYear());
                _endDate = sdf.format(new Date());
                _selectdatepid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 5:
                // The search is deferred until the picker reports a range, so the stored dates and
                // pId stay unchanged if it is dismissed.
                getCustomDate(lpb);
                break;
        }
    }

    //获取自定义日期
    public void getCustomDate(final ListPopupBean lpb) {
        // The popup is shown before its listener is set, and each call replaces the previous
        // listener; it captures lpb so the custom option's pId is stored on confirm.
        dateTwoPopupWindow.showAsDropDown(order_devider1);
        dateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {

            @Override
            public void onItemOKDate(String date) {
                if (date != null && !"".equals(date)) {
                    try {
                        // The picker string is split on '-' into start and end, so "A-B" gives
                        // start "A" and end "B"; the whole string becomes the label.
                        String[] temp = date.split("-");
                        _middleText = date;
                        _starDate = temp[0];
                        _endDate = temp[1];
                        _selectdatepid = lpb.getpId();
                    } catch (Exception e) {
                        // With no '-' present, reading temp[1] throws after _middleText and
                        // _starDate are already set, so _endDate and the selected pId keep their
                        // old values.
                        e.printStackTrace();
                    }
                    // Runs after the try block, so a search still happens even when splitting the
                    // picker string failed.
                    doSearch();
                }

            }
        });
    }
}
