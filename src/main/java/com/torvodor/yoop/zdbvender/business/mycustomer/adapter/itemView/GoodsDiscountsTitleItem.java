/*
 * Draws the section header rows of a promotion detail list for four title view types. convert
 * resets the row to visible, then uses the bean's useTag, and in some tags the view type, to set
 * the title and notes or to hide the whole row. For choose-gift headers, getSelectStr turns the
 * counts from PromRuleBean.getSelectGiftGoodsQty into a "can choose / already chosen" note. The
 * stored Context is used only to resolve title colours.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

/**
 * 商品大标签
 */

public class GoodsDiscountsTitleItem implements ItemViewDelegate<BaseItemViewBean>{


    /**
     * Used only to look up colour resources for the useTag 1 title.
     */
    private Context context;
    public  GoodsDiscountsTitleItem(Context c){
        context = c;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.discounts_title_item;
    }

    @Override
    public boolean isForViewType(BaseItemViewBean item, int position) {
        return item.getViewType() == BaseItemViewBean.TYPE_DISCOUNTS_TITLE
                || item.getViewType() == BaseItemViewBean.TYPE_DISCOUNTS_TITLE_HASRIGHT
                || item.getViewType() == BaseItemViewBean.TYPE_ONLY_DISCOUNTS_TITLE
                || item.getViewType() == BaseItemViewBean.TYPE_DISCOUNTS_TITLE_GIFT;
    }


