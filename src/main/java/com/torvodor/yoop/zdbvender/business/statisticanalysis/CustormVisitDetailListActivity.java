/*
 * Shows one customer's visit records as a paged list, filtered by a date range, a visit type and a
 * visit theme. onCreate reads the customer, the dates, the date preset index and the user ids from
 * the launching Intent into one request bean, builds the list adapter, asks the presenter for the
 * two dictionaries that fill the type and theme dropdowns, and runs the first query. All three
 * filters share one ListPopupWindow and one item list, which is rebuilt before each opening;
 * picking an item stores the choice, resets to page 1, clears the list and reloads.
 * loadCustormVisitDetailList copies the current filter fields into the request, sends it through
 * Retrofit, appends each returned page and advances the page number; pull-to-refresh and load-more
 * call the same method.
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
import com.torvodor.yoop.zdbvender.business.statisticanalysis.itemview.CustormVisitDetailListItemView;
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
 * 访店详情
 */

public class CustormVisitDetailListActivity extends BaseActivity implements DictionaryView {

    /**
     * Replaced in initData, where a missing "custid" extra gives -1 rather than this 0.
     */
    private long mCustId = 0L;
    /**
     * Shown after the "客户名称 : " label in initView; it is taken from the Intent as it is.
     */
    private String mCustName = "";

    @BindView(R.id.header)
    NewHeader mHeader;

    @BindView(R.id.tv_custvisitdetaillist_querydate)
    TextView mTvQueryDate;

    @BindView(R.id.rl_custvisitdetaillist_date_wrap)
    RelativeLayout mRlDateWrap;
    @BindView(R.id.tv_custvisitdetaillist_date)
    TextView mTvDate;
    @BindView(R.id.rl_custvisitdetaillist_type_wrap)
    RelativeLayout mRlVisitTypeWrap;
    @BindView(R.id.tv_custvisitdetaillist_type)
    TextView mTvVisitType;
    @BindView(R.id.rl_custvisitdetaillist_theme_wrap)
    RelativeLayout mRlTakeThemeWrap;
    @BindView(R.id.tv_custvisitdetaillist_theme)
    TextView mTvTakeTheme;

    @BindView(R.id.tv_custvisitdetaillist_custname)
    TextView mTvCustName;

    @BindView(R.id.rl_custvisitdetaillist)
    RecyclerView mRvDetailList;

    @BindView(R.id.ly_empty_view)
    LinearLayout mNullView;

    @BindView(R.id.swl_custvisitdetaillist)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Backing list that mContentAdapter was built on; every reload clears and refills this same
     * list, so the adapter keeps seeing it without being rebuilt.
     */
    private List<VisitDetailListBean> mDataList = new ArrayList<>();
    private MultiItemTypeAdapter mContentAdapter;
    /**
     * Wraps mContentAdapter and adds the load-more footer, so change notices go through this
     * wrapper rather than the inner adapter.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;

    /**
     * One popup serves the date, type and theme filters; its items are swapped with changeData
     * before each showAsDropDown.
     */
    private ListPopupWindow mPopupWindow;
    private DateTwoPopupWindow mDateTwoPopupWindow;
    /**
     * Shared item list, rebuilt by whichever of getDatePopupData, getTypePopupData or
     * getThemePopupData ran last, so it must be rebuilt right before the popup is shown or
     * indexed.
     */
    private List<ListPopupBean> mPopDataList = new ArrayList<>();

    private CommonPresenter mPresenter;

    /**
     * For each filter, the chosen item's pId and middle text are kept and passed back to the
     * popup's setData when it reopens, so the current choice can be marked.
     */
    private int mSelectDatePid = 0;
    private String mDateMiddleText = "";
    private int mSelectTypePid = 0;
    private String mTypeMiddleText = "";
    private int mSelectThemePid = 0;
    private String mThemeMiddleText = "";

    /**
     * Tags set on each popup item with setTypeId, so the item click listener can route a choice to
     * its filter; they also select the label that changeView highlights.
     */
    private final int TYPE_DATE = 1;
    private final int TYPE_TYPE = 2;
    private final int TYPE_THEME = 3;

