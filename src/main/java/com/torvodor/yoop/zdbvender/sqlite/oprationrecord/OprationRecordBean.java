/*
 * Mutable holder for one operation record: a type code, a frequency count, a time kept as text and
 * a path, all set through the constructor and replaceable through setters.
 */
package com.torvodor.yoop.zdbvender.sqlite.oprationrecord;

/**
 * 本地操作记录实体类
 */
public class OprationRecordBean {
    /**
     * 操作代码
     */
    private String recordtype;
    /**
     * 操作频率
     */
    private int frequency;
    /**
     * 操作时间
     */
    private String recordtime;
    /**
     * 最新操作路径
     */
    private String path;

    /**
     * Stores all four values exactly as given with no checks, so null strings and zero or negative
     * frequency are accepted.
     */
    public OprationRecordBean(String recordtype, int frequency, String recordtime, String path) {
        this.recordtype = recordtype;
        this.frequency = frequency;
        this.recordtime = recordtime;
        this.path = path;
    }

    public String getRecordtype() {
        return recordtype;
    }

    public void setRecordtype(String recordtype) {
        this.recordtype = recordtype;
    }

    public int getFrequency() {
        return frequency;
    }

    /**
     * No bounds check here; callers decide how the frequency changes.
     */
    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public String getRecordtime() {
        return recordtime;
    }

    public void setRecordtime(String recordtime) {
        this.recordtime = recordtime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
