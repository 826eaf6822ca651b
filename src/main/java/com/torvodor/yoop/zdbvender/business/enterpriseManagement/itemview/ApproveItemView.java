/*
 * Binds one application record into a list row for the approval view type, showing applicant,
 * request type tag, audit status, requested period and application time, plus a selection icon.
 * isForViewType claims only records whose view type is VIEW_TYPE_APPROVE, getItemViewLayoutId
 * names the row layout, and convert fills that row on each bind. Selection is not changed here. A
 * tap on the icon is passed to the listener given at construction, and the icon reflects the
 * record's checked flag only the next time convert runs.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.MyApplyBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ApproveItemView implements ItemViewDelegate<MyApplyBean> {

    private Context mContext;
    /**
     * May be null; taps on the selection icon are then ignored.
     */
    private OnApplyListAdapterListener mOnApplyListAdapterListener = null;

    /**
     * Callback for a tap on a row's selection icon, receiving the record bound to that row.
     */
    public interface OnApplyListAdapterListener{
        void onBtnSel(MyApplyBean item);
    }

    public ApproveItemView(OnApplyListAdapterListener onApplyListAdapterListener, Context context) {
        this.mContext = context;
        this.mOnApplyListAdapterListener = onApplyListAdapterListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_apply_list;
    }

    @Override
    public boolean isForViewType(MyApplyBean item, int position) {
        return item.getViewtype() == MyApplyBean.VIEW_TYPE_APPROVE;
    }

    @Override
    public void convert(ViewHolder holder, final MyApplyBean item, int position) {

        TextView tvApplyName = holder.getView(R.id.tv_apply_name);            //申请人
        TextView tvApplyType = holder.getView(R.id.tv_apply_type);            //申请类型
        TextView tvApplyStatus = holder.getView(R.id.tv_apply_status);        //申请状态
        TextView tvLeaveDate = holder.getView(R.id.tv_leave_date);            //请假日期
        TextView tvCreateTime = holder.getView(R.id.tv_create_time);          //申请时间

        tvApplyName.setText(item.getApplystaff());

        //设置时间
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //日期格式
        // All three dates must parse with the full pattern. A failure on any of them skips the
        // rest of the block and is only printed, so the period and creation-time views keep
        // whatever text they had before.
        try {
            Date startDate = sdf1.parse(item.getStartdate());
            Date endDate = sdf1.parse(item.getEnddate());
            // The output drops the year and seconds, so a yyyy-MM-dd HH:mm:ss value is shown as
            // MM-dd HH:mm. The period reads start, 至, end, then the application time in brackets.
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
        // Each known service type sets both label and tag drawable; an unknown type clears the
        // label but does not change the background.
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
        // Fallback colour, used with an empty label when the audit status is none of 0, 1 or 2.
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

        // 选择标记
        ImageView ivSelectFlag = holder.getView(R.id.iv_select_flag);
        ivSelectFlag.setImageResource(item.isChecked() ? R.drawable.icon_screen_selection : R.drawable.icon_screen_unchecked);
        // 按钮监听
        ivSelectFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnApplyListAdapterListener != null){
                    mOnApplyListAdapterListener.onBtnSel(item);
                }
            }
        });
    }
}
