/*
 * Renders one row of a single data picker. It matches every DataBean, inflates item_data_select,
 * writes the bean's name into the text view, and shows the check mark only while the bean is
 * selected.
 */
package com.torvodor.yoop.zdbvender.business.costmanagement.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.DataBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

/**
 * 说明：数据选择Item
 */

public class DataSelectItemView implements ItemViewDelegate<DataBean> {
    private Context mContext;

    public DataSelectItemView(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_data_select;
    }

    @Override
    public boolean isForViewType(DataBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, DataBean dataBean, int position) {
        TextView dataName = holder.getView(R.id.tv_data_name);
        ImageView selectFlag = holder.getView(R.id.iv_select_flag);

        dataName.setText(dataBean.getName());

        // Both branches set visibility, so a recycled row that showed a mark loses it when bound
        // to an unselected bean. GONE also frees the icon's space in the layout.
        if (dataBean.isSelected()) {
            selectFlag.setVisibility(View.VISIBLE);
        } else {
            selectFlag.setVisibility(View.GONE);
        }
    }
}
