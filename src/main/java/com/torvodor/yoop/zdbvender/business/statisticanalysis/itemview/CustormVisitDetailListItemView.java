/*
 * Fills one row of the customer visit-detail list from a VisitDetailListBean, acting as an
 * ItemViewDelegate for a multi-type list adapter. convert looks up the row's views by id and sets
 * the salesperson name, sign time, photo type label, stay time and notes. It then builds a 450x450
 * image address with FileServiceUtil.getImgUrl and loads it with Glide behind a placeholder.
 * isForViewType accepts every item.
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

public class CustormVisitDetailListItemView implements ItemViewDelegate<VisitDetailListBean> {

    /**
     * The Context passed to Glide.with on every bind, held for as long as the delegate lives.
     */
    private Context mContext;

    public CustormVisitDetailListItemView(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_custormvisitdetail_list;
    }

    @Override
    public boolean isForViewType(VisitDetailListBean item, int position) {
        // Returns true for every item and position, so no field of the bean decides whether this
        // layout is used.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, VisitDetailListBean visitDetailListBean, int position) {
        TextView mSaleManName = (TextView) holder.getView(R.id.tv_item_custvisitdetaillist_salesmanname);
        TextView mVisitTime = (TextView) holder.getView(R.id.tv_item_custvisitdetaillist_visittime);
        TextView mVisitType = (TextView) holder.getView(R.id.tv_item_custvisitdetaillist_taketype);
        TextView mStopTime = (TextView) holder.getView(R.id.tv_item_custvisitdetaillist_stoptime);
        TextView mNotes = (TextView) holder.getView(R.id.tv_item_custvisitdetaillist_note);
        ImageView mVisitImage = (ImageView) holder.getView(R.id.iv_item_custvisitdetaillist_image);

        mSaleManName.setText(visitDetailListBean.getUsername());
        // The visit-time view shows signtime; the bean's visittime is never displayed.
        mVisitTime.setText(visitDetailListBean.getSigntime());
        mVisitType.setText(visitDetailListBean.getPhototypestr());
        // String concatenation turns a null stoptime into the text "null" after the prefix.
        mStopTime.setText("停留"+visitDetailListBean.getStoptime());
        mNotes.setText(visitDetailListBean.getNotes());
        String url = FileServiceUtil.getImgUrl(visitDetailListBean.getPicurl(), "450x450", 1);
        // into(mVisitImage) is called on every bind, so Glide replaces any earlier request on that
        // ImageView. A recycled row therefore ends with its new item's image, showing the
        // placeholder until the load completes.
        Glide.with(mContext).load(url).placeholder(R.drawable.img_default_bg_242x242).into(mVisitImage);
    }
}
