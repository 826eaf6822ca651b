/*
 * An expandable-list adapter whose groups are IntervalBean intervals and whose children are the
 * ClockTimeBean entries of each interval's clock-time list. Each child row shows a 上班 or 下班 title
 * and either a clock button or a status text. Which one appears depends on whether the interval's
 * sign list already holds a record of the child's type. Button taps are forwarded, together with
 * the row's button and status views, to the OnClockInAdapterListener the caller sets.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.ClockInfoBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.ClockTimeBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.IntervalBean;

import java.util.List;

/**
 * 考勤
 */

public class ClockAdapter extends BaseExpandableListAdapter {

    private Context mContext;

    /**
     * Held by reference as passed in; outside changes show only after the list is notified.
     */
    private List<IntervalBean> mIntervalInfoList;
    private OnClockInAdapterListener mOnClockInAdapterListener;
    private int mIsHoliday = 0;

    public ClockAdapter(Context context, List<IntervalBean> clockInInfoList, int isHoliday){
        mContext = context;
        mIntervalInfoList = clockInInfoList;
        mIsHoliday = isHoliday;
    }

    public OnClockInAdapterListener getOnClockInAdapterListener() {
        return mOnClockInAdapterListener;
    }

    public void setOnClockInAdapterListener(OnClockInAdapterListener onClockInAdapterListener) {
        mOnClockInAdapterListener = onClockInAdapterListener;
    }

    @Override
    public int getGroupCount() {
        return mIntervalInfoList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ClockTimeBean> signList = mIntervalInfoList.get(groupPosition).getClockTimeList();
        // A null clock-time list counts as zero children, so such an interval shows its header
        // only.
        return signList == null ? 0 : signList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mIntervalInfoList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reached only for indexes below getChildrenCount, so the list is non-null here.
        return mIntervalInfoList.get(groupPosition).getClockTimeList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, consistent with hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup viewHolderGroup;
        // The tag caches the looked-up views, so recycled rows skip findViewById.
        if(convertView == null){

            viewHolderGroup = new ViewHolderGroup();
            // Inflating with a null parent means the layout root's XML layout parameters are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_clock_in_group , null);
            viewHolderGroup.tvIntervalTitle = (TextView) convertView.findViewById(R.id.tv_interval_title);
            convertView.setTag(viewHolderGroup);
        }else{
            viewHolderGroup = (ViewHolderGroup) convertView.getTag();
        }

        IntervalBean group = (IntervalBean) getGroup(groupPosition);
        viewHolderGroup.tvIntervalTitle.setText(group.getIntervalName());
        return convertView;
    }

    public class ViewHolderGroup{
        public TextView tvIntervalTitle;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild viewHolderChild;
        if (convertView == null) {
            viewHolderChild = new ViewHolderChild();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_clock_in_child , null);
            viewHolderChild.tvClockTitle = (TextView) convertView.findViewById(R.id.tv_clock_title);
            viewHolderChild.tvClockStatus = (TextView) convertView.findViewById(R.id.tv_clock_status);
            viewHolderChild.btnClock = (Button) convertView.findViewById(R.id.btn_clock);
            viewHolderChild.vLineGray = convertView.findViewById(R.id.v_line_gray);
            convertView.setTag(viewHolderChild);
        }else{
            viewHolderChild = (ViewHolderChild) convertView.getTag();
        }

        ClockTimeBean child = (ClockTimeBean) getChild(groupPosition, childPosition);
        IntervalBean group = (IntervalBean) getGroup(groupPosition);

        // Type 1 is clock-in (签到); every other value is treated as clock-out (签退).
        if (child.getType() == 1){
            viewHolderChild.tvClockTitle.setText("上班" + child.getTitle());
            viewHolderChild.btnClock.setText("签到");
        }else{
            viewHolderChild.tvClockTitle.setText("下班" + child.getTitle());
            viewHolderChild.btnClock.setText("签退");
        }

        // Already signed for this type hides the button and shows the status; otherwise the button
        // is offered.
        if (!getClockStatus(group, child.getType())){
            viewHolderChild.btnClock.setVisibility(View.VISIBLE);
            viewHolderChild.tvClockStatus.setVisibility(View.GONE);
        }else{
            viewHolderChild.btnClock.setVisibility(View.GONE);
            viewHolderChild.tvClockStatus.setVisibility(View.VISIBLE);
        }

        // The divider is hidden only under the last child of the group.
        if (getChildrenCount(groupPosition) - 1 == childPosition){
            viewHolderChild.vLineGray.setVisibility(View.GONE);
        }else{
            viewHolderChild.vLineGray.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every bind, so a recycled row always reports its current
        // group and child type.
        final ViewHolderChild finalViewHolderChild = viewHolderChild;
        viewHolderChild.btnClock.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                if(mOnClockInAdapterListener != null){
                    // Passing the row's own views lets the listener swap the button for the status
                    // once clocking succeeds.
                    mOnClockInAdapterListener.onBtnClock(finalViewHolderChild.btnClock, finalViewHolderChild.tvClockStatus, group, child.getType());
                }
            }
        });

        return convertView;
    }

    public class ViewHolderChild{
        public TextView tvClockTitle, tvClockStatus;
        public Button btnClock;
        public View vLineGray;
    }

    /**
     * A linear scan that stops at the first match. A null group or a null or empty sign list gives
     * false. For example, a list holding only a type-1 record returns false for type 2, so the 签退
     * button stays visible.
     */
    private boolean getClockStatus(IntervalBean group, int type){
        boolean result = false;
        if (group != null){
            List<ClockInfoBean> signList = group.getSignList();
            if (signList != null && signList.size() > 0){
                for (ClockInfoBean sign : signList){
                    if (sign.getSignType() == type){
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable themselves; the only action is through the clock button.
        return false;
    }

    /**
     * Receives the tapped row's views, the interval and the clock type (1 for clock-in).
     */
    public interface OnClockInAdapterListener{
        void onBtnClock(Button btnClock, TextView tvClockStatus, IntervalBean item, int type);
    }
}
