/*
 * Binds a mixed list of attendance rows to a RecyclerView, picking one of six item delegates by
 * each ClockInListBean's view type: two kinds of date header, a staff header with a round avatar,
 * and three kinds of clock row. Header rows read the ClockInfoGroupBean from getClockRec(), while
 * clock rows read the ClockInfoBean records from getClockInInfo() and getClockOffInfo(). The
 * paired clock rows go through setClockTime, which colors its views through setClockStatusColor
 * before relabeling the status and trims the sign time with getSignTime. The single-record row
 * uses setClockStatusColor directly. Both detail links open ClockInDetailActivity for the row's
 * group record.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.ClockInListBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.ClockInfoBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.ClockInfoGroupBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.clock.ClockInDetailActivity;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ClockInListAdapter extends MultiItemTypeAdapter<ClockInListBean> {
    private List<ClockInListBean> mClockRecList;
    /**
     * Used for Glide loads and color lookups, and cast to Activity to start ClockInDetailActivity;
     * those casts require the constructor to receive an Activity, or a tap throws
     * ClassCastException.
     */
    private Context mContext;

    /**
     * Each delegate claims the items whose getViewType() equals its own constant, so every item is
     * expected to carry one of the six CLOCK_LIST_VIEW_TYPE_* values.
     */
    public ClockInListAdapter(final Context context, List<ClockInListBean> datas) {
        super(context, datas);
        mContext = context;
        mClockRecList = datas;
        addItemViewDelegate(new ItemViewDelegate<ClockInListBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_clock_in_list_group;
            }

            @Override
            public boolean isForViewType(ClockInListBean item, int position) {
                return item.getViewType() == ClockInListBean.CLOCK_LIST_VIEW_TYPE_GROUP;
            }

            @Override
            public void convert(ViewHolder holder, final ClockInListBean clockBean, int position) {
                TextView tvDateTitle = (TextView) holder.getView(R.id.tv_date_title);
                TextView tvDetailMore = (TextView) holder.getView(R.id.tv_detail_more);
                // The title is the sign date and the weekday joined by one space; getClockRec() is
                // dereferenced without a check, so it must be non-null for this view type.
                tvDateTitle.setText(clockBean.getClockRec().getSignDate() + " " + clockBean.getClockRec().getSignWeek());
                // A new listener is set on every bind, so a recycled row opens the bean it is
                // currently showing rather than the one it was first bound to.
                tvDetailMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClockInDetailActivity.start((Activity) mContext, clockBean.getClockRec());
                    }
                });
            }
        });
        addItemViewDelegate(new ItemViewDelegate<ClockInListBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_clock_in_list_group2;
            }

            @Override
            public boolean isForViewType(ClockInListBean item, int position) {
                return item.getViewType() == ClockInListBean.CLOCK_LIST_VIEW_TYPE_GROUP2;
            }

            // Shows the same title as the first header kind but has no detail link, so this row
            // needs no Activity cast.
            @Override
            public void convert(ViewHolder holder, ClockInListBean clockBean, int position) {
                TextView tvDateTitle = (TextView) holder.getView(R.id.tv_date_title);
                tvDateTitle.setText(clockBean.getClockRec().getSignDate() + " " + clockBean.getClockRec().getSignWeek());
            }
        });
        addItemViewDelegate(new ItemViewDelegate<ClockInListBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_clock_in_list_avatar;
            }

            @Override
            public boolean isForViewType(ClockInListBean item, int position) {
                return item.getViewType() == ClockInListBean.CLOCK_LIST_VIEW_TYPE_AVATAR;
            }

            @Override
            public void convert(ViewHolder holder, final ClockInListBean clockBean, int position) {
                final ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_avatar);
                TextView tvUserName = (TextView) holder.getView(R.id.tv_user_name);
                TextView tvDetailMore = (TextView) holder.getView(R.id.tv_detail_more);
                ClockInfoGroupBean clockRec = clockBean.getClockRec();
                // Only the name and the avatar depend on clockRec. The detail link is wired even
                // when clockRec is null, and it then passes null to ClockInDetailActivity.start.
                if (clockRec != null) {
                    tvUserName.setText(clockRec.getStaffName());
                    // The staff icon is loaded as a bitmap and center-cropped, and the placeholder
                    // is shown until the load finishes.
                    Glide.with(mContext).load(clockRec.getStaffIcon()).asBitmap().centerCrop().placeholder(R.drawable.sykline_login_photo).into(new BitmapImageViewTarget(ivAvatar) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            ivAvatar.setImageDrawable(circularBitmapDrawable);
                        }
                    });
                }
                tvDetailMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClockInDetailActivity.start((Activity) mContext, clockBean.getClockRec());
                    }
                });

            }
        });
        addItemViewDelegate(new ItemViewDelegate<ClockInListBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_clock_in_list_child;
            }

            @Override
            public boolean isForViewType(ClockInListBean item, int position) {
                return item.getViewType() == ClockInListBean.CLOCK_LIST_VIEW_TYPE_CHILD;
            }

            @Override
            public void convert(ViewHolder holder, ClockInListBean clockBean, int position) {
                TextView tvClockInTitle = (TextView) holder.getView(R.id.tv_clock_in_title);
                TextView tvClockInStatus = (TextView) holder.getView(R.id.tv_clock_in_status);
                TextView tvClockInTime = (TextView) holder.getView(R.id.tv_clock_in_time);
                TextView tvClockOffTitle = (TextView) holder.getView(R.id.tv_clock_off_title);
                TextView tvClockOffStatus = (TextView) holder.getView(R.id.tv_clock_off_status);
                TextView tvClockOffTime = (TextView) holder.getView(R.id.tv_clock_off_time);

                // One row shows both the clock-in and the clock-off record, and setClockTime fills
                // each into its own title, status and time views; both records must be non-null.
                ClockInfoBean clockInInfo = clockBean.getClockInInfo();
                ClockInfoBean clockOffInfo = clockBean.getClockOffInfo();
                setClockTime(clockInInfo, tvClockInTitle, tvClockInStatus, tvClockInTime);
                setClockTime(clockOffInfo, tvClockOffTitle, tvClockOffStatus, tvClockOffTime);
            }
        });
        addItemViewDelegate(new ItemViewDelegate<ClockInListBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_clock_in_list_child2;
            }

            @Override
            public boolean isForViewType(ClockInListBean item, int position) {
                return item.getViewType() == ClockInListBean.CLOCK_LIST_VIEW_TYPE_CHILD2;
            }

            @Override
            public void convert(ViewHolder holder, ClockInListBean clockBean, int position) {
                TextView tvClockInTitle = (TextView) holder.getView(R.id.tv_clock_in_title);
                TextView tvClockInStatus = (TextView) holder.getView(R.id.tv_clock_in_status);
                TextView tvClockInTime = (TextView) holder.getView(R.id.tv_clock_in_time);
                TextView tvClockOffTitle = (TextView) holder.getView(R.id.tv_clock_off_title);
                TextView tvClockOffStatus = (TextView) holder.getView(R.id.tv_clock_off_status);
                TextView tvClockOffTime = (TextView) holder.getView(R.id.tv_clock_off_time);

                ClockInfoBean clockInInfo = clockBean.getClockInInfo();
                ClockInfoBean clockOffInfo = clockBean.getClockOffInfo();
                setClockTime(clockInInfo, tvClockInTitle, tvClockInStatus, tvClockInTime);
                setClockTime(clockOffInfo, tvClockOffTitle, tvClockOffStatus, tvClockOffTime);
            }
        });
        addItemViewDelegate(new ItemViewDelegate<ClockInListBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_clock_in_list_child3;
            }

            @Override
            public boolean isForViewType(ClockInListBean item, int position) {
                return item.getViewType() == ClockInListBean.CLOCK_LIST_VIEW_TYPE_CHILD3;
            }

            @Override
            public void convert(ViewHolder holder, ClockInListBean clockBean, int position) {
                TextView clockStatus = (TextView) holder.getView(R.id.tv_clock_in_status);
                TextView clockTime = (TextView) holder.getView(R.id.tv_clock_in_time);
                TextView clockAddress = (TextView) holder.getView(R.id.tv_clock_in_address);

                ClockInfoBean clockInInfo = clockBean.getClockInInfo();
                // This single-record row reads only getClockInInfo(), which must be non-null.
                String status = clockInInfo.getSignStatus();
                // Colors are chosen from the raw status before it is relabeled below, so "打卡异常"
                // keeps its own color pair even though its text reads "已打卡".
                setClockStatusColor(clockStatus, clockTime, status);

                if ("打卡异常".equals(status)) {
                    status = "已打卡";
                }
                clockStatus.setText(status);

                // Unlike setClockTime, this row puts the inttime value itself in parentheses, not
                // the parsed sign time. A null or empty value clears the text, so a recycled view
                // does not keep an old time.
                if (clockInInfo.getInttime() != null && clockInInfo.getInttime().length() > 0) {
                    clockTime.setText("(" + clockInInfo.getInttime() + ")");
                } else {
                    clockTime.setText("");
                }

                clockAddress.setText(clockInInfo.getSignAddress());
            }
        });
    }


    /**
     * Fills one title, status and time triple from a ClockInfoBean, which must be non-null. Both
     * halves of the paired clock rows use it.
     */
    private void setClockTime(ClockInfoBean clockInfo, TextView tvClockTitle, TextView tvClockStatus, TextView tvClockTime) {
        // Example: clock title "In", seq 1 and inttime "09:00" give the title "In1  (09:00)", with
        // two spaces because the separator and this prefix each add one. A blank inttime leaves
        // "In1 " with a trailing space.
        String clockOffIntTime = StringUtil.isBlank(clockInfo.getInttime()) ? "" : " (" + clockInfo.getInttime() + ")";
        tvClockTitle.setText(clockInfo.getClockTitle() + clockInfo.getSeq() + " " + clockOffIntTime);

        String status = clockInfo.getSignStatus();
        setClockStatusColor(tvClockStatus, tvClockTime, status);


        // Only the displayed text changes; clockInfo keeps its original status.
        if ("打卡异常".equals(status)) {
            status = "已打卡";
        }

        tvClockStatus.setText(status);
        // getSignTime returns only the HH:mm:ss part, or "" when the value is blank or does not
        // parse, and the empty case clears the time view.
        String clockOffTime = getSignTime(clockInfo.getSignTime());
        tvClockTime.setText(StringUtil.isBlank(clockOffTime) ? "" : "(" + clockOffTime + ")");
    }

    /**
     * Sets a color and an icon for three known status strings. textView1 gets a left compound
     * drawable and a color, and textView2 gets only a color. "未打卡" sets no color for textView2.
     * Any other status, null included, changes nothing, so a recycled view keeps the colors it
     * showed before.
     */
    private void setClockStatusColor(TextView textView1, TextView textView2, String status) {
        // Zero means "not set", and the checks below skip any view whose value stayed zero.
        int res1 = 0, res2 = 0, drawableRes = 0;
        if ("未打卡".equals(status)) {
            res1 = mContext.getResources().getColor(R.color.color_ea1c1c);
            drawableRes = R.drawable.icon_record_clock;
        } else if ("已打卡".equals(status)) {
            res1 = mContext.getResources().getColor(R.color.color_06A72B);
            res2 = mContext.getResources().getColor(R.color.color_06A72B);
            drawableRes = R.drawable.icon_record_clock_yes;
        } else if ("打卡异常".equals(status)) {
            res1 = mContext.getResources().getColor(R.color.color_06A72B);
            res2 = mContext.getResources().getColor(R.color.color_E7751D);
            drawableRes = R.drawable.icon_record_clock_yes;
        }

        if (res1 != 0) {
            textView1.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
            textView1.setTextColor(res1);
        }

        if (res2 != 0) {
            textView2.setTextColor(res2);
        }
    }


    /**
     * Reduces a "yyyy-MM-dd HH:mm:ss" string to its time of day. For example, a value whose time
     * part is 08:59:30 returns "08:59:30".
     */
    private String getSignTime(String signTime) {
        Date date = null;
        if (!StringUtil.isBlank(signTime)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                date = simpleDateFormat.parse(signTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        String time = "";
        if (date != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            time = simpleDateFormat.format(date);
        }
        return time;
    }
}
