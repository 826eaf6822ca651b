/*
 * Records a vehicle leaving as a serializable bean: car number, destination, driver, a
 * description, departure time, odometer reading, a photo string and the departure location. It
 * mirrors CreateVehicleComeBackInfoRequest on the outbound side, with outmiles and outtime
 * matching backmiles and backtime.
 */
package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

public class CreateVehicleGoOutInfoRequest implements Serializable {
    /*车号*/
    private String carno;
    /*目的地*/
    private String destination;
    /*驾驶员*/
    private String driver;
    /*出车事由*/
    private String outdsp;
    /*出车时间*/
    private String outtime;
    /*出车里程*/
    private int outmiles;
    /*图片集合图片使用base64编码字符串*/
    private String outphotos;

    /**
     * Coordinates are unchecked doubles that read 0 when unset, and outaddress is stored
     * separately from them.
     */
    private double outlongitude;
    private double outlatitude;
    private String outaddress;

    /**
     * Accessors such as getCarNo and getOutMiles use capitalised names over the lowercase fields
     * carno and outmiles, so property names differ from field names.
     */
    public String getCarNo() {
        return carno;
    }

    public void setCarNo(String carno) {
        this.carno = carno;
    }

    public int getOutMiles() {
        return outmiles;
    }

    public void setOutMiles(int outmiles) {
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

    public String getOutDsp() {
        return outdsp;
    }

    public void setOutDsp(String outdsp) {
        this.outdsp = outdsp;
    }

    public String getOutTime() {
        return outtime;
    }

    public void setOutTime(String outtime) {
        this.outtime = outtime;
    }

    /**
     * All photos travel in one string here rather than a list.
     */
    public String getOutPhotos() {
        return outphotos;
    }

    public void setOutPhotos(String outphotos) {
        this.outphotos = outphotos;
    }

    public double getOutlongitude() {
        return outlongitude;
    }

    public void setOutlongitude(double outlongitude) {
        this.outlongitude = outlongitude;
    }

    public double getOutlatitude() {
        return outlatitude;
    }

    public void setOutlatitude(double outlatitude) {
        this.outlatitude = outlatitude;
    }

    public String getOutaddress() {
        return outaddress;
    }

    public void setOutaddress(String outaddress) {
        this.outaddress = outaddress;
    }
}
