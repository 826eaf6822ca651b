/*
 * Shows an employee location list grouped by pinyin, with one of two delegates picked by each
 * bean's view type. Type 1 is a header row that shows the pinyin text, and type 2 is an employee
 * row with the name, post name and last known address. Employee rows also adjust their divider so
 * that it spans the full width under the last row of a group.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.client.android.util.FormatUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeLocationBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

import java.util.List;

public class OperationTrochoidAdapter extends MultiItemTypeAdapter<EmployeeLocationBean> {

    public OperationTrochoidAdapter(Context context, List<EmployeeLocationBean> datas) {
        super(context, datas);

        addItemViewDelegate(new ItemViewDelegate<EmployeeLocationBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_operation_trochoid_index;
            }

            @Override
            public boolean isForViewType(EmployeeLocationBean item, int position) {
                // Picks header rows; the divider logic below treats a following type 1 item as the
                // end of a group.
                return item.getViewType() == 1;

            }

            @Override
            public void convert(ViewHolder holder, final EmployeeLocationBean item, final int position) {
                TextView tvPinYin = holder.getView(R.id.tv_pin_yin);

                tvPinYin.setText(item.getNamepinyin());

            }
        });

        addItemViewDelegate(new ItemViewDelegate<EmployeeLocationBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_operation_trochoid;
            }

            @Override
            public boolean isForViewType(EmployeeLocationBean item, int position) {
                return item.getViewType() == 2;

            }

            @Override
            public void convert(ViewHolder holder, final EmployeeLocationBean item, final int position) {
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvDepartment = holder.getView(R.id.tv_department);
                TextView tvPosition = holder.getView(R.id.tv_position);
                View vLineGray = holder.getView(R.id.v_line_gray);

                tvName.setText(item.getRealname());
                tvDepartment.setText(item.getPosname());
                // A blank address shows the placeholder text instead.
                tvPosition.setText(StringUtil.isBlank(item.getLocataddr()) ? "暂无位置..." : item.getLocataddr());

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vLineGray.getLayoutParams();

                // The last position is checked first, so position + 1 is read only when it exists.
                // For items [header, A, B, header, C], B and C get a 0dp margin and A gets a 13dp
                // inset.
                if (mDatas.size() - 1 == position
                        || mDatas.get(position + 1).getViewType() == 1) {
                    lp.leftMargin = FormatUtil.dip2px(mContext, 0);
                    vLineGray.setLayoutParams(lp);
                } else {
                    lp.leftMargin = FormatUtil.dip2px(mContext, 13);
                    vLineGray.setLayoutParams(lp);
                }

            }
        });
    }
}
