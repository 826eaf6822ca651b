/*
 * Binds a list of ParaDto entries to rows of the item_return_warehouse layout. Each row shows the
 * entry's name, and shows the check image only where the entry's own selected flag is set.
 * Selection lives in the DTOs, so callers change isSelected on items and then call setData or
 * notifyDataSetChanged to redraw. Rows are recycled through a ViewHolder kept as the view's tag.
 */
package com.torvodor.yoop.zdbvender.business.cx.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;

import java.util.ArrayList;
import java.util.List;

public class CommonDataSelectAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with its argument, so a null argument makes
     * getCount throw.
     */
    private List<QueryParaListResponse.ParaDto> mList = new ArrayList<>();
    private Context mContext;

    public CommonDataSelectAdapter(List<QueryParaListResponse.ParaDto> mList, Context mContext) {
        // Keeps the caller's list reference rather than a copy, so edits to that list appear after
        // the next redraw.
        this.mList = mList;
        this.mContext = mContext;
    }

    public void setData(List<QueryParaListResponse.ParaDto> mList) {
        this.mList = mList;
        notifyDataSetChanged();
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
        // Positions serve as ids, so ids shift whenever setData changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_return_warehouse, null);
            holder = new ViewHolder();
            holder.warehouse_name = (TextView) convertView.findViewById(R.id.return_warehouse);
            holder.return_image = (ImageView) convertView.findViewById(R.id.return_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QueryParaListResponse.ParaDto paraDto = mList.get(position);
        if (paraDto != null) {
            holder.warehouse_name.setText(paraDto.getParaName());
            // Both branches are needed because a recycled row keeps the image visibility it had
            // for its previous entry.
            if (paraDto.isSelected()) {
                holder.return_image.setVisibility(View.VISIBLE);
            } else {
                holder.return_image.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView warehouse_name;
        ImageView return_image;
    }
}
