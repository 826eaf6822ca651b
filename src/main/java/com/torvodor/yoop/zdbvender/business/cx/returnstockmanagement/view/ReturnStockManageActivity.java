/*
 * Shows a paged list of return-stock sheets and lets the user narrow it by date range, state,
 * goods keyword or sheet id. The current query (page number, page size, state, keyword, sheet id,
 * start and end dates) lives in fields. Every path that runs a query passes that whole set to the
 * presenter's queryOrderList: first load, filter picks, pull-to-refresh, a broadcast and reaching
 * the bottom. Results come back through onQuerySuccess, which builds the list adapter on its first
 * call and after that only refreshes it. Tapping a row opens the details screen for that sheet id,
 * and the header's right button opens the apply screen.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrdersResponse;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.presenter.ReturnStockManagePresenterImpl;
import com.torvodor.yoop.zdbvender.common.ui.ComprehensiveFilterBar;
import com.torvodor.yoop.zdbvender.common.ui.CustomViewPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.CommonAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.interfaces.OnItemClickListener;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerView;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own scroll listener, header listener, filter-bar listener and presenter view, so all
 * those callbacks land in this one object and share its query fields.
 */
public class ReturnStockManageActivity extends BaseActivity implements LRecyclerView.LScrollListener,
        NewHeader.OnHeaderButtonClickListener, ReturnStockManageView, ComprehensiveFilterBar.OnCheckedChangeListener {

    @BindView(R.id.clear_stock_manage_header)
    NewHeader mClearStockManageHeader;
    @BindView(R.id.clear_stock_manage_filterbar)
    ComprehensiveFilterBar mClearStockManageFilterbar;
    @BindView(R.id.clear_stock_manage_lrv_orders)
    LRecyclerView mClearStockManageLrvOrders;
    private ReturnStockManagePresenterImpl mClearStockManagePresenter;
    /**
     * Starts at 1, and every filter change or refresh resets it to 1, while onBottom adds one;
     * after two bottom loads the request carries page 3.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    /**
     * -1 and the empty strings below are what the first query sends, before any filter is chosen.
     */
    private int mOrderState = -1;
    private String mKeyWord = "";
    /**
     * Also set back to -1 whenever the typed sheet id does not parse as a long.
     */
    private long mSheetId = -1;
    private String mStartDate = "";
    private String mEndDate = "";
    /**
     * Updated by each onQuerySuccess; onBottom reads it to choose between loading the next page
     * and showing the no-more message.
     */
    private boolean isLastPage = false;
    private CommonAdapter mCommonAdapter;
    /**
     * These two list types and the two search types below share one field, mTypeId, which tells
     * the popup click listeners how to read a pick.
     */
    private static final int LIST_TYPE_DATE = 1;
    private static final int LIST_TYPE_STATE = 2;

    private static final int SEARCH_BY_GOODS = 3;
    private static final int SEARCH_BY_SHEETID = 4;

    private CustomViewPopupWindow customPopup;

    private ListPopupWindow listPopupWindow;

    private DateTwoPopupWindow dateTwoPopupWindow;
    @BindView(R.id.cx_ongoods_empty)
    LinearLayout mLlNoRecordRoot;
    @BindView(R.id.main_content)
    LinearLayout mMainContent;
    private List<ListPopupBean> _list_date = new ArrayList<ListPopupBean>();
    private List<ListPopupBean> _list_state = new ArrayList<ListPopupBean>();
    /**
     * showPopupWindow sets this just before a popup appears, so a click is always read according
     * to the popup type opened most recently.
     */
    private int mTypeId = LIST_TYPE_DATE;
    private String _middleText = "";
    /**
     * pIds of the last date and state picks, handed back to the list popup so it can mark the
     * current choice when reopened; both start at 0, the first option.
     */
    private int _selectDatepid = 0;
    private int _selectStatepid = 0;
    /**
     * Any broadcast with the action registered in registeReceiver reloads the list from page 1
     * through onRefresh.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_AppCompat);
        setContentView(R.layout.activity_clear_stock_manage);
        // Views must be bound before initUi uses them. initUi must create the presenter and popups
        // before initData queries and initListener attaches listeners.
        ButterKnife.bind(this);
        initUi();
        initData();
        initListener();
        registeReceiver();
    }

    private void registeReceiver() {
        // Paired with the unregister in onDestroy; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so the two calls must
        // stay matched.
        registerReceiver(receiver, new IntentFilter("return_stock_success"));
    }

    private void inRegesterReceiver() {
        unregisterReceiver(receiver);
    }

    private void initUi() {
        customPopup = new CustomViewPopupWindow(this);
        listPopupWindow = new ListPopupWindow(this);
        dateTwoPopupWindow = new DateTwoPopupWindow(this, true);
        mClearStockManageLrvOrders.setLayoutManager(new LinearLayoutManager(this));
        mClearStockManageLrvOrders.setItemAnimator(new DefaultItemAnimator());
        mClearStockManageLrvOrders.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line));
        mClearStockManageLrvOrders.setRefreshProgressStyle(22);
        mClearStockManageLrvOrders.setEmptyView(mLlNoRecordRoot);
        mClearStockManageHeader.setRightVisibility(View.VISIBLE);
        mClearStockManagePresenter = new ReturnStockManagePresenterImpl(this, this);

    }

    private void initData() {
        // First load sends the starting field values: page 1, size 10, state -1, empty keyword and
        // dates, sheet id -1.
        mClearStockManagePresenter.queryOrderList(mPageNo, mPageSize, mOrderState,
                mKeyWord, mSheetId, mStartDate, mEndDate);
    }

    private void initListener() {
        mClearStockManageHeader.setHeaderClickListener(this);
        mClearStockManageFilterbar.onButtonClickListener(this);
        mClearStockManageLrvOrders.setLScrollListener(this);
        // The first filter button also gets its own click listener asking for popup type 0,
        // besides the filter bar's onCheckedListener route.
        RadioButton radioButton = (RadioButton) mClearStockManageFilterbar.findViewById(
                R.id.comprehensive_filter_one);
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClearStockManagePresenter.showTypePopupWindow(0);
            }
        });

        listPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {

            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // A pick counts as a date option only when the date list was opened last; any
                // other list type is treated as a state pick. The pId is saved so the popup shows
                // it selected next time.
                if (mTypeId == LIST_TYPE_DATE) {
                    _selectDatepid = lpb.getpId();
                    mClearStockManagePresenter.selectDate(lpb.getpId());
                } else {
                    _selectStatepid = lpb.getpId();
                    mClearStockManagePresenter.selectState(lpb.getpId());
                }
            }
        });

        customPopup.setOnPopupWindowClickListener(new CustomViewPopupWindow.OnCustomViewPopupClickListener() {
            @Override
            public void onCustomViewPopupItemClick(String text1, String text2, String text3) {
                if (mTypeId == SEARCH_BY_GOODS) {
                    // Keyword search restarts at page 1 and keeps every other filter, so a keyword
                    // and a sheet id can both be in force.
                    mPageNo = 1;
                    mKeyWord = text1;
                    mClearStockManagePresenter.queryOrderList(mPageNo, mPageSize, mOrderState,
                            mKeyWord, mSheetId, mStartDate, mEndDate);
                } else if (mTypeId == SEARCH_BY_SHEETID) {
                    mPageNo = 1;
                    // Text that is not a whole number, including empty text, falls back to -1:
                    // "1024" gives 1024, "10a" gives -1.
                    try {
                        mSheetId = Long.parseLong(text1);
                    } catch (NumberFormatException e) {
                        mSheetId = -1;
                        e.printStackTrace();
                    }
                    mClearStockManagePresenter.queryOrderList(mPageNo, mPageSize, mOrderState,
                            mKeyWord, mSheetId, mStartDate, mEndDate);
                }
            }
        });

    }

    @Override
    public void showLoadingProgress(boolean isShow) {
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
    public void onQuerySuccess(@NonNull final List<CXOrdersResponse.CXOnGoodsBean> orderBeanList, boolean isLastPage) {
        // Stored first, so onBottom sees the flag of the latest result.
        this.isLastPage = isLastPage;

        // Only the first result builds the adapter, over the list passed in that call. Later
        // results only end the refresh and call notifyDataSetChanged.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<CXOrdersResponse.CXOnGoodsBean>(this
                    , R.layout.cx_item_ongoods_recorde, orderBeanList) {
                @Override
                protected void convert(ViewHolder holder, CXOrdersResponse.CXOnGoodsBean cxOnGoodsBean, int position) {
                    // Each row shows the creation date, the sheet id, the goods type count and a
                    // state badge picked from the status.
                    TextView time = ((TextView) holder.getConvertView().findViewById(R.id.ongoods_time));
                    TextView sheetId = ((TextView) holder.getConvertView().findViewById(R.id.ongoods_id));
                    TextView types = ((TextView) holder.getConvertView().findViewById(R.id.ongoods_types));
                    ImageView stateImg = ((ImageView) holder.getConvertView().findViewById(R.id.ongoods_state));

                    time.setText(cxOnGoodsBean.getCreateDate());
                    sheetId.setText("单号: " + cxOnGoodsBean.getSheetId());
                    types.setText("种类数: " + cxOnGoodsBean.getGoodsTypes());
                    // recycled rows may have been hidden by an earlier binding
                    stateImg.setVisibility(View.VISIBLE);
                    // Status 0, 1 and 4 map to lable_check_pending, lable_check and lable_cancel.
                    // Any other status hides the badge, so status 2 shows no image.
                    if (cxOnGoodsBean.getStatus() == 0) {
                        DisplayImageUtils.display("", stateImg, R.drawable.lable_check_pending);
                    } else if (cxOnGoodsBean.getStatus() == 1) {
                        DisplayImageUtils.display("", stateImg, R.drawable.lable_check);
                    } else if (cxOnGoodsBean.getStatus() == 4) {
                        DisplayImageUtils.display("", stateImg, R.drawable.lable_cancel);
                    } else {
                        stateImg.setVisibility(View.GONE);
                    }
                }
            };
            // The row adapter is wrapped in an LRecyclerViewAdapter. The list view gets the
            // wrapper, and the item click listener is attached to it too.
            LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(this, mCommonAdapter);
            mClearStockManageLrvOrders.setAdapter(lRecyclerViewAdapter);
            mClearStockManageLrvOrders.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();

            lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(ReturnStockManageActivity.this, ReturnStockDetailsActivity.class);
                    // The clicked position indexes the list from the call that built the adapter.
                    // The details screen receives the sheet id under the extra key sheetId.
                    intent.putExtra("sheetId", orderBeanList.get(position).getSheetId());
                    startActivity(intent);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        } else {
            mClearStockManageLrvOrders.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPopupWindow(int type) {
        // Types 0 and 3 fill the shared list popup with date or state options. Types 1 and 2 reuse
        // the one custom popup for keyword or sheet-id entry, prefilled with the current value.
        // Each case sets mTypeId before showing anything.
        switch (type) {
            case 0:
                mTypeId = LIST_TYPE_DATE;
                getDatePopupData();
                listPopupWindow.changeData(_list_date);
                listPopupWindow.setData(_selectDatepid, _middleText);
                listPopupWindow.showAsDropDown(mClearStockManageFilterbar);
                break;
            case 1:
                mTypeId = SEARCH_BY_GOODS;
                customPopup.setType(4, mKeyWord, "", "");
                customPopup.showAsDropDown(mClearStockManageFilterbar);
                break;
            case 2:
                mTypeId = SEARCH_BY_SHEETID;
                // The current sheet id is prefilled as text, so before any sheet-id search it
                // reads "-1".
                customPopup.setType(5, String.valueOf(mSheetId), "-1", "-1");
                customPopup.showAsDropDown(mClearStockManageFilterbar);
                break;
            case 3:
                mTypeId = LIST_TYPE_STATE;
                getStatePopupData();
                listPopupWindow.changeData(_list_state);
                listPopupWindow.setData(_selectStatepid, _middleText);
                listPopupWindow.showAsDropDown(mClearStockManageFilterbar);
                break;
        }
    }

    @Override
    public void selectDateCallback(String sDate, String eDate) {
        // A new range replaces both dates and restarts at page 1; state, keyword and sheet id
        // carry over.
        mEndDate = eDate;
        mStartDate = sDate;
        mPageNo = 1;
        mClearStockManagePresenter.queryOrderList(mPageNo, mPageSize, mOrderState,
                mKeyWord, mSheetId, mStartDate, mEndDate);
    }

    @Override
    public void selectStateCallback(int orderState) {
        // A new state restarts at page 1 with the date, keyword and sheet-id filters unchanged.
        mPageNo = 1;
        mOrderState = orderState;
        mClearStockManagePresenter.queryOrderList(mPageNo, mPageSize, mOrderState,
                mKeyWord, mSheetId, mStartDate, mEndDate);
    }


    @Override
    public void onLeftButtonClick() {
        finish();
    }

    @Override
    public void onMiddleButtonClick() {

    }


    @Override
    public void onRightButtonClick() {
        startActivity(new Intent(this, ReturnStockApplyActivity.class));
    }

    @Override
    public void onCheckedListener(int position) {
        // Filter-bar positions 0 to 3 pass through unchanged as popup types, the same numbers
        // showPopupWindow handles; any other position does nothing.
        switch (position) {
            case 0:
                mClearStockManagePresenter.showTypePopupWindow(0);
                break;

            case 1:
                mClearStockManagePresenter.showTypePopupWindow(1);
                break;

            case 2:
                mClearStockManagePresenter.showTypePopupWindow(2);
                break;

            case 3:
                mClearStockManagePresenter.showTypePopupWindow(3);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and the success broadcast both land here: page 1, with every current
        // filter kept.
        mPageNo = 1;
        LogUtil.d(ReturnStockManageActivity.class.getSimpleName(), "下拉刷新退仓管理界面");
        mClearStockManagePresenter.queryOrderList(mPageNo, mPageSize, mOrderState,
                mKeyWord, mSheetId, mStartDate, mEndDate);
    }

    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }

    @Override
    public void onBottom() {
        // While pages remain, the next page is requested with the same filters. On the last page a
        // message shows and loading ends. isLastPage can only become true in onQuerySuccess, so by
        // then mCommonAdapter exists.
        if (!isLastPage) {
            mPageNo++;
            mClearStockManagePresenter.queryOrderList(mPageNo, mPageSize, mOrderState,
                    mKeyWord, mSheetId, mStartDate, mEndDate);
        } else {
            showMessage("没有更多的退货单咯！");
            mClearStockManageLrvOrders.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScrolled(int distanceX, int distanceY) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back cancels any pending presenter request before the screen closes.
            mClearStockManagePresenter.cancelRequest();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getDatePopupData() {
        // Rebuilt on each opening as five fixed options with pIds 0 to 4; the chosen pId is what
        // selectDate receives.
        _list_date = new ArrayList<ListPopupBean>();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("全部");
        lpb0.setTypeId(LIST_TYPE_DATE);
        _list_date.add(lpb0);

        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("今日");
        lpb1.setTypeId(LIST_TYPE_DATE);
        _list_date.add(lpb1);

        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("本周");
        lpb2.setTypeId(LIST_TYPE_DATE);
        _list_date.add(lpb2);

        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(3);
        lpb3.setpName("本月");
        lpb3.setTypeId(LIST_TYPE_DATE);
        _list_date.add(lpb3);

        ListPopupBean lpb4 = new ListPopupBean();
        lpb4.setpId(4);
        lpb4.setpName("本年");
        lpb4.setTypeId(LIST_TYPE_DATE);
        _list_date.add(lpb4);
    }

    private void getStatePopupData() {
        // Rebuilt on each opening as four options with pIds 0 to 3, the first being the all
        // option; the chosen pId goes to selectState.
        _list_state = new ArrayList<ListPopupBean>();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("全部");
        lpb0.setTypeId(LIST_TYPE_STATE);
        _list_state.add(lpb0);

        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("待审核");
        lpb1.setTypeId(LIST_TYPE_DATE);
        _list_state.add(lpb1);

        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("已审核");
        lpb2.setTypeId(LIST_TYPE_DATE);
        _list_state.add(lpb2);

        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(3);
        lpb3.setpName("已取消");
        lpb3.setTypeId(LIST_TYPE_DATE);
        _list_state.add(lpb3);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreate, after the base class teardown.
        inRegesterReceiver();
    }
}
