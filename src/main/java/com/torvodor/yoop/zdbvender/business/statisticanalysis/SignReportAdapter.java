/*
 * Supplies rows for a ListView-style widget from a list of SignReportBean, showing each store name
 * on the left and its visit time on the right. getView reuses recycled row views through a holder
 * kept in the view's tag, so the three findViewById lookups happen only once per inflated row.
 * setData and clearData change the backing list and then ask the widget to redraw.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

import java.util.List;

/**
 * Description:签到统计分析报表Adapter
 *
 */
public class SignReportAdapter extends BaseAdapter {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context _context;
    /**
     * May be null; getCount then reports no rows.
     */
    private List<SignReportBean> _list_srb;

    public SignReportAdapter(Context context, List<SignReportBean> list_srb) {
        _context = context;
        _list_srb = list_srb;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget draws nothing instead of failing.
        return _list_srb == null ? 0 : _list_srb.size();
    }

    @Override
    public Object getItem(int position) {
        return _list_srb.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactItemView cache = null;
        // A null convertView means no recycled row is available, so a fresh row is inflated and
        // its holder is built and attached.
        if (convertView == null) {
            convertView = LayoutInflater.from(_context).inflate(
                    R.layout.item_statisticanalysis, null);
            cache = new ContactItemView();
            cache.text_left = (TextView) convertView
                    .findViewById(R.id.item_text_left);
            cache.text_middle = (TextView) convertView
                    .findViewById(R.id.item_text_middle);
            cache.text_right = (TextView) convertView
                    .findViewById(R.id.item_text_right);

            // Storing the holder in the tag is what lets the else branch skip the view lookups on
            // reuse.
            convertView.setTag(cache);
        } else {
            cache = (ContactItemView) convertView.getTag();
        }

        SignReportBean srb = _list_srb.get(position);
        // A null bean leaves the recycled row showing whatever text it last held.
        if (srb != null) {
            // The middle column is hidden on every bind, so this report shows two columns only.
            cache.text_middle.setVisibility(View.GONE);
            cache.text_left.setText(srb.getStoreName());
            cache.text_right.setText(srb.getVisitTime());

        }

        return convertView;
    }

    /**
     * Replaces the list reference rather than copying it, so later changes to the caller's list
     * show up after the next redraw.
     */
    public void setData(List<SignReportBean> list_srb) {
        _list_srb = list_srb;
        notifyDataSetChanged();
    }

    public void clearData() {
        // Empties the very list object held here, which is the same one the caller passed in.
        _list_srb.clear();
        notifyDataSetChanged();
    }

    /**
     * Row holder caching the three TextViews of one inflated row.
     */
    class ContactItemView {
        public TextView text_left;
        public TextView text_middle;
        public TextView text_right;
    }

}
