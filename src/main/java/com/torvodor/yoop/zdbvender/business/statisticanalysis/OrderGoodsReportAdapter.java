/*
 * Shows a list of OrderGoodsReportBean rows in a three-column row layout. The analysisType given
 * at construction picks the columns. With 2, the row shows the goods name, the pay value in the
 * middle and the return value on the right. With 1, the middle column is hidden and the pay value
 * goes on the right. Amounts are formatted by FormatUtil.formatNum with one fixed pattern. setData
 * swaps in a new list and clearData empties the current one, and both then ask the list to redraw.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;

import java.util.List;

public class OrderGoodsReportAdapter extends BaseAdapter {

    private Context _context;
    private List<OrderGoodsReportBean> _list_ogrb;
    private int analysisType;
    /**
     * In DecimalFormat syntax this pattern means no grouping separators, at least one integer
     * digit and exactly two decimals. For example, 1234.5 becomes "1234.50".
     */
    private String format = "###0.00";

    public OrderGoodsReportAdapter(Context context,
                                   List<OrderGoodsReportBean> list_ogrb, int analysisType) {
        this._context = context;
        this._list_ogrb = list_ogrb;
        this.analysisType = analysisType;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return _list_ogrb == null ? 0 : _list_ogrb.size();
    }

    @Override
    public Object getItem(int position) {
        return _list_ogrb.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ContactItemView contactItemView = null;
        if (convertView == null) {
            // A new row is inflated only when no view is offered for reuse. Its three text views
            // are then looked up once and cached in the holder.
            convertView = LayoutInflater.from(_context).inflate(
                    R.layout.item_statisticanalysis, null);
            contactItemView = new ContactItemView();
            contactItemView.text_left = (TextView) convertView
                    .findViewById(R.id.item_text_left);
            contactItemView.text_middle = (TextView) convertView
                    .findViewById(R.id.item_text_middle);
            contactItemView.text_right = (TextView) convertView
                    .findViewById(R.id.item_text_right);
            convertView.setTag(contactItemView);
        } else {
            contactItemView = (ContactItemView) convertView.getTag();
        }
        OrderGoodsReportBean ogrb = _list_ogrb.get(position);
        if (ogrb != null) {
            // Both branches set the middle column's visibility explicitly, so a row never depends
            // on the layout's default state. Any analysisType other than 1 or 2 leaves the row
            // unfilled.
            if (analysisType == 2) {
                contactItemView.text_middle.setVisibility(View.VISIBLE);
                contactItemView.text_left.setText(ogrb.getGoodsName());
                contactItemView.text_middle.setText(FormatUtil.formatNum(ogrb.getPayValue(),format));
                contactItemView.text_right.setText(FormatUtil.formatNum(ogrb.getRetValue(),format));
            } else if (analysisType == 1) {
                contactItemView.text_middle.setVisibility(View.GONE);
                contactItemView.text_left.setText(ogrb.getGoodsName());
                // In the two-column mode the pay value moves to the right column, and the return
                // value is not shown.
                contactItemView.text_right.setText(FormatUtil.formatNum(ogrb.getPayValue(),format));
            }
        }
        return convertView;
    }

    public void setData(List<OrderGoodsReportBean> list_ogrb) {
        // The new list replaces the old reference. notifyDataSetChanged makes the list ask for
        // counts and views again.
        this._list_ogrb = list_ogrb;
        notifyDataSetChanged();
    }

    public void clearData() {
        // This empties the list object itself, so any caller holding the same list sees it emptied
        // too.
        this._list_ogrb.clear();
        notifyDataSetChanged();
    }

    class ContactItemView {
        public TextView text_left;
        public TextView text_middle;
        public TextView text_right;
    }

}
