/*
 * Fills one gift-goods row under a promotion rule in the rule-details list. For items of the
 * rule-details goods type, convert takes a PromRuleDetailsViewBean that pairs a gift with its
 * rule. It shows the gift's name and bracketed spec, and shows a quantity with a unit only when
 * the rule's discount type is 1.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView;

import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGiftBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.PromRuleDetailsViewBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

/**
 * 类名 com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView?CurrentPromRuleDetailsItemView.java
 * 描述 当前促销政策规则商品详情recyclerview的item
 */
public class CurrentPromRuleDetailsItemView implements ItemViewDelegate<BaseItemViewBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.currentprom_ruledetails_goods_itemview;
    }

    @Override
    public boolean isForViewType(BaseItemViewBean item, int position) {
        return item.getViewType() == BaseItemViewBean.TYPE_CURRENT_RULE_DETAILS_GOODS;
    }

    @Override
    public void convert(ViewHolder holder, BaseItemViewBean bean, int position) {
        TextView goodsName = (TextView) holder.getView(R.id.tv_details_goods_name);
        TextView goodsSpec = (TextView) holder.getView(R.id.tv_details_goods_spec);
        TextView goodsQty = (TextView) holder.getView(R.id.tv_details_goods_qty);
        // Items of this view type that are not PromRuleDetailsViewBean return here without setting
        // any text.
        if (!(bean instanceof PromRuleDetailsViewBean)) {
            return;
        }
        PromRuleDetailsViewBean promRuleDetailsViewBean = (PromRuleDetailsViewBean) bean;
        PromGiftBean giftBean = promRuleDetailsViewBean.getGiftBean();
        PromRuleBean ruleBean = promRuleDetailsViewBean.getRuleBean();
        // With no gift, the three text views are not set for this row.
        if (giftBean != null) {
            goodsName.setText(giftBean.getGoodsname());
            String spec = giftBean.getSpec();
            // A null or empty spec shows a single space instead of an empty pair of brackets.
            if (spec != null && spec.length() > 0) {
                goodsSpec.setText("【" + spec + "】");
            } else {
                goodsSpec.setText(" ");
            }
            // Only discount type 1 shows a quantity, and every other type clears it. Unit code 1
            // maps to "件", 2 to "个", and any other code to no unit. For example, qty 3 with unit 2
            // shows " x3个". The (int) cast drops any fractional part of the quantity.
            if (ruleBean.getDisctype() == 1L) {
                String unit = "";
                if (giftBean.getUnit() == 1) {
                    unit = "件";
                } else if (giftBean.getUnit() == 2) {
                    unit = "个";
                }
                goodsQty.setText(" x" + (int) giftBean.getQty() + unit);
            } else {
                goodsQty.setText("");
            }
        }

    }
}
