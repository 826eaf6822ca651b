package com.torvodor.zdb.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的GridView：高度撑开到显示全部行，可放在ScrollView或列表项中
 */
public class TorvodorGridView extends GridView {

    public TorvodorGridView(Context context) {
        super(context);
    }

    public TorvodorGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the size in 30 bits. MAX_VALUE >> 2 is the largest size that fits, and
        // AT_MOST lets every row be measured.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
