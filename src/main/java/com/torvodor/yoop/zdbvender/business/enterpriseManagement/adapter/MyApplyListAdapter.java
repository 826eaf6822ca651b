/*
 * Binds each MyApplyBean to one row of the apply list, using a single layout that matches every
 * item. A row shows the hours text, a start-to-end range reformatted from the stored timestamps, a
 * coloured type tag chosen from servicetype, the description, and an audit status with its own
 * text colour. Type values outside the four known ones only clear the tag text, and status values
 * other than 0, 1 and 2 give empty status text in a default colour.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.MyApplyBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyApplyListAdapter extends MultiItemTypeAdapter<MyApplyBean> {

    public MyApplyListAdapter(Context context, List<MyApplyBean> datas) {
        super(context, datas);

        addItemViewDelegate(new ItemViewDelegate<MyApplyBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_my_apply_list;
            }

            @Override
            public boolean isForViewType(MyApplyBean item, int position) {
                // Every item uses this one layout.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, final MyApplyBean item, final int position) {
                TextView tvApplyType = holder.getView(R.id.tv_apply_type);
                TextView tvLeaveDays = holder.getView(R.id.tv_leave_days);
                TextView tvApplyStatus = holder.getView(R.id.tv_apply_status);
                TextView tvLeaveDate = holder.getView(R.id.tv_leave_date);
                TextView tvAllApplySp = holder.getView(R.id.tv_leave_reason);
                ImageView iv_upload_route = holder.getView(R.id.iv_upload_route);

                tvLeaveDays.setText(item.getHourstr());
                //请假跨度
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date1 = sdf1.parse(item.getStartdate());
                    Date date2 = sdf1.parse(item.getEnddate());

                    SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd HH:mm");
                    String str1 = sdf2.format(date1);
                    String str2 = sdf2.format(date2);

                    tvLeaveDate.setText(str1 + "至" + str2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                /*申请类型，请假leave，出差evection，外出goout，加班ework*/
                String serviceType = item.getServicetype();

                // Each known type sets the text and a coloured background and hides the route
                // icon. The default branch only clears the text, leaving the background and the
                // icon visibility unchanged.
                switch (serviceType) {
                    case "leave":
                        tvApplyType.setText("请假");
                        tvApplyType.setBackgroundResource(R.drawable.apply_tag_blue);
                        iv_upload_route.setVisibility(View.GONE);
                        break;
                    case "evection":
                        tvApplyType.setText("出差");
                        tvApplyType.setBackgroundResource(R.drawable.apply_tag_green);
                        iv_upload_route.setVisibility(View.GONE);
                        break;
                    case "goout":
                        tvApplyType.setText("外出");
                        iv_upload_route.setVisibility(View.GONE);
                        tvApplyType.setBackgroundResource(R.drawable.apply_tag_yellow);
                        break;
                    case "ework":
                        tvApplyType.setText("加班");
                        tvApplyType.setBackgroundResource(R.drawable.apply_tag_red);
                        iv_upload_route.setVisibility(View.GONE);
                        break;
                    default:
                        tvApplyType.setText("");
                        break;
                }

                tvAllApplySp.setText(item.getDsp());

                String strApplyStatus = "";
                // Fallback colour, kept for status values other than 0, 1 and 2, which also get
                // empty text.
                int applyStatusColorId = R.color.color_2B2B2B;
                switch (item.getAuditstatus()) {
                    case 0:
                        strApplyStatus = "待审批";
                        applyStatusColorId = R.color.color_028BE6;
                        break;
                    case 1:
                        strApplyStatus = "已通过";
                        applyStatusColorId = R.color.color_06A72B;
                        break;
                    case 2:
                        strApplyStatus = "已打回";
                        applyStatusColorId = R.color.color_D43339;
                        break;
                    default:
                        break;
                }
                tvApplyStatus.setText(strApplyStatus);
                // The colour is resolved through the base adapter's context on every bind.
                tvApplyStatus.setTextColor(mContext.getResources().getColor(applyStatusColorId));
            }
        });
    }
}
