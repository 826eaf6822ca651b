/*
 * Data holder for a message payload that carries a single long sheet_id.
 */
package com.qualenor.msg_client.message.bean;

public class OrderMessageDataDto {

    private long sheet_id;

    public long getSheet_id() {
        return sheet_id;
    }

    public void setSheet_id(long sheet_id) {
        this.sheet_id = sheet_id;
    }


}
