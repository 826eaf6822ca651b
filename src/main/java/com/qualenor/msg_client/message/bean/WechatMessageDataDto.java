/*
 * Data holder for a message payload with sheet_id, status, moblie, eId and coEId, each with a
 * getter and setter and no checks on the values.
 */
package com.qualenor.msg_client.message.bean;

public class WechatMessageDataDto {
   private long sheet_id;
   private int status;
   /**
    * Held as a String with no format check; its accessors keep the same spelling, getMoblie and
    * setMoblie.
    */
   private String moblie;
   private int eId;
   private int coEId;

    public int geteId() {
        return eId;
    }

    public void seteId(int eId) {
        this.eId = eId;
    }

    public int getCoEId() {
        return coEId;
    }

    public void setCoEId(int coEId) {
        this.coEId = coEId;
    }

    public long getSheet_id() {
        return sheet_id;
    }
    public void setSheet_id(long sheet_id) {
        this.sheet_id = sheet_id;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public String getMoblie() {
        return moblie;
    }
    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }
}
