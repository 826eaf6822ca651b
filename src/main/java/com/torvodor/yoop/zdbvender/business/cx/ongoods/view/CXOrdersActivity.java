/*
 * Lists goods-loading sheets page by page and lets the user filter them by date range, state,
 * goods keyword or sheet number, and open a sheet's details. Filter and paging state lives in the
 * activity's fields, and every queryOrderList call passes all of it to CXOnGoodsPresenterImpl.
 * Results are handled in the CXOrdersView methods below. Filter-bar taps go to the presenter's
 * showTypePopupWindow, and showPopupWindow opens the matching popup. A choice in a popup is routed
 * through mTypeId either to the presenter or straight to a new query. Each filter change, and each
 * pull-to-refresh, restarts at page 1, while reaching the list bottom asks for the next page until
 * a last page is reported.
 */
package com.torvodor.yoop.zdbvender.business.cx.ongoods.view;

import android.content.Intent;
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
import com.torvodor.yoop.zdbvender.business.cx.ongoods.presenter.CXOnGoodsPresenterImpl;
import com.torvodor.yoop.zdbvender.business.entity.SysModuleBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.ui.ComprehensiveFilterBar;
import com.torvodor.yoop.zdbvender.common.ui.CustomViewPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.CommonAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerView;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import java.util.ArrayList;
import java.util.List;

