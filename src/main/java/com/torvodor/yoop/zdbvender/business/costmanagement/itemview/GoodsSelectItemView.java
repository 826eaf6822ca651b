/*
 * Renders one row of the goods picker used when adding a cost, on the same row layout the details
 * adapter uses. It matches every SelectGoodsBean. In convert it finds the image, name, barcode,
 * spec, stock and wholesale price views and a selection icon, then sets that icon's drawable from
 * the bean's selected flag.
 */
package com.torvodor.yoop.zdbvender.business.costmanagement.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.SelectGoodsBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

/**
 * 说明：费用添加中的商品选择列表
 */
public class GoodsSelectItemView implements ItemViewDelegate<SelectGoodsBean> {
    private Context mContext;

    public GoodsSelectItemView(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_costmanagemendetails_goods;
    }

    @Override
    public boolean isForViewType(SelectGoodsBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, SelectGoodsBean goodsBean, int position) {
        ImageView GoodsImage = holder.getView(R.id.iv_costmanagementdetails_goodsimage);
        TextView goodsName = holder.getView(R.id.tv_costmanagementdetails_goodsname);
        TextView goodsBarcode = holder.getView(R.id.tv_costmanagementdetails_goodsbarcode);
        TextView goodsSpec = holder.getView(R.id.tv_costmanagementdetails_goodsspec);
        TextView goodsStock = holder.getView(R.id.tv_costmanagementdetails_goodsstock);
        TextView wholesalePrice = holder.getView(R.id.tv_costmanagementdetails_goods_wholesaleprice);
        // In this layout the selection icon sits under the id tv_delete_goods and is read as an
        // ImageView.
        ImageView mSelectGoods = holder.getView(R.id.tv_delete_goods);

        // The drawable is set on every bind, in both branches, so a recycled row never keeps the
        // previous bean's selected or empty-box image.
        if (goodsBean.isSelected()) {
            mSelectGoods.setVisibility(View.VISIBLE);
            mSelectGoods.setImageResource(R.drawable.icon_selected);
        } else {
            mSelectGoods.setImageResource(R.drawable.icon_selection_box);
        }
    }
}
