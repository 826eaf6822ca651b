/*
 * Feeds a list of category rows into an AdapterView, showing each category name and highlighting
 * the row whose position matches the stored index. Callers move the highlight or switch every row
 * to the plain style through the setters. The setters do not refresh the list themselves, so the
 * adapter must be notified afterwards for the change to show.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;

import java.util.List;

public class GoodTypeListAdapter extends BaseAdapter {

  private Context         context;
  private List<LoadCategoryListResponse.CategoryDto> typeList;
  /**
   * When true, every row uses the normal style and the selected index is ignored.
   */
  private boolean         isWhiteBG = false;

  /**
   * Position of the highlighted row; -1 matches no position, so nothing is highlighted until
   * setIndex is called.
   */
  private int index = -1;

  public GoodTypeListAdapter(Context context, List<LoadCategoryListResponse.CategoryDto> typeList) {
    this.context = context;
    this.typeList = typeList;
  }

  @Override
  public int getCount() {
    return typeList.size();
  }

  @Override
  public LoadCategoryListResponse.CategoryDto getItem(int position) {
    return typeList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    CacheView cv;
    if (convertView == null) {
      cv = new CacheView();
      // The holder is built only on first inflation and is reused through the view tag on recycled
      // rows.
      convertView = LayoutInflater.from(context).inflate(R.layout.fx_item_good_type, null);
      cv.typeName = (TextView) convertView.findViewById(R.id.good_type_name);
      convertView.setTag(cv);
    } else {
      cv = (CacheView) convertView.getTag();
    }
    //设置背景色和字体颜色
    if (isWhiteBG) {
      cv.typeName.setBackgroundResource(R.drawable.cate_normal_bg);
      cv.typeName.setTextColor(context.getResources().getColor(R.color.color_595959));
    } else {
      if (index == position) {
        cv.typeName.setBackgroundResource(R.drawable.cate_selected_bg);
        cv.typeName.setTextColor(context.getResources().getColor(R.color.color_028CE6));
      } else {
        cv.typeName.setBackgroundResource(R.drawable.cate_normal_bg);
        cv.typeName.setTextColor(context.getResources().getColor(R.color.color_595959));
      }
    }
    cv.typeName.setText(getItem(position).getCatName());
    return convertView;
  }

  public boolean isWhiteBG() {
    return isWhiteBG;
  }

  public void setWhiteBG(boolean whiteBG) {
    isWhiteBG = whiteBG;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  class CacheView {
    TextView typeName;
  }
}
