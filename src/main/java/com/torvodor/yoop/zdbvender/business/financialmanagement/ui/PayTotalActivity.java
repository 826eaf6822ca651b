/*
 * Shows payment totals for a date range: yesterday, today, or a custom range picked in a two-date
 * popup. init reads optional begin/end dates and a tab index from the Intent, builds the
 * presenter, views and listeners, then runs the first query. Each query writes the range label,
 * opens a progress dialog and asks the presenter for pay data. onSuccess casts the result to
 * PayBean and fills the labels with amounts rounded to two decimals, while onFail only closes the
 * dialog and shows a toast. mStartDate and mEndDate are shared between the tab handler, the popup
 * callback and queryData.
 */
package com.torvodor.yoop.zdbvender.business.financialmanagement.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.PayBean;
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

/**
 * 描述: 付款汇总
 * <p> 
 */
public class PayTotalActivity extends BaseActivity implements FinancialManagementView{
	@BindView(R.id.financialmanagement_header)
	NewHeader mHeader;//头部
	@BindView(R.id.rv_financialmanagement_date)
	RecyclerView mRvDateChoose; //日期选择
	@BindView(R.id.financialmanagement_todaysreceipts)
	TextView mTodaySreceipts;//采购付款
	@BindView(R.id.tv_rec_saleamount)
	TextView mTvSaleamount;//采购金额
	@BindView(R.id.tv_rec_debtvalue)
	TextView mTvDebtValue;//欠款金额
	@BindView(R.id.tv_rec_ordercount)
	TextView mTvOrderNum; //订单数
	@BindView(R.id.tv_refundvalue)
	TextView mTvRefundValue; //退货款
	@BindView(R.id.tv_ret_ordercount)
	TextView mTvRetOrderNum;//退单数
	@BindView(R.id.tv_ret_retvalue)
	TextView mTvRetValue;//退款金额
	@BindView(R.id.tv_ret_debtvalue)
	TextView mTvRetDebtValue;//欠款金额
	@BindView(R.id.tv_recvalue)
	TextView mTvRecValue;//应付金额
	@BindView(R.id.tv_prerecvalue)
	TextView mTvPreRecValue;//预付款
	@BindView(R.id.tv_salecharge)
	TextView mTvSaleCharge;//采购费用
	@BindView(R.id.tv_chargedebtvalue)
	TextView mTvChargeDebtValue;//付欠款金额
	@BindView(R.id.tv_debtorders)
	TextView mTvDebtOrders;//单数
	@BindView(R.id.financialmanagement_searchdate)
	TextView mSearchDate;//查询时间
	@BindView(R.id.tv_pay_total)
	TextView mTvPayTotal;//付款总计

	private FinancialManagementPresenter mPresenter;

	/**
	 * Three tab entries: index 0 is yesterday, 1 is today and 2 is custom. After any click exactly
	 * one of them has isselect true.
	 */
	private List<CommonDataBean> mDateIndexData = new ArrayList<CommonDataBean>();
	private BaseSingleAdapter<CommonDataBean> mDateSingleAdapter;//日期选择在滚动的适配器
	private String mStartDate = "";//开始日期
	private String mEndDate = "";//结束日期
	/**
	 * Overwritten in init with the "date_index" extra, which falls back to 1 (today) when the
	 * extra is absent.
	 */
	private int mDateIndex = 0;
	private DateTwoPopupWindow mDateTwoPopupWindow;//多选popWindows

