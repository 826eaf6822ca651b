package com.torvodor.yoop.zdbvender.common.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装一个适配器，在前面加头部视图，在最后加“加载更多”视图。
 * 加载更多视图显示出来时（处于加载状态）回调 onLoadMoreRequested 一次，直到调用者给出结果：
 * showLoadComplete 可再次加载，disableLoadMore 不再加载，showLoadError 后点击该视图回调 onReloadRequested。
 *
 * @param <T> 被包装适配器的数据类型
 */
public class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header view types are this base plus the header index, and the load-more row has its own
     * type. For example, the second header is 100001.
     */
    private static final int TYPE_HEADER_BASE = 100000;
    private static final int TYPE_LOAD_MORE = 200000;

    /**
     * LOADING asks for a page the next time the load-more view is bound. REQUESTED waits for the
     * caller's result. ERROR waits for a click on the view. DISABLED hides the view.
     */
    private static final int STATE_LOADING = 0;
    private static final int STATE_REQUESTED = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_DISABLED = 3;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private View mLoadMoreView;
    private int mState = STATE_LOADING;
    private OnLoadMoreListener mOnLoadMoreListener;

    public RecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Inner positions are shifted by the header count so the notifications land on the right
        // rows. For example, inner 0 with two headers is position 2.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
            }
        });
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public void setLoadMoreView(RecyclerView recyclerView, int layoutId) {
        mRecyclerView = recyclerView;
        // The view is created once and reused for every load-more holder.
        mLoadMoreView = LayoutInflater.from(recyclerView.getContext()).inflate(layoutId, recyclerView, false);
        mLoadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click retries only after an error, and moving to REQUESTED stops repeated
                // clicks from firing more reloads.
                if (mState == STATE_ERROR && mOnLoadMoreListener != null) {
                    mState = STATE_REQUESTED;
                    mOnLoadMoreListener.onReloadRequested();
                }
            }
        });
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /** 回到加载状态：加载更多视图再显示时请求下一页 */
    public void showLoadMore() {
        setState(STATE_LOADING);
    }

    /** 本页已到，可以继续加载 */
    public void showLoadComplete() {
        // Same state as showLoadMore, so both allow the next page to be requested.
        setState(STATE_LOADING);
    }

    public void showLoadError() {
        setState(STATE_ERROR);
    }

    /** 没有更多数据：隐藏加载更多视图 */
    public void disableLoadMore() {
        setState(STATE_DISABLED);
    }

    /** 调用方先改数据再设状态（不另行刷新），所以每次设状态都刷新列表 */
    private void setState(int state) {
        mState = state;
        notifyDataSetChanged();
    }

    /** 列表为空时没有可续的页，不显示加载更多视图 */
    private boolean hasLoadMore() {
        // mLoadMoreView is set together with mRecyclerView, so the post in onBindViewHolder has a
        // view to run on.
        return mLoadMoreView != null && mState != STATE_DISABLED && mInnerAdapter.getItemCount() > 0;
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + mInnerAdapter.getItemCount() + (hasLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Header positions come first, then inner items, then the single load-more row.
        if (position < getHeadersCount()) {
            return TYPE_HEADER_BASE + position;
        }
        int inner = position - getHeadersCount();
        if (inner >= mInnerAdapter.getItemCount()) {
            return TYPE_LOAD_MORE;
        }
        return mInnerAdapter.getItemViewType(inner);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            return new FixedViewHolder(mLoadMoreView);
        }
        // The range check keeps inner view types at or above the base from being taken for headers
        // that do not exist.
        if (viewType >= TYPE_HEADER_BASE && viewType - TYPE_HEADER_BASE < mHeaderViews.size()) {
            return new FixedViewHolder(mHeaderViews.get(viewType - TYPE_HEADER_BASE));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int inner = position - getHeadersCount();
        // Header views are fixed and have nothing to bind.
        if (inner < 0) {
            return;
        }
        if (inner < mInnerAdapter.getItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, inner);
        } else if (mState == STATE_LOADING && mOnLoadMoreListener != null) {
            // The state is set before posting, so binding the view again before the caller answers
            // requests nothing more.
            mState = STATE_REQUESTED;
            // 绑定发生在布局过程中，回调推迟到布局之后，使调用者可以更新列表
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mOnLoadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnLoadMoreListener {
        /** 请求下一页 */
        boolean onLoadMoreRequested();

        /** 加载失败后点击加载更多视图，重新请求 */
        boolean onReloadRequested();
    }
}
