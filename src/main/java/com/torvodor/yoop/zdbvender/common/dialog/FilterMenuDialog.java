/*
 * Shows a list of filter rows, each a GeneralButton with a title on the left and a current value
 * on the right, and maps what the rows show back to entities. The caller supplies the entities,
 * the listener for each row tap, and the listener that receives the result. The adapter keeps a
 * map from row position to the button that shows it, and updates the map as views are recycled, so
 * getBackResult can read each bound row's live text. ok() builds that list, passes it with selPos
 * to backResultLister and dismisses. test() builds a demo in which each row tap opens a
 * FilterMenuItemDialog and writes the picked name back into that row.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.GeneralButton;

import java.util.ArrayList;

/**
 * 筛选条件弹出框
 * @ClassName: FilterMenuDialog
 *
 */
public class FilterMenuDialog extends FilterBaseDialog {
	private Button btn_clear;
	/**
	 * Caller's entities: this list is both the adapter's data and the lookup table that
	 * getBackResult matches row text against.
	 */
	ArrayList<FilterDialogEntity> items;
	View.OnClickListener okClick;
	View.OnClickListener itemClick;
	FilterDialogAdapter filterDlgAdapter;
	/**
	 * Changed only through setSelPos in this class; ok() passes it unchanged to the result
	 * listener.
	 */
	int selPos;
	
	public int getSelPos() {
		return selPos;
	}

	public void setSelPos(int selPos) {
		this.selPos = selPos;
	}

	public FilterMenuDialog(Context _context, int style,ArrayList<FilterDialogEntity> items,View.OnClickListener itemClick,BackResultLister backResultLister) {
		super(_context, style);
		this.items=items;
		this.itemClick=itemClick;
		this.backResultLister=backResultLister;
		// The adapter holds the same list instance as items, so both see the same entities.
		filterDlgAdapter = new FilterDialogAdapter(items);
		filter_pulllistview.setAdapter(filterDlgAdapter);
		filterDlgAdapter.notifyDataSetChanged();
		initClear();
	}
		
	@Override
	public void initType() {
		filter_pulllistview.setVisibility(View.VISIBLE);
	}
	
	private void initClear(){
		
	}

	@Override
	public void ok() {
		ArrayList<?> arrs = getBackResult();
		if(backResultLister!=null){
			backResultLister.backResult(arrs,getSelPos());
		}
		dismiss();
	}

	/**
	 * Returns one entry per adapter row, in row order: the first entity in items whose name equals
	 * the row's text ignoring case, or null when the text is blank or matches none. Example: in
	 * test() the names are "0".."9"; if row 3 shows "r3" after a pick, no name matches and index 3
	 * holds null.
	 */
	public ArrayList<?> getBackResult() {
		ArrayList<FilterDialogEntity> lists = new ArrayList<FilterDialogEntity>();
		int count = filterDlgAdapter.getCount();
		for(int i=0;i<count;i++){
			// Rows with a bound view are read from that view; other rows show their entity's name.
			GeneralButton gb=filterDlgAdapter.getBound(i);
			String selname=gb!=null?gb.getTxt_right().getText().toString():((FilterDialogEntity)filterDlgAdapter.getItem(i)).getName();
			boolean found=false;
			// fentity keeps the last entity inspected even when nothing matched, so only found
			// decides what is added.
			FilterDialogEntity fentity=null;
			for(int j=0;j<items.size();j++){
				fentity=items.get(j);
				if(!StringUtil.isBlank(selname)&&selname.equalsIgnoreCase(fentity.getName())){
					found=true;
					break;
				}
			}
			if(found){
				lists.add(fentity);
			}else{
				lists.add(null);
			}
		}
		return lists;
	}
	
	/**
	 * Empties the right-hand text of the buttons in the adapter's inflated list, so getBackResult
	 * then yields null for those rows.
	 */
	public void  clear(View v){
		int count = filterDlgAdapter.getCount();
		for(int i=0;i<count;i++){
			filterDlgAdapter.getItems().get(i).getTxt_right().setText("");
		}
	}
	class FilterDialogAdapter extends BaseAdapter {
		/**
		 * Every button inflated so far, in inflation order, whatever row each one currently shows.
		 */
		ArrayList<GeneralButton> items=new ArrayList<GeneralButton>();
		ArrayList<FilterDialogEntity> datas;
		/**
		 * Maps a row position to the button currently displaying it; rows whose view was reused
		 * elsewhere have no entry.
		 */
		private SparseArray<GeneralButton> bound=new SparseArray<GeneralButton>();

