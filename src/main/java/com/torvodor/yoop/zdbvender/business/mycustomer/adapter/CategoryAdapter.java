/*
 * Backs a list of product categories shown as a flattened tree. When a category is expanded, its
 * children are inserted into the same list directly after it; when it is collapsed, they are
 * removed again. operationCategoryList handles a row tap. It toggles the tapped category through
 * showChild or removeChild, collapses another open category when a level-0 row is tapped, and
 * moves the selected index to the tapped category. getView reads that selected index to highlight
 * the selected row and its related rows, and it indents each row by its level. The list passed in
 * is edited in place, so it must be mutable.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CategoryBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * 类描述：商品种类列表适配器
 */
public class CategoryAdapter extends BaseAdapter {
    private Context context;
    private List<CategoryBean> list_cb;
    /**
     * Position of the selected row in list_cb. getView calls list_cb.get(mCurrentIndex) for every
     * unselected row, so this must stay within the list's bounds.
     */
    private int mCurrentIndex = 0;

    public CategoryAdapter(Context context, List<CategoryBean> list_cb) {
        this.context = context;
        this.list_cb = list_cb;
    }

    @Override
    public int getCount() {
        return list_cb == null ? 0 : list_cb.size();
    }

    @Override
    public Object getItem(int i) {
        return list_cb == null ? null : list_cb.get(i);
    }

