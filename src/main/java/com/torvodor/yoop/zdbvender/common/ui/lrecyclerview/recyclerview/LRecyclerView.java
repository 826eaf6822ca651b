package com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.view.ArrowRefreshHeader;

/**
 * @Description: 支持下拉刷新和滑到底部加载更多的 RecyclerView，适配器须为 LRecyclerViewAdapter
 */
public class LRecyclerView extends RecyclerView {

    /**
     * The header grows by half the finger distance. For example, a 100px drag gives 50px.
     */
    private static final float DRAG_RATE = 2f;

    private boolean mPullRefreshEnabled = true;
    private boolean mIsRefreshing;
    private boolean mIsNoMore;
    private final ArrowRefreshHeader mRefreshHeader;
    private View mEmptyView;
    private LScrollListener mLScrollListener;
    /**
     * -1 means there is no previous touch point, and one is taken from the next event.
     */
    private float mLastY = -1;

    private final AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeader = new ArrowRefreshHeader(context);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is removed from the old adapter first, so it no longer changes the empty
        // view.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mEmptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).setRefreshHeader(mRefreshHeader);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mEmptyObserver);
        }
        // Only an LRecyclerViewAdapter receives the refresh header, so pull-to-refresh needs one.
        checkEmpty();
    }

    /** 内部适配器没有条目时显示空视图并隐藏列表 */
    private void checkEmpty() {
        if (mEmptyView == null || !(getAdapter() instanceof LRecyclerViewAdapter)) {
            return;
        }
        // Emptiness is judged by the inner items alone, so the refresh header and header views
        // never count.
        boolean empty = ((LRecyclerViewAdapter) getAdapter()).getInnerAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        // The list itself is hidden while empty, and the empty view takes its place.
        setVisibility(empty ? GONE : VISIBLE);
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setRefreshProgressStyle(int style) {
        mRefreshHeader.setProgressStyle(style);
    }

    public void setLScrollListener(LScrollListener listener) {
        mLScrollListener = listener;
    }

    /** true 时滑到底部不再回调 onBottom */
    public void setNoMore(boolean noMore) {
        mIsNoMore = noMore;
    }

    /** 刷新或加载结束，收起刷新头 */
    public void refreshComplete() {
        mIsRefreshing = false;
        mRefreshHeader.refreshComplete();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            // Raw screen coordinates are used, so a growing header that moves the list does not
            // change the measured delta.
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Pulling only takes effect while the refresh header is attached, which means the
                // list is at the top.
                if (isOnTop() && mPullRefreshEnabled && !mIsRefreshing) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    // While the header is partly open, the list is kept from scrolling along with
                    // the drag.
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            // Up, cancel and other actions end the gesture; a refresh starts only if the header
            // reports that it passed its release point.
            default:
                mLastY = -1;
                if (isOnTop() && mPullRefreshEnabled && !mIsRefreshing && mRefreshHeader.releaseAction()) {
                    // Set before onRefresh, so a second release does not start another refresh
                    // until refreshComplete is called.
                    mIsRefreshing = true;
                    if (mLScrollListener != null) {
                        mLScrollListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnTop() {
        // The header is position 0, so having a parent means it is laid out and the list is at the
        // top.
        return mRefreshHeader.getParent() != null;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mLScrollListener == null) {
            return;
        }
        mLScrollListener.onScrolled(dx, dy);
        // A positive dy means the content moves up. A zero dy calls neither method.
        if (dy > 0) {
            mLScrollListener.onScrollUp();
        } else if (dy < 0) {
            mLScrollListener.onScrollDown();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The bottom check runs only when scrolling stops and no refresh is in progress, and not
        // after setNoMore(true).
        if (state != SCROLL_STATE_IDLE || mLScrollListener == null || mIsNoMore || mIsRefreshing) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids are checked too; other layout
        // managers never get onBottom.
        if (manager instanceof LinearLayoutManager && manager.getChildCount() > 0
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
            mLScrollListener.onBottom();
        }
    }

    public interface LScrollListener {
        void onRefresh();

        void onScrollUp();

        void onScrollDown();

        void onBottom();

        void onScrolled(int distanceX, int distanceY);
    }
}
