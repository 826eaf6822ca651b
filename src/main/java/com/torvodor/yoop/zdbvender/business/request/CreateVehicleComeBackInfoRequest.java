/*
 * Records a vehicle's return as a serializable bean: the usage id it belongs to, the odometer
 * reading, a description, charged fees, the return time, a photo string, and the location where
 * the vehicle came back. Getters and setters store and return each value unchanged.
 */
package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

public class CreateVehicleComeBackInfoRequest implements Serializable {
    /*用车编号*/
    private long objectid;
    /*收车里程*/
    private int backmiles;
    /*工作简述*/
    private String backdsp;
    /*发生费用*/
    private String feescharged;
    /*收车时间*/
    private String backtime;
    /*图片集合图片使用base64编码字符串*/
    private String backphotos;

    /**
     * Longitude and latitude are doubles with no range check, so an unset location reads as 0,0;
     * backaddress is a separate string and is not derived from them.
     */
    private double backlongitude;
    private double backlatitude;
    private String backaddress;

    public long getObjectid() {
        return objectid;
    }

    public void setObjectid(long objectid) {
        this.objectid = objectid;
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

    /**
     * Fees are held as a String rather than a number, so no arithmetic or format check happens
     * here.
     */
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

    public String getBackphotos() {
        return backphotos;
    }

    public void setBackphotos(String backphotos) {
        this.backphotos = backphotos;
    }

    public double getBacklongitude() {
        return backlongitude;
    }

    public void setBacklongitude(double backlongitude) {
        this.backlongitude = backlongitude;
    }

    public double getBacklatitude() {
        return backlatitude;
    }

    public void setBacklatitude(double backlatitude) {
        this.backlatitude = backlatitude;
    }

    public String getBackaddress() {
        return backaddress;
    }

    public void setBackaddress(String backaddress) {
        this.backaddress = backaddress;
    }
}
