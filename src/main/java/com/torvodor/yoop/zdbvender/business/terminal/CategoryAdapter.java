/*
 * Feeds a list of CategoryBean items to an Android list view, showing each item's trimmed name in
 * a recycled row and highlighting one selected position. setSelectItem stores the highlighted
 * index and refreshes the view. setFristData swaps the list and setData appends to it, both only
 * when a list is already held.
 */
package com.torvodor.yoop.zdbvender.business.terminal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

import java.util.List;

public class CategoryAdapter extends BaseAdapter{
	private Context _context;
	private List<CategoryBean> _list_cb;
	/**
	 * -1 matches no position, so no row is highlighted until setSelectItem is called.
	 */
	private int selectItem = -1;
	
	public CategoryAdapter(Context context,List<CategoryBean> list_cb){
		_context = context;
		_list_cb = list_cb;
	}
	
	
	@Override
	public int getCount() {
		return _list_cb == null?0:_list_cb.size();
	}

	@Override
	public Object getItem(int position) {
		return _list_cb.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItemView civ = null;
		
		// Each row is inflated once and its TextView lookup is cached in the tag, so recycled
		// views skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(
					R.layout.cx_item_terminalbusiness_category, null);
			civ = new ContactItemView();
			
			civ.text_Category = (TextView) convertView.findViewById(R.id.item_terminalbusiness_category_text);
			
			convertView.setTag(civ);
		} else {
			civ = (ContactItemView) convertView.getTag();
		}
		
		CategoryBean cb = _list_cb.get(position);
		// For a null bean or a catId of -4 the text is not set, so a recycled row keeps its
		// earlier label.
		if(cb != null && cb.getCatId() != -4){
			civ.text_Category.setText(cb.getCatName().trim());
		}
		
		if(position == selectItem){
			convertView.setBackgroundColor(_context.getResources().getColor(R.color.color_028BE6));
			civ.text_Category.setTextColor(_context.getResources().getColor(R.color.color_ffffff));
		} else {
			convertView.setBackgroundColor(_context.getResources().getColor(R.color.color_ffffff));
			civ.text_Category.setTextColor(_context.getResources().getColor(R.color.color_595959));
		}
		
		return convertView;
	}
	
	class ContactItemView {
		public TextView text_Category;
	}
	
	
	public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }
	
	public void setFristData(List<CategoryBean> list_cb){
		if(_list_cb != null){
			_list_cb = list_cb;
			this.notifyDataSetChanged();
		}
	}
	
	public void setData(List<CategoryBean> list_cb){
		// Appends into the stored list itself, which is the same object the caller passed to the
		// constructor.
		if(_list_cb != null){
			_list_cb.addAll(list_cb);
			this.notifyDataSetChanged();
		}
	}
}
