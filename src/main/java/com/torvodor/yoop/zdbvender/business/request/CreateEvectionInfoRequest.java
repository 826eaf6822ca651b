package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;
import java.util.List;

/**
 * Request body for creating an evection record. Days and hours are doubles, so fractional values
 * such as 0.5 days are allowed.
 */
public class CreateEvectionInfoRequest implements Serializable {
    private String startdate;
    private String enddate;
    private double evectiondays;
    private double evectionhour;
    /**
     * evectionno is a long.
     */
    private long evectionno;
    private String evectionsp;
    private String destination;
    private String pdeparture;
    private String vehicle;
    private String createdate;
    /**
     * approvers, copytos and photos are stored and returned by reference and default to null. Set
     * an empty list where an empty array is wanted rather than null.
     */
    private List<Long> approvers;
    private List<Long> copytos;
    private List<String> photos;

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public double getEvectiondays() {
        return evectiondays;
    }

    public void setEvectiondays(double evectiondays) {
        this.evectiondays = evectiondays;
    }

    public double getEvectionhour() {
        return evectionhour;
    }

    public void setEvectionhour(double evectionhour) {
        this.evectionhour = evectionhour;
    }

    public long getEvectionno() {
        return evectionno;
    }

    public void setEvectionno(long evectionno) {
        this.evectionno = evectionno;
    }

    public String getEvectionsp() {
        return evectionsp;
    }

    public void setEvectionsp(String evectionsp) {
        this.evectionsp = evectionsp;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getPdeparture() {
        return pdeparture;
    }

    public void setPdeparture(String pdeparture) {
        this.pdeparture = pdeparture;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public List<Long> getApprovers() {
        return approvers;
    }

    public void setApprovers(List<Long> approvers) {
        this.approvers = approvers;
    }

    public List<Long> getCopytos() {
        return copytos;
    }

    public void setCopytos(List<Long> copytos) {
        this.copytos = copytos;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
