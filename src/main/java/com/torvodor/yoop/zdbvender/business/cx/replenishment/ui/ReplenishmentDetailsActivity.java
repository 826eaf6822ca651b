/*
 * Shows one replenishment order. The sheet id arrives as the "sheetid" long extra, a Retrofit call
 * to CXOnGoodsService fetches the details, and setView fills a ListView header with order fields
 * and the adapter's list with the goods. onCreate runs initData, initView and initListener in that
 * order, and initView starts the first load with a progress dialog. Pull-to-refresh reloads
 * without the dialog, and both callbacks clear whichever indicator was running.
 */
package com.torvodor.yoop.zdbvender.business.cx.replenishment.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.model.CXOnGoodsService;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.adapter.ReplenishmentDetailsAdapter;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.bean.ReplenishmentDetailsResponseBean;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 补货详情
 */

public class ReplenishmentDetailsActivity extends BaseActivity {

    @BindView(R.id.header_replenishment_details)
    NewHeader mHeader;
    @BindView(R.id.srl_replenishment_details)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.lv_replenishment_details)
    ListView mListView;

    /**
     * Defaults to 0 when the launching intent has no "sheetid" extra, and that 0 is sent to the
     * query as is.
     */
    private long mSheetid;
    private ReplenishmentDetailsAdapter mAdapter;
    private TextView mTvSheetid,mTvRefSheetid,mTvAskDate,mTvEditDate,mTvType,mTvCount,mTvAmount;
    /**
     * Holds the latest request; each queryOrderDetails call replaces it.
     */
    private Call<BaseNewResponse<ReplenishmentDetailsResponseBean>> queryrReplenishmentDetailsCall;
    /**
     * The adapter is built on this same list instance, so setView refills it in place instead of
     * assigning a new list.
     */
    List<CXOrderDetailsResponse.GoodsBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_replenishmentdetails);
        ButterKnife.bind(this);
        // initData must come first, because initView triggers queryOrderDetails, which reads
        // mSheetid.
        initData();
        initView();
        initListener();
    }

    private void initData(){
        mSheetid = getIntent().getLongExtra("sheetid", 0);
    }

    private void initView(){
        mHeader.setTitle("补货详情");
        mHeader.getImgRight().setVisibility(View.GONE);
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_replenishmentdetails,null);
        mTvSheetid = (TextView) headerView.findViewById(R.id.tv_replenishmentdetails_sheetid);
        mTvRefSheetid = (TextView) headerView.findViewById(R.id.tv_replenishmentdetails_refsheetid);
        mTvAskDate = (TextView) headerView.findViewById(R.id.tv_replenishmentdetails_askdate);
        mTvEditDate = (TextView) headerView.findViewById(R.id.tv_replenishmentdetails_editdate);
        mTvType = (TextView) headerView.findViewById(R.id.tv_replenishmentdetails_type);
        mTvCount = (TextView) headerView.findViewById(R.id.tv_replenishmentdetails_count);
        mTvAmount = (TextView) headerView.findViewById(R.id.tv_replenishmentdetails_amount);
        // The header is added before setAdapter, which older ListView versions require. It also
        // shifts list positions one ahead of adapter positions.
        mListView.addHeaderView(headerView);
        mAdapter = new ReplenishmentDetailsAdapter(this,mList);
        mListView.setAdapter(mAdapter);
        // The first load passes true to show a progress dialog. A refresh passes false, because
        // the swipe spinner already shows progress.
        queryOrderDetails(true);
    }

    private void initListener(){
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                ReplenishmentDetailsActivity.this.finish();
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
                queryOrderDetails(false);
            }
        });
    }

    private void setView(ReplenishmentDetailsResponseBean replenishmentDetailsResponseBean){
        if(replenishmentDetailsResponseBean != null){
            mTvSheetid.setText("订单号 : " + replenishmentDetailsResponseBean.getSheetid());
        }

        // Refsheetid and askdate are written only when non-null, so a null leaves the earlier
        // text: empty on the first load, the previous value after a refresh.
        if(replenishmentDetailsResponseBean.getRefsheetid() != null){
            mTvRefSheetid.setText("相关单号 : " + replenishmentDetailsResponseBean.getRefsheetid());
        }

        if(replenishmentDetailsResponseBean.getAskdate() != null){
            mTvAskDate.setText("补货日期 : " + replenishmentDetailsResponseBean.getAskdate());
        }
        mTvEditDate.setText("下单时间 : " + replenishmentDetailsResponseBean.getEditdate());

        // Type 1 is labelled manual and 2 automatic. Any other value, e.g. 0, falls to the default
        // and shows the unknown-type label.
        switch (replenishmentDetailsResponseBean.getSheettype()){
            case 1: // 手工补货
                mTvType.setText("补货类型 : 手工补货");
                break;
            case 2:// 自动补货
                mTvType.setText("补货类型 : 自动补货");
                break;
            default:
                mTvType.setText("补货类型 : 未知类型");
                break;
        }

        mTvCount.setText("种类数 : " + replenishmentDetailsResponseBean.getGoodscount());
        mTvAmount.setText("金额 : ¥" + FormatUtil.formatSum(Double.valueOf(replenishmentDetailsResponseBean.getPurvalue())));
        // Clearing before addAll replaces the goods rather than appending them, so refreshing the
        // same order adds no duplicate rows.
        mList.clear();
        mList.addAll(replenishmentDetailsResponseBean.getItems());
        mAdapter.notifyDataSetChanged();
    }

    private void queryOrderDetails(final boolean showProgress){
        if(showProgress){
            Base.getInstance().showProgressDialog(this);
        }
        queryrReplenishmentDetailsCall = NetworkUtil.getDefaultRetrofitInstance().create(CXOnGoodsService.class).queryrReplenishmentDetails(mSheetid);
        queryrReplenishmentDetailsCall.enqueue(new Callback<BaseNewResponse<ReplenishmentDetailsResponseBean>>() {

            @Override
            public void onResponse(Call<BaseNewResponse<ReplenishmentDetailsResponseBean>> call, Response<BaseNewResponse<ReplenishmentDetailsResponseBean>> response) {
                // Closes the dialog only when this request opened it, using the flag captured when
                // the call was made.
                if(showProgress){
                    Base.getInstance().closeProgressDialog();
                }
                // Stops the swipe spinner after any response, including one to the first load if a
                // pull started while it was in flight.
                if(mRefreshView.isRefreshing()){
                    mRefreshView.setRefreshing(false);
                }
                // A null body, which Retrofit returns for a non-2xx HTTP status, gets the generic
                // failure toast. A body with a null result shows the server's retMsg instead.
                if(response.body() != null){
                    BaseNewResponse<ReplenishmentDetailsResponseBean> responseBeen = response.body();
                    if(responseBeen.getResult() != null){
                        setView(responseBeen.getResult());
                    }else{
                        ToastShow.showToast(ReplenishmentDetailsActivity.this,responseBeen.getRetMsg(),1000);
                    }
                }else{
                    ToastShow.showToast(ReplenishmentDetailsActivity.this,"接口访问失败！",1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<ReplenishmentDetailsResponseBean>> call, Throwable t) {
                if(showProgress){
                    Base.getInstance().closeProgressDialog();
                }
                if(mRefreshView.isRefreshing()){
                    mRefreshView.setRefreshing(false);
                }
                // Network errors and response conversion failures arrive here. NetworkUtil turns
                // the throwable into the toast text.
                ToastShow.showToast(ReplenishmentDetailsActivity.this,NetworkUtil.getHttpExceptionMessage(t),1000);
            }
        });
    }
}
