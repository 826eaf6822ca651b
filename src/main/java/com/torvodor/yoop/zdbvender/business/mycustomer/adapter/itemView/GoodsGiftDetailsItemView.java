/*
 * Binds the footer rows of a promotion or gift details list into one shared layout, for two footer
 * view types. convert takes the promotion bean and rule id from whichever supported item class it
 * gets. It then switches on the item's use tag to pick the content: promotion range and limit,
 * rebate amount, chosen gift, or gift quantity. The private helpers turn PromBean and PromRuleBean
 * fields into display strings. They read only their arguments; the one field is the context, used
 * for colors.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.RuleDetailsViewBean;
import com.torvodor.yoop.zdbvender.business.store.bean.PromLimitItemsBean;
import com.torvodor.yoop.zdbvender.business.store.bean.PromRangeListBean;
import com.torvodor.yoop.zdbvender.business.store.bean.recyclerviewbean.CurrentPromotionDetailsViewBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

import java.util.List;

/**
 * 订货单详情ItemView
 *
 */

public class GoodsGiftDetailsItemView implements ItemViewDelegate<BaseItemViewBean> {

    /**
     * Used only to resolve color resources when a branch recolors the gift number text.
     */
    private Context mContext;

    public GoodsGiftDetailsItemView(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        // Both footer view types accepted below inflate this same layout, so every branch in
        // convert works on the same set of view ids.
        return R.layout.goods_gift_details_item;
    }

    @Override
    public boolean isForViewType(BaseItemViewBean item, int position) {
        // The view type only routes the row to this delegate; the content shown is chosen later by
        // the use tag.
        return (item.getViewType() == BaseItemViewBean.TYPE_FOOTER_GIFT_DETAILS
                || item.getViewType() == BaseItemViewBean.TYPE_FOOTER_CHOOSEGIFT_DETAILS);
    }

