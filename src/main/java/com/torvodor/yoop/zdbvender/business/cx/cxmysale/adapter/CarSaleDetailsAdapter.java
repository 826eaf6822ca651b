/*
 * Binds each goods line of a car-sale order detail into a recycled list row. A section for sales,
 * returns, reserved, transferred-in, transferred-out, donated, owed, discount and gift information
 * is shown only when its amounts are non-zero. getView inflates a row once and caches its child
 * views in a CarSaleDetailsCV holder stored as the view tag. On every bind it rewrites text and
 * visibility from the item at that position, including an amount due of sale value minus return
 * value and discount. A delete icon, shown when the adapter is editable and the list size is not
 * one, reports the goods id to a listener registered through setOnDeleteListener.
 */
package com.torvodor.yoop.zdbvender.business.cx.cxmysale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderDetailResponse;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import framework.utils.bitmapcache.CustomView;

import java.util.List;

/**
 * Adapter over a caller-supplied list whose reference is kept directly, so getCount and getItem
 * reflect whatever that list contains when the list view asks.
 */
public class CarSaleDetailsAdapter extends BaseAdapter {
    /**
     * Used only to obtain a LayoutInflater when a row is first created.
     */
    private Context mContext;
    /**
     * Must be non-null: getCount calls size() on it, and getView reads its size again for the
     * delete-icon rule.
     */
    private List<QueryCarsaleOrderDetailResponse.CarsaleGoodsDto> data;
    /**
     * Set at construction and never changed here; combined with the list size in getView to decide
     * whether the delete icon appears.
     */
    private boolean mEditable = false;
    /**
     * Read inside each click handler at click time, so a listener set after rows are drawn still
     * receives clicks; while null, taps on the delete icon do nothing.
     */
    private onDeleteListener onDeleteListener;

    public CarSaleDetailsAdapter(Context mContext, List<QueryCarsaleOrderDetailResponse.CarsaleGoodsDto> data, boolean mEditable) {
        this.mContext = mContext;
        this.data = data;
        this.mEditable = mEditable;
    }

