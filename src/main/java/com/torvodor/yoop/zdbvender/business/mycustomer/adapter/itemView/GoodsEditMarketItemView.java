/*
 * Renders one promotion-rule row in the goods-edit list, as the delegate the list adapter picks
 * for items of the market view type. convert looks up the row's views into instance fields, then
 * fills the title, type label, gift line, condition line and value text from the PromRuleBean the
 * item carries. It chooses the select-button text and colors from the item's use tag and the
 * rule's selected and force flags. Taps go to the MarketItemClickListener given at construction.
 * The view fields are shared and overwritten on every convert call, so the private helpers act
 * only on the row bound last and must run after the lookups in convert.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.CustomerManager;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGiftBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;
import com.torvodor.yoop.zdbvender.common.util.TextViewUtils;

import java.util.List;

/**
 * 商品编辑界面的营销展示
 */

public class GoodsEditMarketItemView implements ItemViewDelegate<BaseItemViewBean> {
    /**
     * Used to resolve colors and drawables and to show the toast; the click listeners capture it
     * as well.
     */
    private Context mContext;
    /**
     * These view fields are reassigned on every convert call, so they point at the most recently
     * bound row, not at a particular holder.
     */
    private TextView discountsType, promDetails, discValue, selectTag, promotionTitle;
    private TextView firstDiscounds, secondDiscounds, thirdDiscounds, selectPromotion;
    private LinearLayout marketItem;
    private RelativeLayout promMsgView, selectedView;

    /**
     * Called directly from both click handlers with no null check, so a null listener would fail
     * on the first tap.
     */
    private MarketItemClickListener marketItemClickListener;

    public GoodsEditMarketItemView(Context mContext, MarketItemClickListener marketItemClickListener) {
        this.mContext = mContext;
        this.marketItemClickListener = marketItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ll_goods_promotion_view;
    }

    @Override
    public boolean isForViewType(BaseItemViewBean item, int position) {
        // Calls getViewType on the item without a null check, so the adapter must never pass a
        // null item here.
        return item.getViewType() == BaseItemViewBean.TYPE_MARKET;
    }

