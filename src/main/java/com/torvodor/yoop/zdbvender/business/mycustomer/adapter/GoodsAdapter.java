/*
 * Renders goods rows for an ordering screen, where orderType 1 shows ordering details and
 * orderType 2 marks a return order. Each row shows the name, barcode, spec, prices, entered
 * quantities with their total, the gift quantity or return reason, stock, and shelf status.
 * Constant.IS_SPARE chooses between two row layouts, and only the non-spare layout has a product
 * picture and a stock text. Tapping the details icon, or the picture, opens GoodsDetailsActivity
 * for that item through gotoGoodsDetails. setData replaces the backing list and addData appends
 * more items to it.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import java.util.List;

/*
 * 类描述：商品列表适配器
 */

@Deprecated
public class GoodsAdapter extends BaseAdapter {
    private final String TAG = "GoodsAdapter";
    private Context context;
    /**
     * Only 1 and 2 are branched on. With any other value, the type-specific views keep whatever
     * the layout or a recycled row last gave them.
     */
    private int orderType = -1;
    private List<GoodsBean> list_gb;
    /**
     * Passed unchanged to the goods detail screen in gotoGoodsDetails.
     */
    private long storeEid;

    public GoodsAdapter(Context context, List<GoodsBean> list_gb, int orderType, long storeEid) {
        this.context = context;
        this.list_gb = list_gb;
        this.orderType = orderType;
        this.storeEid = storeEid;
    }

    @Override
    public int getCount() {
        return list_gb == null ? 0 : list_gb.size();
    }

    @Override
    public Object getItem(int i) {
        return list_gb == null ? null : list_gb.get(i);
    }

