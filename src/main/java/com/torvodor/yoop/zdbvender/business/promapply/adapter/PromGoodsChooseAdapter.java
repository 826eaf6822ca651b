/*
 * Binds a list of GoodsValue items to checkbox rows for choosing goods in a promotion. getView
 * picks one of two row layouts by Constant.IS_SPARE and caches the row's views in a ViewHolder
 * kept as the row's tag. It then fills stock, shelf state, minimum order, prices, ordered amounts
 * and gift amount from the item. Checkbox changes go to the onCheckClickListener given at
 * construction, while the checked state shown is read back from GoodsValue.isChecked. Tapping the
 * detail icon, or the picture in the picture layout, opens GoodsDetailsActivity for that item with
 * the adapter's storeId.
 */
package com.torvodor.yoop.zdbvender.business.promapply.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import java.util.List;

/**
 * @des 活动选择商品适配器
 */
public class PromGoodsChooseAdapter extends BaseAdapter {
    /**
     * Used both to inflate row layouts and to start the goods detail activity.
     */
    private Context context;
    /**
     * Receives every checkbox state change, together with the GoodsValue of the row it happened
     * on.
     */
    private onCheckClickListener onCheckClickListener;
    /**
     * Backs getCount and getItem, so it must not be null while the list is shown.
     */
    private List<GoodsValue> goodsList;
    /**
     * Passed unchanged to the detail page as the store id of each opened item.
     */
    private long storeId;

    public PromGoodsChooseAdapter(Context context, onCheckClickListener onCheckClickListener,
                                  List<GoodsValue> goodsList,long storeId) {
        this.context = context;
        this.onCheckClickListener = onCheckClickListener;
        this.goodsList = goodsList;
        this.storeId=storeId;
    }

