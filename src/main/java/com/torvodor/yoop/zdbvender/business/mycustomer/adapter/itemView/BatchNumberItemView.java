/*
 * Renders one batch row in a multi-type list. The adapter asks isForViewType whether an item has
 * the batch-number type, then inflates the returned layout and calls convert. convert unwraps a
 * BatchidBean, shows a selected or unselected check icon, and builds a label of the batch id
 * followed by its stock split into whole packs and loose units.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.BatchidBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

/**
 * 类名 com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView?BatchNumberItemView.java
 * 描述 批号的itemView
 */
public class BatchNumberItemView implements ItemViewDelegate<BaseItemViewBean> {
    private Context context;

    public BatchNumberItemView(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.batchnumber_item_layout;
    }

    @Override
    public boolean isForViewType(BaseItemViewBean item, int position) {
        return item.getViewType() == BaseItemViewBean.TYPE_BATCHNUMBER;
    }

    @Override
    public void convert(ViewHolder holder, BaseItemViewBean bean, int position) {
        // Every item of this view type must carry a BatchidBean as its object bean, or this cast
        // fails.
        BatchidBean batchNumberBean = (BatchidBean) bean.getObjectBean();
        TextView batchNumber = (TextView) holder.getView(R.id.tv_item_batch_number);
        ImageView selected = (ImageView) holder.getView(R.id.iv_item_selected);
        if (batchNumberBean.isSelected()) {
            selected.setImageResource(R.drawable.icon_selected_blue);
        } else {
            selected.setImageResource(R.drawable.checkbox1_unchecked);
        }
        String stockStr = batchNumberBean.getBatchid();
        // Stock is split by integer division and remainder by the pack size. For example, qty 25
        // with packunitqty 12 gives packQty 2 and bulkQty 1, so the label becomes batch id +
        // "（库存：2" + packunit + "1" + bulkunit + "）".
        int packQty = (int) (batchNumberBean.getQty() / batchNumberBean.getPackunitqty());
        int bulkQty = (int) (batchNumberBean.getQty() % batchNumberBean.getPackunitqty());
        // When both counts are zero, the fixed empty-stock suffix is appended whole. The closing
        // bracket added further down is then skipped, since the suffix already has one.
        if ((packQty + bulkQty) > 0) {
            stockStr = stockStr + "（库存：";
        } else {
            stockStr = stockStr + "（库存：无）";
        }
        // Each part is appended only when it is positive, so qty 24 with pack size 12 shows only
        // "2" + packunit.
        if (packQty > 0) {
            stockStr = stockStr + packQty + batchNumberBean.getPackunit();
        }
        if (bulkQty > 0) {
            stockStr = stockStr + bulkQty + batchNumberBean.getBulkunit();
        }
        if ((packQty + bulkQty) > 0) {
            stockStr = stockStr + "）";
        }
        batchNumber.setText(stockStr);
    }
}
