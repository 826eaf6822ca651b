/*
 * Fills each row of a goods-picking list from a GoodsBean: name, barcode, spec, pack count,
 * minimum order, promotion tag, prices, notes, chosen quantities, promotions, hand-added gifts,
 * total and stock. convertCallback reads the row's views by id and sets both the text and the
 * visibility of each block. Most blocks set visibility in both branches, so a recycled row does
 * not keep the last item's state. The order passed to the constructor is read only when the detail
 * icon is tapped, to supply the store id to the goods detail screen.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import java.util.List;

public class ReportChooseGoodsAdapter extends BaseSingleAdapter<GoodsBean>{

    /**
     * Read only in gotoGoodsDetails, for its store id. If it is null when the detail icon is
     * tapped, mOrderBean.getStoreId() throws a NullPointerException.
     */
    public OrderBean mOrderBean;

    public ReportChooseGoodsAdapter(int layoutResId, List<GoodsBean> data, OrderBean mOrderBean) {
        super(layoutResId, data);
        this.mOrderBean = mOrderBean;
    }

    /**
     * Binds one row. A null item changes no view, so the row keeps whatever a previous item left
     * in it. Quantity, promotion and total strings come from GoodsBean's static helpers, and
     * promMoney is computed once and used for both the discount line and the total.
     */
    @Override
    public void convertCallback(BaseViewHolder helper, final GoodsBean item) {

        LinearLayout promFavorableView = helper.getView(R.id.item_goodslist_promfavorable_view);
        TextView promTag = helper.getView(R.id.tv_goods_prom_tag);
        TextView promFavorableText = helper.getView(R.id.item_goodslist_promfavorable);
        LinearLayout goodsNotesView = helper.getView(R.id.item_ordergoodschoose_linlayout_notes);
        TextView goodsNotesText = helper.getView(R.id.item_ordergoodschoose_text_notes);
        LinearLayout promGiftView = helper.getView(R.id.item_goodslist_promgift_view);
        TextView promGiftText = helper.getView(R.id.item_choose_goods_text_charge);
        ImageView goodsImage = helper.getView(R.id.iv_report_choose_goodsimage);
        TextView text_goodsname = helper.getView(R.id.item_choose_goods_text_goodsname);
        TextView text_barcode = helper.getView(R.id.item_choose_goods_text_barcode);
        TextView text_spec = helper.getView(R.id.item_goodschoose_text_spec);
        ImageView image_detils = helper.getView(R.id.item_choose_goods_image_detils);
        TextView text_minOrderQty = helper.getView(R.id.item_choose_goods_text_minOrderQty);
        LinearLayout linlayout_price = helper.getView(R.id.item_choose_goods_linlayout_price);
        TextView text_packprice = helper.getView(R.id.item_choose_goods_text_packprice);
        TextView text_bulkprice = helper.getView(R.id.item_choose_goods_text_bulkprice);
        LinearLayout linlayout_orderinfo = helper.getView(R.id.item_ordergoodsconfirm_linlayout_orderinfo);
        TextView text_sales = helper.getView(R.id.item_choose_goods_text_sales);
        LinearLayout linlayout_giftinfo = helper.getView(R.id.item_ordergoodsconfirm_linlayout_giftinfo);
        TextView text_gift = helper.getView(R.id.item_choose_goods_text_gift);
        TextView giftNotes = helper.getView(R.id.item_choose_goods_text_giftnotes);
        TextView text_charge = helper.getView(R.id.item_choose_goods_text_charge);
        ImageView image_notes = helper.getView(R.id.item_choose_goods_iv_notes);
        TextView totalNumber=helper.getView(R.id.tv_total);
        LinearLayout totalLayout=helper.getView(R.id.ly_total_warp);
        TextView stockNumber=helper.getView(R.id.tv_stock_number);
        TextView mPackUnitQty=helper.getView(R.id.tv_goods_packunit_qty);

        if (item != null) {
            // The preference defaults to true when unset. While it is true the image is hidden and
            // no picture is loaded.
            boolean is_spare=SharedPreUtil.getPreferBool("is_spare", true);
            if (is_spare){
                goodsImage.setVisibility(View.GONE);
            }else{
                goodsImage.setVisibility(View.VISIBLE);
                final String picUrl = FileServiceUtil.getImgUrl(item.getPicUrl(), null, 0);
                DisplayImageUtils.display(picUrl, goodsImage, -1);
            }

            text_goodsname.setText(item.getGoodsName());
            text_barcode.setText("条码: " + item.getBarCode());
            text_spec.setText("规格: " + item.getSpec());

            mPackUnitQty.setVisibility(View.VISIBLE);
            mPackUnitQty.setText("件装数: " + FormatUtil.formatHalfUp(item.getPackUnitQty(),2));
            // TextUtils.isEmpty counts null as empty, so the notes icon shows only for a non-empty
            // string. This matches the notes block below.
            image_notes.setVisibility(TextUtils.isEmpty(item.getNotes())?View.GONE:View.VISIBLE);
            // A minimum of 0 or less hides the line. Any positive value is shown with the bulk
            // unit and the wholesale-minimum suffix.
            if(item.getMinOrderQty()>0){
                text_minOrderQty.setVisibility(View.VISIBLE);
                text_minOrderQty.setText(FormatUtil.formatHalfUp(item.getMinOrderQty(), 3) + item.getBulkUnit() + "起批");
            }else{
                text_minOrderQty.setVisibility(View.GONE);
            }
            //促销标签
            if (item.getHavprom()==0){
                promTag.setVisibility(View.GONE);
            }else{
                promTag.setVisibility(View.VISIBLE);
            }
            // Sale packs 0 and 3 show both prices, 1 shows only the bulk price, and 2 shows only
            // the pack price. Each of these branches sets the visibility of both price views, so
            // a recycled row shows the right prices. Any other value leaves both price views as
            // they were.
            switch (item.getSalePack()) {
                case 0:
                case 3:
                    text_bulkprice.setVisibility(View.VISIBLE);
                    text_packprice.setVisibility(View.VISIBLE);
                    text_packprice.setText("¥" + FormatUtil.formatNum(item.getPackPrice()) + "/" + item.getPackUnit());
                    text_bulkprice.setText("¥" + FormatUtil.formatNum(item.getBulkPrice(), "####.####") + "/" + item.getBulkUnit());
                    break;
                case 1:
                    text_packprice.setVisibility(View.GONE);
                    text_bulkprice.setVisibility(View.VISIBLE);
                    text_bulkprice.setText("¥" + FormatUtil.formatNum(item.getBulkPrice(), "####.####") + "/" + item.getBulkUnit());
                    break;
                case 2:
                    text_bulkprice.setVisibility(View.GONE);
                    text_packprice.setVisibility(View.VISIBLE);
                    text_packprice.setText("¥" + FormatUtil.formatNum(item.getPackPrice()) + "/" + item.getPackUnit());
                    break;
            }

            // The price block hides as soon as the three quantities add up to more than zero. For
            // example, bulk 0, pack 2 and gift 0 sum to 2, so the prices are hidden.
            if (item.getBulkQty() + item.getPackQty() + item.getGiftQty() > 0) {
                linlayout_price.setVisibility(View.GONE);
            } else {
                linlayout_price.setVisibility(View.VISIBLE);
            }

            //显示商品备注
            if (item.getNotes() != null && item.getNotes().length() > 0) {
                goodsNotesView.setVisibility(View.VISIBLE);
                goodsNotesText.setText(item.getNotes());
            } else {
                goodsNotesView.setVisibility(View.GONE);
            }
            //已选购的详情
            String orderQty = GoodsBean.getOrderQty(item);
            if (!StringUtil.isBlank(orderQty)) {
                linlayout_orderinfo.setVisibility(View.VISIBLE);
                text_sales.setText(orderQty);
            } else {
                linlayout_orderinfo.setVisibility(View.GONE);
            }
            //促销礼品
            double[] giftQty = GoodsBean.getPromQty(item);
            // Index 0 gets the pack suffix and index 1 the piece suffix. Java turns doubles into
            // strings like "2.0", so 2 and 3 give "2.0件3.0个".
            if (giftQty[0] + giftQty[1] > 0) {
                promGiftView.setVisibility(View.VISIBLE);
                String giftStr = "";
                if (giftQty[0] > 0) {
                    giftStr += giftQty[0] + "件";
                }
                if (giftQty[1] > 0) {
                    giftStr += giftQty[1] + "个";
                }
                promGiftText.setText(giftStr);
            } else {
                promGiftView.setVisibility(View.GONE);
            }

            //促销优惠
            double promMoney = GoodsBean.getPromMoney(item);
            // A discount of zero or less hides the discount line.
            if (promMoney > 0) {
                promFavorableView.setVisibility(View.VISIBLE);
                promFavorableText.setText(FormatUtil.formatSum(promMoney) + "元");
            } else {
                promFavorableView.setVisibility(View.GONE);
            }

            double[] handGiftQty = GoodsBean.getGiftQty(item);
            //已选购的赠品详情
            String totalGiftQty = "";
            // Index 0 is cast to int, which truncates, so 1.7 shows as 1 plus the pack unit. Index
            // 1 goes through formatHalfUp with scale 4 plus the bulk unit. Any nonzero value is
            // shown, negatives included.
            if (handGiftQty[0] != 0) {
                totalGiftQty += (int) handGiftQty[0] + item.getPackUnit() + " ";
            }
            if (handGiftQty[1] != 0) {
                totalGiftQty += FormatUtil.formatHalfUp(handGiftQty[1], 4) + item.getBulkUnit() + " ";
            }
            // Each part ends with a space, and isBlank decides visibility, so the block shows only
            // when at least one part was added.
            if (!StringUtil.isBlank(totalGiftQty)) {
                linlayout_giftinfo.setVisibility(View.VISIBLE);
                text_gift.setText(totalGiftQty);
            } else {
                linlayout_giftinfo.setVisibility(View.GONE);
            }
            // Set on every bind, whether or not the gift block is visible.
            giftNotes.setText(GoodsBean.getGiftNotes(item));

            //合计
            String totalfee = GoodsBean.getTotalFee(item, promMoney);
            // The total needs both a chosen quantity and a non-blank fee. A fee with no chosen
            // quantity stays hidden.
            if (!StringUtil.isBlank(orderQty) && !StringUtil.isBlank(totalfee)) {
                totalLayout.setVisibility(View.VISIBLE);
                totalNumber.setText(totalfee);
            } else {
                totalLayout.setVisibility(View.GONE);
            }

            // Stock is split into whole packs and leftover bulk units, both truncated to int. For
            // example, stock 25 with 12 per pack gives 25/12 = 2.08, so 2 packs, and 25 % 12 = 1,
            // so 1 bulk unit. Stock 12 gives "1" plus the pack unit with no bulk part. A positive
            // stock below one bulk unit, such as 0.5, gives 0 and 0, so the text is empty.
            if (item.getStockQty()>0){
                String stockStr="";
                double stocknum=item.getStockQty();
                int packStocknum = (int) (stocknum / item.getPackUnitQty() );
                int bulkStocknum = (int)(item.getStockQty() % item.getPackUnitQty());
                if (packStocknum > 0) {
                    stockStr += packStocknum + item.getPackUnit();
                }
                if (bulkStocknum > 0) {
                    stockStr += bulkStocknum + item.getBulkUnit();
                }
                stockNumber.setText(stockStr);
                // Both branches set the color, so a row recycled from an out-of-stock item loses
                // the red color.
                stockNumber.setTextColor(mContext.getResources().getColor(R.color.color_595959));
            }else {
                // Zero or negative stock shows a fixed zero-packs label in red.
                stockNumber.setText("0件");
                stockNumber.setTextColor(mContext.getResources().getColor(R.color.color_FF3A3A));
            }

            // A new listener replaces the old one on every bind. It captures this bind's final
            // item, so a tap opens the goods now in the row.
            image_detils.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoGoodsDetails(item);
                }
            });
        }
    }



    /**
     * Builds the detail screen's parameter object from the goods id and the order's store id, with
     * promotions shown and a fixed source id. It then starts the screen from the adapter's
     * context, with the object passed under the given extra key.
     */
    private void gotoGoodsDetails(GoodsBean goodsBean) {
        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
        GoodDetailsPara gdp = new GoodDetailsPara();
        gdp.setGoodsId(goodsBean.getGoodsId());
        gdp.setFromId(2);
        gdp.setShowProm(true);
        gdp.setStoreEid(mOrderBean.getStoreId());  //客户id
        intent.putExtra("key_gooddetailsvalue",gdp );
        mContext.startActivity(intent);
    }
}
