package com.torvodor.yoop.zdbvender;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.business.entity.SysModuleBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页功能宫格：每个模块显示图标（按模块名取）、名称和未读角标（超过 99 显示 "99+"）。
 */
public class HomeMenuAdapter extends BaseAdapter {
    /**
     * Keys must match module names exactly, and any name not listed gets img_default. 收款确认 and
     * 收款记录 share one icon.
     */
    private static final Map<String, Integer> ICONS = new HashMap<>();

    static {
        ICONS.put("新增客户", R.drawable.home_icon_add_customer);
        ICONS.put("我的客户", R.drawable.customer_icon_information);
        ICONS.put("附近商机", R.drawable.customer_icon_map);
        ICONS.put("扫码合作", R.drawable.customer_icon_business_card);
        ICONS.put("订单管理", R.drawable.home_icon_order);
        ICONS.put("退货单管理", R.drawable.home_icon_return);
        ICONS.put("业务报单管理", R.drawable.icon_home_report_manager);
        ICONS.put("待提交单据", R.drawable.home_icon_pending);
        ICONS.put("待处理照片", R.drawable.home_icon_photos);
        ICONS.put("送货单", R.drawable.home_icon_delivery);
        ICONS.put("对账单", R.drawable.icon_accountstatement);
        ICONS.put("往来单据", R.drawable.home_icon_bill);
        ICONS.put("收款确认", R.drawable.home_icon_receive);
        ICONS.put("收款记录", R.drawable.home_icon_receive);
        ICONS.put("缺货记录", R.drawable.home_icon_shortage);
        ICONS.put("车销单", R.drawable.home_icon_car_sales_order);
        ICONS.put("上货", R.drawable.home_icon_car_sales);
        ICONS.put("补货", R.drawable.home_icon_pending_goods);
        ICONS.put("费用管理", R.drawable.icon_charge_management);
        ICONS.put("促销申请", R.drawable.icon_prom_apply);
        ICONS.put("派车单", R.drawable.icon_dispatchslip_home);
        ICONS.put("旧货单管理", R.drawable.icon_junk_ordermanager);
        ICONS.put("财务报表", R.drawable.icon_recandpay);
        ICONS.put("销售计划", R.drawable.icon_sale);
    }

    private final List<SysModuleBean> menu;
    private final Context mContext;

    public HomeMenuAdapter(List<SysModuleBean> list, Context context) {
        menu = list;
        mContext = context;
    }

    /** 设置模块 moduleName 的角标数并刷新 */
    public void setApplynum(String moduleName, int num) {
        // Updates every module with this name, not only the first. moduleName must be non-null
        // because equals is called on it.
        for (SysModuleBean module : menu) {
            if (moduleName.equals(module.getModuleName())) {
                module.setUnReadQty(num);
            }
        }
        // Redraws the grid even when no module matched.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid instead of throwing.
        return menu == null ? 0 : menu.size();
    }

    @Override
    public Object getItem(int position) {
        return menu.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every view below is set on each call to clear the previous item's
        // state.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_menu_item, parent, false);
        }
        SysModuleBean module = menu.get(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(module.getModuleName());
        Integer icon = ICONS.get(module.getModuleName());
        ((ImageView) convertView.findViewById(R.id.image)).setImageResource(icon != null ? icon : R.drawable.img_default);
        // The mask is hidden on every call so that a recycled row cannot keep it.
        convertView.findViewById(R.id.image_masking).setVisibility(View.GONE);
        TextView badge = (TextView) convertView.findViewById(R.id.text_applynum);
        int qty = module.getUnReadQty();
        // A zero or negative count hides the badge.
        badge.setVisibility(qty > 0 ? View.VISIBLE : View.GONE);
        // For example, 7 shows "7", 99 shows "99" and 100 shows "99+".
        badge.setText(qty <= 99 ? String.valueOf(qty) : "99+");
        return convertView;
    }
}