    @Override
    public long getItemId(int i) {
        return list_cb == null ? 0 : i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_choose_category, null);
            viewHolder.text_name = (TextView) view.findViewById(R.id.item_chooose_category_text_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        CategoryBean categoryBean = list_cb.get(i);
        if (categoryBean != null) {
            viewHolder.text_name.setText(categoryBean.getCatName());
        }

        // The arrow icon appears only on categories that have children, open or retracted
        // according to isOpenStatus. Otherwise the icon is cleared, because a recycled row would
        // still carry the previous drawable.
        if (categoryBean.getItems().size() > 0) {
            if (categoryBean.isOpenStatus()) {
                viewHolder.text_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_charge_more_open, 0);
            } else {
                viewHolder.text_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_charge_more_retract, 0);
            }
        } else {
            viewHolder.text_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if (mCurrentIndex == i) {
            viewHolder.text_name.setBackgroundColor(context.getResources().getColor(R.color.color_f5f5f5));
            viewHolder.text_name.setTextColor(context.getResources().getColor(R.color.color_028CE6));
        } else {
            // An unselected row gets the grey background if it is a child of the selected
            // category, its parent, or a sibling with the same parent. The -1 checks stop
            // top-level categories (parentid -1) from counting as siblings of one another. For
            // example, with top-level category A selected, A's expanded children turn grey while
            // the other top-level rows stay white.
            CategoryBean categoryBeannner = list_cb.get(mCurrentIndex);
            if ((categoryBeannner.getCatId() == categoryBean.getParentid()) || (categoryBeannner.getParentid() == categoryBean.getCatId()) || (categoryBean.getParentid() == categoryBeannner.getParentid() && categoryBean.getParentid() != -1 && categoryBeannner.getParentid() != -1)) {
                viewHolder.text_name.setBackgroundColor(context.getResources().getColor(R.color.color_f5f5f5));
            } else {
                viewHolder.text_name.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            }
            viewHolder.text_name.setTextColor(context.getResources().getColor(R.color.color_595959));
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.text_name.getLayoutParams();
        // Deeper levels are indented. Level 0 is left-aligned with no margin, level 1 gets a dp_5
        // left margin with right-aligned text, and level 2 gets dp_10.
        switch (categoryBean.getLevelid()) {
            case 0:
                viewHolder.text_name.setGravity(Gravity.CENTER_VERTICAL);
                params.leftMargin = 0;
                break;
            case 1:
                viewHolder.text_name.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                params.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
                break;
            case 2:
                viewHolder.text_name.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                params.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_10);
                break;
        }
        viewHolder.text_name.setLayoutParams(params);
        return view;
    }

    /**
     * Holds the row's text view and is stored as the row's tag, so recycled rows skip
     * findViewById.
     */
    public class ViewHolder {
        public TextView text_name;
    }

    /**
     * Redraws the whole list, because the old and new selection and their related rows all change
     * colour.
     */
    public void setmCurrentIndex(int mCurrentIndex) {
        this.mCurrentIndex = mCurrentIndex;

        notifyDataSetChanged();
    }

    public int getmCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * Replaces the list reference; showChild and removeChild later edit this same list object.
     */
    public void setData(List<CategoryBean> list_cb) {
        this.list_cb = list_cb;
        notifyDataSetChanged();
    }

    /**
     * 展开子分类
     *
     * @param categoryBean
     * @param position
     */
    public void showChild(CategoryBean categoryBean, int position) {
        // Children are inserted right after the parent row, so position must be the parent's
        // current index. Calling this twice for one parent would insert its children twice, which
        // is why callers check isOpenStatus first.
        list_cb.addAll(position + 1, categoryBean.getItems());
        notifyDataSetChanged();
    }

    /**
     * 删除子分类
     *
     * @param categoryBean
     */
    public void removeChild(CategoryBean categoryBean) {
        categoryBean.setOpenStatus(false);

        // Removes all descendants: direct children and, since children follow their parent in the
        // list, the rows of any opened child too. Removed rows are marked closed.
        List<CategoryBean> removed = new ArrayList<CategoryBean>();
        // Seeding the set with the collapsed category makes its direct children match first. Each
        // removed row then becomes a possible parent for the rows that follow it.
        removed.add(categoryBean);
        Iterator<CategoryBean> iterator = list_cb.iterator();
        while (iterator.hasNext()) {
            CategoryBean bean = iterator.next();
            boolean isDescendant = false;
            for (CategoryBean parent : removed) {
                if (bean.getParentid() == parent.getCatId()) {
                    isDescendant = true;
                    break;
                }
            }
            if (isDescendant) {
                bean.setOpenStatus(false);
                removed.add(bean);
                // Removing through the iterator keeps the ongoing walk over list_cb valid.
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 分类列表数据完善
     *
     * @param categoryBean
     * @param position
     * @return
     */
    public boolean operationCategoryList(CategoryBean categoryBean, int position) {
        boolean selectionChanged = false;

        // Toggle and collapse run in a different order depending on whether the tap is at or after
        // the current selection, or before it. In both branches at most one other open row is
        // collapsed, and only when the tapped row is level 0.
        if (position >= getmCurrentIndex()) {
            if (categoryBean.getItems().size() > 0) {
                if (categoryBean.isOpenStatus()) {
                    categoryBean.setOpenStatus(false);
                    removeChild(categoryBean);
                } else {
                    categoryBean.setOpenStatus(true);
                    showChild(categoryBean, position);
                }
            }

            if (categoryBean.getLevelid() == 0) {
                // Only the first open row other than the tapped one is collapsed. The loop stops
                // right away because removeChild has just shrunk list_cb.
                for (int i = 0; i < list_cb.size(); i++) {
                    CategoryBean bean = list_cb.get(i);
                    if (bean.isOpenStatus() && i != position) {
                        removeChild(bean);
                        break;
                    }
                }
            }
        } else {
            if (categoryBean.getLevelid() == 0) {
                for (int i = 0; i < list_cb.size(); i++) {
                    CategoryBean bean = list_cb.get(i);
                    if (bean.isOpenStatus() && i != position) {
                        removeChild(bean);
                        break;
                    }
                }
            }

            if (categoryBean.getItems().size() > 0) {
                if (categoryBean.isOpenStatus()) {
                    categoryBean.setOpenStatus(false);
                    removeChild(categoryBean);
                } else {
                    categoryBean.setOpenStatus(true);
                    showChild(categoryBean, position);
                }
            }
        }

        // getmCurrentIndex still holds the old selection here, since neither branch changes it.
        // The tapped category is found again by catId because inserted or removed rows may have
        // moved it. Example: with the selection at 0, tapping row 3 returns true and sets the
        // index to wherever that category now sits. Tapping the already selected row only toggles
        // it and returns false.
        if (getmCurrentIndex() != position) {
            for (int i = 0; i < list_cb.size(); i++) {
                CategoryBean bean = list_cb.get(i);
                if (bean.getCatId() == categoryBean.getCatId()) {
                    setmCurrentIndex(i);
                    break;
                }
            }
            selectionChanged = true;
        }
        return selectionChanged;
    }
}