    /**
     * The root view is made visible first because tags 9, 10, 12, 16 and 17, and tag 15 with the
     * gift title type, hide it, and holders are recycled.
     */
    @Override
    public void convert(ViewHolder holder, BaseItemViewBean baseItemViewBean, int position) {
        RelativeLayout rootview = holder.getView(R.id.rl_title_rootview);
        TextView goodsMsg=holder.getView(R.id.tv_discounts_title);
        TextView discountsNotes = holder.getView(R.id.tv_discounts_notes);
        TextView openOrCloseView = holder.getView(R.id.tv_openorclose_item);
        rootview.setVisibility(View.VISIBLE);
        if(baseItemViewBean != null) {
            switch (baseItemViewBean.getUseTag()) {
                case 1:
                    openOrCloseView.setVisibility(View.GONE);
                    // Tag 1 reads a PromBean. Only the ONLY_DISCOUNTS_TITLE and DISCOUNTS_TITLE
                    // types set a title, so the other two types keep the previous title text.
                    PromBean detailsBean = (PromBean) baseItemViewBean.getObjectBean();
                    if(baseItemViewBean.getViewType() == BaseItemViewBean.TYPE_ONLY_DISCOUNTS_TITLE){
                        goodsMsg.setText("促销商品"+ PromBean.getGoodsrangetypeStr(detailsBean.getGoodsrangetype()));
                        goodsMsg.setTextColor(context.getResources().getColor(R.color.color_757575));
                        // TextView.setTextSize(float) takes scaled pixels, so this is 15sp.
                        goodsMsg.setTextSize(15);
                        discountsNotes.setVisibility(View.GONE);
                    } else if(baseItemViewBean.getViewType() == BaseItemViewBean.TYPE_DISCOUNTS_TITLE) {
                        goodsMsg.setText("促销优惠");
                        goodsMsg.setTextColor(context.getResources().getColor(R.color.color_595959));
                    }
                    // Skipped for view type 18, whose branch hides the notes.
                    if(baseItemViewBean.getViewType() != BaseItemViewBean.TYPE_ONLY_DISCOUNTS_TITLE) {
                        discountsNotes.setVisibility(View.VISIBLE);
                    }

                    break;
                case 7:
                    // Tag 7 example: discvalue 3, gift unit 1, selected counts [1, 0] gives the
                    // notes "可选赠3件，已选赠1件". The visibility of the notes is not touched here.
                    openOrCloseView.setVisibility(View.GONE);
                    goodsMsg.setText("选赠商品");
                    PromRuleBean selectGiftBean= (PromRuleBean) baseItemViewBean.getObjectBean();
                    goodsMsg.setText("选赠商品");
                    String disSelectStr=getSelectStr(selectGiftBean);
                    discountsNotes.setText("可选赠"+selectGiftBean.getDiscvalue()+disSelectStr);
                    break;
                case 8:
                    openOrCloseView.setVisibility(View.GONE);
                    goodsMsg.setText("搭赠商品");
                    discountsNotes.setVisibility(View.GONE);
                    break;
                case 11:
                    goodsMsg.setText("组合商品");
                    discountsNotes.setVisibility(View.GONE);
                    openOrCloseView.setVisibility(View.GONE);
                    break;
                // Tag 13: the plain title type names the combo, while the gift title type shows
                // the choose-gift summary built as in tag 7.
                case 13:
                    openOrCloseView.setVisibility(View.GONE);
                    discountsNotes.setVisibility(View.VISIBLE);
                    if(baseItemViewBean.getViewType() == BaseItemViewBean.TYPE_DISCOUNTS_TITLE){
                        goodsMsg.setText("组合商品");
                        discountsNotes.setText("订购以下商品符合优惠即可享受");
                    }else if(baseItemViewBean.getViewType() == BaseItemViewBean.TYPE_DISCOUNTS_TITLE_GIFT){
                        PromRuleBean selectGiftBean2= (PromRuleBean) baseItemViewBean.getObjectBean();
                        goodsMsg.setText("选赠商品");
                        String selectStr=getSelectStr(selectGiftBean2);
                        discountsNotes.setText("可选赠"+selectGiftBean2.getDiscvalue()+selectStr);
                    }
                    break;
                case 14:
                    // Tag 14 keeps the notes view visible but, for the gift title type, empties
                    // its text.
                    openOrCloseView.setVisibility(View.GONE);
                    discountsNotes.setVisibility(View.VISIBLE);
                    if(baseItemViewBean.getViewType() == BaseItemViewBean.TYPE_DISCOUNTS_TITLE){
                        goodsMsg.setText("组合商品");
                        discountsNotes.setText("订购以下商品符合优惠即可享受");
                    }else if(baseItemViewBean.getViewType() == BaseItemViewBean.TYPE_DISCOUNTS_TITLE_GIFT){
                        goodsMsg.setText("搭赠商品");
                        discountsNotes.setText("");
                    }
                    break;
                case 15:
                    // Tag 15 sets neither the open/close toggle nor the notes visibility.
                    if(baseItemViewBean.getViewType() == BaseItemViewBean.TYPE_DISCOUNTS_TITLE){
                        goodsMsg.setText("组合商品");
                        discountsNotes.setText("订购以下商品符合优惠即可享受");
                    }else if(baseItemViewBean.getViewType() == BaseItemViewBean.TYPE_DISCOUNTS_TITLE_GIFT){
                        // With view type 21 the whole title row is hidden. It is set visible again
                        // at the start of convert for a recycled holder.
                        rootview.setVisibility(View.GONE);
                    }
                    break;
                case 9:
                case 10:
                case 12:
                case 16:
                case 17:
                    // For these tags no header row is shown at all.
                    rootview.setVisibility(View.GONE);
                    break;

            }

        }
    }

    /**
     * The returned array must hold at least two counts. Any positive count is appended with the
     * unit and no separator between them, and a zero sum gives "0" plus the unit. Example: unit 2
     * and counts [2, 1] give "个，已选赠2个1个". Unit codes other than 1 and 2 give an empty unit.
     */
    private String getSelectStr(PromRuleBean selectGiftBean) {
        int [] retrunArr=PromRuleBean.getSelectGiftGoodsQty(selectGiftBean);
        String selectStr="";//已选赠数量
        String disUnit="";//单位
        if(selectGiftBean.getGiftunit()==1){
            disUnit="件";
        }else if(selectGiftBean.getGiftunit()==2){
            disUnit="个";
        }
        if(retrunArr[0]>0){
            selectStr+=retrunArr[0]+disUnit;
        }
        if(retrunArr[1]>0){
            selectStr+=retrunArr[1]+disUnit;
        }
        if((retrunArr[0]+retrunArr[1])==0){
            selectStr="0"+disUnit;
        }
        selectStr=disUnit+"，已选赠"+selectStr;
        return selectStr;
    }

}
