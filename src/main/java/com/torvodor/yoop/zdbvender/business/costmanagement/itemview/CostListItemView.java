/*
 * Supplies rows for the cost management list to the recycler adapter. It matches every
 * CostListBean, gives the item_costlist layout, and in convert fetches the cost type, name,
 * status, sheet id, time, applicant and species-count text views from the view holder.
 */
package com.torvodor.yoop.zdbvender.business.costmanagement.itemview;

import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.CostListBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

/**
 * 说明：费用管理列表item
 */
public class CostListItemView implements ItemViewDelegate<CostListBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_costlist;
    }

    @Override
    public boolean isForViewType(CostListBean item, int position) {
        // Returning true for any item and position makes this delegate match every CostListBean
        // row.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, CostListBean costListBean, int position) {
        TextView costType = holder.getView(R.id.tv_costlist_costtype);
        TextView costName = holder.getView(R.id.tv_costlist_costname);
        TextView costStatus = holder.getView(R.id.tv_costlist_coststatus);
        TextView costSheetId = holder.getView(R.id.tv_costlist_costsheetid);
        TextView costTime = holder.getView(R.id.tv_costlist_costtime);
        TextView applyPerson = holder.getView(R.id.tv_costlist_applyperson);
        TextView speciesNumber = holder.getView(R.id.tv_costlist_speciesnumber);
    }
}
