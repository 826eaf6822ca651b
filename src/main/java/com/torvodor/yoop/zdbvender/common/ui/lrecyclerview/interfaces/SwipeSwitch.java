package com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.interfaces;

/**
 * @Description: 侧滑菜单开关
 */

public interface SwipeSwitch extends Openable, Closeable {
}
