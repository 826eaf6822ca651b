/*
 * Binds each goods record in a list to a row showing name, barcode, spec, stock and sales
 * quantities, and opens the goods details screen when a row's details icon (or, in the picture
 * layout, its image) is tapped. getView picks one of two row layouts from Constant.IS_SPARE,
 * caches the looked-up child views in a ViewHolder stored as the row's tag, and refills every
 * field on each call because rows are recycled. The store id given at construction travels with
 * every details request, and setData swaps the whole list and redraws.
 */
package com.torvodor.yoop.zdbvender.business.reportstork.adapter;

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

public class ReportStockAdapter extends BaseAdapter {
    /**
     * Held by reference as passed in; may be null, which getCount reports as zero rows.
     */
    private List<GoodsBean> list_gb;// 商品列表
    /**
     * Used both to inflate rows and to start the details activity.
     */
    private Context context;
    /**
     * Not shown in any row; it is only passed on as the store id of the details request in
     * toGoodsDetils.
     */
    private long storeId;// 网点ID

    public ReportStockAdapter(Context context, List<GoodsBean> list_gb, long storeId) {
        this.context = context;
        this.list_gb = list_gb;
        this.storeId = storeId;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list keeps the ListView from calling getView, which reads the
        // list without a null check.
        return list_gb == null ? 0 : list_gb.size();
    }

