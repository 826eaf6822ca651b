/*
 * Describes one list item type: its layout id, which items it matches, and how it binds them.
 */
package com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base;

/**
 * @Description: 条目视图委托
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
