package com.torvodor.commonutils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 界面辅助
 */
public class UiHelpUtils {

    /** 按行数把GridView的高度设为所有行的高度之和(用于嵌在可滚动的列表中) */
    public static void setGridViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        // the columns are worked out when the grid is measured (a width at most the screen's)
        gridView.measure(View.MeasureSpec.makeMeasureSpec(gridView.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int columns = Math.max(1, gridView.getNumColumns());
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i += columns) {
            View item = adapter.getView(i, null, gridView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight() + gridView.getVerticalSpacing();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = total;
        gridView.setLayoutParams(params);
    }
}
