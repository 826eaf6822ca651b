/*
 * Lists vehicle history records, with one layout for every item showing the creator, creation
 * date, destination and outgoing mileage. Tapping a row's detail button opens
 * VehicleInfoDetailActivity for that record's object id.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.VehicleInfoBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.vehicle.VehicleInfoDetailActivity;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

import java.util.List;

/**
 * 车辆历史记录列表
 *
 */
public class VehicleHistoryListAdapter extends MultiItemTypeAdapter<VehicleInfoBean> {

    private Context mContext;

    public VehicleHistoryListAdapter(Context context, List<VehicleInfoBean> datas) {
        super(context, datas);
        // Kept because the detail button needs it as an Activity; the adapter must be built with
        // an Activity context, or the cast in the click handler fails.
        this.mContext = context;

        addItemViewDelegate(new ItemViewDelegate<VehicleInfoBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_vehicle_history_list;
            }

            @Override
            public boolean isForViewType(VehicleInfoBean item, int position) {

                return true;
            }

            @Override
            public void convert(ViewHolder holder, final VehicleInfoBean item, final int position) {
                TextView tvReportUser = holder.getView(R.id.tv_report_user);
                TextView tvReportDate = holder.getView(R.id.tv_report_date);
                TextView tvDestination = holder.getView(R.id.tv_destination);
                TextView tvMileage = holder.getView(R.id.tv_mileage);

                tvReportUser.setText(item.getCreator());
                tvReportDate.setText(item.getCreatedate());
                tvDestination.setText(item.getDestination());
                // The string concatenation keeps setText on its text overload rather than the
                // resource-id one.
                tvMileage.setText("" + item.getOutmiles());

                Button btnComeBackEdit = holder.getView(R.id.btn_vehicle_info_detail);

                // Set again on every bind so the captured object id belongs to the row shown.
                btnComeBackEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        VehicleInfoDetailActivity.start((Activity) mContext,item.getObjectid());
                    }
                });

            }
        });
    }
}
