/*
 * Shows a paged list of return orders and lets the user narrow it by date range, status, store
 * name and sheet id or keyword. onCreate binds the views, reads an optional store from the
 * launching Intent, builds the list and the three popups, wires the listeners, then registers a
 * refresh broadcast and asks the presenter for the first page. Every filter change writes the
 * shared search fields and calls doSearch, which resets paging and sends all of those fields to
 * the presenter. The presenter is built with this activity as its ReturnReportView, and the
 * overridden view methods are where loading state, messages and result pages arrive. The _typeId
 * field records which filter bar item opened a popup, so the shared popup click and dismiss
 * listeners know which fields to update and which arrow to restore.
 */
package com.torvodor.yoop.zdbvender.business.returnreportmangement.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.OrderDraftActivity;
import com.torvodor.yoop.zdbvender.business.response.QueryRetVisitOrderListResponse;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.adapter.ReturnOrderAdapter;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.presenter.ReturnReportPresenter;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.presenter.ReturnReportPresenterImpl;
import com.torvodor.yoop.zdbvender.business.util.ReturnOrderStateUtil;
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

/**
 * 退货单Activity
 */

public class ReturnReportActivity extends BaseActivity implements ReturnReportView {
    private final String TAG = ReturnReportActivity.class.getSimpleName();

    /**
     * Header bar: its right button opens the draft screen for return orders, and its left button
     * closes this screen.
     */
    @BindView(R.id.header)
    NewHeader mHeader;
    //筛选栏1
    @BindView(R.id.order_linlayout_searchbar)
    LinearLayout order_linlayout_searchbar;
    @BindView(R.id.order_seachbar_text_date)
    TextView order_seachbar_text_date;
    @BindView(R.id.order_seachbar_text_status)
    TextView order_seachbar_text_status;
    @BindView(R.id.order_seachbar_text_storeinfo)
    TextView order_seachbar_text_storeinfo;
    @BindView(R.id.order_seachbar_text_filter)
    TextView order_seachbar_text_filter;
    /**
     * Each RelativeLayout wraps one filter bar item and runs the same click code as the TextView
     * inside it, so a tap anywhere on the item opens its popup.
     */
    @BindView(R.id.rellayout_date)
    RelativeLayout rellayout_date;
    @BindView(R.id.rellayout_status)
    RelativeLayout rellayout_status;
    @BindView(R.id.rellayout_storeinfo)
    RelativeLayout rellayout_storeinfo;
    @BindView(R.id.rellayout_filter)
    RelativeLayout rellayout_filter;

    //筛选栏2
    @BindView(R.id.order_devider1)
    View order_devider1;

    /**
     * Paging list that holds the current page number and page size. Every presenter request reads
     * both values from it rather than keeping its own counters.
     */
    @BindView(R.id.order_pulllistview)
    PullToRefreshPageListView order_pulllistview;

    //搜索条件
    private long _storeId = -1;
    /**
     * Store name sent as a search term. It is filled from the Intent extras and replaced by the
     * first text field of the store popup; _storeId is never changed afterwards.
     */
    private String _storeName = "";
    /**
     * Keyword taken from the second text field of the filter popup. It is updated only after the
     * sheet id text has parsed.
     */
    private String _filter = "";
    /**
     * -1 means no sheet id filter. Otherwise it holds the number parsed from the first field of
     * the filter popup.
     */
    private long _sheetId = -1;
    /**
     * Both dates use the yyyy/MM/dd format when set by getDate, or hold the raw halves of the
     * custom range text. They are empty when the date filter is "全部".
     */
    private String _starDate = "";//查询开始日期
    private String _endDate = "";//查询结束日期
    /**
     * Handed back to the list popup through setData so it can show the last custom range text. It
     * is set from the chosen item for the preset date ranges and from the raw range text for a
     * custom range.
     */
    private String _middleText = "";//显示在中间的按钮文本
    /**
     * Only updated once a date choice is applied, and then passed to the list popup so that choice
     * stays marked the next time it opens.
     */
    private int _selectpid = 0;//0表示全部,1表示1:今1，2:本周，3:本月，4:本年，5:自定义
    /**
     * Holds the pId of the status item last chosen and is sent to the presenter as is. It is also
     * used to mark the selected row when the status popup reopens.
     */
    private int _status = -1;// -1 : 全部状态

