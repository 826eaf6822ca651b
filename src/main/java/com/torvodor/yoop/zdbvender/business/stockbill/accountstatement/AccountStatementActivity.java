/*
 * Shows one customer's account statements as a paged, filterable list and opens a statement's
 * details when it is tapped. onCreate reads the customer id, builds the list and popups, wires the
 * listeners, then loads page one. Each filter (date, status, invoice, and a popup for store and
 * sheet name) stores its choice in fields, resets the page to 1, clears the list and calls
 * queryData. queryData copies every filter field into one shared request and sends it through
 * Retrofit. Replies are appended to mContentList, and the page number advances only when a full
 * page arrives, which controls load-more.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.accountstatement;

import android.content.Intent;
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
import com.torvodor.yoop.zdbvender.business.request.QueryAccountStatementRequest;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.AccountStatementMsgBean;
import com.torvodor.yoop.zdbvender.business.stockbill.itemview.AccountStatementItemView;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountStatementActivity extends BaseActivity {

    @BindView(R.id.header_accountstatement)
    NewHeader mHeader;
    @BindView(R.id.tv_date_select)
    TextView mDateTv;
    @BindView(R.id.rl_date_select_wrap)
    RelativeLayout mDateWrap;
    @BindView(R.id.tv_status_select)
    TextView mStatusTv;
    @BindView(R.id.rl_status_select_wrap)
    RelativeLayout mStatusWrap;
    @BindView(R.id.tv_openbill_select)
    TextView mInvoiceTv;
    @BindView(R.id.rl_openbill_select_wrap)
    RelativeLayout mInvoiceWrap;
    @BindView(R.id.tv_more_select)
    TextView mMoreTv;
    @BindView(R.id.rl_more_select_wrap)
    RelativeLayout mMoreWrap;
    @BindView(R.id.rv_accountstatement_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_accountment)
    SwipeRefreshLayout mRefrteshView;
    @BindView(R.id.ly_empty_view)
    LinearLayout mLyEmptyView;

    /**
     * Backing list of the inner adapter. Every change is followed by notifyDataSetChanged on the
     * wrapper, because the wrapper is the adapter the RecyclerView holds.
     */
    private List<AccountStatementMsgBean> mContentList = new ArrayList<AccountStatementMsgBean>();
    private MultiItemTypeAdapter mContentAdapter;
    /**
     * Wraps mContentAdapter and adds the load-more footer whose state queryData switches between
     * complete and disabled.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;

    /**
     * One list shared by the date, status and invoice popups. Each click handler clears and
     * rebuilds it before showing the popup, so it only ever holds the options of the filter that
     * opened last.
     */
    private List<ListPopupBean> mPopDataList = new ArrayList<>();
    private ListPopupWindow mPopupWindow;
    private DateTwoPopupWindow mDateTwoPopupWindow;
    /**
     * These ids are both the typeId stored on each popup bean and the values of mSelectEditType.
     * The value 4 is used directly for the "more" filter.
     */
    private final int TYPE_DATE = 1;
    private final int TYPE_STATUS = 2;
    private final int TYPE_INVOICE = 3;
    /**
     * Records which filter opened a popup last, so the list popup's dismiss listener knows whose
     * arrow to reset.
     */
    private int mSelectEditType = 1;
    /**
     * The pid and middle text chosen for each filter are kept so that reopening the popup marks
     * the current choice through setData.
     */
    private int mSelectDatePid = 0;
    private String mDateMiddleText = "";
    private int mSelectStatusPid = 0;
    private String mStatusMiddleText = "";
    private int mSelectInvoicePid = 0;
    private String mInvoiceMiddleText = "";
    private CustomViewPopupWindow mCustomPopup;
    /**
     * Free text from the "more" popup, sent as custname and title. An empty string means no
     * filter.
     */
    private String mStoreName = "";
    private String mSheetName = "";


    // 请求条件
    private long mCustId = -1;
    /**
     * Empty strings send no date range. getDate fills these as yyyy/MM/dd, and the custom popup
     * fills them with the two halves of its reply.
     */
    private String mStartTime = "";
    private String mEndTime = "";
    /**
     * Page requested by the next queryData call. It starts at 1 and is incremented only after a
     * reply holds exactly mPageSize rows.
     */
    private int mCurrentPageNumber = 1;
    /**
     * A reply of exactly 10 rows is taken to mean more may follow. Any shorter reply ends paging.
     */
    private int mPageSize = 10;
    /**
     * -1 is the value sent when "all" is chosen. Other values come from getType and
     * getInvoiceType.
     */
    private int mSheetStatus = -1;
    private int mSheetInvoiceStatus = -1;

    /**
     * A single request object is reused and fully overwritten by each queryData call.
     */
    private QueryAccountStatementRequest mRequest;
    /**
     * Created in initView, so getDate can only format dates after initView has run.
     */
    private SimpleDateFormat sdf = null;

    private Call<BaseNewResponse<List<AccountStatementMsgBean>>> queryAccountStatementListCall;

    /**
     * The order matters. initData sets mCustId before the first query, initView creates the
     * adapters and popups that initListener attaches to, and queryData needs both mRequest and
     * sdf.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_accountstatement);
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
        queryData(true);
    }

    private void initData() {
        Intent intent = getIntent();
        // If the extra is absent, -1 is kept and sent to the server unchanged.
        mCustId = intent.getLongExtra("cust_id", -1);
    }

    private void initView() {
        mHeader.setTitle("对账单");

        mRequest = new QueryAccountStatementRequest();

        sdf = new SimpleDateFormat("yyyy/MM/dd");

        // The popups are built once and reused for every open. Their listeners are set in
        // initListener.
        mPopupWindow = new ListPopupWindow(this);
        mDateTwoPopupWindow = new DateTwoPopupWindow(this, true);
        mCustomPopup = new CustomViewPopupWindow(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line_10).setDrawLastLine(false));

        // The adapter holds a reference to mContentList, so clearing or adding to that list
        // changes what is shown after the next notify.
        mContentAdapter = new MultiItemTypeAdapter(this, mContentList);
        mContentAdapter.addItemViewDelegate(new AccountStatementItemView(this));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mContentAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
        // The load-more footer is attached to the wrapper, and its listener is registered in
        // initListener.
        mHeaderAndFooterWrapper.setLoadMoreView(mRecyclerView, R.layout.load_more_view);
    }

    private void initListener() {
        // The left and right header buttons both close the screen.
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

        // This listener has an empty body. The setOnItemClickListener call further down registers
        // the handler that opens the details screen.
        mContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mDateWrap.setOnClickListener(new View.OnClickListener() {
            //日期
            @Override
            public void onClick(View v) {
                // The shared list is rebuilt before it is shown, because it may still hold another
                // filter's options. changeData then loads it, and setData marks the stored pid and
                // text.
                getDatePopupData();
                mSelectEditType = TYPE_DATE;
                changeView(TYPE_DATE, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectDatePid, mDateMiddleText);
                mPopupWindow.showAsDropDown(mDateWrap);
            }
        });

        mStatusWrap.setOnClickListener(new View.OnClickListener() {
            //状态
            @Override
            public void onClick(View v) {
                getStatusPopupData();
                mSelectEditType = TYPE_STATUS;
                changeView(TYPE_STATUS, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectStatusPid, mStatusMiddleText);
                mPopupWindow.showAsDropDown(mStatusWrap);
            }
        });

        mInvoiceWrap.setOnClickListener(new View.OnClickListener() {
            //开票
            @Override
            public void onClick(View v) {
                getInvoicePopupData();
                mSelectEditType = TYPE_INVOICE;
                changeView(TYPE_INVOICE, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectInvoicePid, mInvoiceMiddleText);
                mPopupWindow.showAsDropDown(mInvoiceWrap);
            }
        });

        mMoreWrap.setOnClickListener(new View.OnClickListener() {
            //更多
            @Override
            public void onClick(View v) {
                // 4 selects the "more" branch in changeView. This filter uses mCustomPopup rather
                // than the shared list popup.
                mSelectEditType = 4;
                changeView(4, true);
                // The popup is pre-filled with the current store and sheet names so the user edits
                // the active filter.
                mCustomPopup.setTypeOrder(15, mStoreName, mSheetName, "");
                mCustomPopup.showAsDropDown(mMoreWrap);
            }
        });

        mCustomPopup.setOnPopupWindowClickListener(new CustomViewPopupWindow.OnCustomViewPopupClickListener() {
            @Override
            public void onCustomViewPopupItemClick(String text1, String text2, String text3) {
                // Both fields replace the stored filters. An empty second field clears the
                // sheet-title filter.
                mStoreName = text1;

                if (text2.length() > 0) {
                    mSheetName = text2;
                } else {
                    mSheetName = "";
                }

                // 重置页数
                mCurrentPageNumber = 1;
                // The list is cleared before querying so the new page-1 results are not appended
                // to rows from the old filter.
                mContentList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();

                queryData(true);
            }
        });

        mPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // The switch is on the bean's own typeId, set in getXPopupData, so each item goes
                // to the filter whose list it came from.
                switch (lpb.getTypeId()) {
                    case TYPE_DATE: {
                        mSelectDatePid = lpb.getpId();
                        mDateMiddleText = lpb.getMiddleText();
                        mDateTv.setText(" " + lpb.getpName() + " ");
                        getDate(lpb);
                        break;
                    }
                    case TYPE_STATUS: {
                        mSelectStatusPid = lpb.getpId();
                        mStatusMiddleText = lpb.getMiddleText();
                        mStatusTv.setText(" " + lpb.getpName() + " ");
                        getType(lpb);
                        break;
                    }
                    case TYPE_INVOICE: {
                        mSelectInvoicePid = lpb.getpId();
                        mInvoiceMiddleText = lpb.getMiddleText();
                        mInvoiceTv.setText(" " + lpb.getpName() + " ");
                        getInvoiceType(lpb);
                        break;
                    }
                }
            }
        });

        // Puts the red down arrow back on the filter whose popup just closed. Only types 1 to 3
        // are handled, since type 4 opens mCustomPopup, not this popup.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                switch (mSelectEditType) {
                    case TYPE_DATE: {
                        mDateTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    }
                    case TYPE_STATUS: {
                        mStatusTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    }
                    case TYPE_INVOICE: {
                        mInvoiceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    }
                }
            }
        });

        mContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(AccountStatementActivity.this, AccountStatementDetailsActivity.class);
                // position is used directly as an index into mContentList to read the sheet id
                // passed to the details screen.
                intent.putExtra("sheet_id", mContentList.get(position).getSheetid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mRefrteshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 1 and passes false, so the swipe spinner is
                // shown instead of the dialog and is stopped when the reply arrives.
                mCurrentPageNumber = 1;
                mContentList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryData(false);
            }
        });

        //加载更多
        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                // Passes false like refresh, so the reply also calls setRefreshing(false). The
                // page number was already advanced by the last full reply, so this fetches the
                // next page.
                queryData(false);
                return false;
            }

            @Override
            public boolean onReloadRequested() {
                return false;
            }
        });
    }

    /**
     * Sends the current filters and page, and appends the reply to the list. showProgress picks
     * which indicator is closed in the callbacks: true closes the dialog, false stops the swipe
     * spinner.
     */
    private void queryData(final boolean showProgress) {
        mRequest.setStartdate(mStartTime);
        mRequest.setEnddate(mEndTime);
        mRequest.setCustid(mCustId);
        mRequest.setCustname(mStoreName);
        mRequest.setTitle(mSheetName);
        mRequest.setStatus(mSheetStatus);
        mRequest.setInvoicestatus(mSheetInvoiceStatus);
        // Pay status is not exposed as a filter here and is always sent as -1.
        mRequest.setPaystatus(-1);
        mRequest.setPageNum(mCurrentPageNumber);
        mRequest.setPageSize(mPageSize);
        if (showProgress) {
            Base.getInstance().showProgressDialog(this);
        }
        // The call is kept in a field so onDestroy can cancel it. Only the latest call is held; an
        // earlier one still in flight is cancelled first and its reply is ignored.
        if (queryAccountStatementListCall != null) {
            queryAccountStatementListCall.cancel();
        }
        queryAccountStatementListCall = NetworkUtil.getDefaultRetrofitInstance().create(StockBillService.class).queryAccountStatementList(mRequest);
        queryAccountStatementListCall.enqueue(new Callback<BaseNewResponse<List<AccountStatementMsgBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<AccountStatementMsgBean>>> call, Response<BaseNewResponse<List<AccountStatementMsgBean>>> response) {
                // Returns without touching the views if this reply is cancelled or belongs to a
                // call that has since been replaced.
                if (call.isCanceled() || call != queryAccountStatementListCall) {
                    return;
                }
                if (showProgress) {
                    Base.getInstance().closeProgressDialog();
                } else {
                    mRefrteshView.setRefreshing(false);
                }
                if (response.body() != null) {
                    BaseNewResponse<List<AccountStatementMsgBean>> baseNewResponse = response.body();
                    if (baseNewResponse.isSuccess()) {
                        List<AccountStatementMsgBean> recordResponses = baseNewResponse.getResult();
                        if (recordResponses != null) {
                            // Example: page 1 returns 10 rows, so the list holds 10 and the page
                            // becomes 2. Load-more then asks for page 2, which returns 4 rows, so
                            // the list holds 14 and load-more is disabled.
                            if (recordResponses.size() > 0) {
                                mContentList.addAll(recordResponses);
                            }
                            // A null result leaves the list and the footer untouched. An empty
                            // result still notifies and disables load-more, because 0 is not 10.
                            mHeaderAndFooterWrapper.notifyDataSetChanged();

                            if (recordResponses.size() == mPageSize) {
                                mCurrentPageNumber++;
                                mHeaderAndFooterWrapper.showLoadComplete();
                            } else {
                                mHeaderAndFooterWrapper.disableLoadMore();
                            }
                        }
                    } else {
                        // When the server reports failure, its message is shown and the list is
                        // left as it was.
                        ToastShow.showToast(AccountStatementActivity.this, baseNewResponse.getRetMsg(), 2000);
                    }
                }
                // Set after every delivered reply, whether it succeeded, failed or had no body, so
                // an empty list always shows the empty view.
                mLyEmptyView.setVisibility(mContentList.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<AccountStatementMsgBean>>> call, Throwable t) {
                if (call.isCanceled() || call != queryAccountStatementListCall) {
                    return;
                }
                if (showProgress) {
                    Base.getInstance().closeProgressDialog();
                } else {
                    mRefrteshView.setRefreshing(false);
                }
                // The empty view is updated on a network failure too, so a failed first load shows
                // the empty state.
                ToastShow.showToast(AccountStatementActivity.this, "接口数据获取失败", 2000);
                mLyEmptyView.setVisibility(mContentList.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Maps the popup pid to the server value by shifting it down one: pid 1 sends 0 and pid 2
     * sends 1. Pid 0 sends -1 for all. It then reloads from page 1.
     */
    private void getInvoiceType(ListPopupBean lpb) {
        switch (lpb.getpId()) {
            case 0: {
                //全部
                mSheetInvoiceStatus = -1;
                break;
            }
            case 1: {
                //待开票
                mSheetInvoiceStatus = 0;
                break;
            }
            case 2: {
                //已开票
                mSheetInvoiceStatus = 1;
                break;
            }
        }

        // 重置页数
        mCurrentPageNumber = 1;
        mContentList.clear();
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        queryData(true);
    }

    /**
     * Status pids 1 to 3 are sent unchanged, and pid 0 sends -1 for all. A pid outside 0 to 3
     * keeps the old status but still reloads.
     */
    private void getType(ListPopupBean lpb) {
        switch (lpb.getpId()) {
            case 0: {
                //全部
                mSheetStatus = -1;
                break;
            }
            case 1: {
                //待确认
                mSheetStatus = 1;
                break;
            }
            case 2: {
                //已确认
                mSheetStatus = 2;
                break;
            }
            case 3: {
                //已完成
                mSheetStatus = 3;
                break;
            }
        }

        // 重置页数
        mCurrentPageNumber = 1;
        mContentList.clear();
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        queryData(true);
    }

    /**
     * Each preset sets a range that ends today and reloads from page 1. The custom option does not
     * reload here. It opens the range popup, and the reload happens in that popup's callback.
     */
    private void getDate(ListPopupBean lpb) {
        switch (lpb.getpId()) {
            case 0: {
                //全部
                mStartTime = "";
                mEndTime = "";

                // 重置页数
                mCurrentPageNumber = 1;
                mContentList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryData(true);
                break;
            }
            case 1: {
                //今天
                mStartTime = sdf.format(new Date());
                mEndTime = sdf.format(new Date());

                // 重置页数
                mCurrentPageNumber = 1;
                mContentList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryData(true);
                break;
            }
            case 2: {
                //本周
                mStartTime = sdf.format(DateUtil.getFirstDayOfWeek());
                mEndTime = sdf.format(new Date());

                // 重置页数
                mCurrentPageNumber = 1;
                mContentList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryData(true);
                break;
            }
            case 3: {
                //本月
                mStartTime = sdf.format(DateUtil.getFirstdayofMonth());
                mEndTime = sdf.format(new Date());

                // 重置页数
                mCurrentPageNumber = 1;
                mContentList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryData(true);
                break;
            }
            case 4: {
                //本年
                mStartTime = sdf.format(DateUtil.getFirstdayofYear());
                mEndTime = sdf.format(new Date());

                // 重置页数
                mCurrentPageNumber = 1;
                mContentList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryData(true);
                break;
            }
            case 5: {
                //自定义
                getCustomDate(lpb);
                break;
            }
        }
    }

    /**
     * Shows the range popup and sets its OK listener each time it opens, capturing lpb so the
     * stored pid is the custom option's pid.
     */
    public void getCustomDate(final ListPopupBean lpb) {
        mDateTwoPopupWindow.showAsDropDown(mDateWrap);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                // A null or empty reply does nothing, so no query is sent and the previous range
                // stays in place.
                if (date != null && !"".equals(date)) {
                    try {
                        // The reply is split at '-' into start and end. mDateMiddleText then holds
                        // the whole range, which the date popup's setData shows when it reopens.
                        String[] temp = date.split("-");
                        mDateMiddleText = date;
                        mStartTime = temp[0];
                        mEndTime = temp[1];
                        mSelectDatePid = lpb.getpId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 重置页数
                    mCurrentPageNumber = 1;
                    mContentList.clear();
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                    queryData(true);
                }
            }
        });
    }

    /**
     * Highlights the tapped filter in red and resets the other three to grey with a black down
     * arrow. When up is true the active filter shows an up arrow (open); otherwise it shows a red
     * down arrow.
     */
    private void changeView(int type, boolean up) {
        // Only types 1 to 4 change anything. Any other value leaves all four labels as they are.
        switch (type) {
            case TYPE_DATE: {
                mDateTv.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                mStatusTv.setTextColor(getResources().getColor(R.color.color_595959));
                mInvoiceTv.setTextColor(getResources().getColor(R.color.color_595959));
                mMoreTv.setTextColor(getResources().getColor(R.color.color_595959));
                if (up) {
                    mDateTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    mDateTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }

                mStatusTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mInvoiceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mMoreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            }
            case TYPE_STATUS: {
                mDateTv.setTextColor(getResources().getColor(R.color.color_595959));
                mStatusTv.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                mInvoiceTv.setTextColor(getResources().getColor(R.color.color_595959));
                mMoreTv.setTextColor(getResources().getColor(R.color.color_595959));
                if (up) {
                    mStatusTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    mStatusTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }

                mDateTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mInvoiceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mMoreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            }
            case TYPE_INVOICE: {
                mDateTv.setTextColor(getResources().getColor(R.color.color_595959));
                mStatusTv.setTextColor(getResources().getColor(R.color.color_595959));
                mInvoiceTv.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                mMoreTv.setTextColor(getResources().getColor(R.color.color_595959));
                if (up) {
                    mInvoiceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    mInvoiceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }

                mStatusTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mDateTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mMoreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            }
            case 4: {
                mDateTv.setTextColor(getResources().getColor(R.color.color_595959));
                mStatusTv.setTextColor(getResources().getColor(R.color.color_595959));
                mInvoiceTv.setTextColor(getResources().getColor(R.color.color_595959));
                mMoreTv.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                if (up) {
                    mMoreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    mMoreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }

                mStatusTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mInvoiceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mDateTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            }
        }
    }

    /**
     * The pids 0 to 5 must match the cases in getDate, since that switch picks the range by pid.
     * The order added here is the order shown.
     */
    private void getDatePopupData() {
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

    /**
     * The pids 0 to 3 must match getType, which turns them into the status values sent to the
     * server.
     */
    private void getStatusPopupData() {
        //可选为（1代表待确认，2代表已确认，3代表已完成）
        mPopDataList.clear();

        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("全部");
        lpb0.setTypeId(TYPE_STATUS);
        mPopDataList.add(lpb0);

        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("待确认");
        lpb1.setTypeId(TYPE_STATUS);
        mPopDataList.add(lpb1);

        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("已确认");
        lpb2.setTypeId(TYPE_STATUS);
        mPopDataList.add(lpb2);

        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(3);
        lpb3.setpName("已完成");
        lpb3.setTypeId(TYPE_STATUS);
        mPopDataList.add(lpb3);
    }

    /**
     * The pids 0 to 2 must match getInvoiceType, which shifts them down one to get the invoice
     * status values.
     */
    private void getInvoicePopupData() {
        //可选为0； 代表待开票 1 代表已开票
        mPopDataList.clear();

        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("全部");
        lpb0.setTypeId(TYPE_INVOICE);
        mPopDataList.add(lpb0);

        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("待开票");
        lpb1.setTypeId(TYPE_INVOICE);
        mPopDataList.add(lpb1);

        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("已开票");
        lpb2.setTypeId(TYPE_INVOICE);
        mPopDataList.add(lpb2);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The call is cancelled so its callback sees isCanceled and returns before touching this
        // activity's views. The field is then cleared.
        if (queryAccountStatementListCall != null) {
            queryAccountStatementListCall.cancel();
            queryAccountStatementListCall = null;
        }
    }
}
