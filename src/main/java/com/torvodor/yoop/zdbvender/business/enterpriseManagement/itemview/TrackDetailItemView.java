/*
 * Binds one track status record into a timeline row, choosing an icon, text colours and which
 * message lines show from the record's status code 1 to 5. isForViewType accepts every item, so
 * this delegate handles all records it is offered. Rows are recycled, so each case restores the
 * colours and visibility that another case may have changed. It does this with default colours
 * taken once from the first bound row.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.itemview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LocusStatusBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

public class TrackDetailItemView implements ItemViewDelegate<LocusStatusBean> {

    private Context mContext;
    /**
     * Default text colours of the two message lines, captured on the first convert before any case
     * recolours them and then shared by every later row.
     */
    private ColorStateList mMsg1DefaultColors;
    private ColorStateList mMsg2DefaultColors;

    public TrackDetailItemView(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_salesmantrackdetails;
    }

    @Override
    public boolean isForViewType(LocusStatusBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, LocusStatusBean locationBean, int position) {

        TextView mLocationTime = holder.getView(R.id.tv_location_time);
        ImageView mStatusImage = holder.getView(R.id.tv_location_image);
        TextView mMsg1 = holder.getView(R.id.tv_location_msg1);
        TextView mMsg2 = holder.getView(R.id.tv_location_msg2);

        mLocationTime.setText(locationBean.getLocattime());
        // The capture happens before the switch, so the first row's colours are still those from
        // the layout rather than the offline orange.
        if (mMsg1DefaultColors == null) {
            mMsg1DefaultColors = mMsg1.getTextColors();
            mMsg2DefaultColors = mMsg2.getTextColors();
        }

        // A status outside 1 to 5 matches no case, so only the time is updated and the row keeps
        // the icon and messages from its previous use.
        switch (locationBean.getStatus()) {
            // Cases 1, 3 and 5 differ only in their icon: each shows the time description and the
            // address in the default colours.
            case 1:
                mStatusImage.setImageResource(R.drawable.icon_location_start);
                mMsg1.setTextColor(mMsg1DefaultColors);
                mMsg2.setTextColor(mMsg2DefaultColors);
                mMsg2.setVisibility(View.VISIBLE);
                mMsg1.setText(locationBean.getTimedsp());
                mMsg2.setText(locationBean.getLocataddr());
                break;
            case 2:
                mStatusImage.setImageResource(R.drawable.icon_location_move);
                mMsg1.setTextColor(mMsg1DefaultColors);
                mMsg1.setText(locationBean.getTimedsp());
                // The second line is hidden here; the other cases make it visible again.
                mMsg2.setVisibility(View.GONE);
                break;
            case 3:
                mStatusImage.setImageResource(R.drawable.icon_location_stop);
                mMsg1.setTextColor(mMsg1DefaultColors);
                mMsg2.setTextColor(mMsg2DefaultColors);
                mMsg2.setVisibility(View.VISIBLE);
                mMsg1.setText(locationBean.getTimedsp());
                mMsg2.setText(locationBean.getLocataddr());
                break;
            case 4:
                mStatusImage.setImageResource(R.drawable.icon_location_offline);
                mMsg2.setVisibility(View.VISIBLE);
                // The orange colour set here is reset to the default colours by the other cases.
                mMsg1.setTextColor(mContext.getResources().getColor(R.color.color_E7751D));
                mMsg2.setTextColor(mContext.getResources().getColor(R.color.color_E7751D));
                mMsg1.setText(locationBean.getTimedsp());
                // Offline rows show this fixed message instead of the address.
                mMsg2.setText("请允许智店宝外勤运行，且保持运行");
                break;
            case 5://结束
                mStatusImage.setImageResource(R.drawable.icon_location_end);
                mMsg1.setTextColor(mMsg1DefaultColors);
                mMsg2.setTextColor(mMsg2DefaultColors);
                mMsg2.setVisibility(View.VISIBLE);
                mMsg1.setText(locationBean.getTimedsp());
                mMsg2.setText(locationBean.getLocataddr());
                break;
        }
    }
}
