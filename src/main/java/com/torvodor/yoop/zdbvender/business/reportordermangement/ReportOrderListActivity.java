/*
 * Shows a store's presale report orders in a paging pull-to-refresh list, with a search bar for
 * date range, status, order type, pay info and an advanced filter. Each pick in a popup writes
 * search fields on the activity and calls doSearch, which copies every field into one reused
 * request object and sends it through Retrofit, then hands the returned rows to the list view.
 * Pull-down and the "refresh_order" broadcast also run doSearch, while pull-up fetches without
 * resetting paging. Rows edited on the details screen come back through a listener that patches
 * status and pay value in place. onCreate must call receiveData, initUi, initData and initListener
 * in that order, because later steps use objects built by earlier ones.
 */
package com.torvodor.yoop.zdbvender.business.reportordermangement;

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
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.QueryVisitOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.reportordermangement.adapter.ReportOrderAdapter;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.ReportManagementService;
import com.torvodor.yoop.zdbvender.business.request.QueryPresaleOrderListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryPresaleOrderListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.util.PayInfoUtil;
import com.torvodor.yoop.zdbvender.business.util.ReportOrderStateUtil;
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
* @描述：订单列表界面
*/
public class ReportOrderListActivity extends BaseActivity {
    private final String TAG = ReportOrderListActivity.class.getSimpleName();
    @BindView(R.id.header) NewHeader mHeader;
//    商户订单声明
//    搜索条件变量
    private long _storeId = -1;
    /**
     * Sent as the customer name; it starts as the launching screen's store name, but the advanced
     * filter popup can overwrite it, while _storeNametext keeps the first value.
     */
    private String _storeName = "";
    private String _storeNametext="";
    /**
     * Free text from the advanced filter popup, put into the request as is; it only changes when
     * the order number typed with it parses.
     */
    private String _filter = "";
    /**
     * -1 means no order-number filter; the advanced popup sets it from the typed number or resets
     * it to -1 when the field is empty.
     */
    private long _sheetId = -1;
    /**
     * Empty start and end dates mean no date bound; otherwise they hold yyyy/MM/dd text from sdf
     * or the two halves of the custom range text.
     */
    private String _starDate = "";
    private String _endDate = "";
    /**
     * _middleText and _selectpid remember the last date choice so the date popup opens with it
     * marked; for a custom range _middleText holds the whole range text.
     */
    private String _middleText = "";
    private int _selectpid = 0;
    private int _status = -1;//全部订单
    private int _order_type = -1;//全部订单
    private CustomViewPopupWindow customPopup;
    /**
     * Records which popup was last opened or picked from, so the shared dismiss listener knows
     * which label's arrow to reset.
     */
    private int _typeId;
    private List<QueryPresaleOrderListResponse.OrderGoodsDto> _list_ogd;
    private ReportOrderAdapter _oadapter;
    private List<ListPopupBean> _list_lpb;
    /**
     * Codes for each search-bar popup; they are also stored as the type id of each popup entry,
     * and queryProcessing routes a pick by that id, where code 6 has no case and only restyles the
     * bar.
     */
    private final int _type_date = 1,_type_status=2,_type_filter = 7, _type_payinfo = 6,
            _type_order_type = 8;
    private ListPopupWindow listPopupWindow;
    public final int request_code = 1;
    private SimpleDateFormat sdf;
    private DateTwoPopupWindow dateTwoPopupWindow;
    @BindView(R.id.order_seachbar_text_date) TextView order_seachbar_text_date;
    @BindView(R.id.order_seachbar_text_status) TextView order_seachbar_text_status;
    @BindView(R.id.rellayout_status) RelativeLayout rellayout_status;
    @BindView(R.id.order_seachbar_text_filter) TextView order_seachbar_text_filter;
    @BindView(R.id.rellayout_date) RelativeLayout rellayout_date;
    @BindView(R.id.order_seachbar_text_order_type)TextView order_seachbar_text_order_type;
    @BindView(R.id.rellayout_filter) RelativeLayout rellayout_filter;
    @BindView(R.id.rellayout_payinfo)
    RelativeLayout rellayout_payinfo;
    @BindView(R.id.order_linlayout_searchbar) LinearLayout order_linlayout_searchbar;
    @BindView(R.id.order_pulllistview) PullToRefreshPageListView order_pulllistview;
    @BindView(R.id.order_devider1) View order_devider1;
    private ListView listview;
    /**
     * Created on the first search and refilled by setRequestParam each time, so every request
     * carries all current filters, not just the one changed.
     */
    private QueryPresaleOrderListRequest request;
    /**
     * Only the newest call is held, so onDestroy can cancel only that one.
     */
    private Call<BaseNewResponse<List<QueryPresaleOrderListResponse.OrderGoodsDto>>> mOrderListResponseCall;
    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fx_act_report_order_management_order);
        ButterKnife.bind(this);
        receiveData();
        initUi();
        initData();
        initListener();
    }