    /**
     * Replaces the list reference rather than copying items, then notifies so the list view
     * rebinds every visible row from the new data.
     */
    public void setGoodsList(List<GoodsValue> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    /**
     * The position doubles as the id, so ids follow the current list order rather than the goods
     * themselves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * The ViewHolder lookup runs only when a new row is inflated; recycled rows reuse the holder
     * from the tag, so every view state set below must be set again on each call or it would keep
     * the last item's value.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (null == convertView) {
            vh = new ViewHolder();
            // The first layout has no picture and no stock text, so iv_goodsImg and tv_goods_stock
            // stay null in it; all later uses of them sit behind a !Constant.IS_SPARE check.
            if (Constant.IS_SPARE) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.act_choose_goods_list_item, null);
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
                vh.image_notes = (ImageView) convertView.findViewById(R.id.item_choose_goods_iv_notes);
                vh.mGoodsSelected = (CheckBox) convertView.findViewById(R.id.cb_prom_goods_choose);

            } else {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.act_choose_goods_contain_pic_item, null);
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
                vh.image_notes = (ImageView) convertView.findViewById(R.id.item_choose_goods_iv_notes);
                vh.mGoodsSelected = (CheckBox) convertView.findViewById(R.id.cb_prom_goods_choose);
            }
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final GoodsValue value = goodsList.get(position);
        if (null != value) {
            // The detail listener is rebound on each call so that a recycled row opens the item
            // now shown, not the one it was first built for.
            setListener(vh,value);
            if (!Constant.IS_SPARE) {
                String imgUrl = null;
                imgUrl = FileServiceUtil.getImgUrl(value.getPicUrl(), null, 0);
                DisplayImageUtils.display(imgUrl,vh.iv_goodsImg,-1);

                // In the picture layout the picture is a second way to open the same detail page
                // as the detail icon.
                vh.iv_goodsImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toGoodsDetils(value);
                    }
                });
                // Zero or negative stock shows only the no-stock label; otherwise the stock is
                // split into whole packs plus a bulk remainder.
                if (value.getStockQty() <= 0) {
                    vh.tv_goods_stock.setVisibility(View.GONE);
                    vh.iv_no_stock_label.setVisibility(View.VISIBLE);
                } else {
                    vh.iv_no_stock_label.setVisibility(View.GONE);
                    vh.tv_goods_stock.setVisibility(View.VISIBLE);
                    int packCount = 0;
                    double bulkCount = 0;
                    // Whole packs are the truncated quotient of stock by pack size, and the
                    // remainder is rounded half-up to 4 decimals. For example, stock 25 with 12
                    // per pack gives 2 packs and 1 bulk unit. If this arithmetic throws, the
                    // counts keep their prior values, and with both at 0 the row falls to the
                    // no-stock label.
                    try {
                        packCount = (int) (value.getStockQty() / value.getPackUnitQty());
                        bulkCount = FormatUtil.formatHalfUp(value.getStockQty() % value.getPackUnitQty(), 4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only the non-zero parts are shown: both as "(库存: 2 pack-unit 1 bulk-unit)",
                    // or just one of them alone.
                    if (packCount > 0 && bulkCount > 0) {
                        vh.tv_goods_stock.setText("(库存: " + packCount
                                + value.getPackUnit()
                                + FormatUtil.formatDoubleValueUselessZero(bulkCount)
                                + value.getBulkUnit() + ")");
                    } else if (bulkCount > 0) {
                        vh.tv_goods_stock.setText("(库存: " + FormatUtil.formatDoubleValueUselessZero(bulkCount) + value.getBulkUnit() + ")");
                    } else if (packCount > 0) {
                        vh.tv_goods_stock.setText("(库存: " + packCount + value.getPackUnit() + ")");
                    } else {
                        vh.tv_goods_stock.setVisibility(View.GONE);
                        vh.iv_no_stock_label.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // The first layout has no stock text, so it only toggles the no-stock label.
                if (value.getStockQty() <= 0) {
                    vh.iv_no_stock_label.setVisibility(View.VISIBLE);
                } else {
                    vh.iv_no_stock_label.setVisibility(View.GONE);
                }
            }
            // An upSale of 1 hides the shelf label; 0 shows the waiting-for-shelf icon, and any
            // other value shows the off-shelf label.
            if (value.getUpSale() == 1) {
                vh.iv_off_shelves_label.setVisibility(View.GONE);
            } else {
                vh.iv_off_shelves_label.setVisibility(View.VISIBLE);
                vh.iv_off_shelves_label.setImageResource(value.getUpSale() == 0 ? R.drawable.icon_wait_shelves : R.drawable.label_off_shelve);
            }
            // The notes icon appears only when the item has non-empty notes.
            vh.image_notes.setVisibility(TextUtils.isEmpty(value.getNotes()) ? View.GONE
                    : View.VISIBLE);
            vh.tv_goods_name.setText(value.getGoodsName());
            vh.tv_goods_barcode.setText("条码: " + value.getBarCode());
            vh.tv_goods_spec.setText("规格: " + value.getSpec());
            if (value.getMinOrderQty() <= 0) {// 起批量为0，不显示文本内容
                vh.tv_goods_from_bulk.setVisibility(View.GONE);
            } else {
                vh.tv_goods_from_bulk.setVisibility(View.VISIBLE);
                // The minimum is always shown in bulk units: for items sold by whole pack it is
                // multiplied by the pack size. For example, a minimum of 2 packs at 12 per pack
                // shows as 24 bulk units, rounded half-up to 3 decimals.
                double minBulkQty = 0;
                if (value.getSalePack() == 2) {// 按整件销售
                    minBulkQty = value.getMinOrderQty() * value.getPackUnitQty();
                } else {// 按百搭或两者销售
                    minBulkQty = value.getMinOrderQty();
                }
                vh.tv_goods_from_bulk
                        .setText(FormatUtil.formatHalfUp(minBulkQty, 3)
                                + value.getBulkUnit() + "起批");
            }
            // The sale mode decides which price lines show, and each price reads as price per
            // unit, such as ¥3/bulk-unit. Modes 0 and 3 show both prices, 1 only the bulk price,
            // and 2 only the pack price.
            switch (value.getSalePack()) {
                case 0:
                case 3:// 按两者销售，同时显示销售包装和百搭价格
                    vh.tv_goods_pack_price.setVisibility(View.VISIBLE);
                    vh.tv_goods_bulk_price.setVisibility(View.VISIBLE);
                    vh.tv_goods_bulk_price.setText("¥"
                            + FormatUtil.formatDoubleValueUselessZero(value.getBulkPrice())
                            + "/" + value.getBulkUnit());
                    vh.tv_goods_pack_price.setText("¥"
                            + FormatUtil.formatDoubleValueUselessZero(value.getPackPrice())
                            + "/" + value.getPackUnit());
                    break;
                case 1:// 按百搭
                    vh.tv_goods_pack_price.setVisibility(View.GONE);
                    vh.tv_goods_bulk_price.setVisibility(View.VISIBLE);
                    vh.tv_goods_bulk_price.setText("¥"
                            + FormatUtil.formatDoubleValueUselessZero(value.getBulkPrice())
                            + "/" + value.getBulkUnit());
                    break;
                case 2:// 按整件
                    vh.tv_goods_pack_price.setVisibility(View.VISIBLE);
                    vh.tv_goods_bulk_price.setVisibility(View.GONE);
                    vh.tv_goods_pack_price.setText("¥"
                            + FormatUtil.formatDoubleValueUselessZero(value.getPackPrice())
                            + "/" + value.getPackUnit());
                    break;
            }
            // The price block shows only while nothing is ordered; once either amount is non-zero
            // it gives way to the order summary below.
            if (value.getOrderBulkAmount()==0&&value.getOrderPackAmount()==0){//数量为0，显示价格
                vh.ll_goods_price_layout.setVisibility(View.VISIBLE);
            }else{
                vh.ll_goods_price_layout.setVisibility(View.GONE);
            }

            // Builds a line such as "30*2 pack-unit + 3*5 bulk-unit = ¥total", listing only the
            // non-zero amounts. The total comes from CalcUtil.AmountMixed, which takes the pack
            // amount truncated to int.
            if (value.getOrderPackAmount() > 0 || value.getOrderBulkAmount() > 0) {
                vh.ll_order_data_layout.setVisibility(View.VISIBLE);
                StringBuffer text = new StringBuffer();
                if (value.getOrderPackAmount() > 0
                        && value.getOrderBulkAmount() > 0) {
                    text.append(FormatUtil.formatDoubleValueUselessZero(value.getPackPrice())
                            + "*"
                            + FormatUtil.formatDoubleValueUselessZero(value.getOrderPackAmount())
                            + value.getPackUnit() + " + ");
                    text.append(FormatUtil.formatDoubleValueUselessZero(value.getBulkPrice())
                            + "*"
                            + FormatUtil.formatDoubleValueUselessZero(value.getOrderBulkAmount())
                            + value.getBulkUnit());
                    text.append(" = ¥"
                            + CalcUtil.AmountMixed(value.getPackPrice(),
                            (int) value.getOrderPackAmount(), value.getBulkPrice(),
                            value.getOrderBulkAmount(), null));
                } else if (value.getOrderPackAmount() > 0) {
                    text.append(FormatUtil.formatDoubleValueUselessZero(value.getPackPrice())
                            + "*"
                            + FormatUtil.formatDoubleValueUselessZero(value.getOrderPackAmount())
                            + value.getPackUnit());
                    text.append(" = ¥"
                            + CalcUtil.AmountMixed(value.getPackPrice(),
                            (int) value.getOrderPackAmount(), 0.0, 0.0, null));
                } else if (value.getOrderBulkAmount() > 0) {
                    text.append(FormatUtil.formatDoubleValueUselessZero(value.getBulkPrice())
                            + "*"
                            + FormatUtil.formatDoubleValueUselessZero(value.getOrderBulkAmount())
                            + value.getBulkUnit());
                    text.append(" = ¥"
                            + CalcUtil.AmountMixed(0.0, 0, value.getBulkPrice(),
                            value.getOrderBulkAmount(), null));
                } else {
                    vh.ll_order_data_layout.setVisibility(View.GONE);
                }
                vh.tv_order_amount.setText(text.toString());
            } else {
                vh.ll_order_data_layout.setVisibility(View.GONE);
            }

            // Gifts are counted in bulk units and the block is hidden when the gift amount is not
            // positive.
            if (value.getGiftAmount() > 0) {
                vh.ll_gift_data_layout.setVisibility(View.VISIBLE);
                vh.tv_gift_amount.setText(FormatUtil.formatDoubleValueUselessZero(value.getGiftAmount())
                        + value.getBulkUnit());
            } else {
                vh.ll_gift_data_layout.setVisibility(View.GONE);
            }
        }
        // The listener is replaced on each bind so that the callback reports the item now shown in
        // this recycled row.
        vh.mGoodsSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onCheckClickListener.onCheck(isChecked, value);
            }
        });
        vh.mGoodsSelected.setVisibility(View.VISIBLE);
        // The adapter never writes isChecked itself, so the onCheck receiver must update the
        // GoodsValue or the box reverts on the next rebind.
        vh.mGoodsSelected.setChecked(value.isChecked());
        return convertView;
    }

    /**
     * Binds the detail icon to the row's current item; it is called from getView on every bind.
     */
    private void setListener(ViewHolder vh,final GoodsValue value) {
        vh.iv_goodsDetils.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toGoodsDetils(value);
            }
        });
    }

    /**
     * Opens the detail page for the item's goods id and this adapter's store id, with a fromId of
     * 2, passed as a GoodDetailsPara extra under "key_gooddetailsvalue".
     */
    private void toGoodsDetils(GoodsValue value) {
        Intent intent=new Intent(context,GoodsDetailsActivity.class);
        GoodDetailsPara gdp=new GoodDetailsPara();
        gdp.setGoodsId(value.getGoodsId());
        gdp.setStoreEid(storeId);
        gdp.setFromId(2);
        intent.putExtra("key_gooddetailsvalue",gdp);
        context.startActivity(intent);

    }

    /**
     * Holds the views found once per inflated row, so rebinding needs no further findViewById
     * calls; views that the chosen layout lacks stay null.
     */
    class ViewHolder {
        ImageView iv_goodsImg; // 商品图片
        TextView tv_goods_name; // 商品名称
        TextView tv_goods_barcode; // 商品条码
        TextView tv_goods_spec; // 商品规格
        TextView tv_goods_stock; // 商品库存
        TextView tv_goods_from_bulk; // 商品起批量
        ImageView iv_no_stock_label; // 零库存角标
        ImageView iv_off_shelves_label; // 下架角标
        TextView tv_goods_pack_price; // 商品整件价
        TextView tv_goods_bulk_price; // 商品银包价
        LinearLayout ll_order_data_layout; // 采购量布局
        TextView tv_order_amount; // 采购量
        LinearLayout ll_gift_data_layout; // 赠送量布局
        TextView tv_gift_amount; // 赠送量
        LinearLayout ll_goods_price_layout; // 价格布局
        ImageView iv_goodsDetils;//商品详情
        ImageView image_notes;//商品备注图标
        CheckBox mGoodsSelected; // 商品选择CheckBox

    }

    /**
     * Implemented by the screen that owns the adapter; it gets the new checked state and the row's
     * item each time a row's checkbox changes.
     */
    public interface onCheckClickListener {
        public void onCheck(boolean isChecked, GoodsValue goodsValue);
    }
}
