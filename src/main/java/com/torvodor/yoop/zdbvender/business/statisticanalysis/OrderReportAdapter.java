/*
 * Renders OrderReportBean rows, keyed by store name, into the same three-column row layout as the
 * goods report. analysisType 2 shows the name, the pay value and the return value. analysisType 1
 * hides the middle text view and puts the pay value on the right. Views are reused through a
 * holder kept in each row's tag. setData and clearData change the backing list and trigger a
 * redraw.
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

public class OrderReportAdapter extends BaseAdapter {

	private Context _context;
	private List<OrderReportBean> _list_orb;
	private int analysisType;
	/**
	 * Pattern passed to FormatUtil.formatNum for every amount. In DecimalFormat syntax, 7 becomes
	 * "7.00".
	 */
	private String format = "###0.00";

	public OrderReportAdapter(Context context, List<OrderReportBean> list_orb,
			int analysisType) {
		this._context = context;
		this._list_orb = list_orb;
		this.analysisType = analysisType;
	}

	@Override
	public int getCount() {
		// A null list gives a count of zero.
		return _list_orb == null ? 0 : _list_orb.size();
	}

	@Override
	public Object getItem(int position) {
		return _list_orb.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ContactItemView contactItemView = null;
		if (convertView == null) {
			// A row's layout is inflated only the first time. The three text views found here are
			// reused for every later position this view shows.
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
		OrderReportBean orb = _list_orb.get(position);
		if (orb != null) {
			// analysisType is fixed at construction, so every row takes the same branch. Values
			// other than 1 or 2 fill nothing.
			if (analysisType == 2) {
				contactItemView.text_middle.setVisibility(View.VISIBLE);
				contactItemView.text_left.setText(orb.getStoreName());
				contactItemView.text_middle.setText(FormatUtil.formatNum(orb.getPayValue(),format));
				contactItemView.text_right.setText(FormatUtil.formatNum(orb.getRetValue(),format));
			} else if (analysisType == 1) {
				// Hiding with GONE removes the middle column from the layout, so the remaining
				// columns can take its space.
				contactItemView.text_middle.setVisibility(View.GONE);
				contactItemView.text_left.setText(orb.getStoreName());
				contactItemView.text_right.setText(FormatUtil.formatNum(orb.getPayValue(),format));
			}
		}
		return convertView;
	}

	public void setData(List<OrderReportBean> list_orb) {
		this._list_orb = list_orb;
		notifyDataSetChanged();
	}

	public void clearData() {
		// Clears the list in place. The list object passed to the constructor or to setData is
		// therefore emptied for its other holders too.
		this._list_orb.clear();
		notifyDataSetChanged();
	}

	class ContactItemView {
		public TextView text_left;
		public TextView text_middle;
		public TextView text_right;
	}

}
