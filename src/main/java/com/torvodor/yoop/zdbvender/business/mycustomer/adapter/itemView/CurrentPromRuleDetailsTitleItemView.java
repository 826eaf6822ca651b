/*
 * Fills the header row of one promotion rule in the rule-details list. convert reads a
 * PromRuleBean from the item and sets the rule title. For discount types 1, 2, 3 and 5 the title
 * is the rule description; type 4 builds pack and loose special-price text with the original
 * prices struck through. It then shows or hides the gift heading depending on whether the rule has
 * gifts. The Context given at construction is passed to TextViewUtils for the struck-through
 * parts.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGiftBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;
import com.torvodor.yoop.zdbvender.common.util.TextViewUtils;

import java.util.List;

/**
 * 类名 com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView?CurrentPromRuleDetailsTitleItemView.java
 * 描述 当前促销政策规则商品详情recyclerview的item标题
 */
public class CurrentPromRuleDetailsTitleItemView implements ItemViewDelegate<BaseItemViewBean> {
    /**
     * Used only by the addDeleteText calls in the type-4 branch.
     */
    private Context context;

    public CurrentPromRuleDetailsTitleItemView(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.currentprom_ruledetails_title_itemview;
    }

    @Override
    public boolean isForViewType(BaseItemViewBean item, int position) {
        return item.getViewType() == BaseItemViewBean.TYPE_CURRENT_RULE_DETAILS_TITLE;
    }

    @Override
    public void convert(ViewHolder holder, BaseItemViewBean bean, int position) {

        TextView ruleTitle = (TextView) holder.getView(R.id.dialog_rule_title);
        TextView goodsTitle = (TextView) holder.getView(R.id.dialog_goods_title);
        PromRuleBean ruleBean = (PromRuleBean) bean.getObjectBean();

        // A null rule leaves both the title and the gift heading unchanged.
        if (ruleBean != null) {
            // Types 1, 2, 3 and 5 show the rule description as it is. Any other value, including
            // 0, matches no case and sets no title here.
            switch ((int) ruleBean.getDisctype()) {
                case 1:
                    ruleTitle.setText(ruleBean.getRuledesc());
                    break;
                case 2:
                    ruleTitle.setText(ruleBean.getRuledesc());
                    break;
                case 3:
                    ruleTitle.setText(ruleBean.getRuledesc());
                    break;
                case 4:
                    // 件价/散价特价，原价以删除线显示
                    ruleTitle.setText("件价¥" + ruleBean.getPackpromprice() + " ");
                    TextViewUtils.addDeleteText(context, "(¥" + ruleBean.getOriginalPackPrice() + ")", ruleTitle);
                    TextViewUtils.addText("\n散价¥" + ruleBean.getBulkpromprice(), ruleTitle);
                    TextViewUtils.addDeleteText(context, "(¥" + ruleBean.getOriginalBulkPrice() + ")", ruleTitle);
                    break;
                case 5:
                    ruleTitle.setText(ruleBean.getRuledesc());
                    break;
            }
            List<PromGiftBean> giftBeanList = ruleBean.getGiftlist();
            if (giftBeanList != null) {
                // The heading is shown only for a non-empty gift list; a null or empty list hides
                // it.
                if (ruleBean.getGiftlist().size() > 0) {
                    goodsTitle.setVisibility(View.VISIBLE);
                    // Its text is set only for type 1 (bundled gifts) and type 2 (chosen gifts).
                    // Any other type with gifts shows the heading with its existing text
                    // unchanged.
                    long disctype = ruleBean.getDisctype();
                    if (disctype == 1L) {
                        goodsTitle.setText("搭赠商品:");
                    } else if (disctype == 2L) {
                        goodsTitle.setText("选赠商品:");
                    }
                } else {
                    goodsTitle.setVisibility(View.GONE);
                }
            } else {
                goodsTitle.setVisibility(View.GONE);
            }
        }
    }
}