    @Override
    public void convert(ViewHolder holder, BaseItemViewBean item, int position) {
        //订货单详情主体内容布局
        LinearLayout dataSourceView = holder.getView(R.id.ll_datasource_toplayout);
        TextView dataSource = holder.getView(R.id.tv_datasource_number);//订货满额：未起
        TextView giftNumberTitle = holder.getView(R.id.tv_gift_number_text);//搭赠数量
        TextView giftNumber = holder.getView(R.id.tv_gift_number);//10件
        TextView rangeTitle = holder.getView(R.id.tv_rang_title);//客户范围/促销限制
        TextView firstRange = holder.getView(R.id.tv_firstrange);
        TextView secondRange = holder.getView(R.id.tv_secondrange);
        TextView timeTitle = holder.getView(R.id.tv_time_title);//有效时间
        TextView timeContent = holder.getView(R.id.tv_time_text);
        //选赠布局
        LinearLayout chooseGiftTopLayout = holder.getView(R.id.ll_choosegift_toplayout);

        // Any other item class leaves promBean null and ruleId 0. The tag 9–17 branches then bind
        // nothing; tag 1 does not use promBean.
        PromBean promBean = null;
        int ruleId = 0;
        if (item instanceof RuleDetailsViewBean) {
            RuleDetailsViewBean ruleDetailsViewBean = (RuleDetailsViewBean) item;
            promBean = ruleDetailsViewBean.getPromBean();
            ruleId = ruleDetailsViewBean.getRuleId();
        }

        // This item class gives no rule id, so ruleId stays 0 and getCurrentRule only finds a rule
        // whose discid is 0.
        if (item instanceof CurrentPromotionDetailsViewBean) {
            CurrentPromotionDetailsViewBean ruleDetailsViewBean = (CurrentPromotionDetailsViewBean) item;
            promBean = ruleDetailsViewBean.getPromotionDetailsBean();
        }

        // Views are recycled and each branch hides only some views, so every view a branch may hide
        // is shown again first, as the layout has it.
        dataSourceView.setVisibility(View.VISIBLE);
        secondRange.setVisibility(View.VISIBLE);
        chooseGiftTopLayout.setVisibility(View.VISIBLE);
        giftNumberTitle.setVisibility(View.VISIBLE);
        giftNumber.setVisibility(View.VISIBLE);
        // Tags not listed bind no text, so text views keep whatever an earlier bind of this
        // recycled holder put there. Only the visibilities reset above are restored.
        switch (item.getUseTag()) {
            case 1:
                //订货促销活动
                dataSourceView.setVisibility(View.GONE);
                secondRange.setVisibility(View.GONE);
                // Tag 1 reads its bean from getObjectBean rather than promBean, and the cast
                // throws ClassCastException if that object is not a PromBean.
                PromBean promotionDetailsBean = (PromBean) item.getObjectBean();
                // The gift number row is reused here to show the customer range, in gray, since
                // the data source row is hidden for this tag.
                giftNumberTitle.setText("客户范围");
                giftNumber.setText(getRange(promotionDetailsBean));
                giftNumber.setTextColor(mContext.getResources().getColor(R.color.color_595959));
                rangeTitle.setText("促销限制");
                String limit = getLimit(promotionDetailsBean);
                firstRange.setText(limit);
                // timeTitle is not set in this branch, so its text is the layout's or one left
                // from an earlier bind.
                timeContent.setText(promotionDetailsBean.getBdate() + "  -  " + promotionDetailsBean.getEdate());
                break;
            case 9:
            case 10:
            case 12:
            case 15:
            case 16:
            case 17:
                if (promBean != null) {
                    // If no rule matches ruleId this is null, and getDataSource then throws; only
                    // the 13/7 and 8/14 branches check for that.
                    PromRuleBean promRuleBean = getCurrentRule(ruleId, promBean);
                    dataSource.setText(getDataSource(promRuleBean));
                    giftNumberTitle.setVisibility(View.VISIBLE);
                    giftNumber.setVisibility(View.VISIBLE);
                    giftNumberTitle.setText("返利金额");
                    // The amount comes from the matched rule's discvalue, prefixed with a yuan
                    // sign and shown in red.
                    giftNumber.setText("¥" + promRuleBean.getDiscvalue());
                    giftNumber.setTextColor(mContext.getResources().getColor(R.color.color_FF3A3A));
                    rangeTitle.setText("促销限制");
                    String firstlimitStr = "不限量";
                    String secondlimitStr = "";
                    // A total limit of exactly -1.0 is treated as unlimited. Otherwise, with
                    // totallimit 100 and leftcuslimit 30, the texts become 可订购量30件 and
                    // (总限制100件，已出售70). The sold count is derived as total minus left, and each int
                    // cast truncates fractions.
                    if (promBean.getTotallimit() != -1.0) {
                        firstlimitStr = "可订购量" + (int) promBean.getLeftcuslimit() + "件";
                        secondlimitStr = " (总限制" + (int) promBean.getTotallimit()
                                + "件，已出售" + (int) (promBean.getTotallimit() - promBean.getLeftcuslimit()) + ")";
                    }
                    firstRange.setText(firstlimitStr);
                    secondRange.setText(secondlimitStr);
                    timeTitle.setText("有效时间");
                    timeContent.setText(promBean.getBdate() + "  -  " + promBean.getEdate());
                }
                break;
            case 13:
            case 7:
                if (promBean != null) {
                    // Unlike the rebate branch, a missing rule here leaves the row unfilled
                    // instead of failing.
                    PromRuleBean chooseRuleBean = getCurrentRule(ruleId, promBean);
                    if (chooseRuleBean != null) {
                        dataSource.setText(getDataSource(chooseRuleBean));
                        // A choose-gift rule shows no gift quantity, so the top layout and the
                        // quantity row are hidden. Only data source, limit and time remain.
                        chooseGiftTopLayout.setVisibility(View.GONE);
                        giftNumberTitle.setVisibility(View.GONE);
                        giftNumber.setVisibility(View.GONE);
                        rangeTitle.setText("促销限制");
                        String firstlimitStr = "不限量";
                        String secondlimitStr = "";
                        if (promBean.getTotallimit() != -1.0) {
                            firstlimitStr = "可订购量" + (int) promBean.getLeftcuslimit() + "件";
                            secondlimitStr = " (总限制" + (int) promBean.getTotallimit()
                                    + "件，已出售" + (int) (promBean.getTotallimit() - promBean.getLeftcuslimit()) + ")";
                        }
                        firstRange.setText(firstlimitStr);
                        secondRange.setText(secondlimitStr);
                        timeTitle.setText("有效时间");
                        timeContent.setText(promBean.getBdate() + "  -  " + promBean.getEdate());
                    }
                }
                break;
            case 8:
            case 14:
                // A null promBean or an unmatched rule leaves this row unfilled.
                if (promBean == null) break;
                PromRuleBean ruleBean = getCurrentRule(ruleId, promBean);
                if (ruleBean == null) break;
                dataSource.setText(getDataSource(ruleBean));
                giftNumberTitle.setVisibility(View.VISIBLE);
                giftNumber.setVisibility(View.VISIBLE);
                giftNumberTitle.setText("搭赠数量");
                // Index 0 is shown with the unit 件 and index 1 with 个, and any count of zero or
                // less is left out. For example {2,0} gives 2件, {1,3} gives 1件3个, and {0,0} gives
                // an empty string.
                int[] giftData = PromRuleBean.getGiftNumber(ruleBean);
                String giftStr = "";
                if (giftData[0] > 0) {
                    giftStr += giftData[0] + "件";
                }
                if (giftData[1] > 0) {
                    giftStr += giftData[1] + "个";
                }
                giftNumber.setText(giftStr);
                rangeTitle.setText("促销限制");
                String firstlimitStr = "不限量";
                String secondlimitStr = "";
                if (promBean.getTotallimit() != -1.0) {
                    firstlimitStr = "可订购量" + (int) promBean.getLeftcuslimit() + "件";
                    secondlimitStr = " (总限制" + (int) promBean.getTotallimit()
                            + "件，已出售" + (int) (promBean.getTotallimit() - promBean.getLeftcuslimit()) + ")";
                }
                firstRange.setText(firstlimitStr);
                secondRange.setText(secondlimitStr);
                timeTitle.setText("有效时间");
                timeContent.setText(promBean.getBdate() + "  -  " + promBean.getEdate());

                break;
            default:
                break;
        }
    }

