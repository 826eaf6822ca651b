/*
 * Supplies menu rows to an adapter-backed list or grid. The constructor matches each
 * SysModuleBean's module name against three fixed names and writes the matching drawable id into
 * that bean's display-order field. getView later reads that field back as the row icon, next to
 * the module name and an unread-count badge. The list passed in is stored by reference, so beans
 * are changed in place and later changes to the list show up in getCount and getView.
 */
package com.torvodor.yoop.zdbvender.business.nearbusn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.SysModuleBean;

import java.util.List;

public class NearStoreMenuAdapter extends BaseAdapter {
	/**
	 * Icon ids in the order the constructor's switch uses: index 0, 1 and 2 for the first, second
	 * and third recognised module name.
	 */
	int[] mImages = new int[] { R.drawable.home_icon_add_customer,
			R.drawable.customer_icon_business_card, R.drawable.customer_icon_map };
	private List<SysModuleBean> menu;

	private Context mcontext;

	public NearStoreMenuAdapter(Context context, List<SysModuleBean> list_menu) {
		this.mcontext = context;
		this.menu = list_menu;
		// The list must be non-null here, because its size is read before any null check.
		for (int i = 0; i < list_menu.size(); i++) {
			SysModuleBean menu_ = list_menu.get(i);
            switch (menu_.getModuleName()) {
                case "新增客户":
                    menu.get(i).setDisplayOrder(mImages[0]);
                    break;
                case "客户名片":
                    menu.get(i).setDisplayOrder(mImages[1]);
                    break;
                case "客户地图":
                    menu.get(i).setDisplayOrder(mImages[2]);
                    break;
                // A bean whose name matches none of the three cases keeps the display order it
                // arrived with, and getView passes that number to setImageResource unchanged.
                default:
                    break;
            }
		}
	}

	@Override
	public int getCount() {
		return null == menu ? 0 : menu.size();
	}

	@Override
	public Object getItem(int position) {
		return menu.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row view is inflated only when there is no recycled one. The holder caches the three
		// child lookups in the view's tag, so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(mcontext).inflate(
					R.layout.home_menu_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.text_applynum = (TextView) convertView.findViewById(R.id.text_applynum);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(menu.get(position).getModuleName());
		holder.image.setImageResource(menu.get(position).getDisplayOrder());
		// The badge shows only for a count above zero. For example, 3 shows "3" and 0 hides the
		// badge. The text is still set when hidden, so a recycled row never keeps an old number.
		holder.text_applynum.setVisibility(menu.get(position).getUnReadQty()>0?View.VISIBLE:View.GONE);
		holder.text_applynum.setText(""+menu.get(position).getUnReadQty());
		return convertView;
	}

	class ViewHolder {

		TextView title;
		ImageView image;
		TextView text_applynum;
	}
}
