/*
 * Binds the header rows of promotion groups in the goods edit list. One delegate serves three
 * header view types and chooses which top part, bottom strip, type badge and expand toggle are
 * visible. For every header except the main one, it then picks the toggle's arrow and text from
 * the expanded flag and styles the row by the bean's useTag through setPromType, which paints blue
 * single-item or red combination colours. The toggle flips the bean's expanded flag and reports it
 * through IGoodsEditMarketHeaderListener.itemSwitch, leaving any list refresh to that listener.
 * The add link calls lookAll and is hidden when the host's GoodsEditListener reports the screen as
 * not editable.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GoodsEditListener;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

/**
 * Description:型号和优惠活动主线头部布局
 */

public class GoodsEditMarketHeaderItemView implements ItemViewDelegate<BaseItemViewBean> {

    /**
     * Set only when the context implements GoodsEditListener; otherwise the add link is never
     * hidden.
     */
    private GoodsEditListener mGoodsEditListener;

    private IGoodsEditMarketHeaderListener goodsEditMarketHeaderListener;
    private Context mContext;

    public GoodsEditMarketHeaderItemView(Context context, IGoodsEditMarketHeaderListener goodsEditMarketHeaderListener) {
        this.goodsEditMarketHeaderListener = goodsEditMarketHeaderListener;
        if (context instanceof GoodsEditListener) {
            mGoodsEditListener = (GoodsEditListener) context;
        }
        this.mContext = context;
    }

