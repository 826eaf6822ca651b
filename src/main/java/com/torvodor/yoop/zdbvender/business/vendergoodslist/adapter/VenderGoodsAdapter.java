/*
 * Supplies one row per supplier goods item to a list view, choosing between two row layouts by the
 * Constant.IS_SPARE flag. getView inflates a row only when no recycled view is given, caches its
 * child views in a ViewHolder stored as the row's tag, and then fills the name, barcode, spec,
 * pack quantity, stock, optional stock cost, minimum order and price texts from the item. The list
 * is replaced through setGoodsList, which refreshes the view, while the cost permission flag is
 * read only on the next bind.
 */
package com.torvodor.yoop.zdbvender.business.vendergoodslist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.entity.VenderGoodsValue;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import java.util.List;

/**
 * 供应商商品列表adapter
 */

public class VenderGoodsAdapter extends BaseAdapter {

    /**
     * Must be non-null, since getCount and getItem use it directly; the caller's list reference is
     * kept as is, not copied.
     */
    private List<VenderGoodsValue>  goodsList;
    private Context                 context;
    /**
     * Controls whether the stock cost line is shown; rows start with it hidden.
     */
    private boolean                 mPermission = false;

    public VenderGoodsAdapter(Context context, List<VenderGoodsValue> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    public void setGoodsList(List<VenderGoodsValue> goodsList){
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag without notifying the list, so rows already on screen change only when
     * they are next bound; set it before setGoodsList or trigger a refresh.
     */
    public void setLookSalePricePermission(boolean check){
        mPermission = check;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The flag picks the layout for every row; the spare layout has no image, amount or
            // gift views, so those holder fields stay null there and are only touched below when
            // the flag is false.
            if(Constant.IS_SPARE){
                convertView = LayoutInflater.from(context).
                        inflate(R.layout.act_vender_goods_list_item, null);
                holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_vender_goods_name);
                holder.tv_goods_barcode = (TextView) convertView.findViewById(R.id.tv_vender_goods_barcode);
                holder.tv_goods_spec = (TextView) convertView.findViewById(R.id.tv_vender_goods_spec);
                holder.tv_goods_from_bulk = (TextView) convertView.findViewById(R.id.tv_vender_goods_from_bulk);
                holder.tv_goods_pack_price = (TextView) convertView.findViewById(R.id.tv_vender_goods_pack_price);
                holder.tv_goods_bulk_price = (TextView) convertView.findViewById(R.id.tv_vender_goods_bulk_price);
                // 件装数
                holder.mPackUnitQty = (TextView) convertView.findViewById(R.id.tv_vender_goods_packunitqty);
                // 库存
                holder.mStock = (TextView) convertView.findViewById(R.id.tv_vender_goods_stock);
                // 库存进价
                holder.mStockSalePrice = (TextView) convertView.findViewById(R.id.tv_vender_goods_stocksaleprice);
            }else{
                convertView = LayoutInflater.from(context).
                        inflate(R.layout.act_choose_goods_contain_pic_item, null);
                holder.tv_goods_name = (TextView) convertView.findViewById(R.id.text_tv_goodsname);
                holder.tv_goods_barcode = (TextView) convertView.findViewById(R.id.barcode_tv_choosegoods);
                holder.tv_goods_spec = (TextView) convertView.findViewById(R.id.spec_tv_choosegoods);
                holder.tv_goods_from_bulk = (TextView) convertView.findViewById(R.id.frombulk_tv_choosegoods);
                holder.tv_goods_pack_price = (TextView) convertView.findViewById(R.id.packprice_tv_choosegoods);
                holder.tv_goods_bulk_price = (TextView) convertView.findViewById(R.id.bulkprice_tv_choosegoods);
                holder.iv_goodsImg = (ImageView) convertView.findViewById(R.id.goodsimge_iv_choosegoods);
                holder.ll_amount = (LinearLayout) convertView.findViewById(R.id.order_data_layout_ll_choosegoods);
                holder.ll_gift = (LinearLayout) convertView.findViewById(R.id.gift_data_layout_ll_choosegoods);
                // 件装数
                holder.mPackUnitQty = (TextView) convertView.findViewById(R.id.tv_vender_goods_packunitqty);
                // 库存
                holder.mStock = (TextView) convertView.findViewById(R.id.tv_vender_goods_stock);
                // 库存进价
                holder.mStockSalePrice = (TextView) convertView.findViewById(R.id.tv_vender_goods_stocksaleprice);
                // In this layout the stock wrapper is hidden once at creation; later binds make
                // the stock texts visible but never reset this wrapper.
                holder.mGoodsStockWrap = (LinearLayout) convertView.findViewById(R.id.ll_goodsstock_wrap);
                holder.mGoodsStockWrap.setVisibility(View.GONE);
            }

            // Storing the holder as the tag lets recycled rows skip the findViewById lookups in
            // the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        VenderGoodsValue goods = goodsList.get(position);
        // For a null item nothing is rebound, so a recycled row keeps the previous item's texts.
        if (goods != null) {
            if(!Constant.IS_SPARE){
                holder.ll_gift.setVisibility(View.GONE);
                holder.ll_amount.setVisibility(View.GONE);
                DisplayImageUtils.display(FileServiceUtil.getImgUrl(goods.getPicUrl(), null,0), holder.iv_goodsImg, -1);
            }

            // 商品名
            holder.tv_goods_name.setText(goods.getGoodsName());
            holder.tv_goods_barcode.setText("条码: " + goods.getBarcode());
            holder.tv_goods_spec.setText("规格: " + goods.getSpec());
            // Visibility is set on every bind because a recycled row may carry states left over
            // from another item.
            holder.mPackUnitQty.setVisibility(View.VISIBLE);
            holder.mPackUnitQty.setText("件装数: " + FormatUtil.formatHalfUp(goods.getPackunitqty(),2));

            holder.mStock.setVisibility(View.VISIBLE);
            holder.mStockSalePrice.setVisibility(View.VISIBLE);

            // Zero or negative stock, for example 0 or -3, colours the stock text with
            // color_FF3A3A; any positive quantity uses color_595959.
            if(goods.getStockQty() <= 0){
                holder.mStock.setTextColor(context.getResources().getColor(R.color.color_FF3A3A));
            }else{
                holder.mStock.setTextColor(context.getResources().getColor(R.color.color_595959));
            }
            holder.mStock.setText("库存: " + VenderGoodsValue.getStockStr(goods));
            // Without the permission the cost line is hidden; with it, the line shows the stock
            // cost per bulk unit.
            if(mPermission){
                holder.mStockSalePrice.setVisibility(View.VISIBLE);
                holder.mStockSalePrice.setText("库存进价: ¥" + FormatUtil.formatDoubleValueUselessZero(goods.getStockcost()) + "/" + goods.getBulkUnit());
            }else{
                holder.mStockSalePrice.setVisibility(View.GONE);
            }

            // A minimum order of 0 or less hides the line; a value such as 5 shows the quantity
            // formatted by formatHalfUp at scale 3, followed by the bulk unit and 起批.
            if(goods.getMinOrderQty() > 0){
                holder.tv_goods_from_bulk.setVisibility(View.VISIBLE);
                holder.tv_goods_from_bulk.setText(FormatUtil.formatHalfUp(goods.getMinOrderQty(),3) +
                        goods.getBulkUnit() + "起批");
            }else{
                holder.tv_goods_from_bulk.setVisibility(View.GONE);
            }

            // Sale pack 2 shows only the pack price and hides the bulk price; any other value,
            // such as 1, shows both prices.
            if (goods.getSalePack() == 2) {
                holder.tv_goods_pack_price.setVisibility(View.VISIBLE);
                holder.tv_goods_bulk_price.setVisibility(View.GONE);
                holder.tv_goods_pack_price.setText("¥" + FormatUtil.formatDoubleValueUselessZero(goods.getPackPrice()) +
                        "/" + goods.getPackUnit());
            } else {
                holder.tv_goods_pack_price.setVisibility(View.VISIBLE);
                holder.tv_goods_bulk_price.setVisibility(View.VISIBLE);
                holder.tv_goods_pack_price.setText("¥" + FormatUtil.formatDoubleValueUselessZero(goods.getPackPrice()) +
                        "/" + goods.getPackUnit());
                holder.tv_goods_bulk_price.setText("¥" + FormatUtil.formatDoubleValueUselessZero(goods.getBulkPrice()) +
                        "/" + goods.getBulkUnit());
            }
        }
        return convertView;
    }

    /**
     * Holds the child views of one row so that binding avoids repeated lookups; which fields are
     * filled depends on the layout chosen in getView.
     */
    class ViewHolder {
        TextView tv_goods_name;         // 商品名
        TextView tv_goods_barcode;      // 商品条码
        TextView tv_goods_spec;         // 商品规格
        TextView tv_goods_from_bulk;    // 商品起批量
        TextView tv_goods_pack_price;   // 商品大单位价格
        TextView tv_goods_bulk_price;   // 商品小单位价格
        ImageView iv_goodsImg;          // 商品图片
        LinearLayout ll_amount;         // 商品数量layout
        LinearLayout ll_gift;           // 赠品layout
        // 件装数
        TextView mPackUnitQty;
        // 库存
        TextView  mStock;
        // 库存进价
        TextView  mStockSalePrice;
        /**
         * Only assigned for the picture layout.
         */
        LinearLayout mGoodsStockWrap;
    }
}
