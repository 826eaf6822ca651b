package com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.swipe.touch;

import android.support.v7.widget.RecyclerView;

public interface OnItemMovementListener {

    /*Move direction.*/
    int INVALID = 0;
    /**
     * Each direction is its own bit, so flags can be OR-ed together. For example UP | DOWN is 3
     * and LEFT | RIGHT is 12. INVALID (0) means no direction.
     */
    int UP = 1 << 0;      //1
    int DOWN = 1 << 1;    //2
    int LEFT = 1 << 2;    //4
    int RIGHT = 1 << 3;   //8

    /**
     * Move up and down the effective direction.
     *
     * @param recyclerView  {@link RecyclerView}
     * @param viewHolder {@link RecyclerView.ViewHolder}
     * @return combination of the direction flags.
     */
    int onDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    /**
     * Left and right direction the move of effective.
     *
     * @param recyclerView  {@link RecyclerView}
     * @param viewHolder {@link RecyclerView.ViewHolder}
     * @return combination of the direction flags.
     */
    int onSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

}
