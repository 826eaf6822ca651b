/*
 * Mutable holder of message settings: several int flags and times, an object_id and a muser
 * string, each with a plain getter and setter.
 */
package com.qualenor.msg_client.message.bean;

/**
 * 消息设置
 */
public class MsgSettingInfo {
    private int recnotice;
    private int recsystem;
    private int recbussiness;
    /**
     * startime and endtime are plain ints; nothing here checks their range or that the start comes
     * before the end.
     */
    private int startime;
    private int endtime;
    private int recmsg;
    private int object_id;
    private String muser;
    public int getObject_id() {
        return object_id;
    }

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    public int getRecnotice() {
        return recnotice;
    }

    public void setRecnotice(int recnotice) {
        this.recnotice = recnotice;
    }

    public int getRecsystem() {
        return recsystem;
    }

    public void setRecsystem(int recsystem) {
        this.recsystem = recsystem;
    }

    public int getRecbussiness() {
        return recbussiness;
    }

    public void setRecbussiness(int recbussiness) {
        this.recbussiness = recbussiness;
    }

    public int getStartime() {
        return startime;
    }

    public void setStartime(int startime) {
        this.startime = startime;
    }

    public int getEndtime() {
        return endtime;
    }

    public void setEndtime(int endtime) {
        this.endtime = endtime;
    }

    public int getRecmsg() {
        return recmsg;
    }

    public void setRecmsg(int recmsg) {
        this.recmsg = recmsg;
    }

    public String getMuser() {
        return muser;
    }

    public void setMuser(String muser) {
        this.muser = muser;
    }

    /**
     * Accepts param only when its decimal text is one or more digits, all 0 or 1: 0, 1 and 101
     * pass, while 2 fails, and any negative value fails because the minus sign does not match the
     * pattern.
     */
    private boolean isParamRight(int param){
        String iparam = String.valueOf(param);
        String reg = "[0-1]{1,}";
        return iparam.matches(reg);
    }


}