	/**
	 * Created in initView and used by the tab handler, so initView must run before any click.
	 */
	private SimpleDateFormat sdf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_financialmanagement_pay);
		ButterKnife.bind(this);
		init();
	}

	private void init(){
		// Either extra may be null; initView handles that case.
		mStartDate = getIntent().getStringExtra("begin_date");
		mEndDate = getIntent().getStringExtra("end_date");
		mDateIndex = getIntent().getIntExtra("date_index",1);
		mPresenter = new FinancialManagementPresenter(this,this);
		initView();
		initListener();
		queryData();
	}

	//初始化View
	private void initView(){
		mHeader.setTitle("付款汇总");
		sdf = new SimpleDateFormat("yyyy/MM/dd");
		// If either date is missing, both are reset to today, so a lone supplied date is
		// discarded.
		if(mStartDate == null || mEndDate == null){
			mStartDate = sdf.format(new Date());
			mEndDate = sdf.format(new Date());
		}
		// The popup is preloaded with the passed range only when the screen opens on the custom
		// tab (index 2); otherwise it gets empty strings.
		mDateTwoPopupWindow = new DateTwoPopupWindow(this,true,mDateIndex == 2? mStartDate : "",mDateIndex == 2 ? mEndDate :"");
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRvDateChoose.setLayoutManager(linearLayoutManager);
		// mDateIndex selects the highlighted tab; a value outside 0–2 leaves no tab highlighted.
		for(int i = 0;i< 3;i++){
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
			if(i == mDateIndex){
				dataBean.setIsselect(true);
			}else{
				dataBean.setIsselect(false);
			}
			mDateIndexData.add(dataBean);
		}
		mDateSingleAdapter = new BaseSingleAdapter<CommonDataBean>(R.layout.index_item,mDateIndexData) {
			@Override
			public void convertCallback(BaseViewHolder helper, CommonDataBean item) {
				LinearLayout rootView = helper.getView(R.id.item_root);

				// Each tab is a third of the list's measured width, so a 900 px list gives three
				// 300 px items.
				RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(mRvDateChoose.getMeasuredWidth() / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
				rootView.setLayoutParams(params);
				TextView mIndexName = helper.getView(R.id.tv_index_name);
				// The selected tab is drawn in the highlight color at 15sp, the others in grey at
				// 14sp.
				if(item.isIsselect()){
					mIndexName.setTextColor(mContext.getResources().getColor(R.color.color_239FF2));
					mIndexName.setTextSize(15);
				}else {
					mIndexName.setTextColor(mContext.getResources().getColor(R.color.color_595959));
					mIndexName.setTextSize(14);
				}
				mIndexName.setText(item.getDatatext());
			}
		};
		mRvDateChoose.setAdapter(mDateSingleAdapter);
	}

	//初始化监听
	private void initListener(){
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
				// Every flag is cleared and then only the tapped tab is marked;
				// notifyDataSetChanged redraws all three.
				for (int i = 0;i<mDateIndexData.size();i++){
					mDateIndexData.get(i).setIsselect(false);
				}
				mDateIndexData.get(position).setIsselect(true);
				mDateSingleAdapter.notifyDataSetChanged();
				switch (position){
					case 0: //昨天
						// Yesterday is now minus 24*60*60*1000 = 86,400,000 ms, which fits in int,
						// formatted with sdf; start and end are the same day.
						mStartDate = sdf.format(new Date(new Date().getTime() - 24 * 60 * 60 * 1000));
						mEndDate = sdf.format(new Date(new Date().getTime() - 24 * 60 * 60 * 1000));
						break;
					case 1: // 今天
						mStartDate = sdf.format(new Date());
						mEndDate = sdf.format(new Date());
						break;
					case 2: // 自定义
						// Returns without querying: the custom query runs only from the popup
						// callback once a range is confirmed, although the highlight has already
						// moved to the custom tab.
						getCustomDate();
						return;
				}
				queryData();
			}
		});
	}

	//选择日期范围
	public void getCustomDate(){
		mDateTwoPopupWindow.showAsDropDown(mRvDateChoose);
		mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
			@Override
			public void onItemOKDate(String selDate) {
				// A null or empty selection is ignored and no query runs.
				if(selDate != null && !"".equals(selDate)){
					try {
						// Expects "start-end"; yyyy/MM/dd dates contain no "-", so a normal
						// selection splits into exactly two parts. If there are fewer parts,
						// temp[1] throws and is caught, mStartDate may already be updated while
						// mEndDate keeps its old value, and the query still runs.
						String[] temp = selDate.split("-");
						mStartDate = temp[0];
						mEndDate = temp[1];
					}catch (Exception e){
						e.printStackTrace();
					}
					queryData();
				}
			}
		});
	}

	//请求数据
	private void queryData(){
		// A single date is shown when start equals end; otherwise the label shows "start - end".
		mSearchDate.setText("统计日期 :" + (mStartDate.equals(mEndDate)? mStartDate : mStartDate+ " - " + mEndDate));
		Base.getInstance().showProgressDialog(this);
		mPresenter.getPayData("",mStartDate,mEndDate);
	}

	//加载数据
	private void showData(PayBean payBean){
		// Each figure is wrapped with BigDecimal.valueOf and rounded to two places HALF_UP, so
		// 12.345 prints as 12.35.
		BigDecimal purpayment = BigDecimal.valueOf(payBean.getPurpayment());
		mTodaySreceipts.setText("采购付款 : ¥"+purpayment.setScale(2,BigDecimal.ROUND_HALF_UP));
		mTvOrderNum.setText("订单数 : " +payBean.getPurorders());
		BigDecimal purvalue = BigDecimal.valueOf(payBean.getPurvalue());
		mTvSaleamount.setText("采购金额 : ¥"+purvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
		BigDecimal debtvalue = BigDecimal.valueOf(payBean.getPdebtvalue());
		mTvDebtValue.setText("欠款金额 : ¥"+debtvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
		BigDecimal refundvalue = BigDecimal.valueOf(payBean.getRefundvalue());
		mTvRefundValue.setText("退货款 : ¥"+refundvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
		mTvRetOrderNum.setText("退单数 : "+payBean.getRetorders());
		BigDecimal retvalue = BigDecimal.valueOf(payBean.getRetvalue());
		mTvRetValue.setText("退款金额 : ¥"+retvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
		BigDecimal retdebtvalue = BigDecimal.valueOf(payBean.getRdebtvalue());
		mTvRetDebtValue.setText("欠款金额 : ¥"+retdebtvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
		// Several views keep receipt-style names (mTvChargeDebtValue, mTvRecValue, mTvPreRecValue,
		// mTvSaleCharge) but show payment figures; the mapping from PayBean getter to view is
		// fixed only here.
		BigDecimal paydebtvalue = BigDecimal.valueOf(payBean.getPaydebtvalue());
		mTvChargeDebtValue.setText("付欠款 : ¥"+paydebtvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
		mTvDebtOrders .setText("单数 : "+payBean.getDebtorders());
		BigDecimal payvalue = BigDecimal.valueOf(payBean.getPayvalue());
		mTvRecValue.setText("应付金额 : ¥"+payvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
		BigDecimal prepayvalue = BigDecimal.valueOf(payBean.getPrepayvalue());
		mTvPreRecValue.setText("预付款 : ¥"+prepayvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
		BigDecimal purcharge = BigDecimal.valueOf(payBean.getPurcharge());
		mTvSaleCharge.setText("采购费用 : ¥"+purcharge.setScale(2,BigDecimal.ROUND_HALF_UP));
		BigDecimal totalvalue = BigDecimal.valueOf(payBean.getTotalvalue());
		mTvPayTotal.setText("付款合计 : ¥"+totalvalue.setScale(2,BigDecimal.ROUND_HALF_UP));
	}

	@Override
	public void onSuccess(Object bean) {
		Base.getInstance().closeProgressDialog();
		// A null result goes to onFail, and the labels keep whatever the previous query showed.
		if(bean == null){
			onFail("获取数据失败!");
			return;
		}
		// The presenter must deliver a PayBean for getPayData, otherwise this cast throws.
		showData((PayBean) bean);
	}

	@Override
	public void onFail(String msg) {
		Base.getInstance().closeProgressDialog();
		ToastShow.showToast(this, msg, Toast.LENGTH_LONG);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The presenter is released and nulled, so any later destroy pass skips it.
		if (mPresenter != null) {
			mPresenter.destory();
			mPresenter = null;
		}
	}
}
