/*
 * Delegate for TYPE_GOODS_CHOOSEGIFT_NOIMAGE_NOEDIT rows: it inflates
 * goods_choose_noimage_noedit_item and binds no data into it.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

/**
 * 不显示数量按钮,不显示图片
 */

public class GoodsChooseGiftNoImageNoEditItemView implements ItemViewDelegate<BaseItemViewBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.goods_choose_noimage_noedit_item;
    }

    @Override
    public boolean isForViewType(BaseItemViewBean item, int position) {
        return item.getViewType() == BaseItemViewBean.TYPE_GOODS_CHOOSEGIFT_NOIMAGE_NOEDIT;
    }

    /**
     * Left empty, so the row shows only the layout's own static content whatever the bean holds.
     */
    @Override
    public void convert(ViewHolder holder, BaseItemViewBean goodsEditBean, int position) {
    }

}
