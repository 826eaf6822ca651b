/*
 * Drives a ListView that lists the goods picked for a sheet, one row per GoodsBean, and keeps the
 * screen's total and kind-count labels and the local order cache in step with that list. getView
 * binds each row: prices, a pack-plus-bulk line total, gift and stock splits, the notes icon and
 * the return reason, each chosen by orderType. The row's buttons open goods details, hand a copy
 * of the goods to JunkGoodsInputActivity for editing, or delete the goods after a ChooseDialog
 * confirmation. An edit or a deletion changes the shared list in place, broadcasts the changed
 * bean and builds the pending orderDetailCacheBean. It then calls sumTotal, which recomputes
 * orderTotal and goodsQty before saveOrderDetailCache writes them, so the totals must be set
 * before any save.
 */
package com.torvodor.yoop.zdbvender.business.junkmanagement.adapter;

import android.app.Activity;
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
import com.torvodor.yoop.zdbvender.business.junkmanagement.ui.JunkGoodsInputActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;

import java.util.List;

/**
 * 点货Adpter
 */
public class JunkOrderConfirmAdapter extends BaseAdapter {

    private final String TAG = "OrderGoodsConfirmAdapter";
    /**
     * Used to inflate rows, build dialogs, start the details screen and send the sync broadcasts.
     */
    public Context context;
    /**
     * Held by reference to the list the caller passes in, so edits, price resets and removals made
     * here also show up in the caller's list.
     */
    private List<GoodsBean> list_gb;//商品数据集合
    /**
     * Both views belong to the hosting screen; only sumTotal writes them.
     */
    private TextView text_amount, text_goodsqty;//总金额，商品数量
    /**
     * 单据id，新建时为-1，编辑时候为传过来的值
     */
    private long sheetId = -1;
    /**
     * 单据类型：1-订单，2-退货单
     */
    private int orderType = -1;
    /**
     * 来源，为3时不写本地缓存
     */
    private int source;
    /**
     * 当有商品删除时，判断商品数量的listview
     */
    private ListView ordergoodsconfirm_listview;
    private LinearLayout empty_layout;//当有商品删除时listview为空，需要显示empty_layout
    /**
     * Passed on to the goods details screen so it shows data for this store.
     */
    private long storeEid;//门店id
    /**
     * Created once in the constructor from context and used only by saveOrderDetailCache.
     */
    private OrderCacheHelper orderCacheHelper;//订单缓存辅助类
    /**
     * Pending cache change. operateGoods and deleteGoods set it, and saveOrderDetailCache sets it
     * back to null only after a write reports success.
     */
    private OrderDetailCacheBean orderDetailCacheBean;//订单详情缓存
    /**
     * Result of the last sumTotal, written into the cached order header.
     */
    private double orderTotal;//订单总额
    private int goodsQty;//商品种类数
    /**
     * Passed to JunkGoodsInputActivity.startJunkInputForResult as the launching activity, with
     * request code 1001.
     */
    private Activity mActivity;