    /**
     * A single list popup serves both the date and the status filters. Its rows are replaced
     * through changeData before every show.
     */
    private ListPopupWindow listPopupWindow;
    private DateTwoPopupWindow dateTwoPopupWindow;//日期自定义弹窗
    private CustomViewPopupWindow customPopup;//自定义popupwindow
    /**
     * Rows for the list popup, rebuilt on each open: by getDatePopupData for dates, or by
     * ReturnOrderStateUtil for status.
     */
    private List<ListPopupBean> _list_lpb;
    /**
     * Backing list given to the adapter at creation. Result pages reach the screen through
     * order_pulllistview.display, not by writing to this field here.
     */
    private List<QueryRetVisitOrderListResponse.RetOrderGoodsDto> _list_ogd;
    private ReturnOrderAdapter _roadapter;

    //筛选数据标志
    private final int _type_date = 1;
    /**
     * These final int fields have constant initializers, which makes them constant expressions and
     * lets them serve as switch case labels below. The same values are stamped on popup items as
     * their type id.
     */
    private final int _type_status = 2;
    private final int _type_stortinfo = 3;
    private final int _type_filter = 4;

    /**
     * Written by every filter click and by the list popup item click. It is read by both popups'
     * item and dismiss listeners to decide which branch to run.
     */
    private int _typeId;//下拉弹窗popuwindow value值
    private String _datetext = "全部", _statustext = "全部", _storeNametext = "", _filtertext = "", _sheetidtext = "";//筛选界面显示文字
    private String _datetext1;

    private boolean isLastpage;
    private ReturnReportPresenter returnReportPresenter;

    /**
     * The presenter is created in the constructor, with this activity as its view, so it already
     * exists when onCreate and the pull callbacks use it.
     */
    public ReturnReportActivity() {
        this.returnReportPresenter = new ReturnReportPresenterImpl(this);
    }

