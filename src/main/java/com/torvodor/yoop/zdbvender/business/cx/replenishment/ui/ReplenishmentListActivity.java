/*
 * Shows a paged list of replenishment sheets for the current user's car stock and lets the user
 * narrow it by date range, goods keyword, sheet number, operation type and sheet status. Every
 * filter change writes into the single shared ReplenishmentListRequestBean, resets it to page 1,
 * clears mDataList and calls queryReplenishmentList, which reads the bean at call time and appends
 * the returned page. A successful non-empty page advances the bean's page number, so load-more
 * simply repeats the same query. Date, type and status share one ListPopupWindow whose rows carry
 * a typeId that routes the click to getDate, getType or getStatus. Goods and sheet number share
 * one CustomViewPopupWindow, told apart by mSelectEditType.
 */
package com.torvodor.yoop.zdbvender.business.cx.replenishment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommonService;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.view.CXOnGoodsActivity;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.bean.ReplenishmentListRequestBean;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.bean.ReplenishmentListResponeBean;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.itemview.ReplenishmentListItemView;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.login.Session;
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
import retrofit2.Response;

/**
 * 补货列表页
 */

public class ReplenishmentListActivity extends BaseActivity {

    /**
     * Header whose left button closes the screen and whose right add icon opens the on-goods
     * screen; the icon's visibility depends on the rights check in initView.
     */
    @BindView(R.id.header_replenishment_list)
    NewHeader mHeader;
    //选择过滤条件
    @BindView(R.id.rl_replenishment_date_wrap)
    RelativeLayout mRlDateWrap;
    @BindView(R.id.rl_replenishment_goods_wrap)
    RelativeLayout mRlGoodsWrap;
    @BindView(R.id.rl_replenishment_sheetid_wrap)
    RelativeLayout mRlSheetIdWrap;
    @BindView(R.id.rl_replenishment_type_wrap)
    RelativeLayout mRlTypeWrap;
    @BindView(R.id.rl_replenishment_status_wrap)
    RelativeLayout mRlStatusWrap;
    /**
     * These five labels are recolored and given arrows together by changeView, so the tapped
     * filter is red and the other four are grey.
     */
    @BindView(R.id.tv_replenishment_date)
    TextView mTvDate;//日期
    @BindView(R.id.tv_replenishment_goods)
    TextView mTvGoods;//商品
    @BindView(R.id.tv_replenishment_sheetid)
    TextView mTvSheetId;//补货单号
    @BindView(R.id.tv_replenishment_type)
    TextView mTvType;//操作类型
    @BindView(R.id.tv_replenishment_status)
    TextView mTvStatus;//单据状态
    //列表数据相关
    @BindView(R.id.rv_contentlist_replenishment)
    RecyclerView mContentList;
    /**
     * mContentAdapter renders mDataList; mHeaderAndFooterWrapper wraps it to add the load-more
     * footer, and list changes are notified through the wrapper because it is the adapter set on
     * the RecyclerView.
     */
    private MultiItemTypeAdapter mContentAdapter;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    @BindView(R.id.srl_replenishment)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.ly_empty_view)
    LinearLayout mNullPager;

    /**
     * mPopupWindow serves the date, type and status filters in turn, since its rows are rebuilt
     * from mPopDataList before each show; mCustomPopup serves both the goods and sheet-number
     * filters.
     */
    private ListPopupWindow mPopupWindow;
    private DateTwoPopupWindow mDateTwoPopupWindow;
    private CustomViewPopupWindow mCustomPopup;//自定义弹出框


    /**
     * Created in initView, so getDate depends on initView having run; every date sent in the
     * request uses this pattern.
     */
    private SimpleDateFormat sdf ;//yyyy/MM/dd

    /**
     * These values are also stored as the typeId of each popup row, which is how the shared
     * popup's click listener knows which filter a row belongs to.
     */
    private final int TYPE_DATE = 1;//日期
    private final int TYPE_GOODS = 2;//商品
    private final int TYPE_SHEETID = 3;//补货单号
    private final int TYPE_TYPE = 4;//操作类型
    private final int TYPE_STATUS = 5;//状态

    //当前选择的类型（1：日期 2：商品 3：补货单号 4：操作类型 5：单据状态）
    private int mSelectEditType = TYPE_DATE;//默认选择日期

    //弹出框数据
    private List<ListPopupBean> mPopDataList = new ArrayList<ListPopupBean>();
    //日期选择id,中间文本
    private int mSelectDatePid = 0;
    /**
     * The chosen pId and middle text are kept so that reopening a popup can hand them back through
     * setData and show the previous choice.
     */
    private String mDateMiddleText = "";
    //类型选择id,中间文本
    private int mSelectTypePid = 0;
    private String mTypeMiddleText = "";
    //状态选择id,中间文本
    private int mSelectStatusPid = 0;
    private String mStatusMiddleText = "";
    //商品筛选条件
    private String mSelectGoodsMsg = "";
    //补货单号筛选条件
    private String mSelectSheetid = "";

    //补货单查询请求条件
    private ReplenishmentListRequestBean mReplenishmentListRequest;

    //查询补货单列表请求引用
    private Call<BaseNewResponse<List<ReplenishmentListResponeBean>>> queryReplenishmentListCall;

    //补货单列表
    private List<ReplenishmentListResponeBean> mDataList = new ArrayList<ReplenishmentListResponeBean>();

    /**
     * Order matters: initData builds the request bean that initView's first query reads, and
     * initListener attaches listeners to the adapters and popups that initView creates, so
     * swapping these calls would dereference null fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_replenishment_list);
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
    }

    private void initData(){

        // Defaults mean no filter: an empty date and keyword, and -1 for status and sheet type,
        // the same -1 that getType and getStatus send for their "all" rows.
        mReplenishmentListRequest = new ReplenishmentListRequestBean();
        //默认查询全部
        mReplenishmentListRequest.setBdate("");
        mReplenishmentListRequest.setBdate("");
        //默认查询全部
        mReplenishmentListRequest.setStatus(-1);
        mReplenishmentListRequest.setSheettype(-1);
        ///默认查询全部
        mReplenishmentListRequest.setGoodsquerykey("");
        mReplenishmentListRequest.setSheetquerykey("");
        // The page size of 10 must match the "fewer than 10" check in queryReplenishmentList that
        // decides when load-more is turned off.
        mReplenishmentListRequest.setPageSize(10);
        mReplenishmentListRequest.setPageNum(1);
        // The stock id comes from the logged-in session user and is not changed anywhere else in
        // this screen, so every query is scoped to that stock.
        mReplenishmentListRequest.setStockid(Session.instance().getUser().getCarstockid());
    }

    private void initView(){
        // The add button is shown only when this rights check passes; otherwise it is hidden with
        // GONE.
        boolean rights = new FunctionRights(920090,3).checkFunctionRights();
        mHeader.setTitle("补货");
        if(rights){
            mHeader.getImgRight().setVisibility(View.VISIBLE);
        }
        else{
            mHeader.getImgRight().setVisibility(View.GONE);
        }
        // The icon is set whatever the rights result, so only visibility controls whether it can
        // be tapped.
        mHeader.getImgRight().setImageResource(R.drawable.icon_add);
        sdf = new SimpleDateFormat("yyyy/MM/dd");
        // All three popups are created here, before initListener attaches their click listeners.
        mPopupWindow = new ListPopupWindow(this);
        mDateTwoPopupWindow = new DateTwoPopupWindow(this,true);
        mCustomPopup = new CustomViewPopupWindow(this);
        mCustomPopup.setmShowRefSheetid(true);
        //列表
        mContentList.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.VERTICAL,R.drawable.listview_divider_line_10).setDrawLastLine(false));
        mContentList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over mDataList, and the rest of the class changes that same list
        // with clear and addAll, never assigning a new list.
        mContentAdapter = new MultiItemTypeAdapter<>(this, mDataList);
        mContentAdapter.addItemViewDelegate(new ReplenishmentListItemView(this));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mContentAdapter);
        mContentList.setAdapter(mHeaderAndFooterWrapper);
        // The load-more footer is attached here; its listener is added in initListener.
        mHeaderAndFooterWrapper.setLoadMoreView(mContentList,R.layout.load_more_view);
        // The first load runs with the progress dialog and the default request, page 1.
        queryReplenishmentList(true);
    }

    private void initListener(){
        //顶部事件监听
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
                Intent intent = new Intent(ReplenishmentListActivity.this, CXOnGoodsActivity.class);
                // The enter_type extra tells the on-goods screen that it was opened for
                // replenishment.
                intent.putExtra("enter_type", CXOnGoodsActivity.TYPE_REPLENISHMENT);
                startActivity(intent);
            }
        });
        //查看补货单详情
        mContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The clicked position is used directly as an index into mDataList to get the
                // sheet id passed to the details screen.
                Intent intent = new Intent(ReplenishmentListActivity.this,ReplenishmentDetailsActivity.class);
                intent.putExtra("sheetid",mDataList.get(position).getSheetid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Load-more sends the same request again without clearing the list; the page number was
        // already advanced by the last non-empty response, so the next page is appended.
        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                //加载更多
                queryReplenishmentList(true);
                return true;
            }

            @Override
            public boolean onReloadRequested() {
                return false;
            }
        });

        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //清空所有数据
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                mReplenishmentListRequest.setPageNum(1);
                // No progress dialog here, because the swipe spinner already shows progress and is
                // stopped in both response callbacks.
                queryReplenishmentList(false);
            }
        });

        mRlDateWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the date filter while the shared popup is open only closes it; the same
                // toggle applies to type and status.
                if(mPopupWindow.isShowing()){
                    mPopupWindow.dismiss();
                }
                else{
                    // The shared row list is rebuilt with date rows before changeData, since the
                    // type or status filter may have filled it last.
                    getDatePopupData();
                    mSelectEditType = TYPE_DATE;
                    changeView(TYPE_DATE,true);
                    mPopupWindow.changeData(mPopDataList);
                    mPopupWindow.setData(mSelectDatePid,mDateMiddleText);
                    mPopupWindow.showAsDropDown(mRlDateWrap);
                }
            }
        });

        mRlGoodsWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mSelectEditType is recorded before showing the popup because the shared
                // custom-popup callback reads it to decide which filter the result belongs to.
                mSelectEditType = TYPE_GOODS;
                changeView(TYPE_GOODS,true);
                // The current goods keyword goes in the fourth argument and the sheet-id slot is
                // left empty; the sheet-number filter below does the reverse.
                mCustomPopup.setTypeOrder(17, "", "", mSelectGoodsMsg);
                mCustomPopup.showAsDropDown(mRlGoodsWrap);
            }
        });

        mRlSheetIdWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectEditType = TYPE_SHEETID;
                changeView(TYPE_SHEETID,true);
                mCustomPopup.setTypeOrder(18, "", mSelectSheetid, "");
                mCustomPopup.showAsDropDown(mRlSheetIdWrap);
            }
        });

        // Handles both text filters: only the field matching mSelectEditType is replaced, so a
        // goods keyword and a sheet number can apply together.
        mCustomPopup.setOnPopupWindowClickListener(new CustomViewPopupWindow.OnCustomViewPopupClickListener() {
            @Override
            public void onCustomViewPopupItemClick(String s, String sheetid, String goodsKey) {
                //筛选商品的处理
                if(mSelectEditType == TYPE_GOODS){
                    mSelectGoodsMsg = goodsKey;
                }
                else{
                    mSelectSheetid = sheetid;
                }
                // Both keys are written every time, so the one not being edited keeps its earlier
                // value in the request.
                mReplenishmentListRequest.setGoodsquerykey(mSelectGoodsMsg);
                mReplenishmentListRequest.setSheetquerykey(mSelectSheetid);
                // Any filter change restarts at page 1 with an empty list before querying.
                mReplenishmentListRequest.setPageNum(1);
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryReplenishmentList(true);
            }
        });
        mRlTypeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mPopupWindow.isShowing()){
                    mPopupWindow.dismiss();
                }
                else{
                    getTypePopupData();
                    mSelectEditType = TYPE_TYPE;
                    changeView(TYPE_TYPE,true);
                    mPopupWindow.changeData(mPopDataList);
                    mPopupWindow.setData(mSelectTypePid,mTypeMiddleText);
                    mPopupWindow.showAsDropDown(mRlTypeWrap);
                }
            }
        });
        mRlStatusWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mPopupWindow.isShowing()){
                    mPopupWindow.dismiss();
                }
                else{
                    getStatusPopupData();
                    mSelectEditType = TYPE_STATUS;
                    changeView(TYPE_STATUS,true);
                    mPopupWindow.changeData(mPopDataList);
                    mPopupWindow.setData(mSelectStatusPid,mStatusMiddleText);
                    mPopupWindow.showAsDropDown(mRlStatusWrap);
                }
            }
        });
        mPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // The row's typeId picks the handler; the pId and middle text are stored first so
                // the popup can restore the choice when reopened.
                switch (lpb.getTypeId()){
                    case TYPE_DATE:
                        mSelectDatePid = lpb.getpId();
                        mDateMiddleText = lpb.getMiddleText();
                        // For the custom row (pId 5) getDate only opens the date-range picker, and
                        // mDateMiddleText is replaced later by the chosen range text.
                        getDate(lpb);
                        break;
                    case TYPE_TYPE:
                        mSelectTypePid = lpb.getpId();
                        mTypeMiddleText = lpb.getMiddleText();
                        getType(lpb);
                        break;
                    case TYPE_STATUS:
                        mSelectStatusPid = lpb.getpId();
                        mStatusMiddleText = lpb.getMiddleText();
                        getStatus(lpb);
                        break;
                }
            }
        });
    }

    /**
     * Maps the type popup's pId to the sheettype sent: 0 goes to -1 (all), while 1 and 2 are sent
     * unchanged; any other pId leaves sheettype as it was but still reloads.
     */
    private void getType(ListPopupBean lpb){
        switch (lpb.getpId()){
            //全部
            case 0:
                mReplenishmentListRequest.setSheettype(-1);
                break;
            //手补
            case 1:
                mReplenishmentListRequest.setSheettype(1);
                break;
            //自动补
            case 2:
                mReplenishmentListRequest.setSheettype(2);
                break;
        }
        // Every type choice, including picking the same one again, resets paging and reloads from
        // page 1.
        mReplenishmentListRequest.setPageNum(1);
        mDataList.clear();
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        queryReplenishmentList(true);
    }

    /**
     * Maps the status popup's pId to the status code sent, which is not the same number: pId 1
     * sends 0, 2 sends 1, 3 sends 6, 4 sends 4, and 0 sends -1 for all.
     */
    private void getStatus(ListPopupBean lpb){
        switch (lpb.getpId()){
            //全部
            case 0:
                mReplenishmentListRequest.setStatus(-1);
                break;
            //已提交
            case 1:
                mReplenishmentListRequest.setStatus(0);
                break;
            //已审核
            case 2:
                mReplenishmentListRequest.setStatus(1);
                break;
            //已补货
            case 3:
                mReplenishmentListRequest.setStatus(6);
                break;
            //已取消
            case 4:
                mReplenishmentListRequest.setStatus(4);
                break;
        }
        mReplenishmentListRequest.setPageNum(1);
        mDataList.clear();
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        queryReplenishmentList(true);
    }

    /**
     * Each preset sets begin and end dates and reloads from page 1; only the custom row defers the
     * query until the picker confirms a range.
     */
    private void getDate(ListPopupBean lpb){
        switch (lpb.getpId()){
            //全部
            case 0:
                // Empty begin and end dates mean no date limit, matching the defaults from
                // initData.
                mReplenishmentListRequest.setBdate("");
                mReplenishmentListRequest.setEdate("");
                mReplenishmentListRequest.setPageNum(1);
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryReplenishmentList(true);
                break;
            case 1:
                //今日
                mReplenishmentListRequest.setBdate(sdf.format(new Date()));
                mReplenishmentListRequest.setEdate(sdf.format(new Date()));
                mReplenishmentListRequest.setPageNum(1);
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryReplenishmentList(true);
                break;
            case 2:
                //本周
                mReplenishmentListRequest.setBdate(sdf.format(DateUtil.getFirstDayOfWeek()));
                mReplenishmentListRequest.setEdate(sdf.format(new Date()));
                mReplenishmentListRequest.setPageNum(1);
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryReplenishmentList(true);
                break;
            case 3:
                //本月
                mReplenishmentListRequest.setBdate(sdf.format(DateUtil.getFirstdayofMonth()));
                mReplenishmentListRequest.setEdate(sdf.format(new Date()));
                mReplenishmentListRequest.setPageNum(1);
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryReplenishmentList(true);
                break;
            case 4:
                //本年
                mReplenishmentListRequest.setBdate(sdf.format(DateUtil.getFirstdayofYear()));
                mReplenishmentListRequest.setEdate(sdf.format(new Date()));
                mReplenishmentListRequest.setPageNum(1);
                mDataList.clear();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                queryReplenishmentList(true);
                break;
            case 5:
                //自定义
                getCustomDate(lpb);
                break;
        }
    }

    /**
     * Shows the two-date picker below the date filter and sets its OK listener each time,
     * capturing the custom row so its pId can be recorded once a range is chosen.
     */
    public void getCustomDate(final ListPopupBean lpb){
        mDateTwoPopupWindow.showAsDropDown(mRlDateWrap);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String s) {
                // A null or empty result is ignored: no filter changes and no reload.
                if (s != null && !s.equals("")) {
                    try {
                        // The picker result is split on "-", with the first part taken as the
                        // begin date and the second as the end date, and the whole string is kept
                        // as the popup's middle text.
                        String[] temp = s.split("-");
                        mDateMiddleText = s;
                        mReplenishmentListRequest.setBdate(temp[0]);
                        mReplenishmentListRequest.setEdate(temp[1]);
                        mSelectDatePid = lpb.getpId();
                    } catch (Exception e) {
                        // If the split gives fewer than two parts, the index error is caught and
                        // printed, and the reload below still runs with whatever dates were set
                        // before the failure.
                        e.printStackTrace();
                    }
                    // Like the presets, a confirmed custom range resets paging and reloads.
                    mReplenishmentListRequest.setPageNum(1);
                    mDataList.clear();
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                    queryReplenishmentList(true);
                }
            }
        });
    }

    /**
     * Rebuilds the shared popup rows for the date filter; the pId values 0 to 5 are the cases
     * getDate switches on, and every row is tagged TYPE_DATE for routing.
     */
    private void getDatePopupData(){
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
     * Status rows use pId 0 to 4, the cases getStatus maps to server status codes.
     */
    private void getStatusPopupData(){
        mPopDataList.clear();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("全部");
        lpb0.setTypeId(TYPE_STATUS);
        mPopDataList.add(lpb0);

        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("已提交");
        lpb1.setTypeId(TYPE_STATUS);
        mPopDataList.add(lpb1);

        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("已审核");
        lpb2.setTypeId(TYPE_STATUS);
        mPopDataList.add(lpb2);

        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(3);
        lpb3.setpName("已补货");
        lpb3.setTypeId(TYPE_STATUS);
        mPopDataList.add(lpb3);

        ListPopupBean lpb4 = new ListPopupBean();
        lpb4.setpId(4);
        lpb4.setpName("已取消");
        lpb4.setTypeId(TYPE_STATUS);
        mPopDataList.add(lpb4);
    }

    /**
     * Type rows use pId 0 to 2, the cases getType maps to sheettype.
     */
    private void getTypePopupData(){
        mPopDataList.clear();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("全部");
        lpb0.setTypeId(TYPE_TYPE);
        mPopDataList.add(lpb0);

        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("手工补货");
        lpb1.setTypeId(TYPE_TYPE);
        mPopDataList.add(lpb1);

        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("自动补货");
        lpb2.setTypeId(TYPE_TYPE);
        mPopDataList.add(lpb2);
    }


    /**
     * This highlights the tapped filter in red and resets the other four to grey with a down
     * arrow. arrowUp selects the up arrow, used while a popup is open; every caller passes true.
     */
    private void changeView(int type, boolean arrowUp){
        // Each case first sets the text colors of all five labels, then the tapped label's red
        // arrow, then resets the other four arrows to grey down arrows.
        switch (type){
            case TYPE_DATE:
                mTvDate.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                mTvGoods.setTextColor(getResources().getColor(R.color.color_595959));
                mTvSheetId.setTextColor(getResources().getColor(R.color.color_595959));
                mTvType.setTextColor(getResources().getColor(R.color.color_595959));
                mTvStatus.setTextColor(getResources().getColor(R.color.color_595959));
                if(arrowUp){
                    mTvDate.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_up_red,0);
                }
                else{
                    mTvDate.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_red,0);
                }
                mTvGoods.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                mTvSheetId.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                mTvType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                mTvStatus.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                break;
            case TYPE_GOODS:
                mTvDate.setTextColor(getResources().getColor(R.color.color_595959));
                mTvGoods.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                mTvSheetId.setTextColor(getResources().getColor(R.color.color_595959));
                mTvType.setTextColor(getResources().getColor(R.color.color_595959));
                mTvStatus.setTextColor(getResources().getColor(R.color.color_595959));
                if(arrowUp){
                    mTvGoods.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_up_red,0);
                }
                else{
                    mTvGoods.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_red,0);
                }
                mTvDate.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                mTvSheetId.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                mTvType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                mTvStatus.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                break;
            case TYPE_SHEETID:
                mTvDate.setTextColor(getResources().getColor(R.color.color_595959));
                mTvGoods.setTextColor(getResources().getColor(R.color.color_595959));
                mTvSheetId.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                mTvType.setTextColor(getResources().getColor(R.color.color_595959));
                mTvStatus.setTextColor(getResources().getColor(R.color.color_595959));
                if(arrowUp){
                    mTvSheetId.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_up_red,0);
                }
                else{
                    mTvSheetId.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_red,0);
                }
                mTvDate.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                mTvGoods.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                mTvType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                mTvStatus.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                break;
            case TYPE_TYPE:
                mTvDate.setTextColor(getResources().getColor(R.color.color_595959));
                mTvGoods.setTextColor(getResources().getColor(R.color.color_595959));
                mTvSheetId.setTextColor(getResources().getColor(R.color.color_595959));
                mTvType.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                mTvStatus.setTextColor(getResources().getColor(R.color.color_595959));
                if(arrowUp){
                    mTvType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_up_red,0);
                }
                else{
                    mTvType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_red,0);
                }
                mTvDate.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                mTvGoods.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                mTvSheetId.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                mTvStatus.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                break;
            case TYPE_STATUS:
                mTvDate.setTextColor(getResources().getColor(R.color.color_595959));
                mTvGoods.setTextColor(getResources().getColor(R.color.color_595959));
                mTvSheetId.setTextColor(getResources().getColor(R.color.color_595959));
                mTvType.setTextColor(getResources().getColor(R.color.color_595959));
                mTvStatus.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                if(arrowUp){
                    mTvStatus.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_up_red,0);
                }
                else{
                    mTvStatus.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_red,0);
                }
                mTvDate.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                mTvGoods.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                mTvSheetId.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                mTvType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_down_black,0);
                break;
        }
    }

    //查询补货单列表请求
    private void queryReplenishmentList(final boolean showProgress){
        // The progress dialog is shown only when asked, and the same flag decides whether the
        // callbacks close it.
        if(showProgress){
            Base.getInstance().showProgressDialog(ReplenishmentListActivity.this);
        }
        // The query parameters are read from the request bean at this moment, so any filter or
        // page change must be written into the bean before this call.
        queryReplenishmentListCall = NetworkUtil.getDefaultRetrofitInstance().create(CommonService.class)
                .queryReplenishmentList( mReplenishmentListRequest.getStockid(),
                        mReplenishmentListRequest.getBdate(),
                        mReplenishmentListRequest.getEdate(),
                        mReplenishmentListRequest.getStatus(),
                        mReplenishmentListRequest.getSheettype(),
                        mReplenishmentListRequest.getGoodsquerykey(),
                        mReplenishmentListRequest.getSheetquerykey(),
                        mReplenishmentListRequest.getPageSize(),
                        mReplenishmentListRequest.getPageNum(),
                        mReplenishmentListRequest.getTotalRecord(),
                        mReplenishmentListRequest.getSortby(),
                        mReplenishmentListRequest.getSorttype());
        // The call runs asynchronously; Retrofit on Android delivers these callbacks on the main
        // thread, so they can update views directly.
        queryReplenishmentListCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<ReplenishmentListResponeBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<ReplenishmentListResponeBean>>> call, Response<BaseNewResponse<List<ReplenishmentListResponeBean>>> response) {
                if(showProgress){
                    Base.getInstance().closeProgressDialog();
                }
                // The swipe spinner is stopped after any response, whether or not this request
                // came from a pull-to-refresh.
                if(mRefreshView.isRefreshing()){
                    mRefreshView.setRefreshing(false);
                }
                // A missing body shows a generic error toast; a body with a null result shows the
                // server's own message instead.
                if(response.body() != null){
                    BaseNewResponse<List<ReplenishmentListResponeBean>> baseNewResponse = response.body();
                    List<ReplenishmentListResponeBean> responeBeans = baseNewResponse.getResult();
                    if(responeBeans != null){
                        if(responeBeans.size() > 0) {
                            // The page number advances only when rows arrive, so a failed or empty
                            // response leaves it unchanged and a retry asks for the same page.
                            mReplenishmentListRequest.setPageNum(mReplenishmentListRequest.getPageNum() + 1);
                            mNullPager.setVisibility(View.GONE);
                            mDataList.addAll(responeBeans);
                            // A short page means the end: with page size 10, a first page of 10
                            // rows sets page 2 and keeps load-more on, and a second page of 4 rows
                            // sets page 3 and turns load-more off.
                            if (responeBeans.size() < 10) {
                                mHeaderAndFooterWrapper.disableLoadMore();
                            } else {
                                mHeaderAndFooterWrapper.showLoadComplete();
                            }
                        }
                        else{
                            //没有数据
                            if (mDataList.size() > 0) {
                                //请求到空数据，并且列表有数据
                                mHeaderAndFooterWrapper.disableLoadMore();
                                // An empty page with rows already shown means everything is
                                // loaded, so load-more is turned off and a toast says so.
                                ToastShow.showToast(ReplenishmentListActivity.this, "已加载全部数据！", 1000);
                            } else {
                                // An empty page with no rows at all shows the empty view.
                                mNullPager.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    else{
                        ToastShow.showToast(ReplenishmentListActivity.this,baseNewResponse.getRetMsg(),1000);
                    }
                }
                else{
                    ToastShow.showToast(ReplenishmentListActivity.this,"访问出错",1000);
                }

            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<ReplenishmentListResponeBean>>> call, Throwable t) {
                // On network failure the dialog and spinner are cleaned up as on success, and the
                // toast text comes from NetworkUtil's translation of the exception.
                if(showProgress){
                    Base.getInstance().closeProgressDialog();
                }
                if(mRefreshView.isRefreshing()){
                    mRefreshView.setRefreshing(false);
                }
                ToastShow.showToast(ReplenishmentListActivity.this,NetworkUtil.getHttpExceptionMessage(t),1000);
            }
        });
    }
}
