package com.torvodor.yoop.zdbvender.business.request;

/**
 * 请求基类：每个请求都带当前企业 eid 和用户 userId，getUrl 给出接口命令名。
 */
public abstract class BaseRequest {
    /**
     * eid and userId are 0 until set.
     */
    private int eid;
    private int userId;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Each subclass returns its command name here, for example "checkversion".
     */
    public abstract String getUrl();
}
