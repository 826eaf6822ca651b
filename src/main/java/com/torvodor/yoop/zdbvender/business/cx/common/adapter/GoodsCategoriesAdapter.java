/*
 * Shows goods categories as text rows and highlights the row at selectedIndex with a white
 * background and blue text, while every other row gets a grey background and darker text. The
 * category list is copied at construction and has no replacement method, so later changes to the
 * caller's list never show. setSelectedIndex moves the highlight and redraws.
 */
package com.torvodor.yoop.zdbvender.business.cx.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.cx.common.model.QueryGoodsCatgoriesResponse;

import java.util.ArrayList;
import java.util.List;

public class GoodsCategoriesAdapter extends BaseAdapter {

    private List<QueryGoodsCatgoriesResponse.CategoriesBean> typeList = new ArrayList<>();
    private Context context;
    /**
     * Starts at 1, so the second category is highlighted until a caller changes it. With a single
     * category, or any index outside 0 to count minus 1, no row is highlighted. Writing this
     * public field directly skips the redraw that setSelectedIndex does.
     */
    public int selectedIndex = 1;

    public GoodsCategoriesAdapter(Context context, List<QueryGoodsCatgoriesResponse.CategoriesBean> typeList) {
        this.context = context;
        // Copies the elements, so the adapter's list is independent of the caller's; a null
        // argument throws.
        this.typeList.addAll(typeList);
    }

    @Override
    public int getCount() {
        return typeList.size();
    }

    @Override
    public QueryGoodsCatgoriesResponse.CategoriesBean getItem(int position) {
        return typeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CacheView cv;
        if (convertView == null) {
            cv = new CacheView();
            convertView = LayoutInflater.from(context).inflate(R.layout.fx_item_good_type, null);
            cv.typeName = (TextView) convertView.findViewById(R.id.good_type_name);
            convertView.setTag(cv);
        } else {
            cv = (CacheView) convertView.getTag();
        }
        // Both branches set the background and the colour, because a recycled view keeps the style
        // of the row it showed before.
        if (selectedIndex == position) {
            cv.typeName.setBackgroundResource(R.drawable.body_bg_ffffff);
            cv.typeName.setTextColor(context.getResources().getColor(R.color.color_028ce6));
        } else {
            cv.typeName.setBackgroundResource(R.drawable.body_bg_f5f5f5);
            cv.typeName.setTextColor(context.getResources().getColor(R.color.color_595959));
        }
        cv.typeName.setText(getItem(position).getCatName());
        return convertView;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    class CacheView {

        TextView typeName;

    }

}
