package com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.interfaces;

/**
 * @Description: 菜单互斥
 */
public interface Openable {

    /**
     * 菜单打开状态。
     *
     * @return true, 菜单处于打开状态; other wise, 菜单处于关闭状态。
     */

    boolean isMenuOpen();

    /**
     * These are per-side versions of isMenuOpen and isMenuOpenNotEqual. Each reports the state of
     * one side's menu only.
     */
    boolean isLeftMenuOpen();

    boolean isRightMenuOpen();

    /**
     * 另一种菜单打开状态。
     *
     * @return true, 菜单处于打开状态; other wise, 菜单处于关闭状态。
     */
    boolean isMenuOpenNotEqual();

    boolean isLeftMenuOpenNotEqual();

    boolean isRightMenuOpenNotEqual();

    /**
     * 缓慢的打开菜单。
     */
    void smoothOpenMenu();

    /**
     * 缓慢打开左边菜单。
     */
    void smoothOpenLeftMenu();

    /**
     * 缓慢打开右边菜单。
     */
    void smoothOpenRightMenu();

    /**
     * 缓慢的打开指定的菜单。
     *
     * @param position 指定菜单所在的条目。
     */
    void smoothOpenLeftMenu(int position);

    /**
     * 缓慢的打开指定的菜单。
     *
     * @param position 指定菜单所在的条目。
     */
    void smoothOpenRightMenu(int position);

}