//监听刷新页面数据广播信息
    private void registerReceiver(){
            // Paired with unregisterReceiver in onDestroy; registration always runs from onCreate,
            // so the unregister there finds the receiver.
            IntentFilter filter = new IntentFilter();
            filter.addAction("refresh_order");
            registerReceiver(orderRefreshReceiver, filter);
    }
//接受界面传值
    private void receiveData(){
        // Without extras the store id stays -1 and the names stay empty; with extras but no
        // "StoreId" key, Bundle.getLong gives 0.
        Bundle bundle = this.getIntent().getExtras();
        if(bundle!=null){
            _storeId = bundle.getLong("StoreId");
            _storeName = bundle.getString("StoreName");
            _storeNametext= _storeName;
        }
    }

    private void initUi(){
        // The popups must exist before initListener sets their listeners, or those calls would hit
        // null fields.
        order_pulllistview.displayGrid();
        //初始化下拉列表框
        listPopupWindow = new ListPopupWindow(this);
        //初始化时间选择
        dateTwoPopupWindow = new DateTwoPopupWindow(this, true);
        //初始化高级筛选
        customPopup = new CustomViewPopupWindow(this);
    }

    private void initData(){
        registerReceiver();
        // Must be set before any date pick, since getDate formats with it; slashes keep it apart
        // from the "-" that splits custom ranges.
        sdf = new SimpleDateFormat("yyyy/MM/dd");
        // The same list object is given to the adapter in initListView and indexed by position on
        // item clicks, so it must exist before initListener runs.
        _list_ogd = new ArrayList<QueryPresaleOrderListResponse.OrderGoodsDto>();
        order_pulllistview.resetSearchParam();
        // The first query is sent here, before the list view has its adapter and search callbacks.
        seachOrderListData();
    }

    private void initListener(){
//        日期的选择
        order_seachbar_text_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The date label and its surrounding layout run identical steps: rebuild the six
                // date entries, mark the last choice by id and text, and drop the popup under the
                // divider.
                _typeId = _type_date;
                changeView(_type_date,true);
                getDatePopupData();
                listPopupWindow.changeData(_list_lpb);
                listPopupWindow.setData(_selectpid,_middleText);
                listPopupWindow.showAsDropDown(order_devider1);
            }
        });

        rellayout_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                _typeId = _type_date;
                changeView(_type_date,true);
                getDatePopupData();
                listPopupWindow.changeData(_list_lpb);
                listPopupWindow.setData(_selectpid,_middleText);
                listPopupWindow.showAsDropDown(order_devider1);
            }
        });

        order_seachbar_text_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _typeId = _type_status;
                changeView(_type_status, true);
                // The status entries come from the util keyed by this popup's code, with the
                // current status pre-marked; -1 marks the all-orders entry.
                _list_lpb = ReportOrderStateUtil.getOrderStatusPopupData(_type_status);

                listPopupWindow.changeData(_list_lpb);
                listPopupWindow.setData(_status, "");
                listPopupWindow.showAsDropDown(order_devider1);
            }
        });

        //下拉框按钮点击
        listPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {

            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // Taking the type id from the picked entry, not from the button, lets the dismiss
                // listener below reset the arrow of the popup that produced the pick.
                _typeId = lpb.getTypeId();
                queryProcessing(lpb);
            }
        });
        //下拉框消失监听
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Turns the open popup's arrow back to red-down; the advanced-filter case does
                // nothing here because customPopup has its own dismiss listener, and the
                // order-type case falls into default, which only breaks.
                switch (_typeId) {
                    case _type_date://更改日期
                        order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    case _type_status://更改完成状态
                        order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    case _type_filter://更改高级筛选
                        break;
                    case  _type_order_type://订单类型选择
                        order_seachbar_text_order_type.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_red,0);
                    default:
                        break;
                }
            }
        });
