/*
 * Binds ListPopupBean items to item_listview_popupwindow rows. Each row shows the bean's name, an
 * optional middle text and a selection mark, and both texts are colored ea1c1c when the item is
 * selected and 333333 otherwise. Rows are recycled through a ContactItemView holder kept in the
 * view's tag. The list is held by reference, so the owner's edits show after notifyDataSetChanged.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

import java.util.List;

public class ListPopupAdapter extends BaseAdapter {
	private Context 		_context;
	private List<ListPopupBean> _list_lpb;

	public ListPopupAdapter(Context context, List<ListPopupBean> list_lpb) {
		this._context = context;
		this._list_lpb=list_lpb;
	}
	@Override
	public int getCount() {
	return _list_lpb.size();
	}

	@Override
	public Object getItem(int position) {
		return _list_lpb.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItemView cItemView = null;
		// A row is inflated and its holder built only when there is no recycled view; recycled
		// rows reuse the holder from their tag and skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(
					R.layout.item_listview_popupwindow, null);
			cItemView = new ContactItemView();
			cItemView.text_name = (TextView) convertView
					.findViewById(R.id.popup_item);
			cItemView.text_middleText = (TextView) convertView
					.findViewById(R.id.popup_middleText);
			cItemView.image_select = (ImageView) convertView
					.findViewById(R.id.popup_image);
			convertView.setTag(cItemView);
		} else {
			cItemView = (ContactItemView) convertView.getTag();
		}
		ListPopupBean lpb = _list_lpb.get(position);
		// For a null bean the recycled row keeps the content it showed before.
		if (lpb != null) {
			cItemView.text_name.setText(lpb.getpName());
			// Both branches set color and visibility, because a recycled row still carries the
			// values of the bean it last showed.
			if (lpb.isSelect()) {
				cItemView.text_name.setTextColor(_context.getResources()
						.getColor(R.color.color_ea1c1c));
				cItemView.text_middleText.setTextColor(_context.getResources()
						.getColor(R.color.color_ea1c1c));
				cItemView.image_select.setVisibility(View.VISIBLE);
			} else {
				cItemView.text_name.setTextColor(_context.getResources()
						.getColor(R.color.color_333333));
				cItemView.text_middleText.setTextColor(_context.getResources()
						.getColor(R.color.color_333333));
				cItemView.image_select.setVisibility(View.GONE);
			}
			// A null or empty middle text hides the field; any other value is shown.
			if (lpb.getMiddleText()==null||lpb.getMiddleText().equals("")) {
				cItemView.text_middleText.setVisibility(View.GONE);
			} else {
				cItemView.text_middleText.setText(lpb.getMiddleText());
				cItemView.text_middleText.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
	
	class ContactItemView {
		public TextView text_name;
		public TextView text_middleText;
		public ImageView image_select;
	}

}
