/*
 * Shows a paged list of visit orders fetched through a Retrofit service, filtered by date range,
 * order status, payment flag and a store/order-number/text filter. Each popup writes its choice
 * into private fields, and every new search goes through doSearch. doSearch rewinds the
 * pull-to-refresh paging and calls seachOrderListData, which copies those fields into one reused
 * request through setRequestParam. _typeId records which popup opened last, so the shared dismiss
 * listener knows which arrow to reset. Pull-down and a "refresh_order" broadcast both start a
 * fresh search. Tapping a row opens the detail screen, which patches rows back through a static
 * callback registered after each search.
 */
package com.torvodor.yoop.zdbvender.business.ordermanagement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.interfaces.UpdateDataInterface;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.OrderDraftActivity;
import com.torvodor.yoop.zdbvender.business.ordermanagement.adapter.OrderAdapter;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderManagementService;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.QueryVisitOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.request.QueryVisitOrderListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryVisitOrderListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.util.OrderStateUtil;
import com.torvodor.yoop.zdbvender.business.util.PayInfoUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.CustomViewPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.GridEmptyValue;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshPageListView;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单列表
 * 1、订单列表查询（上拉加载、下拉刷新）；
 * 2、日期筛选，门店筛选，订单状态，支付信息筛选功能；
 * 3、点击列表中的item，查看订单详情；
 * 4、右上角按钮进入订单草稿页面；
 */

public class OrderActivity extends BaseActivity {

    private final String TAG = OrderActivity.class.getSimpleName();
    @BindView(R.id.order_pulllistview)
    PullToRefreshPageListView order_pulllistview;
    @BindView(R.id.order_linlayout_searchbar)
    LinearLayout order_linlayout_searchbar;
    @BindView(R.id.order_seachbar_text_date)
    TextView order_seachbar_text_date;
    @BindView(R.id.order_seachbar_text_status)
    TextView order_seachbar_text_status;
    @BindView(R.id.order_seachbar_text_payfo)
    TextView order_seachbar_text_payfo;
    @BindView(R.id.order_seachbar_text_filter)
    TextView order_seachbar_text_filter;
    @BindView(R.id.order_devider1)
    View order_devider1;
    @BindView(R.id.rellayout_date)
    RelativeLayout rellayout_date;
    @BindView(R.id.rellayout_status)
    RelativeLayout rellayout_status;
    @BindView(R.id.rellayout_filter)
    RelativeLayout rellayout_filter;
    @BindView(R.id.rellayout_payinfo)
    RelativeLayout rellayout_payinfo;
    @BindView(R.id.header)
    NewHeader mHeader;

    private ListView listview;
    private ListPopupWindow listPopupWindow;//列表弹出窗口
    private CustomViewPopupWindow customPopup;
    private DateTwoPopupWindow dateTwoPopupWindow;//时间弹出窗
    /**
     * -1 means no store was passed in. With the other filter fields, this value is copied into the
     * request on every search.
     */
    private long _storeId = -1;//店铺ID
    private String _storeName = "";//店铺名称
    private String _filter = "";
    /**
     * -1 means no order-number filter. The filter popup receives it as text, so an unset value
     * shows there as "-1".
     */
    private long _sheetId = -1;//订单号
    private String _starDate = "";//开始时间
    private String _endDate = "";//截止时间
    /**
     * Together with _selectpid, this remembers the last date choice so the date popup can mark it
     * when reopened. _selectpid 0 is the "全部" (all) entry built in getDatePopupData.
     */
    private String _middleText = "";
    private int _selectpid = 0;//默认全部
    /**
     * -1 is the starting value for both the status and the payment flag. It is sent to the server
     * as-is and passed to the popup as the selected id.
     */
    private int _status = -1;///状态
    private int _payFlag = -1;//支付信息
    private OrderAdapter _oadapter;
    /**
     * Rebuilt each time the date, status or payment popup opens, because those three share the one
     * listPopupWindow.
     */
    private List<ListPopupBean> _list_lpb;
    /**
     * The adapter is built on this same list object, and item clicks and the detail callback read
     * it by position and sheet id. Replacing the reference after initListView would separate those
     * readers from what the adapter shows.
     */
    private List<QueryVisitOrderListResponse.OrderGoodsDto> _list_ogd;//订单数据
    /**
     * These four are final with constant initializers, which makes them constant variables usable
     * as switch case labels. Removing final would stop the switches from compiling. Their values
     * must match the typeId carried by the popup beans.
     */
    private final int _type_date = 1;//日期
    private final int _type_status = 2;//状态
    private final int _type_filter = 7;//筛选
    private final int _type_payinfo = 6;//支付信息
    /**
     * Set when a popup opens and again from the clicked bean. The listPopupWindow dismiss listener
     * reads it to choose which arrow to reset.
     */
    private int _typeId;//列表点击
    private String _storeNametext = "";
    public final int request_code = 1;

