package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 高度不超过上限的 RecyclerView：上限取布局的 android:maxHeight，未给出时为屏幕高度的一半。
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
            // Index 0 matches android:maxHeight, the only attribute requested.
            mMaxHeight = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }
        if (mMaxHeight <= 0) {
            // For example, a 1920 px tall screen gives a cap of 960 px.
            mMaxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = MeasureSpec.getSize(heightSpec);
        // An unbounded or too-large height becomes AT_MOST the cap, so the list may be shorter but
        // never taller.
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED || size > mMaxHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
