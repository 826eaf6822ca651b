package com.torvodor.yoop.zdbvender.common.ui;

import android.view.View;

/**
 * 可滚动布局的辅助：页面通过 ScrollableContainer 交出其内部的滚动视图。
 */
public class ScrollableHelper {

    /**
     * Lets a scrollable layout reach the page's inner scrolling view.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
