package com.torvodor.yoop.zdbvender.business.reportordermangement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.BrandBean;

import java.util.List;

/**
 * 报单品牌下拉列表: 每行显示品牌名称
 */
public class SpinnerAdapter extends BaseAdapter {
    private Context mContext;
    private List<BrandBean> mList;

    /**
     * The list is kept by reference, not copied, and must not be null, since getCount calls size
     * on it. Changes to it appear after notifyDataSetChanged.
     */
    public SpinnerAdapter(Context context, List<BrandBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The brand id doubles as the row id, so two brands with the same id report the same item
        // id.
        return mList.get(position).getBrandId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        // The closed spinner and its dropdown both come through here and differ only in the layout
        // inflated when no view is recycled. The cast below relies on the root of that layout
        // being a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(mList.get(position).getBrandName());
        return convertView;
    }
}
