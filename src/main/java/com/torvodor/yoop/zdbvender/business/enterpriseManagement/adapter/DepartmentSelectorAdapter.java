/*
 * Renders a department and employee tree as a flat list with two delegates. Department rows show a
 * check icon, an expand arrow and the department name, and employee rows show a check icon and the
 * employee's real name. Both kinds indent by the item's level and hide their content when the
 * direct parent is collapsed. Tapping either check icon hands the item to the registered
 * OnDepartmentSelectorAdapterListener; this adapter only draws the checked and expanded flags and
 * never changes them.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.client.android.util.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.DepartmentSelectorBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

import java.util.List;

public class DepartmentSelectorAdapter extends MultiItemTypeAdapter<DepartmentSelectorBean> {

    /**
     * Receives the tapped item itself, whether it is a department row or an employee row.
     */
    public interface OnDepartmentSelectorAdapterListener {
        void onBtnSel(DepartmentSelectorBean item);
    }

    /**
     * May stay null, and taps are then ignored.
     */
    private OnDepartmentSelectorAdapterListener mOnDepartmentSelectorAdapterListener;

    public void setOnDepartmentSelectorAdapterListener(OnDepartmentSelectorAdapterListener onDepartmentSelectorAdapterListener) {
        mOnDepartmentSelectorAdapterListener = onDepartmentSelectorAdapterListener;
    }

    public DepartmentSelectorAdapter(final Context context, List<DepartmentSelectorBean> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<DepartmentSelectorBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_department_selector;
            }

            @Override
            public boolean isForViewType(DepartmentSelectorBean item, int position) {
                return item.getViewType() == DepartmentSelectorBean.VIEW_TYPE_DEPARTMENT;
            }

            @Override
            public void convert(ViewHolder holder, final DepartmentSelectorBean item, int position) {
                ImageView ivSelectFlag = (ImageView) holder.getView(R.id.iv_select_flag);
                ivSelectFlag.setImageResource(item.isChecked() ? R.drawable.icon_screen_selection : R.drawable.icon_screen_unchecked);

                TextView tvDepartment = (TextView) holder.getView(R.id.tv_department);

                // The arrow shows icon_structure_down when the department is expanded and
                // icon_structure_right otherwise.
                int res = item.isExpanded() ? R.drawable.icon_structure_down : R.drawable.icon_structure_right;
                tvDepartment.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
                tvDepartment.setText(item.getDepartment().getPosname());

                RelativeLayout lyDepartmentWrap = (RelativeLayout) holder.getView(R.id.ly_department_wrap);

                DepartmentSelectorBean parent = item.getParent();
                // A collapsed parent hides this row's wrapper rather than removing the item, so
                // the item keeps its adapter position. Only the direct parent is checked, and an
                // item with a null parent is always shown.
                if (parent != null && !parent.isExpanded()) {
                    lyDepartmentWrap.setVisibility(View.GONE);
                } else {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvDepartment.getLayoutParams();
                    // The indent is 20dp per level, converted to pixels; level 2 gives a 40dp left
                    // margin and level 0 gives none.
                    lp.leftMargin = FormatUtil.dip2px(DepartmentSelectorAdapter.this.mContext, 20) * item.getLevel();
                    tvDepartment.setLayoutParams(lp);
                    lyDepartmentWrap.setVisibility(View.VISIBLE);
                }

                // The null check runs at tap time, so a listener set after binding still receives
                // taps, and rebinding makes the listener report the item this view currently
                // shows.
                ivSelectFlag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnDepartmentSelectorAdapterListener != null) {
                            mOnDepartmentSelectorAdapterListener.onBtnSel(item);
                        }
                    }
                });
            }
        });

        addItemViewDelegate(new ItemViewDelegate<DepartmentSelectorBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_department_employee_selector;
            }

            @Override
            public boolean isForViewType(DepartmentSelectorBean item, int position) {
                return item.getViewType() == DepartmentSelectorBean.VIEW_TYPE_EMPLOYEE;
            }

            @Override
            public void convert(ViewHolder holder, final DepartmentSelectorBean item, int position) {
                ImageView ivSelectFlag = (ImageView) holder.getView(R.id.iv_select_flag);
                ivSelectFlag.setImageResource(item.isChecked() ? R.drawable.icon_screen_selection : R.drawable.icon_screen_unchecked);

                TextView tvEmployeeName = (TextView) holder.getView(R.id.tv_employee_name);
                tvEmployeeName.setText(item.getEmployee().getRealname());

                View vBottomLine = holder.getView(R.id.v_bottom_line);

                RelativeLayout lyEmployeeWrap = (RelativeLayout) holder.getView(R.id.ly_employee_wrap);

                DepartmentSelectorBean parent = item.getParent();
                if (parent != null && !parent.isExpanded()) {
                    lyEmployeeWrap.setVisibility(View.GONE);
                } else {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vBottomLine.getLayoutParams();
                    lp.leftMargin = FormatUtil.dip2px(DepartmentSelectorAdapter.this.mContext, 20) * item.getLevel() + FormatUtil.dip2px(DepartmentSelectorAdapter.this.mContext, 30);
                    vBottomLine.setLayoutParams(lp);

                    RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) tvEmployeeName.getLayoutParams();
                    lp1.leftMargin = FormatUtil.dip2px(DepartmentSelectorAdapter.this.mContext, 20) * item.getLevel();
                    tvEmployeeName.setLayoutParams(lp1);

                    lyEmployeeWrap.setVisibility(View.VISIBLE);
                }

                ivSelectFlag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnDepartmentSelectorAdapterListener != null) {
                            mOnDepartmentSelectorAdapterListener.onBtnSel(item);
                        }
                    }
                });
            }
        });
    }
}
