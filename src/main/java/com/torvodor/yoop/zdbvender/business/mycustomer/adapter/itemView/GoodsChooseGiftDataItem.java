/*
 * Binds one recycler row for a goods item: a combo component, a gift to choose, or a gift already
 * given. isForViewType claims three view types, while convert branches mainly on the bean's
 * useTag, which decides whether the object bean is read as a GoodsBean or a PromGiftBean. convert
 * fills the name/spec/batch text through setGoodsMsg, the quantity and unit, and the image. For
 * editable choose-gift rows it wires the add/remove buttons to the GiftNumberChangeListener. Both
 * listener fields are filled only by the Context constructor and are shared by every row this
 * delegate binds.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGiftBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GoodsEditListener;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

/**
 * 赠送的商品详情
 */

public class GoodsChooseGiftDataItem implements ItemViewDelegate<BaseItemViewBean>{

    /**
     * Filled only when the Context passed to the constructor implements GoodsEditListener. While
     * it is null, rows in cases 7 and 13 keep their add/remove buttons visible.
     */
    private GoodsEditListener goodsEditListener;

    /**
     * Leaves both listener fields null, so the editable status is never consulted.
     */
    public GoodsChooseGiftDataItem(){

    }
    /**
     * Each listener is picked up only if the context implements that interface. A context that
     * implements neither leaves both fields null.
     */
    public  GoodsChooseGiftDataItem(Context context){
        if(context instanceof GiftNumberChangeListener){
            giftNumberChangeListener = (GiftNumberChangeListener) context;
        }
        if(context instanceof GoodsEditListener){
            goodsEditListener = (GoodsEditListener) context;
        }
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.goods_choose_gift_item;
    }

    /**
     * Rows of these three view types are drawn by this delegate. Within useTag 13 and 14, convert
     * uses the view type again to tell a combo component from a choose-gift entry.
     */
    @Override
    public boolean isForViewType(BaseItemViewBean item, int position) {
        return (item.getViewType() == BaseItemViewBean.TYPE_GOODS_CHOOSEGIFT
                || item.getViewType() == BaseItemViewBean.TYPE_GOODS_TAKEGIFT
                || item.getViewType() == BaseItemViewBean.TYPE_COM_GOODS_CHOOSE);
    }

