/*
 * Shows a paged list of customer receipt records with filters for date range, review status,
 * customer name and sheet id, and lets each row be printed as a bill. Filter state lives in fields
 * that setRequest copies into one reused request object. Every filter change sets pageNo back to
 * 1, calls setRequest and then queryDataList, so setRequest must run before each query. Results
 * come back through the contract methods showView, showMessage and showProgressBar: showView
 * replaces the list for page one or appends later pages, and the load-more listener advances
 * pageNo. Printing builds a BillBean from a row, hands it to PrintBill, then asks the server to
 * raise the print count and updates the row when that succeeds.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.ReceiptsRecordBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.ReceiptsRecordRequest;
import com.torvodor.yoop.zdbvender.business.customerarrears.contract.CustomerarrearService;
import com.torvodor.yoop.zdbvender.business.customerarrears.contract.ReceiptsRecordContract;
import com.torvodor.yoop.zdbvender.business.customerarrears.presenter.ReceiptsRecordPresenter;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.PrintBill;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.ui.CustomViewPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 收款记录
 */

public class ReceiptsRecordActivity extends BaseActivity implements ReceiptsRecordContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Views bound by ButterKnife in onCreate; none of them may be used before that bind call.
     */
    @BindView(R.id.header)                  NewHeader header;

    /**
     * The three tappable filter tabs: date range, review status, and the custom name and sheet-id
     * filter.
     */
    @BindView(R.id.receipts_filter_date_rl)  RelativeLayout filterdate_rl;
    @BindView(R.id.receipts_filter_status_rl)RelativeLayout filterstatus_rl;
    @BindView(R.id.receipts_filter_more_rl)  RelativeLayout filtermore_rl;

    /**
     * Tab labels whose colour and arrow icon changeView switches; the dismiss listeners reset
     * their arrows.
     */
    @BindView(R.id.receipts_filter_date_tv)  TextView filter_datetv;
    @BindView(R.id.receipts_filter_status_tv)TextView filterstatus_tv;
    @BindView(R.id.receipts_filter_more_tv)  TextView filtermore_tv;
    /**
     * Every popup is anchored below this divider with showAsDropDown.
     */
    @BindView(R.id.receipts_devider)         View devider;

    @BindView(R.id.receipts_recyclerview)RecyclerView recyclerview;

    private ReceiptsRecordContract.Presenter presenter;
    /**
     * Created once by setRequest and then reused, so each query sends the same object with the
     * latest copied field values.
     */
    private ReceiptsRecordRequest            recordRequest;
    private BaseSingleAdapter<ReceiptsRecordBean>beanBaseSingleAdapter;

    private ListPopupWindow        listPopupWindow;//下拉框
    private DateTwoPopupWindow     dateTwoPopupWindow;//日期选择器
    private CustomViewPopupWindow  customPopup;//弹出自定义选择窗

    /**
     * Set by showView when a page returns fewer than pageSize rows and read by onLoadMoreRequested
     * to stop further paging.
     */
    private boolean      isLastPage    = false;
    /**
     * Date range copied into the request; the 全部 choice clears both to empty, the other choices
     * fill them from the picker or yyyy-MM-dd formatting.
     */
    private String       bDate         = "";
    private String       eDate         = "";
    /**
     * -1 matches the pId of the 全部 entry in getStatusPopupData; 0 and 1 match the pending and
     * reviewed entries.
     */
    private int          status        = -1;
    /**
     * No shown code changes this, so every request sends -1 here.
     */
    private long         custid        = -1;
    private String       custname      = "";
    /**
     * Set from the custom popup's second field, and set back to -1 when that field is empty.
     */
    private long         sheetid       = -1;
    /**
     * Also the threshold for last-page detection: with 10, a reply of 10 rows allows another page
     * while a reply of 7 ends paging.
     */
    private int          pageSize      = 10;
    private int          pageNo        = 1;

    /**
     * Type ids stored in each ListPopupBean and passed to changeView, so one click listener and
     * one dismiss listener can tell the tabs apart.
     */
    private final int    _type_date    = 1;
    private final int    _type_status  = 2;
    private final int    _type_filter  = 3;

    /**
     * Rebuilt each time the date or status tab is tapped, because both share the one
     * listPopupWindow.
     */
    private List<ListPopupBean> _list_lpb;//保存所有需要填充到下拉框的数据
    /**
     * Remember the last date choice so the date popup can mark it when opened again; the status
     * popup uses the status field for this instead.
     */
    private String              _middleText = "";
    /**
     * Which tab was last opened or picked; the dismiss listener reads it to turn that tab's arrow
     * back down.
     */
    private int                 _typeId;
    private int                 _selectpid = 0;//保存已经选中的PID
    /**
     * Handed to the adapter on page one and appended to on later pages; updatePrintCount also
     * edits the beans in it.
     */
    private List<ReceiptsRecordBean> mRecordBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipts_record);
        // Must come before initUi, which uses the bound views.
        ButterKnife.bind(this);
        // Runs before initData because setRequest there copies custname into the request.
        receiverData();
        initUi();
        // initData creates the popups, so it must run before initListener attaches listeners to
        // them.
        initData();
        initListener();
    }

    private void receiverData() {
        custname   = getIntent().getStringExtra("custname");
        // A missing extra becomes empty so the request and the custom popup never receive null.
        if (custname==null)custname = "";
    }

    private void initUi() {
        // Shown by the adapter when the list has no rows.
        View emptyView =LayoutInflater.from(this).inflate(R.layout.plug_norecord1,null);
        TextView emptyText = emptyView.findViewById(R.id.tv_norecord);
        emptyText.setText("暂无客户收款记录");

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,1,
                ContextCompat.getColor(this,R.color.color_bfbfbf)));
        // Starts with no data; rows arrive later through setNewData in showView.
        beanBaseSingleAdapter = new BaseSingleAdapter<ReceiptsRecordBean>(R.layout.receipts_record_rvlist,null) {
            @Override
            public void convertCallback(BaseViewHolder helper, final ReceiptsRecordBean item) {
                helper.setText(R.id.receiptsrecord_tv_custname,item.getCustname());
                // Any status other than 0 is labelled 已审核.
                helper.setText(R.id.receiptsrecord_tv_status,item.getStatus()==0? "待审核":"已审核");
                helper.setText(R.id.receiptsrecord_tv_sheetid,item.getSheetid()+"");
                helper.setText(R.id.receiptsrecord_tv_date,item.getDocdate());
                helper.setText(R.id.receiptsrecord_tv_person,item.getOperator());
                helper.setText(R.id.receiptsrecord_tv_printnum,String.valueOf(item.getPrintnum()));

                // The pattern keeps two decimals with no grouping, so 1234.5 shows as ¥1234.50.
                helper.setText(R.id.receiptsrecord_tv_prefenrence,"¥"+FormatUtil.formatNum(item.getDiscvalue(),"###0.00"));
                TextView receivedMoney = helper.getView(R.id.receiptsrecord_tv_receivermoney);
                // Zero or more shows blue, a negative amount red; for example -50 shows ¥-50.00 in
                // red.
                if (item.getRecvalue()>=0){
                    receivedMoney.setTextColor(getResources().getColor(R.color.color_18AAF2));
                }else {
                    receivedMoney.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                }
                receivedMoney.setText("¥"+FormatUtil.formatNum(item.getRecvalue(),"###0.00"));
                // The label shows only for sheet type 3089, the same type billPrint prints as an
                // advance receipt.
                helper.setVisible(R.id.receiptsrecord_tv_sheettype,item.getSheettype()==3089);

                TextView tv_status      = helper.getView(R.id.receiptsrecord_tv_status);
                ImageView iv_payType    = helper.getView(R.id.receiptsrecord_iv_pay);
                ImageView iv_print      = helper.getView(R.id.iv_print);
                // Statuses other than 0 and 1 leave the text colour unchanged.
                if (item.getStatus() ==0){
                    tv_status.setTextColor(ContextCompat.getColor(ReceiptsRecordActivity.this,R.color.color_333333));
                }else if (item.getStatus() ==1){
                    tv_status.setTextColor(ContextCompat.getColor(ReceiptsRecordActivity.this,R.color.color_ea1c1c));
                }
                //收款方式
                switch (item.getPaytype()){
                    case 1 :
                        iv_payType.setImageResource(R.drawable.record_icon_cash);
                        break;
                      case 4 :
                          iv_payType.setImageResource(R.drawable.record_icon_zhifubao);
                          break;
                    case 5 :
                        iv_payType.setImageResource(R.drawable.record_icon_weixin);
                        break;
                }
                // A new listener is set on every bind so it holds the row's own item.
                iv_print.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        billPrint(item);
                    }
                });
            }
        };
        beanBaseSingleAdapter.setEmptyView(emptyView);
        // Links scrolling to the end of the list with onLoadMoreRequested.
        beanBaseSingleAdapter.setOnLoadMoreListener(this, recyclerview);
        recyclerview.setAdapter(beanBaseSingleAdapter);
    }

    //更新打印次数
    private void updatePrintCount(final long sheetid, int sheettype){
        // A service is created on every call from the default Retrofit instance.
        CustomerarrearService service = NetworkUtil.getDefaultRetrofitInstance().create(CustomerarrearService.class);
        Call<BaseNewResponse> updatePrintNum = service.updatePrintNum(sheetid,sheettype);
        updatePrintNum.enqueue(new retrofit2.Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                 BaseNewResponse baseNewResponse = response.body();
                 // No body, as on an HTTP error, ends here and the shown count stays as it was.
                 if (baseNewResponse == null){
                     return;
                 }
                 // On success the first row with the same sheet id gets its count raised by one,
                 // which matches the count printWill already used in billPrint; other rows are
                 // left alone.
                 if (NetworkUtil.isSuccess(baseNewResponse.getRetCode())){
                     for (ReceiptsRecordBean receiptsRecordBean : mRecordBeanList){
                         if (receiptsRecordBean.getSheetid() == sheetid){
                             receiptsRecordBean.setPrintnum(receiptsRecordBean.getPrintnum()+1);
                             beanBaseSingleAdapter.notifyDataSetChanged();
                             break;
                         }
                     }
                 }
            }
            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Fills a BillBean from the session user and one row, prints it, then requests the print-count
     * update.
     */
    private void billPrint(ReceiptsRecordBean bean){
        BillBean bb = new BillBean();
        bb.setWholesalerName(Session.instance().getUser().getVenderName());  // 批发商名称
        bb.setReceivableId(String.valueOf(bean.getSheetid()));  // 应收单号
        bb.setStoreId(bean.getCustid());                     // 收款客户id
        bb.setPayee( bean.getCustname() + "("+bean.getCustid()+")");                 // 收款人

        // Sheet type 3089 prints with all four amounts at zero and a fixed digest instead of the
        // row's description.
        if (bean.getSheettype()==3089){
            bb.setReceivable(0.00);
            bb.setDiscounts(0.00);
            bb.setAdjustvalue(0.00);
            bb.setPendvalue(0.00);
            bb.setReceiptDigest("客户预收款");//收款摘要
        }else{
            bb.setAdjustvalue(bean.getAdjustvalue());
            bb.setPendvalue(bean.getPendvalue());
            // Receivable is pending minus discount minus adjustment: pending 100, discount 5 and
            // adjustment 2 give 93.
            bb.setReceivable(bean.getPendvalue() - bean.getDiscvalue()-bean.getAdjustvalue()); //应收金额
            bb.setDiscounts(bean.getDiscvalue());
            bb.setReceiptDigest(bean.getSheetdesc());//收款摘要
        }


        bb.setReceivableMoney(bean.getRecvalue());
        bb.setReceivableType( bean.getPaytypedesc() +"支付");  // 收款方式
        bb.setReceivablePerson(Session.instance().getUser().getRealName() +Session.instance().getUser().getMobilePhone());
        bb.setBillDate(bean.getDocdate());                  // 收款时间
        // The count includes this print, so a row printed twice before prints 3.
        bb.setPrintCount(bean.getPrintnum()+1);  // 打印次数
        String notes = bean.getNotes();
        // Null or empty notes both print as an empty string.
        if(notes != null && notes.length() > 0)
            bb.setNotes(bean.getNotes());          // 备注
        else
            bb.setNotes("");          // 备注


        new PrintBill(this, 7, "", bb, null);

        // Requested straight after PrintBill is constructed, without waiting on any print result.
        updatePrintCount(bean.getSheetid(),bean.getSheettype());

    }



    private void initData() {
        // The presenter is given this activity as its view, so its results come back through
        // showView, showMessage and showProgressBar.
        presenter         = new ReceiptsRecordPresenter(this);
        listPopupWindow   = new ListPopupWindow(this);
        dateTwoPopupWindow= new DateTwoPopupWindow(this,true);
        customPopup       = new CustomViewPopupWindow(this);
        // Only builds the request; the first query is left to onResume.
        setRequest();
    }

    /**
     * The list is queried on every resume, including the first one after onCreate. The request
     * is reset to page one, so coming back after paging reloads the list from the start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNo = 1;
        setRequest();
        queryDataList();
    }

    private void setRequest(){
        // Created once; later calls overwrite the same object.
        if (recordRequest==null){
            recordRequest = new ReceiptsRecordRequest();
        }
        recordRequest.setCustid(custid);
        recordRequest.setCustname(custname);
        recordRequest.setBdate(bDate);
        recordRequest.setEdate(eDate);
        recordRequest.setSheetid(sheetid);
        recordRequest.setStatus(status);
        // pageNo must be set by the caller before this copy, or the query asks for the old page.
        recordRequest.setPageno(pageNo);
        recordRequest.setPagesize(pageSize);
    }

    private void queryDataList(){
        presenter.queryReceiptsRecordList(recordRequest);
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

        filterdate_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before the popup opens so the dismiss listener resets the right arrow.
                _typeId = _type_date;
                changeView(_type_date,true);
                getDatePopupData();
                // The list is swapped in first, then the saved date choice is marked in it.
                listPopupWindow.changeData(_list_lpb);
                listPopupWindow.setData(_selectpid,_middleText);
                listPopupWindow.showAsDropDown(devider);
            }
        });

        filterstatus_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _typeId = _type_status;
                changeView(_type_status,true);
                getStatusPopupData();
                listPopupWindow.changeData(_list_lpb);
                // The current status is passed as the selected id, which lines up with the -1, 0
                // and 1 pIds.
                listPopupWindow.setData(status,"");
                listPopupWindow.showAsDropDown(devider);
            }
        });

        filtermore_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _typeId = _type_filter;
                changeView(_type_filter,true);
                 // Pre-fills the popup with the current name and sheet id; with no sheet id set
                 // this passes the text -1.
                 customPopup.setTypeOrder(11,custname,String.valueOf(sheetid),"");
                 customPopup.showAsDropDown(devider);
            }
        });

        //下拉框的点击事件
        listPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // Taken from the picked entry so it matches the tab the entry was built for.
                _typeId = lpb.getTypeId();
                queryProcessing(lpb);
            }
        });

        //下拉框的默认关闭事件
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only the date and status tabs are handled here; the custom filter tab has its
                // own dismiss listener on customPopup.
                switch (_typeId){
                    case _type_date:
                        filter_datetv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    case _type_status:
                        filterstatus_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                }
            }
        });

        customPopup.setOnPopupWindowClickListener(new CustomViewPopupWindow.OnCustomViewPopupClickListener() {
            @Override
            public void onCustomViewPopupItemClick(String text1, String text2, String text3) {
                // An empty or null first field clears the name filter, and an empty or null second
                // field sets sheetid back to -1. Text that is not a number shows a message and skips the search.
                custname = TextUtils.isEmpty(text1)? "":text1;
                if (text2 == null ||text2.equals("")){
                    sheetid  = -1;
                }else{
                    try {
                        sheetid  = Long.valueOf(text2) ;
                    } catch (NumberFormatException e) {
                        Toast.makeText(ReceiptsRecordActivity.this, "请输入正确的单号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // A new filter always starts again from the first page.
                pageNo      = 1;
                setRequest();
                queryDataList();
            }
        });

        customPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                filtermore_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
            }
        });
    }

    @Override
    public void showView(List<ReceiptsRecordBean> receiptsRecordBeanList) {
            // A null list changes neither the rows nor the load-more state.
            if (receiptsRecordBeanList !=null){
                //返回的数据少于页面数据，代表已经最后一页了。
                if (receiptsRecordBeanList.size() < pageSize){
                    beanBaseSingleAdapter.loadMoreEnd(false);
                    isLastPage = true;
                }else{
                    beanBaseSingleAdapter.loadMoreComplete();
                    isLastPage = false;
                }

                //页码一 直接添加
                if (pageNo==1){
                    mRecordBeanList.clear();
                    mRecordBeanList.addAll(receiptsRecordBeanList);
                    beanBaseSingleAdapter.setNewData(mRecordBeanList);
                //页码别的，添加后需要调用增加数据的方法 beanBaseSingleAdapter.addData
                }else{
                    // Appends to the same list the adapter was given on page one and asks for a
                    // full redraw.
                    mRecordBeanList.addAll(receiptsRecordBeanList);
                    beanBaseSingleAdapter.notifyDataSetChanged();
                }
            }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
        // A failed load-more steps the page back, so a tap on the footer asks for that page again.
        if (pageNo > 1) {
            pageNo -= 1;
            beanBaseSingleAdapter.loadMoreFail();
        }
    }

    @Override
    public void showProgressBar(boolean open) {
        if (open){
            // Opened and closed through the shared Base instance.
            Base.getInstance().showProgressDialog(this);
        }else{
            Base.getInstance().closeProgressDialog();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Past the last page the footer is just told again that there is no more.
        if (isLastPage) {
            beanBaseSingleAdapter.loadMoreEnd(false);
        }else {
            // Advances the page, for example from 2 to 3, and sends the same filters with it.
            pageNo += 1;
            setRequest();
            queryDataList();
        }
    }

    //下拉框的逻辑部分
    private void queryProcessing(ListPopupBean lpb){
        // Drawn with a down arrow because the popup closes once an entry is picked.
        changeView(lpb.getTypeId(),false);
        // Only date and status entries come through this path; other type ids do nothing.
        switch (lpb.getTypeId()){
            case _type_date:
                getDate(lpb);
                break;
            case _type_status:
                getStatus(lpb);
                break;
        }
    }

    private void getStatus(ListPopupBean lpb) {
        if (lpb!=null){
            // The entry's pId becomes the status sent: -1 for all, 0 pending, 1 reviewed.
            status = lpb.getpId();
            pageNo      = 1;
            setRequest();
            queryDataList();
        }
    }

    private void getDate(ListPopupBean lpb) {
        // Both ends are sent as year-month-day text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The cases match the pIds 0 to 5 built in getDatePopupData; each of cases 0 to 4 saves
        // the choice for re-marking, resets to page one and queries.
        switch (lpb.getpId()){
            case 0:
                bDate = "";
                eDate = "";
                _selectpid = lpb.getpId();
                _middleText= lpb.getMiddleText();
                pageNo     = 1;
                setRequest();
                queryDataList();
                break;
            case 1:
                // Today gives the same date for both ends.
                bDate = sdf.format(new Date());
                eDate = sdf.format(new Date());
                _selectpid = lpb.getpId();
                _middleText= lpb.getMiddleText();
                pageNo     = 1;
                setRequest();
                queryDataList();
                break;
            case 2:
                // Week, month and year ranges run from the DateUtil start date through today.
                bDate = sdf.format(DateUtil.getFirstDayOfWeek());
                eDate = sdf.format(new Date());
                _selectpid = lpb.getpId();
                _middleText= lpb.getMiddleText();
                pageNo     = 1;
                setRequest();
                queryDataList();
                break;
            case 3:
                bDate = sdf.format(DateUtil.getFirstdayofMonth());
                eDate = sdf.format(new Date());
                _selectpid = lpb.getpId();
                _middleText= lpb.getMiddleText();
                pageNo     = 1;
                setRequest();
                queryDataList();
                break;
            case 4:
                bDate = sdf.format(DateUtil.getFirstdayofYear());
                eDate = sdf.format(new Date());
                _selectpid = lpb.getpId();
                _middleText= lpb.getMiddleText();
                pageNo     = 1;
                setRequest();
                queryDataList();
                break;
            case 5:
                // The custom choice changes no state until the picker confirms a range.
                getCustomDate(lpb);
                break;
        }
    }

    //自定义日期
    public void getCustomDate(final ListPopupBean lpb){
        // The OK listener is set again on each call and replaces the one before, so it always
        // holds the latest entry.
        dateTwoPopupWindow.showAsDropDown(devider);
        dateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                // An empty or null result is ignored and the filters stay as they were.
                if (date != null && !"".equals(date)){
                    try {
                        // The text before the first '-' becomes bDate and the piece after it
                        // eDate; text with no '-' throws at temp[1], the catch logs it and no
                        // query runs.
                        String[] temp = date.split("-");
                        //截取字符串，得到开始时间和截止时间
                        _middleText = date;
                        bDate = temp[0];
                        eDate = temp[1];
                        _selectpid = lpb.getpId();
                        pageNo     = 1;
                        setRequest();
                        queryDataList();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //把日期要显示的文本放到ListPopupBean
    private void getDatePopupData(){
        // Six entries with pIds 0 to 5, in the order getDate handles them; a new list is built on
        // each tap.
        _list_lpb = new ArrayList<>();
        //全部
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("全部");
        lpb0.setTypeId(_type_date);
        _list_lpb.add(lpb0);
        //今日
        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("今日");
        lpb1.setTypeId(_type_date);
        _list_lpb.add(lpb1);

        //本周
        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("本周");
        lpb2.setTypeId(_type_date);
        _list_lpb.add(lpb2);

        //本月
        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(3);
        lpb3.setpName("本月");
        lpb3.setTypeId(_type_date);
        _list_lpb.add(lpb3);
        //今年
        ListPopupBean lpb4 = new ListPopupBean();
        lpb4.setpId(4);
        lpb4.setpName("本年");
        lpb4.setTypeId(_type_date);
        _list_lpb.add(lpb4);

        //自定义
        ListPopupBean lpb5 = new ListPopupBean();
        lpb5.setpId(5);
        lpb5.setpName("自定义");
        lpb5.setTypeId(_type_date);
        _list_lpb.add(lpb5);
    }

    //把状态要显示的文本放到ListPopupBean
    private void getStatusPopupData(){
        // Three entries whose pIds are sent unchanged as the request status by getStatus.
        _list_lpb = new ArrayList<>();
        //全部
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(-1);
        lpb0.setpName("全部");
        lpb0.setTypeId(_type_status);
        _list_lpb.add(lpb0);
        //待审核
        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(0);
        lpb1.setpName("待审核");
        lpb1.setTypeId(_type_status);
        _list_lpb.add(lpb1);
        //已审核
        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(1);
        lpb2.setpName("已审核");
        lpb2.setTypeId(_type_status);
        _list_lpb.add(lpb2);
    }


    /**
     * Highlights the given tab and greys the other two. When popupOpen is true the tab shows an up arrow
     * for an open popup, and when false a down arrow for a closed one. Any unknown type leaves all
     * tabs unchanged.
     */
    private void changeView(int type,boolean popupOpen){

        switch (type){
            case _type_date:
                filter_datetv.setTextColor   (getResources().getColor(R.color.color_ea1c1c));
                filterstatus_tv.setTextColor (getResources().getColor(R.color.color_595959));
                filtermore_tv.setTextColor   (getResources().getColor(R.color.color_595959));

                if (popupOpen){
                    filter_datetv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red,0);
                }else{
                    filter_datetv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red,0);
                }

                filterstatus_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                filtermore_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case _type_status:
                filterstatus_tv.setTextColor (getResources().getColor(R.color.color_ea1c1c));
                filter_datetv.setTextColor   (getResources().getColor(R.color.color_595959));
                filtermore_tv.setTextColor   (getResources().getColor(R.color.color_595959));

                if (popupOpen){
                    filterstatus_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red,0);
                }else{
                    filterstatus_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red,0);
                }

                filter_datetv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                filtermore_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case _type_filter:
                filtermore_tv.setTextColor   (getResources().getColor(R.color.color_ea1c1c));
                filter_datetv.setTextColor   (getResources().getColor(R.color.color_595959));
                filterstatus_tv.setTextColor (getResources().getColor(R.color.color_595959));

                if (popupOpen){
                    filtermore_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red,0);
                }else{
                    filtermore_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red,0);
                }


                filter_datetv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                filterstatus_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
        }
    }

}
