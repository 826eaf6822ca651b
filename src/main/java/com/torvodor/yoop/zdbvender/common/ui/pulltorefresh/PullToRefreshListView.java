package com.torvodor.yoop.zdbvender.common.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * @Description: 可下拉刷新、上拉加载的 ListView。emptyRecord 用一个空记录视图代替列表，displayGrid 恢复列表。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private View mEmptyRecord;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        // An empty list counts as being at both the top and the bottom, so either pull can start.
        if (list.getChildCount() == 0) {
            return true;
        }
        // The first item must be visible, with its top not above the top padding.
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        int count = list.getChildCount();
        if (count == 0) {
            return true;
        }
        // The last adapter position must be visible, with its bottom inside the bottom padding.
        return list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /** 显示空记录视图，隐藏列表 */
    public void emptyRecord(View emptyView) {
        // Clears any earlier empty view first, so repeated calls replace it rather than stack.
        displayGrid();
        mEmptyRecord = emptyView;
        // Placed at the list's index, between the two indicators. The list is hidden, not removed,
        // so getRefreshableView stays valid.
        addView(emptyView, indexOfChild(getRefreshableView()));
        getRefreshableView().setVisibility(GONE);
    }

    /** 去掉空记录视图，显示列表 */
    public void displayGrid() {
        if (mEmptyRecord != null) {
            removeView(mEmptyRecord);
            mEmptyRecord = null;
        }
        getRefreshableView().setVisibility(VISIBLE);
    }
}
