package com.torvodor.yoop.zdbvender.business.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Message-pull request. Every primitive reads as 0 and topicIds reads as null until set, so set
 * each field the request needs before it is sent.
 */
public class PullMsgRequest implements Serializable {
    private int eid;
    private int userId;
    private String appToken;
    private String consumerId;
    /**
     * A long, like PullMessageResult.maxMsgId, so a value taken from a result fits here without
     * narrowing.
     */
    private long maxMsgId;
    private int pageSize;
    private List<String> topicIds;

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

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public long getMaxMsgId() {
        return maxMsgId;
    }

    public void setMaxMsgId(long maxMsgId) {
        this.maxMsgId = maxMsgId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<String> getTopicIds() {
        return topicIds;
    }

    public void setTopicIds(List<String> topicIds) {
        this.topicIds = topicIds;
    }
}
