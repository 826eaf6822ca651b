/*
 * Shows a paged list of payment trade records for the logged-in user's enterprise, filtered by
 * date range, payee name and sheet number, and lets the user scan a code to look up a single
 * trade. Filter popups write their choices into the underscore fields. Every search path ends in
 * doSearch, which copies those fields and the list view's page settings into the shared request
 * before sending it. The shared _typeId tells the single text popup whether its input is a name or
 * a sheet number, and which arrow to reset on dismiss. A scan goes from camera permission to the
 * scan activity, then a trade lookup, then either the details screen or the cash payment screen,
 * and a return from that screen refreshes the list.
 */
package com.torvodor.yoop.zdbvender.business.payee;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.payee.model.PayeeService;
import com.torvodor.yoop.zdbvender.business.request.QueryPayTradeDetailPageRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryTradeInfoRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryPayTradeDetailPageResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryTradeInfoResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.CustomViewPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshPageListView;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayeeRecordsActivity extends BaseActivity {
    @BindView(R.id.header)
    NewHeader mHeader;
    @BindView(R.id.payee_linlayout_searchbar)
    LinearLayout payee_linlayout_searchbar;

    @BindView(R.id.payee_filter_date_tv)
    TextView payee_filter_date_tv;
    /**
     * Every filter popup drops down below this divider, so they all open at the same spot.
     */
    @BindView(R.id.payee_devider)
    View payee_devider;

    @BindView(R.id.payee_filter_vendername_tv)
    TextView payee_filter_vendername_tv;

    @BindView(R.id.payee_filter_sheetid_tv)
    TextView payee_filter_sheetid_tv;

    /**
     * Holds the paging state: its page size and page number are read back into each request, and
     * both of its pull gestures rerun doSearch.
     */
    @BindView(R.id.payee_record_pulllistview)
    PullToRefreshPageListView payee_record_pulllistview;
    /**
     * dateTwoPopupWindow collects a custom date range, while listPopupWindow offers the preset
     * date options.
     */
    private DateTwoPopupWindow dateTwoPopupWindow;
    private ListPopupWindow listPopupWindow;

    /**
     * Backing list handed to the adapter; item clicks index into it by position, and its size is
     * sent as the total record count.
     */
    private List<QueryPayTradeDetailPageResponse.TradeDetailInfo> rows;
    private PayRecordAdapter adapter;

    /**
     * Single request object reused by every list search; initRequestParams overwrites its fields
     * before each call.
     */
    private QueryPayTradeDetailPageRequest request;

    private Call<BaseNewResponse<List<QueryPayTradeDetailPageResponse.TradeDetailInfo>>> queryPayTradeDetailPageResponseCall;
    private Call<BaseNewResponse<QueryTradeInfoResponse.TradeInfo>> queryTradeInfoResponseCall;

    private CustomViewPopupWindow customPopup;

    /**
     * -1 stands for no sheet-number filter and is the starting value, so the first search runs
     * without it.
     */
    private long _sheetId = -1;
    /**
     * Sent as the payee name of the request; the empty start value means no name filter.
     */
    private String _venderName = "";
    private String _filter = "";
    /**
     * Start and end dates in yyyy/MM/dd from the preset options, or the two halves of the custom
     * range text; both empty means no date limit.
     */
    private String _starDate = "";
    private String _endDate = "";
    /**
     * _middleText and _selectpid remember the last chosen date option and are handed back to the
     * list popup each time it opens.
     */
    private String _middleText = "";
    /**
     * Starts at 0, the option whose dates are empty, which matches the empty _starDate and
     * _endDate of the first search.
     */
    private int _selectpid = 0;

    /**
     * Filter kinds stored in _typeId; every date list entry carries type_date as its type id, so
     * picking one also switches _typeId.
     */
    private static final int type_vender_name = 1;
    private static final int type_sheet_id = 2;
    private static final int type_date = 3;	// 日期
    private int _typeId;	// 记录当前筛选项是 回款企业名称 销售单号 时间 1-3
    /**
     * Date options built by getDatePopupData and fed to the list popup in initPopups.
     */
    private List<ListPopupBean> _list_lpb;

    /**
     * Views must be bound before init touches them, and init must create the request and the rows
     * list before the first doSearch reads both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_payee);
        ButterKnife.bind(this);
        init();
        doSearch();
    }

    private void init() {
        request = new QueryPayTradeDetailPageRequest();
        initView();
    }

    private void initView() {
        initHeader();
        initPopups();
        initFilterListeners();
        initListView();
    }

    private void initHeader() {
    }

    private void initListView() {
        payee_record_pulllistview.displayGrid();
        rows = new ArrayList<QueryPayTradeDetailPageResponse.TradeDetailInfo>();
        adapter = new PayRecordAdapter(this, rows);
        payee_record_pulllistview.setAdapter(adapter);
        payee_record_pulllistview.initParams(10, "没有找到符合条件的记录", -1, adapter, false);
        payee_record_pulllistview.resetSearchParam();

        // Pulling up and pulling down both rerun the same search; the page to fetch comes from the
        // list view when initRequestParams reads getPageNO.
        payee_record_pulllistview.setSearchInterface(new PullToRefreshPageListView.SearchInterface() {
            @Override
            public void doPullUp(int pageSize, int pageNO) {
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

        // 点击进入详情页面
        payee_record_pulllistview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            AdapterView<?> parent, View view, int position,
                            long id) {
                        Intent intent = new Intent(PayeeRecordsActivity.this, PayeeDetailsActivity.class);
                        // The clicked row is wrapped in a PayeeDetailsBean under the key
                        // PayeeDetailsBean, the same key dealScanReult uses for scanned trades
                        // with status 9.
                        PayeeDetailsBean bean = new PayeeDetailsBean(rows.get(position));
                        intent.putExtra("PayeeDetailsBean", bean);
                        startActivity(intent);
                    }
                });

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
                recordOperation("vender.scancodecollection");
                // Where isMNC is true the camera permission is checked first; a missing permission
                // is requested with code 2, which onRequestPermissionsResult matches to start the
                // scan after a grant.
                if (PermissionUtil.isMNC()) {
                    if (PermissionUtil.checkPermissionStatus(PayeeRecordsActivity.this, Manifest.permission.CAMERA)) {
                        onScan();
                    } else {
                        PermissionUtil.requestPermission(PayeeRecordsActivity.this, Manifest.permission.CAMERA, 2);
                    }
                } else {
                    onScan();
                }
            }
        });
    }

    private void initFilterListeners() {
        payee_filter_date_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // _typeId is set before the popup opens so a later selection or dismiss is handled
                // as a date filter.
                _typeId = type_date;
                setFilterTextViewColor(type_date, true);
                // Hands the last chosen option back to the list popup each time it opens.
                listPopupWindow.setData(_selectpid, _middleText);
                listPopupWindow.showAsDropDown(payee_devider);

            }

        });

        payee_filter_vendername_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                _typeId = type_vender_name;
                // Type 10 here and 5 for the sheet filter are passed straight to the shared popup,
                // with the current filter value as its first text.
                customPopup.setType(10, _venderName, "", "");
                setFilterTextViewColor(type_vender_name, true);
                customPopup.showAsDropDown(payee_devider);

            }
        });

        payee_filter_sheetid_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                _typeId = type_sheet_id;
                // The "-1" of no sheet filter is passed as is: the popup shows it as an empty field.
                customPopup.setType(5, String.valueOf(_sheetId), "", "");
                setFilterTextViewColor(type_sheet_id, true);
                customPopup.showAsDropDown(payee_devider);

            }

        });


    }

    private void initPopups() {
        dateTwoPopupWindow = new DateTwoPopupWindow(PayeeRecordsActivity.this, true);

        listPopupWindow = new ListPopupWindow(this);
        getDatePopupData();
        // getDatePopupData has to run before this line, since it is what builds _list_lpb.
        listPopupWindow.changeData(_list_lpb);
        listPopupWindow.setData(_selectpid, _middleText);

        listPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {

            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // The list's search state is reset before the new date range is applied.
                payee_record_pulllistview.resetSearchParam();
                // 用listpopup类中的属性标志日期，事件状态类型
                _typeId = lpb.getTypeId();
                getDate(lpb);
            }

        });

        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Only the arrow goes back to a red down arrow here; the text colour set on open
                // stays.
                payee_filter_date_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ico_down_red, 0);
            }
        });

        customPopup = new CustomViewPopupWindow(this);
        customPopup.setOnPopupWindowClickListener(new CustomViewPopupWindow.OnCustomViewPopupClickListener() {

            @Override
            public void onCustomViewPopupItemClick(String text1, String text2,
                                                   String text3) {
                // Both text filters share this callback, so _typeId, set when the popup was
                // opened, decides whether text1 becomes the payee name or the sheet number; for
                // example "123" under type_sheet_id sets _sheetId to 123.
                payee_record_pulllistview.resetSearchParam();
                switch (_typeId) {
                    case type_vender_name:
                        _venderName = text1;
                        break;

                    case type_sheet_id:
                        if (text1 == null || text1.equals("")) {
                            _sheetId = -1;
                        } else {
                            // Blank input maps back to -1, which is the "no sheet filter" value;
                            // non-numeric text shows a message and skips the search.
                            try {
                                _sheetId = Long.valueOf(text1);
                            } catch (NumberFormatException e) {
                                ToastShow.showToast(PayeeRecordsActivity.this, "请输入正确的订单号", 2000);
                                return;
                            }
                        }

                        break;
                }
                doSearch();
            }
        });

        customPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Resets only the arrow of the filter that opened the popup, chosen again by
                // _typeId.
                switch (_typeId) {
                    case type_vender_name:
                        payee_filter_vendername_tv.setCompoundDrawablesWithIntrinsicBounds(0,
                                0, R.drawable.ico_down_red, 0);
                        break;

                    case type_sheet_id:
                        payee_filter_sheetid_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.ico_down_red, 0);
                        break;
                }
            }
        });

    }

    // 搜索条件框变色
    private void setFilterTextViewColor(int type, boolean popupOpen) {
        // The chosen filter gets red text and, while its popup is open, an up arrow; the other two
        // get gray text and a black down arrow. Every caller here passes popupOpen as true, and
        // the dismiss listeners put the down arrow back.
        switch (type) {
            case type_vender_name:
                payee_filter_vendername_tv.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                payee_filter_date_tv.setTextColor(getResources().getColor(R.color.color_595959));
                payee_filter_sheetid_tv.setTextColor(getResources().getColor(R.color.color_595959));
                if (popupOpen) {
                    payee_filter_vendername_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ico_up_red, 0);
                } else {
                    payee_filter_vendername_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ico_down_red, 0);
                }
                payee_filter_date_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ico_down_black, 0);
                payee_filter_sheetid_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ico_down_black, 0);
                break;
            case type_sheet_id:
                payee_filter_sheetid_tv.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                payee_filter_vendername_tv.setTextColor(getResources().getColor(R.color.color_595959));
                payee_filter_date_tv.setTextColor(getResources().getColor(R.color.color_595959));
                if (popupOpen) {
                    payee_filter_sheetid_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ico_up_red, 0);
                } else {
                    payee_filter_sheetid_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ico_down_red, 0);
                }
                payee_filter_vendername_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ico_down_black, 0);
                payee_filter_date_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ico_down_black, 0);
                break;
            case type_date:
                payee_filter_date_tv.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                payee_filter_vendername_tv.setTextColor(getResources().getColor(R.color.color_595959));
                payee_filter_sheetid_tv.setTextColor(getResources().getColor(R.color.color_595959));
                if (popupOpen) {
                    payee_filter_date_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ico_up_red, 0);
                } else {
                    payee_filter_date_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ico_down_red, 0);
                }
                payee_filter_vendername_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ico_down_black, 0);
                payee_filter_sheetid_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ico_down_black, 0);
                break;
        }
    }

    // 为时间popupwindow准备数据
    private void getDatePopupData() {
        // Six date options with ids 0 to 5 in list order. getDate switches on these same ids, so
        // adding or reordering an entry needs a matching case there.
        _list_lpb = new ArrayList<ListPopupBean>();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("全部");
        lpb0.setTypeId(type_date);
        _list_lpb.add(lpb0);

        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("今日");
        lpb1.setTypeId(type_date);
        _list_lpb.add(lpb1);

        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("本周");
        lpb2.setTypeId(type_date);
        _list_lpb.add(lpb2);

        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(3);
        lpb3.setpName("本月");
        lpb3.setTypeId(type_date);
        _list_lpb.add(lpb3);

        ListPopupBean lpb4 = new ListPopupBean();
        lpb4.setpId(4);
        lpb4.setpName("本年");
        lpb4.setTypeId(type_date);
        _list_lpb.add(lpb4);

        ListPopupBean lpb5 = new ListPopupBean();
        lpb5.setpId(5);
        lpb5.setpName("自定义");
        lpb5.setTypeId(type_date);
        _list_lpb.add(lpb5);
    }

    // 根据点击的筛选项设置日期
    private void getDate(ListPopupBean lpb) {
        // Presets end today and start today or on the first day of the week, month or year taken
        // from DateUtil, while id 0 clears both dates. Each preset case saves the choice and
        // searches at once; id 5 hands everything to the custom range popup.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        switch (lpb.getpId()) {

            case 0:
                _starDate = "";
                _endDate = "";
                // 用listpopup类中的属性标志日期，事件状态类型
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
                // No search here: the custom case searches only once the date popup returns a
                // range.
                getCustomDate(lpb);
                break;
        }
    }

    // 获取自定义日期，并请求网络
    public void getCustomDate(final ListPopupBean lpb) {
        // Each call registers a fresh listener, replacing the one from the previous custom pick;
        // lpb is captured so its id is stored only after a range is confirmed.
        dateTwoPopupWindow.showAsDropDown(payee_devider);
        dateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {

            @Override
            public void onItemOKDate(String date) {
                // Null or empty text from the popup ends here without a search.
                if (date != null && !"".equals(date)) {
                    try {
                        // The range text is split on "-" into start and end, so "A-B" gives start
                        // A and end B.
                        String[] temp = date.split("-");
                        _middleText = date;
                        _starDate = temp[0];
                        _endDate = temp[1];
                        // 用listpopup类中的属性标志日期，事件状态类型
                        _selectpid = lpb.getpId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    doSearch();
                }
            }
        });
    }

    private void initRequestParams() {
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        // Page size and number come from the list view, which tracks paging across pull gestures.
        request.setPageSize(payee_record_pulllistview.getPageSize());
        request.setPageNum(payee_record_pulllistview.getPageNO());
        // The enterprise id fills both the eid and the venderId fields.
        request.setVenderId(Session.instance().getUser().getEid());
        request.setBeginDate(_starDate);
        request.setEndDate(_endDate);
        request.setPayeeName(_venderName);
        request.setTotalRecord(rows.size());
        request.setSheetId(_sheetId);
    }

    private void doSearch() {
        initRequestParams();
        Base.getInstance().showProgressDialog(this);

        // Only venderId, sheetId, orderType, the dates, the payee name and paging reach the
        // service; eid, userId and totalRecord are set on the request but not passed. Order type
        // is never set in this file, so it keeps whatever value the request starts with.
        queryPayTradeDetailPageResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(PayeeService.class)
                .queryPayTradeDetailPage(request.getVenderId(), request.getSheetId(), request.getOrderType(), request.getBeginDate(), request.getEndDate(),
                        request.getPayeeName(), request.getPageSize(), request.getPageNum());
        queryPayTradeDetailPageResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryPayTradeDetailPageResponse.TradeDetailInfo>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryPayTradeDetailPageResponse.TradeDetailInfo>>> call,
                                   Response<BaseNewResponse<List<QueryPayTradeDetailPageResponse.TradeDetailInfo>>> response) {
                // The progress dialog is closed first in both callbacks; a non-successful HTTP
                // status closes it and shows nothing else.
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<List<QueryPayTradeDetailPageResponse.TradeDetailInfo>> queryPayTradeDetailPageResponse = response.body();
                    if (queryPayTradeDetailPageResponse.isSuccess()) {
                        payee_record_pulllistview.display(queryPayTradeDetailPageResponse.getResult());
                    } else {
                        ToastShow.showToast(PayeeRecordsActivity.this, queryPayTradeDetailPageResponse.getRetMsg(), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryPayTradeDetailPageResponse.TradeDetailInfo>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(PayeeRecordsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void onScan() {
        // The scan activity is found by action and limited to this app's own package; request code
        // 1000 ties its result to onActivityResult.
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent returns before any request code check, so a return from the screen opened
        // by dealScanReult that carries no data does not refresh the list.
        if (intent == null)
            return;

        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // The scanned text arrives under the key result. A null value, or anything
                    // shorter than three characters such as "12", is dropped without a message,
                    // while "123" goes on to the trade lookup.
                    String barcodeId = bundle.getString("result");
                    if (barcodeId == null) return;
                    else if (barcodeId.length() < 3) return;
                    toCashPayment(barcodeId);
                } else {
                    Toast.makeText(this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 5003) {
            // Code 5003 marks a return from the screen opened by dealScanReult; the list resets
            // its search state and reloads whatever the result code.
            payee_record_pulllistview.resetSearchParam();
            doSearch();
        }
    }

    private void toCashPayment(String code) {
        searchTradeInfo(code);
    }

    private void searchTradeInfo(String code) {
        // A local request shadows the list search field, so the lookup leaves the list request
        // untouched.
        QueryTradeInfoRequest request = new QueryTradeInfoRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setTradeNo(code);
        Base.getInstance().showProgressDialog(PayeeRecordsActivity.this);
        NetworkUtil.requestToJson(request);

        // Only the trade number is sent; the eid and userId set above are not passed to
        // queryTradeInfo.
        queryTradeInfoResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(PayeeService.class).queryTradeInfo(request.getTradeNo());
        queryTradeInfoResponseCall.enqueue(new Callback<BaseNewResponse<QueryTradeInfoResponse.TradeInfo>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryTradeInfoResponse.TradeInfo>> call,
                                   Response<BaseNewResponse<QueryTradeInfoResponse.TradeInfo>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<QueryTradeInfoResponse.TradeInfo> queryTradeInfoResponse = response.body();
                    if (queryTradeInfoResponse.isSuccess()) {
                        QueryTradeInfoResponse.TradeInfo info = queryTradeInfoResponse.getResult();
                        // A successful reply with a null result does nothing further.
                        if (info != null) {
                            dealScanReult(info);
                        }
                    } else {
                        ToastShow.showToast(PayeeRecordsActivity.this, queryTradeInfoResponse.getRetMsg(), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryTradeInfoResponse.TradeInfo>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(PayeeRecordsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void dealScanReult(QueryTradeInfoResponse.TradeInfo info) {
        Intent intent;
        // Status "9" opens the details screen with the same bean type used for list clicks; any
        // other status opens cash payment with a converted TradeInfo under the key tradeinfo.
        if (info.getStatus().equals("9")) {
            intent = new Intent(PayeeRecordsActivity.this, PayeeDetailsActivity.class);
            intent.putExtra("PayeeDetailsBean", new PayeeDetailsBean(info));
        } else {
            intent = new Intent(PayeeRecordsActivity.this, CashPaymentActivity.class);
            intent.putExtra("tradeinfo", getTradeInfo(info));
        }

        // Both targets start with code 5003, so returning from either refreshes the list in
        // onActivityResult when a result intent comes back.
        startActivityForResult(intent, 5003);
    }

    private TradeInfo getTradeInfo(QueryTradeInfoResponse.TradeInfo info) {
        // Field-by-field transfer from the response type to this package's TradeInfo, the type put
        // into the cash payment intent; a field added to either type has to be added here too.
        TradeInfo l_info = new TradeInfo();
        l_info.setsPayAccount(info.getsPayAccount());
        l_info.setbPayAccount(info.getbPayAccount());
        l_info.setAddress(info.getAddress());
        l_info.setContact(info.getContact());
        l_info.setContactMobile(info.getContactMobile());
        l_info.setCreateTime(info.getCreateTime());
        l_info.seteName(info.geteName());
        l_info.setGatheringEnter(info.getGatheringEnter());
        l_info.setOrderAmount(info.getOrderAmount());
        l_info.setOrderNo(info.getOrderNo());
        l_info.setOrderType(info.getOrderType());
        l_info.setPayee(info.getPayee());
        l_info.setPayEnter(info.getPayEnter());
        l_info.setPayFinishTime(info.getPayFinishTime());
        l_info.setPayMobile(info.getPayMobile());
        l_info.setPayType(info.getPayType());
        l_info.setPayTypeText(info.getPayTypeText());
        l_info.setSaleNo(info.getSaleNo());
        l_info.setStatus(info.getStatus());
        l_info.setStatusText(info.getStatusText());
        l_info.setTradeNo(info.getTradeNo());
        l_info.setThirdTradeNo(info.getThirdTradeNo());
        return l_info;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 is the camera request from the header's right button. A grant starts the scan; a
        // denial or an empty result shows PermissionTipDialog, where choice 0 calls
        // PermissionUtil.startAppSettings and every choice closes the dialog.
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
                            PermissionUtil.startAppSettings(PayeeRecordsActivity.this);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }
    }
}
