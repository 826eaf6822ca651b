package com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.interfaces;

import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.swipe.SwipeMenu;

/**
 * @Description: SwipeMenu 创建解析器
 */
public interface SwipeMenuCreator {

    /**
     * 创建条目菜单
     *
     * @param leftMenu  左边的菜单
     * @param rightMenu 右边的菜单
     * @param viewType  ViewType.
     */
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
