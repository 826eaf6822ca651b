/*
 * Binds a list of GoodsValue entries into rows for the goods-choosing screen, inflating one of two
 * layouts depending on Constant.IS_SPARE: one without a picture, the other with a picture and a
 * stock text. getView caches each row's child views in a ViewHolder stored as the view tag, then
 * fills in the stock, shelf status, notes icon, minimum order, prices chosen by the sale mode,
 * order summary and gift amount. Tapping the detail icon, or the picture in the picture layout,
 * goes through toGoodsDetils to open GoodsDetailsActivity for that goods with the store id given
 * at construction. setGoodsList swaps the backing list and redraws the list.
 */
package com.torvodor.yoop.zdbvender.business.choosegoods.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import java.util.List;

/**
 * 选须商品界面商品列表适配器
 */
public class GoodsListAdapter extends BaseAdapter {

    /**
     * Backing rows, held by reference as passed in; it must not be null because getCount calls
     * size on it.
     */
    private List<GoodsValue> goodsList;
    private Context context;
    /**
     * Store id passed along as the store eid whenever a row opens the goods detail screen.
     */
    private long storeId;

    /**
     * The list passed as orderList becomes the backing list without being copied.
     */
    public GoodsListAdapter(Context context, List<GoodsValue> orderList, long storeId) {
        this.context = context;
        this.goodsList = orderList;
        this.storeId = storeId;
    }

    /**
     * Replaces the whole backing list and calls notifyDataSetChanged so the list view asks again
     * for count and rows.
     */
    public void setGoodsList(List<GoodsValue> orderListNew) {
        this.goodsList = orderListNew;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count equals the list size, so a null entry still takes a row and getView binds
        // nothing onto it.
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across a call to setGoodsList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A new row picks its layout from Constant.IS_SPARE. Only the picture layout sets
        // iv_goodsImg and tv_goods_stock, which is why the binding below touches them only when
        // IS_SPARE is false.
        if (convertView == null) {
            vh = new ViewHolder();
            if (Constant.IS_SPARE) {
                convertView = LayoutInflater.from(context).inflate(R.layout.act_choose_goods_list_item, null);
                vh.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_choose_goods_name);
                vh.tv_goods_barcode = (TextView) convertView.findViewById(R.id.tv_choose_goods_barcode);
                vh.tv_goods_spec = (TextView) convertView.findViewById(R.id.tv_choose_goods_spec);
                vh.tv_goods_from_bulk = (TextView) convertView.findViewById(R.id.tv_choose_goods_from_bulk);
                vh.iv_no_stock_label = (ImageView) convertView.findViewById(R.id.iv_choose_goods_no_stock_label);
                vh.iv_off_shelves_label = (ImageView) convertView.findViewById(R.id.iv_choose_goods_off_shelves_label);
                vh.tv_goods_pack_price = (TextView) convertView.findViewById(R.id.tv_choose_goods_pack_price);
                vh.tv_goods_bulk_price = (TextView) convertView.findViewById(R.id.tv_choose_goods_bulk_price);
                vh.ll_order_data_layout = (LinearLayout) convertView.findViewById(R.id.ll_choose_goods_order_data_layout);
                vh.tv_order_amount = (TextView) convertView.findViewById(R.id.tv_choose_goods_order_amount);
                vh.ll_gift_data_layout = (LinearLayout) convertView.findViewById(R.id.ll_choose_goods_gift_data_layout);
                vh.tv_gift_amount = (TextView) convertView.findViewById(R.id.tv_choose_goods_gift_amount);
                vh.ll_goods_price_layout = (LinearLayout) convertView.findViewById(R.id.ll_choose_goods_price_layout);
                vh.iv_goodsDetils = (ImageView) convertView.findViewById(R.id.iv_vender_goods_detils);
                vh.image_notes = (ImageView)convertView.findViewById(R.id.item_choose_goods_iv_notes);
                vh.gift_type =(TextView)convertView.findViewById(R.id.tv_choose_goods_gift_type);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.act_choose_goods_contain_pic_item, null);
                vh.iv_goodsImg = (ImageView) convertView.findViewById(R.id.goodsimge_iv_choosegoods);
                vh.tv_goods_name = (TextView) convertView.findViewById(R.id.text_tv_goodsname);
                vh.tv_goods_barcode = (TextView) convertView.findViewById(R.id.barcode_tv_choosegoods);
                vh.tv_goods_spec = (TextView) convertView.findViewById(R.id.spec_tv_choosegoods);
                vh.tv_goods_from_bulk = (TextView) convertView.findViewById(R.id.frombulk_tv_choosegoods);
                vh.iv_no_stock_label = (ImageView) convertView.findViewById(R.id.nostock_iv_choosegoods);
                vh.iv_off_shelves_label = (ImageView) convertView.findViewById(R.id.shelves_iv_choosegoods);
                vh.tv_goods_pack_price = (TextView) convertView.findViewById(R.id.packprice_tv_choosegoods);
                vh.tv_goods_bulk_price = (TextView) convertView.findViewById(R.id.bulkprice_tv_choosegoods);
                vh.ll_order_data_layout = (LinearLayout) convertView.findViewById(R.id.order_data_layout_ll_choosegoods);
                vh.tv_order_amount = (TextView) convertView.findViewById(R.id.order_amount_tv_choosegoods);
                vh.ll_gift_data_layout = (LinearLayout) convertView.findViewById(R.id.gift_data_layout_ll_choosegoods);
                vh.tv_gift_amount = (TextView) convertView.findViewById(R.id.gift_amount_tv_choosegoods);
                vh.ll_goods_price_layout = (LinearLayout) convertView.findViewById(R.id.pricelayout_ll_choosegoods);
                vh.iv_goodsDetils = (ImageView) convertView.findViewById(R.id.imgdetils_iv_choosegoods);
                vh.tv_goods_stock = (TextView) convertView.findViewById(R.id.nostock_tv_choosegoods);
                vh.image_notes = (ImageView)convertView.findViewById(R.id.item_choose_goods_iv_notes);
                vh.gift_type =(TextView)convertView.findViewById(R.id.tv_gifttype_text);
            }

