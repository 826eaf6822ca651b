/*
 * Serializable record of one vehicle trip: who took which car, odometer readings and notes at
 * departure and return, fees, photos and a processing status. Each field is read and written only
 * through its own getter and setter, with no checks and no field derived from another. Callers
 * must therefore set every value themselves, including the mileage total and the status.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;

/**
 * description：VehicleInfo 车辆信息
 */
public class VehicleInfoBean implements Serializable {
        /**
         * Record identifier; as a primitive long it reads 0 until set, so an unfilled record
         * cannot be told apart from one whose identifier really is 0.
         */
        private long objectid;
        private String staffnum;//员工号
        private String realname;//员工姓名
        private String posname ;//职务名称
        private String  posfullname;//职务全称
        private String carno;//车牌号
        /**
         * Mileage values are whole numbers; being primitive ints they read 0 until set.
         */
        private int outmiles ;//外出公里
        private String destination ;//目的地
        private String driver ;//驾驶人
        private String outdsp ;//外出情况
        /**
         * Departure and return times are kept as plain strings; no format is parsed or enforced
         * here.
         */
        private String outtime ;//出发时间
        private int backmiles ;//返回公里
        private String backdsp ;//返回情况
        /**
         * Parking and toll fees are stored together as one free-form string rather than as
         * numbers, so any arithmetic on them is up to the caller.
         */
        private String feescharged ;//停车费、高速费
        private String backtime ;//返回时间
        /**
         * Nothing here computes this from the two readings; by the subtraction the field comment
         * describes, outmiles 1200 and backmiles 1350 give 150, which the caller has to set
         * itself.
         */
        private int totalmiles ;//结算公里相减得到。
        private String createdate ;//生成日期
        private String creator ;//生成记录人员标识
    //0：表示未核销/未处理
    //1：表示已核销/已处理/已审核
        private int status ;//处理状态

        /**
         * Each set of photos is held as a single string; this class does not decide how several
         * photos are packed into it.
         */
        private String outphotos;//出车照片
        private String backphotos;//回车照片

        public long getObjectid() {
            return objectid;
        }

        public void setObjectid(long objectid) {
            this.objectid = objectid;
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

        public int getTotalmiles() {
            return totalmiles;
        }

        public void setTotalmiles(int totalmiles) {
            this.totalmiles = totalmiles;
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

        public int getStatus() {
            return status;
        }

        /**
         * Accepts any int; values other than the 0 and 1 listed above are stored unchanged.
         */
        public void setStatus(int status) {
            this.status = status;
        }

    public String getOutphotos() {
        return outphotos;
    }

    public void setOutphotos(String outphotos) {
        this.outphotos = outphotos;
    }

    public String getBackphotos() {
        return backphotos;
    }

    public void setBackphotos(String backphotos) {
        this.backphotos = backphotos;
    }

}