    @Override
    public long getItemId(int i) {
        return list_gb == null ? 0 : i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Only the non-spare layout binds image_goods and text_stock, so in the spare layout
            // those holder fields stay null. That is why every later use of them is guarded by
            // !Constant.IS_SPARE.
            if (Constant.IS_SPARE) {
                view = LayoutInflater.from(context).inflate(R.layout.item_choose_goods, null);
                viewHolder.text_goodsname = (TextView) view.findViewById(R.id.item_choose_goods_text_goodsname);
                viewHolder.text_barcode = (TextView) view.findViewById(R.id.item_choose_goods_text_barcode);
                viewHolder.text_spec = (TextView) view.findViewById(R.id.item_choose_goods_text_spec);
                viewHolder.image_detils = (ImageView) view.findViewById(R.id.item_choose_goods_image_detils);
                viewHolder.text_minOrderQty = (TextView) view.findViewById(R.id.item_choose_goods_text_minOrderQty);
                viewHolder.linlayout_price = (LinearLayout) view.findViewById(R.id.item_choose_goods_linlayout_price);
                viewHolder.text_packprice = (TextView) view.findViewById(R.id.item_choose_goods_text_packprice);
                viewHolder.text_bulkprice = (TextView) view.findViewById(R.id.item_choose_goods_text_bulkprice);
                viewHolder.linlayout_orderinfo = (LinearLayout) view.findViewById(R.id.item_choose_goods_linlayout_orderinfo);
                viewHolder.image_sales = (ImageView) view.findViewById(R.id.item_choose_goods_image_sales);
                viewHolder.text_sales = (TextView) view.findViewById(R.id.item_choose_goods_text_sales);
                viewHolder.linlayout_giftinfo = (LinearLayout) view.findViewById(R.id.item_choose_goods_linlayout_giftinfo);
                viewHolder.image_gift = (ImageView) view.findViewById(R.id.item_choose_goods_image_gift);
                viewHolder.text_gift = (TextView) view.findViewById(R.id.item_choose_goods_text_gift);
                viewHolder.image_nostock = (ImageView) view.findViewById(R.id.item_choose_goods_image_nostock);
                viewHolder.image_offshelves = (ImageView) view.findViewById(R.id.item_choose_goods_image_offshelves);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_choose_image_goods, null);
                viewHolder.image_goods = (ImageView) view.findViewById(R.id.item_choose_image_goods_image_goods);
                viewHolder.text_goodsname = (TextView) view.findViewById(R.id.item_choose_image_goods_text_goodsname);
                viewHolder.text_barcode = (TextView) view.findViewById(R.id.item_choose_image_goods_text_barcode);
                viewHolder.text_spec = (TextView) view.findViewById(R.id.item_choose_image_goods_text_spec);
                viewHolder.image_detils = (ImageView) view.findViewById(R.id.item_choose_image_goods_image_detils);
                viewHolder.text_minOrderQty = (TextView) view.findViewById(R.id.item_choose_image_goods_text_minOrderQty);
                viewHolder.linlayout_price = (LinearLayout) view.findViewById(R.id.item_choose_image_goods_linlayout_price);
                viewHolder.text_packprice = (TextView) view.findViewById(R.id.item_choose_image_goods_text_packprice);
                viewHolder.text_bulkprice = (TextView) view.findViewById(R.id.item_choose_image_goods_text_bulkprice);
                viewHolder.linlayout_orderinfo = (LinearLayout) view.findViewById(R.id.item_choose_image_goods_linlayout_orderinfo);
                viewHolder.image_sales = (ImageView) view.findViewById(R.id.item_choose_image_goods_image_sales);
                viewHolder.text_sales = (TextView) view.findViewById(R.id.item_choose_image_goods_text_sales);
                viewHolder.linlayout_giftinfo = (LinearLayout) view.findViewById(R.id.item_choose_image_goods_linlayout_giftinfo);
                viewHolder.image_gift = (ImageView) view.findViewById(R.id.item_choose_image_goods_image_gift);
                viewHolder.text_gift = (TextView) view.findViewById(R.id.item_choose_image_goods_text_gift);
                viewHolder.image_nostock = (ImageView) view.findViewById(R.id.item_choose_image_goods_image_nostock);
                viewHolder.image_offshelves = (ImageView) view.findViewById(R.id.item_choose_image_goods_image_shelves);
                viewHolder.text_stock = (TextView) view.findViewById(R.id.item_choose_image_goods_text_stock);
            }
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // For a null item nothing is bound, and a recycled view keeps showing its previous goods.
        final GoodsBean goodsBean = list_gb.get(i);
        if (goodsBean != null) {
            if (!Constant.IS_SPARE) {
                // Builds the picture URL from picUrl and loads it into image_goods. The click
                // listener is set on every bind so that a recycled row opens the item it now
                // shows.
                String pic_smallUrl=FileServiceUtil.getImgUrl(goodsBean.getPicUrl(),null,0);
                DisplayImageUtils.display(pic_smallUrl, viewHolder.image_goods, -1);

                viewHolder.image_goods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoGoodsDetails(goodsBean);
                    }
                });
            }

            viewHolder.text_goodsname.setText(goodsBean.getGoodsName());
            viewHolder.text_barcode.setText("条码: " + goodsBean.getBarCode());
            viewHolder.text_spec.setText("规格: " + goodsBean.getSpec());

            // The minimum order line appears only for type 1 with a positive minimum. It is
            // rounded half-up to 3 decimals and followed by the bulk unit and the "起批" suffix.
            // Return orders always hide it.
            if (orderType == 1) {
                if (goodsBean.getMinOrderQty() > 0) {
                    viewHolder.text_minOrderQty.setVisibility(View.VISIBLE);
                    viewHolder.text_minOrderQty.setText(FormatUtil.formatHalfUp(goodsBean.getMinOrderQty(),3)+ goodsBean.getBulkUnit() + "起批");
                } else {
                    viewHolder.text_minOrderQty.setVisibility(View.GONE);
                }
            } else if (orderType == 2) { //订单类型为退货订单
                viewHolder.text_minOrderQty.setVisibility(View.GONE);
            }

            // For type 1, salePack 2 shows only the pack price and hides the bulk price; any other
            // salePack shows both. Return orders always show both prices.
            if (orderType == 1) {
                if (goodsBean.getSalePack() == 2) {
                        viewHolder.text_bulkprice.setVisibility(View.GONE);
                        viewHolder.text_packprice.setText("¥"+ FormatUtil.formatNum(goodsBean.getPackPrice())+ "/" + goodsBean.getPackUnit());
                    } else {
                        viewHolder.text_bulkprice.setVisibility(View.VISIBLE);
                        viewHolder.text_packprice.setText("¥"+ FormatUtil.formatNum(goodsBean.getPackPrice())+ "/" + goodsBean.getPackUnit());
                        viewHolder.text_bulkprice.setText("¥"+ FormatUtil.formatNum(goodsBean.getBulkPrice(),"####.####")+ "/" + goodsBean.getBulkUnit());
                    }
            } else if (orderType == 2) { //订单类型为退货订单
                viewHolder.text_bulkprice.setVisibility(View.VISIBLE);
                viewHolder.text_packprice.setText("¥"+ FormatUtil.formatNum(goodsBean.getPackPrice())+ "/" + goodsBean.getPackUnit());
                viewHolder.text_bulkprice.setText("¥"+ FormatUtil.formatNum(goodsBean.getBulkPrice(),"####.####")+ "/" + goodsBean.getBulkUnit());
            }

            // The price row is hidden as soon as any bulk, pack or gift quantity is entered. For
            // example, 0 + 0 + 0 keeps it visible, while a single gift unit hides it.
            if ((goodsBean.getBulkQty()+ goodsBean.getPackQty()+ goodsBean.getGiftQty()) > 0) {
                viewHolder.linlayout_price.setVisibility(View.GONE);
            } else {
                viewHolder.linlayout_price.setVisibility(View.VISIBLE);
            }

            // The label in front of the sales line is switched by order type, since the same row
            // layout serves both types.
            if (orderType == 1) {
                viewHolder.image_sales.setBackgroundResource(R.drawable.label_order_data);
            } else if (orderType == 2) {
                viewHolder.image_sales.setBackgroundResource(R.drawable.lable_return);
            }
            // The sales line appears only when pack or bulk quantities exist; gift quantity alone
            // does not show it.
            if (goodsBean.getPackQty() > 0 || goodsBean.getBulkQty() > 0) {
                viewHolder.linlayout_orderinfo.setVisibility(View.VISIBLE);

                String sales_text = "";
                // Total value of both parts. Example: 2 packs at 30 plus 3 bulk units at 1.5 gives
                // 60 + 4.5 = 64.5, which is formatted after "=¥".
                double salesValue = goodsBean.getPackQty() * goodsBean.getPackPrice()+ goodsBean.getBulkQty() * goodsBean.getBulkPrice();

                if (goodsBean.getPackQty() > 0) {
                    if (goodsBean.getBulkQty() > 0) {
                        // When both parts exist, the pack part ends with "+" and the bulk part
                        // below appends the single "=¥" total. When only packs exist, the total is
                        // appended here.
                        sales_text = FormatUtil.formatNum(goodsBean.getPackPrice())+ "*" + String.valueOf(goodsBean.getPackQty())+ goodsBean.getPackUnit()+ "+";
                    } else {
                        sales_text = FormatUtil.formatNum(goodsBean.getPackPrice())+ "*" + String.valueOf(goodsBean.getPackQty())+ goodsBean.getPackUnit()+ "=¥"+ FormatUtil.formatSum(salesValue);
                    }
                }

                if (goodsBean.getBulkQty() > 0) {
                    sales_text += FormatUtil.formatNum(goodsBean.getBulkPrice(),"####.####")+ "*"+ FormatUtil.formatNum(goodsBean.getBulkQty(),"####.####")+ goodsBean.getBulkUnit()+ "=¥"+ FormatUtil.formatSum(salesValue);
                }

                viewHolder.text_sales.setText(sales_text);
            } else {
                viewHolder.linlayout_orderinfo.setVisibility(View.GONE);
            }

            // The same row serves two purposes. Type 1 shows the gift quantity in the bulk unit,
            // and type 2 shows the return reason. The reason row is hidden when reasonId is -1 or
            // the reason text is null or blank.
            if (orderType == 1) {
                viewHolder.image_gift.setBackgroundResource(R.drawable.label_gift_data);
                if (goodsBean.getGiftQty() > 0) {
                    viewHolder.linlayout_giftinfo.setVisibility(View.VISIBLE);
                    viewHolder.text_gift.setText(FormatUtil.formatNum(goodsBean.getGiftQty(),"####.####")+ goodsBean.getBulkUnit());
                } else {
                    viewHolder.linlayout_giftinfo.setVisibility(View.GONE);
                }
            } else if (orderType == 2) {
                viewHolder.image_gift.setBackgroundResource(R.drawable.labie_reason);
                if (goodsBean.getReasonId() == -1
                        || goodsBean.getReasonText() == null
                        || goodsBean.getReasonText().trim().equals("")) {
                    viewHolder.linlayout_giftinfo.setVisibility(View.GONE);
                } else {
                    viewHolder.linlayout_giftinfo.setVisibility(View.VISIBLE);
                    viewHolder.text_gift.setText(goodsBean.getReasonText().trim());
                }
            }

            // Stock is checked only for type 1. Positive stock hides the out-of-stock badge; zero
            // or less shows it and hides the stock text. Return orders hide both.
            if (orderType == 1) {
                if (goodsBean.getStockQty() > 0) {
                    viewHolder.image_nostock.setVisibility(View.GONE);
                    if (!Constant.IS_SPARE) {
                        int packStockQty = 0;
                        double bulkStockQty = 0;
                        // Splits stock into whole packs plus leftover bulk units. Example: stock
                        // 25 with packUnitQty 12 gives 2 packs and 1 bulk unit. Stock 12 with
                        // packUnitQty 12 is not greater, so it shows as 12 bulk units.
                        if (goodsBean.getStockQty() > goodsBean.getPackUnitQty()) {
                            packStockQty = (int) (goodsBean.getStockQty() / goodsBean.getPackUnitQty());
                            bulkStockQty = goodsBean.getStockQty() % goodsBean.getPackUnitQty();
                        } else {
                            packStockQty = 0;
                            bulkStockQty = goodsBean.getStockQty();
                        }

                        String textStock = "";
                        // Shows only the non-zero part. Example: 24 with packUnitQty 12 gives 2
                        // packs and 0 bulk, so only the pack count is shown; 2 packs and 1 bulk
                        // shows both.
                        if (packStockQty == 0 || bulkStockQty == 0) {
                            if (packStockQty == 0 && bulkStockQty != 0) {
                                textStock = "库存：(" + FormatUtil.formatNum(bulkStockQty,"####.####")+ goodsBean.getBulkUnit()+ ")";
                            } else if (packStockQty != 0 && bulkStockQty == 0) {
                                textStock = "库存：(" + String.valueOf(packStockQty)+ goodsBean.getPackUnit()+ ")";
                            }
                        } else {
                            textStock = "库存：(" + String.valueOf(packStockQty)+ goodsBean.getPackUnit()+ FormatUtil.formatNum(bulkStockQty,"####.####")+ goodsBean.getBulkUnit()+ ")";
                        }
                        viewHolder.text_stock.setText(textStock);
                        viewHolder.text_stock.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!Constant.IS_SPARE) viewHolder.text_stock.setVisibility(View.GONE);
                    viewHolder.image_nostock.setVisibility(View.VISIBLE);
                }
            } else if (orderType == 2) {
                if (!Constant.IS_SPARE) viewHolder.text_stock.setVisibility(View.GONE);
                viewHolder.image_nostock.setVisibility(View.GONE);
            }

            // isOnSale 0 and 2 each show their own shelf-state label, and any other value hides
            // the label.
            if (goodsBean.getIsOnSale() == 0) {
                viewHolder.image_offshelves.setVisibility(View.VISIBLE);
                viewHolder.image_offshelves.setBackgroundResource(R.drawable.lable_shelves);
            } else if (goodsBean.getIsOnSale() == 2) {
                viewHolder.image_offshelves.setVisibility(View.VISIBLE);
                viewHolder.image_offshelves.setBackgroundResource(R.drawable.label_off_shelve);
            } else {
                viewHolder.image_offshelves.setVisibility(View.GONE);
            }

            // Listener set on every bind so a recycled row opens the item it currently shows.
            viewHolder.image_detils.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoGoodsDetails(goodsBean);
                }
            });
        }
        return view;
    }

    /**
     * Row views cached in the row's tag. image_goods and text_stock are filled only for the
     * non-spare layout.
     */
    public class ViewHolder {
        public ImageView image_goods;
        public TextView text_goodsname;
        public TextView text_barcode;
        public TextView text_spec;
        public TextView text_stock;
        public TextView text_minOrderQty;
        public ImageView image_detils;
        public LinearLayout linlayout_price;
        public TextView text_packprice;
        public TextView text_bulkprice;
        public LinearLayout linlayout_orderinfo;
        public ImageView image_sales;
        public TextView text_sales;
        public LinearLayout linlayout_giftinfo;
        public ImageView image_gift;
        public TextView text_gift;
        public ImageView image_nostock;
        public ImageView image_offshelves;
    }

    /**
     * Packs the goods id, the store id and fixed fromId and showProm values into a
     * GoodDetailsPara. That object is attached to the intent under "key_gooddetailsvalue", and the
     * detail screen is started from this adapter's context.
     */
    private void gotoGoodsDetails(GoodsBean goodsBean) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        GoodDetailsPara gdp = new GoodDetailsPara();
        gdp.setGoodsId(goodsBean.getGoodsId());
        gdp.setFromId(2);
        gdp.setShowProm(true);
        gdp.setStoreEid(storeEid);
        intent.putExtra("key_gooddetailsvalue", gdp);
        context.startActivity(intent);
    }

    /**
     * Replaces the list reference, and addData later appends into this same list object.
     */
    public void setData(List<GoodsBean> list_gb) {
        this.list_gb = list_gb;
        notifyDataSetChanged();
    }

    /**
     * Does nothing if either list is null, so a page added before any setData is dropped.
     */
    public void addData(List<GoodsBean> list_gb) {
        if (this.list_gb != null && list_gb != null) {
            this.list_gb.addAll(list_gb);
            notifyDataSetChanged();
        }
    }
}
