/*
 * List adapter that exposes its backing list, which the paging list view clears and appends to.
 */
package com.torvodor.yoop.zdbvender.common.ui.pulltorefresh;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class PullToRefreshAdapter extends BaseAdapter {
    public abstract List getAdapterData();
    public abstract void setAdapterData(List data);
}
