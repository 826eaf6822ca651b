/*
 * Shows how far each salesperson has got in one sales plan, using a plan id passed in through the
 * starting Intent. onCreate reads the id, builds the list and its adapter, and starts a single
 * Retrofit request for that plan. It then wires the header and row clicks. When the request
 * succeeds, refreshUi fills the header texts and adds the returned per-user rows to the adapter's
 * list. The pending call is kept in a field so onDestroy can cancel it. Tapping any row opens the
 * single-goods rate screen for the same plan.
 */
package com.torvodor.yoop.zdbvender.business.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.task.bean.SaleManPlanBean;
import com.torvodor.yoop.zdbvender.business.task.bean.SaleTaskBean;
import com.torvodor.yoop.zdbvender.business.task.model.TaskService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 业务员达标率Activity
 */

public class SaleManRateofAchievementActivity extends BaseActivity{
    /**
     * The fields below are filled by ButterKnife.bind in onCreate from their matching ids. They
     * are null before that call.
     */
    @BindView(R.id.saletask_saleman_header)
    NewHeader mHeader;
    @BindView(R.id.tv_saletask_planssheetid)
    TextView mPlanSheetid;
    @BindView(R.id.tv_saletask_date)
    TextView mPlanDate;
    @BindView(R.id.tv_saletask_appraisalindex)
    TextView mTakeType;
    @BindView(R.id.rv_saleman_detailslist)
    RecyclerView mRvList;
    @BindView(R.id.tv_saleman_completerate)
    TextView mTvCompleterate;
    @BindView(R.id.tv_saleman_plantaskqty)
    TextView mTvPlantaskqty;
    @BindView(R.id.tv_saleman_completeqty)
    TextView mTvCompleteQty;
    //列表adapter
    private BaseSingleAdapter<SaleManPlanBean.PlanUserBean> mAdapter;

    //data
    private List<SaleManPlanBean.PlanUserBean> mDataList = new ArrayList<>();
    /**
     * Set once in initData. It is -1 when the Intent has no "planid" extra, and that -1 is still
     * sent with the query and passed on to the next screen.
     */
    private int mPlanid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, because bind looks the annotated ids up in it.
        setContentView(R.layout.layout_saleman_rateofachievement);
        ButterKnife.bind(this);
        // The order matters. initData must set mPlanid before initView calls doSearch with it, and
        // initView must create mAdapter before initListener registers the row click on it.
        initData();
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request that is still running when the screen goes away. The field is then
        // nulled so the call object is not kept after destruction.
        if (querySalesPlanListUserTaskCall != null) {
            querySalesPlanListUserTaskCall.cancel();
            querySalesPlanListUserTaskCall = null;
        }
    }

    private void initData() {
        // The key "planid" must match the extra the starting screen puts in the Intent.
        mPlanid = getIntent().getIntExtra("planid", -1);
    }

    private void initView() {
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line));
        // The adapter is built over mDataList, the list that refreshUi later adds to before it
        // calls notifyDataSetChanged.
        mAdapter = new BaseSingleAdapter<SaleManPlanBean.PlanUserBean>(R.layout.item_saletask_detail, mDataList) {
            @Override
            public void convertCallback(BaseViewHolder helper, SaleManPlanBean.PlanUserBean itemData) {
                TextView nameTv = (TextView) helper.getView(R.id.item_tv_name);
                TextView allValueTv = (TextView) helper.getView(R.id.item_tv_planvalue);
                TextView okValueTv = (TextView) helper.getView(R.id.item_tv_okvalue);
                TextView okScaleTv = (TextView) helper.getView(R.id.item_tv_okscale);
                nameTv.setText(itemData.getRealname());
                allValueTv.setText(String.valueOf(itemData.getPlantaskqty()));
                okValueTv.setText(String.valueOf(itemData.getCompleteqty()));
                // The rate is shown as returned with a percent sign added, for example 85 becomes
                // "85%". Nothing here scales or rounds it.
                okScaleTv.setText(itemData.getCompleterate() + "%");
            }
        };
        mRvList.setAdapter(mAdapter);
        // The search is started here, once per activity, after the adapter is attached so the
        // results have a place to go.
        doSearch();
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
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                //跳转到单品达标率界面
                Intent intent = new Intent(SaleManRateofAchievementActivity.this,SingleGoodsRateofAchievementActivity.class);
                intent.putExtra("planid",mPlanid);
                startActivity(intent);
            }
        });
    }

    /**
     * Holds the current request so onDestroy can cancel it. It is set only in doSearch.
     */
    private Call<BaseNewResponse<SaleManPlanBean>> querySalesPlanListUserTaskCall;

    private void doSearch() {
        // Each of the four outcomes below closes this dialog first, so it does not stay on screen
        // whatever the result.
        Base.getInstance().showProgressDialog(this);
        querySalesPlanListUserTaskCall = NetworkUtil.getDefaultRetrofitInstance().create(TaskService.class).querySalesPlanListUserTask(mPlanid);
        querySalesPlanListUserTaskCall.enqueue(new retrofit2.Callback<BaseNewResponse<SaleManPlanBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<SaleManPlanBean>> call, Response<BaseNewResponse<SaleManPlanBean>> response) {
                Base.getInstance().closeProgressDialog();
                // There are two levels of check. isSuccessful covers the HTTP status, and
                // isSuccess covers the service's own result flag, whose message getRetMsg is shown
                // when it fails.
                if (response.isSuccessful()) {
                    BaseNewResponse<SaleManPlanBean> result = response.body();
                    if (result.isSuccess()) {
                        SaleManPlanBean plan = result.getResult();
                        // A successful reply with no result object is treated as "no data" and
                        // shown as a toast, not as an error.
                        if (plan != null) {
                            //刷新界面
                            refreshUi(plan);
                        } else {
                            ToastShow.showToast(SaleManRateofAchievementActivity.this, "暂无数据！", 1);
                        }
                    } else {
                        ToastShow.showToast(SaleManRateofAchievementActivity.this, result.getRetMsg(), 1);
                    }
                } else {
                    ToastShow.showToast(SaleManRateofAchievementActivity.this, "访问接口失败！", 1);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<SaleManPlanBean>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // Network and transport errors arrive here. They are turned into readable text by
                // NetworkUtil.getHttpExceptionMessage.
                ToastShow.showToast(SaleManRateofAchievementActivity.this, NetworkUtil.getHttpExceptionMessage(t), 1);
            }
        });
    }

    private void refreshUi(SaleManPlanBean result) {
        // Callers pass only non-null plans, so this check is a second guard that skips the whole
        // update when the plan is null.
        if (result != null) {
            mPlanSheetid.setText("计划单号 : " + result.getPlanid());
            // The start and end dates are joined as text, so a plan with dates X and Y shows "X  -
            // Y" after the label.
            mPlanDate.setText("日期 : " + result.getBdate() + "  -  " + result.getEdate());
            mTakeType.setText("考核指标 : " + SaleTaskBean.getTakeType(result.getTaketype()));
            // Rows are appended without clearing the list first. This is correct only because
            // doSearch runs once, and a second load would show the rows twice.
            mDataList.addAll(result.getUserlist());
            mAdapter.notifyDataSetChanged();
            mTvCompleterate.setText("总达标率 : " + result.getCompleterate() + "%");
            mTvPlantaskqty.setText("总计划量 : " + result.getPlantaskqty());
            mTvCompleteQty.setText("实际销售 : " + result.getCompleteqty());
        }
    }


}
