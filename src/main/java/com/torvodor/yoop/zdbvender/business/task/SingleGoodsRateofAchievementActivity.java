/*
 * Shows one sales plan's per-goods progress: the plan id, date range and assessment type, plus a
 * list of goods with planned quantity, completed quantity and completion rate. onCreate reads the
 * plan id from the launching intent, and initView builds the list and then calls doSearch.
 * doSearch fetches the plan through TaskService.queryGoodsSalesPlanList. On a successful, non-null
 * result, refreshUi fills the header text views and appends the goods to mDataList, which the
 * adapter displays.
 */
package com.torvodor.yoop.zdbvender.business.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.task.bean.SalePlanGoodsBean;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description 单品销售计划
 */
public class SingleGoodsRateofAchievementActivity extends BaseActivity {

    @BindView(R.id.saletask_singlegoods_header)
    NewHeader mHeader;

    @BindView(R.id.tv_saletask_planssheetid)
    TextView mPlanSheetid;

    @BindView(R.id.tv_saletask_date)
    TextView mPlanDate;

    @BindView(R.id.tv_saletask_appraisalindex)
    TextView mTakeType;

    @BindView(R.id.rv_singlegoods_detailslist)
    RecyclerView mRvList;

    private BaseSingleAdapter<SalePlanGoodsBean.PlanGoodsBean> mAdapter;
    /**
     * The adapter is built over this list, so rows change only through this list followed by a
     * notify call.
     */
    private List<SalePlanGoodsBean.PlanGoodsBean> mDataList = new ArrayList<>();

    private Call<BaseNewResponse<SalePlanGoodsBean>> queryGoodsSalesPlanListCall;
    /**
     * Plan id sent with the query; it is -1 when the intent carries no usable "planid" extra. The
     * value is read as an int and widened to long.
     */
    private long mPlanId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_singlegoods_rateofachievement);
        ButterKnife.bind(this);

        initData();
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the goods request still in flight and drops the reference when the screen is
        // destroyed.
        if (queryGoodsSalesPlanListCall != null) {
            queryGoodsSalesPlanListCall.cancel();
            queryGoodsSalesPlanListCall = null;
        }
    }

    private void initData(){
        // The id is read with getIntExtra, so the sender must put it as an int; an extra of
        // another type yields -1.
        mPlanId = getIntent().getIntExtra("planid", -1);
    }
    private void initView() {
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line));

        mAdapter = new BaseSingleAdapter<SalePlanGoodsBean.PlanGoodsBean>(R.layout.item_saletask_detail, mDataList) {
            @Override
            public void convertCallback(BaseViewHolder helper, SalePlanGoodsBean.PlanGoodsBean item) {
                TextView name = helper.getView(R.id.item_tv_name);
                TextView allValue = helper.getView(R.id.item_tv_planvalue);
                TextView okValue = helper.getView(R.id.item_tv_okvalue);
                TextView okScale = helper.getView(R.id.item_tv_okscale);

                name.setText(item.getRangename());
                allValue.setText(String.valueOf(item.getPlantaskqty()));
                okValue.setText(String.valueOf(item.getCompleteqty()));
                // The rate is shown with a percent sign appended, so a rate of 85 reads 85%.
                okScale.setText(String.valueOf(item.getCompleterate()) + "%");
            }
        };

        mRvList.setAdapter(mAdapter);
        // The request starts only after the adapter is attached, so the result has a list to
        // update.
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
    }

    private void doSearch() {
        // The progress dialog always opens here and is closed in both callbacks.
        Base.getInstance().showProgressDialog(this);

        queryGoodsSalesPlanListCall = NetworkUtil.getDefaultRetrofitInstance().create(TaskService.class).queryGoodsSalesPlanList(mPlanId);
        queryGoodsSalesPlanListCall.enqueue(new Callback<BaseNewResponse<SalePlanGoodsBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<SalePlanGoodsBean>> call, Response<BaseNewResponse<SalePlanGoodsBean>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<SalePlanGoodsBean> baseNewResponse = response.body();
                    if (baseNewResponse.isSuccess()) {
                        SalePlanGoodsBean result = baseNewResponse.getResult();
                        // A null result leaves the screen empty apart from the toast.
                        if (result != null) {
                            refreshUi(result);
                        } else {
                            ToastShow.showToast(SingleGoodsRateofAchievementActivity.this, "暂无数据！", Toast.LENGTH_LONG);
                        }
                    } else {
                        ToastShow.showToast(SingleGoodsRateofAchievementActivity.this, baseNewResponse.getRetMsg(), Toast.LENGTH_LONG);
                    }
                } else {
                    ToastShow.showToast(SingleGoodsRateofAchievementActivity.this, "访问接口失败！", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<SalePlanGoodsBean>> call, Throwable throwable) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(SingleGoodsRateofAchievementActivity.this, NetworkUtil.getHttpExceptionMessage(throwable), Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * 刷新页面
     * @param result
     */
    private void refreshUi(SalePlanGoodsBean result) {
        if (result != null) {
            mPlanSheetid.setText("计划单号 : " + result.getPlanid());
            // The date line shows the begin and end dates separated by "  -  ".
            mPlanDate.setText("日期 : " + result.getBdate() + "  -  " + result.getEdate());
            // The assessment text comes from SaleTaskBean.getTakeType for the plan's taketype
            // code.
            mTakeType.setText("考核指标 : " + SaleTaskBean.getTakeType(result.getTaketype()));
            // Goods are appended without clearing the list; doSearch runs once per onCreate, so
            // the list starts empty.
            mDataList.addAll(result.getGoodslist());

            // Notifies the adapter after the add so the new rows are drawn.
            mAdapter.notifyDataSetChanged();
        }
    }
}
