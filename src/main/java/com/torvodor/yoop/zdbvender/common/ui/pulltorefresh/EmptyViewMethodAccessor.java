package com.torvodor.yoop.zdbvender.common.ui.pulltorefresh;

import android.view.View;

/**
 * @Description: Simple Interface to allow setting of the Empty View.
 */
public interface EmptyViewMethodAccessor {

    /**
     * Calls upto {@link android.widget.AbsListView#setEmptyView(View)} or
     * {@link android.widget.AdapterView#setEmptyView(View)}.
     * <p/>
     * Note: that calling this method may not actually set the external Empty
     * View if the Pull-to-Refresh header is currently being displayed. If this
     * is the case, the Empty View will be set next time the header is hidden.
     *
     * @param emptyView - Empty View to be used
     */
    void setEmptyView(View emptyView);

    /**
     * Should call internally to
     * {@link android.widget.AbsListView#setEmptyView(View)} or
     * {@link android.widget.AdapterView#setEmptyView(View)}.
     *
     * @param emptyView - Empty View to be used.
     */
    void setEmptyViewInternal(View emptyView);

}