    public JunkOrderConfirmAdapter(Context context, Activity activity, List<GoodsBean> list_gb, TextView text_amount, TextView text_goodsqty, long sheetId, int orderType, int source, ListView ordergoodsconfirm_listview, LinearLayout empty_layout, long storeEid) {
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
        mActivity = activity;
        orderCacheHelper = new OrderCacheHelper(this.context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return list_gb == null ? 0 : list_gb.size();
    }

    @Override
    public Object getItem(int position) {
        return list_gb == null ? null : list_gb.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row's id changes when an earlier row is removed.
        return list_gb == null ? 0 : position;
    }

    /**
     * Builds or reuses a row view and binds the goods at position to it. Nearly every block below
     * sets a view to both VISIBLE and GONE in its branches, so a recycled row does not keep the
     * state of the goods it showed before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Row views are looked up only once per inflated row and kept in the tag, so a recycled
        // row skips the findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_ordergoodsconfirm, null);
            viewHolder.image_goods = (ImageView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_image_goods);
            viewHolder.text_goodsname = (TextView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_text_goodsname);
            viewHolder.image_edit = (ImageView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_image_edit);
            viewHolder.image_delete = (ImageView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_image_delete);
            viewHolder.text_barcode = (TextView) convertView.findViewById(R.id.item_image_ordergoodsconfirm_text_barcode);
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
            //包装单位数：
            viewHolder.mPackUnitQty = (TextView)convertView.findViewById(R.id.tv_goods_packunit_qty);
            //生产日期
            viewHolder.mProDate = (TextView) convertView.findViewById(R.id.tv_orderconfirm_prodate);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The bean is captured as final so each listener acts on the goods bound in this call.
        // Listeners are set again on every bind, so a recycled row never acts on the goods it
        // showed earlier.
        final GoodsBean goodsBean = list_gb.get(position);
        if (goodsBean != null) {
            // Picture loading and tap-to-details on the picture happen only when Constant.IS_SPARE
            // is false. Otherwise the image is hidden and gets no listener in this bind.
            if (!Constant.IS_SPARE) {   //不是备用机
                String picUrl = FileServiceUtil.getImgUrl(goodsBean.getPicUrl(), null, 0);
                DisplayImageUtils.display(picUrl, viewHolder.image_goods, -1);
                viewHolder.image_goods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (goodsBean != null) {
                            gotoGoodsDetails(goodsBean);
                        }
                    }
                });
                viewHolder.image_goods.setVisibility(View.VISIBLE);
            } else {
                viewHolder.image_goods.setVisibility(View.GONE);
            }

            /*当前不适用生产日期*/
            viewHolder.mProDate.setVisibility(View.GONE);
            viewHolder.mPackUnitQty.setVisibility(View.VISIBLE);
            // The pack unit quantity is formatted by FormatUtil.formatHalfUp with a scale of 2.
            viewHolder.mPackUnitQty.setText("件装数: "+ FormatUtil.formatHalfUp(goodsBean.getPackUnitQty(),2));

            viewHolder.text_goodsname.setText(goodsBean.getGoodsName());
            viewHolder.text_barcode.setText("条码: " + goodsBean.getBarCode());
            viewHolder.text_spec.setText("规格: " + goodsBean.getSpec());
            // TextUtils.isEmpty treats null and "" alike, so the notes icon appears only for notes
            // with at least one character.
            viewHolder.image_notes.setVisibility(TextUtils.isEmpty(goodsBean.getNotes()) ? View.GONE : View.VISIBLE);
            // For an order, the minimum quantity label shows only when it is positive. For
            // example, 6 renders as the formatted 6, the bulk unit, then "起批". A return sheet
            // always hides it.
            if (orderType == 1) {//订单
                if (goodsBean.getMinOrderQty() > 0) {
                    viewHolder.text_minOrderQty.setVisibility(View.VISIBLE);
                    viewHolder.text_minOrderQty.setText(FormatUtil.formatHalfUp(goodsBean.getMinOrderQty(),3)
                            + goodsBean.getBulkUnit() + "起批");
                } else {
                    viewHolder.text_minOrderQty.setVisibility(View.GONE);
                }
            } else if (orderType == 2) {//退货单
                viewHolder.text_minOrderQty.setVisibility(View.GONE);
            }

            // When salePack is 2, only the pack price is shown. Any other value shows the pack
            // price and the bulk price, the bulk price formatted with the pattern "####.####".
            if (goodsBean.getSalePack()==2) {
                viewHolder.text_bulkprice.setVisibility(View.GONE);
                viewHolder.text_packprice.setText("¥"+ FormatUtil.formatNum(goodsBean.getPackPrice())+"/"+goodsBean.getPackUnit());
            } else {
                viewHolder.text_bulkprice.setVisibility(View.VISIBLE);
                viewHolder.text_packprice.setText("¥"+ FormatUtil.formatNum(goodsBean.getPackPrice())+"/"+goodsBean.getPackUnit());
                viewHolder.text_bulkprice.setText("¥" + FormatUtil.formatNum(goodsBean.getBulkPrice(), "####.####") + "/" + goodsBean.getBulkUnit());
            }
            // The label drawable beside the line total depends on the sheet type. Any orderType
            // other than 1 or 2 leaves the drawable as it was.
            if (orderType == 1) {
                viewHolder.image_sales.setBackgroundResource(R.drawable.label_order_data);
            } else if (orderType == 2) {
                viewHolder.image_sales.setBackgroundResource(R.drawable.lable_return);
            }
            //处理显示//1.箱、散与赠品的数量都等于零 显示单价
            if (goodsBean.getBulkQty()+goodsBean.getPackQty()+goodsBean.getGiftQty() > 0){
                // The bare unit prices show only while nothing, gifts included, has been entered
                // for this goods.
                viewHolder.linlayout_price.setVisibility(View.GONE);
            }else{
                viewHolder.linlayout_price.setVisibility(View.VISIBLE);
            }
            //2.论箱与散的数量不等于0 显示合计金额和数据详情
            if (goodsBean.getPackQty() > 0 || goodsBean.getBulkQty() > 0) {
                viewHolder.linlayout_orderinfo.setVisibility(View.VISIBLE);
                String sales_text = "";
                // The line total uses the current, possibly edited, prices. For example, packPrice
                // 50 × packQty 2 + bulkPrice 5 × bulkQty 3 = 115.
                double salesValue = goodsBean.getPackQty() * goodsBean.getPackPrice() + goodsBean.getBulkQty() * goodsBean.getBulkPrice();
                // The text is built in two parts. The pack part ends with "+" when a bulk part
                // follows, and otherwise ends with "=¥" and the total. The bulk part always ends
                // with "=¥" and the total. With the numbers above it reads roughly
                // 50*2<packUnit>+5*3<bulkUnit>=¥115, with exact digits set by FormatUtil.
                if (goodsBean.getPackQty() > 0) {
                    if (goodsBean.getBulkQty() > 0) {
                        sales_text = FormatUtil.formatNum(goodsBean.getPackPrice()) + "*" + String.valueOf(goodsBean.getPackQty()) + goodsBean.getPackUnit() + "+";
                    } else {
                        sales_text = FormatUtil.formatNum(goodsBean.getPackPrice()) + "*" + String.valueOf(goodsBean.getPackQty()) + goodsBean.getPackUnit() + "=" + "¥" + FormatUtil.formatSum(salesValue);
                    }
                }
                if (goodsBean.getBulkQty() > 0) {
                    sales_text = sales_text
                            + FormatUtil.formatNum(goodsBean.getBulkPrice(), "####.####") + "*" + FormatUtil.formatNum(goodsBean.getBulkQty(),"####.####") + goodsBean.getBulkUnit() + "=" + "¥" + FormatUtil.formatSum(salesValue);
                }
                viewHolder.text_sales.setText(sales_text);
            } else {
                viewHolder.linlayout_orderinfo.setVisibility(View.GONE);
            }

            viewHolder.image_gift.setBackgroundResource(R.drawable.label_gift_data);
            if (goodsBean.getGiftQty() > 0) {
                viewHolder.linlayout_giftinfo.setVisibility(View.VISIBLE);
                int pack_num = 0;//箱数
                double bulk_num = 0.0;//散数
                double giftQty = goodsBean.getGiftQty();
                // The gift quantity is split into whole packs and leftover bulk units. For
                // example, giftQty 25 with packUnitQty 12 gives pack_num 2 and bulk_num 1. The
                // text always starts with pack_num, even when it is 0.
                pack_num = (int) (giftQty / goodsBean.getPackUnitQty());
                bulk_num = giftQty % goodsBean.getPackUnitQty();
                String gift_text = pack_num + goodsBean.getPackUnit() + FormatUtil.formatSum(bulk_num) + goodsBean.getBulkUnit();
                viewHolder.text_gift.setText(gift_text);
            } else {
                viewHolder.linlayout_giftinfo.setVisibility(View.GONE);
            }

            /**
             * 当为退货单时：
             * 如果没有设置原因就不显示原因布局，如果设置了原因则显示出来
             * 如果是订单则不显示
             */
            if (orderType == 1) {
                viewHolder.reasonView.setVisibility(View.GONE);
            } else if (orderType == 2) {
                // A reason shows only when its id is not -1 and its text is not blank. deleteGoods
                // sets exactly these cleared values, -1 and "".
                if (goodsBean.getReasonId() != -1 && goodsBean.getReasonText() != null && !goodsBean.getReasonText().trim().equals("")) {
                    viewHolder.reasonView.setVisibility(View.VISIBLE);
                    viewHolder.reasonText.setText(goodsBean.getReasonText().trim());
                } else {
                    viewHolder.reasonView.setVisibility(View.GONE);
                }
            }
            if (orderType == 1) {
                if (goodsBean.getStockQty() > 0) {
                    viewHolder.image_nostock.setVisibility(View.GONE);
                    if (!Constant.IS_SPARE) {   //不是备用机
                        int pack_num = 0;//箱数
                        double bulk_num = 0.0;//散数
                        // The comparison is strictly greater. For example, stock 30 with
                        // packUnitQty 12 gives 2 packs and 6 bulk, and stock 24 gives 2 packs and
                        // 0 bulk. Stock of exactly 12 takes the else branch and shows 12 bulk
                        // units with no packs.
                        if (goodsBean.getStockQty() > goodsBean.getPackUnitQty()) {
                            pack_num = (int) (goodsBean.getStockQty() / goodsBean.getPackUnitQty());
                            bulk_num = goodsBean.getStockQty() % goodsBean.getPackUnitQty();
                        } else {
                            pack_num = 0;
                            bulk_num = goodsBean.getStockQty();
                        }
                        String text_stock = "";
                        // stockQty is positive here and bulk_num equals it whenever pack_num is 0,
                        // so one of the three branches always sets the text.
                        if (pack_num != 0 && bulk_num != 0) {//箱数和散数都不等于0
                            text_stock = "库存：(" + String.valueOf(pack_num) + goodsBean.getPackUnit()
                                    + FormatUtil.formatNum(bulk_num, "####.####") + goodsBean.getBulkUnit() + ")";
                        } else if (pack_num == 0 && bulk_num != 0) {//箱数都等于0
                            text_stock = "库存：(" + FormatUtil.formatNum(bulk_num, "####.####") + goodsBean.getBulkUnit() + ")";
                        } else if (pack_num != 0 && bulk_num == 0) {//散数都等于0
                            text_stock = "库存：(" + String.valueOf(pack_num) + goodsBean.getPackUnit() + ")";
                        }
                        viewHolder.text_stock.setText(text_stock);
                        viewHolder.text_stock.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The stock text is hidden only when Constant.IS_SPARE is false, matching the
                    // block above that fills it in. The no-stock mark shows either way.
                    if (!Constant.IS_SPARE) {   //不是备用机
                        viewHolder.text_stock.setVisibility(View.GONE);
                    }
                    viewHolder.image_nostock.setVisibility(View.VISIBLE);
                }
            } else if (orderType == 2) {
                if (!Constant.IS_SPARE) {   //不是备用机
                    viewHolder.text_stock.setVisibility(View.GONE);
                }
                viewHolder.image_nostock.setVisibility(View.GONE);
            }

            // The edit button copies the row's fields into a fresh GoodsDataValue instead of
            // passing the GoodsBean itself. The input screen therefore sees current quantities,
            // prices, reason and notes, with setOrderDetails(true) set.
            viewHolder.image_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsBean != null) {
                        GoodsDataValue goodsData = new GoodsDataValue();
                        goodsData.setGoodsId(goodsBean.getGoodsId());
                        goodsData.setGoodsName(goodsBean.getGoodsName());
                        goodsData.setBarCode(goodsBean.getBarCode());
                        goodsData.setStatus(goodsBean.getIsOnSale());
                        goodsData.setMinOrderQty(goodsBean.getMinOrderQty());
                        goodsData.setSpec(goodsBean.getSpec());
                        goodsData.setBulkUnit(goodsBean.getBulkUnit());
                        goodsData.setPackUnit(goodsBean.getPackUnit());
                        goodsData.setBulkPrice(goodsBean.getBulkPrice());
                        goodsData.setPackPrice(goodsBean.getPackPrice());
                        goodsData.setPackUnitQty(goodsBean.getPackUnitQty());
                        if (orderType == 1) {
                            goodsData.setSalePack(goodsBean.getSalePack());
                        } else if (orderType == 2) {
                            //退货单固定传1
                            goodsData.setSalePack(1);
                        }
                        goodsData.setPackQty(goodsBean.getPackQty());
                        goodsData.setBulkQty(goodsBean.getBulkQty());
                        goodsData.setGiftNum(goodsBean.getGiftQty());
                        goodsData.setStockQty(goodsBean.getStockQty());
                        goodsData.setReasonId(goodsBean.getReasonId());
                        goodsData.setReasonText(goodsBean.getReasonText());
                        goodsData.setNotes(goodsBean.getNotes());
                        goodsData.setCost(goodsBean.getCost());
                        // The raw prices are filled from the cost prices, the same values
                        // deleteGoods restores when it clears a row.
                        goodsData.setRawPackPrice(goodsBean.getCostPackPrice());//BP原价
                        goodsData.setRawBulkPrice(goodsBean.getCostBulkPrice());//BP原价
                        goodsData.setAttacphotourl(goodsBean.getAttacphotourl());
                        goodsData.setProducedate(goodsBean.getProducedate());
                        goodsData.setSafeday(goodsBean.getSafeday());
                        goodsData.setCostPackPrice(goodsBean.getCostPackPrice());
                        goodsData.setCostBulkPrice(goodsBean.getCostBulkPrice());
                        goodsData.setOrderDetails(true);
                        JunkGoodsInputActivity.startJunkInputForResult(mActivity, goodsData, 0, 1001);
                    }
                }
            });
            // Deletion happens only when the dialog's OK is pressed. Cancel leaves the list and
            // the cache untouched.
            viewHolder.image_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                    if (goodsBean != null) {
                        gotoGoodsDetails(goodsBean);
                    }

                }
            });
        }
        return convertView;
    }

    /**
     * 跳转商品详情
     */
    private void gotoGoodsDetails(GoodsBean goodsBean) {
        // The details request carries the goods id, this adapter's storeEid, fromId 2 and showProm
        // true, under the extra key "key_gooddetailsvalue".
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        GoodDetailsPara gdp = new GoodDetailsPara();
        gdp.setGoodsId(goodsBean.getGoodsId());
        gdp.setStoreEid(storeEid);
        gdp.setFromId(2);
        gdp.setShowProm(true);
        intent.putExtra("key_gooddetailsvalue", gdp);
        context.startActivity(intent);
    }

    /**
     * 重新设置数据集合
     *
     * @param list_gb 数据集合
     */
    public void setData(List<GoodsBean> list_gb) {
        // Only the list reference is swapped. Totals, labels and the cache stay as they were until
        // the next sumTotal.
        this.list_gb = list_gb;
        notifyDataSetChanged();
    }


    /**
     * 编辑商品更新商品数据
     *
     * @param goodsDataValue
     */
    private void operateGoods(GoodsDataValue goodsDataValue) {
        // Applies an edit result to every list entry with the same goodsId and records it as the
        // pending cache detail. If nothing matches, orderDetailCacheBean keeps its old value,
        // which is null after a successful save, so no detail is written.
        if (goodsDataValue != null && list_gb != null && list_gb.size() > 0) {
            for (int i = 0; i < list_gb.size(); i++) {
                if (goodsDataValue.getGoodsId() == list_gb.get(i).getGoodsId()) {
                    list_gb.get(i).setBulkQty(goodsDataValue.getBulkQty());
                    // The list stores packQty as an int, so the cast drops any fraction from the
                    // edited value.
                    list_gb.get(i).setPackQty((int) goodsDataValue.getPackQty());
                    list_gb.get(i).setGiftQty(goodsDataValue.getGiftNum());
                    list_gb.get(i).setBulkPrice(goodsDataValue.getBulkPrice());
                    list_gb.get(i).setPackPrice(goodsDataValue.getPackPrice());
                    list_gb.get(i).setReasonId(goodsDataValue.getReasonId());
                    list_gb.get(i).setReasonText(goodsDataValue.getReasonText());
                    list_gb.get(i).setNotes(goodsDataValue.getNotes());
                    // The broadcast goes out after the bean's fields are updated, so receivers get
                    // the edited quantities and prices.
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
            // The rows are refreshed first. sumTotal(1) then recomputes the labels and, through
            // saveOrderDetailCache, adds the detail to the cache.
            notifyDataSetChanged();
            sumTotal(1);
        }
    }

    /**
     * 删除商品
     */
    private void deleteGoods(GoodsBean goodsBean) {
        // Before removal, each matching entry gets zero quantities, a cleared reason and its cost
        // prices back, then is broadcast. Receivers therefore see the goods as unselected at their
        // cost prices. The cache bean for a deletion carries only sheetId and goodsId.
        if (goodsBean != null && list_gb != null && list_gb.size() > 0) {
            /**
             * 1、清空该商品的数量、赠品数量和退货原因，价格恢复为原价
             * 2、发送广播更新商品列表
             * 3、从列表中移除该商品并重新计算合计金额
             */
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
                    orderDetailCacheBean = new OrderDetailCacheBean();
                    orderDetailCacheBean.setSheetId(sheetId);
                    orderDetailCacheBean.setGoodsId(goodsBean.getGoodsId());
                }
            }
            // Once the last row is gone, the list view is replaced by the empty layout. Nothing in
            // this class switches them back.
            if (list_gb.size() == 0) {
                ordergoodsconfirm_listview.setVisibility(View.GONE);
                empty_layout.setVisibility(View.VISIBLE);
            }
            notifyDataSetChanged();
            sumTotal(2);
        }
    }

    /**
     * 发送广播，同步商品数据
     *
     * @param goodsBean
     */
    private void sendBroadcast(GoodsBean goodsBean) {
        // Every edit and deletion sends one broadcast per changed bean with action
        // "datasnyc_goods" and the bean under "key_goodsdatasync".
        Intent intent2 = new Intent("datasnyc_goods");
        intent2.putExtra("key_goodsdatasync", goodsBean);
        context.sendBroadcast(intent2);
    }

    /**
     * 计算合计金额并显示在界面上
     *
     * @param type 操作方式：1-更新，2-删除
     */
    private void sumTotal(int type) {
        // Each line total is rounded to two places before it is added, so the sum matches the line
        // totals shown. For example, bulkPrice 3.333 × bulkQty 3 = 9.999 rounds to 10.0, and with
        // one pack at 20 the total is 30.0. Gift quantities never count toward the total.
        if (list_gb != null && list_gb.size() > 0) {
            double total = 0.0;
            for (int i = 0; i < list_gb.size(); i++) {
                total += FormatUtil.formatHalfUp((list_gb.get(i).getBulkPrice() * list_gb.get(i).getBulkQty()
                        + list_gb.get(i).getPackQty() * list_gb.get(i).getPackPrice()), 2);
            }
            text_amount.setText(FormatUtil.formatSum(total));
            // The count label shows the number of kinds followed by whatever GoodsBean.getOrderNum
            // returns for the list.
            text_goodsqty.setText("种类数：" + String.valueOf(list_gb.size()) + GoodsBean.getOrderNum(list_gb));
            orderTotal = total;
            goodsQty = list_gb.size();
        } else {
            // An empty or null list shows a zero amount and a plain "种类数：0", with no getOrderNum
            // suffix.
            text_amount.setText(FormatUtil.formatSum(0.0));
            text_goodsqty.setText("种类数：" + "0");
            orderTotal = 0.0;
            goodsQty = 0;
        }
        // The save runs even when the list has just become empty, so the header is rewritten with
        // a zero total and count.
        if (source != 3) {
            saveOrderDetailCache(type);
        }
    }

    /**
     * 保存数据到本地缓存
     *
     * @param type 操作方式：1-更新，2-删除
     */
    private void saveOrderDetailCache(int type) {
        // Writes the cached order header (sheetId, goodsQty, orderTotal) together with the pending
        // detail. It does nothing when no detail is pending.
        if (orderDetailCacheBean != null) {
            OrderCacheBean orderCacheBean = new OrderCacheBean();
            orderCacheBean.setSheetId(sheetId);
            orderCacheBean.setGoodsQty(goodsQty);
            orderCacheBean.setOrderValue(orderTotal);
            // Type 1 adds or stores the edited detail with its header in one call. Any other type
            // rewrites the header first and then deletes the detail for the removed goods.
            if (type == 1) {
                boolean result = orderCacheHelper.addOrderDetailCache(orderCacheBean, orderDetailCacheBean);
                // The pending bean is cleared only when the helper reports success. A failed write
                // stays pending for the next save, unless a later edit or deletion replaces it
                // first.
                if (result) {
                    orderDetailCacheBean = null;
                }
            } else {
                orderCacheHelper.updateOrderCacheBean(orderCacheBean);
                boolean result = orderCacheHelper.deleteOrderDetailCache(orderDetailCacheBean);
                if (result) {
                    orderDetailCacheBean = null;
                }
            }
        }
    }

    /**
     * Holds one row's views so getView can rebind a recycled row without looking them up again.
     * The private mProDate field is still reachable from the outer class, which hides it on every
     * bind.
     */
    public class ViewHolder {
        public ImageView image_goods;//商品图片
        public TextView mPackUnitQty;//件装数
        public ImageView image_delete;//删除
        public ImageView image_edit;//修改
        public TextView text_goodsname;//商品名称
        public TextView text_barcode;//条码
        public TextView text_spec;//规格
        public ImageView image_detils;//商品详情
        public TextView text_minOrderQty;//最小起批量
        public LinearLayout linlayout_price;//商品价格布局
        public TextView text_packprice;//箱价
        public TextView text_bulkprice;//散价
        /**
         * Container for the sales label and the pack/bulk line-total text. It shows only when a
         * pack or bulk quantity is positive.
         */
        public LinearLayout linlayout_orderinfo;
        /**
         * Label drawable chosen in getView from orderType.
         */
        public ImageView image_sales;
        public TextView text_sales;//销售数量
        public LinearLayout linlayout_giftinfo;//赠品布局
        public ImageView image_gift;//赠品标示
        public TextView text_gift;//赠品数量
        public ImageView image_nostock;//库存标示
        public ImageView image_offshelves;//下架标示
        public TextView text_stock;//库存数量
        public ImageView image_notes;//备注
        public TextView reasonText;//退货原因
        public LinearLayout reasonView;//退货原因布局
        /**
         * 生产日期
         */
        private TextView mProDate;
    }
}
