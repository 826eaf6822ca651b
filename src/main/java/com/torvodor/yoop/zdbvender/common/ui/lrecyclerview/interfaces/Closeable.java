package com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.interfaces;

/**
 * @Description: 收起互斥开关
 */
public interface Closeable {

    /**
     * 缓慢的关闭菜单。
     */
    void smoothCloseMenu();

    /**
     * 缓慢关闭左边菜单。
     */
    void smoothCloseLeftMenu();

    /**
     * 缓慢关闭右边菜单。
     */
    void smoothCloseRightMenu();

    /**
     * 缓慢的关闭指定的菜单。
     *
     * @param position 指定菜单所在的条目。
     */
    void smoothCloseMenu(int position);

}
