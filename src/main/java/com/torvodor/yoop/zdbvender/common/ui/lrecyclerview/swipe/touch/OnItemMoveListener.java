/*
 * Callbacks for dragging an item to a new position and for swiping it away.
 */
package com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.swipe.touch;

/**
 * @Description: 条目移动和移除监听
 */
public interface OnItemMoveListener {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
