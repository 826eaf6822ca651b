package com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.interfaces.BaseRefreshHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.progressindicator.indicator.BaseIndicatorController;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.progressindicator.indicator.SemiCircleSpinIndicator;

import java.util.List;

/**
 * @Description: 下拉刷新头，高度随手指变化，超过自身高度后松手即刷新
 */
public class ArrowRefreshHeader extends LinearLayout implements BaseRefreshHeader {

    /** 系统进度条；其他样式用半圆弧指示器 */
    public static final int SYS_PROGRESS = -1;

    private final TextView mStatusText;
    /**
     * Pixel height of the header. Releasing beyond it starts a refresh, and the header holds this
     * height while refreshing.
     */
    private final int mMeasuredHeight;
    private View mProgress;
    private int mState = STATE_NORMAL;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 50dp in pixels, e.g. 100 px at density 2.
        mMeasuredHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        mStatusText = new TextView(context);
        addView(mStatusText);
        // Must run after mMeasuredHeight is set, since it sizes the indicator, and before
        // setState, which reads mProgress.
        setProgressStyle(SYS_PROGRESS);
        // Starts collapsed. getVisibleHeight reads these params, so they must exist before the
        // first onMove.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
    }

    public void setProgressStyle(int style) {
        if (mProgress != null) {
            removeView(mProgress);
        }
        mProgress = style == SYS_PROGRESS ? new ProgressBar(getContext()) : new IndicatorView(getContext());
        // The indicator square is 3/5 of the header height, e.g. 60 px for a 100 px header.
        int size = mMeasuredHeight * 3 / 5;
        addView(mProgress, 0, new LayoutParams(size, size));
        // Keeps a replaced indicator's visibility in step with the current state, including
        // mid-refresh.
        mProgress.setVisibility(mState == STATE_REFRESHING ? VISIBLE : GONE);
    }

    public int getState() {
        return mState;
    }

    private void setState(int state) {
        mState = state;
        mProgress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        // Indexed by state, so the state constants must be 0, 1 and 2 in this order.
        String[] texts = {"下拉刷新", "释放立即刷新", "正在刷新..."};
        mStatusText.setText(texts[state]);
    }

    public int getVisibleHeight() {
        return getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Dragging back up cannot drive the height below zero.
        lp.height = Math.max(height, 0);
        setLayoutParams(lp);
    }

    @Override
    public void onMove(float offSet) {
        // While collapsed, only a downward offset opens the header; once open, upward offsets
        // shrink it.
        if (getVisibleHeight() > 0 || offSet > 0) {
            setVisibleHeight(getVisibleHeight() + (int) offSet);
            // Only the normal and release states switch on height; during a refresh the state
            // stays as it is.
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    @Override
    public boolean releaseAction() {
        boolean refreshing = false;
        if (mState == STATE_RELEASE_TO_REFRESH && getVisibleHeight() > mMeasuredHeight) {
            setState(STATE_REFRESHING);
            refreshing = true;
        }
        // A refresh keeps the header at full height; anything else collapses it. A release during
        // a refresh returns false, so no second refresh starts.
        setVisibleHeight(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return refreshing;
    }

    @Override
    public void refreshComplete() {
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }

    /** 用 BaseIndicatorController 绘制的指示器 */
    private static class IndicatorView extends View {
        private final BaseIndicatorController mController = new SemiCircleSpinIndicator();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<Animator> mAnimators;

        IndicatorView(Context context) {
            super(context);
            mPaint.setColor(Color.GRAY);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(4);
            mController.setTarget(this);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mController.draw(canvas, mPaint);
        }

        @Override
        protected void onVisibilityChanged(View changedView, int visibility) {
            super.onVisibilityChanged(changedView, visibility);
            // The null check keeps repeated VISIBLE callbacks from starting a second set of
            // animations.
            if (visibility == VISIBLE && mAnimators == null) {
                mAnimators = mController.createAnimation();
            } else if (visibility != VISIBLE && mAnimators != null) {
                for (Animator animator : mAnimators) {
                    animator.cancel();
                }
                mAnimators = null;
            }
        }
    }
}
