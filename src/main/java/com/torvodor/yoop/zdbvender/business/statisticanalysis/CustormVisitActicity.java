/*
 * Shows a paged list of per-customer visit statistics (visit count, goods and order totals),
 * filtered by keyword, date range and chosen employees, and opens a detail screen for a tapped
 * customer. onCreate builds the views and adapter, then setDay(0) sends the first request for
 * today. Each later filter change (Enter in the search box, a day tab, a popup range, a custom
 * range, an employee selection) resets pageNo to 1 and calls reqData. reqData sends the shared
 * fields queryDateB, queryDateE, pageNo, pageSize and userIds; showList replaces or appends the
 * rows, and onLoadMoreRequested advances pageNo for the next page.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.DepartmentSelectorActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.CustormVisitBean;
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
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * <p>Title:CustormVisitActicity</p>
 * <p>Description:客户拜访</p>
 */

public class CustormVisitActicity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.header)
    NewHeader header;
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout searchBarLeftLyt;
    @BindView(R.id.search_bar_txt_name)
    ClearEditText searchBarTxt;
    @BindView(R.id.iv_department)
    ImageView mChoosePerson;
    @BindView(R.id.search_bar_right_lyt)
    LinearLayout searchBarRightLyt;
    @BindView(R.id.lv_custorm_sale)
    RecyclerView rv_CustormVisit;
    @BindView(R.id.qcv_custorm_visit)
    QueryConditionView mQueryConditionView;

    /**
     * Request code for the employee picker; onActivityResult acts only on results that carry this
     * code.
     */
    private final int SELECT_SALER_CODE = 1001;
    private String filter = "";         //查询关键字
    private List<CustormVisitBean> custormVisitList;//客户拜访列表数据
    private String queryDateB,queryDateE; //开始时间以及结束时间
    /**
     * Date choice forwarded to the detail screen: setDay stores 0 for yesterday and 1 for today,
     * and a popup choice stores its pId; the starting 1 matches the default "今日" tab.
     */
    private int mDatePosition = 1;//记录时间

    private int pageNo = 1;//当前页
    /**
     * Also the end-of-data threshold: a page that returns fewer rows than this ends load-more.
     */
    private int pageSize = 10;//每页显示数量

    private BaseSingleAdapter<CustormVisitBean> mAdapter;
    private Call<BaseNewResponse<List<CustormVisitBean>>> custormVisitCall;

    private ListPopupWindow mPopupWindow; //日期选择 弹框
    private DateTwoPopupWindow mDateTwoPopupWindow;
    private List<ListPopupBean> mPopDataList = new ArrayList<>();//弹框数据
    private String mDateMiddleText;//弹框中间显示文字
    /**
     * Day offset of the last fixed-day tab (-1 yesterday, 0 today); when the range popup closes
     * without a pick, the dismiss listener uses it to re-highlight that tab.
     */
    private int mSelectDateType = 0;//日期类型
    /**
     * -1 means the current range came from a day tab; otherwise it holds the pId of the popup
     * entry, which is passed back to the popup so that entry stays highlighted.
     */
    private int mSelectDatePid = -1;//弹框选中类型

    /**
     * Filled in by onActivityResult, e.g. selected ids 7 and 9 give "7,9"; it stays empty until an
     * employee selection comes back.
     */
    private String userIds = "";//人员id 按照逗号拼接而成
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custorm_visit);
        ButterKnife.bind(this);
        // initUI must run first, because initData and initListener use the adapter and popups it
        // creates.
        initUI();
        initData();
        initListener();
    }

    private void initUI() {
        searchBarLeftLyt.setVisibility(View.GONE);  //左侧搜索按钮隐藏
        searchBarRightLyt.setVisibility(View.GONE); //右侧搜索按钮隐藏
        searchBarTxt.setHint("客户编码/名称/助记码");
        mPopupWindow = new ListPopupWindow(this);
        mDateTwoPopupWindow = new DateTwoPopupWindow(this, true);
        // The order of these tabs fixes the indices used elsewhere: 0 yesterday, 1 today, 2 custom
        // (refreshTextStatus and setItemShowName depend on it).
        List<QueryConditionBean> searchItems = new ArrayList<>();//单选处理数据
        QueryConditionBean queryConditionBean = new QueryConditionBean();
        queryConditionBean.setItemname("昨日");
        queryConditionBean.setShowname("昨日");
        // The fixed-day tabs open nothing; only "自定义" has canopen set to true.
        queryConditionBean.setCanopen(false);
        queryConditionBean.setDefault(false);
        searchItems.add(queryConditionBean);

        QueryConditionBean queryConditionBean1 = new QueryConditionBean();
        queryConditionBean1.setItemname("今日");
        queryConditionBean1.setShowname("今日");
        queryConditionBean1.setCanopen(false);
        // Today is the default tab, which matches the setDay(0) call in initData.
        queryConditionBean1.setDefault(true);
        searchItems.add(queryConditionBean1);

        QueryConditionBean queryConditionBean2 = new QueryConditionBean();
        queryConditionBean2.setItemname("自定义");
        queryConditionBean2.setShowname("自定义");
        queryConditionBean2.setCanopen(true);
        queryConditionBean2.setDefault(false);
        searchItems.add(queryConditionBean2);
        mQueryConditionView.setContent(searchItems);

        // The adapter shows this view while its data is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.plug_norecord1, null, false);
        TextView textView = emptyView.findViewById(R.id.tv_norecord);
        textView.setText("没有找到客户拜访记录");
        rv_CustormVisit.setLayoutManager(new LinearLayoutManager(this));
        rv_CustormVisit.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.HORIZONTAL,2, ContextCompat.getColor(this,R.color.color_f5f5f5)));
        // custormVisitList is still null at this point; the first showList call supplies the rows
        // through setNewData.
        mAdapter = new BaseSingleAdapter<CustormVisitBean>(R.layout.item_custom_sale, custormVisitList) {
            @Override
            public void convertCallback(BaseViewHolder helper, CustormVisitBean item) {
                TextView custormName = helper.getView(R.id.tv_custom_sale_customname);
                TextView custormVisitCount = helper.getView(R.id.tv_custom_sale_price);
                TextView custormOrderCount = helper.getView(R.id.tv_custom_sale_customnum);
                View hide_view = helper.getView(R.id.custom_sale_line);
                if (item != null) {
                    hide_view.setVisibility(View.GONE);
                    custormName.setText(item.getCustname());
                    // e.g. visitnum 3 shows "3次", and on the next line goodsnum 12 with ordernum 2
                    // shows "12件/2单".
                    custormVisitCount.setText(item.getVisitnum()+"次");
                    custormOrderCount.setText(item.getGoodsnum()+"件/"+item.getOrdernum()+"单");
                }
            }
        };
        mAdapter.setEmptyView(emptyView);
        // Calls this activity's onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, rv_CustormVisit);
        rv_CustormVisit.setAdapter(mAdapter);
    }

    private void initData() {
        setDay(0);
    }

    private void reqData() {
        // The keyword is read again on every request, so date, page and employee changes keep the
        // text currently typed.
        filter = searchBarTxt.getText().toString().trim();

        // Closed in both onResponse and onFailure.
        Base.getInstance().showProgressDialog(this);

        custormVisitCall = NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class)
                .querryCustormVisit(filter, queryDateB, queryDateE, pageNo, pageSize,userIds,1);
        custormVisitCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<CustormVisitBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<CustormVisitBean>>> call, Response<BaseNewResponse<List<CustormVisitBean>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    showList(response.body().getResult());
                } else {
                    // Uses the server's retMsg when a body is present, otherwise the HTTP status
                    // message.
                    ToastShow.showToast(CustormVisitActicity.this,
                            response.body() != null ? response.body().getRetMsg() : response.message(), 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<CustormVisitBean>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // Takes back the increment from onLoadMoreRequested, so the next load-more asks
                // for the same page again; a failure on page 1 only shows the toast.
                if (pageNo > 1) {
                    pageNo--;
                    mAdapter.loadMoreFail();
                }
                ToastShow.showToast(CustormVisitActicity.this,
                        NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void showList(List<CustormVisitBean> mlist) {
        if (mlist != null) {
            // Page 1 replaces the adapter data. Later pages are appended to custormVisitList, the
            // list passed to setNewData on page 1, and notifyDataSetChanged below redraws it.
            if (pageNo == 1) {
                custormVisitList = mlist;
                mAdapter.setNewData(mlist);
            } else {
                custormVisitList.addAll(mlist);
            }
            // e.g. with pageSize 10, a page of 7 rows ends paging while a page of exactly 10 keeps
            // load-more enabled; a null list changes nothing.
            if (mlist.size() < pageSize) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initListener() {
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                CustormVisitActicity.this.finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });
        mChoosePerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DepartmentSelectorActivity.startForResult(CustormVisitActicity.this, SELECT_SALER_CODE);
            }
        });

        searchBarTxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key-down, so one Enter press sends one request.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    pageNo = 1;
                    reqData();
                }
                // Returning false lets the edit text go on handling the key itself.
                return false;
            }
        });

        mQueryConditionView.setOnClickListener(new QueryConditionView.onTextClickListener() {
            @Override
            public void onTextClick(String content) {
                // content is the tapped tab's text, which setRequset matches by string.
                setRequset(content);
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
                // If the popup closed without an entry being picked (pid still -1), re-highlight
                // the day tab that is actually in effect: index 0 for yesterday, 1 for today.
                mQueryConditionView.closeLastPosition();
                if (mSelectDatePid == -1) {
                    switch (mSelectDateType) {
                        case -1:
                            mQueryConditionView.refreshTextStatus(0);
                            break;
                        case 0:
                            mQueryConditionView.refreshTextStatus(1);
                            break;
                    }
                }
            }
        });

        mPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                getDate(lpb);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes custormVisitList, the same list the adapter displays.
                CustormVisitBean custormVisitBean = custormVisitList.get(position);
                if (custormVisitBean != null) {
                    Intent intent = new Intent(CustormVisitActicity.this, CustormVisitDetailListActivity.class);
                    // The detail screen gets the same customer, date window and employee filter as
                    // this list.
                    intent.putExtra("custid", custormVisitBean.getCustid());
                    intent.putExtra("dateposition", mDatePosition);
                    intent.putExtra("startdate", queryDateB);
                    intent.putExtra("enddate", queryDateE);
                    intent.putExtra("custname", custormVisitBean.getCustname());
                    intent.putExtra("userid", userIds);

                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Every new date choice restarts paging at page 1. Clicking "自定义" again while its popup is open only
     * closes the popup.
     */
    private void setRequset(String type) {
        switch (type) {
            case "昨日": { //昨日
                setDay(-1);
                break;
            }
            case "今日": { //今日
                setDay(0);
                break;
            }
            case "自定义": {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    return;
                }
                mPopDataList.clear();
                // Rebuilt from the same four entries every time the popup opens.
                mPopDataList.addAll(SearchDataUtils.getSearchDataForOther(0, new String[]{"本周", "本月", "本年", "自定义"}));
                mPopupWindow.changeData(mPopDataList);
                // Restores the previous selection and middle text; setDay resets both after a day
                // tab is chosen.
                mPopupWindow.setData(mSelectDatePid, mDateMiddleText);
                mPopupWindow.showAsDropDown(mQueryConditionView);
                break;
            }
        }
    }

    //默认类型天数改变
    private void setDay(int amount) {
        // e.g. amount -1 gives position 0, type -1, and begin and end both set to yesterday's
        // yyyy-MM-dd; amount 0 gives position 1 and today.
        mDatePosition = amount + 1;
        mSelectDateType = amount;
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, amount);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String yesterday = format.format(cal.getTime());
        queryDateB = yesterday;
        queryDateE = yesterday;
        // Clearing the popup selection marks the range as coming from a day tab, which the popup's
        // dismiss listener checks.
        mSelectDatePid = -1;
        mDateMiddleText = "";
        pageNo = 1;
        reqData();
    }

    //获取时间
    private void getDate(ListPopupBean lpb) {
        // The pId serves both as the date position sent to the detail screen and as the popup
        // selection.
        mDatePosition = lpb.getpId();
        mSelectDatePid = lpb.getpId();
        // Tab 2 is "自定义"; it now shows the chosen entry's name.
        mQueryConditionView.setItemShowName(2, lpb.getpName());
        // Fixed ranges arrive through onDate and trigger a request at once; the custom entry
        // arrives through onCustom and waits for the two-date popup.
        SearchDataUtils.analysisDate(lpb,new SearchDataUtils.onDatePraseListener(){
            @Override
            public void onDate(String bdate,String edate){
                queryDateB = bdate;
                queryDateE = edate;
                pageNo = 1;
                reqData();
            }
            @Override
            public void onCustom(){
                // 自定义
                getCustomDate();
            }
        });
    }

    public void getCustomDate() {
        // A request is sent only when the popup delivers a non-empty string.
        mDateTwoPopupWindow.showAsDropDown(mQueryConditionView);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                if (date != null && !"".equals(date)) {
                    try {
                        // Expects "Y/M/D-Y/M/D": part 0 becomes the start and part 1 the end, with
                        // slashes turned into dashes. With no "-", temp[1] throws, queryDateB
                        // already holds the whole string, and the request is still sent.
                        String[] temp = date.split("-");
                        queryDateB = temp[0].replace("/", "-");
                        queryDateE = temp[1].replace("/", "-");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pageNo = 1;
                    reqData();
                }
            }
        });
    }
    @Override
    public void onLoadMoreRequested() {
        // Counts all rows loaded so far, not just the last page: fewer than 10 means the first
        // page was short, so paging stops without a request.
        if (mAdapter.getData().size() < pageSize) {
            mAdapter.loadMoreEnd(false);
        } else {
            pageNo++;
            reqData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == SELECT_SALER_CODE) {
            List<EmployeeBean> selEmployeeList = (List<EmployeeBean>) data.getSerializableExtra("selEmployeeList");
            // Cleared before rebuilding; a null list leaves it empty and sends no request.
            userIds = "";
            if (selEmployeeList != null) {
                for (EmployeeBean bean : selEmployeeList) {
                    // Each id is followed by a comma, and the trailing one is cut below, e.g.
                    // "7,9," becomes "7,9".
                    userIds += bean.getUserid() + ",";
                }
                if (userIds != null && userIds.length() > 0) {
                    userIds = userIds.substring(0, userIds.length() - 1);
                }
                // An empty selection still sends a request, with userIds empty.
                pageNo = 1;
                reqData();
            }
        }
    }
}
