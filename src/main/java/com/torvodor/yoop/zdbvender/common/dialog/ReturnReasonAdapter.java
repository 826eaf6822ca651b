/*
 * Feeds a list of reason entries into a list view as text cells and tracks which are chosen, in
 * one of two modes. In single-choice mode the row whose position equals selectedIndex is
 * highlighted, and getSelectedItem returns it. In multiple-choice mode each entry's own selected
 * flag decides the look, and getSelectedItems and getSelectedItemId collect the flagged entries.
 * The adapter never changes those flags itself, so the caller toggles them and refreshes the view.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;

import java.util.ArrayList;
import java.util.List;

public class ReturnReasonAdapter extends BaseAdapter {

    /**
     * Position highlighted in single-choice mode; it starts at 1, so the second entry is marked
     * until setSelectedIndex is called.
     */
    public int selectedIndex = 1;
    private List<QueryParaListResponse.ParaDto> mParaDtos;
    private Context mContext;
    private boolean mMultipleChoice = false;

    public ReturnReasonAdapter(Context context, @NonNull List<QueryParaListResponse.ParaDto> paraDtos) {
        mContext = context;
        // The caller's list is kept by reference, so flags set later on its entries show up on the
        // next redraw.
        mParaDtos = paraDtos;
    }

    @Override
    public int getCount() {
        return mParaDtos.size();
    }

    @Override
    public Object getItem(int position) {
        return mParaDtos == null ? null : mParaDtos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder vh;
        // Recycled cells reuse the holder stored in their tag, so the text view is looked up only
        // once per inflated cell.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dlg_goods_data_return_reason_item, null);
            vh = new ViewHolder();
            vh.reason = (TextView) convertView.findViewById(R.id.tv_return_reason_tip);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        if (mMultipleChoice) {
            QueryParaListResponse.ParaDto paraDtos = mParaDtos.get(position);
            if (paraDtos.isSelected()) {
                vh.reason.setBackgroundResource(R.drawable.return_reason_select_bg);
                vh.reason.setTextColor(mContext.getResources().getColor(R.color.color_028BE6));
            } else {
                vh.reason.setBackgroundResource(R.drawable.return_reason_normal_bg);
                vh.reason.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

        } else {
            // Only one position can match, so changing selectedIndex moves the highlight rather
            // than adding a second one.
            if (selectedIndex == position) {
                // 单选
                vh.reason.setBackgroundResource(R.drawable.return_reason_select_bg);
                vh.reason.setTextColor(mContext.getResources().getColor(R.color.color_028BE6));
            } else {
                vh.reason.setBackgroundResource(R.drawable.return_reason_normal_bg);
                vh.reason.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
        }
        vh.reason.setText(mParaDtos.get(position).getParaName());
        return convertView;
    }

    class ViewHolder {
        TextView reason;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Redraws every cell, so the old row loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }

    public QueryParaListResponse.ParaDto getSelectedItem() {
        return mParaDtos.get(selectedIndex);
    }

    /**
     * Does not refresh the view; set the mode before the adapter is shown, or trigger a redraw
     * afterwards.
     */
    public void setmMultipleChoice(boolean mMultipleChoice) {
        this.mMultipleChoice = mMultipleChoice;
    }

    public List<QueryParaListResponse.ParaDto> getSelectedItems() {
        List<QueryParaListResponse.ParaDto> paraDtos = new ArrayList<>();
        // Returns a new list on each call, in the same order as the adapter's entries.
        for (QueryParaListResponse.ParaDto queryParaListResponse : mParaDtos) {
            if (queryParaListResponse.isSelected()) {
                paraDtos.add(queryParaListResponse);
            }
        }

        return paraDtos;
    }

    public String getSelectedItemId() {
        String selectedIds = "";
        for (QueryParaListResponse.ParaDto Paras : mParaDtos) {
            if (Paras.isSelected()) {
                // Each value is followed by a comma, and the trailing one is cut below; for
                // example, values 3 and 5 give "3,5", and no selection gives an empty string.
                selectedIds += Paras.getParaVal() + ",";
            }
        }
        if (selectedIds.length() > 0) {
            selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
        }
        return selectedIds;
    }
}
