/*
 * Tells a grid layout that the refresh header, header and footer rows span the given column count,
 * while every other item takes one column.
 */
package com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview;

import android.support.v7.widget.GridLayoutManager;

/**
 * @Description: 刷新头、头部和尾部占满 mSpanSize 列，普通条目占 1 列
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private int mSpanSize = 1;
    private LRecyclerViewAdapter adapter;

    public HeaderSpanSizeLookup(LRecyclerViewAdapter adapter, int spanSize) {
        this.adapter = adapter;
        this.mSpanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        // With spanSize 3, a header position returns 3 and fills its row, and a normal item
        // returns 1.
        boolean isHeaderOrFooter = adapter.isRefreshHeader(position) || adapter.isHeader(position) || adapter.isFooter(position);
        return isHeaderOrFooter ? mSpanSize : 1;
    }

}
