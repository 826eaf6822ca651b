package com.torvodor.yoop.zdbvender.business.promapply.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyGoodsBean;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;

import java.util.List;

/**
 * 其他促销-单品商品列表: 只展示商品信息, 无促销价输入
 */
public class OtherSingleGoodsAdapter extends BaseAdapter {
    private Context mContext;
    private List<PromApplyGoodsBean> mGoodsList;
    private boolean mEditable;
    private boolean mShowRate;

    /**
     * The list is shared with the caller, so deletions change it. editable shows the delete icon,
     * and showRate shows margin and flag.
     */
    public OtherSingleGoodsAdapter(Context context, List<PromApplyGoodsBean> goodsList, boolean editable, boolean showRate) {
        mContext = context;
        mGoodsList = goodsList;
        mEditable = editable;
        mShowRate = showRate;
    }

    @Override
    public int getCount() {
        return mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_promapply_specialoffer, parent, false);
            // Price inputs, image and batch setter are hidden only when a view is inflated.
            // Recycled views keep these settings, since every row of this adapter hides them.
            convertView.findViewById(R.id.ll_promapply_specialoffer_packprice_wrap).setVisibility(View.GONE);
            convertView.findViewById(R.id.ll_promapply_specialoffer_bulkprice_wrap).setVisibility(View.GONE);
            convertView.findViewById(R.id.iv_promapply_specialoffer_image).setVisibility(View.GONE);
            // INVISIBLE instead of GONE, so the hidden view keeps its space in the row.
            convertView.findViewById(R.id.tv_promapply_specialoffer_batchid_set).setVisibility(View.INVISIBLE);
        }
        final PromApplyGoodsBean bean = mGoodsList.get(position);
        ((TextView) convertView.findViewById(R.id.iv_promapply_specialoffer_goodsname)).setText(bean.getGoodsname());
        ((TextView) convertView.findViewById(R.id.iv_promapply_specialoffer_goodsbarcode)).setText("条码 : " + bean.getBarcode());
        ((TextView) convertView.findViewById(R.id.iv_promapply_specialoffer_goodsspec)).setText("规格 : " + bean.getSpec());
        ((TextView) convertView.findViewById(R.id.iv_promapply_specialoffer_goodspackunitqty)).setText("包装数 : " + bean.getPackunitqty());
        ((TextView) convertView.findViewById(R.id.tv_promapply_specialoffer_batchid)).setText(bean.getBatchid());
        TextView rate = (TextView) convertView.findViewById(R.id.tv_promapply_specialoffer_rate);
        TextView flag = (TextView) convertView.findViewById(R.id.tv_promapply_specialoffer_processflag);
        // The flag shows only when rates are shown and the flag text is non-empty.
        boolean hasFlag = mShowRate && bean.getProcessflag() != null && bean.getProcessflag().length() > 0;
        flag.setVisibility(hasFlag ? View.VISIBLE : View.GONE);
        flag.setText(hasFlag ? bean.getProcessflag() : "");
        rate.setVisibility(mShowRate ? View.VISIBLE : View.GONE);
        // salerate is a fraction: 0.1234 × 100 gives 12.34 shown with two decimals. The text is
        // set even when the view is hidden.
        rate.setText("毛利率 : " + FormatUtil.formatHalfUp(bean.getSalerate() * 100, 2) + "%");
        ImageView delete = (ImageView) convertView.findViewById(R.id.iv_promapply_specialoffer_delete);
        delete.setVisibility(mEditable ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind, so it always refers to this row's bean.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseDialog dialog = new ChooseDialog(mContext, "您确定要删除吗?");
                dialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                    @Override
                    public void onClickOK() {
                        // Removes by object after confirmation, because the row's position can
                        // change while the dialog is open.
                        mGoodsList.remove(bean);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
                dialog.show();
            }
        });
        return convertView;
    }
}