    @Override
    public void convert(ViewHolder holder, BaseItemViewBean baseItemViewBean, int position) {
        // These lookups must come before any helper call, because setSelectBtnStyle, setSelectBtn,
        // getDiscStr and setPromGoodsList all write through the fields assigned here.
        promMsgView = holder.getView(R.id.rl_prom_msg_view);
        selectedView = holder.getView(R.id.ll_selected_view);
        promDetails = holder.getView(R.id.tv_market_details);
        discValue = holder.getView(R.id.tv_prom_value);
        discountsType = holder.getView(R.id.goods_report_type);
        selectTag = holder.getView(R.id.tv_prom_select_tag);
        promotionTitle = holder.getView(R.id.goods_promotion_title);
        firstDiscounds = holder.getView(R.id.tv_first_goodsdiscounts);
        secondDiscounds = holder.getView(R.id.tv_second_goodsdiscounts);
        thirdDiscounds = holder.getView(R.id.tv_third_goodsdiscounts);
        selectPromotion = holder.getView(R.id.tv_promotion_select);
        marketItem = holder.getView(R.id.rl_marketmessage_layout);
        if (baseItemViewBean != null) {
            // Assumes that a market-type item always carries a PromRuleBean; any other object type
            // would throw ClassCastException at this cast.
            final PromRuleBean discrulesBean = (PromRuleBean) baseItemViewBean.getObjectBean();
            if (discrulesBean != null) {
                // The item's expanded flag alone decides whether the detail block is shown; it is
                // reapplied on every bind so a recycled row does not keep the old state.
                if (baseItemViewBean.isExpanded()) {
                    marketItem.setVisibility(View.VISIBLE);
                } else {
                    marketItem.setVisibility(View.GONE);
                }

                // getDiscStr also writes the row title as a side effect. It returns null for a
                // discount type outside 1 to 5, which leaves the type label empty.
                discountsType.setText(getDiscStr(discrulesBean));
                String ruleString = discrulesBean.getRuledesc();
                //设置满赠商品列表
                setPromGoodsList(discrulesBean, firstDiscounds);
                // The condition line is shown only when the rule description is non-empty, but the
                // text it shows is the condition description.
                if (ruleString != null && ruleString.length() > 0) {
                    secondDiscounds.setText("");
                    secondDiscounds.setVisibility(View.VISIBLE);
                    secondDiscounds.setText("有效条件: " + discrulesBean.getConddesc());
                } else {
                    secondDiscounds.setVisibility(View.GONE);
                }
                // With reqtype 1 the value is the discount value plus 元, for example 5 gives "5元".
                // For gift types 1 and 2 it becomes the gift count string instead. Otherwise it
                // stays "0元", or "0件" for gift types.
                String discValueStr = "0元";
                if (discrulesBean.getReqtype() == 1) {
                    discValueStr = discrulesBean.getDiscvalue() + "元";
                    if (discrulesBean.getDisctype() == 1 || discrulesBean.getDisctype() == 2) {
                        discValueStr = PromRuleBean.getGiftNumberStr(discrulesBean);
                    }
                } else {
                    if (discrulesBean.getDisctype() == 1 || discrulesBean.getDisctype() == 2) {
                        discValueStr = "0件";
                    }
                }
                // These are the defaults before the switch: the value keeps its space but is
                // hidden, and the details view is removed. Only tags 2, 3, 4 and 18 reveal them
                // again.
                discValue.setVisibility(View.INVISIBLE);
                promDetails.setVisibility(View.GONE);
                // Tags 1 and 7 to 17 set only the button label and leave colors and backgrounds as
                // they were. Any tag not listed changes nothing.
                switch (baseItemViewBean.getUseTag()) {
                    case 1:
                        selectPromotion.setText("可享受");
                        break;
                    case 2:
                        discValue.setVisibility(View.VISIBLE);
                        discValue.setText(discValueStr);
                        promDetails.setVisibility(View.VISIBLE);
                        // With type 2 or 3 and an unforced rule, the helper shows "点击取消" when the
                        // rule is selected and "点击选择" when it is not.
                        setSelectBtnStyle(discrulesBean, 2);
                        break;
                    case 3:
                        discValue.setVisibility(View.VISIBLE);
                        discValue.setText(discValueStr);
                        promDetails.setVisibility(View.VISIBLE);
                        setSelectBtnStyle(discrulesBean, 3);
                        break;
                    case 4:
                        // setSelectBtnStyle with type 4 writes the same label again and then
                        // applies the matching selected or unselected colors and backgrounds.
                        if (discrulesBean.getSelected() == 1) {
                            selectPromotion.setText("已享受");
                        } else {
                            selectPromotion.setText("已取消");
                        }
                        discValue.setVisibility(View.VISIBLE);
                        discValue.setText(discValueStr);
                        promDetails.setVisibility(View.VISIBLE);
                        setSelectBtnStyle(discrulesBean, 4);
                        break;
                    case 18:
                        if (discrulesBean.getSelected() == 1) {
                            selectPromotion.setText("已享受");
                        } else {
                            selectPromotion.setText("已取消");
                        }
                        discValue.setVisibility(View.VISIBLE);
                        discValue.setText(discValueStr);
                        promDetails.setVisibility(View.VISIBLE);
                        // setSelectBtn overwrites the label for discount types 1 to 5. Any other
                        // type keeps the 已享受 or 已取消 text set just above, and no colors are
                        // applied.
                        setSelectBtn(discrulesBean);
                        break;
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                        // An enter type outside these four cases leaves the label unchanged from
                        // the previous bind.
                        int enterType = baseItemViewBean.getEnterType();
                        switch (enterType) {
                            case CustomerManager.TYPE_ENTER_CURRENTPROM_DETAILS:
                                selectPromotion.setText("可享受");
                                break;
                            case CustomerManager.TYPE_ENTER_ALLPROM:
                                selectPromotion.setText("可享受");
                                break;
                            case CustomerManager.TYPE_ENTER_SINGLEPROM:
                                if (discrulesBean.getSelected() == 1) {
                                    selectPromotion.setText("已享受");
                                } else {
                                    selectPromotion.setText("可享受");
                                }
                                break;
                            case CustomerManager.TYPE_ENTER_COMPROM:
                                if (discrulesBean.getSelected() == 1) {
                                    selectPromotion.setText("已享受");
                                } else {
                                    selectPromotion.setText("可享受");
                                }
                                break;
                        }
                        break;
                }
                // A new listener is set on every bind and captures this row's rule and position,
                // replacing the one from the previous bind.
                selectedView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Enableforce 0 marks the rule as editable. The listener receives the
                        // opposite of the current state (selected 1 gives false, anything else
                        // gives true). The bean itself is not changed here.
                        if (discrulesBean.getEnableforce() == 0) {
                            if (discrulesBean.getSelected() == 1) {
                                marketItemClickListener.selectClickListener(discrulesBean, false, position);
                            } else {
                                marketItemClickListener.selectClickListener(discrulesBean, true, position);
                            }
                        } else {
                            // Forced rules cannot be toggled, so the tap only shows a long toast.
                            ToastShow.showToast(mContext, "强制类型促销不可编辑!", Toast.LENGTH_LONG);
                        }
                    }
                });
                // 营销展开与详情查看
                promMsgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured at bind time. Expanding the row or opening
                        // its detail is left to the listener.
                        marketItemClickListener.marketItemClick(position);
                    }
                });
            }
        }
    }

    /**
     * Sets the button label and the highlight style. When selected: forced or type 4 shows 已享受,
     * otherwise 点击取消, with the selected-state backgrounds and color. When not selected: type 4
     * shows 已取消, otherwise 点击选择, with the unselected-state resources. For example, selected 0 and
     * type 2 gives 点击选择 in the unselected style.
     */
    private void setSelectBtnStyle(PromRuleBean discrulesBean, int type) {
        if (discrulesBean.getSelected() == 1) {
            if (discrulesBean.getEnableforce() == 1) {
                selectPromotion.setText("已享受");
            } else {
                if (type == 4) {
                    selectPromotion.setText("已享受");
                } else {
                    selectPromotion.setText("点击取消");
                }
            }
            promMsgView.setBackgroundResource(R.drawable.bg_coupon_selecte_left);
            selectedView.setBackgroundResource(R.drawable.bg_coupon_selecte_right);
            promotionTitle.setTextColor(mContext.getResources().getColor(R.color.color_ce802d));
            firstDiscounds.setTextColor(mContext.getResources().getColor(R.color.color_ce802d));
            secondDiscounds.setTextColor(mContext.getResources().getColor(R.color.color_ce802d));
            selectPromotion.setTextColor(mContext.getResources().getColor(R.color.color_ce802d));
            promDetails.setTextColor(mContext.getResources().getColor(R.color.color_ce802d));
            promDetails.setBackground(mContext.getResources().getDrawable(R.drawable.goods_reportdetails_bac_yello));
        } else {
            if (type == 4) {
                selectPromotion.setText("已取消");
            } else {
                selectPromotion.setText("点击选择");
            }
            promMsgView.setBackgroundResource(R.drawable.bg_coupon_unselected_left);
            selectedView.setBackgroundResource(R.drawable.bg_coupon_unselected_right);
            promotionTitle.setTextColor(mContext.getResources().getColor(R.color.color_757575));
            firstDiscounds.setTextColor(mContext.getResources().getColor(R.color.color_757575));
            secondDiscounds.setTextColor(mContext.getResources().getColor(R.color.color_757575));
            selectPromotion.setTextColor(mContext.getResources().getColor(R.color.color_757575));
            promDetails.setTextColor(mContext.getResources().getColor(R.color.color_757575));
            promDetails.setBackground(mContext.getResources().getDrawable(R.drawable.goods_reportdetails_bac_dark));
        }
    }

    /**
     * Maps the discount type to a past-tense label. Types 3, 4 and 5 share 已优惠, and the default
     * branch keeps whatever label is already shown.
     */
    private void setSelectBtn(PromRuleBean discrulesBean) {
        switch ((int) discrulesBean.getDisctype()) {
            case 1:
                selectPromotion.setText("已搭赠");
                break;
            case 2:
                selectPromotion.setText("可选赠");
                break;
            case 3:
                selectPromotion.setText("已优惠");
                break;
            case 4:
                selectPromotion.setText("已优惠");
                break;
            case 5:
                selectPromotion.setText("已优惠");
                break;
            default:
                break;
        }
    }

    /**
     * Sets the title to the rule description and returns a short type label: 1 搭赠, 2 选赠, 3 返利, 4
     * 特价, 5 折扣, and null for any other type.
     */
    private String getDiscStr(PromRuleBean discrulesBean) {
        String discStr = null;
        String ruleString = discrulesBean.getRuledesc();
        promotionTitle.setText(ruleString);
        switch ((int) discrulesBean.getDisctype()) {
            case 1:
                discStr = "搭赠";

                break;
            case 2:
                discStr = "选赠";
                break;

            case 3:
                discStr = "返利";
                break;
            case 4:
                discStr = "特价";
                // The special-price title is built in this order: pack price, original pack price,
                // newline, bulk price, original bulk price. For example, 10, 12, 1 and 1.2 give
                // "件价¥10(¥12)" over "散价¥1(¥1.2)", with the bracketed parts added through
                // addDeleteText.
                ruleString = "件价¥" + discrulesBean.getPackpromprice();
                promotionTitle.setText(ruleString);
                TextViewUtils.addDeleteText(mContext, "(¥" + discrulesBean.getOriginalPackPrice() + ")", promotionTitle);
                TextViewUtils.addText("\n散价¥" + discrulesBean.getBulkpromprice(), promotionTitle);
                TextViewUtils.addDeleteText(mContext, "(¥" + discrulesBean.getOriginalBulkPrice() + ")", promotionTitle);
                break;
            case 5:
                discStr = "折扣";
                break;
        }
        return discStr;
    }

    //设置满赠商品列表
    private void setPromGoodsList(PromRuleBean discrulesBean, TextView promGoods) {
        // Clears the old text first so a recycled row never shows stale gift text. When the gift
        // list is null, only the text is cleared and visibility is left as it was.
        promGoods.setText("");
        List<PromGiftBean> giftBeanList = discrulesBean.getGiftlist();
        if (giftBeanList != null) {
            //设置商品信息
            String goodsStr = "";
            List<PromGiftBean> giftList = discrulesBean.getGiftlist();
            if (giftList != null && giftList.size() != 0) {
                // With exactly one gift the line shows the name, then the spec in 【】 if it is
                // non-empty, then the batch tag if there is a batch id. For example, name A, spec
                // 500ml and batch 7 gives "搭赠商品: A【500ml】【批号:7】".
                if (giftList.size() == 1) {
                    PromGiftBean giftBean = giftList.get(0);
                    String goodsName = giftBean.getGoodsname();
                    String goodsSpec = giftBean.getSpec();
                    String goodsBatchid = "【批号:" + giftBean.getBatchid() + "】";
                    // A blank batch id yields an empty tag, so nothing is appended.
                    if (StringUtil.isBlank(giftBean.getBatchid())) {
                        goodsBatchid = "";
                    }
                    if (discrulesBean.getDisctype() == 1) {
                        goodsStr = "搭赠商品: " + goodsName;
                        if (goodsSpec != null && goodsSpec.length() > 0) {
                            goodsStr = goodsStr + "【" + goodsSpec + "】";
                        }

                        if (giftBean.getBatchid() != null && giftBean.getBatchid().length() > 0) {
                            goodsStr = goodsStr + goodsBatchid;
                        }
                    } else if (discrulesBean.getDisctype() == 2) {
                        goodsStr = "选赠商品: " + goodsName;
                        if (goodsSpec != null && goodsSpec.length() > 0) {
                            goodsStr = goodsStr + "【" + goodsSpec + "】";
                        }
                        if (giftBean.getBatchid() != null && giftBean.getBatchid().length() > 0) {
                            goodsStr = goodsStr + goodsBatchid;
                        }
                    }
                } else {
                    // With several gifts only the count is shown. For example, three gifts under
                    // type 2 give "选赠商品: 3种商品可供选择".
                    if (discrulesBean.getDisctype() == 1) {
                        goodsStr = "搭赠商品: " + giftList.size() + "种商品可供选择";
                    } else if (discrulesBean.getDisctype() == 2) {
                        goodsStr = "选赠商品: " + giftList.size() + "种商品可供选择";
                    }
                }
            } else {
                promGoods.setVisibility(View.GONE);
            }

            // goodsStr stays empty for discount types other than 1 and 2, and for an empty list,
            // so the view is hidden in those cases.
            if (goodsStr != null && goodsStr.length() > 0) {
                promGoods.setVisibility(View.VISIBLE);
                promGoods.setText(goodsStr);
            } else {
                promGoods.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the row actions. selectClickListener gets the rule, the requested new selection
     * state and the row position. marketItemClick gets only the position.
     */
    public interface MarketItemClickListener {
        void selectClickListener(PromRuleBean discrulesBean, boolean isSelect, int pos);

        void marketItemClick(int pos);
    }
}