    @Override
    public Object getItem(int position) {
        return list_gb == null ? null : list_gb.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when the list is replaced or reordered.
        return list_gb == null ? 0 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh row needs inflating and view lookups; a recycled convertView already
        // carries its ViewHolder as its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // True inflates the plain row and false the picture row, which also has img_pic; in
            // the plain branch img_pic stays null, so each later use of it is guarded by the same
            // flag.
            if (Constant.IS_SPARE) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_reportstock, null);
                holder.text_goodsname = (TextView) convertView.findViewById(R.id.item_reportstock_text_goodsname);
                holder.text_barcode = (TextView) convertView.findViewById(R.id.item_reportstock_text_barcode);
                holder.text_spec = (TextView) convertView.findViewById(R.id.item_reportstock_text_spec);
                holder.linlayout_stock = (LinearLayout) convertView.findViewById(R.id.item_reportstock_linlayout_stock);
                holder.text_stock = (TextView) convertView.findViewById(R.id.item_reportstock_text_stock);
                holder.linlayout_sale = (LinearLayout) convertView.findViewById(R.id.item_reportstock_linlayout_sale);
                holder.text_sale = (TextView) convertView.findViewById(R.id.item_reportstock_text_sale);
                holder.image_label = (ImageView) convertView.findViewById(R.id.item_reportstock_image_label);
                holder.img_details = (ImageView) convertView.findViewById(R.id.item_reportstock_iv_detailsgoods);
            } else {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_reportstock_pic, null);
                holder.text_goodsname = (TextView) convertView.findViewById(R.id.item_reportstock_text_goodsname);
                holder.text_barcode = (TextView) convertView.findViewById(R.id.item_reportstock_text_barcode);
                holder.text_spec = (TextView) convertView.findViewById(R.id.item_reportstock_text_spec);
                holder.linlayout_stock = (LinearLayout) convertView.findViewById(R.id.item_reportstock_linlayout_stock);
                holder.text_stock = (TextView) convertView.findViewById(R.id.item_reportstock_text_stock);
                holder.linlayout_sale = (LinearLayout) convertView.findViewById(R.id.item_reportstock_linlayout_sale);
                holder.text_sale = (TextView) convertView.findViewById(R.id.item_reportstock_text_sale);
                holder.image_label = (ImageView) convertView.findViewById(R.id.item_reportstock_image_label);
                holder.img_details = (ImageView) convertView.findViewById(R.id.item_reportstock_iv_detailsgoods);
                holder.img_pic = (ImageView) convertView.findViewById(R.id.reportstock_iv_choosegoods);
            }
            // The holder must be stored here so the else branch can recover it when this row is
            // recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GoodsBean goodsBean = list_gb.get(position);
        if (goodsBean != null) {
            // The image load and its click listener exist only in the picture layout, matching
            // where img_pic was looked up.
            if (!Constant.IS_SPARE) {
                String address = FileServiceUtil.getImgUrl(
                        goodsBean.getPicUrl(), null, 0);
                DisplayImageUtils.display(address, holder.img_pic,-1);
                // Listeners are reattached on every bind so a recycled row opens the goods it now
                // shows, not the one it showed before.
                holder.img_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toGoodsDetils(goodsBean);
                    }
                });
            }
            holder.img_details.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    toGoodsDetils(goodsBean);
                }
            });
            holder.text_goodsname.setText(goodsBean.getGoodsName());
            // String concatenation renders a null barcode or spec as the text null after the
            // label.
            holder.text_barcode.setText("条码: " + goodsBean.getBarCode());
            holder.text_spec.setText("规格: " + goodsBean.getSpec());
            // 库存

            if (goodsBean.getStockPackQty() <= 0
                    && !(goodsBean.getStockBulkQty() > 0)) {
                // Stock is hidden when neither pack nor bulk stock is positive; both branches set
                // visibility so a recycled row never keeps the previous state.
                holder.linlayout_stock.setVisibility(View.GONE);
            } else {
                holder.linlayout_stock.setVisibility(View.VISIBLE);
                // Three cases: both positive shows pack figure, pack unit, bulk figure and bulk
                // unit back to back; only pack positive shows pack alone; only bulk positive shows
                // bulk alone, e.g. pack 0 and bulk 5 passes the outer check and lands in the third
                // branch.
                if (goodsBean.getStockPackQty() > 0 && goodsBean.getStockBulkQty() > 0) {
                    holder.text_stock.setText(FormatUtil
                            .formatDoubleValueUselessZero(goodsBean
                                    .getStockPackQty())
                            + goodsBean.getPackUnit()
                            + FormatUtil.formatDoubleValueUselessZero(goodsBean
                            .getStockBulkQty()) + goodsBean.getBulkUnit());
                } else if (goodsBean.getStockPackQty() > 0
                        && goodsBean.getStockBulkQty() <= 0) {
                    holder.text_stock.setText(FormatUtil
                            .formatDoubleValueUselessZero(goodsBean
                                    .getStockPackQty())
                            + goodsBean.getPackUnit());
                } else if (goodsBean.getStockPackQty() <= 0
                        && goodsBean.getStockBulkQty() > 0) {
                    holder.text_stock.setText(FormatUtil
                            .formatDoubleValueUselessZero(goodsBean
                                    .getStockBulkQty())
                            + goodsBean.getBulkUnit());
                }
            }


            // 销量
            if (!(goodsBean.getPackQty() > 0) && !(goodsBean.getBulkQty() > 0)) {
                // Sales follow the same rules as stock but read getPackQty and getBulkQty, sharing
                // the same pack and bulk units; a row with no sales in either unit hides the whole
                // sales bar.
                holder.linlayout_sale.setVisibility(View.GONE);
            } else {
                holder.linlayout_sale.setVisibility(View.VISIBLE);
                // Example: packQty 1 and bulkQty 0 fails this test and the next one matches,
                // showing only the formatted 1 followed by the pack unit.
                if (goodsBean.getPackQty() > 0 && goodsBean.getBulkQty() > 0) {
                    holder.text_sale.setText(FormatUtil
                            .formatDoubleValueUselessZero(goodsBean
                                    .getPackQty())
                            + goodsBean.getPackUnit()
                            + FormatUtil.formatDoubleValueUselessZero(goodsBean
                            .getBulkQty()) + goodsBean.getBulkUnit());
                } else if (goodsBean.getPackQty() > 0
                        && !(goodsBean.getBulkQty() > 0)) {
                    holder.text_sale.setText(FormatUtil
                            .formatDoubleValueUselessZero(goodsBean
                                    .getPackQty())
                            + goodsBean.getPackUnit());
                } else if (!(goodsBean.getPackQty() > 0)
                        && goodsBean.getBulkQty() > 0) {
                    holder.text_sale.setText(FormatUtil
                            .formatDoubleValueUselessZero(goodsBean
                                    .getBulkQty())
                            + goodsBean.getBulkUnit());
                }
            }


        }
        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    public class ViewHolder {
        public TextView text_goodsname;// 商品名称
        public TextView text_barcode;// 条码
        public TextView text_spec;// 规格
        public LinearLayout linlayout_stock;// 库存条
        public TextView text_stock;// 库存
        public LinearLayout linlayout_sale;// 销量条
        public TextView text_sale;// 销量
        public ImageView image_label;// 标签
        public ImageView img_details;// 详情
        /**
         * Set only for the picture layout; null for the plain layout.
         */
        public ImageView img_pic;
    }

    /**
     * Starts GoodsDetailsActivity with a GoodDetailsPara carrying the goods id, this adapter's
     * store id and a from id of 2, under the extra key key_gooddetailsvalue, which the receiving
     * screen must read with the same key.
     */
    private void toGoodsDetils(GoodsBean dto) {// 去详情
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        GoodDetailsPara gdp = new GoodDetailsPara();
        gdp.setGoodsId(dto.getGoodsId());
        gdp.setStoreEid(storeId);
        gdp.setFromId(2);
        intent.putExtra("key_gooddetailsvalue", gdp);
        context.startActivity(intent);
    }

    /**
     * Replaces the list reference as given and redraws; passing null empties the list, since
     * getCount then reports zero rows.
     */
    public void setData(List<GoodsBean> list_gb) {
        this.list_gb = list_gb;
        notifyDataSetChanged();
    }
}
