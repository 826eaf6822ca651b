/*
 * Fills one row of the salesperson visit-detail list from a VisitDetailListBean, acting as an
 * ItemViewDelegate. It matches the customer-side delegate except that it shows the customer name
 * instead of the salesperson name and uses its own layout and view ids. convert sets the text
 * fields, builds a 450x450 image address with FileServiceUtil.getImgUrl and loads it with Glide
 * behind a placeholder.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.VisitDetailListBean;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

public class SalemanVisitDetailListItemView implements ItemViewDelegate<VisitDetailListBean> {

    /**
     * Used only as the Glide.with argument when loading each row's picture.
     */
    private Context mContext;

    public SalemanVisitDetailListItemView(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_salemanvisitdetail_list;
    }

    @Override
    public boolean isForViewType(VisitDetailListBean item, int position) {
        // Accepts every item and position, so the adapter never needs bean data to choose this
        // layout.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, VisitDetailListBean saleManVisitDetailListBean, int position) {
        TextView mCustName = (TextView) holder.getView(R.id.tv_item_salemanvisitdetaillist_custname);
        TextView mVisitTime = (TextView) holder.getView(R.id.tv_item_salemanvisitdetaillist_visittime);
        TextView mStopTime = (TextView) holder.getView(R.id.tv_item_salemanvisitdetaillist_stoptime);
        TextView mTakeType = (TextView) holder.getView(R.id.tv_item_salemanvisitdetaillist_taketype);
        TextView mNotes = (TextView) holder.getView(R.id.tv_item_salemanvisitdetaillist_note);
        ImageView mImage = (ImageView) holder.getView(R.id.tv_item_salemanvisitdetaillist_image);

        mCustName.setText(saleManVisitDetailListBean.getCustname());
        // Shows signtime as the visit time; visittime is ignored by this row.
        mVisitTime.setText(saleManVisitDetailListBean.getSigntime());
        // A null stoptime appears as the text "null" after the prefix, because the concatenation
        // converts it.
        mStopTime.setText("停留"+saleManVisitDetailListBean.getStoptime());
        mTakeType.setText(saleManVisitDetailListBean.getPhototypestr());
        mNotes.setText(saleManVisitDetailListBean.getNotes());

        // The stored picurl is never loaded directly; getImgUrl receives it together with the size
        // string and the argument 1, and its result is what Glide loads.
        String url = FileServiceUtil.getImgUrl(saleManVisitDetailListBean.getPicurl(), "450x450", 1);
        // Each bind calls into on the same ImageView, so a recycled row drops the previous item's
        // request and shows the placeholder until its own image arrives.
        Glide.with(mContext).load(url).placeholder(R.drawable.img_default_bg_242x242).into(mImage);
    }
}
