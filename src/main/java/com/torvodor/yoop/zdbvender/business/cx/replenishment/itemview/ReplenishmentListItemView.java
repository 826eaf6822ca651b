/*
 * Binds one replenishment order from the list response into an item_replenishment_list row for a
 * delegate-based recycler adapter. The adapter asks isForViewType whether this delegate fits,
 * inflates the layout from getItemViewLayoutId, then calls convert with a recycled ViewHolder.
 * convert fills five labels and maps the numeric status to text through getStatus.
 */
package com.torvodor.yoop.zdbvender.business.cx.replenishment.itemview;

import android.content.Context;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.bean.ReplenishmentListResponeBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

/**
 * 补货列表 item delegate
 */

public class ReplenishmentListItemView implements ItemViewDelegate<ReplenishmentListResponeBean> {

    private Context mContext;

    public ReplenishmentListItemView(Context context){
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_replenishment_list;
    }

    @Override
    public boolean isForViewType(ReplenishmentListResponeBean item, int position) {
        // Returns true for every item and position, so this delegate claims all rows of any
        // adapter it is registered with.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ReplenishmentListResponeBean replenishmentListResponeBean, int position) {
        TextView mApplyDate = holder.getView(R.id.tv_replenishment_applydate);
        TextView mStatus = holder.getView(R.id.tv_replenishment_status);
        TextView mSheetId = holder.getView(R.id.tv_replenishment_sheetid);
        TextView mTypeCount = holder.getView(R.id.tv_replenishment_typecount);
        TextView mAmount =  holder.getView(R.id.tv_replenishment_amount);
        mApplyDate.setText("下单时间 : " + replenishmentListResponeBean.getEditdate());
        mStatus.setText(getStatus(replenishmentListResponeBean.getStatus()));
        mSheetId.setText("订单号 : " + replenishmentListResponeBean.getSheetid());
        mTypeCount.setText("种类数 : " + replenishmentListResponeBean.getGoodscount());
        // The purchase value passes through Double.valueOf, then FormatUtil.formatSum renders the
        // amount that follows the ¥ sign.
        mAmount.setText("金额 : ¥" + FormatUtil.formatSum(Double.valueOf(replenishmentListResponeBean.getPurvalue())));
    }

    /**
     * Maps the order status code to its label, with a case for each of 0, 1, 4 and 6. Any other
     * code, e.g. 2, matches no case and returns the empty string, which leaves the status view
     * blank.
     */
    private String getStatus(int status){
        String text = "";
        switch (status){
            case 0://已提交
                text = "已提交";
                break;
            case 1: // 已审核
                text = "已审核";
                break;
            case 4:
                text = "已取消";
                break;
            case 6:
                text = "已补货";
                break;
        }
        return text;
    }
}
