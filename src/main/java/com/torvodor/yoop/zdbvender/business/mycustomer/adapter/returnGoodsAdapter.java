/*
 * Binds each row of a returned-goods list. It fetches the row's views from one of two layouts
 * chosen by Constant.IS_SPARE, then fills in the name, barcode, spec, pack size and prices. The
 * return quantity, gift and return-reason sections are shown only when the item carries such data.
 * Tapping the goods image (non-spare layout only) or the details icon opens GoodsDetailsActivity
 * for that item's goods id and the store id given at construction.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import java.util.List;

public class returnGoodsAdapter extends BaseSingleAdapter<GoodsBean> {
    private Context mcontext;
    /**
     * Store id passed to the goods details screen on every row tap.
     */
    private long storeEid;
    public returnGoodsAdapter(int layoutResId, List<GoodsBean> data,Context context,long storeEid) {
        super(layoutResId, data);
        mcontext = context;
        this.storeEid = storeEid;
    }

    @Override
    public void convertCallback(BaseViewHolder helper, final GoodsBean item) {
        ImageView image_goods = null;
        TextView text_goodsname;
        TextView text_barcode;
        TextView text_spec;
        ImageView image_detils;
        TextView  text_minOrderQty;
        LinearLayout linlayout_price;
        TextView text_packprice;
        TextView text_bulkprice;
        LinearLayout linlayout_orderinfo;
        ImageView image_sales;
        TextView text_sales;
        LinearLayout linlayout_giftinfo;
        ImageView image_gift;
        TextView text_gift;
        ImageView image_nostock;
        ImageView image_shelves;
        TextView text_stock = null;
        ImageView image_notes;
        LinearLayout reasonView; //退货原因
        TextView reasonText; //退货原因
        TextView mPackUnitQty;
        // The spare layout has no goods image and no stock text, so image_goods and text_stock
        // stay null in that mode. They are only touched when IS_SPARE is false.
        if(Constant.IS_SPARE){
            text_goodsname = (TextView) helper.getView(R.id.item_choose_goods_text_goodsname);
            text_barcode = (TextView) helper.getView(R.id.item_choose_goods_text_barcode);
            text_spec  = (TextView) helper.getView(R.id.item_choose_goods_text_spec);
            image_detils = (ImageView) helper.getView(R.id.item_choose_goods_image_detils);
            text_minOrderQty  = (TextView) helper.getView(R.id.item_choose_goods_text_minOrderQty);
            linlayout_price  = (LinearLayout) helper.getView(R.id.item_choose_goods_linlayout_price);
            text_packprice = (TextView) helper.getView(R.id.item_choose_goods_text_packprice);
            text_bulkprice  = (TextView) helper.getView(R.id.item_choose_goods_text_bulkprice);
            linlayout_orderinfo = (LinearLayout) helper.getView(R.id.item_choose_goods_linlayout_orderinfo);
            image_sales = (ImageView) helper.getView(R.id.item_choose_goods_image_sales);
            text_sales = (TextView) helper.getView(R.id.item_choose_goods_text_sales);
            linlayout_giftinfo = (LinearLayout) helper.getView(R.id.item_choose_goods_linlayout_giftinfo);
            image_gift= (ImageView) helper.getView(R.id.item_choose_goods_image_gift);
            text_gift  = (TextView) helper.getView(R.id.item_choose_goods_text_gift);
            image_nostock = (ImageView) helper.getView(R.id.item_choose_goods_image_nostock);
            image_shelves = (ImageView) helper.getView(R.id.item_choose_goods_image_offshelves);
            image_notes = (ImageView)helper.getView(R.id.item_choose_goods_iv_notes);
            reasonView = (LinearLayout)helper.getView(R.id.ll_reason_view);//退货原因
            reasonText = (TextView)helper.getView(R.id.ll_reason_text);//退货原因
            mPackUnitQty = (TextView)helper.getView(R.id.tv_goods_packunit_qty);
        }else{
            image_goods = (ImageView) helper.getView(R.id.item_choose_image_goods_image_goods);
            text_goodsname = (TextView) helper.getView(R.id.item_choose_image_goods_text_goodsname);
            text_barcode = (TextView) helper.getView(R.id.item_choose_image_goods_text_barcode);
            text_spec  = (TextView) helper.getView(R.id.item_choose_image_goods_text_spec);
            image_detils = (ImageView) helper.getView(R.id.item_choose_image_goods_image_detils);
            text_minOrderQty  = (TextView) helper.getView(R.id.item_choose_image_goods_text_minOrderQty);
            linlayout_price  = (LinearLayout) helper.getView(R.id.item_choose_image_goods_linlayout_price);
            text_packprice = (TextView) helper.getView(R.id.item_choose_image_goods_text_packprice);
            text_bulkprice  = (TextView) helper.getView(R.id.item_choose_image_goods_text_bulkprice);
            linlayout_orderinfo = (LinearLayout) helper.getView(R.id.item_choose_image_goods_linlayout_orderinfo);
            image_sales = (ImageView) helper.getView(R.id.item_choose_image_goods_image_sales);
            text_sales = (TextView) helper.getView(R.id.item_choose_image_goods_text_sales);
            linlayout_giftinfo = (LinearLayout) helper.getView(R.id.item_choose_image_goods_linlayout_giftinfo);
            image_gift= (ImageView) helper.getView(R.id.item_choose_image_goods_image_gift);
            text_gift  = (TextView) helper.getView(R.id.item_choose_image_goods_text_gift);
            image_nostock = (ImageView) helper.getView(R.id.item_choose_image_goods_image_nostock);
            image_shelves = (ImageView) helper.getView(R.id.item_choose_image_goods_image_shelves);
            text_stock= (TextView) helper.getView(R.id.item_choose_image_goods_text_stock);
            image_notes = (ImageView)helper.getView(R.id.item_choose_image_goods_iv_notes);
            reasonView = (LinearLayout)helper.getView(R.id.ll_reason_view);//退货原因
            reasonText = (TextView)helper.getView(R.id.ll_reason_text);//退货原因
            mPackUnitQty = (TextView)helper.getView(R.id.tv_goods_packunit_qty);
        }

        if(item != null){
            if(!Constant.IS_SPARE){
                String picUrl = FileServiceUtil.getImgUrl(item.getPicUrl(),null,0);
                DisplayImageUtils.display(picUrl,image_goods,-1);
                // A null image view from the layout throws here; the exception is caught and
                // logged so the rest of the row still binds.
                try{
                    image_goods.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gotoGoodsDetails(item);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                    Log.d("---------------------","空指针");
                }

            }

            text_goodsname.setText(item.getGoodsName());
            text_barcode.setText("条码: " +item.getBarCode());
            text_spec.setText("规格: "+item.getSpec());
            mPackUnitQty.setVisibility(View.VISIBLE);
            // Pack size is rounded half-up to two decimals.
            mPackUnitQty.setText("件装数: "+ FormatUtil.formatHalfUp(item.getPackUnitQty(), 2));
            // Minimum order quantity is never shown in this list; the notes icon appears only when
            // the notes are non-empty.
            text_minOrderQty.setVisibility(View.GONE);
            image_notes.setVisibility(TextUtils.isEmpty(item.getNotes()) ? View.GONE : View.VISIBLE);
            text_bulkprice.setVisibility(View.VISIBLE);
            // Pack price uses FormatUtil's default pattern, while bulk price allows up to four
            // decimals through ####.####; each price is followed by a slash and its unit.
            text_packprice.setText("¥"+ FormatUtil.formatNum(Double.valueOf(item.getPackPrice()))+"/"+item.getPackUnit());
            text_bulkprice.setText("¥"+FormatUtil.formatNum(Double.valueOf(item.getBulkPrice()),"####.####")+"/"+item.getBulkUnit());
            // The plain price row shows only while nothing has been entered: any positive sum of
            // bulk, pack and gift quantities hides it.
            if((item.getBulkQty()+item.getPackQty()+item.getGiftQty())>0){
                linlayout_price.setVisibility(View.GONE);
            }else{
                linlayout_price.setVisibility(View.VISIBLE);
            }
            // The sales label always shows the return badge.
            image_sales.setBackgroundResource(R.drawable.lable_return);
            // Gift-only items skip this section; it opens only when the pack or bulk quantity is
            // positive.
            if((item.getPackQty() > 0) || (item.getBulkQty() > 0)){
                linlayout_orderinfo.setVisibility(View.VISIBLE);
                String sales_text = "";
                // The total is pack quantity times pack price plus bulk quantity times bulk price;
                // for 2 packs at 10 and 3 bulk units at 1.5 it is 20 + 4.5 = 24.5.
                double salesValue = item.getPackQty()*item.getPackPrice() + item.getBulkQty()*item.getBulkPrice();
                if(item.getPackQty()>0){
                    // With both quantities, the pack term ends in + and the bulk term later
                    // appends the total, giving price*qty unit + price*qty unit = ¥total. With
                    // packs only, the total is appended here instead.
                    if(item.getBulkQty()>0){
                        sales_text = FormatUtil.formatNum(Double.valueOf(item.getPackPrice()))+"*"+ String.valueOf(item.getPackQty())+item.getPackUnit()+"+";
                    }else{
                        sales_text = FormatUtil.formatNum(Double.valueOf(item.getPackPrice()))+"*"+ String.valueOf(item.getPackQty())+item.getPackUnit()+"=¥"+FormatUtil.formatSum(salesValue);
                    }
                }
                // Bulk-only items start from an empty string, so the text is just the bulk term
                // followed by the total.
                if(item.getBulkQty()>0){
                    sales_text =sales_text+
                            FormatUtil.formatNum(Double.valueOf(item.getBulkPrice()),"####.####")+"*"+FormatUtil.formatNum(Double.valueOf(item.getBulkQty()),"####.####")+item.getBulkUnit()+"="+
                            "¥"+FormatUtil.formatSum(Double.valueOf(salesValue));
                }
                text_sales.setText(sales_text);
            }else{
                linlayout_orderinfo.setVisibility(View.GONE);
            }
            // 如果有退货原因,则显示
            if((item.getReasonId() == -1)||(item.getReasonText() == null)||(item.getReasonText().trim().equals(""))) {
                // The reason block hides when reasonId is -1 or the reason text is null or blank
                // after trimming; otherwise the trimmed text is shown.
                reasonView.setVisibility(View.GONE);
            }else{
                reasonView.setVisibility(View.VISIBLE);
                reasonText.setText(item.getReasonText().trim());
            }

            // Stock text exists only in the non-spare layout and is always hidden; the
            // out-of-stock badge is hidden in both modes.
            if(!Constant.IS_SPARE){
                try {
                    text_stock.setVisibility(View.GONE);
                }catch (Exception exception){
                    exception.printStackTrace();
                }
            }
            image_nostock.setVisibility(View.GONE);
            // Gift quantity is split into whole packs and a remainder in bulk units. For example,
            // 25 gifted at 12 per pack gives 2 packs and 1 bulk unit, shown as pack count, pack
            // unit, remainder, bulk unit. With a pack size of 0, the division is infinite, so the
            // int cast yields Integer.MAX_VALUE packs and the remainder is NaN.
            if(item.getGiftQty()>0){
                image_gift.setBackgroundResource(R.drawable.label_gift_data);
                double giftQty = item.getGiftQty();
                int packQty = (int)(giftQty/item.getPackUnitQty());
                double bulkQty = giftQty%item.getPackUnitQty();
                String gift_text = packQty+item.getPackUnit()+ FormatUtil.formatSum(Double.valueOf(bulkQty))+item.getBulkUnit();
                text_gift.setText(gift_text);
                linlayout_giftinfo.setVisibility(View.VISIBLE);
            }else{
                linlayout_giftinfo.setVisibility(View.GONE);
            }

            // The details icon opens the same screen as the goods image and is wired in both
            // layout modes.
            image_detils.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoGoodsDetails(item);
                }
            });
        }
    }
    /**
     * Builds the details request with this goods id, fromId 2, promotions shown and the adapter's
     * store id, and passes it under key_gooddetailsvalue. The activity is started straight from
     * mcontext with no new-task flag, so mcontext has to be able to start activities.
     */
    private  void gotoGoodsDetails(GoodsBean item){
        Intent intent = new Intent(mcontext, GoodsDetailsActivity.class);

        GoodDetailsPara gdp = new GoodDetailsPara();
        gdp.setGoodsId(item.getGoodsId());
        gdp.setFromId(2);
        gdp.setShowProm(true);
        gdp.setStoreEid(storeEid);
        intent.putExtra("key_gooddetailsvalue",gdp);
        mcontext.startActivity(intent);
    }
}