    /**
     * The order of steps matters. ButterKnife.bind must come before receiveData, which touches
     * rellayout_storeinfo. initUi must come before initListener, which attaches listeners to the
     * popups that initUi creates. initData runs last, once the list view is ready to report its
     * page number.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fx_act_ordermanagement_returnorder);
        ButterKnife.bind(this);
        receiveData();
        initUi();
        initListener();
        initData();
    }

    /**
     * Any "refresh_order" broadcast reruns the current search from a reset page, keeping every
     * filter as it is. The receiver is registered in initData and unregistered in onDestroy.
     */
    private BroadcastReceiver orderRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refresh_order".equals(intent.getAction())) {
                doSearch();
            }
        }
    };

    /**
     * 订阅广播
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_order");
        registerReceiver(orderRefreshReceiver, filter);
    }

    /**
     * 接收Intent传来的数据
     */
    private void receiveData() {
        // If the extras exist but have no StoreId, Bundle.getLong returns 0, so _storeId leaves -1
        // and the store row is not shown. A missing StoreName gives null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            _storeId = bundle.getLong("StoreId");
            _storeName = bundle.getString("StoreName");
            _storeNametext = _storeName;
        }

        // The store filter row is made visible only when no store id came in, since a screen
        // opened for one store has no need to pick another.
        if (_storeId == -1) {
            rellayout_storeinfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化UI
     */
    private void initUi() {
        initListview();

        listPopupWindow = new ListPopupWindow(this);
        dateTwoPopupWindow = new DateTwoPopupWindow(this, true);
        customPopup = new CustomViewPopupWindow(ReturnReportActivity.this);
    }

    /**
     * 初始化ListView
     */
    private void initListview() {
        // initParams receives the adapter and the text shown when a search returns nothing.
        order_pulllistview.displayGrid();
        _list_ogd = new ArrayList<>();
        _roadapter = new ReturnOrderAdapter(this, _list_ogd);
        order_pulllistview.setAdapter(_roadapter);
        order_pulllistview.initParams(10, "抱歉,没找到符合条件的退货单！", -1, _roadapter, false);
        // Pull down and pull up send the same request. Which page is loaded depends entirely on
        // the page number the list view reports at that moment.
        order_pulllistview.setSearchInterface(new PullToRefreshPageListView.SearchInterface() {
            @Override
            public void doPullDown() {
                //下拉
                returnReportPresenter.reqReturnReportList(_storeId, _storeName, _filter, _sheetId, _starDate, _endDate, _status,
                        order_pulllistview.getPageNO(), order_pulllistview.getPageSize());
            }

            @Override
            public void doPullUp(int presentTotalCount, int responseTotalCount) {
                //上拉
                returnReportPresenter.reqReturnReportList(_storeId, _storeName, _filter, _sheetId, _starDate, _endDate, _status,
                        order_pulllistview.getPageNO(), order_pulllistview.getPageSize());
            }

            @Override
            public void doPullMessage() {
            }
        });
    }

    /**
     * 初始化listener
     */
    private void initListener() {
        // Opening the date filter sets the item to red with an up arrow and rebuilds the six date
        // rows. It then marks the last applied choice and shows the popup under the divider.
        order_seachbar_text_date.setOnClickListener(new View.OnClickListener() {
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
        // Status rows come from ReturnOrderStateUtil, and the row whose value equals _status is
        // passed as the selection.
        order_seachbar_text_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _typeId = _type_status;
                changeView(_type_status, true);
                _list_lpb = ReturnOrderStateUtil.getStatusPopupData(_type_status);
                listPopupWindow.changeData(_list_lpb);
                listPopupWindow.setData(_status, "");
                listPopupWindow.showAsDropDown(order_devider1);
            }
        });
        rellayout_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _typeId = _type_status;
                changeView(_type_status, true);
                _list_lpb = ReturnOrderStateUtil.getStatusPopupData(_type_status);
                listPopupWindow.changeData(_list_lpb);
                listPopupWindow.setData(_status, "");
                listPopupWindow.showAsDropDown(order_devider1);
            }
        });
        // The type id is taken from the chosen row itself, so queryProcessing and the dismiss
        // listener act on the filter that row belongs to.
        listPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                _typeId = lpb.getTypeId();
                queryProcessing(lpb);
            }
        });
        // When the popup closes, the arrow of the item that opened it turns back to a red down
        // arrow. Its red text colour stays.
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only the date and status types use the list popup.
                switch (_typeId) {
                    case _type_date:
                        order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);

                        break;
                    case _type_status:
                        order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);

                        break;
                }
            }
        });
        // Type 2 opens the custom popup as a store name field prefilled with the current name.
        order_seachbar_text_storeinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _typeId = _type_stortinfo;
                changeView(_type_stortinfo, true);
                customPopup.setType(2, _storeName, "", "");
                customPopup.showAsDropDown(order_devider1);
            }
        });
        rellayout_storeinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _typeId = _type_stortinfo;
                changeView(_type_stortinfo, true);
                customPopup.setType(2, _storeName, "", "");
                customPopup.showAsDropDown(order_devider1);
            }
        });
        // Type 3 opens the custom popup with the sheet id and keyword. When no sheet id is set,
        // String.valueOf(-1) gives "-1", and that text is what the field is prefilled with.
        order_seachbar_text_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _typeId = _type_filter;
                changeView(_type_filter, true);
                customPopup.setType(3, String.valueOf(_sheetId), _filter, "");
                customPopup.showAsDropDown(order_devider1);
            }
        });
        rellayout_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _typeId = _type_filter;
                changeView(_type_filter, true);
                customPopup.setType(3, String.valueOf(_sheetId), _filter, "");
                customPopup.showAsDropDown(order_devider1);
            }
        });
        customPopup.setOnPopupWindowClickListener(new CustomViewPopupWindow.OnCustomViewPopupClickListener() {
            @Override
            public void onCustomViewPopupItemClick(String text1, String text2, String text3) {
                // Only the store and filter types use the custom popup.
                switch (_typeId) {
                    case _type_stortinfo:
                        // Only the name changes; _storeId keeps the value read from the Intent.
                        _storeName = text1;
                        doSearch();
                        break;
                    case _type_filter:
                        // An empty sheet id text clears the sheet filter back to -1; text that is
                        // not a number shows a message and skips the search.
                        if (text1 != null && !text1.equals("")) {
                            try {
                                // For example, "123" becomes 123, while "12a" throws
                                // NumberFormatException, which is caught just below.
                                _sheetId = Long.valueOf(text1);
                            } catch (NumberFormatException e) {
                                showMessage("请输入正确的单号");
                                return;
                            }
                        } else {
                            _sheetId = -1;
                        }
                        // Reached only after the sheet id parsed or was cleared, so a bad id
                        // leaves both the old sheet id and the old keyword in place.
                        _filter = text2;
                        doSearch();
                        break;
                }
            }
        });
        // Restores the red down arrow on the store or filter item, whichever opened the custom
        // popup.
        customPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                switch (_typeId) {
                    case _type_stortinfo:
                        order_seachbar_text_storeinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);

                        break;
                    case _type_filter:
                        order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);

                        break;
                }
            }
        });
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {

            @Override
            public void onRightButtonClick() {
                // OrderType 2 is passed to OrderDraftActivity through the Intent.
                Intent intent = new Intent(ReturnReportActivity.this, OrderDraftActivity.class);
                intent.putExtra("OrderType", 2);
                startActivity(intent);
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onLeftButtonClick() {
                finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The receiver is registered before the first request, so a refresh broadcast sent while
        // that page loads still triggers a new search.
        registerReceiver();

        returnReportPresenter.reqReturnReportList(_storeId, _storeName, _filter, _sheetId, _starDate, _endDate, _status,
                order_pulllistview.getPageNO(), order_pulllistview.getPageSize());
    }

    /**
     * 重置查询参数，重新搜索
     */
    private void doSearch() {
        // The list view's paging state is reset first, so the page number read for the request
        // comes from the reset state and not from earlier paging.
        order_pulllistview.resetSearchParam();
        returnReportPresenter.reqReturnReportList(_storeId, _storeName, _filter, _sheetId, _starDate, _endDate, _status,
                order_pulllistview.getPageNO(), order_pulllistview.getPageSize());
    }

    @Override
    public void showLoadingProgress(boolean isShow) {
        // The progress dialog is shown and closed through the shared Base instance, with this
        // activity as the host when showing.
        if (isShow) {
            Base.getInstance().showProgressDialog(this);
        } else {
            Base.getInstance().closeProgressDialog();
        }
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showReturnOrderGoodList(List<QueryRetVisitOrderListResponse.RetOrderGoodsDto> retOrderGoodsDtoList) {
        // The page is handed to the list view and the adapter is then told its data changed, so
        // the rows redraw.
        order_pulllistview.display(retOrderGoodsDtoList);
        _roadapter.notifyDataSetChanged();
    }

    /**
     * 更改字体颜色
     *
     * @param type
     * @param isUp true:箭头朝上  false：箭头朝下
     */
    private void changeView(int type, boolean isUp) {
        // The chosen filter turns red with an up or down red arrow, and the other three turn grey
        // with a black down arrow.
        switch (type) {
            // Called with isUp true when a popup opens and false when a row is applied, so the
            // chosen item's arrow points up only while its popup is showing.
            case _type_date:
                order_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                order_seachbar_text_status.setTextColor(getResources().getColor(R.color.color_595959));
                order_seachbar_text_storeinfo.setTextColor(getResources().getColor(R.color.color_595959));
                order_seachbar_text_filter.setTextColor(getResources().getColor(R.color.color_595959));
                if (isUp) {
                    order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_storeinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case _type_status:
                order_seachbar_text_status.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                order_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_595959));
                order_seachbar_text_storeinfo.setTextColor(getResources().getColor(R.color.color_595959));
                order_seachbar_text_filter.setTextColor(getResources().getColor(R.color.color_595959));
                if (isUp) {
                    order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_storeinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case _type_stortinfo:
                order_seachbar_text_storeinfo.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                order_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_595959));
                order_seachbar_text_status.setTextColor(getResources().getColor(R.color.color_595959));
                order_seachbar_text_filter.setTextColor(getResources().getColor(R.color.color_595959));
                if (isUp) {
                    order_seachbar_text_storeinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    order_seachbar_text_storeinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case _type_filter:
                order_seachbar_text_filter.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                order_seachbar_text_date.setTextColor(getResources().getColor(R.color.color_595959));
                order_seachbar_text_status.setTextColor(getResources().getColor(R.color.color_595959));
                order_seachbar_text_storeinfo.setTextColor(getResources().getColor(R.color.color_595959));
                if (isUp) {
                    order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    order_seachbar_text_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                order_seachbar_text_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                order_seachbar_text_storeinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
        }
    }

    /**
     * Six rows with pId 0 to 5 match the cases in getDate one for one. Each row carries _type_date
     * so that clicking it is routed to getDate.
     */
    private void getDatePopupData() {
        _list_lpb = new ArrayList<>();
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

    /**
     * 参数处理
     *
     * @param lpb
     */
    private void queryProcessing(ListPopupBean lpb) {
        // The arrow is turned down and the chosen item marked red before the query fields are
        // applied.
        changeView(lpb.getTypeId(), false);
        switch (lpb.getTypeId()) {
            case _type_date:
                getDate(lpb);
                break;
            case _type_status:
                getStatus(lpb);
                break;
        }
    }

    /**
     * 根据时间类型筛选日期
     *
     * @param lpb
     */
    private void getDate(ListPopupBean lpb) {
        // MM and dd are zero-padded, so a day in March is written with 03 and a fifth day with 05.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        switch (lpb.getpId()) {
            // Clearing both dates removes the date range from the request.
            case 0:
                //全部
                _starDate = "";
                _endDate = "";
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            // Start and end are both today, so the range covers a single day.
            case 1:
                //今日
                _starDate = sdf.format(new Date());
                _endDate = sdf.format(new Date());
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            // Week, month and year take their start from DateUtil and always end today.
            case 2:
                //本周
                _starDate = sdf.format(DateUtil.getFirstDayOfWeek());
                _endDate = sdf.format(new Date());
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 3:
                //本月
                _starDate = sdf.format(DateUtil.getFirstdayofMonth());
                _endDate = sdf.format(new Date());
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            case 4:
                //本年
                _starDate = sdf.format(DateUtil.getFirstdayofYear());
                _endDate = sdf.format(new Date());
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                doSearch();
                break;
            // A custom range does not search yet. getCustomDate waits for the date popup's confirm
            // button.
            case 5:
                //自定义
                getCustomDate(lpb);
                break;
        }
    }

    /**
     * 根据ListPopupBean获取退货单状态
     *
     * @param lpb
     */
    private void getStatus(ListPopupBean lpb) {
        // A null row leaves _status unchanged and sends no request.
        if (lpb != null) {
            _status = lpb.getpId();
            doSearch();
        }
    }

    /**
     * 自定义时间
     */
    public void getCustomDate(final ListPopupBean lpb) {
        // The confirm listener is replaced on every call, so only the row from the latest open is
        // captured.
        dateTwoPopupWindow.showAsDropDown(order_devider1);
        // 底部弹出框的确认键监听事件
        dateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                if (date != null && !"".equals(date)) {
                    try {
                        // Text of the form "A-B" gives a start of A and an end of B. Text with no
                        // dash throws on temp[1] after _middleText and _starDate are already set;
                        // the exception is caught and the search still runs with the old end date.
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

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that initData registered, matching each registerReceiver with
        // an unregisterReceiver.
        super.onDestroy();
        unregisterReceiver(orderRefreshReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels any pending presenter request before finishing. The key event is still
        // passed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnReportPresenter.cancelReq();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
