/*
 * Mutable data holder for a message payload with optime, customer_name, customer_eid and eid; it
 * has no logic, so values are kept exactly as set.
 */
package com.qualenor.msg_client.message.bean;

public class CreateCooprateMessageDataDto {

    /**
     * Kept as a String, so no date or time format is checked here.
     */
    private String optime;

    private int customer_eid;

    private String customer_name;

    private int eid;


    public String getOptime() {
        return optime;
    }

    public void setOptime(String optime) {
        this.optime = optime;
    }

    public int getCustomer_eid() {
        return customer_eid;
    }

    public void setCustomer_eid(int customer_eid) {
        this.customer_eid = customer_eid;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }
}
