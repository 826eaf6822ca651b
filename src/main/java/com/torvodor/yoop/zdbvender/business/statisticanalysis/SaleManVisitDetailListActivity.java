/*
 * Shows one salesperson's visit records as a paged, filterable list and opens a record's details
 * when it is tapped. The user id, name, start date, end date and preset date position arrive as
 * Intent extras. Three filter tabs (date range, visit type, theme) share one ListPopupWindow.
 * Picking an entry updates the filter fields, resets paging, clears the list and calls
 * loadSaleManVisitDetailList, which copies all filters into the one reused request bean before
 * each Retrofit call. The type and theme choices come from dictionary queries whose results arrive
 * in onDictionarySuccess.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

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
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.VisitDetailListBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.VisitDetailsListRequestBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.itemview.SalemanVisitDetailListItemView;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.model.StatisticanalysisService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 业务员拜访明细列表界面
 */


public class SaleManVisitDetailListActivity extends BaseActivity implements DictionaryView {


    @BindView(R.id.header)
    NewHeader mHeader;
    @BindView(R.id.rl_salemanvisitdetaillist)
    RecyclerView mRvDetailList;
    @BindView(R.id.ly_empty_view)
    LinearLayout mNullView;

    @BindView(R.id.swl_salemanvisitdetaillist)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_salemanvisitdetaillist_date)
    TextView mTvDate;
    @BindView(R.id.tv_salemanvisitdetaillist_type)
    TextView mTvVisitType;
    @BindView(R.id.tv_salemanvisitdetaillist_theme)
    TextView mTvTakeTheme;

    @BindView(R.id.rl_salemanvisitdetaillist_date_wrap)
    RelativeLayout mRlDateWrap;
    @BindView(R.id.rl_salemanvisitdetaillist_type_wrap)
    RelativeLayout mRlVisitTypeWrap;
    @BindView(R.id.rl_salemanvisitdetaillist_theme_wrap)
    RelativeLayout mRlTakeThemeWrap;
    @BindView(R.id.tv_salemanvisitdetaillist_querydate)
    TextView mTvQueryDate;
    @BindView(R.id.tv_salemanvisitdetaillist_salemanname)
    TextView mTvUserName;

    /**
     * Queries the dictionary for type and theme options and reports back through the
     * DictionaryView callbacks.
     */
    private CommonPresenter mPresenter;
    /**
     * Backing list shared with mContentAdapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<VisitDetailListBean> mDataList = new ArrayList<>();
    /**
     * One popup list shared by all three filters; it is rebuilt by the matching get*PopupData
     * method each time a tab is opened.
     */
    private List<ListPopupBean> mPopDataList = new ArrayList<>();

    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    private MultiItemTypeAdapter mContentAdapter;

    private ListPopupWindow mPopupWindow;
    private DateTwoPopupWindow mDateTwoPopupWindow;

    /**
     * Selected id of each filter plus the popup's middle text, passed back to the popup so it can
     * mark the current choice when reopened.
     */
    private int mSelectDatePid = 0;
    private String mDateMiddleText = "";

    private int mSelectTypePid = 0;
    private String mTypeMiddleText = "";

    private int mSelectThemePid = 0;
    private String mThemeMiddleText = "";

    /**
     * These values are also written as the typeId of every popup entry, so onPopupWindowItemClick
     * can tell which filter an entry belongs to.
     */
    private final int TYPE_DATE = 1;
    private final int TYPE_TYPE = 2;
    private final int TYPE_THEME = 3;

    /**
     * Tells the dismiss listener which tab's arrow to turn back down.
     */
    private int mSelectEditType = TYPE_DATE;    //默认选中日期处
    private SimpleDateFormat mDateFormat;
    private String mStartTime = "", mEndTime = "";
    /**
     * -1 matches the pId of the 全部 popup entry and the request's initial filter values.
     */
    private int mType = -1, mTheme = -1;
    /**
     * Next page to request; reset to 1 on every new filter or refresh and increased only after a
     * non-null page arrives.
     */
    private int mCurrentPageNum = 1;
    private VisitDetailsListRequestBean mRequest;
    private List<QueryParaListResponse.ParaDto> mThemeDataList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mTypeDataList = new ArrayList<>();
    /**
     * Filled from the Intent extras by initDate.
     */
    private long mUserId = 0;
    private String mUserName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initDate must run before initView, because initView reads mSelectDatePid and the start
        // and end dates that initDate fills in.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_salemanvisitdetail_list);
        ButterKnife.bind(this);
        initDate();
        initView();
        initListener();
    }

    private void initDate() {
        // A missing userid extra becomes -1, and the request then carries "-1" as its user id.
        mUserId = getIntent().getLongExtra("userid", -1);
        mUserName = getIntent().getStringExtra("username");
        mStartTime = getIntent().getStringExtra("startdate");
        mEndTime = getIntent().getStringExtra("enddate");
        // Index into the six fixed date entries, so it must be 0 to 5; any other value makes the
        // get in initView throw.
        mSelectDatePid = getIntent().getIntExtra("dateposition", 0);
        // Request bean built once and reused; loadSaleManVisitDetailList overwrites its dates,
        // filters and page before each call.
        mRequest = new VisitDetailsListRequestBean();
        mRequest.setQuerytype(2);
        mRequest.setUserid(String.valueOf(mUserId));
        mRequest.setStartdate("");
        mRequest.setEnddate("");
        mRequest.setPhototitleid(-1);
        mRequest.setPhototypeid(-1);
        mRequest.setPageNum(mCurrentPageNum);
    }

    private void initView() {
        // mPresenter must exist before the queryDictionary calls below.
        mPresenter = new CommonPresenter(this);
        mPresenter.attach(this);
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        mRvDetailList.setLayoutManager(new LinearLayoutManager(this));
        mRvDetailList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line_10).setDrawLastLine(false));

        // Items are drawn by SalemanVisitDetailListItemView, and the wrapper adds the load-more
        // footer around this content adapter.
        mContentAdapter = new MultiItemTypeAdapter(this, mDataList);
        mContentAdapter.addItemViewDelegate(new SalemanVisitDetailListItemView(this));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mContentAdapter);
        mRvDetailList.setAdapter(mHeaderAndFooterWrapper);
        //设置加载更多样式
        mHeaderAndFooterWrapper.setLoadMoreView(mRvDetailList, R.layout.load_more_view);
        // Starts the footer in its idle state before any data has loaded.
        mHeaderAndFooterWrapper.showLoadComplete();
        mTvUserName.setText("业  务  员 : " + mUserName);
        setQueryDate();
        mPopupWindow = new ListPopupWindow(this);
        mDateTwoPopupWindow = new DateTwoPopupWindow(this, true);

        // Results for both codes are routed by onDictionarySuccess. Until they arrive, the type
        // and theme popups hold only the 全部 entry.
        mPresenter.queryDictionary(3001);
        mPresenter.queryDictionary(3002);

        // Builds the date entries now so the preset position from the Intent can be turned into
        // its label.
        getDatePopupData();
        ListPopupBean popupBean = mPopDataList.get(mSelectDatePid);
        mTvDate.setText(" " + popupBean.getpName() + " ");
        // For the custom entry (pId 5), the start and end dates from the Intent are used as they
        // are and no picker opens. Any other preset makes getDate recompute both dates from the
        // current day and overwrite the Intent's values.
        if (mSelectDatePid == 5) {
            loadSaleManVisitDetailList(true);
        } else {
            getDate(popupBean);
        }

        // Highlights the date tab with its arrow pointing down as the starting state.
        changeView(TYPE_DATE, false);

    }

    private void setQueryDate() {
        // Runs whenever mStartTime or mEndTime changes, so the label matches the range being
        // queried.
        mTvQueryDate.setText("统计日期 : " + mStartTime + " 至 " + mEndTime);
    }

    private void initListener() {
        // Only the left header button does anything: it closes the screen.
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

        // A pull refresh starts over from page 1 without the progress dialog. The callback then
        // stops the swipe spinner instead of closing a dialog.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPageNum = 1;
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                loadSaleManVisitDetailList(false);
            }
        });

        // Each load-more request fetches mCurrentPageNum, which the previous successful response
        // already advanced.
        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                loadSaleManVisitDetailList(true);
                return false;
            }

            @Override
            public boolean onReloadRequested() {
                return false;
            }
        });

        mContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position comes from the content adapter, so it indexes mDataList directly.
                VisitDetailListBean detailListBean = mDataList.get(position);
                if (detailListBean != null) {
                    Intent intent = new Intent(SaleManVisitDetailListActivity.this, VisitDetailsActivity.class);
                    //从这里传输进数据
                    intent.putExtra("custid", detailListBean.getCustid());
                    intent.putExtra("userid", detailListBean.getUserid());
                    intent.putExtra("visittime", detailListBean.getVisittime());
                    intent.putExtra("phototype", detailListBean.getPhototype());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Each tab click does the same steps in order. It rebuilds the shared popup list, records
        // the active tab for the dismiss listener, turns that tab's arrow up, and hands the popup
        // its list and current selection. Only then does it show the popup.
        mRlDateWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDatePopupData();
                mSelectEditType = TYPE_DATE;
                changeView(TYPE_DATE, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectDatePid, mDateMiddleText);
                mPopupWindow.showAsDropDown(mRlDateWrap);
            }
        });

        // The type list comes from the dictionary cache filled by onDictionarySuccess.
        mRlVisitTypeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTypePopupData(mTypeDataList);
                mSelectEditType = TYPE_TYPE;
                changeView(TYPE_TYPE, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectTypePid, mTypeMiddleText);
                mPopupWindow.showAsDropDown(mRlVisitTypeWrap);
            }
        });

        // The theme list also comes from the dictionary cache.
        mRlTakeThemeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThemePopupData(mThemeDataList);
                mSelectEditType = TYPE_THEME;
                changeView(TYPE_THEME, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectThemePid, mThemeMiddleText);
                mPopupWindow.showAsDropDown(mRlTakeThemeWrap);
            }
        });

        mPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // The entry's typeId, set by the get*PopupData builders, decides which filter is
                // updated, whichever tab is currently active.
                switch (lpb.getTypeId()) {
                    case TYPE_DATE:
                        // Stores the choice before reloading, so that reopening the popup shows it
                        // as selected.
                        mSelectDatePid = lpb.getpId();
                        mDateMiddleText = lpb.getMiddleText();
                        mTvDate.setText(" " + lpb.getpName() + " ");
                        getDate(lpb);

                        break;
                    case TYPE_TYPE:
                        mSelectTypePid = lpb.getpId();
                        mTypeMiddleText = lpb.getMiddleText();
                        mTvVisitType.setText(" " + lpb.getpName() + " ");
                        getType(lpb);

                        break;
                    case TYPE_THEME:
                        mSelectThemePid = lpb.getpId();
                        mThemeMiddleText = lpb.getMiddleText();
                        mTvTakeTheme.setText(" " + lpb.getpName() + " ");
                        getTheme(lpb);

                        break;
                    default:
                        break;
                }
            }
        });

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the red down arrow on the tab that opened the popup. The other tabs
                // already show black arrows from changeView.
                switch (mSelectEditType) {
                    case TYPE_DATE:
                        mTvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    case TYPE_TYPE:
                        mTvVisitType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    case TYPE_THEME:
                        mTvTakeTheme.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * A pId of -1 (全部) sends the no-filter value. Any other pId is the dictionary paraVal of the
     * chosen type.
     */
    private void getType(ListPopupBean lpb) {
        mType = lpb.getpId();
        mCurrentPageNum = 1;
        mDataList.clear();
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        loadSaleManVisitDetailList(true);
    }

    /**
     * Same reset-and-reload steps as getType, but for the theme filter.
     */
    private void getTheme(ListPopupBean lpb) {
        mTheme = lpb.getpId();
        mCurrentPageNum = 1;
        mDataList.clear();
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        loadSaleManVisitDetailList(true);
    }

    /**
     * pIds 0 to 4 compute a range ending today, formatted as yyyy-MM-dd. Yesterday and today give
     * the same string for start and end. The week, month and year choices start at the first day
     * returned by DateUtil.
     */
    private void getDate(ListPopupBean lpb) {
        switch (lpb.getpId()) {
            case 0://昨天
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -1);   //日期减 1
                mStartTime = mDateFormat.format(cal.getTime());
                mEndTime = mDateFormat.format(cal.getTime());
                mCurrentPageNum = 1;
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                loadSaleManVisitDetailList(true);
                break;
            case 1://今天
                mStartTime = mDateFormat.format(new Date());
                mEndTime = mDateFormat.format(new Date());
                mCurrentPageNum = 1;
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                loadSaleManVisitDetailList(true);

                break;
            case 2://本周
                mStartTime = mDateFormat.format(DateUtil.getFirstDayOfWeek());
                mEndTime = mDateFormat.format(new Date());
                mCurrentPageNum = 1;
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                loadSaleManVisitDetailList(true);
                break;
            case 3://本月
                mStartTime = mDateFormat.format(DateUtil.getFirstdayofMonth());
                mEndTime = mDateFormat.format(new Date());
                mCurrentPageNum = 1;
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                loadSaleManVisitDetailList(true);
                break;
            case 4://本年
                mStartTime = mDateFormat.format(DateUtil.getFirstdayofYear());
                mEndTime = mDateFormat.format(new Date());
                mCurrentPageNum = 1;
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                loadSaleManVisitDetailList(true);
                break;
            // The custom choice only opens the picker. The list reloads later, in the picker
            // callback.
            case 5://自定义
                getCustomDate(lpb);
                break;
            default:
                break;
        }
        // For the custom choice this runs before the picker returns, so the label keeps showing
        // the old range until onItemOKDate calls setQueryDate again.
        setQueryDate();
    }

    /**
     * Shows the two-date picker under the date tab. Selection state changes only after the user
     * confirms a non-empty result.
     */
    public void getCustomDate(final ListPopupBean lpb) {
        mDateTwoPopupWindow.showAsDropDown(mRlDateWrap);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                // An empty or null result leaves every filter as it was and triggers no reload.
                if (date != null && !"".equals(date)) {
                    String[] temp;
                    try {
                        // The text is split at each '-': the first piece becomes the start date
                        // and the second the end date. With no '-', temp[1] throws and the
                        // exception is caught. By then mDateMiddleText and mStartTime are already
                        // updated, mEndTime and mSelectDatePid are not, and the reload below still
                        // runs.
                        temp = date.split("-");
                        mDateMiddleText = date;
                        mStartTime = temp[0];
                        mEndTime = temp[1];
                        mSelectDatePid = lpb.getpId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setQueryDate();
                    mCurrentPageNum = 1;
                    mDataList.clear();
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                    loadSaleManVisitDetailList(true);
                }
            }
        });
    }

    //切换selecter
    private void changeView(int type, boolean arrowUp) {
        // The chosen tab turns red and its arrow points up while its popup is open and down
        // otherwise. The other two tabs turn grey with black down arrows.
        switch (type) {
            case TYPE_DATE:
                mTvDate.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                mTvVisitType.setTextColor(getResources().getColor(R.color.color_595959));
                mTvTakeTheme.setTextColor(getResources().getColor(R.color.color_595959));
                if (arrowUp) {
                    mTvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    mTvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                mTvVisitType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mTvTakeTheme.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case TYPE_TYPE:
                mTvVisitType.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                mTvDate.setTextColor(getResources().getColor(R.color.color_595959));
                mTvTakeTheme.setTextColor(getResources().getColor(R.color.color_595959));
                if (arrowUp) {
                    mTvVisitType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    mTvVisitType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                mTvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mTvTakeTheme.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case TYPE_THEME:
                mTvTakeTheme.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                mTvDate.setTextColor(getResources().getColor(R.color.color_595959));
                mTvVisitType.setTextColor(getResources().getColor(R.color.color_595959));
                if (arrowUp) {
                    mTvTakeTheme.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    mTvTakeTheme.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                mTvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                mTvVisitType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);


                break;
            default:
                break;
        }
    }

    /**
     * Six fixed entries whose pId equals their list index. initView relies on this when it looks
     * up mSelectDatePid with get, and getDate switches on these pIds.
     */
    private void getDatePopupData() {
        mPopDataList.clear();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("昨日");
        lpb0.setTypeId(1);
        mPopDataList.add(lpb0);
        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("今日");
        lpb1.setTypeId(1);
        mPopDataList.add(lpb1);
        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("本周");
        lpb2.setTypeId(1);
        mPopDataList.add(lpb2);
        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(3);
        lpb3.setpName("本月");
        lpb3.setTypeId(1);
        mPopDataList.add(lpb3);
        ListPopupBean lpb4 = new ListPopupBean();
        lpb4.setpId(4);
        lpb4.setpName("本年");
        lpb4.setTypeId(1);
        mPopDataList.add(lpb4);
        ListPopupBean lpb5 = new ListPopupBean();
        lpb5.setpId(5);
        lpb5.setpName("自定义");
        lpb5.setTypeId(1);
        mPopDataList.add(lpb5);
    }

    private void getTypePopupData(List<QueryParaListResponse.ParaDto> typelist) {
        mPopDataList.clear();
        ListPopupBean lpb0 = new ListPopupBean();
        // The leading 全部 entry has pId -1, the same value the request uses for no type filter.
        lpb0.setpId(-1);
        lpb0.setpName("全部");
        lpb0.setTypeId(2);
        mPopDataList.add(lpb0);

        // Each dictionary entry becomes one popup entry, with its paraVal as pId and its paraName
        // as label.
        for (QueryParaListResponse.ParaDto paraDto : typelist) {
            ListPopupBean lpb01 = new ListPopupBean();
            lpb01.setpId(paraDto.getParaVal());
            lpb01.setpName(paraDto.getParaName());
            lpb01.setTypeId(2);
            mPopDataList.add(lpb01);
        }
    }

    /**
     * Same layout as getTypePopupData but tagged TYPE_THEME, so clicks update the theme filter.
     */
    private void getThemePopupData(List<QueryParaListResponse.ParaDto> themelist) {
        mPopDataList.clear();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(-1);
        lpb0.setpName("全部");
        lpb0.setTypeId(3);
        mPopDataList.add(lpb0);

        for (QueryParaListResponse.ParaDto paraDto : themelist) {
            ListPopupBean lpb01 = new ListPopupBean();
            lpb01.setpId(paraDto.getParaVal());
            lpb01.setpName(paraDto.getParaName());
            lpb01.setTypeId(3);
            mPopDataList.add(lpb01);
        }
    }

    /**
     * 加载业务员拜访明细列表
     */
    private void loadSaleManVisitDetailList(final boolean showProgress) {
        // Every caller passes true except the pull refresh, which shows its own spinner.
        if (showProgress) {
            Base.getInstance().showProgressDialog(this);
        }
        // Copies the current filters and page into the shared request just before the call, so it
        // always sends the latest selections.
        mRequest.setStartdate(mStartTime);
        mRequest.setEnddate(mEndTime);
        mRequest.setPhototypeid(mType);
        mRequest.setPhototitleid(mTheme);
        mRequest.setPageNum(mCurrentPageNum);
        Map<String, Object> reqMap = NetworkUtil.objectToMap(mRequest);
        // The field keeps only the latest call. Starting a new load replaces it, so onDestroy
        // cancels only that one, and the callbacks ignore results of earlier calls.
        queryVisitDetailsListCall = NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class).queryVisitDetailsList(reqMap);
        queryVisitDetailsListCall.enqueue(new Callback<BaseNewResponse<List<VisitDetailListBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<VisitDetailListBean>>> call, Response<BaseNewResponse<List<VisitDetailListBean>>> response) {
                // The dialog or spinner is cleared before the stale-call check, so a superseded
                // call still takes down its own indicator.
                if (showProgress) {
                    Base.getInstance().closeProgressDialog();
                } else {
                    mRefreshLayout.setRefreshing(false);
                }
                if (call != queryVisitDetailsListCall) {
                    return;
                }
                if (response != null) {
                    BaseNewResponse<List<VisitDetailListBean>> baseNewResponse = response.body();
                    if (baseNewResponse != null) {
                        if (baseNewResponse.isSuccess()) {
                            List<VisitDetailListBean> list = baseNewResponse.getResult();
                            // A non-null page advances mCurrentPageNum and is appended. Ten items
                            // count as a full page, so loading more stays on: after 10 items the
                            // next request asks for page 2. Fewer items, for example 7, disable
                            // load more.
                            if (list != null) {
                                mCurrentPageNum++;
                                mDataList.addAll(list);
                                if (list.size() == 10) {
                                    mHeaderAndFooterWrapper.showLoadComplete();
                                } else {
                                    mHeaderAndFooterWrapper.disableLoadMore();
                                }
                            } else {
                                // A null result leaves the page number unchanged and just resets
                                // the footer.
                                mHeaderAndFooterWrapper.showLoadComplete();
                            }
                        } else {
                            // A failed result shows the server's message, and the list keeps what
                            // it already had.
                            ToastShow.showToast(SaleManVisitDetailListActivity.this, baseNewResponse.getRetMsg(), 2000);
                        }
                    } else {
                        ToastShow.showToast(SaleManVisitDetailListActivity.this, "访问接口失败！", 2000);
                    }
                } else {
                    ToastShow.showToast(SaleManVisitDetailListActivity.this, "访问接口失败！", 2000);
                }
                // The empty view is updated after every outcome, so it shows whenever nothing has
                // been loaded yet.
                if (mDataList.size() == 0) {
                    mNullView.setVisibility(View.VISIBLE);
                } else {
                    mNullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<VisitDetailListBean>>> call, Throwable t) {
                // The transport failure gets the same indicator cleanup and stale-call check as
                // onResponse, then shows the exception message from NetworkUtil.
                if (showProgress) {
                    Base.getInstance().closeProgressDialog();
                } else {
                    mRefreshLayout.setRefreshing(false);
                }
                if (call != queryVisitDetailsListCall) {
                    return;
                }
                if (mDataList.size() == 0) {
                    mNullView.setVisibility(View.VISIBLE);
                } else {
                    mNullView.setVisibility(View.GONE);
                }
                ToastShow.showToast(SaleManVisitDetailListActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * null before the first load and after onDestroy.
     */
    private Call<BaseNewResponse<List<VisitDetailListBean>>> queryVisitDetailsListCall;

    @Override
    public void onDictionarySuccess(int code, List<QueryParaListResponse.ParaDto> list) {
        // Dictionary codes not handled here are ignored, and a null list keeps the previous
        // options.
        switch (code) {
            case 3001:
                if (list != null) {
                    mTypeDataList.clear();
                    mTypeDataList.addAll(list);
                }
                break;
            case 3002:
                if (list != null) {
                    mThemeDataList.clear();
                    mThemeDataList.addAll(list);
                }
                break;
        }
    }

    @Override
    public void onDictionaryFild(String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight. Because the field is then null, a callback for that
        // call fails the identity check, so it only clears its progress indicator.
        if (queryVisitDetailsListCall != null) {
            queryVisitDetailsListCall.cancel();
            queryVisitDetailsListCall = null;
        }
    }
}