    /**
     * Leaves the context and both listeners null. Binding a row that reaches setPromType needs the
     * two-argument constructor, because colours are read through mContext.
     */
    public GoodsEditMarketHeaderItemView() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ll_goods_marketing_header;
    }

    @Override
    public boolean isForViewType(BaseItemViewBean item, int position) {
        return item.getViewType() == BaseItemViewBean.TYPE_MARKET_HEADER
                || item.getViewType() == BaseItemViewBean.TYPE_MARKET_HEADER_NOTOP
                || item.getViewType() == BaseItemViewBean.TYPE_MARKET_HEADER_ONLYTITLE;
    }

    @Override
    public void convert(ViewHolder holder, final BaseItemViewBean baseItemViewBean, final int position) {
        final PromBean promBean = (PromBean) baseItemViewBean.getObjectBean();
        RelativeLayout bottomView = holder.getView(R.id.rl_header_bottom_view);//头部条目底部上边缘为圆弧形条目
        LinearLayout headerTopView = holder.getView(R.id.ll_marketing_header_top);//头部条目顶部上边缘为圆弧形条目
        TextView promType = holder.getView(R.id.tv_mheader_protype);
        TextView lookAllMarketing = holder.getView(R.id.tv_lookall_marketing);//添加商品条目
        TextView promotionTitle = holder.getView(R.id.tv_promotion_title);
        TextView openOrClose = holder.getView(R.id.tv_mheader_openorclose);
        // This only ever hides the link; nothing here sets it back to VISIBLE.
        if (mGoodsEditListener != null) {
            if (!mGoodsEditListener.getEditableStatus()) {

                lookAllMarketing.setVisibility(View.GONE);

            }
        }

        lookAllMarketing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsEditMarketHeaderListener != null) {
                    goodsEditMarketHeaderListener.lookAll();
                }
            }
        });
        openOrClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the listener is notified, so itemSwitch sees the new
                // state. This handler does not redraw the header itself; type 3 is the fixed value
                // passed from this class.
                baseItemViewBean.setExpanded(!baseItemViewBean.isExpanded());
                if (goodsEditMarketHeaderListener != null) {
                    goodsEditMarketHeaderListener.itemSwitch(baseItemViewBean, position, 3);
                }
            }
        });
        // The main header shows the rounded top and no bottom strip. NOTOP shows the bottom strip
        // with badge and toggle, and ONLYTITLE shows the bottom strip with neither.
        if (baseItemViewBean.getViewType() == BaseItemViewBean.TYPE_MARKET_HEADER) {
            headerTopView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.GONE);
        } else if (baseItemViewBean.getViewType() == BaseItemViewBean.TYPE_MARKET_HEADER_NOTOP) {
            headerTopView.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
            promType.setVisibility(View.VISIBLE);
            openOrClose.setVisibility(View.VISIBLE);
        } else if (baseItemViewBean.getViewType() == BaseItemViewBean.TYPE_MARKET_HEADER_ONLYTITLE) {
            //特价商品条目
            headerTopView.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
            promType.setVisibility(View.GONE);
            openOrClose.setVisibility(View.GONE);
        }
        // The main header gets no toggle state or promotion styling; only NOTOP and ONLYTITLE
        // headers continue.
        if (baseItemViewBean == null || baseItemViewBean.getViewType() == BaseItemViewBean.TYPE_MARKET_HEADER) {
            //型号main头
        } else {
            if (baseItemViewBean.isExpanded()) {
                // Goodstype 1 selects blue arrows and any other value selects red, in line with
                // setPromType's 1 = blue, 2 = red.
                if (promBean != null && promBean.getGoodstype() == 1) {
                    openOrClose.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_open_blue, 0);
                } else {
                    openOrClose.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_open_red, 0);
                }
                openOrClose.setText("收起");
            } else {
                if (promBean != null && promBean.getGoodstype() == 1) {
                    openOrClose.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_retract_blue, 0);
                } else {
                    openOrClose.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_retract_red, 0);
                }
                openOrClose.setText("展开");

            }
            // UseTag values run one above the numbers in the case comments. Some cases hide the
            // toggle even after the NOTOP branch showed it. Tags outside 1–17 leave the title and
            // colours as the recycled view last had them.
            switch (baseItemViewBean.getUseTag()) {
                case 1:
                    //0-不能使用
                    openOrClose.setVisibility(View.GONE);

                    if (promBean != null) {
                        promotionTitle.setText(promBean.getTitle());
                        // Uses the promotion's own goodstype. A value other than 1 or 2 leaves the
                        // colours unchanged.
                        setPromType(promBean.getGoodstype(), promType, bottomView, promotionTitle, openOrClose);
                    }
                    break;
                case 2:
                    //1-正常使用
                    promType.setVisibility(View.GONE);
                    openOrClose.setVisibility(View.GONE);
                    if (promBean != null) {
                        promotionTitle.setText(promBean.getTitle());
                        // Forces the blue single-item colours while the badge stays hidden.
                        setPromType(1, promType, bottomView, promotionTitle, openOrClose);
                    }
                    break;
                case 3:
                    //2-使用单品替换
                    if (promBean != null) {
                        promType.setVisibility(View.GONE);
                        openOrClose.setVisibility(View.GONE);

                        // Forces the red combination colours with the badge and toggle hidden.
                        setPromType(2, promType, bottomView, promotionTitle, openOrClose);
                        promotionTitle.setText(promBean.getTitle());
                    }
                    break;
                case 4:
                    //3-使用单品不替换
                    if (promBean != null) {
                        setPromType(promBean.getGoodstype(), promType, bottomView, promotionTitle, openOrClose);
                        promotionTitle.setText(promBean.getTitle());
                    }
                    break;
                case 5:
                    //4-使用组合替换
                case 6:
                    //5-使用组合不替换
                    if (promBean != null) {
                        setPromType(2, promType, bottomView, promotionTitle, openOrClose);
                        promotionTitle.setText(promBean.getTitle());
                    }
                    break;
                case 7:
                    //6-使用礼、赠（按比例）
                    if (promBean != null) {
                        // Cases 7 and 8 set only the title and apply no colours.
                        promotionTitle.setText(promBean.getTitle());
                    }
                    break;
                case 8:
                    //7-使用礼、赠（循环）
                    if (promBean != null) {
                        promotionTitle.setText(promBean.getTitle());
                    }
                    break;
                case 9:
                    //8-使用特价替换
                case 10:
                    //9-使用特价（不替换）
                case 12:
                    //11-使用单品占用库存（不替换）
                    if (promBean != null) {
                        // Cases 9, 10 and 12 get blue styling; the toggle keeps the visibility set
                        // by the header type.
                        setPromType(1, promType, bottomView, promotionTitle, openOrClose);
                        promotionTitle.setText(promBean.getTitle());
                    }
                    break;
                case 11:
                    //10-使用组合占用库存
                    if (promBean != null) {
                        // Red styling with the toggle hidden, the same as cases 13 and 14 below.
                        setPromType(2, promType, bottomView, promotionTitle, openOrClose);
                        promotionTitle.setText(promBean.getTitle());
                        openOrClose.setVisibility(View.GONE);
                    }
                    break;

                case 13:
                    //使用组合做任务
                case 14:
                    //使用单品做任务
                    if (promBean != null) {
                        setPromType(2, promType, bottomView, promotionTitle, openOrClose);
                        promotionTitle.setText(promBean.getTitle());
                        openOrClose.setVisibility(View.GONE);
                    }
                    break;
                case 15:
                    //订单可用组合（单品不替换）
                case 16:
                    //订单可用组合（单品替换）
                case 17:
                    //订单可用组合（按比例）
                    if (promBean != null) {
                        // Cases 15–17 get red styling and keep the toggle.
                        setPromType(2, promType, bottomView, promotionTitle, openOrClose);
                        promotionTitle.setText(promBean.getTitle());
                    }
                    break;
            }

        }
    }

    /**
     * Type 1 gives the single-item badge and blue colours, and type 2 gives the combination badge
     * and red colours. Any other type leaves every view untouched.
     */
    private void setPromType(int type, TextView promType, RelativeLayout bottomView, TextView promotionTitle, TextView openOrClose) {
        if (type == 1) {
            promType.setText("单品促销");
            promType.setBackgroundResource(R.drawable.promotion_type_bac_blue);
            bottomView.setBackgroundColor(mContext.getResources().getColor(R.color.color_CDE8FB));
            promotionTitle.setTextColor(mContext.getResources().getColor(R.color.color_028CE6));
            openOrClose.setTextColor(mContext.getResources().getColor(R.color.color_028CE6));
        } else if (type == 2) {
            promType.setText("组合促销");
            promType.setBackgroundResource(R.drawable.promotion_type_bac_red);
            bottomView.setBackgroundColor(mContext.getResources().getColor(R.color.color_fddcd5));
            promotionTitle.setTextColor(mContext.getResources().getColor(R.color.color_FF3A3A));
            openOrClose.setTextColor(mContext.getResources().getColor(R.color.color_FF3A3A));
        }
    }

    /**
     * Implemented by the owner of the list, which receives toggle clicks and add-link clicks from
     * every header row.
     */
    public interface IGoodsEditMarketHeaderListener {


        /**
         * 点击展开按钮切换显示列表
         * @param baseItemViewBean
         * @param position
         */
        void itemSwitch(BaseItemViewBean baseItemViewBean, int position, int type);

        //点击右侧 添加商品查看所有的活动
        void lookAll();


    }

}
