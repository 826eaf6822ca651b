/*
 * Single-choice list dialog with paged loading. Rows show entity names, the row at selPos shows a
 * check image, and tapping a row sets selPos and calls ok(), which hands the chosen entity to
 * backResultLister and dismisses. Data enters through onResponseSetData: first from the
 * constructor, then from queryData, which is protected and empty here, so further pages come only
 * from an override that calls onResponseSetData. Pulling up calls nextPage, which raises pageNo
 * unless endPage is set. An empty first page shows a no-record view; an empty later page sets
 * endPage and shows a last-page toast.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.GridEmptyValue;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于拉取数据的筛选条件弹出框
 *
 */
public class FilterMenuItemDialog extends FilterBaseDialog {
	/**
	 * All pages loaded so far; the first batch is copied into a new list.
	 */
	protected List<FilterDialogEntity> items;
	protected FilterMenuItemDialogAdapter filterDlgAdapter;
	protected String filter="";
	
	/**
	 * selPos value for which getBackResult returns null instead of a list.
	 */
	public static int CLEAR=-1;

	protected int pageSize=10;
	/**
	 * Pages are numbered from 1; doSearch resets to 1.
	 */
	protected int pageNo =1;

	/**
	 * Set once an empty later page arrives, after which nextPage no longer queries.
	 */
	private boolean endPage;
	private int selPos;


	public int getSelPos() {
		return selPos;
	}

	public void setSelPos(int selPos) {
		this.selPos = selPos;
	}

	public FilterMenuItemDialog(Context _context, int style,List<FilterDialogEntity> items,int selPos,BackResultLister backResultLister) {
		super(_context, style);
		this.backResultLister=backResultLister;
		this.selPos=selPos;
		filter_pulllistview.setVisibility(View.VISIBLE);
		filter_pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// The refresh listener is set before the first batch is shown. If items is null or empty,
		// pageNo is still 1, so the no-record view appears.
		initListener();
		onResponseSetData(items);
	}

	public List<FilterDialogEntity> getItems() {
		return items;
	}

	public void setItems(List<FilterDialogEntity> items) {
		this.items = items;
	}

	public FilterMenuItemDialogAdapter getFilterDlgAdapter() {
		return filterDlgAdapter;
	}

	public void setFilterDlgAdapter(FilterMenuItemDialogAdapter filterDlgAdapter) {
		this.filterDlgAdapter = filterDlgAdapter;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public boolean isEndPage() {
		return endPage;
	}

	public void setEndPage(boolean endPage) {
		this.endPage = endPage;
	}

	public void init(List<FilterDialogEntity> items,BackResultLister backResultLister) {
	 }

	@Override
	public void initType() {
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
	 * Returns null when selPos equals CLEAR; otherwise returns a one-element list holding the
	 * adapter's entity at selPos, so selPos must be a valid row index.
	 */
	public ArrayList<?> getBackResult() {
		ArrayList<FilterDialogEntity> lists = new ArrayList<>();
		int index=getSelPos();
		if(index==CLEAR){
			lists=null;
		}else {
			FilterDialogEntity e=(FilterDialogEntity)filterDlgAdapter.getItem(index);
			lists.add(e);
		}

		return lists;
	}
	class FilterMenuItemDialogAdapter extends BaseAdapter {
		List<FilterDialogEntity> datas;
		public List<FilterDialogEntity> getDatas() {
			return datas;
		}
		public void setDatas(List<FilterDialogEntity> datas) {
			this.datas = datas;
		}
		public FilterMenuItemDialogAdapter(List<FilterDialogEntity> datas) {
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

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Hold tag;
			if(convertView == null) {
				convertView = LayoutInflater.from(_context).inflate(R.layout.dlg_retailer_item, null);
				tag = new Hold();
				tag.rlyt = (RelativeLayout)convertView.findViewById(R.id.dlg_retailer_rlyt);
				tag.txt_left = (TextView)convertView.findViewById(R.id.dlg_retailer_txt_left);
				tag.img_right = (ImageView)convertView.findViewById(R.id.dlg_retailer_img_right);
				convertView.setTag(tag);
			} else {
				tag = (Hold) convertView.getTag();
			}

			// The check image marks the row whose position equals selPos.
			if(selPos==position){
				tag.img_right.setVisibility(View.VISIBLE);
			}else{
				tag.img_right.setVisibility(View.GONE);
			}
			tag.txt_left.setText(datas.get(position).getName());
			// Selection is handled on the row's inner layout, with a new listener on each bind
			// that captures that row's position; the list's own item click handler does nothing.
			tag.rlyt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					setSelPos(position);
					ok();
				}
			});
			return convertView;
		}

