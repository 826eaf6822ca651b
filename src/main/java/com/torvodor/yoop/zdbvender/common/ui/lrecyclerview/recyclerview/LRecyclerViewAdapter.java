package com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 包装内部适配器：位置 0 为刷新头，其后是头部视图和内部条目。
 * 条目点击回调给出内部适配器中的位置。
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The header types sit from 10001 upward, one for each header index. For example, with the
     * refresh header present, position 1 is type 10001 and header 0.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_HEADER_BASE = 10001;

    private final RecyclerView.Adapter mInnerAdapter;
    private View mRefreshHeader;
    private final List<View> mHeaderViews = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public LRecyclerViewAdapter(Context context, RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // The offset includes the refresh header. For example, inner 0 with one header view is
        // position 2.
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

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    /**
     * Called by LRecyclerView.setAdapter. It shifts every later position by one.
     */
    void setRefreshHeader(View refreshHeader) {
        mRefreshHeader = refreshHeader;
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    /** 刷新头和头部视图的个数，即第一个内部条目的位置 */
    private int getHeadersCount() {
        return (mRefreshHeader == null ? 0 : 1) + mHeaderViews.size();
    }

    public boolean isRefreshHeader(int position) {
        return mRefreshHeader != null && position == 0;
    }

    public boolean isHeader(int position) {
        return !isRefreshHeader(position) && position < getHeadersCount();
    }

    /** 没有尾部视图：内部条目之后的位置才算尾部 */
    public boolean isFooter(int position) {
        return position >= getHeadersCount() + mInnerAdapter.getItemCount();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isRefreshHeader(position)) {
            return TYPE_REFRESH_HEADER;
        }
        if (isHeader(position)) {
            // Removes the refresh header's offset so the type maps to the header index used in
            // onCreateViewHolder.
            return TYPE_HEADER_BASE + position - (getHeadersCount() - mHeaderViews.size());
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            return new FixedViewHolder(mRefreshHeader);
        }
        if (viewType >= TYPE_HEADER_BASE && viewType - TYPE_HEADER_BASE < mHeaderViews.size()) {
            return new FixedViewHolder(mHeaderViews.get(viewType - TYPE_HEADER_BASE));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final int inner = position - getHeadersCount();
        // The refresh header and header views are fixed and are not bound.
        if (inner < 0 || inner >= mInnerAdapter.getItemCount()) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, inner);
        // Click listeners are attached only to rows bound after setOnItemClickListener was called.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position at click time minus the header count gives the position
                    // in the inner adapter.
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition() - getHeadersCount());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onItemLongClick(v, holder.getLayoutPosition() - getHeadersCount());
                    // A long click is always consumed, so no click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager already set when the adapter is attached gets the lookup, so
        // the layout manager must be set first.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new HeaderSpanSizeLookup(this, grid.getSpanCount()));
        }
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
