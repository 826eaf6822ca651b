/*
 * Renders the goods lines of a junk order in a ListView, one CreateJunkOrderRequestGoodsBean per
 * row. A view holder kept in each row's tag lets reused rows skip the view lookups. Each bind
 * fills in the name, spec, pack size, process flag, notes, a price-times-quantity breakdown with
 * its amount and a subtotal, and shows the delete and edit icons only in edit mode. Row actions
 * are reported by position through an optional onItemClickListener, with deletion confirmed in a
 * dialog first; the adapter itself never changes its list.
 */
package com.torvodor.yoop.zdbvender.business.junkmanagement.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.junkmanagement.bean.CreateJunkOrderRequestGoodsBean;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import java.util.List;

public class JunkOrderDetailsAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list, held by reference. Count and items are read from it on every call, so the
     * caller owns any change to it.
     */
    private List<CreateJunkOrderRequestGoodsBean> mList;
    /**
     * When true, the delete and edit icons are shown. It is changed through setmCanEdit and takes
     * effect on the next bind.
     */
    private boolean mCanEdit = false;
    /**
     * 条目点击回调
     */
    private onItemClickListener onItemClickListener;


    public JunkOrderDetailsAdapter(Context context, boolean canEdit, List<CreateJunkOrderRequestGoodsBean> data) {
        this.mContext = context;
        this.mCanEdit = canEdit;
        this.mList = data;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final JunkOrderDetailsHolder holder;
        // A new row inflates the layout and caches every view in a holder stored as the tag. A
        // reused row takes that holder back from the tag.
        if (null == convertView) {
            holder = new JunkOrderDetailsHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_junk_orderdetails, null);
            holder.mGoodsImage = (ImageView) convertView.findViewById(R.id.goodsimge_iv_choosegoods);
            holder.mGoodsName = (TextView) convertView.findViewById(R.id.text_tv_goodsname);
            holder.mEditGoods = (ImageView) convertView.findViewById(R.id.item_returnorderdetails_img_edith);
            holder.mDeleteGoods = (ImageView) convertView.findViewById(R.id.item_returnorderdetails_img_delete);
            holder.mGoodsSpec = (TextView) convertView.findViewById(R.id.spec_tv_choosegoods);
            holder.mGoodsPackunitQty = (TextView) convertView.findViewById(R.id.tv_vender_goods_packunitqty);
            holder.mGoodsOrderMsg = (TextView) convertView.findViewById(R.id.order_amount_tv_choosegoods);
            holder.mGoodsOrderMsgWrap = (LinearLayout) convertView.findViewById(R.id.order_data_layout_ll_choosegoods);
            holder.mGoodsOrderAmount = (TextView) convertView.findViewById(R.id.tv_junk_orderdetails_item_totalamount);
            holder.mGoodsBarcode = (TextView) convertView.findViewById(R.id.barcode_tv_choosegoods);
            holder.mGoodsNotes = (TextView) convertView.findViewById(R.id.tv_junk_orderdetails_item_notes);
            holder.mProcessMsg = (TextView) convertView.findViewById(R.id.tv_junk_process_msg);
            holder.mRootview = (LinearLayout) convertView.findViewById(R.id.ll_junkdetails_rootview);

            convertView.setTag(holder);
        } else {
            holder = (JunkOrderDetailsHolder) convertView.getTag();
        }

        CreateJunkOrderRequestGoodsBean goodsBean = mList.get(position);
        //设置数据
        //设置商品图片
        if (Constant.IS_SPARE) {
            // Spare mode hides the image. Otherwise the picture path is resolved to a full URL
            // before loading.
            holder.mGoodsImage.setVisibility(View.GONE);
        } else {
            holder.mGoodsImage.setVisibility(View.VISIBLE);
            String url = FileServiceUtil.getImgUrl(goodsBean.getPicurl(), null, 0);
            DisplayImageUtils.display(url,holder.mGoodsImage,-1);
        }
        //设置商品名称
        holder.mGoodsName.setText(goodsBean.getGoodsname());
        //设置商品规格
        holder.mGoodsSpec.setText("规格 : " + goodsBean.getSpec());
        //设置商品包装
        holder.mGoodsPackunitQty.setText("包装数 : " + goodsBean.getPackunitqty());

        // The process flag text is shown only when it is non-null and non-empty.
        if (goodsBean.getProcessflag() != null && goodsBean.getProcessflag().length() > 0) {
            holder.mProcessMsg.setVisibility(View.VISIBLE);
            holder.mProcessMsg.setText(goodsBean.getProcessflag());
        } else {
            holder.mProcessMsg.setVisibility(View.GONE);
        }
        //设置商品备注
        if (!TextUtils.isEmpty(goodsBean.getNotes())) {
            holder.mGoodsNotes.setVisibility(View.VISIBLE);
            holder.mGoodsNotes.setText("备注 : " + goodsBean.getNotes());
        } else {
            holder.mGoodsNotes.setVisibility(View.GONE);
        }
        //设置编辑按钮是否显示
        if (mCanEdit) {
            holder.mDeleteGoods.setVisibility(View.VISIBLE);
            holder.mEditGoods.setVisibility(View.VISIBLE);

        } else {
            holder.mDeleteGoods.setVisibility(View.GONE);
            holder.mEditGoods.setVisibility(View.GONE);
        }
        StringBuffer text = new StringBuffer();
        //设置明细


        if (goodsBean.getPackqty() > 0 && goodsBean.getBulkqty() > 0) {
            holder.mGoodsOrderMsgWrap.setVisibility(View.VISIBLE);
            text.append(FormatUtil.formatDoubleValueUselessZero(goodsBean.getPackprice())+"*");
            text.append(FormatUtil.formatDoubleValueUselessZero(goodsBean.getPackqty()) + goodsBean.getPackunit() + " + ");
            text.append(FormatUtil.formatDoubleValueUselessZero(goodsBean.getBulkprice())+"*");
            text.append(FormatUtil.formatDoubleValueUselessZero(goodsBean.getBulkqty()) + goodsBean.getUname());
            text.append(" = " + "\u00A5" + CalcUtil.AmountMixed(goodsBean.getPackprice(), (int) goodsBean.getPackqty(), goodsBean.getBulkprice(),
                    goodsBean.getBulkqty(), null));
        } else if (goodsBean.getPackqty() > 0) {
            holder.mGoodsOrderMsgWrap.setVisibility(View.VISIBLE);
            text.append(FormatUtil.formatDoubleValueUselessZero(goodsBean.getPackprice())+"*");
            text.append(FormatUtil.formatDoubleValueUselessZero(goodsBean.getPackqty()) + goodsBean.getPackunit());
            text.append(" = " + "\u00A5" + CalcUtil.AmountMixed(goodsBean.getPackprice(), (int) goodsBean.getPackqty(), 0.0, 0.0, null));
        } else if (goodsBean.getBulkqty() > 0) {
            holder.mGoodsOrderMsgWrap.setVisibility(View.VISIBLE);
            text.append(FormatUtil.formatDoubleValueUselessZero(goodsBean.getBulkprice())+"*");
            text.append(FormatUtil.formatDoubleValueUselessZero(goodsBean.getBulkqty()) + goodsBean.getUname());
            text.append(" = " + "\u00A5" + CalcUtil.AmountMixed(0.0, 0, goodsBean.getBulkprice(), goodsBean.getBulkqty(), null));

        } else {
            // With neither quantity positive, the wrapper is hidden and the text set next stays
            // empty.
            holder.mGoodsOrderMsgWrap.setVisibility(View.GONE);
        }
        // The message is set on every path, even when empty, so a reused row never keeps the
        // previous breakdown. The subtotal is computed directly as packprice*packqty +
        // bulkprice*bulkqty, for example 12*2 + 1.5*4 = 30, and formatted with formatSum.
        holder.mGoodsOrderMsg.setText(text.toString());
        //设置总价
        holder.mGoodsOrderAmount.setText("小计 : " + FormatUtil.formatSum(goodsBean.getPackprice() * goodsBean.getPackqty()
                + goodsBean.getBulkprice() * goodsBean.getBulkqty()));
        //删除
        holder.mDeleteGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete asks for confirmation first. onDelete fires only on OK and only when a
                // listener is set, and cancel does nothing.
                ChooseDialog dialog = new ChooseDialog(mContext,  "您确定要删除该商品吗？");
                dialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                    @Override
                    public void onClickOK() {
                        if (onItemClickListener != null) {
                            onItemClickListener.onDelete(position);
                        }
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
                dialog.show();
            }
        });
        //编辑
        holder.mEditGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit reports at once with no confirmation. The captured position is the one from
                // this bind, because the listeners are set again on every bind.
                if (onItemClickListener != null) {
                    onItemClickListener.onEdit(position);
                }
            }
        });

        // goto details
        holder.mRootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row root reports onItemClick. With no listener set, all
                // three actions are ignored.
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Only stores the flag. Rows already on screen keep their icons until they are bound again.
     */
    public void setmCanEdit(boolean canEdit) {
        this.mCanEdit = canEdit;
    }

    public void setOnItemClickListener(JunkOrderDetailsAdapter.onItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }

    /**
     * Per-row cache of view references, stored as the row view's tag.
     */
    private class JunkOrderDetailsHolder {
        private ImageView mGoodsImage;
        private TextView mGoodsName;
        private ImageView mDeleteGoods;
        private ImageView mEditGoods;
        private TextView mGoodsSpec;
        private TextView mGoodsPackunitQty;
        private LinearLayout mGoodsOrderMsgWrap;
        private TextView mGoodsOrderMsg;
        private TextView mGoodsOrderAmount;
        private TextView mGoodsBarcode;
        private TextView mGoodsNotes;
        private TextView mProcessMsg;
        private LinearLayout mRootview;
    }

    /**
     * Receiver for row actions, each keyed by the list position captured when the row was last
     * bound.
     */
    public interface onItemClickListener {
        void onDelete(int currentItem);

        void onEdit(int currentItem);

        void onItemClick(int position);
    }
}
