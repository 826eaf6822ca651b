/*
 * Feeds a classic list view with SelectGoodsBean rows. The count and the items come straight from
 * the list given to the constructor, and each row's id is its position. getView inflates the goods
 * row layout only when no recycled view is offered. It then looks up the image and text views
 * once, keeps them in a holder stored as the view's tag, and on reuse takes that holder back from
 * the tag.
 */
package com.torvodor.yoop.zdbvender.business.costmanagement.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.SelectGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：费用发起中选择商品adapter
 */
public class CostManagementDetailsAdapter extends BaseAdapter {
    /**
     * The empty initial list is replaced by the constructor argument. The adapter therefore shares
     * the caller's list, and outside changes appear once notifyDataSetChanged is called.
     */
    private List<SelectGoodsBean> mList = new ArrayList<>();
    private Context mContext;

    public CostManagementDetailsAdapter(@NonNull Context context, @NonNull List<SelectGoodsBean> list) {
        mContext = context;
        mList = list;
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
        // Using the position as the id means ids shift whenever items are inserted or removed
        // ahead of a row.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CostManagementDetailsHolder holder;
        if (null == view) {
            // Passing null as the parent means the parent supplies no LayoutParams for the
            // inflated root.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_costmanagemendetails_goods, null);
            holder = new CostManagementDetailsHolder();
            holder.mGooodsImage = (ImageView) view.findViewById(R.id.iv_costmanagementdetails_goodsimage);
            holder.mGoodsName = (TextView) view.findViewById(R.id.tv_costmanagementdetails_goodsname);
            holder.mGoodsBarcode = (TextView) view.findViewById(R.id.tv_costmanagementdetails_goodsbarcode);
            holder.mGoodsSpec = (TextView) view.findViewById(R.id.tv_costmanagementdetails_goodsspec);
            holder.mGoodsStock = (TextView) view.findViewById(R.id.tv_costmanagementdetails_goodsstock);
            holder.mGoodsHholesalePrice = (TextView) view.findViewById(R.id.tv_costmanagementdetails_goods_wholesaleprice);
            view.setTag(holder);
        } else {
            // A recycled view always carries the holder set above, because every view this adapter
            // hands out was tagged in the first branch.
            holder = (CostManagementDetailsHolder) view.getTag();
        }
        return view;
    }

    private class CostManagementDetailsHolder {
        private ImageView mGooodsImage;
        private TextView mGoodsName, mGoodsBarcode, mGoodsSpec, mGoodsStock, mGoodsHholesalePrice;
    }
}