    /**
     * Remembers which filter opened the shared popup, so the dismiss listener knows which label's
     * arrow to reset.
     */
    private int mSelectEditType = TYPE_DATE;
    private SimpleDateFormat mDateFormat;
    /**
     * Date range sent as startdate and enddate; presets fill it through mDateFormat as yyyy-MM-dd,
     * and the custom picker fills it from the text it returns.
     */
    private String mStartTime = "";
    private String mEndTime = "";
    private String userIds;
    /**
     * -1 matches the pId of the "全部" entries and the initial -1 photo ids set in initData; any
     * other value is a dictionary paraVal.
     */
    private int mType = -1;
    private int mTheme = -1;
    /**
     * 1-based page to ask for next; it goes up by one after each successful non-null page and is
     * reset to 1 on refresh and on every filter change.
     */
    private int mCurrentPageNum = 1;//页面编号 1

    /**
     * Built once in initData and changed in place before each request.
     */
    private VisitDetailsListRequestBean mRequest;
    /**
     * Filled by onDictionarySuccess after the presenter's queries answer; if a dropdown is opened
     * before then, it offers only "全部".
     */
    private List<QueryParaListResponse.ParaDto> mThemeDataList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mTypeDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_custormvisitdetail_list);

        // Views must be bound before initView, which reads and writes them.
        ButterKnife.bind(this);

        // initData runs first because initView reads mCustName, the start and end dates and
        // mSelectDatePid.
        initData();

        initView();

        // Listeners come last because they are set on mPopupWindow, mHeaderAndFooterWrapper and
        // mContentAdapter, which initView creates.
        initListener();

    }

    private void initData() {
        mCustId = getIntent().getLongExtra("custid", -1);
        mCustName = getIntent().getStringExtra("custname");
        mStartTime = getIntent().getStringExtra("startdate");
        mEndTime = getIntent().getStringExtra("enddate");
        // Must be 0 to 5, because initView indexes the six-entry date preset list with it.
        mSelectDatePid = getIntent().getIntExtra("dateposition", 0);
        userIds = getIntent().getStringExtra("userid");
        mRequest = new VisitDetailsListRequestBean();
        // Query type is fixed at 1; the two photo ids start at -1 and are overwritten by mType and
        // mTheme on every load.
        mRequest.setQuerytype(1);
        mRequest.setCustid(mCustId);
        mRequest.setPhototitleid(-1);
        mRequest.setPhototypeid(-1);
        mRequest.setPageNum(mCurrentPageNum);
    }

    private void initView() {
        mPresenter = new CommonPresenter(this);
        mPresenter.attach(this);
        // Used by getDate to turn each preset's dates into yyyy-MM-dd strings.
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        mRvDetailList.setLayoutManager(new LinearLayoutManager(this));
        mRvDetailList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line_10).setDrawLastLine(false));
        mContentAdapter = new MultiItemTypeAdapter<>(this, mDataList);
        mContentAdapter.addItemViewDelegate(new CustormVisitDetailListItemView(this));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(mContentAdapter);
        mRvDetailList.setAdapter(mHeaderAndFooterWrapper);
        // The footer view is attached here and set to its completed state before any page has
        // loaded.
        mHeaderAndFooterWrapper.setLoadMoreView(mRvDetailList, R.layout.load_more_view);
        mHeaderAndFooterWrapper.showLoadComplete();

        mTvCustName.setText("客户名称 : " + mCustName);

        // Shows the Intent's dates first; getDate shows the recomputed range once a preset is
        // applied.
        setQueryDate();
        mPopupWindow = new ListPopupWindow(this);
        mDateTwoPopupWindow = new DateTwoPopupWindow(this,true);

        // Code 3001 asks for the visit type dictionary and 3002 for the theme dictionary; the
        // answers arrive in onDictionarySuccess.
        mPresenter.queryDictionary(3001);
        mPresenter.queryDictionary(3002);

        // The date list is built now so that it can be indexed by the preset from the Intent.
        getDatePopupData();
        ListPopupBean popupBean = mPopDataList.get(mSelectDatePid);
        mTvDate.setText(" " + popupBean.getpName() + " ");

        //自定义日期直接按传入的起止日期查询
        if (mSelectDatePid == 5) {
            // The custom preset keeps the start and end dates from the Intent and loads at once;
            // the other presets go through getDate, which recomputes the range from today and
            // loads.
            loadCustormVisitDetailList(true);
        } else {
            getDate(popupBean);

        }
        // The date label starts highlighted with a down arrow, since no popup is open.
        changeView(TYPE_DATE, false);
    }

    private void setQueryDate() {
        mTvQueryDate.setText("统计日期 : " + mStartTime + " 至 " + mEndTime);
    }

    private void initListener() {
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                CustormVisitDetailListActivity.this.finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });

        // Refresh starts again from page 1 and loads with showProgress false, so the callback
        // stops the swipe spinner instead of closing a dialog.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPageNum = 1;
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                loadCustormVisitDetailList(false);
            }
        });

        // Load-more asks for mCurrentPageNum, which was already advanced after the previous
        // successful page.
        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                loadCustormVisitDetailList(true);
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
                // The tapped record's customer, user, visit time and photo type are passed as
                // extras to VisitDetailsActivity.
                VisitDetailListBean detailListBean = mDataList.get(position);
                if (detailListBean != null) {
                    Intent intent = new Intent(CustormVisitDetailListActivity.this, VisitDetailsActivity.class);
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

        // Each dropdown rebuilds the shared item list for its own filter, records itself as the
        // active filter, turns its arrow up, marks the current choice and shows the popup under
        // its own row.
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
                // The typeId set when the items were built decides the branch; each branch stores
                // the pick for the next opening, shows its name on the label, then reloads through
                // getDate, getType or getTheme.
                switch (lpb.getTypeId()) {
                    case TYPE_DATE:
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

                // Only the arrow of the filter that opened the popup turns back to the red down
                // arrow; the text colours set by changeView stay as they are.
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

    private void getType(ListPopupBean lpb) {
        // pId is a type dictionary paraVal, or -1 for "全部"; it is sent as phototypeid.
        mType = lpb.getpId();
        mCurrentPageNum = 1;
        mDataList.clear();
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        loadCustormVisitDetailList(true);
    }

    private void getTheme(ListPopupBean lpb) {
        // pId is a theme dictionary paraVal, or -1 for "全部"; it is sent as phototitleid.
        mTheme = lpb.getpId();
        mCurrentPageNum = 1;
        mDataList.clear();
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        loadCustormVisitDetailList(true);
    }

    private void getDate(ListPopupBean lpb) {

        // Preset ids map to ranges: 0 is yesterday to yesterday, 1 is today to today, 2, 3 and 4
        // run from the first day of the week, month or year up to today. For example, preset 1
        // puts today's yyyy-MM-dd date in both fields.
        switch (lpb.getpId()) {
            case 0:
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -1);
                mStartTime = mDateFormat.format(cal.getTime());
                mEndTime = mDateFormat.format(cal.getTime());
                mCurrentPageNum = 1;
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                loadCustormVisitDetailList(true);
                break;
            case 1:
                mStartTime = mDateFormat.format(new Date());
                mEndTime = mDateFormat.format(new Date());
                mCurrentPageNum = 1;
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                loadCustormVisitDetailList(true);
                break;
            case 2:
                mStartTime = mDateFormat.format(DateUtil.getFirstDayOfWeek());
                mEndTime = mDateFormat.format(new Date());
                mCurrentPageNum = 1;
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                loadCustormVisitDetailList(true);
                break;
            case 3:
                mStartTime = mDateFormat.format(DateUtil.getFirstdayofMonth());
                mEndTime = mDateFormat.format(new Date());
                mCurrentPageNum = 1;
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                loadCustormVisitDetailList(true);
                break;
            case 4:
                mStartTime = mDateFormat.format(DateUtil.getFirstdayofYear());
                mEndTime = mDateFormat.format(new Date());
                mCurrentPageNum = 1;
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                loadCustormVisitDetailList(true);
                break;
            case 5:
                // The custom preset only opens the two-date picker here; its callback sets the
                // range and reloads.
                getCustomDate(lpb);
                break;
            default:
                break;
        }
        // Runs for every preset; for the custom one it still shows the old range until the
        // picker's callback calls it again.
        setQueryDate();
    }

    public void getCustomDate(final ListPopupBean lpb) {
        mDateTwoPopupWindow.showAsDropDown(mRlDateWrap);
        // A new listener replaces the old one each time the picker opens, so it always holds the
        // lpb of the current choice.
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                // An empty or null result does nothing, leaving the range and list as they were.
                if (date != null && !"".equals(date)) {
                    try {
                        // The text is split on "-", and the first two pieces become the start and
                        // end dates; if the split throws, the error is printed and the reload
                        // below still runs with whatever fields were set before it.
                        String[] temp = date.split("-");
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
                    loadCustormVisitDetailList(true);
                }
            }
        });
    }

    /**
     * arrowUp is true while a popup is open and shows the up arrow. Only the active filter turns red;
     * the other two are reset to black with down arrows.
     */
    private void changeView(int type, boolean arrowUp) {
        switch (type) {
            case TYPE_DATE:
                mTvDate.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                mTvVisitType.setTextColor(getResources().getColor(R.color.color_595959));
                mTvTakeTheme.setTextColor(getResources().getColor(R.color.color_595959));

                // The up arrow marks an open popup; the dismiss listener later puts back the red
                // down arrow without changing colours.
                if (arrowUp) {
                    //如果向上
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
                    //如果向上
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
                    //如果向上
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
     * 日期下拉数据
     */
    private void getDatePopupData() {
        // pIds 0 to 5 equal the list positions, which initView relies on when it indexes this list
        // with mSelectDatePid, and which getDate switches on.
        mPopDataList.clear();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("昨日");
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
     * 拜访类型下拉数据
     */
    private void getTypePopupData(List<QueryParaListResponse.ParaDto> typelist) {
        // The first entry, pId -1, means no type filter; then one entry is added for each
        // dictionary item, with paraVal as its pId, so an empty dictionary leaves only "全部".
        mPopDataList.clear();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(-1);
        lpb0.setpName("全部");
        lpb0.setTypeId(TYPE_TYPE);
        mPopDataList.add(lpb0);

        for (QueryParaListResponse.ParaDto paraDto : typelist) {
            ListPopupBean lpb01 = new ListPopupBean();
            lpb01.setpId(paraDto.getParaVal());
            lpb01.setpName(paraDto.getParaName());
            lpb01.setTypeId(TYPE_TYPE);
            mPopDataList.add(lpb01);
        }
    }

    /**
     * 拜访主题下拉数据
     */
    private void getThemePopupData(List<QueryParaListResponse.ParaDto> themelist) {
        // The same layout as the type list: -1 for "全部", then one entry for each theme dictionary
        // item.
        mPopDataList.clear();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(-1);
        lpb0.setpName("全部");
        lpb0.setTypeId(TYPE_THEME);
        mPopDataList.add(lpb0);

        for (QueryParaListResponse.ParaDto paraDto : themelist) {
            ListPopupBean lpb01 = new ListPopupBean();
            lpb01.setpId(paraDto.getParaVal());
            lpb01.setpName(paraDto.getParaName());
            lpb01.setTypeId(TYPE_THEME);
            mPopDataList.add(lpb01);
        }
    }

    /**
     * Holds only the most recent call so that onDestroy can cancel it; each load replaces it, and
     * calls started earlier are not cancelled.
     */
    private Call<BaseNewResponse<List<VisitDetailListBean>>> queryVisitDetailsListCall;

    /**
     * 获取访店详情列表
     */
    private void loadCustormVisitDetailList(final boolean showProgress) {
        // showProgress chooses between the modal dialog and the swipe spinner, and both callbacks
        // close whichever one this call used.
        if (showProgress) {
            Base.getInstance().showProgressDialog(CustormVisitDetailListActivity.this);
        }

        // Every filter field is copied into the shared request before it is turned into a map, so
        // each call carries the current dates, type, theme, page and user ids.
        mRequest.setStartdate(mStartTime);
        mRequest.setEnddate(mEndTime);
        mRequest.setPhototypeid(mType);
        mRequest.setPhototitleid(mTheme);
        mRequest.setPageNum(mCurrentPageNum);
        mRequest.setUserid(userIds);

        Map<String, Object> reqMap = NetworkUtil.objectToMap(mRequest);
        // A new service proxy and call are made on each load.
        queryVisitDetailsListCall = NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class).queryVisitDetailsList(reqMap);
        queryVisitDetailsListCall.enqueue(new Callback<BaseNewResponse<List<VisitDetailListBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<VisitDetailListBean>>> call, Response<BaseNewResponse<List<VisitDetailListBean>>> response) {
                if (showProgress) {
                    Base.getInstance().closeProgressDialog();
                } else {
                    mRefreshLayout.setRefreshing(false);
                }
                if (response != null) {
                    BaseNewResponse<List<VisitDetailListBean>> baseNewResponse = response.body();
                    if (baseNewResponse != null) {
                        if (baseNewResponse.isSuccess()) {
                            List<VisitDetailListBean> list = baseNewResponse.getResult();
                            if (list != null) {
                                // The page number goes up only when the body reports success and
                                // carries a non-null list.
                                mCurrentPageNum++;

                                mDataList.addAll(list);

                                // 　如果最后一页的记录数与每页记录数相等，则还有数据 如果不相等，则为最后一页
                                if (list.size() == 10) {
                                    mHeaderAndFooterWrapper.showLoadComplete();
                                } else {
                                    mHeaderAndFooterWrapper.disableLoadMore();
                                }
                            } else {
                                mHeaderAndFooterWrapper.showLoadComplete();
                            }
                        } else {
                            // A server-side failure shows the server's message, and the page
                            // number and list are left unchanged.
                            ToastShow.showToast(CustormVisitDetailListActivity.this, baseNewResponse.getRetMsg(), 2000);
                        }
                    } else {
                        ToastShow.showToast(CustormVisitDetailListActivity.this, "访问接口失败！", 2000);
                    }
                } else {
                    ToastShow.showToast(CustormVisitDetailListActivity.this, "访问接口失败！", 2000);
                }

                // The empty view follows the whole accumulated list, so a failed later page keeps
                // the earlier rows on screen.
                if (mDataList.size() == 0) {
                    mNullView.setVisibility(View.VISIBLE);
                } else {
                    mNullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<VisitDetailListBean>>> call, Throwable t) {
                if (showProgress) {
                    Base.getInstance().closeProgressDialog();
                } else {
                    mRefreshLayout.setRefreshing(false);
                }

                // The same empty-view rule as a normal response; the toast text comes from
                // NetworkUtil.getHttpExceptionMessage.
                if (mDataList.size() == 0) {
                    mNullView.setVisibility(View.VISIBLE);
                } else {
                    mNullView.setVisibility(View.GONE);
                }

                ToastShow.showToast(CustormVisitDetailListActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    @Override
    public void onDictionarySuccess(int code, List<QueryParaListResponse.ParaDto> list) {
        // The codes match the two queryDictionary calls in initView; a null list leaves the
        // earlier contents in place.
        switch (code) {
            case 3001:       //拜访类型字典
                if (list != null) {
                    // Cleared and refilled in place, so the next opening of the type dropdown sees
                    // the new entries.
                    mTypeDataList.clear();
                    mTypeDataList.addAll(list);
                }
                break;
            case 3002:      //拜访主题字典
                if (list != null) {
                    mThemeDataList.clear();
                    mThemeDataList.addAll(list);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDictionaryFild(String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Undoes the attach made in initView, then cancels the latest list call so that it
            // does not run after the activity is gone.
            mPresenter.dettach();
            mPresenter = null;
        }

        if (queryVisitDetailsListCall != null) {
            queryVisitDetailsListCall.cancel();
            queryVisitDetailsListCall = null;
        }
    }
}
