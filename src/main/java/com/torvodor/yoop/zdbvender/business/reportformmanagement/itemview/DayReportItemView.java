/*
 * Binds one report record to a recycled list row, and claims every ReportBean it is offered.
 * convert loads the author photo from the configured file server and fills the name, time, address
 * and visibility label. It then picks one of two body layouts. Plain daily reports, and every log
 * type other than "day", get a summary-and-plan block. Entries of type "day" with a non-zero
 * subtype get an activity block with a type label, images and an optional position name. The two
 * private helpers turn integer codes into fixed display labels.
 */
package com.torvodor.yoop.zdbvender.business.reportformmanagement.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.bean.ReportBean;
import com.torvodor.yoop.zdbvender.business.util.DateUtils;
import com.torvodor.yoop.zdbvender.common.ui.FriendsCircleImageLayout;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;
import com.torvodor.yoop.zdbvender.common.util.ServerAddrBean;
import com.torvodor.yoop.zdbvender.common.util.ServerUrlManagerUtils;

import java.util.ArrayList;
import java.util.List;

public class DayReportItemView implements ItemViewDelegate<ReportBean> {
    /**
     * Used both for the server address lookup and as the Glide context in every convert call.
     */
    private Context mContext;

    public DayReportItemView(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_reportform;
    }

