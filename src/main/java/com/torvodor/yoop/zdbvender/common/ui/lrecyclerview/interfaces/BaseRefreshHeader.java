/*
 * Callbacks a pull-to-refresh header gets as the finger moves, on release and when refresh ends,
 * plus its state codes.
 */
package com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.interfaces;

/**
 * @Description:刷新头
 */
public interface BaseRefreshHeader {

    int STATE_NORMAL = 0;

    /**
     * Each state is one more than the one before, which gives 0, 1, 2 and 3.
     */
    int STATE_RELEASE_TO_REFRESH = STATE_NORMAL + 1;

    int STATE_REFRESHING = STATE_RELEASE_TO_REFRESH + 1;

    int STATE_DONE = STATE_REFRESHING + 1;


    /**
     * 手指移动时候，对应的view回调方法
     *
     * @param offSet 下拉出来的高度
     */
    void onMove(float offSet);

    /**
     * 手指离开对应的view时候，回调方法,当返回值为true的时候，会直接响应刷新，不再操作headerView。
     *
     * @return true 由headerView控制显示高度和状态，false由LRecyclerView控制
     */
    boolean releaseAction();

    /**
     * 刷新完成
     */
    void refreshComplete();


}
