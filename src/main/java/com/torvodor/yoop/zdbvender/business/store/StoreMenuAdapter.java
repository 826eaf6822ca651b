/*
 * Grid adapter for store menu modules; each cell shows a module's name, icon and unread badge.
 * getView inflates home_menu_item only when there is no recycled cell, and caches its four views
 * in a ViewHolder tag. The sign-in state set through setSigned changes how the module named 签到 is
 * drawn, and setting it refreshes the grid.
 */
package com.torvodor.yoop.zdbvender.business.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.SysModuleBean;

import java.util.List;

public class StoreMenuAdapter extends BaseAdapter {
    private List<SysModuleBean> menu;
    private Context mcontext;
    private boolean isSigned = false;

    public StoreMenuAdapter(Context context,List<SysModuleBean> list){
        mcontext = context;
        menu = list;
    }

    public boolean isSigned() {
        return isSigned;
    }

    /**
     * 设置签到状态并刷新
     * @param signed
     */
    public void setSigned(boolean signed) {
        isSigned = signed;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still index the list directly.
        return (menu == null) ? 0 : menu.size();
    }

    @Override
    public Object getItem(int position) {
        return menu.get(position);
    }

    @Override
    public long getItemId(int position) {
        return  position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.home_menu_item,null);
            holder = new ViewHolder();
            holder.title = (TextView)convertView.findViewById(R.id.title);
            holder.image = (ImageView)convertView.findViewById(R.id.image);
            holder.image_masking = (ImageView)convertView.findViewById(R.id.image_masking);
            holder.text_applynum = (TextView)convertView.findViewById(R.id.text_applynum);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // The overlay is hidden first because a recycled cell may still show it from the signed 签到
        // cell.
        holder.image_masking.setVisibility(View.GONE);
        holder.title.setText(menu.get(position).getModuleName());
        holder.image.setImageResource(menu.get(position).getStoreResId());
        // The badge shows only for a positive count, and its text is capped: 150 displays 99+ and
        // 7 displays 7.
        holder.text_applynum.setVisibility(menu.get(position).getUnReadQty()>0 ? View.VISIBLE : View.GONE);
        holder.text_applynum.setText(menu.get(position).getUnReadQty()<=99 ? ""+menu.get(position).getUnReadQty() : "99+");
        // The sign-in cell is found by its display name, which must be exactly 签到; when signed,
        // the overlay, grey title and highlight icon replace the icon set above.
        if(isSigned() && "签到".equalsIgnoreCase(menu.get(position).getModuleName())){
            holder.image_masking.setVisibility(View.VISIBLE);
            holder.title.setTextColor(mcontext.getResources().getColor(R.color.color_999999));//999999
            holder.image.setImageResource(R.drawable.customer_icon_sign_highlight);
            holder.image_masking.setImageResource(R.drawable.customer_label_signed_in);
        }else{
            // Both branches set the title colour, so a recycled cell never keeps the grey from a
            // signed cell.
            holder.title.setTextColor(mcontext.getResources().getColor(R.color.color_333333));//333333
            holder.image_masking.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView title;
        ImageView image,image_masking;
        TextView text_applynum;
    }
}