		class Hold {
			RelativeLayout rlyt;
			TextView txt_left;
			ImageView img_right;
		}
	}

	private void initListener() {
		filter_pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				doSearch();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				nextPage();
			}
		});

		filter_pulllistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});

	}

	private void doSearch() {
		pageNo = 1;
		endPage = false;
		queryData();
	}
	/**
	 * At the last page, stops the refresh indicator and shows the toast instead of querying.
	 */
	private void nextPage() {
		if (!endPage) {
			pageNo++;
			queryData();
		}else {
			filter_pulllistview.onRefreshComplete();

			endPage = true;
			ToastShow.showToast(this._context,"已经是最后一页了!", 2000);
		}

	}

	protected void queryData() {

	}

	/**
	 * The first non-empty batch copies into this.items, but the adapter gets the caller's list. A
	 * later batch is appended to this.items, and the adapter is switched to this.items. Example: a
	 * first batch of 10 gives the adapter those 10; a second batch of 5 makes this.items 15, and
	 * the adapter then shows all 15.
	 */
	protected void onResponseSetData(List<FilterDialogEntity> items) {
		if(items!=null&&items.size()>0) {
			if (filterDlgAdapter == null) {
				this.items = new ArrayList<>();
				this.items.addAll(items);
				filterDlgAdapter = new FilterMenuItemDialogAdapter(items);
				filter_pulllistview.setAdapter(filterDlgAdapter);
				filter_pulllistview.displayGrid();
			} else {
				this.items.addAll(items);
				filterDlgAdapter.setDatas(this.items);
				filterDlgAdapter.notifyDataSetChanged();
				filter_pulllistview.displayGrid();
				filter_pulllistview.onRefreshComplete();
			}
		}else{
			filter_pulllistview.onRefreshComplete();
			// Nothing on page 1 means no records at all; nothing on a later page means the end was
			// reached.
			if(pageNo==1){
				filter_pulllistview.onRefreshComplete();
				GridEmptyValue gridEmptyValue= new GridEmptyValue(-1,R.drawable.skyline_result_null,"没有找到符合条件的记录");
			 	// If building the empty view fails, the error is printed and no empty view is set.
			 	try {
					filter_pulllistview.emptyRecord(getNoReceordView(gridEmptyValue));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				endPage = true;
				ToastShow.showToast(this._context,"已经是最后一页了!", 2000);
			}
		}
	}
	/**
	 * Each setting falls back to a default: layout and image ids when not positive, the prompt
	 * when null. Example: GridEmptyValue(-1, skyline_result_null, text) uses the default layout
	 * with the given image and text.
	 */
	private View getNoReceordView(GridEmptyValue gridEmptyValue) throws Exception {
		if (gridEmptyValue == null) {// 若参没设，使用系统默认
			gridEmptyValue = new GridEmptyValue(-1, -1, null);
		}
		int layouRId =0;
		int imgRId=0;
		String prompt = null;
		if (gridEmptyValue.getLayouRId() <= 0) {
			layouRId = R.layout.plug_norecord1;
		} else {
			layouRId = gridEmptyValue.getLayouRId();
		}
		if (gridEmptyValue.getImgRId() <= 0) {
			imgRId = R.drawable.plug_norecrod1;
		} else {
			imgRId = gridEmptyValue.getImgRId();
		}
		if (gridEmptyValue.getPromptMess() == null) {
			prompt = _context.getResources().getString(R.string.grid_norecord);
		} else {
			prompt = gridEmptyValue.getPromptMess();
		}
		View view = getLayoutInflater().inflate(layouRId, null);
		((ImageView) view.findViewById(R.id.iv_norecord)).setImageResource(imgRId);
		((TextView) view.findViewById(R.id.tv_norecord)).setText(prompt);
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
		return view;
	}
}
