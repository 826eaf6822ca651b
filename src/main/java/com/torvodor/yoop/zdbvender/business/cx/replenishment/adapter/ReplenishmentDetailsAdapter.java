/*
 * Backs a list view of a replenishment sheet's goods lines, drawing each row from the
 * item_cx_goods layout and filling it from one GoodsBean. getView reuses recycled rows through a
 * holder kept in the row's tag. It then builds a price-times-quantity summary from the pack and
 * bulk parts and ends it with the line total. The is_spare preference is read once in the
 * constructor, so a later change only takes effect in a new adapter. While it is true, goods
 * images stay hidden.
 */
package com.torvodor.yoop.zdbvender.business.cx.replenishment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import java.util.ArrayList;
import java.util.List;

public class ReplenishmentDetailsAdapter extends BaseAdapter {

    /**
     * The constructor swaps this empty list for the caller's list reference, so getCount needs
     * that argument to be non-null.
     */
    private List<CXOrderDetailsResponse.GoodsBean> mList = new ArrayList<>();
    private Context mContext;

    /**
     * Defaults to true when the preference is absent, which hides goods images; only false loads
     * them.
     */
    private boolean is_spare;

    public ReplenishmentDetailsAdapter(Context context, List<CXOrderDetailsResponse.GoodsBean> list) {
        this.mContext = context;
        mList = list;
        is_spare = SharedPreUtil.getPreferBool("is_spare", true);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ReplenishmentDetailsHolder holder;
        // Only a fresh row looks up its child views; recycled rows get them from the holder in the
        // tag, which keeps lookups out of scrolling.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_cx_goods, null);
            holder = new ReplenishmentDetailsHolder();
            holder.mGoodsImage = (ImageView) view.findViewById(R.id.cx_goods_img);
            holder.mGoodsName = (TextView) view.findViewById(R.id.cx_goods_name);
            holder.mBarCode = (TextView) view.findViewById(R.id.cx_goods_barcode);
            holder.mGoodsSpec = (TextView) view.findViewById(R.id.cx_goods_spce);
            holder.mMsgWrap = (LinearLayout) view.findViewById(R.id.tv_cx_replenishment_msg_wrap);
            holder.mReplenishmentMsg = (TextView) view.findViewById(R.id.tv_cx_replenishment_msg);
            holder.mNotes = (TextView) view.findViewById(R.id.tv_goods_notes);
            view.setTag(holder);
        } else {
            holder = (ReplenishmentDetailsHolder) view.getTag();
        }
        CXOrderDetailsResponse.GoodsBean goodsBean = mList.get(i);
        holder.mGoodsName.setText(goodsBean.getGoodsName());
        holder.mBarCode.setText("条码 : " + goodsBean.getBarCode());
        holder.mGoodsSpec.setText("规格 : " + goodsBean.getSpec());
        // Pack quantity 2 and bulk quantity 3 give "P*2箱+B*3个 = ¥T" with units from getPackUnit
        // and getUname, where P, B and T are the formatted pack price, bulk price and item value.
        holder.mReplenishmentMsg.setVisibility(View.VISIBLE);
        String replenishmentMsg = "";
        if (goodsBean.getPackQty() > 0) {
            replenishmentMsg += FormatUtil.formatHalfUp(goodsBean.getPackprice(), 2) + "*" + goodsBean.getPackQty() + goodsBean.getPackUnit();
        }

        // The "+" is added only when a pack part came first, so a bulk-only line starts with its
        // price; with both quantities zero the text is just " = ¥" and the total.
        if (replenishmentMsg.length() > 0 && goodsBean.getBulkQty() > 0) {
            replenishmentMsg += "+" + FormatUtil.formatHalfUp(goodsBean.getBulkprice(), 2) + "*" + goodsBean.getBulkQty() + goodsBean.getUname();
        } else if (goodsBean.getBulkQty() > 0) {
            replenishmentMsg += FormatUtil.formatHalfUp(goodsBean.getBulkprice(), 2) + "*" + goodsBean.getBulkQty() + goodsBean.getUname();
        }
        replenishmentMsg += " = ¥" + FormatUtil.formatSum(goodsBean.getItemvalue());
        holder.mMsgWrap.setVisibility(View.VISIBLE);
        holder.mReplenishmentMsg.setText(replenishmentMsg);
        // Both branches set visibility because a recycled row keeps whatever state its previous
        // item left.
        if (!is_spare) {
            holder.mGoodsImage.setVisibility(View.VISIBLE);
            DisplayImageUtils.display(FileServiceUtil.getImgUrl(goodsBean.getPicUrl(), null, 0), holder.mGoodsImage, -1);
        } else {
            holder.mGoodsImage.setVisibility(View.GONE);
        }
        // A null or empty note hides the view, so a recycled row never shows another item's note.
        if (goodsBean.getNotes() != null && goodsBean.getNotes().length() > 0) {
            holder.mNotes.setVisibility(View.VISIBLE);
            holder.mNotes.setText("备注 : " + goodsBean.getNotes());
        } else {
            holder.mNotes.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Caches one row's child views so getView fills a reused row without searching its hierarchy
     * again.
     */
    private class ReplenishmentDetailsHolder {
        private ImageView mGoodsImage;
        private TextView mGoodsName;
        private TextView mBarCode;
        private TextView mGoodsSpec;
        private LinearLayout mMsgWrap;
        private TextView mReplenishmentMsg;
        private TextView mNotes;
    }
}
