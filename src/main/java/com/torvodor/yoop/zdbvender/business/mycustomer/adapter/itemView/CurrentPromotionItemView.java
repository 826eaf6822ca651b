/*
 * Fills one row of the current-promotion list from a PromBean. convert sets the title, a goods
 * summary, the promotion id and the end date, and labels the row as a combined or single-item
 * promotion by goodstype. It then rebuilds the discount-type icon strip. getGoodsStr condenses the
 * goods list into one line. getDiscountTypeList turns the comma-separated discount-type string
 * into integers, which convert maps to icons through TextViewUtils using the Context held from
 * construction.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;
import com.torvodor.yoop.zdbvender.common.util.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名 com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView?CurrentPromotionItemView.java
 * 描述 当前促销列表item
 */
public class CurrentPromotionItemView implements ItemViewDelegate<BaseItemViewBean> {
    private Context context;

    public CurrentPromotionItemView(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.current_promotion_item;
    }

    @Override
    public boolean isForViewType(BaseItemViewBean item, int position) {
        return item.getViewType() == BaseItemViewBean.TYPE_CURRENT_PROMOTION;
    }

    @Override
    public void convert(ViewHolder holder, BaseItemViewBean mBaseItemViewBean, int position) {
        PromBean resultBean = (PromBean) mBaseItemViewBean.getObjectBean();
        LinearLayout view = (LinearLayout) holder.getView(R.id.ll_currentpromotion_list_item);
        TextView tvCurrentPromotionType = (TextView) holder.getView(R.id.tv_currentpromotion_type);
        TextView tvDiscountsType = (TextView) holder.getView(R.id.tv_discounts_type);
        TextView promotionTitle = (TextView) holder.getView(R.id.tv_currentpromotion_title);
        TextView goodsName = (TextView) holder.getView(R.id.tv_currentpromotion_goodsname);
        TextView promotionCode = (TextView) holder.getView(R.id.tv_promotion_code);
        TextView endTime = (TextView) holder.getView(R.id.tv_promotion_endtime);
        // A null PromBean leaves every view in the row as it was.
        if (resultBean != null) {
            promotionTitle.setText(resultBean.getTitle());
            goodsName.setText(getGoodsStr(resultBean));
            promotionCode.setText(String.valueOf(resultBean.getProid()));
            endTime.setText(resultBean.getEdate());
            // Goodstype 2 gets the combined-promotion label on a red badge. Any other value falls
            // through to the single-item label on a blue badge.
            if (resultBean.getGoodstype() == 2) {
                tvCurrentPromotionType.setText("组合促销");
                tvCurrentPromotionType.setBackgroundResource(R.drawable.currentpromotion_type_bac_red);
            } else {
                tvCurrentPromotionType.setText("单品促销");
                tvCurrentPromotionType.setBackgroundResource(R.drawable.promotion_type_bac_blue);
            }
            // Cleared before the loop so the icons shown come only from this bean's type list.
            tvDiscountsType.setText("");
            // Set when type 4 is seen, so a later type 5 adds no second discount icon. For
            // example, "4,5" shows one discount icon, while "5,4" shows two, because the check
            // only covers types seen earlier in the list.
            boolean isDiscount = false;
            // A type of 0, which comes from an unparseable entry, and any unknown value match no
            // case and add no icon.
            for (Integer type : getDiscountTypeList(resultBean)) {
                switch (type) {
                    case 1:
                        TextViewUtils.addImageSpan(context, R.drawable.icon_mode_give, tvDiscountsType);
                        break;
                    case 2:
                        TextViewUtils.addImageSpan(context, R.drawable.icon_mode_choice, tvDiscountsType);
                        break;
                    case 3:
                        TextViewUtils.addImageSpan(context, R.drawable.icon_mode_rebate, tvDiscountsType);
                        break;
                    case 4:
                        TextViewUtils.addImageSpan(context, R.drawable.icon_mode_discount, tvDiscountsType);
                        isDiscount = true;
                        break;
                    case 5:
                        // 类型4已显示折扣图标时不再重复添加
                        if (!isDiscount)
                            TextViewUtils.addImageSpan(context, R.drawable.icon_mode_discount, tvDiscountsType);
                        break;
                }
            }
        }

    }


    /**
     * Returns the fixed no-goods text for an empty list and the single name for one item.
     * Otherwise it returns the first name + "等" + count + "件商品". For example, three goods starting
     * with "A" give "A等3件商品".
     */
    private String getGoodsStr(PromBean promBean) {
        String str = "无";
        List<GoodsBean> goodsBeanList = promBean.getGoodslist();
        if (goodsBeanList.size() > 0) {
            if (goodsBeanList.size() == 1) {
                str = goodsBeanList.get(0).getGoodsName();
            } else {
                str = goodsBeanList.get(0).getGoodsName() + "等" + goodsBeanList.size() + "件商品";
            }
        }
        return str;
    }

    private List<Integer> getDiscountTypeList(PromBean promBean) {
        List<Integer> typeData = new ArrayList<>();
        // Each comma-separated piece is parsed on its own, and a piece that fails to parse is
        // recorded as 0. For example, "1,4,x" becomes [1, 4, 0]. A piece with surrounding spaces,
        // such as " 4", also fails Integer.parseInt and becomes 0.
        String[] dStr = promBean.getDisctypelist().split(",");
        for (String str : dStr) {

            try {
                typeData.add(Integer.parseInt(str));
            } catch (Exception e) {
                typeData.add(0);
            }
        }

        return typeData;
    }

}