    @Override
    public boolean isForViewType(ReportBean item, int position) {
        // Returns true for every item and position, whatever its log type; the choice between the
        // report and activity layouts is made inside convert instead.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ReportBean daybook, int position) {
        ImageView mImage = (ImageView) holder.getView(R.id.iv_reportform_userphoto);
        TextView mUserName = (TextView) holder.getView(R.id.tv_reportform_username);

        //日报部分
        LinearLayout mDayReportLayoutWrap = (LinearLayout) holder.getView(R.id.ll_dayreport_msg_wrap);
        TextView mTodayMsg = (TextView) holder.getView(R.id.tv_reportform_todaymsg);
        TextView mTomorrowMsg = (TextView) holder.getView(R.id.tv_reportform_tomorrowmsg);

        //用户活动, 拜访, 客户, 销售, 报单
        LinearLayout mUserActivityLayoutWrap = (LinearLayout) holder.getView(R.id.ll_useractivity_msg_wrap);
        TextView mMsgType = (TextView) holder.getView(R.id.tv_reportform_msgtype);
        TextView mActivityMsg = (TextView) holder.getView(R.id.tv_reportform_useractivity_msg);
        TextView mPosname = (TextView) holder.getView(R.id.tv_reportform_posname);
        FriendsCircleImageLayout mActivityImages = (FriendsCircleImageLayout) holder.getView(R.id.tv_reportform_useractivity_image);

        //底部
        TextView mTime = (TextView) holder.getView(R.id.tv_reportform_time);
        TextView mAddress = (TextView) holder.getView(R.id.tv_reportform_address);
        TextView mShowRange = (TextView) holder.getView(R.id.tv_reportform_showrange);

        ServerAddrBean serverAddr = ServerUrlManagerUtils.getServerAddr(mContext);
        // The photo URL is the file server base, then a fixed path, then eid_staffid.png; for
        // example eid 7 and staffid 42 end in 7_42.png. The base is joined with no separator of
        // its own, so it must end with one.
        String photoUrl = serverAddr.getFileServer() + "home/publicstorage1/zdb/d20200515/person/"
                + daybook.getEid() + "_" + daybook.getStaffid() + ".png";
        // Loading into the reused ImageView replaces any earlier Glide request on that view, so a
        // scrolled-away row's photo does not land here; the placeholder shows until the load
        // finishes.
        Glide.with(mContext).load(photoUrl).placeholder(R.drawable.sykline_login_photo).into(mImage);
        mUserName.setText(daybook.getCreator());

        mTime.setText(DateUtils.cutTimeymdhm(daybook.getCreatetime()));
        // The address is shown only when it is non-null and non-empty, and is otherwise removed
        // with GONE so it takes no space. It is set back to VISIBLE explicitly because a recycled
        // row may have been hidden by an earlier bind.
        if (daybook.getLocataddr() != null && daybook.getLocataddr().length() > 0) {
            mAddress.setVisibility(View.VISIBLE);
            mAddress.setText(daybook.getLocataddr());
        } else {
            mAddress.setVisibility(View.GONE);
        }
        // Codes outside 1–3 give an empty label; the view itself stays visible.
        mShowRange.setText(getVisibleRange(daybook.getVisiblerange()));

        // Every branch sets the visibility of both body blocks and of the type label, because a
        // recycled row keeps whatever state the previous item left behind.
        if (daybook.getLogtype().equals("day")) {

            if (daybook.getSubtype() == 0) {//日报
                mPosname.setVisibility(View.GONE);
                // INVISIBLE hides the type label but keeps its space in the layout, whereas GONE
                // would collapse it.
                mMsgType.setVisibility(View.INVISIBLE);
                mDayReportLayoutWrap.setVisibility(View.VISIBLE);
                mUserActivityLayoutWrap.setVisibility(View.GONE);

                mTodayMsg.setText(daybook.getWorksummary());
                mTomorrowMsg.setText(daybook.getWorkplan());
            } else {
                mMsgType.setVisibility(View.VISIBLE);
                mDayReportLayoutWrap.setVisibility(View.GONE);
                mUserActivityLayoutWrap.setVisibility(View.VISIBLE);

                // Non-zero subtypes reuse the work summary as the activity text.
                mActivityMsg.setText(daybook.getWorksummary());
                List<String> urls = daybook.getPicurls();
                // A null picture list is swapped for an empty one, so setImageUrls is never passed
                // null.
                if (urls == null) urls = new ArrayList<>();
                mActivityImages.setImageUrls(urls);
                // Only subtypes 1–5 can reach here, and each gets a fixed label; any higher code
                // gets an empty string.
                mMsgType.setText(getMsgType(daybook.getSubtype()));

                // Only null hides the position name; an empty string still shows the view, unlike
                // the address check above.
                if (daybook.getPosname() == null) {
                    mPosname.setVisibility(View.GONE);
                } else {
                    mPosname.setVisibility(View.VISIBLE);
                    mPosname.setText(daybook.getPosname());
                }
            }
        } else {
            // Any log type other than "day" is shown exactly like a subtype-0 daily report.
            mPosname.setVisibility(View.GONE);
            mMsgType.setVisibility(View.INVISIBLE);
            mDayReportLayoutWrap.setVisibility(View.VISIBLE);
            mUserActivityLayoutWrap.setVisibility(View.GONE);

            mTodayMsg.setText(daybook.getWorksummary());
            mTomorrowMsg.setText(daybook.getWorkplan());
        }

    }

    /**
     * Maps visibility codes 1, 2 and 3 to fixed labels; any other value, including 0, falls
     * through the switch and returns the initial empty string.
     */
    private String getVisibleRange(int visiblerange) {
        String resultRange = "";
        switch (visiblerange) {
            case 1:
                resultRange = "我的领导可见";
                break;
            case 2:
                resultRange = "所在部门可见 (包含下级部门)";
                break;
            case 3:
                resultRange = "全公司可见";
                break;
        }

        return resultRange;
    }

    /**
     * Maps subtypes 0–5 to fixed labels and returns an empty string for any other value; code 0 is
     * listed, but convert only calls this method when the subtype is non-zero.
     */
    private String getMsgType(int msgtype) {
        String resultType = "";
        switch (msgtype) {
            case 0:
                resultType = "日报";
                break;
            case 1:
                resultType = "拜访";
                break;
            case 2:
                resultType = "客户";
                break;
            case 3:
                resultType = "销售";
                break;
            case 4:
                resultType = "报单";
                break;
            case 5:
                resultType = "拍照";
                break;
        }
        return resultType;
    }
}