    /**
     * Builds the customer range text. A null or empty range list, or range type 1, gives 全部客户.
     * Types 2–4 join every range name with a full-width comma, so names A and B give A，B. Any
     * other type gives an empty string.
     */
    private String getRange(PromBean promotionDetailsBean) {
        String rangeStr = "";
        List<PromRangeListBean> rangeList = promotionDetailsBean.getRangelist();
        if (rangeList != null && rangeList.size() > 0) {
            int rangeType = promotionDetailsBean.getRangetype();
            for (int i = 0; i < rangeList.size(); i++) {
                String rangeName = rangeList.get(i).getRangename();
                switch (rangeType) {
                    case 1:
                        rangeStr = "全部客户，";
                        break;
                    case 2:
                        rangeStr += (rangeName + "，");
                        break;
                    case 3:
                        rangeStr += (rangeName + "，");
                        break;
                    case 4:
                        rangeStr += (rangeName + "，");
                        break;
                }
            }
        } else {
            rangeStr = "全部客户，";
        }
        // Every piece is appended with a trailing one-character separator, which is cut here. The
        // length check keeps an empty result from failing in substring.
        if (rangeStr.length() > 0) {
            rangeStr = rangeStr.substring(0, rangeStr.length() - 1);
        }
        return rangeStr;
    }

    /**
     * Linear scan over the rule list by discid; it returns null when nothing matches. If several
     * rules share the id, the last one wins because the loop does not stop early. getDiscrules
     * must not return null, as the list is iterated without a check.
     */
    private PromRuleBean getCurrentRule(int ruleId, PromBean promBean) {
        PromRuleBean promRuleBean = null;
        List<PromRuleBean> ruleBeanList = promBean.getDiscrules();
        for (int i = 0; i < ruleBeanList.size(); i++) {
            if (ruleBeanList.get(i).getDiscid() == ruleId) {
                promRuleBean = ruleBeanList.get(i);
            }
        }
        return promRuleBean;
    }

    /**
     * Builds the promotion limit text from limittype and the limit items. A null or empty item
     * list gives 不限量. Unit 1 means 件 and any other unit means 个.
     */
    private String getLimit(PromBean promotionDetailsBean) {
        String limitStr = "";
        int type = promotionDetailsBean.getLimittype();
        List<PromLimitItemsBean> limitItems = promotionDetailsBean.getLimititems();
        if (limitItems != null && limitItems.size() > 0) {
            for (int i = 0; i < limitItems.size(); i++) {
                PromLimitItemsBean limitItem = limitItems.get(i);
                int unit = limitItem.getUnit();
                double limitqty = limitItem.getLimitqty();
                String limitName = limitItem.getRangename();
                // Types 0 and 1 overwrite the string, so only the last item counts. Types 2–4
                // append one entry per item. limitqty is a double and prints as such: type 2 with
                // items (unit 1, 5.0) and (unit 2, 3.0) gives 客户限量5.0件，客户限量3.0个. An unknown type
                // adds nothing and yields an empty string.
                switch (type) {
                    case 0:
                        limitStr = "不限量，";
                        break;

                    case 1:
                        if (unit == 1) {
                            limitStr = "总限量" + limitqty + "件，";
                        } else {
                            limitStr = "总限量" + limitqty + "个，";
                        }
                        break;
                    case 2:
                        if (unit == 1) {
                            limitStr += "客户限量" + limitqty + "件，";
                        } else {
                            limitStr += "客户限量" + limitqty + "个，";
                        }
                        break;
                    case 3:
                        if (unit == 1) {
                            limitStr += limitName + limitqty + "件，";
                        } else {
                            limitStr += limitName + limitqty + "个，";
                        }
                        break;
                    case 4:
                        if (unit == 1) {
                            limitStr += limitName + limitqty + "件，";
                        } else {
                            limitStr += limitName + limitqty + "个，";
                        }
                        break;
                }
            }
        } else {
            limitStr = "不限量，";
        }
        if (limitStr.length() > 0) {
            limitStr = limitStr.substring(0, limitStr.length() - 1);
        }

        return limitStr;
    }

    /**
     * Maps the rule's data source code to its label: 0 and 1 are all ordered quantity or amount,
     * and 2 and 3 are what remains after the previous discount. Any other code keeps 无.
     */
    private String getDataSource(PromRuleBean ruleBean) {
        String dataSourceStr = "无";
        switch (ruleBean.getDatasource()) {
            case 0:
                //订货数量
                dataSourceStr = "全部订货数量";
                break;
            case 1:
                //订货金额
                dataSourceStr = "全部订货金额";
                break;
            case 2:
                //订货数量
                dataSourceStr = "上一优惠剩余订货数量";
                break;
            case 3:
                //订货金额
                dataSourceStr = "上一优惠剩余订货金额";
                break;
        }
        return dataSourceStr;
    }
}
