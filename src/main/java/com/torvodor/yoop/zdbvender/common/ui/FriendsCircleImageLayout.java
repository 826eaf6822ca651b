package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 朋友圈式图片九宫格：每行 3 张（4 张时每行 2 张）的正方形图片，按地址加载。
 */
public class FriendsCircleImageLayout extends ViewGroup {

    private int mGap;

    public FriendsCircleImageLayout(Context context) {
        this(context, null);
    }

    public FriendsCircleImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setImageUrls(List<String> urls) {
        removeAllViews();
        // urls must be non-null. Old images are removed first, so each call replaces the grid.
        for (String url : urls) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image);
            Glide.with(getContext()).load(url).into(image);
        }
    }

    private int columns() {
        // Four images form a 2x2 grid; any other count uses three columns.
        return getChildCount() == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        // Cells are always a third of the width, even with two columns. For example, 300 px with
        // no padding and a 4 px gap gives (300 - 8) / 3 = 97 px.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - 2 * mGap) / 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int count = getChildCount();
        // Rows round up, so 5 images in 3 columns need 2 rows.
        int rows = (count + columns() - 1) / columns();
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // No images give height 0, with no padding added.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mGap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns()) * (cell + mGap);
            int top = getPaddingTop() + (i / columns()) * (cell + mGap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
