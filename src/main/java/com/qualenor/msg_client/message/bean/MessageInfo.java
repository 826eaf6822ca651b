package com.qualenor.msg_client.message.bean;

import java.io.Serializable;

/**
 * 一条推送消息，对应messageinfo表的一行
 */
public class MessageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int object_id;
    private String mUser;
    private String topic_id;
    private String title;
    private String msg_data;
    /** 0未读 1已读 */
    private int status;
    /** 服务器消息编号 */
    private int ref_id;
    private String create_time;

    public int getObject_id() {
        return object_id;
    }

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    public String getmUser() {
        return mUser;
    }

    public void setmUser(String mUser) {
        this.mUser = mUser;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg_data() {
        return msg_data;
    }

    public void setMsg_data(String msg_data) {
        this.msg_data = msg_data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRef_id() {
        return ref_id;
    }

    public void setRef_id(int ref_id) {
        this.ref_id = ref_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
