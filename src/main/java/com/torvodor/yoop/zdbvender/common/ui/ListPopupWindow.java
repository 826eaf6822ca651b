/*
 * A full-width popup that lists ListPopupBean entries through ListPopupAdapter. Tapping an entry
 * reports it to the registered listener and closes the popup, and the bottom image closes it
 * without a report. The window owns its list: changeData copies items into it, and setData marks
 * the selection by pId. Both then refresh the adapter, which reads that same list.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torvodor.yoop.zdbvender.R;

import java.util.ArrayList;
import java.util.List;

public class ListPopupWindow extends PopupWindow {
	/**
	 * The adapter keeps this exact instance, so the list is only cleared and refilled, never
	 * replaced.
	 */
	private List<ListPopupBean>	list = new ArrayList<ListPopupBean>();
	private OnPopupWindowClickListener	listener;
	private ListPopupAdapter adapter;
	private Context mContext;
	private ImageView dlg_lv_mb_boottom;
	public ListPopupWindow(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	@Override
	public void showAsDropDown(View anchor) {
		//判断是否需要适配
		if (Build.VERSION.SDK_INT >= 24) {
			Rect visibleFrame = new Rect();
			anchor.getGlobalVisibleRect(visibleFrame);
			setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
		}
		super.showAsDropDown(anchor);
	}

	/** 初始化视图 */
	private void initView() {
		 LayoutInflater inflater = (LayoutInflater) mContext  
         .getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View contentView = inflater.inflate(R.layout.list_popupwindow, null);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(false);
		// A background drawable is set because on older Android versions a PopupWindow needs one
		// before an outside touch can dismiss it.
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		adapter=new ListPopupAdapter(mContext, list);
		ListView listView = (ListView) contentView
				.findViewById(R.id.popupwindow);
		dlg_lv_mb_boottom = (ImageView) contentView
				.findViewById(R.id.dlg_lv_mb_boottom);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// With no listener the tap is not reported, but the popup still closes.
				if (listener != null) {
					listener.onPopupWindowItemClick(list.get(position));
				}
				dismiss();
			}
		});
		dlg_lv_mb_boottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	/** 设置Item点击监听器 */
	public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener) {
		this.listener = listener;
	}
	
	/** 用新数据替换列表内容并刷新 */
	public void changeData(List<ListPopupBean> mList){
		// The list is cleared first and the elements are copied, so later changes to mList itself
		// do not reach this list.
		list.clear();
		list.addAll(mList);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Selects the entry whose pId equals selectpid and deselects all the others. A non-empty
	 * middleText goes to the selected entry and clears the others' middle texts, while a null or
	 * empty one leaves every middle text as it was. For example, with pIds 1, 2, 3, setData(2,
	 * "x") selects only 2 and gives it "x". On an empty list nothing happens and there is no
	 * refresh.
	 */
	public void setData(int selectpid, String middleText){
		if(list!=null&&list.size()>0){
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getpId() == selectpid) {
					list.get(i).setSelect(true);
				}else {
					list.get(i).setSelect(false);
				}
				if (middleText==null||middleText.equals("")) {
					
				}else{
					if (list.get(i).getpId()==selectpid) {
						list.get(i).setMiddleText(middleText);
					}else{
						list.get(i).setMiddleText("");
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	public void setSelect(int selectpid){
		for (int i = 0; i < list.size(); i++) {
		}
	}
	/** PopupWindowItem条目点击接口 */
	public interface OnPopupWindowClickListener {

		/** Item条目点击监听器 */
		void onPopupWindowItemClick(ListPopupBean listPopupBean);

	}
}
