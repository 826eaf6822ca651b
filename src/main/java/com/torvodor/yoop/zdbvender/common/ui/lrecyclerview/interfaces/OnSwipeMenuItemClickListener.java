package com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.interfaces;

/**
 * @Description: 侧滑菜单条目点击监听
 */
public interface OnSwipeMenuItemClickListener {

    /**
     * 侧滑菜单条目点击监听
     *
     * @param closeable       需要在完成后关闭菜单。
     * @param adapterPosition Item position.
     * @param menuPosition    Menu position.
     * @param direction       菜单的方向
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
