/*
 * Shows a paged list of receivable and payable bills for the current filters, fetched with
 * StockBillService.queryArapList, along with four running totals. Starting filters come from the
 * launching Intent. The date, type, status and More tabs open popups, and each choice writes into
 * the activity's filter fields, clears the list, resets to page 1 and queries again. queryArapList
 * copies every filter field into one reused ContactBillRequest, cancels any call still running,
 * appends the returned rows and turns load-more on or off. Row buttons open payment or
 * source-document screens, and a RefreshReqEvent on the EventBus reloads from page 1.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.contactbill;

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
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsSalesActivity;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.ordermanagement.ManageOrderDetailsActivity;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.RefreshReqEvent;
import com.torvodor.yoop.zdbvender.business.request.ContactBillRequest;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.view.ReturnReportDetilsActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.ContactBillBean;
import com.torvodor.yoop.zdbvender.business.stockbill.itemview.ContactBillItemView;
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

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ContactBillItemView.OnItemClick so that each row's buttons call back into
 * onRecMoneyClick and onOrderDetailClick here.
 */
public class ContactBillActivity extends BaseActivity implements ContactBillItemView.OnItemClick {
    /**
     * The latest request. Starting a new one cancels this one, the callbacks compare against it to
     * drop replies from replaced calls, and onDestroy cancels it and sets it to null.
     */
    private Call<BaseNewResponse<List<ContactBillBean>>> queryArapListCall;
    @BindView(R.id.header_contactbill)
    NewHeader mHeader;

