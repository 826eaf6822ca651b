/*
 * Plain data holder for a message payload carrying a vender_name string and an int vender_eid,
 * read and written only through its getters and setters.
 */
package com.qualenor.msg_client.message.bean;

public class CooprateMessageDataDto {

    private String vender_name;

    private int vender_eid;

    public String getVender_name() {
        return vender_name;
    }

    public void setVender_name(String vender_name) {
        this.vender_name = vender_name;
    }

    public int getVender_eid() {
        return vender_eid;
    }

    public void setVender_eid(int vender_eid) {
        this.vender_eid = vender_eid;
    }
}