public class CXOrdersActivity extends BaseActivity implements CXOrdersView, NewHeader.OnHeaderButtonClickListener,
        ComprehensiveFilterBar.OnCheckedChangeListener, LRecyclerView.LScrollListener {

    @BindView(R.id.cxorder_header)
    NewHeader mCxorderHeader;
    @BindView(R.id.suppliers_pro_filterbar)
    ComprehensiveFilterBar mSuppliersProFilterbar;
    @BindView(R.id.order_devider1)
    View mOrderDevider1;
    @BindView(R.id.cxorder_lrv_orders)
    LRecyclerView mCxorderLrvOrders;
    @BindView(R.id.main_content)
    LinearLayout mMainContent;
    @BindView(R.id.cx_ongoods_empty)
    LinearLayout mLlNoRecordRoot;

    /**
     * Page to request next. It is reset to 1 whenever a filter changes or the list is refreshed,
     * and onBottom increments it.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    /**
     * Filter values sent with every queryOrderList call. These are their starting values before
     * the user picks anything. mSheetId goes back to -1 when a typed sheet number fails to parse.
     */
    private int mOrderState = -1;
    private String mKeyWord = "";
    private long mSheetId = -1;
    private String mStartDate = "";
    private String mEndDate = "";
    /**
     * Set from each onQuerySuccess; onBottom stops asking for pages while it is true.
     */
    private boolean isLastPage = false;
    private CXOnGoodsPresenterImpl mCXOnGoodsPresenter;
    private CommonAdapter mCommonAdapter;
    /**
     * Values for mTypeId; the shared popup click listeners use them to tell which filter the open
     * popup edits.
     */
    private final static int LIST_TYPE_DATE = 1;
    private final static int LIST_TYPE_STATE = 2;
    private final static int SEARCH_BY_GOODS = 3;
    private final static int SEARCH_BY_SHEETID = 4;
    private CustomViewPopupWindow customPopup;
    private ListPopupWindow listPopupWindow;
    private DateTwoPopupWindow dateTwoPopupWindow;
    /**
     * Both lists are rebuilt each time their popup opens.
     */
    private List<ListPopupBean> _list_date = new ArrayList<>();
    private List<ListPopupBean> _list_state = new ArrayList<>();
    /**
     * Set by showPopupWindow before a popup is shown, so the popup listeners know which popup the
     * user is answering.
     */
    private int mTypeId = LIST_TYPE_DATE;// 1 为时间框、2为状态框、3为商品框、4为单号框
    private String _middleText = "";
    /**
     * pId of the last chosen date entry and state entry, passed back to listPopupWindow.setData
     * when that popup reopens.
     */
    private int _selectDatepid = 0;
    private int _selectStatepid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: ButterKnife.bind must run before initUi, which uses the bound views,
        // and initUi creates the presenter and popups that initData and initListener rely on.
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_AppCompat);
        setContentView(R.layout.activity_cxorders);
        ButterKnife.bind(this);
        initUi();
        initData();
        initListener();
    }

    private void initUi() {
        customPopup = new CustomViewPopupWindow(this);
        listPopupWindow = new ListPopupWindow(this);
        dateTwoPopupWindow = new DateTwoPopupWindow(this, true);

        mCxorderLrvOrders.setLayoutManager(new LinearLayoutManager(this));
        //设置item动画
        mCxorderLrvOrders.setItemAnimator(new DefaultItemAnimator());
        //设置分割线
        mCxorderLrvOrders.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line));
        mCxorderLrvOrders.setRefreshProgressStyle(22);
        mCxorderLrvOrders.setEmptyView(mLlNoRecordRoot);
        mCxorderHeader.setRightVisibility(View.GONE);
        // The header's right button, which opens the loading screen, is shown only if the user's
        // module list holds an entry named "上货" with right value 5; the loop stops at the first
        // match.
        for(SysModuleBean moduleBean: Session.instance().getUser().getList_smb()){
            if("上货".equals(moduleBean.getModuleName()) && moduleBean.getRightValue() == 5) {
                mCxorderHeader.setRightVisibility(View.VISIBLE);
                break;
            }
        }
        mCXOnGoodsPresenter = new CXOnGoodsPresenterImpl(this, this);
    }

    private void initData() {
        // First load: page 1 with the starting filters.
        mCXOnGoodsPresenter.queryOrderList(mPageNo, mPageSize, mOrderState, mKeyWord, mSheetId, mStartDate, mEndDate);
    }

    private void initListener() {
        mCxorderHeader.setHeaderClickListener(this);
        mSuppliersProFilterbar.onButtonClickListener(this);
        mCxorderLrvOrders.setLScrollListener(this);
        // Besides the filter bar's checked-change callback, the first radio button gets its own
        // click listener, so tapping it while it is already checked still opens the date popup;
        // clicking a checked RadioButton does not change its state.
        final RadioButton radioButton = mSuppliersProFilterbar.findViewById(R.id.comprehensive_filter_one);
        radioButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCXOnGoodsPresenter.showTypePopupWindow(0);
            }
        });
        // Serves both list popups. mTypeId says whether the date popup was open, and every other
        // value falls to the state branch; the chosen pId is stored before it is passed on.
        listPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {

            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                if (mTypeId == LIST_TYPE_DATE) {
                    _selectDatepid = lpb.getpId();
                    mCXOnGoodsPresenter.selectDate(lpb.getpId());
                } else {
                    _selectStatepid = lpb.getpId();
                    mCXOnGoodsPresenter.selectState(lpb.getpId());
                }
            }
        });
        // Serves both search popups. Only text1 is used, and any other mTypeId does nothing.
        customPopup.setOnPopupWindowClickListener(new CustomViewPopupWindow.OnCustomViewPopupClickListener() {
            @Override
            public void onCustomViewPopupItemClick(String text1, String text2, String text3) {
                if (mTypeId == SEARCH_BY_GOODS) {
                    // 设置页数
                    mPageNo = 1;
                    mKeyWord = text1;
                    mCXOnGoodsPresenter.queryOrderList(mPageNo, mPageSize, mOrderState, mKeyWord, mSheetId, mStartDate, mEndDate);
                } else if (mTypeId == SEARCH_BY_SHEETID) {
                    // 设置页数
                    mPageNo = 1;
                    // A sheet number that is not a valid long, such as "12a", sets mSheetId to -1,
                    // while "1024" sets it to 1024; the query is sent in either case.
                    try {
                        mSheetId = Long.parseLong(text1);
                    } catch (NumberFormatException e) {
                        mSheetId = -1;
                        e.printStackTrace();
                    }
                    mCXOnGoodsPresenter.queryOrderList(mPageNo, mPageSize, mOrderState, mKeyWord, mSheetId, mStartDate, mEndDate);
                }
            }
        });
    }

    @Override
    public void showLoadingProgress(boolean isShow) {
        // Uses the shared progress dialog held by the Base singleton.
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
    public void onQuerySuccess(@NonNull final List<CXOrdersResponse.CXOnGoodsBean> orderBeanList, boolean isLastPageArg) {
        //显示
        this.isLastPage = isLastPageArg;
        // The adapter and its wrapper are built only on the first successful query, around the
        // list passed in that call. Later calls just end the refresh indicator and redraw, so the
        // rows shown are whatever that first list object holds at that moment.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<CXOrdersResponse.CXOnGoodsBean>
                    (CXOrdersActivity.this, R.layout.cx_item_ongoods_recorde, orderBeanList) {
                @Override
                protected void convert(ViewHolder holder, CXOrdersResponse.CXOnGoodsBean cxOnGoodsBean, int position) {
                    //时间
                    TextView time = holder.getConvertView().findViewById(R.id.ongoods_time);
                    //单号
                    TextView sheetId = holder.getConvertView().findViewById(R.id.ongoods_id);
                    //商品种类数
                    TextView types = holder.getConvertView().findViewById(R.id.ongoods_types);
                    //上货状态
                    ImageView stateImg = holder.getConvertView().findViewById(R.id.ongoods_state);
                    //赋值
                    time.setText(cxOnGoodsBean.getCreateDate());
                    sheetId.setText("单号: " + cxOnGoodsBean.getSheetId());
                    types.setText("种类数: " + cxOnGoodsBean.getGoodsTypes());
                    stateImg.setVisibility(View.VISIBLE);
                    // Status 0, 1 and 4 each pick a label drawable, and any other status hides the
                    // image. The image is set VISIBLE first because rows are recycled and may
                    // still be hidden from an earlier item.
                    if (cxOnGoodsBean.getStatus() == 0) {
                        //待上货
                        DisplayImageUtils.display("", stateImg, R.drawable.lable_shelves_pending);
                    } else if (cxOnGoodsBean.getStatus() == 1) {
                        //已上货
                        DisplayImageUtils.display("", stateImg, R.drawable.lable_on_goods);
                    } else if (cxOnGoodsBean.getStatus() == 4) {
                        //已取消
                        DisplayImageUtils.display("", stateImg, R.drawable.lable_cancel);
                    } else {
                        //其它状态不显示标签
                        stateImg.setVisibility(View.GONE);
                    }
                }
            };
            // The LRecyclerView gets the wrapper rather than mCommonAdapter, and item clicks are
            // registered on the wrapper.
            LRecyclerViewAdapter LRecyclerViewAdapter = new LRecyclerViewAdapter(this, mCommonAdapter);
            mCxorderLrvOrders.setAdapter(LRecyclerViewAdapter);
            mCxorderLrvOrders.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();
            LRecyclerViewAdapter.setOnItemClickListener(new com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.interfaces.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //跳转到上货单详情
                    Intent intent = new Intent(CXOrdersActivity.this, CXOrderDetailsActivity.class);
                    // position indexes the list captured from the first onQuerySuccess call; that
                    // item's sheet id goes to the details screen under the key "sheetId".
                    intent.putExtra("sheetId", orderBeanList.get(position).getSheetId());
                    startActivity(intent);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        } else {
            mCxorderLrvOrders.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPopupWindow(int type) {
        // Type 0 opens the date list, 1 the goods keyword search, 2 the sheet-number search and 3
        // the state list; other values do nothing. mTypeId is set first so the click listeners
        // know which filter the answer belongs to.
        switch (type) {
            case 0:
                mTypeId = LIST_TYPE_DATE;
                // The date entries are rebuilt, then handed to the popup together with the last
                // chosen pId.
                getDatePopupData();
                listPopupWindow.changeData(_list_date);
                listPopupWindow.setData(_selectDatepid, _middleText);
                listPopupWindow.showAsDropDown(mOrderDevider1);
                break;
            case 1:
                mTypeId = SEARCH_BY_GOODS;
                // Prefills the search with the current keyword.
                customPopup.setType(4, mKeyWord, "", "");
                customPopup.showAsDropDown(mOrderDevider1);
                break;
            case 2:
                mTypeId = SEARCH_BY_SHEETID;
                // Prefills the search with the current sheet id, so when no sheet filter is set
                // the box shows "-1".
                customPopup.setType(5, String.valueOf(mSheetId), "-1", "-1");
                customPopup.showAsDropDown(mOrderDevider1);
                break;
            case 3:
                mTypeId = LIST_TYPE_STATE;
                getStatePopupData();
                listPopupWindow.changeData(_list_state);
                listPopupWindow.setData(_selectStatepid, _middleText);
                listPopupWindow.showAsDropDown(mOrderDevider1);
                break;
        }
    }

    /**
     * Stores both ends of the chosen range and restarts the list at page 1 with all other filters
     * kept.
     */
    @Override
    public void selectDateCallback(String sDate, String eDate) {
        mEndDate = eDate;
        mStartDate = sDate;
        //设置页数从1开始
        mPageNo = 1;
        mCXOnGoodsPresenter.queryOrderList(mPageNo, mPageSize, mOrderState, mKeyWord, mSheetId, mStartDate, mEndDate);
    }

    /**
     * Stores the chosen order state and restarts the list at page 1.
     */
    @Override
    public void selectStateCallback(int orderState) {
        mPageNo = 1;
        mOrderState = orderState;
        mCXOnGoodsPresenter.queryOrderList(mPageNo, mPageSize, mOrderState, mKeyWord, mSheetId, mStartDate, mEndDate);
    }

    @Override
    public void onLeftButtonClick() {
        this.finish();
    }

    @Override
    public void onMiddleButtonClick() {

    }

    /**
     * Opens CXOnGoodsActivity in its TYPE_LOADINGGOODS mode. The button is only visible for users
     * who pass the module check in initUi.
     */
    @Override
    public void onRightButtonClick() {
        //跳转到上货页面
        Intent intent = new Intent(CXOrdersActivity.this, CXOnGoodsActivity.class);
        intent.putExtra("enter_type", CXOnGoodsActivity.TYPE_LOADINGGOODS);
        startActivity(intent);
    }

    @Override
    public void onCheckedListener(int position) {
        // Forwards filter-bar positions 0 to 3 unchanged to the presenter; any other position is
        // ignored.
        switch (position) {
            case 0:
                mCXOnGoodsPresenter.showTypePopupWindow(0);
                break;
            case 1:
                mCXOnGoodsPresenter.showTypePopupWindow(1);
                break;
            case 2:
                mCXOnGoodsPresenter.showTypePopupWindow(2);
                break;
            case 3:
                mCXOnGoodsPresenter.showTypePopupWindow(3);
                break;
        }
    }

    /**
     * Pull-to-refresh reloads from page 1 with the current filters.
     */
    @Override
    public void onRefresh() {
        //设置页数从1开始
        mPageNo = 1;
        mCXOnGoodsPresenter.queryOrderList(mPageNo, mPageSize, mOrderState, mKeyWord, mSheetId, mStartDate, mEndDate);
    }

    @Override
    public void onScrollUp() {
    }

    @Override
    public void onScrollDown() {
    }

    @Override
    public void onBottom() {
        // Example: after page 2 comes back with isLastPage false, reaching the bottom requests
        // page 3 with the same filters. Once isLastPage is true it only shows a message and ends
        // the loading indicator.
        if (!isLastPage) {
            mPageNo++;
            mCXOnGoodsPresenter.queryOrderList(mPageNo, mPageSize, mOrderState, mKeyWord, mSheetId, mStartDate, mEndDate);
        } else {
            showMessage("没有更多的上货单咯！");
            mCxorderLrvOrders.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScrolled(int distanceX, int distanceY) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels any pending request before finishing; the event is still passed to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mCXOnGoodsPresenter.cancelRequest();
            CXOrdersActivity.this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The pIds 0 to 4 built here are what selectDate receives and what _selectDatepid stores.
     */
    private void getDatePopupData() {
        _list_date = new ArrayList<>();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("全部");
        lpb0.setTypeId(1);
        _list_date.add(lpb0);
        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("今日");
        lpb1.setTypeId(1);
        _list_date.add(lpb1);
        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("本周");
        lpb2.setTypeId(1);
        _list_date.add(lpb2);
        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(3);
        lpb3.setpName("本月");
        lpb3.setTypeId(1);
        _list_date.add(lpb3);
        ListPopupBean lpb4 = new ListPopupBean();
        lpb4.setpId(4);
        lpb4.setpName("本年");
        lpb4.setTypeId(1);
        _list_date.add(lpb4);
    }

    /**
     * The pIds 0 to 3 built here are what selectState receives and what _selectStatepid stores.
     */
    private void getStatePopupData() {
        _list_state = new ArrayList<>();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("全部");
        lpb0.setTypeId(2);
        _list_state.add(lpb0);
        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("待上货");
        lpb1.setTypeId(1);
        _list_state.add(lpb1);
        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("已上货");
        lpb2.setTypeId(1);
        _list_state.add(lpb2);
        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(3);
        lpb3.setpName("已取消");
        lpb3.setTypeId(1);
        _list_state.add(lpb3);
    }
}
