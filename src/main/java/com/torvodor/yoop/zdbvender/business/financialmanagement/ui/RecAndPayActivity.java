/*
 * Shows a receipts-and-payments summary for a chosen date range and links to detail screens.
 * onCreate binds the views, initView builds the date chips, two grids and their adapters,
 * initListener wires the clicks, and queryData asks the presenter for data. The presenter answers
 * through onSuccess or onFail, and showView copies the PayAndRecBean into the labels and adapter
 * lists. mStartDate, mEndDate and mDateIndex are shared state: the date chips and the custom-date
 * popup set them, queryData sends them, and the click handlers forward them as extras to the
 * screens they open.
 */
package com.torvodor.yoop.zdbvender.business.financialmanagement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsActivity;
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.PayAndRecBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.PayAndRecBean.PayTypeBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.presenter.FinancialManagementPresenter;
import com.torvodor.yoop.zdbvender.business.financialmanagement.view.FinancialManagementView;
import com.torvodor.yoop.zdbvender.business.stockbill.contactbill.ContactBillActivity;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecAndPayActivity extends BaseActivity implements FinancialManagementView{

    @BindView(R.id.financialmanagement_header)
    NewHeader mHeader;
    @BindView(R.id.rv_financialmanagement_date)
    RecyclerView mRvDateChoose;
    @BindView(R.id.financialmanagement_searchdate)
    TextView mSearchDate;
    @BindView(R.id.financialmanagement_todaysreceipts)
    TextView mTodaysReceipts;
    @BindView(R.id.tv_accountadj)
    TextView mAccountadj;
    @BindView(R.id.financialmanagement_totalshouldrec)
    TextView mTotalShouldRec;
    @BindView(R.id.financialmanagement_totalshouldpay)
    TextView mTotalShouldPay;
    @BindView(R.id.financialmanagement_totaltobecollected)
    TextView mTotaltobecollected;
    @BindView(R.id.rv_financialmanagement_paytypedetail)
    RecyclerView mRvPaytypeDetail;
    @BindView(R.id.rv_financialmanagement_overheadcosts)
    RecyclerView mRvOverheadCosts;
    @BindView(R.id.tv_prepayaccounts)
    TextView mPrepayaccounts;
    @BindView(R.id.tv_prerecaccounts)
    TextView mPrerecaccounts;
    @BindView(R.id.financialmanagement_overheadcosts)
    TextView mOverheadCosts;

    /**
     * Each adapter wraps one of the lists below and shares it, so those lists are changed in place
     * and never replaced.
     */
    private BaseSingleAdapter<CommonDataBean> mDateSingleAdapter;
    private BaseSingleAdapter<PayTypeBean> mPaytypeDetailSingleAdapter;
    private BaseSingleAdapter<CommonDataBean> mOverheadCostsSingleAdapter;
    /**
     * Position of the selected date chip: 0 is yesterday, 1 is today and 2 is a custom range. The
     * default of 1 matches the dates set in initView.
     */
    private int mDateIndex = 1;
    private List<CommonDataBean> mDateIndexData = new ArrayList<>();
    private List<PayTypeBean> mPaytypeDetailIndexData = new ArrayList<>();
    private List<CommonDataBean> mOverheadCostsIndexData = new ArrayList<>();
    private DateTwoPopupWindow mDateTwoPopupWindow;
    /**
     * Range bounds as yyyy/MM/dd strings. Both start empty and are set to today in initView before
     * the first query.
     */
    private String mStartDate = "";
    private String mEndDate = "";
    private SimpleDateFormat sdf;

    private FinancialManagementPresenter mPresenter;//逻辑类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_financialmanagement_recandpay);
        // Binding must come before init, because initView and initListener use the bound views.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Order matters: initView creates the presenter, the date format and the adapters that
     * initListener attaches to, and queryData needs the presenter and the dates.
     */
    private void init() {
        initView();
        initListener();
        queryData();
    }
    private void initView() {
        mPresenter = new FinancialManagementPresenter(this,this);
        mDateTwoPopupWindow = new DateTwoPopupWindow(this,true);
        // Slash-separated dates leave '-' free, so getCustomDate can split the popup's two dates
        // on '-' without ambiguity.
        sdf = new SimpleDateFormat("yyyy/MM/dd");
        mStartDate = sdf.format(new Date());
        mEndDate = sdf.format(new Date());
        // Builds the three chips in display order; their positions are the case values in the date
        // click handler.
        for (int i = 0; i < 3 ; i++) {
            CommonDataBean dataBean = new CommonDataBean();
            if (i == 0) {
                dataBean.setDatatext("  昨日  ");
            }
            if (i == 1) {
                dataBean.setDatatext("  今日  ");
            }
            if (i == 2) {
                dataBean.setDatatext("自定义");
            }
            // Only the chip at mDateIndex starts selected, so with the default of 1 the middle
            // chip is highlighted.
            if (i == mDateIndex){
                dataBean.setIsselect(true);
            }else {
                dataBean.setIsselect(false);
            }
            mDateIndexData.add(dataBean);
        }
        /** 日期选择Recyclerview */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvDateChoose.setLayoutManager(linearLayoutManager);


        /** 实收实付RecyclerView */
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRvPaytypeDetail.setLayoutManager(layoutManager);
        // The divider skips the last line, so no rule is drawn under the final row.
        mRvPaytypeDetail.addItemDecoration(new RecycleViewDivider(this, GridLayoutManager.VERTICAL, R.drawable.listview_divider_line, true).setDrawLastLine(false));

        /** 日常收支RecyclerView */
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 1);
        mRvOverheadCosts.setLayoutManager(layoutManager2);
        mRvOverheadCosts.addItemDecoration(new RecycleViewDivider(this, GridLayoutManager.VERTICAL, R.drawable.listview_divider_line, true).setDrawLastLine(false));

        /** 日期选择adapter */
        mDateSingleAdapter = new BaseSingleAdapter<CommonDataBean>(R.layout.index_item, mDateIndexData) {
            @Override
            public void convertCallback(BaseViewHolder helper, CommonDataBean item) {
                LinearLayout rootView = (LinearLayout) helper.getView(R.id.item_root);
                // Each chip gets a third of the list's measured width so the three share the row
                // evenly; for example, a list 1080 pixels wide gives chips of 360 pixels.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(mRvDateChoose.getMeasuredWidth() / 3, RecyclerView.LayoutParams.WRAP_CONTENT);
                rootView.setLayoutParams(params);

                TextView mIndexName = (TextView) helper.getView(R.id.tv_index_name);
                // The selected chip is drawn larger, at 15 instead of 14, and in the highlight
                // colour. The click handler flips these flags and redraws.
                if (item.isIsselect()) {
                    mIndexName.setTextColor(mContext.getResources().getColor(R.color.color_239FF2));
                    mIndexName.setTextSize(15);
                } else {
                    mIndexName.setTextColor(mContext.getResources().getColor(R.color.color_595959));
                    mIndexName.setTextSize(14);
                }
                mIndexName.setText(item.getDatatext());
            }
        };
        mRvDateChoose.setAdapter(mDateSingleAdapter);

        /** 实收实付adapter */
        mPaytypeDetailSingleAdapter = new BaseSingleAdapter<PayTypeBean>(R.layout.item_gonexttext, mPaytypeDetailIndexData) {
            @Override
            public void convertCallback(BaseViewHolder helper, PayTypeBean item) {
                EditText mIndexName = (EditText) helper.getView(R.id.tv_index_name);
                ImageView mRightImage = (ImageView) helper.getView(R.id.iv_right_image);
                mRightImage.setVisibility(View.GONE);
                // The amount is rounded half-up to two places. The arrow is hidden because these
                // cells have no click handler.
                mIndexName.setText(item.getTypename() + " : ¥" + FormatUtil.formatHalfUp(item.getTvalue(), 2));

            }
        };
        mRvPaytypeDetail.setAdapter(mPaytypeDetailSingleAdapter);

        /** 日常收支adapter */
        mOverheadCostsSingleAdapter = new BaseSingleAdapter<CommonDataBean>(R.layout.item_gonexttext, mOverheadCostsIndexData) {
            @Override
            public void convertCallback(BaseViewHolder helper, CommonDataBean item) {
                EditText mIndexName = (EditText) helper.getView(R.id.tv_index_name);
                ImageView mRightImage = (ImageView) helper.getView(R.id.iv_right_image);
                // Rows at positions 0 to 2 get the highlight colour and an arrow because the item
                // click handler opens a screen only for those positions. Rows from 3 up are greyed
                // out and their clicks are ignored.
                if (helper.getLayoutPosition() > 2) {
                    mIndexName.setTextColor(mContext.getResources().getColor(R.color.color_9C9C9C));
                    mRightImage.setVisibility(View.GONE);
                } else {
                    mIndexName.setTextColor(mContext.getResources().getColor(R.color.color_239FF2));
                    mRightImage.setVisibility(View.VISIBLE);
                }
                mIndexName.setText(item.getDatatext());

            }
        };
        mRvOverheadCosts.setAdapter(mOverheadCostsSingleAdapter);

    }
    private void initListener() {
        /*页面头部监听事件*/
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // The left header button closes this screen; the middle and right buttons do
                // nothing.
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });
        /** 日期选择adapter监听事件 */
        mDateSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared before the clicked one is set, so exactly one chip stays
                // selected.
                mDateIndex = position;
                for (int i = 0; i < mDateIndexData.size(); i++) {
                    mDateIndexData.get(i).setIsselect(false);
                }
                mDateIndexData.get(position).setIsselect(true);
                // Redraws all three chips so the old selection loses its highlight.
                mDateSingleAdapter.notifyDataSetChanged();
                switch (position) {
                    case 0:
                        // Yesterday is now minus 24*3600*1000 = 86,400,000 ms, which fits in an
                        // int without overflow. Start and end are both that day.
                        mStartDate = sdf.format(new Date(new Date().getTime() - 24 * 3600 * 1000));
                        mEndDate = sdf.format(new Date(new Date().getTime() - 24 * 3600 * 1000));
                        break;
                    case 1:
                        mStartDate = sdf.format(new Date());
                        mEndDate = sdf.format(new Date());
                        break;
                    case 2:
                        // The custom range returns without querying. The query runs only when the
                        // popup reports a date, through the callback set in getCustomDate.
                        getCustomDate();
                        return;
                }
                queryData();
            }
        });
        /** 日常收支adapter监听事件 */
        mOverheadCostsSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Position 0 opens RecTotalActivity, 1 opens PayTotalActivity and 2 opens
                // ContactBillActivity, matching the first three rows built in showView. Any other
                // position returns before startActivity.
                switch (position) {
                    case 0:
                        intent.setClass(RecAndPayActivity.this, RecTotalActivity.class);
                        break;
                    case 1:
                        intent.setClass(RecAndPayActivity.this, PayTotalActivity.class);
                        break;
                    case 2:
                        intent.setClass(RecAndPayActivity.this, ContactBillActivity.class);
                        break;
                    default:
                        return;
                }
                // The payable and overhead handlers below send the same three extras, so renaming
                // a key means changing all three places.
                intent.putExtra("begin_date", mStartDate);
                intent.putExtra("end_date", mEndDate);
                intent.putExtra("date_index", mDateIndex);
                startActivity(intent);
            }
        });
        /**总应付金额点击*/
        mTotalShouldPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecAndPayActivity.this,ContactBillActivity.class);
                intent.putExtra("begin_date", mStartDate);
                intent.putExtra("end_date", mEndDate);
                intent.putExtra("date_index", mDateIndex);
                intent.putExtra("query_status", 99);
                startActivity(intent);
            }
        });
        /**总应收金额点击*/
        mTotalShouldRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receivables open with no date extras, unlike the other three targets.
                startActivity(new Intent(RecAndPayActivity.this,CustomerarrearsActivity.class));
            }
        });

        /**日常收支点击*/
        mOverheadCosts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecAndPayActivity.this,FinancialManagementActivity.class);
                intent.putExtra("begin_date", mStartDate);
                intent.putExtra("end_date", mEndDate);
                intent.putExtra("date_index", mDateIndex);
                startActivity(intent);
            }
        });
    }
    public void getCustomDate() {

        // The popup drops down under the date chips, and each call sets a new OK callback on the
        // same popup instance.
        mDateTwoPopupWindow.showAsDropDown(mRvDateChoose);

        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                // A null or empty result leaves the range unchanged and skips the query.
                if (date == null || "".equals(date)){
                    return;
                }
                try {
                    // Expects "start-end"; for example, "A-B" gives start A and end B. An
                    // exception from a result without '-' is caught and printed, and queryData
                    // still runs with whatever fields were already assigned.
                    String[] temp = date.split("-");
                    mStartDate = temp[0];
                    mEndDate = temp[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                queryData();
            }
        });
    }
    /** 渲染UI */
    private void showView(PayAndRecBean bean){
        mTodaysReceipts.setText("入账 : ¥" + FormatUtil.formatHalfUp(bean.getNewvalue(),2));
        mAccountadj.setText("账户调整 : ¥" + FormatUtil.formatHalfUp(bean.getAccountadj(),2));

        // The list is cleared and refilled in place because the adapter holds this same list
        // object. A null list from the bean leaves the grid empty.
        mPaytypeDetailIndexData.clear();
        if (bean.getPaytypelist() != null){
            mPaytypeDetailIndexData.addAll(bean.getPaytypelist());
        }
        mPaytypeDetailSingleAdapter.notifyDataSetChanged();

        //日常收支
        BigDecimal dailyvalue = BigDecimal.valueOf(bean.getDailyvalue());
        mOverheadCosts.setText("日常收支 : ¥" + dailyvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
        // Six rows are rebuilt in a fixed order. The adapter's styling and the click handler both
        // assume the first three are actual received, actual paid and receivable, in that order.
        mOverheadCostsIndexData.clear();

        CommonDataBean dataBean = new CommonDataBean();
        BigDecimal actrecvalue = BigDecimal.valueOf(bean.getActrecvalue());
        dataBean.setDatatext("实收金额 : ¥" + actrecvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
        mOverheadCostsIndexData.add(dataBean);

        CommonDataBean dataBean1 = new CommonDataBean();
        BigDecimal actpayvalue = BigDecimal.valueOf(bean.getActpayvalue());
        dataBean1.setDatatext("实付金额 : ¥" + actpayvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
        mOverheadCostsIndexData.add(dataBean1);

        CommonDataBean dataBean2 = new CommonDataBean();
        BigDecimal recvalue = BigDecimal.valueOf(bean.getRecvalue());
        dataBean2.setDatatext("应收金额 : ¥" + recvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
        mOverheadCostsIndexData.add(dataBean2);
        CommonDataBean dataBean3 = new CommonDataBean();
        BigDecimal payvalue = BigDecimal.valueOf(bean.getPayvalue());
        dataBean3.setDatatext("应付金额 : ¥" + payvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
        mOverheadCostsIndexData.add(dataBean3);
        CommonDataBean dataBean4 = new CommonDataBean();
        BigDecimal sdebtvalue = BigDecimal.valueOf(bean.getSdebtvalue());
        dataBean4.setDatatext("销售欠款 : ¥" + sdebtvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
        mOverheadCostsIndexData.add(dataBean4);
        CommonDataBean dataBean5 = new CommonDataBean();
        BigDecimal pdebtvalue = BigDecimal.valueOf(bean.getPdebtvalue());
        dataBean5.setDatatext("采购欠款 : ¥" + pdebtvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
        mOverheadCostsIndexData.add(dataBean5);
        mOverheadCostsSingleAdapter.notifyDataSetChanged();

        // The summary labels use the same two-decimal half-up form. The two pre-account labels
        // show only the amount, with no caption.
        BigDecimal recaccounts = BigDecimal.valueOf(bean.getRecaccounts());
        mTotalShouldRec.setText("应收账款 : ¥" + recaccounts.setScale(2,BigDecimal.ROUND_HALF_UP));
        BigDecimal payaccounts = BigDecimal.valueOf(bean.getPayaccounts());
        mTotalShouldPay.setText("应付账款 : ¥" + payaccounts.setScale(2,BigDecimal.ROUND_HALF_UP));
        BigDecimal pendingaccounts = BigDecimal.valueOf(bean.getPendingaccounts());
        mTotaltobecollected.setText("待收账款 : ¥" + pendingaccounts.setScale(2,BigDecimal.ROUND_HALF_UP));
        BigDecimal prerecaccounts = BigDecimal.valueOf(bean.getPrerecaccounts());
        mPrerecaccounts.setText("¥" + prerecaccounts.setScale(2,BigDecimal.ROUND_HALF_UP));
        BigDecimal prepayaccounts = BigDecimal.valueOf(bean.getPrepayaccounts());
        mPrepayaccounts.setText("¥" + prepayaccounts.setScale(2,BigDecimal.ROUND_HALF_UP));
    }
    private void queryData(){
        // A one-day range shows a single date, otherwise "start - end". Both the today and
        // yesterday chips give equal bounds.
        mSearchDate.setText("统计日期 :" + (mStartDate.equals(mEndDate) ?  mStartDate : (mStartDate + " - " + mEndDate)));
        // The progress dialog shown here is closed in onSuccess or onFail, whichever the presenter
        // calls.
        Base.getInstance().showProgressDialog(this);
        mPresenter.getRecAndPayData("",mStartDate,mEndDate);
    }
    @Override
    public void onSuccess(Object o) {
        Base.getInstance().closeProgressDialog();
        // A null result goes to onFail, which closes the dialog again and shows the error toast.
        if (o == null){
            onFail("获取数据失败!");
        }else {
            // The cast assumes the presenter delivers a PayAndRecBean for this request; any other
            // type would throw ClassCastException.
            showView((PayAndRecBean)o);
        }
    }

    @Override
    public void onFail(String msg) {
        Base.getInstance().closeProgressDialog();
        // A long toast shows the presenter's message, or the fixed text passed from onSuccess on a
        // null result.
        ToastShow.showToast(this,msg,Toast.LENGTH_LONG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the presenter's destory and drops the reference; the null check makes a second
        // pass a no-op.
        if (mPresenter != null){
            mPresenter.destory();
            mPresenter = null;
        }
    }
}
