package com.torvodor.yoop.zdbvender.business.cx.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.SafepercentBean;

import java.util.List;

/**
 * 配货日期要求选择列表: 每行一个选项, 已选中的行显示勾选图标
 */
public class SafepercentAdapter extends BaseAdapter {

    private List<SafepercentBean> mList;
    private Context mContext;

    public SafepercentAdapter(List<SafepercentBean> list, Context context) {
        // The list is kept by reference, so the caller's changes show after notifyDataSetChanged.
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Requires a non-null list.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reuses the return-warehouse row layout and its ids.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_return_warehouse, parent, false);
        }
        SafepercentBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.return_warehouse)).setText(bean.getSafepercentName());
        // Set on every call because rows are recycled and could otherwise keep another item's
        // tick.
        convertView.findViewById(R.id.return_image).setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
