/*
 * Feeds a list of CommonDataBean items into a list-style view, one inflated row per item, reusing
 * recycled rows through a holder stored in the row's tag. getCount treats a null list as empty,
 * but getItem and getView index the list directly, so they expect a non-null list. The flag fixed
 * at construction decides whether the select and visit icons are ever changed.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;

import java.util.List;

/**
 * 控件数据的填充
 */
public class CommonDataAdapter extends BaseAdapter {
	private List<CommonDataBean> _list_cdb;
	private Context _context;
	// 为 5 时显示选中标记和拜访标记
	private int flag = -1;

	public CommonDataAdapter(Context context, List<CommonDataBean> list_cdb,
			int flag) {
		this._context = context;
		this._list_cdb = list_cdb;
		this.flag = flag;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the view never goes on to ask for items.
		return _list_cdb == null ? 0 : _list_cdb.size();
	}

	@Override
	public Object getItem(int position) {
		return this._list_cdb.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it moves when items are inserted or removed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItemView view = null;
		// Only a fresh row pays for inflation and the three findViewById lookups; the holder kept
		// in the tag spares recycled rows from repeating them.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(
					R.layout.fx_item_addcustomer_commondata, null);
			view = new ContactItemView();
			view.text_name = (TextView) convertView
					.findViewById(R.id.item_commondata_text);
			view.image_select = (ImageView) convertView
					.findViewById(R.id.item_commondata_select);
			view.image_visit = (ImageView) convertView
					.findViewById(R.id.item_commondata_isvisit);
			convertView.setTag(view);
		} else {
			view = (ContactItemView) convertView.getTag();
		}
		CommonDataBean cdb = _list_cdb.get(position);
		if (cdb != null) {
			view.text_name.setText(cdb.getDatatext());
			// For any other flag the icons keep whatever visibility the layout gives them, because
			// this adapter never changes them.
			if (flag == 5) {
				view.image_select.setVisibility(cdb.isIsselect() ? View.VISIBLE
						: View.GONE);
				// Only an exact value of 1 shows the visit icon; 0, 2 or any other value hides it.
				view.image_visit
						.setVisibility(cdb.getIsvisit() == 1 ? View.VISIBLE
								: View.GONE);
			}

		}
		return convertView;
	}

	class ContactItemView {
		public TextView text_name;
		ImageView image_select;
		ImageView image_visit;
	}
}