            // Storing the holder as the tag lets a recycled row skip the findViewById lookups on
            // the next call.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final GoodsValue value = goodsList.get(position);

        // A null entry returns the row as inflated or as it was last bound.
        if (value != null) {
            setListener(vh, value);
            if (!Constant.IS_SPARE) {
                String picUrl = FileServiceUtil.getImgUrl(value.getPicUrl(), null, 0);
                DisplayImageUtils.display(picUrl, vh.iv_goodsImg, -1);//加载图片，
                // The listener is set again on every bind so that a recycled row opens the item it
                // now shows, not the one it showed before.
                vh.iv_goodsImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toGoodsDetils(value);
                    }
                });
                // In the picture layout a positive stock is split into whole packs and a bulk
                // remainder. For example, stock 25 with 12 per pack gives packCount 2 and
                // bulkCount 1, shown as the stock with 2 pack units and 1 bulk unit. Stock 0.5
                // with 12 per pack gives packCount 0 and bulkCount 0.5, so only the bulk part is
                // shown.
                if (value.getStockQty() <= 0) {
                    vh.tv_goods_stock.setVisibility(View.GONE);
                    vh.iv_no_stock_label.setVisibility(View.VISIBLE);
                } else {
                    vh.iv_no_stock_label.setVisibility(View.GONE);
                    vh.tv_goods_stock.setVisibility(View.VISIBLE);
                    int packCount = 0;
                    double bulkCount = 0;
                    // If the split throws, both counts stay 0 and the row falls through to the
                    // no-stock label in the last branch.
                    try {
                        packCount = (int)(value.getStockQty() / value.getPackUnitQty());
                        bulkCount = FormatUtil.formatHalfUp(value.getStockQty() % value.getPackUnitQty(), 4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (packCount > 0 && bulkCount > 0) {
                        vh.tv_goods_stock.setText("(库存: " + packCount + value.getPackUnit() + FormatUtil.formatDoubleValueUselessZero(bulkCount) + value.getBulkUnit() + ")");
                    }else if(bulkCount>0){
                        vh.tv_goods_stock.setText("(库存: " + FormatUtil.formatDoubleValueUselessZero(bulkCount) + value.getBulkUnit() + ")");
                    }else if(packCount>0){
                        vh.tv_goods_stock.setText("(库存: " + packCount + value.getPackUnit() + ")");
                    } else {
                        vh.tv_goods_stock.setVisibility(View.GONE);
                        vh.iv_no_stock_label.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // The layout without a picture has no stock text, so only the no-stock label is
                // toggled.
                if (value.getStockQty() <= 0) {
                    vh.iv_no_stock_label.setVisibility(View.VISIBLE);
                } else {
                    vh.iv_no_stock_label.setVisibility(View.GONE);
                }
            }

            // An upSale value of 1 hides the label. A value of 0 shows the waiting-to-shelve icon,
            // and every other value shows the off-shelf icon.
            if (value.getUpSale() == 1) {
                vh.iv_off_shelves_label.setVisibility(View.GONE);
            } else {
                vh.iv_off_shelves_label.setVisibility(View.VISIBLE);
                vh.iv_off_shelves_label.setImageResource(value.getUpSale() == 0 ? R.drawable.icon_wait_shelves : R.drawable.label_off_shelve);
            }

            // The notes icon shows only when the notes are neither null nor empty.
            vh.image_notes.setVisibility(TextUtils.isEmpty(value.getNotes())?View.GONE:View.VISIBLE);

            vh.tv_goods_name.setText(value.getGoodsName());
            vh.tv_goods_barcode.setText("条码: " + value.getBarCode());
            vh.tv_goods_spec.setText("规格: " + value.getSpec());

            // The minimum order is always shown in bulk units. With salePack 2 the stored minimum
            // counts packs, so it is multiplied by the pack size. For example, a minimum of 2 with
            // 12 per pack shows 24 bulk units. In the other modes it is used as is.
            if (value.getMinOrderQty() <= 0) {
                vh.tv_goods_from_bulk.setVisibility(View.GONE);
            } else {
                vh.tv_goods_from_bulk.setVisibility(View.VISIBLE);
                double minOrderBulkQty = 0;
                if (value.getSalePack() == 2) {
                    minOrderBulkQty = value.getMinOrderQty() * value.getPackUnitQty();
                } else {
                    minOrderBulkQty = value.getMinOrderQty();
                }
                vh.tv_goods_from_bulk.setText( FormatUtil.formatHalfUp(minOrderBulkQty,3) + value.getBulkUnit() + "起批");
            }

            // salePack selects which prices appear. Values 0 and 3 show both the bulk and pack
            // price, 1 shows only the bulk price, and 2 shows only the pack price. Any other value
            // leaves both price views as the row was last bound.
            switch (value.getSalePack()) {
                case 0:
                case 3:
                    vh.tv_goods_pack_price.setVisibility(View.VISIBLE);
                    vh.tv_goods_bulk_price.setVisibility(View.VISIBLE);
                    vh.tv_goods_bulk_price.setText("¥" + FormatUtil.formatDoubleValueUselessZero(value.getBulkPrice()) + "/" + value.getBulkUnit());
                    vh.tv_goods_pack_price.setText("¥" + FormatUtil.formatDoubleValueUselessZero(value.getPackPrice()) + "/" + value.getPackUnit());
                    break;
                case 1:
                    vh.tv_goods_pack_price.setVisibility(View.GONE);
                    vh.tv_goods_bulk_price.setVisibility(View.VISIBLE);
                    vh.tv_goods_bulk_price.setText("¥" + FormatUtil.formatDoubleValueUselessZero(value.getBulkPrice()) + "/" + value.getBulkUnit());
                    break;
                case 2:
                    vh.tv_goods_pack_price.setVisibility(View.VISIBLE);
                    vh.tv_goods_bulk_price.setVisibility(View.GONE);
                    vh.tv_goods_pack_price.setText("¥" + FormatUtil.formatDoubleValueUselessZero(value.getPackPrice()) + "/" + value.getPackUnit());
                    break;
                default:
                    break;

            }


            // The price block shows only when nothing of this goods has been ordered. Once either
            // amount is non-zero, the order summary below takes its place.
            if (value.getOrderBulkAmount() == 0 && value.getOrderPackAmount() == 0) {
                vh.ll_goods_price_layout.setVisibility(View.VISIBLE);
            } else {
                vh.ll_goods_price_layout.setVisibility(View.GONE);
            }

            // The summary shows each ordered part as price*amount unit, joined by " + " when both
            // parts are present. It ends with " = ¥" followed by what CalcUtil.AmountMixed
            // returns. Zeros are passed for the part that was not ordered, and the pack amount is
            // cast to int first. For example, 2 packs at 30 and 1 bulk at 3 gives "30*2<pack unit>
            // + 3*1<bulk unit> = ¥" and then that total.
            if (value.getOrderPackAmount() > 0 || value.getOrderBulkAmount() > 0) {
                vh.ll_order_data_layout.setVisibility(View.VISIBLE);
                StringBuffer text = new StringBuffer();
                if (value.getOrderPackAmount() > 0 && value.getOrderBulkAmount() > 0) {
                    text.append(FormatUtil.formatDoubleValueUselessZero(value.getPackPrice()) + "*" + FormatUtil.formatDoubleValueUselessZero(value.getOrderPackAmount()) + value.getPackUnit() + " + ");
                    text.append(FormatUtil.formatDoubleValueUselessZero(value.getBulkPrice()) + "*" + FormatUtil.formatDoubleValueUselessZero(value.getOrderBulkAmount()) + value.getBulkUnit());
                    text.append(" = ¥" + CalcUtil.AmountMixed(value.getPackPrice(), (int) value.getOrderPackAmount(), value.getBulkPrice(), value.getOrderBulkAmount(), null));
                } else if (value.getOrderPackAmount() > 0) {
                    text.append(FormatUtil.formatDoubleValueUselessZero(value.getPackPrice()) + "*" + FormatUtil.formatDoubleValueUselessZero(value.getOrderPackAmount()) + value.getPackUnit());
                    text.append(" = ¥" + CalcUtil.AmountMixed(value.getPackPrice(), (int) value.getOrderPackAmount(), 0, 0, null));
                } else if (value.getOrderBulkAmount() > 0) {
                    text.append(FormatUtil.formatDoubleValueUselessZero(value.getBulkPrice()) + "*" + FormatUtil.formatDoubleValueUselessZero(value.getOrderBulkAmount()) + value.getBulkUnit());
                    text.append(" = ¥" + CalcUtil.AmountMixed(0, 0, value.getBulkPrice(), value.getOrderBulkAmount(), null));
                } else {
                    vh.ll_order_data_layout.setVisibility(View.GONE);
                }
                vh.tv_order_amount.setText(text.toString());
            } else {
                vh.ll_order_data_layout.setVisibility(View.GONE);
            }

            // Gift amounts are always shown in the bulk unit. The charge-type name is added in
            // parentheses only when it is not blank.
            if (value.getGiftAmount() > 0) {
                vh.ll_gift_data_layout.setVisibility(View.VISIBLE);
                vh.tv_gift_amount.setText(FormatUtil.formatDoubleValueUselessZero(value.getGiftAmount()) + value.getBulkUnit());
                if(!StringUtil.isBlank(value.getGiftchargeame())){
                    vh.gift_type.setText("("+value.getGiftchargeame()+")");
                }
            } else {
                vh.ll_gift_data_layout.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Both layouts have the detail icon, so this binding runs for every non-null row whatever
     * IS_SPARE is.
     */
    private void setListener(ViewHolder vh, final GoodsValue value) {

        vh.iv_goodsDetils.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toGoodsDetils(value);
            }
        });
    }

    /**
     * Packs the goods id, this adapter's storeId and a fixed fromId of 2 into a GoodDetailsPara.
     * It puts that under the extra key "key_gooddetailsvalue" and starts GoodsDetailsActivity from
     * the adapter's context.
     */
    private void toGoodsDetils(GoodsValue value) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        GoodDetailsPara gdp = new GoodDetailsPara();
        gdp.setGoodsId(value.getGoodsId());
        gdp.setStoreEid(storeId);
        gdp.setFromId(2);
        intent.putExtra("key_gooddetailsvalue", gdp);
        context.startActivity(intent);
    }

    /**
     * Holds the looked-up child views of one row. iv_goodsImg and tv_goods_stock stay null for
     * rows inflated from the layout without a picture.
     */
    class ViewHolder {
        ImageView iv_goodsImg;//商品图片
        TextView tv_goods_name;//商品名称
        TextView tv_goods_barcode;//商品条码
        TextView tv_goods_spec;//商品规格
        TextView tv_goods_from_bulk;//商品起批量
        ImageView iv_no_stock_label;//无库存标签
        ImageView iv_off_shelves_label;//下架标签
        TextView tv_goods_pack_price;//件单价
        TextView tv_goods_bulk_price;//单价
        /**
         * Container of the order summary, shown in place of ll_goods_price_layout once something
         * is ordered.
         */
        LinearLayout ll_order_data_layout;
        TextView tv_order_amount;//订购量
        /**
         * Container of the gift amount and gift type, hidden when the gift amount is not positive.
         */
        LinearLayout ll_gift_data_layout;
        TextView tv_gift_amount;//赠送量
        LinearLayout ll_goods_price_layout;
        ImageView iv_goodsDetils;//商品详情图标
        TextView tv_goods_stock;//商品库存

        ImageView image_notes;//备注图标
        /**
         * Shows the gift charge-type name in parentheses next to the gift amount.
         */
        TextView gift_type;
    }
}