//         订单类型的选择
        order_seachbar_text_order_type.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                _typeId = _type_order_type;
                changeView(_type_order_type, true);
                // Order-type entries come from PayInfoUtil keyed by code 8, with the current
                // _order_type pre-marked.
                _list_lpb = PayInfoUtil.getReportOrderTypePopupData(_type_order_type);
                listPopupWindow.changeData(_list_lpb);
                listPopupWindow.setData(_order_type, "");
                listPopupWindow.showAsDropDown(order_devider1);
            }
        });
//        支付信息的选择
        rellayout_payinfo.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                _typeId = _type_payinfo;
                changeView(_type_payinfo, true);
                // Pay-info entries come from PayInfoUtil keyed by code 6; picks from them carry
                // type id 6 into queryProcessing.
                _list_lpb = PayInfoUtil.getFinacePopupData(_type_payinfo);

                listPopupWindow.changeData(_list_lpb);
                listPopupWindow.setData(_order_type, "");
                listPopupWindow.showAsDropDown(order_devider1);

            }
        });
//          高级筛选
        order_seachbar_text_filter.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                _typeId = _type_filter;
                changeView(_type_filter, true);
                // The popup is primed with the current values; the order number is passed as text,
                // so no filter shows up as "-1".
                customPopup.setTypeOrder(1, _storeName, String.valueOf(_sheetId), _filter, _storeId);
                customPopup.showAsDropDown(order_devider1);
            }
        });
//点击高级筛选
        rellayout_filter.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                _typeId = _type_filter;
                changeView(_type_filter, true);
                customPopup.setTypeOrder(1, _storeName, String.valueOf(_sheetId), _filter, _storeId);
                customPopup.showAsDropDown(order_devider1);
            }
        });
