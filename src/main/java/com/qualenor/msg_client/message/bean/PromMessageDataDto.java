/*
 * Data holder for a message payload pairing an int vender_eid with an int goodsid, both exposed
 * only through getters and setters.
 */
package com.qualenor.msg_client.message.bean;

public class PromMessageDataDto {

    private int vender_eid;

    private int goodsid;

    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public int getVender_eid() {
        return vender_eid;
    }

    public void setVender_eid(int vender_eid) {
        this.vender_eid = vender_eid;
    }
}
