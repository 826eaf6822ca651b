/*
 * Binds one promotional goods row in a multi-type recycler list. The adapter asks isForViewType
 * whether a BaseItemViewBean belongs here, inflates the layout from getItemViewLayoutId, then
 * calls convert to fill it. convert first picks a top spacer from the view type. It then switches
 * on the bean's use tag to cast the payload to GoodsDataValue or GoodsBean and fill name,
 * promotion tag, barcode, spec, price, stock, minimum order quantity and picture. A shared
 * preference flag, read again on every bind, decides whether the picture is shown at all.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

/**
 * @Description:    商品信息项Item
 */
public class PromGoodsMsgItemView implements ItemViewDelegate<BaseItemViewBean>
{
    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.prom_goodsmsg_item;
    }

    /**
     * Both view types share one layout; they differ only in which of the two top spacers convert
     * makes visible.
     */
    @Override
    public boolean isForViewType(BaseItemViewBean item, int position)
    {
        //指定的viewType或者常规viewType
        return item.getViewType() == BaseItemViewBean.TYPE_REPORT_PROM_GOODSMSG
                || item.getViewType() == BaseItemViewBean.TYPE_REPORT_PROM_GOODSMSG_SHOWSPACE;
    }

    @Override
    public void convert(ViewHolder holder, BaseItemViewBean bean, int position)
    {
        View topSpace = holder.getView(R.id.view_goodsmsg_topspace);
        View topLineSpace = holder.getView(R.id.view_goodsmsg_top_linespace);
        ImageView goodsImage = holder.getView(R.id.iv_goods_cover);
        TextView goodsName = holder.getView(R.id.tv_prom_goods_name);
        TextView promTag = holder.getView(R.id.tv_prom_goods_promtag);
        TextView goodsBarcode = holder.getView(R.id.tv_prom_goods_barcode);
        TextView goodsStock =  holder.getView(R.id.tv_prom_goods_stock);
        TextView goodsSpec =  holder.getView(R.id.tv_prom_goods_spec);
        TextView goodsPackQty =  holder.getView(R.id.tv_prom_goods_pack_qty);
        TextView goodPrice = holder.getView(R.id.tv_prom_goodsprice);
        // Read on each bind and defaults to true when the key is absent, so pictures stay hidden
        // until the preference has been stored as false.
        boolean is_spare = SharedPreUtil.getPreferBool("is_spare", true);// 是否省流模式

        //商品item对上下间距的要求
        if (bean.getViewType() == BaseItemViewBean.TYPE_REPORT_PROM_GOODSMSG_SHOWSPACE)
        {
            //头部间距
            topSpace.setVisibility(View.VISIBLE);
            // Each branch sets both spacers so exactly one is visible; a recycled holder may still
            // carry the other type's visibility.
            topLineSpace.setVisibility(View.GONE);
        } else
        {
            //头部间距
            topSpace.setVisibility(View.GONE);
            topLineSpace.setVisibility(View.VISIBLE);
        }

        // The use tag, not the view type, decides how the payload is cast. Any tag other than 2, 3
        // or 11 updates only the spacers, so the text and image views keep whatever the holder
        // last showed.
        switch (bean.getUseTag())
        {
            //GoodsDataValue类型商品
            case 2:
                // The cast has no instanceof check, so a payload of another class under tag 2
                // throws ClassCastException. A null payload skips every field update.
                GoodsDataValue goodsDataValue = (GoodsDataValue) bean.getObjectBean();
                if (goodsDataValue != null)
                {
                    goodsName.setText(goodsDataValue.getGoodsName());
                    //商品促销标签
                    if(goodsDataValue.getHavprom()==1){
                        promTag.setText("促销");
                        // The tag shows only when havprom equals 1. Both branches set visibility
                        // so a reused row cannot keep a stale tag.
                        promTag.setVisibility(View.VISIBLE);}else{
                        promTag.setVisibility(View.GONE);
                    }
                    //商品条码
                    goodsBarcode.setText("条码: " + goodsDataValue.getBarCode());
                    //商品规格
                    goodsSpec.setText("规格:【"+goodsDataValue.getSpec()+"】");

                    //商品价格
                    int salePack = goodsDataValue.getSalePack();
                    // salePack 1 shows the bulk price per bulk unit and 2 the pack price per pack
                    // unit. Any other value shows both, pack first, separated by four spaces. For
                    // example, a box pack and a bottle bulk unit give "¥<pack>/box
                    // ¥<bulk>/bottle".
                    if (salePack == 1)
                    {
                        goodPrice.setText("¥" + goodsDataValue.getBulkPrice() + "/" + goodsDataValue.getBulkUnit());
                    }else if(salePack==2){
                        goodPrice.setText("¥" + goodsDataValue.getPackPrice() + "/" + goodsDataValue.getPackUnit());
                    }else{
                        goodPrice.setText("¥" + goodsDataValue.getPackPrice() + "/" + goodsDataValue.getPackUnit()
                                +"    "+"¥" + goodsDataValue.getBulkPrice() + "/" + goodsDataValue.getBulkUnit());
                    }
                    //库存
                    if(goodsDataValue.getStockQty()>0)
                    {
                        String stockStr = "";
                        double stocknum = goodsDataValue.getStockQty() ;
                        // Stock splits into whole packs (the quotient truncated by the int cast)
                        // and leftover bulk units (the remainder, also truncated). For example,
                        // stock 25 with packUnitQty 12 gives 25/12 = 2.08, so 2 packs, and 25 % 12
                        // = 1 bulk unit.
                        int packStocknum = (int)(stocknum /  (goodsDataValue.getPackUnitQty()));//整件库存数
                        int bulkStocknum = (int)(goodsDataValue.getStockQty() % goodsDataValue.getPackUnitQty());//散件库存数
                        // Each part is appended only when positive, so "2 box 0 bottle" prints
                        // just the packs. When both truncated parts are 0 despite positive stock,
                        // the text after the label is empty.
                        if(packStocknum>0){
                            stockStr += packStocknum+goodsDataValue.getPackUnit();
                        }
                        if(bulkStocknum>0){
                            stockStr = stockStr + bulkStocknum + goodsDataValue.getBulkUnit();
                        }
                        goodsStock.setText("库存: "+stockStr);
                    }else {
                        // Zero or negative stock shows the same fixed zero text.
                        goodsStock.setText("库存: 0件");
                    }

                    //起批数量
                    goodsPackQty.setText("起批: "+ FormatUtil.formatHalfUp(goodsDataValue.getMinOrderQty(), 3)
                            + goodsDataValue.getBulkUnit() +"起批");

                    //商品图片
                    if(is_spare){
                        // In saving mode the view is hidden and no picture URL is built or loaded.
                        goodsImage.setVisibility(View.GONE);
                    }else {
                        // Visibility is reset to VISIBLE because an earlier bind in saving mode
                        // may have hidden this recycled view.
                        goodsImage .setVisibility(View.VISIBLE);
                        // The stored picture path is turned into a full URL by FileServiceUtil
                        // before DisplayImageUtils puts it into the view.
                        String picUrl = FileServiceUtil.getImgUrl(goodsDataValue.getPicUrl(), null, 0);
                        DisplayImageUtils.display(picUrl, goodsImage, -1);
                    }
                }
                break;

            //GoodsBean类型商品
            case 3:
                // A GoodsBean payload is filled with the same rules as tag 2; only the order of
                // the field updates differs, which does not change the result.
                GoodsBean goodsBean = (GoodsBean) bean.getObjectBean();
                if (goodsBean != null)
                {
                    goodsName.setText(goodsBean.getGoodsName());
                    //商品促销标签
                    if(goodsBean.getHavprom()==1){
                        promTag.setText("促销");
                        promTag.setVisibility(View.VISIBLE);}else{
                        promTag.setVisibility(View.GONE);
                    }
                    //商品条码
                    goodsBarcode.setText("条码: " + goodsBean.getBarCode());
                    //库存
                    if(goodsBean.getStockQty()>0)
                    {
                        String stockStr = "";
                        double stocknum = goodsBean.getStockQty() ;
                        // Same pack/bulk split as tag 2; if the rule changes, all three branches
                        // must change together.
                        int packStocknum = (int)(stocknum /  (goodsBean.getPackUnitQty()));//整件库存数
                        int bulkStocknum = (int)(goodsBean.getStockQty() % goodsBean.getPackUnitQty());//散件库存数
                        if(packStocknum>0){
                            stockStr += packStocknum+goodsBean.getPackUnit();
                        }
                        if(bulkStocknum>0){
                            stockStr = stockStr + bulkStocknum + goodsBean.getBulkUnit();
                        }
                        goodsStock.setText("库存: "+stockStr);
                    }else {
                        goodsStock.setText("库存: 0件");
                    }
                    //商品规格
                    goodsSpec.setText("规格:【"+goodsBean.getSpec()+"】");
                    //起批数量
                    goodsPackQty.setText("起批: "+ FormatUtil.formatHalfUp(goodsBean.getMinOrderQty(), 3)
                            +goodsBean.getBulkUnit()+"起批");
                    //商品价格
                    int salePack = goodsBean.getSalePack();
                    // Same three-way price rule as tag 2.
                    if (salePack == 1)
                    {
                        goodPrice.setText("¥" + goodsBean.getBulkPrice() + "/" + goodsBean.getBulkUnit());
                    }else if(salePack==2){
                        goodPrice.setText("¥" + goodsBean.getPackPrice() + "/" + goodsBean.getPackUnit());
                    }else{
                        goodPrice.setText("¥" + goodsBean.getPackPrice() + "/" + goodsBean.getPackUnit()
                                +"    "+"¥" + goodsBean.getBulkPrice() + "/" + goodsBean.getBulkUnit());
                    }
                    //商品图片
                    if(is_spare){
                        // Hidden in saving mode; the branch below re-shows it for recycled
                        // holders.
                        goodsImage.setVisibility(View.GONE);

                    }else {
                        goodsImage .setVisibility(View.VISIBLE);
                        String picUrl = FileServiceUtil.getImgUrl(goodsBean.getPicUrl(), null, 0);
                        DisplayImageUtils.display(picUrl, goodsImage, -1);
                    }
                }
                break;

            //GoodsBean类型商品，促销标签不切换显示
            case 11:
                // Unchecked cast, as in the other branches; a null payload leaves the row
                // unchanged.
                GoodsBean chooseGoodsBean = (GoodsBean) bean.getObjectBean();
                if (chooseGoodsBean != null)
                {
                    // Unlike tag 3, the promotion text is always set but its visibility is never
                    // touched, so the tag stays as the layout or a previous bind left it.
                    goodsName.setText(chooseGoodsBean.getGoodsName());
                    //商品促销标签默认促销
                    promTag.setText("促销");
                    //商品条码
                    goodsBarcode.setText("条码: " + chooseGoodsBean.getBarCode());
                    //库存
                    if(chooseGoodsBean.getStockQty()>0)
                    {
                        String stockStr = "";
                        double stocknum = chooseGoodsBean.getStockQty() ;
                        // Same pack/bulk split: 25 stock, 12 per pack gives 2 packs and 1 bulk
                        // unit.
                        int packStocknum = (int)(stocknum /  (chooseGoodsBean.getPackUnitQty()));//整件库存数
                        int bulkStocknum = (int)(chooseGoodsBean.getStockQty() % chooseGoodsBean.getPackUnitQty());//散件库存数
                        if(packStocknum>0){
                            stockStr += packStocknum+chooseGoodsBean.getPackUnit();
                        }
                        if(bulkStocknum>0){
                            stockStr = stockStr + bulkStocknum + chooseGoodsBean.getBulkUnit();
                        }
                        goodsStock.setText("库存: "+stockStr);
                    }else {
                        goodsStock.setText("库存: 0件");
                    }
                    //商品规格
                    goodsSpec.setText("规格:【"+chooseGoodsBean.getSpec()+"】");
                    //起批数量
                    goodsPackQty.setText("起批: "+ FormatUtil.formatHalfUp(chooseGoodsBean.getMinOrderQty(), 3)
                            +chooseGoodsBean.getBulkUnit()+"起批");

                    // Same price rule: 1 bulk only, 2 pack only, anything else both.
                    int salePack = chooseGoodsBean.getSalePack();
                    if (salePack == 1)
                    {
                        goodPrice.setText("¥" + chooseGoodsBean.getBulkPrice() + "/" + chooseGoodsBean.getBulkUnit());
                    }else if(salePack==2){
                        goodPrice.setText("¥" + chooseGoodsBean.getPackPrice() + "/" + chooseGoodsBean.getPackUnit());
                    }else{
                        goodPrice.setText("¥" + chooseGoodsBean.getPackPrice() + "/" + chooseGoodsBean.getPackUnit()
                                +"    "+"¥" + chooseGoodsBean.getBulkPrice() + "/" + chooseGoodsBean.getBulkUnit());
                    }
                    //商品图片
                    if(is_spare){
                        // Saving mode again skips loading the picture entirely.
                        goodsImage.setVisibility(View.GONE);
                    }else {
                        goodsImage .setVisibility(View.VISIBLE);
                        String picUrl = FileServiceUtil.getImgUrl(chooseGoodsBean.getPicUrl(), null, 0);
                        DisplayImageUtils.display(picUrl, goodsImage, -1);
                    }
                }
                break;
            // Unknown tags fall through with no field updates.
            default:
                break;
        }
    }
}
