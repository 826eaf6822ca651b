/*
 * Shows a searchable, paged list of customers with their receivable (应收) and advance-receipt (预收)
 * balances, with totals for both in a list header. onCreate binds the views, builds the adapter
 * and header (initUi), reads the date extras and creates the presenter (initData), then wires the
 * listeners (initListener). The first query is sent only from onResume, once the presenter exists.
 * Queries go through the presenter with custname, pageSize and pageNo, and results come back
 * through showView or showMessage, which replace the adapter's rows, append to them or fail the
 * load-more; row taps open the collection screen or the contact bill screen for that customer.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.CustomerarrarsListBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.contract.CustomerarrearsContract;
import com.torvodor.yoop.zdbvender.business.customerarrears.presenter.CustomerarrearsPresenter;
import com.torvodor.yoop.zdbvender.business.stockbill.contactbill.ContactBillActivity;
import com.torvodor.yoop.zdbvender.business.util.NumberFormat;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.List;

/**
 * 客户欠款界面
 */

public class CustomerarrearsActivity extends BaseActivity implements CustomerarrearsContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Filled in when ButterKnife.bind runs in onCreate; the five bound views stay null until then.
     */
    @BindView(R.id.header)
    NewHeader customerarrears_header;
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout customerarrears_searchBarLeft;
    @BindView(R.id.search_bar_txt_name)
    ClearEditText customerarrears_searchBarName;
    @BindView(R.id.search_bar_right_lyt)
    LinearLayout customerarrears_searchBarRight;
    @BindView(R.id.customerarrears_recyclerview)
    RecyclerView customerarrears_recyclerview;
    /**
     * Header total views, set by getHeaderView. showView writes to them, so the header must be
     * built before any query result arrives.
     */
    private TextView tv_totalRecvalue;
    private TextView tv_totalPrerecvalue;
    /**
     * Holds every loaded row: a pageNo 1 result replaces its data and later pages are appended.
     */
    private BaseSingleAdapter<CustomerarrarsListBean> baseSingleAdapter;

    private String mStartDate = "";
    private String mEndDate = "";

    private CustomerarrearsContract.Presenter presenter;
    /**
     * Trimmed search text last submitted with Enter. It is sent unchanged with every page request,
     * so loading more keeps the same filter.
     */
    private String custname = "";

    /**
     * 1-based page index sent with each request. It is reset to 1 for a new search or on resume,
     * raised by onLoadMoreRequested and stepped back by failLoadMore.
     */
    private int pageNo = 1;
    /**
     * Also the last-page threshold: a result with fewer than 10 rows ends paging.
     */
    private int pageSize = 10;

    /**
     * Set by showView from the size of the latest page, and read by onLoadMoreRequested so that no
     * request is sent past the end.
     */
    private boolean isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView because it looks views up in the inflated
        // layout, and initUi and initListener must follow bind because they use the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customerarrears);
        ButterKnife.bind(this);
        initUi();
        initData();
        initListener();
    }

    /**
     * 初始化UI数据
     */
    private void initUi() {
        // Hides both side sections of the search bar, so only the text field shows.
        customerarrears_searchBarLeft.setVisibility(View.GONE);
        customerarrears_searchBarRight.setVisibility(View.GONE);
        customerarrears_searchBarName.setHint("客户名称/联系人/手机号");
        // Empty view that the adapter shows when it has no rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.plug_norecord1, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_norecord);
        textView.setText("暂无客户欠款记录");
        customerarrears_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        customerarrears_recyclerview.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.color_bfbfbf)));
        // convertCallback fills one row from one bean. The initial data is null, so the list has
        // no rows until the first showView.
        baseSingleAdapter = new BaseSingleAdapter<CustomerarrarsListBean>(R.layout.customer_body_view, null) {
            @Override
            public void convertCallback(BaseViewHolder helper, CustomerarrarsListBean item) {
                helper.setText(R.id.customerarrears_tv_custname, item.getCustname());
                helper.setText(R.id.customerarrears_tv_shouldgetmoney, "应收账款 : ¥" + NumberFormat.formatBigDecimal(item.getRecvalue(), 2));
                helper.setText(R.id.customerarrears_tv_gotmoney, "预收账款 : ¥" + NumberFormat.formatBigDecimal(item.getPrerecvalue(), 2));
                // Registering these two child ids is what makes their clicks reach the
                // OnItemChildClickListener set in initListener.
                helper.addOnClickListener(R.id.customerarrears_tv_receivermoney);
                helper.addOnClickListener(R.id.cust_recmoney_rootview);


                // 客户信用额度
                LinearLayout mCreditWrap = (LinearLayout) helper.getView(R.id.ll_customer_card_credit);
                TextView mCreditValue = (TextView) helper.getView(R.id.tv_customer_card_creditvalue);    //信 用 额 度
                TextView mTempcreditValue = (TextView) helper.getView(R.id.tv_customer_card_tempcreditvalue);  //临 时 额 度
                TextView mForzenValue = (TextView) helper.getView(R.id.tv_customer_card_forzenvalue);        //占 用 额 度
                TextView mSurplusValue = (TextView) helper.getView(R.id.tv_customer_card_surplusvalue);     //剩 余 额 度

                double creditvalue = item.getCreditvalue();
                double tempcreditvalue = item.getTempcreditvalue();
                double forzenvalue = item.getForzenvalue();
                double surplusvalue = item.getSurplusvalue();

                // 可用额度显示控制
                if (item.getShowcredit() == 1) {
                    mCreditWrap.setVisibility(View.VISIBLE);
                    mCreditValue.setText("信用额度 : ¥" + NumberFormat.formatBigDecimal(creditvalue, 2));
                    mTempcreditValue.setText("临时额度 : ¥" + NumberFormat.formatBigDecimal(tempcreditvalue, 2));
                    mForzenValue.setText("占用额度 : ¥" + NumberFormat.formatBigDecimal(forzenvalue, 2));
                    mSurplusValue.setText("剩余额度 : ¥" + NumberFormat.formatBigDecimal(surplusvalue, 2));
                } else {
                    mCreditWrap.setVisibility(View.GONE);
                }
            }
        };
        baseSingleAdapter.setEmptyView(emptyView);
        // Ties load-more to this RecyclerView, so reaching the end of the list calls
        // onLoadMoreRequested.
        baseSingleAdapter.setOnLoadMoreListener(this, customerarrears_recyclerview);
        // Adding the header here, once, is also what assigns tv_totalRecvalue and
        // tv_totalPrerecvalue.
        baseSingleAdapter.addHeaderView(getHeaderView());
        customerarrears_recyclerview.setAdapter(baseSingleAdapter);

    }

    /**
     * 头部显示
     */
    private View getHeaderView() {
        // Inflated with no parent because the adapter attaches it as its header view.
        View view = getLayoutInflater().inflate(R.layout.customerrarrear_rv_header, null, false);
        tv_totalRecvalue = (TextView) view.findViewById(R.id.customerarrear_tv_canmoney);
        tv_totalPrerecvalue = (TextView) view.findViewById(R.id.customerarrear_tv_getmoney);
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // If an extra is absent, getStringExtra returns null and that replaces the "" default.
        mStartDate = getIntent().getStringExtra("begin_date");
        mEndDate = getIntent().getStringExtra("end_date");
        // The presenter is created here, but the first query runs in onResume, which comes after
        // onCreate.
        presenter = new CustomerarrearsPresenter(this);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        customerarrears_header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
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

        // Acts only on the Enter key's ACTION_DOWN, so one key press sends one query rather than
        // one for down and one for up.
        customerarrears_searchBarName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Resetting pageNo to 1 makes showView replace the list instead of appending
                    // the new search's rows to the old ones.
                    pageNo = 1;
                    custname = customerarrears_searchBarName.getText().toString().trim();
                    queryDataList();
                }
                // Returning false leaves the key event unconsumed, so the edit text still receives
                // it.
                return false;
            }
        });

        baseSingleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both child ids share this lookup. Only the collection branch checks bean for
                // null.
                final CustomerarrarsListBean bean = baseSingleAdapter.getItem(position);
                if (view.getId() == R.id.customerarrears_tv_receivermoney) {
                    // 收款
                    if (bean != null) {
                        // Opens the collection screen with act_type 1, the customer's id and name,
                        // and sheet_type 3089.
                        Intent intent = new Intent(CustomerarrearsActivity.this, CustomerarrearsSalesActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("act_type", 1);
                        bundle.putLong("custid", bean.getCustid());
                        bundle.putString("store_name", bean.getCustname());
                        bundle.putInt("sheet_type",3089);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                } else if (view.getId() == R.id.cust_recmoney_rootview) {
                    // 往来账单
                    Intent intent = new Intent(CustomerarrearsActivity.this, ContactBillActivity.class);
                    // A tap anywhere else on the row opens ContactBillActivity for this customer
                    // with query_status 99.
                    intent.putExtra("cust_id", bean.getCustid());
                    intent.putExtra("cust_name", bean.getCustname());
                    intent.putExtra("query_status", 99);
                    startActivity(intent);
                }


            }


        });
    }

    /**
     * 查询列表
     */
    private void queryDataList() {
        // Every request sends the current custname, pageSize and pageNo, so callers must set
        // pageNo first.
        presenter.querydataList(custname, pageSize, pageNo);
    }


    @Override
    public void showView(BaseNewResponse<List<CustomerarrarsListBean>> baseNewResponse) {
        // Totals are refreshed from every response that has out-params. When outParam is null, the
        // previous totals stay on screen.
        BaseNewResponse.OutParam outParam = baseNewResponse.getOutparam();
        if (outParam != null) {
            // Each total is formatted with the pattern "###0.00" and prefixed with ¥.
            tv_totalRecvalue.setText("¥" +
                    (!TextUtils.isEmpty(outParam.getRecvaluetotal() + "") ? FormatUtil.formatNum(outParam.getRecvaluetotal(), "###0.00") : "0.00"));
            tv_totalPrerecvalue.setText("¥" +
                    (!TextUtils.isEmpty(outParam.getPrerecvaluetotal() + "") ? FormatUtil.formatNum(outParam.getPrerecvaluetotal(), "###0.00") : "0.00"));
        }

        List<CustomerarrarsListBean> customerarrarsListBeanList = baseNewResponse.getResult();
        // A null result leaves the list as it was; on a later page it fails the load-more, as
        // showMessage does.
        if (customerarrarsListBeanList == null) {
            failLoadMore();
        } else {
            // Example with pageSize 10: a page of 7 rows ends load-more and sets isLastPage. A
            // page of exactly 10 completes the load and clears isLastPage, so a final full page is
            // followed by one more request.
            if (customerarrarsListBeanList.size() < pageSize) {
                baseSingleAdapter.loadMoreEnd(false);
                isLastPage = true;
            } else {
                baseSingleAdapter.loadMoreComplete();
                isLastPage = false;
            }
            // A result for pageNo 1 (first load, new search or resume) replaces the rows, and
            // later pages are appended.
            if (pageNo == 1) {
                baseSingleAdapter.setNewData(customerarrarsListBeanList);
            } else {
                baseSingleAdapter.addData(customerarrarsListBeanList);
            }
        }

    }

    @Override
    public void showMessage(String msg) {
        // Shows the presenter's message, then steps the page back if the failed request was a
        // load-more.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        failLoadMore();
    }

    /** A failed load-more steps the page back, so the next load-more asks for that page again. */
    private void failLoadMore() {
        // On page 1 nothing is stepped back and the adapter's load-more state is left unchanged.
        if (pageNo > 1) {
            pageNo -= 1;
            baseSingleAdapter.loadMoreFail();
        }
    }

    @Override
    public void showProgressBar(boolean isShow) {
        if (isShow) {
            // Shows or closes the progress dialog through the Base singleton.
            Base.getInstance().showProgressDialog((this));
        } else {
            Base.getInstance().closeProgressDialog();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Once the last page has been seen, load-more is ended again without sending a request.
        if (isLastPage) {
            baseSingleAdapter.loadMoreEnd(false);
        } else {
            // pageNo is raised before the query so that showView appends the result. If the
            // request fails, failLoadMore steps it back.
            pageNo += 1;
            queryDataList();
        }
    }


    /**
     * Re-queries each time the screen returns, for example after collecting a payment. pageNo is
     * reset to 1 here, so the first page is reloaded and replaces the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The guard keeps queryDataList from running when no presenter has been created.
        if (presenter != null) {
            pageNo = 1;
            queryDataList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
