/*
 * Binds the warehouse row of a promotion list. The adapter matches beans of TYPE_PROM_STOCK,
 * inflates item_prom_stock, and convert writes the PromBean payload's stock name into the text
 * view.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView;

import android.content.Context;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

/**
 * Description:促销仓库条目
 */
public class PromStockItemView implements ItemViewDelegate<BaseItemViewBean>
{
    private Context mContext;

    public PromStockItemView(Context context)
    {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.item_prom_stock;
    }

    @Override
    public boolean isForViewType(BaseItemViewBean item, int position)
    {
        return item.getViewType() == BaseItemViewBean.TYPE_PROM_STOCK;
    }

    @Override
    public void convert(ViewHolder holder, BaseItemViewBean baseItemViewBean,int position)
    {
        // Only the text view is written here; the title view is fetched but keeps whatever the
        // layout sets.
        TextView view=holder.getView(R.id.tv_prom_stock_title);
        TextView mStockText=holder.getView(R.id.tv_prom_stock_text);

        // Unchecked cast; a payload of another class throws ClassCastException.
        PromBean detailsBean= (PromBean)baseItemViewBean.getObjectBean();
        // A null payload leaves the text as the reused holder last showed it.
        if(detailsBean!=null)
        {
            mStockText.setText(detailsBean.getStockname());
        }

    }
}
