/*
 * Shows visit statistics per salesperson for a date range: a total for planned visits, done
 * visits, visits outside the plan and the achievement rate, plus one row for each salesperson.
 * onCreate binds the views, reads an optional "date" extra, builds the list adapter and sets up
 * three query tabs. It then selects "今日", which sends the first request. The shared query fields
 * are queryDate, queryEndDate, queryStr and userIds. Every trigger (a tab, a popup item, a custom
 * range, Enter in the search box, a salesperson pick) updates some of them and then calls initReq,
 * which refreshes the list and the totals from the response.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.DepartmentSelectorActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.SaleManSaleResponse;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.Visitor;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.model.StatisticanalysisService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.bean.QueryConditionBean;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.SearchDataUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NearWeekAnalysisActivity extends BaseActivity{
    @BindView(R.id.header) NewHeader header;
    //  列表
    @BindView(R.id.elv_nearweek_analysis) RecyclerView mexpandlistview;
    //  无数据
    @BindView(R.id.ll_nodata) LinearLayout noneData;
    //  搜索框
    @BindView(R.id.edt_search_operation) ClearEditText mSearchEditText;
    //  查询选择业务员
    @BindView(R.id.iv_department) ImageView mChoosePerson;
    @BindView(R.id.qcv_custorm_visit_analysis) QueryConditionView mQueryConditionView;
    //  应拜访总数
    @BindView(R.id.tv_salemansale_totalshouldvisit) TextView mTvTotalShouldVisit;
    //  已拜访总数
    @BindView(R.id.tv_salemansale_totalhasvisit)  TextView mTvTotalHasVisit;
    //  计划外总数
    @BindView(R.id.tv_salemansale_totalnotvisit)  TextView mTvTotalNotVisit;
    //  达成率
    @BindView(R.id.tv_salemansale_totalachieverate)  TextView mTvTotalAchieverate;

    /**
     * The adapter renders mlist itself, so each refresh changes this same list in place and never
     * replaces it.
     */
    private BaseSingleAdapter<Visitor> mAdapter;
    private List<Visitor> mlist = new ArrayList<>();
    /**
     * Request code for DepartmentSelectorActivity, checked again in onActivityResult.
     */
    private final int SELECT_SALER_CODE = 1001;
    private SimpleDateFormat sdf;
    /**
     * Holds only the most recent request, since each initReq call overwrites it, and onDestroy
     * cancels only that one.
     */
    private Call<BaseNewResponse<SaleManSaleResponse>> queryVisitReportResponseCall;
    /**
     * Start and end dates of the query; both are sent unchanged to queryVisitReport and to the
     * detail screen.
     */
    private String queryDate = "";
    private String queryEndDate = "";
    /**
     * 0 for yesterday, 1 for today, or the pId of the chosen popup item; passed on as
     * "dateposition".
     */
    private int mDatePosition = 1;
    private String queryStr = "";
    /**
     * Comma-joined ids of the selected salespersons; it stays empty until a selection comes back.
     */
    private String userIds = "";
    private ListPopupWindow mPopupWindow;
    private List<ListPopupBean> mPopDataList = new ArrayList<>();
    /**
     * -1 after "昨日", 0 after "今日"; the popup's dismiss listener uses it to restore the tab
     * highlight.
     */
    private int mSelectDateType = 0;
    /**
     * -1 means no popup item has been chosen since the last tab click; getDate sets it to the
     * chosen pId.
     */
    private int mSelectDatePid = -1;
    private String mDateMiddleText;
    private DateTwoPopupWindow mDateTwoPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_near_week_analysis);
        ButterKnife.bind(this);
        // The calls must run in this order. initUI creates sdf and mAdapter, which setIndex
        // (called from initData) and the response handler need. Listeners are attached only after
        // that first request is already queued.
        recevieData();
        initUI();
        initData();
        initListener();
    }

    private void recevieData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // initData runs later, and its setIndex(1) overwrites queryDate, so this extra is not
            // what the first request sends.
            queryDate = bundle.getString("date");
        }
    }

    private void initUI() {
        mPopupWindow = new ListPopupWindow(this);
        mDateTwoPopupWindow = new DateTwoPopupWindow(this,true);
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Each row shows the name and three counts. The counts go through String.valueOf because
        // setText(int) would read an int as a resource id.
        mAdapter = new BaseSingleAdapter<Visitor>(R.layout.item_salemansale_list,mlist) {
            @Override
            public void convertCallback(BaseViewHolder helper, Visitor item) {
                TextView salemanName = helper.getView(R.id.tv_salemansale_item_salemanname);
                TextView shouldVisit = helper.getView(R.id.tv_salemansale_item_shouldvisit);
                TextView hasVisit = helper.getView(R.id.tv_salemansale_item_hasvisit);
                TextView notVisit = helper.getView(R.id.tv_salemansale_item_notvisit);

                salemanName.setText(item.getUsername());
                shouldVisit.setText(String.valueOf(item.getVisitnum()));
                hasVisit.setText(String.valueOf(item.getWithinplannum()));
                notVisit.setText(String.valueOf(item.getOutplannum()));
            }
        };
        mexpandlistview.setLayoutManager(new LinearLayoutManager(this));
        // Draws dividers between rows but not below the last one.
        mexpandlistview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,R.drawable.listview_divider_line).setDrawLastLine(false));
        mexpandlistview.setAdapter(mAdapter);
    }

    private void initData() {
        // The tabs are built in this order: index 0 yesterday, 1 today (the default) and 2 custom.
        // Index 2 must stay the custom tab, because getDate renames it with setItemShowName(2,
        // ...). Only the custom tab has canopen set.
        List<QueryConditionBean> searchItems = new ArrayList<>();
        QueryConditionBean queryConditionBean = new QueryConditionBean();
        queryConditionBean.setItemname("昨日");
        queryConditionBean.setShowname("昨日");
        queryConditionBean.setCanopen(false);
        queryConditionBean.setDefault(false);
        searchItems.add(queryConditionBean);

        QueryConditionBean queryConditionBean1 = new QueryConditionBean();
        queryConditionBean1.setItemname("今日");
        queryConditionBean1.setShowname("今日");
        queryConditionBean1.setCanopen(false);
        queryConditionBean1.setDefault(true);
        searchItems.add(queryConditionBean1);

        QueryConditionBean queryConditionBean2 = new QueryConditionBean();
        queryConditionBean2.setItemname("自定义");
        queryConditionBean2.setShowname("自定义");
        queryConditionBean2.setCanopen(true);
        queryConditionBean2.setDefault(false);
        searchItems.add(queryConditionBean2);
        mQueryConditionView.setContent(searchItems);
        // Selects today and sends the first request.
        setIndex(1);
    }

    private void initListener() {
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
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

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mlist directly, because mlist is the adapter's own data.
                Visitor visitor = mlist.get(position);
                if(visitor != null){
                    Intent intent = new Intent(NearWeekAnalysisActivity.this,SaleManVisitDetailListActivity.class);
                    intent.putExtra("userid",visitor.getUserid());
                    // Passes the current range and position so the detail screen queries the same
                    // period.
                    intent.putExtra("dateposition",mDatePosition);
                    intent.putExtra("startdate",queryDate);
                    intent.putExtra("enddate",queryEndDate);
                    intent.putExtra("username",visitor.getUsername());
                    startActivity(intent);

                }
            }
        });

        mSearchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the ENTER key-down; initReq reads the search text itself.
                // Returning false lets the event continue to other handlers.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(),0); //隐藏键盘
                    initReq();
                }
                return false;
            }
        });
        //选择业务员按钮
        mChoosePerson.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The chosen salespersons come back through onActivityResult.
                DepartmentSelectorActivity.startForResult(NearWeekAnalysisActivity.this, SELECT_SALER_CODE);
            }
        });

        mDateTwoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mQueryConditionView.closeLastPosition();
            }
        });

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mQueryConditionView.closeLastPosition();
                // The popup was closed without choosing an item, so the highlight goes back to the
                // fixed tab that was last active. For example, type -1 restores index 0 ("昨日") and
                // type 0 restores index 1 ("今日").
                if(mSelectDatePid == -1){
                    switch (mSelectDateType) {
                        case -1:
                            mQueryConditionView.refreshTextStatus(0);
                            break;
                        case 0:
                            mQueryConditionView.refreshTextStatus(1);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        mQueryConditionView.setOnClickListener(new QueryConditionView.onTextClickListener() {
            @Override
            public void onTextClick(String content) {
                // Matches on the tab's display text, so these strings must equal the names set in
                // initData.
                switch (content) {
                    case "昨日":
                        setIndex(0);
                        break;
                    case "今日":
                        setIndex(1);
                        break;
                    case "自定义":
                        if (mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                        } else {
                            // The four options are rebuilt each time the popup opens, and setData
                            // passes the current selection so the popup can mark it.
                            mPopDataList.clear();
                            mPopDataList.addAll(SearchDataUtils.getSearchDataForOther(0,new String[]{"本周","本月","本年","自定义"}));
                            mPopupWindow.changeData(mPopDataList);
                            mPopupWindow.setData(mSelectDatePid,mDateMiddleText);
                            mPopupWindow.showAsDropDown(mQueryConditionView);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        mPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                getDate(lpb);
            }
        });
    }

    /**
     * Stores the chosen pId as both position and selection and shows its name on the custom tab.
     * SearchDataUtils.analysisDate then either returns a start and end date, which triggers a
     * request, or calls onCustom, which opens the two-date picker.
     */
    private void getDate(ListPopupBean lpb){
        mDatePosition = lpb.getpId();
        mSelectDatePid = lpb.getpId();
        mQueryConditionView.setItemShowName(2,lpb.getpName());
        SearchDataUtils.analysisDate(lpb, new SearchDataUtils.onDatePraseListener() {
            @Override
            public void onDate(String bdate, String edate) {
                queryDate = bdate;
                queryEndDate = edate;
                initReq();
            }

            @Override
            public void onCustom() {
                getCustomDate();
            }
        });
    }

    /**
     * Opens the range picker and registers its OK handler each time. The result is split at "-"
     * into start and end, and slashes become dashes: "Y/M/D-Y/M/D" gives "Y-M-D" twice. If the
     * text has no "-", temp[1] throws and the exception is caught; queryDate may already have been
     * changed, and the request is still sent.
     */
    public void getCustomDate(){
        mDateTwoPopupWindow.showAsDropDown(mQueryConditionView);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                if(date != null && !"".equals(date)){
                    try {
                        String[] temp = date.split("-");
                        queryDate = temp[0].replace("/","-");
                        queryEndDate = temp[1].replace("/","-");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    initReq();
                }
            }
        });
    }

    /**
     * Clears the popup selection (pid -1, empty middle text) so that a later popup dismiss
     * restores this tab. Yesterday uses DateUtil.afterNDayYMD(-1) for both ends and today uses sdf
     * with the current date. Any other position keeps the old dates but still sends a request.
     */
    private void setIndex(int position) {
        mDatePosition = position;
        mSelectDatePid = -1;
        mDateMiddleText = "";
        switch (position) {
            case 0:
                mSelectDateType = -1;
                queryDate = DateUtil.afterNDayYMD(-1);
                queryEndDate = DateUtil.afterNDayYMD(-1);
                break;
            case 1:
                mSelectDateType = 0;
                queryDate = sdf.format(new Date());
                queryEndDate = sdf.format(new Date());
                break;
            default:
                break;

        }
        initReq();
    }

    /**
     * 请求数据
     */
    private void initReq() {
        // Reads the search text again on every request, so a tab change also applies whatever is
        // typed in the box.
        queryStr = mSearchEditText.getText().toString().trim();
        // Both callbacks close this dialog.
        Base.getInstance().showProgressDialog(this);
        queryVisitReportResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(StatisticanalysisService.class)
                .queryVisitReport(queryStr, queryDate, queryEndDate,userIds,1);
        queryVisitReportResponseCall.enqueue(new Callback<BaseNewResponse<SaleManSaleResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<SaleManSaleResponse>> call, Response<BaseNewResponse<SaleManSaleResponse>> response) {
                Base.getInstance().closeProgressDialog();
                // For a non-success HTTP status only the dialog is closed; the list and totals
                // keep their previous contents.
                if (response.isSuccessful()){
                    BaseNewResponse<SaleManSaleResponse> queryVisitReportResponse = response.body();
                    if(queryVisitReportResponse != null){
                        SaleManSaleResponse saleManSaleResponse = queryVisitReportResponse.getResult();
                        // If the body has no result, the empty view is shown and the totals are
                        // left as they were.
                        if(saleManSaleResponse == null){
                            noneData.setVisibility(View.VISIBLE);
                            mexpandlistview.setVisibility(View.GONE);
                            ToastShow.showToast(NearWeekAnalysisActivity.this,"获取数据失败！",2000);
                        }else {
                            List<Visitor> tempList = saleManSaleResponse.getItemlist();
                            if(tempList != null && tempList.size() > 0){
                                // The list is refilled in place, so the adapter sees the new rows.
                                // If the item list is null or empty, the list is hidden but the
                                // totals below are still updated.
                                mlist.clear();;
                                mAdapter.notifyDataSetChanged();
                                mlist.addAll(tempList);
                                noneData.setVisibility(View.GONE);
                                mexpandlistview.setVisibility(View.VISIBLE);
                                mAdapter.notifyDataSetChanged();
                            }else {
                                noneData.setVisibility(View.VISIBLE);
                                mexpandlistview.setVisibility(View.GONE);
                            }

                            mTvTotalShouldVisit.setText("应拜访 : "+saleManSaleResponse.getShouldvisitnum());
                            mTvTotalHasVisit.setText("已拜访 : "+saleManSaleResponse.getTotalvisitnum());
                            mTvTotalNotVisit.setText("计划外 : "+saleManSaleResponse.getTotaloutplannum());
                            // The rate passes through FormatUtil.formatHalfUp with 2 as its second
                            // argument, and "%" is added.
                            mTvTotalAchieverate.setText("达成率 : " + FormatUtil.formatHalfUp(saleManSaleResponse.getAchieverate(),2)+"%");
                        }
                    } else {
                        ToastShow.showToast(NearWeekAnalysisActivity.this, "获取数据失败！", 2000);
                        noneData.setVisibility(View.VISIBLE);
                        mexpandlistview.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<SaleManSaleResponse>> call, Throwable t) {
                // Shows the message NetworkUtil derives from the exception and reveals the empty
                // view.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(NearWeekAnalysisActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                noneData.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Removes, in place, each visitor whose item list is empty. The i-- keeps the index on the
     * element that moved into the gap. For example, with [A(empty), B(empty), C]: removing A sets
     * i back to -1, the loop raises it to 0, and B is checked next. A null list is returned as
     * null.
     */
    private List<Visitor> changeData(List<Visitor> mlist){
        if(mlist !=null){
            for(int i = 0;i< mlist.size();i++){
                if(mlist.get(i).getItemList().size()<1){
                    mlist.remove(i);
                    i--;
                }
            }
        }
        return mlist;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the latest call so its callback does not touch views after the screen is
        // destroyed.
        if(queryVisitReportResponseCall != null){
            queryVisitReportResponseCall.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for the salesperson request is handled. The ids are joined with commas
        // and the trailing one is cut: ids 3 and 7 give "3,7," and then "3,7". An empty selection
        // leaves "" and still sends a request. A missing extra sends none, although userIds has
        // already been reset to "".
        if (RESULT_OK == resultCode && SELECT_SALER_CODE == requestCode) {
            //获取多个业务员
            List<EmployeeBean> selEmployeeList = (List<EmployeeBean>) data.getSerializableExtra("selEmployeeList");
            userIds = "";
            if (selEmployeeList != null) {
                for (EmployeeBean bean : selEmployeeList) {
                    userIds += bean.getUserid() + ",";
                }

                if(userIds != null && userIds.length() > 0){
                    userIds = userIds.substring(0,userIds.length()-1);
                }
                initReq();
            }
        }
    }
}
