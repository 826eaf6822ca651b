/*
 * Renders the approval history of a request, one ApproveRecBean per row, through a single delegate
 * that accepts every item. Each row splits the audit time into a "MM-dd" day and an "HH:mm" hour.
 * It also shows the approver's name with the status name in 【】 and an optional opinion line. The
 * status number picks the text colour and the flag icon.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.ApproveRecBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 *申请详情的状态列表适配器
 */

public class ApplyDetailAdapter extends MultiItemTypeAdapter<ApproveRecBean> {
    /**
     * Kept so convert can resolve colour resources.
     */
    private Context mContext;
    public ApplyDetailAdapter(Context context, List<ApproveRecBean> datas){
        super(context,datas);
        mContext=context;
        addItemViewDelegate(new ItemViewDelegate<ApproveRecBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_leave_apply_status_list;
            }

            @Override
            public boolean isForViewType(ApproveRecBean item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, ApproveRecBean item, int position) {
                //日期
                TextView tvDay=(TextView) holder.getView(R.id.tv_day);
                //时间
                TextView tvHour=(TextView) holder.getView(R.id.tv_hour);
                //状态标识图
                ImageView ivStatusFlag=(ImageView) holder.getView(R.id.iv_status_flag);
                //审批人及审批状态
                TextView tvLeaveDays=(TextView) holder.getView(R.id.tv_leave_days);
                //审批意见
                TextView tvLeaveReason=(TextView) holder.getView(R.id.tv_leave_reason);
                //审核时间
                String auditTime=item.getAudittime();
                // Stays null when audittime is blank or cannot be parsed; both day and hour then
                // show empty text rather than stale values.
                Date mDate = null;
                if(!StringUtil.isBlank(auditTime)) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                         mDate = format.parse(auditTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Day and hour come from the same parsed moment. For example, an audit time whose
                // clock part is 14:05:30 gives an hour of "14:05", with the seconds dropped.
                String time1="";
                if(mDate!=null) {
                    SimpleDateFormat format = new SimpleDateFormat("MM-dd");
                    time1 = format.format(mDate);
                }
                String time2="";
                if(mDate!=null) {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    time2 = format.format(mDate);
                }

                tvDay.setText(time1);
                tvHour.setText(time2);

                // The "审批意见：" prefix is added only when an opinion exists, so rows without one
                // show an empty line instead of a bare label.
                tvLeaveReason.setText(StringUtil.isBlank(item.getAuditdsp())?"":"审批意见："+item.getAuditdsp());
                // The status label comes from ApproveRecBean.getStatusName, while colour and icon
                // are chosen below from the same status value.
                tvLeaveDays.setText(item.getRealname()+"【"+ApproveRecBean.getStatusName(item.getStatus())+"】");
                // 0 is pending (grey, input icon), 1 is approved (green), 2 is refused (red). Any
                // other value leaves the colour and icon from the view's previous binding.
                if(item.getStatus()==0) {
                    tvLeaveDays.setTextColor(mContext.getResources().getColor(R.color.color_5c5c5c));
                    ivStatusFlag.setImageResource(R.drawable.icon_approval_input);
                }else if(item.getStatus()==1){
                    tvLeaveDays.setTextColor(mContext.getResources().getColor(R.color.color_06A72B));
                    ivStatusFlag.setImageResource(R.drawable.icon_approval_adopt);
                }else if(item.getStatus()==2){
                    tvLeaveDays.setTextColor(mContext.getResources().getColor(R.color.color_D23139));
                    ivStatusFlag.setImageResource(R.drawable.icon_approval_refuse);
                }
            }
        });
    }

}
