package com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.swipe;

/**
 * @Description: 侧滑菜单（只在 SwipeMenuCreator 的签名里出现，没有调用者使用其成员）
 */
public class SwipeMenu {
}