    /**
     * Only the most recent call is kept, so onDestroy cancels just that one.
     */
    private Call<BaseNewResponse<List<QueryVisitOrderListResponse.OrderGoodsDto>>> mOrderListResponseCall;
    /**
     * Created lazily on the first search, then refilled in place by setRequestParam on every later
     * search.
     */
    private QueryVisitOrderListRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fx_act_ordermanagement_order);
        ButterKnife.bind(this);
        // receiveData must run before initData so the first request already carries the passed
        // store. initUi must create the popups before initListener attaches listeners to them.
        receiveData();
        initUi();
        initData();
        initListener();
    }

    /**
     * Paired with unregisterReceiver in onDestroy. Registration happens once, from initData.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_order");  // 只有持有相同的action的接受者才能接收此广播
        registerReceiver(orderRefreshReceiver, filter);
    }

    //接受前一个页面传递的参数
    private void receiveData() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // When extras exist, the store id and name replace the defaults. _storeNametext keeps
            // the incoming name, while _storeName can later be overwritten from the filter popup.
            _storeId = b.getLong("StoreId");
            _storeName = b.getString("StoreName");
            _storeNametext = _storeName;
        }
    }

    private void initUi() {

        order_pulllistview.displayGrid();
        listPopupWindow = new ListPopupWindow(OrderActivity.this);
        dateTwoPopupWindow = new DateTwoPopupWindow(OrderActivity.this, true);
        customPopup = new CustomViewPopupWindow(OrderActivity.this);
    }

    private void initData() {

        registerReceiver();
        // The list must exist before initListView hands it to OrderAdapter.
        _list_ogd = new ArrayList<QueryVisitOrderListResponse.OrderGoodsDto>();
        // Rewinds paging so the first request asks for the starting page. The response arrives
        // through the callback only after onCreate finishes, when the adapter is already set.
        order_pulllistview.resetSearchParam();
        seachOrderListData();
    }

    private void initListener() {

        //日期点击事件
        order_seachbar_text_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This handler and the rellayout_date handler do the same work and must be kept in
                // step. The date list is rebuilt, then setData marks the previous choice using
                // _selectpid and _middleText.
                _typeId = _type_date;
                changeView(_type_date, true);
                getDatePopupData();
                listPopupWindow.changeData(_list_lpb);
                listPopupWindow.setData(_selectpid, _middleText);
                listPopupWindow.showAsDropDown(order_devider1);
            }
        });

        //日期点击事件layout
        rellayout_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                _typeId = _type_date;
                changeView(_type_date, true);
                getDatePopupData();
                listPopupWindow.changeData(_list_lpb);
                listPopupWindow.setData(_selectpid, _middleText);
                listPopupWindow.showAsDropDown(order_devider1);
            }
        });

        //点击订单状态
        order_seachbar_text_status.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                _typeId = _type_status;
                changeView(_type_status, true);
                // queryProcessing routes by each bean's typeId, so the beans returned here must
                // carry the status type id for getStatus to run.
                _list_lpb = OrderStateUtil.getStatusPopupData(2);
                listPopupWindow.changeData(_list_lpb);
                // Marks the current status filter as selected. No middle text is shown for status.
                listPopupWindow.setData(_status, "");
                listPopupWindow.showAsDropDown(order_devider1);
            }
        });

        //点击订单状态Layout
        rellayout_status.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                _typeId = _type_status;
                changeView(_type_status, true);
                _list_lpb = OrderStateUtil.getStatusPopupData(2);
                listPopupWindow.changeData(_list_lpb);
                listPopupWindow.setData(_status, "");
                listPopupWindow.showAsDropDown(order_devider1);
            }
        });

        //列表弹出框的点击事件
        listPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {

            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // Keeps _typeId in line with the bean's own type, which is what queryProcessing
                // and the dismiss listener act on.
                _typeId = lpb.getTypeId();
                queryProcessing(lpb);
            }
        });

        //窗口退出监听,用于更新界面状态
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // The filter popup resets its own arrow in a separate listener.
                switch (_typeId) {
                    // Only the three list-popup types are handled here. A type of _type_filter
                    // falls through to default and leaves the arrows as they are.
                    case _type_date:

                        order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    case _type_status:

                        order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    case _type_payinfo:

                        order_seachbar_text_payfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    default:
                        break;
                }
            }
        });

        //点击支付信息
        order_seachbar_text_payfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                _typeId = _type_payinfo;
                changeView(_type_payinfo, true);
                // As with status, the returned beans must carry the payment type id so
                // queryProcessing reaches getPayInfo.
                _list_lpb = PayInfoUtil.getFinacePopupData(6);
                listPopupWindow.changeData(_list_lpb);
                listPopupWindow.setData(_payFlag, "");
                listPopupWindow.showAsDropDown(order_devider1);
            }
        });

        //点击支付信息layout
        rellayout_payinfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                _typeId = _type_payinfo;
                changeView(_type_payinfo, true);
                _list_lpb = PayInfoUtil.getFinacePopupData(6);
                listPopupWindow.changeData(_list_lpb);
                listPopupWindow.setData(_payFlag, "");
                listPopupWindow.showAsDropDown(order_devider1);
            }
        });

        //点击筛选
        order_seachbar_text_filter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                _typeId = _type_filter;
                changeView(_type_filter, true);
                // Passes the current store name, the sheet id as text, the filter text and the
                // store id so the popup opens pre-filled.
                customPopup.setTypeOrder(1, _storeName, (_sheetId + ""), _filter, _storeId);
                customPopup.showAsDropDown(order_devider1);
            }
        });

        //点击筛选layout
        rellayout_filter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                _typeId = _type_filter;
                changeView(_type_filter, true);
                customPopup.setTypeOrder(1, _storeName, (_sheetId + ""), _filter, _storeId);
                customPopup.showAsDropDown(order_devider1);
            }
        });

        //自定义选择框点击事件
        customPopup.setOnPopupWindowClickListener(new CustomViewPopupWindow.OnCustomViewPopupClickListener() {

            @Override
            public void onCustomViewPopupItemClick(String text1, String text2, String text3) {
                // A null or empty store field becomes "". That is kept even if the order number
                // below fails to parse.
                _storeName = TextUtils.isEmpty(text1) ? "" : text1;
                if (text2 == null || text2.equals("")) {
                    // An empty or null order-number field maps back to -1, the same value used
                    // when no order number filter is set; non-numeric text shows a message
                    // and skips the search.
                    _sheetId = -1;
                } else {
                    try {
                        // Parsing happens before _filter is saved. For example, text1 "A" and
                        // text2 "12x" set _storeName to "A", show the toast and return, leaving
                        // _filter unchanged and sending no search.
                        _sheetId = Long.valueOf(text2);
                    } catch (NumberFormatException e) {
                        ToastShow.showToast(OrderActivity.this, "请输入正确的订单号", 2000);
                        return;
                    }
                }
                // Unlike text1, text3 is stored exactly as received.
                _filter = text3;
                doSearch();
            }
        });

        //自定义选择右边图标监听
        customPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
            }
        });


        // Left finishes the screen, the middle does nothing, and right opens the draft screen with
        // OrderType 1.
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
                Intent intent = new Intent(OrderActivity.this, OrderDraftActivity.class);
                intent.putExtra("OrderType", 1);
                startActivity(intent);
            }
        });

        initListView();
    }

    //初始化列表
    private void initListView() {
        order_pulllistview.displayGrid();
        //数据适配器
        _oadapter = new OrderAdapter(OrderActivity.this, _list_ogd);
        // The adapter is attached before initParams receives the same adapter, so both refer to
        // one instance over _list_ogd.
        order_pulllistview.setAdapter(_oadapter);
        order_pulllistview.initParams(10, "抱歉,没找到符合条件的订单！", -1, _oadapter, false);
        listview = order_pulllistview.getRefreshableView();
        //数据上拉下拉监听
        order_pulllistview.setSearchInterface(new PullToRefreshPageListView.SearchInterface() {

            @Override
            public void doPullUp(int pageSize, int pageNO) {
                // Pull-up does not rewind paging, unlike pull-down, which goes through doSearch.
                // The pageSize and pageNO arguments are not used, because setRequestParam reads
                // paging from the view.
                seachOrderListData();
            }

            @Override
            public void doPullMessage() {

            }

            @Override
            public void doPullDown() {
                LogUtil.d(OrderActivity.class.getSimpleName(), "下拉刷新订单列表界面");
                doSearch();
            }
        });

        //点击事件监听
        order_pulllistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is used directly as an index into _list_ogd to find the sheet
                // id for the detail screen.
                long sheetid = _list_ogd.get(position).getSheetId();

                gotoOrderDetails(sheetid);
            }
        });

    }

    /**
     * Every filter change and refresh comes through here, so new criteria always start from the
     * first page again.
     */
    private void doSearch() {
        order_pulllistview.resetSearchParam();
        seachOrderListData();
    }

    //获取数据
    private void seachOrderListData() {
        // The request must be filled before it is turned into the query map. Otherwise the map
        // would carry the previous search's values.
        setRequestParam();
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        mOrderListResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(OrderManagementService.class)
                .queryVisitOrderList(objectMap);
        // Both callbacks close this dialog, so neither path may return early before the close
        // call.
        Base.getInstance().showProgressDialog(OrderActivity.this);
        mOrderListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryVisitOrderListResponse.OrderGoodsDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryVisitOrderListResponse.OrderGoodsDto>>> call, Response<BaseNewResponse<List<QueryVisitOrderListResponse.OrderGoodsDto>>> response) {
                Base.getInstance().closeProgressDialog();
                // An unsuccessful response or a null body closes the dialog but leaves the list
                // unchanged and shows no message.
                if (response.isSuccessful() && response.body() != null) {
                    List<QueryVisitOrderListResponse.OrderGoodsDto> list_ogd = response.body().getResult();
                    order_pulllistview.display(list_ogd);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryVisitOrderListResponse.OrderGoodsDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(OrderActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                LogUtil.d(OrderActivity.class.getSimpleName(), "下拉刷新订单列表界面发生错误" + NetworkUtil.getHttpExceptionMessage(t));
            }
        });
        // Runs right after enqueue, not when the response arrives. Each search replaces the static
        // callback on ManageOrderDetailsActivity with one bound to this instance.
        updateDataInterface();
    }

    private void setRequestParam() {
        if (request == null)
            request = new QueryVisitOrderListRequest();
        // Needs a logged-in user in Session. The eid and user id are read fresh for each request.
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setStoreId(_storeId);
        request.setStoreName(_storeName);
        request.setFilter(_filter);
        request.setSheetId(_sheetId);
        request.setStarDate(_starDate);
        request.setEndDate(_endDate);
        request.setStatus(_status);
        // Page number and size come from the view's paging state, which resetSearchParam rewinds.
        request.setPageNo(order_pulllistview.getPageNO());
        request.setPageSize(order_pulllistview.getPageSize());
        request.setPayFlag(_payFlag);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the latest pending request so its callback is abandoned once the activity is
        // gone.
        if (mOrderListResponseCall != null) {
            mOrderListResponseCall.cancel();
            LogUtil.d(OrderActivity.class.getSimpleName(), "下拉刷新订单列表界面---取消请求");
        }
        // Matches the registration in initData.
        unregisterReceiver(orderRefreshReceiver);
    }

    //自定义空值布局
    private View getNoReceordView(GridEmptyValue gridEmptyValue) throws Exception {
        int layouRId;//布局
        int imgRId;//图片
        String s;//文字

        if (gridEmptyValue == null) {
            gridEmptyValue = new GridEmptyValue(-1, -1, null);
        }

        if (gridEmptyValue.getLayouRId() <= 0) {
            layouRId = R.layout.plug_norecord1;
        } else {
            layouRId = gridEmptyValue.getLayouRId();
        }
        if (gridEmptyValue.getImgRId() <= 0) {
            imgRId = R.drawable.plug_norecrod1;
        } else {
            imgRId = gridEmptyValue.getImgRId();
        }
        if (gridEmptyValue.getPromptMess() == null) {
            s = getResources().getString(R.string.grid_norecord);
        } else {
            s = gridEmptyValue.getPromptMess();
        }

        View view = getLayoutInflater().inflate(layouRId, null);
        ImageView iv_norecord = (ImageView) view.findViewById(R.id.iv_norecord);
        iv_norecord.setImageResource(imgRId);
        TextView tv_norecord = (TextView) view.findViewById(R.id.tv_norecord);
        tv_norecord.setText(s);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    //更改文本框显示
    private void changeView(int type, boolean popupOpen) {

        switch (type) {
            case _type_date:

                order_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                order_seachbar_text_status.setTextColor(getResources().getColor(R.color.color_595959));
                order_seachbar_text_payfo.setTextColor(getResources().getColor(R.color.color_595959));
                order_seachbar_text_filter.setTextColor(getResources().getColor(R.color.color_595959));
                if (popupOpen) {
                    order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_payfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case _type_status:

                order_seachbar_text_status.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                order_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_595959));
                order_seachbar_text_payfo.setTextColor(getResources().getColor(R.color.color_595959));
                order_seachbar_text_filter.setTextColor(getResources().getColor(R.color.color_595959));
                if (popupOpen) {
                    order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_payfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case _type_payinfo:

                order_seachbar_text_payfo.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                order_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_595959));
                order_seachbar_text_status.setTextColor(getResources().getColor(R.color.color_595959));
                order_seachbar_text_filter.setTextColor(getResources().getColor(R.color.color_595959));
                if (popupOpen) {
                    order_seachbar_text_payfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    order_seachbar_text_payfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case _type_filter:

                order_seachbar_text_filter.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                order_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_595959));
                order_seachbar_text_status.setTextColor(getResources().getColor(R.color.color_595959));
                order_seachbar_text_payfo.setTextColor(getResources().getColor(R.color.color_595959));
                if (popupOpen) {
                    order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_payfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
        }
    }

    //点击item到详情页
    private void gotoOrderDetails(long sheetId) {

        Intent intent = new Intent(OrderActivity.this, ManageOrderDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The detail screen reads the order id under the key "sheetId".
        bundle.putLong("sheetId", sheetId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 注册详情页回调，用于更新列表中对应订单的状态和金额
     */
    public void updateDataInterface() {
        // The setter is static, so only one callback is active at a time. Every row whose sheet id
        // matches gets the new status and pay value, duplicates included, and then the adapter
        // refreshes. A null result or an empty list changes nothing.
        ManageOrderDetailsActivity.setUpdateDataInterface(new UpdateDataInterface() {
            @Override
            public void updateOrderDataInterface(QueryVisitOrderDetailsResponse odb) {
                if (odb != null && _list_ogd.size() > 0) {
                    for (int i = 0; i < _list_ogd.size(); i++) {
                        if (_list_ogd.get(i).getSheetId() == odb.getSheetId()) {
                            _list_ogd.get(i).setStatus(odb.getStatus());
                            _list_ogd.get(i).setPayValue(odb.getPayValue());
                        }
                    }
                    _oadapter.notifyDataSetChanged();
                }
            }

            // Return-order updates from the detail screen are ignored here.
            @Override
            public void updateReturnOrderDataInterface(ReturnOrderDetailsBean rodb) {

            }
        });

    }


    /**
     * 点击弹出窗口的下拉列表处理事件
     *
     * @param lpb ListPopupBean 数据模型
     */
    private void queryProcessing(ListPopupBean lpb) {
        // Runs with popupOpen false so the chosen tab keeps its red color but shows a closed
        // arrow. A filter-type bean only recolors the tabs and starts no search.
        changeView(lpb.getTypeId(), false);
        switch (lpb.getTypeId()) {
            case _type_date:
                getDate(lpb);
                break;
            case _type_status:
                getStatus(lpb);
                break;
            case _type_payinfo:
                getPayInfo(lpb);
                break;
            default:
                break;
        }
    }

    /**
     * 日期的处理事件
     *
     * @param lpb
     */
    private void getDate(ListPopupBean lpb) {

        // Dates go to the server as yyyy/MM/dd strings. The same pattern must not contain "-",
        // because the custom range in getCustomDate is split on that character.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        // pIds 0 to 5 match the beans built in getDatePopupData. 0 sends empty start and end
        // dates. 1 to 4 run from today, or from the first day of the week, month or year, through
        // today. 5 defers to the picker without saving a selection yet.
        switch (lpb.getpId()) {
            case 0:
                _starDate = "";
                _endDate = "";
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 1:
                _starDate = sdf.format(new Date());
                _endDate = sdf.format(new Date());
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 2:
                _starDate = sdf.format(DateUtil.getFirstDayOfWeek());
                _endDate = sdf.format(new Date());
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 3:
                _starDate = sdf.format(DateUtil.getFirstdayofMonth());
                _endDate = sdf.format(new Date());
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 4:
                _starDate = sdf.format(DateUtil.getFirstdayofYear());
                _endDate = sdf.format(new Date());
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 5:
                // For the custom choice, _selectpid and _middleText are set only once a range is
                // confirmed in the picker.
                getCustomDate(lpb);
                break;
            default:
                break;
        }
    }

    /**
     * 状态的处理事件
     *
     * @param lpb
     */
    private void getStatus(ListPopupBean lpb) {
        if (lpb != null) {
            // The chosen bean's pId becomes the status code sent in the request.
            _status = lpb.getpId();
            doSearch();
        }
    }

    /**
     * 支付信息的处理事件
     *
     * @param lpb
     */
    private void getPayInfo(ListPopupBean lpb) {
        if (lpb != null) {
            // The chosen bean's pId becomes the payment flag sent in the request.
            _payFlag = lpb.getpId();
            doSearch();
        }
    }

    /**
     * 自定义的日期选择弹窗方法
     */
    public void getCustomDate(final ListPopupBean lpb) {
        dateTwoPopupWindow.showAsDropDown(order_devider1);
        // Set after showing, and replaced on each call. The lpb captured here supplies the id
        // saved when a range is confirmed.
        dateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                if (date != null && !"".equals(date)) {
                    try {
                        // Expects "start-end". For example, "A-B" gives start "A" and end "B".
                        // Text without "-" throws at temp[1] after _middleText and _starDate are
                        // already set, so the end date and _selectpid keep their old values and
                        // the search still runs.
                        String[] temp = date.split("-");
                        _middleText = date;
                        _starDate = temp[0];
                        _endDate = temp[1];
                        _selectpid = lpb.getpId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    doSearch();
                }
            }
        });
    }

    /**
     * 获取日期筛选列表
     */
    private void getDatePopupData() {
        // Builds six date entries with pIds 0 to 5: all, today, this week, this month, this year
        // and custom. All carry _type_date so queryProcessing routes them to getDate, whose cases
        // must match these ids.
        _list_lpb = new ArrayList<ListPopupBean>();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0); //设置id
        lpb0.setpName("全部"); //设置name
        lpb0.setTypeId(_type_date);
        _list_lpb.add(lpb0);
        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("今日");
        lpb1.setTypeId(_type_date);
        _list_lpb.add(lpb1);
        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("本周");
        lpb2.setTypeId(_type_date);
        _list_lpb.add(lpb2);
        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(3);
        lpb3.setpName("本月");
        lpb3.setTypeId(_type_date);
        _list_lpb.add(lpb3);
        ListPopupBean lpb4 = new ListPopupBean();
        lpb4.setpId(4);
        lpb4.setpName("本年");
        lpb4.setTypeId(_type_date);
        _list_lpb.add(lpb4);
        ListPopupBean lpb5 = new ListPopupBean();
        lpb5.setpId(5);
        lpb5.setpName("自定义");
        lpb5.setTypeId(_type_date);
        _list_lpb.add(lpb5);
    }

    /**
     * As a field initializer this exists before onCreate runs, so it is ready when initData
     * registers it. The action check limits refreshes to "refresh_order".
     */
    private BroadcastReceiver orderRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refresh_order".equals(intent.getAction())) {
                doSearch();
            }
        }
    };
}