//传递查询参数
        customPopup.setOnPopupWindowClickListener(new CustomViewPopupWindow.OnCustomViewPopupClickListener() {

            @Override
            public void onCustomViewPopupItemClick(String storeName,
                                                   String sheetId, String filter) {
                // A null or empty name becomes "", and it is stored before the number is parsed,
                // so it stays changed even when a bad number skips the search.
                _storeName = TextUtils.isEmpty(storeName) ? "" : storeName;
                // An empty sheet id clears the filter back to -1. Text that is not a number shows
                // a message and skips the search.
                if (null != sheetId && !sheetId.equals("")) {
                    try {
                        _sheetId = Long.valueOf(sheetId);
                    } catch (NumberFormatException e) {
                        ToastShow.showToast(ReportOrderListActivity.this, "请输入正确的订单号", 2000);
                        return;
                    }
                } else {
                    _sheetId = -1;
                }
                // Reached only when the order number was empty or parsed, so a bad number leaves
                // the previous filter text in place.
                _filter  = filter;
                doSearch();
            }
        });
        //高级筛选消失监听
        customPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
            }
        });
        // Back finishes the screen; the right button opens the draft screen with OrderType 1.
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
                Intent intent = new Intent(ReportOrderListActivity.this, OrderDraftActivity.class);
                intent.putExtra("OrderType", 1);
                startActivity(intent);
            }
        });

        // Run last so the adapter and paging callbacks are set after all search-bar listeners.
        initListView();
    }

    private void initListView(){
        order_pulllistview.displayGrid();
        _oadapter = new ReportOrderAdapter(ReportOrderListActivity.this, _list_ogd);
        order_pulllistview.setAdapter(_oadapter);
        // The message is the text the list shows when a search returns no orders.
        order_pulllistview.initParams(10, "抱歉,没找到符合条件的订单！", -1, _oadapter,false);
        listview = order_pulllistview.getRefreshableView();
        order_pulllistview.setSearchInterface(new PullToRefreshPageListView.SearchInterface() {

            @Override
            public void doPullUp(int pageSize ,int pageNO) {
                seachOrderListData();
            }

            @Override
            public void doPullMessage() {
            }

            @Override
            public void doPullDown() {
                // Pull-down goes through doSearch, which resets paging before querying.
                LogUtil.d(ReportOrderListActivity.class.getSimpleName(),"下拉刷新订单列表界面");
                doSearch();
            }
        });
        order_pulllistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position indexes _list_ogd, the list the adapter shows, and the row's sheet
                // id opens its details.
                gotoOrderDetails(_list_ogd.get(position).getSheetId());
            }
        });
    }

    private BroadcastReceiver orderRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action check repeats the filter from registerReceiver; any other action is
            // ignored.
            if ("refresh_order".equals(intent.getAction())) {
                //刷新订单列表
                doSearch();
            }
        }
    };
