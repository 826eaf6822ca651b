/*
 * Binds one goods row in a junk goods picking list from a GoodsBean. It fills in the name,
 * barcode, spec, pack size, prices, ordered quantities with their total, any gift quantity and a
 * reason line. The global Constant.IS_SPARE switch chooses between two row layouts with different
 * view IDs. The non-spare layout adds a product image and a stock label, so those two references
 * stay null in spare mode and are touched only behind the same switch. Tapping the details icon,
 * or the image in non-spare mode, opens the goods details screen for the store id given at
 * construction.
 */
package com.torvodor.yoop.zdbvender.business.junkmanagement.adapter;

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

public class JunkGoodsChooseAdapter extends BaseSingleAdapter<GoodsBean> {

    private Context mcontext;
    /**
     * Store id forwarded to every details screen this adapter opens. It is fixed for the adapter's
     * lifetime.
     */
    private long storeEid;

    public JunkGoodsChooseAdapter(int layoutResId, List<GoodsBean> data, Context context,long storeEid) {
        super(layoutResId, data);
        mcontext = context;
        this.storeEid = storeEid;
    }

    /**
     * Called by BaseSingleAdapter for each row bind. Visibilities are set explicitly on every
     * path, so a reused row does not keep the previous item's state.
     */
    @Override
    public void convertCallback(BaseViewHolder helper, final GoodsBean item){

        // All view references start null and are filled from whichever layout IS_SPARE selects.
        // The spare branch never assigns image_goods or text_stock.
        ImageView image_goods = null;
        TextView text_goodsname = null;
        TextView text_barcode = null;
        TextView text_spec = null;
        ImageView image_detils = null;
        TextView text_minOrderQty = null;
        LinearLayout linlayout_price = null;
        TextView text_packprice = null;
        TextView text_bulkprice = null;
        LinearLayout linlayout_orderinfo = null;
        ImageView image_sales = null;
        TextView text_sales = null;
        LinearLayout linlayout_giftinfo = null;
        ImageView image_gift = null;
        TextView text_gift = null;
        ImageView image_nostock = null;
        ImageView image_offshelves = null;
        TextView text_stock = null;
        ImageView image_notes = null;
        LinearLayout reasonView = null;
        TextView reasonText = null;
        TextView mPackUnitQty = null;

        if (Constant.IS_SPARE) {
            text_goodsname =(TextView)helper.getView(R.id.item_choose_goods_text_goodsname);
            text_barcode = (TextView)helper.getView(R.id.item_choose_goods_text_barcode);;
            text_spec = (TextView)helper.getView(R.id.item_choose_goods_text_spec);;
            image_detils = (ImageView)helper.getView(R.id.item_choose_goods_image_detils);;
            text_minOrderQty = (TextView)helper.getView(R.id.item_choose_goods_text_minOrderQty);;
            linlayout_price =(LinearLayout)helper.getView(R.id.item_choose_goods_linlayout_price);;
            text_packprice = (TextView)helper.getView(R.id.item_choose_goods_text_packprice);;
            text_bulkprice = (TextView)helper.getView(R.id.item_choose_goods_text_bulkprice);;
            linlayout_orderinfo = (LinearLayout)helper.getView(R.id.item_choose_goods_linlayout_orderinfo);;
            image_sales = (ImageView)helper.getView(R.id.item_choose_goods_image_sales);;
            text_sales = (TextView)helper.getView(R.id.item_choose_goods_text_sales);;
            linlayout_giftinfo = (LinearLayout)helper.getView(R.id.item_choose_goods_linlayout_giftinfo);;
            image_gift = (ImageView)helper.getView(R.id.item_choose_goods_image_gift);
            text_gift = (TextView)helper.getView(R.id.item_choose_goods_text_gift);
            image_nostock = (ImageView)helper.getView(R.id.item_choose_goods_image_nostock);
            image_offshelves = (ImageView)helper.getView(R.id.item_choose_goods_image_offshelves);

            image_notes = (ImageView)helper.getView(R.id.item_choose_goods_iv_notes);

            reasonView = (LinearLayout)helper.getView(R.id.ll_reason_view);
            reasonText = (TextView)helper.getView(R.id.ll_reason_text);
            mPackUnitQty = (TextView) helper.getView(R.id.tv_goods_packunit_qty);

        }else {
            image_goods = (ImageView)helper.getView(R.id.item_choose_image_goods_image_goods);
            text_goodsname = (TextView)helper.getView(R.id.item_choose_image_goods_text_goodsname);
            text_barcode = (TextView)helper.getView(R.id.item_choose_image_goods_text_barcode);
            text_spec = (TextView)helper.getView(R.id.item_choose_image_goods_text_spec);
            image_detils = (ImageView)helper.getView(R.id.item_choose_image_goods_image_detils);
            text_minOrderQty = (TextView)helper.getView(R.id.item_choose_image_goods_text_minOrderQty);
            linlayout_price =(LinearLayout)helper.getView(R.id.item_choose_image_goods_linlayout_price);
            text_packprice = (TextView)helper.getView(R.id.item_choose_image_goods_text_packprice);
            text_bulkprice = (TextView)helper.getView(R.id.item_choose_image_goods_text_bulkprice);
            linlayout_orderinfo = (LinearLayout)helper.getView(R.id.item_choose_image_goods_linlayout_orderinfo);
            image_sales = (ImageView)helper.getView(R.id.item_choose_image_goods_image_sales);
            text_sales = (TextView)helper.getView(R.id.item_choose_image_goods_text_sales);
            linlayout_giftinfo = (LinearLayout)helper.getView(R.id.item_choose_image_goods_linlayout_giftinfo);
            image_gift = (ImageView)helper.getView(R.id.item_choose_image_goods_image_gift);
            text_gift = (TextView)helper.getView(R.id.item_choose_image_goods_text_gift);
            image_nostock = (ImageView)helper.getView(R.id.item_choose_image_goods_image_nostock);
            image_offshelves = (ImageView)helper.getView(R.id. item_choose_image_goods_image_shelves);
            text_stock = (TextView)helper.getView(R.id.item_choose_image_goods_text_stock);
            image_notes = (ImageView)helper.getView(R.id.item_choose_image_goods_iv_notes);

            reasonView = (LinearLayout)helper.getView(R.id.ll_reason_view);
            reasonText = (TextView)helper.getView(R.id.ll_reason_text);
            mPackUnitQty = (TextView) helper.getView(R.id.tv_goods_packunit_qty);
        }

        // With a null item, nothing below runs and the row keeps whatever its views already
        // showed.
        if(item != null){


            if (!Constant.IS_SPARE) {

                // The stored picture path is resolved to a full URL through FileServiceUtil before
                // loading, and -1 is passed to DisplayImageUtils as given.
                String picUrl = FileServiceUtil.getImgUrl(item.getPicUrl(), null, 0);
                DisplayImageUtils.display(picUrl, image_goods, -1);

                // The listener assignment is wrapped so that an exception here is printed and
                // logged instead of ending the rest of the bind.
                try {
                    image_goods.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gotoGoodsDetails(item);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("---------------------","空指针");
                }
            }

            text_goodsname.setText(item.getGoodsName());
            text_barcode.setText("条码: " + item.getBarCode());
            text_spec.setText("规格: " + item.getSpec());

          // Pack size is always shown, rounded half-up to two decimals. The minimum order quantity
          // label is always hidden in this list.
          mPackUnitQty.setVisibility(View.VISIBLE);
          mPackUnitQty.setText("件装数: " + FormatUtil.formatHalfUp(item.getPackUnitQty(),2));
            text_minOrderQty.setVisibility(View.GONE);
            // TextUtils.isEmpty treats null as empty, so the notes icon appears only for non-empty
            // notes.
            if (TextUtils.isEmpty(item.getNotes())){
                image_notes.setVisibility(View.GONE);
            }else {
                image_notes.setVisibility(View.VISIBLE);
            }

            text_bulkprice.setVisibility(View.VISIBLE);

            // Pack price uses formatNum's default pattern, while bulk price allows up to four
            // decimals. Both are prefixed with U+00A5 (¥) and followed by their unit.
            text_packprice.setText("\u00A5" + FormatUtil.formatNum(item.getPackPrice()) + "/"+item.getPackUnit());
            text_bulkprice.setText("\u00A5" + (FormatUtil.formatNum(item.getBulkPrice(),"####.####")) + "/"+item.getBulkUnit());

            // The plain price strip is hidden as soon as any bulk, pack or gift quantity is
            // positive; for example, pack 0, bulk 0 and gift 1 gives 1 > 0 and hides it. Only an
            // item with nothing chosen shows its prices here.
            if(item.getBulkQty() + item.getPackQty() + item.getGiftQty() > 0){
                linlayout_price.setVisibility(View.GONE);
            }
            else{
                linlayout_price.setVisibility(View.VISIBLE);
            }
            image_sales.setBackgroundResource(R.drawable.lable_buy_good);

            // The order summary appears only for a positive pack or bulk quantity, so a gift-only
            // item keeps it hidden.
            if(item.getPackQty() > 0 || item.getBulkQty() > 0){
                linlayout_orderinfo.setVisibility(View.VISIBLE);

                String sales_text = "";

                // The total is computed once from both parts; for example, 2 packs at 10 plus 3
                // bulk at 1.5 gives 20 + 4.5 = 24.5. It is appended only at the end of whichever
                // segment comes last.
                double salesvalue = item.getPackQty() * item.getPackPrice() + item.getBulkQty() * item.getBulkPrice();

                // With both quantities, the pack segment ends in "+" and the bulk segment carries
                // the total, giving packPrice*packQty packUnit + bulkPrice*bulkQty bulkUnit =
                // ¥total. With pack only, the pack segment carries the total itself.
                if(item.getPackQty() > 0){
                    if(item.getBulkQty() > 0){
                        sales_text = FormatUtil.formatNum(item.getPackPrice()) +"*"
                                + String.valueOf(item.getPackQty())+item.getPackUnit()
                                +"+";
                    }
                    else{
                        sales_text = FormatUtil.formatNum(item.getPackPrice()) + "*"
                                +  String.valueOf(item.getPackQty())+item.getPackUnit()
                                + "=\u00A5"+ FormatUtil.formatSum(salesvalue);
                    }
                }

                if(item.getBulkQty() > 0){
                    sales_text += FormatUtil.formatNum(item.getBulkPrice(), "####.####") + "*"+FormatUtil.formatNum(item.getBulkQty() ,"####.####")+ item.getBulkUnit()+"="
                            +"\u00A5"+FormatUtil.formatSum(salesvalue);
                }

                text_sales.setText(sales_text);
            }
            else{
                linlayout_orderinfo.setVisibility(View.GONE);
            }
            // The reason line needs a reason id other than -1 and text that is not blank after
            // trimming. The trimmed text is what is displayed.
            if( item.getReasonId() != -1 && item.getReasonText() != null && !item.getReasonText().trim().equals("")){
                reasonView.setVisibility(View.VISIBLE);
                reasonText.setText(item.getReasonText().trim());
            }
            else{
                reasonView.setVisibility(View.GONE);
            }

            // text_stock exists only in the non-spare layout, so hiding it is guarded by the same
            // switch.
            if( !Constant.IS_SPARE){
                try {
                    text_stock.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The out-of-stock badge is always hidden in this list.
            image_nostock.setVisibility(View.GONE);

            if(item.getGiftQty() > 0){
                image_gift.setBackgroundResource(R.drawable.label_gift_data);
                double giftQty = item.getGiftQty();

                // The gift quantity is split into whole packs and leftover bulk using the pack
                // size; for example, 25 with 12 per pack gives (int)(25 / 12) = 2 packs and 25 %
                // 12 = 1 bulk. The text shows the packs then the bulk with no separator, and the
                // split only makes sense for a positive pack size.
                int packQty = (int)(giftQty / item.getPackUnitQty());
                double bulkQty = giftQty % item.getPackUnitQty();

                String gift_text = packQty + item.getPackUnit() + FormatUtil.formatSum(bulkQty) + item.getBulkUnit();
                text_gift.setText(gift_text);
                linlayout_giftinfo.setVisibility(View.VISIBLE);
            }
            else{
                linlayout_giftinfo.setVisibility(View.GONE);
            }

            // goto details activity
            image_detils.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoGoodsDetails(item);
                }
            });
        }

    }

    /**
     * Opens GoodsDetailsActivity for the item. A GoodDetailsPara goes under the extra key
     * "key_gooddetailsvalue" with the goods id, source id 2, promotions shown and this adapter's
     * store id, and the activity is started directly from mcontext with no extra intent flags.
     */
    private void gotoGoodsDetails(GoodsBean item){
        Intent intent = new Intent(mcontext, GoodsDetailsActivity.class);
        GoodDetailsPara gdp = new GoodDetailsPara();
        gdp.setGoodsId(item.getGoodsId());
        gdp.setFromId(2);
        gdp.setShowProm(true);
        gdp.setStoreEid(storeEid);
        intent.putExtra("key_gooddetailsvalue", gdp);
        mcontext.startActivity(intent);
    }
}
