/*
 * Returns the detail of one vehicle trip record. It covers who took the car (staff and position)
 * and the plate, with paired out and back values for mileage, reason, time and photos, plus fee
 * items and audit fields. It does not extend BaseResponse, so it carries no common response fields
 * of its own. All fields are plain values; mileages are ints and times are strings stored as
 * received.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

/**
 * 车管-车辆出入信息详情 返回数据
 */

public class QueryVehicleInfoDetailResponse {
    /**
     * objectid and posid are longs while eid and staffid are ints; keep these widths when mapping
     * to other types to avoid truncation.
     */
    private long objectid;//主key
    private int eid;//企业号
    private int staffid;//员工编号
    private String staffnum;//员工工号
    private String realname;//员工名称
    private long posid;//岗位ID
    private String posname;//岗位名称
    private String posfullname;//岗位名称(全)
    private String staffpos;
    private String carno;//车牌号码
    /**
     * Out and back mileages are primitive ints, so an unset backmiles reads 0 and cannot be told
     * apart from a reading of zero.
     */
    private int outmiles;//出车里程
    private String destination;//目的地
    private String driver;//同行人
    private String outdsp;//出车事由
    /**
     * Times are strings with no format enforced here; any ordering or duration must parse them
     * first.
     */
    private String outtime;//出车时间
    private int backmiles;//回车里程
    private String backdsp;//回车事由
    private String feescharged;//缴费项目
    private String backtime;//回车时间
    /**
     * Photo lists hold strings and stay null until set, so check both for null before iterating.
     */
    private List<String> outphotos;//出车照片
    private List<String> backphotos;//回车照片
    /**
     * status is an int with no documented codes in this class; it reads 0 until set.
     */
    private int status;
    /**
     * Audit fields are plain strings with no format or presence check.
     */
    private String createdate;
    private String creator;
    private String editor;
    private String editdate;

    public long getObjectid() {
        return objectid;
    }

    public void setObjectid(long objectid) {
        this.objectid = objectid;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getStaffid() {
        return staffid;
    }

    public void setStaffid(int staffid) {
        this.staffid = staffid;
    }

    public String getStaffnum() {
        return staffnum;
    }

    public void setStaffnum(String staffnum) {
        this.staffnum = staffnum;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public long getPosid() {
        return posid;
    }

    public void setPosid(long posid) {
        this.posid = posid;
    }

    public String getPosname() {
        return posname;
    }

    public void setPosname(String posname) {
        this.posname = posname;
    }

    public String getPosfullname() {
        return posfullname;
    }

    public void setPosfullname(String posfullname) {
        this.posfullname = posfullname;
    }

    public String getStaffpos() {
        return staffpos;
    }

    public void setStaffpos(String staffpos) {
        this.staffpos = staffpos;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public int getOutmiles() {
        return outmiles;
    }

    public void setOutmiles(int outmiles) {
        this.outmiles = outmiles;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getOutdsp() {
        return outdsp;
    }

    public void setOutdsp(String outdsp) {
        this.outdsp = outdsp;
    }

    public String getOuttime() {
        return outtime;
    }

    public void setOuttime(String outtime) {
        this.outtime = outtime;
    }

    public int getBackmiles() {
        return backmiles;
    }

    public void setBackmiles(int backmiles) {
        this.backmiles = backmiles;
    }

    public String getBackdsp() {
        return backdsp;
    }

    public void setBackdsp(String backdsp) {
        this.backdsp = backdsp;
    }

    public String getFeescharged() {
        return feescharged;
    }

    public void setFeescharged(String feescharged) {
        this.feescharged = feescharged;
    }

    public String getBacktime() {
        return backtime;
    }

    public void setBacktime(String backtime) {
        this.backtime = backtime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getEditdate() {
        return editdate;
    }

    public void setEditdate(String editdate) {
        this.editdate = editdate;
    }

    public List<String> getOutphotos() {
        return outphotos;
    }

    public void setOutphotos(List<String> outphotos) {
        this.outphotos = outphotos;
    }

    public List<String> getBackphotos() {
        return backphotos;
    }

    public void setBackphotos(List<String> backphotos) {
        this.backphotos = backphotos;
    }
}