    /**
     * Only swaps the reference; nothing here redraws, so the caller must call notifyDataSetChanged
     * for rows to reflect the new list.
     */
    public void setData(List<QueryCarsaleOrderDetailResponse.CarsaleGoodsDto> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public QueryCarsaleOrderDetailResponse.CarsaleGoodsDto getItem(int position) {
        return data.get(position);
    }

    /**
     * The position doubles as the id, so ids are not tied to goods and shift when items are
     * removed or reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Because rows are recycled, each section below sets visibility in both branches; dropping an
     * else branch would let a reused row keep a section, text or label from a previously shown
     * item.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarSaleDetailsCV viewHolder = null;
        // First use of this row: inflate the layout and look up every child once, storing them in
        // the holder set as the view's tag so later binds skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cx_item_saledetail, null);
            viewHolder = new CarSaleDetailsCV();
            viewHolder.rl_good_pic = (RelativeLayout) convertView.findViewById(R.id.rl_picture);
            viewHolder.terminalbusiness_goods_name = (TextView) convertView.findViewById(R.id.terminalbusiness_goods_name);
            viewHolder.terminalbusiness_goods_spec = (TextView) convertView.findViewById(R.id.terminalbusiness_goods_spec);
            viewHolder.goods_barcode = (TextView) convertView.findViewById(R.id.goods_barcode);
            viewHolder.v_space = convertView.findViewById(R.id.v_space);

            viewHolder.sale_real_amount_title = (TextView) convertView.findViewById(R.id.sale_real_amount_title);
            viewHolder.sale_real_amount = (TextView) convertView.findViewById(R.id.sale_real_amount);

            viewHolder.sales_text = (TextView) convertView.findViewById(R.id.sales_text);
            viewHolder.return_text = (TextView) convertView.findViewById(R.id.return_text);
            viewHolder.reserve_text = (TextView) convertView.findViewById(R.id.reserve_text);
            viewHolder.swapin_text = (TextView) convertView.findViewById(R.id.swapin_text);
            viewHolder.swapout_text = (TextView) convertView.findViewById(R.id.swapout_text);
            viewHolder.give_text = (TextView) convertView.findViewById(R.id.give_text);
            viewHolder.owe_text = (TextView) convertView.findViewById(R.id.owe_text);
            viewHolder.economize_text = (TextView) convertView.findViewById(R.id.economize_text);
            viewHolder.gift_text = (TextView) convertView.findViewById(R.id.gift_text);
            viewHolder.gift_type = (TextView) convertView.findViewById(R.id.give_type);
            viewHolder.retReason = (TextView) convertView.findViewById(R.id.tv_cx_retreason);

            viewHolder.terminalbusiness_goods_image = (CustomView) convertView.findViewById(R.id.terminalbusiness_goods_image);
            viewHolder.deleteGoods = (ImageView) convertView.findViewById(R.id.iv_mysaledetails_delete);
            viewHolder.retImage = (TextView) convertView.findViewById(R.id.return_image);

            viewHolder.terminalbusiness_goods_rellayout_sales = (RelativeLayout) convertView.findViewById(R.id.terminalbusiness_goods_rellayout_sales);
            viewHolder.terminalbusiness_goods_rellayout_return = (RelativeLayout) convertView.findViewById(R.id.terminalbusiness_goods_rellayout_return);
            viewHolder.terminalbusiness_goods_rellayout_reserve = (RelativeLayout) convertView.findViewById(R.id.terminalbusiness_goods_rellayout_reserve);
            viewHolder.terminalbusiness_goods_rellayout_swapin = (RelativeLayout) convertView.findViewById(R.id.terminalbusiness_goods_rellayout_swapin);
            viewHolder.terminalbusiness_goods_rellayout_swapout = (RelativeLayout) convertView.findViewById(R.id.terminalbusiness_goods_rellayout_swapout);
            viewHolder.terminalbusiness_goods_rellayout_give = (RelativeLayout) convertView.findViewById(R.id.terminalbusiness_goods_rellayout_give);
            viewHolder.terminalbusiness_goods_rellayout_owe = (RelativeLayout) convertView.findViewById(R.id.terminalbusiness_goods_rellayout_owe);
            viewHolder.terminalbusiness_goods_rellayout_economize = (RelativeLayout) convertView.findViewById(R.id.terminalbusiness_goods_rellayout_economize);
            viewHolder.terminalbusiness_goods_rellayout_gift = (RelativeLayout) convertView.findViewById(R.id.terminalbusiness_goods_rellayout_gift);
            viewHolder.retReasonWrap = (LinearLayout) convertView.findViewById(R.id.ll_cx_retreason_wrap);
            convertView.setTag(viewHolder);
        } else {
            // Recycled row: the holder was attached as the tag when this view was inflated, so the
            // cast always matches.
            viewHolder = (CarSaleDetailsCV) convertView.getTag();
        }
        // Declared final so the delete click handler built below can capture it; each bind
        // installs a new handler tied to the item now shown in this row.
        final QueryCarsaleOrderDetailResponse.CarsaleGoodsDto orderItemDto = getItem(position);
        viewHolder.goods_barcode.setText("条码：" + orderItemDto.getBarCode());
        viewHolder.terminalbusiness_goods_name.setText(orderItemDto.getGoodsName());
        viewHolder.terminalbusiness_goods_spec.setText("规格：" + orderItemDto.getSpec());
        // The return-reason block appears only for a non-null, non-empty note; otherwise it is
        // hidden so a recycled row drops an earlier reason.
        if (orderItemDto.getRetnote() != null && orderItemDto.getRetnote().length() > 0) {
            viewHolder.retReasonWrap.setVisibility(View.VISIBLE);
            viewHolder.retReason.setText(orderItemDto.getRetnote());
        } else {
            viewHolder.retReasonWrap.setVisibility(View.GONE);
        }
        // The preference defaults to true, so when it was never stored the picture area and its
        // spacer are hidden and no image is loaded. The image URL is built in both cases but only
        // used when the flag is false.
        boolean is_spare = SharedPreUtil.getPreferBool("is_spare", true);
        String imgUrl = FileServiceUtil.getImgUrl(orderItemDto.getPicUrl(), null, 0);
        if (!is_spare) {
            DisplayImageUtils.display(imgUrl, viewHolder.terminalbusiness_goods_image, -1);
            viewHolder.v_space.setVisibility(View.VISIBLE);
            viewHolder.rl_good_pic.setVisibility(View.VISIBLE);
        } else {
            viewHolder.v_space.setVisibility(View.GONE);
            viewHolder.rl_good_pic.setVisibility(View.GONE);
        }
        // Sales section: hidden when the sale value is zero. Otherwise the text follows which
        // quantities are non-zero: both give "packPrice*packQty packUnit + bulkPrice*bulkQty
        // bulkUnit = ¥total", one gives just its part, and if both are zero the section is hidden
        // despite the non-zero value. For example, pack quantity 2 and bulk 0 takes the second
        // branch. The total is rounded half-up to 2 places before formatSum.
        if (orderItemDto.getSaleItemValue() == 0) {
            viewHolder.terminalbusiness_goods_rellayout_sales.setVisibility(View.GONE);
        } else {
            viewHolder.terminalbusiness_goods_rellayout_sales.setVisibility(View.VISIBLE);
            if (orderItemDto.getSalePackQty() != 0 && orderItemDto.getSaleBulkQty() != 0)// 正装和散装都不为0的情况
            {
                viewHolder.sales_text.setText(FormatUtil.formatNum(orderItemDto.getSalePackPrice()) + "*"
                        + orderItemDto.getSalePackQty() + orderItemDto.getSalePackUnit() + "+"
                        + FormatUtil.formatNum(orderItemDto.getSaleBulkPrice(), "###.####") + "*"
                        + FormatUtil.formatNum(orderItemDto.getSaleBulkQty(), "###.####") + orderItemDto.getSaleBulkUnit() + "=¥"
                        + FormatUtil.formatSum(FormatUtil.formatHalfUp(orderItemDto.getSaleItemValue(), 2)));
            } else if (orderItemDto.getSalePackQty() != 0 && orderItemDto.getSaleBulkQty() == 0)// 正装不为0，散装为0的情况
            {
                viewHolder.sales_text.setText(FormatUtil.formatNum(orderItemDto.getSalePackPrice()) + "*"
                        + orderItemDto.getSalePackQty() + orderItemDto.getSalePackUnit() + "=¥"
                        + FormatUtil.formatSum(FormatUtil.formatHalfUp(orderItemDto.getSaleItemValue(), 2)));

            } else if (orderItemDto.getSalePackQty() == 0 && orderItemDto.getSaleBulkQty() != 0)// 正装为0，散装不为0的情况
            {
                viewHolder.sales_text.setText(FormatUtil.formatNum(orderItemDto.getSaleBulkPrice(), "###.####") + "*"
                        + FormatUtil.formatNum(orderItemDto.getSaleBulkQty(), "###.####") + orderItemDto.getSaleBulkUnit() + "=¥"
                        + FormatUtil.formatSum(FormatUtil.formatHalfUp(orderItemDto.getSaleItemValue(), 2)));
            } else {
                viewHolder.terminalbusiness_goods_rellayout_sales.setVisibility(View.GONE);
            }
        }
        // Return visibility is settled first: a non-zero return value labels the badge as a
        // return; a zero value with a non-zero pack-plus-bulk quantity shows the badge with the
        // donate label instead; a zero value and zero quantity sum hides the section.
        double retQty = orderItemDto.getRetItemValue();
        if (retQty == 0) {
            if ((orderItemDto.getRetBulkQty() + orderItemDto.getRetPackQty()) == 0) {
                viewHolder.terminalbusiness_goods_rellayout_return.setVisibility(View.GONE);
            } else {
                viewHolder.terminalbusiness_goods_rellayout_return.setVisibility(View.VISIBLE);
                viewHolder.retImage.setText("赠送");
            }
        } else {
            viewHolder.retImage.setText("退货");
            viewHolder.terminalbusiness_goods_rellayout_return.setVisibility(View.VISIBLE);
        }
        // The return text is chosen separately from the block above, with the same pack/bulk
        // pattern as sales and a "¥-" prefix on the total; units come from the sale pack and bulk
        // units. When both return quantities are zero the section is hidden here again, overriding
        // a VISIBLE set above.
        if (orderItemDto.getRetPackQty() != 0 && orderItemDto.getRetBulkQty() != 0)// 退货正装和散装都不为0的情况
        {
            viewHolder.return_text.setText(FormatUtil.formatNum(orderItemDto.getRetPackPrice()) + "*"
                    + orderItemDto.getRetPackQty() + orderItemDto.getSalePackUnit() + "+"
                    + FormatUtil.formatNum(orderItemDto.getRetBulkPrice(), "###.####") + "*"
                    + FormatUtil.formatNum(orderItemDto.getRetBulkQty(), "###.####") + orderItemDto.getSaleBulkUnit() + "=¥-"
                    + FormatUtil.formatSum(FormatUtil.formatHalfUp(orderItemDto.getRetItemValue(), 2)));
        } else if (orderItemDto.getRetPackQty() != 0 && orderItemDto.getRetBulkQty() == 0)// 退货正装不为0，退货散装为0的情况
        {
            viewHolder.return_text.setText(FormatUtil.formatNum(orderItemDto.getRetPackPrice()) + "*"
                    + orderItemDto.getRetPackQty() + orderItemDto.getSalePackUnit() + "=¥-"
                    + FormatUtil.formatSum(FormatUtil.formatHalfUp(orderItemDto.getRetItemValue(), 2)));
        } else if (orderItemDto.getRetPackQty() == 0 && orderItemDto.getRetBulkQty() != 0)// 退货正装为0，退货散装不为0的情况
        {
            viewHolder.return_text.setText(FormatUtil.formatNum(orderItemDto.getRetBulkPrice(), "###.####") + "*"
                    + FormatUtil.formatNum(orderItemDto.getRetBulkQty(), "###.####") + orderItemDto.getSaleBulkUnit() + "=¥-"
                    + FormatUtil.formatSum(FormatUtil.formatHalfUp(orderItemDto.getRetItemValue(), 2)));
        } else {
            viewHolder.terminalbusiness_goods_rellayout_return.setVisibility(View.GONE);
        }

        // Uses CalcUtil for the arithmetic: sale 100, return 20, discount 5 gives 100 - (20 + 5) =
        // 75, shown as "¥" plus the value rounded half-up to 2 places and passed through
        // formatSum. The result is negative when returns plus discount exceed sales.
        double recMoney = CalcUtil.minus(orderItemDto.getSaleItemValue(), CalcUtil.plus(orderItemDto.getRetItemValue(), orderItemDto.getDiscValue()));// 实售金额（应收）

        viewHolder.sale_real_amount_title.setText("应收：");
        viewHolder.sale_real_amount.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(recMoney, 2)));

        // Reserve section: hidden when pack plus bulk sum to zero. The pack quantity is appended
        // by plain string concatenation, and the bulk quantity goes through formatNum with
        // ###.####. The final else is reached only when pack is zero, so bulk is then the non-zero
        // part. Because the test is on the sum, quantities such as 1 and -1 also hide the section.
        if ((orderItemDto.getOrderPackQty() + orderItemDto.getOrderBulkQty()) == 0) {
            viewHolder.terminalbusiness_goods_rellayout_reserve.setVisibility(View.GONE);
        } else {
            viewHolder.terminalbusiness_goods_rellayout_reserve.setVisibility(View.VISIBLE);
            if (orderItemDto.getOrderPackQty() != 0 && orderItemDto.getOrderBulkQty() != 0)// 预定正装和散装都不为0的情况
            {
                viewHolder.reserve_text.setText(orderItemDto.getOrderPackQty()
                        + orderItemDto.getSalePackUnit()
                        + FormatUtil.formatNum(orderItemDto.getOrderBulkQty(), "###.####") + orderItemDto.getSaleBulkUnit());
            } else if (orderItemDto.getOrderPackQty() != 0 && orderItemDto.getOrderBulkQty() == 0)// 预定正装不为0，散装为0的情况
            {
                viewHolder.reserve_text.setText(orderItemDto.getOrderPackQty() + orderItemDto.getSalePackUnit());

            } else// 预定正装为0，散装不为0的情况
            {
                viewHolder.reserve_text.setText(FormatUtil.formatNum(orderItemDto.getOrderBulkQty(), "###.####") + orderItemDto.getSaleBulkUnit());
            }
        }

        // Transferred-in quantities use the same sum test and the same pack/bulk text rules as the
        // reserve section.
        if ((orderItemDto.getInPackQty() + orderItemDto.getInBulkQty()) == 0) {
            viewHolder.terminalbusiness_goods_rellayout_swapin.setVisibility(View.GONE);
        } else {
            viewHolder.terminalbusiness_goods_rellayout_swapin.setVisibility(View.VISIBLE);
            if (orderItemDto.getInPackQty() != 0 && orderItemDto.getInBulkQty() != 0)// 调入正装和散装都不为0的情况
            {
                viewHolder.swapin_text.setText(orderItemDto.getInPackQty()
                        + orderItemDto.getSalePackUnit()
                        + FormatUtil.formatNum(orderItemDto.getInBulkQty(), "###.####") + orderItemDto.getSaleBulkUnit());
            } else if (orderItemDto.getInPackQty() != 0 && orderItemDto.getInBulkQty() == 0)// 调入正装不为0，散装为0的情况
            {
                viewHolder.swapin_text.setText(orderItemDto.getInPackQty() + orderItemDto.getSalePackUnit());
            } else// 调入正装为0，散装不为0的情况
            {
                viewHolder.swapin_text.setText(FormatUtil.formatNum(orderItemDto.getInBulkQty(), "###.####") + orderItemDto.getSaleBulkUnit());
            }
        }

        // Transferred-out quantities follow the same sum test and text pattern as the reserve
        // section.
        if ((orderItemDto.getOutPackQty() + orderItemDto.getOutBulkQty()) == 0) {
            viewHolder.terminalbusiness_goods_rellayout_swapout.setVisibility(View.GONE);
        } else {
            viewHolder.terminalbusiness_goods_rellayout_swapout.setVisibility(View.VISIBLE);
            if (orderItemDto.getOutPackQty() != 0 && orderItemDto.getOutBulkQty() != 0)// 调出正装和散装都不为0的情况
            {
                viewHolder.swapout_text.setText(orderItemDto.getOutPackQty()
                        + orderItemDto.getSalePackUnit()
                        + FormatUtil.formatNum(orderItemDto.getOutBulkQty(), "###.####") + orderItemDto.getSaleBulkUnit());
            } else if (orderItemDto.getOutPackQty() != 0 && orderItemDto.getOutBulkQty() == 0)// 调出正装不为0，散装为0的情况
            {
                viewHolder.swapout_text.setText(orderItemDto.getOutPackQty() + orderItemDto.getSalePackUnit());

            } else// 调出正装为0，散装不为0的情况
            {
                viewHolder.swapout_text.setText(FormatUtil.formatNum(orderItemDto.getOutBulkQty(), "###.####") + orderItemDto.getSaleBulkUnit());
            }
        }

        // Donated quantities use the same pattern as the reserve section, with the units taken
        // from the sale units.
        if ((orderItemDto.getDonatePackQty() + orderItemDto.getDonateBulkQty()) == 0) {
            viewHolder.terminalbusiness_goods_rellayout_give.setVisibility(View.GONE);
        } else {
            viewHolder.terminalbusiness_goods_rellayout_give.setVisibility(View.VISIBLE);
            if (orderItemDto.getDonatePackQty() != 0 && orderItemDto.getDonateBulkQty() != 0)// 赠送正装和散装都不为0的情况
            {
                viewHolder.give_text.setText(orderItemDto.getDonatePackQty()
                        + orderItemDto.getSalePackUnit()
                        + FormatUtil.formatNum(orderItemDto.getDonateBulkQty(), "###.####") + orderItemDto.getSaleBulkUnit());
            } else if (orderItemDto.getDonatePackQty() != 0 && orderItemDto.getDonateBulkQty() == 0)// 赠送正装不为0，散装为0的情况
            {
                viewHolder.give_text.setText(orderItemDto.getDonatePackQty() + orderItemDto.getSalePackUnit());

            } else// 赠送正装为0，散装不为0的情况
            {
                viewHolder.give_text.setText(FormatUtil.formatNum(orderItemDto.getDonateBulkQty(), "###.####") + orderItemDto.getSaleBulkUnit());
            }

            // The gift charge name is shown in parentheses, or cleared when blank so a recycled
            // row does not keep an earlier name. This label is updated only while the donate
            // section is visible.
            if (!StringUtil.isBlank(orderItemDto.getGiftchargeame())) {
                viewHolder.gift_type.setText("(" + orderItemDto.getGiftchargeame() + ")");
            } else {
                viewHolder.gift_type.setText("");
            }
        }

        // Owed quantities use the same sum test and pack/bulk text rules as the reserve section.
        if ((orderItemDto.getOwePackQty() + orderItemDto.getOweBulkQty()) == 0) {
            viewHolder.terminalbusiness_goods_rellayout_owe.setVisibility(View.GONE);
        } else {
            viewHolder.terminalbusiness_goods_rellayout_owe.setVisibility(View.VISIBLE);
            if (orderItemDto.getOwePackQty() != 0 && orderItemDto.getOweBulkQty() != 0)// 欠货正装和散装都不为0的情况
            {
                viewHolder.owe_text.setText(orderItemDto.getOwePackQty()
                        + orderItemDto.getSalePackUnit() + FormatUtil.formatNum(orderItemDto.getOweBulkQty(), "###.####") + orderItemDto.getSaleBulkUnit());
            } else if (orderItemDto.getOwePackQty() != 0 && orderItemDto.getOweBulkQty() == 0)// 欠货正装不为0，散装为0的情况
            {
                viewHolder.owe_text.setText(orderItemDto.getOwePackQty() + orderItemDto.getSalePackUnit());
            } else// 欠货正装为0，散装不为0的情况
            {
                viewHolder.owe_text.setText(FormatUtil.formatNum(orderItemDto.getOweBulkQty(), "###.####") + orderItemDto.getSaleBulkUnit());
            }
        }

        // The discount is shown whenever it is non-zero, passed to formatSum directly without the
        // half-up rounding step used for the other totals.
        if (orderItemDto.getDiscValue() == 0) {
            viewHolder.terminalbusiness_goods_rellayout_economize.setVisibility(View.GONE);
        } else {
            viewHolder.terminalbusiness_goods_rellayout_economize.setVisibility(View.VISIBLE);
            viewHolder.economize_text.setText("¥" + FormatUtil.formatSum(orderItemDto.getDiscValue()));
        }

        // The gift row appears only for text that is non-blank after trimming; when hidden, its
        // text is still reset to a placeholder.
        if (orderItemDto.getGift() != null && !orderItemDto.getGift().trim().equals("")) {
            viewHolder.terminalbusiness_goods_rellayout_gift.setVisibility(View.VISIBLE);
            viewHolder.gift_text.setText(orderItemDto.getGift());
        } else {
            viewHolder.terminalbusiness_goods_rellayout_gift.setVisibility(View.GONE);
            viewHolder.gift_text.setText("无");
        }
        // The icon is shown only in editable mode and when the list size is not one, so a sole
        // remaining line never offers a delete icon.
        if (mEditable && data.size() != 1) {
            viewHolder.deleteGoods.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteGoods.setVisibility(View.GONE);
        }
        // The handler is replaced on every bind, so it always reports the goods id of the item
        // currently shown in this row, even when the icon itself is hidden.
        viewHolder.deleteGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    onDeleteListener.onDeleteGoods(orderItemDto.getGoodsId());
                }

            }
        });
        return convertView;
    }

    /**
     * Stores the callback read at click time; passing null stops delete taps from being reported.
     */
    public void setOnDeleteListener(CarSaleDetailsAdapter.onDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * Callback that receives the goods id, not the list position, of the row whose delete icon was
     * tapped; this adapter does not remove the item or redraw itself.
     */
    public interface onDeleteListener {
        void onDeleteGoods(int goodId);
    }

    /**
     * Holder kept in each row's tag: its fields are filled once when the row is inflated and
     * reused on every later bind of that row.
     */
    class CarSaleDetailsCV {
        RelativeLayout rl_good_pic;

        // 订单明细
        /** 订单明细展示界面 */
        TextView terminalbusiness_goods_name;
        TextView terminalbusiness_goods_spec;
        TextView goods_barcode;
        TextView sale_real_amount_title;
        TextView sale_real_amount;

        TextView sales_text;
        TextView return_text;
        TextView reserve_text;
        TextView swapin_text;
        TextView swapout_text;
        TextView give_text;
        TextView owe_text;
        TextView economize_text;
        TextView gift_text;
        TextView gift_type;
        TextView retReason;
        /**
         * Hidden and shown together with rl_good_pic, according to the picture preference read in
         * getView.
         */
        View v_space;

        CustomView terminalbusiness_goods_image;
        ImageView deleteGoods;
        /**
         * Badge text in the return section, set either to the return label or to the donate label
         * depending on the item's return value.
         */
        TextView retImage;

        /** 订单明细各项显示的控件 */
        RelativeLayout terminalbusiness_goods_rellayout_sales;

        RelativeLayout terminalbusiness_goods_rellayout_return;

        RelativeLayout terminalbusiness_goods_rellayout_reserve;

        RelativeLayout terminalbusiness_goods_rellayout_swapin;

        RelativeLayout terminalbusiness_goods_rellayout_swapout;

        RelativeLayout terminalbusiness_goods_rellayout_give;

        RelativeLayout terminalbusiness_goods_rellayout_owe;

        RelativeLayout terminalbusiness_goods_rellayout_economize;

        RelativeLayout terminalbusiness_goods_rellayout_gift;
        LinearLayout retReasonWrap;
    }
}