    /**
     * Work depends on useTag. A null bean, or a tag with no case, leaves the recycled holder
     * showing whatever it was last bound with.
     */
    @Override
    public void convert(ViewHolder holder, BaseItemViewBean baseItemViewBean,  int position) {

        ImageView goodsImage=holder.getView(R.id.iv_goods_image);
        TextView gmsg = holder.getView(R.id.tv_gift_goodsmsg);
        LinearLayout goodsChooseLayout = holder.getView(R.id.ll_goodschoose_layout);
        TextView goodsAdd = holder.getView(R.id.tv_gift_goodsadd);
        TextView goodsRemove = holder.getView(R.id.tv_gift_goodsremove);
        TextView goodsNumber = holder.getView(R.id.tv_gift_goodsnumber);
        TextView goodsUnit=holder.getView(R.id.tv_goods_unit);
        // Read on every bind, with true as the default when the key is absent. When true, every
        // branch hides the goods image and loads nothing.
        boolean is_spare= SharedPreUtil.getPreferBool("is_spare", true);
        if(baseItemViewBean != null) {
            switch (baseItemViewBean.getUseTag()) {
                 /*组合商品*/
                case 1:
                    // useTag 1: a combo component shown as a GoodsBean with no quantity controls.
                    // Only this branch checks that the picture URL is non-empty before showing the
                    // image.
                    goodsChooseLayout.setVisibility(View.GONE);
                    GoodsBean goodsListBean = (GoodsBean) baseItemViewBean.getObjectBean();
                    setGoodsMsg(gmsg, goodsListBean.getGoodsId(), goodsListBean.getGoodsName(),
                                goodsListBean.getSpec(), goodsListBean.getBatchId());
                    if(is_spare){
                        goodsImage.setVisibility(View.GONE);
                    }else {
                        if(goodsListBean.getPicUrl()!=null&&goodsListBean.getPicUrl().length()>0){
                            goodsImage.setVisibility(View.VISIBLE);
                            String picUrl= FileServiceUtil.getImgUrl(goodsListBean.getPicUrl(),null,0);
                            DisplayImageUtils.display(picUrl,goodsImage,-1);
                        }else{
                            goodsImage.setVisibility(View.GONE);
                        }
                    }
                    break;
                /*买赠选赠商品组合*/
                case 7:
                    // useTag 7: a gift the user picks from a PromGiftBean, so the quantity
                    // controls are shown.
                    goodsChooseLayout.setVisibility(View.VISIBLE);
                    final PromGiftBean chooseGiftBean = (PromGiftBean) baseItemViewBean.getObjectBean();
                    if(chooseGiftBean!=null){
                        // Unit code 1 shows "件" and 2 shows "个". Any other code leaves the unit
                        // text as the holder last had it.
                        int unitType=chooseGiftBean.getUnit();
                        if(unitType==1){
                            goodsUnit.setText("件");
                        }else if(unitType==2){
                            goodsUnit.setText("个");
                        }
                        setGoodsMsg(gmsg, (int)chooseGiftBean.getGoodsid(), chooseGiftBean.getGoodsname(),
                                chooseGiftBean.getSpec(), chooseGiftBean.getBatchid());
                        // Cast to int before printing, so the number appears without a decimal
                        // part.
                        goodsNumber.setText(String.valueOf((int)chooseGiftBean.getQty()));
                        if(is_spare){
                            goodsImage.setVisibility(View.GONE);
                        }else {
                            goodsImage.setVisibility(View.VISIBLE);
                            String picUrl= FileServiceUtil.getImgUrl(chooseGiftBean.getPicurl(),null,0);
                            DisplayImageUtils.display(picUrl,goodsImage,-1);
                        }
                        /**
                         *设置是否编辑，用于显示查看详情
                         */
                        goodsAdd.setVisibility(View.VISIBLE);
                        // Both buttons are made visible first because a recycled holder may have
                        // had them hidden. They are hidden again only when a GoodsEditListener
                        // exists and reports the screen as not editable.
                        goodsRemove.setVisibility(View.VISIBLE);
                        if(null!=goodsEditListener){
                            if(!goodsEditListener.getEditableStatus()){
                                goodsAdd.setVisibility(View.GONE);
                                goodsRemove.setVisibility(View.GONE);
                                // Read-only mode prefixes the count, so a quantity of 3 shows as
                                // "x 3".
                                goodsNumber.setText("x "+String.valueOf((int)chooseGiftBean.getQty()));
                            }
                        }
                        // The click hands the listener the position and bean captured at this
                        // bind. The count on screen changes only when the row is bound again.
                        goodsAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                giftNumberChangeListener.add(position, chooseGiftBean);
                            }
                        });
                        goodsRemove.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                giftNumberChangeListener.remove(position, chooseGiftBean);
                            }
                        });
                    }
                    break;
                case 9:
                case 10:
                case 12:
                case 15:
                case 16:
                case 17:
                    // Tags 9, 10, 12, 15, 16 and 17 accept either bean type. Any object that is
                    // not a PromGiftBean is cast to GoodsBean.
                    Object o=baseItemViewBean.getObjectBean();
                    if(o instanceof PromGiftBean) {
                        final PromGiftBean g = (PromGiftBean) baseItemViewBean.getObjectBean();
                        if (g != null) {
                            setGoodsMsg(gmsg, (int) g.getGoodsid(), g.getGoodsname(),
                                    g.getSpec(), g.getBatchid());
                            // Printed as returned, with no cast and no "x " prefix, unlike the tag
                            // 7 and 8 branches.
                            goodsNumber.setText(String.valueOf(g.getQty()));
                            goodsChooseLayout.setVisibility(View.GONE);
                            if (is_spare) {
                                goodsImage.setVisibility(View.GONE);
                            } else {
                                goodsImage.setVisibility(View.VISIBLE);
                                String picUrl = FileServiceUtil.getImgUrl(g.getPicurl(), null, 0);
                                DisplayImageUtils.display(picUrl, goodsImage, -1);
                            }
                        }
                    }else {
                        final GoodsBean g = (GoodsBean) baseItemViewBean.getObjectBean();
                        if (g != null) {
                            setGoodsMsg(gmsg, g.getGoodsId(), g.getGoodsName(),
                                    g.getSpec(), g.getBatchId());
                            goodsChooseLayout.setVisibility(View.GONE);
                            // For a GoodsBean the count shown is its gift quantity, not a
                            // PromGiftBean qty.
                            goodsNumber.setText(String.valueOf(g.getGiftQty()));
                            if (is_spare) {
                                goodsImage.setVisibility(View.GONE);
                            } else {
                                goodsImage.setVisibility(View.VISIBLE);
                                String picUrl = FileServiceUtil.getImgUrl(g.getPicUrl(), null, 0);
                                DisplayImageUtils.display(picUrl, goodsImage, -1);
                            }
                        }
                    }
                    break;
                // useTag 8: a gift given along with the order, always read-only. The add/remove
                // buttons are hidden whatever the editable status.
                case 8:
                    final PromGiftBean discountGiftBean=(PromGiftBean) baseItemViewBean.getObjectBean();
                    if(discountGiftBean!=null){
                        int unitType=discountGiftBean.getUnit();
                        if(unitType==1){
                            goodsUnit.setText("件");
                        }else if(unitType==2){
                            goodsUnit.setText("个");
                        }
                        setGoodsMsg(gmsg, (int)discountGiftBean.getGoodsid(), discountGiftBean.getGoodsname(),
                                discountGiftBean.getSpec(), discountGiftBean.getBatchid());
                        // Overwritten a few lines later by the "x "-prefixed text, which is what
                        // stays on screen.
                        goodsNumber.setText(String.valueOf(discountGiftBean.getQty()));
                        goodsAdd.setVisibility(View.GONE);
                        goodsRemove.setVisibility(View.GONE);
                        goodsNumber.setText("x "+String.valueOf((int)discountGiftBean.getQty()));
                        if(is_spare){
                            goodsImage.setVisibility(View.GONE);
                        }else {
                            goodsImage.setVisibility(View.VISIBLE);
                            String picUrl= FileServiceUtil.getImgUrl(discountGiftBean.getPicurl(),null,0);
                            DisplayImageUtils.display(picUrl,goodsImage,-1);
                        }

                    }
                    break;
                // useTag 11: only text and image are set. The visibility of the choose layout is
                // left as it was.
                case 11:
                    GoodsBean selectGoods = (GoodsBean) baseItemViewBean.getObjectBean();
                    if(selectGoods!=null){
                        setGoodsMsg(gmsg, selectGoods.getGoodsId(), selectGoods.getGoodsName(),
                                selectGoods.getSpec(), selectGoods.getBatchId());
                        if(is_spare){
                            goodsImage.setVisibility(View.GONE);
                        }else {
                            goodsImage.setVisibility(View.VISIBLE);
                            String picUrl= FileServiceUtil.getImgUrl(selectGoods.getPicUrl(),null,0);
                            DisplayImageUtils.display(picUrl,goodsImage,-1);
                        }
                    }
                    break;
                // The view type picks the bean. TYPE_COM_GOODS_CHOOSE reads a GoodsBean without
                // controls, and TYPE_GOODS_CHOOSEGIFT reads a PromGiftBean with controls as in
                // case 7. TYPE_GOODS_TAKEGIFT matches neither branch and sets nothing.
                case 13:
                    if (baseItemViewBean.getViewType() == BaseItemViewBean.TYPE_COM_GOODS_CHOOSE) { //选购组合商品以内商品
                        goodsChooseLayout.setVisibility(View.GONE);
                        GoodsBean goodsBean = (GoodsBean) baseItemViewBean.getObjectBean();
                        if(goodsBean!=null){
                            setGoodsMsg(gmsg, goodsBean.getGoodsId(), goodsBean.getGoodsName(),
                                    goodsBean.getSpec(), goodsBean.getBatchId());
                            if(is_spare){
                                goodsImage.setVisibility(View.GONE);
                            }else {
                                goodsImage.setVisibility(View.VISIBLE);
                                String picUrl= FileServiceUtil.getImgUrl(goodsBean.getPicUrl(),null,0);
                                DisplayImageUtils.display(picUrl,goodsImage,-1);
                            }
                        }
                    }else if(baseItemViewBean.getViewType() == BaseItemViewBean.TYPE_GOODS_CHOOSEGIFT) {
                        /*自选商品以内*/
                        goodsChooseLayout.setVisibility(View.VISIBLE);
                        final PromGiftBean g = (PromGiftBean) baseItemViewBean.getObjectBean();
                        if (g != null) {
                            setGoodsMsg(gmsg, (int) g.getGoodsid(), g.getGoodsname(),
                                    g.getSpec(), g.getBatchid());
                            int unitType=g.getUnit();
                            if(unitType==1){
                                goodsUnit.setText("件");
                            }else if(unitType==2){
                                goodsUnit.setText("个");
                            }
                            goodsNumber.setText(String.valueOf(g.getQty()));

                            /**
                             *设置是否编辑，用于显示查看详情
                             */
                            goodsAdd.setVisibility(View.VISIBLE);
                            // Same reset-then-hide order as in case 7, so the buttons follow the
                            // listener's current editable status after recycling.
                            goodsRemove.setVisibility(View.VISIBLE);
                            if(null!=goodsEditListener){
                                if(!goodsEditListener.getEditableStatus()){
                                    goodsAdd.setVisibility(View.GONE);
                                    goodsRemove.setVisibility(View.GONE);
                                    goodsNumber.setText("x "+String.valueOf((int)g.getQty()));
                                }
                            }
                            if(is_spare){
                                goodsImage.setVisibility(View.GONE);
                            }else {
                                goodsImage.setVisibility(View.VISIBLE);
                                String picUrl= FileServiceUtil.getImgUrl(g.getPicurl(),null,0);
                                DisplayImageUtils.display(picUrl,goodsImage,-1);
                            }
                            // Identical to the case 7 handlers, reporting this row's position and
                            // its PromGiftBean.
                            goodsAdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    giftNumberChangeListener.add(position, g);
                                }
                            });
                            goodsRemove.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    giftNumberChangeListener.remove(position, g);
                                }
                            });

                        }
                    }
                    break;
                case 14:
                    // useTag 14: a GoodsBean inside the combo shows no controls. A PromGiftBean
                    // outside it is shown read-only with an "x " count.
                    if(baseItemViewBean.getViewType() == BaseItemViewBean.TYPE_COM_GOODS_CHOOSE){ //自选组合以内
                        goodsChooseLayout.setVisibility(View.GONE);
                        GoodsBean goodsBean = (GoodsBean) baseItemViewBean.getObjectBean();
                        if(goodsBean!=null){
                            setGoodsMsg(gmsg, goodsBean.getGoodsId(), goodsBean.getGoodsName(),
                                    goodsBean.getSpec(), goodsBean.getBatchId());
                            if(is_spare){
                                goodsImage.setVisibility(View.GONE);
                            }else {
                                goodsImage.setVisibility(View.VISIBLE);
                                String picUrl= FileServiceUtil.getImgUrl(goodsBean.getPicUrl(),null,0);
                                DisplayImageUtils.display(picUrl,goodsImage,-1);
                            }
                        }
                    }else if(baseItemViewBean.getViewType()== BaseItemViewBean.TYPE_GOODS_CHOOSEGIFT){ //自选组合以外
                        final PromGiftBean promGiftBean= (PromGiftBean) baseItemViewBean.getObjectBean();
                        if(promGiftBean!=null){
                            int unitType=promGiftBean.getUnit();
                            if(unitType==1){
                                goodsUnit.setText("件");
                            }else if(unitType==2){
                                goodsUnit.setText("个");
                            }
                            setGoodsMsg(gmsg, (int) promGiftBean.getGoodsid(), promGiftBean.getGoodsname(),
                                    promGiftBean.getSpec(), promGiftBean.getBatchid());
                            // The buttons are hidden here without consulting the editable status.
                            // The choose layout's visibility is not set in this branch.
                            goodsAdd.setVisibility(View.GONE);
                            goodsRemove.setVisibility(View.GONE);
                            goodsNumber.setText("x "+String.valueOf((int)promGiftBean.getQty()));
                            if(is_spare){
                                goodsImage.setVisibility(View.GONE);
                            }else {
                                goodsImage.setVisibility(View.VISIBLE);
                                String picUrl= FileServiceUtil.getImgUrl(promGiftBean.getPicurl(),null,0);
                                DisplayImageUtils.display(picUrl,goodsImage,-1);
                            }
                        }
                    }
                    break;
                case 19:
                    // useTag 19 only hides the quantity controls and leaves text, image and count
                    // from the previous bind.
                    goodsChooseLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }
    /*设置商品文字描述*/
    private void setGoodsMsg(TextView gmsg,int goodsid,String goodsName,String spec,String batchId){
        String goodsMsgStr=goodsName;
        if(goodsid!=-1){
            if(!StringUtil.isBlank(spec)){
                goodsMsgStr+="【"+spec+"】";
            }
            if(!StringUtil.isBlank(batchId)){
                goodsMsgStr+="【批号:"+batchId+"】";
            }
        }
        gmsg.setText(goodsMsgStr);
    }


    //用于改写商品赠送数量
    private GiftNumberChangeListener giftNumberChangeListener;

    /**
     * Implemented by the host context to change a gift's chosen count. Each call carries the
     * adapter position and the PromGiftBean of the clicked row.
     */
    public interface GiftNumberChangeListener {
        void add(int position, PromGiftBean promGiftBean);

        void remove(int position, PromGiftBean promGiftBean);
    }
}
