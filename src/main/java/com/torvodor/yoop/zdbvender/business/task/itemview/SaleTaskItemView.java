/*
 * Fills one row of a recycler list from a daily sales-task bean. The delegate claims every item
 * and supplies the shared row layout. Its convert step looks up seven text views and writes each
 * one as a label prefix followed by a bean value.
 */
package com.torvodor.yoop.zdbvender.business.task.itemview;

import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.task.bean.SaleTaskBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

/**
 * @desc：每日任务指标ItemView
 */

public class SaleTaskItemView implements ItemViewDelegate<SaleTaskBean> {
    /**
     * Layout item_saletask_list is also returned by SalesPlanItemView, so any id removed from that
     * layout breaks both delegates.
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_saletask_list;
    }

    @Override
    public boolean isForViewType(SaleTaskBean item, int position) {
        // Returns true for every item and position, so this delegate handles every row of its bean
        // type.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, SaleTaskBean saleTaskBean, int position) {

        // Views are fetched through the holder on each bind. Each cast assumes the layout declares
        // that id as a TextView, or the bind fails with ClassCastException.
        TextView planSheetid = (TextView) holder.getView(R.id.tv_saletask_planssheetid);
        TextView planDate = (TextView) holder.getView(R.id.tv_saletask_date);
        TextView takeType = (TextView) holder.getView(R.id.tv_saletask_appraisalindex);
        TextView todayCompleteRate = (TextView) holder.getView(R.id.tv_saletask_today_rateofachievement);
        TextView weekCompleteRate = (TextView) holder.getView(R.id.tv_saletask_thisweek_rateofachievement);
        TextView monthCompleteRate = (TextView) holder.getView(R.id.tv_saletask_thismonth_rateofachievement);
        TextView totalCompleteRate = (TextView) holder.getView(R.id.tv_saletask_all_rateofachievement);

        planSheetid.setText("计划单号 : "+saleTaskBean.getPlanid());
        // Begin and end values are joined with a spaced dash: begin A and end B show "日期 : A  -
        // B". A null reference would be printed as "null" by string concatenation.
        planDate.setText("日期 : "+saleTaskBean.getBdate()+"  -  "+saleTaskBean.getEdate());
        // The raw taketype code goes through the static SaleTaskBean.getTakeType to get the text
        // shown.
        takeType.setText("考核指标 : "+ SaleTaskBean.getTakeType(saleTaskBean.getTaketype()));
        // Rates are printed as returned, with a literal percent sign and no scaling or rounding,
        // so a value of 85 shows "85%".
        todayCompleteRate.setText("本日达标 : "+saleTaskBean.getTodaycompleterate() + "%");
        weekCompleteRate.setText("本周达标 : "+saleTaskBean.getWeekcompleterate() + "%");
        monthCompleteRate.setText("本月达标 : "+saleTaskBean.getMonthcompleterate() + "%");
        totalCompleteRate.setText("总达标率 : "+saleTaskBean.getTotalcompleterate()+"%");
    }
}
