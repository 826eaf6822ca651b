/*
 * Binds each MyApplyBean into one row layout through a single ItemViewDelegate that the
 * constructor registers. The delegate accepts every item, so all rows share
 * item_apply_carbon_copy_list. convert fills the applicant name, the leave period, the creation
 * time, a coloured type tag and an audit status. The server's "yyyy-MM-dd HH:mm:ss" timestamps are
 * shown as the shorter "MM-dd HH:mm".
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter;

import android.content.Context;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.MyApplyBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 *申请抄送列表适配器
 */

public class ApplyCarbonCopyListAdapter extends MultiItemTypeAdapter<MyApplyBean> {
    /**
     * The whole row binding lives in the anonymous delegate added here, so the adapter needs
     * nothing beyond the data list and context.
     */
    public ApplyCarbonCopyListAdapter(Context context, List<MyApplyBean> datas){
        super(context,datas);
        addItemViewDelegate(new ItemViewDelegate<MyApplyBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_apply_carbon_copy_list;
            }

            @Override
            public boolean isForViewType(MyApplyBean item, int position) {
                // Claims every item regardless of content or position, so this delegate's layout
                // and convert are used for all rows.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, MyApplyBean item, int position) {
                //申请人
                TextView tvApplyName = (TextView) holder.getView(R.id.tv_apply_name);
                //申请类型
                TextView tvApplyType = (TextView) holder.getView(R.id.tv_apply_type);
                //申请状态
                TextView tvApplyStatus = (TextView) holder.getView(R.id.tv_apply_status);
                //请假日期
                TextView tvLeaveDate = (TextView) holder.getView(R.id.tv_leave_date);
                //申请日期
                TextView tvCreateTime = (TextView) holder.getView(R.id.tv_create_time);
                tvApplyName.setText(item.getApplystaff());

                // Parse pattern for startdate, enddate and applydate; all three must match it
                // exactly or parse throws.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    // All three parses share one try block. If any of them fails, the lines after
                    // it are skipped and the affected TextViews keep whatever text they held
                    // before.
                    Date startDate = format.parse(item.getStartdate());
                    Date endDate = format.parse(item.getEnddate());
                    SimpleDateFormat showFormat = new SimpleDateFormat("MM-dd HH:mm");
                    String startTime = showFormat.format(startDate);
                    String endTime = showFormat.format(endDate);
                    // Produces "<start> 至 <end>(<applytime>)", where start and end are month-day
                    // plus hour:minute and applytime is shown as the bean returns it.
                    tvLeaveDate.setText(startTime + "至" + endTime +"("+item.getApplytime()+ ")");
                    Date createDate = format.parse(item.getApplydate());
                    String createTime = showFormat.format(createDate);
                    tvCreateTime.setText(createTime + " 申请");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Switching on a String throws NullPointerException when the value is null, so
                // servicetype must be non-null here.
                String serviceType=item.getServicetype();
                switch (serviceType){
                    case "leave":
                        tvApplyType.setText("请假");
                        tvApplyType.setBackgroundResource(R.drawable.apply_tag_blue);
                        break;
                    case "evection":
                        tvApplyType.setText("出差");
                        tvApplyType.setBackgroundResource(R.drawable.apply_tag_green);
                        break;
                    case "goout":
                        tvApplyType.setText("外出");
                        tvApplyType.setBackgroundResource(R.drawable.apply_tag_yellow);
                        break;
                    case "ework":
                        tvApplyType.setText("加班");
                        tvApplyType.setBackgroundResource(R.drawable.apply_tag_red);
                        break;
                    // Unknown types clear the text, but the background set by an earlier binding
                    // of this view is not reset.
                    default:
                        tvApplyType.setText("");
                        break;
                }
                //审核状态0 ：待审核 1：通过 2：打回
                String status = "";
                // Stays in effect when auditstatus is not 0, 1 or 2, paired with the empty status
                // text.
                int textColor = R.color.color_2B2B2B;

                // Maps 0 to pending (blue), 1 to approved (green) and 2 to returned (red).
                switch (item.getAuditstatus()) {
                    case 0: {
                        status = "待审批";
                        textColor = R.color.color_028BE6;
                        break;
                    }
                    case 1: {
                        status = "已通过";
                        textColor = R.color.color_06A72B;
                        break;
                    }
                    case 2: {
                        status = "已打回";
                        textColor = R.color.color_D43339;
                        break;
                    }
                }
                tvApplyStatus.setText(status);
                // getColor turns the colour resource id into the actual ARGB value that
                // setTextColor expects.
                tvApplyStatus.setTextColor(mContext.getResources().getColor(textColor));
            }
        });
    }

}
