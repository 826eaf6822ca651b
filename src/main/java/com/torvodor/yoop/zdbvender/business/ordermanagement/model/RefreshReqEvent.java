package com.torvodor.yoop.zdbvender.business.ordermanagement.model;

/**
 * EventBus 事件：单据有变动，列表界面据此决定是否重新请求。
 */
public class RefreshReqEvent {
    /**
     * Final, so one posted instance can be shared by every subscriber.
     */
    private final boolean refresh;

    public RefreshReqEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
