/*
 * Binds the header row of a gift details list, showing one goods item and the promotion applied to
 * it. Only RuleDetailsViewBean items are filled; they supply the goods name, image, promotion
 * type, batch number and description. For any other item class the recycled views keep their
 * earlier state. The view fields are rewritten on every bind, so they always point at the last
 * bound holder's views.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.RuleDetailsViewBean;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

/**
 * 订货单详情ItemView
 *
 */

public class GoodsGiftDetailsMessageItemView implements ItemViewDelegate<BaseItemViewBean> {

    /**
     * These hold the views of the most recently bound holder only; convert looks them up again
     * each time before use.
     */
    private TextView goodsName;
    private TextView goodsPromType;
    private TextView goodsBatchId;
    private ImageView goodsImage;
    private TextView goodsPromText;
    private RelativeLayout rootView;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.gift_details_goodsmessage_item;
    }

    @Override
    public boolean isForViewType(BaseItemViewBean item, int position) {
        // Only the header type is claimed, so each row type in the list goes to exactly one of
        // these delegates.
        return (item.getViewType() == BaseItemViewBean.TYPE_HEADER_GIFT_DETAILS);
    }

    @Override
    public void convert(ViewHolder holder, BaseItemViewBean item, int position) {

        //商品详情
        goodsName = holder.getView(R.id.tv_giftdetails_goodsname);
        goodsPromType = holder.getView(R.id.tv_gift_type);
        goodsBatchId = holder.getView(R.id.tv_giftdetails_batchnumber);
        goodsImage = holder.getView(R.id.iv_giftdetails_goodsimage);
        goodsPromText = holder.getView(R.id.tv_gift_message);
        rootView = holder.getView(R.id.rl_goodsmsg_rootview);

        if (item instanceof RuleDetailsViewBean)
        {
            RuleDetailsViewBean ruleDetailsViewBean = (RuleDetailsViewBean) item;
            GoodsDataValue goodsData = ruleDetailsViewBean.getGoodsData();
            if (goodsData == null)
            {
                // Hidden here; it is shown again when a valid goods row is bound.
                rootView.setVisibility(View.GONE);
            } else
            {
                // A goods id of -1 hides the row, but the views below are still filled so the
                // holder is consistent if it is reused.
                if (goodsData.getGoodsId() == -1)
                {
                    rootView.setVisibility(View.GONE);
                } else
                {
                    rootView.setVisibility(View.VISIBLE);
                }
                // The image is hidden when the is_spare preference is true, which is also the
                // default when it was never stored. Otherwise the image URL is built from the
                // goods picture path and loaded into the view.
                boolean is_spare =SharedPreUtil.getPreferBool("is_spare",true);
                if(is_spare){
                    goodsImage.setVisibility(View.GONE);
                }else{
                    goodsImage.setVisibility(View.VISIBLE);
                    String picUrl = FileServiceUtil.getImgUrl(goodsData.getPicUrl(), null, 0);
                    DisplayImageUtils.display(picUrl, goodsImage, -1);
                }

                goodsName.setText(goodsData.getGoodsName());
                goodsPromType.setText(getDiscStr(ruleDetailsViewBean.getRuleType()));
                // The batch line is shown, in 【批号:…】 form, only when the batch id is not blank.
                // Otherwise it is hidden, so a recycled row does not keep an old batch.
                if (!StringUtil.isBlank(goodsData.getBatchId()))
                {
                    goodsBatchId.setVisibility(View.VISIBLE);
                    goodsBatchId.setText("【批号:" + goodsData.getBatchId() + "】");
                } else
                {
                    goodsBatchId.setVisibility(View.GONE);
                }
                String discDsp = goodsData.getDiscdsp();
                // A null or empty promotion description falls back to 未订购.
                if (discDsp != null && discDsp.length() > 0)
                {
                    goodsPromText.setText(discDsp);
                }
                else {
                    goodsPromText.setText("未订购");
                }
                item.getUseTag();

            }
        }


    }

    // 促销类型编号映射为显示文字
    private String getDiscStr(int type)
    {
        // Two codes map to each label: 1 and 6 give 搭赠, 2 and 7 give 选赠, and so on up to 5 and 10.
        // Any other code returns null, which setText shows as empty text.
        String discStr = null;
        switch (type)
        {
            case 1:
            case 6:
                discStr = "搭赠";
                break;
            case 2:
            case 7:
                discStr = "选赠";
                break;
            case 3:
            case 8:
                discStr = "返利";
                break;
            case 4:
            case 9:
                discStr = "特价";
                break;
            case 5:
            case 10:
                discStr = "折扣";
                break;
            default:
                break;
        }
        return discStr;
    }

}