    @BindView(R.id.srl_contact)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_contentlist_contactbill)
    RecyclerView mContentRecyclerView;
    /**
     * Backing list shared with mContentAdapter. It is cleared and appended in place and never
     * replaced, so the adapter always sees the current rows.
     */
    private List<ContactBillBean> mContentList = new ArrayList<>();
    private MultiItemTypeAdapter mContentAdapter;
    /**
     * One-based page number for the next request. Every filter change or refresh resets it to 1,
     * and it is increased only when a full page comes back.
     */
    private int mPageNum = 1;
    /**
     * Compared with the number of rows returned to decide whether another page may exist. It has
     * to match the page size that queryArapList passes to setPageSize.
     */
    private int mPageSize = 10;
    /**
     * Wraps mContentAdapter and is the adapter actually set on the RecyclerView. It owns the
     * load-more footer, so change notifications must go through this wrapper.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;

    //日期筛选栏
    @BindView(R.id.rl_date_select_wrap)
    RelativeLayout mDateSelectWrap;

    @BindView(R.id.tv_date_select)
    TextView mDateSelect;

    private DateTwoPopupWindow mDateTwoPopupWindow;

    //交易性质筛选栏
    @BindView(R.id.rl_type_select_wrap)
    RelativeLayout mTypeSelectWrap;

    @BindView(R.id.tv_type_select)
    TextView mTypeSelect;

    @BindView(R.id.rl_more_select_wrap)
    RelativeLayout mMoreSelectWrap;
    @BindView(R.id.tv_more_select)
    TextView mMoreSelect;


    //状态更多筛选栏
    @BindView(R.id.rl_type_status_wrap)
    RelativeLayout mSheetStatusWrap;

    @BindView(R.id.tv_status_select)
    TextView mSheetStatus;

    //更多筛选
    private CustomViewPopupWindow mCustomPopup;

    //popwindow
    private ListPopupWindow mPopupWindow;
    private List<ListPopupBean> mPopDataList = new ArrayList<>();
    /**
     * Tab codes. Each is used as the typeId on popup beans, as the case in changeView and as the
     * dismiss key. The More tab uses the literal 3 instead of a constant.
     */
    private final int TYPE_DATE = 1;
    private final int TYPE_TYPE = 2;
    private final int TYPE_STATUS = 4;
    /**
     * Which tab opened the last popup. The shared popup's dismiss listener reads it to know whose
     * arrow to flip back.
     */
    private int mSelectType = 1;
    /**
     * Selected item id and middle text for each list popup. They are passed back through setData
     * every time the popup reopens, so the earlier choice stays marked.
     */
    private int mSelectDatePid = 0;
    private String mDateMiddleText = "";
    private int mSelectTypePid = 0;
    private String mTypeMiddleText = "";
    private int mSelectStatusPid = 0;
    private String mStatusMiddleText = "";

    //筛选条件
    private String mStartTime = "";
    private String mEndTime = "";
    /**
     * Date preset index from the Intent. Only 1 is treated specially (the today label); any other
     * value that comes with both dates shows the custom label.
     */
    private int mDateIndex = 0;
    /**
     * One request object reused by every query. queryArapList overwrites all of its filter fields
     * each time.
     */
    private ContactBillRequest mRequest;
    // 默认参数
    private int mSheetType = -1;
    private int mStatusType = -1;

    /**
     * Values for the More popup. -1 or an empty string means unset, and mStoreName is sent to the
     * server as the customer name.
     */
    private long mStoreId = -1;
    private String mStoreName = "";
    private long mSheetId = -1;
    private String mGoodsNsg = "";
    private long mRefSheetId = -1;
    private long mCustId = -1;
    private String mCustName = "";
    private String mNotes = "";//单据备注

    // 合计
    @BindView(R.id.tv_contactbill_sheetamount_total)
    TextView mSheetAmountTotal;
    @BindView(R.id.tv_contactbill_adjustvalue_total)
    TextView mAdjustAmountTotal;
    @BindView(R.id.tv_contactbill_settlementamount_total)
    TextView mSettlementAmountTotal;
    @BindView(R.id.tv_contactbill_tobesettled_total)
    TextView mTobesettledAmountTotal;

    // 缺省
    @BindView(R.id.ly_empty_view)
    LinearLayout mLyEmptyView;

    /**
     * The order matters. ButterKnife must bind before initData because initData writes to bound
     * TextViews. initView must create the adapters and popups before initListener attaches
     * listeners to them. The first query shows a progress dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_contactbill);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the activity receives RefreshReqEvent
        // only while it exists.
        EventBus.getDefault().register(this);
        initData();
        initView();
        initListener();
        queryArapList(true);
    }

    /**
     * Runs on the main thread. A null event or one without the refresh flag is ignored; otherwise
     * the list reloads from page 1 with a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshReqEvent reqEvent) {
        if (reqEvent != null && reqEvent.isRefresh()) {
            mPageNum = 1;
            mContentList.clear();
            mHeaderAndFooterWrapper.notifyDataSetChanged();
            queryArapList(true);
        }
    }


    /**
     * Reads the preset filters from the Intent. Only the tab labels and pids are set here, and the
     * request object is created at the end.
     */
    private void initData() {
        mCustId = getIntent().getLongExtra("cust_id", -1);
        String custname = getIntent().getStringExtra("cust_name");
        mStatusType = getIntent().getIntExtra("query_status", -1);
        mStartTime = getIntent().getStringExtra("begin_date");
        mEndTime = getIntent().getStringExtra("end_date");
        mDateIndex = getIntent().getIntExtra("date_index", 0);

        // The date tab is preset only when both dates are non-empty. For example, date_index 1
        // shows the today label with pid 1, and any other index selects pid 5, the custom item.
        if(mStartTime!=null && mStartTime.length()>0&& mEndTime!=null && mEndTime.length()>0){
            if(mDateIndex == 1){
                mDateMiddleText = "";
                mDateSelect.setText(" 今日 ");

                mSelectDatePid = mDateIndex;
            }else{
                mSelectDatePid = 5;
                mDateMiddleText = "";
                mDateSelect.setText(" 自定义 ");
            }

            // This only preselects the status tab's label and pid 3. mStatusType keeps the value
            // passed in the extra.
            if(mStatusType!=-1){
                mSelectStatusPid = 3;
                mStatusMiddleText = "";
                mSheetStatus.setText(" 未结清 ");
            }
        }

        // When a customer name is passed, the customer id is cleared and the name becomes the
        // filter that is sent as custname. The status tab label is preselected, while mStatusType
        // stays as read above.
        if(custname!=null){
            mCustId = -1;
            mStoreName = custname;
            mSelectStatusPid = 3;
            mStatusMiddleText = "";
            mSheetStatus.setText(" 未结清 ");
        }

        mRequest = new ContactBillRequest();
    }


    /**
     * Creates the list adapters and the popups. It depends on initData having run, because the
     * date popup is seeded with mStartTime and mEndTime.
     */
    private void initView() {
        mHeader.setTitle("往来单据");

        // content
        mContentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mContentRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line_10).setDrawLastLine(false));
        mContentAdapter = new MultiItemTypeAdapter<>(this, mContentList);
        // The row delegate receives the permission result from getEditablePermission along with
        // this activity as its click callback.
        mContentAdapter.addItemViewDelegate(new ContactBillItemView(this, this, getEditablePermission()));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mContentAdapter);
        mContentRecyclerView.setAdapter(mHeaderAndFooterWrapper);
        // Adds the footer that triggers onLoadMoreRequested when the user scrolls to the end.
        mHeaderAndFooterWrapper.setLoadMoreView(mContentRecyclerView, R.layout.load_more_view);

        mPopupWindow = new ListPopupWindow(this);
        //选择日期
        mDateTwoPopupWindow = new DateTwoPopupWindow(this, true,  mStartTime, mEndTime);
        //更多筛选
        mCustomPopup = new CustomViewPopupWindow(ContactBillActivity.this);
        mCustomPopup.setmShowRefSheetid(true);


    }

    private void initListener() {
        // header
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                ContactBillActivity.this.finish();
            }

            @Override
            public void onMiddleButtonClick() {
            }

            @Override
            public void onRightButtonClick() {
                ContactBillActivity.this.finish();
            }
        });

        // content
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                mContentList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryArapList(false);
            }
        });

        // Load-more requests mPageNum as it stands. The counter was already increased after the
        // last full page, so this fetches the next page.
        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                queryArapList(false);
                return true;
            }

            @Override
            public boolean onReloadRequested() {
                return false;
            }
        });

        // Only rows whose hasdetail is 1 open the detail screen, using the row's sheetid.
        mContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (mContentList.get(position).getHasdetail() == 1) {
                    ContactBillDetailsActivity.start(ContactBillActivity.this, mContentList.get(position).getSheetid());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        // popwindow
        //筛选日期
        mDateSelectWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDatePopupData();
                mSelectType = TYPE_DATE;
                changeView(TYPE_DATE, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectDatePid, mDateMiddleText);
                mPopupWindow.showAsDropDown(mDateSelectWrap);
            }
        });
        //筛选业务类型
        mTypeSelectWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTypePopupData();
                mSelectType = TYPE_TYPE;
                changeView(TYPE_TYPE, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectTypePid, mTypeMiddleText);
                mPopupWindow.showAsDropDown(mTypeSelectWrap);
            }
        });

        //筛选更多
        mMoreSelectWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectType = 3;
                changeView(3, true);
                mCustomPopup.setTypeOrder(13,mStoreName,String.valueOf(mSheetId),mGoodsNsg,String.valueOf(mRefSheetId),mStoreId,mNotes);
                mCustomPopup.showAsDropDown(mMoreSelectWrap);
            }
        });

        //筛选付款状态
        mSheetStatusWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPayStatusData();
                mSelectType = TYPE_STATUS;
                changeView(TYPE_STATUS, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectStatusPid, mStatusMiddleText);
                mPopupWindow.showAsDropDown(mSheetStatusWrap);
            }
        });

        // Dispatches on the bean's typeId. It stores the pid and middle text, updates the tab
        // label, and then the matching get method changes the filter and reloads.
        mPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                switch (lpb.getTypeId()) {
                    case TYPE_DATE://筛选日期
                        mSelectDatePid = lpb.getpId();
                        mDateMiddleText = lpb.getMiddleText();
                        mDateSelect.setText(" " + lpb.getpName() + " ");
                        getDate(lpb);

                        break;
                    case TYPE_TYPE://筛选业务类型
                        mSelectTypePid = lpb.getpId();
                        mTypeMiddleText = lpb.getMiddleText();
                        mTypeSelect.setText(" " + lpb.getpName() + " ");
                        getType(lpb);
                        break;
                    case TYPE_STATUS://筛选付款状态
                        mSelectStatusPid = lpb.getpId();
                        mStatusMiddleText = lpb.getMiddleText();
                        mSheetStatus.setText(" " + lpb.getpName() + " ");
                        getStatus(lpb);
                        break;
                    default:
                        break;
                }
            }
        });

        // When the list popup closes, the arrow of the tab stored in mSelectType goes back to
        // red-down. The text colour set by changeView is left as is.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                switch (mSelectType) {
                    case TYPE_DATE:
                        mDateSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    case TYPE_TYPE:
                        mTypeSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);

                        break;
                    case TYPE_STATUS:
                        mSheetStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);

                        break;
                    default:
                        break;
                }
            }
        });

        mCustomPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mMoreSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
            }
        });

        // text1 is the customer name, text2 the sheet id, text3 the goods filter, text4 the
        // referenced sheet id and text5 the notes. An empty or non-numeric id becomes -1; for
        // example "12a" fails Long.parseLong and gives -1.
        mCustomPopup.setNewOnPopupWindowClickListener(new CustomViewPopupWindow.OnNewCustomViewPopupClickListener() {
            @Override
            public void onCustomViewPopupItemClick(String text1, String text2, String text3, String text4, String text5) {

                mStoreName = text1;

                if(text2.length()>0){
                    try{
                        mSheetId = Long.parseLong(text2);
                    }catch (Exception e){
                        mSheetId = -1;
                    }

                }else{
                    mSheetId = -1;
                }

                if(text4.length()>0){
                    try{
                        mRefSheetId = Long.parseLong(text4);
                    }catch (Exception e){
                        mRefSheetId = -1;
                    }
                }else{
                    mRefSheetId = -1;
                }

                // Notes are replaced only when non-null, so a null keeps the previous note filter.
                if(text5!=null)  mNotes = text5;

                mGoodsNsg = text3;

                // Any confirmation of the More popup restarts paging from page 1 with a dialog.
                mPageNum = 1;
                mContentList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryArapList(true);

            }
        });


    }


    /**
     * Builds the request from the current filter fields and fetches mPageNum. The caller must
     * already have cleared mContentList and reset mPageNum when the filters changed, because this
     * method only appends rows.
     */
    private void queryArapList(final boolean showDialog) {
        if (showDialog) Base.getInstance().showProgressDialog(this);
        mRequest.setStardate(mStartTime);
        mRequest.setEnddate(mEndTime);

        mRequest.setCustid(mCustId);
        mRequest.setCustname(mStoreName);
        mRequest.setSheetid(mSheetId);
        mRequest.setSheettype(mSheetType);

        // Sent as a string, so an unset referenced sheet id goes out as "-1".
        mRequest.setRefsheetid(String.valueOf(mRefSheetId));
        mRequest.setFilter(mGoodsNsg);
        mRequest.setStatus(mStatusType);

        mRequest.setPageNum(mPageNum);
        mRequest.setDocnotes(mNotes);
        mRequest.setPageSize(10);

        // Cancelling the previous call means only the newest filter state can fill the list.
        if (queryArapListCall != null) {
            queryArapListCall.cancel();
        }
        queryArapListCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(StockBillService.class)
                .queryArapList(mRequest);
        queryArapListCall.enqueue(new Callback<BaseNewResponse<List<ContactBillBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<ContactBillBean>>> call, Response<BaseNewResponse<List<ContactBillBean>>> response) {
                // A cancelled or replaced call can still deliver a callback. Without this identity
                // check, a late reply would append rows from old filters or an old page, or stop
                // the spinner of a newer request.
                if (call != queryArapListCall) return;
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }

                if(showDialog) Base.getInstance().closeProgressDialog();

                // body() is null when the HTTP response was not successful, and that case falls
                // through to the generic failure toast.
                BaseNewResponse<List<ContactBillBean>> res = response.body();


                if (response.isSuccessful() && res != null) {
                    List<ContactBillBean> responseList = res.getResult();

                    BaseNewResponse<List<ContactBillBean>>.OutParam param = res.getOutparam();

                    // The totals are updated whenever outparam is present, even if the row list is
                    // null.
                    if (param != null) {
                        refreshTotalView(param);
                    }

                    // A null result list is treated as a server-side error and its retMsg is
                    // shown. An empty list only refreshes the view and then turns off load-more
                    // below.
                    if (responseList != null) {
                        if (responseList.size() > 0) {
                            mContentList.addAll(responseList);
                        }

                        mHeaderAndFooterWrapper.notifyDataSetChanged();

                        // 返回满一页时可能还有下一页，继续允许加载更多；不足一页说明已是最后一页
                        if (responseList.size() == mPageSize) {
                            mPageNum++;
                            mHeaderAndFooterWrapper.showLoadComplete();
                        } else {
                            mHeaderAndFooterWrapper.disableLoadMore();
                        }
                    } else {
                        ToastShow.showToast(ContactBillActivity.this, res.getRetMsg(), 1000);
                    }
                }else{
                    ToastShow.showToast(ContactBillActivity.this, "接口数据获取失败", 1000);
                }

                // The empty view is shown whenever no rows are held after a reply, including after
                // an error.
                mLyEmptyView.setVisibility(mContentList.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<ContactBillBean>>> call, Throwable t) {
                // Failure handling matches the error path of onResponse, except that the list
                // stays as it was.
                if (call != queryArapListCall) return;
                mLyEmptyView.setVisibility(mContentList.size() > 0 ? View.GONE : View.VISIBLE);
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                if(showDialog) Base.getInstance().closeProgressDialog();

                ToastShow.showToast(ContactBillActivity.this, "接口数据获取失败", 1000);
            }
        });


    }

    /**
     * Each total is rounded half-up to two decimals for display from the double's decimal form
     * (BigDecimal.valueOf), for example 12.345 becomes 12.35 and 1.005 becomes 1.01.
     */
    private void refreshTotalView(BaseNewResponse.OutParam outParam) {
        mSheetAmountTotal.setText("单据金额 : " + "\u00A5" + BigDecimal.valueOf(outParam.getDocvalue()).setScale(2, BigDecimal.ROUND_HALF_UP));

        mAdjustAmountTotal.setText("调整金额 : " + "\u00A5" + BigDecimal.valueOf(outParam.getAdjustvalue()).setScale(2, BigDecimal.ROUND_HALF_UP));

        mSettlementAmountTotal.setText("已结金额 : " + "\u00A5" + BigDecimal.valueOf(outParam.getHasvalue()).setScale(2, BigDecimal.ROUND_HALF_UP));

        mTobesettledAmountTotal.setText("待结金额 : " + "\u00A5" + BigDecimal.valueOf(outParam.getWaitvalue()).setScale(2, BigDecimal.ROUND_HALF_UP));

    }

    //日期popWindow
    private void getDatePopupData() {
        // Rebuilds the shared mPopDataList with date items 0 to 5. These pids must stay aligned
        // with the cases in getDate, where 5 opens the custom date picker.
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

    //状态popWindow
    private void getPayStatusData() {
        // Status items 0 to 4. Their pids are mapped to server status codes in getStatus.
        mPopDataList.clear();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("全部");
        lpb0.setTypeId(TYPE_STATUS);
        mPopDataList.add(lpb0);
        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("待结算");
        lpb1.setTypeId(TYPE_STATUS);
        mPopDataList.add(lpb1);
        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("部分结算");
        lpb2.setTypeId(TYPE_STATUS);
        mPopDataList.add(lpb2);
        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(3);
        lpb3.setpName("未结清");
        lpb3.setTypeId(TYPE_STATUS);
        mPopDataList.add(lpb3);
        ListPopupBean lpb4 = new ListPopupBean();
        lpb4.setpId(4);
        lpb4.setpName("已结清");
        lpb4.setTypeId(TYPE_STATUS);
        mPopDataList.add(lpb4);

    }

    //单据popWindow
    private void getTypePopupData() {
        // Type items 0 to 3. Their pids are mapped to sheet type codes in getType.
        mPopDataList.clear();

        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("全部");
        lpb0.setTypeId(TYPE_TYPE);
        mPopDataList.add(lpb0);
        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("销售");
        lpb1.setTypeId(TYPE_TYPE);
        mPopDataList.add(lpb1);
        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("销售退货");
        lpb2.setTypeId(TYPE_TYPE);
        mPopDataList.add(lpb2);
        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(3);
        lpb3.setpName("销售费用");
        lpb3.setTypeId(TYPE_TYPE);
        mPopDataList.add(lpb3);

    }


    /**
     * Sets the date bounds for the chosen preset and reloads. For week, month and year the start
     * date comes from DateUtil and the end date is today. "All" sends empty strings, and item 5
     * defers to getCustomDate without querying yet.
     */
    private void getDate(ListPopupBean lpb) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

        switch (lpb.getpId()) {
            case 0://全部
                mStartTime = "";
                mEndTime = "";

                mPageNum = 1;
                mContentList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryArapList(true);

                break;
            case 1://今日
                mStartTime = sdf.format(new Date());
                mEndTime = sdf.format(new Date());

                mPageNum = 1;
                mContentList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryArapList(true);

                break;
            case 2://本周
                GregorianCalendar c = new GregorianCalendar();
                c.setFirstDayOfWeek(Calendar.MONDAY);

                mStartTime = sdf.format(DateUtil.getFirstDayOfWeek());
                mEndTime = sdf.format(new Date());
                mPageNum = 1;
                mContentList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryArapList(true);
                break;
            case 3: //本月
                mStartTime = sdf.format(DateUtil.getFirstdayofMonth());
                mEndTime = sdf.format(new Date());
                mPageNum = 1;
                mContentList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryArapList(true);

                break;
            case 4: //本年
                mStartTime = sdf.format(DateUtil.getFirstdayofYear());
                mEndTime = sdf.format(new Date());
                mPageNum = 1;
                mContentList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryArapList(true);

                break;

            case 5: //自定义
                getCustomDate(lpb);
                break;
            default:
                break;
        }

    }


    /**
     * Maps status pids to request codes: 0 gives -1, 1 gives 0, 2 gives 1, 3 gives 99 and 4 gives
     * 100. An unknown pid leaves mStatusType unchanged but still reloads.
     */
    private void getStatus(ListPopupBean lpb) {
        switch (lpb.getpId()) {
            case 0://全部
                mStatusType = -1;
                break;

            case 1://待结算
                mStatusType = 0;
                break;

            case 2://部分结算
                mStatusType = 1;
                break;

            case 3://未结清
                mStatusType = 99;
                break;

            case 4://已结清
                mStatusType = 100;
                break;

            default:
                break;
        }

        mPageNum = 1;
        mContentList.clear();
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        queryArapList(true);
    }

    /**
     * Maps type pids to sheet type codes: 0 gives -1, 1 gives 2050, 2 gives 2052 and 3 gives 3084.
     * An unknown pid keeps the current code and still reloads page 1.
     */
    private void getType(ListPopupBean lpb) {

        switch (lpb.getpId()) {
            case 0:
                mSheetType = -1;

                break;

            case 1:
                mSheetType = 2050;
                break;

            case 2:
                mSheetType = 2052;
                break;

            case 3:
                mSheetType = 3084;

                break;

            default:

                break;
        }

        mPageNum = 1;
        mContentList.clear();
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        queryArapList(true);

    }

    /**
     * Shows the two-date picker under the date tab, and the list reloads only when the picker
     * confirms a non-empty value.
     */
    public void getCustomDate(final ListPopupBean lpb) {

        mDateTwoPopupWindow.showAsDropDown(mDateSelectWrap);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                if(date!=null&&!"".equals(date)){
                    try {
                        // The string is expected in the form "start-end". If it has no '-',
                        // reading temp[1] throws, which is caught. In that case the middle text
                        // and start date take the whole string, the end date and pid keep their
                        // old values, and the list still reloads.
                        String [] temp = date.split("-");
                        mDateMiddleText = date;
                        mStartTime = temp[0];
                        mEndTime = temp[1];
                        mSelectDatePid = lpb.getpId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mPageNum = 1;
                    mContentList.clear();
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                    queryArapList(true);
                }

            }
        });

    }


    /**
     * Highlights the active filter tab in red and shows its arrow up when up is true. The other
     * tabs are reset to grey with down arrows. The tab codes are 1, 2, 3 and 4.
     */
    private void changeView(int type, boolean up) {
        switch (type) {
            case TYPE_DATE:
                mDateSelect.setTextColor(getResources().getColor(R.color.color_ea1c1c));

                mTypeSelect.setTextColor(getResources().getColor(R.color.color_595959));
                mMoreSelect.setTextColor(getResources().getColor(R.color.color_595959));
                mSheetStatus.setTextColor(getResources().getColor(R.color.color_595959));

                if (up) {
                    mDateSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    mDateSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                mTypeSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mMoreSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mSheetStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);

                break;
            case TYPE_TYPE:
                mTypeSelect.setTextColor(getResources().getColor(R.color.color_ea1c1c));

                mDateSelect.setTextColor(getResources().getColor(R.color.color_595959));
                mMoreSelect.setTextColor(getResources().getColor(R.color.color_595959));
                mSheetStatus.setTextColor(getResources().getColor(R.color.color_595959));

                if (up) {
                    mTypeSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    mTypeSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                mDateSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mMoreSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mSheetStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);

                break;
            // The More tab, which reaches this method as the literal code 3.
            case 3:
                mMoreSelect.setTextColor(getResources().getColor(R.color.color_ea1c1c));

                mDateSelect.setTextColor(getResources().getColor(R.color.color_595959));
                mTypeSelect.setTextColor(getResources().getColor(R.color.color_595959));
                mSheetStatus.setTextColor(getResources().getColor(R.color.color_595959));

                if (up) {
                    mMoreSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    mMoreSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                mDateSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mTypeSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mSheetStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);

                break;

            // In the status case, the status label is the one coloured red and the other three
            // labels are set to grey.
            case TYPE_STATUS:
                mMoreSelect.setTextColor(getResources().getColor(R.color.color_595959));

                mDateSelect.setTextColor(getResources().getColor(R.color.color_595959));
                mTypeSelect.setTextColor(getResources().getColor(R.color.color_595959));
                mSheetStatus.setTextColor(getResources().getColor(R.color.color_ea1c1c));

                if (up) {
                    mSheetStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    mSheetStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                mDateSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mTypeSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mMoreSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);

                break;

            default:
                break;
        }

    }

    /**
     * 权限控制
     **/
    private boolean getEditablePermission() {
        // The row delegate gets true only when FunctionRights grants the listed function and
        // right.
        return new FunctionRights(910210 /*功能编号*/, 3 /*功能权限*/).checkFunctionRights() ? true : false;
    }

    /**
     * Unregisters from the EventBus to match onCreate. It also cancels the running call so that no
     * callback touches this activity's views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        if (queryArapListCall != null) {
            queryArapListCall.cancel();
            queryArapListCall = null;
        }
    }

    /**
     * Opens CustomerarrearsSalesActivity with the row's customer, sheet and amount. Both branches
     * send the same extras except receivermoney_type. For example, a waitvalue of 50.0 sends 1,
     * while 0 or -20 sends 2.
     */
    @Override
    public void onRecMoneyClick(ContactBillBean item) {
        if(item.getWaitvalue() > 0){//待结算  收款

            Intent intent = new Intent(this, CustomerarrearsSalesActivity.class);
            Bundle bundle = new Bundle();

            bundle.putInt("act_type", 2);
            bundle.putLong("custid", item.getCoeid());
            bundle.putLong("sheetid", item.getSheetid());
            bundle.putDouble("waitvalue", item.getWaitvalue());
            bundle.putString("store_name", item.getCoename());
            bundle.putInt("sheet_type",5050);
            bundle.putInt("receivermoney_type", 1);
            intent.putExtras(bundle);
            intent.putExtra("enter_type", -2);
            startActivity(intent);
        }else{//付款 客户退款  超额客户
            Intent intent = new Intent(this, CustomerarrearsSalesActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("act_type", 2);
            bundle.putLong("custid", item.getCoeid());
            bundle.putLong("sheetid", item.getSheetid());
            bundle.putDouble("waitvalue", item.getWaitvalue());
            bundle.putString("store_name", item.getCoename());
            bundle.putInt("sheet_type",5050);
            bundle.putInt("receivermoney_type", 2);
            intent.putExtras(bundle);

            intent.putExtra("enter_type", -2);
            startActivity(intent);
        }
    }

    /**
     * Opens the source document for the row. Sheet type 2050 goes to ManageOrderDetailsActivity
     * with status 1, and 2052 goes to ReturnReportDetilsActivity. Any other type does nothing.
     */
    @Override
    public void onOrderDetailClick(ContactBillBean item) {
        Bundle bundle = new Bundle();
        Intent intent;
        switch (item.getSheettype()) {
            case 2050:
                intent = new Intent(this, ManageOrderDetailsActivity.class);
                bundle.putLong("sheetId", Long.valueOf(item.getDocsheetid()));
                bundle.putInt("status",1);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            case 2052:
                intent = new Intent(this, ReturnReportDetilsActivity.class);
                bundle.putLong("sheetId", Long.valueOf(item.getDocsheetid()));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }

    }
}
