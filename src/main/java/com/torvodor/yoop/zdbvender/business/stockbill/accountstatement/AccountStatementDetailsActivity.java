/*
 * Shows one account statement. It reads a sheet id from the launching intent, fetches that
 * statement's details through StockBillService, and fills the customer, title and status labels
 * and a list of line items. The first load runs behind a progress dialog; later loads come from
 * pull-to-refresh and end by stopping the refresh spinner instead.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.accountstatement;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.AccountStatementDetailsBean;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.AccountStatementDetailsItemBean;
import com.torvodor.yoop.zdbvender.business.stockbill.itemview.AccountStatementDetailsItemView;
import com.torvodor.yoop.zdbvender.business.stockbill.model.StockBillService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountStatementDetailsActivity extends BaseActivity {
	@BindView(R.id.header_accountstatement)
	NewHeader mHeader;
	@BindView(R.id.rv_accountstatement_details_list)
	RecyclerView mDetailsRecycler;
	@BindView(R.id.tv_accountstatement_custname)
	TextView mCustName;
	@BindView(R.id.tv_accountstatement_sheetname)
	TextView mSheetName;
	@BindView(R.id.tv_accountstatement_sheetstatus)
	TextView mSheetStatus;
	@BindView(R.id.tv_accountstatement_invoicestatus)
	TextView mInvoiceStatus;
	@BindView(R.id.srl_accountment_details)
	SwipeRefreshLayout mRefreshView;

	/**
	 * Sent with every detail request. It stays 0 when the intent has no sheet_id extra.
	 */
	private long mSheetId;

	private MultiItemTypeAdapter mContentAdapter;
	/**
	 * The adapter holds this same list, so refreshView must change its contents rather than assign
	 * a new list, or the adapter would not see the data.
	 */
	private List<AccountStatementDetailsItemBean> mContentList = new ArrayList<>();
	/**
	 * Wraps mContentAdapter and is the adapter actually attached to the RecyclerView, so change
	 * notifications go to it.
	 */
	private RecyclerViewAdapter mHeaderAndFooterWrapper;
	private Call<BaseNewResponse<AccountStatementDetailsBean>> queryAccountStatementDetailsCall;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_accountstatementdetails);
		// Binding must come before initView and initListener, which use the bound views. initData
		// must run before loadData because the request uses mSheetId.
		ButterKnife.bind(this);

		initData();
		initView();
		initListener();
		loadData(true);
	}

	private void initData() {
		mSheetId = getIntent().getLongExtra("sheet_id", 0);
	}

	private void initView() {
		mHeader.setTitle("对账单详情");
		// The right header button is hidden and its handler below is empty; only the left button
		// acts, closing the screen.
		mHeader.getImgRight().setVisibility(View.GONE);

		mDetailsRecycler.setLayoutManager(new LinearLayoutManager(this));
		mDetailsRecycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line_10).setDrawLastLine(false));
		mContentAdapter = new MultiItemTypeAdapter<>(this, mContentList);
		mContentAdapter.addItemViewDelegate(new AccountStatementDetailsItemView());
		mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(mContentAdapter);
		mDetailsRecycler.setAdapter(mHeaderAndFooterWrapper);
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

		mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Passes false because the swipe gesture already shows its own spinner, so no
				// dialog is opened.
				loadData(false);
			}
		});
	}

	/**
	 * showProgress picks how loading is shown and how both callbacks end it: true closes the
	 * progress dialog, false stops the swipe spinner.
	 */
	private void loadData(final boolean showProgress) {
		if (showProgress) Base.getInstance().showProgressDialog(AccountStatementDetailsActivity.this);
		queryAccountStatementDetailsCall = NetworkUtil.getDefaultRetrofitInstance().create(StockBillService.class).queryAccountStatementDetails(mSheetId);
		queryAccountStatementDetailsCall.enqueue(new Callback<BaseNewResponse<AccountStatementDetailsBean>>() {
			@Override
			public void onResponse(Call<BaseNewResponse<AccountStatementDetailsBean>> call, Response<BaseNewResponse<AccountStatementDetailsBean>> response) {
				if (showProgress) Base.getInstance().closeProgressDialog();
				else mRefreshView.setRefreshing(false);

				// body() is null for an unsuccessful HTTP response, which gets the generic failure
				// toast. A successful envelope with a null result leaves the screen unchanged and
				// shows nothing.
				BaseNewResponse<AccountStatementDetailsBean> baseNewResponse = response.body();
				if (baseNewResponse != null) {
					if (baseNewResponse.isSuccess()) {
						AccountStatementDetailsBean detailsBean = baseNewResponse.getResult();
						if (detailsBean != null) refreshView(detailsBean);
					} else {
						ToastShow.showToast(AccountStatementDetailsActivity.this, baseNewResponse.getRetMsg(), 2000);
					}
				} else {
					ToastShow.showToast(AccountStatementDetailsActivity.this, "接口数据获取失败", 2000);
				}
			}

			@Override
			public void onFailure(Call<BaseNewResponse<AccountStatementDetailsBean>> call, Throwable t) {
				if (showProgress) Base.getInstance().closeProgressDialog();
				else mRefreshView.setRefreshing(false);
				// On network or conversion errors, whatever was shown before stays on screen.
				ToastShow.showToast(AccountStatementDetailsActivity.this, "接口数据获取失败", 2000);
			}
		});
	}

	private void refreshView(AccountStatementDetailsBean detailsBean) {
		mCustName.setText(detailsBean.getCustname());
		mSheetName.setText(detailsBean.getTitle());
		mInvoiceStatus.setText(AccountStatementDetailsBean.getInvoiceStatus(detailsBean.getInvoicestatus()));
		mSheetStatus.setText(AccountStatementDetailsBean.getStatus(detailsBean.getStatus()));
		// Refilling the shared list in place keeps the adapter's reference valid. For example, a
		// refresh returning 3 items after an earlier 5 leaves exactly 3 rows.
		mContentList.clear();
		mContentList.addAll(detailsBean.getSheetlist());
		mHeaderAndFooterWrapper.notifyDataSetChanged();
	}
}
