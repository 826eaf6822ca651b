/*
 * Binds promotion poster entries to grid cells that show the type, title and date range with a
 * period icon. It keeps the caller's list rather than a copy, so addData and clearData change that
 * list in place and then notify the grid to redraw; setData swaps in a different list. getView
 * reuses cells through a ViewHolder kept in each cell's tag.
 */
package com.torvodor.yoop.zdbvender.business.promtionposters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryPromoListResponse;
import com.torvodor.yoop.zdbvender.common.ui.PromTypeView;
import com.torvodor.yoop.zdbvender.common.util.PromDateUtil;

import java.util.List;

public class PromotionPostersAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * getCount treats null as empty, but getItem, getView and the three data methods dereference
     * it.
     */
    private List<QueryPromoListResponse.PromotionPostersBean> mPostersBeanList;

    public PromotionPostersAdapter(Context context, List<QueryPromoListResponse.PromotionPostersBean> postersBeanList){
        mContext = context;
        this.mPostersBeanList = postersBeanList ;
    }

    @Override
    public int getCount() {
        return mPostersBeanList == null ? 0 : mPostersBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPostersBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row rather than the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // A new cell is inflated and its two child views cached in a ViewHolder; a recycled cell
        // brings its holder back from the tag, with no second lookup.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_promotion_posters, null);
            viewHolder = new ViewHolder();
            viewHolder.timerview = (TextView) convertView.findViewById(R.id.prom_posters_timebucket);
            viewHolder.promTypeView = (PromTypeView) convertView.findViewById(R.id.item_themestreet_promTypeView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.timerview.setTag(viewHolder.promTypeView);
        }

        QueryPromoListResponse.PromotionPostersBean postersBean = mPostersBeanList.get(position);
        // A null entry returns the cell untouched, so a recycled cell keeps the previous item's
        // content.
        if(postersBean != null){
            viewHolder.promTypeView.setView(postersBean.getPromType(),postersBean.getTitle());
            viewHolder.timerview.setText(PromDateUtil.getPromTimeBucket(postersBean.getBdate(),postersBean.getEdate(),postersBean.getPeriodType()));
            if(postersBean.isPromEnd()){
                viewHolder.promTypeView.setEndProm(true);
            }else{
                viewHolder.promTypeView.setEndProm(false);
            }

            Drawable drawable = null;
            // Period type 2 gets the time icon and time-promotion styling; every other value gets
            // the day icon.
            if(postersBean.getPeriodType() == 2){
                drawable = mContext.getResources().getDrawable(R.drawable.icon_time);
                viewHolder.promTypeView.setTimePro(true);
            }else{
                viewHolder.promTypeView.setTimePro(false);
                drawable = mContext.getResources().getDrawable(R.drawable.icon_day);
            }
            viewHolder.timerview.setCompoundDrawablePadding(10);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; with unset bounds the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.timerview.setCompoundDrawablePadding(10);
            viewHolder.timerview.setCompoundDrawables(drawable, null, null, null);
        }
        return convertView;
    }

    /**
     * Appends in place; for the fragments this also grows their own list, since it is the same
     * instance.
     */
    public void addData(List<QueryPromoListResponse.PromotionPostersBean> zoneBeanList){
        mPostersBeanList.addAll(zoneBeanList);
        notifyDataSetChanged();
    }

    /**
     * Replaces the reference, so the list passed to the constructor stops backing the adapter.
     */
    public void setData(List<QueryPromoListResponse.PromotionPostersBean> zoneBeanList){
        mPostersBeanList = zoneBeanList;
        notifyDataSetChanged();
    }

    public void clearData(){
        mPostersBeanList.clear();
        notifyDataSetChanged();
    }
    class ViewHolder{
        public TextView timerview;//时间桶
        public PromTypeView promTypeView;//活动类型状态
    }
}
