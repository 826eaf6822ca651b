/*
 * Lists vehicle records for return reporting, with one layout for every item showing the creator,
 * creation date, destination and outgoing mileage. Each row's edit button passes its bean to
 * OnVehicleComeBackListAdapterListener; with no listener set, the button does nothing.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.VehicleInfoBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

import java.util.List;

/**
 * 车辆信息返回列表
 *
 */
public class VehicleComeBackListAdapter extends MultiItemTypeAdapter<VehicleInfoBean> {

    private OnVehicleComeBackListAdapterListener mOnVehicleComeBackListAdapterListener;
    /**
     * Declared here in addition to the base adapter's context, and holds the same value passed to
     * the constructor.
     */
    private Context mContext;
    /**
     * Public reference to the same list given to the constructor and passed to the base class.
     */
    public List<VehicleInfoBean> mVehicleInfoList;


    public OnVehicleComeBackListAdapterListener getOnVehicleComeBackListAdapterListener() {
        return mOnVehicleComeBackListAdapterListener;
    }

    public void setOnVehicleComeBackListAdapterListener(OnVehicleComeBackListAdapterListener onVehicleComeBackListAdapterListener) {
        mOnVehicleComeBackListAdapterListener = onVehicleComeBackListAdapterListener;
    }

    public VehicleComeBackListAdapter(Context context, List<VehicleInfoBean> datas) {
        super(context, datas);
        this.mContext = context;
        this.mVehicleInfoList = datas;

        addItemViewDelegate(new ItemViewDelegate<VehicleInfoBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_vehicle_info_list;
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
                // The concatenation turns the mileage into text, so setText gets a string rather
                // than a bare number; a bare int would be read as a string resource id.
                tvMileage.setText("" + item.getOutmiles());

                Button btnComeBackEdit = holder.getView(R.id.btn_come_back_edit);

                // Set again on each bind so the captured item always matches the row currently
                // shown.
                btnComeBackEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mOnVehicleComeBackListAdapterListener != null) {
                            mOnVehicleComeBackListAdapterListener.btnComeBackEditClick(item);
                        }

                    }
                });

            }
        });
    }

    /**
     * Callback for the per-row edit button; it receives the bean of the tapped row.
     */
    public interface OnVehicleComeBackListAdapterListener {
        /**
         * ”返回“编辑 按钮点击事件
         */
        void btnComeBackEditClick(VehicleInfoBean item);
    }
}
