package com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.interfaces;

import android.view.View;

/**
 * @Description: 条目单击和长按监听
 */
public interface OnItemClickListener {

    /**
     * Item click listener interface.
     */
    void onItemClick(View view, int adapterPosition);

    /**
     * Item long click listener interface.
     */
    void onItemLongClick(View view, int adapterPosition);

}
