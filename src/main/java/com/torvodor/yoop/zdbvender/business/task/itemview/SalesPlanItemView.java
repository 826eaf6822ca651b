/*
 * Binds one sales-plan list row onto the same layout as the daily task row, reusing its view ids.
 * It writes the plan id, date range and assessment type. It collapses the week-rate view and the
 * bottom container. It reuses the today-rate view to show the plan's overall completion rate.
 */
package com.torvodor.yoop.zdbvender.business.task.itemview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.task.bean.SaleTaskBean;
import com.torvodor.yoop.zdbvender.business.task.bean.SalesPlanListBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

/**
 * @desc：销售计划ItemView
 */

public class SalesPlanItemView implements ItemViewDelegate<SalesPlanListBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_saletask_list;
    }

    @Override
    public boolean isForViewType(SalesPlanListBean item, int position) {
        // Matches every item, so each SalesPlanListBean row goes through this delegate.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, SalesPlanListBean saleTaskBean, int position) {

        TextView planSheetid = (TextView) holder.getView(R.id.tv_saletask_planssheetid);
        TextView planDate = (TextView) holder.getView(R.id.tv_saletask_date);
        TextView takeType = (TextView) holder.getView(R.id.tv_saletask_appraisalindex);
        TextView todayCompleteRate = (TextView) holder.getView(R.id.tv_saletask_today_rateofachievement);
        TextView weekCompleteRate = (TextView) holder.getView(R.id.tv_saletask_thisweek_rateofachievement);
        // The bottom container exists in the shared layout. SaleTaskItemView leaves it alone; this
        // delegate only hides it.
        LinearLayout bottomView = (LinearLayout) holder.getView(R.id.ll_saletaskitem_buttomview);

        planSheetid.setText("计划单号 : "+saleTaskBean.getPlanid());
        planDate.setText("日期 : "+saleTaskBean.getBdate()+"  -  "+saleTaskBean.getEdate());
        // The type code of a SalesPlanListBean is mapped through SaleTaskBean's static
        // getTakeType, so both beans share one code-to-text mapping.
        takeType.setText("考核指标 : "+ SaleTaskBean.getTakeType(saleTaskBean.getTaketype()));
        // GONE, unlike INVISIBLE, removes these views from measurement, so the row shrinks and
        // leaves no empty gap.
        weekCompleteRate.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        // The today-rate view is reused for the overall rate. The value gets a literal percent
        // sign, e.g. 60 shows "总达标 : 60%".
        todayCompleteRate.setText("总达标 : "+saleTaskBean.getCompleterate()+"%");
    }
}
