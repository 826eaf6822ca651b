/*
 * Shows a paged list of charge applications for one customer and lets the user filter it by date
 * range, status, activity or charge text and, on the non-home screen, joined or not-joined. Each
 * filter control stores its choice in a member field, resets the page to 1, clears the rows and
 * calls queryData. queryData copies every filter field into one reused ChargeListRequest and hands
 * it to the presenter. The presenter answers through loadChargeListSuccess or loadChargeListFail,
 * which add the page and move the page counter forward. Pull-to-refresh and any String posted on
 * the default EventBus reload page 1 without the progress dialog.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.ui;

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
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeItemBean;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeListRequest;
import com.torvodor.yoop.zdbvender.business.chargeapply.itemview.ChargeListItemView;
import com.torvodor.yoop.zdbvender.business.chargeapply.presenter.ChargeApplyPresenter;
import com.torvodor.yoop.zdbvender.business.chargeapply.view.ChargeListView;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * TAG: ChargeListActivity
 * USE: 费用经营申请列表页
 */

public class ChargeListActivity extends BaseActivity implements ChargeListView {

    /**
     * Every view below is injected by ButterKnife.bind in onCreate, so all of them are null until
     * that call has run.
     */
    @BindView(R.id.header_charge_list)
    NewHeader mHeader;
    @BindView(R.id.tv_chargeapplylist_date)
    TextView mSelectDate;
    @BindView(R.id.tv_chargeapplylist_type)
    TextView mSelectType;
    @BindView(R.id.rl_chargeapplylist_more_wrap)
    RelativeLayout mSelectMoreWrap;
    @BindView(R.id.rl_chargeapplylist_date_wrap)
    RelativeLayout mSelectDateWrap;
    @BindView(R.id.rl_chargeapplylist_type_wrap)
    RelativeLayout mSelectTypeWrap;
    @BindView(R.id.tv_chargeapplylist_more)
    TextView mSelectMore;

