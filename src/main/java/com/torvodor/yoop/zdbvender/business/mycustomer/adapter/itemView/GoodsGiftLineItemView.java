/*
 * Supplies a fixed row for the gift line view type. The layout is inflated and convert binds
 * nothing, so the row shows only what the layout defines.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

/**
 * 订货单详情ItemView
 *
 */

public class GoodsGiftLineItemView  implements ItemViewDelegate<BaseItemViewBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.gift_line_item;
    }

    @Override
    public boolean isForViewType(BaseItemViewBean item, int position) {
        // Every item of this view type gets this delegate, whatever its content.
        return (item.getViewType() == BaseItemViewBean.TYPE_GOODS_GIFTLINE);
    }

    @Override
    public void convert(ViewHolder holder, BaseItemViewBean item, int position) {
    }

}
