/*
 * Binds GoodsValue items into rows of an order-filling (replenishment) goods list.
 * Constant.IS_SPARE chooses between a plain row layout and one with a product picture and stock
 * text. Each bind shows the name, barcode and spec, the stock and shelf labels, the minimum order
 * quantity, unit prices by sale mode, a purchase summary with its total, any gift amount, and the
 * entered quantity. The checkbox reports every change to the onCheckClickListener given at
 * construction. The details icon, and in the picture layout the picture too, opens
 * GoodsDetailsActivity with the goods id and the storeId. setGoodsList swaps in new data and
 * refreshes the rows.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter;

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
 * @ClassName: ReplenishmentAdviceAdapter
 * @Description: 订货界面,(补货)商品填单适配器
 */
public class ReplenishmentAdviceAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsValue> goodsList;
    /**
     * Passed to the goods details screen so it opens in the context of this store.
     */
    private long storeId;    // 终端id
    /**
     * Receives every checkbox change together with the item of the row.
     */
    private onCheckClickListener onCheckClickListener;

    public ReplenishmentAdviceAdapter(Context context, onCheckClickListener onCheckClickListener,
                                      List<GoodsValue> goodsList, long storeId) {
        super();
        this.context = context;
        this.onCheckClickListener = onCheckClickListener;
        this.goodsList = goodsList;
        this.storeId = storeId;
    }

    /**
     * 提供填入数据
     */
    public void setGoodsList(List<GoodsValue> goodsList) {
        // Replaces the list reference and asks the ListView to rebind all visible rows.
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public int getCount() {
        // The list must be non-null here, as it must be in getItem and getView.
        return goodsList.size();
    }

    public Object getItem(int position) {
        return goodsList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();

            // Both layouts fill the same holder fields, except that iv_goodsImg and tv_goods_stock
            // exist only in the picture layout; later code touches those two only under !IS_SPARE,
            // where they are set.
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
                vh.image_notes = (ImageView) convertView.findViewById(R.id.item_choose_goods_iv_notes);
                vh.mGoodsSelected = (CheckBox) convertView.findViewById(R.id.cb_prom_goods_choose);
                vh.mGoodsQty = (TextView) convertView.findViewById(R.id.tv_orderdetails_goodsqty);

            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.act_choose_goods_contain_pic_item, null);

                vh.iv_goodsImg  = (ImageView) convertView.findViewById(R.id.goodsimge_iv_choosegoods);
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
                vh.mGoodsQty = (TextView) convertView.findViewById(R.id.tv_orderdetails_goodsqty);
            }
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Declared final because the click and checkbox listeners below capture it.
        final GoodsValue value = goodsList.get(position);
        if (value != null) {
            setListener(vh, value);
            if (!Constant.IS_SPARE) {
                // The picture URL is resolved through FileServiceUtil and loaded asynchronously,
                // and tapping the picture opens the same details screen as the details icon.
                String picUrl = FileServiceUtil.getImgUrl(value.getPicUrl(), null, 0);
                DisplayImageUtils.display(picUrl, vh.iv_goodsImg, -1);
                vh.iv_goodsImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toGoodsDetils(value);
                    }
                });

                // 设置是否有现货
                if (value.getStockQty() <= 0) {
                    vh.tv_goods_stock.setVisibility(View.GONE);
                    vh.iv_no_stock_label.setVisibility(View.VISIBLE);
                } else {
                    vh.iv_no_stock_label.setVisibility(View.GONE);
                    vh.tv_goods_stock.setVisibility(View.VISIBLE);
                    int packCount = 0;
                    double bulkCount = 0;
                    try {
                        // Whole packs are stock divided by pack size, truncated, and the remainder
                        // is rounded to 4 decimals; for example, stock 25 with 12 per pack gives
                        // packCount 2 and bulkCount 1. If the calculation throws, both counts stay
                        // 0.
                        packCount = (int) (value.getStockQty() / value.getPackUnitQty());
                        bulkCount = FormatUtil.formatHalfUp(value.getStockQty() % value.getPackUnitQty(), 4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // For example, 25/12 shows packs and units, 5/12 shows only units, and 24/12
                    // shows only 2 packs. If both counts end up 0 (rounding or an exception), the
                    // no-stock label is shown although stock is positive.
                    if (packCount > 0 && bulkCount > 0) {
                        vh.tv_goods_stock.setText("(库存: " + packCount
                                + value.getPackUnit() + FormatUtil.formatDoubleValueUselessZero(bulkCount) + value.getBulkUnit() + ")");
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
                // The plain layout has no stock text, so only the no-stock label is toggled.
                if (value.getStockQty() <= 0) {   // 设置是否有现货
                    vh.iv_no_stock_label.setVisibility(View.VISIBLE);
                } else {
                    vh.iv_no_stock_label.setVisibility(View.GONE);
                }
            }

            // 设置是否上架
            if (value.getUpSale() == 1) {
                vh.iv_off_shelves_label.setVisibility(View.GONE);
            } else {
                vh.iv_off_shelves_label.setVisibility(View.VISIBLE);
                vh.iv_off_shelves_label.setImageResource(value.getUpSale() == 0 ? R.drawable.icon_wait_shelves : R.drawable.label_off_shelve);   // 0 待上架, else 下架
            }

            vh.mGoodsQty.setVisibility(View.VISIBLE);
            // The quantity text joins pack quantity, pack unit, bulk quantity and bulk unit with
            // no separators, e.g. "2箱3瓶".
            vh.mGoodsQty.setText("数量 : " + value.getPackqty() + value.getPackUnit() + value.getBulkqty() + value.getBulkUnit());
            // The notes icon appears only when the item has non-empty notes.
            vh.image_notes.setVisibility(TextUtils.isEmpty(value.getNotes()) ? View.GONE : View.VISIBLE); //订单商品是否填写了备注信息
            vh.tv_goods_name.setText(value.getGoodsName());
            vh.tv_goods_barcode.setText("条码: " + value.getBarCode());
            vh.tv_goods_spec.setText("规格: " + value.getSpec());
            // A minimum order of 0 or less hides the text. For pack-only goods (salePack 2) the
            // minimum counts packs, so it is converted to loose units: min 3 with 12 per pack
            // shows 36 units. The result is rounded to 3 decimals.
            if (value.getMinOrderQty() <= 0) {   // 设置起批量是否显示
                vh.tv_goods_from_bulk.setVisibility(View.GONE);
            } else {
                vh.tv_goods_from_bulk.setVisibility(View.VISIBLE);
                double minOrderBulkQty;
                if (value.getSalePack() == 2) {
                    minOrderBulkQty = value.getMinOrderQty() * value.getPackUnitQty();
                } else {
                    minOrderBulkQty = value.getMinOrderQty();
                }
                vh.tv_goods_from_bulk.setText(FormatUtil.formatHalfUp(minOrderBulkQty, 3) + value.getBulkUnit() + "起批");
            }

            // 计算并显示单位价格
            switch (value.getSalePack()) {
                case 0:// 自由购
                case 3:// 整散都卖
                    vh.tv_goods_pack_price.setVisibility(View.VISIBLE);
                    vh.tv_goods_bulk_price.setVisibility(View.VISIBLE);
                    vh.tv_goods_bulk_price.setText("¥" + FormatUtil.formatDoubleValueUselessZero(value.getBulkPrice())
                            + "/" + value.getBulkUnit());
                    vh.tv_goods_pack_price.setText("¥" + FormatUtil.formatDoubleValueUselessZero(value.getPackPrice())
                            + "/" + value.getPackUnit());
                    break;
                case 1:// 仅卖散装
                    vh.tv_goods_pack_price.setVisibility(View.GONE);
                    vh.tv_goods_bulk_price.setVisibility(View.VISIBLE);
                    vh.tv_goods_bulk_price.setText("¥" + FormatUtil.formatDoubleValueUselessZero(value.getBulkPrice())
                            + "/" + value.getBulkUnit());
                    break;
                case 2:// 仅卖整件
                    vh.tv_goods_pack_price.setVisibility(View.VISIBLE);
                    vh.tv_goods_bulk_price.setVisibility(View.GONE);
                    vh.tv_goods_pack_price.setText("¥" + FormatUtil.formatDoubleValueUselessZero(value.getPackPrice())
                            + "/" + value.getPackUnit());
                    break;
                default:
                    break;
            }

            // 设置是否有订购历史和赠送历史
            if (value.getOrderBulkAmount() != 0 || value.getOrderPackAmount() != 0) {
                vh.ll_goods_price_layout.setVisibility(View.GONE);
            } else {
                vh.ll_goods_price_layout.setVisibility(View.VISIBLE);
            }

            // The summary shows only when some amount is positive: it lists "price*amount unit"
            // terms and appends the total from CalcUtil.AmountMixed. For example, pack price 10 ×
            // 2 packs and bulk price 1.5 × 3 units reads "10*2箱 + 1.5*3瓶 = ¥" plus that total. The
            // pack amount is cast to int for the total, so a fractional pack amount is truncated
            // there but not in the displayed term.
            if ((value.getOrderPackAmount() > 0 || value.getOrderBulkAmount() > 0)) {   // 购买
                vh.ll_order_data_layout.setVisibility(View.VISIBLE);
                StringBuffer text = new StringBuffer();
                if (value.getOrderPackAmount() > 0 && value.getOrderBulkAmount() > 0) {
                    text.append(
                            FormatUtil.formatDoubleValueUselessZero(value.getPackPrice()) + "*"
                                    + FormatUtil.formatDoubleValueUselessZero(value.getOrderPackAmount()) + value.getPackUnit()
                                    + " + ");
                    text.append(
                            FormatUtil.formatDoubleValueUselessZero(value.getBulkPrice()) + "*"
                                    + FormatUtil.formatDoubleValueUselessZero(value.getOrderBulkAmount()) + value.getBulkUnit());
                    text.append(" = ¥" + CalcUtil.AmountMixed(value.getPackPrice(), (int) value.getOrderPackAmount(), value.getBulkPrice(), value.getOrderBulkAmount(), null));
                } else if (value.getOrderPackAmount() > 0) {
                    text.append(
                            FormatUtil.formatDoubleValueUselessZero(value.getPackPrice()) + "*"
                                    + FormatUtil.formatDoubleValueUselessZero(value.getOrderPackAmount()) + value.getPackUnit());
                    text.append(" = ¥" + CalcUtil.AmountMixed(value.getPackPrice(), (int) value.getOrderPackAmount(), 0.0, 0.0, null));
                } else if (value.getOrderBulkAmount() > 0) {
                    text.append(
                            FormatUtil.formatDoubleValueUselessZero(value.getBulkPrice()) + "*"
                                    + FormatUtil.formatDoubleValueUselessZero(value.getOrderBulkAmount()) + value.getBulkUnit());
                    text.append(" = ¥" + CalcUtil.AmountMixed(0.0, 0, value.getBulkPrice(), value.getOrderBulkAmount(), null));
                } else {
                    vh.ll_order_data_layout.setVisibility(View.GONE);
                }
                vh.tv_order_amount.setText(text.toString());
            } else {
                vh.ll_order_data_layout.setVisibility(View.GONE);
            }

            // The gift amount is always shown in bulk units.
            if (value.getGiftAmount() > 0) {
                vh.ll_gift_data_layout.setVisibility(View.VISIBLE);
                vh.tv_gift_amount.setText(FormatUtil.formatDoubleValueUselessZero(value.getGiftAmount()) + value.getBulkUnit());
            } else {
                vh.ll_gift_data_layout.setVisibility(View.GONE);
            }
        }
        // The listener is attached before setChecked. So when a recycled row's box held a
        // different state, restoring this item's checked state also calls onCheck for this item.
        vh.mGoodsSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onCheckClickListener.onCheck(isChecked, value);
            }
        });
        vh.mGoodsSelected.setVisibility(View.VISIBLE);
        vh.mGoodsSelected.setChecked(value.isChecked());
        return convertView;
    }

    /**
     * Binds the details icon to open the details screen for this row's item; it is re-bound on
     * each getView so recycled rows open their current item.
     */
    private void setListener(ViewHolder vh, final GoodsValue value) {
        vh.iv_goodsDetils.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGoodsDetils(value);
            }
        });
    }

    /**
     * Packs the goods id, store id and origin flag into GoodDetailsPara, puts it in the intent
     * under "key_gooddetailsvalue", and starts the activity from the adapter's context.
     */
    private void toGoodsDetils(GoodsValue value) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        GoodDetailsPara gdp = new GoodDetailsPara();
        gdp.setGoodsId(value.getGoodsId()); // 商品id
        gdp.setStoreEid(storeId);           // 终端id
        gdp.setFromId(2);                   // 订货界面
        intent.putExtra("key_gooddetailsvalue", gdp);
        context.startActivity(intent);
    }

    /**
     * Implemented by the screen that owns the adapter, to track which goods the user has selected.
     */
    public interface onCheckClickListener {
        /**
         * check状态改变后触发
         * @param isChecked
         */
        void onCheck(boolean isChecked, GoodsValue goodsValue);
    }

    /**
     * Holds the child views of either row layout; iv_goodsImg and tv_goods_stock stay null for
     * rows built from the plain layout.
     */
    class ViewHolder {
        CheckBox mGoodsSelected;

        ImageView iv_goodsImg;// 商品主图
        TextView tv_goods_name;// 商品名称
        TextView tv_goods_barcode;// 商品条码
        TextView tv_goods_spec;// 商品规格
        TextView tv_goods_from_bulk;// 是否可以起批
        TextView tv_goods_stock;// 库存
        ImageView iv_no_stock_label;// 是否有现货(true: 没有现货)
        ImageView iv_off_shelves_label;// 是否上架(0: 待上架, 1:已上架)
        ImageView iv_goodsDetils;// 商品详情
        ImageView image_notes;// 订单商品是否填写了备注信息
        TextView tv_goods_pack_price;// 整件价格/单位
        TextView tv_goods_bulk_price;// 散件价格/单位
        LinearLayout ll_order_data_layout;// 有订购历史的view
        TextView tv_order_amount;// 订购信息
        LinearLayout ll_gift_data_layout; // 有赠送历史的view
        TextView tv_gift_amount; // 赠送信息
        LinearLayout ll_goods_price_layout; // 价格布局
        TextView mGoodsQty;// 数量信息
    }
}
