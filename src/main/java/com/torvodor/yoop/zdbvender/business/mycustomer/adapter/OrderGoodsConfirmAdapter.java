/*
 * Shows the goods lines of an order being confirmed, either a guest order or a return as chosen by
 * orderType, and keeps the order totals and the local order cache in step with edits. getView
 * binds each GoodsBean into a recycled row through ViewHolder and derives the price, order-amount,
 * gift and stock texts from the bean's quantities. The picture and details icon open the goods
 * details screen, and the delete icon asks for confirmation before calling deleteGoods.
 * deleteGoods and operateGoods change list_gb in place, broadcast each changed bean and leave a
 * pending OrderDetailCacheBean in a field. They then call sumTotal, which rewrites the host's
 * total and count views and, unless source is 3, hands the pending bean to saveOrderDetailCache,
 * which writes it through OrderCacheHelper.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;

import java.util.List;

public class OrderGoodsConfirmAdapter extends BaseAdapter {
    private final String TAG = "OrderGoodsConfirmAdapter";
    /**
     * Holds the caller's list by reference. Deleting a row removes it from that same list, so the
     * host sees the change too.
     */
    private List<GoodsBean> list_gb;
    /**
     * This view and text_goodsqty belong to the host screen. Only sumTotal writes them, after
     * every edit or delete.
     */
    private TextView text_amount;//总金额
    private TextView text_goodsqty;//种类数
    public Context context;
    /**
     * Key that sumTotal and saveOrderDetailCache write into both the header and the detail cache
     * rows.
     */
    private long sheetId = -1;//订单编号
    /**
     * Compared only against ORDER_TYPE_GUESTS and ORDER_TYPE_RETURN. For any other value the
     * type-specific views keep whatever state the recycled row already had.
     */
    private int orderType = -1;//订单类型
    private int source;//页面来源，为3时不写入订单缓存
    /**
     * Hidden, and empty_layout shown in its place, when deleteGoods removes the last row.
     */
    private ListView ordergoodsconfirm_listview;
    private LinearLayout empty_layout;

    /**
     * Passed to the goods details screen together with the goods id.
     */
    private long storeEid;
    /**
     * goodsQty and orderTotal are snapshots from the last sumTotal run and are copied into the
     * OrderCacheBean that saveOrderDetailCache builds.
     */
    private int goodsQty;
    private double orderTotal;
    private OrderCacheHelper orderCacheHelper;
    /**
     * Pending detail change shared between the edit and delete paths and saveOrderDetailCache.
     * Null means nothing is waiting to be saved, and it is reset to null only after a write
     * reports success.
     */
    private OrderDetailCacheBean orderDetailCacheBean;


    public OrderGoodsConfirmAdapter(Context context,
                                    List<GoodsBean> list_gb,
                                    TextView text_amount,
                                    TextView text_goodsqty,
                                    long sheetId,
                                    int orderType,
                                    int source,
                                    ListView ordergoodsconfirm_listview,
                                    LinearLayout empty_layout,
                                    long storeEid) {
        super();
        this.context = context;
        this.list_gb = list_gb;
        this.text_amount = text_amount;
        this.text_goodsqty = text_goodsqty;
        this.sheetId = sheetId;
        this.orderType = orderType;
        this.source = source;
        this.ordergoodsconfirm_listview = ordergoodsconfirm_listview;
        this.empty_layout = empty_layout;
        this.storeEid = storeEid;

        // One helper per adapter. Every cache write in saveOrderDetailCache goes through it.
        orderCacheHelper = new OrderCacheHelper(this.context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row and never reaches
        // list_gb.get on null.
        return list_gb == null ? 0 : list_gb.size();
    }

    @Override
    public Object getItem(int position) {
        return list_gb == null ? null : list_gb.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not the goods id. Ids therefore shift whenever deleteGoods
        // removes a row above.
        return list_gb == null ? 0 : position;
    }

    /**
     * Caches the child views of one inflated row so that reused rows skip the findViewById
     * lookups.
     */
    public class ViewHolder {
        public ImageView image_goods;
        public TextView text_goodsname;//商品名称
        public ImageView image_delete;//删除商品
        public TextView text_barcode;//商品条码
        public TextView mBatchid;//商品批号
        public TextView text_spec;//商品规格
        public ImageView image_edit;//编辑商品
        public ImageView image_detils;//档期商品详情
        public TextView text_minOrderQty;//X件起批
        public LinearLayout linlayout_price;//箱单价，包装单价
        public TextView text_packprice;//包装单位价格
        public TextView text_bulkprice;//散装单位价格
        public LinearLayout linlayout_orderinfo;//订货信息
        public ImageView image_sales;//订单标签
        public TextView text_sales;//订单内容
        public LinearLayout linlayout_giftinfo;//赠送信息
        public ImageView image_gift;//赠送标签
        public TextView text_gift;//赠送内容
        public ImageView image_nostock;//标签为无库存
        public ImageView image_offshelves;//标签为下架
        public TextView text_stock;//当前库存
        public ImageView image_notes;//商品备注
        public LinearLayout reasonView;//退货理由
        public TextView reasonText;//退货理由内容
        public TextView mPackUnitQty;// 装件数
        private TextView mProDate;// 生产日期
        private TextView mStockTag;// 库存标示
        private TextView mGiftType;// 赠品类型
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and looked up only when the ListView has no row to recycle.
        // Otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_ordergoodsconfirm, null);
            viewHolder.image_goods = (ImageView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_image_goods);
            viewHolder.text_goodsname = (TextView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_text_goodsname);
            viewHolder.image_delete = (ImageView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_image_delete);
            viewHolder.text_barcode = (TextView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_text_barcode);
            viewHolder.mBatchid = (TextView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_text_batchid);
            viewHolder.text_spec = (TextView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_text_spec);
            viewHolder.image_detils = (ImageView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_image_details);
            viewHolder.text_minOrderQty = (TextView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_text_minOrderQty);
            viewHolder.linlayout_price = (LinearLayout) convertView.findViewById(R.id.item_image_ordergoodsconfirm_linlayout_price);
            viewHolder.text_packprice = (TextView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_text_packprice);
            viewHolder.text_bulkprice = (TextView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_text_bulkprice);
            viewHolder.linlayout_orderinfo = (LinearLayout) convertView.findViewById(R.id.item_image_ordergoodsconfirm_linlayout_orderinfo);
            viewHolder.image_sales = (ImageView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_image_sales);
            viewHolder.text_sales = (TextView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_text_sales);
            viewHolder.linlayout_giftinfo = (LinearLayout) convertView.findViewById(R.id.item_image_ordergoodsconfirm_linlayout_giftinfo);
            viewHolder.image_gift = (ImageView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_image_gift);
            viewHolder.text_gift = (TextView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_text_gift);
            viewHolder.image_nostock = (ImageView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_image_nostock);
            viewHolder.image_offshelves = (ImageView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_image_offshelves);
            viewHolder.text_stock = (TextView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_text_stock);
            viewHolder.image_notes = (ImageView) convertView.findViewById(R.id.item_choose_goods_iv_notes);
            viewHolder.reasonView = (LinearLayout) convertView.findViewById(R.id.ll_reason_view);
            viewHolder.reasonText = (TextView) convertView.findViewById(R.id.ll_reason_text);
            viewHolder.mPackUnitQty = (TextView) convertView.findViewById(R.id.tv_goods_packunit_qty);
            viewHolder.mProDate = (TextView) convertView.findViewById(R.id.tv_orderconfirm_prodate);
            viewHolder.mStockTag = (TextView) convertView.findViewById(R.id.tv_order_stock_tag);
            viewHolder.mGiftType = (TextView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_text_gifttype);
            // Storing the holder in the row's tag is what lets the else branch below read it back
            // on reuse.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final GoodsBean goodsBean = list_gb.get(position);
        if (goodsBean != null) {
            // When Constant.IS_SPARE is set, the picture is hidden and no image loading or click
            // handling is set up.
            if (!Constant.IS_SPARE) {
                String picUrl = FileServiceUtil.getImgUrl(goodsBean.getPicUrl(), null, 0);
                DisplayImageUtils.display(picUrl, viewHolder.image_goods, -1);
                viewHolder.image_goods.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        gotoGoodsDetails(goodsBean);
                    }
                });
                viewHolder.image_goods.setVisibility(View.VISIBLE);
            } else
                viewHolder.image_goods.setVisibility(View.GONE);

            // The production date appears only on guest orders. It is built from whichever of the
            // begin and end dates are non-empty, with "  -  " between them only when both are
            // present. If only the end date is set, the text is the label followed by that date
            // alone.
            if (orderType == OrderCacheBean.ORDER_TYPE_GUESTS) {
                if (null != goodsBean.getBprodate() && goodsBean.getBprodate().length() > 0
                        || (null != goodsBean.getEprodate() && goodsBean.getEprodate().length() > 0)) {
                    viewHolder.mProDate.setVisibility(View.VISIBLE);
                    StringBuffer stringBuffer = new StringBuffer();
                    if (null != goodsBean.getBprodate() && goodsBean.getBprodate().length() > 0) {
                        stringBuffer.append(goodsBean.getBprodate());
                    }
                    if (null != goodsBean.getBprodate() && goodsBean.getBprodate().length() > 0
                            && (null != goodsBean.getEprodate() && goodsBean.getEprodate().length() > 0)) {
                        stringBuffer.append("  -  ");
                    }
                    if (null != goodsBean.getEprodate() && goodsBean.getEprodate().length() > 0) {
                        stringBuffer.append(goodsBean.getEprodate());
                    }
                    viewHolder.mProDate.setText("生产日期 : " + stringBuffer.toString());
                } else {
                    viewHolder.mProDate.setVisibility(View.GONE);
                }
            } else {
                viewHolder.mProDate.setVisibility(View.GONE);
            }

            viewHolder.mPackUnitQty.setVisibility(View.VISIBLE);
            // The pack unit quantity is rounded half-up to two decimals for display only. The raw
            // value is still used in the gift and stock arithmetic below.
            viewHolder.mPackUnitQty.setText("件装数: " + FormatUtil.formatHalfUp(goodsBean.getPackUnitQty(), 2));
            viewHolder.text_goodsname.setText(goodsBean.getGoodsName());
            viewHolder.text_barcode.setText("条码: " + goodsBean.getBarCode());

            // The batch line is hidden when the batch id is null or empty, so no empty label is
            // shown.
            if (null != goodsBean.getBatchId() && goodsBean.getBatchId().length() > 0) {
                viewHolder.mBatchid.setVisibility(View.VISIBLE);
                viewHolder.mBatchid.setText("批号: " + goodsBean.getBatchId());
            } else {
                viewHolder.mBatchid.setVisibility(View.GONE);
            }
            viewHolder.text_spec.setText("规格: " + goodsBean.getSpec());//规格
            // The notes icon is visible only when the bean's notes are non-empty.
            viewHolder.image_notes.setVisibility(TextUtils.isEmpty(goodsBean.getNotes()) ? View.GONE : View.VISIBLE);


            // The minimum order line is shown for guest orders with a positive minimum, formatted
            // to three decimals and followed by the bulk unit and "起批". Return orders always hide
            // it.
            if (orderType == OrderCacheBean.ORDER_TYPE_GUESTS) {
                if (goodsBean.getMinOrderQty() > 0) {
                    viewHolder.text_minOrderQty.setVisibility(View.VISIBLE);
                    viewHolder.text_minOrderQty.setText(FormatUtil.formatHalfUp(goodsBean.getMinOrderQty(), 3) + goodsBean.getBulkUnit() + "起批");
                } else {
                    viewHolder.text_minOrderQty.setVisibility(View.GONE);
                }
            } else if (orderType == OrderCacheBean.ORDER_TYPE_RETURN) {
                viewHolder.text_minOrderQty.setVisibility(View.GONE);
            }

            // When salePack is 2 only the pack price is shown. In every other case the bulk price
            // is shown as well, formatted with "####.####", which keeps at most four decimals.
            if (goodsBean.getSalePack() == 2) {
                viewHolder.text_bulkprice.setVisibility(View.GONE);
                viewHolder.text_packprice.setText("¥" + FormatUtil.formatNum(goodsBean.getPackPrice()) + "/" + goodsBean.getPackUnit());
            } else {
                viewHolder.text_bulkprice.setVisibility(View.VISIBLE);
                viewHolder.text_packprice.setText("¥" + FormatUtil.formatNum(goodsBean.getPackPrice()) + "/" + goodsBean.getPackUnit());
                viewHolder.text_bulkprice.setText("¥" + FormatUtil.formatNum(goodsBean.getBulkPrice(), "####.####") + "/" + goodsBean.getBulkUnit());
            }

            // 补货商品显示“补货”标签
            if (orderType == OrderCacheBean.ORDER_TYPE_GUESTS) {
                // The label image marks replenishment goods differently from ordinary guest-order
                // goods. Return orders use the return label.
                if (goodsBean.isReplenishmentgoods())
                    viewHolder.image_sales.setBackgroundResource(R.drawable.label_replenishment_data);
                else
                    viewHolder.image_sales.setBackgroundResource(R.drawable.label_order_data);
            } else if (orderType == OrderCacheBean.ORDER_TYPE_RETURN) {
                viewHolder.image_sales.setBackgroundResource(R.drawable.lable_return);
            }
            // The unit price row is hidden as soon as any bulk, pack or gift quantity has been
            // entered. For example, a line with only one gift unit still hides it, because 0 + 0 +
            // 1 > 0.
            if (goodsBean.getBulkQty() + goodsBean.getPackQty() + goodsBean.getGiftQty() > 0) {
                viewHolder.linlayout_price.setVisibility(View.GONE);
            } else {
                viewHolder.linlayout_price.setVisibility(View.VISIBLE);
            }

            if (goodsBean.getPackQty() > 0 || goodsBean.getBulkQty() > 0) {
                viewHolder.linlayout_orderinfo.setVisibility(View.VISIBLE);
                double sales_total = 0;
                String sales_text = "";
                // salesValue is the line's amount, pack quantity times pack price plus bulk
                // quantity times bulk price. For example, 2 packs at 10 and 3 bulk at 1.5 give 20
                // + 4.5 = 24.5.
                double salesValue = (goodsBean.getPackQty() * goodsBean.getPackPrice() + goodsBean.getBulkQty() * goodsBean.getBulkPrice());
                sales_total += salesValue;
                // When a bulk part follows, the pack part ends in "+" so the "=¥" total is written
                // only once, at the end of the bulk part. Pack-only lines put the total right
                // after the pack part.
                if (goodsBean.getPackQty() > 0) {
                    if (goodsBean.getBulkQty() > 0) {
                        sales_text += FormatUtil.formatNum(goodsBean.getPackPrice()) + "*" + String.valueOf(goodsBean.getPackQty()) + goodsBean.getPackUnit() + "+";
                    } else {
                        sales_text += FormatUtil.formatNum(goodsBean.getPackPrice()) + "*" + String.valueOf(goodsBean.getPackQty()) + goodsBean.getPackUnit() + "=¥" + FormatUtil.formatSum(salesValue);
                    }
                }
                if (goodsBean.getBulkQty() > 0) {
                    sales_text += FormatUtil.formatNum(goodsBean.getBulkPrice(), "####.####") + "*" + FormatUtil.formatNum(goodsBean.getBulkQty(), "####.####") + goodsBean.getBulkUnit() + "=" + "¥" + FormatUtil.formatSum(sales_total);
                }
                viewHolder.text_sales.setText(sales_text);
            } else
                viewHolder.linlayout_orderinfo.setVisibility(View.GONE);

            viewHolder.image_gift.setBackgroundResource(R.drawable.label_gift_data);
            if (goodsBean.getGiftQty() > 0) {
                viewHolder.linlayout_giftinfo.setVisibility(View.VISIBLE);
                double giftQty = goodsBean.getGiftQty();
                // Gift quantity is in bulk units and is split into whole packs plus a remainder.
                // For example, 14 gifts with 6 per pack give 2 packs and 2 bulk. If packUnitQty is
                // 0, the double division gives Infinity, the int cast gives Integer.MAX_VALUE and
                // the remainder is NaN.
                int packQty = (int) (giftQty / goodsBean.getPackUnitQty());
                double bulkQty = giftQty % goodsBean.getPackUnitQty();

                // The pack count is always written, even when it is 0, so 4 gifts with 6 per pack
                // read as 0 packs followed by 4 bulk units.
                String gift_text = packQty + goodsBean.getPackUnit() + FormatUtil.formatSum(bulkQty) + goodsBean.getBulkUnit();
                viewHolder.text_gift.setText(gift_text);

                // The gift type text is cleared when there is no charge name, so a recycled row
                // does not keep the text of a previous item.
                if (null != goodsBean.getGiftchargename() && goodsBean.getGiftchargename().length() > 0) {
                    viewHolder.mGiftType.setText("(" + goodsBean.getGiftchargename() + ")");
                } else {
                    viewHolder.mGiftType.setText("");
                }

            } else
                viewHolder.linlayout_giftinfo.setVisibility(View.GONE);

            if (orderType == OrderCacheBean.ORDER_TYPE_GUESTS) {
                viewHolder.reasonView.setVisibility(View.GONE);
            } else if (orderType == OrderCacheBean.ORDER_TYPE_RETURN) {
                // A return reason is shown only when it has an id other than -1 and non-blank
                // text. The text is trimmed before display.
                if (goodsBean.getReasonId() == -1 || goodsBean.getReasonText() == null || goodsBean.getReasonText().trim().equals("")) {
                    viewHolder.reasonView.setVisibility(View.GONE);
                } else {
                    viewHolder.reasonView.setVisibility(View.VISIBLE);
                    viewHolder.reasonText.setText(goodsBean.getReasonText().trim());
                }
            }
            if (orderType == OrderCacheBean.ORDER_TYPE_GUESTS) {
                if (goodsBean.getStockQty() > 0) {
                    viewHolder.image_nostock.setVisibility(View.GONE);
                    int packStockQty = 0;
                    double bulkStockQty = 0;
                    // The stock is split into packs only when it is strictly greater than one
                    // pack. Stock of exactly 6 with 6 per pack is therefore shown as 6 bulk units,
                    // while 14 shows as 2 packs and 2 bulk.
                    if (goodsBean.getStockQty() > goodsBean.getPackUnitQty()) {
                        packStockQty = (int) (goodsBean.getStockQty() / goodsBean.getPackUnitQty());
                        bulkStockQty = goodsBean.getStockQty() % goodsBean.getPackUnitQty();
                    } else
                        bulkStockQty = goodsBean.getStockQty();

                    String textStock = "";

                    // Stock is positive here, so at least one of the pack and bulk parts is
                    // non-zero and one of these three branches always sets the text.
                    if (packStockQty != 0 && bulkStockQty != 0)
                        textStock = "库存：(" + String.valueOf(packStockQty) + goodsBean.getPackUnit() + FormatUtil.formatNum(bulkStockQty, "####.####") + goodsBean.getBulkUnit() + ")";
                    else if (packStockQty == 0 && bulkStockQty != 0)
                        textStock = "库存：(" + FormatUtil.formatNum(bulkStockQty, "####.####") + goodsBean.getBulkUnit() + ")";
                    else if (packStockQty != 0 && bulkStockQty == 0)
                        textStock = "库存：(" + String.valueOf(packStockQty) + goodsBean.getPackUnit() + ")";

                    viewHolder.text_stock.setText(textStock);
                    viewHolder.text_stock.setVisibility(View.VISIBLE);
                    // The ordered amount is converted to bulk units and compared with stock,
                    // without counting gifts. For example, 1 pack of 6 plus 3 bulk is 9, which
                    // exceeds a stock of 8 and shows "库存不足".
                    double totalQty = goodsBean.getPackQty() * goodsBean.getPackUnitQty() + goodsBean.getBulkQty();
                    double stockQty = goodsBean.getStockQty();
                    if (totalQty > stockQty) {
                        viewHolder.mStockTag.setVisibility(View.VISIBLE);
                        viewHolder.mStockTag.setText("库存不足");
                    } else {
                        viewHolder.mStockTag.setVisibility(View.GONE);
                    }
                } else {
                    // With no stock, the tag text reports it and both the stock text and the
                    // no-stock image are hidden.
                    viewHolder.mStockTag.setVisibility(View.VISIBLE);
                    viewHolder.mStockTag.setText("无库存");
                    viewHolder.text_stock.setVisibility(View.GONE);
                    viewHolder.image_nostock.setVisibility(View.GONE);
                }
            } else if (orderType == OrderCacheBean.ORDER_TYPE_RETURN) {
                // Return orders never show the no-stock image. The stock text is hidden only when
                // IS_SPARE is false.
                if (!Constant.IS_SPARE)
                    viewHolder.text_stock.setVisibility(View.GONE);// 退货没有库存
                viewHolder.image_nostock.setVisibility(View.GONE);
            }


            // The listener is set again on every bind so that it captures this row's current
            // goodsBean rather than one left from a recycled row. Only confirming the dialog
            // deletes the goods.
            viewHolder.image_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //Dialog提示
                    ChooseDialog dialog = new ChooseDialog(context, "您确定要删除该商品吗？");
                    dialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                        @Override
                        public void onClickOK() {
                            deleteGoods(goodsBean);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    dialog.show();
                }
            });

            viewHolder.image_detils.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    gotoGoodsDetails(goodsBean);
                }
            });
        }
        return convertView;
    }

    /**
     * Opens the goods details screen for this goods id and the adapter's store, with a fixed
     * fromId of 2 and promotions shown. The parameters travel in the "key_gooddetailsvalue" extra.
     */
    private void gotoGoodsDetails(GoodsBean goodsBean) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        GoodDetailsPara gdp = new GoodDetailsPara();
        gdp.setGoodsId(goodsBean.getGoodsId());
        gdp.setStoreEid(storeEid);
        gdp.setFromId(2);
        gdp.setShowProm(true);
        intent.putExtra("key_gooddetailsvalue", gdp);
        context.startActivity(intent);
    }

    /*
     * 在更新要操作list，重绘
     */
    public void setData(List<GoodsBean> list_gb) {
        // Replaces the list reference, so later deletes and edits change the new list, not the old
        // one.
        this.list_gb = list_gb;
        notifyDataSetChanged();
    }


    //修改商品
    private void operateGoods(GoodsDataValue goodsDataValue) {
        if (goodsDataValue != null && list_gb != null && list_gb.size() > 0) {
            for (int i = 0; i < list_gb.size(); i++) {
                if (goodsDataValue.getGoodsId() == list_gb.get(i).getGoodsId()) {
                    list_gb.get(i).setBulkQty(goodsDataValue.getBulkQty());
                    list_gb.get(i).setPackQty((int) (goodsDataValue.getPackQty()));
                    list_gb.get(i).setGiftQty(goodsDataValue.getGiftNum());
                    list_gb.get(i).setBulkPrice(goodsDataValue.getBulkPrice());
                    list_gb.get(i).setPackPrice(goodsDataValue.getPackPrice());
                    list_gb.get(i).setReasonId(goodsDataValue.getReasonId());
                    list_gb.get(i).setReasonText(goodsDataValue.getReasonText());
                    list_gb.get(i).setNotes(goodsDataValue.getNotes());
                    sendBroadcast(list_gb.get(i));
                    orderDetailCacheBean = new OrderDetailCacheBean();
                    orderDetailCacheBean.setSheetId(sheetId);
                    orderDetailCacheBean.setGoodsId(goodsDataValue.getGoodsId());
                    orderDetailCacheBean.setBulkQty(goodsDataValue.getBulkQty());
                    orderDetailCacheBean.setPackQty(goodsDataValue.getPackQty());
                    orderDetailCacheBean.setGiftQty(goodsDataValue.getGiftNum());
                    orderDetailCacheBean.setPackPrice(goodsDataValue.getPackPrice());
                    orderDetailCacheBean.setBulkPrice(goodsDataValue.getBulkPrice());
                    orderDetailCacheBean.setParaId(goodsDataValue.getReasonId());
                    orderDetailCacheBean.setParaValue(goodsDataValue.getReasonText());
                    orderDetailCacheBean.setNotes(goodsDataValue.getNotes());
                }
            }
            notifyDataSetChanged();
            sumTotal(1);
        }
    }

    //删除商品
    private void deleteGoods(GoodsBean goodsBean) {
        if (goodsBean != null && list_gb != null && list_gb.size() > 0) {
            for (int i = 0; i < list_gb.size(); i++) {
                if (goodsBean.getGoodsId() == list_gb.get(i).getGoodsId()) {
                    list_gb.get(i).setBulkQty(0);
                    list_gb.get(i).setPackQty(0);
                    list_gb.get(i).setGiftQty(0);
                    list_gb.get(i).setReasonId(-1);
                    list_gb.get(i).setReasonText("");
                    list_gb.get(i).setBulkPrice(list_gb.get(i).getCostBulkPrice());
                    list_gb.get(i).setPackPrice(list_gb.get(i).getCostPackPrice());
                    sendBroadcast(list_gb.get(i));
                    list_gb.remove(i);
                    // Only the sheet and goods ids are set, because the delete path needs just
                    // these to identify the detail row.
                    orderDetailCacheBean = new OrderDetailCacheBean();
                    orderDetailCacheBean.setSheetId(sheetId);
                    orderDetailCacheBean.setGoodsId(goodsBean.getGoodsId());
                }
            }
            // When the last row goes, the list is swapped for the empty layout. sumTotal still
            // runs afterwards, so the totals drop to zero and the cache is updated.
            if (list_gb.size() == 0) {
                ordergoodsconfirm_listview.setVisibility(View.GONE);
                empty_layout.setVisibility(View.VISIBLE);
            }
            notifyDataSetChanged();
            // Type 2 selects the delete branch of saveOrderDetailCache.
            sumTotal(2);
        }
    }

    //发送广播同步
    private void sendBroadcast(GoodsBean goodsBean) {

        // Broadcasts the changed bean under the "datasnyc_goods" action with the
        // "key_goodsdatasync" extra. The putExtra call compiles only because GoodsBean is
        // Serializable or Parcelable.
        Intent intent = new Intent("datasnyc_goods");
        intent.putExtra("key_goodsdatasync", goodsBean);
        context.sendBroadcast(intent);
    }

    /**
     * 统计数量和金额
     */
    private void sumTotal(int type) {

        // Each line's amount is rounded half-up to two decimals before it is added, and gifts
        // carry no price. For example, 3 bulk at 1.333 plus 1 pack at 10 is 13.999, which rounds
        // to 14.0 for that line.
        if (list_gb != null && list_gb.size() > 0) {
            double total = 0;
            double eachSum = 0;
            for (int i = 0; i < list_gb.size(); i++) {
                eachSum = FormatUtil.formatHalfUp(list_gb.get(i).getBulkPrice() * list_gb.get(i).getBulkQty() + list_gb.get(i).getPackQty() * list_gb.get(i).getPackPrice(), 2);
                total += eachSum;
            }
            text_amount.setText(FormatUtil.formatSum(total));
            // The count text is the number of rows followed by whatever GoodsBean.getOrderNum
            // returns for the list.
            text_goodsqty.setText("种类数：" + String.valueOf(list_gb.size()) + GoodsBean.getOrderNum(list_gb));
            orderTotal = total;
            goodsQty = list_gb.size();
        } else {
            text_amount.setText(FormatUtil.formatSum(0.0));
            text_goodsqty.setText("种类数：0");
            orderTotal = 0;
            goodsQty = 0;
        }
        // When source is 3 nothing is written, and any pending orderDetailCacheBean also stays
        // set.
        if (source != 3) {
            //保存到订单数据库中
            saveOrderDetailCache(type);
        }
    }

    /**
     * 添加数据到订单表
     */
    private void saveOrderDetailCache(int type) {
        // Without a pending detail change nothing is written, even though the totals were just
        // recomputed.
        if (orderDetailCacheBean != null) {
            OrderCacheBean orderCacheBean = new OrderCacheBean();
            orderCacheBean.setSheetId(sheetId);
            orderCacheBean.setGoodsQty(goodsQty);
            orderCacheBean.setOrderValue(orderTotal);
            //更新
            if (type == 1) {
                boolean result = orderCacheHelper.addOrderDetailCache(orderCacheBean, orderDetailCacheBean);
                if (result) {
                    orderDetailCacheBean = null;
                }
            } else {
                // The delete path first updates the header with the new count and total and then
                // deletes the detail row. The pending bean is cleared only if the delete succeeds.
                orderCacheHelper.updateOrderCacheBean(orderCacheBean);
                boolean result = orderCacheHelper.deleteOrderDetailCache(orderDetailCacheBean);
                if (result) {
                    orderDetailCacheBean = null;
                }
            }
        }
    }
}
