/*
 * Binds one application record into a list row for the VIEW_TYPE_PASS view type, using the
 * carbon-copy row layout. convert fills the same fields as the approval row: applicant, a coloured
 * request type tag, the requested period with application time, the creation time and a coloured
 * audit status. It has no selection icon and no listener, so these rows are display only.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.itemview;

import android.content.Context;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.MyApplyBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PassItemView implements ItemViewDelegate<MyApplyBean> {

    private Context mContext;

    public PassItemView(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_apply_carbon_copy_list;
    }

    @Override
    public boolean isForViewType(MyApplyBean item, int position) {
        return item.getViewtype() == MyApplyBean.VIEW_TYPE_PASS;
    }

    @Override
    public void convert(ViewHolder holder, MyApplyBean item, int position) {

        TextView tvApplyName = holder.getView(R.id.tv_apply_name);            //申请人
        TextView tvApplyType = holder.getView(R.id.tv_apply_type);            //申请类型
        TextView tvApplyStatus = holder.getView(R.id.tv_apply_status);        //申请状态
        TextView tvLeaveDate = holder.getView(R.id.tv_leave_date);            //请假日期
        TextView tvCreateTime = holder.getView(R.id.tv_create_time);          //申请时间

        tvApplyName.setText(item.getApplystaff());

        //设置时间
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //日期格式
        // The three dates share one try block. If the start, end or application date fails to
        // parse, the remaining text in the block is not set and the exception is only printed.
        try {
            Date startDate = sdf1.parse(item.getStartdate());
            Date endDate = sdf1.parse(item.getEnddate());
            // Reformats to month, day, hour and minute, dropping the year and seconds from the
            // yyyy-MM-dd HH:mm:ss input.
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd HH:mm"); //日期格式
            String startTime = sdf2.format(startDate);
            String endTime = sdf2.format(endDate);
            tvLeaveDate.setText(startTime + "至" + endTime + "(" + item.getApplytime() + ")");

            Date createDate = sdf1.parse(item.getApplydate());
            String createTime = sdf2.format(createDate);
            tvCreateTime.setText(createTime + " 申请");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String serviceType = item.getServicetype();            //申请类型
        // Maps the four service type codes to a label and tag drawable; any other code gets an
        // empty label and keeps the existing background.
        switch (serviceType) {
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
            default:
                tvApplyType.setText("");
                break;
        }

        String applyStatus = "";
        // Default colour, paired with an empty status text for any audit status other than 0, 1 or
        // 2; mContext is needed only to resolve these colours.
        int resId = R.color.color_2B2B2B;
        switch (item.getAuditstatus()) {
            case 0:
                applyStatus = "待审批";
                resId = R.color.color_028BE6;
                break;
            case 1:
                applyStatus = "已通过";
                resId = R.color.color_06A72B;
                break;
            case 2:
                applyStatus = "已打回";
                resId = R.color.color_D43339;
                break;
        }

        tvApplyStatus.setText(applyStatus);
        tvApplyStatus.setTextColor(mContext.getResources().getColor(resId));
    }
}
