/*
 * Shows one customer's stock sheets in a list with pull-to-refresh and load-more, filtered by date
 * range, sheet type, completion status and three free-text keys. Each filter handler writes its
 * choice into fields, resets the page number to 1, empties mDataList and refreshes the adapter,
 * then calls queryData. queryData copies the fields into the one reused request object and appends
 * the returned page to the list. The date and type filters share one ListPopupWindow and one item
 * list that is rebuilt on each open, while the text filters use a separate popup. Only one query
 * call is kept: a newer query cancels the older one, and onDestroy cancels the last.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.deliverydocuments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.request.QueryDeliveryDocumentsRequest;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.DeliveryDocumentsBean;
import com.torvodor.yoop.zdbvender.business.stockbill.itemview.DeliveryDocumentsItemView;
import com.torvodor.yoop.zdbvender.business.stockbill.model.StockBillService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.CustomViewPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * ButterKnife fills the annotated view fields in onCreate, so every view field is null until
 * ButterKnife.bind has run.
 */
public class DeliveryDocumentsActivity extends BaseActivity {
    @BindView(R.id.rl_delivery_list_wrap)
    RelativeLayout mListWrap;
    @BindView(R.id.tv_delivery_date)
    TextView mSelectDate;
    @BindView(R.id.tv_delivery_type)
    TextView mSelectType;
    @BindView(R.id.tv_delivery_more)
    TextView mSelectMore;
    @BindView(R.id.tv_tobecompleted)
    TextView mToBeCompleted;
    @BindView(R.id.tv_completed)
    TextView mCompleted;
    @BindView(R.id.rv_contentlist_deliverydocuments)
    RecyclerView mContentList;
    @BindView(R.id.header_deliverydocuments)
    NewHeader mHeader;
    @BindView(R.id.rl_delivery_date_wrap)
    RelativeLayout mSelectDateWrap;
    @BindView(R.id.rl_delivery_type_wrap)
    RelativeLayout mSelectTypeWrap;
    @BindView(R.id.rl_delivery_more_wrap)
    RelativeLayout mSelectMoreWrap;
    @BindView(R.id.srl_delivery)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.ly_empty_view)
    LinearLayout mLyEmptyView;

    /**
     * Read from the launching intent; stays -1 when the extra is absent, and is sent unchanged as
     * the request's custid.
     */
    private long mCustId = -1;
    /**
     * Reused for every query; queryData sets each filter value on it before each call, so the
     * values sent are always the current fields.
     */
    private QueryDeliveryDocumentsRequest mRequest;
    /**
     * Backing list shared with mContentAdapter. Pages are appended here, and it is cleared
     * whenever a filter change or refresh restarts paging at page 1.
     */
    private List<DeliveryDocumentsBean> mDataList = new ArrayList<>();
    /**
     * One list serves both the date and the type popup; getDatePopupData or getTypePopupData
     * clears and refills it just before that popup is shown.
     */
    private List<ListPopupBean> mPopDataList = new ArrayList<>();
    private MultiItemTypeAdapter mContentAdapter;
    /**
     * Wraps mContentAdapter to add the load-more footer; list changes are announced through this
     * wrapper.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    private ListPopupWindow mPopupWindow;
    private CustomViewPopupWindow mCustomPopup;
    /**
     * Turns range bounds into year/month/day text separated by slashes; created in initData.
     */
    private SimpleDateFormat sdf;
    private DateTwoPopupWindow mDateTwoPopupWindow;

    private final int TYPE_DATE = 1;
    private final int TYPE_TYPE = 2;
    /**
     * The active filter tab: TYPE_DATE, TYPE_TYPE, or 3 for the text-filter popup. The list
     * popup's dismiss listener reads it to reset the right arrow.
     */
    private int mSelectEditType = TYPE_DATE;//当前选择的哪个
    private int mSelectDatePid = 0;                     //日期
    private String mDateMiddleText = "";                //日期中间汉字
    private int mSelectTypePid = 0;                     //类型
    private String mTypeMiddleText = "";                //类型中间汉字

    private long mStoreId = -1;
    /**
     * These three text filters are filled from the custom popup and sent as the customer, sheet
     * and goods query keys; they stay empty until the user enters values.
     */
    private String mStoreName = "";
    private String mSheetId = "";
    private String mGoodsNsg = "";
    /**
     * Range bounds in sdf format; both are empty when the first date option is chosen.
     */
    private String mStartTime = "";
    private String mEndTime= "";
    private int mSheetType = -1;//-1:全部;1:送货单;2:退货申请单
    /**
     * A page holding exactly this many rows is taken to mean another page may follow.
     */
    private int mPageSize = 10;
    /**
     * The page to request next; it starts at 1 and is incremented only after a full page arrives.
     */
    private int mCurrentPageNumber = 1;
    private int mSheetStatus = 0;//0:待完成;1:已完成
    /**
     * The latest query call, kept so the next query or onDestroy can cancel it.
     */
    private Call<BaseNewResponse<List<DeliveryDocumentsBean>>> queryDeliveryDocumentsCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before initData and initListener because both use bound views. The
        // first load uses the defaults: status 0, all types, no date range, with the progress
        // dialog shown.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_deliverydocuments);
        ButterKnife.bind(this);
        initData();
        initListener();

        queryData(true);
    }

    /**
     * Builds the list, its adapters and the popups; initListener relies on
     * mHeaderAndFooterWrapper, mPopupWindow and mCustomPopup having been created here.
     */
    private void initData() {
        mCustId = getIntent().getLongExtra("cust_id", -1);
        mHeader.setTitle("送货单");
        sdf = new SimpleDateFormat("yyyy/MM/dd");
        mRequest = new QueryDeliveryDocumentsRequest();

        mContentList.setLayoutManager(new LinearLayoutManager(this));
        // Draws a divider between rows but none after the last row.
        mContentList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                R.drawable.listview_divider_line_10).setDrawLastLine(false));
        //内容适配器
        mContentAdapter = new MultiItemTypeAdapter(this, mDataList);
        mContentAdapter.addItemViewDelegate(new DeliveryDocumentsItemView(this));
        // The wrapper, not the inner adapter, is set on the RecyclerView so the load-more footer
        // from setLoadMoreView appears after the rows.
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mContentAdapter);
        mContentList.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.setLoadMoreView(mContentList, R.layout.load_more_view);

        //初始化popwindow
        mPopupWindow = new ListPopupWindow(DeliveryDocumentsActivity.this);
        mDateTwoPopupWindow = new DateTwoPopupWindow(this, true);
        mCustomPopup = new CustomViewPopupWindow(DeliveryDocumentsActivity.this);
        mCustomPopup.setmShowRefSheetid(true);
    }

    /**
     * Wires every user action. Most handlers reset the page, clear the list and only then query,
     * so new results never mix with rows from an earlier filter.
     */
    private void initListener() {
        // Both side buttons close the screen; the middle button does nothing.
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
                finish();
            }
        });

        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                // Requests mCurrentPageNumber, which the previous full page already advanced, with
                // no progress dialog because the footer serves as the loading cue.
                queryData(false);

                return true;
            }

            @Override
            public boolean onReloadRequested() {
                return false;
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1 without the progress dialog, since the swipe spinner is
                // already visible; onResponse or onFailure stops the spinner.
                mCurrentPageNumber = 1;
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryData(false);
            }
        });

        mToBeCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 0 requests pending sheets and status 1 completed ones; the tab colours
                // switch before the reload starts.
                mSheetStatus = 0;
                mCurrentPageNumber = 1;
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                setStatusButton(0);
                queryData(true);
            }
        });
        mCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSheetStatus = 1;
                mCurrentPageNumber = 1;
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                setStatusButton(1);
                queryData(true);
            }
        });
        //跳转页面
        mContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mDataList directly; the detail screen opens for that row's
                // sheet id.
                SheetDetailsActivity.start(DeliveryDocumentsActivity.this, mDataList.get(position).getSheetid(), true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        //日期
        mSelectDateWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared list is rebuilt with date options first. The popup then gets it
                // together with the previous selection id and custom text, so the last choice
                // shows as selected.
                getDatePopupData();
                mSelectEditType = TYPE_DATE;
                changeView(TYPE_DATE, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectDatePid, mDateMiddleText);
                mPopupWindow.showAsDropDown(mSelectDateWrap);
            }
        });
        //类型
        mSelectTypeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same sequence as the date tab, but with type options and the stored type
                // selection.
                getTypePopupData();
                mSelectEditType = TYPE_TYPE;
                changeView(TYPE_TYPE, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectTypePid, mTypeMiddleText);
                mPopupWindow.showAsDropDown(mSelectTypeWrap);
            }
        });
        //更多
        mSelectMoreWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 3 marks the text-filter tab, which changeView handles apart from TYPE_DATE and
                // TYPE_TYPE.
                mSelectEditType = 3;
                changeView(3, true);
                // Pre-fills the popup with the current store, sheet and goods keys, so reopening
                // it shows the active filters.
                mCustomPopup.setTypeOrder(14,mStoreName,mSheetId,mGoodsNsg);
                mCustomPopup.showAsDropDown(mSelectMoreWrap);
            }
        });
        mPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // Each item carries the type id it was given when its list was built, which tells
                // whether the click came from the date or the type popup. The stored id and middle
                // text are what setData restores on the next open.
                switch (lpb.getTypeId()) {
                    case TYPE_DATE:
                        mSelectDatePid = lpb.getpId();
                        mDateMiddleText = lpb.getMiddleText();
                        mSelectDate.setText(" " + lpb.getpName() + " ");
                        getDate(lpb);
                        break;
                    case TYPE_TYPE:
                        mSelectTypePid = lpb.getpId();
                        mTypeMiddleText = lpb.getMiddleText();
                        mSelectType.setText(" " + lpb.getpName() + " ");
                        getType(lpb);
                        break;
                    default:
                        break;
                }
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only the date and type tabs are handled here; the text-filter popup resets its
                // own arrow in its own dismiss listener.
                switch (mSelectEditType) {
                    case TYPE_DATE:
                        mSelectDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    case TYPE_TYPE:
                        mSelectType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                }
            }
        });
        mCustomPopup.setOnPopupWindowClickListener(new CustomViewPopupWindow.OnCustomViewPopupClickListener() {
            @Override
            public void onCustomViewPopupItemClick(String text1, String text2, String text3) {
                // text2 and text3 are kept when non-empty and set to an empty string otherwise.
                // Paging then restarts with the new keys.
                mStoreName = text1;
                if (text2.length() > 0) {
                    mSheetId = text2;
                } else {
                    mSheetId = "";
                }
                if (text3.length() > 0) {
                    mGoodsNsg = text3;
                } else {
                    mGoodsNsg = "";
                }

                mCurrentPageNumber = 1;
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryData(true);

            }
        });
        mCustomPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mSelectMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
            }
        });
    }

    /**
     * Highlights the chosen status tab (0 pending, 1 completed) with the blue background and white
     * text, and greys the other tab; any other value changes nothing.
     */
    private void setStatusButton(int type) {
        switch (type) {
            case 0:
                mToBeCompleted.setBackgroundColor(getResources().getColor(R.color.color_028ce6));
                mCompleted.setBackgroundColor(getResources().getColor(R.color.color_E1E1E1 ));
                mToBeCompleted.setTextColor(getResources().getColor(R.color.color_ffffff));
                mCompleted.setTextColor(getResources().getColor(R.color.color_595959));
                break;
            case 1:
                mCompleted.setBackgroundColor(getResources().getColor(R.color.color_028ce6));
                mToBeCompleted.setBackgroundColor(getResources().getColor(R.color.color_E1E1E1 ));
                mToBeCompleted.setTextColor(getResources().getColor(R.color.color_595959));
                mCompleted.setTextColor(getResources().getColor(R.color.color_ffffff));
                break;
        }
    }

    //查询送货单
    private void queryData(boolean showProgress) {
        // Copies every filter field into mRequest, turns it into a map for the service call and
        // enqueues it asynchronously. Rows are appended to mDataList, so callers reset the page
        // and the list first when a filter changes. showProgress is false for refresh and
        // load-more, which have their own indicators.
        if (showProgress) {
            Base.getInstance().showProgressDialog(this);
        }
        mRequest.setBdate(mStartTime);
        mRequest.setEdate(mEndTime);
        mRequest.setStatus(mSheetStatus);
        mRequest.setSheettype(mSheetType);
        mRequest.setCustid(mCustId);
        mRequest.setCustquerykey(mStoreName);
        mRequest.setSheetquerykey(mSheetId);
        mRequest.setGoodsquerykey(mGoodsNsg);
        mRequest.setPageNum(mCurrentPageNumber);
        // The literal 10 sent here equals mPageSize, which onResponse compares with the page size
        // to decide whether paging continues.
        mRequest.setPageSize(10);
        final Map<String, Object> reqMap = NetworkUtil.objectToMap(mRequest);
        StockBillService service = NetworkUtil.getDefaultRetrofitInstance().create(StockBillService.class);
        // The latest call replaces the stored one; an earlier request still in flight is
        // cancelled first so it cannot deliver its rows into mDataList.
        if (queryDeliveryDocumentsCall != null) {
            queryDeliveryDocumentsCall.cancel();
        }
        queryDeliveryDocumentsCall = service.queryDeliveryDocuments(reqMap);
        queryDeliveryDocumentsCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<DeliveryDocumentsBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<DeliveryDocumentsBean>>> call, Response<BaseNewResponse<List<DeliveryDocumentsBean>>> response) {
                Base.getInstance().closeProgressDialog();
                // Stops the swipe spinner however the query was started.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }

                // Shown when the response carries no body.
                String retMsg = "接口数据获取失败";
                BaseNewResponse<List<DeliveryDocumentsBean>> responseBody = response.body();
                if (responseBody != null) {
                    if (response.isSuccessful()) {
                        List<DeliveryDocumentsBean> recordResponses = responseBody.getResult();
                        // A null result leaves the list and paging unchanged; the empty view is
                        // still updated and no toast is shown.
                        if (recordResponses != null) {
                            if (recordResponses.size() > 0) {
                                mDataList.addAll(recordResponses);
                            }
                            mHeaderAndFooterWrapper.notifyDataSetChanged();
                            // Example: 10 rows on page 1 move the next request to page 2 and keep
                            // load-more on. 7 rows, or 0, turn load-more off, so the list counts
                            // as complete.
                            if (recordResponses.size() == mPageSize) {
                                mCurrentPageNumber++;
                                mHeaderAndFooterWrapper.showLoadComplete();
                            } else {
                                mHeaderAndFooterWrapper.disableLoadMore();
                            }
                        }

                        // The empty view depends on the whole list, not on this page, so an empty
                        // later page keeps the earlier rows visible.
                        mLyEmptyView.setVisibility(mDataList.size() > 0 ? View.GONE : View.VISIBLE);
                        return;
                    } else {
                        retMsg = responseBody.getRetMsg();
                    }
                }
                // On an error, the rows already loaded stay in place and the message is shown as a
                // toast.
                mLyEmptyView.setVisibility(mDataList.size() > 0 ? View.GONE : View.VISIBLE);
                ToastShow.showToast(DeliveryDocumentsActivity.this, retMsg, 1000);
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<DeliveryDocumentsBean>>> call, Throwable t) {
                // A cancelled call was replaced by a newer query or stopped by onDestroy.
                // Returning early leaves the progress dialog and spinner to the newer call and
                // avoids touching the views of a destroyed screen.
                if (call.isCanceled()) {
                    return;
                }
                Base.getInstance().closeProgressDialog();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                mLyEmptyView.setVisibility(mDataList.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });

    }

    //获取日期
    private void getDate(ListPopupBean lpb) {
        // Maps the date option id to a range that ends today. 0 clears both bounds, 1 uses today
        // for both, and 2, 3 and 4 start at the value DateUtil returns for the week, month or
        // year. Each of these restarts paging and queries; 5 hands over to getCustomDate, which
        // queries only after a range is confirmed. An unknown id does nothing.
        switch (lpb.getpId()) {
            case 0://全部
                mStartTime = "";
                mEndTime= "";
                mCurrentPageNumber = 1;
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryData(true);
                break;
            case 1://今日
                mStartTime = sdf.format(new Date());
                mEndTime= sdf.format(new Date());
                mCurrentPageNumber = 1;
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryData(true);
                break;
            case 2://本周
                mStartTime = sdf.format(DateUtil.getFirstDayOfWeek());
                mEndTime= sdf.format(new Date());
                mCurrentPageNumber = 1;
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryData(true);
                break;
            case 3://本月
                mStartTime = sdf.format(DateUtil.getFirstdayofMonth());
                mEndTime= sdf.format(new Date());
                mCurrentPageNumber = 1;
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryData(true);
                break;
            case 4://本年
                mStartTime = sdf.format(DateUtil.getFirstdayofYear());
                mEndTime= sdf.format(new Date());
                mCurrentPageNumber = 1;
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryData(true);
                break;
            case 5://自定义
                getCustomDate(lpb);
                break;
        }
    }

    //获取类型
    private void getType(ListPopupBean lpb) {
        // Maps option 0 to -1 for all types, and 1 and 2 to the same sheet type numbers. An
        // unknown id keeps the previous type but still restarts the query.
        switch (lpb.getpId()) {
            case 0://全部
                mSheetType = -1;
                break;
            case 1://送货单
                mSheetType = 1;
                break;
            case 2://退货申请单
                mSheetType = 2;
                break;
        }
        mCurrentPageNumber = 1;
        mDataList.clear();
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        queryData(true);
    }

    //自定义日期
    public void getCustomDate(final ListPopupBean lpb) {
        // Shows the two-date picker under the date tab and sets a new confirm listener each time,
        // capturing this option's bean. The confirmed string is split on "-": "A-B" gives start A
        // and end B. With fewer than two parts, the index error is caught after mStartTime is set
        // but before mEndTime and mSelectDatePid change, and the query still runs. A null or empty
        // string does nothing.
        mDateTwoPopupWindow.showAsDropDown(mSelectDateWrap);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                if (date != null && !"".equals(date)) {
                    try {
                        String[] data = date.split("-");
                        mDateMiddleText = date;
                        mStartTime = data[0];
                        mEndTime= data[1];
                        mSelectDatePid = lpb.getpId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mCurrentPageNumber = 1;
                    mDataList.clear();
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                    queryData(true);
                }
            }
        });
    }

    //类型弹出窗口数据
    private void getTypePopupData() {
        // Builds three type options tagged TYPE_TYPE, with ids 0 to 2 matching the cases in
        // getType.
        mPopDataList.clear();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("全部");
        lpb0.setTypeId(TYPE_TYPE);
        mPopDataList.add(lpb0);
        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("送货单");
        lpb1.setTypeId(TYPE_TYPE);
        mPopDataList.add(lpb1);
        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("退货申请单");
        lpb2.setTypeId(TYPE_TYPE);
        mPopDataList.add(lpb2);
    }

    //日期弹出窗口数据
    private void getDatePopupData() {
        // Builds six date options tagged TYPE_DATE, with ids 0 to 5 matching the cases in getDate;
        // only id 5 leads to a picker instead of an immediate query.
        mPopDataList.clear();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("全部");
        lpb0.setTypeId(TYPE_DATE);
        mPopDataList.add(lpb0);
        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("今日");
        lpb1.setTypeId(TYPE_DATE);
        mPopDataList.add(lpb1);
        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("本周");
        lpb2.setTypeId(TYPE_DATE);
        mPopDataList.add(lpb2);
        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(3);
        lpb3.setpName("本月");
        lpb3.setTypeId(TYPE_DATE);
        mPopDataList.add(lpb3);
        ListPopupBean lpb4 = new ListPopupBean();
        lpb4.setpId(4);
        lpb4.setpName("本年");
        lpb4.setTypeId(TYPE_DATE);
        mPopDataList.add(lpb4);
        ListPopupBean lpb5 = new ListPopupBean();
        lpb5.setpId(5);
        lpb5.setpName("自定义");
        lpb5.setTypeId(TYPE_DATE);
        mPopDataList.add(lpb5);
    }

    //按钮样式改变  up是否是向上
    private void changeView(int id, boolean up) {
        // Marks tab id as active with red text and a red up or down arrow, and resets the other
        // two tabs to grey text and black down arrows. Every call shown passes up as true; the
        // dismiss listeners later turn the active arrow back to red down.
        switch (id) {
            case TYPE_DATE:
                mSelectDate.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                mSelectType.setTextColor(getResources().getColor(R.color.color_595959));
                mSelectMore.setTextColor(getResources().getColor(R.color.color_595959));
                if (up) {
                    mSelectDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    mSelectDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                mSelectType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mSelectMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case TYPE_TYPE:
                mSelectType.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                mSelectDate.setTextColor(getResources().getColor(R.color.color_595959));
                mSelectMore.setTextColor(getResources().getColor(R.color.color_595959));
                if (up) {
                    mSelectType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    mSelectType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                mSelectDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mSelectMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case 3:
                mSelectMore.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                mSelectDate.setTextColor(getResources().getColor(R.color.color_595959));
                mSelectType.setTextColor(getResources().getColor(R.color.color_595959));
                if (up) {
                    mSelectMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    mSelectMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                mSelectDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mSelectType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        // Cancels the pending query so its callback does not update this screen after it is
        // destroyed; onFailure sees the cancellation and returns.
        super.onDestroy();

        if(queryDeliveryDocumentsCall!=null){
            queryDeliveryDocumentsCall.cancel();
            queryDeliveryDocumentsCall=null;
        }
    }
}
