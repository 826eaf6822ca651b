/*
 * Draws the expand/collapse toggle row of a list. For items of the fold-charge type, convert shows
 * a collapse label with an up arrow when the bean is expanded, and an expand label with a down
 * arrow otherwise. Taps are forwarded to the FlodClick callback with the row position. This class
 * never changes the expanded flag itself; it only shows it and reports the tap.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

/**
 * 类名 com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView?FoldChargeItemView.java
 * 描述 用于控制点击信息展开，收起效果
 */
public class FoldChargeItemView implements ItemViewDelegate<BaseItemViewBean> {

    /**
     * Callback fixed at construction and shared by every row this delegate binds.
     */
    private FlodClick flodClick;

    public FoldChargeItemView(FlodClick flodClick) {
        this.flodClick = flodClick;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.fold_charge_item;
    }

    @Override
    public boolean isForViewType(BaseItemViewBean item, int position) {
        return item.getViewType() == BaseItemViewBean.TYPE_FOLD_CHARGE;
    }

    @Override
    public void convert(ViewHolder holder, BaseItemViewBean bean, final int position) {
        RelativeLayout view = (RelativeLayout) holder.getView(R.id.rl_fold_view);
        TextView foldText = (TextView) holder.getView(R.id.tv_fold_charge);
        if (bean.isExpanded()) {
            foldText.setText("收起");
            // The arrow sits on the right side, since the arguments are left, top, right, bottom
            // and 0 means no drawable.
            foldText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_more_upward, 0);
        } else {
            foldText.setText("展开");
            foldText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_more_down, 0);
        }
        // Each bind sets a new listener, which replaces any earlier one on this view. It reports
        // the position passed to this convert call.
        foldText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flodClick.onFlodClick(position);
            }
        });
    }

    /**
     * 描述：点击监听接口
     */
    public interface FlodClick {
        void onFlodClick(int position);
    }
}