		private GeneralButton getBound(int position) {
			return bound.get(position);
		}
		public ArrayList<GeneralButton> getItems() {
			return items;
		}

		public void setItems(ArrayList<GeneralButton> items) {
			this.items = items;
		}

		public FilterDialogAdapter(ArrayList<FilterDialogEntity> datas) {
			this.datas = datas;
		}
		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * Sets left and right text colour and size and the button height, clears the button
		 * background, then paints it white.
		 */
		public void initgb(GeneralButton gb,int leftColor,int leftSize,int rightColor,int rightSize,int hight){
			gb.setTxt_leftColor(leftColor);
			gb.setTxt_leftSzie(leftSize);
			gb.setTxt_rightColor(rightColor);
			gb.setTxt_rightSzie(rightSize);
			gb.setGeneralButtonBgNull();
			gb.setGeneralButtonHight(hight,3);
			gb.setBackgroundColor(Color.WHITE);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Hold tag;
			// A new view is inflated only when none is recycled, and its button is recorded once
			// in items and in the tag.
			if(convertView == null) {
				convertView = LayoutInflater.from(_context).inflate(R.layout.dlg_filtermenu_listview_item, null);
				tag = new Hold();
				tag.gb = (GeneralButton)convertView.findViewById(R.id.dlg_filtermenu_lv_item_lyt);
				getItems().add(tag.gb);
				convertView.setTag(tag);
			} else {
				tag = (Hold) convertView.getTag();
			}			
			// A recycled view drops its old mapping only if that position still points to this
			// same button, so a newer binding by another view is kept. Example: view A showed row
			// 2 and is reused for row 12; bound[2] is A, so it is removed, then bound[12] becomes
			// A.
			if(tag.position>=0&&bound.get(tag.position)==tag.gb){
				bound.remove(tag.position);
			}
			tag.position=position;
			bound.put(position,tag.gb);
			FilterDialogEntity entity = datas.get(position);
			tag.gb.getTxt_left().setText(entity.getTitle());
			tag.gb.getTxt_right().setText(entity.getName());
			// All rows share one listener, which receives the tapped GeneralButton as its view.
			tag.gb.setOnClickListener(itemClick);
			return convertView;
		}

		class Hold {
			GeneralButton gb ;
			/**
			 * -1 means the holder has not yet been bound to a row.
			 */
			int position=-1;
		}
	}
	/**
	 * Demo that builds ten entities titled t0..t9 and named "0".."9".
	 */
	public static void test(final Context context) {
		ArrayList<FilterDialogEntity> items = new ArrayList<FilterDialogEntity>();
		for(int i=0;i<10;i++){
			FilterDialogEntity e = new FilterDialogEntity();
			e.setTitle("t"+i);
			e.setName(i+"");
			items.add(e);
		}
		FilterMenuDialog filterMenuDialog = new FilterMenuDialog(context, R.style.DialogFilter, items,new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						GeneralButton gb=(GeneralButton)v;
						String oldeselected=gb.getTxt_right().getText().toString();
						int selected=0;
						ArrayList<FilterDialogEntity> items = new ArrayList<FilterDialogEntity>();
						for(int i=0;i<10;i++){
							FilterDialogEntity e = new FilterDialogEntity();
							e.setTitle("t"+i);
							e.setName("r"+i);
							items.add(e);
						}
						// selected stays 0 when the row is blank or matches nothing; if several
						// names match, the last index wins.
						if(!StringUtil.isBlank(oldeselected)){						
							for(int i=0;i<items.size();i++){
								if (items.get(i).getName().equalsIgnoreCase(oldeselected)) {
									selected  =i;
								} 
							}
						}
						FilterMenuItemDialog filterMenuItemDialog = new FilterMenuItemDialog(context, R.style.DialogFilter,items,selected,new BackResultLister() {
							@Override
							public void backResult(ArrayList<?> lists,int selPos) {				
								GeneralButton gb=(GeneralButton)v;
								FilterDialogEntity entity=(FilterDialogEntity)lists.get(0);
								// Writes the chosen name into the tapped row, which getBackResult
								// later reads through the bound map.
								gb.getTxt_right().setText(entity.getName());
							}
						});
						filterMenuItemDialog.show();
					}
				}, new BackResultLister() {
					@Override
					public void backResult(ArrayList<?> lists,int selPos) {
							Log.i("", "size:"+lists.size());
					}
				});
		filterMenuDialog.show();
	}
}
