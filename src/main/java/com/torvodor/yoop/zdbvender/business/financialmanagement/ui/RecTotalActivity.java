/*
 * Shows a collection summary for a chosen date range and reloads it whenever the range changes.
 * onCreate inflates the layout, binds the views and calls init. init reads an optional range and
 * preset index from the launching intent, builds the presenter, sets up the header and the
 * three-entry date selector, then issues the first query. Picking yesterday or today recomputes
 * mStartDate and mEndDate and queries at once; the custom entry opens a two-date popup whose
 * confirmed result sets the range before querying. queryData shows a progress dialog and asks the
 * presenter for data, which answers through onSuccess (fill the TextViews) or onFail (show a
 * toast); both close the dialog.
 */
package com.torvodor.yoop.zdbvender.business.financialmanagement.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.RecBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.presenter.FinancialManagementPresenter;
import com.torvodor.yoop.zdbvender.business.financialmanagement.view.FinancialManagementView;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecTotalActivity extends BaseActivity implements FinancialManagementView{
    @BindView(R.id.financialmanagement_header)
    NewHeader mHeader;
    @BindView(R.id.rv_financialmanagement_date)
    RecyclerView mRvDateChoose;
    @BindView(R.id.financialmanagement_searchdate)
    TextView mSearchDate;
    @BindView(R.id.financialmanagement_todaysreceipts)
    TextView mTodaySreceipts;
    @BindView(R.id.tv_rec_ordercount)
    TextView mTvOrderNum;
    @BindView(R.id.tv_rec_saleamount)
    TextView mTvSaleamount;
    @BindView(R.id.tv_rec_debtvalue)
    TextView mTvDebtValue;
    @BindView(R.id.tv_refundvalue)
    TextView mTvRefundValue;
    @BindView(R.id.tv_ret_ordercount)
    TextView mTvRetOrderNum;
    @BindView(R.id.tv_ret_retvalue)
    TextView mTvRetValue;
    @BindView(R.id.tv_ret_debtvalue)
    TextView mTvRetDebtValue;
    @BindView(R.id.tv_chargedebtvalue)//收欠款
    TextView mTvChargeDebtValue;
    @BindView(R.id.tv_debtorders)//单数
    TextView mTvDebtOrders;
    @BindView(R.id.tv_recvalue)//应收款
    TextView mTvRecValue;
    @BindView(R.id.tv_prerecvalue)//预收款
    TextView mTvPreRecValue;
    @BindView(R.id.tv_salecharge)//销售费用
    TextView mTvSaleCharge;
    @BindView(R.id.tv_rec_total)//收款合计
    TextView mTvRecTotal;
    private FinancialManagementPresenter mPresenter;
    private DateTwoPopupWindow mDateTwoPopupWindow;
    /**
     * Backing list for the selector, always three entries in the order yesterday, today, custom. A
     * position reported by the adapter indexes it directly.
     */
    private List<CommonDataBean> mDateIndexData = new ArrayList<>();
    private BaseSingleAdapter<CommonDataBean> mDateSingleAdapter;
    /**
     * Range bounds as text in sdf's yyyy/MM/dd form. They are sent unchanged to the presenter and
     * shown in mSearchDate.
     */
    private String mStartDate = "";
    private String mEndDate = "";
    /**
     * Position of the preset to highlight: 0 is yesterday, 1 today, 2 custom.
     */
    private int mDateIndex = 0;
    /**
     * Created in initView, so it must exist before anything formats a date.
     */
    private SimpleDateFormat sdf;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_financialmanagement_rec);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mStartDate = getIntent().getStringExtra("begin_date");
        mEndDate = getIntent().getStringExtra("end_date");
        // When the intent carries no date_index, the today preset (1) is chosen.
        mDateIndex = getIntent().getIntExtra("date_index",1);

        // The presenter gets this activity both as context and as the view that receives onSuccess
        // and onFail.
        mPresenter = new FinancialManagementPresenter(this,this);
        // Order matters: initView creates sdf and mDateSingleAdapter, which initListener and
        // queryData then rely on.
        initView();
        initListener();
        queryData();
    }
    private void initView() {
        mHeader.setTitle("收款汇总");

        sdf=new SimpleDateFormat("yyyy/MM/dd");

        // If either bound is missing, both fall back to today's date, so a lone begin_date or
        // end_date is discarded.
        if(mStartDate==null||mEndDate==null){
            mStartDate = sdf.format(new Date());
            mEndDate = sdf.format(new Date());
        }

        // The popup starts with the passed range only when the custom preset is active; for
        // yesterday or today it starts empty.
        mDateTwoPopupWindow = new DateTwoPopupWindow(this, true,mDateIndex==2?mStartDate:"",mDateIndex==2?mEndDate:"");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvDateChoose.setLayoutManager(linearLayoutManager);
        for(int i = 0;i<3;i++){
            CommonDataBean dataBean = new CommonDataBean();
            if(i == 0){
                dataBean.setDatatext("  昨日  ");
            }
            if(i == 1){
                dataBean.setDatatext("  今日  ");
            }
            if(i == 2){
                dataBean.setDatatext("自定义");
            }
            // Marks exactly one entry as selected. An out-of-range index such as 5 leaves none
            // highlighted.
            if(i == mDateIndex){
                dataBean.setIsselect(true);
            }else{
                dataBean.setIsselect(false);
            }
            mDateIndexData.add(dataBean);
        }
        mDateSingleAdapter = new BaseSingleAdapter<CommonDataBean>(R.layout.index_item, mDateIndexData) {
            @Override
            public void convertCallback(BaseViewHolder helper, CommonDataBean item) {
                LinearLayout rootView = (LinearLayout)helper.getView(R.id.item_root);
                // Each item takes a third of the selector's measured width, so the three entries
                // share one row.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(mRvDateChoose.getMeasuredWidth()/3, ViewGroup.LayoutParams.WRAP_CONTENT);
                rootView.setLayoutParams(params);
                TextView mIndexName = (TextView)helper.getView(R.id.tv_index_name);
                // The selected entry is drawn in a different color and one point larger, 15
                // instead of 14.
                if(item.isIsselect()){
                    mIndexName.setTextColor(mContext.getResources().getColor(R.color.color_239FF2));
                    mIndexName.setTextSize(15);
                }else{
                    mIndexName.setTextColor(mContext.getResources().getColor(R.color.color_595959));
                    mIndexName.setTextSize(14);
                }
                mIndexName.setText(item.getDatatext());
            }
        };
        mRvDateChoose.setAdapter(mDateSingleAdapter);
    }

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

            }
        });

        mDateSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before setting the tapped one, which keeps a single selection,
                // then redraws all items.
                for(int i = 0;i<mDateIndexData.size();i++){
                    mDateIndexData.get(i).setIsselect(false);
                }
                mDateIndexData.get(position).setIsselect(true);
                mDateSingleAdapter.notifyDataSetChanged();
                switch (position){
                    case 0:
                        // Steps back a fixed 24 × 60 × 60 × 1000 = 86,400,000 ms from now (this
                        // fits in an int) and formats that instant. Both bounds therefore become
                        // the same previous day.
                        mStartDate = sdf.format(new Date(new Date().getTime() - 24 * 60 * 60 * 1000));
                        mEndDate = sdf.format(new Date(new Date().getTime() - 24 * 60 * 60 * 1000));
                        queryData();
                        break;
                    case 1:
                        mStartDate = sdf.format(new Date());
                        mEndDate = sdf.format(new Date());
                        queryData();
                        break;
                    case 2:
                        // Custom waits for the popup: no query runs until the user confirms a
                        // range.
                        getCustomDate();
                        break;
                }
            }
        });
    }
    /**
     * The listener is replaced on each call, so only the latest registration handles a
     * confirmation.
     */
    public void getCustomDate() {
        mDateTwoPopupWindow.showAsDropDown(mRvDateChoose);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                // A null or empty result is ignored, which leaves the previous range and data in
                // place.
                if(date!=null&&!"".equals(date)) {
                    try {
                        // The result is expected as start and end joined by a hyphen, which sdf's
                        // slash-separated format never contains. If no hyphen is present, temp[1]
                        // throws and the catch prints it. By then mStartDate has taken the whole
                        // string and mEndDate keeps its old value, and the query below still runs.
                        String[] temp = date.split("-");
                        mStartDate = temp[0];
                        mEndDate = temp[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    queryData();
                }
            }
        });
    }

    private void queryData() {
        // A single-day range shows one date; otherwise both bounds are shown with " - " between
        // them.
        mSearchDate.setText("统计日期 :"+(mStartDate.equals(mEndDate)?mStartDate:mStartDate+" - "+ mEndDate));
        // The dialog stays up until onSuccess or onFail closes it.
        Base.getInstance().showProgressDialog(this);
        // The first argument is always an empty string here; only the two bounds vary between
        // calls.
        mPresenter.getRecData("",mStartDate,mEndDate);
    }

    /**
     * Every amount is taken with BigDecimal.valueOf, so it is rounded from its decimal form.
     */
    private void showData(RecBean recBean) {
        // Each amount is shown with two decimals, rounding half up. For example, 12.345 becomes
        // 12.35 and 12.344 becomes 12.34. Order and debt counts are printed as returned.
        BigDecimal salescollection = BigDecimal.valueOf(recBean.getSalescollection());
        mTodaySreceipts.setText("销售收款 : ¥"+salescollection.setScale(2,BigDecimal.ROUND_HALF_UP));
        mTvOrderNum.setText("订单数 : "+recBean.getSaleorders());
        BigDecimal salevalue = BigDecimal.valueOf(recBean.getSalevalue());
        mTvSaleamount.setText("销售金额 : ¥"+salevalue.setScale(2,BigDecimal.ROUND_HALF_UP));
        BigDecimal sdebtvalue = BigDecimal.valueOf(recBean.getSdebtvalue());
        mTvDebtValue.setText("欠款金额 : ¥"+sdebtvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
        BigDecimal refundvalue = BigDecimal.valueOf(recBean.getRefundvalue());
        mTvRefundValue.setText("退货款 : ¥"+refundvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
        mTvRetOrderNum.setText("退单数 : "+recBean.getRetorders());
        BigDecimal retvalue = BigDecimal.valueOf(recBean.getRetvalue());
        mTvRetValue.setText("退款金额 : ¥"+retvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
        BigDecimal rdebtvalue = BigDecimal.valueOf(recBean.getRdebtvalue());
        mTvRetDebtValue.setText("欠款金额 : ¥"+rdebtvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
        BigDecimal chargedebtvalue = BigDecimal.valueOf(recBean.getChargedebtvalue());
        mTvChargeDebtValue.setText("收欠款 : ¥"+chargedebtvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
        mTvDebtOrders.setText("单数 : "+recBean.getDebtorders());
        BigDecimal recvalue = BigDecimal.valueOf(recBean.getRecvalue());
        mTvRecValue.setText("应收金额 : ¥"+recvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
        BigDecimal prerecvalue = BigDecimal.valueOf(recBean.getPrerecvalue());
        mTvPreRecValue.setText("预收款 : ¥"+prerecvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
        BigDecimal salecharge = BigDecimal.valueOf(recBean.getSalecharge());
        mTvSaleCharge.setText("销售费用 : ¥"+salecharge.setScale(2,BigDecimal.ROUND_HALF_UP));
        BigDecimal totalvalue = BigDecimal.valueOf(recBean.getTotalvalue());
        mTvRecTotal.setText("收款合计 : ¥"+totalvalue.setScale(2,BigDecimal.ROUND_HALF_UP));

    }
    @Override
    public void onSuccess(Object o) {
        Base.getInstance().closeProgressDialog();
        // A null result counts as a failure, and onFail then closes the dialog again. A non-null
        // result must be a RecBean, or the cast throws.
        if(o==null){
            onFail("获取数据失败!");
        }else{
            showData((RecBean) o);
        }
    }

    @Override
    public void onFail(String msg) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this,msg,1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released through destory and the field cleared. The null check skips
        // the call when it was already cleared.
        if(mPresenter!=null){
            mPresenter.destory();
            mPresenter = null;
        }
    }
}
