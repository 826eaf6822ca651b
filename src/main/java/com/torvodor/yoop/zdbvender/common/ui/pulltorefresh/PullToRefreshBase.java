package com.torvodor.yoop.zdbvender.common.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * @Description: 下拉/上拉刷新容器：可刷新视图上下各有一个提示条，在顶部下拉或在底部上拉，
 * 拉出的高度超过阈值松手即进入刷新并回调监听，onRefreshComplete 收起。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2f;

    private Mode mMode = Mode.BOTH;
    private final T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mThreshold;
    private final int mTouchSlop;
    private float mDownY;
    /** 当前拉动的提示条：mHeader、mFooter 或 null */
    private TextView mPulling;
    private boolean mRefreshing;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = newIndicator(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mFooter = newIndicator(context);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context);
        mMode = mode;
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, mode);
    }

    private static TextView newIndicator(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 可刷新视图已在顶部 */
    protected abstract boolean isReadyForPullStart();

    /** 可刷新视图已在底部 */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /** 刷新结束，收起提示条 */
    public final void onRefreshComplete() {
        mRefreshing = false;
        setIndicatorHeight(mHeader, 0);
        setIndicatorHeight(mFooter, 0);
        mPulling = null;
    }

    private void setIndicatorHeight(TextView indicator, int height) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.height = height;
        indicator.setLayoutParams(lp);
        if (mRefreshing) {
            indicator.setText("正在加载...");
        } else if (height >= mThreshold) {
            indicator.setText("松开刷新");
        } else {
            indicator.setText(indicator == mHeader ? "下拉刷新" : "上拉加载更多");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing || mMode == Mode.DISABLED) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = null;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                mPulling = mHeader;
            } else if (dy < -mTouchSlop && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                mPulling = mFooter;
            }
        }
        return mPulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mPulling == null || mRefreshing) {
            return false;
        }
        int height = (int) (Math.max(0f, (mPulling == mHeader ? 1 : -1) * (ev.getY() - mDownY)) / FRICTION);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                setIndicatorHeight(mPulling, height);
                return true;
            case MotionEvent.ACTION_UP:
                if (height >= mThreshold) {
                    mRefreshing = true;
                    setIndicatorHeight(mPulling, mThreshold);
                    callRefreshListener(mPulling == mHeader);
                } else {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                return true;
            default:
                return true;
        }
    }

    private void callRefreshListener(boolean fromStart) {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
