/*
 * Binds a track point into a list row showing its time, passed through DateUtils.cutTimehm, and
 * its address; isForViewType accepts every item.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.itemview;

import android.content.Context;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LocusBean;
import com.torvodor.yoop.zdbvender.business.util.DateUtils;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

public class TrackPointListItemView implements ItemViewDelegate<LocusBean> {

    private Context mContext;

    public TrackPointListItemView(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_trackpointlist;
    }

    @Override
    public boolean isForViewType(LocusBean item, int position) {
        // Returns true for any item, so this delegate claims every record regardless of position.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, LocusBean locationBean, int position) {

        TextView mPointTime = holder.getView(R.id.tv_tracklist_time);
        TextView mPointAddress = holder.getView(R.id.tv_tracklist_address);

        // A null record leaves both text views unchanged, so a recycled row keeps the time and
        // address of the item it showed before.
        if (locationBean != null) {
            mPointTime.setText(DateUtils.cutTimehm(locationBean.getLocattime()));
            mPointAddress.setText(locationBean.getLocataddr());
        }
    }

}
