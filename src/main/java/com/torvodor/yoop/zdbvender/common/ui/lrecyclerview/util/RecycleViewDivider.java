package com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @Description: 条目分割线。分割线方向跟随 LayoutManager：竖直列表画在条目下方，水平列表画在条目右侧；
 * 网格模式还在列之间画竖线。构造参数 orientation 由调用者沿用，方向以 LayoutManager 为准。
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private Paint mPaint;
    private final int mDividerHeight;
    private boolean mIsGrid;
    private boolean mDrawLastLine = true;

    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // The height is at least 1px. A drawable with no intrinsic height, which reports -1, still
        // gets a 1px line.
        mDividerHeight = Math.max(mDivider.getIntrinsicHeight(), 1);
    }

    public RecycleViewDivider(Context context, int orientation, int drawableId, boolean isGrid) {
        this(context, orientation, drawableId);
        mIsGrid = isGrid;
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mDividerHeight = dividerHeight;
        // In this form mDivider stays null, so draw() fills with this paint instead.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /** false：最后一个条目后不画分割线 */
    public RecycleViewDivider setDrawLastLine(boolean drawLastLine) {
        mDrawLastLine = drawLastLine;
        return this;
    }

    private boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any layout manager that is not linear is treated as vertical.
        return !(manager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the adapter item count, so "last" means the last item in the data, not just the
        // last visible child.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int size = !mDrawLastLine && isLast(view, parent, state) ? 0 : mDividerHeight;
        if (isVertical(parent)) {
            // In grid mode each item also gets a right offset for the column line.
            outRect.set(0, 0, mIsGrid ? mDividerHeight : 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean vertical = isVertical(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            boolean line = mDrawLastLine || !isLast(child, parent, state);
            if (vertical) {
                if (line) {
                    int left = mIsGrid ? child.getLeft() : parent.getPaddingLeft();
                    // In grid mode the line reaches across the column gap, so the vertical and
                    // horizontal lines meet.
                    int right = mIsGrid ? child.getRight() + mDividerHeight : parent.getWidth() - parent.getPaddingRight();
                    draw(c, left, child.getBottom(), right, child.getBottom() + mDividerHeight);
                }
                if (mIsGrid) {
                    draw(c, child.getRight(), child.getTop(), child.getRight() + mDividerHeight, child.getBottom());
                }
            } else if (line) {
                draw(c, child.getRight(), parent.getPaddingTop(), child.getRight() + mDividerHeight,
                        parent.getHeight() - parent.getPaddingBottom());
            }
        }
    }

    private void draw(Canvas c, int left, int top, int right, int bottom) {
        // The divider is drawn from the drawable when one was given, otherwise from the paint.
        if (mDivider != null) {
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        } else {
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
