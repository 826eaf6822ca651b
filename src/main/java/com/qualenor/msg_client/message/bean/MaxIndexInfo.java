package com.qualenor.msg_client.message.bean;

/**
 * 用户已拉取消息的最大编号，对应maxindex表的一行
 */
public class MaxIndexInfo {
    private int object_id;
    private String mUser;
    private long max_index;

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    public String getmUser() {
        return mUser;
    }

    public void setmUser(String mUser) {
        this.mUser = mUser;
    }

    public long getMax_index() {
        return max_index;
    }

    public void setMax_index(long max_index) {
        this.max_index = max_index;
    }
}