//    重置分页后重新查询
    private void doSearch() {
        order_pulllistview.resetSearchParam();
        seachOrderListData();
    }

    /**
     * Builds the request from the search fields, turns it into a parameter map with
     * NetworkUtil.objectToMap and sends it asynchronously; the progress dialog shown before
     * enqueue is closed in both callbacks.
     */
    private void seachOrderListData() {
        setRequestParam();
        Map<String,Object> objectMap = NetworkUtil.objectToMap(request);
        mOrderListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(ReportManagementService.class).queryPresaleOrderList(objectMap);
        Base.getInstance().showProgressDialog(this);
        mOrderListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryPresaleOrderListResponse.OrderGoodsDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryPresaleOrderListResponse.OrderGoodsDto>>> call, Response<BaseNewResponse<List<QueryPresaleOrderListResponse.OrderGoodsDto>>> response) {
                Base.getInstance().closeProgressDialog();
                // A non-success HTTP code or an empty body only closes the dialog: the list is
                // left as it was and no message is shown.
                if (response.isSuccessful()&&response.body()!=null){
                    List<QueryPresaleOrderListResponse.OrderGoodsDto> list_ogd = response.body().getResult();
                    order_pulllistview.display(list_ogd);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryPresaleOrderListResponse.OrderGoodsDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // Network failures show the readable message from NetworkUtil for two seconds and
                // log it.
                ToastShow.showToast(ReportOrderListActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                LogUtil.d(ReportOrderListActivity.class.getSimpleName(), "下拉刷新订单列表界面发生错误" + NetworkUtil.getHttpExceptionMessage(t));
            }
        });
        // Runs right after enqueue, not after the response, so the details-screen listener is set
        // again on every search.
        updateDataInterface();
    }

    /**
     * The user's eid and id are read from Session on every search, so a change of user is picked
     * up by the next request.
     */
    private void setRequestParam(){
        if (request == null){
            request = new QueryPresaleOrderListRequest();
        }
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setCustId(_storeId);
        request.setCustName(_storeName);
        request.setFilter(_filter);
        request.setSheetId(_sheetId);
        request.setStarDate(_starDate);
        request.setEndDate(_endDate);
        request.setStatus(_status);
        request.setSheetFlag(_order_type);
        // Page number and size come from the list view, so doSearch and pull-up differ only in
        // whether paging was reset first.
        request.setPageNum(order_pulllistview.getPageNO());
        request.setPageSize(order_pulllistview.getPageSize());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the pending callback from reaching this finished activity; a call that
        // has already completed is not affected.
        if (mOrderListResponseCall != null){
            mOrderListResponseCall.cancel();
            LogUtil.d(ReportOrderListActivity.class.getSimpleName(),"下拉刷新订单列表界面---取消请求");
        }
        // Matches the registration made in initData during onCreate.
        unregisterReceiver(orderRefreshReceiver);
    }
    /**
     * A null argument becomes (-1, -1, null), so every part falls back to a default. Example: (0,
     * img, null) gives the default layout, the given image and the grid_norecord string, because
     * only ids above zero and non-null text are used. The inflated view fills its parent.
     */
    private View getNoReceordView(GridEmptyValue gridEmptyValue) throws Exception {
        if (gridEmptyValue == null) {
            gridEmptyValue = new GridEmptyValue(-1, -1, null);
        }

        int layouRId, imgRId;
        String promptMessage;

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
        promptMessage = gridEmptyValue.getPromptMess() == null ? getResources().getString(
                R.string.grid_norecord) : gridEmptyValue.getPromptMess();

        View view = getLayoutInflater().inflate(layouRId, null);
        ((ImageView) view.findViewById(R.id.iv_norecord)).setImageResource(imgRId);
        ((TextView) view.findViewById(R.id.tv_norecord)).setText(promptMessage);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        return view;
    }

    /**
     * The chosen label gets red text and the rest grey; its arrow points up while the popup is
     * open (up true) and red-down after a pick (up false), and the other arrows become black-down.
     * The pay-info case styles the order-type label, as there is no pay-info label bound.
     */
    private void changeView(int type, boolean up) {
        switch (type) {
            case _type_date://更改日期
                order_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                order_seachbar_text_status.setTextColor(getResources().getColor(R.color.color_595959));//默认黑色
                order_seachbar_text_order_type.setTextColor(getResources().getColor(R.color.color_595959));
                order_seachbar_text_filter.setTextColor(getResources().getColor(R.color.color_595959));
                if (up) {
                    order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_order_type.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case _type_status://更改完成状态
                order_seachbar_text_status.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                order_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_595959));//默认黑色
                order_seachbar_text_order_type.setTextColor(getResources().getColor(R.color.color_595959));
                order_seachbar_text_filter.setTextColor(getResources().getColor(R.color.color_595959));
                if (up) {
                    order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_order_type.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case _type_payinfo://更改支付信息
                order_seachbar_text_order_type.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                order_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_595959));//默认黑色
                order_seachbar_text_status.setTextColor(getResources().getColor(R.color.color_595959));
                order_seachbar_text_filter.setTextColor(getResources().getColor(R.color.color_595959));
                if (up) {
                    order_seachbar_text_order_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    order_seachbar_text_order_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case _type_filter://更改高级筛选
                order_seachbar_text_filter.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                order_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_595959));//默认黑色
                order_seachbar_text_status.setTextColor(getResources().getColor(R.color.color_595959));
                order_seachbar_text_order_type.setTextColor(getResources().getColor(R.color.color_595959));
                if (up) {
                    order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_order_type.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                break;
            case _type_order_type:
                order_seachbar_text_order_type.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                order_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_595959));//默认黑色
                order_seachbar_text_status.setTextColor(getResources().getColor(R.color.color_595959));
                order_seachbar_text_filter.setTextColor(getResources().getColor(R.color.color_595959));
                if (up) {
                    order_seachbar_text_order_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    order_seachbar_text_order_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            default:
                break;
        }
    }

    /**
     * The details screen receives the order's sheet id under the "sheetId" key.
     */
    private void gotoOrderDetails(long sheetId) {
        Intent intent = new Intent(this, ManageOrderDetailsActivity.class);
        Bundle bundle = new Bundle();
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
//详情界面修改订单后同步列表数据
public void updateDataInterface() {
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

        @Override
        public void updateReturnOrderDataInterface(ReturnOrderDetailsBean rodb) {

        }
    });
}
//查询处理方法
private void queryProcessing(ListPopupBean lpb) {
    // The bar is restyled with the arrow down first, then the pick is routed by its type id; the
    // order-type case falls into default, which only breaks.
    changeView(lpb.getTypeId(), false);
    switch (lpb.getTypeId()) {
        case _type_date://更改日期
            getDate(lpb);
            break;
        case _type_status://更改完成状态
            getStatus(lpb);
            break;
        case _type_order_type:
            getPayInfo(lpb);
        default:
            break;
    }
}
//日期功能方法
private void getDate(ListPopupBean lpb) {
    // Fixed ranges run from a start date to today, e.g. the month entry (id 3) sets the start to
    // the first day of this month and the end to today, both as yyyy/MM/dd. Id 5 defers to the
    // range popup and keeps the stored choice until a range is confirmed.
    switch (lpb.getpId()) {
        case 0://全部
            _starDate = "";
            _endDate = "";
            _selectpid = lpb.getpId();
            _middleText = lpb.getMiddleText();
            doSearch();
            break;
        case 1://今日
            _starDate = sdf.format(new Date());
            _endDate = sdf.format(new Date());
            _selectpid = lpb.getpId();
            _middleText = lpb.getMiddleText();
            doSearch();
            break;
        case 2://本周
            _starDate = sdf.format(DateUtil.getFirstDayOfWeek());
            _endDate = sdf.format(new Date());
            _selectpid = lpb.getpId();
            _middleText = lpb.getMiddleText();
            doSearch();
            break;
        case 3://本月
            _starDate = sdf.format(DateUtil.getFirstdayofMonth());
            _endDate = sdf.format(new Date());
            _selectpid = lpb.getpId();
            _middleText = lpb.getMiddleText();
            doSearch();
            break;
        case 4://本年
            _starDate = sdf.format(DateUtil.getFirstdayofYear());
            _endDate = sdf.format(new Date());
            _selectpid = lpb.getpId();
            _middleText = lpb.getMiddleText();
            doSearch();
            break;
        case 5://自定义
            getCustomDate(lpb);
            break;
        default:
            break;
    }
}
//查询状态
private void getStatus(ListPopupBean lpb) {
    // A null entry is ignored; otherwise the entry's id is sent unchanged as the status filter.
    if(lpb!=null){
        _status = lpb.getpId();
        doSearch();
    }
}
//订单类型的选择
    private void getPayInfo(ListPopupBean lpb){
        // A null entry is ignored; otherwise the entry's id is sent unchanged as the sheet flag.
        if(lpb!=null){
            _order_type = lpb.getpId();
            doSearch();
        }
    }


//自定义日期，格式为"开始日期-结束日期"
    public void getCustomDate(final ListPopupBean lpb) {
        // Each call installs a new listener, so the confirmed range is tied to the latest entry.
        // An empty or null result is ignored. "A-B" splits into start A and end B; text without
        // "-" throws on temp[1], which is caught after _middleText and _starDate are set, leaving
        // _endDate as before, and the search still runs.
        dateTwoPopupWindow.showAsDropDown(order_devider1);
        dateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {

            @Override
            public void onItemOKDate(String date) {
                if (date == null || "".equals(date)) {
                } else {
                    try {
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
     * @描述 获取日期选择弹出数据
     */
    private void getDatePopupData() {
        // Builds a fresh list of six date entries whose ids 0 to 5 match the cases in getDate, all
        // tagged with the date code so picks route back there.
        _list_lpb = new ArrayList<ListPopupBean>();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("全部");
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
}
