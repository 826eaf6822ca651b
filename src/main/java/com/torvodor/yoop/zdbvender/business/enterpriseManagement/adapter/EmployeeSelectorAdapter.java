/*
 * Shows an employee list with two row kinds chosen by each EmployeeBean's numeric view type. Type
 * 1 is an index header that shows getNamepinyin(), and type 2 is an employee row with a check icon
 * and the real name. Headers and employees come from the same bean list, so the builder of that
 * list decides how they interleave.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

import java.util.List;

public class EmployeeSelectorAdapter extends MultiItemTypeAdapter<EmployeeBean> {
    public EmployeeSelectorAdapter(final Context context, List<EmployeeBean> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<EmployeeBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_employee_index;
            }

            @Override
            public boolean isForViewType(EmployeeBean item, int position) {
                // Header rows only set the pinyin text; no selection state is drawn for them.
                return item.getViewType() == 1;
            }

            @Override
            public void convert(ViewHolder holder, EmployeeBean item, int position) {

                TextView tvPinYin = (TextView) holder.getView(R.id.tv_pin_yin);
                tvPinYin.setText(item.getNamepinyin());
            }
        });

        addItemViewDelegate(new ItemViewDelegate<EmployeeBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_employee_selector;
            }

            @Override
            public boolean isForViewType(EmployeeBean item, int position) {
                return item.getViewType() == 2;
            }

            @Override
            public void convert(ViewHolder holder, EmployeeBean item, int position) {
                ImageView ivSelectFlag = (ImageView) holder.getView(R.id.iv_select_flag);
                // The icon only reflects isChecked(), and no click listener is attached in this
                // adapter.
                ivSelectFlag.setImageResource(item.isChecked() ? R.drawable.icon_screen_selection : R.drawable.icon_screen_unchecked);

                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                tvName.setText(item.getRealname());
            }
        });
    }
}
