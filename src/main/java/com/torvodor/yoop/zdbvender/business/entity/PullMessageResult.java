package com.torvodor.yoop.zdbvender.business.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to a message pull. Until they are set, data is null and maxMsgId is 0, so test data for
 * null before reading it.
 */
public class PullMessageResult implements Serializable {
    private long maxMsgId;
    private List<String> data;

    public long getMaxMsgId() {
        return maxMsgId;
    }

    public void setMaxMsgId(long maxMsgId) {
        this.maxMsgId = maxMsgId;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
