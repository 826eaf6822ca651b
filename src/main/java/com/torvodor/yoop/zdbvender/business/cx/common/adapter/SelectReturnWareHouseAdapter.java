/*
 * Lists warehouse stock entries and shows the check image on the row whose stock id equals
 * selectStock. The constructor takes the preselected id. When that id is -1, setStockId falls back
 * to the first stock's id, so a non-empty list starts with its first row marked. The adapter keeps
 * the caller's list reference and has no way to change the selection after construction.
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
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;

import java.util.List;

public class SelectReturnWareHouseAdapter extends BaseAdapter {

    private Context mContext;

    private List<QueryStockResponse.Stock> mStockList;
    /**
     * -1 means the caller gave no warehouse id.
     */
    private int selectStock = -1;

    public SelectReturnWareHouseAdapter(Context context, List<QueryStockResponse.Stock> stockList, int stockId) {
        this.mContext = context;
        this.mStockList = stockList;
        this.selectStock = stockId;
        // Must run after both fields are set, since it reads the list and the preselected id.
        setStockId();
    }


    @Override
    public int getCount() {
        return mStockList.size() == 0 ? 0 : mStockList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the stored element as it is, including null.
        return mStockList.get(position) == null ? null : mStockList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mStockList.size() == 0 ? 0 : position;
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
        QueryStockResponse.Stock stock = mStockList.get(position);
        if (stock != null) {
            holder.warehouse_name.setText(mStockList.get(position).getStockName());
            // Matches by id, not by position: with selectStock 12, only a stock whose getStockId
            // is 12 shows the image, wherever it sits in the list.
            if (selectStock == stock.getStockId()) {
                holder.return_image.setVisibility(View.VISIBLE);
            } else {
                holder.return_image.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * 设置默认选中的仓库id
     */
    private void setStockId() {
        // Only the -1 value triggers the default; a caller id that matches no stock is kept, so
        // then no row shows the image.
        if (selectStock == -1) {
            if (mStockList != null && mStockList.size() > 0) {
                // The loop returns on its first pass, so only index 0 is read: ids [5, 8] give
                // selectStock 5.
                for (int i = 0; i < mStockList.size(); i++) {
                    selectStock = mStockList.get(i).getStockId();
                    return;
                }
            }
        }
    }

    class ViewHolder {
        TextView warehouse_name;
        ImageView return_image;
    }
}