    @BindView(R.id.ly_empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.srl_chargelist_fresh)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.bottom_view)
    LinearLayout mBottomView;
    @BindView(R.id.btn_charge_unjoined)
    TextView mUnJoined;
    @BindView(R.id.btn_charge_joined)
    TextView mJoined;
    @BindView(R.id.rv_charge_list)
    RecyclerView mChargeList;

    /**
     * Rows backing mContentAdapter; it is changed in place with clear and addAll and never
     * reassigned. Item clicks look up rows by adapter position.
     */
    private List<ChargeItemBean> mChargeDatas = new ArrayList<>();

    /**
     * One list popup serves both the date filter and the status filter. Its rows are swapped in
     * from mPopDataList before each show, and each row's type id tells the click listener which
     * filter it belongs to.
     */
    private ListPopupWindow mPopupWindow;

    private MultiItemTypeAdapter mContentAdapter;

    /**
     * Wraps mContentAdapter to add the load-more footer; every notifyDataSetChanged in this class
     * goes through this wrapper.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;


    /**
     * Read from the "ishome" extra, defaulting to true. Only when it is false, and the add right
     * is held, are the add button and the join tabs shown.
     */
    private boolean mIsHome = true;                             // 是否是首页

    private final int TYPE_DATE = 1;                            // 弹窗类型 1:日期
    private final int TYPE_TYPE = 2;                            // 弹窗类型 2 :类型
    /**
     * Also takes 3 for the "more" popup. The list popup's dismiss listener reads it to know whose
     * arrow to reset.
     */
    private int mSelectEditType = TYPE_DATE;                    // 当前操作的类型


    /**
     * Passed back to the list popup through setData when it reopens; 5 is the custom range.
     */
    private int mSelectDatePid = 0;                             // 选择的日期 pid
    private String mDateMiddleText = "";                        // 日期其它选项中间文本
    private int mSelectTypePid = 0;                             // 选择的类型 pid
    private String mTypeMiddleText = "";
    private DateTwoPopupWindow mDateTwoPopupWindow;             // 自定义日期popwindow
    private String mStartTime = "";                             // 开始时间
    private String mEndTime = "";                               // 结束时间
    /**
     * -1 when the "cust_id" extra is absent. queryData sends it unchanged with every request.
     */
    private long mCustId = -1;                                  // 客户id
    /**
     * Status value sent with the request: -1 for all, otherwise mapped from the status popup id by
     * getType.
     */
    private int mSheetType = -1;
    /**
     * Rebuilt by getDatePopupData or getTypePopupData just before the list popup opens.
     */
    private List<ListPopupBean> mPopDataList = new ArrayList<>();
    /**
     * yyyy-MM-dd format for the preset ranges; it is created in initView, so it is null before
     * that.
     */
    private SimpleDateFormat sdf;
    private CustomViewPopupWindow mCustomPopup;                 //自定义popwindow
    private String mActiveName = "";                            //活动名称
    private String mActCodeKey = "";                            //活动编号
    private String mChargeName = "";                            //费用名称
    /**
     * Created and attached in initData, then released and nulled in onDestroy.
     */
    private ChargeApplyPresenter mPresenter;
    private int mPageSize = 10;                                 //每页显示条数
    /**
     * Next page to request. Every filter change and every refresh sets it back to 1, and it grows
     * by one only when a full page comes back.
     */
    private int mCurrentPageNumber = 1;                         //当前页数
    /**
     * One instance is used for every query, and queryData overwrites all of its filter fields each
     * time.
     */
    private ChargeListRequest mRequest;                         //请求参数bean
    /**
     * Starts at -1. initView sets it to 0 when the join tabs are shown, so the very first query
     * already filters to not joined.
     */
    private int mJoinStatus = -1;                               //是否已加入活动 -1:全部,0:未加入,1:已加入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_chargelist);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so freshView gets String events only
        // while this activity lives.
        EventBus.getDefault().register(this);
        // initData must run before initView, because initView reads mIsHome and its queryData call
        // needs mRequest and mPresenter.
        initData();
        initView();
        // Listeners come last because they attach to the popups and adapters built in initView.
        initListener();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mIsHome = getIntent().getBooleanExtra("ishome", true);
        mCustId = getIntent().getLongExtra("cust_id", -1);

        //初始化请求参数
        mRequest = new ChargeListRequest();
        // The page set here is overwritten by queryData on every call.
        mRequest.setPageNum(mCurrentPageNumber);
        mRequest.setPageSize(mPageSize);

        mPresenter = new ChargeApplyPresenter();
        // After attaching, the presenter's results come back through the ChargeListView callbacks
        // on this activity.
        mPresenter.attachView(this);
    }

    /**
     * 初始化view
     */
    private void initView() {
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The add button and the join tabs need both a non-home screen and the add right. Setting
        // mJoinStatus to 0 makes the not-joined tab the current one, so a first tap on it runs no
        // query.
        if (!mIsHome && getAddPermission()) {
            mHeader.getImgRight().setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.VISIBLE);
            mJoinStatus = 0;
        } else {
            mHeader.getImgRight().setVisibility(View.GONE);
            mBottomView.setVisibility(View.GONE);
        }

        //popwindow
        mPopupWindow = new ListPopupWindow(this);
        mDateTwoPopupWindow = new DateTwoPopupWindow(this, true);
        mCustomPopup = new CustomViewPopupWindow(this);
        mCustomPopup.setmShowRefSheetid(true);

        mChargeList.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line_10));
        mChargeList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over mChargeDatas, and ChargeListItemView is given mIsHome.
        mContentAdapter = new MultiItemTypeAdapter<>(this, mChargeDatas);
        mContentAdapter.addItemViewDelegate(new ChargeListItemView(mIsHome));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(mContentAdapter);
        mChargeList.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.setLoadMoreView(mChargeList, R.layout.load_more_view);
        // First load asks for page 1 with the progress dialog shown.
        queryData(true);
    }

    /**
     * 添加监听
     */
    private void initListener() {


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
                // The add button opens ChargeApplyActivity with fixed values fromid 1, status 0
                // and actid -1. Row clicks pass the row's own values instead.
                Intent intent = new Intent(ChargeListActivity.this, ChargeApplyActivity.class);
                intent.putExtra("fromid", 1);
                intent.putExtra("status", 0);
                intent.putExtra("actid", -1);
                // New applications are opened for the cust_id this list was opened with; the
                // session's store can still be unset when the store menu opened this list.
                intent.putExtra("custid", mCustId);
                startActivity(intent);
            }
        });


        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 but does not clear the rows here.
                // loadChargeListSuccess clears them when page 1 arrives, so the old rows stay
                // visible until then.
                mCurrentPageNumber = 1;
                queryData(false);
            }
        });

        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                // Asks for mCurrentPageNumber, which the last full page already moved forward, so
                // this loads the following page.
                queryData(true);
                return true;
            }

            @Override
            public boolean onReloadRequested() {
                return false;
            }
        });

        mContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(ChargeListActivity.this, ChargeApplyActivity.class);
                // Forwards the tapped row's fromid, status, actid and custid to
                // ChargeApplyActivity.
                intent.putExtra("fromid", mChargeDatas.get(position).getFromid());
                intent.putExtra("status", mChargeDatas.get(position).getStatus());
                intent.putExtra("actid", mChargeDatas.get(position).getActid());
                intent.putExtra("custid", mChargeDatas.get(position).getCustid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mSelectDateWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are rebuilt before the popup gets them through changeData. setData then
                // passes in the last picked pid and middle text.
                getDatePopupData();
                mSelectEditType = TYPE_DATE;
                changeView(TYPE_DATE, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectDatePid, mDateMiddleText);
                mPopupWindow.showAsDropDown(mSelectDateWrap);
            }
        });

        mSelectTypeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the date filter, but with status rows and the saved status pid and
                // text.
                getTypePopupData();
                mSelectEditType = TYPE_TYPE;
                changeView(TYPE_TYPE, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectTypePid, mTypeMiddleText);
                mPopupWindow.showAsDropDown(mSelectTypeWrap);
            }
        });

        mSelectMoreWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 3 stands for the "more" filter in changeView. The current activity name, code
                // key and charge name are passed into the custom popup.
                mSelectEditType = 3;
                changeView(3, true);
                mCustomPopup.setTypeOrder(26, mActiveName, mActCodeKey, mChargeName);
                mCustomPopup.showAsDropDown(mSelectMoreWrap);
            }
        });

        mPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // The type id set on each row by getDatePopupData or getTypePopupData routes the
                // click. The label text is padded with one space on each side.
                switch (lpb.getTypeId()) {
                    case TYPE_DATE:
                        mSelectDatePid = lpb.getpId();
                        mDateMiddleText = lpb.getMiddleText();
                        mSelectDate.setText(" " + lpb.getpName() + " ");
                        // getDate runs the query itself, except for the custom choice, where the
                        // query waits for the date picker.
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
                // Dismissing turns the active label's arrow back to red down and keeps the red
                // text that changeView set. For 3 nothing happens here, because the custom popup
                // has its own dismiss listener.
                switch (mSelectEditType) {
                    case TYPE_DATE:
                        mSelectDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    case TYPE_TYPE:
                        mSelectType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    default:
                        break;
                }
            }
        });

        mCustomPopup.setOnPopupWindowClickListener(new CustomViewPopupWindow.OnCustomViewPopupClickListener() {
            @Override
            public void onCustomViewPopupItemClick(String strname, String strkey, String strfeekey) {
                // The activity name is stored as given. The key and the charge text keep their
                // content when non-empty and become "" otherwise.
                mActiveName = strname;
                if (strkey.length() > 0) {
                    mActCodeKey = strkey;
                } else {
                    mActCodeKey = "";
                }
                if (strfeekey.length() > 0) {
                    mChargeName = strfeekey;
                } else {
                    mChargeName = "";
                }
                // Page 1, cleared rows and a notify on the wrapper make stale rows disappear while
                // the new query runs.
                mCurrentPageNumber = 1;
                mChargeDatas.clear();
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

        mUnJoined.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tabs call changeBottomView with 0 for not joined and 1 for joined.
                changeBottomView(0);
            }
        });

        mJoined.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeBottomView(1);
            }
        });
    }

    /**
     * 切换底部菜单
     * @param status 点击类型 0:未加入 1:已加入
     */
    private void changeBottomView(int status){
        // Tapping the tab that is already current is ignored, so no duplicate query runs. Example:
        // with mJoinStatus 0, tapping joined recolours both tabs, sets 1 and reloads page 1.
        if(mJoinStatus != status){
            if(status == 0){
                mUnJoined.setTextColor(getResources().getColor(R.color.color_ffffff));
                mUnJoined.setBackgroundColor(getResources().getColor(R.color.color_blue_18aaf2));
                mJoined.setTextColor(getResources().getColor(R.color.color_454545));
                mJoined.setBackgroundColor(getResources().getColor(R.color.color_d1d1d1));
            }else{
                mJoined.setTextColor(getResources().getColor(R.color.color_ffffff));
                mJoined.setBackgroundColor(getResources().getColor(R.color.color_blue_18aaf2));
                mUnJoined.setTextColor(getResources().getColor(R.color.color_454545));
                mUnJoined.setBackgroundColor(getResources().getColor(R.color.color_d1d1d1));
            }
            mJoinStatus = status;
            mCurrentPageNumber = 1;
            mChargeDatas.clear();
            mHeaderAndFooterWrapper.notifyDataSetChanged();
            queryData(true);
        }
    }

    /**
     * 判断是否有添加权限
     * @return true:有 false:无权限
     */
    private boolean getAddPermission(){
        // Passes the two arguments to FunctionRights unchanged and returns its check result.
        FunctionRights frights = new FunctionRights(920300, 3);
        if (frights.checkFunctionRights()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 收到刷新事件后重新加载第一页
     *
     * @param msg 事件内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshView(String msg){
        // Any String posted on the default EventBus, delivered on the main thread, reloads page 1.
        // The message text is not used.
        mCurrentPageNumber = 1;
        queryData(false);
    }

    /**
     * 查询数据
     * @param showProgress 是否显示progress
     */
    private void queryData(boolean showProgress){
        // The dialog shows for the first load, filter changes and load-more. Pull-to-refresh and
        // freshView pass false.
        if(showProgress){
            Base.getInstance().showProgressDialog(this);
        }
        // Every filter field is copied on each call, so the request matches the current state. -1
        // values and empty strings are sent as they are.
        mRequest.setCustid(mCustId);
        mRequest.setBdate(mStartTime);
        mRequest.setEdate(mEndTime);
        mRequest.setPageNum(mCurrentPageNumber);
        mRequest.setStatus(mSheetType);
        mRequest.setActcodekey(mActCodeKey);
        mRequest.setQuerystrkey(mActiveName);
        mRequest.setQueryfeekey(mChargeName);
        mRequest.setJoinstatus(mJoinStatus);
        // The result comes back through loadChargeListSuccess or loadChargeListFail.
        mPresenter.getChargeList(mRequest);
    }

    /**
     * 切换内容部分view
     *
     * @param type 内容view类型
     * @param up   箭头是上还是下
     */
    private void changeView(int type, boolean up) {
        // Turns the chosen label's text red with an up or down red arrow, and sets the other two
        // to grey text with a black down arrow. Every caller passes up = true; the dismiss
        // listeners lower the arrow again.
        switch (type) {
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
            default:
                break;
        }
    }

    /**
     * 日期popupwindow数据
     */
    private void getDatePopupData() {
        // Ids 0 to 5 are the cases getDate switches on, so the ids and getDate must stay in step.
        // Each row carries TYPE_DATE for routing.
        mPopDataList.clear();
        ListPopupBean lpb;
        lpb = new ListPopupBean();
        lpb.setpId(0);
        lpb.setpName("全部");
        lpb.setTypeId(TYPE_DATE);
        mPopDataList.add(lpb);
        lpb = new ListPopupBean();
        lpb.setpId(1);
        lpb.setpName("今日");
        lpb.setTypeId(TYPE_DATE);
        mPopDataList.add(lpb);
        lpb = new ListPopupBean();
        lpb.setpId(2);
        lpb.setpName("本周");
        lpb.setTypeId(TYPE_DATE);
        mPopDataList.add(lpb);
        lpb = new ListPopupBean();
        lpb.setpId(3);
        lpb.setpName("本月");
        lpb.setTypeId(TYPE_DATE);
        mPopDataList.add(lpb);
        lpb = new ListPopupBean();
        lpb.setpId(4);
        lpb.setpName("本年");
        lpb.setTypeId(TYPE_DATE);
        mPopDataList.add(lpb);
        lpb = new ListPopupBean();
        lpb.setpId(5);
        lpb.setpName("自定义");
        lpb.setTypeId(TYPE_DATE);
        mPopDataList.add(lpb);
    }

    /**
     * 类型popupwindow数据
     */
    private void getTypePopupData() {
        // Ids 0 to 5 are the cases getType maps to status values, so the two must stay in step.
        mPopDataList.clear();
        ListPopupBean lpb;
        lpb = new ListPopupBean();
        lpb.setpId(0);
        lpb.setpName("全部");
        lpb.setTypeId(TYPE_TYPE);
        mPopDataList.add(lpb);
        lpb = new ListPopupBean();
        lpb.setpId(1);
        lpb.setpName("待审核");
        lpb.setTypeId(TYPE_TYPE);
        mPopDataList.add(lpb);
        lpb = new ListPopupBean();
        lpb.setpId(2);
        lpb.setpName("已审核");
        lpb.setTypeId(TYPE_TYPE);
        mPopDataList.add(lpb);
        lpb = new ListPopupBean();
        lpb.setpId(3);
        lpb.setpName("生效中");
        lpb.setTypeId(TYPE_TYPE);
        mPopDataList.add(lpb);
        lpb = new ListPopupBean();
        lpb.setpId(4);
        lpb.setpName("已终止");
        lpb.setTypeId(TYPE_TYPE);
        mPopDataList.add(lpb);
        lpb = new ListPopupBean();
        lpb.setpId(5);
        lpb.setpName("已结束");
        lpb.setTypeId(TYPE_TYPE);
        mPopDataList.add(lpb);
    }

    /**
     * 处理日期数据
     *
     * @param lpb 日期bean
     */
    private void getDate(ListPopupBean lpb) {
        // Each preset sets a yyyy-MM-dd start and ends at today, then reloads page 1. Example:
        // choosing this month on any day gives DateUtil's first day of the month through today.
        // Choosing all clears both dates.
        switch (lpb.getpId()) {
            case 0:
                mStartTime = "";
                mEndTime = "";
                mCurrentPageNumber = 1;
                mChargeDatas.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryData(true);
                break;
            case 1:
                mStartTime = sdf.format(new Date());
                mEndTime = sdf.format(new Date());
                mCurrentPageNumber = 1;
                mChargeDatas.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryData(true);
                break;
            case 2:
                mStartTime = sdf.format(DateUtil.getFirstDayOfWeek());
                mEndTime = sdf.format(new Date());
                mCurrentPageNumber = 1;
                mChargeDatas.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryData(true);
                break;
            case 3:
                mStartTime = sdf.format(DateUtil.getFirstdayofMonth());
                mEndTime = sdf.format(new Date());
                mCurrentPageNumber = 1;
                mChargeDatas.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryData(true);
                break;
            case 4:
                mStartTime = sdf.format(DateUtil.getFirstdayofYear());
                mEndTime = sdf.format(new Date());
                mCurrentPageNumber = 1;
                mChargeDatas.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryData(true);
                break;
            case 5:
                // The custom range does not query here; the picker's OK callback does.
                getCustomDate(lpb);
                break;
            default:
                break;
        }
    }

    /**
     * 处理类型数据
     *
     * @param lpb 类型bean
     */
    private void getType(ListPopupBean lpb) {
        // Maps popup id to the status sent: 0→-1, 1→0, 2→1, 3→2, 4→4, 5→9. An unknown id keeps the
        // old status but still reloads.
        switch (lpb.getpId()) {
            case 0:
                mSheetType = -1;
                break;
            case 1:
                mSheetType = 0;
                break;
            case 2:
                mSheetType = 1;
                break;
            case 3:
                mSheetType = 2;
                break;
            case 4:
                mSheetType = 4;
                break;
            case 5:
                mSheetType = 9;
                break;
            default:
                break;
        }
        mCurrentPageNumber = 1;
        mChargeDatas.clear();
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        queryData(true);
    }

    /**
     * 自定义日期
     *
     * @param lpb 日期数据bean
     */
    public void getCustomDate(final ListPopupBean lpb) {
        // The popup is shown under the date bar. The listener captures lpb, so its pid is stored
        // only once a range is confirmed.
        mDateTwoPopupWindow.showAsDropDown(mSelectDateWrap);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String pickerDate) {
                // Null or empty picker text changes nothing and runs no query.
                if (pickerDate != null && !"".equals(pickerDate)) {
                    try {
                        // The text is split on "-" into start and end, and mDateMiddleText keeps
                        // the whole text. If it holds no "-", the start is set, reading temp[1]
                        // throws, the end and pid keep their old values, and the query still runs.
                        String[] temp = pickerDate.split("-");
                        mDateMiddleText = pickerDate;
                        mStartTime = temp[0];
                        mEndTime = temp[1];
                        mSelectDatePid = lpb.getpId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mCurrentPageNumber = 1;
                    mChargeDatas.clear();
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                    queryData(true);
                }
            }
        });
    }

    /**
     * 显示空view 有数据隐藏,没数据显示
     */
    private void showEmptyView() {
        // Called after each load result, so the empty view follows the row count.
        if (mChargeDatas.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    ////////////////////////////////接口回调开始////////////////////////////////

    /**
     * 费用经营列表获取成功
     *
     * @param datas 返回list对象
     */
    @Override
    public void loadChargeListSuccess(List<ChargeItemBean> datas) {
        // The dialog and the swipe spinner are stopped first, whatever the result. A null list is
        // passed on as a failure.
        Base.getInstance().closeProgressDialog();
        mRefreshView.setRefreshing(false);
        if (null == datas) {
            loadChargeListFail("获取数据失败！");
            return;
        }
        // Page 1 replaces the rows that were there before; later pages append.
        if (mCurrentPageNumber == 1) {
            mChargeDatas.clear();
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }
        // Example with mPageSize 10: 10 rows back means page 2 is asked next and load-more stays
        // on; 7 rows back disables load-more and the page number stays the same.
        if (datas.size() == mPageSize) {
            mCurrentPageNumber++;
            mHeaderAndFooterWrapper.showLoadComplete();
        } else {
            mHeaderAndFooterWrapper.disableLoadMore();
        }
        mChargeDatas.addAll(datas);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        showEmptyView();
    }

    /**
     * 费用经营列表获取失败
     *
     * @param msg 提示msg
     */
    @Override
    public void loadChargeListFail(String msg) {
        // On failure the rows already shown are kept, and the empty view appears only if there are
        // none. The toast runs for 2000 ms.
        showEmptyView();
        Base.getInstance().closeProgressDialog();
        mRefreshView.setRefreshing(false);
        ToastShow.showToast(this, msg, 2000);
    }

    ////////////////////////////////接口回调结束////////////////////////////////
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The presenter is released and nulled only if initData created it.
        if (null != mPresenter) {
            mPresenter.destory();
            mPresenter = null;
        }
    }
}
